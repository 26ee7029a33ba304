package com.nornerix.microbanking.network

import android.content.Context

import com.nornerix.microbanking.MoboScanApplication
import com.nornerix.microbanking.utility.Utility

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationTokenInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Authorization", getAuthorizationToken(context))
                .build()
        )
    }

    //retrieving oauth token from the local database
    private fun getAuthorizationToken(context: Context): String
    {
        // runBlocking holds the OkHttp call thread until the token is read, so the request waits
        // on the database lookup.
        return runBlocking {
            val applicationContext = Utility.getApplicationContext() as MoboScanApplication
            // Uses the first stored token row; with no rows the header is empty, and the bank
            // refuses the request as unauthorized.
            Utility.getToken(applicationContext.daoSession.tokenResponseDao.loadAll())
        }
    }
}
