/*
 * Exposes cable car detail lookups and payments to the UI as LiveData. Each method launches a
 * coroutine in viewModelScope that first publishes Loading, then either the repository's
 * ResponseWrapper or an Error built from any thrown exception.
 */
package com.nornerix.microbanking.cablecar.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.cablecar.pojo.CableCarDetailResponse
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentModel
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentResponse
import com.nornerix.microbanking.network.ResponseWrapper
import kotlinx.coroutines.launch

class CablecarViewModel(var repository: CablecarRepository) : ViewModel() {
    var cableCarResponse: MutableLiveData<ResponseWrapper<CableCarDetailResponse>> =
        MutableLiveData()
    var cableCarPaymentResponse: MutableLiveData<ResponseWrapper<CablecarPaymentResponse>> =
        MutableLiveData()

    fun getCableCarItems(serviceIdentifier: String) {
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main thread;
                // Loading goes out before the suspend call so the UI can show progress.
                cableCarResponse.value = ResponseWrapper.Loading()
                cableCarResponse.value = repository.getCableCarItems(serviceIdentifier)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // When localizedMessage is null, toString still yields the exception class name,
                // so the Error always has text.
                cableCarResponse.value = ResponseWrapper.Error(ex.localizedMessage ?: ex.toString())
            }
        }
    }

    fun getCableCarPaymentDetails(
        serviceIdentifier: String,
        accountNumber: String,
        mPin: String,
        cablecarPaymentModel: CablecarPaymentModel,
    ) {
        viewModelScope.launch {
            try {
                cableCarPaymentResponse.value = ResponseWrapper.Loading()
                cableCarPaymentResponse.value =
                    repository.getCableCarPayment(
                        serviceIdentifier, accountNumber, mPin, cablecarPaymentModel
                    )
            } catch (ex: Exception) {
                ex.printStackTrace()
                // As in the detail lookup, the failure replaces the Loading state.
                cableCarPaymentResponse.value = ResponseWrapper.Error(ex.localizedMessage ?: ex.toString())
            }
        }
    }
}
