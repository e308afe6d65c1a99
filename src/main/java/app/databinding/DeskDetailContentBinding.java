/*
 * Concrete binding for the detail layout: it fills 32 slots from the root through sIncludes and
 * sViewIdMap, passes 27 of them up to DeskDetailBinding, and ties its dirty state to the included
 * ProgressButtonBinding. Checks and resets cascade to the child: g() is true if either level has
 * pending bits, d() clears this level and then calls e() on the child, and i() sets bit 2 and then
 * forwards i(). A change that the child reports as local field 0 sets bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class DeskDetailContentBinding extends DeskDetailBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIdMap;

    /**
     * -1 marks every bit pending until the constructor's i() replaces it with 2.
     */
    public long pendingFlags = -1L;

    public DeskDetailContentBinding(View root) {
        this(root, l_2.k(root, 32, sIncludes, sViewIdMap));
    }

    // Views are mapped once and handed to the real constructor
    private DeskDetailContentBinding(View root, Object[] bindings) {
        // Slot 2 holds a ProgressButtonBinding rather than a View. Slots 0 and 1 are the two
        // ConstraintLayouts whose tags are cleared below, and every other slot is cast to its
        // widget type, which fails with ClassCastException if the layout changes that type.
        super(null, root, (FrameLayout) bindings[13], (TextView) bindings[14], (ImageView) bindings[19], (ImageView) bindings[20], (TextView) bindings[21], (ImageView) bindings[26], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[22], (ProgressButtonBinding) bindings[2], (TextView) bindings[6], (FrameLayout) bindings[17], (TextView) bindings[18], (RecyclerView) bindings[27], (TextView) bindings[7], (RecyclerView) bindings[28], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[16], (RecyclerView) bindings[29], (FrameLayout) bindings[15], (View) bindings[11], (View) bindings[10], (View) bindings[12], (View) bindings[4], (View) bindings[5], (TextView) bindings[23]);
        ImageView imageView = (ImageView) bindings[8];
        ImageView imageView2 = (ImageView) bindings[9];
        View divider = (View) bindings[3];

        if (this.progressButton != null) {
            this.progressButton.j = this;
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        p(root);
        i();
    }

    /**
     * Clears this binding's bits first and then calls e() on the child, so both levels are reset
     * in a single call.
     */
    @Override
    public final void d() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
        this.progressButton.e();
    }

    /**
     * The local bits are read under this binding's lock, but the child is asked outside it, so
     * this lock is never held while the child runs g().
     */
    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return this.progressButton.g();
    }

    /**
     * Bit 2 is this binding's full-rebind marker and bit 1 is set only by child changes, so the
     * two causes stay distinct in pendingFlags.
     */
    @Override
    public final void i() {
        synchronized (this) {
            this.pendingFlags = 2;
        }
        this.progressButton.i();
        n();
    }

    /**
     * Only local field 0, the progress button, is watched. For example, m(0, 0, child) sets bit 1
     * and returns true, m(0, 5, child) returns false, and m(3, 0, x) returns false before any cast
     * is made.
     */
    @Override
    public final boolean m(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        return onChangeProgressButton((ProgressButtonBinding) obj, i2);
    }

    /**
     * Only property ID 0 counts and other IDs are ignored. The OR keeps bit 2 if a full rebind is
     * still pending, for example 2 | 1 = 3.
     */
    private boolean onChangeProgressButton(ProgressButtonBinding progressButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        return true;
    }

    static {
        // Sized to the same 32 slots that the public constructor asks l_2.k to fill; the M call
        // pairs slot 2 with the progress_button layout under index 1.
        sIncludes = new IncludedLayouts(32);
        sIncludes.M(1, new int[]{2}, new int[]{2131558710}, new String[]{"progress_button"});

        // Slots 3 to 31 come from this map, while slots 0 to 2 are the two ConstraintLayouts and
        // the included child binding.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131362970, 3);
        sViewIdMap.put(2131362978, 4);
        sViewIdMap.put(2131362985, 5);
        sViewIdMap.put(2131362104, 6);
        sViewIdMap.put(2131362377, 7);
        sViewIdMap.put(2131362103, 8);
        sViewIdMap.put(2131362374, 9);
        sViewIdMap.put(2131362975, 10);
        sViewIdMap.put(2131362974, 11);
        sViewIdMap.put(2131362976, 12);
        sViewIdMap.put(2131361899, 13);
        sViewIdMap.put(2131361901, 14);
        sViewIdMap.put(2131362847, 15);
        sViewIdMap.put(2131362835, 16);
        sViewIdMap.put(2131362140, 17);
        sViewIdMap.put(2131362141, 18);
        sViewIdMap.put(2131361925, 19);
        sViewIdMap.put(2131361926, 20);
        sViewIdMap.put(2131361927, 21);
        sViewIdMap.put(2131361937, 22);
        sViewIdMap.put(2131363034, 23);
        sViewIdMap.put(2131361929, 24);
        sViewIdMap.put(2131361930, 25);
        sViewIdMap.put(2131361928, 26);
        sViewIdMap.put(2131362146, 27);
        sViewIdMap.put(2131362684, 28);
        sViewIdMap.put(2131362840, 29);
        sViewIdMap.put(2131362737, 30);
        sViewIdMap.put(2131362738, 31);
    }
}
