/*
 * Prepares the Intune-managed application process at start. It installs the service module and the
 * Rx error handler, sets up the date-time library, environment and encrypted cookie jar, and
 * copies the legacy plain preferences into the encrypted store before clearing them. It then
 * registers Intune offline support, enrollment callbacks and the enrollment notification receiver.
 * After that come further libraries, analytics lifecycle callbacks, App Center, Pendo and an
 * uncaught-exception filter. Order matters: both initEnvironment and the migration read the
 * session through AppComponent.getService(), so the service module must be installed first.
 */
package com.ixrania.condeco.application

import analytics.AnalyticsLifecycleCallbacks
import analytics.ErrorHandlerFactory
import android.content.SharedPreferences
import auth.AuthenticationCallback
import com.ixrania.condeco.remote.okhttp3.EncryptedCookieJar
import com.jakewharton.threetenabp.AndroidThreeTen
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.intune.mam.client.app.MAMApplication
import com.microsoft.intune.mam.client.app.offline.j_2
import com.microsoft.intune.mam.client.app.w_2
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry
import com.microsoft.intune.mam.policy.MAMEnrollmentManager
import com.microsoft.intune.mam.policy.notification.MAMNotificationType
import app.booking2.AppComponent
import app.booking2.DefaultErrorConsumer
import core.EnrollmentResultReceiver
import app.booking2.ServiceModule
import environment.EnvironmentBuilder
import environment.EnvironmentManager
import app.handlers.ExceptionFilter
import app.support.CookieJarHolder
import offline.OfflineContext
import sdk.pendo.io.Pendo
import app.prefs.AppPreferences
import startup.LibraryInitializer

class ReleaseApplication : MAMApplication() {

    override fun onMAMCreate() {
        super.onMAMCreate()

        // getAndSet replaces any service held before. Every later call to
        // AppComponent.getService() that is cast to ServiceModule depends on this running first.
        AppComponent.serviceReference.getAndSet(ServiceModule(applicationContext))
        // Errors that RxJava cannot deliver to any subscriber go to DefaultErrorConsumer.DEFAULT
        // instead.
        RxJavaPlugins.setErrorHandler(DefaultErrorConsumer.DEFAULT)

        // Runs before the migration and rethrows on failure, so a broken environment stops
        // onMAMCreate at this point.
        initEnvironment()
        // Legacy preferences migration code
        val preferencesName = "${this.packageName}_preferences"
        // The default preferences file is named after the package plus "_preferences". Every entry
        // in it is copied below.
        val oldPreferences: SharedPreferences = getSharedPreferences(preferencesName, MODE_PRIVATE)

        // blockingGet waits on the calling thread for the session. singleOrError fails if the
        // observable emits no item or more than one.
        val preferences =
            ((AppComponent.getService() as ServiceModule).sessionObservable()
                .singleOrError().blockingGet() as AppPreferences).encryptedPrefs

        val editor = preferences.edit()

        // migrate preferences
        for ((key, value) in oldPreferences.all) {
            // Each value keeps its type, and a set is stored as strings via toString. Any other
            // type throws before apply, so nothing is written and the old file is not cleared.
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
                else -> error("unsupported type for shared preferences migration")
            }
        }
        // apply preferences changes
        editor.apply()

        // clear old preferences
        oldPreferences.edit().clear().apply()

        // Initialize Intune MAM offline support
        j_2.c = OfflineContext(applicationContext)

        // Register intune enrollment callbacks
        w_2.d(MAMEnrollmentManager::class.java)
            ?.apply {
                // Set enrollment callbacks
                registerAuthenticationCallback(
                    AuthenticationCallback(applicationContext)
                )
            }

        w_2.d(MAMNotificationReceiverRegistry::class.java)
            ?.apply {
                /*
                    Register enrollment result notification receiver to receive
                    the enrollment result notification status update.
                     */
                registerReceiver(
                    EnrollmentResultReceiver(),
                    MAMNotificationType.MAM_ENROLLMENT_RESULT
                )
            }

        LibraryInitializer.init(this)

        registerActivityLifecycleCallbacks(AnalyticsLifecycleCallbacks.callbacks)

        // App Center is started only when it is not configured yet. Both the check and the start
        // hold App Center's lock.
        val configured = AppCenter.getInstance().let { starter ->
            synchronized(starter) { AppCenter.isConfigured() }
        }
        if (!configured) {
            AppCenter.getInstance().let { starter ->
                synchronized(starter) {
                    AppCenter.start(
                        this@ReleaseApplication,
                        Analytics::class.java, Crashes::class.java,
                    )
                }
            }
        }

        Pendo.setup(
            this,
            "YOUR_PENDO_APP_KEY",
            Pendo.PendoOptions(),
            null
        )

        // The previous default handler is wrapped by ExceptionFilter. If none was set, null is
        // installed and no default handler remains.
        val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            defaultExceptionHandler?.let {
                ExceptionFilter(
                    it
                )
            }
        )
    }

    /**
     * Sets up time zones, the environment manager, the logging and analytics flags and the cookie
     * jar. If a server URL is saved, it then switches the environment to it. Any exception is
     * logged and rethrown, so start-up fails rather than running half-configured.
     */
    private fun initEnvironment() {
        try {
            AndroidThreeTen.init(this)
            EnvironmentManager.getInstance().initialize()
            ErrorHandlerFactory.loggingEnabled.set(true)
            ErrorHandlerFactory.analyticsEnabled.set(true)

            CookieJarHolder.reference.getAndSet(EncryptedCookieJar(this))
            val session = (AppComponent.getService() as ServiceModule).sessionObservable()
                .singleOrError().blockingGet() as AppPreferences
            if (!session.serverUrl.isBlank()) {
                val environmentManager = EnvironmentManager.getInstance()
                // Calls switch with the builder as receiver. For example, a saved URL leads to
                // switch(that URL) on a builder over the shared EnvironmentManager, while a blank
                // URL leaves the environment as initialize() set it.
                val switchServer: EnvironmentBuilder.() -> Unit = { switch(session.serverUrl) }
                switchServer(EnvironmentBuilder(environmentManager))
            }
        } catch (thrown: Exception) {
            ErrorHandlerFactory.logError("ReleaseApplication", "Failed to create environment", thrown)
            throw thrown
        }
    }
}
