package ui;

import android.util.SparseArray;

import app.R;
import app.cells.CellFloorChoiceFactory;
import app.cells.CellGroupFactory;
import app.cells.base.ViewHolderFactory;

/**
 * The group and floor choice list's cell factories by layout: group headers and floor rows.
 */
public final class KeyMapper {
    public static final SparseArray<ViewHolderFactory> CONST = new SparseArray<>();

    static {
        CONST.put(R.layout.cell_group, CellGroupFactory.INSTANCE);
        CONST.put(R.layout.cell_floor_selection, CellFloorChoiceFactory.INSTANCE);
    }

    private KeyMapper() {
    }
}
