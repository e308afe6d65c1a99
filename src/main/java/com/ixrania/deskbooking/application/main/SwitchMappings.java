/*
 * Static tables from enum position to case number for threeten DayOfWeek, Period and
 * WorkSpaceType. They are filled once, at class load, and unset slots stay 0.
 */
package com.ixrania.deskbooking.application.main;

import com.ixrania.condeco.domain.Period;
import com.ixrania.condeco.domain.model.WorkSpaceType;

import org.threeten.bp.DayOfWeek;

public abstract class SwitchMappings {
	/**
	 * SATURDAY (position 5) maps to 1 and SUNDAY (position 6) to 2; Monday through Friday stay 0.
	 */
	public static final int[] $SwitchMap$org$threeten$bp$DayOfWeek;

	static {
		int[] iArr = new int[DayOfWeek.values().length];
		try {
			iArr[5] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr[6] = 2;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$org$threeten$bp$DayOfWeek = iArr;
		// Period positions 0 and 1, and WorkSpaceType positions 2 and 3, map to 1 and 2 in the
		// same way.
		int[] periodArr = new int[Period.values().length];
		try {
			periodArr[0] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			periodArr[1] = 2;
		} catch (NoSuchFieldError e) {
		}
		int[] typeArr = new int[WorkSpaceType.values().length];
		try {
			typeArr[2] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			typeArr[3] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
