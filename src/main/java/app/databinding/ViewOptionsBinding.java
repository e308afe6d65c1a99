/*
 * Binds a scrollable options card that includes the view_option layout five times, each as a
 * TwoLineBinding, plus a button and a ScrollView. The row bindings are wired to report to this
 * binding. executeBindings, hasPendingBindings and invalidateAll each handle this binding's flags
 * first and then visit the rows in the order first, fifth, fourth, third, second, which is also
 * the order of their local ids 0 to 4 in onFieldChange. Each row owns one dirty bit, 0x1 to 0x10,
 * and invalidateAll uses 0x20.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ViewOptionsBinding extends ItemCardBinding {

    /**
     * Passed to mapBindings so that slots 2 to 6 come back as the five rows' bindings.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x20.
     */
    public long mDirtyFlags = -1L;

    static {
        // Five entries, one per include, all naming the same layout, so every row has the same
        // structure.
        final String[] incIds = new String[]{"view_option", "view_option",
                "view_option", "view_option", "view_option"};
        final int[] incLayouts = new int[]{2131558742, 2131558742,
                2131558742, 2131558742, 2131558742};
        sIncludes = new IncludedLayouts(9);
        // The five layout ids are identical, one for each included row.
        sIncludes.M(1, new int[]{2, 3, 4, 5, 6}, incLayouts, incIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361992, 7);
        sViewsWithIds.put(2131362701, 8);
    }

    public ViewOptionsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 9, sIncludes, sViewsWithIds));
    }

    // The layout's views are mapped once and handed to the base constructor.
    private ViewOptionsBinding(View root, Object[] bindings) {
        // Slots 2 to 6 are rows, 7 the button and 8 the ScrollView. Slots 0 and 1, the
        // ConstraintLayout root and the LinearLayout holding the rows, have their tags cleared
        // below.
        super(null, root, (TwoLineBinding) bindings[2],
                (Button) bindings[7],
                (TwoLineBinding) bindings[6],
                (TwoLineBinding) bindings[5],
                (TwoLineBinding) bindings[4],
                (TwoLineBinding) bindings[3],
                (ScrollView) bindings[8]);
        // Included rows report their changes to this binding.
        if (firstRow != null)
            ((ViewDataBinding) firstRow).mContainingBinding = this;
        if (secondRow != null)
            ((ViewDataBinding) secondRow).mContainingBinding = this;
        if (thirdRow != null)
            ((ViewDataBinding) thirdRow).mContainingBinding = this;
        if (fourthRow != null)
            ((ViewDataBinding) fourthRow).mContainingBinding = this;
        if (fifthRow != null)
            ((ViewDataBinding) fifthRow).mContainingBinding = this;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        ((LinearLayout) bindings[1]).setTag((Object) null);
        // Runs after each row's mContainingBinding is set, so the rows' rebind requests go through
        // this binding.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, so every pass runs all five rows' pending
            // bindings.
            mDirtyFlags = 0;
        }
        ((TwoLineBinding) firstRow).executePendingBindings();
        ((TwoLineBinding) fifthRow).executePendingBindings();
        ((TwoLineBinding) fourthRow).executePendingBindings();
        ((TwoLineBinding) thirdRow).executePendingBindings();
        ((TwoLineBinding) secondRow).executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first, under the lock; the rows are asked only
            // when no flag is set.
            if (mDirtyFlags != 0)
                return true;
        }
        // One row with pending work makes the whole card pending; the checks stop at the first
        // true.
        if (((TwoLineBinding) firstRow).hasPendingBindings())
            return true;
        if (((TwoLineBinding) fifthRow).hasPendingBindings())
            return true;
        if (((TwoLineBinding) fourthRow).hasPendingBindings())
            return true;
        if (((TwoLineBinding) thirdRow).hasPendingBindings())
            return true;
        if (((TwoLineBinding) secondRow).hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, one bit above the five row bits 0x1 to 0x10, so a full invalidate stays
            // distinct from a change in any single row.
            mDirtyFlags = 32;
        }
        ((TwoLineBinding) firstRow).invalidateAll();
        ((TwoLineBinding) fifthRow).invalidateAll();
        ((TwoLineBinding) fourthRow).invalidateAll();
        ((TwoLineBinding) thirdRow).invalidateAll();
        ((TwoLineBinding) secondRow).invalidateAll();
        // Called once, after all five rows are invalidated.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Ids follow the row order used elsewhere here: 0 first, 1 fifth, 2 fourth, 3 third, 4
        // second.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstRow((TwoLineBinding) object, fieldId);
            case 1 :
                return onChangeFifthRow((TwoLineBinding) object, fieldId);
            case 2 :
                return onChangeFourthRow((TwoLineBinding) object, fieldId);
            case 3 :
                return onChangeThirdRow((TwoLineBinding) object, fieldId);
            case 4 :
                return onChangeSecondRow((TwoLineBinding) object, fieldId);
        }
        return false;
    }


    private boolean onChangeFirstRow(TwoLineBinding FirstRow, int fieldId) {
        // Only field id 0 sets the row's bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The fifth row, local id 1, takes bit 0x2.
     */
    private boolean onChangeFifthRow(TwoLineBinding FifthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The fourth row, local id 2, takes bit 0x4.
     */
    private boolean onChangeFourthRow(TwoLineBinding FourthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The third row, local id 3, takes bit 0x8.
     */
    private boolean onChangeThirdRow(TwoLineBinding ThirdRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The second row, local id 4, takes bit 0x10. For example, changes to the first and second
     * rows leave the flags at 0x1 | 0x10 = 0x11 until executeBindings clears them.
     */
    private boolean onChangeSecondRow(TwoLineBinding SecondRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

}
