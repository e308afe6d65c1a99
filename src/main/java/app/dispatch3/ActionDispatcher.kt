/*
 * Packs several unrelated callbacks into one class that picks its behaviour from an integer kind
 * and three untyped captured values, which each entry point casts to the types it expects. Through
 * apply it works on an SQLite-backed event store. Kind 9 runs a statement and prunes events, kind
 * 10 inserts an event with its context, chunks and metadata, and kind 11 turns event rows into
 * stored events. Any other kind turns drop counts into a metrics report. execute runs a kind 10
 * instance in a store transaction and then schedules the destination, while the remaining
 * callbacks drive refresh, insets, cancellation and presenter steps in the UI, so kind and value
 * order must match the entry point that will be invoked.
 */
package app.dispatch3

import app.databinding.RefreshListBindingBase as CreateTeamsBinding
import app.databinding.RefreshBindingBase
import app.databinding.LoginFormBinding as StartupBinding

import core.CursorReader
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.core.view.children

import builders.EventBuilder
import java.lang.Runnable
import java.lang.Runnable as CancelCallback
import androidx.core.os.CancellationSignal.OnCancelListener
import clock.WallClock
import counters.DropCountBuilder
import encoding.Encoding
import eventstore.EventStore
import eventstore.StoreCallback
import eventstore.StoreConfig
import eventstore.StoreFunction
import eventstore.StoredEvent
import eventstore.TimeWindowReader
import app.runtime.TransportEvent as EventDestination
import events.EventPayload
import events.EventRecord
import helpers.Logging
import utils.FragmentUtils
import holders.Holder
import app.logging.AppLogger
import metrics.DroppedCount
import metrics.GlobalMetrics
import metrics.MetricsReport
import metrics.SourceMetrics
import metrics.StorageMetrics
import metrics.TimeWindow
import metricsbuilders.MetricsBuilder
import priority.PriorityMapping
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import scheduling.DroppedEventsUpdate
import scheduling.WorkScheduler
import app.startup.ProgressViewState
import app.startup.AndroidStartupPresenter as StartupPresenter
import sync.CriticalSection
import upload.EventDispatcher
import app.ui.listeners.BookingParameters
import app.ui.listeners.BookingEditPresenter as ViewEditBookingPresenter
import app.util.syncBookings
import rx.DisposableHolder as KeyboardWrapper

import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.BookingsPresenter
import com.ixrania.deskbooking.application.main.FragmentBookings
import com.ixrania.deskbooking.application.main.FragmentNoBookings
import com.ixrania.deskbooking.application.main.MainScreenController
import com.ixrania.deskbooking.application.main.RepeatVisitToggledEvent
import com.ixrania.deskbooking.application.main.UpdateRecordViewState2
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import com.ixrania.deskbooking.geofence.GeoFenceTransitionsJobIntentService
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

import app.ui.state.BookingInfo
import analytics.sendUserEventWithDefaults
import app.ui.state.ViewState

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.subjects.CompletableSubject

import java.util.Arrays
import java.util.Collections
import java.util.TimeZone

/**
 * Callback whose behaviour is chosen by [kind]; the captured values are held in
 * [first], [second] and [third].
 */
class ActionDispatcher(val kind: Int, val first: Any?, val second: Any?, val third: Any?) :
    OnRefreshListener,
    Action,
    OnCancelListener,
    OnApplyWindowInsetsListener,
    CriticalSection,
    StoreFunction {

    /**
     * Builds the kind 0 form used for cancellation: first stays null, so onCancel takes the branch
     * that cancels the controller and then runs the callback.
     */
    constructor(controller: AnimationController, callback: CancelCallback) : this(0, null, callback, controller)

    override fun onRefresh() {
        // The three captured values must be, in order, a context, the refresh binding and the
        // fragment; any other types throw ClassCastException here.
        val context = first as Context
        val viewBinding = second as RefreshBindingBase
        val fragment = third as FragmentNoBookings
        // Re-announce the refresh indicator to accessibility services.
        if (FragmentUtils.isAccessibilityEnabled(context)) {
            val refreshControl = viewBinding.refreshLayout
            for (child in refreshControl.children) {
                if (child is ImageView) {
                    // Only ImageView children are updated; other children of the refresh layout
                    // are left alone.
                    child.contentDescription = fragment.getString(2131952089)
                    child.sendAccessibilityEvent(8)
                }
            }
        }
        // Looks for a FragmentBookings among the fragment's parent; when none is found the refresh
        // ends after the accessibility step.
        val bookingsFragment = FragmentUtils.findInstance(
            FragmentBookings::class,
            listOf(fragment.parentFragment)) as FragmentBookings?
        if (bookingsFragment != null) {
            val presenter = bookingsFragment.s.a() as BookingsPresenter
            presenter.viewStateStack.push(RepeatVisitToggledEvent(true))
            // Peeking right after the push returns the RepeatVisitToggledEvent just added, so that
            // is the state rendered.
            val top = presenter.viewStateStack.peek()
            presenter.renderState(top)
        }
    }

    /**
     * Every kind casts first to EventStore, so each apply instance must capture the store first;
     * obj is a database for kinds 9 and 10 and a cursor for kind 11 and every other kind.
     */
    override fun apply(obj: Any?): Any? {
        val cacheFull = LogEventDropped.Reason.CACHE_FULL
        val store = first as EventStore
        return when (kind) {
            9 -> {
                val statement = second as String
                val query = third as String
                val database = obj as SQLiteDatabase
                // The caller's statement runs first, then the query rows go to the store callback,
                // and only after that are rows with 16 or more attempts deleted, so the query
                // still sees them.
                database.compileStatement(statement).execute()
                EventStore.withCursor(database.rawQuery(query, null), StoreCallback(store, 2))
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }
            10 -> {
                val event = second as EventRecord
                val destination = third as EventDestination
                val database = obj as SQLiteDatabase
                // Storage size is page size times page count, e.g. 4096-byte pages × 500 pages =
                // 2,048,000 bytes; at or above config.maxStorageSize the event is not written, one
                // CACHE_FULL drop is recorded for its transport and -1 is returned.
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val storageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val rowId: Long
                if (storageSize >= config.maxStorageSize) {
                    store.runInTransaction(DroppedEventsUpdate(1L, event.transportName, cacheFull))
                    rowId = -1L
                } else {
                    // Reuses the context row for this destination when one exists; otherwise a new
                    // transport_contexts row is inserted with next_request_ms 0 and, only if
                    // extras are present, Base64-encoded extras.
                    val existingId = EventStore.findContextId(database, destination)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", destination.backendName)
                        values.put("priority", PriorityMapping.toValue(destination.priority))
                        values.put("next_request_ms", 0)
                        val extras = destination.extras
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val payloadBytes = event.payload.bytes
                    val maxBlobSize = config.maxBlobSize
                    // A payload no larger than maxBlobSize, including an empty one, is stored
                    // inline in the events row; otherwise the row gets an empty payload and the
                    // bytes go to event_payloads.
                    val inline = payloadBytes.size <= maxBlobSize
                    val eventValues = ContentValues()
                    eventValues.put("context_id", contextId)
                    eventValues.put("transport_name", event.transportName)
                    eventValues.put("timestamp_ms", event.eventMillis)
                    eventValues.put("uptime_ms", event.uptimeMillis)
                    eventValues.put("payload_encoding", event.payload.encoding.name)
                    eventValues.put("code", event.code)
                    eventValues.put("num_attempts", 0)
                    eventValues.put("inline", inline)
                    eventValues.put("payload", if (inline) payloadBytes else ByteArray(0))
                    val eventId = database.insert("events", null, eventValues)
                    // Payloads too large for one row are stored in numbered chunks.
                    if (!inline) {
                        // Example: 250 bytes with maxBlobSize 100 gives ceil(2.5) = 3 chunks,
                        // sequence 1 holding bytes 0–99, 2 holding 100–199 and 3 holding 200–249;
                        // the min keeps the last chunk from running past the end.
                        val chunkCount = Math.ceil(payloadBytes.size.toDouble() / maxBlobSize).toInt()
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                payloadBytes,
                                (sequence - 1) * maxBlobSize,
                                Math.min(sequence * maxBlobSize, payloadBytes.size))
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // One event_metadata row is added per metadata entry, all keyed to the new
                    // event id.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    rowId = eventId
                }
                // Returns the new events row id, or -1 when the store was full.
                rowId
            }
            11 -> {
                val events = second as MutableList<Any?>
                val destination = third as EventDestination
                val cursor = obj as Cursor
                // Columns read here: 0 id, 1 transport name, 2 event time, 3 uptime, 4 encoding
                // name, 5 inline payload, 6 code, 7 inline flag; each row becomes one StoredEvent
                // appended to the caller's list.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = EventBuilder(4)
                    builder.metadata = HashMap()
                    // A null transport name throws NullPointerException and stops reading the
                    // remaining rows.
                    val transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        // A null encoding name falls back to EventStore.DEFAULT_ENCODING, here and
                        // in the chunked branch.
                        val encodingName = cursor.getString(4)
                        builder.setPayload(EventPayload(
                            if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName),
                            cursor.getBlob(5)))
                    } else {
                        // For non-inline rows the chunk rows for this id are queried ordered by
                        // sequence_num and passed to the reader, whose result is used as the
                        // payload bytes.
                        val encodingName = cursor.getString(4)
                        builder.setPayload(EventPayload(
                            if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName),
                            EventStore.withCursor(
                                store.getDatabase().query(
                                    "event_payloads", arrayOf("bytes"), "event_id = ?",
                                    arrayOf(id.toString()), null, null, "sequence_num"),
                                CursorReader(23)) as ByteArray?))
                    }
                    // The code is set only when the column is not NULL; otherwise this step leaves
                    // the builder's code untouched.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    val event = builder.build()
                    events.add(StoredEvent(id, destination, event))
                }
                null
            }
            else -> {
                // The map is filled in place: each source name gets a list on first sight, and
                // every cursor row adds its own DroppedCount, so repeated source and reason pairs
                // are not summed.
                val eventsBySource = second as MutableMap<String?, MutableList<Any?>>
                val builder = third as MetricsBuilder
                val cursor = obj as Cursor
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonNumber = cursor.getInt(1)
                    // Matches the stored number against each of the seven listed reasons; an
                    // unmatched number is logged and treated as REASON_UNKNOWN.
                    val reason = when (reasonNumber) {
                        LogEventDropped.Reason.REASON_UNKNOWN.number -> LogEventDropped.Reason.REASON_UNKNOWN
                        LogEventDropped.Reason.MESSAGE_TOO_OLD.number -> LogEventDropped.Reason.MESSAGE_TOO_OLD
                        cacheFull.number -> cacheFull
                        LogEventDropped.Reason.PAYLOAD_TOO_BIG.number -> LogEventDropped.Reason.PAYLOAD_TOO_BIG
                        LogEventDropped.Reason.MAX_RETRIES_REACHED.number -> LogEventDropped.Reason.MAX_RETRIES_REACHED
                        LogEventDropped.Reason.INVALID_PAYLOD.number -> LogEventDropped.Reason.INVALID_PAYLOD
                        LogEventDropped.Reason.SERVER_ERROR.number -> LogEventDropped.Reason.SERVER_ERROR
                        else -> {
                            Logging.log(
                                reasonNumber, "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
                            LogEventDropped.Reason.REASON_UNKNOWN
                        }
                    }
                    val droppedCount = cursor.getLong(2)
                    if (!eventsBySource.containsKey(logSource)) {
                        eventsBySource[logSource] = ArrayList()
                    }
                    val dropped = eventsBySource[logSource]!!
                    val countBuilder = DropCountBuilder(2)
                    countBuilder.reason = reason
                    countBuilder.count = droppedCount
                    dropped.add(DroppedCount(countBuilder.count, countBuilder.reason as LogEventDropped.Reason))
                }
                // Every entry of the map, including any the caller put there before, becomes a
                // SourceMetrics with a read-only view of its list and is appended to
                // builder.sources.
                for (entry in eventsBySource.entries) {
                    val key = entry.key
                    val value = entry.value
                    val sourceMetrics = SourceMetrics(key, Collections.unmodifiableList(value))
                    (builder.sources as MutableList<Any?>).add(sourceMetrics)
                }
                val now = (store.clock as WallClock).getTime()
                val database = store.getDatabase()
                // The time window is read inside its own transaction; the finally block always
                // ends it, and if the read throws, setTransactionSuccessful is skipped so the
                // transaction is rolled back.
                database.beginTransaction()
                val timeWindow = try {
                    val window = EventStore.withCursor(
                        database.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            arrayOf<String>()),
                        TimeWindowReader(now, 1)) as TimeWindow?
                    database.setTransactionSuccessful()
                    window
                } finally {
                    database.endTransaction()
                }
                builder.window = timeWindow
                val holder = Holder(14)
                // Storage use is measured again the same way as for kind 10 and paired with the
                // default maximum size for the global metrics.
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val storageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                holder.value = StorageMetrics(storageSize, StoreConfig.DEFAULT.maxStorageSize)
                builder.globalMetrics = GlobalMetrics(holder.value as StorageMetrics?)
                builder.appNamespace = store.packageName.get() as String?
                MetricsReport(
                    builder.window as TimeWindow?,
                    Collections.unmodifiableList(builder.sources as List<Any?>),
                    builder.globalMetrics as GlobalMetrics?,
                    builder.appNamespace as String?)
            }
        }
    }

    /**
     * Stores the event through a kind 10 instance run in a store transaction, then schedules the
     * destination; the returned row id, including -1 for a full store, is not checked, so
     * scheduling happens in both cases.
     */
    override fun execute(): Any? {
        val dispatcher = first as EventDispatcher
        val destination = second as EventDestination
        val event = third as EventRecord
        val store = dispatcher.eventStore as EventStore
        val priority = destination.priority
        // The message is built but never written.
        if (Log.isLoggable("TRuntime." + "SQLiteEventStore", 3)) {
            StringBuilder("Storing event with priority=").append(priority)
        }
        store.runInTransaction(ActionDispatcher(10, store, event, destination)) as Long
        (dispatcher.scheduler as WorkScheduler).schedule(destination, 1, false)
        return null
    }

    /**
     * Recomputes the height from the root of the second captured binding and the third binding,
     * then returns CONSUMED so the insets are reported as fully used.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val viewBinding = second as CreateTeamsBinding
        val binding = third as CreateTeamsBinding
        FragmentCreateTeams.applyInsetsHeight(viewBinding.root, binding)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * With a non-null first value only that action runs; with a null one, as set by the secondary
     * constructor, the controller is cancelled before the stored callback runs, and both must then
     * be non-null or !! throws.
     */
    override fun onCancel() {
        val cancelAction = first as Runnable?
        val controller = third as AnimationController?
        val runnable = second as Runnable?
        if (cancelAction == null) {
            controller!!.cancel()
            runnable!!.run()
        } else {
            cancelAction.run()
        }
    }

    /**
     * Kinds 1, 2, 4 and 5 have their own branches; every other kind runs the geofence check-in
     * branch, so the captured values must match the branch for the kind given.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val presenter = first as ViewEditBookingPresenter
                val bookingParameters = second as BookingParameters
                val view = third as FragmentViewEditBooking
                // The saved parameters replace the presenter's, the booking is synced, and only
                // then is progress hidden and the details shown in the device's default time zone.
                presenter.saveSubscription.set(null)
                presenter.parameters = bookingParameters
                val context = presenter.appContext
                val list = listOf(bookingParameters.booking)
                val tag = "AndroidVEBookingPresenter"
                syncBookings(context, list, tag)
                view.showProgress("", false)
                val zone = TimeZone.getDefault()
                view.showBookingDetails(bookingParameters.booking, presenter.use24HourFormat, bookingParameters.features, zone, bookingParameters.userEmail)
                view.setScreenTitle(context.getString(2131951741))
            }
            2 -> {
                val presenter = first as BookingsPresenter
                val bookings = second as FragmentBookings
                val viewState = third as ViewState
                presenter.actionDisposables.set(null)
                val stack = presenter.viewStateStack
                // Only an UpdateRecordViewState2 on top of the stack is popped; an empty stack or
                // another state is left as is.
                if (!stack.isEmpty() && stack.peek() is UpdateRecordViewState2) {
                    stack.pop() as UpdateRecordViewState2
                }
                bookings.hideProgress()
                // viewState must be an UpdateRecordViewState2 or this cast throws; the attendance
                // type is passed on only when a MainScreenController listener is found.
                val attendanceType = (viewState as UpdateRecordViewState2).attendanceType.attendanceType
                val mainScreenController = FragmentUtils.findListener(bookings, MainScreenController::class) as MainScreenController?
                if (mainScreenController != null) mainScreenController.onAttendanceChanged(attendanceType)
            }
            4 -> {
                val presenter = first as StartupPresenter
                val uri = second as Uri
                presenter.ssoRequest.set(null)
                val events = presenter.viewStateStack
                // Only a ProgressViewState on top is popped, so the progress state is gone before
                // the magic link check runs.
                if (!events.isEmpty() && events.peek() is ProgressViewState) {
                    events.pop() as ProgressViewState
                }
                presenter.checkMagicLink()
                // The log line carries the URI host and scheme but only a masked placeholder in
                // place of the code.
                AppLogger.log(
                    "host" + uri.host + " code***", "Step 7 login success", "SSOLoginInformation",
                    uri.scheme.toString(), "SSO_LOGIN_PROCESS")
            }
            5 -> {
                val keyboardWrapper = first as KeyboardWrapper
                val binding = second as StartupBinding
                val activity = third as DeskStartupActivity
                keyboardWrapper.set(null)
                binding.inputEditText.requestFocus()
                // If the service is not an InputMethodManager the as? cast gives null and the
                // keyboard is not shown, though focus was already requested.
                val manager = activity.getSystemService("input_method") as? InputMethodManager
                if (manager != null) {
                    manager.showSoftInput(binding.inputEditText, 1)
                }
            }
            else -> {
                val service = first as GeoFenceTransitionsJobIntentService
                val booking = second as BookingInfo
                val checkInSubject = third as CompletableSubject
                // The header combines the desk name and location name and serves both the
                // analytics event and the notification body; the notification is keyed by the
                // booking id.
                val header = service.getString(2131952828, booking.booking.deskName, booking.location.name)
                sendUserEventWithDefaults(message = header, title = "Geofence Notification triggered")
                val title = service.getString(2131951796)
                val record = booking.booking
                service.showNotification(record.id, title, header)
                service.logUserEvent("Geofence Booking checked in", "true ID " + record.id + " " + record.deskName + ", " + record.floorName, "")
                sendUserEventWithDefaults(api = "/MobileAPI/DeskBookingService.svc/CheckIn", message = "API Success", title = "Geofence CheckInAPI old")
                // The subject completes last, after the notification and both events, so its
                // subscribers are signalled only once all of these calls have returned.
                checkInSubject.onComplete()
            }
        }
    }
}
