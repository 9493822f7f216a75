/*
 * Builds the view models that need constructor arguments. Both supported models get the shared
 * AppRepostory, and only HelloInfoViewModel also gets the Application. Any other requested class
 * is rejected with IllegalArgumentException.
 */
package com.lr.jimuboxmobile.viewmodel

import android.app.Application
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloInfoViewModel
import com.lr.jimuboxmobile.lib.model.baseviewmodel.AppRepostory

/**
 * This creates instances of the [ViewModel] classes with parameters.
 */
class ViewModelFactory(
        private val repostory: AppRepostory,
        val app: Application
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: ViewModel

        // isAssignableFrom also matches supertypes of HelloAppViewModel, so the checks run in
        // order and the first match wins.
        if (modelClass.isAssignableFrom(HelloAppViewModel::class.java)) {
            viewModel = HelloAppViewModel(repostory)
        } else if (modelClass.isAssignableFrom(HelloInfoViewModel::class.java)) {
            viewModel = HelloInfoViewModel(repostory, app)
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        // Unchecked cast to T; it relies on the chosen branch having matched modelClass.
        return viewModel as T
    }
}
