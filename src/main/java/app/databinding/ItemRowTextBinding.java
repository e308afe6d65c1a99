/*
 * Wraps an inflated item_row_text view in a data binding that observes nothing and has no bindings
 * to run; the constructor tags the root so the binding can later be found from the view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.R;

/**
 * item_row_text: an empty text row. The day list's default holder binds nothing into it.
 */
public class ItemRowTextBinding extends ViewDataBinding {

    public ItemRowTextBinding(View root) {
        // Zero local field slots, because nothing in this row is observed.
        super(root, 0, null);
        setRootTag(root);
    }

    public static ItemRowTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The row is always inflated detached and then added by hand, so the binding wraps the row
        // itself and not the parent that an attaching inflate would return.
        View view = inflater.inflate(R.layout.item_row_text, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemRowTextBinding(view);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever dirty, so no binding pass is scheduled for this row.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
