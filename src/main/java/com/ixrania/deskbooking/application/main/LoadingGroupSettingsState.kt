/*
 * View state for loading group settings: a group that defaults to SampleData.emptyGroup, a loading
 * flag and an optional error.
 */
package com.ixrania.deskbooking.application.main

import app.model.SampleData
import com.ixrania.condeco.domain.Group

data class LoadingGroupSettingsState (val group: Group = SampleData.emptyGroup,
                                      val isLoading: Boolean,
                                      val error: Throwable? = null) : BaseViewState(){
  /**
   * The printed name drops the State suffix.
   */
  override fun toString(): String {
    return "LoadingGroupSettings(group=$group, isLoading=$isLoading, error=$error)"
  }
}
