/*
 * Binds a layout with a ConstraintLayout root, a Header, a NonSwipeableViewPager and a second
 * ViewPager. The header and pager are passed to the ContentBinding parent, while the other pager
 * is only cast. With no variables, invalidateAll sets bit 0x1 and executeBindings only clears it,
 * and m returns false for every field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrania.condeco.application.headerview.Header;
import com.ixrania.condeco.application.headerview.NonSwipeableViewPager;

public final class MainFragmentBinding extends app.databinding.ContentBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three keys fill slots 1 to 3: slot 2 becomes the header, slot 1 the pager, and slot 3 is
        // only cast.
        sViewsWithIds.put(2131362274, 1);
        sViewsWithIds.put(2131362273, 2);
        sViewsWithIds.put(2131362118, 3);
    }

    public MainFragmentBinding(View root) {
        this(root, ViewDataBinding.k(root, 4, null, sViewsWithIds));
    }

    private MainFragmentBinding(View root, Object[] bindings) {
        super(null, root
                , (Header) bindings[2]
                , (NonSwipeableViewPager) bindings[1]
                );
        // view without a field; the cast only checks its type
        ViewPager boundView3 = (ViewPager) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with bit 0x1 and schedules a rebind.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
