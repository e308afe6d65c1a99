/*
 * Maps a value from an Rx stream to a new value built from data captured at construction. Kind 0
 * turns a slot set into a seven-value tuple and swaps in one all-day slot when the date is not
 * today. Kind 1 packs the captured values and the input list into a nine-value tuple. Kind 2
 * flat-maps the presenter's system-settings stream through a DefaultSettingLocationMapper built
 * from the captured values and the input Optional.
 */
package com.ixrania.deskbooking.application.main

import app.booking.selection.AndroidSettingsPresenter
import app.booking.selection.DefaultSettingLocationMapper
import app.model.DefaultSetting2
import app.model.GroupDeskSettings
import app.model.LocalDateSlot
import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Model.NTuple7 as Tuple7
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.BookingType
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.io.Serializable
import java.util.TimeZone
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

// One mapper for three pipelines; kind selects which captured values are used and what is built.
class StateMapper : Function<Any, Any> {
    /**
     * Fixed by the constructor used: 0, 1 or 2.
     */
    private val kind: Int
    /**
     * These are shared slots whose meaning changes with kind. For example, pair holds the
     * DefaultSetting for kind 0, the other list for kind 1 and the presenter for kind 2. apply
     * casts each slot back, so an input of the wrong shape for the kind throws ClassCastException.
     */
    private val pair: Any
    private val bundle: Serializable
    private val value1: String
    private val string1: Any
    private val string2: Serializable
    private val `object`: Boolean
    private val value2: Any
    private val value3: Any

    constructor(
        setting: DefaultSetting,
        settings: SystemSettings,
        date: LocalDate,
        group: Group,
        text: String,
        groupSettings: GroupDeskSettings,
        list: List<*>,
        flag: Boolean
    ) {
        kind = 0
        pair = setting
        bundle = settings
        string1 = date
        string2 = group
        value1 = text
        value2 = groupSettings
        value3 = list
        `object` = flag
    }

    constructor(
        text: String,
        list: List<*>,
        settings: SystemSettings,
        otherList: List<*>,
        selfCertificationStatus: SelfCertificationStatusData,
        first: String,
        second: String,
        flag: Boolean
    ) {
        kind = 1
        value1 = text
        value3 = list
        bundle = settings
        pair = otherList
        string1 = selfCertificationStatus
        string2 = first
        value2 = second
        `object` = flag
    }

    constructor(
        presenter: AndroidSettingsPresenter,
        pair: Pair<*, *>,
        text: String,
        first: String,
        second: String,
        flag: Boolean,
        third: String,
        fourth: String
    ) {
        kind = 2
        this.pair = presenter
        bundle = pair
        value1 = text
        string1 = first
        string2 = second
        `object` = flag
        value2 = third
        value3 = fourth
    }

    override fun apply(input: Any): Any {
        if (kind != 0) {
            return if (kind != 1) {
                // Each system-settings emission is mapped to an Observable by
                // DefaultSettingLocationMapper, and flatMap merges the results. The input must be
                // an Optional of DefaultSetting2.
                val presenter = pair as AndroidSettingsPresenter
                (presenter.repository.observeSystemSettings() as Observable<Any>).flatMap(
                    DefaultSettingLocationMapper(
                        presenter,
                        bundle as Pair<DefaultSetting, SystemSettings>,
                        input as Optional<DefaultSetting2>,
                        value1,
                        string1 as String,
                        string2 as String,
                        `object`,
                        value2 as String,
                        value3 as String
                    ) as Function<Any, Observable<Any>>
                )
            } else {
                // Fields go in this order: text, captured list, input list, settings, other list,
                // self-certification status, first, second, flag.
                Tuple9(
                    value1, value3 as List<*>, input as List<*>, bundle as SystemSettings, pair as List<*>, string1 as SelfCertificationStatusData, string2 as String, value2 as String, `object`
                )
            }
        } else {
            // For kind 0 the input must be a Set of slots.
            var slots = input as Set<*>
            val setting = pair as DefaultSetting
            val settings = bundle as SystemSettings
            val date = string1 as LocalDate
            // Any day other than today is booked as a single all-day slot
            if (date != LocalDate.now(ZoneId.of(TimeZone.getDefault().id))) {
                val type = BookingType.AllDay
                val group = string2 as Group
                slots = setOf(LocalDateSlot(date, type, group = group))
            }
            // Fields go in this order: setting, settings, slots, text, group desk settings, list,
            // flag.
            return Tuple7(
                setting, settings, slots, value1, value2 as GroupDeskSettings, value3 as List<*>, `object`
            )
        }
    }
}
