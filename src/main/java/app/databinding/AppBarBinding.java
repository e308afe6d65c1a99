/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding an AppBarLayout, a
 * Toolbar and a FrameLayout. The constructor takes the container and toolbar from the slot array
 * and hands them to FrameToolbarBinding. It binds no variables, so d(), g() and i() only clear,
 * test and reset one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding extends FrameToolbarBinding {
public static final SparseIntArray sViewsWithIds;

static {
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot the private constructor casts from bindings: 1 for the AppBarLayout, 2
    // for the Toolbar and 3 for the FrameLayout. Slot 0 is the root, and the 4 passed to k covers
    // slots 0 to 3.
    sViewsWithIds.put(2131361881, 1);
    sViewsWithIds.put(2131362910, 2);
    sViewsWithIds.put(2131362080, 3);
}

/**
 * Starts at -1, with all bits set, so g() reports true until d() first clears it.
 */
public long dirtyFlags = -1;

public AppBarBinding(View root) {
    this(root, androidx.databinding.l_2.k(root, 4, null, sViewsWithIds));
}

private AppBarBinding(View root, Object[] bindings) {
    super(null, root, ((FrameLayout) (bindings[3])), ((androidx.appcompat.widget.Toolbar) (bindings[2])));    final AppBarLayout appBarLayout = ((AppBarLayout) (bindings[1]));
    final ConstraintLayout rootLayout = ((ConstraintLayout) (bindings[0]));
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
