// Stand-in for the data-transport runtime's SynchronizationException (the library is not served): the event store could not open its database or take its lock in time.
package com.google.android.datatransport.runtime.synchronization

class SynchronizationException(message: String, cause: Throwable?) : RuntimeException(message, cause)
