/*
 * Lets ViewModelProvider build an ImeRemitViewModel, whose constructor needs a repository that the
 * default factory cannot supply.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the ImeRemitViewModel over the given repository.
 */
class ImeRemitVMFactory(private val repository: ImeRemitRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true when ViewModel itself is requested; any unrelated class throws.
        if (modelClass.isAssignableFrom(ImeRemitViewModel::class.java)) {
            return ImeRemitViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
