package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.l_2;

/**
 * Base for the help content with a footer: the picture and the text shown under it.
 */
public abstract class ContentFooterBaseBinding extends l_2 {
    public final ImageView image;
    public final TextView footerText;

    public ContentFooterBaseBinding(Object component, View root, ImageView image, TextView footerText) {
        super(root, 0, component);
        this.image = image;
        this.footerText = footerText;
    }
}
