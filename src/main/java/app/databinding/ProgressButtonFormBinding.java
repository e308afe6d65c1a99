/*
 * Concrete SearchFieldBinding whose dirty state is chained to the included ProgressButtonBinding
 * held in includedButton. g() is true if either level has pending bits, d() clears this level and
 * then calls e() on the child, and i() sets bit 2 and then forwards i(). A change that the child
 * reports as local field 0 with property ID 0 sets bit 1, and every other notification returns
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.google.android.material.textfield.TextInputEditText;

public final class ProgressButtonFormBinding extends SearchFieldBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIdMap;

    /**
     * Has no initializer, so it starts at 0. Until i() runs, g() depends only on the child.
     */
    public long pendingFlags;

    /**
     * Only forwards to SearchFieldBinding. It does not call i(), so pendingFlags stays 0 until
     * something else does.
     */
    public ProgressButtonFormBinding(Object obj, View root, TextInputEditText textInputEditText, ProgressButtonBinding progressButtonBinding, TextInputEditText textInputEditText2, ConstraintLayout constraintLayout) {
        super(obj, root, textInputEditText, progressButtonBinding, textInputEditText2, constraintLayout);
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        this.includedButton.e();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return this.includedButton.g();
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        this.includedButton.i();
        n();
    }

    @Override
    public final boolean m(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        return onChangeIncludedButton((ProgressButtonBinding) obj, i2);
    }

    /**
     * Only property ID 0 counts. The OR keeps bit 2 from i() if it is still pending, for example 2
     * | 1 = 3.
     */
    private boolean onChangeIncludedButton(ProgressButtonBinding progressButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        return true;
    }

    static {
        // Seven slots: the M call pairs slot 1 with the progress_button layout under index 0, and
        // sViewIdMap covers slots 2 to 6.
        sIncludes = new IncludedLayouts(7);
        sIncludes.M(0, new int[]{1}, new int[]{2131558710}, new String[]{"progress_button"});

        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131362846, 2);
        sViewIdMap.put(2131362905, 3);
        sViewIdMap.put(2131362133, 4);
        sViewIdMap.put(2131362841, 5);
        sViewIdMap.put(2131362132, 6);
    }
}
