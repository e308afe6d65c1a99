package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.l_2;

/**
 * Holds an icon and its label. Nothing is observed, so the superclass gets 0.
 */
public abstract class ImageTextBinding extends l_2 {

    public final ImageView iconView;
    public final TextView labelText;

    public ImageTextBinding(Object obj, View view, ImageView imageView, TextView textView) {
        super(view, 0, obj);
        this.iconView = imageView;
        this.labelText = textView;
    }

    public static final int noId = 0;
}
