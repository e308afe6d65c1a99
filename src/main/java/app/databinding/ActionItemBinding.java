/*
 * Binds one row to a SectionViewModel label model and a TimeSlotState value model. The title shows
 * the section's title. The value view is hidden when the section is not expanded. A click on the
 * value view goes to a reused ClickHandler aimed at the value model. Label field changes and
 * invalidateAll set bits in mDirtyFlags, and executeBindings reads and clears those bits under the
 * instance lock, then writes only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.BindingAdapters;
import app.cells.SectionViewModel;
import app.cells.TimeSlotState;
import app.handlers.ClickHandler;

public final class ActionItemBinding extends app.databinding.TwoLineBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // One key fills slot 3, the view the constructor reads but keeps no field for.
        sViewsWithIds.put(2131362970, 3);
    }
    // listeners
    public ClickHandler mClickHandler;

    public ActionItemBinding(View root) {
        this(root, ViewDataBinding.k(root, 4, null, sViewsWithIds));
    }

    private ActionItemBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2], (TextView) bindings[1]);
        // view without a field; the cast only checks its type
        View boundView3 = (View) bindings[3];
        this.value.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the starting value of all ones is replaced by 0x10,
        // a bit that every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeLabelModel((SectionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps label-model field ids to bits: 0 sets 0x1, 154 sets 0x4 and 48 sets 0x8; any other id
     * returns false and leaves the flags alone.
     */
    private boolean onChangeLabelModel(SectionViewModel labelModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SectionViewModel labelModel = this.labelModel;
        TimeSlotState valueModel = this.valueModel;
        int visibility = 0;
        ClickHandler clickHandler = null;
        CharSequence sectionName;

        if ((dirtyFlags & 0x1dL) != 0) {
            // Mask 0x15 is bits 0x1, 0x4 and 0x10. For example, a change to field 154 sets only
            // 0x4, which passes this mask but not the 0x19 visibility mask, so the title is
            // rewritten and visibility is left as it was.
            sectionName = (dirtyFlags & 0x15L) != 0 && labelModel != null ? labelModel.getSection().getTitle() : null;
            // Visibility stays 0, which is View.VISIBLE, when labelModel is null or expanded is
            // true.
            if ((dirtyFlags & 0x19L) != 0 && labelModel != null && !labelModel.getExpanded()) {
                visibility = View.GONE;
            }
        }
        else {
            sectionName = null;
        }
        // Bits 0x2 and 0x10 gate the listener; within this class only invalidateAll sets a bit in
        // this mask.
        long clickFlags = dirtyFlags & 0x12L;
        if (clickFlags != 0 && valueModel != null) {
            // the listener is created once and reused
            clickHandler = mClickHandler;
            if (clickHandler == null) {
                clickHandler = new ClickHandler(10);
                mClickHandler = clickHandler;
            }
            clickHandler.target = valueModel;
        }
        // When valueModel is null the listener passed here is null, so the value view loses any
        // earlier click handling.
        if (clickFlags != 0) {
            this.value.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.value.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setText(this.title, sectionName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
