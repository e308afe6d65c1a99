/*
 * Concrete TabPagerBinding that builds a TabLayout, a ViewPager2 and one included
 * ItemSummaryBinding from a 5-slot array. Its d(), g() and i() act on its own flags and then on
 * the include, so resetting or checking this binding covers the nested one too. Changes reported
 * for local field 0, the include, set bit 1 through onChangeIncludedView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerContentBinding extends TabPagerBinding {
public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

public static final SparseIntArray sViewsWithIds;

static {
    // 5 matches the slot count passed to k. The include is declared at slot 1, which the
    // constructor casts to ItemSummaryBinding.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.M(0, new int[]{1}, new int[]{2131558753}, new String[]{"view_space_to_meet"});

    sViewsWithIds = new SparseIntArray();
    // Values 2 to 4 are the slots for the divider line, the TabLayout and the ViewPager2.
    sViewsWithIds.put(2131362276, 2);
    sViewsWithIds.put(2131362809, 3);
    sViewsWithIds.put(2131362987, 4);
}

public long dirtyFlags = -1;

public TabPagerContentBinding(View root) {
    this(root, androidx.databinding.l_2.k(root, 5, sIncludes, sViewsWithIds));
}

private TabPagerContentBinding(View root, Object[] bindings) {
    // Slot 3 is the TabLayout, slot 4 the ViewPager2 and slot 1 the include.
    super(null, root, ((TabLayout) (bindings[3])), ((ViewPager2) (bindings[4])), ((ItemSummaryBinding) (bindings[1])));    final View translucentLine = ((View) (bindings[2]));
    final ConstraintLayout rootLayout = ((ConstraintLayout) (bindings[0]));
    rootLayout.setTag(null);
    if (super.includedView != null) {
        super.includedView.j = this;
    }
    p(root);
    i();
}

@Override
public final void d() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    super.includedView.e();
}

@Override
public final boolean g() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Reports dirty if either this binding or the included view still has changes.
    if (super.includedView.g()) {
        return true;
    }
    return false;
}

@Override
public final void i() {
    synchronized(this) {
        // Seeds bit 2, then resets the include before calling n().
        dirtyFlags = 2;
    }
    super.includedView.i();
    n();
}

@Override
public final boolean m(int localFieldId, int fieldId, Object object) {
    switch(localFieldId) {
        case 0:
            return onChangeIncludedView((ItemSummaryBinding) object, fieldId);
    }
    return false;
}

private boolean onChangeIncludedView(ItemSummaryBinding includedView, int fieldId) {
    // A fieldId of 0 sets bit 1. Any other id returns false and leaves the flags as they were.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x00000001;
        }
        return true;
    }
    return false;
}
}
