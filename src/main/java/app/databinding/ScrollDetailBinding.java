package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ScrollDetailBinding extends ProfileBinding {

    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so g() is true even before the constructor's i() call narrows it
     * to 0x1.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362887, 1);
        viewIds.put(2131362311, 2);
        viewIds.put(2131362934, 3);
        viewIds.put(2131362933, 4);
        viewIds.put(2131362935, 5);
        viewIds.put(2131361996, 6);
        viewIds.put(2131361980, 7);
        viewIds.put(2131361991, 8);
    }

    public ScrollDetailBinding(View root) {
        // Nine slots: slot 0 for the root plus the eight ids mapped above, so no index below may
        // reach 9.
        this(root, androidx.databinding.l_2.k(root, 9, null, viewIds));
    }

    private ScrollDetailBinding(View root, Object[] bindings) {
        // Each cast throws ClassCastException if the inflated layout holds a different view type
        // in that slot.
        // The last argument is always null here.
        super(root, ((Button) bindings[8]), ((ImageView) bindings[2]), ((TextView) bindings[7]), ((TextView) bindings[6]), ((TextView) bindings[1]), ((TextView) bindings[4]), ((TextView) bindings[3]), null);
        TextView message = (TextView) bindings[5];
        ScrollView layout1 = (ScrollView) bindings[0];
        // Comes after the lookup, so the tag is cleared only once slot 0 has been filled.
        layout1.setTag(null);
        p(root);
        // Last step, so the initial dirty mark is set after super() has every view and p(root) has
        // run.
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
