/*
 * Binding for the summary row with no variables. The constructor maps bindings slots to fields,
 * and the dirty flag only tracks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemSummaryBindingImpl extends ItemSummaryBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131362115, 1);
        viewIdMap.put(2131362763, 2);
        viewIdMap.put(2131362336, 3);
        viewIdMap.put(2131362762, 4);
    }

    public ItemSummaryBindingImpl(View paramView) {
        // 5 is one more than slot 4, the highest slot the private constructor reads.
        this(paramView, k(paramView, 5, null, viewIdMap));
    }

    private ItemSummaryBindingImpl(View paramView, Object[] bindings) {
        // Slot order differs from field order: title is slot 1, icon 3, value 4 and caption 2.
        // Changing a viewIdMap value therefore means updating the matching cast here.
        super(null, paramView, ((TextView) bindings[1]), ((ImageView) bindings[3]), ((TextView) bindings[4]), ((TextView) bindings[2]));

        ((ConstraintLayout) bindings[0]).setTag(null);

        p(paramView);

        i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        n();
    }

    @Override
    public final boolean m(int paramInt1, int paramInt2, Object paramObject) {
        return false;
    }
}
