package app.listeners.choice;

import android.util.SparseArray;

import app.cells.base.BaseMultiTypeAdapter;

import java.util.ArrayList;

/**
 * Adapter that adds nothing to its base and passes both arguments through.
 */
public final class MultiChoiceAdapter extends BaseMultiTypeAdapter {
    public MultiChoiceAdapter(SparseArray sparseArray, ArrayList arrayList) {
        super(sparseArray, arrayList);
    }
}
