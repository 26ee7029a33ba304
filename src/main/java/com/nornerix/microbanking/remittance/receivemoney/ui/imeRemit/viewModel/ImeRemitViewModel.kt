/*
 * Holds the IME receive screen's two requests: a detail lookup by control number and the
 * confirmation. Each method launches in viewModelScope, so the work stops when the view model is
 * cleared. The screen observes the matching LiveData to receive Loading, then the repository's
 * wrapper or an Error.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo.ImeRemitReceiveConfirmPojo
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitConfirmTransactionApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitDetailResponse
import kotlinx.coroutines.launch

/**
 * Each LiveData holds one request's state: Loading first, then the repository's result.
 */
class ImeRemitViewModel(var repository: ImeRemitRepository) : ViewModel() {
    var imeRemitReceiveResponse = MutableLiveData<ResponseWrapper<ImeRemitDetailResponse>>()
    var imeRemitConfirmResponse = MutableLiveData<ResponseWrapper<ImeRemitConfirmTransactionApiResponse>>()

    fun getImeRemitReceiveResponse(controlNo: String) {
        viewModelScope.launch {
            try {
                // Set before suspending so observers can show progress; viewModelScope runs on the
                // main thread, so assigning value directly is allowed.
                imeRemitReceiveResponse.value = ResponseWrapper.Loading()
                imeRemitReceiveResponse.value = repository.getImeRemitReceiveDetails(controlNo)
            } catch (e: Exception) {
                e.printStackTrace()
                // localizedMessage is null for an exception built without a message; toString then
                // gives just the class name, such as java.io.IOException.
                imeRemitReceiveResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }
        }
    }

    fun imeRemitReceiveConfirm(confirmPojo: ImeRemitReceiveConfirmPojo) {
        viewModelScope.launch {
            try {
                imeRemitConfirmResponse.value = ResponseWrapper.Loading()
                imeRemitConfirmResponse.value = repository.imeRemitReceiveConfirm(confirmPojo)
            } catch (e: Exception) {
                e.printStackTrace()
                imeRemitConfirmResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }
        }
    }
}
