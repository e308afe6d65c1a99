/*
 * Provides do-nothing defaults for several callback interfaces, a view-model factory and a
 * datastore corruption handler, and keeps a single instance that is created lazily.
 */
package app.security

import android.content.pm.SigningInfo
import androidx.core.widget.NestedScrollView
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.AuthInfo
import app.viewmodel.BasicViewModel
import view.accessibility.InitCallbacks

open class PackageSignatureVerifier : androidx.datastore.core.a_2, ViewModelProvider.Factory, androidx.credentials.h_2, InitCallbacks, AuthInfo {

    override fun attachScrollView(view: NestedScrollView) {}

    /**
     * True only when this instance is a SoldeRixAllState.
     */
    open fun isSpecialized(): Boolean = this is SoldeRixAllState

    /**
     * Draws one line to (value, 0) on the given path; pivot and extra do not affect it.
     */
    open fun applyTransform(value: Float, pivot: Float, extra: Float, handler: com.google.android.material.shape.ShapePath) {
        handler.lineTo(value, 0f)
    }

    open fun reset() {}

    open fun setActive(active: Boolean) {}

    open fun setEnabledState(enable: Boolean) {}

    open fun release() {}

    /**
     * Every request gets a new BasicViewModel cast to T, whatever modelClass is.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BasicViewModel() as T
    }


    /**
     * Rethrows the same exception, so it never returns a value.
     */
    override fun b(exception: CorruptionException): Any {
        throw exception
    }

    companion object {
        private var instance: PackageSignatureVerifier? = null

        /**
         * Returns null until first called with true; after that the same instance comes back for
         * either flag.
         */
        fun getInstance(enableSecretLogging: Boolean): PackageSignatureVerifier? {
            if (instance == null && enableSecretLogging) {
                instance = PackageSignatureVerifier()
            }
            return instance
        }
    }

    constructor()

    /**
     * require throws IllegalArgumentException with the given message when packageName is empty.
     */
    constructor(packageName: String, signingInfo: SigningInfo) {
        require(packageName.isNotEmpty()) {
            "packageName must not be empty"
        }
    }
}
