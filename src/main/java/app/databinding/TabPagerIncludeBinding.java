/*
 * Binds a tabbed pager layout that includes a second layout bound by ItemSummaryBinding. l fills
 * seven slots from the root, includeLayout and viewIds; slot 1 holds the nested binding, which
 * becomes tabView. i and d update this binding's own dirtyFlags and then call tabView, while g
 * asks tabView only when its own flags are zero. m turns status 0 on local field 0 into bit 0x1 of
 * dirtyFlags.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerIncludeBinding extends TabPagerBinding3 {

    public static final IncludedLayouts includeLayout;
    public static final SparseIntArray viewIds;

    // Declares the included layout and maps the remaining view ids to binding slots.
    static {
        // Seven slots in all; viewIds starts at slot 2 because slot 1 is read as an
        // ItemSummaryBinding, not a view.
        includeLayout = new IncludedLayouts(7);
        includeLayout.M(0, new int[] {1}, new int[] {2131558753}, new String[] {"view_space_to_meet"});
        viewIds = new SparseIntArray();
        viewIds.put(2131362276, 2);
        viewIds.put(2131362901, 3);
        viewIds.put(2131362986, 4);
        viewIds.put(2131362810, 5);
        viewIds.put(2131362970, 6);
    }

    /**
     * Starts at -1; i sets 0x2, while onChangeTabView adds 0x1, so the two bits come from
     * different paths.
     */
    public long dirtyFlags = -1L;

    public TabPagerIncludeBinding(View root) {
        this(root, androidx.databinding.l_2.k(root, 7, includeLayout, viewIds));
    }

    private TabPagerIncludeBinding(View root, Object[] bindings) {
        // bindings[1] is cast to ItemSummaryBinding, so slot 1 must hold the nested binding object
        // rather than a view.
        super(null, root, (TabLayout) bindings[5], (View) bindings[6], (ViewPager) bindings[4], (ItemSummaryBinding) bindings[1]);
        View line = (View) bindings[2];
        TextView stats = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (tabView != null) {
            tabView.j = this;
        }
        p(root);
        i();
    }

    // Marks every binding dirty, including the included layout, and requests a rebind.
    @Override
    public final void i() {
        synchronized(this) {
            // Overwrites the flags with 0x2, dropping any 0x1 bit left by onChangeTabView, before
            // tabView is marked dirty too.
            dirtyFlags = 0x2L;
        }
        tabView.i();
        n();
    }

    // Reports whether this binding or the included layout is still dirty.
    @Override
    public final boolean g() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero, so a dirty nested binding alone
        // still makes g return true.
        if (tabView.g()) {
            return true;
        }
        return false;
    }
    
    // Clears the dirty flags and runs the included layout's pending bindings.
    @Override
    public final void d() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Flags are cleared before this call, so a change recorded while it runs sets them again
        // instead of being wiped.
        tabView.e();
    }

    @Override
    public final boolean m(int localFieldId, int status, Object object) {
        // Only local field 0 is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTabView((ItemSummaryBinding) object, status);
        }
        return false;
    }
    private boolean onChangeTabView(ItemSummaryBinding tabView, int status) {
        // Status 0 sets bit 0x1 and returns true; any other status returns false and leaves the
        // flags alone. Example: flags 0x2 with status 0 become 0x3.
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
