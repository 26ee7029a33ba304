/*
 * Shows an internet service's details and package choice, then submits the payment after a PIN
 * check. onCreate reads the service response, service and user name from the intent, fills the
 * detail list, and builds a package spinner whose selection sets the amount, the package id and an
 * "id" entry in the request map. The Proceed button opens the authentication screen, and its
 * result callback sends the service identifier, user name, amount, account number, MPIN and map to
 * InternetViewModel. The chosen account arrives on its own through AccountDetailSVM, and the
 * paymentResponse observer turns each result into a progress dialog, receipt, error dialog or
 * re-login prompt.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailSVM
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityGenericInternetPaymentDetailsViewBinding
import com.nornerix.microbanking.model.AccountDetail
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.NewInternetDetailsResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.Package
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetRepository
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetVMFactory
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetViewModel
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Covers the single-argument getSerializableExtra and getParcelableExtra calls in onCreate, which
 * are deprecated on newer Android API levels.
 */
@Suppress("DEPRECATION")
class GenericInternetPaymentDetailsView : BaseActivity() {
    private lateinit var binding : ActivityGenericInternetPaymentDetailsViewBinding
    private val TAG = "GenericInternetPayment"

    /**
     * These fields are filled at different times: from the intent in onCreate, from spinner
     * selections, and from the account LiveData. The payment callback requires all of them to be
     * set.
     */
    private var internetDetailsResponse : NewInternetDetailsResponse? = null
    private var selectedAccount : AccountDetail? = null
    private var progressDialog : CustomProgressDialogFragment? = null

    private var serviceDetail : ServiceDetail? = null
    private var userName : String? = null
    private var packageId : String? = null
    private var amount : String? = null

    /**
     * Starts as true, so Proceed is allowed until the spinner reports the placeholder at position
     * 0. After that, only picking a real package sets it to true again.
     */
    private var packageSelect : Boolean = true

    /**
     * Extra request parameters sent with the payment. onCreate replaces this map with the
     * response's hashMapResponse, and each package pick writes or overwrites its "id" key.
     */
    private var hashMap : HashMap<String, String> = hashMapOf()

    private lateinit var internetVMFactory : InternetVMFactory
    private lateinit var internetViewModel : InternetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenericInternetPaymentDetailsViewBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        Utility.setBackgroundColor(binding.main)

        // The factory passes the repository into InternetViewModel, and ViewModelProvider returns
        // the same instance across configuration changes.
        internetVMFactory = InternetVMFactory(InternetRepository(this))
        internetViewModel = ViewModelProvider(this, internetVMFactory)[InternetViewModel::class.java]

        if (intent != null) {
            try {
                internetDetailsResponse = intent.getSerializableExtra("genericInternet") as NewInternetDetailsResponse?
                serviceDetail = intent.getParcelableExtra("serviceName")
                userName = intent.getStringExtra("userName")

                // The !! throws if the response or its map is missing. The catch below then skips
                // the list and spinner setup, but the click listeners and observers after the try
                // block are still registered.
                hashMap = internetDetailsResponse?.details?.hashMapResponse!!

                serviceDetail?.let {
                    binding.toolbarView.findViewById<TextView>(R.id.titleName).text = it.service
                }

                val responseList = internetDetailsResponse!!.details.response

                val internetDetailsAdapter = InternetDetailsAdapter(responseList)
                val linearLayoutManager = LinearLayoutManager(this)
                binding.internetDetailRV.layoutManager = linearLayoutManager
                binding.internetDetailRV.adapter = internetDetailsAdapter

                // First spinner entry is a placeholder; packages start at index 1
                val packageDetails: List<Package> = internetDetailsResponse?.details?.packages ?:emptyList<Package>()
                // The array is one longer than the package list to hold the placeholder. For
                // example, two packages give three entries, indices 0 to 2.
                val packageText : Array<String?> = arrayOfNulls(packageDetails.size + 1)
                packageText[0] = "Select package"
                packageDetails.forEachIndexed { index, packageDetail ->
                    packageText[index+1] = "${packageDetail.text} [${getString(R.string.currencyTypes)}. ${packageDetail.amount}]"
                }

                val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(applicationContext,
                    android.R.layout.simple_list_item_1, packageText)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.packageSpinner.adapter = adapter

                binding.packageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        if (parent != null && parent.id == R.id.packageSpinner) {
                            if (position > 0) {
                                packageSelect = true
                                // Spinner positions are one ahead of the list because of the
                                // placeholder, so position 2 reads packageDetails[1].
                                amount = packageDetails[position - 1].amount
                                packageId = packageDetails[position - 1].id
                                // Puts the selected package id into the request map, so the latest
                                // selection is what proceedInternetPayment receives.
                                hashMap["id"] = packageId.toString()
                                binding.amountCV.visibility = View.VISIBLE
                                binding.amountTV.text = getString(R.string.currencyTypes)+" $amount"
                            } else if (position == 0) {
                                // Selecting the placeholder blocks Proceed and hides the amount
                                // card. The amount and packageId from an earlier pick are kept,
                                // not cleared.
                                packageSelect = false
                                binding.amountCV.visibility = View.GONE
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }
                }
            } catch (ex : Exception) {
                ex.printStackTrace()
            }
        }

        clickListener()

        configureAccountSVM()

        supportFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
            .commit()

        initObserver()
    }

    /**
     * Registered as a property initializer, so it runs during construction. The Activity Result
     * API requires registration before the activity is started.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // Nothing happens if the screen is cancelled, returns no data, or reports the user
                // as not authenticated.
                if (result.resultCode == RESULT_OK) {
                    result.data?.let { data ->
                        val isAuthenticated =
                            data.getBooleanExtra(Constant.isAuthenticated, false)
                        if (isAuthenticated) {
                            val mpin = data.getStringExtra(Constant.MPIN)
                            val tmkSharedPreferences = TmkSharedPreferences(this)
                            // The returned MPIN is compared with the stored one ignoring case. On
                            // a mismatch the callback ends silently, and no request is made.
                            if (mpin != null && mpin.equals(tmkSharedPreferences.mpin, true)) {
                                // Each of these throws if its value was never set, for example
                                // when no account has been chosen. The catch below then stops the
                                // payment request and asks for an account.
                                val serviceIdentifier = serviceDetail!!.uniqueIdentifier
                                val userName = userName!!
                                val amount = amount!!
                                val accountNumber = selectedAccount!!.accountNumber

                                internetViewModel.proceedInternetPayment(
                                    serviceIdentifier,
                                    userName, amount, accountNumber, mpin, hashMap
                                )
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Any exception in this block shows the account prompt, including one thrown when
                // the service, user name or amount is missing.
                Toast.makeText(this, getString(R.string.please_select_account), Toast.LENGTH_SHORT).show()
            }
        }

    private fun initObserver() {
        internetViewModel.paymentResponse.observe(this, Observer { response ->
            if (response is ResponseWrapper.Loading) {
                // The first Loading state creates the dialog through Utility.showCustomDialog.
                // Later Loading states show the same fragment instance again.
                if (progressDialog == null) {
                    progressDialog = Utility.showCustomDialog(this@GenericInternetPaymentDetailsView)
                } else {
                    progressDialog!!.show(supportFragmentManager, "")
                }

            } else if (response is ResponseWrapper.Success) {
                hideProgressDialog()
                val paymentResponse = response.data
                // A Success without data only dismisses the dialog, and no receipt is shown.
                if (paymentResponse != null) {
                    showSuccessView(paymentResponse)
                }

            } else if (response is ResponseWrapper.Error) {
                hideProgressDialog()
                // An empty error message only dismisses the progress dialog, and no error dialog
                // appears.
                if (response.message!!.isNotEmpty())
                    Utility.showErrorDialog(this, getString(R.string.error), response.message.toString())

            } else if (response is ResponseWrapper.AccessTokenExpired) {
                hideProgressDialog()
                // After the user confirms re-login, the lock screen is shown and passed this
                // class's simple name.
                Utility.showReLoginView(this@GenericInternetPaymentDetailsView) {
                    showLockScreen(javaClass.simpleName)
                }
            }
        })
    }

    /**
     * Builds the receipt passed to ResponsesFragment. The user name, service name and amount come
     * from this activity's fields, not from the payment response.
     */
    private fun showSuccessView(internetPaymentResponse: InternetPayResponse) {
        try {
            val commonResponseDetails = CommonResponseDetails()
            // LinkedHashMap keeps insertion order, so the receipt rows appear as transaction id,
            // user name, service name, then amount.
            val responseMap: MutableMap<String, String> = LinkedHashMap()
            responseMap[getString(R.string.transaction_id)] = internetPaymentResponse.transactionIdentifier

            // Calling toString on a null value yields the text "null", so a missing user name or
            // service shows that word instead of failing.
            responseMap[getString(R.string.username)] = userName.toString()

            responseMap[getString(R.string.service_name)] = serviceDetail?.service.toString()

            responseMap[getString(R.string.amount)] = getString(R.string.currencyTypes) + " " + amount

            commonResponseDetails.transactionIdentifier = internetPaymentResponse.transactionIdentifier
            commonResponseDetails.message = internetPaymentResponse.message
            commonResponseDetails.setDetailMap(responseMap)
            ResponsesFragment.getInstance(commonResponseDetails).show(supportFragmentManager, "RESPONSE")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun configureAccountSVM() {
        // The ViewModel is scoped to this activity. selectedAccount stays null until its LiveData
        // emits, and the payment callback reaches its catch if Proceed completes before then.
        val selectedAccountSVM = ViewModelProvider(this)[AccountDetailSVM::class.java]
        selectedAccountSVM.selectedAccount.observe(this, Observer { account ->
            selectedAccount = account
        })
    }

    private fun clickListener() {
        binding.toolbarView.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }

        binding.proceedBtn.setOnClickListener {
            // Only the package choice is checked here. The account and the other values are
            // checked in the launcher callback after authentication.
            if (packageSelect) {
                val intent = Intent(this@GenericInternetPaymentDetailsView, PaymentAuthenticationActivity::class.java)
                paymentAuthLauncher.launch(intent)
            } else {
                Toast.makeText(this, getString(R.string.please_select_package), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun hideProgressDialog() {
        if (progressDialog != null)
            // dismissAllowingStateLoss does not throw when the activity's state has already been
            // saved, for example when a response arrives while the activity is in the background.
            progressDialog!!.dismissAllowingStateLoss()
    }


}
