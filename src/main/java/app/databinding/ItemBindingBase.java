/*
 * Declares the five views shared by item layouts as final fields that the constructor sets once.
 * Subclasses pass the binding component and root through to ViewDataBinding together with a 0
 * argument.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {

    public static final int sLocalFieldId = 0;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;
    public final TextView valueText;

    public ItemBindingBase(Object bindingComponent, View root
        , ImageView iconImage, TextView titleText
        , TextView subtitleText, Button actionButton
        , TextView valueText) {
        super(root, 0, bindingComponent);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.valueText = valueText;
    }
}
