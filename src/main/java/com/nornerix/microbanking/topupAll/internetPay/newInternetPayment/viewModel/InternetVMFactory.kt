/*
 * Builds an InternetViewModel for any requested class, since create never inspects modelClass; the
 * cast to T is unchecked.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds InternetViewModel around the given repository.
 */
class InternetVMFactory(private val repository: InternetRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = InternetViewModel(repository) as T
}
