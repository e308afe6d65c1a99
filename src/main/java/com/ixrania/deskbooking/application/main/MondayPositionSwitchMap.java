/*
 * Maps threeten DayOfWeek positions to case numbers: FRIDAY (position 4) gives 1, SATURDAY
 * (position 5) gives 2, and the rest give 0.
 */
package com.ixrania.deskbooking.application.main;

import org.threeten.bp.DayOfWeek;

public abstract class MondayPositionSwitchMap {
	public static final int[] $SwitchMap$org$threeten$bp$DayOfWeek;

	static {
		int[] iArr = new int[DayOfWeek.values().length];
		try {
			iArr[4] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr[5] = 2;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$org$threeten$bp$DayOfWeek = iArr;
	}
}
