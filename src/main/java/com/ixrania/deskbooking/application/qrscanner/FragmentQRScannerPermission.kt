/*
 * Handles the result that comes back to the camera permission screen and updates the QR scanner's
 * state to match. For the matching request code it checks the camera permission again, finds the
 * enclosing FragmentQrScanner through the parent fragment and takes its AndroidQrScannerPresenter.
 * In both outcomes it replaces the last QrScannerViewState on the presenter's viewStates stack
 * with a reset copy and renders the top of that stack. The screen's own view is an inflated layout
 * whose title and action button get PermissionClickListener handlers.
 */
package com.ixrania.deskbooking.application.qrscanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixrania.deskbooking.R
import app.databinding.SurfaceScreenBinding
import app.model.SampleData
import utils.FragmentFinder

class FragmentQRScannerPermission : Fragment() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // request code of the camera permission flow
        if (requestCode == 202) {
            // resultCode is not used here; the outcome comes from checking the CAMERA permission
            // again at this point.
            val permissionCheck = ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA
            )
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                // If no FragmentQrScanner is found, the result is dropped and only super runs.
                val fragment = FragmentFinder.find(FragmentQrScanner::class, listOf(parentFragment))
                if (fragment != null) {
                    val presenter = fragment.presenter as AndroidQrScannerPresenter

                    val view = presenter.view
                    // With the permission granted, the scanner is dismissed to the main screen
                    // first, and the state below is still updated and rendered afterwards.
                    if (view != null) {
                        (view as FragmentQrScanner).dismissToMain()
                    }

                    // last QrScannerViewState on the stack, with its index
                    val viewStates = presenter.viewStates
                    var screenState: Pair<Int, QrScannerViewState>? = null
                    if (viewStates.isNotEmpty()) {
                        // indexOfLast finds the most recently pushed QrScannerViewState; if the
                        // stack holds none, nothing is updated or rendered.
                        val lastIndex = viewStates.indexOfLast { it is QrScannerViewState }
                        if (lastIndex >= 0) {
                            screenState = Pair(lastIndex, viewStates[lastIndex] as QrScannerViewState)
                        }
                    }

                    if (screenState != null) {
                        val index = screenState.first
                        val viewState = screenState.second

                        // A desk booking equal to the empty sample stands for no desk, so the
                        // room's name fills the instruction text; otherwise the desk's name does.
                        val bookingName =
                            if (presenter.deskBooking == SampleData.emptyDeskBooking)
                                presenter.roomBooking.roomName
                            else presenter.deskBooking.deskName

                        // The copy clears deskId and the failure flag so an earlier scan result
                        // does not carry over, while closeView and isTryAgain keep their old
                        // values.
                        presenter.viewStates[index] = viewState.copy(
                            deskId = "",
                            message = presenter.context.getString(
                                R.string.qrscan_instructions_to_check_in,
                                bookingName
                            ),
                            isFailed = false,
                            permissionFromSettings = false
                        )

                        // peek returns the top of the stack, which is the state just replaced only
                        // when nothing else was pushed above it.
                        val currentState = presenter.viewStates.peek()
                        presenter.render(currentState)
                    }
                }
            } else {
                val fragment = FragmentFinder.find(FragmentQrScanner::class, listOf(parentFragment))
                if (fragment != null) {
                    val presenter = fragment.presenter as AndroidQrScannerPresenter

                    // last QrScannerViewState on the stack, with its index
                    val viewStates = presenter.viewStates
                    var screenState: Pair<Int, QrScannerViewState>? = null
                    if (viewStates.isNotEmpty()) {
                        val lastIndex = viewStates.indexOfLast { it is QrScannerViewState }
                        if (lastIndex >= 0) {
                            screenState = Pair(lastIndex, viewStates[lastIndex] as QrScannerViewState)
                        }
                    }

                    if (screenState != null) {
                        val index = screenState.first
                        val viewState = screenState.second

                        // When denied, the state shows the permission text, sets closeView and
                        // permissionFromSettings, and keeps the old isTryAgain.
                        presenter.viewStates[index] = viewState.copy(
                            deskId = "",
                            message = presenter.context.getString(R.string.qrscan_permission_text),
                            isFailed = false,
                            closeView = true,
                            permissionFromSettings = true
                        )

                        val currentState = presenter.viewStates.peek()
                        presenter.render(currentState)
                    }
                }
            }
        }

        // super runs for every request code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = SurfaceScreenBinding.inflate(inflater)

        // A clickable root consumes touches, so they do not fall through to views beneath this
        // screen.
        binding.root.isClickable = true

        binding.titleText.setOnClickListener(PermissionClickListener(this, 0))
        binding.actionButton.setOnClickListener(PermissionClickListener(this, 1))

        return binding.root
    }
}
