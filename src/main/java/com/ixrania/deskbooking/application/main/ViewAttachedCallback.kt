/*
 * Waits until the activity's presenter reports VIEW_ATTACHED with completed true. It then removes
 * the registration held in disposableRef, skipping that step while the reference is still null,
 * and forwards payload. Mode 0 passes it as a string to the main presenter's openNorteVex, and any
 * other mode passes it as a Uri to the startup presenter's handleSsoUri.
 */
package com.ixrania.deskbooking.application.main

import android.net.Uri
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import kotlin.jvm.internal.Ref
import net.grandcentrix.thirtyinch.TiLifecycleObserver
import net.grandcentrix.thirtyinch.TiActivity
import net.grandcentrix.thirtyinch.TiPresenter
import app.startup.AndroidStartupPresenter
import net.grandcentrix.thirtyinch.Removable

class ViewAttachedCallback(
    private val disposableRef: Ref.ObjectRef<Removable>,
    private val activity: TiActivity<*, *>,
    private val payload: Comparable<*>,
    private val mode: Int
) : TiLifecycleObserver {
    override fun onStateChanged(state: TiPresenter.State, completed: Boolean) {
        val attached = TiPresenter.State.VIEW_ATTACHED
        when (mode) {
            0 -> {
                // These casts run on every state change, before the state check, so a mismatched
                // activity or payload throws even for other states.
                val mainActivity = activity as MainActivity
                val encryptedNorteVexId = payload as String
                if (state == attached && completed) {
                    disposableRef.element?.remove()
                    (mainActivity.f.a() as AndroidMainPresenter).openNorteVex(encryptedNorteVexId)
                }
            }
            else -> {
                val startupActivity = activity as DeskStartupActivity
                val uri = payload as Uri
                if (state == attached && completed) {
                    disposableRef.element?.remove()
                    (startupActivity.f.a() as AndroidStartupPresenter).handleSsoUri(uri)
                }
            }
        }
    }
}
