/*
 * Makes the service charge lookup available to the UI through a single LiveData. Each call first
 * sets Loading, then sets the repository's Success or Error, or an Error built from any exception
 * that is thrown.
 */
package com.nornerix.microbanking.charge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nornerix.microbanking.loadWallets.loadtoesewa.pojo.WalletChargeResponse
import com.nornerix.microbanking.network.ResponseWrapper

import kotlinx.coroutines.launch

class ChargeViewModel(private val repository: ChargeRepository) : ViewModel() {
    val chargeResponse: MutableLiveData<ResponseWrapper<WalletChargeResponse>> =
        MutableLiveData()

    fun getServiceCharge(amount: String, service: String, associatedId: String) {
        // viewModelScope cancels the call when the ViewModel is cleared. Overlapping calls write
        // to the same LiveData, so the call that finishes last sets the final value.
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                chargeResponse.value = ResponseWrapper.Loading()
                chargeResponse.value = repository.getCharge(amount, service, associatedId)

            } catch (e: Exception) {
                e.printStackTrace()
                // When the exception has no localized message, its toString is used, so the Error
                // always carries text.
                chargeResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }

        }
    }
}
