/*
 * Binds a TeamViewModel and an ItemDetails to a card row. d() writes the view model's summary into
 * emptyText, turns its count into emptyText's visibility, and loads a drawable from its context
 * into icon. It also points two lazily created click handlers at the item model. Each of these
 * outputs has its own bit mask over dirtyFlags, so onChangeViewModel can set a single bit and d()
 * redoes only the views that depend on it. i() seeds bit 32, which every mask contains, to force a
 * full pass.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BindingAdapters;
import app.cells.ItemDetails;
import app.cells.TeamViewModel;
import compat.ResourceHolder;
import compat.DrawableLoader;

public final class CardItemBinding extends ListBinding {
public static final SparseIntArray sViewsWithIds;

static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362667, 5);
}

/**
 * Read from slot 3, which the base constructor does not receive; its tag is cleared and it carries
 * one of the two click handlers.
 */
public final View clickableView;

/**
 * Created on the first pass that has a non-null itemModel and reused on later passes; only its
 * target is reassigned.
 */
public ClickHandler clickListenerOne;

public ClickHandler clickListenerTwo;

/**
 * Bits 1, 4, 8 and 16 are set by onChangeViewModel and bit 32 by i(). The starting value -1 sets
 * them all.
 */
public long dirtyFlags = -1;

public CardItemBinding(View root) {
    this(root, androidx.databinding.l_2.k(root, 6, null, sViewsWithIds));
}

private CardItemBinding(View root, Object[] bindings) {
    super(null, root, ((RecyclerView) (bindings[5])), ((TextView) (bindings[1])), ((View) (bindings[4])), ((ImageView) (bindings[2])));    final ConstraintLayout rootLayout = ((ConstraintLayout) (bindings[0]));
    rootLayout.setTag(null);
    this.clickableView = ((View) (bindings[3]));
    this.clickableView.setTag(null);
    this.emptyText.setTag(null);
    this.divider.setTag(null);
    this.icon.setTag(null);
    p(root);
    i();
}

@Override
public final void d() {
    long dirtyFlags;

    synchronized(this) {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are updated sets fresh bits for the next pass instead of being wiped.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    TeamViewModel viewModel = this.viewModel;
    ItemDetails itemModel = this.itemModel;
    String viewModelSummary = null;
    int viewModelCountInt1Vis = 0;
    Drawable iconContext = null;
    // 61 is 32+16+8+4+1, the union of the three view model masks, so this block is skipped when
    // only bit 2 is set.
    long DIRTY5BitAnd = dirtyFlags & (long) 61;
    ClickHandler itemModelClickHandlerTarget = null;
    ClickHandler itemModelClickHandlerTarget2 = null;
    if (DIRTY5BitAnd != 0) {
        // read viewModel.summary
        if ((dirtyFlags & 37) != 0) {
            // With a null viewModel, viewModelSummary stays null and is still passed to
            // BindingAdapters.setText below.
            if (viewModel != null) {
                // read viewModel.summary
                viewModelSummary = viewModel.getSummary();
            }
        }
        // read viewModel.count
        if ((dirtyFlags & 41) != 0) {
            // With a null viewModel the value stays 0 (View.VISIBLE). Otherwise a count of 3 gives
            // 0, and a count of 0 or less gives 8 (View.GONE).
            if (viewModel != null) {
                // read viewModel.count
                viewModelCountInt1Vis = viewModel.getCount() > 0 ? 0 : 8;
            }
        }
        // read viewModel.context
        Context viewModelContext = null;
        if ((dirtyFlags & 49) != 0) {
            if (viewModel != null) {
                // read viewModel.context
                viewModelContext = viewModel.getContext();
            }
            // If viewModel or its context is null, iconContext stays null and the icon's drawable
            // is set to null below.
            if (viewModelContext != null) {
                // read ResourceHolder.lock
                Object holderInstance = ResourceHolder.lock;
                // read DrawableLoader.getDrawable(viewModel.context, 2131230985)
                iconContext = DrawableLoader.getDrawable(viewModelContext, 2131230985);
            }
        }
    }
    // 34 is bit 2 plus bit 32. With a null itemModel both handler locals stay null, so both views
    // get a null listener.
    if ((dirtyFlags & 34) != 0) {
        if (itemModel != null) {
            // read (clickListenerOne == null) ? (clickListenerOne = new ClickHandler(1)) : clickListenerOne
            ClickHandler itemModelClickHandlerTargetClickHandler = this.clickListenerOne;
            if (itemModelClickHandlerTargetClickHandler == null) {
                itemModelClickHandlerTargetClickHandler = new ClickHandler(1);
                this.clickListenerOne = itemModelClickHandlerTargetClickHandler;
            }
            // set clickListenerOne.target to itemModel
            itemModelClickHandlerTargetClickHandler.target = itemModel;
            // read (clickListenerTwo == null) ? (clickListenerTwo = new ClickHandler(0)) : clickListenerTwo
            ClickHandler itemModelClickHandlerTargetClickHandler2 = this.clickListenerTwo;
            if (itemModelClickHandlerTargetClickHandler2 == null) {
                itemModelClickHandlerTargetClickHandler2 = new ClickHandler(0);
                this.clickListenerTwo = itemModelClickHandlerTargetClickHandler2;
            }
            // set clickListenerTwo.target to itemModel
            itemModelClickHandlerTargetClickHandler2.target = itemModel;
            itemModelClickHandlerTarget2 = itemModelClickHandlerTargetClickHandler;
            itemModelClickHandlerTarget = itemModelClickHandlerTargetClickHandler2;
        }
    }
    if ((dirtyFlags & 34) != 0) {
        // clickableView gets clickListenerTwo
        this.clickableView.setOnClickListener(itemModelClickHandlerTarget);
        // divider gets clickListenerOne
        this.divider.setOnClickListener(itemModelClickHandlerTarget2);
    }
    // Example: fieldId 10 sets bit 4. Then 4 & 37 is non-zero, while 4 & 41, 4 & 49 and 4 & 34 are
    // all 0, so only this text update runs.
    if ((dirtyFlags & 37) != 0) {
        // read BindingAdapters.setText(this.emptyText, viewModel.summary)
        BindingAdapters.setText(this.emptyText, viewModelSummary);
    }
    // Example: fieldId 11 sets bit 8, and among the tested masks only 41 contains it, so only the
    // visibility is redone.
    if ((dirtyFlags & 41) != 0) {
        // read (viewModel.count > 0) ? (0x00000000) : (0x00000008)
        this.emptyText.setVisibility(viewModelCountInt1Vis);
    }
    // Example: fieldId 142 sets bit 16, and only mask 49 contains it, so the drawable is reloaded
    // and nothing else changes.
    if ((dirtyFlags & 49) != 0) {
        // drawable loaded from viewModel.context
        this.icon.setImageDrawable(iconContext);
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
        // 32 alone gives a full pass, because every mask tested in d() includes it.
        dirtyFlags = 32;
    }
    n();
}

@Override
public final boolean m(int localFieldId, int fieldId, Object object) {
    switch(localFieldId) {
        case 0:
            // Only local field 0 is handled. Any other id returns false and marks nothing.
            return onChangeViewModel((TeamViewModel) object, fieldId);
    }
    return false;
}

// marks the bindings that depend on the changed view model field as dirty
private boolean onChangeViewModel(TeamViewModel viewModel, int fieldId) {
    // fieldId 0 sets bit 1, which masks 37, 41 and 49 all contain, so summary, visibility and icon
    // are all redone. Ids 10, 11 and 142 each reach exactly one of them.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x00000001;
        }
        return true;
    } else if (fieldId == 10) {
        synchronized(this) {
            dirtyFlags |= 0x00000004;
        }
        return true;
    } else if (fieldId == 11) {
        synchronized(this) {
            dirtyFlags |= 0x00000008;
        }
        return true;
    } else if (fieldId == 142) {
        synchronized(this) {
            dirtyFlags |= 0x00000010;
        }
        return true;
    }
    // Unrecognised field ids return false and leave dirtyFlags unchanged.
    return false;
}
}
