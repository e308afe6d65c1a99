/*
 * Runs one of three actions when a dialog button is clicked, picked by the action id fixed at
 * construction rather than by the button: id 0 asks for the camera permission through a
 * MainActivity, id 1 logs a message, and ids 1 and above dismiss the dialog and finish the
 * activity.
 */
package com.ixrania.deskbooking.application.main

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import com.microsoft.intune.mam.client.app.offline.OfflineInstallCompanyPortalDialogActivity
import compat.PermissionRequester

class ActivityDialogClickListener(private val activity: Activity,private val actionId:Int) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(actionId) {
            0 -> {
                // The activity must be a MainActivity or this cast throws ClassCastException, and
                // this branch leaves the dialog open.
                PermissionRequester.requestPermissions(activity as MainActivity,

                    arrayOf(
                        Manifest.permission.CAMERA
                    ),
                    438)
            }
            1 -> {
                OfflineInstallCompanyPortalDialogActivity.t0.e("User clicked negative button to go back.", *arrayOfNulls<Any>(0));
                dialog!!.dismiss();
                activity.finish()
            }
            else -> {
                dialog!!.dismiss()
                activity.finish()
            }
        }



    }
}
