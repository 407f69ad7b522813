/*
 * Returns a view model from the store under a key. A stored instance of the requested class is
 * reused, after the factory's requery hook runs if it has one; otherwise a new one is created
 * through the factory with the key added to the creation extras, and then it is stored.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass
import keys.ViewModelKeys

class ViewModelResolver(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras,
) {
    fun <T : ViewModel> resolveViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.defaultKey(modelClass)
    ): T {
        val existing = store[key]
        // A value of a different class stored under the same key is not reused; store.put replaces
        // it with the new instance.
        if (modelClass.isInstance(existing)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(existing!!)
            }
            @Suppress("UNCHECKED_CAST")
            return existing as T
        }
        val newExtras = MutableCreationExtras(extras).apply {
            set(ViewModelKeys.ViewModelKey, key)
        }
        val vm = ViewModelCreator.create(factory, modelClass, newExtras)
        store.put(key, vm)
        return vm
    }
}
