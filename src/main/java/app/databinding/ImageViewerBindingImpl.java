/*
 * Builds the image viewer binding from an inflated view. The public constructor passes k(view, 2,
 * null, viewIdMap) as the bindings array. The private one casts slot 1 to the image view, clears
 * the tag on slot 0's ConstraintLayout, then calls p(view) and i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ImageViewerBindingImpl extends ImageViewerBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 with all bits set, so g() reports pending work even before the constructor's
     * i() sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131362306, 1);
    }

    public ImageViewerBindingImpl(View view) {

this(view, k(view, 2, null, viewIdMap));
    }

    private ImageViewerBindingImpl(View view, Object[] bindings) {
super(null, view, ((SubsamplingScaleImageView) bindings[1]));

        ((ConstraintLayout) bindings[0]).setTag(null);

        p(view);

        i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean m(int paramInt1, int paramInt2, Object paramObject) {
        return false;
    }
}
