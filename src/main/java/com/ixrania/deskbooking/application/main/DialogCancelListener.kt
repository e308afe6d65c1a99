/*
 * Reacts to a dialog being cancelled. kind selects the host that target is cast to: 0 sends
 * DismissDatePicker to a search-workspace fragment's presenter, 1 logs the back-button cancel and
 * closes the company-portal install activity, and any other value closes the startup-blocked
 * activity.
 */
package com.ixrania.deskbooking.application.main

import android.content.DialogInterface
import com.microsoft.intune.mam.client.app.offline.OfflineInstallCompanyPortalDialogActivity
import com.microsoft.intune.mam.client.app.offline.OfflineStartupBlockedActivity
import app.ui.state.DismissDatePicker

class DialogCancelListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        // target must be of the type its kind expects, or the cast throws ClassCastException
        // before any dialog handling runs.
        when (kind) {
            0 -> {
                val fragment = target as FragmentSearchWorkspace
                (fragment.presenter as SearchWorkspacePresenter).dispatch(DismissDatePicker.INSTANCE)
            }

            1 -> {
                val activity = target as OfflineInstallCompanyPortalDialogActivity
                OfflineInstallCompanyPortalDialogActivity.t0.e("User cancelled dialog with hardware back button.")
                dialog.dismiss()
                activity.finish()
            }

            else -> {
                val activity = target as OfflineStartupBlockedActivity
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
