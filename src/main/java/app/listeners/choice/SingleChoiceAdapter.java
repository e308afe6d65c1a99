/*
 * A final adapter that adds no behaviour of its own to BaseMultiTypeAdapter.
 */
package app.listeners.choice;

import android.util.SparseArray;

import app.cells.base.BaseMultiTypeAdapter;
import app.cells.base.CellItem;
import app.cells.base.ViewHolderFactory;

import java.util.ArrayList;

public final class SingleChoiceAdapter extends BaseMultiTypeAdapter {
    /**
     * The factories, keyed by int in a SparseArray, and the cell items go to the base constructor
     * as given.
     */
    public SingleChoiceAdapter(SparseArray<ViewHolderFactory> sparseArray, ArrayList<CellItem> arrayList) {
        super(sparseArray, arrayList);
    }
}
