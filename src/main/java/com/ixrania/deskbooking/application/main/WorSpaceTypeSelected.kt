/*
 * View state holding a selected workspace type, Desk by default, and an expanded flag.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.WorkSpaceType

data class WorSpaceTypeSelected(
    val workSpaceType: WorkSpaceType = WorkSpaceType.Desk,
    val isExpanded: Boolean

): BaseViewState()
