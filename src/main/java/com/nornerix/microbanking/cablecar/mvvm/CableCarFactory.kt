/*
 * Builds the CablecarViewModel for ViewModelProvider, passing it the repository this factory
 * holds.
 */
package com.nornerix.microbanking.cablecar.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the CablecarViewModel over the given repository.
 */
class CableCarFactory(private val repository: CablecarRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for CablecarViewModel or any of its supertypes, such as ViewModel; any
        // other requested class throws.
        if (modelClass.isAssignableFrom(CablecarViewModel::class.java)) {
            return CablecarViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
