/*
 * Turns a seven-value tuple into a WSContext: default setting, system settings, attributes, a
 * country string, group desk settings, workspace types and a flag. Absent location, group, floor
 * and type in the default setting are filled with SampleData placeholders. The workspace kind is
 * the booking type of the ref's option when that type is not None; otherwise it is Desk for a
 * default setting that differs from SampleData.defaultSetting, and Room when it equals it.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.WorkSpaceType
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.model.GroupDeskSettings
import app.model.SampleData
import app.model.WSType2
import app.ui.state.Options

class WorkSpaceViewStateMapper(private val optionSelected: Ref.ObjectRef<Any?>) :
    Function<SevenValueTuple<DefaultSetting, SystemSettings, Set<Attribute1>, String,
            GroupDeskSettings, List<WSType2>, Boolean>, WSContext> {
    @Throws(Exception::class)
    override fun apply
                (dataTuple: SevenValueTuple<DefaultSetting, SystemSettings, Set<Attribute1>, String,
                        GroupDeskSettings, List<WSType2>, Boolean>): WSContext {

        val defaultSetting: DefaultSetting = dataTuple.first
        val systemSettings: SystemSettings = dataTuple.second
        val attributes: Set<Attribute1> = dataTuple.third

        val country = dataTuple.fourth
        val groupSettings: GroupDeskSettings = dataTuple.fifth
        val wsTypeList = dataTuple.sixth
        val isNorteVexEnable = dataTuple.seventh
        val location = defaultSetting.location ?: SampleData.emptyLocation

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

        // Two country values go in: the default setting's own country first and the tuple's fourth
        // value later, and nothing here requires them to match.
        return WSContext(
            defaultSetting.country,
            location,
            defaultGroup = defaultSetting.group ?: SampleData.emptyGroup,
            defaultFloor = defaultSetting.floor ?: SampleData.emptyFloor,
            wsTypeList,
            defaultSetting.wsType ?: wsTypeList.firstOrNull() ?: SampleData.emptyBuilding,
            attributes,
            systemSettings,
            defaultSetting,
            groupSettings,
            country,
            false,
            selectedWsType = selectedWorkSpace,
            isNorteVexEnable = isNorteVexEnable
        )
    }
}
