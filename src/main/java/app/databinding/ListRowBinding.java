/*
 * Concrete TwoTextBinding2 for a ConstraintLayout row. It fills a 6-slot array, hands slots 5 and
 * 4 to the base as its two texts, and clears the root's tag. It binds no variables, so d(), g()
 * and i() only manage one dirty flag, and m() ignores every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListRowBinding extends TwoTextBinding2 {
public static final SparseIntArray sViewsWithIds;

static {
    sViewsWithIds = new SparseIntArray();
    // Values 1 to 5 are the slot indexes the private constructor reads, and the 6 passed to k
    // covers slots 0 to 5.
    sViewsWithIds.put(2131362087, 1);
    sViewsWithIds.put(2131362126, 2);
    sViewsWithIds.put(2131362125, 3);
    sViewsWithIds.put(2131361963, 4);
    sViewsWithIds.put(2131361961, 5);
}

/**
 * Starts at -1, so g() reports true until the first d().
 */
public long dirtyFlags = -1;

public ListRowBinding(View root) {
    this(root, androidx.databinding.l_2.k(root, 6, null, sViewsWithIds));
}

private ListRowBinding(View root, Object[] bindings) {
    // Slot 5 becomes firstText and slot 4 becomes secondText. The null fills the trailing
    // localFields parameter of TwoTextBinding2's constructor.
    super(root, ((TextView) (bindings[5])), ((TextView) (bindings[4])), null);
    View innerView = (View) bindings[1];
    TextView labelThree = (TextView) bindings[3];
    TextView labelTwo = (TextView) bindings[2];    final ConstraintLayout rootLayout = ((ConstraintLayout) (bindings[0]));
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
