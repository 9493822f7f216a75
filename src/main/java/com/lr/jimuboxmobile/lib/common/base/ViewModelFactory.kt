/*
 * Builds ViewModels from an injected map of class to Provider. The creators map is set by the
 * @Inject method, not a constructor, so it must run before create, or creators!! throws. Lookup
 * tries an exact class match first, then the first registered subclass, then throws
 * IllegalArgumentException; any provider failure is rethrown wrapped in RuntimeException.
 */
package com.lr.jimuboxmobile.lib.common.base

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.support.annotation.NonNull
import java.lang.RuntimeException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Suppress("UNCHECKED_CAST")
@Singleton
class ViewModelFactory : ViewModelProvider.Factory {
    private var creators: Map<Class<out ViewModel>, Provider<ViewModel>>? = null

    @Inject
    fun ViewModelFactory(creators: Map<Class<out ViewModel>, Provider<ViewModel>>) {
        this.creators = creators
    }

    @NonNull
    override fun <T : ViewModel> create(@NonNull modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators!![modelClass]
        if (creator == null) {
            // fall back to the first registered subclass of the requested type
            for ((key, value) in creators!!) {
                // When several registered classes extend the requested type, the map's iteration
                // order decides which one wins.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }
}
