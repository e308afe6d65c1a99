/*
 * One Runnable type carries a kind code, a target and a payload, and run switches on kind to
 * perform one of many unrelated deferred actions. These include delivering task outcomes from
 * TaskDispatcher, chaining a SuccessContinuation, completing a TaskImpl from a Callable, finishing
 * trigger URI registration, App Center channel and analytics updates, Intune wipe steps, RxJava
 * and coroutine signals, and, by default, draining a coroutine queue. The casts in each case must
 * match how the instance was built, or a ClassCastException follows. Only kind 4 gets a custom
 * toString.
 */
package tasks;

import app.config.Flags;
import app.config.MeasurementImpl;
import app.config.TriggerUri;
import app.databinding.ViewUtils;

import firebase.installation.SettingsHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat$MediaBrowserImplApi21$$ExternalSyntheticThrowCCEIfNotNull0;
import android.util.SparseArray;

import channel.GroupListener;
import channel.GroupState;
import channel.LogChannel;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.intune.mam.client.app.data.AbstractUserDataWiper;
import com.microsoft.intune.mam.client.app.s_2;
import com.microsoft.intune.mam.client.app.w_2;
import com.microsoft.intune.mam.client.service.MAMBackgroundReceiver;
import com.microsoft.intune.mam.policy.cache.MAMEnrolledIdentitiesCache;

import core.ChannelOwner;

import errors.ErrorClassifier;

import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.internal.schedulers.p_2;
import io.reactivex.rxjava3.internal.schedulers.q_2;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.y_2;

import listeners.ChannelListener;

import logging.MamLogger;

import logs.LogEntry;

import measurement.TriggerUriCallback;

import reactive.MaybeSubscriber;

import repository.TeamMemberRepository;

import text.ToStringBuilder;

import tracking.TrackingTarget;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 22 each have their own branch in run; any other value drains a runnable queue.
     */
    public final int kind;

    public final Object target;
    /**
     * Not final because the default branch replaces it with each next runnable it drains.
     */
    public Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same fields as the other constructor, taken in a different argument order.
     */
    public DispatchRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Delivery happens while the dispatcher's lock is held, so deliveries through one
                // dispatcher never overlap; a null listener skips delivery, and the failed task's
                // exception is passed through checkNotNull first.
                synchronized (((TaskDispatcher) target).lock) {
                    if (((TaskDispatcher) target).listener != null) {
                        Exception exception = ((Task) payload).getException();
                        TeamMemberRepository.checkNotNull(exception);
                        ((OnFailureListener) ((TaskDispatcher) target).listener).onFailure(exception);
                    }
                }
                break;
            case 1:
                synchronized (((TaskDispatcher) target).lock) {
                    if (((TaskDispatcher) target).listener != null) {
                        ((OnSuccessListener) ((TaskDispatcher) target).listener).onSuccess(((Task) payload).getResult());
                    }
                }
                break;
            case 2:
                // For a kind-4 TaskDispatcher, lock holds the SuccessContinuation and listener
                // holds the TaskImpl to complete, so then is called with the source task's result.
                final TaskDispatcher dispatcher = (TaskDispatcher) target;
                TaskImpl nextTask;
                try {
                    nextTask = ((SuccessContinuation) dispatcher.lock).then(((Task) payload).getResult());
                } catch (RuntimeExecutionException rexc) {
                    // A RuntimeExecutionException is unwrapped when its cause is an Exception; a
                    // CancellationException cancels the target task, and each catch ends the case
                    // without chaining.
                    if (rexc.getCause() instanceof Exception) {
                        dispatcher.onFailure((Exception) rexc.getCause());
                    } else {
                        dispatcher.onFailure(rexc);
                    }
                    break;
                } catch (CancellationException cexc) {
                    dispatcher.onCanceled();
                    break;
                } catch (Exception rexc) {
                    dispatcher.onFailure(rexc);
                    break;
                }
                // The continuation's task is piped into the dispatcher's TaskImpl on ioExecutor
                // through success, failure and cancel listeners. The cancel listener is a kind-0
                // TaskDispatcher added straight to the listener queue, and flushIfComplete then
                // notifies at once if nextTask has already finished.
                nextTask.addOnSuccessListener(Tasks.ioExecutor, (OnSuccessListener) dispatcher);
                nextTask.addOnFailureListener(Tasks.ioExecutor, (OnFailureListener) dispatcher);
                TaskDispatcher taskDispatcher = new TaskDispatcher(Tasks.ioExecutor, (OnCanceledListener) dispatcher);
                nextTask.listenerQueue.add(taskDispatcher);
                nextTask.flushIfComplete();
                break;
            case 3:
                // Completes the payload task with the Callable's return value; a throwable that is
                // not an Exception is wrapped in RuntimeException because setException takes an
                // Exception.
                try {
                    ((TaskImpl) payload).setResult(((Callable<Object>) target).call());
                } catch (Exception e) {
                    ((TaskImpl) payload).setException(e);
                } catch (Throwable th) {
                    ((TaskImpl) payload).setException(new RuntimeException(th));
                }
                break;
            case 4: {
                try {
                    // The unreachable throw makes the catch of the checked ExecutionException
                    // legal, since Java rejects catching a checked exception that the try body
                    // cannot throw.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // An ExecutionException reports its cause to the callback, and any other
                    // throwable is reported as is; either ends the case before the success path.
                    com.microsoft.intune.mam.a_2.i((Future) payload);
                } catch (ExecutionException e) {
                    ((TriggerUriCallback) target).onFailure(e.getCause());
                    break;
                } catch (Throwable th) {
                    ((TriggerUriCallback) target).onFailure(th);
                    break;
                }
                // The success path runs checkThread first. With REGISTER_TRIGGER_URI enabled, it
                // persists the URI value under its id, clears the registering flag, resets the
                // attempt count to 1, logs, and moves on to the next URI. Otherwise it only clears
                // the flag and moves on.
                TriggerUriCallback callback = (TriggerUriCallback) target;
                MeasurementImpl measurement = (MeasurementImpl) callback.service;
                measurement.checkThread();
                if (measurement.getConfig().isEnabled(null, Flags.REGISTER_TRIGGER_URI)) {
                    SparseArray array = measurement.getPreferences().readTriggerUris();
                    TriggerUri triggerUri = (TriggerUri) callback.record;
                    // put replaces any value already stored under the same id, so re-registering
                    // an id keeps a single entry.
                    array.put(triggerUri.id, triggerUri.value);
                    measurement.getPreferences().writeTriggerUris(array);
                    measurement.registeringTriggerUri = false;
                    measurement.triggerUriAttempts = 1;
                    measurement.getLog().verbose.log(((TriggerUri) callback.record).uri, "Successfully registered trigger URI");
                    measurement.processNextTriggerUri();
                } else {
                    measurement.registeringTriggerUri = false;
                    measurement.processNextTriggerUri();
                    measurement.getLog().verbose.log(((TriggerUri) callback.record).uri, "registerTriggerAsync ran. uri");
                }
                break;
            }
            case 5:
                SettingsHandler.apply((SettingsHandler) target, (com.google.firebase.crashlytics.internal.settings.a_2) payload);
                break;
            case 6:
                ((com.google.common.base.e_2) payload).r(Boolean.TRUE);
                break;
            case 7:
                ((Runnable) payload).run();
                break;
            case 8:
                // Disables and suspends the channel with an App Center CancellationException, and
                // releases the semaphore only afterwards, so a thread waiting on it resumes after
                // the suspension call has returned.
                ChannelOwner owner = (ChannelOwner) target;
                owner.channel.enabled = false;
                owner.channel.suspend(false, new com.microsoft.appcenter.CancellationException());
                ((Semaphore) payload).release();
                break;
            case 9:
                // Binds the tracking target to the Analytics context and channel, then registers
                // its listener on that channel.
                TrackingTarget trackingTarget = (TrackingTarget) payload;
                Analytics analytics = (Analytics) target;
                Context context = analytics.u0;
                LogChannel channel = analytics.f;
                trackingTarget.context = context;
                trackingTarget.channel = channel;
                channel.listeners.add(((ChannelListener) trackingTarget.listener));
                break;
            case 10:
                ((Analytics) target).t0 = new WeakReference<>((Activity) payload);
                break;
            case 11:
                ((Runnable) payload).run();
                Analytics analytics2 = (Analytics) target;
                if (!(analytics2.w0 == null || analytics2.w0.paused)) {
                    analytics2.w0.resumeTime = SystemClock.elapsedRealtime();
                    break;
                }
                break;
            case 12:
                // The holder carries the channel in f0, the group state in A and the batch id in
                // s. Removing the batch means a second report for the same id finds null and does
                // nothing, so each batch is failed at most once.
                com.google.common.base.e_2 sendState = (com.google.common.base.e_2) target;
                LogChannel channel2 = (LogChannel) sendState.f0;
                GroupState groupInfo = (GroupState) sendState.A;
                String groupId = (String) sendState.s;
                Exception exception = (Exception) payload;
                String groupName = groupInfo.name;
                List<LogEntry> list = (List) groupInfo.sendingBatches.remove(groupId);
                if (list != null) {
                    TeamMemberRepository.logError("AppCenter", ViewUtils.concatFive("Sending logs groupName=", groupName, " id=", groupId, " failed"), exception);
                    boolean l = ErrorClassifier.isRecoverable(exception);
                    // For a recoverable error the batch size goes back into pendingLogCount, e.g.
                    // a failed batch of 5 logs adds 5; otherwise each log is reported to the group
                    // listener, if there is one.
                    if (l) {
                        groupInfo.pendingLogCount += list.size();
                    } else {
                        GroupListener groupListener = groupInfo.listener;
                        if (groupListener != null) {
                            for (LogEntry logEntry : list) {
                                groupListener.onFailure(logEntry, exception);
                            }
                        }
                    }
                    // In both cases the channel is disabled and suspended, and the first suspend
                    // argument is true only for a non-recoverable error.
                    channel2.enabled = false;
                    channel2.suspend(!l, exception);
                    break;
                }
                break;
            case 13:
                com.google.common.base.e_2 pending = (com.google.common.base.e_2) target;
                Iterator it = ((Collection) pending.f0).iterator();
                if (it.hasNext()) {
                    MediaBrowserCompat$MediaBrowserImplApi21$$ExternalSyntheticThrowCCEIfNotNull0.m(it.next());
                    throw null;
                }
                pending.f0 = null;
                break;
            case 14:
                // Unless w_2.d is set, a cache showing the app was managed for any identity
                // triggers an explicit broadcast to MAMBackgroundReceiver, built from the target
                // context.
                MAMEnrolledIdentitiesCache mAMEnrolledIdentitiesCache = (MAMEnrolledIdentitiesCache) payload;
                MamLogger logger = s_2.a;
                if (!w_2.d && mAMEnrolledIdentitiesCache.getWasManagedForAnyIdentity()) {
                    s_2.a.info("Secondary process detected wipe. Waking up main process.");
                    Context context2 = (Context) target;
                    context2.sendBroadcast(new Intent(context2, MAMBackgroundReceiver.class));
                }
                break;
            case 15:
                // The payload is posted to the activity's UI thread only after
                // waitForWipesToComplete returns.
                AbstractUserDataWiper.waitForWipesToComplete();
                com.microsoft.intune.mam.client.app.offline.a_2.c((com.microsoft.intune.mam.client.app.offline.a_2) target).asActivity().runOnUiThread((Runnable) payload);
                break;
            case 16:
                com.microsoft.intune.mam.client.telemetry.e_2.b((com.microsoft.intune.mam.client.telemetry.e_2) target, (com.microsoft.intune.mam.client.telemetry.i_2) payload);
                break;
            case 17:
                ((MaybeSource) target).b((MaybeSubscriber) payload);
                break;
            case 18:
                ((io.reactivex.rxjava3.internal.operators.single.c_2) target).s.onError((Throwable) payload);
                break;
            case 19:
                ((io.reactivex.rxjava3.internal.operators.single.c_2) target).s.onSuccess(payload);
                break;
            case 20:
                ((p_2) payload).f0 = true;
                ((q_2) target).f.remove((p_2) payload);
                break;
            case 21:
                ((CancellableContinuation) target).g((y_2) payload, Unit.INSTANCE);
                break;
            case 22:
                ((CancellableContinuation) payload).g((kotlinx.coroutines.android.d_2) target, Unit.INSTANCE);
                break;
            default: {
                // Drains queued tasks; after 16 runs, hands back to the dispatcher if it needs to dispatch.
                int runCount = 0;
                kotlinx.coroutines.internal.i_2 eventLoop;
                do {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable th2) {
                        // A throwable from one task goes to B_2.a with an empty coroutine context,
                        // so it does not stop the drain.
                        B_2.a(EmptyCoroutineContext.INSTANCE, th2);
                    }
                    eventLoop = (kotlinx.coroutines.internal.i_2) target;
                    AtomicIntegerFieldUpdater updater = kotlinx.coroutines.internal.i_2.w0;
                    // n supplies the next queued task; null ends run without handing anything
                    // back.
                    Runnable runnable = eventLoop.n();
                    if (runnable == null) {
                        return;
                    }
                    this.payload = runnable;
                } while (++runCount < 16 || !eventLoop.A.m());
                eventLoop.A.i(eventLoop, this);
            }
        }
    }

    /**
     * Only kind 4 builds a custom string: a ToStringBuilder named after this class, with one value
     * holder linked after its tail that carries the trigger URI callback. Every other kind uses
     * Object's default.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return super.toString();
            case 3:
                return super.toString();
            case 4:
                ToStringBuilder builder = new ToStringBuilder(DispatchRunnable.class.getSimpleName(), 0);
                TriggerUriCallback callback = (TriggerUriCallback) target;
                com.google.common.base.e_2 valueHolder = new com.google.common.base.e_2(0);
                ((com.google.common.base.e_2) builder.tail).f0 = valueHolder;
                builder.tail = valueHolder;
                valueHolder.A = callback;
                return builder.toString();
            case 5:
                return super.toString();
            default:
                return super.toString();
        }
    }
}
