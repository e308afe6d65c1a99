/*
 * Binds an option row with an icon, an action button and six text views to the fields of
 * OptionItemBindingBase. Slots 1 to 8 of a nine-slot bindings array come from the id table, and
 * slot 0 is the root ConstraintLayout. Unlike the other bindings here, the binding component goes
 * last in the base constructor call and is null. One dirty flag is kept, set by i() and cleared by
 * d().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class OptionItemBinding2 extends OptionItemBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362903, 1);
        sViewsWithIds.put(2131362899, 2);
        sViewsWithIds.put(2131362475, 3);
        sViewsWithIds.put(2131362131, 4);
        sViewsWithIds.put(2131361895, 5);
        sViewsWithIds.put(2131361898, 6);
        sViewsWithIds.put(2131361934, 7);
        sViewsWithIds.put(2131362001, 8);
    }

    public OptionItemBinding2(View root) {
        this(root, ViewDataBinding.k(root, 9, null, sViewsWithIds));
    }

    private OptionItemBinding2(View root, Object[] bindings) {
        // Slot to field: 8 action button, 5 icon, 6 attributes, 7 subtitle, 4 value, 3 hint, 2
        // label, 1 description.
        super(root
            , (Button) bindings[8], (ImageView) bindings[5]
            , (TextView) bindings[6], (TextView) bindings[7]
            , (TextView) bindings[4], (TextView) bindings[3]
            , (TextView) bindings[2], (TextView) bindings[1]
            , null
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(root);
        i();
    }

    @Override
    public final void i() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * All bits are set until the constructor's closing i() stores 0x1; g() then reports true until
     * d() zeroes the flag.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
