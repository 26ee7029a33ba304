/*
 * Pre-fills a payment form for a customer's loan due or fixed deposit, then takes it through the
 * fund-transfer view contract. onCreate reads the intent extras. The "where" extra chooses loan or
 * deposit prefill, and the source account arrives through an activity-scoped AccountDetailSVM. The
 * button asks the presenter to validate and check the account. setAccountValidation shows a
 * confirm dialog, then either requests an OTP (showVerificationAndContinue) or goes straight to
 * PIN/fingerprint authentication. The authLauncher result finally calls fundTransferWithoutBranch,
 * combining the form fields with the shared selectedAccount and otpReceived state.
 */
package com.nornerix.microbanking.bankingTab.loanDuePaymeent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailSVM;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferContract;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferPresenter;
import com.nornerix.microbanking.bankingTab.loanDuePaymeent.adapter.TransactionAmountDetailAdapter;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityLoanDuePaymentBinding;
import com.nornerix.microbanking.login.verify.VerifyFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.FundTransferResponse;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoDetails;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositDetails;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.validation.ValidationDetail;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.parceler.Parcels;

public class LoanDuePaymentActivity extends BaseActivity implements FundTransferContract.View {
    /**
     * Tag for the Log.e calls in the catch blocks below.
     */
    private final String TAG = "LoanDuePaymentActivity";
    ActivityLoanDuePaymentBinding binding;
    private FundTransferContract.Presenter presenter;
    /**
     * Assigned only by the observer in configureAccountSVM and null until the view model emits. It
     * supplies the sender code in the confirm dialog and receipt, and the source account number
     * for the transfer.
     */
    private AccountDetail selectedAccount;
    CustomProgressDialogFragment customProgressDialogFragment;
    /**
     * Starts empty and is replaced only when the OTP dialog reports a code. On the non-OTP path
     * this initial value is what reaches fundTransferWithoutBranch.
     */
    String otpReceived="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView, so every binding field used later refers
        // to views in this layout.
        binding = ActivityLoanDuePaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        configureToolbar();

        Utility.setBackgroundColor(binding.rootView);

        // This cast requires the application object to be MoboScanApplication; its DaoSession is
        // handed to the presenter.
        DaoSession daoSession = ((MoboScanApplication) getApplicationContext()).getDaoSession();
        presenter = new FundTransferPresenter(this, daoSession, this);

        // Both modes share customerAccountDetailsInfo. A missing or unmatched "where" skips
        // prefill and leaves the form fields empty.
        if (getIntent().getExtras() != null) {
            String toWhere = getIntent().getStringExtra("where");
            Details customerDetails = Parcels.unwrap(getIntent().getExtras().getParcelable("customerAccountDetailsInfo"));

            // equalsIgnoreCase means "LoanPay" or "LOANPAY" also select the loan mode.
            if (toWhere !=null && toWhere.equalsIgnoreCase("loanpay")) {
                CustomerLoanInfoDetails loanDetails = Parcels.unwrap(getIntent().getExtras().getParcelable("dueLoanPaymentAmount"));
                setLoanData(loanDetails, customerDetails);

            } else if(toWhere !=null && toWhere.equalsIgnoreCase("depositPay")){
                CustomerFixedDepositDetails depositDetails = Parcels.unwrap(getIntent().getExtras().getParcelable("depositInfoDetails"));
                setDepositData(depositDetails, customerDetails);
            }
        }

        configureAccountSVM();

        // This attaches the account picker fragment. The selected account reaches this activity
        // only through the AccountDetailSVM observer set up just above.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit();

        initClickListeners();
    }

    private void configureAccountSVM() {
        AccountDetailSVM accountSVM = new ViewModelProvider(this).get(AccountDetailSVM.class);
        // Observing with this activity as lifecycle owner delivers values only while it is
        // started, and a newly registered observer still receives the latest value.
        accountSVM.selectedAccount.observe(this, accountDetail -> {
            this.selectedAccount = accountDetail;
        });
    }

    private void setLoanData(CustomerLoanInfoDetails loanDetails, Details customerDetails) {
        // If either object is null, nothing is filled and the breakdown keeps its layout default
        // visibility.
        if (customerDetails != null && loanDetails != null) {
            binding.etAccountHolderName.setText(customerDetails.getFullName());
            binding.etAccountNumber.setText(loanDetails.getAccountNumber());

            // A NumberFormatException from getTotalPayable, or a NullPointerException from a null
            // due field, is only logged. The amount and breakdown then stay as far as they got
            // before the throw.
            try {
                binding.etAmount.setText(getTotalPayable(loanDetails));

                binding.transactionAmountDetailRoot.setVisibility(View.VISIBLE);
                setTransactionAmountDetail(loanDetails);
            } catch (Exception e) {
                Log.e(TAG, "Exception: set Loan data:  " + e.getMessage());
            }
        }
    }

    private void setDepositData(CustomerFixedDepositDetails depositDetails, Details customerDetails) {
        if (customerDetails != null && depositDetails != null) {
            binding.etAccountHolderName.setText(customerDetails.getFullName());
            binding.etAccountNumber.setText(depositDetails.getAccountNumber());

            try {
                // Deposits get no due breakdown. The amount field only hints R.string.amount,
                // and isValid only checks that it is non-empty.
                binding.etAmount.setHint(getString(R.string.amount));

                // GONE removes the breakdown list and total row from layout, not just from sight.
                binding.transactionAmountDetailRoot.setVisibility(View.GONE);

            } catch (Exception e) {
                Log.e(TAG, "Exception: set Deposit data:  " + e.getMessage());
            }
        }
    }

    // Due fine + due interest + due installment, less any discount.
    private String getTotalPayable(CustomerLoanInfoDetails loanDetails) {
        // Only discount is null-checked, so a null fine, interest or installment throws inside
        // isEmpty. Blank strings are skipped, for example fine "10", interest "25.5", installment
        // "500", discount "5" give 10+25.5+500-5 = 530.5.
        String fine = loanDetails.getDueFine();
        String interest = loanDetails.getDueInterest();
        String installment = loanDetails.getDueInstallment();
        String discount = loanDetails.getDiscount();

        double total = 0;
        if (!fine.isEmpty()) {
            total += Double.parseDouble(fine);
        }

        if (!interest.isEmpty()) {
            total += Double.parseDouble(interest);
        }

        if (!installment.isEmpty()) {
            total += Double.parseDouble(installment);
        }
        if (discount != null && !discount.isEmpty()) {
            total -= Double.parseDouble(discount);
        }

        // String.valueOf on a double always keeps a decimal part, so a whole total of 500 becomes
        // "500.0". Values of ten million or more come out in E-notation, such as "1.0E7".
        return String.valueOf(total);
    }

    private void setTransactionAmountDetail(CustomerLoanInfoDetails loanDetails) {
        // LinkedHashMap keeps insertion order, so the adapter receives installment, due interest,
        // fine and rebate in that sequence.
        LinkedHashMap<String, String> amountDetailMap = new LinkedHashMap<>();
        amountDetailMap.put(getString(R.string.installment), getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(loanDetails.getDueInstallment()));
        amountDetailMap.put(getString(R.string.due_interest), getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(loanDetails.getDueInterest()));
        amountDetailMap.put(getString(R.string.fine), getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(loanDetails.getDueFine()));
        amountDetailMap.put(getString(R.string.rebate), getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(loanDetails.getDiscount()));

        TextView title = binding.totalAmountLayout.findViewById(R.id.titleTV);
        TextView value = binding.totalAmountLayout.findViewById(R.id.valueTV);
        title.setText(getString(R.string.total_amount));
        // The total uses the raw getTotalPayable string rather than Utility.formatDecimalNumber,
        // so its format can differ from the rows above.
        value.setText(getString(R.string.currencyTypes) + " " + getTotalPayable(loanDetails));


        TransactionAmountDetailAdapter adapter = new TransactionAmountDetailAdapter(amountDetailMap);
        binding.transactionAmountDetailView.setLayoutManager(new LinearLayoutManager(this));
        binding.transactionAmountDetailView.setAdapter(adapter);
    }

    private void configureToolbar() {
        // The back button simply finishes this activity. The title reuses the fund_transfer
        // string.
        binding.toolbar.findViewById(R.id.backBtn)
                .setOnClickListener(v -> finish());
        ((TextView) binding.toolbar.findViewById(R.id.titleName))
                .setText(getString(R.string.fund_transfer));
    }

    private void initClickListeners() {
        binding.fundTransferButton.setOnClickListener(v -> {
            // Only the prefilled recipient account number and name are sent for checking, with an
            // empty third argument; the amount is not part of this call.
            if (presenter.isValid())
                presenter.accountValidationWithoutBranch(binding.etAccountNumber.getText().toString(),
                        binding.etAccountHolderName.getText().toString(), "");

        });

        // This watcher only clears the remarks error, and only once text is non-empty. Errors on
        // the other fields stay until a later isValid call replaces them.
        binding.etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence != null && !charSequence.toString().isEmpty()) {
                    binding.tilRemarks.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean isValid() {
        // Every check runs without returning early, so all failing fields show their errors
        // together rather than one per tap.
        boolean isValid = true;
        // An account whose id is 0L counts the same as no selection.
        if (selectedAccount == null || selectedAccount.getId() == 0L) {
            Toast.makeText(this, R.string.please_select_account, Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        if (binding.etAccountNumber.getText().toString().isEmpty()) {
            isValid = false;
            binding.tilAccount.setError(getString(R.string.please_enter_recipient_account));
        }
        if (binding.etAccountHolderName.getText().toString().isEmpty()) {
            isValid = false;
            binding.tilAccountHolderName.setError(getString(R.string.please_enter_recipient_account_name));
        } else if (binding.etAccountHolderName.getText().toString().split(" ").length == 1) {
            isValid = false;
            binding.tilAccountHolderName.setError(getString(R.string.please_enter_recipient_full_name));
        }

        if (binding.etAmount.getText().toString().isEmpty()) {
            isValid = false;
            binding.tilAmount.setError(getString(R.string.please_enter_amount));
        }

        if (TextUtils.isEmpty(binding.etRemarks.getText().toString())) {
            isValid = false;
            binding.tilRemarks.setError(getString(R.string.please_enter_remarks));
        }
        return isValid;
    }

    @Override
    public void setAccountValidation(ValidationDetail detail) {
        // Only a status equal to "valid", in any case, continues. Any other status returns without
        // showing anything here.
        if (detail.getStatus().equalsIgnoreCase("valid")) {

            LinkedHashMap<String, String> detailMap = new LinkedHashMap<>();
            detailMap.put(getString(R.string.service_name), getString(R.string.fund_transfer));
            detailMap.put(getString(R.string.sender_account_number), selectedAccount.getMainCode());
            detailMap.put(getString(R.string.receiver_account_number), binding.etAccountNumber.getText().toString());
            detailMap.put(getString(R.string.receiver_account_name), binding.etAccountHolderName.getText().toString());
            // The amount is shown exactly as typed or prefilled, for example "530.5" rather than a
            // formatted value.
            detailMap.put(getString(R.string.amount), binding.etAmount.getText().toString());
            detailMap.put(getString(R.string.remarks), binding.etRemarks.getText().toString());
            detailMap.put(getString(R.string.message),
                    detail.getMessage() + ". " + getString(R.string.do_you_want_to_continue));

            // The threshold is strictly greater than 90, so a match of exactly 90 is coloured red.
            if (detail.getMatchPercentage() > 90) {
                detailMap.put("colorCode", "green");
            } else {
                detailMap.put("colorCode", "red");
            }

            ConfirmDataDialog confirmDialog = new ConfirmDataDialog(detailMap, "");
            confirmDialog.show(getSupportFragmentManager(), "");
            confirmDialog.setOnProceedListener(() -> {
                // Constant.HAS_OTP_VERIFICATION_ON_BANK_TRANSFER picks the path. With it on, the
                // OTP request gets "Fund_Transfer", 0L and the amount parsed by
                // Utility.parseStringToLong; with it off, authentication starts at once.
                if (Constant.HAS_OTP_VERIFICATION_ON_BANK_TRANSFER) {
                    presenter.checkOtpVerification("Fund_Transfer", 0L, Utility.parseStringToLong(binding.etAmount.getText().toString()));
                } else
                    showUsePinOrFingerprint();
            });

        }
    }

    @Override
    public void showVerificationAndContinue(ReqOtpResponse otpResponse) {
        VerifyFragment verifyFragment = VerifyFragment.getInstance();
        verifyFragment.onOTPListenerCallback(new VerifyFragment.OTPListener() {
            @Override
            public void onOTPReceived(String otp) {
                // The code is stored before authentication starts, so the authLauncher callback
                // can forward it with the transfer.
                otpReceived = otp;
                showUsePinOrFingerprint();
            }

            @Override
            public void onResendCode() {
                // A resend repeats the same OTP request, but only if validation still passes at
                // that moment.
                if (presenter.isValid()){
                    presenter.checkOtpVerification("Fund_Transfer", 0L, Utility.parseStringToLong(binding.etAmount.getText().toString()));
                }

            }

            @Override
            public void onDismiss() {

            }
        });
        verifyFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void setPresenter(FundTransferContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {

    }

    @Override
    public void setUpBeneficiaries(ArrayList<BeneficiaryDetail> beneficiaryDetails) {

    }

    @Override
    public void showProgress(String title, String message) {

        try {
            // The dialog reference is kept so hideProgress can dismiss it. A second showProgress
            // replaces it, leaving the earlier dialog without a handle.
            customProgressDialogFragment = Utility.showCustomDialog(this);
        } catch (Exception e) {
            Log.e(TAG, "Exception: showProgress:  " + e.getMessage());
        }
    }

    @Override
    public void hideProgress() {
        try {
            if (customProgressDialogFragment != null)
                customProgressDialogFragment.dismissAllowingStateLoss();
        } catch (Exception e) {
            Log.e(TAG, "Exception: hideProgress:  " + e.getMessage());
        }

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showErrorMsg(String title, String errorMsg) {
        try {
            Utility.showInfoDialog(this, title, errorMsg);
        } catch (Exception e) {
            Log.e(TAG, "Exception: showErrorMsg:  " + e.getMessage());
        }
    }

    @Override
    public void showSuccessSms(String message) {
        // The dialog shows only a neutral OK button and runs no action when it is tapped.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.fund_transfer_request_sent))
                .content(getString(R.string.an_sms_with_fund_transfer_request_has_been_sent_you_ll_soon_receive_an_sms_informing_about_your_transaction_status))
                .neutralText(R.string.ok)
                .show();
    }

    @Override
    public void showSuccessMsg(FundTransferResponse response) {
        // The receipt repeats the confirm dialog's service, accounts, names and amount, but leaves
        // out remarks and the validation message.
        Map<String, String> map = new LinkedHashMap<>();
        CommonResponseDetails commonResponseDetails = new CommonResponseDetails();
        map.put(getString(R.string.service_name), getString(R.string.fund_transfer));
        map.put(getString(R.string.sender_account_number), selectedAccount.getMainCode());
        map.put(getString(R.string.receiver_account_number), binding.etAccountNumber.getText().toString());
        map.put(getString(R.string.receiver_account_name), binding.etAccountHolderName.getText().toString());
        map.put(getString(R.string.amount), binding.etAmount.getText().toString());

        commonResponseDetails.setDetailMap(map);
        commonResponseDetails.setMessage(response.getMessage());
        // response.getDetails() must be non-null here to read the transaction identifier.
        commonResponseDetails.setTransactionIdentifier(response.getDetails().getTransactionIdentifier());
        ResponsesFragment.getInstance(commonResponseDetails).show(getSupportFragmentManager(), "RESPONSE");
    }

    @Override
    public void accessTokenFailed(boolean isFailed) {
        if (isFailed) {
            // The callback opens the lock screen and returns null as the lambda's required return
            // value.
            Utility.showReLoginView(this, () -> {
                showLockScreen();
                return null;
            });
        }
    }

    private void showLockScreen() {
        // The lock screen is keyed by this class's simple name, "LoanDuePaymentActivity".
        showLockScreen(getClass().getSimpleName());
    }

    @Override
    public void showUsePinOrFingerprint() {
        // The outcome of PaymentAuthenticationActivity comes back only through authLauncher.
        authLauncher.launch(new Intent(this, PaymentAuthenticationActivity.class));
    }

    @Override
    public void showBalanceLimitDialog(LimitDetails limitDetails) {

    }

    /**
     * This is registered in a field initializer, so it exists before onCreate. AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> authLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The transfer runs only with RESULT_OK, a non-null data Intent and
                // Constant.isAuthenticated set true. Cancelling or failing authentication does
                // nothing further.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        Intent data = result.getData();
                        if (data.getBooleanExtra(Constant.isAuthenticated, false)) {
                            String mpin = data.getStringExtra(Constant.MPIN);
                            // The MPIN comes from the authentication result, while recipient,
                            // amount and remarks are read fresh from the fields at this moment.
                            // Empty remarks are sent as an empty string.
                            presenter.fundTransferWithoutBranch(selectedAccount.getAccountNumber(),
                                    binding.etAccountNumber.getText().toString(),
                                    binding.etAccountHolderName.getText().toString(),
                                    binding.etAmount.getText().toString(),
                                    mpin,
                                    TextUtils.isEmpty(binding.etRemarks.getText().toString()) ? "" : binding.etRemarks.getText().toString(),
                                    otpReceived);
                        }
                    }
                }
            }
    );

}
