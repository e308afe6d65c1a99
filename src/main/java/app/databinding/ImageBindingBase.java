/*
 * Holds the single ImageView of fragment_image and inflates that layout through the data binding
 * library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final ImageView imageView;

    public ImageBindingBase(Object _bindingComponent, View _root, ImageView imageView) {
        super(_root, NO_FLAGS, _bindingComponent);
        this.imageView = imageView;
    }

    public static ImageBindingBase inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view tree itself.
        return (ImageBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image, null, false, null);
    }
}
