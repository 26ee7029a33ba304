/*
 * Fetches cable car service details and submits cable car payments through a NetworkClient. Each
 * call runs on Dispatchers.Default via withContext, and handleResponse turns the raw reply into a
 * ResponseWrapper before it returns to the suspended caller.
 */
package com.nornerix.microbanking.cablecar.mvvm

import android.content.Context
import com.nornerix.microbanking.cablecar.pojo.CableCarDetailResponse
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentModel
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CablecarRepository(var context: Context) {
    /**
     * One client per repository instance, shared by both calls.
     */
    private val networkClient = NetworkClient()
    suspend fun getCableCarItems(serviceIdentifier: String): ResponseWrapper<CableCarDetailResponse> {
        // The caller suspends until the request and conversion finish on the Default dispatcher,
        // so a main-thread caller such as viewModelScope is not blocked.
        return withContext(Dispatchers.Default) {
            val response = networkClient.getCableCarDetails(serviceIdentifier)
            response.handleResponse()
        }
    }

    suspend fun getCableCarPayment(
        serviceIdentifier: String,
        accountNumber: String,
        mPin: String,
        cablecarPaymentModel: CablecarPaymentModel,
    ): ResponseWrapper<CablecarPaymentResponse> {
        // Same pattern as getCableCarItems; the account number, mPin and payment model pass
        // through unchanged.
        return withContext(Dispatchers.Default) {
            val response = networkClient.getCableCarPayment(
                serviceIdentifier, accountNumber, mPin, cablecarPaymentModel
            )
            response.handleResponse()
        }
    }
}
