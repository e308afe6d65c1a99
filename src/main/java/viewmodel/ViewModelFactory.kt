package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking2.Injector

/**
 * Makes a screen's view models: one whose constructor takes the app's dependencies gets them,
 * any other is made by its no-argument constructor.
 */
class ViewModelFactory(private val dependencies: Injector) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val withDependencies = modelClass.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(Injector::class.java)) }
        return modelClass.cast(withDependencies?.newInstance(dependencies) ?: modelClass.getDeclaredConstructor().newInstance())!!
    }
}
