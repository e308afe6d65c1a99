/*
 * Binds a text row: four TextViews go to the parent and three ImageViews are only cast. Field
 * changes on slot 0 set one bit each, and invalidateAll sets 0x20. executeBindings clears the bits
 * and, through BindingAdapters.setText, writes null text into each view whose mask matches, so
 * every text this binding sets is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.BindingAdapters;

public final class TextRowDetailBinding extends app.databinding.TextRowBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7, the image views, come from this key table; slots 1 to 4 are the text views
        // read by the constructor.
        sViewsWithIds.put(2131362301, 5);
        sViewsWithIds.put(2131362305, 6);
        sViewsWithIds.put(2131362304, 7);
    }

    public TextRowDetailBinding(View root) {
        this(root, ViewDataBinding.k(root, 8, null, sViewsWithIds));
    }

    private TextRowDetailBinding(View root, Object[] bindings) {
        super(null, root
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                );
        // views without fields; the casts only check their types
        ImageView boundView5 = (ImageView) bindings[5];
        ImageView boundView7 = (ImageView) bindings[7];
        ImageView boundView6 = (ImageView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.hintView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        // Only slot 0 is handled. Ids 0, 95, 56, 150 and 13 set bits 0x1, 0x2, 0x4, 0x8 and 0x10,
        // and any other id returns false without touching the flags.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
        }
        else {
            if (fieldId != 13) {
                return false;
            }
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
        }
        return true;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x31 is bits 0x1, 0x10 and 0x20, so the label is rewritten after a field-0 change, a
        // field-13 change or invalidateAll.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setText(this.labelView, null);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindingAdapters.setText(this.valueView, null);
        }
        // 0x23 holds 0x1, 0x2 and 0x20; a field-95 change sets only 0x2, so of the four views only
        // the hint is rewritten.
        if ((dirtyFlags & 0x23L) != 0) {
            BindingAdapters.setText(this.hintView, null);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setText(this.footerView, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
