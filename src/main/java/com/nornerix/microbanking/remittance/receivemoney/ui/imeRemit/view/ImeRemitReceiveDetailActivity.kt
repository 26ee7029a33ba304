/*
 * Reads the remittance from the launching intent and shows its fields as "label: value" lines.
 * Also embeds AccountDetailView and observes the activity-scoped AccountDetailSVM for the chosen
 * account. The receive button validates the form and opens PaymentAuthenticationActivity. Only an
 * OK result carrying the PIN and the authenticated flag sends the payout through
 * ImeRemitViewModel.imeRemitReceiveConfirm. The view model's imeRemitConfirmResponse then drives
 * the progress dialog, error dialog, re-login prompt or receipt, and the receipt reuses the detail
 * rows built in onCreate.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailSVM
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.model.AccountDetail
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo.ImeRemitReceiveConfirmPojo
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitConfirmTransactionApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitDetails
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitViewModel
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

/**
 * An IME remittance found by its control number: shows it, takes the receiver's mobile number and
 * identity, then after the account choice and the PIN pays it out into that account and shows the
 * receipt. The bank checks the PIN.
 */
class ImeRemitReceiveDetailActivity : BaseActivity() {
    private lateinit var imeRemitViewModel: ImeRemitViewModel
    private lateinit var mobileET: EditText
    private lateinit var idTypeET: EditText
    private lateinit var idNumberET: EditText
    private lateinit var remarksET: EditText
    /**
     * Null when the intent brings no remittance. The screen then lists no rows, and the payout's
     * control number becomes the text "null".
     */
    private var details: ImeRemitDetails? = null
    /**
     * Set only by the AccountDetailSVM observer; validateData refuses to continue while it is
     * null.
     */
    private var selectedAccount: AccountDetail? = null
    /**
     * Created on the first Loading state and shown again on later ones.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * A LinkedHashMap keeps insertion order, so the screen and the receipt list the rows in the
     * order onCreate adds them.
     */
    private val detailRows = LinkedHashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ime_remit_receive_detail)
        // ViewModelProvider uses the factory only when it first creates the view model. After a
        // rotation the existing view model is returned, and the new repository built here is not
        // used.
        imeRemitViewModel = ViewModelProvider(
            this, ImeRemitVMFactory(ImeRemitRepository(this))
        )[ImeRemitViewModel::class.java]
        mobileET = findViewById(R.id.receiverMobileET)
        idTypeET = findViewById(R.id.receiverIdTypeET)
        idNumberET = findViewById(R.id.receiverIdNumberET)
        remarksET = findViewById(R.id.remarksET)

        val toolbar = findViewById<View>(R.id.toolbar)
        // A missing title extra leaves just " Details", with its leading space.
        toolbar.findViewById<TextView>(R.id.titleName).text =
            "${intent.getStringExtra("title") ?: ""} Details"
        toolbar.findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }

        // The extra must be a Parceler wrapper around an ImeRemitDetails stored under this key.
        details = Parcels.unwrap(intent.extras?.getParcelable("imeRemitReceiveDetail"))
        details?.let {
            // String templates turn a null field into the text "null", so a missing value still
            // gets its row.
            detailRows[getString(R.string.control_number)] = "${it.controlNo}"
            detailRows[getString(R.string.sender_name)] = "${it.senderName}"
            detailRows[getString(R.string.sender_contact_number)] = "${it.senderMobile}"
            detailRows[getString(R.string.sender_address)] = "${it.senderAddress}"
            detailRows[getString(R.string.receiver_name)] = "${it.receiverName}"
            detailRows[getString(R.string.receiver_contact_number)] = "${it.receiverMobile}"
            detailRows[getString(R.string.receiver_address)] = "${it.receiverAddress}"
            // The currencyTypes string is the fallback when no currency came. With currency "USD"
            // and payoutAmount "5000", the row reads "USD 5000".
            detailRows[getString(R.string.amount)] = "${it.currency ?: getString(R.string.currencyTypes)} ${it.payoutAmount}"
        }
        // Rows A=1 and B=2 become "A: 1", a line break, then "B: 2".
        findViewById<TextView>(R.id.remitDetailsTV).text =
            detailRows.entries.joinToString("\n") { "${it.key}: ${it.value}" }

        // Each new selection replaces selectedAccount, which validateData and the payout then
        // read.
        ViewModelProvider(this)[AccountDetailSVM::class.java].selectedAccount.observe(this) {
            selectedAccount = it
        }
        // Runs on every onCreate, so a recreated activity puts a fresh AccountDetailView in the
        // container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit()

        // Validation comes first so that PaymentAuthenticationActivity opens only with a complete
        // form and a chosen account.
        findViewById<View>(R.id.receivePaymentBtn).setOnClickListener {
            if (validateData()) {
                paymentAuthLauncher.launch(Intent(this, PaymentAuthenticationActivity::class.java))
            }
        }
        initObserver()
    }

    private fun initObserver() {
        // Each non-Loading branch hides the progress dialog before acting on the result.
        imeRemitViewModel.imeRemitConfirmResponse.observe(this) {
            // For Loading, show returns Unit, not null, so the run block creates a dialog through
            // showCustomDialog only while progressDialog is null.
            when (it) {
                is ResponseWrapper.Loading -> progressDialog?.show(supportFragmentManager, "")
                    ?: run { progressDialog = Utility.showCustomDialog(this) }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // A Success carrying no data only hides the dialog.
                    it.data?.let { data -> showSuccessView(data) }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // A null message is shown as the text "null".
                    Utility.showErrorDialog(this, getString(R.string.error), it.message.toString())
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // The re-login callback passes this activity's simple class name to
                    // showLockScreen.
                    Utility.showReLoginView(this) {
                        showLockScreen(ImeRemitReceiveDetailActivity::class.java.simpleName)
                    }
                }
            }
        }
    }

    private fun showSuccessView(response: ImeRemitConfirmTransactionApiResponse) {
        val map = LinkedHashMap<String, String>()
        // The transaction id goes in first so that it heads the receipt. The remittance rows
        // follow in their original order, and the receiver account comes last.
        map[getString(R.string.transaction_id)] = response.transactionId
        map.putAll(detailRows)
        // Reads the account selected when the reply arrives; it shows "null" if none is selected.
        map[getString(R.string.receiver_account_number)] = "${selectedAccount?.accountNumber}"
        val responseDetails = CommonResponseDetails()
        responseDetails.transactionIdentifier = response.transactionId
        responseDetails.message = response.message
        responseDetails.detailMap = map
        ResponsesFragment.getInstance(responseDetails).show(supportFragmentManager, "RESPONSE")
    }

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            val mpin = data?.getStringExtra(Constant.MPIN)
            // All three conditions must hold. A cancelled result, or one without the PIN or the
            // authenticated flag, sends nothing.
            if (result.resultCode == RESULT_OK && mpin != null &&
                data.getBooleanExtra(Constant.isAuthenticated, false)
            ) {
                // selectedAccount was checked by validateData before the launch. The form fields
                // are read now, so their current text is what gets sent.
                imeRemitViewModel.imeRemitReceiveConfirm(
                    ImeRemitReceiveConfirmPojo(
                        "${details?.controlNo}",
                        selectedAccount!!.accountNumber,
                        mpin,
                        mobileET.text.toString(),
                        idTypeET.text.toString(),
                        idNumberET.text.toString(),
                        remarksET.text.toString()
                    )
                )
            }
        }

    /**
     * Every field shows its own error; the remarks are optional.
     */
    private fun validateData(): Boolean {
        var isValid = true
        // Exactly ten characters are required, counted without trimming, so a 9- or 11-digit
        // number fails; nothing here checks that they are digits.
        if (mobileET.text.length != 10) {
            mobileET.error = getString(R.string.invalid_mobile_number)
            isValid = false
        }
        // isBlank also rejects text made only of spaces.
        if (idTypeET.text.isBlank()) {
            idTypeET.error = getString(R.string.please_enter_identity_type)
            isValid = false
        }
        if (idNumberET.text.isBlank()) {
            idNumberET.error = getString(R.string.please_enter_identity_id_number)
            isValid = false
        }
        // Every check runs even after one fails, so all problems are flagged in one pass.
        if (selectedAccount == null) {
            Toast.makeText(this, R.string.please_select_account, Toast.LENGTH_SHORT).show()
            isValid = false
        }
        return isValid
    }

    private fun hideProgressDialog() {
        // dismissAllowingStateLoss avoids an IllegalStateException when the result arrives after
        // the state was saved. It does nothing when no dialog was created.
        progressDialog?.dismissAllowingStateLoss()
    }
}
