/*
 * Reads a remittance service description from the launching intent, takes a control number from
 * the user and asks one of two view models for the matching remittance, chosen by the service's
 * uniqueIdentifier. Each view model exposes a LiveData of ResponseWrapper states that this screen
 * observes: Loading shows a progress dialog, token expiry leads to re-login, errors show a dialog,
 * and a usable Success starts a detail activity with the result wrapped by Parceler. Both
 * observers share one progressDialog. remittanceServiceDetail is set once in onCreate and drives
 * the toolbar title, the field label, request routing and the extras passed on.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityImeRemitReceiveBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericViewModel
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitViewModel
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view.SamsaraRemitReceiveDetailActivity
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceDetail
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

import org.parceler.Parcels

class ImeRemitReceiveActivity : BaseActivity() {
    lateinit var binding: ActivityImeRemitReceiveBinding
    private lateinit var imeRemitVMFactory: ImeRemitVMFactory
    private lateinit var genericVMFactory: GenericVMFactory
    private lateinit var imeRemitViewModel: ImeRemitViewModel
    private lateinit var genericViewModel: GenericViewModel
    /**
     * Created by the first Loading state and then reused by both observers; hideProgressDialog
     * dismisses it but keeps the reference, so a later Loading re-shows the same fragment.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Stays null when the intent carries no extras. The toolbar and labels then keep their layout
     * defaults, and the Details button sends no request because no uniqueIdentifier branch
     * matches.
     */
    private var remittanceServiceDetail: RemittanceServiceDetail? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImeRemitReceiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utility.setBackgroundColor(binding.rootLayout)
        // Both view models must exist before initObserver and the click handler use these lateinit
        // properties. ViewModelProvider returns the same instances after a configuration change,
        // so their latest LiveData values are redelivered to the new observers.
        imeRemitVMFactory = ImeRemitVMFactory(ImeRemitRepository(this))
        imeRemitViewModel =
            ViewModelProvider(this, imeRemitVMFactory)[ImeRemitViewModel::class.java]
        genericVMFactory = GenericVMFactory(GenericRemitRepository(this))
        genericViewModel = ViewModelProvider(this, genericVMFactory)[GenericViewModel::class.java]
        if (intent.extras != null) {
            remittanceServiceDetail = Parcels.unwrap(
                intent.extras!!.getParcelable(
                    Constant.key_receive_remittanceServiceDetails
                )
            )
            if (remittanceServiceDetail != null) {
                // The title, label and hint all come from the service record, so this one layout
                // serves every provider.
                configureToolbarView(remittanceServiceDetail!!.service)
                binding.labelTV.text = remittanceServiceDetail!!.labelName
                binding.controlNumberET.hint = remittanceServiceDetail!!.labelName
            }

        }
        initClickListeners()
        initTextWatcher()
        initObserver()
    }

    /**
     * Puts the service name in the toolbar title and makes the back button close this screen.
     */
    private fun configureToolbarView(service: String?) {
        binding.toolbarLayout.findViewById<TextView>(R.id.titleName).text =
            service
        binding.toolbarLayout.findViewById<ImageView>(R.id.backBtn)
            .setOnClickListener {
                finish()
            }
    }

    private fun initTextWatcher() {
        // Clears the error set by validateData as soon as the field holds at least one character,
        // so it disappears while typing rather than on the next button press.
        binding.controlNumberET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {

                    binding.controlNumberTil.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.controlNumberET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    binding.expectedAmountTil.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initObserver() {
        // Token expiry dismisses any progress dialog and shows the re-login prompt, whose callback
        // opens the lock screen tagged with this activity's simple class name.
        imeRemitViewModel.imeRemitReceiveResponse.observe(this) {
            when (it) {
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(this.javaClass.simpleName)
                    }
                }
                is ResponseWrapper.Loading -> {
                    // The first Loading creates the dialog through Utility.showCustomDialog. Later
                    // ones re-show the stored fragment with an empty tag instead of creating
                    // another.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val response = it.data
                    // Navigation needs both the response and its details to be non-null, so a
                    // Success(null) does nothing. For example, data with details opens
                    // ImeRemitReceiveDetailActivity with the extras "imeRemitReceiveDetail" and
                    // "title".
                    response?.details?.let { details ->
                        val intent = Intent(this, ImeRemitReceiveDetailActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("imeRemitReceiveDetail", Parcels.wrap(details))
                        bundle.putString("title", remittanceServiceDetail?.service)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        // Replaced by an empty Success once used, so a recreated screen does not
                        // open it again.
                        imeRemitViewModel.imeRemitReceiveResponse.value = ResponseWrapper.Success(null)
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // it.message.toString() turns a null message into the text "null" instead of
                    // failing.
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
            }
        }
        // Handles states the same way as the observer above, for the providers routed through
        // GenericViewModel.
        genericViewModel.remitDetailsResponse.observe(this) {
            when (it) {
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(this.javaClass.simpleName)
                    }
                }
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // Every generic provider, eSewa included, answers with the Samsara response
                    // type, and navigation only happens when it is non-null.
                    val response = it.data
                    response?.let { response ->
                        val intent = Intent(this, SamsaraRemitReceiveDetailActivity::class.java)
                        val bundle = Bundle()
                        // For "esewa_money_transfer" the extras become
                        // "genericRemitRecieveDetails" holding the wrapped details, "title"
                        // holding the service name and "uniqueIdentifier" holding
                        // "esewa_money_transfer".
                        bundle.putParcelable(
                            "genericRemitRecieveDetails",
                            Parcels.wrap(response.details)
                        )
                        bundle.putString("title", remittanceServiceDetail?.service)
                        bundle.putString(
                            "uniqueIdentifier",
                            remittanceServiceDetail?.uniqueIdentifier
                        )
                        intent.putExtras(bundle)
                        startActivity(intent)
                        // Reset to an empty Success for the same reason as in the other observer;
                        // a redelivered Success(null) fails the null check above.
                        genericViewModel.remitDetailsResponse.value = ResponseWrapper.Success(null)
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
            }
        }
    }

    private fun initClickListeners() {
        // Routes by exact uniqueIdentifier match. "ime_remittance" sends only the control number
        // to ImeRemitViewModel. "samsara_remittance" and "esewa_money_transfer" send the control
        // number and the identifier to GenericViewModel. Any other identifier, or a null service
        // detail, sends nothing and gives no feedback. For example, identifier
        // "samsara_remittance" with input "ABC123" calls getRemitDetails("ABC123",
        // "samsara_remittance").
        binding.getDetailsBtn.setOnClickListener {
            if (validateData()) {
                if (remittanceServiceDetail?.uniqueIdentifier == "ime_remittance") {
                    imeRemitViewModel.getImeRemitReceiveResponse(
                        binding.controlNumberET.text.toString(),
                    )
                } else if (remittanceServiceDetail?.uniqueIdentifier == "samsara_remittance") {
                    // The !! cannot throw here, because this branch is reached only after the
                    // identifier equalled a non-null literal.
                    genericViewModel.getRemitDetails(
                        binding.controlNumberET.text.toString(),
                        remittanceServiceDetail?.uniqueIdentifier!!
                    )
                } else if (remittanceServiceDetail?.uniqueIdentifier == "esewa_money_transfer") {
                    genericViewModel.getRemitDetails(
                        binding.controlNumberET.text.toString(),
                        remittanceServiceDetail?.uniqueIdentifier!!
                    )
                }
            }
        }
    }

    /**
     * Returns true only when the field has at least one character. Otherwise it sets the error on
     * controlNumberTil and returns false, so the click handler stops before any request.
     */
    private fun validateData(): Boolean {
        var valid = false
        if (binding.controlNumberET.text.isNullOrEmpty()) {
            binding.controlNumberTil.error = getString(R.string.control_number_cannot_be_empty)
        } else {
            valid = true
        }
        return valid
    }

    /**
     * Does nothing before the first Loading has created the dialog. Allowing state loss lets this
     * run from an observer callback after the activity's state has been saved, where a plain
     * dismiss would throw.
     */
    private fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismissAllowingStateLoss()
        }
    }
}
