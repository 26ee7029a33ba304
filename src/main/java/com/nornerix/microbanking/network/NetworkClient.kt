/*
 * Declares the backend's remittance, payment, lookup, merchant and support-ticket endpoints as
 * suspend Retrofit calls, and builds the client that serves them. Calling NetworkClient() runs the
 * companion's invoke. It puts a masking logger, a disk cache and the token interceptor into one
 * OkHttpClient, then has Retrofit generate the implementation against NetworkUtil.BASE_URL. Every
 * method returns a raw Response, so HTTP error statuses come back as values the caller must check,
 * for example through handleResponse, while connection failures are thrown. Pojo and HashMap
 * bodies are turned into JSON by Gson, and RequestBody parameters are sent unchanged.
 */
package com.nornerix.microbanking.network

import com.nornerix.microbanking.becomeMerchant.pojoClass.MerchantRegistrationListResponse
import com.nornerix.microbanking.becomeMerchant.pojoClass.MerchantSaveDataResponse
import com.nornerix.microbanking.cablecar.pojo.CableCarDetailResponse
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentModel
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentResponse
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.AddSupportTicketingResponse
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.AllSupportTypeResponse
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.AllTicketListResponse
import com.nornerix.microbanking.loadFunda.banklist.model.BankListResponseModel
import com.nornerix.microbanking.loadWallets.loadtoesewa.pojo.WalletChargeResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo.ImeRemitReceiveConfirmPojo
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.BirthPlaceApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.DistrictApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.IdentityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitConfirmTransactionApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitDetailResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitOccupationApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitPurposeApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.MunicipalityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.RelationshipApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitIdDescriptionResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitOccupationResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitPaymentResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitResponse
import com.nornerix.microbanking.remittance.send_money.model.DistrictListResponse
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.NewInternetDetailsResponse
import com.nornerix.microbanking.transactionAnalytics.pojoClass.TransactionAnalyticsResponse
import com.nornerix.microbanking.utility.Utility

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NetworkClient {

    /**
     * Gson serialises the pojo into the JSON request body.
     */
    @POST("/api/imeremittance/confirm-pay-transaction")
    suspend fun imeRemitReceiveConfirm(@Body paymentConfirmPojo: ImeRemitReceiveConfirmPojo): Response<ImeRemitConfirmTransactionApiResponse>

    /**
     * controlINo goes into the query string and Retrofit URL-encodes it, so a value containing &
     * or spaces stays one parameter.
     */
    @GET("/api/imeremittance/search-pay-transaction")
    suspend fun getImeRemitReceiveDetails(@Query("controlINo") controlINo: String): Response<ImeRemitDetailResponse>

    /**
     * These list lookups take no arguments and are authorised only by the header that the token
     * interceptor adds.
     */
    @GET("/api/imeremittance/payout-location")
    suspend fun getImeRemitDistrict(): Response<DistrictApiResponse>

    @GET("/api/imeremittance/place-birth-list")
    suspend fun getImeRemitBirthPlace(): Response<BirthPlaceApiResponse>

    @GET("/api/imeremittance/occupation-list")
    suspend fun getImeRemitOccupations(): Response<ImeRemitOccupationApiResponse>

    @GET("/api/imeremittance/remittance-list")
    suspend fun getImeRemitPurpose(): Response<ImeRemitPurposeApiResponse>

    @GET("/api/imeremittance/identity-type-list")
    suspend fun getRemittanceIdentityType(): Response<IdentityApiResponse>

    @GET("/api/imeremittance/relationship-type-list")
    suspend fun getRelationshipType(): Response<RelationshipApiResponse>

    @GET("/api/imeremittance/municipality-List")
    suspend fun getImeRemitMunicipality(): Response<MunicipalityApiResponse>

    /**
     * Both values go into one query string in declaration order, as
     * controlINo=...&uniqueIdentifier=....
     */
    @GET("/api/remit-receive/pay-txn-check")
    suspend fun getRemitReceiveDetails(
        @Query("controlINo") controlINo: String,
        @Query("uniqueIdentifier") uniqueIdentifier: String
    ): Response<SamsaraRemitResponse>

    @GET("/api/remit-receive/get-occupation-list")
    suspend fun getRemitOccupationResponse(): Response<SamsaraRemitOccupationResponse>

    @GET("/api/remit-receive/get-id-description")
    suspend fun getRemitIdentityType(): Response<SamsaraRemitIdDescriptionResponse>

    /**
     * Gson writes the map as a flat JSON object of string pairs, so every value must already be
     * text.
     */
    @POST("/api/remit-receive/pay-confirm-transaction")
    suspend fun getRemitPayment(@Body samsaraRemitHashmap: HashMap<String, String>): Response<SamsaraRemitPaymentResponse>

    @GET("/api/districtName")
    suspend fun getDistrictList(): Response<DistrictListResponse>

    /**
     * Unlike the slash-led paths, this relative path resolves under any path the base URL carries.
     * amount is formatted with Double.toString, so 250.0 is sent as amount=250.0 and 10000000.0 as
     * amount=1.0E7.
     */
    @GET("api/services/charge/get")
    suspend fun getServiceCharge(
        @Query("amount") amount: Double,
        @Query("serviceChargeOf") service: String,
        @Query("associatedId") associatedId: String
    ): Response<WalletChargeResponse>

    /**
     * Relative path like the charge lookup. type fills the {type} segment and is percent-encoded,
     * so a value containing a slash stays one segment.
     */
    @GET("api/load_from_bank/{type}")
    suspend fun getBankListLoadFund(@Path("type") type: String): Response<BankListResponseModel>

    // transaction analytics
    @GET("/api/transactionDetailsByType")
    suspend fun getTransactionAnalyticDetails(): Response<TransactionAnalyticsResponse>

    /**
     * Every argument except the map travels as a query parameter, so mPin is part of the request
     * URL and the companion's logger masks it before printing. amount is a String here and is
     * passed through unchanged.
     */
    @POST("/api/internetpay")
    suspend fun internetPay(
        @Query("service_identifier") serviceIdentifier: String,
        @Query("username") username: String,
        @Query("amount") amount: String,
        @Query("account_number") accountNumber: String,
        @Query("mPin") mPin: String,
        @Body hashResponse: HashMap<String, String>
    ): Response<InternetPayResponse>

    //internet payment new api
    @GET("/api/internetpackages")
    suspend fun getNewInternetPackageDetails(
        @Query("username") username: String,
        @Query("service_identifier") serviceIdentifier: String,
        @Query("customer_id") customerId: String
    ): Response<NewInternetDetailsResponse>


    //cable car
    @GET("/api/getCableCarDetails")
    suspend fun getCableCarDetails(@Query("service_identifier") serviceIdentifier: String): Response<CableCarDetailResponse>

    /**
     * Mixes query parameters, including mPin, with a Gson-serialised model in the body.
     */
    @POST("/api/cablecarpay")
    suspend fun getCableCarPayment(
        @Query("service_identifier") serviceIdentifier: String,
        @Query("account_number") accountNumber: String,
        @Query("mPin") mPin: String,
        @Body cableCarPaymentModel: CablecarPaymentModel
    ): Response<CablecarPaymentResponse>

    //Become a merchant
    @GET("/api/merchantRegistration/dropdownList")
    suspend fun getMerchantRegistrationDropdownList(): Response<MerchantRegistrationListResponse>

    /**
     * A RequestBody bypasses the Gson converter, so the caller must set its content type and
     * encoding, such as a multipart form.
     */
    @POST("/api/merchantRegistration/save")
    suspend fun saveMerchantRegistrationData(@Body body: RequestBody): Response<MerchantSaveDataResponse>

    //addTickets
    @GET("/api/supportType/getAllSupportType")
    suspend fun getAllSupportTypeList(): Response<AllSupportTypeResponse>

    /**
     * Same pass-through body handling as the merchant save call.
     */
    @POST("/api/ticket/addTickets")
    suspend fun postSupportingTicket(@Body body: RequestBody): Response<AddSupportTicketingResponse>

    @GET("/api/ticket/fetchAllTickets")
    suspend fun getAllTicketList(): Response<AllTicketListResponse>

    companion object {
        private const val TAG = "NetworkClient"
        // 10 × 1024 × 1024 = 10,485,760 bytes of response cache.
        private const val cacheSize = 10L * 1024L * 1024L
        // Matches mPin= and its value up to the next & or whitespace. In a line ending
        // &mPin=1234&amount=50, only 1234 becomes ****.
        private val mPinQueryPattern = Regex("mPin=[^&\\s]*")
        // Each call builds a new OkHttpClient, cache and Retrofit proxy, because nothing is kept
        // in the companion between calls.
        operator fun invoke(): NetworkClient {
            val apiLogger: HttpLoggingInterceptor.Logger = ApiLogger()
            // Wraps ApiLogger so that every log line, URL lines included, passes through the mPin
            // mask before it is written.
            val logger = HttpLoggingInterceptor.Logger { message ->
                apiLogger.log(message.replace(mPinQueryPattern, "mPin=****"))
            }
            // BODY level prints headers and full bodies. Only the mPin mask and the header
            // redaction below change what is written.
            val httpLoggingInterceptor = HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY)
            // Interceptors run in the order they are added, so this logger sees the request before
            // the token interceptor adds Authorization. Redaction still hides that header wherever
            // it shows up in logged headers, for example if the order is changed.
            httpLoggingInterceptor.redactHeader("Authorization")
            // Lives in the app's cache directory. OkHttp only stores responses whose caching
            // headers allow it.
            val cache = Cache(
                directory = Utility.getApplicationContext().cacheDir,
                maxSize = cacheSize
            )

            // The 60-second limits apply separately to connecting, to each read and to each write.
            val client = OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(AuthorizationTokenInterceptor(Utility.getApplicationContext()))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

            // Gson converts JSON replies into the declared response types.
            return Retrofit.Builder()
                .baseUrl(NetworkUtil.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(NetworkClient::class.java)
        }
    }

}
