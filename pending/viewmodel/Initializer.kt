package viewmodel

import androidx.lifecycle.ViewModel
import functions.Function1

/**
 * Provides a simple initializer mechanism to tie a class type to a creation lambda
 */
class Initializer<T: ViewModel>(
    /**
     * Class information pertaining to the subclass of [ViewModel]
     */
    val modelClass: Class<T>,

    /**
     * Lambda expression used to initialize a new instance of the specified [modelClass]
     */
    val initializer: Function1<CreationExtras, T>
)
