/*
 * Holds a Kotlin EnumEntries view of java.time.DayOfWeek. It is built once, at class load, from
 * values(), so the days run from MONDAY to SUNDAY.
 */
package com.ixrania.deskbooking.application.main;

import java.time.DayOfWeek;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class DayOfWeekEntries {
	public static final EnumEntries entries = EnumEntriesKt.enumEntries(DayOfWeek.values());
}
