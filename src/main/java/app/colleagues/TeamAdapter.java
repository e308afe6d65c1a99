package app.colleagues;

import android.util.SparseArray;

import app.cells.base.BaseMultiTypeAdapter;
import app.cells.base.CellCallback;
import app.cells.base.CellItem;
import app.cells.base.ViewHolderFactory;

import java.util.ArrayList;

/**
 * Adapter that passes both arguments to its base and adds only the listener name for its callback.
 */
public final class TeamAdapter extends BaseMultiTypeAdapter {
    public TeamAdapter(SparseArray<ViewHolderFactory> sparseArray, ArrayList<CellItem> arrayList) {
        super(sparseArray, arrayList);
    }

    /** The rows' callback, under the name the team screen sets it by. */
    public CellCallback getListener() {
        return getViewTypes();
    }

    public void setListener(CellCallback listener) {
        setViewTypes(listener);
    }
}
