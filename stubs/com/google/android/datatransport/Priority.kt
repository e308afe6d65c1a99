// Stand-in for the data-transport API's Priority (the library is not served): the priority of an event's destination.
package com.google.android.datatransport

enum class Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
