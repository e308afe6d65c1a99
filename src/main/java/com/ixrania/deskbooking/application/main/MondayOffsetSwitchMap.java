/*
 * Table over threeten DayOfWeek. Positions 4 and 5 of values(), FRIDAY and SATURDAY, map to cases
 * 1 and 2, and every other day maps to 0.
 */
package com.ixrania.deskbooking.application.main;

import org.threeten.bp.DayOfWeek;

public abstract class MondayOffsetSwitchMap {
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
