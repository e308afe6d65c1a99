/*
 * Abstract base for a media item that keeps references to an image, a play icon, its containing
 * layout and a video frame. inflate() inflates the header layout with no parent and without
 * attaching it, so the caller must add the returned root to a view tree. The cast throws if that
 * layout's binding is not this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class MediaItemBinding extends androidx.databinding.l_2 {

    public static final int source;
    public final ImageView ivImage;
    public final ImageView ivPlay;
    public final ConstraintLayout mediaLayout;
    public final FrameLayout vsVideo;

    static {
        // The value stays 0 and is assigned only here.
        source = 0;
    }

    public MediaItemBinding(Object bindingComponent, View root
        , ImageView ivImage
        , ImageView ivPlay
        , ConstraintLayout mediaLayout
        , FrameLayout vsVideo
    ) {
        super(root, 0, bindingComponent);
        this.ivImage = ivImage;
        this.ivPlay = ivPlay;
        this.mediaLayout = mediaLayout;
        this.vsVideo = vsVideo;
    }

    public static MediaItemBinding inflate(LayoutInflater inflater) {
        return (MediaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.header, null, false, null);
    }
}
