/*
 * Writes rows through the app's realm actions and reads them back through the queries and
 * functions the screens use. Before each test, Realm is initialised and given a default
 * configuration. realm() takes a Realm from DefaultRealmProvider, and write() runs a task inside
 * RealmTransactions.execute and closes that Realm afterwards. The three tests cover three groups
 * of data: colleagues; the country, location, ws type, group and floor chain; and bookings, floor
 * plans and default settings.
 */
package storage

import android.app.Application
import app.booking.BookingsQuery
import app.booking.ColleagueListQuery
import app.booking.DefaultSettingsSaver
import app.booking.DefaultRealmProvider
import app.booking.FloorListFunction
import app.model.WSType2
import app.storage.RealmTransactions
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.storage.realm.*
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Stores data through the app's realm actions and reads it back through the queries the screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageTest {
    @Before
    fun open() {
        // As the app sets up its database: init, then a default configuration (a fresh store per test).
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("t${System.nanoTime()}.realm").schemaVersion(12L).build())
    }

    private fun realm() = DefaultRealmProvider.apply(true)

    /**
     * use closes the Realm even when the task throws, and the task's result is returned.
     */
    private fun <T> write(task: (Realm) -> T): T = realm().use { RealmTransactions.execute(it) { task(it) } }

    /**
     * The query's untyped result is cast to a Single, and blockingGet waits for the list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun colleagues() = (ColleagueListQuery.apply(realm()) as Single<List<Colleague>>).blockingGet()

    @Test
    fun colleaguesAreStoredUpdatedAndDeleted() {
        write { AddColleagueNew(it, Colleague(7, "Ann", "ann@x", Date())).invoke() }
        write { AddColleagueNew(it, Colleague(8, "Bo", "bo@x", Date())).invoke() }
        // Two inserts give two colleagues, in this order.
        assertEquals(listOf("Ann", "Bo"), colleagues().map { it.name })

        // The update targets the managed row with userId 7, which is found inside the same
        // transaction.
        write { AddColleagueUpdate(it.where(DBRColleague::class.java).equalTo("userId", 7).findFirst()!!, Colleague(7, "Anna", "anna@x", Date())).invoke() }
        // The update keeps id 7 and changes only the name, and Bo stays as it was.
        assertEquals(listOf(7 to "Anna", 8 to "Bo"), colleagues().map { it.id to it.name })

        write { DeleteColleaguesAction(it.where(DBRColleague::class.java).equalTo("userId", 8).findAll()).invoke() }
        // Only colleague 7 remains, and its email shows the update was kept.
        assertEquals(listOf("anna@x"), colleagues().map { it.email })
    }

    @Test
    fun floorsAreFoundByTheirPlace() {
        val country = Country(1, "UK")
        val location = Location(2, "London", TimeZone.getTimeZone("Europe/London"), country, "51.5", "-0.1", false, "")
        val group = Group(4, "North", WSType2(3, "Desk", true, location))
        write {
            AddCountryNew(it, country).invoke()
            // The location is attached to the managed country, which is read back within the
            // transaction rather than taken from the plain Country object.
            val dbCountry = it.where(DBRCountry::class.java).equalTo("id", 1).findFirst()!!
            AddLocationNew(dbCountry, location).invoke()
            // ws type 3 is added directly to the first location's list, and AddGroupNew then finds
            // it by query.
            dbCountry.locations[0].wsTypes.add(DBRWsType(3, "Desk", true, dbCountry.locations[0]))
            AddGroupNew(it.where(DBRWsType::class.java).findFirst()!!, group).invoke()
            AddFloorNew(it.where(DBRGroup::class.java).findFirst()!!, Floor(5, "Ground", 0, group)).invoke()
        }
        // The arguments 1, 2, 3, 4 are the ids of the country, location, ws type and group created
        // above. The lambda queries afresh on each call, so later checks see updates and deletes.
        val floors = { realm().let { FloorListFunction(1, 2, 3, 4).apply(it).blockingGet() } }
        assertEquals(listOf(Floor(5, "Ground", 0, group)), floors())

        // Floor 5 is rewritten in place with a new name and floor number.
        write { AddFloorUpdate(it.where(DBRFloor::class.java).equalTo("id", 5).findFirst()!!, Floor(5, "First", 1, group)).invoke() }
        assertEquals(listOf("First" to 1), floors().map { it.name to it.floorNum })

        write { DeleteCountriesAction(it.where(DBRCountry::class.java).findAll()).invoke() }
        // Deleting the countries leaves no floor for that place.
        assertEquals(emptyList<Floor>(), floors())
        // Floor rows are gone from the store too, not just from the query.
        assertEquals(0, realm().where(DBRFloor::class.java).findAll().size)
    }

    @Test
    fun bookingsFloorPlansAndSettingsAreUpdatedByKeyAndDeleted() {
        fun bookings() = realm().where(DBRBooking::class.java).findAll().map { it.bId to it.deskName }
        // The booking writer stores by copyToRealmOrUpdate (H), keyed by bId.
        write { it.H(DBRBooking(bId = "1a", id = 1, deskName = "D1")); it.H(DBRBooking(bId = "2b", id = 2, deskName = "D2")) }
        // A second write with bId "1a" replaces that row, and the count stays at two.
        write { it.H(DBRBooking(bId = "1a", id = 1, deskName = "D9")) }
        assertEquals(listOf("1a" to "D9", "2b" to "D2"), bookings())
        write { DeleteBookingAction(it.where(DBRBooking::class.java).equalTo("bId", "2b").findFirst()!!).invoke() }
        assertEquals(listOf("1a" to "D9"), bookings())
        // The result is unused, and the next check expects every booking to have been removed.
        BookingsQuery.apply(realm())
        assertEquals(emptyList<Pair<String, String>>(), bookings())

        // A floor plan holds one resource named A1.
        write { it.H(DBRFloorPlan(path = "p.svg", coordinates = io.realm.RealmList(DBRFloorResources(id = 9, name = "A1")))) }
        assertEquals(listOf("A1"), realm().where(DBRFloorPlan::class.java).findFirst()!!.coordinates.map { it.name })
        write { DeleteFloorPlansAction(it.where(DBRFloorPlan::class.java).findAll()).invoke() }
        // The sum is zero only if deleting the plans also removed their resources.
        assertEquals(0, realm().where(DBRFloorResources::class.java).findAll().size + realm().where(DBRFloorPlan::class.java).findAll().size)

        write { it.G(DBDefaultSettings(DBCountry("1", "UK"))) }
        assertEquals("UK", realm().where(DBDefaultSettings::class.java).findFirst()!!.country!!.name)
        // After DefaultSettingsSaver runs on the realm, the stored default settings row is
        // expected to be gone.
        DefaultSettingsSaver.apply(realm())
        assertEquals(0, realm().where(DBDefaultSettings::class.java).findAll().size)
    }
}
