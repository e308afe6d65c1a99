/*
 * Shows a floor-plan image with desk markers and a bottom sheet describing one booking, driven by
 * a presenter built from the fragment arguments. Updates arrive through updateView, which applies
 * them to the bound layout or, while no view exists, stores the latest one for onCreateView to
 * replay once and then clear. Image loading runs on a background scheduler and delivers its result
 * on the main scheduler to a consumer. That subscription is passed to disposables, whose bag
 * onDestroyView clears together with the binding.
 */
package com.ixrania.deskbooking.desk

import java.util.concurrent.Callable
import io.reactivex.rxjava3.core.Single
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.addCallback
import com.ixrania.condeco.domain.Colleague
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.qrscanner.IntentBundleHelpers
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.databinding.FloorPlanBindingBase
import app.desk.whoisin.BookingItemViewModel
import deskplan.BottomSheetClickListener
import app.desk.whoisin.DeskPlanImageConsumer
import app.desk.whoisin.DeskPlanPresenter
import app.desk.whoisin.FloorPlanTempData
import app.desk.whoisin.MarkerOverlay
import app.desk.whoisin.MarkerScaleListener
import app.ui.state.ErrorReadActionType
import app.booking2.ServiceModule as AppComponentImpl
import app.booking2.AppComponent
import app.booking2.TaskCallable
import rx.DisposableBag
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import rx.DisposableHolder
import app.ui.listeners.BookingClickListener
import app.ui.listeners.TaggedFunctionAdapter
import app.model.Booking
import app.model.BundleArgs
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.model.ResourceCoordinates
import app.model.SampleData
import app.model.SelfCertificationStatusData
import navigation.BackPressedHandler
import net.grandcentrix.thirtyinch.TiFragment
import schedulers.AppSchedulers
import app.tasks.ViewRunnable
import schedulers.MainScheduler
import utils.FragmentUtils

class FragmentDeskPlan : TiFragment<DeskPlanPresenter, ErrorReadActionType>(), ErrorReadActionType, BackPressedHandler {

    /**
     * Non-null only between onCreateView and onDestroyView; updateView treats null as the signal
     * to buffer its arguments instead of touching views.
     */
    private var binding: FloorPlanBindingBase? = null

    // Holds the last update received while no view was bound.
    private var pendingState: FloorPlanTempData? = null

    // Colleague from the last update received while no view was bound.
    private var pendingColleague: Colleague = SampleData.emptyColleague

    // Bottom sheet height recorded before it is collapsed, so it can be restored.
    private var savedSheetHeight: Int? = null

    /**
     * URI from the latest updateView call, written even while buffering, so onCreateView's check
     * reflects the newest plan; Uri.EMPTY means no plan, which leads to the error message instead
     * of a load.
     */
    var currentFloorPlanUri: Uri = Uri.EMPTY

    /**
     * Reading lazyDisposable.value in the initializer of disposables creates the bag at
     * construction, so the bag that onDestroyView clears is the same one disposables holds.
     */
    private val lazyDisposable = lazy {
        DisposableBag()
    }

    val disposables = DisposableHolder(lazyDisposable.value)

    fun isFullScreen(): Boolean = false

    /** The desk plan keeps no screens of its own to go back through, so the host handles back. */
    override fun handleBackPressed(): Boolean = false

    /**
     * Each of the five parcelable arguments is read through a helper on API 33 and above, or
     * through the deprecated getParcelable with a key below it. Any exception while reading is
     * swallowed and the matching SampleData placeholder is used, so only a missing arguments
     * bundle stops presenter creation.
     */
    @Suppress("DEPRECATION")
    override fun providePresenter(): DeskPlanPresenter {
        // With no arguments bundle at all there is nothing to fall back on, so this throws
        // IllegalStateException.
        val argbundle: Bundle = arguments ?: throw java.lang.IllegalStateException("Please specify group, floor value.")
            val component = AppComponent.get()
            // A missing or unreadable argument falls back to its default value.
            var userColleague: Parcelable? = null
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    userColleague = BundleArgs.getColleague(argbundle) as Parcelable?
                } else {
                    userColleague = argbundle.getParcelable<Parcelable>("arg_colleague") as? Colleague
                }
            } catch (e: java.lang.Exception) { }
            val colleague: Colleague = (userColleague as Colleague?) ?: SampleData.emptyColleague
            var floor: Parcelable? = null
            try {
                if(Build.VERSION.SDK_INT >= 33) {
                    floor = BundleArgs.getFloorPlan(argbundle) as Parcelable?
                } else {
                    floor = argbundle.getParcelable<Parcelable>("arg_floor_plan") as? FloorPlan
                }
            } catch (e: java.lang.Exception) { }
            val floorPlan = (floor as FloorPlan?) ?: SampleData.emptyArea
            var bookingvar: Parcelable? = null
            try {
                if(android.os.Build.VERSION.SDK_INT >= 33) {
                    bookingvar = IntentBundleHelpers.getArgBooking(argbundle) as Parcelable?
                } else {
                    bookingvar = argbundle.getParcelable<Parcelable>("arg_booking") as? Booking
                }
            } catch (e: java.lang.Exception) { }
            val booking = (bookingvar as Booking?) ?: SampleData.emptyDeskBooking
            var settings: Parcelable? = null
            try {
                if(android.os.Build.VERSION.SDK_INT >= 33) {
                    settings = IntentBundleHelpers.getGroupSettings(argbundle) as Parcelable?
                } else {
                    settings = argbundle.getParcelable<Parcelable>("groupSettings") as? GroupDeskSettings
                }
            } catch (e: java.lang.Exception) { }
            val groupSettings: GroupDeskSettings = (settings as GroupDeskSettings?) ?: SampleData.emptyWorkingHours
            var selfStatus: Parcelable? = null
            try {
                if(android.os.Build.VERSION.SDK_INT >= 33) {
                    selfStatus = IntentBundleHelpers.getSelfCertifyStatus(argbundle) as Parcelable?
                } else {
                    selfStatus = argbundle.getParcelable<Parcelable>("self_certify_status") as? SelfCertificationStatusData
                }
            } catch (e: java.lang.Exception) { }
            val selfCertificationStatusData: SelfCertificationStatusData = (selfStatus as SelfCertificationStatusData?) ?: SampleData.emptySelfCertification
            // A missing email becomes the empty string rather than null.
            val userEmail = argbundle.getString("arg_user_email") ?: ""
            // The component is cast to the concrete implementation to reach its appContext.
            return DeskPlanPresenter(
                (component as AppComponentImpl).appContext,colleague, floorPlan, booking, groupSettings, selfCertificationStatusData, userEmail)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. Because handleBackPressed returns
        // false, it disables itself before re-dispatching; if it stayed enabled, onBackPressed
        // would invoke this same callback again instead of reaching the next handler or the
        // activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) { if (!handleBackPressed()) { isEnabled = false; requireActivity().onBackPressedDispatcher.onBackPressed() } }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FloorPlanBindingBase.inflate(
            inflater,
            container,
            false
        )
        // With accessibility enabled, each TextView child of the activity toolbar gets a
        // ViewRunnable posted 200 ms later.
        getActivity()?.findViewById<Toolbar>(R.id.exToolbar)?.run {
            val context = binding.root.context
            if (FragmentUtils.isAccessibilityEnabled(context)) {
                for (i in 0 until childCount) {
                    // Indices run from 0 to childCount - 1, so a null child is not expected here.
                    val child: View = getChildAt(i) ?: throw IndexOutOfBoundsException()
                    if(child is TextView) {
                        child.postDelayed(ViewRunnable(child, 6), 200L)
                    }
                }
            }
        }
        // Without a buffered update, a default holding an empty desk list, the placeholder
        // booking, working hours and certification, false flags and an empty email is replayed,
        // which ends in the error message.
        val pending = pendingState ?: FloorPlanTempData(emptyList(), false, SampleData.emptyDeskBooking, SampleData.emptyWorkingHours, false, SampleData.emptySelfCertification, "")
        val storedColleague = pendingColleague
        // Clearing the buffer keeps a later recreation of the view from replaying stale data after
        // newer updates have been applied directly.
        pendingState = null
        pendingColleague = SampleData.emptyColleague
        // Zoom, quick scale and pan are enabled, and double tap zooms toward the center;
        // MarkerScaleListener gets the image's state changes.
        binding.floorPlanView.setZoomEnabled(true)
        binding.floorPlanView.setQuickScaleEnabled(true)
        binding.floorPlanView.setPanEnabled(true)
        binding.floorPlanView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
        binding.floorPlanView.setOnStateChangedListener(MarkerScaleListener(binding))
        // The sheet body and its close button share the listener class, told apart by the mode
        // value 0 or 1.
        binding.bottomSheet.layout.setOnClickListener(
            BottomSheetClickListener(
                binding,
                this,
                0
            )
        )
        val clickListener = BottomSheetClickListener(binding, this, 1)
        binding.bottomSheet.closeButton.setOnClickListener(clickListener)
        // SampleData.emptyDeskBooking marks that no booking was delivered, so no view model is
        // bound in that case.
        if (pending.booking != SampleData.emptyDeskBooking) {
            // The last argument before the email is whether the stored colleague is the empty
            // placeholder.
            val model: BookingItemViewModel = BookingItemViewModel(pending.booking, pending.groupSettings, pending.selfCertificationStatusData, storedColleague == SampleData.emptyColleague, pending.userEmail)
            model.context = binding.root.context
            binding.viewModel = model
        }
        // Example: a buffered update with a non-empty URI and a flag combination that reaches the
        // inner else starts loadDeskResources; the same update with Uri.EMPTY shows the error
        // text.
        if (pending.canShowFloorPlan) {
            if (pending.isLoadingFloorPlan) {
                showEmptyState(binding)
            } else {
                val colleague = storedColleague
                if (currentFloorPlanUri == Uri.EMPTY) {
                    showMessage(binding, binding.root.context.getString(R.string.something_went_wrong_error_message))
                } else {
                    loadDeskResources(binding, pending.coordinate, colleague, pending.booking)
                }
            }
        } else {
            showMessage(binding, binding.root.context.getString(R.string.something_went_wrong_error_message))
        }
        // The field is set only after the replay, so the replay works on the local binding and no
        // updateView call applies to a half-configured view.
        this.binding = binding
        return binding.root
    }

    fun updateView(
        floorPlanUri: Uri,
        booking: Booking,
        colleague: Colleague,
        groupSettings: GroupDeskSettings,
        selfCertificationStatusData: SelfCertificationStatusData,
        userEmail: String,
        deskResources: Collection<ResourceCoordinates>,
        showEmptyState: Boolean,
        isLoadingFloorPlan: Boolean
    ) {
        // Compared before overwriting, so a repeat call with the same URI only redraws markers
        // rather than reloading the image.
        val isNewFloorPlan = (currentFloorPlanUri != floorPlanUri)
        currentFloorPlanUri = floorPlanUri
        // Only the newest buffered update survives, because each call while unbound overwrites
        // both pending fields.
        val binding = binding ?: run {
            pendingState = FloorPlanTempData(deskResources, showEmptyState, booking, groupSettings, isLoadingFloorPlan, selfCertificationStatusData, userEmail)
            pendingColleague = colleague
            return
        }
        // Listeners are reattached on each update because they capture this call's binding and
        // userEmail.
        binding.bottomSheet.cancelButton.setOnClickListener(
            BookingClickListener(9, binding, userEmail, this)
        )
        // The sheet's delete icon and its check-in / check-out button act on the shown booking.
        binding.bottomSheet.iconView.setOnClickListener(app.desk.whoisin.BookingClickListener(binding, this, 0))
        binding.bottomSheet.actionButton.setOnClickListener(app.desk.whoisin.BookingClickListener(binding, this, 1))
        // A fresh view model is built on each update, flagged with whether the colleague is the
        // empty placeholder.
        val viewModel = BookingItemViewModel(booking, groupSettings, selfCertificationStatusData, colleague == SampleData.emptyColleague, userEmail)
        val context = binding.root.context
        viewModel.context = context
        binding.viewModel = viewModel
        // With accessibility on, the root is hidden from accessibility services and the sheet
        // carries one spoken description: one string for a booking starting today, another with
        // the date formatted as "EEEE, d MMM" for other days.
        if (FragmentUtils.isAccessibilityEnabled(context)) {
            binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            val contentDescription: String = if (DateUtils.isToday(booking.start.time)) {
                context.getString(R.string.book_a_desk_success, viewModel.displayName, viewModel.truncatedSubject)
            } else {
                context.getString(R.string.book_cancel_desk_success, viewModel.displayName, viewModel.truncatedSubject, if (viewModel.context == null) "" else FragmentUtils.formatDate("EEEE, d MMM", viewModel.booking.start))
            }
            binding.bottomSheet.layout.setContentDescription(contentDescription)
        }
        // The cast assumes the sheet's parent is a ConstraintLayout.
        val layoutParams = binding.bottomSheet.root.layoutParams as ConstraintLayout.LayoutParams
        // When isLoadingFloorPlan is true the sheet is restored to its saved height and the
        // coordinator is shown; otherwise the sheet is collapsed to height 0 and the coordinator
        // hidden.
        if (isLoadingFloorPlan) {
            savedSheetHeight?.let {
                layoutParams.height = it
                binding.bottomSheet.root.setLayoutParams(layoutParams)
            }
            binding.coordinator.setVisibility(View.VISIBLE)
            if (showEmptyState) {
                showEmptyState(binding)
            } else if (isNewFloorPlan) {
                if (floorPlanUri == Uri.EMPTY) {
                    showMessage(binding, binding.root.context.getString(R.string.something_went_wrong_error_message))
                } else {
                    binding.progressBar.setVisibility(View.GONE)
                    binding.titleText.setVisibility(View.GONE)
                    binding.imageView.setVisibility(View.GONE)
                    loadDeskResources(binding, deskResources, colleague, booking)
                }
            } else {
                if (floorPlanUri == Uri.EMPTY) {
                    showMessage(binding, binding.root.context.getString(R.string.something_went_wrong_error_message))
                } else {
                    MarkerOverlay.drawMarkers(binding, deskResources, colleague, booking)
                }
            }
        } else {
            // Saving only a non-zero height keeps repeated collapses from losing it: a 480 px
            // sheet saves 480 and is set to 0, a second collapse sees 0 and keeps 480, and the
            // next shown update restores 480.
            if (layoutParams.height != 0) savedSheetHeight = layoutParams.height
            layoutParams.height = 0
            binding.bottomSheet.root.setLayoutParams(layoutParams)
            binding.coordinator.setVisibility(View.GONE)
        }
    }

    override fun onDestroyView() {
        // Clearing the bag drops any pending image load before the views it would touch go away;
        // the null binding makes later updateView calls buffer.
        lazyDisposable.value.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * TaskCallable runs on the background scheduler; its result reaches DeskPlanImageConsumer on
     * the main scheduler with the binding, booking, colleague and coordinates, and errors go to
     * TaggedFunctionAdapter.
     */
    private fun loadDeskResources(binding: FloorPlanBindingBase, coordinates: Collection<*>, selectedColleague: Colleague, booking: Booking) {
        val future = Single.fromCallable(TaskCallable(this, 6) as Callable<Any>).subscribeOn(AppSchedulers.background)
        val single = future.observeOn(MainScheduler.get())
        val observer = ConsumerSingleObserver(DeskPlanImageConsumer(binding, booking, selectedColleague, this, coordinates), TaggedFunctionAdapter(this, 6))
        single.subscribe(observer)
        // The observer is also the Disposable handed to the holder, which ties this load to the
        // bag cleared in onDestroyView.
        this.disposables.replace(observer)
    }

    companion object {
        /**
         * INVISIBLE keeps the progress bar's space in the layout while the placeholder image and
         * message text are shown.
         */
        fun showMessage(binding: FloorPlanBindingBase, message: String) {
            binding.progressBar.setVisibility(View.INVISIBLE)
            binding.imageView.setVisibility(View.VISIBLE)
            binding.titleText.setVisibility(View.VISIBLE)
            binding.titleText.setText(message)
        }

        /**
         * The loading state shows the progress bar and loading text and removes the image from the
         * layout.
         */
        fun showEmptyState(binding: FloorPlanBindingBase) {
            binding.progressBar.setVisibility(View.VISIBLE)
            binding.titleText.setVisibility(View.VISIBLE)
            binding.imageView.setVisibility(View.GONE)
            binding.titleText.setText(binding.root.context.getString(R.string.loading_floor_plan_message))
        }
    }

    /**
     * Does nothing when the fragment has no view.
     */
    fun showSnackbar(message: String) {
        getView()?.apply { FragmentUtils.showSnackbar(this, message) }
    }

    /**
     * The accessible snackbar is shown only while userVisibleHint is true and a view exists; an
     * empty string is passed as its last argument.
     */
    fun showSnackbarIfVisible(message: String) {
        if (userVisibleHint) {
            getView()?.apply {
                FragmentUtils.showAccessibleSnackbar(this, requireActivity(), message, "")
            }
        }
    }
}
