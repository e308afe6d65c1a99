/*
 * A colleague list adapter: the no-argument constructor starts with no rows and a one-entry
 * factory table, and the two-argument one passes its table and rows to BaseMultiTypeAdapter
 * unchanged.
 */
package app.colleague;

import android.util.SparseArray;

import app.R;
import app.cells.ColleagueCellFactory;
import app.cells.base.BaseMultiTypeAdapter;

import java.util.ArrayList;

public final class ColleagueAdapter extends BaseMultiTypeAdapter {
    public ColleagueAdapter(SparseArray sparseArray, ArrayList arrayList) {
        super(sparseArray, arrayList);
    }

    /** A colleague list: rows of ColleagueViewModel, made by ColleagueCellFactory. */
    public ColleagueAdapter() {
        this(colleagueCells(), new ArrayList());
    }

    private static SparseArray colleagueCells() {
        SparseArray cells = new SparseArray();
        // Keyed by layout id because a CellItem's view type is its layout id.
        cells.put(R.layout.two_text, ColleagueCellFactory.INSTANCE);
        return cells;
    }
}
