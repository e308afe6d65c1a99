/*
 * Builds a WsNorteVexContext from a five-value settings tuple and the option held in a shared ref.
 * The workspace kind is the option's booking type when that type is not None; otherwise it is Desk
 * when the default setting differs from SampleData.defaultSetting, and Room when it equals it. The
 * selected workspace type is the list entry whose id matches the default setting's type id, or
 * else the first entry, or else an empty building. A missing location is replaced by the sample
 * empty location.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple5
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.WorkSpaceType
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.model.SampleData
import app.model.WSType2
import app.ui.state.Options

class WorkSpaceSelectionMapper(private val optionSelected: Ref.ObjectRef<Any?>) : Function<
        NTuple5<DefaultSetting, SystemSettings, Set<Attribute1>, Boolean,
                List<WSType2>>, WsNorteVexContext> {
    @Throws(Exception::class)
    override fun apply(
            t1: NTuple5<DefaultSetting, SystemSettings, Set<Attribute1>, Boolean,
                    List<WSType2>>
    ): WsNorteVexContext {

        val defaultSetting = t1.first
        val systemSettings = t1.second
        val isNorteVexEnabled = t1.fourth
        val wsTypeList = t1.fifth

        val location = defaultSetting.location ?: SampleData.emptyLocation
        val country = defaultSetting.country
        // The ref is read when apply runs, so the option stored most recently is the one used.
        val option = optionSelected.element
        val selectedWorkSpace = if (option is Options) {
            val bookingType = option.selectedBookingType
            if (bookingType != WorkSpaceType.None) {
                bookingType
            } else if (defaultSetting != SampleData.defaultSetting) {
                WorkSpaceType.Desk
            } else {
                WorkSpaceType.Room
            }

        } else if (defaultSetting != SampleData.defaultSetting) {
            WorkSpaceType.Desk
        } else {
            WorkSpaceType.Room

        }

        // Example: with type ids 1, 2 and 3, a default type id of 2 selects type 2 and a default
        // type id of 9 selects type 1; an empty list gives SampleData.emptyBuilding.
        val selectedWsType = if (wsTypeList.find { data ->
                data.id == defaultSetting.wsType?.id
            } != null) {
            wsTypeList.find { data ->
                data.id == defaultSetting.wsType?.id
            }
        } else {
            wsTypeList.firstOrNull() ?: SampleData.emptyBuilding
        }

        // isSelectedAlternateWorkSpace is always false here.
        return WsNorteVexContext(
                country,
                location,
                list = wsTypeList,
                selectedWsType = selectedWsType ?: SampleData.emptyBuilding,
                systemSettings, defaultSetting,
                isSelectedAlternateWorkSpace = false,
                isNorteVexEnable = isNorteVexEnabled,
                selectedWorkSpace = selectedWorkSpace
        )
    }
}
