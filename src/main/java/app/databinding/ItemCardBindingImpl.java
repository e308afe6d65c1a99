/*
 * Binds a card layout's label, icon and detail views to an observed model and refreshes only the
 * views whose inputs changed. m turns each property id of local field 0 into its own dirty bit,
 * and invalidateAll sets bit 16. executeBindings swaps the bits out under the lock and tests them
 * against one mask per group of views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.BindingAdapters;

public final class ItemCardBindingImpl extends HeaderCellBinding
{
    /**
     * The values 4, 5 and 6 are slots handed to the base constructor; slots 1 to 3 are not in this
     * map.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362319, 4);
        ItemCardBindingImpl.sViewsWithIds.put(2131362320, 5);
        ItemCardBindingImpl.sViewsWithIds.put(2131362041, 6);
    }
    
    public ItemCardBindingImpl(final View view) {
        this(view, k(view, 7, null, ItemCardBindingImpl.sViewsWithIds));
    }
    
    private ItemCardBindingImpl(final View view, final Object[] bindings) {
        super(view, (ImageView)bindings[1], (ImageView)bindings[4], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[5], (TextView)bindings[2], null);
        this.mDirtyFlags = -1L;
        ((TextView)this.labelView).setTag((Object)null);
        ((ImageView)this.iconView).setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.detailView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ViewUtils.checkScrollView(this.model);
        // 0x19 is bits 16, 8 and 1, so the label updates on invalidateAll, on property 54, or when
        // the whole model is replaced.
        if ((0x19L & dirtyFlags) != 0x0L) {
            BindingAdapters.setText((TextView)this.labelView, null);
        }
        // 0x13 (16, 2, 1) ties both visibilities to property 155, and 0x15 (16, 4, 1) below ties
        // the detail text to property 154. Example: flags 4 skip this block and run only the
        // detail update.
        if ((0x13L & dirtyFlags) != 0x0L) {
            ((ImageView)this.iconView).setVisibility(0);
            this.detailView.setVisibility(0);
        }
        if ((dirtyFlags & 0x15L) != 0x0L) {
            BindingAdapters.setText(this.detailView, null);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId != 0) {
            return false;
        }
        // Each recognised property id sets exactly one bit; any other id returns false and leaves
        // the flags unchanged.
        switch (fieldId) {
            default: {
                return false;
            }
            case 155: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 154: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 54: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
    }
}
