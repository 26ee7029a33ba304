/*
 * Turns a Retrofit Response into a ResponseWrapper: Success with the body, AccessTokenExpired, or
 * Error with a message and status code. Failed statuses and null bodies both take the error route.
 * There the error body is read once as text and parsed by Gson into the error classes. Text that
 * does not parse leaves those null, and the result falls back to the raw text or a fixed retry
 * message. The success callback runs before Success is returned.
 */
package com.nornerix.microbanking.network

import android.util.Log

import com.google.gson.Gson
import com.nornerix.microbanking.network.errorResponses.AccessTokenExpireError
import com.nornerix.microbanking.network.errorResponses.ErrorResponse
import com.nornerix.microbanking.support.network.errorResponses.OauthError

import retrofit2.Response

suspend fun <T> Response<T>.handleResponse(
    doActionOnSuccess: suspend (T) -> Unit = {}
): ResponseWrapper<T> {
    // A 2xx reply with no body also lands here. For example, a 204 has no error body, so errorMsg
    // becomes the text null, Gson parses it to null, and the generic retry message is returned.
    return if (!isSuccessful || body() == null) {
        if (code() in listOf(401, 403)) {
            // With no error body the ?. chain yields null, and toString() turns it into the
            // four-letter text null.
            val errorMsg = errorBody()?.charStream()?.readText().toString()

            Log.e("handle response", "errorMsg: $errorMsg")

            var error: AccessTokenExpireError? = null

            // Malformed JSON throws and is swallowed here, which leaves error null so the raw text
            // is returned.
            try {
                error = Gson().fromJson(errorMsg, AccessTokenExpireError::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (error != null)
                if (error.errorDescription.isNotBlank()) {
                    // Expiry on 401/403 carries StatusCodes.Error, while the device case further
                    // down carries StatusCodes.AccessTokenExpired.
                    ResponseWrapper.AccessTokenExpired(
                        error.errorDescription,
                        StatusCodes.Error.value
                    )
                } else {
                    ResponseWrapper.Error(errorMsg)
                }
            else
                ResponseWrapper.Error(errorMsg)
        } else {
            // The error body stream can be read only once, so the text is kept and both parses use
            // the same string.
            val errorMsg = errorBody()?.charStream()?.readText().toString()
            var error: ErrorResponse? = null
            var oauthError: OauthError? = null

            try {
                error = Gson().fromJson(errorMsg, ErrorResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                oauthError = Gson().fromJson(errorMsg, OauthError::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // OauthError is checked first, so a non-blank description wins over any ErrorResponse
            // message.
            if (oauthError != null)
                if (oauthError.errorDescription.isNotBlank()) {
                    // Only descriptions containing unauthorized device., including the period,
                    // count as expiry. Other descriptions stay Error but still carry the
                    // AccessTokenExpired code.
                    if (oauthError.errorDescription.contains("unauthorized device.")) {
                        ResponseWrapper.AccessTokenExpired(
                            oauthError.errorDescription,
                            StatusCodes.AccessTokenExpired.value
                        )
                    } else {
                        ResponseWrapper.Error(
                            oauthError.errorDescription,
                            StatusCodes.AccessTokenExpired.value
                        )
                    }
                } else {
                    if (error != null) {
                        if (error.message.isNotBlank())
                            ResponseWrapper.Error(error.message, StatusCodes.Error.value)
                        else
                            ResponseWrapper.Error(
                                "Error encountered. Please try again later.",
                                StatusCodes.Error.value
                            )
                    } else {
                        ResponseWrapper.Error(
                            "Error encountered. Please try again later.",
                            StatusCodes.Error.value
                        )
                    }
                }
            else
                if (error != null) {
                    if (error.message.isNotBlank())
                        ResponseWrapper.Error(error.message, StatusCodes.Error.value)
                    else
                        ResponseWrapper.Error(
                            "Error encountered. Please try again later.",
                            StatusCodes.Error.value
                        )
                } else {
                    ResponseWrapper.Error(
                        "Error encountered. Please try again later.",
                        StatusCodes.Error.value
                    )
                }
        }
    } else {
        // Non-null because null bodies took the error branch.
        val body = body()!!
        // Runs before the wrapper is returned. An exception thrown here propagates to the caller,
        // and no Success is produced.
        doActionOnSuccess(body)
        ResponseWrapper.Success(body)
    }
}
