/*
 * Concrete video binding. It passes the text view from slot 2 and the VideoView from slot 1 of a
 * three-slot array to VideoBinding and clears the tag of the ConstraintLayout in slot 0. No
 * variables are observed: m() rejects every change, and d() only clears the bit 0x1 left by the
 * constructor's call to i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoBinding2 extends VideoBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, with all bits set, until i() in the constructor assigns 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362969, 1);
        sViewsWithIds.put(2131362483, 2);
    }

    public VideoBinding2(View root) {
        this(root, androidx.databinding.l_2.k(root, 3, null, sViewsWithIds));
    }

    private VideoBinding2(View root, Object[] bindings) {
        // The base constructor takes the text view before the video view, so slot 2 comes first.
        super(null, root
            , (TextView) bindings[2]
            , (VideoView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(root);
        i();
    }

    @Override
    public final void i() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
