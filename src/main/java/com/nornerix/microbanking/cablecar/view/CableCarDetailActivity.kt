/*
 * Shows an order summary for cable car tickets chosen on the previous screen, collects the buyer's
 * name, contact number and optional email, and pays from the account selected in the embedded
 * account fragment. onCreate reads the Intent extras, totals the price, builds the ticket payload,
 * fills in the customer fields and wires the listeners and observers. Tapping buy runs validation
 * and then launches PaymentAuthenticationActivity. An authenticated result whose MPIN matches the
 * stored one triggers the view model's payment call. The payment LiveData observer then shows a
 * progress dialog, a response summary, an error dialog or a re-login prompt.
 */
package com.nornerix.microbanking.cablecar.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailSVM
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.cablecar.mvvm.CableCarFactory
import com.nornerix.microbanking.cablecar.mvvm.CablecarRepository
import com.nornerix.microbanking.cablecar.mvvm.CablecarViewModel
import com.nornerix.microbanking.cablecar.pojo.ListOfTicket
import com.nornerix.microbanking.cablecar.pojo.TicketDetail
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentModel
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentResponse
import com.nornerix.microbanking.databinding.ActivityCableCarDetailBinding
import com.nornerix.microbanking.model.AccountDetail
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

class CableCarDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityCableCarDetailBinding
    private lateinit var preferences: TmkSharedPreferences
    private lateinit var cablecarViewModel: CablecarViewModel
    private lateinit var carFactory: CableCarFactory
    /**
     * Passenger lines passed in under the SERVICE key; each line adds price times count to the
     * total.
     */
    private lateinit var selectedPassengerList: ArrayList<ListOfTicket>
    private var serviceDetail: ServiceDetail? = null
    /**
     * Set only by the AccountDetailSVM observer in configureAccountSVM and read when the payment
     * request is built.
     */
    private var selectedAccount: AccountDetail? = null
    /**
     * Summed once in onCreate; the same value goes into the payment model and the success summary.
     */
    private var totalAmount = 0.0
    private lateinit var passengerTypeAdapter: PassengerTypeAdapter
    private val TAG = "CableCarDetailActivity"
    /**
     * After the loop this holds only the last line's subtotal, not a per-ticket price.
     */
    private var perTicketAmount = 0.0
    /**
     * Request payload built from selectedPassengerList, with each count sent as a string.
     */
    private var ticketDetailList = ArrayList<TicketDetail>()
    private val SERVICE = "SERVICE_CABLECAR"
    private var tripType = ""
    /**
     * Comes from the launching Intent and is sent unchanged in CablecarPaymentModel.
     */
    private var searchId = ""
    private var progressDialog: CustomProgressDialogFragment? = null
    private var customerName = ""
    private var customerContact = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCableCarDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = TmkSharedPreferences(this)
        carFactory = CableCarFactory(CablecarRepository(this))
        cablecarViewModel = ViewModelProvider(this, carFactory)[CablecarViewModel::class.java]
        if (intent != null) {
            // The not-null assertions here make a missing extra throw instead of opening an empty
            // screen.
            selectedPassengerList = intent.getParcelableArrayListExtra(SERVICE)!!
            tripType = intent.getStringExtra("tripType")!!
            searchId = intent.getStringExtra("searchId")!!
            serviceDetail = intent.getParcelableExtra<ServiceDetail>("serviceName")
            binding.tripTypeTV.text = tripType
            if (serviceDetail != null) {
                binding.serviceTypeTV.text = serviceDetail!!.service
            }
            // The icon URL is BASE_URL, then the fixed serviceIcon path, then the service's icon
            // name.
            val uri = Uri.parse(
                NetworkUtil.BASE_URL + "mbank/serviceIcon/" +
                        serviceDetail!!.icon
            )
            Glide.with(this).load(uri).into(binding.cablecarImg)
            passengerTypeAdapter = PassengerTypeAdapter(selectedPassengerList)
            val gridLayoutManager = GridLayoutManager(this, 2)
            binding.passengerTypeRV.layoutManager = gridLayoutManager
            binding.passengerTypeRV.adapter = passengerTypeAdapter
            // Example: 2 tickets at 500 and 1 at 300 give subtotals of 1000 and 300, so
            // totalAmount is 1300.0.
            for (i in 0 until selectedPassengerList.size) {
                perTicketAmount = selectedPassengerList[i].price * selectedPassengerList[i].count
                totalAmount += perTicketAmount
                Log.d(TAG, "totalAmount :$totalAmount")
            }
            Log.d(TAG, "selectedTicketListItems :$selectedPassengerList")
            // Because totalAmount is a Double, the label ends in a decimal such as "1300.0".
            binding.totalAmountTV.text = getString(R.string.currencyTypes) + " " + totalAmount
            for (ticket in selectedPassengerList) {
                ticketDetailList.add(
                    TicketDetail(ticket.tripType, ticket.passengerType, ticket.price, ticket.count.toString())
                )
            }
        }

        // The stored name and mobile number prefill the fields unless both are empty; if only one
        // is empty, that field is set to an empty string.
        if (preferences.accountHolderName.isEmpty() && preferences.userMobileNumber.isEmpty()) {
            customerName = binding.userNameET.text.toString()
            customerContact = binding.userContactNoET.text.toString()
        } else {
            binding.userNameET.setText(preferences.accountHolderName)
            binding.userContactNoET.setText(preferences.userMobileNumber)
            customerName = binding.userNameET.text.toString()
            customerContact = binding.userContactNoET.text.toString()
        }
        // Listeners, the account observer, the account fragment and the payment observer are all
        // set up after the extras have been read.
        clickListener()
        configureAccountSVM()
        // The fragment placed here sets the account selection that configureAccountSVM reads
        // through AccountDetailSVM.
        supportFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit()
        initObserver()
    }

    private fun initObserver() {
        cablecarViewModel.cableCarPaymentResponse.observe(this) { response ->
            when (response) {
                is ResponseWrapper.Loading -> {
                    // The first Loading state creates the dialog through Utility; later Loading
                    // states show the same instance again.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this@CableCarDetailActivity)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val cableCarResponse = response.data
                    // A Success with null data only closes the progress dialog and shows nothing.
                    if (cableCarResponse != null) {
                        showSuccessView(cableCarResponse)
                    }
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this@CableCarDetailActivity,
                        getString(R.string.error),
                        response.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // The class name is captured before the prompt so showLockScreen knows which
                    // screen asked for re-login.
                    val simpleName = this@CableCarDetailActivity.javaClass.simpleName
                    Utility.showReLoginView(this@CableCarDetailActivity) {
                        showLockScreen(
                            simpleName
                        )
                    }
                }

            }
        }

    }

    private fun showSuccessView(cableCarResponse: CablecarPaymentResponse) {
        try {
            val responseModel = CommonResponseDetails()
            // LinkedHashMap keeps insertion order, so the summary rows appear in the order they
            // are added below.
            val responseMap: MutableMap<String, String?> = LinkedHashMap()
            responseMap[getString(R.string.transaction_id)] =
                cableCarResponse.transactionIdentifier
            responseMap[getString(R.string.username)] = binding.userNameET.text.toString()
            // With no serviceDetail, toString on the null service turns this row into the text
            // "null".
            responseMap[getString(R.string.service_name)] = serviceDetail?.service.toString()
            responseMap[getString(R.string.amount)] =
                getString(R.string.currencyTypes) + " " + totalAmount
            responseModel.transactionIdentifier = cableCarResponse.transactionIdentifier
            responseModel.message = cableCarResponse.message
            responseModel.detailMap = responseMap
            ResponsesFragment.getInstance(responseModel)
                .show(supportFragmentManager, "RESPONSE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideProgressDialog() {
        if (progressDialog != null) {
            // dismissAllowingStateLoss still closes the dialog if the response arrives after the
            // activity state was saved, without the state-loss exception.
            progressDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            try {
                if (result.resultCode == RESULT_OK) {
                    val data = result.data

                    // The payment goes ahead only on RESULT_OK with isAuthenticated true;
                    // cancelled or unauthenticated results end here with no message.
                    if (data != null && data.getBooleanExtra(Constant.isAuthenticated, false)) {
                        val mpin = data.getStringExtra(Constant.MPIN)

                        val preferences = TmkSharedPreferences(this@CableCarDetailActivity)
                        // The returned MPIN must match the one saved in preferences, ignoring
                        // case; a mismatch or null MPIN silently skips payment.
                        if (mpin != null && mpin.equals(
                                preferences.mpin, ignoreCase = true
                            )
                        ) {
                            // The request uses the field values at the moment of payment, not the
                            // customerName and customerContact read in onCreate.
                            if (serviceDetail != null) {
                                cablecarViewModel.getCableCarPaymentDetails(
                                    serviceDetail!!.uniqueIdentifier,
                                    selectedAccount!!.accountNumber,
                                    mpin,
                                    CablecarPaymentModel(
                                        totalAmount.toString(),
                                        searchId,
                                        binding.userNameET.text.toString(),
                                        binding.userContactNoET.text.toString(),
                                        binding.userEmailET.text.toString(),
                                        ticketDetailList
                                    )
                                )
                            }
                        }

                    }


                }

            } catch (e: java.lang.Exception) {
                // Any exception while building or sending the request is only printed, so the user
                // sees no feedback.
                e.printStackTrace()

            }

        }

    private fun clickListener() {
        binding.toolbarViewID.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
        binding.buyTicketBtn.setOnClickListener {
            if (validation()) {
                val pinIntent = Intent(
                    this@CableCarDetailActivity,
                    PaymentAuthenticationActivity::class.java
                )
                paymentAuthLauncher.launch(pinIntent)
            }
        }
    }

    /**
     * Both required-field checks always run so each empty field gets its own error before the
     * result is returned.
     */
    private fun validation(): Boolean {
        var isValid = true
        if (binding.userNameET.text.length == 0) {
            binding.userNameET.error = "Username is not empty"
            isValid = false
        }
        if (binding.userContactNoET.text.length == 0) {
            binding.userContactNoET.error = "User contact number is not empty"
            isValid = false
        }

        // Email is optional and is checked only when it is not empty, with surrounding spaces
        // trimmed first.
        if (binding.userEmailET.text.toString().isNotEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(binding.userEmailET.text.toString().trim())
                    .matches()
            ) {
                binding.userEmailET.error = "Please enter valid email address"
                // An invalid email returns false at once, whatever the other checks found.
                return false
            }
        }
        return isValid
    }

    private fun configureAccountSVM() {
        // Scoped to this activity through ViewModelProvider(this), so it reaches the instance that
        // holds the account selection.
        val accountSVM = ViewModelProvider(this)[AccountDetailSVM::class.java]
        accountSVM.selectedAccount.observe(this) { selected ->
            selectedAccount = selected
        }
    }

}
