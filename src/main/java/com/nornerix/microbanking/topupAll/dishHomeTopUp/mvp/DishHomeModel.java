/*
 * Sends the DishHome detail lookup and the payment request through Retrofit and reports each
 * outcome through a callback interface. Both requests load the stored tokens from the DAO session,
 * pass one of them to a NetworkService call, and enqueue that call to run asynchronously. A
 * non-successful HTTP response is decoded with the same Retrofit instance. An OauthError becomes
 * onAccessTokenExpired(true), an ErrorResponse passes on its message, and any other result gives a
 * generic string resource. A transport failure gives a fixed English message.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.errorResponses.ErrorResponse;
import com.nornerix.microbanking.support.network.errorResponses.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DishHomeModel {

    private final DaoSession daoSession;
    private final Context context;
    /**
     * Kept as a field because both requests need it to decode error bodies, not only to create the
     * service.
     */
    private final Retrofit retrofit;
    private TmkSharedPreferences preferences;
    private NetworkService networkService;

    public DishHomeModel(DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        this.context = context;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * Runs only when Utility reports a connection. Otherwise it returns without sending a request
     * and without calling any callback.
     */
    public void getDishHomeDetails(String cusNumber, String cusId, final DishHomeCallback callback) {
        if (Utility.isNetworkConnected()) {
            List<TokenResponse> tokenResponseList = daoSession.getTokenResponseDao().loadAll();
            // Uses the first stored token. An empty token table sends an empty token, which the
            // bank refuses as an expired session.
            String token = Utility.getToken(tokenResponseList);

            Call<DishHomeItemModel> call = networkService.getDishHomeDetails(token, cusNumber, cusId, cusId);
            call.enqueue(new Callback<DishHomeItemModel>() {
                @Override
                public void onResponse(Call<DishHomeItemModel> call, Response<DishHomeItemModel> response) {
                    // isSuccessful means an HTTP code from 200 to 299. The body passed on can be
                    // null if the server sent none.
                    if (response.isSuccessful()) {
                        callback.onDhDetailFetchSuccess(response.body());
                    } else {
                        // Converts the error body into one of the known error types, and the type
                        // decides which callback fires.
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof OauthError) {
                            callback.onAccessTokenExpired(true);
                        } else if (error instanceof ErrorResponse) {
                            callback.onDhDetailFetchFailed(((ErrorResponse) error).getMessage());
                        } else {
                            callback.onDhDetailFetchFailed(Utility.getApplicationContext().getString(R.string.error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<DishHomeItemModel> call, Throwable t) {
                    // Reached when the request cannot be sent or its response cannot be processed,
                    // so no server message is available and a fixed text is used.
                    callback.onDhDetailFetchFailed("Unable to fetch details");
                }
            });
        }
    }

    /**
     * serviceDetail and accountDetail are dereferenced before the call is built, so both must be
     * non-null. Only the service's unique identifier and the account number are sent, together
     * with the other arguments.
     */
    public void internetPay(ServiceDetail serviceDetail, AccountDetail accountDetail, String source, String customerId, String amount, HashMap<String, String> hashMapRequest, final WlinkPaymentCallback callback) {
        List<TokenResponse> tokenResponseList = daoSession.getTokenResponseDao().loadAll();
        String token = Utility.getToken(tokenResponseList);
        Call<InternetPayResponse> call = networkService.internetPay(token, serviceDetail.getUniqueIdentifier(), source, customerId, accountDetail.getAccountNumber(), amount, hashMapRequest);
        call.enqueue(new Callback<InternetPayResponse>() {
            @Override
            public void onResponse(Call<InternetPayResponse> call, Response<InternetPayResponse> response) {
                if (response.isSuccessful()) {
                    callback.onInternetPaymentSuccess(response.body());
                } else {
                    Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                    // ErrorResponse is tested before OauthError here, the reverse of the detail
                    // lookup. The order matters only for an object that is both types.
                    if (error instanceof ErrorResponse) {
                        callback.onWlinkPaymentFailed(((ErrorResponse) error).getMessage());
                    } else if (error instanceof OauthError) {
                        callback.onAccessTokenExpired(true);
                    } else {
                        // The fallback is R.string.something_went_wrong, not the R.string.error
                        // used by the detail lookup.
                        callback.onWlinkPaymentFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<InternetPayResponse> call, Throwable t) {
                callback.onWlinkPaymentFailed("Unable to perform top up");
            }
        });
    }

    /**
     * Answers for getDishHomeDetails. Each enqueued lookup ends in exactly one of these calls.
     */
    public interface DishHomeCallback {
        void onDhDetailFetchSuccess(DishHomeItemModel dishHomeDetails);

        void onDhDetailFetchFailed(String msg);

        void onAccessTokenExpired(boolean isExpired);
    }

    /**
     * Answers for internetPay. Each enqueued payment ends in exactly one of these calls, and a
     * token failure always arrives as true.
     */
    public interface WlinkPaymentCallback {
        void onInternetPaymentSuccess(InternetPayResponse internetPayResponse);

        void onWlinkPaymentFailed(String msg);

        void onAccessTokenExpired(boolean isExpired);
    }
}
