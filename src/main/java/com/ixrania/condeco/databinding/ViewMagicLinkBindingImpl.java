package com.ixrania.condeco.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrania.condeco.R;

/**
 * view_magic_link: every view is found by its id (slots 1 to 6, the root in slot 0). Nothing is
 * bound, so a pass only clears the flags.
 */
public final class ViewMagicLinkBindingImpl extends ViewMagicLinkBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.magic_link_back, 1);
        sViewsWithIds.put(R.id.magic_link_email_layout, 2);
        sViewsWithIds.put(R.id.magic_link_email, 3);
        sViewsWithIds.put(R.id.magic_link_send, 4);
        sViewsWithIds.put(R.id.magic_link_or, 5);
        sViewsWithIds.put(R.id.magic_link_scan_qr, 6);
    }

    private long dirtyFlags = -1L;

    public ViewMagicLinkBindingImpl(View root) {
        this(root, mapBindings(root, 7, null, sViewsWithIds));
    }

    private ViewMagicLinkBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[1], (TextInputLayout) bindings[2], (TextInputEditText) bindings[3],
                (Button) bindings[4], (TextView) bindings[5], (Button) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
