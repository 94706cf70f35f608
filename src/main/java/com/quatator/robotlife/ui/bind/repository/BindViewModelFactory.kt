package com.quatator.robotlife.ui.bind.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quatator.robotlife.ui.bind.viewmodel.BindViewModel

/**
 * Builds BindViewModel with the repository it is given, since the view model has no empty
 * constructor.
 */
class BindViewModelFactory(private val repository: BindRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BindViewModel::class.java)) {
            return BindViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
