/*
 * Concrete binding for a ConstraintLayout root that holds a Button and a RecyclerView, which it
 * passes to RowBinding. It binds no variables, so d() clears the dirty flag, g() tests it, and i()
 * sets it to 1 before calling n(). m() ignores every change and returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonListBinding extends RowBinding {
public static final SparseIntArray sViewsWithIds;

static {
    sViewsWithIds = new SparseIntArray();
    // Values 1 and 2 are the slots cast to Button and RecyclerView in the private constructor, and
    // the count 3 covers slots 0 to 2.
    sViewsWithIds.put(2131361989, 1);
    sViewsWithIds.put(2131362366, 2);
}

/**
 * Starts at -1, so g() reports true until the first d().
 */
public long dirtyFlags = -1;

public ButtonListBinding(View root) {
    this(root, androidx.databinding.l_2.k(root, 3, null, sViewsWithIds));
}

private ButtonListBinding(View root, Object[] bindings) {
    super(null, root, ((Button) (bindings[1])), ((RecyclerView) (bindings[2])));    final ConstraintLayout rootLayout = ((ConstraintLayout) (bindings[0]));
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
