/*
 * Runs one of several jobs chosen by kind, casting injector to the type that job needs, so a kind
 * paired with the wrong injector throws ClassCastException. Kind 0 loads the session preferences
 * and caches them in the module as an observable, kinds 1 and 2 delete Realm records, and kind 3
 * parses the bundled Windows time-zone XML into a map. Kinds 4, 6 and 7 build image sources from a
 * fragment's URI, and kind 5 starts the startup presenter. Every other kind publishes pending key
 * values through a MetadataWriter and returns null.
 */
package app.booking2

import android.content.Context
import analytics.logError
import app.prefs.AppPreferences
import app.startup.AndroidStartupPresenter
import com.bumptech.glide.h_2
import com.ixrania.condeco.storage.realm.DBRoomBooking
import com.ixrania.condeco.storage.realm.DBSystemSettings
import com.ixrania.deskbooking.application.main.FragmentNorteVexFloorPlan
import com.ixrania.deskbooking.desk.FragmentDeskPlan
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import com.davemorrissey.labs.subscaleview.ImageSource
import io.reactivex.rxjava3.core.Observable
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import javax.xml.parsers.SAXParserFactory
import metadata.KeyValueMap
import metadata.MetadataStore
import org.xml.sax.InputSource
import timezones.WindowsZonesHandler
import writers.MetadataWriter

class TaskCallable(val injector: Any, val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val module = injector as ServiceModule
                // Reading sessionLazy.value creates the preferences on first use; replacing
                // cachedValue with Observable.just(session) lets later ViewStateSupplier kind 0
                // calls hand out the loaded value without running this task again.
                val session = module.sessionLazy.value as AppPreferences
                module.cachedValue.set(Observable.just(session))
                return session
            }
            1 -> {
                (injector as DBRoomBooking).deleteFromRealm()
                return true
            }
            2 -> {
                (injector as DBSystemSettings).deleteFromRealm()
                return Unit
            }
            3 -> {
                val ctx = injector as Context
                return try {
                    // use closes the asset stream even when parsing throws, and toMap copies
                    // handler.mappings, so the returned map doesn't change with the handler.
                    ctx.assets.open("winTimeZones/windowsZones.xml").use { assets ->
                        val handler = WindowsZonesHandler()
                        val factory = SAXParserFactory.newInstance()
                        val saxParser = factory.newSAXParser()
                        saxParser.parse(InputSource(assets), handler)
                        handler.mappings.toMap()
                    }
                } catch (e: Throwable) {
                    // Any Throwable, such as a missing asset or malformed XML, is logged and
                    // turned into an empty map, so callers get no exception from this kind.
                    logError("loadWinToIanaMapping", "Failed to load windows zones", e)
                    emptyMap<Any, Any>()
                }
            }
            4 -> {
                val fragment = injector as FragmentNorteVexFloorPlan
                return ImageSource.uri(fragment.imageUri)
            }
            5 -> {
                (injector as AndroidStartupPresenter).initialize()
                return Unit
            }
            6 -> {
                val fragment = injector as FragmentDeskPlan
                return ImageSource.uri(fragment.currentFloorPlanUri)
            }
            7 -> {
                val fragment = injector as FragmentWhoIsInDeskPlan
                return ImageSource.uri(fragment.imageUri)
            }
        }

        // Every kind not matched above, 8 and up or negative, falls through to here and needs
        // injector to be an h_2.
        val keys = injector as h_2
        @Suppress("UNCHECKED_CAST")
        (keys.A as AtomicReference<Any?>).set(null)
        // Take a copy of the changed key values and clear the changed mark
        val toPublish = synchronized(keys) {
            @Suppress("UNCHECKED_CAST")
            val marked = keys.s as AtomicMarkableReference<KeyValueMap>
            // An unmarked reference has nothing new to publish, so the block yields null and no
            // write follows.
            if (marked.isMarked) {
                val reference = marked.reference
                // The copy is made under the map's own lock and wrapped read-only, giving the
                // writer a snapshot that later edits to keyValues can't change.
                val copy = synchronized(reference) {
                    Collections.unmodifiableMap(HashMap(reference.keyValues))
                }
                // The mark is cleared while the lock on keys is still held, so a later call
                // publishes nothing unless the reference is marked again.
                marked.set(marked.reference, false)
                copy
            } else {
                null
            }
        }
        if (toPublish != null) {
            // The write runs outside the synchronized block, so the lock on keys isn't held during
            // writeKeys.
            val writer = keys.f0 as MetadataWriter
            (writer.store as MetadataStore).writeKeys(toPublish, writer.identifier as String, keys.f)
        }
        return null
    }
}
