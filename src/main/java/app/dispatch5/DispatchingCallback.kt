/*
 * Bridges many unrelated callback interfaces in one class: each override casts the stored target,
 * and usually its argument, to a concrete type and forwards both to one static helper. The id only
 * matters in the overloaded a, accept and run methods, where it picks the branch; every other
 * override ignores it. A wrong id and target pairing fails with ClassCastException when called,
 * not when built. The then override instead turns a finished task's Bundle into a string or an
 * IOException.
 */
package app.dispatch5

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import app.checks.StateChecks
import app.tasks.PendingTask
import app.tasks.PendingTaskImpl
import app.tasks.TaskContinuation
import app.transport.PayloadTransformer

import com.google.android.gms.tasks.RuntimeExecutionException
import com.microsoft.identity.common.internal.broker.InstallCertActivityLauncher
import com.microsoft.identity.common.internal.providers.oauth2.WebViewAuthorizationFragment
import com.microsoft.intune.mam.client.app.K_2

import external.sdk.pendo.io.mozilla.javascript.Context
import external.sdk.pendo.io.mozilla.javascript.ContextAction
import external.sdk.pendo.io.mozilla.javascript.JavaAdapter
import external.sdk.pendo.io.mozilla.javascript.Script
import external.sdk.pendo.io.mozilla.javascript.tools.shell.Global
import external.sdk.pendo.io.yoyo.YoYo

import java.io.IOException
import java.util.concurrent.CancellationException

import org.json.JSONException
import org.json.JSONObject

import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.actions.PendoCommand
import sdk.pendo.io.actions.PendoFloatingVisualGuideManager
import sdk.pendo.io.actions.VisualAnimationManager
import sdk.pendo.io.actions.VisualGuideBase
import sdk.pendo.io.models.GuideModel
import sdk.pendo.io.models.GuideStatus
import sdk.pendo.io.q8.g0_2
import sdk.pendo.io.sdk.flutter.FlutterScreenManager
import sdk.pendo.io.views.custom.PendoFloatingVisualGuideView

import kotlin.text.Charsets

/** Shared callback whose behaviour depends on [id]; [target] is the object it acts upon. */
class DispatchingCallback(target: Any?, id: Int) : TaskContinuation, PayloadTransformer,
    androidx.activity.result.b_2<Any?>, com.microsoft.intune.mam.client.telemetry.d_2,
    com.microsoft.intune.mam.client.app.j_2, ContextAction<Any?>, sdk.pendo.io.o5.e_2<Any?>,
    PendoFloatingVisualGuideView.OnFloatingGuideListener, YoYo.AnimatorCallback, sdk.pendo.io.w2.r_2.c_2 {
    /**
     * Both fields are fixed at construction; an id that no branch names falls into the else branch
     * of a, accept and run.
     */
    val id: Int
    val target: Any?

    init {
        this.id = id
        this.target = target
    }

    override fun a(call: sdk.pendo.io.w2.e_2): sdk.pendo.io.w2.r_2 {
        return sdk.pendo.io.x2.b_2.c(target as sdk.pendo.io.w2.r_2, call)
    }

    /**
     * Only id 2 routes to the certificate launcher; every other id treats the target as the
     * fragment and the argument as a Boolean.
     */
    override fun a(o: Any?) {
        when (id) {
            2 -> InstallCertActivityLauncher.k(target as InstallCertActivityLauncher, o as androidx.activity.result.a_2)
            else -> WebViewAuthorizationFragment.f(target as WebViewAuthorizationFragment, o as Boolean)
        }
    }

    @Throws(JSONException::class)
    override fun accept(o: Any?) {
        // Ids 10 and 13 to 17 each name a branch; 11, 12 and any other value reach else, which
        // needs an x7.c_2 target and a g0_2 argument.
        when (id) {
            10 -> GuidesManager.j(target as GuideModel, o as GuideStatus)
            13 -> VisualGuideBase.c(target as PendoCommand, o as Boolean)
            14 -> sdk.pendo.io.o8.a_2.e(target as JSONObject, o as Boolean)
            15 -> {
                val intent = target as Intent
                sdk.pendo.io.q8.c_2.e(o as Activity, intent)
            }
            16 -> FlutterScreenManager.N(target as FlutterScreenManager, o as String)
            17 -> PendoFloatingVisualGuideView.z(target as PendoFloatingVisualGuideView, o as PendoCommand)
            else -> sdk.pendo.io.x7.c_2.f(target as sdk.pendo.io.x7.c_2, o as g0_2)
        }
    }

    override fun apply(value: Any?): Any? {
        // Ignores id and target; the returned string becomes UTF-8 bytes, so "aé" yields three
        // bytes, not two.
        val encoded = com.google.firebase.sessions.A_2.b.h(value as com.google.firebase.sessions.z_2)
        return encoded.toByteArray(Charsets.UTF_8)
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(editor: SharedPreferences.Editor) {
        K_2.a(target as List<String>, editor)
    }

    override fun call(animator: Animator) {
        VisualAnimationManager.e(target as VisualAnimationManager, animator)
    }

    /** Reads the registration response of a finished task. */
    @Throws(IOException::class)
    override fun then(task: PendingTask): Any? {
        val taskImpl = task as PendingTaskImpl
        // The lock gives one consistent view of completion, cancellation, exception and result;
        // nothing here waits, so the task must already be complete.
        val result = synchronized(taskImpl.lock) {
            StateChecks.checkState("Task is not yet complete", taskImpl.isComplete)
            if (taskImpl.isCanceled) {
                throw CancellationException("Task is already canceled.")
            }
            // IOException passes through with its own type; any other stored exception is wrapped
            // in RuntimeExecutionException just below.
            if (IOException::class.java.isInstance(taskImpl.exception)) {
                throw IOException::class.java.cast(taskImpl.exception)
            }
            val exception = taskImpl.exception
            if (exception != null) {
                throw RuntimeExecutionException(exception)
            }
            taskImpl.result
        }
        val bundle = result as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are tried in order: registration_id, then unregistered; the first non-null wins, so
        // a bundle with only unregistered="x" returns "x".
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                // An error of RST becomes INSTANCE_ID_RESET and any other error becomes the
                // message as-is; with none of the three keys the result is SERVICE_NOT_AVAILABLE,
                // as for a null bundle.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                bundle.toString()
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    override fun get_2(): Any? {
        return com.microsoft.intune.mam.client.identity.d_2.a(target as com.microsoft.intune.mam.client.identity.d_2)
    }

    override fun onShowFailed(view: PendoFloatingVisualGuideView) {
        PendoFloatingVisualGuideManager.a(target as PendoFloatingVisualGuideManager, view)
    }

    /**
     * Id 7 treats the target as a Script; every other id treats it as a Global.
     */
    override fun run(context: Context): Any? {
        return when (id) {
            7 -> JavaAdapter.b(target as Script, context)
            else -> Global.a(target as Global, context)
        }
    }
}
