/*
 * Fetches the service charge for an amount, a service and an associated id through NetworkClient.
 * It wraps a successful response's body as Success, and any other response as an Error carrying
 * the response's message.
 */
package com.nornerix.microbanking.charge

import android.content.Context

import com.nornerix.microbanking.loadWallets.loadtoesewa.pojo.WalletChargeResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChargeRepository(var context: Context) {
    private var networkClient: NetworkClient = NetworkClient()

    suspend fun getCharge(
        amount: String,
        service: String,
        associatedId: String
    ): ResponseWrapper<WalletChargeResponse> {
        // The work runs on the Default dispatcher, off the caller's thread, and the result of the
        // if expression is returned.
        return withContext(Dispatchers.Default) {
            val response =
                networkClient.getServiceCharge(amount.toDouble(), service, associatedId)
            if (response.isSuccessful) {
                // A successful response with a null body throws NullPointerException here because
                // of the !! operator.
                ResponseWrapper.Success(response.body()!!)
            } else {
                ResponseWrapper.Error(response.message())
            }

        }
    }
}
