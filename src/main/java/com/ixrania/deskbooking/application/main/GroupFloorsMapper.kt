/*
 * This Rx mapping function picks its result by mode. Mode 0 pairs the group with a
 * GroupDeskSettings value. Mode 1 turns a Throwable into a LoadingGroupSettingsState with false.
 * Any other mode wraps a floor list in a GroupInfo with empty working hours. Every mode except 0
 * needs a non-null group.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import io.reactivex.rxjava3.functions.Function
import app.model.GroupDeskSettings
import app.model.GroupInfo
import app.model.SampleData

class GroupFloorsMapper(val group: Group?,
                        val mode: Int) : Function<Any, Any>
{
  override fun apply(value: Any): Any
  {
    return when(mode)
    {
      0 ->
      {
        Pair(group, value as GroupDeskSettings)
      }
      1 ->
      {
        LoadingGroupSettingsState(group!!, false, value as Throwable)
      }
      else ->
      {
        GroupInfo(
          group!!,
          SampleData.emptyWorkingHours,
          value as List<Floor>
        )
      }
    }
  }
}
