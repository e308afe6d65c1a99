/*
 * Passes raw, untyped factory and item collections straight to BaseMultiTypeAdapter, adding no
 * behaviour.
 */
package app.search;

import android.util.SparseArray;

import app.cells.base.BaseMultiTypeAdapter;

import java.util.ArrayList;

public class BookingAdapter extends BaseMultiTypeAdapter {
    public BookingAdapter(SparseArray sparseArray, ArrayList arrayList) {
        super(sparseArray, arrayList);
    }
}
