/*
 * Runs one of many unrelated small jobs from a single Runnable class: the constructor's index
 * picks a branch of run(), and the two untyped parameters are cast to whatever that branch
 * expects. The casts are checked only when run() executes, so the caller must pair each index with
 * arguments of the matching types, or run() throws ClassCastException. Branches cover
 * accessibility announcements, view tagging, provider hand-off, thread priority and strict-mode
 * setup, completing task sources, transport uploads and hardware key connections. Any index
 * without its own branch falls to the final else branch.
 */
package app.handlers

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.j_2
import androidx.fragment.app.q0_2
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.WindowLayoutInfo as C_2
import androidx.window.layout.v_2
import app.callables.CallableTask
import com.yubico.yubikit.core.util.Callback as OtpCallback
import com.yubico.yubikit.core.util.Result as OtpResult
import app.cells.ColleagueBookingViewModel
import app.cells.DayCellViewHolder
import app.cells.NotInOfficeViewModel
import app.colleague.BookingClickListener
import app.databinding.RecyclerListBinding
import app.databinding.SearchBarBinding
import app.databinding.SearchFieldBinding
import app.dispatch2.ThreadPriorityTask
import app.dispatch5.TokenFetcher
import app.inject.ProviderCallback
import app.inject.ProviderValue
import app.logging.ContextCheck
import app.model.BookingUniqueId
import com.yubico.yubikit.core.otp.OtpConnection
import app.providers.LazyProvider
import app.providers.ProviderQueue
import app.runtime.TransportEvent
import app.runtime.TransportImpl
import app.runtime.TransportRegistry
import app.tags.TagKeys
import com.google.android.gms.tasks.TaskCompletionSource as CompletionSource
import app.transport.TransportSender
import utils.FragmentUtils
import com.bumptech.glide.d_2
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AndroidFindColleaguePresenter
import com.ixrania.deskbooking.application.main.ColleagueBookingsState
import com.ixrania.deskbooking.application.main.FindColleagueHolder
import com.ixrania.deskbooking.application.main.FragmentFindColleague
import com.ixrania.deskbooking.application.main.FragmentSearchWorkspace
import com.ixrania.deskbooking.presenter.BookingInfoState
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.intune.mam.client.app.data.AbstractUserDataWiper
import com.microsoft.intune.mam.policy.WipeReason
import com.yubico.yubikit.android.transport.nfc.NfcYubiKeyDevice as c_2
import com.yubico.yubikit.android.transport.usb.e_2
import com.yubico.yubikit.android.transport.usb.f_2
import java.io.IOException
import java.util.Objects
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import org.slf4j.event.Level
import sdk.pendo.io.actions.PendoCommand
import sdk.pendo.io.actions.VisualGuideBase

// Runs one of several small tasks, selected by runnableIndex, on the two captured values.
class SwitchRunnable(
    val runnableIndex: Int,
    val param1: Any?,
    val param2: Any?
) : Runnable {
    override fun run() {
        // Indices 4, 16, 20, 24 and 27 have no branch of their own, so like any other unlisted
        // value they reach else and must carry the parameter types that branch casts to.
        when(runnableIndex){
            0 -> {
                val idleRunnable = param1 as IdleRunnable
                val command = param2 as Runnable
                // The finally block calls scheduleNext even when command throws, so the next
                // scheduled work still starts; the exception still propagates afterwards.
                try {
                    command.run()
                } finally {
                    idleRunnable.scheduleNext()
                }
            }

            1 -> {
                val tagKeys = param1 as TagKeys
                val views = param2 as Array<View>
                // A key equal to View.NO_ID means that tag is unused and the loop is skipped;
                // otherwise every view gets the current System.nanoTime() under the timestamp key.
                if (tagKeys.timestamp != View.NO_ID) {
                    for (view in views) {
                        view.setTag(tagKeys.timestamp, System.nanoTime())
                    }
                }
                // Each view's placeholder tag is cleared by storing null under its key.
                if (tagKeys.placeholder != View.NO_ID) {
                    for (size in views.indices) {
                        views[size].setTag(tagKeys.placeholder, null)
                    }
                }
            }
            2 -> {
                val target = param1 as d_2
                val resource = param2 as Typeface
                target.p(resource)
            }
            3 -> {
                val transitionInfo = param1 as j_2
                val operation = param2 as q0_2
                transitionInfo.a()
                // The operation is only formatted when verbose logging is enabled for the
                // FragmentManager tag.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Objects.toString(operation)
                }
            }
            5 -> {
                val fragmentName = param1 as String?
                val violation = param2 as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // After logging, the violation is rethrown, so this runnable ends by throwing on
                // whichever thread runs it.
                throw violation
            }
            6 -> {
                val initializer = param1 as ProfileInstallerInitializer
                val context = param2 as Context

                // From API 28, Handler.createAsync gives a handler whose messages are not held
                // back by synchronization barriers; older versions use a plain main-looper
                // Handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // max(1000, 1) is 1000, so randomInt falls in 0..999 and the delay below lands
                // between 5000 and 5999 ms before BookingReplacement runs with the context and the
                // value 1.
                val randomInt = Random().nextInt(max(1000, 1))
                handler.postDelayed(
                    BookingReplacement(context, 1),
                    (5000 + randomInt).toLong()
                )
            }
            7 -> {
                val sharedConsumer = param1 as v_2
                val sharedInfo = param2 as C_2
                sharedConsumer.c.accept(sharedInfo)
            }
            8 -> {
                val inputMethodManager = param1 as InputMethodManager?
                val searchFieldBinding = param2 as SearchFieldBinding
                // A null manager skips the request; SHOW_IMPLICIT asks for the keyboard without
                // the user having explicitly requested it.
                inputMethodManager?.showSoftInput(searchFieldBinding.secondInputEditText, InputMethodManager.SHOW_IMPLICIT)
            }
            9 -> {
                val resultsBinding = param1 as RecyclerListBinding
                val fragmentSearchWorkspace = param2 as FragmentSearchWorkspace
                // The empty-state text is focused first, then the snackbar carries the results
                // announcement string.
                resultsBinding.emptyText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                FragmentUtils.showSnackBar(
                    resultsBinding.root,
                    fragmentSearchWorkspace.getString(R.string.desk_search_results_view_accessibility))
            }
            10 -> {
                val searchPage = param1 as SearchBarBinding
                val fragmentSearchWorkspace = param2 as FragmentSearchWorkspace
                // The floor filter layout takes focus before the message announcing the search
                // page is shown on it.
                searchPage.floorFilter.rootLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                FragmentUtils.showMessage(
                    searchPage.floorFilter.rootLayout,
                    fragmentSearchWorkspace.getString(R.string.desk_search_page_accessibility))
            }
            11 -> {
                val bookingHandler = param1 as BookingClickListener
                val bookingViewModel = param2 as ColleagueBookingViewModel
                val booking = bookingViewModel.booking
                // With no FindColleagueHolder found for the host, nothing happens.
                val holder = FragmentUtils.getViewHolderAs(bookingHandler.host, FindColleagueHolder::class) as FindColleagueHolder?
                if (holder != null) {
                    val presenter = holder.fragment.presenter as AndroidFindColleaguePresenter
                    // A state is found only when the view stack is non-empty and its top entry is
                    // a ColleagueBookingsState; peek leaves the stack unchanged.
                    val oldState: ColleagueBookingsState? = presenter.viewStack
                        .takeIf { it.isNotEmpty() }
                        ?.peek()
                        ?.takeIf { it is ColleagueBookingsState }
                        ?.let { it as ColleagueBookingsState }
                    if (oldState != null) {
                        // The return leaves run() entirely unless this booking's entry is Pending;
                        // a booking missing from the map also gives a null state, which is not
                        // Pending, so it returns too.
                        if (oldState.bookings[BookingUniqueId(booking)]?.state != BookingInfoState.Pending)
                            return
                        // The first time a pending booking arrives here, it is added to
                        // pendingItems, progress is shown and bookings are reloaded for the same
                        // state; if it is already listed, progress is only hidden.
                        if (booking !in oldState.pendingItems.toList()) {
                            oldState.pendingItems.add(booking)
                            (presenter.view as FragmentFindColleague?)?.showProgress("")
                            presenter.loadDeskBookings(oldState)
                        } else {
                            (presenter.view as FragmentFindColleague?)?.hideProgress()
                        }
                    }
                }
            }
            12 -> {
                val holder = param1 as DayCellViewHolder
                val viewModel = param2 as NotInOfficeViewModel
                // The text is written to contentDescription before the focus event so that
                // accessibility services read the new text.
                holder.viewBinding.titleView.contentDescription = viewModel.buildText()
                holder.viewBinding.titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            13 -> {
                val jobService = param1 as JobInfoSchedulerService
                val jobParameters = param2 as JobParameters
                // Passing false tells the job scheduler the job does not need to be rescheduled.
                jobService.jobFinished(jobParameters, false)
            }
            14 -> {
                val lazyProvider = param1 as LazyProvider
                val future = param2 as ProviderValue
                // The value can be set only once: anything other than the NOT_PROVIDED marker
                // means a value was already stored, which raises IllegalStateException.
                if (lazyProvider.value !== LazyProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val callback: ProviderCallback?
                synchronized(lazyProvider) {
                    callback = lazyProvider.callback
                    lazyProvider.callback = null
                    lazyProvider.value = future
                }

                callback!!.handle(future)
            }
            15 -> {
                val providerQueue = param1 as ProviderQueue
                val provider = param2 as ProviderValue
                synchronized(providerQueue) {
                    // While ready is null, the provider itself is added to pending; once ready
                    // exists, the provider is resolved at once with get() and its result is added
                    // instead.
                    val queue = providerQueue.ready;
                    if (queue == null) {
                        providerQueue.pending.add(provider)
                    } else {
                        providerQueue.ready?.add(provider.get())
                    }
                }
            }
            17 -> {
                val threadPriorityTask = param1 as ThreadPriorityTask
                val command = param2 as Runnable
                // The priority applies to the thread running this runnable, and a thread policy is
                // installed only when one is set, so command runs with both in effect.
                android.os.Process.setThreadPriority(threadPriorityTask.priority)

                val preCustomStrictMode = threadPriorityTask.threadPolicy
                preCustomStrictMode?.let { StrictMode.setThreadPolicy(preCustomStrictMode) }
                command.run()
            }
            18 -> {
                val callable = param1 as Callable<*>
                val callableTask = param2 as CallableTask
                try {
                    // Any Exception from call() becomes the task's failure instead of escaping
                    // this runnable; Errors are not caught.
                    callableTask.completion.set(callable.call())
                } catch (e: Exception) {
                    callableTask.completion.setException(e)
                }
            }
            19 -> {
                val transportSender = param1 as TransportSender
                val latch = param2 as CountDownLatch
                try {
                    val backend = transportSender.transport
                    val priority = Priority.HIGHEST
                    // Only a TransportImpl backend is uploaded: its context is copied at HIGHEST
                    // priority and passed to the registry's uploader along with the value 1.
                    if (backend is TransportImpl) {
                        val send: TransportEvent = backend.transportContext.withPriority(priority)
                        TransportRegistry.getInstance().uploader.upload(send, 1)
                    } else if (Log.isLoggable("TRuntime." + "ForcedSender", Log.WARN)) {
                        StringBuilder("Expected instance of `TransportImpl`, got `").append(backend)
                    }
                } catch (e: Exception) {
                    // Failures are ignored; the latch is released either way.
                }
                latch.countDown()
            }
            21 -> {
                val messaging = param1 as FirebaseMessaging
                val task = param2 as CompletionSource<String?>
                try {
                    // The completion source receives either the returned value or the thrown
                    // exception, so an exception fails the task rather than escaping this
                    // runnable.
                    task.setResult(messaging.a())
                } catch (e: java.lang.Exception) {
                    task.setException(e)
                }
            }
            22 -> {
                val tokenFetcher = param1 as TokenFetcher
                val task = param2 as CompletionSource<String>
                try {
                    // The fetched token completes the task, and any Exception from fetch() fails
                    // it instead.
                    task.setResult(tokenFetcher.fetch())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }
            23 -> {
                val userDataWiper = param1 as AbstractUserDataWiper
                val wipeReason = param2 as WipeReason
                AbstractUserDataWiper.a(userDataWiper, wipeReason)
            }
            25 -> {
                val connection = param1 as c_2
                val runnable = param2 as Runnable
                // Wait until the tag is removed before running the callback.
                try {
                    // The tag is connected and isConnected is polled every 250 ms; security,
                    // interrupt and I/O errors end the wait early and are swallowed, so the
                    // runnable at the end still runs.
                    IsoDep.get(connection.tag).run {
                        connect()
                        while (isConnected) {
                            Thread.sleep(250)
                        }
                    }
                } catch (ignored: SecurityException) {
                } catch (ignored: InterruptedException) {
                } catch (ignored: IOException) {
                }
                runnable.run()
            }
            26 -> {
                val usbYubiKeyDevice = param1 as e_2
                val usbCallback = param2 as OtpCallback<OtpResult<OtpConnection, IOException>>
                // Serves queued callbacks with one open connection until the close marker arrives.
                try {
                    // use closes the connection when the return below exits run() or an exception
                    // leaves the block; take() blocks until a callback is queued, and the close
                    // marker is matched by identity.
                    usbYubiKeyDevice.s.openConnection(OtpConnection::class.java).use { otpConnection ->
                        while (true) {
                            try {
                                val task =
                                    usbYubiKeyDevice.f.take() as OtpCallback<OtpResult<OtpConnection, IOException>>?
                                if (task === f_2.x0) {
                                    f_2.w0.debug("Closing CachedOtpConnection")
                                    return
                                }
                                try {
                                    // Every queued callback gets the same open connection wrapped
                                    // as a success; if one throws, the error is logged and the
                                    // loop goes on to the next.
                                    task?.invoke(OtpResult.success(otpConnection))
                                } catch (e: Exception) {
                                    ContextCheck.log(
                                        Level.ERROR,
                                        f_2.w0,
                                        "OtpConnection callback threw an exception",
                                        e)
                                }
                            } catch (e: InterruptedException) {
                                // An interrupt during take is logged and the loop keeps waiting
                                // rather than exiting.
                                ContextCheck.log(
                                    Level.ERROR,
                                    f_2.w0,
                                    "InterruptedException when processing OtpConnection: ",
                                    e)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // Only a failure to open the connection reaches usbCallback, as a failure
                    // result carrying the IOException.
                    usbCallback.invoke(OtpResult.failure(e))
                }
            }
            28 -> {
                val parentContext = param1 as io.opentelemetry.context.Context
                val runnable = param2 as Runnable
                // makeCurrent returns a scope that use closes after the runnable, restoring the
                // previous context even if the runnable throws.
                parentContext.makeCurrent().use { runnable.run() }
            }
            else -> {
                // Every index without a branch of its own comes here, so both parameters must fit
                // these casts.
                val visualGuideBase = param1 as VisualGuideBase
                val command = param2 as PendoCommand
                VisualGuideBase.g(visualGuideBase, command)
            }
        }
    }
}
