/*
 * Lets ViewModelProvider build a GenericViewModel with this repository passed to its constructor,
 * which the provider's default factory cannot do.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the GenericViewModel over the given repository.
 */
class GenericVMFactory(private val repository: GenericRemitRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that GenericViewModel can be assigned to gets one; any other request
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(GenericViewModel::class.java)) {
            return GenericViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
