/*
 * Final BaseMultiTypeAdapter subclass whose constructor forwards its SparseArray and ArrayList
 * unchanged to the base class.
 */
package com.ixrania.deskbooking.application.main;

import android.util.SparseArray;

import app.cells.base.BaseMultiTypeAdapter;

import java.util.ArrayList;

public final class FloorListState extends BaseMultiTypeAdapter {
    public FloorListState(SparseArray views, ArrayList set) {
        super(views, set);
    }
}
