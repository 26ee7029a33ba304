/*
 * Runs the IME remittance requests for the view model. Each suspend call moves to a background
 * dispatcher, asks NetworkClient for the call and turns the reply into a ResponseWrapper with
 * handleResponse, so callers on the main thread only suspend.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo.ImeRemitReceiveConfirmPojo
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitConfirmTransactionApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * IME remittance calls; each runs the request and handleResponse on Dispatchers.Default.
 */
class ImeRemitRepository(var context: Context) {
    /**
     * One client per repository, built when the repository is built.
     */
    private val networkClient = NetworkClient()

    /**
     * The control number goes to the client exactly as given; nothing here trims or checks it.
     */
    suspend fun getImeRemitReceiveDetails(controlNo: String): ResponseWrapper<ImeRemitDetailResponse> =
        withContext(Dispatchers.Default) {
            networkClient.getImeRemitReceiveDetails(controlNo).handleResponse()
        }

    suspend fun imeRemitReceiveConfirm(
        confirmPojo: ImeRemitReceiveConfirmPojo
    ): ResponseWrapper<ImeRemitConfirmTransactionApiResponse> = withContext(Dispatchers.Default) {
        networkClient.imeRemitReceiveConfirm(confirmPojo).handleResponse()
    }
}
