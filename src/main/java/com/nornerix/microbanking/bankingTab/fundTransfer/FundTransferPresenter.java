/*
 * All three requests go through send, which shows progress, enqueues the Retrofit call and routes
 * a body to that request's own handler, with one shared error path. The constructor registers
 * itself with the view and builds the NetworkService from the shared Retrofit instance. Requests
 * are not tracked, so two in flight both finish and each answer hides the one progress dialog.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.network.errorResponses.ErrorResponse;
import com.nornerix.microbanking.support.network.errorResponses.OauthError;
import com.nornerix.microbanking.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends the account check, the OTP request and the transfer to the bank with the stored token.
 * Each request shows progress first; every answer hides it before the view is updated.
 */
public class FundTransferPresenter implements FundTransferContract.Presenter {

    private final FundTransferContract.View view;
    private final DaoSession daoSession;
    private final Context context;
    /**
     * Kept so error bodies are converted with the same Retrofit instance that made the call.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public FundTransferPresenter(FundTransferContract.View view, DaoSession daoSession, Context context) {
        this.view = view;
        this.daoSession = daoSession;
        this.context = context;
        view.setPresenter(this);
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    @Override
    public boolean isValid() {
        // Pure delegation; the presenter adds no checks of its own.
        return view.isValid();
    }

    /** Only a "valid" account goes on to the view; any other status shows the bank's message. */
    @Override
    public void accountValidationWithoutBranch(String accountNumber, String accountHolderName, String branch) {
        send(networkService.validateAccount(token(), accountNumber, accountHolderName, branch), detail -> {
            // Status is compared ignoring case, so "VALID" passes too; a null status counts as not
            // valid.
            if ("valid".equalsIgnoreCase(detail.getStatus())) {
                view.setAccountValidation(detail);
            } else {
                view.showErrorMsg(context.getString(R.string.error), detail.getMessage());
            }
        });
    }

    @Override
    public void checkOtpVerification(String type, long id, long amount) {
        send(networkService.requestOtp(token(), type, id, amount), view::showVerificationAndContinue);
    }

    @Override
    public void fundTransferWithoutBranch(String fromAccountNumber, String toAccountNumber, String toAccountName,
                                          String amount, String mpin, String remarks, String otp) {
        send(networkService.fundTransfer(token(), fromAccountNumber, toAccountNumber, toAccountName, amount,
                mpin, remarks, otp), response -> {
            // Non-null details sends the whole response to showSuccessMsg; a body without details
            // shows only its message, as in the pending-SMS case.
            if (response.getDetails() != null) {
                view.showSuccessMsg(response);
            } else {
                view.showSuccessSms(response.getMessage());
            }
        });
    }

    /** The first stored token as the Authorization header. */
    private String token() {
        // Read from the database on every request, so a newly stored token is used by the next
        // call.
        return Utility.getToken(daoSession.getTokenResponseDao().loadAll());
    }

    /**
     * Enqueues the call: a body goes to onSuccess; an expired token to accessTokenFailed; a refusal
     * shows the bank's message, anything else a generic one.
     */
    private <T> void send(Call<T> call, OnSuccess<T> onSuccess) {
        // Shown before enqueue; both callbacks hide it before anything else, so every answer
        // clears it.
        view.showProgress(context.getString(R.string.please_wait), context.getString(R.string.performing_request));
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                view.hideProgress();
                // A successful status with no body is handled like an error below.
                if (response.isSuccessful() && response.body() != null) {
                    onSuccess.accept(response.body());
                    return;
                }
                Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                if (error instanceof OauthError) {
                    view.accessTokenFailed(true);
                } else if (error instanceof ErrorResponse) {
                    view.showErrorMsg(context.getString(R.string.error), ((ErrorResponse) error).getMessage());
                } else {
                    view.showErrorMsg(context.getString(R.string.error), context.getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                view.hideProgress();
                // Network and conversion failures alike show the generic message.
                view.showErrorMsg(context.getString(R.string.error), context.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Typed callback, so each request's lambda receives the body in its own response type.
     */
    private interface OnSuccess<T> {
        void accept(T body);
    }
}
