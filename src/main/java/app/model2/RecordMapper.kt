/*
 * Maps one upstream value to a pair, a quadruple or an attribute set, and the value of position
 * picks the branch. The handlers list goes out with most results. Calls to add and addAdapter
 * insert into handlers at index position and then advance it, so they also change which branch
 * apply takes afterwards. nextMilestones writes back to the preferences object it receives every
 * time it runs.
 */
package app.model2

import app.model.DeskAttribute
import app.model.GroupDeskSettings
import app.model.ProfileSectionsAndAttributes
import app.model.Preferences
import app.model.SelfCertificationStatusData
import app.model.NorteVexRecords
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Model
import com.ixrania.deskbooking.application.main.OnAttributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import io.reactivex.rxjava3.functions.Function

class RecordMapper : Function<Any, Any> {
    var handlers: MutableList<Any?>? = null
    var position = 0

    fun add(function: JsonAdapter.Factory?) {
        // Inserts at index position, which must lie within 0..handlers.size, then advances
        // position; handlers must not be null here.
        handlers!!.add(position++, function)
    }

    override fun apply(input: Any): Any {
        return when (position) {
            0 -> pairRecords(input as List<*>)
            1 -> {
                val source = input as Map<*, *>
                Pair(source, handlers)
            }
            2 -> nextMilestones(input as Preferences)
            3 -> nextMilestones(input as Preferences)
            4 -> nextMilestones(input as Preferences)
            5 -> nextMilestones(input as Preferences)
            6 -> pairRecords(input as List<*>)
            7 -> {
                val attributes = input as List<*>
                // Both lists become sets, so duplicates are dropped. The casts to typed sets are
                // unchecked, so an element of the wrong type fails only later, when it is read.
                val fromSet = handlers!!.toSet()
                val toSet = attributes.toSet()
                OnAttributes(fromSet as Set<ProfileSectionsAndAttributes>, toSet as Set<DeskAttribute>)
            }
            8 -> {
                val groupSettings = input as GroupDeskSettings
                Pair(handlers, groupSettings)
            }
            else -> {
                val status = input as SelfCertificationStatusData
                Pair(status, handlers)
            }
        }

    }

    constructor(position: Int) {
        // Only 1 and 3 set any state: 1 gives an empty list with position 5, and 3 gives an empty
        // list with position 0. Any other value leaves handlers null and position 0.
        if (position == 1) {
            this.handlers = ArrayList()
            this.position = 5
        } else if (position == 3) {
            this.handlers = ArrayList()
            this.position = 0
        }
    }

    fun nextMilestones(preference: Preferences): Model.Quadruple<*, *, *, *> {
        val prefs = preference as AppPreferences
        var firstVal = prefs.firstMilestone.toInt()
        var secondVal = prefs.secondMilestone.toInt()
        // The first milestone climbs until it reaches 5, and after that the second cycles through
        // 1..10. For example, "3","7" becomes "4","7", and "5","10" becomes "5","1". Text that is
        // not a number makes toInt throw NumberFormatException.
        if (firstVal < 5) {
            firstVal += 1
        } else if (secondVal == 10) {
            secondVal = 1
        } else {
            secondVal += 1
        }
        prefs.firstMilestone = firstVal.toString()
        prefs.secondMilestone = secondVal.toString()
        prefs.applyEdits()
        // These are read back after applyEdits, so the quadruple holds the stored strings.
        val first = prefs.firstMilestone
        val second = prefs.secondMilestone
        val third = com.bumptech.glide.c_2.b(prefs.apiVersion).o
        val fourth =
            handlers

        return Model.Quadruple(first, second, third, fourth)
    }

    fun pairRecords(teams: List<*>): Pair<*, *> {
        // Position 0 passes every record; position 6 keeps only team hosts, and a
        // non-NorteVexRecords element throws.
        if (position == 0) {
            val userOfficeRecords = teams
            return Pair(handlers, userOfficeRecords)
        }
        // Any position other than 0 filters here, and list order is kept.
        val onlyHosts = teams.filter { (it as NorteVexRecords).isTeamHost }
        return Pair(handlers, onlyHosts)
    }

    fun addAdapter(type: Class<*>?, jsonAdapter: JsonAdapter<*>?) {
        if (jsonAdapter == null) {
            throw IllegalArgumentException("jsonAdapter == null")
        }
        // The factory answers only requests with no annotations whose type equals type. Returning
        // null lets Moshi go on to the next factory.
        add(JsonAdapter.Factory { requested, annotations, _ -> if (annotations.isEmpty() && Types.equals(type, requested)) jsonAdapter else null })
    }

    fun hasNext(): Boolean {
        return position < handlers!!.size
    }

    constructor(
            position: Int,
            handlers: MutableList<Any?>?) {
        this.position = position
        // The list is kept as given, so the caller and this mapper share it.
        this.handlers = handlers
    }

    constructor()
}
