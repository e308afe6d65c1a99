/*
 * Binds a screen whose root holds a header, a calendar, a pager and one included layout whose
 * binding is kept in mSecond. It binds no values of its own: invalidateAll, hasPendingBindings and
 * executeBindings each also act on the included binding, so rebinding or checking this screen
 * covers the inner layout too. A change reported for the included binding in slot 0 sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrania.condeco.application.headerview.Header;
import com.ixrania.condeco.application.headerview.NonSwipeableViewPager;

import jp.co.brilator.android.lightcalendarview.LightCalendarView;

public final class BookingsAllFragmentBinding extends app.databinding.BaseOverlayBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, the same count the public constructor uses for its slot array.
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.M(
                0
                , new int[] {1}
                , new int[] {2131558519}
                , new String[] {"fragment_bookings_all"}
                );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362615, 2);
        sViewsWithIds.put(2131362273, 3);
        sViewsWithIds.put(2131362491, 4);
    }

    public BookingsAllFragmentBinding(View root) {
        this(root, ViewDataBinding.k(root, 5, sIncludes, sViewsWithIds));
    }

    private BookingsAllFragmentBinding(View root, Object[] bindings) {
        // Slot 1 holds the included PlainBinding, slot 2 the pager, slot 3 the header and slot 4
        // the calendar; slot 0 is the root layout.
        super(null, root, 1
                , (Header) bindings[3]
                , (app.databinding.PlainBinding) bindings[1]
                , (LightCalendarView) bindings[4]
                , (NonSwipeableViewPager) bindings[2]
                );
        // links the included binding to this one
        ViewDataBinding holding = (app.databinding.PlainBinding) this.mSecond;
        // Skipped when there is no included binding; otherwise that binding's j field is set to
        // this outer binding.
        if (holding != null) {
            holding.j = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        ((app.databinding.PlainBinding) mSecond).invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the included one counts, so this stays true until
        // both have been rebound.
        if (((app.databinding.PlainBinding) mSecond).hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeHoldingBinding((app.databinding.PlainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHoldingBinding(app.databinding.PlainBinding HoldingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read because no view here depends on them; the
            // rest of the step is the call to e on the included binding.
            mDirtyFlags = 0L;
        }
        ((app.databinding.PlainBinding) mSecond).e();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
