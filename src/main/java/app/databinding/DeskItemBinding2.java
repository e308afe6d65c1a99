package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a desk row of the floor's desk list: name, floor, subtitle, attributes with their icon,
 * the ribbon and the book action.
 */
public abstract class DeskItemBinding2 extends ViewDataBinding {
    public final ImageView attributesIcon;
    public final TextView actionButton;
    public final TextView attributesText;
    public final TextView labelText;
    public final TextView subtitleText;
    public final TextView floorText;
    public final TextView ribbonView;
    public long mDirtyFlags = -1L;

    public DeskItemBinding2(Object component, View root, ImageView attributesIcon, TextView actionButton, TextView attributesText,
            TextView labelText, TextView subtitleText, TextView floorText, TextView ribbonView) {
        super(root, 0, component);
        this.attributesIcon = attributesIcon;
        this.actionButton = actionButton;
        this.attributesText = attributesText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.floorText = floorText;
        this.ribbonView = ribbonView;
    }
}
