/*
 * Binds the team search field layout: a ConstraintLayout root with a TextInputLayout, its
 * TextInputEditText, a FrameLayout container and two plain views, all handed to
 * TextInputBindingBase. No observable is registered, so the one dirty flag only shows whether
 * invalidateAll has run since the last executeBindings. Every access to the flag locks on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding extends TextInputBindingBase {

    /**
     * Five ids map to slots 1 to 5; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362970, 1);
        sViewsWithIds.put(2131362706, 2);
        sViewsWithIds.put(2131362705, 3);
        sViewsWithIds.put(2131362205, 4);
        sViewsWithIds.put(2131362793, 5);
    }

    public TextInputBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed to the base constructor.
    private TextInputBinding(View root, Object[] bindings) {
        // Slot 4 is the separator, 3 the edit text, 2 its layout, 5 the container and 1 the
        // spacer.
        super(null, root, (View) bindings[4],
                (TextInputEditText) bindings[3],
                (TextInputLayout) bindings[2],
                (FrameLayout) bindings[5],
                (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Requests the first rebind once all fields are assigned.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
