/*
 * Groups twelve nullable values into one data class, whose generated equals and hashCode use all
 * twelve.
 */
package com.ixrania.deskbooking.application.main

import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.SystemSettings

data class SettingsTuple12(
	val label: String?,
	val firstList: List<*>?,
	val secondList: List<*>?,
	val thirdList: List<*>?,
	val systemSettings: SystemSettings?,
	val extra: Any?,
	val fourthList: List<*>?,
	val fifthList: List<*>?,
	val zone: SelfCertificationStatusData?,
	val code: String?,
	val token: String?,
	val flag: Boolean?
) {
	/**
	 * Labels are positional, t1 to t12 under the name NTuple12, so logs show positions rather than
	 * property names.
	 */
	override fun toString(): String =
		"NTuple12(t1=$label, t2=$firstList, t3=$secondList, t4=$thirdList, t5=$systemSettings, t6=$extra" +
			", t7=$fourthList, t8=$fifthList, t9=$zone, t10=$code, t11=$token, t12=$flag)"
}
