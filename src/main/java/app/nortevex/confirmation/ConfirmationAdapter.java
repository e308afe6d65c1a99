package app.nortevex.confirmation;

import android.util.SparseArray;

import app.cells.base.BaseMultiTypeAdapter;

import java.util.ArrayList;

/**
 * Adapter that adds nothing to its base and passes both arguments through.
 */
public final class ConfirmationAdapter extends BaseMultiTypeAdapter {
    public ConfirmationAdapter(SparseArray sparseArray, ArrayList arrayList) {
        super(sparseArray, arrayList);
    }
}
