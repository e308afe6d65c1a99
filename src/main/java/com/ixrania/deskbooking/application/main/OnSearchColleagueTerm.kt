/*
 * A MainEvent carrying the colleagues a search returned.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague

data class OnSearchColleagueTerm(val foundColleagues: List<Colleague>) : MainEvent()
