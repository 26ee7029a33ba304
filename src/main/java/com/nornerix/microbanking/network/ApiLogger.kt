/*
 * Sends each OkHttp log line to logcat at debug level under the tag ApiLogger.
 */
package com.nornerix.microbanking.network

import android.util.Log

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Writes OkHttp's request and response log lines to logcat.
 */
class ApiLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("ApiLogger", message)
    }
}
