/*
 * Binds one check-in row: a title, a checkbox, a subtitle and a clickable root, fed from a desk
 * state model and a click-target model held in inherited fields. Setters and change callbacks only
 * OR bits into mDirtyFlags under the object's lock. d() later takes and clears those bits in one
 * locked step and updates just the views whose mask matches. The constructor calls i(), which sets
 * the flags to 0x20, a bit that every mask in d() contains, so the first pass fills every view.
 */
package app.databinding;

import app.util.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cells.CheckItemModel;
import app.cells.ReserveDeskViewModel;
import app.handlers.ClickHandler;

public final class CheckInItemBinding extends CheckableRowBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created by d() the first time a holder is bound and reused afterwards; later passes change
     * only its target.
     */
    public ClickHandler mClickListener;
    // one bit per observed property, -1 marks everything dirty
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(2131362914, 4);
    }

    public CheckInItemBinding(View root) {
        this(root, androidx.databinding.l_2.k(root, 5, null, sViewsWithIds));
    }

    private CheckInItemBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[3], (CheckBox) bindings[2], (TextView) bindings[1]);
        this.subtitleView.setTag(null);
        this.checkBox.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        p(root);
        i();
    }

    @Override
    public final void i() {
        synchronized (this) {
                // This assigns rather than ORs, so the initial -1 and any pending bits are
                // replaced by the single full-rebind bit.
                mDirtyFlags = 0x20L;
        }
        n();
    }

    public ReserveDeskViewModel getViewModel() {
        return itemStateModel;
    }

    /** The row's desk: its title, check and subtitle are bound again on the next pass. */
    public void setViewModel(ReserveDeskViewModel viewModel) {
        this.itemStateModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in the 0x31, 0x29 and 0x25 masks that d() tests but not in 0x22, so the
            // click listener is left as it is.
            mDirtyFlags |= 0x1L;
        }
        n();
    }

    public CheckItemModel getHolder() {
        return itemModel;
    }

    /** The row's click target. */
    public void setHolder(CheckItemModel holder) {
        this.itemModel = holder;
        synchronized (this) {
            // Bit 0x2 appears only in the 0x22 mask, so d() rebuilds just the click listener and
            // leaves the text, the check state and the visibility alone.
            mDirtyFlags |= 0x2L;
        }
        n();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            // Any pending bit, including the 0x20 set at construction, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object variable) {
        // Only local field 0 is handled; a change on any other local field returns false at once
        // and sets no bit.
        if (localFieldId != 0) {
            return false;
        }
        // Each property id maps to one bit: 0 (the whole object) to 0x1, 61 to 0x4, 43 to 0x8 and
        // 15 to 0x10. Through the masks in d(), 61 then refreshes only the title, 43 only the
        // check state and 15 only the subtitle visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        }
        else if (fieldId == 61) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        }
        else if (fieldId == 43) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        }
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so bits set while the views are
            // being updated wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CheckItemModel itemModel = this.itemModel;
        ReserveDeskViewModel itemStateModel = this.itemStateModel;
        // The mask 0x22 is non-zero when the holder changed (0x2) or a full rebind was requested
        // (0x20).
        long clickListenerDirty = 0x22L & dirtyFlags;
        ClickHandler clickListener;
        // With no holder, the listener stays null but is still set on the root below, which
        // removes any earlier listener.
        if (clickListenerDirty != 0L && itemModel != null) {
            clickListener = mClickListener;
            if (clickListener == null) {
                clickListener = new ClickHandler(13);
                mClickListener = clickListener;
            }
            clickListener.target = itemModel;
        } else {
            clickListener = null;
        }
        boolean itemStateModelChecked = false;
        int subtitleVisibility;
        String itemTitle;
        // The mask 0x3d collects every bit that feeds the desk-derived views: 0x1, 0x4, 0x8, 0x10
        // and 0x20.
        if ((0x3dL & dirtyFlags) != 0L) {
            // GONE only when a state model exists and its desk is not the best match. A null model
            // leaves it VISIBLE.
            subtitleVisibility = (dirtyFlags & 0x31L) != 0L && itemStateModel != null
                    && !itemStateModel.getDesk().isBestMatch() ? View.GONE : View.VISIBLE;
            // For example, after property 43 changes, the flags are 0x8. Then 0x8 & 0x29 is
            // non-zero, so only the checked state is read, while 0x31 and 0x25 give zero and the
            // subtitle and title keep their current values.
            if ((dirtyFlags & 0x29L) != 0L && itemStateModel != null) {
                itemStateModelChecked = itemStateModel.getSelected();
            }
            if ((dirtyFlags & 0x25L) != 0L && itemStateModel != null) {
                itemTitle = itemStateModel.getDesk().getName();
            } else {
                itemTitle = null;
            }
        } else {
            // These defaults are never applied: the 0x31, 0x29 and 0x25 masks are all inside 0x3d,
            // so every view update below is skipped on this branch.
            subtitleVisibility = View.VISIBLE;
            itemStateModelChecked = false;
            itemTitle = null;
        }
        if ((0x31L & dirtyFlags) != 0L) {
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            CompoundButton checkBox = this.checkBox;
            // setChecked is skipped when the box already shows the wanted state, so the widget
            // gets no needless change.
            if (checkBox.isChecked() != itemStateModelChecked) {
                checkBox.setChecked(itemStateModelChecked);
            }
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            // itemTitle is null here when there is no state model.
            BindingAdapters.setText(this.titleView, itemTitle);
        }
        if (clickListenerDirty != 0L) {
            this.mboundView0.setOnClickListener(clickListener);
        }
    }
}
