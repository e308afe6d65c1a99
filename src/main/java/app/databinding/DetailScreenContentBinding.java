/*
 * Concrete detail screen binding that builds its views and one included DeskInfoBinding from an
 * 11-slot array, then ties the include to itself. Its d(), g() and i() act on its own dirtyFlags
 * first and then on the included card, so the card is reset and checked along with this screen.
 * m() routes changes from local field 0, the card, to onChangeIncludedCard.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class DetailScreenContentBinding extends DetailScreenBinding {
public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

public static final SparseIntArray sViewsWithIds;

static {
    // 11 matches the slot count given to k below. The single include sits at slot 2, which the
    // constructor casts to DeskInfoBinding.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
    sIncludes.M(1, new int[]{2}, new int[]{app.R.layout.view_room_detail}, new String[]{"view_room_detail"});

    sViewsWithIds = new SparseIntArray();
    // Values 3 to 10 are the slots cast in the constructor. Slot 1 is the scroll view, slot 2 the
    // include and slot 0 the root.
    sViewsWithIds.put(2131362242, 3);
    sViewsWithIds.put(2131362696, 4);
    sViewsWithIds.put(2131361910, 5);
    sViewsWithIds.put(2131362082, 6);
    sViewsWithIds.put(2131362654, 7);
    sViewsWithIds.put(2131362385, 8);
    sViewsWithIds.put(2131362483, 9);
    sViewsWithIds.put(2131362266, 10);
}

public long dirtyFlags = -1;

public DetailScreenContentBinding(View root) {
    this(root, androidx.databinding.l_2.k(root, 11, sIncludes, sViewsWithIds));
}

private DetailScreenContentBinding(View root, Object[] bindings) {
    // Slot 1 is passed as scrollView and cast again on the next line only to clear its tag.
    super(null, root, ((com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView) (bindings[5])), ((NestedScrollView) (bindings[1])), ((DeskInfoBinding) (bindings[2])), ((FrameLayout) (bindings[6])), ((CoordinatorLayout) (bindings[3])), ((ExtendedFloatingActionButton) (bindings[10])), ((ImageView) (bindings[8])), ((TextView) (bindings[9])), ((ProgressBar) (bindings[7])), ((SubsamplingScaleImageView) (bindings[4])));    final NestedScrollView scrollRoot = ((NestedScrollView) (bindings[1]));
    scrollRoot.setTag(null);
    if (super.includedCard != null) {
        super.includedCard.j = this;
    }
    final CoordinatorLayout rootLayout = ((CoordinatorLayout) (bindings[0]));
    rootLayout.setTag(null);
    // Looked up by id rather than taken from the slot array. findViewById returns null if the
    // inflated tree has no such view.
    planLayout = root.findViewById(app.R.id.plan_layout);
    // Slot 8 is the same object passed to the base as imageView, so emptyImage and imageView refer
    // to one view.
    emptyImage = (ImageView) bindings[8];
    p(root);
    i();
}

@Override
public final void d() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // The included card is handled only after this binding's own flags are cleared.
    super.includedCard.e();
}

@Override
public final boolean g() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Reports dirty if either this binding or the included card has pending changes.
    if (super.includedCard.g()) {
        return true;
    }
    return false;
}

@Override
public final void i() {
    synchronized(this) {
        // Seeds bit 2, then resets the included card as well before calling n().
        dirtyFlags = 2;
    }
    super.includedCard.i();
    n();
}

@Override
public final boolean m(int localFieldId, int fieldId, Object object) {
    switch(localFieldId) {
        case 0:
            return onChangeIncludedCard((DeskInfoBinding) object, fieldId);
    }
    return false;
}

private boolean onChangeIncludedCard(DeskInfoBinding includedCard, int fieldId) {
    // A fieldId of 0 from the card sets bit 1. Any other id returns false and changes nothing.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x00000001;
        }
        return true;
    }
    return false;
}
}
