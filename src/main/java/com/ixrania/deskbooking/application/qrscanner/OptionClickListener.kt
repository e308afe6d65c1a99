/*
 * Handles clicks on FragmentQrScannerOption buttons, chosen by kind, through the parent
 * FragmentQrScanner's presenter. Kind 0 turns the newest scanner state into a try-again state and
 * re-renders it; any other kind calls the presenter's retry.
 */
package com.ixrania.deskbooking.application.qrscanner

import android.view.View
import app.model.SampleData
import utils.FragmentFinder
import com.ixrania.deskbooking.R

class OptionClickListener(
    val fragment: FragmentQrScannerOption,
    val kind: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Rebuilds the desk-or-room message, clears isFailed and permissionFromSettings, and
            // sets isTryAgain, so render either starts the camera or requests camera permission.
            0 -> {
                // When the lookup or the presenter is null, the click does nothing.
                val qrScannerFragment = FragmentFinder.find(
                    FragmentQrScanner::class,
                    listOf(fragment.parentFragment)) as FragmentQrScanner?

                val presenter = qrScannerFragment?.presenter as AndroidQrScannerPresenter?
                presenter?.let { localPresenter ->
                    val viewStates = localPresenter.viewStates
                    val found: Pair<Int, QrScannerViewState>? =
                        if (viewStates.isEmpty()) null
                        else {
                            // Searches from the top, as retry does in the presenter.
                            val index = viewStates.indexOfLast { it is QrScannerViewState }
                            if (index >= 0) Pair(index, viewStates[index] as QrScannerViewState) else null
                        }
                    if (found != null) {
                        val (index, newViewState) = found
                        viewStates[index] = newViewState.copy(
                            message = if (localPresenter.deskBooking == SampleData.emptyDeskBooking)
                                    localPresenter.context.getString(
                                        R.string.qrscanner_message,
                                        localPresenter.roomBooking.roomName)
                                else localPresenter.context.getString(
                                    R.string.qrscanner_message,
                                    localPresenter.deskBooking.deskName),
                            isFailed = false,
                            permissionFromSettings = false,
                            isTryAgain = true)
                        // Renders the stack top; if an OnBookingCheckIn sits above the edited
                        // state, that marker is rendered instead.
                        localPresenter.render(viewStates.peek())
                    }
                }
            }
            else -> (FragmentFinder.find(
                FragmentQrScanner::class,
                listOf(fragment.parentFragment)) as FragmentQrScanner?
                    )?.presenter?.let { (it as AndroidQrScannerPresenter?)?.retry() }
        }
    }
}
