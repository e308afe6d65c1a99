/*
 * Handles the two buttons on FragmentQRScannerPermission. Kind 0 asks the parent
 * FragmentQrScanner's presenter to retry, and any other kind opens the system app details settings
 * page for this package.
 */
package com.ixrania.deskbooking.application.qrscanner

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import utils.FragmentFinder

class PermissionClickListener(
    val fragment: FragmentQRScannerPermission,
    val kind: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val qrScannerFragment = FragmentFinder.find(
                    FragmentQrScanner::class,
                    listOf(fragment.parentFragment)) as FragmentQrScanner?

                (qrScannerFragment?.presenter as AndroidQrScannerPresenter?)?.retry()
            }
            else -> {
                var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package:" URI selects this app's own details page.
                intent.data = Uri.parse("package:" + fragment.requireContext().packageName)
                // setFlags replaces any existing flags before the others are added, keeping the
                // settings activity out of history and recents; the result returns to the fragment
                // under request code 202.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                fragment.startActivityForResult(intent, 202)
            }
        }
    }
}
