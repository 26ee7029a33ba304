/*
 * Holds the internet payment screen's state in two LiveData fields that the UI observes, one for
 * the package lookup and one for the payment. Each public method launches in viewModelScope, so
 * its work stops when the ViewModel is cleared, and posts Loading before any result. The lookup
 * reads the status and error body itself, while the payment takes the ResponseWrapper the
 * repository has already built.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.NewInternetDetailsResponse
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap

class InternetViewModel(var repository: InternetRepository) : ViewModel() {

    var internetDetailsResponse = MutableLiveData<ResponseWrapper<NewInternetDetailsResponse>>()
    var paymentResponse = MutableLiveData<ResponseWrapper<InternetPayResponse>>()

    fun getInternetDetails(username: String, serviceIdentifier: String) {
        viewModelScope.launch {
            try {
                internetDetailsResponse.value = ResponseWrapper.Loading()
                val response = repository.getInternetDetails(username, serviceIdentifier)

                if (response.isSuccessful) {
                    internetDetailsResponse.value = ResponseWrapper.Success(response.body()!!)
                } else if (response.errorBody() != null) {
                    val errJsonStr = response.errorBody()!!.charStream().readText()
                    val errObj = JSONObject(errJsonStr)
                    // getString throws if the key is absent, and the catch turns that into an
                    // Error; a JSON null message comes back as the text "null" and is mapped to a
                    // fixed text.
                    if (errObj.getString("message").equals("null")) {
                        internetDetailsResponse.value = ResponseWrapper.Error("Username not found")
                    } else {
                        val message = errObj.getString("message")

                        internetDetailsResponse.value = ResponseWrapper.Error(message)
                    }
                }


            } catch (e: Exception) {
                // A non-JSON error body, an empty success body or a failed request ends up here.
                internetDetailsResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }
        }
    }

    fun proceedInternetPayment(
        serviceIdentifier: String,
        username: String,
        amount: String,
        accountNumber: String,
        mPin: String,
        hasMap: HashMap<String, String>
    ) {
        viewModelScope.launch {
            try {
                paymentResponse.value = ResponseWrapper.Loading()
                // The repository's wrapper replaces Loading directly; only an exception thrown
                // while getting it reaches the catch.
                paymentResponse.value = repository.getInternetPayment(serviceIdentifier, username, amount, accountNumber, mPin, hasMap)
            } catch (e: Exception) {
                e.printStackTrace()
                paymentResponse.value = ResponseWrapper.Error(e.localizedMessage ?: e.toString())
            }

        }
    }
}
