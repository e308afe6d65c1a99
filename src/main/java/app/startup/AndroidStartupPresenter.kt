/*
 * Runs the startup screens as a stack of screen states (viewStateStack), and renderViewState draws
 * whichever state it is given. Network and storage work runs as Rx chains, each kept in its own
 * DisposableHolder. On the first attach, with an empty stack, attachView shows the splash and runs
 * the root checks. It then reads a managed server address and, after one second, either loads the
 * configuration for a stored server or pushes the server-entry screen. Server connect, SSO
 * redirect, magic-link and QR flows follow the same pattern: push a progress state, do the work on
 * the io scheduler, then on the main thread pop or replace states and call loadConfiguration,
 * which asks the view to open the next activity.
 */
package app.startup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.RestrictionsManager
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import app.arguments.DispatchingClickListener
import app.arguments.DispatchingEditorActionListener
import app.booking2.ServiceModule
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonRowBinding
import app.databinding.ContentFooterBaseBinding
import app.databinding.DialogTwoButtonBinding
import app.databinding.LoginFormBinding
import app.databinding.ProgressOnlyBinding
import app.databinding.SettingsBinding2
import app.databinding.SurfaceBinding
import app.databinding.SurfaceBindingBase
import app.databinding.VideoBinding
import app.databinding.WebLoadingBinding
import app.interactor.StartupInteractor
import app.logging.AppLogger
import app.navigation.Router
import app.place.QrScanListenerHolder
import app.presenter.BaseAndroidStartupPresenter
import rx.DisposableHolder
import app.session.SessionManager
import app.text.ServerTextWatcher
import app.view.StartupView
import app.ui.state.ScreenMarker as ViewState
import com.bumptech.glide.c_2
import com.ixrania.condeco.R
import com.ixrania.condeco.databinding.ViewProgressBinding
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.InvalidUriException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.deskbooking.application.main.EmailTextWatcher
import com.ixrania.deskbooking.application.qrscanner.CameraSurfaceCallback
import com.ixrania.deskbooking.application.qrscanner.QrDetectionProcessor
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import utils.FragmentUtils
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import environment.EnvironmentManager
import net.grandcentrix.thirtyinch.TiActivity

/**
 * Keeps the startup screen stack and the requests behind it. context supplies strings, system
 * services and the network check. injectorProvider builds the interactor, the repositories and the
 * session sources, each on first use.
 */
class AndroidStartupPresenter(
    val context: Context,
    injectorProvider: ServiceModule,
) : BaseAndroidStartupPresenter<StartupView>(1) {

    /**
     * Every server, sign-in and configuration call in this class goes through this one interactor.
     */
    val interactor: StartupInteractor by lazy { StartupInteractor(injectorProvider) }
    /**
     * Each holder tracks one in-flight subscription. Callers check isRunning first, so a second
     * tap or a re-attach does not start a duplicate request.
     */
    val loginRequest by lazy { DisposableHolder() }
    val ssoRequest by lazy { DisposableHolder() }
    /**
     * Shared by connectToServer, the OIDC token exchange in handleSsoUri and the norteVexId link.
     * Only handleSsoUri's exchange checks isRunning before setting it.
     */
    val configRequest by lazy { DisposableHolder() }
    /**
     * Holds the subscription started for a "key" link in handleSsoUri. It is set without a running
     * check.
     */
    private val checkRequest by lazy { DisposableHolder() }
    val magicLinkRequest by lazy { DisposableHolder() }
    val intuneRequest by lazy { DisposableHolder() }
    /**
     * Guards loadConfiguration: while its chain runs, further calls return at once.
     */
    private val backRequest by lazy { DisposableHolder() }
    /**
     * Guards checkMagicLink, so only one stored-server read from that method is in flight.
     */
    val torchRequest by lazy { DisposableHolder() }
    /**
     * The stored server address stream, created once from the interactor. Callers that use
     * singleOrError fail when it emits no item or more than one; attachView and the link branches
     * of handleSsoUri handle every item it emits.
     */
    val observable: Observable<String> by lazy { interactor.observeServer() }
    /**
     * Used here only to open the norteVexId link from handleSsoUri.
     */
    private val router: Router by lazy { Router(context) }
    val qrScanRequest by lazy { DisposableHolder() }
    val sessionRequest by lazy { DisposableHolder() }
    val tokenRequest by lazy { DisposableHolder() }
    val clearRequest by lazy { DisposableHolder() }
    val signOutRequest by lazy { DisposableHolder() }
    /**
     * Declared with "= lazy" rather than "by lazy", so this property and logoutRequest are the
     * Lazy wrappers themselves. The holder exists only once .value is read, and
     * migrationDisposable and prefsDisposable hand out these wrappers.
     */
    val openMainRequest = lazy { DisposableHolder() }
    val logoutRequest = lazy { DisposableHolder() }
    /** The request started with the SSO code of a redirect, cleared once it is handled. */
    val helpLazy = lazy { DisposableHolder() }

    /**
     * Reading this builds the SessionManager on the first call; later calls return the same
     * instance.
     */
    fun sessionManager() = loginRepository
    /** The magic-link send that ends in the progress animation (StartupStepHandler kinds 2 and 3). */
    val progressDisposable get() = magicLinkRequest
    /** The stored-server check that ServerPrefsHandler feeds (StartupStepHandler kind 1). */
    val prefsDisposable get() = logoutRequest
    /** The migration check started for a stored session; StartupStateAction 0 clears it. */
    val migrationDisposable get() = openMainRequest

    /** Signs in with a user name and password (forms sign-in). */
    val loginRepository by lazy { SessionManager(injectorProvider) }

    /** The local stores that a server change and sign-out clear (StartupActionHandler kind 1 and else). */
    val teamRepository by lazy { injectorProvider.createSettingsRepository() }
    val bookingRepository by lazy { injectorProvider.createRoomRepository() }
    /**
     * Not a second repository: this and roomRepository both return the bookingRepository instance.
     */
    val roomBookingRepository get() = bookingRepository
    val locationRepository by lazy { injectorProvider.createLocationRepository() }
    val roomRepository get() = bookingRepository
    val floorRepository by lazy { injectorProvider.createFloorRepository() }
    val countryRepository by lazy { injectorProvider.createAccountRepository() }
    val regionRepository by lazy { injectorProvider.createGroupRepository() }
    val wsTypeRepository by lazy { injectorProvider.createSearchRepository() }
    /** Refreshes the current user after a server change. */
    val userRepository by lazy { injectorProvider.createPreferencesStore() }
    /**
     * Screen history. The top entry is the screen meant to be on show. The back-style methods
     * below pop only when the top has the expected type, so a pop never removes a different
     * screen.
     */
    val viewStateStack by lazy { Stack<ViewState>() }

    /** The stored session; read again after a storage error. */
    val remoteObservable: Observable<Any> by lazy { injectorProvider.sessionObservable() }

    /** The stored preferences, read when subscribed (the migration check maps them). */
    private val storedPreferences: Observable<Any> = Observable.fromCallable { injectorProvider.session }
    /**
     * Returns the same cold Observable each time; each subscription runs the callable again and
     * reads injectorProvider.session afresh.
     */
    fun preferencesObservable(): Observable<Any> = storedPreferences

    /**
     * Called with the session read again, or the error reading it: either way the screen on top
     * is shown again.
     */
    fun updateState(result: Any) {
        // The result is not looked at. An empty stack draws nothing. Most render branches return
        // early when their binding tag is already on screen, so this mainly matters after the
        // screen was replaced.
        if (viewStateStack.isNotEmpty()) {
            renderViewState(viewStateStack.peek())
        }
    }

    /**
     * Appends one resource string per known exception type, with a space before it; the first
     * matching type wins. Any other throwable returns message unchanged. Example: ("",
     * InvalidUriException) gives a space plus that string, while ("", a timeout) gives "" and
     * showError receives empty text.
     */
    fun getErrorMessage(throwable: Throwable, message: String): String {
        var errorMessage = message
        if (throwable is ServerErrorException) {
            errorMessage = errorMessage + " " + context.getString(2131952003, throwable.message)
        } else if (throwable is InvalidServerResponseException) {
            errorMessage = errorMessage + " " + context.getString(2131951964)
        } else if (throwable is InvalidUriException) {
            errorMessage = errorMessage + " " + context.getString(2131951966)
        }
        return errorMessage
    }

    /**
     * The new scanner state is built with both flags true. In renderViewState that hides the flash
     * and manual-entry buttons and builds the detector and camera. Example: a stack of [MagicLink,
     * Scanner, EnableCameraSetting] becomes [MagicLink, QRScanner]: the settings screen is dropped
     * first, then the scanner state it had covered.
     */
    fun showQrScanner() {
        val qrScannerViewState = QRScannerViewState(context.getString(2131952458), true, true)

        val cameraSetting =
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is EnableCameraSettingViewState) {
                viewStateStack.peek()
            } else {
                null
            }
        if (cameraSetting != null) {
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is EnableCameraSettingViewState) {
                viewStateStack.pop()
            }
        }
        val currentScanner =
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is ScannerViewState) {
                viewStateStack.peek()
            } else {
                null
            }
        if (currentScanner != null) {
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is ScannerViewState) {
                viewStateStack.pop()
            }
        }

        // The new state is pushed after both pops, so at most one scanner-type entry sits on top.
        viewStateStack.push(qrScannerViewState)
        renderViewState(viewStateStack.peek())
    }

    /**
     * Finds the last ScannerViewState anywhere in the stack, not just on top. With none,
     * indexOfLast gives -1, getOrNull(-1) gives null, and nothing changes.
     */
    fun disableTorch() {
        val index = viewStateStack.indexOfLast { it is ScannerViewState }
        val currentScannerViewState = viewStateStack.getOrNull(index) as? ScannerViewState
        if (currentScannerViewState != null) {
            val newScannerViewState = currentScannerViewState.copy(
                isTorchEnabled = false,
                isTorchDisabled = true
            )
            // Replaced in place, so the entry keeps its position and everything above it stays.
            viewStateStack[index] = newScannerViewState
            // Only the top is drawn. When the scanner state is on top, its isTorchDisabled=true
            // makes renderViewState swap it for the camera-settings screen.
            renderViewState(viewStateStack.peek())
        }
    }

    /**
     * isTorchDisabled is kept as it was. When the scanner is on top and not disabled, rendering it
     * with isTorchEnabled=true leads to showQrScanner.
     */
    fun enableTorch() {
        val index = viewStateStack.indexOfLast { it is ScannerViewState }
        val currentScannerViewState = viewStateStack.getOrNull(index) as? ScannerViewState
        if (currentScannerViewState != null) {
            val newScannerViewState = currentScannerViewState.copy(
                isTorchEnabled = true
            )
            // Same in-place replacement as disableTorch; the rest of the stack is untouched.
            viewStateStack[index] = newScannerViewState
            renderViewState(viewStateStack.peek())
        }
    }

    /**
     * Back from the camera-settings screen. If the top is something else, nothing is popped and
     * the current top is just drawn again.
     */
    fun popCameraSettings() {
        if (viewStateStack.isNotEmpty() && viewStateStack.peek() is EnableCameraSettingViewState) {
            viewStateStack.pop()
        }

        if (viewStateStack.isNotEmpty()) {
            renderViewState(viewStateStack.peek())
        }
    }

    /**
     * Back from the email-entry screen, popping it only when it is on top, then drawing whatever
     * lies beneath.
     */
    fun popMagicLink() {
        if (viewStateStack.isNotEmpty() && viewStateStack.peek() is MagicLinkViewState) {
            viewStateStack.pop()
        }

        if (viewStateStack.isNotEmpty()) {
            renderViewState(viewStateStack.peek())
        }
    }

    /**
     * Back from the QR scanner. The camera and detector objects on the activity are not touched
     * here.
     */
    fun popQrScanner() {
        if (viewStateStack.isNotEmpty() && viewStateStack.peek() is QRScannerViewState) {
            viewStateStack.pop()
        }

        if (viewStateStack.isNotEmpty()) {
            renderViewState(viewStateStack.peek())
        }
    }

    /**
     * Back from the server help screen, then the screen below it is drawn.
     */
    fun popHelp() {
        if (viewStateStack.isNotEmpty() && viewStateStack.peek() is HelpViewState) {
            viewStateStack.pop()
        }

        if (viewStateStack.isNotEmpty()) {
            renderViewState(viewStateStack.peek())
        }
    }

    /**
     * Returns from a scanner opened on the email-sent screen to email entry, carrying the
     * confirmed address back into the field.
     */
    fun backToMagicLink() {
        val currentScanner =
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is ScannerViewState) {
                viewStateStack.peek()
            } else {
                null
            }
        if (currentScanner != null) {
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is ScannerViewState) {
                viewStateStack.pop()
            }
        }
        // The confirmation is popped, not just read, so the email-entry state below it becomes the
        // top.
        val confirmation =
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is EmailSentConfirmationViewState) {
                viewStateStack.pop() as EmailSentConfirmationViewState
            } else {
                null
            }
        // With no confirmation state on the stack, the email field is rendered empty.
        val email = confirmation?.email ?: ""

        // A new MagicLinkViewState is rendered but not stored, so the stack entry keeps its older
        // email. If the email screen's binding is already shown, its render branch returns without
        // setting the text.
        if (viewStateStack.isNotEmpty()) {
            if (viewStateStack.peek() is MagicLinkViewState) {
                val magicLinkViewState = viewStateStack.peek() as MagicLinkViewState
                renderViewState(MagicLinkViewState(email, magicLinkViewState.isValidEmail))
            }
        }
    }

    /**
     * Example: [Server, MagicLink, ProgressAnimation] becomes [Server, MagicLink,
     * EmailSentConfirmation(email)]. On a resend from the confirmation screen, the old
     * confirmation under the animation is replaced rather than stacked.
     */
    fun showEmailSent(email: String) {
        if (viewStateStack.isNotEmpty() && viewStateStack.peek() is ProgressAnimationViewState) {
            viewStateStack.pop()
        }

        // At most one confirmation stays on top; an existing one is dropped before the new push.
        val currentConfirmation =
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is EmailSentConfirmationViewState) {
                viewStateStack.peek()
            } else {
                null
            }
        if (currentConfirmation != null) {
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is EmailSentConfirmationViewState) {
                viewStateStack.pop()
            }
        }

        viewStateStack.push(EmailSentConfirmationViewState(email = email))
        renderViewState(viewStateStack.peek())
    }

    /**
     * Drops the progress screen that was shown while the sign-in address was fetched.
     */
    fun showWebView(authUri: Uri) {
        if (viewStateStack.isNotEmpty() && viewStateStack.peek() is ProgressViewState) {
            viewStateStack.pop()
        }

        // The SSO state is pushed only when something is left on the stack; on an empty stack
        // nothing is shown.
        if (viewStateStack.isNotEmpty()) {
            viewStateStack.push(SsoViewState(authUri)).also { renderViewState(it) }
        }
    }

    /**
     * Called when sending the magic link fails. It takes the sending animation off the stack and
     * shows email entry again.
     */
    fun onMagicLinkSent(email: String) {
        if (viewStateStack.isNotEmpty() && viewStateStack.peek() is ProgressAnimationViewState) {
            viewStateStack.pop()
        }

        val currentMagicLinkViewState =
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is MagicLinkViewState) {
                viewStateStack.peek()
            } else {
                null
            }
        // isValidEmail=false makes the email screen show its scan-QR button and "or" label. The
        // failed address is put back in the field only when that screen is not already displayed.
        if (currentMagicLinkViewState != null) {
            renderViewState(MagicLinkViewState(email, isValidEmail = false))
        }
        // Draws the top once more, which for email entry is skipped when its binding is already on
        // screen.
        renderViewState(viewStateStack.peek())
    }

    /**
     * Draws one state on the attached DeskStartupActivity and does nothing without a view. Most
     * branches inflate only when their binding tag is absent, so redrawing the screen already
     * shown is a no-op. Progress, animation and scanner states instead update the shown binding.
     * Types not listed fall through to the empty else.
     */
    fun renderViewState(viewState: ViewState) {
        val startupView = view ?: return
        when (viewState) {
            is ServerViewState -> {
                var url = viewState.serverUri
                val isManaged = viewState.isManaged
                val activity = startupView as DeskStartupActivity
                // The whole server-entry setup, including listeners and the prefilled address,
                // runs only when this screen is not already shown.
                if (!activity.screenSwitcher.hasTag("binding_server_selection")) {
                    activity.setStatusBarColor(
                        ResourcesCompat.getColor(activity.resources, 2131100688, activity.theme)
                    )
                    activity.findViewById<View>(android.R.id.content)!!.systemUiVisibility = 16
                    activity.window.navigationBarColor = ContextCompat.getColor(activity, 2131100688)
                    val binding = DataBindingUtil.inflate<SettingsBinding2>(LayoutInflater.from(activity), R.layout.view_desk_server, null, false)
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    val connectButton = binding.retryButton
                    connectButton.setOnClickListener(ServerEditorClickListener(binding, activity, 0))
                    val helpLink = binding.valueText
                    helpLink.setOnClickListener(ServerEditorClickListener(binding, activity, 1))
                    val serverInputLayout = binding.inputLayout
                    // A managed address, taken from device restrictions in attachView, is shown in
                    // a disabled field with end-icon mode 0 instead of 2. The subtitle also
                    // switches to the managed text.
                    serverInputLayout.isEnabled = !isManaged
                    serverInputLayout.endIconMode = if (isManaged) 0 else 2
                    binding.titleText.text = activity.getString(2131952071, "")
                    binding.subtitleText.text = activity.getString(if (isManaged) 2131952086 else 2131952094)
                    val helpText = SpannableString(activity.getString(2131952072))
                    helpText.setSpan(UnderlineSpan(), 0, helpText.length, 34)
                    helpLink.text = helpText
                    // A mutable Int box, so KeyboardVisibilityListener can keep a value across
                    // layout passes. It starts at -1.
                    val previousHeight = Ref.IntRef()
                    previousHeight.element = -1
                    val root = binding.root
                    root.viewTreeObserver.addOnGlobalLayoutListener(
                        KeyboardVisibilityListener(previousHeight, binding, activity)
                    )
                    // The editor action and ServerTextWatcher are attached before the address is
                    // set below, so the watcher also sees that setText.
                    val editText = serverInputLayout.editText
                    if (editText != null) {
                        editText.setOnEditorActionListener(DispatchingEditorActionListener(activity, 2))
                        editText.addTextChangedListener(ServerTextWatcher(binding, 1))
                        editText.hint = activity.getString(2131951838)
                    }
                    val serverEditText = serverInputLayout.editText
                    // Evaluated before the stored address is placed in the field at the setText
                    // further down.
                    connectButton.isEnabled = !serverEditText?.text.toString().isBlank()
                    if (!url.isBlank()) {
                        // Splits an optional http(s):// prefix off the stored address
                        val regex = Regex("^\\s*http(s?)://")
                        val result = regex.find(url)
                        if (result != null) {
                            binding.toggleSwitch.isChecked =
                                result.groupValues.last().compareTo("s", ignoreCase = true) == 0
                            url = regex.replaceFirst(url, "")
                        }
                    }
                    // The field gets the address without its scheme; the switch alone carries http
                    // versus https.
                    serverInputLayout.editText?.setText(url)
                    activity.screenSwitcher.showContent(binding, "binding_server_selection", null)
                    // Dark status-bar icons on the light bar.
                    WindowCompat.getInsetsController(activity.window, root).isAppearanceLightStatusBars = true
                }
            }

            is SsoViewState -> {
                val authUri = viewState.ssoUri
                val activity = startupView as DeskStartupActivity
                // A new WebView is built only when the web overlay is not already shown, so repeat
                // renders don't reload the sign-in page.
                if (!activity.screenSwitcher.hasTag("web_view")) {
                    val binding = DataBindingUtil.inflate<WebLoadingBinding>(LayoutInflater.from(activity), R.layout.webview_overlay, null, false)
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    val webView = binding.webView
                    // JavaScript is enabled before loading the SSO address, and page events go to
                    // StartupWebViewClient.
                    webView.settings.javaScriptEnabled = true
                    webView.loadUrl(authUri.toString())
                    webView.webViewClient = StartupWebViewClient(activity, binding, 0)
                    activity.screenSwitcher.showContent(binding, "web_view", null)
                }
            }
            is ProgressViewState -> {
                val message = viewState.message
                val activity = startupView as DeskStartupActivity
                val screenSwitcher = activity.screenSwitcher
                // While progress is already on screen, only the message text changes. Here a blank
                // message is written as it is, whereas a fresh inflate shows null for a blank
                // message.
                if (screenSwitcher.hasTag("binding_progress")) {
                    val binding = screenSwitcher.currentBinding as? ViewProgressBinding
                    if (binding != null) {
                        binding.progressMessage.text = message
                    }
                } else {
                    activity.setStatusBarColor(
                        ResourcesCompat.getColor(activity.resources, 2131100688, activity.theme)
                    )
                    val binding = ViewProgressBinding.inflate(LayoutInflater.from(activity))
                    binding.progressMessage.text = if (message.isBlank()) null else message
                    val white = ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    val root = binding.root
                    root.setBackgroundColor(white)
                    activity.screenSwitcher.showContent(binding, "binding_progress", null)
                    // Dark status-bar icons on the light bar.
                    WindowCompat.getInsetsController(activity.window, root).isAppearanceLightStatusBars = true
                }
            }

            is ScannerViewState -> {
                // Three cases. Neither torch flag set means camera permission still has to be
                // checked. isTorchDisabled leads to the settings screen. isTorchEnabled alone
                // opens the QR scanner.
                if (!viewState.isTorchEnabled && !viewState.isTorchDisabled) {
                    if (!viewState.isCameraPermissionDenied) {
                        val activity = startupView as DeskStartupActivity
                        // A result other than PERMISSION_GRANTED (0) asks for the camera through a
                        // confirmation dialog, shown once thanks to the fragment tag. When
                        // permission is already granted, enableTorch moves straight on to
                        // showQrScanner.
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                            val title = activity.getString(2131951648)
                            val message = activity.getString(2131951646)
                            val positiveText = activity.getString(2131952443)
                            val negativeText = activity.getString(2131951647)
                            if (activity.supportFragmentManager.findFragmentByTag("dialog_camera_permission") == null) {
                                val supportFragmentManager = activity.supportFragmentManager
                                FragmentUtils.showConfirmationDialog(
                                    supportFragmentManager,
                                    title,
                                    message,
                                    positiveText,
                                    negativeText,
                                    "dialog_camera_permission"
                                )
                            }
                        } else {
                            (activity.presenter as AndroidStartupPresenter).enableTorch()
                        }
                    }
                } else {
                    // Reached after disableTorch or enableTorch has changed the scanner entry.
                    val isTorchDisabled = viewState.isTorchDisabled
                    val activity = startupView as DeskStartupActivity
                    // The scanner entry on top is replaced by the camera-settings screen, which is
                    // then drawn.
                    if (isTorchDisabled) {
                        val presenter = activity.presenter as AndroidStartupPresenter
                        val cameraSettingViewState = EnableCameraSettingViewState()
                        val currentScanner =
                            if (presenter.viewStateStack.isNotEmpty() && presenter.viewStateStack.peek() is ScannerViewState) {
                                presenter.viewStateStack.peek()
                            } else {
                                null
                            }
                        if (currentScanner != null) {
                            if (presenter.viewStateStack.isNotEmpty() && presenter.viewStateStack.peek() is ScannerViewState) {
                                presenter.viewStateStack.pop()
                            }
                        }
                        presenter.viewStateStack.push(cameraSettingViewState)
                        presenter.renderViewState(presenter.viewStateStack.peek())
                    } else {
                        (activity.presenter as AndroidStartupPresenter).showQrScanner()
                    }
                }
            }

            is EmailSentConfirmationViewState -> {
                val email = viewState.email
                val activity = startupView as DeskStartupActivity
                if (!activity.screenSwitcher.hasTag("binding_email_sent_confirmation")) {
                    com.microsoft.intune.mam.client.view.a_2.a(activity.window, 1024)
                    val binding = DataBindingUtil.inflate<DialogTwoButtonBinding>(LayoutInflater.from(activity), R.layout.view_email_sent_confirmation, null, false)
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    activity.setStatusBarColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    binding.iconView.setOnClickListener(StartupClickListener(activity, 3))
                    binding.okButton.setOnClickListener(StartupClickListener(activity, 4))
                    binding.helpButton.setOnClickListener(DispatchingClickListener(9, activity, email))
                    binding.cancelButton.setOnClickListener(StartupClickListener(activity, 5))
                    activity.screenSwitcher.showContent(binding, "binding_email_sent_confirmation", null)
                }
            }

            is MagicLinkViewState -> {
                val email = viewState.email
                val isValidEmail = viewState.isValidEmail
                val activity = startupView as DeskStartupActivity
                if (!activity.screenSwitcher.hasTag("binding_magic_link")) {
                    com.microsoft.intune.mam.client.view.a_2.a(activity.window, 1024)
                    val binding = DataBindingUtil.inflate<LoginFormBinding>(LayoutInflater.from(activity), R.layout.view_enter_email, null, false)
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    val orLabel = binding.titleView
                    val scanQrButton = binding.subtitleView
                    // The scan-QR button and its "or" label are shown only while isValidEmail is
                    // false.
                    if (!isValidEmail) {
                        scanQrButton.visibility = View.VISIBLE
                        orLabel.visibility = View.VISIBLE
                    } else {
                        scanQrButton.visibility = View.GONE
                        orLabel.visibility = View.GONE
                    }
                    activity.setStatusBarColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    // One second after this screen appears, the email field takes focus on the
                    // main thread. The timer's holder is created over activity.disposables.
                    val focusTimer = DisposableHolder(activity.disposables)
                    focusTimer.set(
                        Completable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .subscribe {
                                binding.inputEditText.requestFocus()
                            }
                    )
                    binding.imageView.setOnClickListener(StartupClickListener(activity, 2))
                    scanQrButton.setOnClickListener(StartupClickListener(activity, 5))
                    // The watcher is added before the email is set below, so it also receives the
                    // prefilled address.
                    binding.inputEditText.addTextChangedListener(EmailTextWatcher(1, binding, activity))
                    binding.button.setOnClickListener(DispatchingClickListener(8, binding, activity))
                    binding.inputLayout.editText?.setText(email)
                    activity.screenSwitcher.showContent(binding, "binding_magic_link", null)
                }
            }

            is ProgressAnimationViewState -> {
                val message = viewState.message
                val useBackButton = viewState.isProcessing
                val email = viewState.email
                val isRetry = viewState.isError
                val activity = startupView as DeskStartupActivity
                val screenSwitcher = activity.screenSwitcher
                // With the animation already on screen, the existing VideoBinding is reused
                // instead of inflating again.
                if (screenSwitcher.hasTag("binding_animation_progress")) {
                    val binding = screenSwitcher.currentBinding as? VideoBinding
                    if (binding != null) {
                        val videoView = binding.videoView
                        // The video is replayed only when not in back-button mode and not already
                        // playing. The message stays hidden until DelayedEmailAction runs 200 ms
                        // later.
                        if (!useBackButton && !videoView.isPlaying) {
                            videoView.setZOrderOnTop(true)
                            binding.captionView.visibility = View.INVISIBLE
                            videoView.postDelayed(DelayedEmailAction(binding, isRetry, activity, email), 200L)
                        }
                        // The completion listener is replaced on every render, so the latest
                        // email, isRetry and back-button mode apply when the video ends.
                        videoView.setOnCompletionListener(
                            IntroVideoCompletionListener(useBackButton, binding, isRetry, activity, email)
                        )
                    }
                } else {
                    com.microsoft.intune.mam.client.view.a_2.a(activity.window, 1024)
                    // First display: the caption is set but hidden, and the video starts at once,
                    // drawn above the window.
                    val binding = DataBindingUtil.inflate<VideoBinding>(LayoutInflater.from(activity), R.layout.view_media_container, null, false)
                    binding.captionView.text = if (message.isBlank()) null else message
                    binding.captionView.visibility = View.INVISIBLE
                    val white = ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    binding.root.setBackgroundColor(white)
                    // Builds an android.resource URI for the raw resource named "video" in this
                    // app's own package.
                    val videoUri = Uri.parse("android.resource://" + activity.packageName + "/raw/video")
                    val videoView = binding.videoView
                    videoView.setVideoURI(videoUri)
                    videoView.requestFocus()
                    videoView.setZOrderOnTop(true)
                    videoView.start()
                    videoView.setOnCompletionListener(VideoCompletionHideListener(binding, activity, email, useBackButton))
                    videoView.setOnPreparedListener(VideoPreparedListener(binding))
                    videoView.setOnErrorListener(MediaErrorListener())
                    activity.screenSwitcher.showContent(binding, "binding_animation_progress", null)
                }
            }

            is HelpViewState -> {
                val activity = startupView as DeskStartupActivity
                if (!activity.screenSwitcher.hasTag("binding_server_selection_help")) {
                    com.microsoft.intune.mam.client.view.a_2.a(activity.window, 1024)
                    val binding = DataBindingUtil.inflate<ContentFooterBaseBinding>(LayoutInflater.from(activity), R.layout.view_help, null, false)
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    // The two click targets use StartupClickListener kinds 0 and 1; the other
                    // screens use kinds 2 to 10.
                    binding.footerText.setOnClickListener(StartupClickListener(activity, 0))
                    binding.image.setOnClickListener(StartupClickListener(activity, 1))
                    activity.screenSwitcher.showContent(binding, "binding_server_selection_help", null)
                }
            }

            is QRScannerViewState -> {
                val message = viewState.message
                // In this branch isSuccess is called hasTorch and isFirstTime is called
                // hasCameraPermission. showQrScanner passes true for both, which hides both
                // buttons and builds the camera.
                val hasTorch = viewState.isSuccess
                val hasCameraPermission = viewState.isFirstTime
                val activity = startupView as DeskStartupActivity
                if (!activity.screenSwitcher.hasTag("binding_qr_scanner")) {
                    val binding: SurfaceBindingBase = SurfaceBinding(LayoutInflater.from(activity).inflate(R.layout.view_qr_code_scanner, null))
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    activity.setStatusBarColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    binding.titleText.text = message
                    val flashButton = binding.actionButton
                    // The flash and manual-entry buttons are shown or hidden together.
                    flashButton.visibility = if (hasTorch) View.GONE else View.VISIBLE
                    val manualEntryButton = binding.cancelButton
                    manualEntryButton.visibility = if (hasTorch) View.GONE else View.VISIBLE
                    // The detector and camera source are stored on the activity, so the surface
                    // callback and later renders reach the same objects.
                    if (hasCameraPermission) {
                        val surfaceView = binding.surfaceView
                        // Barcode.QR_CODE (256) selects QR codes only
                        val detector = BarcodeDetector.Builder(activity).setBarcodeFormats(Barcode.QR_CODE).build()
                        activity.barcodeDetector = detector
                        // Asks for a 1920×1080 preview with autofocus. Each frame is handed to the
                        // detector.
                        val cameraSource = CameraSource.Builder(activity, detector)
                            .setRequestedPreviewSize(1920, 1080)
                            .setAutoFocusEnabled(true)
                            .build()
                        activity.cameraSource = cameraSource
                        val holder = surfaceView.holder
                        if (holder != null) {
                            holder.addCallback(CameraSurfaceCallback(activity, 1))
                        }
                        val barcodeDetector = activity.barcodeDetector
                        if (barcodeDetector != null) {
                            val listenerHolder = QrScanListenerHolder()
                            listenerHolder.listener = QrDetectionProcessor(listenerHolder, activity, 1)
                            activity.qrScanListenerHolder = listenerHolder
                            barcodeDetector.setProcessor(listenerHolder)
                        }
                    }
                    // When hasTorch is false, any camera source the activity holds is stopped.
                    if (!hasTorch) {
                        activity.cameraSource?.stop()
                    }
                    binding.iconView.setOnClickListener(StartupClickListener(activity, 9))
                    manualEntryButton.setOnClickListener(StartupClickListener(activity, 10))
                    flashButton.setOnClickListener(DispatchingClickListener(10, binding, activity))
                    // Later renders of this state only update the message and processor (else
                    // branch), so the camera is not rebuilt.
                    activity.screenSwitcher.showContent(binding, "binding_qr_scanner", null)
                } else {
                    // The open scanner shows the new message (a code it can't use) and scans again.
                    (activity.screenSwitcher.currentBinding as? SurfaceBindingBase)?.titleText?.text = message
                    activity.qrScanListenerHolder?.let { it.listener = QrDetectionProcessor(it, activity, 1) }
                }
            }

            is EnableCameraSettingViewState -> {
                val activity = startupView as DeskStartupActivity
                if (!activity.screenSwitcher.hasTag("binding_enable_camera_from_settings")) {
                    val binding = DataBindingUtil.inflate<ButtonRowBinding>(LayoutInflater.from(activity), R.layout.view_enable_camera_settings, null, false)
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    activity.setStatusBarColor(
                        ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme)
                    )
                    binding.iconView.setOnClickListener(StartupClickListener(activity, 6))
                    binding.primaryButton.setOnClickListener(StartupClickListener(activity, 7))
                    binding.secondaryButton.setOnClickListener(StartupClickListener(activity, 8))
                    activity.screenSwitcher.showContent(binding, "binding_enable_camera_from_settings", null)
                }
            }

            is QRCodeScannedCompleteViewState -> {
                // A scanned "<domain>,<guid>" signs in on that server with the session guid; a
                // scanned address alone is the server to connect to.
                val domain = viewState.validationKey
                val sessionGuid = viewState.uniqueDeviceId
                // With no session guid, the top entry is popped and the scanned text goes through
                // the normal server connection.
                if (sessionGuid.isEmpty()) {
                    viewStateStack.pop()
                    connectToServer(domain)
                } else if (!loginRequest.isRunning) {
                    val address = Regex("^.*://").replace(domain, "")
                    val serverUrl = context.getString(2131952520) + address
                    // The progress screen is pushed before the chain starts. The chain clears the
                    // stored server, checks the new one, then runs StartupActionHandler kind 3
                    // with the guid; the result must be a Completable.
                    viewStateStack.push(ProgressViewState(context.getString(2131951685)))
                        .also { renderViewState(it) }
                    // StartupStateAction kind 2 and StartupActionHandler kind 10 end the sign-in
                    // and take both scan states off the stack.
                    loginRequest.set(
                        Single.fromCallable { interactor.clearServer() }
                            .flatMap { interactor.checkServer(serverUrl, address) }
                            .flatMapCompletable { StartupActionHandler(this, 3).apply(sessionGuid) as Completable }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(StartupStateAction(this, 2), StartupActionHandler(this, 10))
                    )
                }
            }

            is ScannedKeyViewState -> {
                val scannedId = viewState.scannedId
                val uniqueDeviceId = viewState.uniqueDeviceId
                val activity: TiActivity<*, *> = startupView as DeskStartupActivity
                val presenter = activity.presenter as AndroidStartupPresenter
                val presenterContext = presenter.context
                // On a false result the no-network message is shown and nothing is sent.
                if (!c_2.l(presenterContext)) {
                    presenter.view?.also {
                        (it as DeskStartupActivity).showError(
                            presenterContext.getString(R.string.error_spidr_server_no_network_connection)
                        )
                    }
                } else if (!presenter.magicLinkRequest.isRunning) {
                    // The link's sign-in opens the next screen when it ends: the splash's route to it
                    // (loginRequest's timer), if still waiting, ends here, or it opens that screen again.
                    presenter.loginRequest.set(null)
                    // Progress is pushed and drawn before the validation starts.
                    presenter.viewStateStack.push(
                        ProgressViewState(presenterContext.getString(2131951685))
                    ).also { presenter.renderViewState(it) }

                    // The stored address is read once, the link is validated, and the returned
                    // session is saved before StartupActionHandler kind 0 runs on it. Any error
                    // shows getErrorMessage's text.
                    presenter.magicLinkRequest.set(
                        presenter.interactor
                            .observeServer()
                            .singleOrError()
                            .flatMap { server ->
                                presenter.interactor.validateMagicLink(server, uniqueDeviceId, scannedId)
                            }
                            .flatMapCompletable { session -> presenter.interactor.saveSession(session).andThen(StartupActionHandler(presenter, 0).apply(session) as Completable) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // Success goes through loadConfiguration, which may open the
                                    // next activity.
                                    presenter.loadConfiguration()
                                },
                                { throwable ->
                                    presenter.view?.also {
                                        (it as DeskStartupActivity).showError(presenter.getErrorMessage(throwable, ""))
                                    }
                                }
                            )
                    )
                }
            }

            else -> {

            }
        }
    }

    override fun attachView(attachedView: StartupView) {
        super.attachView(attachedView)
        // The startup flow (splash, root checks, server lookup) runs only on an attach with an
        // empty stack. Any later attach just redraws the top.
        if (viewStateStack.isEmpty()) {
            val activity = attachedView as DeskStartupActivity
            val screenSwitcher = activity.screenSwitcher
            // The splash screen is set up once. It fades in from alpha 0 to 1 over the
            // platform's long animation time.
            if (!screenSwitcher.hasTag("binding_splash")) {
                // The window background and status-bar colour are set before the splash binding
                // goes in.
                activity.window.setBackgroundDrawable(ContextCompat.getDrawable(activity, 2131231299))
                activity.setStatusBarColor(
                    ResourcesCompat.getColor(activity.resources, 2131099767, activity.theme)
                )
                com.microsoft.intune.mam.client.view.a_2.a(activity.window, 1024)
                val binding = DataBindingUtil.inflate<ProgressOnlyBinding>(LayoutInflater.from(activity), R.layout.splash_overlay, null, false)
                // StartupInitializer(activity, 1) is handed to showContent together with the
                // splash binding.
                screenSwitcher.showContent(binding, "binding_splash", StartupInitializer(activity, 1))
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(ObjectAnimator.ofFloat(binding.root, "alpha", 0.0f, 1.0f))
                animatorSet.duration = activity.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                animatorSet.start()
            }

            // Root checks run in order and stop at the first hit: build tags containing
            // "test-keys", then known su file paths, then a "which su" lookup. A hit is logged
            // under RootDetectionEvent.
            val buildTags = Build.TAGS
            var isRooted = buildTags != null && buildTags.contains("test-keys")
            if (isRooted) {
                AppLogger.log(
                    logInfo = "Rooted device, buildTags = $buildTags",
                    tag = "RootDetectionEvent"
                )
            }
            // The path check runs only when the build tags found nothing.
            if (!isRooted) {
                val rootPaths = arrayOf(
                    "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                    "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                    "/data/local/su", "/su/bin/su"
                )
                for (rootPath in rootPaths) {
                    if (File(rootPath).exists()) {
                        AppLogger.log(
                            logInfo = "Rooted device, root file path = $rootPath} ",
                            tag = "RootDetectionEvent"
                        )
                        isRooted = true
                        break
                    }
                }
            }
            // The last check runs "/system/xbin/which su" and treats any first output line as a
            // found su binary.
            if (!isRooted) {
                var process: Process? = null
                isRooted = try {
                    process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                    val reader = BufferedReader(InputStreamReader(process.inputStream))
                    val suPath = reader.readLine()
                    if (suPath != null) {
                        AppLogger.log(
                            logInfo = "Rooted device, root file path = $suPath} ",
                            tag = "RootDetectionEvent"
                        )
                    }
                    // No output line means no su. Any exception while starting or reading the
                    // process counts as not rooted.
                    suPath != null
                } catch (e: Throwable) {
                    false
                } finally {
                    // The process is destroyed on every path, including failures.
                    process?.destroy()
                }
            }

            // The normal startup runs only on a device where no check found root. On a rooted
            // device it falls through to the alert below, and no server lookup starts.
            if (!isRooted) {
                // A server address may be provided by the device's managed configuration
                val restrictionsManager = context.getSystemService("restrictions") as RestrictionsManager
                val applicationRestrictions = restrictionsManager.applicationRestrictions
                val manifestRestrictions =
                    restrictionsManager.getManifestRestrictions(context.applicationContext.packageName)
                var managedUrl = ""
                // An application restriction with the URL key wins, even when its value is null,
                // which leaves the address empty. Only without that key is the first manifest
                // restriction's selected value used.
                if (applicationRestrictions != null && applicationRestrictions.containsKey("Condeco_URL")) {
                    val restrictedUrl = applicationRestrictions.getString("Condeco_URL")
                    if (restrictedUrl != null) {
                        managedUrl = restrictedUrl
                    }
                } else {
                    val entry = manifestRestrictions.firstOrNull()
                    if (entry != null) {
                        val selectedUrl = entry.selectedString
                        if (selectedUrl != null) {
                            managedUrl = selectedUrl
                        }
                    }
                }
                // Prevents a second splash timer when the view attaches again while one is
                // pending.
                if (loginRequest.isRunning) {
                    return
                }
                // After a one-second delay, each stored address is turned into a flag: non-empty
                // means a server is already known.
                loginRequest.set(
                    observable
                        .delay(1L, TimeUnit.SECONDS)
                        .map { serverUrl -> serverUrl.isNotEmpty() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { hasServer ->
                                if (hasServer) {
                                    loadConfiguration()
                                } else {
                                    // With no stored server, the entry screen is pushed, prefilled
                                    // with the managed address. It is marked managed exactly when
                                    // that address is non-empty.
                                    viewStateStack.push(ServerViewState(managedUrl, managedUrl.isNotEmpty()))
                                        .also { renderViewState(it) }
                                }
                            },
                            { throwable ->
                                view?.also {
                                    (it as DeskStartupActivity).showError(getErrorMessage(throwable, ""))
                                }
                            }
                        )
                )
                // Returning here keeps the root alert below from showing on a device that passed
                // the checks.
                return
            }

            val startupView = view
            if (startupView != null) {
                val rootedActivity = startupView as DeskStartupActivity
                // The tag check keeps the root alert to one dialog across repeat attaches.
                if (rootedActivity.supportFragmentManager.findFragmentByTag("error_root_access_detected") == null) {
                    val supportFragmentManager = rootedActivity.supportFragmentManager
                    val title = rootedActivity.getString(2131951999)
                    val message = rootedActivity.getString(2131951998)
                    val positiveText = rootedActivity.getString(android.R.string.ok)
                    FragmentUtils.showAlertDialog(
                        supportFragmentManager,
                        title,
                        message,
                        "",
                        positiveText,
                        "error_root_access_detected",
                        null
                    )
                }
            }
        } else {
            // Re-attach: the current top is drawn on the new view, and no request is restarted.
            renderViewState(viewStateStack.peek())
        }
    }

    /** Puts the shared environment in its empty state, off the main thread (TaskCallable kind 5). */
    fun initialize() = EnvironmentManager.getInstance().initialize()

    /**
     * The stored URL is trimmed before loading the configuration. On success the view opens the
     * next activity, unless a link sign-in is still storing the user's settings (its end loads
     * the configuration again). A running load makes repeat calls return at once.
     */
    fun loadConfiguration() {
        // Only one load at a time; a call made during a load is dropped, not queued.
        if (backRequest.isRunning) {
            return
        }

        // Example: a stored "  srv " loads the configuration for "srv". An empty stream or more
        // than one address fails singleOrError and reaches showError.
        backRequest.set(
            observable
                .singleOrError()
                .map { serverUrl -> serverUrl.trim() }
                .flatMapCompletable { serverUrl -> interactor.loadConfiguration(serverUrl) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // While the magic-link chain is running, the next activity is not opened
                        // from here.
                        if (!magicLinkRequest.isRunning) view?.also { it.openNextActivity() }
                    },
                    { throwable ->
                        view?.also {
                            (it as DeskStartupActivity).showError(getErrorMessage(throwable, ""))
                        }
                    }
                )
        )
    }

    /**
     * Reads the stored server once. A non-empty address loads the configuration; an empty one or
     * any error does nothing.
     */
    fun checkMagicLink() {
        if (torchRequest.isRunning) {
            return
        }
        // The error consumer is empty, so a failed read shows nothing to the user.
        torchRequest.set(
            observable
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { serverUrl ->
                        if (serverUrl.isNotEmpty()) {
                            loadConfiguration()
                        }
                    },
                    {}
                )
        )
    }

    /**
     * Handles an incoming redirect: either the OIDC callback or a sign-in link carrying "key" or
     * "norteVexId" parameters. Any other URI is only logged as step 1.
     */
    fun handleSsoUri(ssoUri: Uri) {
        val callbackUrl = ssoUri.scheme + "://" + ssoUri.host
        val uri = ssoUri.toString().replace(callbackUrl, "")
        AppLogger.log(
            extMap = "host" + ssoUri.host,
            logInfo = "Step 1 start",
            methodName = "onSSOUriReceived",
            url = ssoUri.scheme.toString(),
            tag = "SSO_LOGIN_PROCESS"
        )
        // Accepted when the scheme equals the app scheme string or the host is "oidc_callback". A
        // null scheme does not match.
        if (ssoUri.scheme.equals(context.getString(R.string.condeco_scheme)) || ssoUri.host == "oidc_callback"
        ) {
            AppLogger.log(
                extMap = "host" + ssoUri.host,
                logInfo = "Step 2 scheme matched",
                methodName = "onSSOUriReceived",
                url = ssoUri.scheme.toString(),
                tag = "SSO_LOGIN_PROCESS"
            )
            // The authenticating progress is pushed before the running check below, so it is
            // pushed even when an exchange is already under way.
            viewStateStack.push(
                ProgressViewState(context.getString(R.string.action_authenticating))
            ).also { renderViewState(it) }

            if (configRequest.isRunning) {
                return
            }

            // Passed as the third argument of requestOidcToken.
            val redirectUri = context.getString(R.string.android_user_id)
            // The chain reads the stored server once, exchanges the callback for a token, and
            // finishes the SSO sign-in with that token's result.
            configRequest.set(
                interactor
                    .observeServer()
                    .singleOrError()
                    .flatMap { server ->
                        interactor.requestOidcToken(server, ssoUri, redirectUri)
                    }
                    .flatMapCompletable { userId ->
                        interactor.completeSsoLogin(ssoUri, uri, userId)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            AppLogger.log(
                                extMap = "host" + ssoUri.host,
                                logInfo = "Step 3 getOidcIdToken success",
                                methodName = "onSSOUriReceived",
                                url = ssoUri.scheme.toString(),
                                tag = "SSO_LOGIN_PROCESS"
                            )
                            // Ends the SSO sign-in: the progress goes and the stored server's
                            // configuration leads on to the main screen.
                            StartupStateAction(this, 3).run()
                        },
                        { throwable ->
                            AppLogger.log(
                                extMap = "host" + ssoUri.host,
                                logInfo = "Step 3 getOidcIdToken failed " + " error = $throwable",
                                methodName = "onSSOUriReceived",
                                url = ssoUri.scheme.toString(),
                                tag = "SSO_LOGIN_PROCESS"
                            )

                            // On failure the progress is dropped only when it is still on top.
                            with(viewStateStack) {
                                if (isNotEmpty() && peek() is ProgressViewState) {
                                    pop()
                                    // An empty, unmanaged server screen is drawn but not pushed,
                                    // so the stack top is whatever lay under the progress.
                                    renderViewState(ServerViewState("", false))
                                }
                            }
                        }
                    )
            )
        } else if (ssoUri.host.equals(context.getString(R.string.login_with_condeco))) {
            // queryParameterNames is a set, so each of the two branches below runs at most once
            // per URI.
            for (parameterName in ssoUri.queryParameterNames) {
                if (parameterName == "key") {
                    // A missing value becomes "", both for key and for uniqueKey.
                    val key = ssoUri.getQueryParameters("key").firstOrNull() ?: ""
                    val uniqueKey = ssoUri.getQueryParameters("uniqueKey").firstOrNull() ?: ""
                    // The stream's value is not used: each address it emits draws the key state
                    // with the link's values.
                    checkRequest.set(
                        observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    renderViewState(ScannedKeyViewState(key, uniqueKey))
                                },
                                { throwable ->
                                    view?.also {
                                        (it as DeskStartupActivity).showError(getErrorMessage(throwable, ""))
                                    }
                                }
                            )
                    )
                    // Moves on, so a link with both parameters also reaches the norteVexId branch.
                    continue
                }
                // This branch replaces whatever configRequest held, without a running check.
                if (parameterName == "norteVexId") {
                    val norteVexId = ssoUri.getQueryParameters("norteVexId").firstOrNull() ?: ""
                    configRequest.set(
                        observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // Opens the norteVexId target once per emitted address.
                                    router.openNorteVex(norteVexId)
                                },
                                { throwable ->
                                    view?.also {
                                        (it as DeskStartupActivity).showError(getErrorMessage(throwable, ""))
                                    }
                                }
                            )
                    )
                }
            }
        }
    }

    /**
     * Validates the address, records it on the server screen, then checks the server and loads its
     * configuration. On failure it brings the server screen back with the typed text.
     */
    fun connectToServer(uri: String) {
        val schemeRegex = Regex("^.*://")
        // Greedy match: everything up to the last "://" is removed. An address without a scheme is
        // used as it is.
        val address = if (schemeRegex.containsMatchIn(uri)) {
            schemeRegex.replace(uri, "")
        } else {
            uri
        }
        // The prefix resource is always prepended; 128 is only the builder's starting capacity.
        val serverUrl = StringBuilder(128).append(context.getString(2131952520)).append(address).toString()
        // A false result shows the no-network message and leaves the stack unchanged.
        if (!c_2.l(context)) {
            view?.also {
                (it as DeskStartupActivity).showError(context.getString(R.string.error_spidr_server_no_network_connection))
            }
        } else if (!URLUtil.isValidUrl(serverUrl)) {
            view?.also {
                (it as DeskStartupActivity).showError(context.getString(2131951966))
            }
        } else {
            // The last server state takes the typed uri, keeping its managed flag, so going back
            // shows what was entered.
            val index = viewStateStack.indexOfLast { it is ServerViewState }
            val currentServerViewState = viewStateStack.getOrNull(index) as? ServerViewState
            if (currentServerViewState != null) {
                viewStateStack[index] = ServerViewState(uri, currentServerViewState.isManaged)
            }
            // The connecting progress is pushed on top of the server screen.
            viewStateStack.push(ProgressViewState(context.getString(2131951847)))
            renderViewState(viewStateStack.peek())

            // The stored server is cleared and the new one checked off the main thread. This chain
            // replaces any earlier configRequest subscription.
            configRequest.set(
                Single.fromCallable { interactor.clearServer() }
                    .flatMap { interactor.checkServer(serverUrl, address) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // A reachable server goes on to the configuration load and the next
                            // activity.
                            loadConfiguration()
                        },
                        { throwable ->
                            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is ProgressViewState) {
                                // Only a progress screen on top is removed. The managed flag is
                                // read from the last server state on the stack, or false when none
                                // is found.
                                viewStateStack.pop()
                            }
                            val isManaged = (viewStateStack.lastOrNull { it is ServerViewState } as? ServerViewState)?.isManaged ?: false
                            renderViewState(ServerViewState(uri, isManaged))
                            view?.also {
                                (it as DeskStartupActivity).showError(getErrorMessage(throwable, ""))
                            }
                        }
                    )
            )
        }
    }

    /**
     * Sends a sign-in link to email, showing the sending animation, then the confirmation screen
     * on success or email entry on failure.
     */
    fun sendMagicLink(email: String) {
        if (!c_2.l(context)) {
            view?.also {
                (it as DeskStartupActivity).showError(context.getString(R.string.error_spidr_server_no_network_connection))
            }
            return
        }
        // A running send makes repeat taps do nothing.
        if (magicLinkRequest.isRunning) {
            return
        }

        // Starting from email entry, the animation is pushed above it.
        val currentMagicLink =
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is MagicLinkViewState) {
                viewStateStack.peek()
            } else {
                null
            }
        if (currentMagicLink != null) {
            viewStateStack.push(
                ProgressAnimationViewState(
                    context.getString(R.string.action_sending),
                    true,
                    email = email,
                    false
                )
            )
        }
        // Starting from the confirmation screen (a resend), the animation goes above it. This
        // check fails after the push above, since the top is then the animation, so at most one is
        // pushed.
        val currentConfirmation =
            if (viewStateStack.isNotEmpty() && viewStateStack.peek() is EmailSentConfirmationViewState) {
                viewStateStack.peek()
            } else {
                null
            }
        if (currentConfirmation != null) {
            viewStateStack.push(
                ProgressAnimationViewState(
                    context.getString(R.string.action_sending),
                    true,
                    email = email,
                    false
                )
            )
        }

        // When neither screen was on top, this just redraws the current top.
        renderViewState(viewStateStack.peek())

        // The stored server is read once and the link is sent. A reply slower than two seconds
        // counts as an error.
        magicLinkRequest.set(
            interactor
                .observeServer()
                .singleOrError()
                .flatMap { server ->
                    interactor.sendMagicLink(server, email)
                }
                .timeout(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // showEmailSent removes the animation and pushes the confirmation for this
                        // address.
                        showEmailSent(email)
                    },
                    { throwable ->
                        onMagicLinkSent(email)
                        // The error text comes from getErrorMessage with an empty message. A
                        // timeout is not one of its known types, so showError receives "".
                        view?.also {
                            (it as DeskStartupActivity).showError(getErrorMessage(throwable, ""))
                        }
                    }
                )
        )
    }
}
