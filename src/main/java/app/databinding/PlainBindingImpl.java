/*
 * Binding for a layout holding an image, a text, a swipe-refresh container and a RecyclerView,
 * none of which it keeps in fields. The private constructor casts them out of the bindings array,
 * clears the root's tag, calls p(view) and i(), and the class then tracks one pending-work flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PlainBindingImpl extends PlainBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 makes g() true until the constructor's i() resets the flag to 1; d() later clears it to
     * 0.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131362302, 1);
        viewIdMap.put(2131362199, 2);
        viewIdMap.put(2131362804, 3);
        viewIdMap.put(2131362667, 4);
    }

    public PlainBindingImpl(View view) {

// 5 is one more than slot 4, the highest slot the private constructor reads.
this(view, k(view, 5, null, viewIdMap));
    }

    private PlainBindingImpl(View view, Object[] bindings) {
super(view, 0, null);
TextView localTextView = ((TextView) bindings[2]);
ImageView localImageView = ((ImageView) bindings[1]);
RecyclerView localRecyclerView = ((RecyclerView) bindings[4]);
SwipeRefreshLayout localSwipeRefreshLayout = ((SwipeRefreshLayout) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        p(view);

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
