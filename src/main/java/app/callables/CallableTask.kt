package app.callables

import com.google.common.util.concurrent.SettableFuture

/** A callable submitted to an executor (RealmTask2's executor branch); completion gets its result or its exception (SwitchRunnable 18). */
class CallableTask {
    val completion: SettableFuture<Any?> = SettableFuture.create()
}
