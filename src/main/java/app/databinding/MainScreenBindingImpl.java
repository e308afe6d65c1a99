/*
 * Binds the floor-plan screen, which nests a search card binding and a reserve card binding inside
 * its own. The constructor fills fourteen slots, links both cards back to this binding and marks
 * everything dirty. After that, invalidateAll, executeBindings and hasPendingBindings each act on
 * both cards as well as on this binding's own flags, and m records a replaced card as a dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class MainScreenBindingImpl extends MainScreenBinding
{
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        final IncludedLayouts sIncludes2 = new IncludedLayouts(14);
        (sIncludes = sIncludes2).M(1, new int[] { 3 }, new int[] { 2131558723 }, (String[])new String[] { "view_bottom_search_workspace_card" });
        MainScreenBindingImpl.sIncludes.M(2, new int[] { 4 }, new int[] { 2131558747 }, (String[])new String[] { "view_reserve_workspaces" });
        (sViewsWithIds = new SparseIntArray()).put(2131362696, 5);
        MainScreenBindingImpl.sViewsWithIds.put(2131361910, 6);
        MainScreenBindingImpl.sViewsWithIds.put(2131362082, 7);
        MainScreenBindingImpl.sViewsWithIds.put(2131362243, 8);
        MainScreenBindingImpl.sViewsWithIds.put(2131362654, 9);
        MainScreenBindingImpl.sViewsWithIds.put(2131362385, 10);
        MainScreenBindingImpl.sViewsWithIds.put(2131362483, 11);
        MainScreenBindingImpl.sViewsWithIds.put(2131362241, 12);
        MainScreenBindingImpl.sViewsWithIds.put(2131362147, 13);
    }
    
    public MainScreenBindingImpl(final View view) {
        // 14 is the root plus slots 1 to 13.
        this(view, k(view, 14, MainScreenBindingImpl.sIncludes, MainScreenBindingImpl.sViewsWithIds));
    }
    
    private MainScreenBindingImpl(final View view, final Object[] bindings) {
        super(null, view, (AVLoadingIndicatorView)bindings[6], (BaseCardBinding)bindings[3], (ScrollCardBinding)bindings[4], (NestedScrollView)bindings[1], (FrameLayout)bindings[7], (RecyclerView)bindings[13], (NestedScrollView)bindings[12], (ExtendedFloatingActionButton)bindings[8], (ImageView)bindings[10], (TextView)bindings[11], (NestedScrollView)bindings[2], (ProgressBar)bindings[9], (SubsamplingScaleImageView)bindings[5]);
        this.mDirtyFlags = -1L;
        final BaseCardBinding includedSearchCard = this.includedSearchCard;
        // Setting mContainingBinding routes each card's rebind requests through this binding; the
        // null checks allow for a slot that was not filled.
        if (includedSearchCard != null) {
            includedSearchCard.mContainingBinding = this;
        }
        final ScrollCardBinding includedReserveCard = this.includedReserveCard;
        if (includedReserveCard != null) {
            includedReserveCard.mContainingBinding = this;
        }
        this.scrollView.setTag((Object)null);
        ((CoordinatorLayout)bindings[0]).setTag((Object)null);
        this.mainScrollView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // This call and the other pass-through calls have no null check, so they need both card
        // slots to be non-null.
        this.includedSearchCard.executePendingBindings();
        this.includedReserveCard.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // This binding's own flags are checked first, under the lock. The cards are asked only
        // when this binding is clean, and the reserve card only when the search card is clean.
        if (this.includedSearchCard.hasPendingBindings()) {
            return true;
        }
        return this.includedReserveCard.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the invalidate-all bit; bits 1 and 2 come from m.
            this.mDirtyFlags = 4L;
        }
        this.includedSearchCard.invalidateAll();
        this.includedReserveCard.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        boolean changed = false;
        // Local field 0 is the search card and 1 the reserve card. Only property id 0 of either
        // one sets a bit (1 or 2), so, for example, field 1 with property 7 returns false and
        // leaves the flags untouched.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            final ScrollCardBinding scrollCardBinding = (ScrollCardBinding)object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        final BaseCardBinding baseCardBinding = (BaseCardBinding)object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
}
