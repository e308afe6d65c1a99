package util

import io.reactivex.rxjava3.subjects.Subject

/** Tells the stream's subscribers that what it stands for has changed. */
fun notifyChanged(changes: Subject<Unit>) = changes.onNext(Unit)
