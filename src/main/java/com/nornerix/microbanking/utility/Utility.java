/*
 * Static helpers shared by the screens. Numbers are handled as BigDecimal so string amounts keep
 * their exact digits, and dialogs use MaterialDialog. Tokens are the stored type and access token
 * joined by a space. getErrorObjectFromResponse reads a failed Retrofit body once and tries it
 * first as an OauthError, then as an ErrorResponse.
 */
package com.nornerix.microbanking.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.errorResponses.ErrorResponse;
import com.nornerix.microbanking.support.network.errorResponses.OauthError;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Shared helpers: dialogs, number and date formatting, the token header and error bodies.
 */
public class Utility {

    private static final String TAG = "Utility";

    /** Paints the screen's root view white. */
    public static void setBackgroundColor(View view) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorWhite));
    }

    /** Two decimals, e.g. "1500" becomes "1500.00"; null or blank gives "0.00". */
    public static String formatDecimalNumber(String number) {
        if (number == null || number.trim().isEmpty()) {
            return "0.00";
        }
        // HALF_UP rounds 2.345 to 2.35 and 2.344 to 2.34; text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The whole part of an amount, e.g. "1500.75" gives 1500; null or blank gives 0. */
    public static long parseStringToLong(String number) {
        if (number == null || number.trim().isEmpty()) {
            return 0L;
        }
        // longValue drops the fraction toward zero, so -3.7 gives -3; text that is not a number
        // throws NumberFormatException.
        return new BigDecimal(number.trim()).longValue();
    }

    /** Creates and shows a blocking spinner; the caller dismisses it. */
    public static CustomProgressDialogFragment showCustomDialog(AppCompatActivity activity) {
        CustomProgressDialogFragment dialog = new CustomProgressDialogFragment();
        // show commits a fragment transaction, so the dialog appears on a later frame rather than
        // during this call.
        dialog.show(activity.getSupportFragmentManager(), CustomProgressDialogFragment.class.getSimpleName());
        return dialog;
    }

    /** A message with an OK button. */
    public static MaterialDialog showInfoDialog(Context context, String title, String msg) {
        // The dialog is built and shown at once, and it is returned so callers can dismiss it.
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .positiveText(R.string.ok)
                .show();
    }

    /** An error message with an OK button. */
    public static MaterialDialog showErrorDialog(Context context, String title, String msg) {
        // The same dialog as showInfoDialog; only the name differs.
        return showInfoDialog(context, title, msg);
    }

    /** An indeterminate progress dialog; the caller dismisses it. */
    public static MaterialDialog showProgressDialog(Context context, String title, String msg) {
        // progress(true, 0) makes the bar indeterminate.
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .progress(true, 0)
                .show();
    }

    /**
     * Tells the user the session has expired; pressing OK runs onOk (usually showLockScreen).
     */
    public static void showReLoginView(Activity activity, Function0<Unit> onOk) {
        // Not cancelable: back presses and outside taps are ignored, which leaves OK as the way
        // out.
        new MaterialDialog.Builder(activity)
                .title(R.string.sessionExpired)
                .content(R.string.sessionExpired_msg)
                .positiveText(R.string.ok)
                .cancelable(false)
                .onPositive((dialog, which) -> onOk.invoke())
                .show();
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        // Locale.US keeps ASCII digits whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The MoboScanApplication. */
    public static Context getApplicationContext() {
        // A process-wide context, so it outlives any screen.
        return MoboScanApplication.getInstance();
    }

    /** The Authorization header value, e.g. "Bearer abc123". */
    public static String getToken(TokenResponse tokenResponse) {
        return tokenResponse.getTokenType() + " " + tokenResponse.getAccessToken();
    }

    /** The header value of the first stored token; "" when none is stored, which the bank refuses. */
    public static String getToken(List<TokenResponse> tokenResponses) {
        // Only the first stored token is used; any others are ignored.
        return tokenResponses.isEmpty() ? "" : getToken(tokenResponses.get(0));
    }

    public static boolean isNetworkConnected() {
        // getActiveNetworkInfo is null when there is no default network, which counts as
        // disconnected.
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Converts a failed response's body with retrofit's converters: an OauthError when it has an
     * error_description, else an ErrorResponse when it has a message, else null.
     */
    public static Object getErrorObjectFromResponse(Response<?> response, Retrofit retrofit) {
        // try-with-resources closes the error body on every path.
        try (ResponseBody errorBody = response.errorBody()) {
            if (errorBody == null) {
                return null;
            }
            // An OkHttp body can be read only once, so it is read into a string and each
            // conversion gets a fresh body built from it.
            String json = errorBody.string();
            OauthError oauthError = convert(retrofit, OauthError.class, errorBody, json);
            // A body that parses as OauthError but has no error_description falls through to the
            // ErrorResponse attempt.
            if (oauthError != null && !isBlank(oauthError.getErrorDescription())) {
                return oauthError;
            }
            ErrorResponse errorResponse = convert(retrofit, ErrorResponse.class, errorBody, json);
            if (errorResponse != null && !isBlank(errorResponse.getMessage())) {
                return errorResponse;
            }
        } catch (Exception e) {
            // Any exception, including a failed conversion, is logged and ends in null.
            Log.e(TAG, "Unreadable error body: " + e.getMessage());
        }
        return null;
    }

    private static <T> T convert(Retrofit retrofit, Class<T> type, ResponseBody errorBody, String json) throws Exception {
        // No annotations are passed, so the converter is picked by type alone; the rebuilt body
        // keeps the original content type.
        return retrofit.<T>responseBodyConverter(type, new Annotation[0])
                .convert(ResponseBody.create(json, errorBody.contentType()));
    }

    // Gson may put null into the Kotlin String properties when the JSON says null.
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
