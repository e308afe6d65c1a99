/*
 * Binds a layout that holds two copies of the same included option layout, a list container and
 * several other views, and tracks pending work in one dirtyFlags bit set. Change reports through m
 * set bit 0x1 or 0x2, one per include. i sets bit 0x4 and calls i on both includes. d clears the
 * flags and then calls e on each include. g checks this binding's own bits first and then asks
 * each include.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BookingContentBinding extends ReservationBinding

{
    public static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(10);
    
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 0x1 marks a change in the first include, 0x2 a change in the second, and 0x4 the initial
     * pass from i. The -1 set in the constructor marks every bit until i overwrites it.
     */
    public long dirtyFlags;

    static {
        // Both includes use the same layout, so the two TwoLineBinding instances are told apart
        // only by their slots, 2 and 3.
        String[] layoutNames = { "view_option", "view_option" };
        INCLUDED_LAYOUTS.M(1, new int[] { 2, 3 }, new int[] { 2131558742, 2131558742 }, layoutNames);
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362667, 4);
        VIEW_IDS.put(2131362665, 5);
        VIEW_IDS.put(2131362051, 6);
        VIEW_IDS.put(2131362544, 7);
        VIEW_IDS.put(2131362262, 8);
        VIEW_IDS.put(2131361993, 9);
    }

    public BookingContentBinding(View view) {
        // The slot numbers in VIEW_IDS and INCLUDED_LAYOUTS must match the indices the private
        // constructor casts. For example, slot 4 is read back as the RecyclerView and slots 2 and
        // 3 as TwoLineBinding. The 10 is the array length, covering slots 0 to 9.
        this(view, ViewDataBinding.k(view, 10, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private BookingContentBinding(View view, Object[] bindings) {
        super(null, view, ((Button) bindings[9]), ((TextView) bindings[6]), ((Group) bindings[8]), ((TextView) bindings[7]), ((TwoLineBinding) bindings[2]), ((LinearLayout) bindings[1]), ((TwoLineBinding) bindings[3]), ((RecyclerView) bindings[4]));
        TextView optionsCap = (TextView) bindings[5];
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding includedTop = this.actionBarTop;
        if (includedTop != null) {
            includedTop.j = this;
        }

        this.listContainer.setTag(null);

        ViewDataBinding includedOptions = this.actionBarBottom;
        if (includedOptions != null) {
            includedOptions.j = this;
        }

        p(view);
        // i runs last, after every view and include has been stored and set up, so the first
        // pending state covers the whole layout.
        this.i();
    }

    @Override
    public final void d() {
        synchronized(this) {
            // The flags are cleared under the lock before the includes are touched, so a change
            // flagged while this pass runs stays set for the next pass.
            this.dirtyFlags = 0L;
        }

        actionBarTop.e();
        this.actionBarBottom.e();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            // Own bits are checked under the lock first, and the includes are asked only when this
            // binding has nothing pending. For example, with flags at 0 and the top include
            // pending, g still returns true.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if(actionBarTop.g()) {
            return true;
        }
        return actionBarBottom.g();
    }

    @Override
    public final void i() {
        synchronized(this) {
            // This assigns rather than ORs, so any bits left from earlier include changes are
            // replaced by 0x4 alone.
            this.dirtyFlags = 4L;
        }

        actionBarTop.i();
        actionBarBottom.i();
        this.n();
    }

    @Override
    public final boolean m(int n, int n2, Object o) {
        // n is the local field id and n2 the property id. Field 1 goes to the second include
        // handler and field 0 to the first. Any other field returns false.
        switch(n) {
            case 1: {
                return this.onSecondIncludeChange((TwoLineBinding)o, n2);
            }
            case 0: {
                return this.onFirstIncludeChange((TwoLineBinding)o, n2);
            }
            default:
        }

        return false;
    }

    private boolean onFirstIncludeChange(TwoLineBinding dataBinding, int n) {
        // Only property id 0 marks the include dirty. m(0, 0, x) sets bit 0x1 and returns true,
        // while m(0, 7, x) changes nothing and returns false.
        if (n == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
        return false;
    }

    private boolean onSecondIncludeChange(TwoLineBinding dataBinding, int n) {
        // Same rule as onFirstIncludeChange, but it sets bit 0x2, so m(1, 0, x) is the call that
        // reaches it.
        if (n == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
        return false;
    }

}
