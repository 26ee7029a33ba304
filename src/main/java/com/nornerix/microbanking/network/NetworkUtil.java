/*
 * Builds, once per process, the Retrofit instance the Java screens share: getInstance creates it
 * lazily under a lock, and getRetrofit hands it out for creating service interfaces. Every call
 * goes through one OkHttpClient with 60-second connect, read and write timeouts and body-level
 * logging, and Gson converts the JSON.
 */
package com.nornerix.microbanking.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the bank's base URL and the one Retrofit instance the Java screens use. The base URL comes
 * from the system property "microbanking.baseUrl" and must end with "/".
 */
public class NetworkUtil {

    /**
     * Read once when the class loads. A value without the trailing slash makes
     * Retrofit.Builder.baseUrl throw, so the first getInstance call fails.
     */
    public static final String BASE_URL = System.getProperty("microbanking.baseUrl", "http://127.0.0.1:8080/");

    private static NetworkUtil instance;
    private final Retrofit retrofit;

    private NetworkUtil() {
        // Same logging as NetworkClient: mPin query values are masked before ApiLogger sees a line.
        ApiLogger apiLogger = new ApiLogger();
        // The pattern replaces everything after mPin= up to the next & or whitespace, so
        // "a=1&mPin=1234&b=2" is logged as "a=1&mPin=****&b=2".
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                message -> apiLogger.log(message.replaceAll("mPin=[^&\\s]*", "mPin=****")));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // BODY level also prints headers; redacting Authorization keeps the token value out of
        // those log lines.
        logging.redactHeader("Authorization");

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // Callbacks on the main thread, as Retrofit does by itself on a device (not on a JVM host).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * synchronized ensures that threads calling at the same time on first use build only one
     * instance.
     */
    public static synchronized NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
