package databinding;

import android.view.View;

/** Binding of view_subsampled_image, of which no caller reads a view. */
public final class ImageViewerBindingImpl2 extends StaticLayoutBinding {
    public ImageViewerBindingImpl2(View root) {
        super(root);
    }
}
