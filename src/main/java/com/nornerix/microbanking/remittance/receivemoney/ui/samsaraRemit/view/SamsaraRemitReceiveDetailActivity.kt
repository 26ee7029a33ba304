/*
 * Shows the details of a received remittance, collects the beneficiary's identity, contact and
 * address data, and submits the payout. onCreate unpacks the Parcels-wrapped details from the
 * intent, fills the read-only views and seeds samsaraRemitHashMap. The three picker launchers and
 * the submit button add more keys to that same map. A submit needs validateData to pass, then a
 * PIN check in PaymentAuthenticationActivity, and only then is GenericViewModel.getRemitPayment
 * called with the map. Its outcome returns through the remitPaymentResponse LiveData observed in
 * initObserver, which drives the progress dialog, error dialogs, re-login and the success sheet.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailSVM
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivitySamsaraRemitReceiveDetailBinding
import com.nornerix.microbanking.model.AccountDetail
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericViewModel
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitDetails
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitPaymentResponse
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap

class SamsaraRemitReceiveDetailActivity : BaseActivity() {
    lateinit var binding: ActivitySamsaraRemitReceiveDetailBinding
    private var samsaraRemitDetails: SamsaraRemitDetails? = null
     /**
      * Holds the intent-extra key under which the caller passes the Parcels-wrapped
      * SamsaraRemitDetails.
      */
     companion object {
         const val genericRemitRecieveDetails: String="genericRemitRecieveDetails"
     }
    private lateinit var genericVMFactory: GenericVMFactory
    private lateinit var genericViewModel: GenericViewModel
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Read from the "uniqueIdentifier" intent extra and copied into the request map as text.
     */
    private var uniqueIdentifier: String? = null
    private var selectedAccount: AccountDetail? = null
    /**
     * identityType, occupation and district stay null until their picker returns RESULT_OK with a
     * value. validateData treats null identityType and occupation as not chosen.
     */
    private var identityType: String? = null
    private var occupation: String? = null
    private var district: String? = null
    /**
     * This is the single request payload sent to getRemitPayment. It is filled in stages: onCreate
     * adds the remittance keys, the pickers add the choices, the submit click adds the typed
     * fields and the auth result adds mPin. A key written later overwrites the earlier value for
     * the same name.
     */
    private val samsaraRemitHashMap = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySamsaraRemitReceiveDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is built through GenericVMFactory because GenericViewModel needs the
        // repository in its constructor. ViewModelProvider then keeps one instance for this
        // activity across configuration changes.
        val repository = GenericRemitRepository(this)
        genericVMFactory = GenericVMFactory(repository)
        genericViewModel = ViewModelProvider(this, genericVMFactory)[GenericViewModel::class.java]

        clickListener()
        configureAccountSVM()

        // Places AccountDetailView into accountDetailLayout. The tag is an empty string, so the
        // fragment cannot be found again by tag.
        supportFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
            .commit()

        intent.extras?.let {
            configureToolbarView("${it.getString("title")} Details")
            samsaraRemitDetails =
                Parcels.unwrap(it.getParcelable(genericRemitRecieveDetails))
            // Reads uniqueIdentifier from the activity intent, not from the bundle `it`. Both hold
            // the same extras.
            uniqueIdentifier = intent.getStringExtra("uniqueIdentifier")
            samsaraRemitDetails?.let { details ->
                binding.tvRfNo.text = details.refno
                binding.tvAmountValue.text = details.payoutamt
                binding.senderName.text = details.sendername
                binding.senderContact.text = details.sendermobile
                binding.tvSenderAddress.text = details.sendercity+","+details.sendercountry
                binding.tvReceiverName.text = details.receivername
                binding.tvReceiverContact.text = details.receivermobile
                binding.tvReceiverAddress.text = details.receivercity+","+details.receivercountry
                // The `!!` operators make receivername, sendername, payoutamt, agentsessionid,
                // paytokenid and refno required. If any of them is null, onCreate throws a
                // NullPointerException.
                samsaraRemitHashMap["receiverName"] = details.receivername!!
                samsaraRemitHashMap["senderName"] = details.sendername!!
                samsaraRemitHashMap["amount"] = details.payoutamt!!
                samsaraRemitHashMap["agentSessionId"] = details.agentsessionid!!
                samsaraRemitHashMap["payTokenId"] = details.paytokenid!!
                samsaraRemitHashMap["refNo"] = details.refno!!
                samsaraRemitHashMap["beneficiaryIDType"] = details.receivername
                // The string template turns a missing uniqueIdentifier into the text "null"
                // instead of leaving the key out.
                samsaraRemitHashMap["uniqueIdentifier"] = "$uniqueIdentifier"
            }
            Log.d("SamsaraActivity", "samsaraRemitDetails :${samsaraRemitDetails?.refno}")
        }
        // The observer is attached after the views and map are set up. Any response that arrives
        // can therefore use samsaraRemitDetails.
        initObserver()

    }

    private fun initObserver() {
        genericViewModel.remitPaymentResponse.observe(this) {
            // On Loading, an existing dialog is shown again. Only when progressDialog is still
            // null does the elvis branch create it through Utility.showCustomDialog.
            when (it) {
                is ResponseWrapper.Loading -> progressDialog?.show(supportFragmentManager, "")
                    ?: run { progressDialog = Utility.showCustomDialog(this) }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // A Success with null data only hides the dialog: no success sheet and no
                    // toast appear.
                    it.data?.let { data ->
                        showSuccessView(data)
                        Toast.makeText(this,"Transaction completed",Toast.LENGTH_SHORT).show()
                    }
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(this, getString(R.string.error), it.message.toString())
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // The lambda opens the lock screen with this class's simple name and returns
                    // null as its result.
                    Utility.showReLoginView(this) {
                        showLockScreen(SamsaraRemitReceiveDetailActivity::class.java.simpleName)
                        null
                    }
                }
            }
        }
    }
    /**
     * Builds the receipt sheet. Rows come from the response's transactionId and from the cached
     * samsaraRemitDetails, so any null field appears as the text "null". Any exception here is
     * only printed, and the sheet is then not shown.
     */
    private fun showSuccessView(samsaraPaymentResponse: SamsaraRemitPaymentResponse) {
        try {
            val details = CommonResponseDetails()
            // A LinkedHashMap keeps insertion order, so ResponsesFragment lists the rows in the
            // order they are written below.
            val map = LinkedHashMap<String, String>()
            map[getString(R.string.transaction_id)] =
                samsaraPaymentResponse.details.transactionId
            map[getString(R.string.refno)] = "${samsaraRemitDetails?.refno}"
            map[getString(R.string.sender_name)] = "${samsaraRemitDetails?.sendername}"
            map[getString(R.string.sender_contact_number)] = "${samsaraRemitDetails?.sendermobile}"
            map[getString(R.string.receiver_name)] = "${samsaraRemitDetails?.receivername}"
            map[getString(R.string.receiver_contact_number)] = "${samsaraRemitDetails?.receivermobile}"
            map[getString(R.string.amount_rs)] = "${samsaraRemitDetails?.payoutamt}"

            details.transactionIdentifier = samsaraPaymentResponse.details.transactionId
            details.message =  samsaraPaymentResponse.details.message
            details.detailMap = map
            ResponsesFragment.getInstance(details).show(supportFragmentManager, "RESPONSE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the three picker rows, the submit button and the date-of-birth picker. Each picker
     * starts SamsaraRemitPickerView with a different Constant.pickerType value, and its result
     * returns through a matching launcher.
     */
    private fun clickListener() {
        binding.beneficiaryIdTypeTV.setOnClickListener {
            val intent = Intent(this, SamsaraRemitPickerView::class.java)
            intent.putExtra(Constant.pickerType, Constant.identityType)
            identitySelectionLauncher.launch(intent)
        }
        binding.occupationTV.setOnClickListener {
            val intent = Intent(this, SamsaraRemitPickerView::class.java)
            intent.putExtra(Constant.pickerType, Constant.occupation)
            occupationSelectionLauncher.launch(intent)
        }
        binding.districtTV.setOnClickListener {
            val intent = Intent(this, SamsaraRemitPickerView::class.java)
            intent.putExtra(Constant.pickerType, Constant.district)
            districtSelectionLauncher.launch(intent)
        }
        binding.receivePaymentBtn.setOnClickListener {
            // The typed fields are copied into the map only after validation passes, and before
            // authentication starts. A cancelled PIN screen leaves these values in the map, and
            // the next submit overwrites them.
            if(validateData()){
                samsaraRemitHashMap["beneficiaryIDNumber"] = binding.beneficiaryIdNoEt.text.toString()
                samsaraRemitHashMap["beneficiaryMobileNo"] = binding.beneficiaryMobileNumberEt.text.toString()
                // dobTV holds the yyyy-MM-dd text written by dobPickerListener, or its initial
                // text if no date was picked.
                samsaraRemitHashMap["beneficiaryDOB"] = binding.dobTV.text.toString()
                samsaraRemitHashMap["wardNo"] = binding.wardNoEV.text.toString()
                samsaraRemitHashMap["address"] = binding.addressEV.text.toString()
                samsaraRemitHashMap["remarks"] = binding.remarksEt.text.toString()
                val intent = Intent(this, PaymentAuthenticationActivity::class.java)
                paymentAuthLauncher.launch(intent)
            }
        }
        binding.datePicker.setOnClickListener {
            showDatePicker("dobPicker",dobPickerListener)
        }

    }

    /**
     * Keeps the latest account emitted by the activity-scoped AccountDetailSVM in selectedAccount.
     */
    private fun configureAccountSVM() {
        ViewModelProvider(this)[AccountDetailSVM::class.java].selectedAccount.observe(this) {
            selectedAccount = it
        }
    }

    private fun configureToolbarView(service: String?) {
        binding.toolbar.findViewById<TextView>(R.id.titleName).text = service
        binding.toolbar.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }

    /**
     * The launchers are property initializers, so they are registered when the activity is
     * constructed. registerForActivityResult requires that to happen before the activity reaches
     * STARTED.
     */
    private val identitySelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                try {
                    // The picker returns its choice as a Parcels-wrapped String under the same
                    // Constant key that was used as its picker type. When that extra is missing,
                    // the value stays null and the UI is not changed.
                    identityType = Parcels.unwrap<String>(result.data?.getParcelableExtra(Constant.identityType))
                    identityType?.let {
                        binding.beneficiaryIdTypeTV.text = identityType
                        // Clearing the error removes the message that validateData may have set on
                        // an earlier failed submit.
                        binding.beneficiaryIdTypeTIL.error = null
                        samsaraRemitHashMap["beneficiaryIDType"] = it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    private val occupationSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                try {
                    occupation = Parcels.unwrap<String>(result.data?.getParcelableExtra(Constant.occupation))
                    occupation?.let {
                        binding.occupationTV.text = occupation
                        binding.occupationTIL.error = null
                        samsaraRemitHashMap["beneficiaryOccupation"] = it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    private val districtSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                try {
                    district = Parcels.unwrap<String>(result.data?.getParcelableExtra(
                        Constant.district))
                    district?.let {
                        binding.districtTV.text = district
                        binding.districtTLV.error = null
                        // The district choice updates districtTV, and validateData checks that
                        // text rather than the district field.
                        samsaraRemitHashMap["district"] = it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    /**
     * The payment request is sent only when the auth screen returns RESULT_OK, sets
     * isAuthenticated to true and supplies a PIN equal to the stored one. In every other case the
     * result is ignored without feedback.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val data = result.data
                    if (data != null && data.getBooleanExtra(Constant.isAuthenticated, false)) {
                        val enteredMPIN = data.getStringExtra(Constant.MPIN)
                        val tmkSharedPreferences = TmkSharedPreferences(this)
                        val storedMPIN = tmkSharedPreferences.mpin
                        // mPin is always taken from TmkSharedPreferences, not from the entered
                        // value.
                        samsaraRemitHashMap["mPin"] = storedMPIN
                        if (enteredMPIN != null && enteredMPIN.equals(tmkSharedPreferences.mpin, ignoreCase = true)) {
                          genericViewModel.getRemitPayment(samsaraRemitHashMap)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Runs every check instead of returning at the first failure, so all invalid fields show their
     * errors at once. The result is true only if none of them fails.
     */
    private fun validateData(): Boolean {
        var isValid = true

        if (identityType == null) {
            binding.beneficiaryIdTypeTIL.error = getString(R.string.please_select_beneficiary_identity_type)
            isValid = false
        }
        if (binding.beneficiaryIdNoEt.text.toString().isEmpty()) {
            binding.tilBeneficiaryId.error = getString(R.string.please_enter_identity_id_number)
            isValid = false
        }
        if (binding.beneficiaryMobileNumberEt.text.toString().isEmpty()) {
            binding.tilBeneficiaryMobileNumber.error = getString(R.string.please_enter_beneficiary_mobile_number)
            isValid = false
        }
        // An empty mobile number also fails this length check. Its "please enter" message is
        // therefore replaced by invalid_mobile_number. Any length other than exactly 10 characters
        // fails.
        if (binding.beneficiaryMobileNumberEt.text.toString().length != 10) {
            binding.tilBeneficiaryMobileNumber.error = getString(R.string.invalid_mobile_number)
            isValid = false
        }
        if (binding.addressEV.text.toString().isEmpty()) {
            binding.addressTV.error = getString(R.string.please_enter_address)
            isValid = false
        }

        if (occupation == null) {
            binding.occupationTIL.error = getString(R.string.please_enter_occupation)
            isValid = false
        }

        if (binding.wardNoEV.text.toString().isEmpty()) {
            binding.wardNoTV.error = getString(R.string.please_select_ward_number)
            isValid = false
        }
        if (binding.districtTV.text.toString().isEmpty()) {
            binding.districtTLV.error = getString(R.string.please_select_district)
            isValid = false
        }

        // The explicit null check covers an EditText whose text is null.
        val remarks = binding.remarksEt.text
        if (remarks == null || remarks.isEmpty()) {
            binding.remarksTIL.error = getString(R.string.please_enter_remarks)
            isValid = false
        }
        return isValid
    }
    /**
     * DatePickerDialog reports months zero-based, hence month + 1. Picking month index 2, day 5 of
     * year Y writes "Y-03-05" into dobTV.
     */
    private val dobPickerListener =
        DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val date = getFormattedDate(day, month + 1, year)
            date?.let {
                binding.dobTV.text = date
            }
        }
    /**
     * Builds a yyyy-MM-dd string, zero-padding month and day only when they are 9 or less. For
     * example, months 11 and days 3 give "11" and "03".
     */
    private fun getFormattedDate(
        days: Int,
        months: Int,
        year: Int
    ): StringBuilder {
        return StringBuilder()
            .append(year).append("-")
            .append(if (months > 9) months.toString() else "0$months").append("-")
            .append(if (days > 9) days.toString() else "0$days")
    }
    private fun showDatePicker(
        tag: String,
        datePickerListener: DatePickerDialog.OnDateSetListener
    ) {
        // The dialog opens on today's date.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(this,
            R.style.AlertDialogTheme, datePickerListener, year, month, day)
        // maxDate set to the current time blocks the choice of any future date of birth.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.datePicker.tag = tag
        dialog.show()
    }


    /**
     * dismissAllowingStateLoss lets the dialog be dismissed even after the activity has saved its
     * state, without an IllegalStateException. When no dialog was ever created, this does nothing.
     */
    private fun hideProgressDialog() {
        progressDialog?.dismissAllowingStateLoss()
    }
}
