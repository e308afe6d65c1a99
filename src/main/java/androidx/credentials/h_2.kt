package androidx.credentials

/** A marker interface of the app's that the shrinker moved into this package; the app calls no member of it. */
interface h_2
