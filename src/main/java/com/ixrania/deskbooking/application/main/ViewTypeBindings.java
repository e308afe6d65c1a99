/*
 * Registry, built once at class load, from int view-type keys to holder factory singletons for
 * list cells.
 */
package com.ixrania.deskbooking.application.main;

import android.util.SparseArray;

import app.booking.model.BookingCellFactory;
import app.booking.model.BookingCellFactoryAlt;
import app.cells.BookingRtoHolderFactory;
import app.cells.CellLineFactory;
import app.cells.DayCellFactory;
import app.cells.SectionHolderFactory;
import app.cells.TeamCellFactory;

public abstract class ViewTypeBindings {
	/**
	 * Raw SparseArray, so lookups return untyped values; each value is a factory's INSTANCE.
	 */
	public static final SparseArray viewTypes;

	static {
		SparseArray array = new SparseArray<>();
		array.put(2131558468, DayCellFactory.INSTANCE);
		array.put(2131558462, CellLineFactory.INSTANCE);
		array.put(2131558443, BookingRtoHolderFactory.INSTANCE);
		array.put(2131362027, BookingCellFactory.INSTANCE);
		array.put(2131362028, BookingCellFactoryAlt.INSTANCE);
		array.put(2131558479, TeamCellFactory.INSTANCE);
		array.put(2131558483, SectionHolderFactory.INSTANCE);
		// This BookingCellFactory is the one in app.cells, not the imported app.booking.model
		// class. SparseArray.put replaces any earlier value stored under the same key.
		array.put(app.R.layout.cell_team_day, app.cells.BookingCellFactory.INSTANCE);
		viewTypes = array;
	}
}
