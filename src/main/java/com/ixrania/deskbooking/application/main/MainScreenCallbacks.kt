/*
 * Sends each dialog's answer, by the dialog's tag, to the main presenter, which is fetched from
 * the activity's presenterProvider on every call and cast to AndroidMainPresenter. A confirmed
 * answer and a dismissal arrive through separate methods, so the same tag can lead to opposite
 * calls: for example, the delete confirmation confirms in one and cancels in the other. Any tag
 * not listed does nothing.
 */
package com.ixrania.deskbooking.application.main

import android.Manifest
import android.os.Bundle
import compat.PermissionRequester
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener

/**
 * The main activity's answer to its dialogs (MainActivity.resolve): the buttons report here with
 * the dialog's tag, and the main presenter acts on the answer.
 */
class MainScreenCallbacks(val activity: MainActivity) : BookingDialogueListener, BookingDialogueCancelListener {

    /**
     * Self-certification counts as agreed only when the bundle is non-null and holds "arg_agree"
     * as true, so a null bundle counts as a refusal. The location-settings tag skips the presenter
     * and asks for fine location with request code 216.
     */
    override fun onDialogueResult(dialogueResult: Bundle?, dialogueTag: String) {
        when (dialogueTag) {
            "delete_booking_confirmation" -> (activity.presenterProvider.get() as AndroidMainPresenter).onDeleteBookingConfirmed()
            "fragment_dlg_self_certify" ->
                (activity.presenterProvider.get() as AndroidMainPresenter).onSelfCertificationAnswer(dialogueResult?.getBoolean("arg_agree") == true)
            "fragment_team_day_declined_confirmation" -> (activity.presenterProvider.get() as AndroidMainPresenter).onNorteVexDeclineConfirmed()
            "fragment_team_day_delete_confirmation" -> (activity.presenterProvider.get() as AndroidMainPresenter).onNorteVexDeleteConfirmed()
            "re-login" -> (activity.presenterProvider.get() as AndroidMainPresenter).signOut()
            "dlg_location_setting" -> PermissionRequester.request(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 216)
        }
    }

    /**
     * Only three kinds of dialog react to a dismissal. Both team-day confirmations share one
     * cancel call, and dismissing re-login or location settings is ignored.
     */
    override fun onDialogueDismissed(dialogueTag: String) {
        when (dialogueTag) {
            "delete_booking_confirmation" -> (activity.presenterProvider.get() as AndroidMainPresenter).onDeleteBookingCancelled()
            "fragment_dlg_self_certify" -> (activity.presenterProvider.get() as AndroidMainPresenter).onSelfCertificationCancelled()
            "fragment_team_day_declined_confirmation", "fragment_team_day_delete_confirmation" ->
                (activity.presenterProvider.get() as AndroidMainPresenter).onNorteVexConfirmationCancelled()
        }
    }
}
