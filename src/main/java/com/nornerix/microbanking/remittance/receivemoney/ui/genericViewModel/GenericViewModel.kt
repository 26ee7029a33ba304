/*
 * Fetches remittance details, ID types, occupations, districts and a payment result from the
 * repository and exposes each through its own LiveData. Every method launches a coroutine in
 * viewModelScope, sets Loading, then stores whatever ResponseWrapper the repository returns. If
 * the call throws, it stores an Error built from the exception message instead. Each LiveData is
 * written only by its matching method, and viewModelScope cancels pending work when the ViewModel
 * is cleared.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitIdDescriptionResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitOccupationResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitPaymentResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitResponse
import com.nornerix.microbanking.remittance.send_money.model.DistrictListResponse
import kotlinx.coroutines.launch

class GenericViewModel(var repository: GenericRemitRepository) : ViewModel() {
    /**
     * These are assigned with .value, which must run on the main thread; viewModelScope's launch
     * uses Dispatchers.Main.immediate, so each write here happens on main.
     */
    var remitDetailsResponse = MutableLiveData<ResponseWrapper<SamsaraRemitResponse>>()
    var remitIdResponse = MutableLiveData<ResponseWrapper<SamsaraRemitIdDescriptionResponse>>()
    var remitOccResponse = MutableLiveData<ResponseWrapper<SamsaraRemitOccupationResponse>>()
    var remitDistrictResponse = MutableLiveData<ResponseWrapper<DistrictListResponse>>()
    var remitPaymentResponse = MutableLiveData<ResponseWrapper<SamsaraRemitPaymentResponse>>()

    fun getRemitDetails(controlNo:String,uniqueIdentifier:String){
        viewModelScope.launch{
            try {
                remitDetailsResponse.value = ResponseWrapper.Loading()
                // If the repository throws, the LiveData gets an Error with its message. Each call
                // starts its own coroutine, so when calls overlap, the last one to finish wins.
                remitDetailsResponse.value = repository.getRemitDetails(controlNo,uniqueIdentifier)
            }catch (e: Exception){
                e.printStackTrace()
                // Falls back to toString when localizedMessage is null, so Error always gets a
                // non-null string; an exception with no message yields just its class name.
                remitDetailsResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }
        }
    }

    /**
     * Same Loading-then-result flow as getRemitDetails but with no arguments; calling it again
     * refetches and observers see Loading once more.
     */
    fun getRemitIdDetails(){
        viewModelScope.launch{
            try {
                remitIdResponse.value = ResponseWrapper.Loading()
                remitIdResponse.value = repository.getRemitIdentityType()
            }catch (e: Exception){
                e.printStackTrace()
                remitIdResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }
        }
    }

    fun getRemitOccDetails(){
        viewModelScope.launch{
            try {
                remitOccResponse.value = ResponseWrapper.Loading()
                remitOccResponse.value = repository.getRemitOccupation()
            }catch (e: Exception){
                e.printStackTrace()
                remitOccResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }
        }
    }

    fun getRemitDistrict(){
        viewModelScope.launch{
            try {
                remitDistrictResponse.value = ResponseWrapper.Loading()
                remitDistrictResponse.value = repository.getDistrictItems()
            }catch (e: Exception){
                e.printStackTrace()
                remitDistrictResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }
        }
    }

    /**
     * The map goes to the repository unchanged, with no check here for empty or missing keys.
     */
    fun getRemitPayment(remitPayment:HashMap<String,String>){
        viewModelScope.launch{
            try {
                // Loading is posted before the request, so observers see it on every call.
                remitPaymentResponse.value = ResponseWrapper.Loading()
                remitPaymentResponse.value = repository.getRemitPayment(remitPayment)
            }catch (e: Exception){
                e.printStackTrace()
                remitPaymentResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }
        }
    }

}
