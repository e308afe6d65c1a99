/*
 * A multi-type calendar list adapter that passes its sparse array and item list unchanged to
 * BaseMultiTypeAdapter.
 */
package com.ixrania.deskbooking.application.main;

import android.util.SparseArray;

import app.cells.base.BaseMultiTypeAdapter;

import java.util.ArrayList;

public final class CalendarAdapter extends BaseMultiTypeAdapter {
    public CalendarAdapter(SparseArray sparseArray, ArrayList arrayList) {
        super(sparseArray, arrayList);
    }
}
