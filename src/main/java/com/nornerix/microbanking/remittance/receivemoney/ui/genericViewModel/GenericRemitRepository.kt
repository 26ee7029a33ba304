/*
 * Fetches remittance-receive data through NetworkClient: a remit's details by control number and
 * identifier, lists of identity types, occupations and districts, and a payment submitted from a
 * string map. Each suspend method switches to Dispatchers.Default, makes one client call, and
 * returns the result of handleResponse on that response as a ResponseWrapper. Callers must await
 * these from a coroutine and read success or failure from the wrapper.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel

import android.content.Context

import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitIdDescriptionResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitOccupationResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitPaymentResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitResponse
import com.nornerix.microbanking.remittance.send_money.model.DistrictListResponse

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenericRemitRepository(var context: Context) {

    /**
     * One client per repository instance, shared by all five calls.
     */
    private var networkClient: NetworkClient = NetworkClient()

    suspend fun getRemitDetails(
        controlNo: String,
        uniqueIdentifier: String
    ): ResponseWrapper<SamsaraRemitResponse> = withContext(Dispatchers.Default) {
        val response = networkClient.getRemitReceiveDetails(
            controlNo,
            uniqueIdentifier
        )
        // As the block's last expression, this value is what withContext hands back to the caller.
        response.handleResponse()
    }

    suspend fun getRemitIdentityType(): ResponseWrapper<SamsaraRemitIdDescriptionResponse> =
        withContext(Dispatchers.Default) {
            val response = networkClient.getRemitIdentityType()
            response.handleResponse()
        }

    suspend fun getRemitOccupation(): ResponseWrapper<SamsaraRemitOccupationResponse> =
        withContext(Dispatchers.Default) {
            val response = networkClient.getRemitOccupationResponse()
            response.handleResponse()
        }

    suspend fun getRemitPayment(
        remitPayment: HashMap<String, String>
    ): ResponseWrapper<SamsaraRemitPaymentResponse> = withContext(Dispatchers.Default) {
        // The map goes to the client as given; its keys and values are not checked here.
        val response = networkClient.getRemitPayment(remitPayment)
        response.handleResponse()
    }

    suspend fun getDistrictItems(): ResponseWrapper<DistrictListResponse> =
        withContext(Dispatchers.Default) {
            val response = networkClient.getDistrictList()
            response.handleResponse()
        }

}
