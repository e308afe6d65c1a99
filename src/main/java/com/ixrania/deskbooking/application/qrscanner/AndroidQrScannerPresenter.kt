/*
 * Drives the QR check-in screen from a stack of screen markers, turning the marker it is given
 * into fragment changes on the attached FragmentQrScanner. A QrScannerViewState picks either the
 * permission child fragment or the scanner option child fragment, updates status text, failure
 * controls and the camera, then sets the host toolbar. An OnBookingCheckIn asks the
 * MainScreenController to book with the scanned id, sending success to ScannerDismissAction and
 * errors to ScannerErrorConsumer. attachView seeds the stack only once, so later attaches
 * re-render the saved top. OptionClickListener and ScannerErrorConsumer edit the stack in place
 * and then call render themselves.
 */
package com.ixrania.deskbooking.application.qrscanner

import android.content.Context
import android.os.Bundle
import android.view.View
import app.actions.FragmentAction
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import utils.FragmentUtils
import dependencies.ActivityHost
import app.model.Booking
import app.model.RoomBooking
import app.model.SampleData
import utils.FragmentFinder
import rx.DisposableHolder
import schedulers.MainScheduler
import app.ui.state.EditActionType
import app.ui.state.NavigationActionType
import app.ui.state.ScreenMarker
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.main.MainScreenController
import io.reactivex.rxjava3.core.Completable
import java.util.Stack
import java.util.concurrent.TimeUnit

/**
 * deskBooking is compared with SampleData.emptyDeskBooking to choose between the desk name and the
 * room name in messages; showRoomOption is passed unchanged into the first scanner state.
 */
class AndroidQrScannerPresenter(
    val context: Context,
    val deskBooking: Booking,
    val roomBooking: RoomBooking,
    val showRoomOption: Boolean
) : mvp.BasePresenter<EditActionType>(), NavigationActionType {

    val deskRequest: DisposableHolder = DisposableHolder(disposables)
    /**
     * bookingSubscriptions and roomRequest belong to viewDisposables, while deskRequest and
     * checkInRequest belong to disposables.
     */
    val bookingSubscriptions: DisposableHolder = DisposableHolder(viewDisposables)
    val roomRequest: DisposableHolder = DisposableHolder(viewDisposables)

    /**
     * Screen history: most callers render peek(). Edits find the newest QrScannerViewState by
     * index and replace it in place, so an OnBookingCheckIn pushed above it stays on top.
     */
    val viewStates = Stack<ScreenMarker>()
    val checkInRequest: DisposableHolder = DisposableHolder(disposables)

    /**
     * Seeds the stack only when it is empty; any later attach re-renders the existing top, so
     * edits made to the stack are kept.
     */
    override fun attachView(view: EditActionType) {
        super.attachView(view)
        if (viewStates.isEmpty()) {
            deskRequest.replace(null)

            // Example: when deskBooking equals the empty sample booking, the room name fills the
            // message placeholder instead of the desk name.
            val description =
                if (deskBooking != SampleData.emptyDeskBooking) deskBooking.deskName
                else roomBooking.roomName

            // The first state holds the formatted message and showRoomOption, with an empty string
            // and false for the remaining fields.
            viewStates.push(
                QrScannerViewState(
                    "",
                    context.getString(R.string.qrscanner_message, description),
                    false,
                    false,
                    showRoomOption,
                    false
                )
            )
            render(viewStates.peek())
        } else {
            render(viewStates.peek())
        }
    }

    /**
     * Dismisses an attached view to main first, then rewrites the newest scanner state with the
     * qrscanner_window message and isFailed cleared. If the stack holds no QrScannerViewState,
     * nothing else happens.
     */
    fun retry() {
        if (view != null) (view as FragmentQrScanner).dismissToMain()

        val found: Pair<Int, QrScannerViewState>? =
            if (viewStates.isEmpty()) null
            else {
                // Searching from the top edits the most recent scanner state even when an
                // OnBookingCheckIn sits above it.
                val index = viewStates.indexOfLast { it is QrScannerViewState }
                if (index >= 0) Pair(index, viewStates[index] as QrScannerViewState) else null
            }
        if (found != null) {
            val (index, newViewState) = found
            viewStates[index] = newViewState.copy(
                message = context.getString(R.string.qrscanner_window),
                isFailed = false)
            // Renders the stack top, which is the edited state only if nothing was pushed above
            // it; render returns at once when no view is attached.
            render(viewStates.peek())
        }
    }

    /**
     * Returns immediately without a view. Only two marker kinds are handled; any other
     * ScreenMarker is ignored.
     */
    fun render(viewState: ScreenMarker) {
        val view: EditActionType = view ?: return
        if (viewState is QrScannerViewState) {
            val message = viewState.message
            val isFailed = viewState.isFailed
            val closeView = viewState.closeView
            val permissionFromSettings = viewState.permissionFromSettings
            val isTryAgain = viewState.isTryAgain

            val qrScanner = view as FragmentQrScanner
            val fragmentTags = qrScanner.screenTags
            // In the permission path, the permission screen is shown, or the delayed action runs
            // when closeView is set, and every other tagged child is passed to removeFragments.
            if (permissionFromSettings) {
                if (closeView) {
                    // Runs the scanner action after a short delay
                    qrScanner.disposable = Completable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(FragmentAction(qrScanner, 9))
                } else if (qrScanner.childFragmentManager.findFragmentByTag("qrscanner_permission") == null) {
                    // The tag check adds the permission fragment only once, so repeated renders do
                    // not replace it again.
                    qrScanner.childFragmentManager.beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .replace(2131362251, FragmentQRScannerPermission(), "qrscanner_permission")
                        .commit()
                }
                FragmentUtils.removeFragments(qrScanner.childFragmentManager, fragmentTags - "qrscanner_permission")
            } else {
                // An existing option fragment is updated through its binding; if none is found, a
                // new one is created.
                val option = qrScanner.childFragmentManager.findFragmentByTag("qrscanner") as? FragmentQrScannerOption
                if (option != null) {
                    val binding = option.binding
                    // A null binding skips every update below, including the camera handling.
                    if (binding != null) {
                        binding.statusText.text = message.toString()
                        // isFailed shows both the action button and the title; otherwise both are
                        // hidden.
                        binding.actionButton.visibility = if (isFailed) View.VISIBLE else View.GONE
                        binding.titleText.visibility = if (isFailed) View.VISIBLE else View.GONE
                        // The failure branch wins: isFailed=true stops the camera even when
                        // isTryAgain is also true.
                        if (isFailed) {
                            option.cameraSource?.stop()
                        } else if (isTryAgain) {
                            // checkSelfPermission returns 0 for PackageManager.PERMISSION_GRANTED,
                            // so any other value means camera access is missing and is requested
                            // instead of starting the camera.
                            if (ContextCompat.checkSelfPermission(binding.root.context, "android.permission.CAMERA") != 0) {
                                ActivityCompat.requestPermissions(
                                    option.requireActivity(),
                                    arrayOf("android.permission.CAMERA"),
                                    201)
                            } else {
                                // Restarts the camera on the surface and installs a fresh
                                // processor holder whose listener is a new QrDetectionProcessor.
                                option.cameraSource?.start(binding.surfaceView.holder)
                                val detector = option.barcodeDetector
                                if (detector != null) {
                                    val processor = app.place.QrScanListenerHolder()
                                    processor.listener = QrDetectionProcessor(processor, option, 0)
                                    // The detector assigns its processor under its own lock.
                                    detector.setProcessor(processor)
                                }
                            }
                        }
                    }
                } else {
                    // The new option fragment receives the message through its "scanner_message"
                    // argument.
                    val optionFragment = FragmentQrScannerOption()
                    val bundle = Bundle()
                    bundle.putString("scanner_message", message.toString())
                    optionFragment.arguments = bundle
                    qrScanner.childFragmentManager.beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .replace(2131362251, optionFragment, "qrscanner")
                        .commit()
                }
                // Removes every tagged child except the scanner option fragment.
                FragmentUtils.removeFragments(qrScanner.childFragmentManager, fragmentTags - "qrscanner")
            }

            // Toolbar changes happen only while userVisibleHint is true. The host is looked up
            // among the parent fragment and the activity, then cast to MainActivity.
            val title = context.getString(R.string.qr_checkin_title)
            if (qrScanner.userVisibleHint) {
                val host = FragmentFinder.find(
                    ActivityHost::class,
                    listOf(qrScanner.parentFragment, qrScanner.activity)) as ActivityHost?
                if (host != null) (host as MainActivity).setToolbarTitle(title)
            }
            // Repeats the same host lookup to show the back navigation.
            if (qrScanner.userVisibleHint) {
                val host = FragmentFinder.find(
                    ActivityHost::class,
                    listOf(qrScanner.parentFragment, qrScanner.activity)) as ActivityHost?
                if (host != null) (host as MainActivity).setNavigationBackVisible(true)
            }
        } else if (viewState is OnBookingCheckIn) {

            // Without a MainScreenController host, the request is an immediate
            // NotImplementedError, which still reaches ScannerErrorConsumer.
            val deskBooking = viewState.deskBooking
            val roomBooking = viewState.roomBooking
            val scannedId = viewState.scannedId

            val qrScanner = view as FragmentQrScanner
            val host = FragmentUtils.find(qrScanner, MainScreenController::class) as MainScreenController?
            val request =
                host?.bookWithQrCode(deskBooking, roomBooking, scannedId)
                    ?: Completable.error(NotImplementedError())
            // Results are observed on the main thread: completion goes to ScannerDismissAction,
            // and errors go to ScannerErrorConsumer kind 1, which pops this marker.
            request
                .observeOn(MainScheduler.mainThread())
                .subscribe(
                    ScannerDismissAction(this, 0),
                    ScannerErrorConsumer(this, 1)).apply {
                // Held in bookingSubscriptions, so the holder tracks the latest check-in
                // subscription.
                bookingSubscriptions.replace(this)
            }
        }
    }
}
