/*
 * Binds a scrollable options screen in which ten parts come from included layouts that are
 * themselves bindings. The static tables describe a 15-slot bindings array: two include groups
 * fill slots 3 to 12, two plain ids fill slots 13 and 14, and slots 0 to 2 hold the root and two
 * LinearLayouts. The constructor casts each slot, links each non-null included binding back to
 * this one and finishes with i(). After that, i(), g() and d() each walk the ten child bindings in
 * the same fixed order, and m() turns a change reported by a child into one bit of mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class OptionsListBinding extends OptionsBindingBase  {

    /**
     * Sized 15 to match the slot count passed to k in the constructor.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] optionLayouts = {"view_option", "view_option", "view_option", "view_option", "view_option", "view_option"};
        // Under index 1, slots 3 to 8 each pair by position with one entry of the layout-id array
        // and one of optionLayouts, and all six entries are the same.
        sIncludes.M(1, new int[]{3, 4, 5, 6, 7, 8},
                new int[]{2131558742, 2131558742, 2131558742, 2131558742, 2131558742, 2131558742}, optionLayouts);
        String[] editLayouts = {"view_option_edit", "view_option", "view_option", "view_option"};
        // Under index 2, the arrays pair slot 9 with view_option_edit and its own layout id, and
        // slots 10 to 12 with view_option.
        sIncludes.M(2, new int[]{9, 10, 11, 12}, new int[]{2131558743, 2131558742, 2131558742, 2131558742}, editLayouts);
        // Only two views outside the includes need ids; they land in slots 13 and 14, after all
        // the included parts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361994, 13);
        sViewsWithIds.put(2131362701, 14);
    }

    public OptionsListBinding(View root) {
        this(root, ViewDataBinding.k(root, 15, sIncludes, sViewsWithIds));
    }

    private OptionsListBinding(View root, Object[] bindings) {
        // Slot 9, the one paired with view_option_edit, is cast to PanelBinding, and every other
        // included slot is an OptionItemBinding. The argument order follows the base constructor,
        // so the day rows are not passed in slot order.
        super(null, root
            , (PanelBinding) bindings[9], (OptionItemBinding) bindings[4]
            , (OptionItemBinding) bindings[5], (OptionItemBinding) bindings[11]
            , (OptionItemBinding) bindings[8], (OptionItemBinding) bindings[7]
            , (OptionItemBinding) bindings[6], (OptionItemBinding) bindings[3]
            , (OptionItemBinding) bindings[10], (OptionItemBinding) bindings[12]
            , (LinearLayout) bindings[2]
            );
        // Slots 13 and 14 are only cast, which checks their types, and are not stored.
        Button confirmButton = (Button) bindings[13];
        ScrollView scrollView = (ScrollView) bindings[14];
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // included bindings point back to this binding
        if (sundayRow != null) {
            sundayRow.j = this;
        }
        if (wednesdayRow != null) {
            wednesdayRow.j = this;
        }
        if (extraRow != null) {
            extraRow.j = this;
        }
        if (mondayRow != null) {
            mondayRow.j = this;
        }
        if (tuesdayRow != null) {
            tuesdayRow.j = this;
        }
        if (thursdayRow != null) {
            thursdayRow.j = this;
        }
        if (saturdayRow != null) {
            saturdayRow.j = this;
        }
        if (fridayRow != null) {
            fridayRow.j = this;
        }
        if (holidayRow != null) {
            holidayRow.j = this;
        }
        if (dayOfWeekSwitch != null) {
            dayOfWeekSwitch.j = this;
        }
        // p(root) and i() run after the children are linked, so by the time i() walks the ten
        // children they are all in place.
        container.setTag(null);
        p(root);
        i();
    }

    @Override
    public final void i() {
        synchronized(this) {
                // 0x400 is bit 10, just above the ten bits 0x1 to 0x200 that m() reserves for the
                // children, so this flag never collides with a child change.
                mDirtyFlags = 0x400L;
        }
        // Each child gets i() in turn before n() runs on this binding, in the same order that g()
        // and d() use.
        fridayRow.i();
        wednesdayRow.i();
        extraRow.i();
        saturdayRow.i();
        thursdayRow.i();
        tuesdayRow.i();
        sundayRow.i();
        holidayRow.i();
        mondayRow.i();
        dayOfWeekSwitch.i();
        n();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Children are polled in the same order as in i(), and the first one reporting true ends
        // the scan. False comes back only when this binding and all ten children report clean.
        if (fridayRow.g()) {
            return true;
        }
        if (wednesdayRow.g()) {
            return true;
        }
        if (extraRow.g()) {
            return true;
        }
        if (saturdayRow.g()) {
            return true;
        }
        if (thursdayRow.g()) {
            return true;
        }
        if (tuesdayRow.g()) {
            return true;
        }
        if (sundayRow.g()) {
            return true;
        }
        if (holidayRow.g()) {
            return true;
        }
        if (mondayRow.g()) {
            return true;
        }
        if (dayOfWeekSwitch.g()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        // localFieldId picks one child and bit 1 << localFieldId records it: id 6, the
        // PanelBinding child, ORs in 0x40, and id 9 ORs in 0x200. Only fieldId 0 marks a change;
        // any other fieldId, or an id outside 0 to 9, returns false and leaves the flags
        // unchanged.
        switch (localFieldId) {
            case 0 : {
                // The cast runs before fieldId is checked, so an object of another type throws
                // ClassCastException even when fieldId is not 0.
                OptionItemBinding row = (OptionItemBinding) object;
                if (fieldId == 0) {
                    // The lock keeps this OR from interleaving with i() and d(), which also write
                    // mDirtyFlags while holding this.
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                OptionItemBinding row = (OptionItemBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2 : {
                OptionItemBinding row = (OptionItemBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3 : {
                OptionItemBinding row = (OptionItemBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4 : {
                OptionItemBinding row = (OptionItemBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5 : {
                OptionItemBinding row = (OptionItemBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6 : {
                // Id 6 is the only case that expects a PanelBinding rather than an
                // OptionItemBinding.
                PanelBinding panel = (PanelBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7 : {
                OptionItemBinding row = (OptionItemBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8 : {
                OptionItemBinding row = (OptionItemBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9 : {
                OptionItemBinding row = (OptionItemBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // After clearing its own flags, calls e() on every child in the same order as i() and g().
        fridayRow.e();
        wednesdayRow.e();
        extraRow.e();
        saturdayRow.e();
        thursdayRow.e();
        tuesdayRow.e();
        sundayRow.e();
        holidayRow.e();
        mondayRow.e();
        dayOfWeekSwitch.e();
    }

    /**
     * All bits are set until the constructor's final i() replaces them with 0x400.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
