/*
 * Binds a ConstraintLayout with three keyed views to TabPagerBinding2, taking tabs from slot 1 and
 * the pager from slot 3. No field is observed: m() returns false, and d() clears the flag that the
 * constructor's i() call set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerLayoutBinding extends TabPagerBinding2 {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362810, 1);
        sViewsWithIds.put(2131362732, 2);
        sViewsWithIds.put(2131362987, 3);
    }

    public TabPagerLayoutBinding(View view) {
        // Four slots: the root at 0 plus the three keys.
        this(view, androidx.databinding.l_2.k(view, 4, null, sViewsWithIds));
    }

    private TabPagerLayoutBinding(View view, Object[] bindings) {
        // Slot 1 must hold a TabLayout and slot 3 a ViewPager2, or these casts throw.
        super(null, view, (TabLayout) bindings[1], (ViewPager2) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(view);
        i();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
