/*
 * Declares the eight views of an option row (one icon, one button and six text views) as final
 * fields assigned once in the constructor. The constructor takes the binding component last, after
 * the views, and forwards it with the root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OptionItemBindingBase extends ViewDataBinding {

    public static final int sLocalFieldId = 0;
    public final ImageView optionIcon;
    public final TextView attributesText;
    public final TextView subtitleText;
    public final Button actionButton;
    public final TextView valueText;
    public final TextView hintText;
    public final TextView labelText;
    public final TextView descriptionText;

    /**
     * Parameter order differs from field order, so callers pass the button before the icon and the
     * component after every view.
     */
    public OptionItemBindingBase(View root
        , Button actionButton, ImageView optionIcon
        , TextView attributesText, TextView subtitleText
        , TextView valueText, TextView hintText
        , TextView labelText, TextView descriptionText
        , Object bindingComponent) {
        super(root, 0, bindingComponent);
        this.optionIcon = optionIcon;
        this.attributesText = attributesText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.valueText = valueText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
    }
}
