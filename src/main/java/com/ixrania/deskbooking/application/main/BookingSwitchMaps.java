/*
 * Builds lookup tables once, at class load, for BookingStatus, AttendanceType and BookingType.
 * Each table maps a constant's position in values() to a small case number. A slot left at 0 means
 * that constant has no case.
 */
package com.ixrania.deskbooking.application.main;

import com.ixrania.condeco.domain.model.AttendanceType;
import com.ixrania.condeco.domain.model.BookingStatus;
import com.ixrania.condeco.domain.model.BookingType;

public abstract class BookingSwitchMaps {
	/**
	 * One int per BookingStatus constant, in values() order. After setup, slot 1 holds 1, slot 3
	 * holds 2 and slot 2 holds 3. Slot 0 and any further slots hold 0.
	 */
	public static final int[] $SwitchMap$com$ixrania$condeco$domain$model$BookingStatus;

	static {
		int[] statusArr = new int[BookingStatus.values().length];
		// Each store sits in its own try, so a NoSuchFieldError skips only that slot and the
		// remaining stores still run.
		try {
			statusArr[1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			statusArr[3] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			statusArr[2] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$ixrania$condeco$domain$model$BookingStatus = statusArr;
		// Same pattern for AttendanceType: slots 1, 4, 2, 3 and 0 receive 1 through 5, in that
		// order.
		int[] attendanceArr = new int[AttendanceType.values().length];
		try {
			attendanceArr[1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			attendanceArr[4] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			attendanceArr[2] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			attendanceArr[3] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			attendanceArr[0] = 5;
		} catch (NoSuchFieldError e) {
		}
		// For BookingType, slots 1, 0, 3 and 2 receive 1 through 4; any other slot stays 0.
		int[] typeArr = new int[BookingType.values().length];
		try {
			typeArr[1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			typeArr[0] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			typeArr[3] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			typeArr[2] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
