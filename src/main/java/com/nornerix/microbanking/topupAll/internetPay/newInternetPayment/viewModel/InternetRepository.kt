/*
 * Fetches internet package details and submits internet payments through one NetworkClient held
 * per repository. getInternetDetails hands back the raw Retrofit Response, so the caller must read
 * the status and error body itself. getInternetPayment instead turns its response into a
 * ResponseWrapper through handleResponse before returning.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.NewInternetDetailsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.HashMap

class InternetRepository(var context: Context) {

    private val networkClient: NetworkClient = NetworkClient()

    // The username is sent again as the last argument
    suspend fun getInternetDetails(username: String, serviceIdentifier : String): Response<NewInternetDetailsResponse> = networkClient.getNewInternetPackageDetails(username, serviceIdentifier, username)

    /**
     * hasMap goes to internetPay unchanged along with the other arguments; the result is built on
     * Dispatchers.Default and the caller resumes in its own context.
     */
    suspend fun getInternetPayment(serviceIdentifier : String, username: String, amount: String, accountNumber : String, mPin : String, hasMap : HashMap<String, String>): ResponseWrapper<InternetPayResponse>{
        return withContext(Dispatchers.Default) {
            val response = networkClient.internetPay(serviceIdentifier, username, amount, accountNumber, mPin, hasMap)
            response.handleResponse()
        }
    }
}
