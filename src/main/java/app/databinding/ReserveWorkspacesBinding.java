/*
 * Binds the desk list screen: an included header binding, a RecyclerView of desks and a text for
 * when no desk is available, read from a four-slot array. Its dirty state is combined with the
 * header's: i() sets its own bit 0x2 and calls i() on the header, and g() is true if either has
 * pending bits. d() clears its own flags and then calls e() on the header. Only property id 0 on
 * local field 0 marks it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ReserveWorkspacesBinding extends WorkspaceListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // The index 1 given here is the array slot that the constructor casts to
        // ScrollCardBinding.
        sIncludes.M(0
            , new int[] {1}
            , new int[] {2131558747}
            , new String[] {"view_reserve_workspaces"});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362366, 2);
        sViewsWithIds.put(2131362369, 3);
    }

    public ReserveWorkspacesBinding(View root) {
        this(root, androidx.databinding.l_2.k(root, 4, sIncludes, sViewsWithIds));
    }

    private ReserveWorkspacesBinding(View root, Object[] bindings) {
        super(null, root
            , (ScrollCardBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        // the included header reports its changes to this binding
        if (this.includedHeader != null) {
            this.includedHeader.j = this;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        p(root);
        i();
    }

    @Override
    public final void i() {
        synchronized (this) {
                // 0x2 lies outside the single bit 0x1 that m() can set, so it stands only for a
                // full rebind.
                mDirtyFlags = 0x2L;
        }
        includedHeader.i();
        n();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header pass keeps this binding reported as dirty even when its own flags are
        // 0.
        if (includedHeader.g()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object variable) {
        boolean changed = false;
        // For example, m(0, 0, x) sets 0x1 and returns true, while m(0, 5, x) or m(1, 0, x)
        // changes nothing and returns false.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void d() {
        synchronized(this) {
            // No view is set from a model here; the pass clears this binding's bits and then calls
            // e() on the header.
            mDirtyFlags = 0L;
        }
        includedHeader.e();
    }
}
