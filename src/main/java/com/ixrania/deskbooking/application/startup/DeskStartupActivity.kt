/*
 * A ThirtyInch activity that runs the app's startup flow, acting as the presenter's StartupView
 * and as a DialogueHost that hands out listeners by type. It creates its presenter from the
 * app-wide ServiceModule. It fixes the font scale at 1.0, and during creation it sets up window
 * colours, back handling, the overlay host and a custom tabs service binding. Sign-in links
 * arriving as ACTION_VIEW intents go to the presenter, waiting for its view to attach if needed.
 * Back presses pop tagged overlay screens, and destruction unbinds the service, clears the
 * overlays and disposes subscriptions in that order.
 */
package com.ixrania.deskbooking.application.startup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.window.OnBackInvokedDispatcher
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabsClient
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import customtabs.connection.CustomTabsManager
import customtabs.connection.CustomTabsServiceListener
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.policy.MAMEnrollmentManager
import app.databinding.SettingsBinding2
import app.databinding.VideoBinding
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.BarcodeDetector
import app.booking2.AppComponent
import app.booking2.ServiceModule
import dialogue.DialogueHost
import rx.DisposableHolder
import app.desk.floorplan.DialogListener
import utils.FragmentUtils
import app.place.QrScanListenerHolder
import kotlin.reflect.KClass
import kotlin.reflect.full.cast
import navigation.BackNavigation
import net.grandcentrix.thirtyinch.Removable
import net.grandcentrix.thirtyinch.TiActivity
import net.grandcentrix.thirtyinch.TiPresenter
import rx.DisposableBag
import schedulers.IoScheduler
import app.startup.AndroidStartupPresenter
import app.startup.LoginModule
import app.startup.StartupActionHandler
import app.startup.StartupInitializer
import app.startup.ViewSlideAnimator
import schedulers.MainScheduler
import app.view.StartupView
import app.ui.state.OverlayHost

class DeskStartupActivity : TiActivity<AndroidStartupPresenter, StartupView>(), StartupView, DialogueHost {

    /**
     * This is created lazily on first access. onMAMCreate and onMAMDestroy both work on its
     * listener field, so the bind and the unbind act on the same connection.
     */
    val ssoHandler by lazy { StartupInitializer(this, 0).invoke() as CustomTabsManager }
    private val host = OverlayHost()
    /**
     * This exposes the same OverlayHost instance; the back-press and error handlers pick their
     * branch from the tag it currently shows.
     */
    val screenSwitcher get() = host
    private val loginModule = LoginModule(this)
    val disposables = DisposableBag()

    /**
     * A single object answers lookups for both BookingDialogueCancelListener and
     * BookingDialogueListener in resolve.
     */
    private val dialogInteractions = DialogListener(this, 2)

    /**
     * This wraps the same bag that onMAMDestroy disposes, so anything added through this holder is
     * released with the activity.
     */
    val disposableScope = DisposableHolder(disposables)
    var cameraSource: CameraSource? = null
    var barcodeDetector: BarcodeDetector? = null
    var qrScanListenerHolder: QrScanListenerHolder? = null

    /**
     * The requested type is matched by KClass equality. For example,
     * resolve(BookingDialogueListener::class) returns dialogInteractions, and any type not listed
     * gives null.
     */
    override fun resolve(forType: KClass<*>): Any? = when {
        forType == LoginModule::class -> forType.cast(loginModule)
        forType == BookingDialogueCancelListener::class -> forType.cast(dialogInteractions)
        forType == BookingDialogueListener::class -> forType.cast(dialogInteractions)
        else -> null
    }

    /**
     * The app-wide component is cast to ServiceModule, which throws if it is some other type. Its
     * context and the module itself are passed to the new presenter.
     */
    override fun providePresenter(): AndroidStartupPresenter {
        val serviceModule = AppComponent.getInstance() as ServiceModule
        return AndroidStartupPresenter(serviceModule.context, serviceModule)
    }

    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher = super.getOnBackInvokedDispatcher()

    override fun attachBaseContext(newBase: Context?) {
        // The incoming configuration is copied so the override changes nothing but fontScale.
        val override = Configuration(newBase?.resources?.configuration)
        if (newBase != null) {
            // Any scale other than exactly 1.0 is reset. For example, a system scale of 1.3
            // renders at 1.0, while at 1.0 no override is applied. The override must be in place
            // before resources are first used, which is why it comes before
            // super.attachBaseContext.
            if (newBase.resources != null
                && (newBase.resources.configuration
                    .fontScale > 1.0f || newBase.resources.configuration.fontScale < 1.0f)
            ) {
                override.fontScale = 1.0f
                applyOverrideConfiguration(override)
            }
        }
        super.attachBaseContext(newBase)
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setTheme(2132017863)
        // This asks for dark navigation bar icons, to suit the navigation bar colour set on the
        // next line.
        findViewById<View>(android.R.id.content)!!.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.navigationBarColor = ContextCompat.getColor(this, 2131099767)
        // The BackNavigation registration runs only on API 33 (TIRAMISU) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BackNavigation.register(this)
        }
        // The overlay host draws its screens into the activity's root content view, so it gets
        // that container during creation.
        host.setContainer(findViewById<View>(android.R.id.content) as ViewGroup)
        ViewSlideAnimator.enrollmentManager = MAMComponents.get(MAMEnrollmentManager::class.java)
        // Binds to the Chrome custom tabs service once; a failed bind is released right away
        ssoHandler.run {
            // A non-null listener means a connection is already held, so a second bind is skipped.
            if (listener == null) {
                val connection = CustomTabsServiceListener(this)
                if (CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", connection)) {
                    listener = connection
                } else {
                    context.unbindService(connection)
                }
            }
        }
        // Only an ACTION_VIEW launch that carries a data URI is handled; other intents are
        // ignored.
        val launchIntent = intent
        if (Intent.ACTION_VIEW == launchIntent?.action) launchIntent.data?.let { handleDeepLink(it) }
    }

    /**
     * Links delivered to the already running activity go through the same filter as in
     * onMAMCreate.
     */
    override fun onMAMNewIntent(enrolledIntentData: Intent?) {
        super.onMAMNewIntent(enrolledIntentData)
        if (Intent.ACTION_VIEW == enrolledIntentData?.action) {
            enrolledIntentData.data?.let { handleDeepLink(it) }
        }
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 202, camera permission is checked again and the scanner opens only if
        // it is now granted. The result code is not consulted.
        if (requestCode == 202) {
            val state = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            if (state == PackageManager.PERMISSION_GRANTED) presenter.showQrScanner()
        }
        super.onMAMActivityResult(requestCode, resultCode, data)
    }

    /**
     * Tags are checked in this order and the first match wins; the system back runs only when none
     * of the four is showing. Three of the branches also reset the status bar colour before
     * popping their screen.
     */
    override fun onBackPressed() {
        when {

            host.hasTag("binding_server_selection_help") ->
                presenter.popHelp()

            host.hasTag("binding_magic_link") -> {
                setStatusBarColor(ResourcesCompat.getColor(resources, 2131100688, theme))
                presenter.popMagicLink()
            }

            host.hasTag("binding_email_sent_confirmation") -> {
                setStatusBarColor(ResourcesCompat.getColor(resources, 2131100688, theme))
                presenter.backToMagicLink()
            }

            host.hasTag("binding_enable_camera_from_settings") -> {
                setStatusBarColor(ResourcesCompat.getColor(resources, android.R.color.white, theme))
                presenter.popCameraSettings()
            }

            else -> super.onBackPressed()
        }
    }

    /**
     * When the view is attached, the link goes straight to the presenter. When the view is
     * detached or only initialized, an observer waits for the next VIEW_ATTACHED, handles the link
     * and removes itself, so it fires once. In any other presenter state the link is dropped.
     */
    fun handleDeepLink(uri: Uri) {
        if (presenter.state == TiPresenter.State.VIEW_ATTACHED) {
            presenter.handleSsoUri(uri)
        } else if (presenter.state == TiPresenter.State.VIEW_DETACHED
            || presenter.state == TiPresenter.State.INITIALIZED
        ) {
            // Handle the link once the view gets attached
            lateinit var callbackRef: Removable
            // lateinit is needed here because the lambda removes the very Removable that this call
            // returns.
            callbackRef = presenter.addLifecycleObserver { state, _ ->
                if (state == TiPresenter.State.VIEW_ATTACHED) {
                    presenter.handleSsoUri(uri)
                    callbackRef.remove()
                }
            }
        }
    }

    override fun onMAMResume() {
        super.onMAMResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // For request 438, the torch is enabled only when the first result is granted. A
            // denied permission, or an empty result from a cancelled request, disables it.
            438 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.enableTorch()
            } else {
                presenter.disableTorch()
            }
        }
    }

    override fun onMAMDestroy() {
        // Playback is stopped only when the progress overlay is showing and its binding is a
        // VideoBinding; the safe cast skips any other binding.
        if (host.hasTag("binding_animation_progress")) {
            (host.currentBinding as? VideoBinding)?.videoView?.run {
                if (isPlaying) stopPlayback()
            }
        }
        // The listener is cleared before unbinding, so a later pass finds null and does not unbind
        // again. This mirrors the bind in onMAMCreate.
        ssoHandler.run {
            val connection = listener
            listener = null
            if (connection != null) context.unbindService(connection)
        }
        // Overlays and subscriptions are released before super.onMAMDestroy.
        host.clear()
        disposables.dispose()
        super.onMAMDestroy()
    }

    /**
     * An empty tag falls back to error_message_dialog. If a fragment with the resulting tag is
     * already found, the method returns without adding a second dialog.
     */
    fun showErrorDialog(title: String,message: String,tag: String) {
        supportFragmentManager.findFragmentByTag(tag.ifEmpty { "error_message_dialog" })
            ?.let { return }
        FragmentUtils.showAlertDialog(
            supportFragmentManager, title, message, "",
            getString(android.R.string.ok), tag.ifEmpty { "error_message_dialog" }, null
        )
    }

    /**
     * The window draws the system bar background itself and drops translucency, so the given
     * colour is actually shown.
     */
    fun setStatusBarColor(@ColorInt rgbColor: Int) {
        run {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = rgbColor
        }
    }

    /**
     * FLAG_SECURE is set when the event text contains either of two string resources and is
     * cleared for any other event. Each call therefore decides the final state on its own.
     */
    fun updateSecureFlag(event: String) {
        when {
            event.contains(getString(2131952760)) ||
            event.contains(getString(2131952761)) ->
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )

            else -> window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * The start screen's error dialogue, titled as its other error dialogues are; where the code
     * names no text for an error (an unreachable server, a refused link), it asks to try again, as
     * a failed sign-in does.
     */
    fun showError(message: String) =
        showErrorDialog(getString(R.string.default_error_message), message.ifBlank { getString(R.string.try_again) }, "")

    override fun openNextActivity() {
        // A stored session goes on to the main screen (through Intune's Microsoft sign-in where the
        // company enables it); otherwise the server's system information picks the sign-in.
        if (presenter.interactor.hasSession()) {
            // blockingFirst holds the calling thread until the session observable emits, and
            // throws if the observable completes without emitting.
            StartupActionHandler(presenter, 1).accept(presenter.interactor.sessionObservable().blockingFirst())
        } else {
            // If no system information is available, nothing happens.
            presenter.interactor.systemInfo?.let { StartupActionHandler(presenter, 15).accept(it) }
        }
    }

    /**
     * The startup activity finishes after launching MainActivity with a fade, so back from the
     * main screen does not return here.
     */
    fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finishAfterTransition()
    }

    /**
     * A fixed tag stops a second mismatch dialog from being added while one is found.
     */
    fun showDeviceMismatchDialog(title: String, message: String) {
        supportFragmentManager.findFragmentByTag("error_device_mismatch")
            ?.let { return }
        val getString = getString(android.R.string.ok)
        FragmentUtils.showAlertDialog(
            supportFragmentManager, title, message, "",
            getString, "error_device_mismatch", null
        )
    }

    /**
     * This acts only when the server-selection overlay is showing with a SettingsBinding2. It sets
     * the error text and replaces the end icon with a custom drawable.
     */
    fun showServerSelectionError(message: String) {
        if (host.hasTag("binding_server_selection")) {
            (host.currentBinding as? SettingsBinding2)?.inputLayout?.run {
                error = message
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                endIconDrawable =
                    ContextCompat.getDrawable(this@DeskStartupActivity, 2131231044)
            }
        }
    }

    fun subscribeToSession() {
        presenter.run {
            // Nothing subscribes once the presenter's holder is disposed. singleOrError fails
            // unless the source gives exactly one item. Work runs on the IO scheduler and results
            // arrive on the main one, with updateState receiving either the value or the error.
            if (!disposableHolder.isDisposed()) {
                disposableHolder
                    .add(remoteObservable.singleOrError()
                        .subscribeOn(IoScheduler.scheduler)
                        .observeOn(MainScheduler.get())
                        .subscribe(::updateState, ::updateState)
                    )
            }
        }
    }
}
