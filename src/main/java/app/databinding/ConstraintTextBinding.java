package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextBinding extends ThreeTextBinding {

    public static final SparseIntArray viewIds;
    /**
     * Every bit set at first; the constructor's i() narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362087, 1);
        viewIds.put(2131361938, 2);
        viewIds.put(2131361971, 3);
        viewIds.put(2131361962, 4);
        viewIds.put(2131361961, 5);
    }

    public ConstraintTextBinding(View root) {
        // Six slots: the root at 0 and five mapped ids.
        this(root, androidx.databinding.l_2.k(root, 6, null, viewIds));
    }

    private ConstraintTextBinding(View root, Object[] bindings) {
        // Reverse slot order: title takes slot 5, subtitle slot 4 and text slot 3; all three are
        // TextViews, so a swap compiles silently.
        super(root, ((TextView) bindings[5]), ((TextView) bindings[4]), ((TextView) bindings[3]), null);
        TextView description = (TextView) bindings[2];
        View view = (View) bindings[1];
        ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
        // After the lookup, so slot 0 is already filled.
        layout1.setTag(null);
        p(root);
        // Sets the initial dirty state once p(root) has run.
        i();
    }

    // Marks every binding dirty and requests a rebind.
    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        n();
    }

    // Reports whether any binding is still dirty.
    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // No observed fields to react to.
    @Override
    public final boolean m(int localFieldId, int status, Object object) {
        return false;
    }

}
