package listeners;

import android.util.SparseArray;

import app.R;
import app.cells.ChoiceHolderFactory;
import app.cells.SectionHolderFactory;
import app.cells.base.ViewHolderFactory;

/**
 * The desk attribute choice list's cell factories by layout: section headers and attribute rows.
 */
public final class BookingReplacement {
    public static final SparseArray<ViewHolderFactory> INSTANCE = new SparseArray<>();

    static {
        INSTANCE.put(R.layout.cell_text, SectionHolderFactory.INSTANCE);
        INSTANCE.put(R.layout.cell_option, ChoiceHolderFactory.INSTANCE);
    }

    private BookingReplacement() {
    }
}
