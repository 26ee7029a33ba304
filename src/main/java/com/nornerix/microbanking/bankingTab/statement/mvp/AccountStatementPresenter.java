/*
 * statementCall is non-null exactly while a statement request is pending, which lets
 * getFullStatement cancel the older request and skip reopening the progress dialog. Each callback
 * checks its own captured call and returns at once if it was cancelled, so a superseded answer
 * neither clears statementCall nor hides progress. getAccounts runs synchronously on the database
 * and needs no network.
 */
package com.nornerix.microbanking.bankingTab.statement.mvp;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.network.errorResponses.ErrorResponse;
import com.nornerix.microbanking.support.network.errorResponses.OauthError;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the stored accounts and asks the bank for statements with the stored token. One progress
 * dialog covers the request in flight; a newer request cancels the older one, so only the latest
 * statement reaches the view.
 */
public class AccountStatementPresenter implements AccountStatementContract.Presenter {

    private final AccountStatementContract.View view;
    private final DaoSession daoSession;
    private final Context context;
    private final Retrofit retrofit;
    private final NetworkService networkService;
    /**
     * Null when idle; otherwise the latest enqueued statement request.
     */
    private Call<Details> statementCall;

    public AccountStatementPresenter(AccountStatementContract.View view, DaoSession daoSession, Context context) {
        this.view = view;
        this.daoSession = daoSession;
        this.context = context;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
        // The view keeps only the presenter it is given here.
        view.setPresenter(this);
    }

    @Override
    public void getAccounts() {
        // Passes every stored account, with no loan filter or primary-first ordering as in
        // AccountDetailView.
        view.setUpAccounts(new ArrayList<>(daoSession.getAccountDetailDao().loadAll()));
    }

    @Override
    public void getFullStatement(String accountNumber, String fromDate, String toDate, String mpin) {
        // Example: a second request while the first is pending cancels the first and keeps the one
        // dialog; the first's callback sees isCanceled and returns, and only the second's answer
        // hides progress.
        if (statementCall != null) {
            statementCall.cancel();
        } else {
            view.showProgress(context.getString(R.string.please_wait), context.getString(R.string.performing_request));
        }
        // The token is read again for every request from the stored rows.
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll());
        Call<Details> call = networkService.getFullStatement(token, accountNumber, fromDate, toDate, mpin);
        statementCall = call;
        call.enqueue(new Callback<Details>() {
            @Override
            public void onResponse(Call<Details> c, Response<Details> response) {
                // Uses the captured call so an older, cancelled request returns before touching
                // statementCall or progress, which the newer request now owns.
                if (call.isCanceled()) return;
                // Cleared before any view work, so the next request opens a fresh progress dialog.
                statementCall = null;
                view.hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    Details details = response.body();
                    // The list is passed on its own and also inside details, both from the same
                    // body.
                    view.showFullStatement(details.getAccountStatementDtos(), details);
                    return;
                }
                // An OauthError body means the token expired; an ErrorResponse carries the bank's message.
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
            public void onFailure(Call<Details> c, Throwable t) {
                if (call.isCanceled()) return;
                statementCall = null;
                view.hideProgress();
                // Transport failures get the statement-specific message, unlike the generic one
                // used for unrecognised error bodies.
                view.showErrorMsg(context.getString(R.string.error), context.getString(R.string.unable_to_fetch_statement));
            }
        });
    }
}
