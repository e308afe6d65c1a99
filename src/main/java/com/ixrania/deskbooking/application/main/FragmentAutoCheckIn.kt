/*
 * Shows an auto check-in overlay inside a full-size FrameLayout that the fragment builds itself,
 * with the content placed through a shared OverlayHost. showAutoCheckIn inflates and wires the
 * overlay only on its first call; later calls reuse the tagged overlay and only adjust it.
 * onCreateView must run before showAutoCheckIn, because it sets the inflater and the overlay
 * container. onDestroyView undoes that setup, and resolve hands the AutoCheckInHandler lookup to
 * the activity.
 */
package com.ixrania.deskbooking.application.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixrania.condeco.R
import app.databinding.ProfileBinding as FragmentAutoCheckInBinding
import app.booking2.AppComponent
import app.booking2.Injector
import dialogue.DialogueHost
import kotlin.reflect.KClass
import kotlin.reflect.full.cast
import navigation.BackPressedHandler
import net.grandcentrix.thirtyinch.TiFragment
import com.ixrania.deskbooking.application.main.MainNavigator as AutoCheckInHandler
import app.ui.state.DismissAction
import app.ui.state.OverlayHost

class FragmentAutoCheckIn :
    TiFragment<AutoCheckInPresenter, DismissAction>(),
    DismissAction,
    DialogueHost,
    BackPressedHandler {

    /**
     * Created once per fragment instance, so it lives longer than any one view; its container is
     * replaced on each onCreateView and cleared in onDestroyView.
     */
    val overlayHost = OverlayHost()

    var binding: FragmentAutoCheckInBinding? = null
    /**
     * Assigned only in onCreateView; showAutoCheckIn reaching the inflate branch before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var inflater: LayoutInflater

    /**
     * Only AutoCheckInHandler is supplied, the activity's; every other type yields null.
     */
    override fun resolve(forType: KClass<*>): Any? {
        return if (forType == AutoCheckInHandler::class) {
            // Throws if the host activity is not a DialogueHost, or if its answer is not an
            // instance of the requested type, null included.
            forType.cast((requireActivity() as DialogueHost).resolve(forType))
        } else {
            null
        }
    }

    override fun showAutoCheckIn(simplified: Boolean) {
        val overlayHost = this.overlayHost
        // The tag marks an overlay already shown by an earlier call; its binding is reused and
        // gets no new listeners. A non-simplified call here leaves any views hidden earlier still
        // gone.
        if (overlayHost.hasTag("view_auto_check_in")) {
            val binding = overlayHost.binding as FragmentAutoCheckInBinding
            if (simplified) {
                binding.detailsView.visibility = View.GONE
                binding.optionsView.visibility = View.GONE
                binding.titleText.text = getString(2131951696)
                binding.messageText.text = getString(2131951697)
            }
        } else {
            // First display: inflate, optionally trim, wire buttons, then hand the binding to the
            // overlay under the same tag the check above looks for.
            val binding = FragmentAutoCheckInBinding.inflate(inflater)
            if (simplified) {
                binding.detailsView.visibility = View.GONE
                binding.optionsView.visibility = View.GONE
                binding.titleText.text = getString(2131951696)
                binding.messageText.text = getString(2131951697)
            }
            // The three buttons share one listener class and are told apart by the index 0, 1 or
            // 2.
            binding.primaryButton.setOnClickListener(AutoCheckInClickListener(this, 0))
            binding.secondaryButton.setOnClickListener(AutoCheckInClickListener(this, 1))
            binding.closeButton.setOnClickListener(AutoCheckInClickListener(this, 2))
            // Kept so that onDestroyView can unbind it.
            this.binding = binding
            overlayHost.showContent(binding, "view_auto_check_in", null)
        }
    }

    override fun providePresenter(): AutoCheckInPresenter {
        val component = AppComponent.component()
        return AutoCheckInPresenter(component)
    }

    /**
     * Returning false leaves every back press to the next handler.
     */
    override fun handleBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The superclass result is discarded; the fragment's view is always the FrameLayout built
        // below.
        super.onCreateView(inflater, container, savedInstanceState)
        this.inflater = inflater
        val root = FrameLayout(inflater.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            id = R.id.containerAutoCheckIn  // Main container ID
        }
        // The overlay draws into this container, so showAutoCheckIn only works after this
        // assignment.
        overlayHost.container = root

        return root
    }

    override fun onDestroyView() {
        // Unbinding and clearing the overlay come before the superclass call, while the view still
        // exists; nulling binding stops a stale view from being reused.
        binding?.unbind()
        overlayHost.clear()
        binding = null
        super.onDestroyView()
    }
}
