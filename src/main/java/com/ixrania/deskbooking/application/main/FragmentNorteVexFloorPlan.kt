/*
 * Shows a floor plan in a zoomable image viewer, for a fragment whose presenter is built from
 * values in its arguments Bundle. providePresenter reads the record, floor plan, reserved desks
 * and team members, and falls back to SampleData empty values when one is missing or unreadable.
 * onCreateView uses any pending tempData once, then clears it. It then shows a loading state or a
 * "not available" message, or starts an asynchronous load through loadFloorPlan. Load
 * subscriptions go into disposables, which onDestroyView disposes before it drops the binding.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.R
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.deskbooking.application.recyclerview.WrapperLinearLayoutManager
import compat.BundleCompatUtils
import app.databinding.ImageViewerBinding
import rx.DisposableBag as DisposableStore
import rx.DisposableHolder
import errors.FragmentErrorHandler
import injection.FragmentCallable
import app.booking2.AppComponent as Injection
import app.booking2.ServiceModule
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import schedulers.MainScheduler
import app.model.FloorPlan
import model.FloorPlanArgs
import app.model.SampleData
import app.model.NorteVexRecords
import app.model.ResourceCoordinates
import com.ixrania.condeco.domain.TeamMember
import navigation.BackPressedHandler
import net.grandcentrix.thirtyinch.TiFragment
import schedulers.AppSchedulers
import app.tasks.ViewRunnable
import utils.FragmentUtils
import app.ui.state.DeskEffect

class FragmentNorteVexFloorPlan : TiFragment<DeskBookingPresenter, DeskEffect>(), DeskEffect, BackPressedHandler {
    /**
     * Assigned at the end of onCreateView and reset to null in onDestroyView, so it is null
     * outside the view's lifetime.
     */
    var binding: ImageViewerBinding? = null
    /**
     * Read once by onCreateView and then cleared, so values set here apply to a single view
     * creation; when null, defaults with canShowFloorPlan false are used and the "not available"
     * message is shown.
     */
    var tempData: FloorPlanTempData? = null

    /**
     * While this stays Uri.EMPTY, onCreateView shows the "not available" message instead of
     * loading, even when tempData allows a floor plan.
     */
    var imageUri: Uri = Uri.EMPTY
    val disposables by lazy { DisposableStore() }
    /**
     * Evaluating this initializer touches disposables, so the lazy store is created when the
     * fragment is constructed.
     */
    val disposableHolder = DisposableHolder(disposables)

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun showMessage(binding: ImageViewerBinding, message: String) {
            binding.progressBar.visibility = View.INVISIBLE
            binding.imageView.visibility = View.VISIBLE
            binding.textView.visibility = View.VISIBLE
            binding.textView.text = message
        }

        @JvmStatic
        fun showLoading(binding: ImageViewerBinding) {
            binding.progressBar.visibility = View.VISIBLE
            binding.textView.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            binding.textView.text = binding.root.context.getString(R.string.loading)
        }
    }

    /**
     * A missing arguments Bundle throws. For each value, API 33+ uses the helper methods and older
     * versions use the deprecated key-based getters. An exception or a null result becomes the
     * matching SampleData empty value, so the presenter never gets a null record, floor plan or
     * desk set.
     */
    override fun providePresenter(): DeskBookingPresenter {
        val arguments = this@FragmentNorteVexFloorPlan.arguments
            ?: throw IllegalStateException("Please specify group, floor value.")

        val injector = Injection.component()
        val norteVex = (try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompatUtils.getNorteVex(arguments) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("team_day") as? NorteVexRecords
            }
        } catch (exp: Exception) {
            null
        } as NorteVexRecords?) ?: SampleData.emptyNorteVexRecord

        val floorPlan = (try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                FloorPlanArgs.getFloorPlan(arguments) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("arg_floor_plan") as? FloorPlan
            }
        } catch (exp: Exception) {
            null
        } as FloorPlan?) ?: SampleData.emptyArea

        val norteVexDesks = (try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompatUtils.getReservedDesk(arguments) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("arg_team_day_reserved_desk") as? NorteVexReservedDesks
            }
        } catch (exp: Exception) {
            null
        } as NorteVexReservedDesks?) ?: SampleData.emptyNorteVexReservedDesks

        // An exception here gives an empty ArrayList, and a null result gives emptyList, so the
        // presenter always gets a list.
        val teamMembers = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompatUtils.getTeamMembers(arguments)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelableArrayList<Parcelable>("arg_team_members")
            }
        } catch (exp: Exception) {
            ArrayList<Parcelable>()
        } ?: emptyList<Parcelable>()

        // The component serves as the source of the application context and is also passed to the
        // presenter as its service module.
        val serviceModule = injector as ServiceModule
        return DeskBookingPresenter(
            serviceModule.appContext,
            norteVex, floorPlan, norteVexDesks,
            teamMembers as List<com.ixrania.condeco.domain.TeamMember>, serviceModule
        )
    }

    override fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * data is the coordinate collection from tempData. FragmentCallable runs on the IO scheduler,
     * and its result is delivered on the main thread to FloorPlanLoadListener together with the
     * binding, records, desks and team members. Errors go to FragmentErrorHandler. The observer is
     * added to disposableHolder so that onDestroyView can cancel a load that is still pending.
     */
    fun loadFloorPlan(binding: ImageViewerBinding,
                      data: Collection<*>,
                      norteVex: NorteVexRecords,
                      norteVexReservedDesks: NorteVexReservedDesks,
                      teamMembers: List<*>) {

        // Runs the callable on the io scheduler and delivers the result on the main thread.
        val source = Single.fromCallable(FragmentCallable(this, 4))
            .subscribeOn(AppSchedulers.IO)
        val scheduler = MainScheduler.mainThread()
        val single: Single<*> = source.observeOn(scheduler)

        val onSuccess = FloorPlanLoadListener(
            binding, norteVex,
            norteVexReservedDesks, this, data, teamMembers
        )
        val onError = FragmentErrorHandler(this, 6)
        val observer = ConsumerSingleObserver(onSuccess, onError)
        single.subscribe(observer)
        disposableHolder.add(observer)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, BackPressCallback(this, 2)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = ImageViewerBinding.inflate(inflater, container, false)
        // Only on tablets: each TextView directly inside the activity toolbar gets a ViewRunnable
        // posted 200 ms later.
        val rootView = activity?.findViewById<Toolbar>(R.id.toolbar)
        rootView?.also {
            val context = binding.root.context
            if (FragmentUtils.isTablet(context)) {
                for (view in it.children) {
                    if (view is TextView) {
                        view.postDelayed(ViewRunnable(view, 4), 200L)
                    }
                }
            }
        }

        // The default has canShowFloorPlan false, which leads to the "not available" branch below.
        val tempData = tempData ?: FloorPlanTempData(
            emptyList<ResourceCoordinates>(), SampleData.emptyNorteVexRecord,
            SampleData.emptyNorteVexReservedDesks, false, false, emptyList<TeamMember>()
        )
        this.tempData = null

        binding.imageViewer.apply {
            setZoomEnabled(true)
            setQuickScaleEnabled(true)
            setPanEnabled(true)
            setDoubleTapZoomStyle(2)
            // MarkerSyncListener gets the binding so it can react to zoom and pan state changes of
            // the viewer.
            setOnStateChangedListener(MarkerSyncListener(binding))
        }

        val includedLayout = binding.includedLayout
        // All three buttons share one listener class, and the index 0, 1 or 2 tells them apart.
        includedLayout.firstButton.setOnClickListener(NorteVexFloorPlanClickListener(this, 0))
        includedLayout.secondButton.setOnClickListener(NorteVexFloorPlanClickListener(this, 1))
        includedLayout.thirdButton.setOnClickListener(NorteVexFloorPlanClickListener(this, 2))

        val emptyNorteVexRecord = SampleData.emptyNorteVexRecord
        val norteVexRecords = tempData.norteVexRecords
        val rootView2 = binding.root
        // repType is bound only for a real record; with the empty sample record it stays unset.
        if (norteVexRecords != emptyNorteVexRecord) {
            val viewModel = NorteVexViewModel(norteVexRecords).also {
                it.context = rootView2.context
            }
            binding.repType = viewModel
        }

        with(includedLayout.recyclerView) {
            // Scrolling is turned off in both directions.
            layoutManager = object : WrapperLinearLayoutManager(RecyclerView.VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

            // The adapter starts with an empty list.
            adapter = ViewTypeAdapter(ItemViewFactory.DEFAULT, ArrayList())
        }

        // canShowFloorPlan false gives the message. If it is true, isLoadingFloorPlan gives the
        // spinner; otherwise an empty imageUri gives the message, and anything else starts
        // loadFloorPlan with the tempData values.
        if (tempData.canShowFloorPlan) {
            if (tempData.isLoadingFloorPlan) {
                showLoading(binding)
            } else if (imageUri == Uri.EMPTY) {
                val message = rootView2.context.getString(R.string.floorplan_not_available)
                showMessage(binding, message)
            } else {
                val norteVexReservedDesks = tempData.norteVexDesks
                val teamMembers = tempData.teamMembers
                this.loadFloorPlan(binding, tempData.coordinate, tempData.norteVexRecords, norteVexReservedDesks, teamMembers)
            }
        } else {
            val message = rootView2.context.getString(R.string.floorplan_not_available)
            showMessage(binding, message)
        }

        // Stored only after setup is done; loadFloorPlan above gets the local binding directly.
        this.binding = binding
        return rootView2
    }

    override fun onDestroyView() {
        // Disposing first stops a pending load from reaching its success listener, which holds
        // this binding, after the view is gone.
        disposables.dispose()
        binding = null
        super.onDestroyView()
    }
}
