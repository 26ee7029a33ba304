/*
 * Declares a load-from-bank lookup where the caller passes the Authorization value on each call
 * and checks the raw Response itself.
 */
package com.nornerix.microbanking.network

import com.nornerix.microbanking.loadFunda.banklist.model.BankListResponseModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ApiFactory {

    @GET("/api/load_from_bank/{type}")
    suspend fun getBankListLoadFund(@Path("type") type: String, @Header("Authorization") token:String) : Response<BankListResponseModel>

}
