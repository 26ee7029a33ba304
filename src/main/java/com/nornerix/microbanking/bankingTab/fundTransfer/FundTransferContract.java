/*
 * The view callbacks mirror the presenter's requests: setAccountValidation or an error answers
 * accountValidationWithoutBranch, showVerificationAndContinue answers checkOtpVerification, and
 * showSuccessMsg or showSuccessSms answers fundTransferWithoutBranch. Progress, errors and token
 * expiry are reported through the BaseView methods the presenter calls.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.FundTransferResponse;
import com.nornerix.microbanking.validation.ValidationDetail;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.util.ArrayList;

/**
 * MVP contract of a fund transfer: the presenter checks the recipient account, requests an OTP
 * and sends the transfer, and reports each result back to the view.
 */
public interface FundTransferContract {

    /**
     * Extends BaseView with this Presenter type, which is how setPresenter is typed.
     */
    interface View extends BaseView<Presenter> {
        /** Presenter.isValid delegates here, so the form checks live in the view. */
        boolean isValid();

        /** Called with a "valid" account check; the view asks the customer to confirm. */
        void setAccountValidation(ValidationDetail detail);

        /** An OTP has been sent; the view asks for it. */
        void showVerificationAndContinue(ReqOtpResponse otpResponse);

        void clearFields();

        void setUpAccounts(ArrayList<AccountDetail> accountDetails);

        void setUpBeneficiaries(ArrayList<BeneficiaryDetail> beneficiaryDetails);

        void initToolbar();

        void initViews();

        /** The bank accepted the transfer without recording it yet; an SMS will follow. */
        void showSuccessSms(String message);

        /**
         * Called when the response has non-null details, with the whole response.
         */
        void showSuccessMsg(FundTransferResponse response);

        void showUsePinOrFingerprint();

        void showBalanceLimitDialog(LimitDetails limitDetails);
    }

    interface Presenter {

        boolean isValid();

        /**
         * branch is passed to the request unchanged; the presenter may reject the account with an
         * error before the view sees anything.
         */
        void accountValidationWithoutBranch(String accountNumber, String accountHolderName, String branch);

        /** Requests an OTP for a transaction of the given type; id 0 when there is none yet. */
        void checkOtpVerification(String type, long id, long amount);

        /**
         * amount is sent as text, while checkOtpVerification takes the amount as a long; mpin and
         * otp go to the bank without any check by the presenter.
         */
        void fundTransferWithoutBranch(String fromAccountNumber, String toAccountNumber, String toAccountName,
                                       String amount, String mpin, String remarks, String otp);
    }
}
