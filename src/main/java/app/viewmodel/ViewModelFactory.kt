/*
 * Creates a view model by running every initializer whose clazz equals the requested class and
 * keeping the last result. If nothing matches, or that last result isn't a T_2, it throws
 * IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.T_2
import androidx.lifecycle.W_2

class ViewModelFactory(
    vararg val initializers: ViewModelInitializer,
) : W_2 {
    override fun c(
        modelClass: Class<*>,
        extras: MutableCreationExtras,
    ): T_2 {
        // The last initializer registered for the class decides the result.
        var viewModel: T_2? = null
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? T_2
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
    }
}
