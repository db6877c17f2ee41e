package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Implementation of [ViewModelProvider.Factory] that handles multiple initializers
 * in order to construct a factory to create multiple and varying
 * ViewModel types
 */
class ViewModelFactory(vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {
    /**
     * Matching needs the exact class, so subclasses do not match. Throws IllegalArgumentException
     * when nothing yields a ViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // Every initializer registered for the class is run; the last one wins.
        for (initializer in initializers) {
            if (initializer.modelClass == modelClass) {
                val created = initializer.initializer.invoke(extras)
                // A non-ViewModel result clears any earlier match.
                viewModel = if (created is ViewModel) created else null
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
        // The instance comes from an initializer registered for modelClass.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
