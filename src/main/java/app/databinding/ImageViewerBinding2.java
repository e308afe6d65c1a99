/*
 * Abstract binding that exposes the layout's SubsamplingScaleImageView, the library's zoomable
 * large-image view, as a final field set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.l_2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class ImageViewerBinding2 extends l_2 {
    public static final int DEFAULT_STATE = 0;
    public final SubsamplingScaleImageView imageView;

    public ImageViewerBinding2(Object obj, View view, SubsamplingScaleImageView subsamplingScaleImageView) {
        super(view, 0, obj);
        this.imageView = subsamplingScaleImageView;
    }
}
