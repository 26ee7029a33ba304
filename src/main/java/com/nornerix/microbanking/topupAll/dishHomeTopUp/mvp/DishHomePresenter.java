/*
 * Connects the DishHome view to DishHomeModel. Each request shows a progress indicator and hands
 * the model a callback. That callback hides the indicator before it forwards the result, the error
 * message or the token-expiry flag to the view. The constructor registers the presenter with the
 * view and builds its own model from the given DAO session, preferences and context.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;

public class DishHomePresenter implements DishHomeContract.Presenter {

    private DishHomeContract.View view;
    private DishHomeModel dishHomeModel;

    public DishHomePresenter(DishHomeContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        // The view receives this presenter before the model is created, so a request started from
        // inside setPresenter would find dishHomeModel still null.
        view.setPresenter(this);
        dishHomeModel = new DishHomeModel(daoSession, preferences, context);
    }

    @Override
    public boolean validate() {
        return view.validate();
    }

    @Override
    public void getDishHomeDetails(String cusNumber, String cusId) {
        // Empty title and message, so the lookup shows a bare indicator, while the payment shows
        // the please-wait texts.
        view.showProgress("", "");
        dishHomeModel.getDishHomeDetails(cusNumber, cusId, new DishHomeModel.DishHomeCallback() {
            @Override
            public void onDhDetailFetchSuccess(DishHomeItemModel dishHomeDetails) {
                view.hideProgress();
                view.dhDetailFetchSuccess(dishHomeDetails);
            }

            @Override
            public void onDhDetailFetchFailed(String msg) {
                view.hideProgress();
                // The title is always the generic error string. msg is either the server's message
                // or one of the model's fixed fallbacks.
                view.showErrorMsg(Utility.getApplicationContext().getString(R.string.error), msg);
            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                // The model always passes true, and the flag is forwarded unchanged.
                view.accessTokenFailed(isExpired);
            }
        });
    }

    @Override
    public void dishHomeTVPayment(ServiceDetail serviceDetail, AccountDetail accountDetail, String source, String customerId, String amount, HashMap<String, String> hashMapRequest) {
        view.showProgress(Utility.getApplicationContext().getString(R.string.please_wait), Utility.getApplicationContext().getString(R.string.performing_request));
        // The TV payment runs through the model's internetPay and is answered with an
        // InternetPayResponse.
        dishHomeModel.internetPay(serviceDetail, accountDetail, source, customerId, amount, hashMapRequest, new DishHomeModel.WlinkPaymentCallback() {
            @Override
            public void onInternetPaymentSuccess(InternetPayResponse internetPayResponse) {
                view.hideProgress();
                view.showSuccessWlinkPayment(internetPayResponse);
            }

            @Override
            public void onWlinkPaymentFailed(String msg) {
                view.hideProgress();
                // The same error display as the lookup, but msg comes from the payment's own
                // fallbacks.
                view.showErrorMsg(Utility.getApplicationContext().getString(R.string.error), msg);
            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.accessTokenFailed(isExpired);
            }
        });
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {

    }
}
