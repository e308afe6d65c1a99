/*
 * A Date subclass built by copying another Date's millisecond time or from raw epoch milliseconds.
 */
package com.ixrania.condeco.remote.okhttp3

import java.util.Date

class JsonNetDate : Date {
    constructor(date: Date) : super(date.time)
    constructor(date: Long) : super(date)
}
