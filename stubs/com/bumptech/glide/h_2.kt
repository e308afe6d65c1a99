// Stand-in for Firebase Crashlytics' serialisable key map, which the shrinker merged under this name (Firebase is not booted in this build): A holds the queued write, s the key map marked when it changed, f0 the user metadata it belongs to, f whether its keys are internal ones.
package com.bumptech.glide

import metadata.KeyValueMap
import writers.MetadataWriter
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class h_2(@JvmField val f0: MetadataWriter, @JvmField val f: Boolean) {
    @JvmField
    val A = AtomicReference<Any?>()

    @JvmField
    val s = AtomicMarkableReference(KeyValueMap(), false)
}
