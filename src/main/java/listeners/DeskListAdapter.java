package listeners;

import android.util.SparseArray;

import app.R;
import app.cells.AttendanceFactory;
import app.cells.base.ViewHolderFactory;

/**
 * The room attribute choice list's cell factories by layout: one checkable row per attribute.
 */
public final class DeskListAdapter {
    public static final SparseArray<ViewHolderFactory> INSTANCE = new SparseArray<>();

    static {
        INSTANCE.put(R.layout.cell_attribute_choice, AttendanceFactory.INSTANCE);
    }

    private DeskListAdapter() {
    }
}
