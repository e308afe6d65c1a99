/*
 * Concrete TabBinding for a ConstraintLayout root that contains a FrameLayout and a TabLayout.
 * Only the TabLayout, from slot 2, reaches the base. It binds no variables, so its update methods
 * just clear, test or reset one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabCardBinding extends TabBinding {
public static final SparseIntArray sViewsWithIds;

static {
    sViewsWithIds = new SparseIntArray();
    // Values 1 and 2 are the slots for the FrameLayout and the TabLayout, and the 3 passed to k
    // covers slots 0 to 2.
    sViewsWithIds.put(2131362384, 1);
    sViewsWithIds.put(2131362807, 2);
}

/**
 * Starts at -1, so g() reports true until the first d().
 */
public long dirtyFlags = -1;

public TabCardBinding(View root) {
    this(root, androidx.databinding.l_2.k(root, 3, null, sViewsWithIds));
}

private TabCardBinding(View root, Object[] bindings) {
    super(null, root, ((TabLayout) (bindings[2])));
    FrameLayout containerLayout = (FrameLayout) bindings[1];    final ConstraintLayout rootLayout = ((ConstraintLayout) (bindings[0]));
    rootLayout.setTag(null);
    p(root);
    i();
}

@Override
public final void d() {
    synchronized(this) {
        dirtyFlags = 0;
    }
}

@Override
public final boolean g() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public final void i() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    n();
}

@Override
public final boolean m(int localFieldId, int fieldId, Object object) {
    return false;
}
}
