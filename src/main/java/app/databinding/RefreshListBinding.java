/*
 * Binds the colleague bookings list: a SwipeRefreshLayout root around a ConstraintLayout that
 * includes a progress button layout. The button's binding is wired to report to this one.
 * executeBindings, hasPendingBindings and invalidateAll each handle this binding's own flags and
 * then pass on to the button. Bit 0x1 marks a change reported by the button and 0x2 a full
 * invalidate; executeBindings clears both without reading them.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;

public final class RefreshListBinding extends RefreshListBindingBase {

    /**
     * Passed to mapBindings so that slot 2 comes back as the button's binding rather than as a
     * view.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 counts as pending until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(8);
        sIncludes.M(1, new int[]{2}, new int[]{2131558710}, new String[]{"progress_button"});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362950, 3);
        sViewsWithIds.put(2131362970, 4);
        sViewsWithIds.put(2131362845, 5);
        sViewsWithIds.put(2131362971, 6);
        sViewsWithIds.put(2131361911, 7);
    }

    /** Inflates the colleague bookings list (fragment_colleague_bookings) and binds it. */
    public static RefreshListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(app.R.layout.fragment_colleague_bookings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The public constructor maps all eight slots of the new root.
        return new RefreshListBinding(root);
    }

    public RefreshListBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 8, sIncludes, sViewsWithIds));
    }

    // The layout's views are mapped once and handed to the base constructor.
    private RefreshListBinding(View root, Object[] bindings) {
        // Slot 0 is the SwipeRefreshLayout root and slot 1 the ConstraintLayout holding the
        // include. Slot 2 is the button binding, 3 the empty text, 4 and 6 the two dividers, 5 the
        // list and 7 the loading indicator.
        super(null, root, (AVLoadingIndicatorView) bindings[7],
                (ProgressButtonBinding) bindings[2],
                (SwipeRefreshLayout) bindings[0],
                (RecyclerView) bindings[5],
                (TextView) bindings[3],
                (View) bindings[4],
                (View) bindings[6]);
        // The included button reports its changes to this binding.
        if (includedButton != null)
            ((ViewDataBinding) includedButton).mContainingBinding = this;
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        ((SwipeRefreshLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the button's pending work on every pass, whatever flags were set here.
        includedButton.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        // A pending change in the button makes this binding pending too.
        if (includedButton.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        // Invalidating the button too makes the next pass rebuild it along with this binding.
        includedButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedButton((ProgressButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedButton(ProgressButtonBinding IncludedButton, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
