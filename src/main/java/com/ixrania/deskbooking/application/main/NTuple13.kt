/*
 * Positional holder for thirteen nullable values whose meaning comes only from the code that fills
 * each slot, so any of them may arrive as null.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo
import app.model.SelfCertificationStatusData

internal data class NTuple13(val t1: String?, val t2: List<PermanentReservation>?, val t3: List<PermanentReservationRoom>?,
	val t4: List<FloorInfo>?, val t5: SystemSettings?, val t6: UserInfo?, val t7: List<TeamEventData>?, val t8: List<AreaData>?,
	val t9: Any?, val t10: SelfCertificationStatusData?, val t11: String?, val t12: String?, val t13: Boolean?)
