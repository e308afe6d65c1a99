/*
 * Packs one deferred action into a Runnable: an integer type picks the branch in run, and the
 * target, position and payload fields hold whatever that branch casts them to. Every public
 * constructor ends in the private initializer, so the slot a value lands in depends on which
 * constructor built the task. run only reads those four fields and assigns none of them. Each
 * branch casts without checking, so a task built with the wrong types for its type fails with a
 * ClassCastException when run, not when it is created.
 */
package app.dispatch4

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.View
import androidx.activity.h_2
import androidx.core.view.accessibility.i_2
import androidx.emoji2.text.j_2
import com.google.android.gms.internal.vision.z_2
import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback as AttributeFilter
import pending.PendingAction
import resolver.ActivityResolver
import tracker.EntryTracker
import tracker.TrackedEntry
import utils.FragmentUtils

class CallbackTask : Runnable {
    /**
     * type is the only reassignable field; target, position and payload are fixed once the
     * initializer runs.
     */
    @JvmField
    var type: Int

    @JvmField
    val target: Any?

    @JvmField
    val position: Int

    @JvmField
    val payload: Any?

    constructor(initCallback: j_2?, loadState: Int) : this(
        listOf(initCallback.also { FragmentUtils.checkNotNull(it, "initCallback cannot be null") }!!),
        loadState,
        null
    ) {
    }

    /**
     * Uses the list form with no throwable, so like the single-callback form it ends up as a type
     * 6 task.
     */
    constructor(initCallbacks: ArrayList<j_2>?, loadState: Int) : this(initCallbacks, loadState, null) {
    }

    /**
     * Builds a type 6 task: the throwable goes into target, loadState into position, and a fresh
     * ArrayList copy into payload, so later changes to the caller's list do not change which
     * callbacks run. A null list is rejected by the not-null check or the !! before any copy is
     * made.
     */
    constructor(initCallbacks: List<j_2>?, loadState: Int, throwable: Throwable?) : this(
        6, throwable, loadState, ArrayList<j_2>(
            initCallbacks.also { FragmentUtils.checkNotNull(it, "initCallbacks cannot be null") }!!
        )
    ) {
    }

    /**
     * Type 9 puts the day in target and the layout manager in payload, the reverse of the
     * parameter order; case 9 in run reads them back from those same slots.
     */
    constructor(calendarLayoutManager: CalendarLayoutManager?, position: Int, calendarDay: CalendarDay?) : this(
        9,
        calendarDay,
        position,
        calendarLayoutManager
    ) {
    }

    /**
     * This constructor and the next both pass the caller's type through unchanged; they differ
     * only in where position sits in the argument list.
     */
    constructor(target: Any?, payload: Any?, position: Int, type: Int) : this(type, target, position, payload) {
    }

    constructor(target: Any?, position: Int, payload: Any?, type: Int) : this(type, target, position, payload) {
    }

    // Shared initializer that every public constructor delegates to.
    private constructor(type: Int, target: Any?, position: Int, payload: Any?) {
        this@CallbackTask.type = type
        this@CallbackTask.target = target
        this@CallbackTask.position = position
        this@CallbackTask.payload = payload
    }

    override fun run() {
        // Types 0 through 9 have their own branches; any other value, including a negative one,
        // falls to the final branch, which expects an EntryTracker.
        when (this@CallbackTask.type) {
            0 ->
                (this@CallbackTask.target as DeskViewState2).handle(
                    this@CallbackTask.position,
                    this@CallbackTask.payload as Bundle?
                )
            1 -> {
                val resultRegistry = this@CallbackTask.target as h_2
                val result = (this@CallbackTask.payload as i_2).f
                // position looks up a String key in the target's a map; if there is no key, the
                // result is dropped and nothing is stored.
                val str = resultRegistry.a[this@CallbackTask.position] as String?
                if (str != null) {
                    val entry = resultRegistry.e[str] as androidx.activity.result.e_2<*>?
                    if (entry != null) {
                        val callback = entry.a as androidx.activity.result.b_2<Any?>?
                        if (callback != null) {
                            // The result reaches the callback only if the key was still in d and
                            // is removed now, so a second delivery for the same key is ignored. In
                            // both cases the method returns without storing the result.
                            if (resultRegistry.d.remove(str)) {
                                callback.a(result)
                            }
                            return
                        }
                    }
                    // No active callback: keep the result until one is registered.
                    resultRegistry.g.remove(str)
                    // A later undelivered result for the same key overwrites this one.
                    resultRegistry.f[str] = result
                }
            }
            // Reports the request at this position with result code 0, which is
            // Activity.RESULT_CANCELED, and carries the send failure in an intent extra.
            2 -> (this@CallbackTask.target as h_2).a(
                this@CallbackTask.position, 0, Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this@CallbackTask.payload as IntentSender.SendIntentException?)
            )
            3 -> {
                this@CallbackTask.target as PendingAction
                throw NullPointerException()
            }
            4 -> {
                val activity = this@CallbackTask.target as Activity
                // Holds one status per requested name, in the same order; for example, a payload
                // of two names gives a two-element array whose slot 1 holds the check for name 1.
                val permissionStatuses = IntArray((this@CallbackTask.payload as Array<String?>).size)
                val packageManager = activity.packageManager
                val packageName = activity.packageName
                val length = (this@CallbackTask.payload as Array<String?>).size
                var i = 0
                while (i < length) {
                    permissionStatuses[i] = ActivityResolver.checkPermission(packageManager, (this@CallbackTask.payload as Array<String?>)[i] as String?, packageName)
                    i++
                }
                (activity as AttributeFilter).onRequestPermissionsResult(this@CallbackTask.position, this@CallbackTask.payload as Array<String?>, permissionStatuses)
            }
            5 -> {
                val glideTarget = (this@CallbackTask.payload as android.support.v4.media.session.i_2).s as com.bumptech.glide.d_2?
                if (glideTarget != null) {
                    glideTarget.o(this@CallbackTask.position)
                }
            }
            6 -> {
                val obj = this@CallbackTask.payload as List<*>
                val length3 = obj.size
                // Position 1 calls b on every callback in list order; any other position, such as
                // 0 or 2, calls a on each instead.
                if (this@CallbackTask.position != 1) {
                    var i5 = 0
                    while (i5 < length3) {
                        (obj[i5] as j_2).a()
                        i5++
                    }
                } else {
                    var i4 = 0
                    while (i4 < length3) {
                        (obj[i4] as j_2).b()
                        i4++
                    }
                }
            }
            7 -> DynamiteClearcutLogger.zza(this@CallbackTask.target as DynamiteClearcutLogger?).zza(this@CallbackTask.position, this@CallbackTask.payload as z_2?)
            8 -> (this@CallbackTask.target as BottomSheetBehavior<*>).P(this@CallbackTask.payload as View?, false, this@CallbackTask.position)
            9 -> {
                val calendarLayoutManager = this@CallbackTask.payload as CalendarLayoutManager
                val holder = calendarLayoutManager.T0.d0(this@CallbackTask.position)
                val viewHolder = if (holder is com.kizitonwose.calendarview.ui.j_2) holder else null
                // If the holder found at this position is not the calendar's own holder type, the
                // branch does nothing.
                if (viewHolder != null) {
                    val offset = -CalendarLayoutManager.w1(calendarLayoutManager, this@CallbackTask.target as CalendarDay, viewHolder.itemView)
                    calendarLayoutManager.M0 = this@CallbackTask.position
                    calendarLayoutManager.N0 = offset
                    val savedState = calendarLayoutManager.O0
                    savedState?.anchorPosition = -1
                    calendarLayoutManager.B0()
                    calendarLayoutManager.T0.post(androidx.activity.i_2(this@CallbackTask, 26))
                }
            }
            else -> {
                // The identity check (===) turns this task into a no-op if a different entry, even
                // an equal one, is now stored under the same key, or if generation has changed
                // since the task was made.
                val entryTracker = this@CallbackTask.target as EntryTracker
                val trackedEntry = this@CallbackTask.payload as TrackedEntry
                // Only act if the entry is still the current one for this generation.
                if (this@CallbackTask.position == entryTracker.generation && trackedEntry === entryTracker.entries[trackedEntry.key]) {
                    entryTracker.process(trackedEntry)
                }
            }
        }
    }
}
