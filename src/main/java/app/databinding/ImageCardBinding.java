/*
 * Concrete media card binding that forwards an image, a play icon, a media layout and a video
 * container to MediaItemBinding. It observes nothing: m() rejects every change, i() sets the
 * single bit 0x1 and d() clears it, so g() is true only between a call to i() and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageCardBinding extends MediaItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so g() stays false until i() is called.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131361886, 1);
        sViewsWithIds.put(2131361887, 2);
        sViewsWithIds.put(2131362081, 3);
    }

    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public final void i() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    /**
     * Unlike the other concrete bindings here, this constructor takes the views as arguments
     * rather than reading them from an array.
     */
    public ImageCardBinding(Object bindingComponent, View root, ImageView ivImage, ImageView ivPlay,
            ConstraintLayout mediaLayout, FrameLayout vsVideo) {
        super(bindingComponent, root, ivImage, ivPlay, mediaLayout, vsVideo);
    }
}
