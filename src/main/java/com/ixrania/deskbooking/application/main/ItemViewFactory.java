package com.ixrania.deskbooking.application.main;

import android.util.SparseArray;

import app.R;
import app.cells.CellNorteVexAttendeeStatusFactory;
import app.cells.base.ViewHolderFactory;

/**
 * The team day attendee list's cell factories by layout: one status row per invitee.
 */
public final class ItemViewFactory {
    public static final SparseArray<ViewHolderFactory> DEFAULT = new SparseArray<>();

    static {
        DEFAULT.put(R.layout.cell_team_day_attendee_status, CellNorteVexAttendeeStatusFactory.INSTANCE);
    }

    private ItemViewFactory() {
    }
}
