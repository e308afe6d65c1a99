package app.dispatch2

import java.util.concurrent.ExecutorService

// The executor that RealmTask2 submits a callable's runnable to.
class TaskExecutor(@JvmField val executor: ExecutorService)
