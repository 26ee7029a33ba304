package com.nornerix.microbanking.network;

import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.model.FundTransferResponse;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;
import com.nornerix.microbanking.validation.ValidationDetail;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit calls of the Java screens. The caller passes the full Authorization header value
 * (Utility.getToken).
 */
public interface NetworkService {

    /**
     * Looks up a DishHome subscriber; the customer id goes out as both username and customer_id.
     */
    @GET("/api/dishhome/details")
    Call<DishHomeItemModel> getDishHomeDetails(@Header("Authorization") String token,
                                               @Query("customer_number") String customerNumber,
                                               @Query("username") String username,
                                               @Query("customer_id") String customerId);

    /**
     * Same endpoint as NetworkClient.internetPay; the map is sent as the JSON body.
     */
    @POST("/api/internetpay")
    Call<InternetPayResponse> internetPay(@Header("Authorization") String token,
                                          @Query("service_identifier") String serviceIdentifier,
                                          @Query("source") String source,
                                          @Query("customer_id") String customerId,
                                          @Query("account_number") String accountNumber,
                                          @Query("amount") String amount,
                                          @Body HashMap<String, String> body);

    /**
     * Statement of one of the customer's accounts, dates yyyy-MM-dd with both days included.
     */
    @GET("/api/accountStatement")
    Call<Details> getFullStatement(@Header("Authorization") String token,
                                   @Query("account_number") String accountNumber,
                                   @Query("from_date") String fromDate,
                                   @Query("to_date") String toDate,
                                   @Query("mPin") String mPin);

    /**
     * Fetches the file (a statement PDF) at a full url.
     */
    @GET
    Call<ResponseBody> downloadPdf(@Header("Authorization") String token, @Url String url);

    /**
     * Checks a recipient account and how well the given name matches its holder.
     */
    @GET("/api/account/validate")
    Call<ValidationDetail> validateAccount(@Header("Authorization") String token,
                                           @Query("account_number") String accountNumber,
                                           @Query("account_name") String accountName,
                                           @Query("branch") String branch);

    /**
     * Asks the bank to send a fresh OTP by SMS for a transaction of the given type and amount.
     */
    @POST("/api/otp/request")
    Call<ReqOtpResponse> requestOtp(@Header("Authorization") String token,
                                    @Query("service_type") String serviceType,
                                    @Query("id") long id,
                                    @Query("amount") long amount);

    /**
     * Moves the amount from one of the customer's accounts to the recipient account.
     */
    @POST("/api/fundtransfer")
    Call<FundTransferResponse> fundTransfer(@Header("Authorization") String token,
                                            @Query("from_account_number") String fromAccountNumber,
                                            @Query("to_account_number") String toAccountNumber,
                                            @Query("to_account_name") String toAccountName,
                                            @Query("amount") String amount,
                                            @Query("mPin") String mPin,
                                            @Query("remarks") String remarks,
                                            @Query("otp") String otp);
}
