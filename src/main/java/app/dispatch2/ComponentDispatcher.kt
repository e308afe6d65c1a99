/*
 * One class stands in for many small callbacks and factories: each instance carries an integer
 * type fixed at construction, and every interface method switches on that type to pick one static
 * target to call. The same number means different things in different methods, so type 0 is an
 * ignored completion in onComplete, a scheduled executor in createComponent and an empty map in
 * apply. Each method routes any code it does not list to its else branch, so an unexpected type
 * silently reaches that default target rather than failing. Callers must therefore pair a type
 * with the interface through which the instance will be used.
 */
package app.dispatch2

import app.session.DownloadFailed
import com.ixrania.condeco.domain.LimitForDaysReachedException
import com.ixrania.condeco.domain.WeekendsNotAllowedException
import com.ixrania.deskbooking.application.main.OnAttributes
import com.ixrania.deskbooking.application.main.OnSearchColleagueTerm
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.microsoft.intune.mam.client.app.K_2
import com.microsoft.intune.mam.client.app.data.AbstractUserDataWiper
import com.microsoft.intune.mam.client.app.j_2
import com.microsoft.intune.mam.client.app.m_2
import com.microsoft.intune.mam.client.widget.MAMListPopupWindow
import com.microsoft.intune.mam.client.widget.MAMPopupMenu
import com.microsoft.intune.mam.client.widget.MAMPopupWindow
import io.reactivex.rxjava3.functions.Function
import components.ComponentKey
import components.InstanceFactory
import container.DependencyContainer
import useragent.UserAgentPublisher
import useragent.VersionEntry
import useragent.VersionRegistry
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import sdk.pendo.io.PendoInternal
import sdk.pendo.io.actions.ActivationManager
import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.actions.PendoCommand
import sdk.pendo.io.actions.PendoCommandDispatcher
import sdk.pendo.io.actions.VisualGuideBase
import sdk.pendo.io.actions.handlers.PendoGlobalCommandHandler
import sdk.pendo.io.q8.k_2
import android.content.SharedPreferences
import java.util.concurrent.ScheduledExecutorService

/**
 * type is the only state and never changes, so an instance always performs the same action for a
 * given method; two instances behave alike only when their types match.
 */
class ComponentDispatcher(val type: Int) : InstanceFactory<Any>, Function<Any, Any>, OnCompleteListener<Any?>,
    com.microsoft.intune.mam.client.telemetry.b_2, j_2,
    com.microsoft.intune.mam.client.telemetry.c_2, sdk.pendo.io.o5.j_2<Any?>, sdk.pendo.io.o5.e_2<Any?>,
    com.google.crypto.tink.internal.d_2, com.google.crypto.tink.internal.o_2 {

    override fun onComplete(task: Task<Any?>) {
        // Only type 0 drops the finished task; every other value, not just 1, forwards it to
        // k_2.b.
        when (type) {
            0 -> {
                // Completion is ignored.
            }
            else -> {
                k_2.b(task)
            }
        }
    }

    override fun get_2(): Any {
        // Types 2, 4 and 5 pick specific targets; 0, 1, 3 and every code above 5 share the
        // MAMPopupWindow branch.
        return when (type) {
            2 -> AbstractUserDataWiper.b()

            4 -> {
                MAMListPopupWindow.a()
            }
            5 -> {
                MAMPopupMenu.a()
            }
            else -> {
                MAMPopupWindow.a()
            }
        }
    }

    override fun createComponent(container: DependencyContainer): Any {
        // Codes 0 to 2 map to the ExecutorsRegistrar fields a, c and b in that order, and codes 4
        // to 6 call TransportRegistrar c, b and a; reordering the branches would hand callers a
        // different executor or transport component.
        return when (type) {
            0 -> {
                ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }
            1 -> {
                ExecutorsRegistrar.c.get() as ScheduledExecutorService
            }
            2 -> {
                ExecutorsRegistrar.b.get() as ScheduledExecutorService
            }
            3 -> {
                UiExecutor.INSTANCE
            }
            4 -> {
                TransportRegistrar.c(container)
            }
            5 -> {
                TransportRegistrar.b(container)
            }
            6 -> {
                TransportRegistrar.a(container)
            }
            7 -> {
                FirebaseInstallationsRegistrar.a(container)
            }
            8 -> {
                // Collects every registered VersionEntry from the container, so the publisher is
                // built from the full set of contributed entries.
                val versions = container.setOf(ComponentKey.of(VersionEntry::class.java))
                // Lazily created shared registry (double-checked locking).
                var registry = VersionRegistry.instance
                // The second read inside the lock stops two threads that both saw null from each
                // creating and storing a separate registry.
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                UserAgentPublisher(versions, registry)
            }
            // Codes 9 to 13 map to FirebaseSessionsRegistrar f, e, d, c and a, and any code from
            // 14 up, or below 0, falls to b.
            9 -> {
                FirebaseSessionsRegistrar.f(container)
            }
            10 -> {
                FirebaseSessionsRegistrar.e(container)
            }
            11 -> {
                FirebaseSessionsRegistrar.d(container)
            }
            12 -> {
                FirebaseSessionsRegistrar.c(container)
            }
            13 -> {
                FirebaseSessionsRegistrar.a(container)
            }
            else -> {
                FirebaseSessionsRegistrar.b(container)
            }
        }
    }

    override fun c(preferences: SharedPreferences): Any {
        // Only type 0 uses m_2.d; every other code passes the preferences to K_2.b.
        return when (type) {
            0 -> {
                m_2.d(preferences)
            }
            else -> {
                K_2.b(preferences)
            }
        }
    }

    override fun test(value: Any?): Boolean {
        // Apart from the GuidesManager codes 16 and 17, each branch casts value to Boolean?; a
        // null passes through, but a non-null value of another type throws ClassCastException
        // before the target runs.
        return when (type) {
            9 -> {
                PendoInternal.j(value as Boolean?)
            }
            10 -> {
                PendoInternal.i(value as Boolean?)
            }
            12 -> {
                PendoInternal.g(value as Boolean?)
            }
            16 -> {
                GuidesManager.d(value)
            }
            17 -> {
                GuidesManager.g(value)
            }
            20 -> {
                VisualGuideBase.f(value as Boolean?)
            }
            21 -> {
                VisualGuideBase.d(value as Boolean?)
            }
            22 -> {
                VisualGuideBase.h(value as Boolean?)
            }
            else -> {
                // Any unlisted code, including those that accept handles such as 11 or 23, ends
                // here and has its value treated as a Boolean.
                PendoGlobalCommandHandler.d(value as Boolean?)
            }
        }
    }

    override fun accept(value: Any?) {
        // The codes listed here do not overlap those listed in test; a code meant for test, such
        // as 9, lands in the else branch and has its value cast to PendoCommand?, which throws for
        // a non-null Boolean.
        when (type) {
            11 -> {
                PendoInternal.e(value as Boolean?)
            }
            13 -> {
                PendoInternal.n(value as sdk.pendo.io.network.interfaces.a_2.a_3?)
            }
            14 -> {
                ActivationManager.a(value)
            }
            15 -> {
                GuidesManager.k(value as Boolean?)
            }
            18 -> {
                PendoCommandDispatcher.b(value as PendoCommand?)
            }
            19 -> {
                PendoCommandDispatcher.a(value as PendoCommand?)
            }
            23 -> {
                PendoGlobalCommandHandler.f(value as PendoCommand?)
            }
            24 -> {
                PendoGlobalCommandHandler.c(value as PendoCommand?)
            }
            26 -> {
                PendoGlobalCommandHandler.j(value as PendoCommand?)
            }
            27 -> {
                PendoGlobalCommandHandler.h(value as PendoCommand?)
            }
            28 -> {
                PendoGlobalCommandHandler.k(value as PendoCommand?)
            }
            else -> {
                PendoGlobalCommandHandler.l(value as PendoCommand?)
            }
        }
    }

    override fun apply(p0: Any): Any {
        // The cast runs before the switch, so every type, even those that ignore the error, throws
        // ClassCastException when given a non-Throwable.
        val throwable = p0 as Throwable
        return when (type) {
            0 -> {
                emptyMap<Any, Any>()
            }
            1 -> {
                // Codes 1 to 6 all wrap the error in the same DownloadFailed value carrying the
                // throwable and return it as an ordinary result.
                DownloadFailed(throwable)
            }
            2 -> {
                DownloadFailed(throwable)
            }
            3 -> {
                DownloadFailed(throwable)
            }
            4 -> {
                DownloadFailed(throwable)
            }
            5 -> {
                DownloadFailed(throwable)
            }
            6 -> {
                DownloadFailed(throwable)
            }
            7 -> {
                // Only booking-limit errors are swallowed into an empty result.
                if (throwable !is LimitForDaysReachedException && throwable !is WeekendsNotAllowedException) {
                    // Any other exception is rethrown unchanged from apply, so it still propagates
                    // to whoever invoked the function.
                    throw throwable
                }
                emptyList<Any>()
            }
            8 -> {
                // Code 8 and every unlisted code ignore the error and return fixed empty results:
                // empty attribute sets here, an empty colleague list in the else branch.
                OnAttributes(emptySet(), emptySet())
            }
            else -> {
                OnSearchColleagueTerm(emptyList())
            }
        }
    }
}
