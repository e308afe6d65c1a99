/*
 * Wraps one of many small tasks in a Runnable. run() switches on kind and casts owner and data to
 * the types that branch needs, so a caller must pair each kind with matching objects or the cast
 * throws ClassCastException. The branches cover view work, a reflective activity stop call,
 * background and StrictMode wrappers, binder connection and request timeouts, API connection and
 * sign-in results, error resolution dialogs, measurement startup, consent, session, screen and
 * trigger updates, and task continuation steps. Kinds 0 to 28 each have their own case, and any
 * other kind runs the default completion-listener branch. Instances share no state with each
 * other: every branch reads or changes only the objects passed in.
 */
package android.support.v4.media;

import F2.n_2;

import H2.G_2;
import H2.M_2;
import H2.t_2;
import H2.x_2;
import H2.z_2;

import J2.V_2;
import J2.s_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.ScrollingTabContainerView;

import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzin$zza;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.microsoft.intune.mam.client.app.q_2;

import app.config.A1_2;
import app.config.B0_2;
import app.config.B_2;
import app.config.D_2;
import app.config.E_2;
import app.config.H_2;
import app.config.J_2;
import app.config.L0_2;
import app.config.N0_2;
import app.config.P_2;
import app.config.Q0_2;
import app.config.Q_2;
import app.config.R0_2;
import app.config.T_2;
import app.config.X_2;
import app.config.Y0_2;
import app.config.b1_2;
import app.config.c0_2;
import app.config.c1_2;
import app.config.g0_2;
import app.config.h0_2;
import app.config.i0_2;
import app.config.k0_2;
import app.config.k1_2;
import app.config.l1_2;
import app.config.p0_2;
import app.config.q0_2;
import app.config.s0_2;
import app.config.u0_2;
import app.config.v1_2;
import app.config.y1_2;
import app.config.y_2;
import app.config.z0_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import l.A_2;
import l.o_2;

/** Runnable that performs one of several deferred tasks, selected by {@code kind}. */
public final class g_2 implements Runnable {

    /**
     * Picks the branch in run(). Values 0 to 28 have a case of their own, and every other value
     * falls to the default branch.
     */
    public final int kind;

    /**
     * Receiver or host object for the branch. Its type depends on kind and is cast without a
     * check, so a mismatched object fails at run time, not at construction.
     */
    public final Object owner;

    /**
     * Argument object for the branch, also cast by kind. For kinds 18 and 23 a null here takes a
     * defined path: it clears the interceptor or sends an empty screen.
     */
    public final Object data;

    /**
     * Takes kind first. The second constructor takes the same three values with kind last, and
     * overload resolution picks between them by where the int sits.
     */
    public g_2(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    /**
     * Sets the same fields as the first constructor, with data first and owner second. Swapping
     * the two object arguments compiles fine but changes what each branch casts.
     */
    public g_2(Object data, Object owner, int kind) {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
    }

    /**
     * Always builds a kind 25 task: when run, it adds the runnable to the service's pending list
     * and then calls a0() on the service.
     */
    public g_2(com.google.android.gms.measurement.internal.b_2 service, Runnable runnable) {
        this.kind = 25;
        this.data = service;
        this.owner = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case ends in return or throw, so no case falls through into the next one.
        switch (this.kind) {
            case 0:
                // Handles a service-disconnect callback for the h_2 owner. The branch returns
                // quietly only when k_2.b is false and the owner's a check on the callback name
                // "onServiceDisconnected" also returns false.
                if (k_2.b) {
                    Objects.toString((ComponentName) this.data);
                    ((h_2) this.owner).getClass();
                    throw null;
                } else if (((h_2) this.owner).a("onServiceDisconnected")) {
                    ((h_2) this.owner).getClass();
                    throw null;
                } else {
                    return;
                }
            case 1:
                // First tells the callback e of menu A about that menu, when both exist, so its
                // listener is notified before the popup below is handled.
                o_2 menu = ((m.l_2) this.owner).A;
                if (menu != null) {
                    l.m_2 menuCallback = menu.e;
                    if (menuCallback != null) {
                        menuCallback.i(menu);
                    }
                }
                // The popup is only handled while the anchor view w0 is attached to a window,
                // because it needs a window token. Either way K0 is cleared at the end, so this
                // runnable is no longer recorded as pending.
                View view = (View) ((m.l_2) this.owner).w0;
                if (view != null && view.getWindowToken() != null) {
                    A_2 popup = (m.g_2) this.data;
                    // A popup that is already showing is just recorded as current in I0. Otherwise
                    // it is shown at offset 0,0, and recorded, only when its f field is set.
                    if (!popup.b()) {
                        if (popup.f != null) {
                            popup.d(0, 0, false, false);
                            ((m.l_2) this.owner).I0 = (m.g_2) this.data;
                        }
                    } else {
                        ((m.l_2) this.owner).I0 = (m.g_2) this.data;
                    }
                }
                ((m.l_2) this.owner).K0 = null;
                return;
            case 2:
                // Centres the tab inside the container by subtracting half the spare width from
                // the tab's left edge. Example: container 400 wide, tab 100 wide at left 500,
                // gives 500 - (400 - 100) / 2 = 350. The visible range is then 350 to 750, with
                // the tab at 150 to 250 of it, centred on 200. Afterwards f is cleared so a new
                // scroll task can be posted.
                int left = ((View) this.data).getLeft() - (((ScrollingTabContainerView) this.owner).getWidth() - ((View) this.data).getWidth()) / 2;
                ((ScrollingTabContainerView) this.owner).smoothScrollTo(left, 0);
                ((ScrollingTabContainerView) this.owner).f = null;
                return;
            case 3:
                ((H.i_2) this.data).f = this.owner;
                return;
            // Removes the owner from the Application's activity lifecycle callbacks. The owner
            // must be the same H.i_2 object that was registered, since removal looks the callback
            // up in the Application's list.
            case 4:
                ((Application) this.data).unregisterActivityLifecycleCallbacks((H.i_2) this.owner);
                return;
            case 5:
                try {
                    // Prefers the reflected method d, which takes a reason string as a third
                    // argument, and falls back to method e without that string when d was not
                    // found. In both calls data is the receiver and owner the first argument.
                    Method method = H.j_2.d;
                    if (method != null) {
                        method.invoke(this.data, this.owner, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        H.j_2.e.invoke(this.data, this.owner, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are swallowed. Method.invoke wraps
                    // exceptions thrown inside the target in InvocationTargetException, which is
                    // checked and so goes to the Throwable handler below.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable t) {
                    // Reflection failures and wrapped target exceptions are logged under the
                    // ActivityRecreator tag and then ignored, so the caller carries on.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    return;
                }
            case 6:
                ((com.afollestad.materialdialogs.b_2) this.data).w0.requestFocus();
                // The dialog's input field w0 gets focus before the keyboard request, because
                // showSoftInput works on a focused view. Flag 1 asks for an implicit show.
                InputMethodManager inputMethodManager = (InputMethodManager) ((N0.e_2) this.owner).a.getSystemService("input_method");
                // getSystemService may return null. The field then keeps focus, but no keyboard is
                // requested.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(((com.afollestad.materialdialogs.b_2) this.data).w0, 1);
                    return;
                }
                return;
            case 7:
                // Lowers the current thread to priority 10, Android's background level, before
                // running the wrapped task. The setting stays on this thread after the task
                // returns.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.data).run();
                return;
            case 8:
                // When the owner's f0 flag is set, any network access on this thread becomes fatal
                // through StrictMode penaltyDeath, so a wrapped task that touches the network
                // crashes the process.
                if (((Y0.b_2) this.owner).f0) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any throwable from the task, errors included, is passed to the owner's A.l
                // instead of reaching the executing thread.
                try {
                    ((Runnable) this.data).run();
                    return;
                } catch (Throwable t) {
                    ((Y0.b_2) this.owner).A.l(t);
                    return;
                }
            case 9:
                F2.l_2 connection = (F2.l_2) this.data;
                IBinder binder = (IBinder) this.owner;
                // Runs under the connection's own lock. The timeout branch, kind 10, locks the
                // same object, so a state change here cannot interleave with a request being
                // failed there.
                synchronized (connection) {
                    // A null binder fails the connection with code 0. Wrapping a real binder can
                    // throw RemoteException, and that also fails the connection, with the
                    // exception's message.
                    if (binder != null) {
                        try {
                            connection.A = new p2.f_2(binder);
                        } catch (RemoteException e) {
                            connection.a(0, e.getMessage());
                            return;
                        }
                        // State 2 is set only once the binder wrapper A exists. A k_2 task is then
                        // queued on the connection's executor, so later work sees the wrapper.
                        connection.f = 2;
                        ((ScheduledExecutorService) connection.u0.d).execute(new F2.k_2(connection, 0));
                    } else {
                        connection.a(0, "Null service connection");
                    }
                }
                return;
            case 10:
                // Handles a request timeout. The request id a is looked up under the connection
                // lock, and only a request still pending is removed and failed with "Timed out
                // waiting for response". If the response arrived first, the request is gone and
                // nothing happens.
                F2.l_2 timedOutConnection = (F2.l_2) this.data;
                int requestId = ((n_2) this.owner).a;
                synchronized (timedOutConnection) {
                    n_2 request = (n_2) timedOutConnection.t0.get(requestId);
                    if (request != null) {
                        timedOutConnection.t0.remove(requestId);
                        request.a(new zzt("Timed out waiting for response", null));
                        // After a timed-out request is failed, the connection's c() runs while the
                        // lock is still held.
                        timedOutConnection.c();
                    }
                }
                return;
            case 11:
                z_2 clientCallbacks = (z_2) this.owner;
                // Finds the live connection for this client's key in map y0. If none is found, the
                // result in data is dropped without effect.
                x_2 apiConnection = (x_2) ((H2.g_2) clientCallbacks.u0).y0.get((H2.a_2) clientCallbacks.A);
                if (apiConnection == null) {
                    return;
                }
                // Status 0 means success: the callbacks are marked connected in f, and the client
                // is asked for its service. Any other status is passed to the connection's l as a
                // failure.
                if (((G2.b_2) this.data).s == 0) {
                    z_2 connectedCallbacks = (z_2) this.owner;
                    connectedCallbacks.f = true;
                    // When the client's g() holds, the service request needs an account accessor.
                    // It runs here only if sign-in, kind 12, already stored one in f0. Otherwise
                    // kind 12 makes the call itself when the accessor arrives, because f is now
                    // true.
                    if (((com.google.android.gms.common.api.c_2) connectedCallbacks.s).g()) {
                        z_2 readyCallbacks = (z_2) this.owner;
                        if (readyCallbacks.f) {
                            J2.k_2 accessor = (J2.k_2) readyCallbacks.f0;
                            if (accessor != null) {
                                ((com.google.android.gms.common.api.c_2) readyCallbacks.s).d(accessor, (Set) readyCallbacks.t0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Without that requirement, the service is requested with a null accessor and
                    // the client's own scope set from a().
                    try {
                        ((com.google.android.gms.common.api.c_2) ((z_2) this.owner).s).d(null, ((com.google.android.gms.common.api.c_2) ((z_2) this.owner).s).a());
                        return;
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        ((com.google.android.gms.common.api.c_2) ((z_2) this.owner).s).b("Failed to get service from broker.");
                        apiConnection.l(new G2.b_2(10), null);
                        return;
                    }
                } else {
                    apiConnection.l((G2.b_2) this.data, null);
                    return;
                }
            case 12:
                // Handles a sign-in response. The overall status and the inner account status must
                // both be 0 before an accessor is built from the returned binder and handed on
                // with the requested scopes o.
                G_2 signIn = (G_2) this.owner;
                l3.h_2 signInResponse = (l3.h_2) this.data;
                z2.c_2 clientBuilder = G_2.s;
                G2.b_2 connectionResult = signInResponse.s;
                if (connectionResult.s == 0) {
                    J2.A_2 accountResponse = signInResponse.A;
                    F5.b_2.k(accountResponse);
                    G2.b_2 accountResult = accountResponse.A;
                    // A sign-in that succeeded while its account step failed is logged with a
                    // stack trace and reported through d with that account result. q.e() still
                    // runs before the return.
                    if (accountResult.s != 0) {
                        String resultText = String.valueOf(accountResult);
                        Exception failure = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), failure);
                        signIn.r.d(accountResult);
                        signIn.q.e();
                        return;
                    }
                    z_2 resultCallbacks = signIn.r;
                    IBinder accessorBinder = accountResponse.s;
                    J2.k_2 accountAccessor = null;
                    // queryLocalInterface returns the in-process implementation when the binder
                    // has one. Otherwise a V_2 proxy is built around the binder under the same
                    // interface descriptor. A null binder leaves the accessor null.
                    if (accessorBinder != null) {
                        int accessorStub = J2.a_2.l;
                        IInterface localInterface = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof J2.k_2) {
                            accountAccessor = (J2.k_2) localInterface;
                        } else {
                            accountAccessor = new V_2(accessorBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                        }
                    }
                    resultCallbacks.getClass();
                    Set scopes = signIn.o;
                    // Both the accessor and the scope set are required. If either is null, a
                    // result with status 4 is reported instead, and nothing is stored.
                    if (accountAccessor != null && scopes != null) {
                        resultCallbacks.f0 = accountAccessor;
                        resultCallbacks.t0 = scopes;
                        // The accessor and scopes are stored even when the service call cannot run
                        // yet, so kind 11 can use them once the connection succeeds. The call
                        // happens here only when f is already true.
                        if (resultCallbacks.f) {
                            ((com.google.android.gms.common.api.c_2) resultCallbacks.s).d(accountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        resultCallbacks.d(new G2.b_2(4));
                    }
                } else {
                    signIn.r.d(connectionResult);
                }
                // q.e() runs on every path of this branch: both success paths, the failure path,
                // and the early account-failure return above.
                signIn.q.e();
                return;
            case 13:
                // Error resolution runs only while the owner's s flag is set. Otherwise this kind
                // does nothing.
                if (((t_2) this.owner).s) {
                    G2.b_2 failedResult = ((M_2) this.data).b;
                    // A failure that carries a PendingIntent starts GoogleApiActivity for result
                    // with request code 1. The activity receives the intent, the failing client id
                    // and notify_manager false, so the user can resolve the failure there.
                    if (failedResult.s != 0 && failedResult.A != null) {
                        LifecycleCallback lifecycleCallback = (t_2) this.owner;
                        H2.k_2 host = lifecycleCallback.f;
                        Activity activity = lifecycleCallback.a();
                        PendingIntent pendingIntent = failedResult.A;
                        F5.b_2.k(pendingIntent);
                        int failingClientId = ((M_2) this.data).a;
                        int apiActivityField = GoogleApiActivity.s;
                        Intent intent = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", pendingIntent);
                        intent.putExtra("failing_client_id", failingClientId);
                        intent.putExtra("notify_manager", false);
                        host.startActivityForResult(intent, 1);
                        return;
                    }
                    t_2 errorCallback = (t_2) this.owner;
                    Activity errorActivity = errorCallback.a();
                    int errorCode = failedResult.s;
                    // When the availability helper t0 can build an error dialog for this code, it
                    // is shown with the owner as its cancel listener, and the branch ends.
                    if (errorCallback.t0.a(errorActivity, errorCode, null) != null) {
                        t_2 dialogCallback = (t_2) this.owner;
                        Activity dialogActivity = dialogCallback.a();
                        H2.k_2 dialogHost = dialogCallback.f;
                        int dialogErrorCode = failedResult.s;
                        t_2 cancelCallback = (t_2) this.owner;
                        dialogCallback.t0.g(dialogActivity, dialogHost, dialogErrorCode, cancelCallback);
                        return;
                    } else if (failedResult.s == 18) {
                        t_2 updatingCallback = (t_2) this.owner;
                        G2.d_2 availability = updatingCallback.t0;
                        Activity updatingActivity = updatingCallback.a();
                        availability.getClass();
                        ProgressBar progressBar = new ProgressBar(updatingActivity, null, 16842874);
                        progressBar.setIndeterminate(true);
                        progressBar.setVisibility(0);
                        q_2 dialogBuilder = new q_2(updatingActivity);
                        dialogBuilder.setView(progressBar);
                        dialogBuilder.setMessage(s_2.b(18, updatingActivity));
                        dialogBuilder.setPositiveButton("", null);
                        AlertDialog dialog = dialogBuilder.create();
                        G2.d_2.e(updatingActivity, dialog, "GooglePlayServicesUpdatingDialog", updatingCallback);
                        t_2 receiverCallback = (t_2) this.owner;
                        Context applicationContext = receiverCallback.a().getApplicationContext();
                        p2.f_2 dialogDismisser = new p2.f_2(this, dialog);
                        receiverCallback.t0.getClass();
                        // The package data scheme is needed because PACKAGE_ADDED broadcasts carry
                        // a package URI. A filter without a scheme would never match them.
                        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                        intentFilter.addDataScheme("package");
                        zabx receiver = new zabx(dialogDismisser);
                        int compatField = H.h_2.b;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Android 13 and later use the registerReceiver overload that takes a
                        // flags argument, here 2. Earlier releases use the two-argument form.
                        if (sdkInt >= 33) {
                            applicationContext.registerReceiver(receiver, intentFilter, sdkInt >= 33 ? 2 : 0);
                        } else {
                            applicationContext.registerReceiver(receiver, intentFilter);
                        }
                        // b records the context the receiver is registered on, so it can be
                        // unregistered from that context later.
                        receiver.b = applicationContext;
                        // Play services is already up to date: close the dialog and drop the receiver again
                        if (!G2.g_2.b(applicationContext)) {
                            dialogDismisser.f();
                            // Unregisters under the receiver's lock and then clears b, so a second
                            // unregister attempt finds null and skips the call.
                            synchronized (receiver) {
                                Context registeredContext = receiver.b;
                                if (registeredContext != null) {
                                    registeredContext.unregisterReceiver(receiver);
                                }
                                receiver.b = null;
                            }
                            return;
                        }
                        return;
                    } else {
                        // Every other failure clears the owner's A reference and reports the
                        // result and client id to v0.h.
                        t_2 failureCallback = (t_2) this.owner;
                        int failedClientId = ((M_2) this.data).a;
                        failureCallback.A.set(null);
                        failureCallback.v0.h(failedResult, failedClientId);
                        return;
                    }
                } else {
                    return;
                }
            case 14:
                ((p0_2) this.data).v();
                // When j2.c_2.g() holds, this same runnable is handed to g().B and the branch
                // stops. Otherwise the delayed task is handled right away.
                if (j2.c_2.g()) {
                    ((p0_2) this.data).g().B(this);
                    return;
                }
                i3.k_2 delayedTask = (i3.k_2) this.owner;
                boolean wasScheduled;
                // c holds the delayed task's schedule value. It is reset to 0 first, and c() is
                // called only when it was non-zero. Example: one schedule followed by two runs
                // calls c() once, because the second run sees 0.
                if (delayedTask.c != 0) {
                    wasScheduled = true;
                } else {
                    wasScheduled = false;
                }
                delayedTask.c = 0L;
                if (wasScheduled) {
                    delayedTask.c();
                    return;
                }
                return;
            case 15:
                // The first phase builds the host's components after p() on the scheduler y0. Each
                // component is created, its A() setup is run, and only then is it stored on the
                // host, so later steps see initialized objects.
                h0_2 measurementHost = (h0_2) this.owner;
                s0_2 initParams = (s0_2) this.data;
                c0_2 scheduler = measurementHost.y0;
                h0_2.d(scheduler);
                scheduler.p();
                i3.m_2 measurementComponent = new i3.m_2(measurementHost);
                measurementComponent.r();
                measurementHost.K0 = measurementComponent;
                long initVersion = initParams.f;
                E_2 appMetadata = new E_2(measurementHost);
                // Before its setup, the metadata component gets D0 = 0, E0 = null and w0 set to
                // the init parameters' f value.
                appMetadata.D0 = 0L;
                appMetadata.E0 = null;
                appMetadata.w0 = initVersion;
                appMetadata.A();
                measurementHost.L0 = appMetadata;
                D_2 eventStore = new D_2(measurementHost);
                eventStore.A();
                measurementHost.I0 = eventStore;
                Q0_2 serviceClient = new Q0_2(measurementHost);
                serviceClient.A();
                measurementHost.J0 = serviceClient;
                v1_2 utils = measurementHost.A0;
                // Each of the three blocks below refuses a second initialization through the
                // component's s flag. Each runs that component's setup, increments the host's V0
                // counter, and only then sets s.
                if (utils.s) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.j0();
                ((h0_2) utils.f).V0.incrementAndGet();
                utils.s = true;
                Q_2 prefs = measurementHost.w0;
                if (prefs.s) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.z();
                ((h0_2) prefs.f).V0.incrementAndGet();
                prefs.s = true;
                E_2 initializedMetadata = measurementHost.L0;
                if (initializedMetadata.s) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                initializedMetadata.F();
                ((h0_2) initializedMetadata.f).V0.incrementAndGet();
                initializedMetadata.s = true;
                H_2 logger = measurementHost.x0;
                h0_2.d(logger);
                Long measurementVersion = 97001L;
                J_2 infoLog = logger.A0;
                infoLog.c(measurementVersion, "App measurement initialized, version");
                h0_2.d(logger);
                infoLog.d("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = appMetadata.C();
                // Debug-logging hints appear only when the host's s string is empty. utils.t0,
                // given the app id, decides which of the two hints is logged.
                if (TextUtils.isEmpty(measurementHost.s)) {
                    if (utils.t0(appId, measurementHost.v0.A)) {
                        h0_2.d(logger);
                        infoLog.d("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        h0_2.d(logger);
                        infoLog.d("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId);
                    }
                }
                h0_2.d(logger);
                logger.B0.d("Debug-level message logging enabled");
                // T0 is the expected number of components. If V0, which rises once per initialized
                // component, differs from it, both numbers are logged as a warning and startup
                // continues.
                int expectedComponents = measurementHost.T0;
                AtomicInteger initializedComponents = measurementHost.V0;
                if (expectedComponents != initializedComponents.get()) {
                    h0_2.d(logger);
                    Integer expected = measurementHost.T0;
                    Integer initialized = Integer.valueOf(initializedComponents.get());
                    logger.u0.b(expected, initialized, "Not all components initialized");
                }
                // M0 marks the first phase finished. The second phase applies consent defaults,
                // the trigger receiver, first-open time and upload setup.
                measurementHost.M0 = true;
                h0_2 measurementHost2 = (h0_2) this.owner;
                b0_2 initConfig = ((s0_2) this.data).g;
                c0_2 hostScheduler = measurementHost2.y0;
                h0_2.d(hostScheduler);
                hostScheduler.p();
                h4_2.a();
                i3.e_2 hostConfig = measurementHost2.v0;
                i3.A_2 triggerFlag = i3.t_2.z0;
                // A receiver for TRIGGERS_AVAILABLE broadcasts is registered only when flag z0 is
                // on and A0.y0() returns 1. The J.f_2 path is used from Android 13 on, and J.d_2
                // before that.
                if (hostConfig.D(null, triggerFlag)) {
                    h0_2.c(measurementHost2.A0);
                    measurementHost2.A0.p();
                    if (measurementHost2.A0.y0() == 1) {
                        v1_2 triggerUtils = measurementHost2.A0;
                        triggerUtils.p();
                        IntentFilter triggersFilter = new IntentFilter();
                        triggersFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        zzq triggersReceiver = new zzq((h0_2) triggerUtils.f);
                        Context utilsContext = triggerUtils.u();
                        Object receiverLock = J.g_2.a;
                        if (Build.VERSION.SDK_INT >= 33) {
                            J.f_2.a(utilsContext, triggersReceiver, triggersFilter, null, null, 2);
                        } else {
                            J.d_2.a(utilsContext, triggersReceiver, triggersFilter, null, null, 2);
                        }
                        triggerUtils.f().B0.d("Registered app receiver");
                    }
                }
                Q_2 hostPrefs = measurementHost2.w0;
                h0_2.c(hostPrefs);
                // storedConsent starts as the persisted consent. If one of the paths below picks
                // defaultConsent, storedConsent is replaced by it at the end.
                q0_2 storedConsent = hostPrefs.E();
                f3_2.a();
                i3.e_2 consentConfig = measurementHost2.v0;
                i3.A_2 manifestConsentFlag = i3.t_2.P0;
                boolean useManifestConsent = consentConfig.D(null, manifestConsentFlag);
                zzin$zza analyticsStorage = zzin$zza.ANALYTICS_STORAGE;
                zzim uninitialized = zzim.UNINITIALIZED;
                long firstOpenTime = measurementHost2.W0;
                q0_2 defaultConsent = null;
                // With flag P0, the manifest defaults are read as zzim values, where UNINITIALIZED
                // means unset. Without it they are read as nullable Booleans. The fallback order
                // is the same on both paths.
                if (useManifestConsent) {
                    zzim adStorageDefault = measurementHost2.v0.z("google_analytics_default_allow_ad_storage", false);
                    zzim analyticsStorageDefault = measurementHost2.v0.z("google_analytics_default_allow_analytics_storage", false);
                    // The order is: manifest defaults with source -10, if one is set and
                    // hostPrefs.w accepts -10. Next, when an app id exists and the stored source
                    // is 0, 10, 30 or 40, an empty -10 consent is applied directly. Last, the
                    // bundle defaults from initConfig.v0 with source 30.
                    if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && hostPrefs.w(-10)) {
                        EnumMap storageDefaults = new EnumMap(zzin$zza.class);
                        storageDefaults.put(zzin$zza.AD_STORAGE, (Object) adStorageDefault);
                        storageDefaults.put(analyticsStorage, (Object) analyticsStorageDefault);
                        defaultConsent = new q0_2(storageDefaults, -10);
                    } else if (!TextUtils.isEmpty(measurementHost2.l().D()) && (storedConsent.b == 0 || storedConsent.b == 30 || storedConsent.b == 10 || storedConsent.b == 30 || storedConsent.b == 30 || storedConsent.b == 40)) {
                        h0_2.b(measurementHost2.E0);
                        measurementHost2.E0.H(new q0_2(null, null, -10), firstOpenTime, false);
                    } else {
                        Bundle consentBundle;
                        // The short-circuit chain assigns defaultConsent from the bundle only when
                        // there is no app id, the bundle exists and hostPrefs.w accepts 30. If any
                        // check fails, or the parsed consent's q() is false, defaultConsent ends
                        // as null.
                        if (!TextUtils.isEmpty(measurementHost2.l().D()) || initConfig == null || (consentBundle = initConfig.v0) == null || !hostPrefs.w(30) || !(defaultConsent = q0_2.d(30, consentBundle)).q()) {
                            defaultConsent = null;
                        }
                    }
                } else {
                    Boolean adStorageAllowed = measurementHost2.v0.B("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStorageAllowed = measurementHost2.v0.B("google_analytics_default_allow_analytics_storage");
                    // Null Booleans mean the manifest key is absent. At least one of the two keys
                    // must be present for the -10 default to apply.
                    if ((adStorageAllowed != null || analyticsStorageAllowed != null) && hostPrefs.w(-10)) {
                        defaultConsent = new q0_2(adStorageAllowed, analyticsStorageAllowed, -10);
                    } else if (!TextUtils.isEmpty(measurementHost2.l().D()) && (storedConsent.b == 0 || storedConsent.b == 30 || storedConsent.b == 10 || storedConsent.b == 30 || storedConsent.b == 30 || storedConsent.b == 40)) {
                        h0_2.b(measurementHost2.E0);
                        measurementHost2.E0.H(new q0_2(null, null, -10), firstOpenTime, false);
                    } else {
                        Bundle consentBundle;
                        if (!TextUtils.isEmpty(measurementHost2.l().D()) || initConfig == null || (consentBundle = initConfig.v0) == null || !hostPrefs.w(30) || !(defaultConsent = q0_2.d(30, consentBundle)).q()) {
                            defaultConsent = null;
                        }
                    }
                }
                // A chosen default is written through E0.H with the first-open time and flag S0.
                // It then becomes the consent handed to E0.G below.
                if (defaultConsent != null) {
                    h0_2.b(measurementHost2.E0);
                    measurementHost2.E0.H(defaultConsent, firstOpenTime, measurementHost2.v0.D(null, i3.t_2.S0));
                    storedConsent = defaultConsent;
                }
                h0_2.b(measurementHost2.E0);
                measurementHost2.E0.G(storedConsent);
                hostPrefs.p();
                // The source stored in dma_consent_settings, dmaSource, is what q0_2.h checks
                // before a -10 or 30 setting may replace it.
                i3.l_2 storedDma = i3.l_2.b(hostPrefs.C().getString("dma_consent_settings", null));
                int dmaSource = storedDma.a;
                f3_2.a();
                i3.A_2 manifestDmaFlag = i3.t_2.P0;
                boolean useManifestDma = measurementHost2.v0.D(null, manifestDmaFlag);
                H_2 hostLogger = measurementHost2.x0;
                // In this labelled block, a manifest ad_user_data default that is accepted breaks
                // out early. That skips both the empty-setting and the bundle fallbacks.
                dmaDefaults:
                {
                    if (useManifestDma) {
                        zzim adPersonalization = measurementHost2.v0.z("google_analytics_default_allow_ad_personalization_signals", true);
                        if (adPersonalization != uninitialized) {
                            h0_2.d(hostLogger);
                            hostLogger.C0.c(adPersonalization, "Default ad personalization consent from Manifest");
                        }
                        zzim adUserData = measurementHost2.v0.z("google_analytics_default_allow_ad_user_data", true);
                        if (adUserData != uninitialized && q0_2.h(-10, dmaSource)) {
                            h0_2.b(measurementHost2.E0);
                            EnumMap userDataDefaults = new EnumMap(zzin$zza.class);
                            userDataDefaults.put(zzin$zza.AD_USER_DATA, (Object) adUserData);
                            measurementHost2.E0.F(new i3.l_2(userDataDefaults, -10, null, null), measurementHost2.v0.D(null, i3.t_2.S0));
                            break dmaDefaults;
                        }
                    } else {
                        Boolean adUserDataAllowed = measurementHost2.v0.B("google_analytics_default_allow_ad_user_data");
                        if (adUserDataAllowed != null && q0_2.h(-10, dmaSource)) {
                            h0_2.b(measurementHost2.E0);
                            measurementHost2.E0.F(new i3.l_2(adUserDataAllowed, -10, null, null), measurementHost2.v0.D(null, i3.t_2.S0));
                            break dmaDefaults;
                        }
                    }
                    // When an app id exists and the stored DMA source is 0 or 30, an empty -10 DMA
                    // setting is applied.
                    if (!TextUtils.isEmpty(measurementHost2.l().D()) && (dmaSource == 0 || dmaSource == 30)) {
                        h0_2.b(measurementHost2.E0);
                        measurementHost2.E0.F(new i3.l_2((Boolean) null, -10, (Boolean) null, (String) null), measurementHost2.v0.D(null, i3.t_2.S0));
                    } else {
                        if (TextUtils.isEmpty(measurementHost2.l().D()) && initConfig != null) {
                            Bundle dmaBundle = initConfig.v0;
                            // A bundle DMA setting with source 30 is applied only if at least one
                            // of its values is not UNINITIALIZED. The loop stops at the first such
                            // value, so the setting is applied at most once.
                            if (dmaBundle != null && q0_2.h(30, dmaSource)) {
                                i3.l_2 bundleConsent = i3.l_2.a(30, dmaBundle);
                                Iterator it = bundleConsent.e.values().iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        if (((zzim) it.next()) != uninitialized) {
                                            h0_2.b(measurementHost2.E0);
                                            measurementHost2.E0.F(bundleConsent, measurementHost2.v0.D(null, i3.t_2.S0));
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(measurementHost2.l().D()) && initConfig != null) {
                            Bundle adsBundle = initConfig.v0;
                            // allow_personalized_ads is written from the bundle only while C0
                            // holds no value, so an existing value is kept.
                            if (adsBundle != null && hostPrefs.C0.d() == null) {
                                Boolean personalizedAds = i3.l_2.c(adsBundle);
                                if (personalizedAds != null) {
                                    h0_2.b(measurementHost2.E0);
                                    measurementHost2.E0.Q(initConfig.t0, "allow_personalized_ads", personalizedAds.toString(), false);
                                }
                            }
                        }
                    }
                }
                Boolean tcfEnabled = measurementHost2.v0.B("google_analytics_tcf_data_enabled");
                // TCF handling is on by default. Only an explicit false for
                // google_analytics_tcf_data_enabled turns it off.
                if (tcfEnabled == null || tcfEnabled.booleanValue()) {
                    h0_2.d(hostLogger);
                    hostLogger.B0.d("TCF client enabled.");
                    h0_2.b(measurementHost2.E0);
                    measurementHost2.E0.p();
                    measurementHost2.E0.f().B0.d("Register tcfPrefChangeListener.");
                    // The preference listener and I0 are created only once and then reused, so a
                    // repeated startup registers the same listener object again.
                    if (measurementHost2.E0.H0 == null) {
                        measurementHost2.E0.I0 = new B0_2(measurementHost2.E0, (h0_2) measurementHost2.E0.f, 1);
                        z0_2 tcfListener = new z0_2();
                        tcfListener.a = measurementHost2.E0;
                        measurementHost2.E0.H0 = tcfListener;
                    }
                    measurementHost2.E0.m().B().registerOnSharedPreferenceChangeListener(measurementHost2.E0.H0);
                    h0_2.b(measurementHost2.E0);
                    measurementHost2.E0.V();
                }
                T_2 firstOpen = hostPrefs.v0;
                // The first-open time W0 is saved only when the stored value is 0, meaning it was
                // never written.
                if (firstOpen.a() == 0) {
                    h0_2.d(hostLogger);
                    Long firstOpenValue = firstOpenTime;
                    hostLogger.C0.c(firstOpenValue, "Persisting first open");
                    firstOpen.b(firstOpenTime);
                }
                h0_2.b(measurementHost2.E0);
                i0_2 tcfState = measurementHost2.E0.E0;
                // When both c() and d() hold on the TCF state, the stored M0 value is cleared.
                if (tcfState.c() && tcfState.d()) {
                    Q_2 tcfPrefs = tcfState.a.w0;
                    h0_2.c(tcfPrefs);
                    tcfPrefs.M0.e(null);
                }
                uploadSetup:
                {
                    // When h() is false, uploading is skipped. If e() is true the reasons are
                    // logged: missing permissions, and, unless the O2 h() check or v0.H() holds,
                    // an unregistered receiver or service. The final "uploading is not possible"
                    // line is logged every time e() is true.
                    if (!measurementHost2.h()) {
                        if (measurementHost2.e()) {
                            h0_2.c(measurementHost2.A0);
                            if (!measurementHost2.A0.u0("android.permission.INTERNET")) {
                                h0_2.d(hostLogger);
                                hostLogger.u0.d("App is missing INTERNET permission");
                            }
                            if (!measurementHost2.A0.u0("android.permission.ACCESS_NETWORK_STATE")) {
                                h0_2.d(hostLogger);
                                hostLogger.u0.d("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context hostContext = measurementHost2.f;
                            if (!O2.b_2.a(hostContext).h() && !measurementHost2.v0.H()) {
                                if (!v1_2.Z(hostContext)) {
                                    h0_2.d(hostLogger);
                                    hostLogger.u0.d("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!v1_2.r0(hostContext)) {
                                    h0_2.d(hostLogger);
                                    hostLogger.u0.d("AppMeasurementService not registered/enabled");
                                }
                            }
                            h0_2.d(hostLogger);
                            hostLogger.u0.d("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean hasAppId;
                        // hasAppId is true when either the GMP app id or the ad app id B0 is
                        // non-empty.
                        if (!TextUtils.isEmpty(measurementHost2.l().D())) {
                            hasAppId = true;
                        } else {
                            E_2 metadata = measurementHost2.l();
                            metadata.z();
                            hasAppId = !TextUtils.isEmpty(metadata.B0);
                        }
                        com.bumptech.glide.h_2 sessionStore = hostPrefs.w0;
                        if (hasAppId) {
                            measurementHost2.o();
                            String gmpAppId = measurementHost2.l().D();
                            hostPrefs.p();
                            String storedGmpAppId = hostPrefs.C().getString("gmp_app_id", null);
                            E_2 currentMetadata = measurementHost2.l();
                            currentMetadata.z();
                            String admobAppId = currentMetadata.B0;
                            hostPrefs.p();
                            // When v1_2.e0 reports a change between the current and the stored
                            // ids, all prefs are cleared except measurement_enabled, which is read
                            // first and written back. The event store and service client are
                            // reset, the first-open time is rewritten and the session store is
                            // emptied.
                            if (v1_2.e0(gmpAppId, storedGmpAppId, admobAppId, hostPrefs.C().getString("admob_app_id", null))) {
                                h0_2.d(hostLogger);
                                hostLogger.A0.d("Rechecking which service to use due to a GMP App Id change");
                                hostPrefs.p();
                                hostPrefs.p();
                                Boolean measurementEnabled = hostPrefs.C().contains("measurement_enabled") ? Boolean.valueOf(hostPrefs.C().getBoolean("measurement_enabled", true)) : null;
                                SharedPreferences.Editor edit = hostPrefs.C().edit();
                                edit.clear();
                                edit.apply();
                                if (measurementEnabled != null) {
                                    hostPrefs.p();
                                    SharedPreferences.Editor enabledEditor = hostPrefs.C().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                                    enabledEditor.apply();
                                }
                                h0_2.b(measurementHost2.I0);
                                measurementHost2.I0.E();
                                measurementHost2.J0.I();
                                measurementHost2.J0.H();
                                firstOpen.b(firstOpenTime);
                                sessionStore.e(null);
                            }
                            // The current ids are saved on every startup that has one, so the next
                            // startup compares against them.
                            String newGmpAppId = measurementHost2.l().D();
                            hostPrefs.p();
                            hostPrefs.C().edit().putString("gmp_app_id", newGmpAppId).apply();
                            E_2 newMetadata = measurementHost2.l();
                            newMetadata.z();
                            String newAdmobAppId = newMetadata.B0;
                            hostPrefs.p();
                            hostPrefs.C().edit().putString("admob_app_id", newAdmobAppId).apply();
                        }
                        // Without analytics storage consent the session store is emptied before
                        // its value is passed to E0.Z.
                        if (!hostPrefs.E().i(analyticsStorage)) {
                            sessionStore.e(null);
                        }
                        h0_2.b(measurementHost2.E0);
                        measurementHost2.E0.Z(sessionStore.d());
                        h0_2.c(measurementHost2.A0);
                        try {
                            // Checks for the remote config class. If it is absent, any stored
                            // rollouts value is cleared and a warning is logged.
                            measurementHost2.A0.u().getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            com.bumptech.glide.h_2 rollouts = hostPrefs.L0;
                            if (!TextUtils.isEmpty(rollouts.d())) {
                                h0_2.d(hostLogger);
                                hostLogger.x0.d("Remote config removed with active feature rollouts");
                                rollouts.e(null);
                            }
                        }
                        // With neither app id, the labelled break skips the remaining collection
                        // and consent setup.
                        if (TextUtils.isEmpty(measurementHost2.l().D())) {
                            E_2 checkedMetadata = measurementHost2.l();
                            checkedMetadata.z();
                            if (TextUtils.isEmpty(checkedMetadata.B0)) {
                                break uploadSetup;
                            }
                        }
                        boolean collectionEnabled = measurementHost2.e();
                        SharedPreferences sharedPreferences = hostPrefs.A;
                        // deferred_analytics_collection is written only when it is not stored yet
                        // and the collection-deactivated manifest flag is not true. The value
                        // written is the inverse of e().
                        if (sharedPreferences == null || !sharedPreferences.contains("deferred_analytics_collection")) {
                            Boolean collectionDeactivated = measurementHost2.v0.B("firebase_analytics_collection_deactivated");
                            if (collectionDeactivated == null || !collectionDeactivated.booleanValue()) {
                                hostPrefs.A(!collectionEnabled);
                            }
                        }
                        if (collectionEnabled) {
                            h0_2.b(measurementHost2.E0);
                            measurementHost2.E0.S();
                        }
                        c1_2 sessionTracker = measurementHost2.z0;
                        h0_2.b(sessionTracker);
                        sessionTracker.t0.h();
                        Q0_2 client = measurementHost2.n();
                        AtomicReference atomicReference = new AtomicReference();
                        client.F(atomicReference);
                        Q0_2 consentClient = measurementHost2.n();
                        Bundle consentParams = hostPrefs.O0.K();
                        consentClient.p();
                        consentClient.z();
                        y1_2 appData = consentClient.O(false);
                        // The consent parameters from O0 are sent to the service client as f_2
                        // task 15, together with the app data from O(false).
                        consentClient.E(new f_2(15, consentClient, appData, consentParams));
                    }
                }
                h4_2.a();
                i3.e_2 triggerThreadConfig = measurementHost2.v0;
                i3.A_2 triggerThreadFlag = i3.t_2.z0;
                // Uses the same z0 flag and y0() check as the receiver setup above. Here a g0_2
                // task starts on a new thread.
                if (triggerThreadConfig.D(null, triggerThreadFlag)) {
                    h0_2.c(measurementHost2.A0);
                    measurementHost2.A0.p();
                    if (measurementHost2.A0.y0() == 1) {
                        h0_2.b(measurementHost2.E0);
                        g0_2 triggerTask = new g0_2(measurementHost2.E0, 0);
                        new Thread(triggerTask).start();
                    }
                }
                // E0.a(true) runs last, after every path above.
                hostPrefs.E0.a(true);
                return;
            case 16:
                ((k0_2) this.owner).k.Y();
                // A null value from A.u() removes the property through n; anything else sets it
                // through H. Both paths look up the app data by the app id f and do nothing when
                // it is missing.
                if (((i3.d_2) this.data).A.u() == null) {
                    com.google.android.gms.measurement.internal.b_2 removalService = ((k0_2) this.owner).k;
                    i3.d_2 removedProperty = (i3.d_2) this.data;
                    removalService.getClass();
                    String removedAppId = removedProperty.f;
                    F5.b_2.k(removedAppId);
                    y1_2 removedAppData = removalService.K(removedAppId);
                    if (removedAppData != null) {
                        removalService.n(removedProperty, removedAppData);
                        return;
                    }
                    return;
                }
                com.google.android.gms.measurement.internal.b_2 propertyService = ((k0_2) this.owner).k;
                i3.d_2 setProperty = (i3.d_2) this.data;
                propertyService.getClass();
                String setAppId = setProperty.f;
                F5.b_2.k(setAppId);
                y1_2 setAppData = propertyService.K(setAppId);
                if (setAppData != null) {
                    propertyService.H(setProperty, setAppData);
                    return;
                }
                return;
            case 17:
                u0_2 eventApi = (u0_2) this.data;
                List triggerList = (List) this.owner;
                eventApi.p();
                // Runs only on API 30 and later. A trigger is queued when its id A has no stored
                // timestamp or the stored one is lower than its s. Example: stored 100 for id 7
                // with trigger s 150 is queued, while s 90 is skipped.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray storedTriggers = eventApi.m().D();
                    Iterator triggerIterator = triggerList.iterator();
                    while (triggerIterator.hasNext()) {
                        k1_2 trigger = (k1_2) triggerIterator.next();
                        if (!storedTriggers.contains(trigger.A) || ((Long) storedTriggers.get(trigger.A)).longValue() < trigger.s) {
                            eventApi.R().add(trigger);
                        }
                    }
                    // W() runs once after the loop, even when nothing was queued.
                    eventApi.W();
                    return;
                }
                return;
            case 18:
                u0_2 interceptorApi = ((AppMeasurementDynamiteService) this.owner).k.E0;
                h0_2.b(interceptorApi);
                p2.f_2 interceptor = (p2.f_2) this.data;
                interceptorApi.p();
                interceptorApi.z();
                p2.f_2 currentInterceptor;
                // Replacing the interceptor with a different non-null one passes the message and
                // whether none is set yet to F5.b_2.m. A null argument, or the same interceptor,
                // skips that check, so null always clears f0.
                if (interceptor != null && interceptor != (currentInterceptor = interceptorApi.f0)) {
                    boolean noInterceptor;
                    if (currentInterceptor == null) {
                        noInterceptor = true;
                    } else {
                        noInterceptor = false;
                    }
                    F5.b_2.m("EventInterceptor already set.", noInterceptor);
                }
                interceptorApi.f0 = interceptor;
                return;
            case 19:
                y_2 appIdScion = (u0_2) this.data;
                String newId = (String) this.owner;
                E_2 metadataForId = appIdScion.q();
                String currentId = metadataForId.E0;
                boolean changed;
                // changed is true only when an earlier id existed and differs. The first
                // assignment, where the earlier id is null, or the same id again does not run E().
                if (currentId != null && !currentId.equals(newId)) {
                    changed = true;
                } else {
                    changed = false;
                }
                metadataForId.E0 = newId;
                if (changed) {
                    appIdScion.q().E();
                    return;
                }
                return;
            case 20:
                R.i_2 sessionApi = ((u0_2) this.owner).y();
                Long sessionId = null;
                // A session id is read only with analytics storage consent, when y() of the
                // current time is false and G0 is non-zero. In all other cases the U_2 receiver is
                // given null through d.
                if (!sessionApi.m().E().i(zzin$zza.ANALYTICS_STORAGE)) {
                    sessionApi.f().z0.d("Analytics storage consent denied; will not get session id");
                } else {
                    Q_2 sessionPrefs = sessionApi.m();
                    ((N2.b_2) sessionApi.x()).getClass();
                    if (!sessionPrefs.y(System.currentTimeMillis()) && sessionApi.m().G0.a() != 0) {
                        sessionId = Long.valueOf(sessionApi.m().G0.a());
                    }
                }
                if (sessionId != null) {
                    v1_2 sessionUtils = ((h0_2) ((u0_2) this.owner).f).A0;
                    h0_2.c(sessionUtils);
                    // A found id is delivered through the utils N call. A RemoteException while
                    // delivering null is logged instead of thrown.
                    sessionUtils.N((U_2) this.data, sessionId);
                    return;
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((U_2) this.data).d(null);
                    return;
                } catch (RemoteException e) {
                    H_2 sessionLogger = ((h0_2) ((u0_2) this.owner).f).x0;
                    h0_2.d(sessionLogger);
                    sessionLogger.u0.c(e, "getSessionId failed with exception");
                    return;
                }
            case 21:
                Q_2 dmaPrefs = ((u0_2) this.owner).m();
                i3.l_2 proposedDma = (i3.l_2) this.data;
                dmaPrefs.p();
                dmaPrefs.p();
                i3.l_2 currentDma = i3.l_2.b(dmaPrefs.C().getString("dma_consent_settings", null));
                int proposedSource = proposedDma.a;
                int currentSource = currentDma.a;
                // q0_2.h compares the proposed source with the stored one. Only when it allows the
                // change is the settings string b saved, logged and pushed to the service.
                if (q0_2.h(proposedSource, currentSource)) {
                    SharedPreferences.Editor dmaEditor = dmaPrefs.C().edit();
                    dmaEditor.putString("dma_consent_settings", proposedDma.b);
                    dmaEditor.apply();
                    H_2 dmaLogger = ((u0_2) this.owner).f();
                    i3.l_2 loggedDma = (i3.l_2) this.data;
                    dmaLogger.C0.c(loggedDma, "Setting DMA consent(FE)");
                    Q0_2 dmaClient = ((u0_2) this.owner).w();
                    dmaClient.p();
                    dmaClient.z();
                    // When the client's L() is false or the service version w0() is at least
                    // 241200, an R0_2 task is sent. Otherwise the client's G(false) runs.
                    if (!dmaClient.L() || dmaClient.n().w0() >= 241200) {
                        Q0_2 updatedClient = ((u0_2) this.owner).w();
                        updatedClient.p();
                        updatedClient.z();
                        updatedClient.E(new R0_2(updatedClient, 0));
                        return;
                    }
                    ((u0_2) this.owner).w().G(false);
                    return;
                }
                H_2 ignoredLogger = ((u0_2) this.owner).f();
                Integer ignoredSource = ((i3.l_2) this.data).a;
                // A refused update is only logged with its proposed source, and nothing is saved.
                ignoredLogger.A0.c(ignoredSource, "Lower precedence consent source ignored, proposed source");
                return;
            case 22:
                ((u0_2) this.owner).K((Boolean) this.data, true);
                return;
            case 23:
                Q0_2 screenClient = (Q0_2) this.owner;
                B_2 remoteService = screenClient.f0;
                // With no bound service in f0, the screen update is dropped and a log line is
                // written.
                if (remoteService == null) {
                    screenClient.f().u0.d("Failed to send current screen to service");
                    return;
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A null screen sends timestamp 0 and null names. Otherwise fields c, a and b
                    // are sent, and this app's package name goes with both. N() runs after a
                    // successful send.
                    if (((N0_2) this.data) == null) {
                        remoteService.j(0L, null, null, ((Q0_2) this.owner).u().getPackageName());
                    } else {
                        remoteService.j(((N0_2) this.data).c, ((N0_2) this.data).a, ((N0_2) this.data).b, ((Q0_2) this.owner).u().getPackageName());
                    }
                    ((Q0_2) this.owner).N();
                    return;
                } catch (RemoteException e) {
                    ((Q0_2) this.owner).f().u0.c(e, "Failed to send current screen to the service");
                    return;
                }
            case 24:
                Q0_2 disconnectedClient = ((Y0_2) this.owner).A;
                ComponentName componentName = (ComponentName) this.data;
                disconnectedClient.p();
                // Only a client that is still bound is cleared. A repeated disconnect finds f0
                // null and does nothing. After clearing, H() runs.
                if (disconnectedClient.f0 != null) {
                    disconnectedClient.f0 = null;
                    disconnectedClient.f().C0.c(componentName, "Disconnected from device MeasurementService");
                    disconnectedClient.p();
                    disconnectedClient.H();
                    return;
                }
                return;
            case 25:
                ((com.google.android.gms.measurement.internal.b_2) this.data).Y();
                com.google.android.gms.measurement.internal.b_2 pendingService = (com.google.android.gms.measurement.internal.b_2) this.data;
                Runnable runnable = (Runnable) this.owner;
                pendingService.g().p();
                // The pending list is created the first time it is needed, and runnables are added
                // to it in order after g().p().
                if (pendingService.E0 == null) {
                    pendingService.E0 = new ArrayList<>();
                }
                pendingService.E0.add(runnable);
                ((com.google.android.gms.measurement.internal.b_2) this.data).a0();
                return;
            case 26:
                // Builds each upload component, runs its w() setup and stores it on the service.
                // It then compares G0, the expected count, with H0 and only logs a mismatch.
                com.google.android.gms.measurement.internal.b_2 uploadService = (com.google.android.gms.measurement.internal.b_2) this.owner;
                uploadService.g().p();
                uploadService.z0 = new i3.V_2(uploadService);
                i3.h_2 database = new i3.h_2(uploadService);
                database.w();
                uploadService.A = database;
                i3.e_2 uploadConfig = uploadService.P();
                X_2 configSource = uploadService.f;
                F5.b_2.k(configSource);
                uploadConfig.f0 = configSource;
                b1_2 uploadPrefs = new b1_2(uploadService);
                uploadPrefs.w();
                uploadService.x0 = uploadPrefs;
                A1_2 uploadHelper = new A1_2(uploadService);
                uploadHelper.w();
                uploadService.u0 = uploadHelper;
                L0_2 sessionHelper = new L0_2(uploadService);
                sessionHelper.w();
                uploadService.w0 = sessionHelper;
                l1_2 triggerHelper = new l1_2(uploadService);
                triggerHelper.w();
                uploadService.t0 = triggerHelper;
                uploadService.f0 = new P_2(uploadService);
                if (uploadService.G0 != uploadService.H0) {
                    H_2 uploadLogger = uploadService.f();
                    Integer expectedUploadComponents = uploadService.G0;
                    Integer initializedUploadComponents = uploadService.H0;
                    uploadLogger.u0.b(expectedUploadComponents, initializedUploadComponents, "Not all upload components initialized");
                }
                uploadService.B0 = true;
                com.google.android.gms.measurement.internal.b_2 startedService = (com.google.android.gms.measurement.internal.b_2) this.owner;
                startedService.g().p();
                i3.h_2 storage = startedService.A;
                com.google.android.gms.measurement.internal.b_2.q(storage);
                storage.u0();
                i3.h_2 triggerStorage = startedService.A;
                com.google.android.gms.measurement.internal.b_2.q(triggerStorage);
                triggerStorage.p();
                triggerStorage.t();
                // Stale trigger rows are deleted only when the database file exists and the age f0
                // is non-zero. A row goes when its timestamp differs from now by more than the age
                // in either direction, because of abs. Example: age 1000 and now 5000 remove rows
                // below 4000 or above 6000.
                if (triggerStorage.u().getDatabasePath("google_app_measurement.db").exists()) {
                    i3.A_2 staleAge = i3.t_2.f0;
                    if (((Long) staleAge.a(null)).longValue() != 0) {
                        SQLiteDatabase db = triggerStorage.z();
                        N2.b_2 clock = (N2.b_2) triggerStorage.x();
                        clock.getClass();
                        int delete = db.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleAge.a(null))});
                        if (delete > 0) {
                            H_2 triggerLogger = triggerStorage.f();
                            Integer rowsDeleted = Integer.valueOf(delete);
                            triggerLogger.C0.c(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A first-open time of 0 means never set, and it is replaced by the current clock
                // time.
                if (startedService.x0.v0.a() == 0) {
                    T_2 firstOpenStore = startedService.x0.v0;
                    ((N2.b_2) startedService.x()).getClass();
                    firstOpenStore.b(System.currentTimeMillis());
                }
                startedService.E();
                return;
            case 27:
                // When the source task's d flag is set, the continuation is skipped and f0.n()
                // completes the result instead.
                if (((n3.o_2) ((n3.g_2) this.data)).d) {
                    ((n3.k_2) this.owner).f0.n();
                    return;
                }
                Object continuationResult;
                try {
                    // Runs continuation A.e. A RuntimeExecutionException is unwrapped to its cause
                    // when that cause is an Exception, and any other exception fails f0 as it is.
                    // On success the value goes to f0.m.
                    continuationResult = ((n3.k_2) this.owner).A.e((n3.g_2) this.data);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((n3.k_2) this.owner).f0.l((Exception) e.getCause());
                    } else {
                        ((n3.k_2) this.owner).f0.l(e);
                    }
                    return;
                } catch (Exception e) {
                    ((n3.k_2) this.owner).f0.l(e);
                    return;
                }
                ((n3.k_2) this.owner).f0.m(continuationResult);
                return;
            case 28:
                n3.g_2 nextTask;
                try {
                    // The continuation returns a further task. Its exceptions fail f0 in the same
                    // way as in kind 27.
                    nextTask = (n3.g_2) ((n3.k_2) this.owner).A.e((n3.g_2) this.data);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((n3.k_2) this.owner).f0.l((Exception) e.getCause());
                        return;
                    } else {
                        ((n3.k_2) this.owner).f0.l(e);
                        return;
                    }
                } catch (Exception e) {
                    ((n3.k_2) this.owner).f0.l(e);
                    return;
                }
                // A null task is not valid, so the owner's onFailure is called with a
                // NullPointerException.
                if (nextTask == null) {
                    ((n3.k_2) this.owner).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The owner is added as success and failure listener on the returned task through
                // executor b, an l_2 entry is added to the task's list, and then p() runs on that
                // task.
                n3.k_2 successListener = (n3.k_2) this.owner;
                h.M_2 executor = n3.i_2.b;
                nextTask.b(executor, successListener);
                nextTask.a(executor, (n3.k_2) this.owner);
                ((n3.o_2) nextTask).b.i(new n3.l_2(executor, (n3.b_2) this.owner));
                ((n3.o_2) nextTask).p();
                return;
            default:
                // Reads f0 under the listener's A lock and calls it with the task. A null f0 skips
                // the call.
                synchronized (((n3.l_2) this.owner).A) {
                    n3.c_2 completeListener = (n3.c_2) ((n3.l_2) this.owner).f0;
                    if (completeListener != null) {
                        completeListener.onComplete((n3.g_2) this.data);
                    }
                }
                return;
        }
    }
}
