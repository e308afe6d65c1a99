/*
 * Hosts the QR scanner's AndroidQrScannerPresenter and builds it from the fragment arguments: a
 * desk booking, a room booking and a camera permission flag. Bookings that are missing or cannot
 * be read fall back to default values, so the presenter always gets both. Other code reaches this
 * fragment through presenter.view to call dismissToMain, which hands control back to the enclosing
 * main screen.
 */
package com.ixrania.deskbooking.application.qrscanner

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.N_2
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.MainScreenController
import app.booking2.AppComponent
import app.booking2.ServiceModule as AppComponentImpl
import dialogue.DialogueHost
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KClass
import kotlin.reflect.full.cast
import app.model.Booking
import app.model.Defaults
import app.model.RoomBooking
import app.model.SampleData
import navigation.BackPressedHandler
import net.grandcentrix.thirtyinch.TiFragment
import app.ui.state.EditActionType
import app.ui.state.NavigationActionType
import utils.FragmentUtils

/**
 * Holds the QR scanner presenter. Its own view is only a white full-size frame with id
 * qr_fragment_holder, where the presenter puts the camera or permission screen.
 */
class FragmentQrScanner : TiFragment<AndroidQrScannerPresenter, EditActionType>(),
    EditActionType, DialogueHost, BackPressedHandler {

    var disposable: Disposable? = null

    override fun resolve(forType: KClass<*>): Any? {
        // Only NavigationActionType resolves, and it resolves to the presenter. Every other
        // type gives null.
        if (forType == NavigationActionType::class) return forType.cast(presenter)
        return null
    }

    val screenTags: Set<String> = setOf("qrscanner", "qrscanner_permission")

    override fun providePresenter(): AndroidQrScannerPresenter {
        // Missing arguments fail at once, before any booking is read.
        val data = arguments ?: throw IllegalStateException("Please specify group, floor and location values.")
        val component = AppComponent.getInstance()
        val deskBooking = try {
            // From API 33 the typed getParcelable is used; older versions read an untyped
            // Parcelable and safe-cast it, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelable("booking", Booking::class.java)
            } else {
                data.getParcelable<Parcelable>("booking") as? Booking
            }
        } catch (ex: Exception) {
            null
        } ?: SampleData.emptyDeskBooking
        val roomBooking = try {
            if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelable("room_booking", RoomBooking::class.java)
            } else {
                data.getParcelable<Parcelable>("room_booking") as? RoomBooking
            }
        } catch (ex: Exception) {
            null
        } ?: Defaults.defaultResource

        // getBoolean yields false when the key is absent.
        val grantedPermission = data.getBoolean("camera_permission")

        // The cast throws ClassCastException if the component is not a ServiceModule.
        return AndroidQrScannerPresenter(
            (component as AppComponentImpl).appContext,
            deskBooking,
            roomBooking,
            grantedPermission,
        )
    }

    // BackPressedHandler
    override fun handleBackPressed(): Boolean {
        presenter.javaClass
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as the lifecycle owner ties the callback to it, so the dispatcher
        // removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, N_2(this, 6))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is not used; the frame built below is the view returned.
        super.onCreateView(inflater, container, savedInstanceState)
        val surface = FrameLayout(inflater.context)
        surface.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        surface.id = R.id.qr_fragment_holder
        surface.setBackgroundColor(
            ResourcesCompat.getColor(
                surface.resources,
                android.R.color.white,
                requireActivity().theme
            )
        )

        return surface
    }

    fun dismissToMain() {
        // If no MainScreenController is among the parents, nothing happens.
        val fragment = FragmentUtils.findParent(this, MainScreenController::class)
        fragment?.dismissScanner()
    }

    fun showMessage(message: String) {
        // The snackbar shows only while the fragment is marked user-visible and has a view.
        if (userVisibleHint) {
            val view = view
            if (view != null) {
                FragmentUtils.showSnackbar(view, message)
            }
        }
    }
}
