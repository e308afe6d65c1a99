/*
 * Forwards a binding component, the root and fifteen already-found views straight to
 * PanelBindingBase, without building a bindings array itself. The dirty-flag methods track one
 * flag: i() sets 0x1, g() reports whether it is nonzero, d() zeroes it and m() never reports a
 * change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PanelBinding2 extends PanelBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362978, 1);
        sViewsWithIds.put(2131362985, 2);
        sViewsWithIds.put(2131362982, 3);
        sViewsWithIds.put(2131362981, 4);
        sViewsWithIds.put(2131362103, 5);
        sViewsWithIds.put(2131362374, 6);
        sViewsWithIds.put(2131362262, 7);
        sViewsWithIds.put(2131362236, 8);
        sViewsWithIds.put(2131362275, 9);
        sViewsWithIds.put(2131362501, 10);
        sViewsWithIds.put(2131362856, 11);
        sViewsWithIds.put(2131362375, 12);
        sViewsWithIds.put(2131362264, 13);
        sViewsWithIds.put(2131362237, 14);
    }

    /**
     * Arguments pass through in the same order that PanelBindingBase declares them, so callers
     * must supply the views in that sequence.
     */
    public PanelBinding2(Object bindingComponent, View root, ConstraintLayout rootLayout
        , ImageView leadingIcon, ImageView trailingIcon
        , TextView primaryText, ImageView badgeIcon
        , TextView secondaryText, TextView tertiaryText
        , ImageView accentIcon, TextView captionText
        , TextView footnoteText, TextView metaText
        , View viewCountry, View viewFloor, View viewGroup
        , View viewLocation) {
        super(bindingComponent, root, rootLayout, leadingIcon, trailingIcon, primaryText, badgeIcon, secondaryText,
                tertiaryText, accentIcon, captionText, footnoteText, metaText, viewCountry, viewFloor,
                viewGroup, viewLocation);
    }

    @Override
    public final void i() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * It has no initializer, so it starts at 0, and the constructor does not call i(). g()
     * therefore reports false until i() is first called.
     */
    public long mDirtyFlags;
}
