/*
 * Binds the floor plan screen and forwards its BookingItemViewModel to an included bottom sheet
 * binding. setViewModel registers the model as local field 1 and sets bit 0x2. executeBindings
 * pushes the model into the bottom sheet when bit 0x2 or the full-invalidate bit 0x4 is set, and
 * then lets the bottom sheet run its own pending bindings. Bit 0x1 records a change reported by
 * the bottom sheet; it makes onFieldChange return true but brings no new push. Dirty bits are read
 * and written only while holding the lock on this.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.desk.whoisin.BookingItemViewModel;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class FloorPlanBinding extends FloorPlanBindingBase {

    /**
     * Passed to mapBindings so that slot 1 comes back as the bottom sheet's binding rather than as
     * a view, which the constructor's cast depends on.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 counts as pending until the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(9);
        sIncludes.M(0, new int[]{1}, new int[]{2131558507}, new String[]{"floor_plan_bottom_sheet"});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362242, 2);
        sViewsWithIds.put(2131362696, 3);
        sViewsWithIds.put(2131361910, 4);
        sViewsWithIds.put(2131362082, 5);
        sViewsWithIds.put(2131362654, 6);
        sViewsWithIds.put(2131362385, 7);
        sViewsWithIds.put(2131362483, 8);
    }

    public FloorPlanBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 9, sIncludes, sViewsWithIds));
    }

    // The layout's views are mapped once and handed to the base constructor.
    private FloorPlanBinding(View root, Object[] bindings) {
        // Slot 4 is the loading indicator, 1 the bottom sheet binding, 5 the FrameLayout, 2 the
        // coordinator, 7 the image, 8 the title, 6 the progress bar and 3 the floor plan view;
        // slot 0 is the ConstraintLayout root.
        super(null, root,
                (AVLoadingIndicatorView) bindings[4],
                (DataBindingBase) bindings[1],
                (FrameLayout) bindings[5],
                (CoordinatorLayout) bindings[2],
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (ProgressBar) bindings[6],
                (SubsamplingScaleImageView) bindings[3]);
        // The included bottom sheet reports its changes to this binding.
        if (bottomSheet != null)
            ((ViewDataBinding) bottomSheet).mContainingBinding = this;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a change flagged while bindings
            // run is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BookingItemViewModel viewModel = this.mViewModel;
        // 0x6 is 0x2 | 0x4. Flags of 0x1 give 0x1 & 0x6 = 0, so the push is skipped. Flags of 0x4
        // after invalidateAll, or 0x2 after setViewModel, run it.
        if ((dirtyFlags & 0x6L) != 0L) {
            // Hands the view model on to the included bottom sheet.
            BookingItemBinding2 bottomSheetBinding = (BookingItemBinding2) bottomSheet;
            // The cast needs the included layout's binding to be a BookingItemBinding2. The model
            // is registered as that binding's local field 0 so that its changes reach the bottom
            // sheet.
            bottomSheetBinding.updateRegistration(0, viewModel);
            bottomSheetBinding.viewModel = viewModel;
            synchronized (bottomSheetBinding) {
                // Sets the bottom sheet's bit 0x1 under that binding's own lock, so it is dirty
                // before requestRebind.
                bottomSheetBinding.setDirtyFlags(bottomSheetBinding.getDirtyFlags() | 0x1L);
            }
            bottomSheetBinding.notifyPropertyChanged(18);
            bottomSheetBinding.requestRebind();
        }
        // Runs on every pass, even with no bit set here, since the bottom sheet may have pending
        // work of its own.
        this.bottomSheet.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        // Pending work in the bottom sheet counts as pending for this binding too.
        if (this.bottomSheet.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        // Invalidating the bottom sheet as well makes the next pass rebuild both bindings.
        this.bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the bottom sheet; id 1 is the view model registered in
                // setViewModel.
                return onChangeBottomSheet((app.databinding.DataBindingBase) object, fieldId);
            case 1 :
                return onChangeViewModel((BookingItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBottomSheet(app.databinding.DataBindingBase BottomSheet, int fieldId) {
        // Only field id 0 sets a bit; any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(BookingItemViewModel ViewModel, int fieldId) {
        // Same rule as for the bottom sheet, but it sets bit 0x2, which executeBindings acts on.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(BookingItemViewModel ViewModel) {
        // Registers the model under local id 1, the id that onFieldChange routes to
        // onChangeViewModel.
        this.updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(52);
        // Schedules a pass in which bit 0x2 is set, so executeBindings hands the new model to the
        // bottom sheet.
        super.requestRebind();
    }
}
