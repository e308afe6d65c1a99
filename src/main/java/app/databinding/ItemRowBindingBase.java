/*
 * Keeps the seven views of an item row layout as final fields set by the constructor: two image
 * buttons, one button and four text views. It passes 1 to ViewDataBinding where the NO_FLAGS bases
 * pass 0. It has neither an inflate method nor a view model field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBindingBase extends ViewDataBinding {

    public final TextView titleText;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final Button actionButton;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView statusText;

    public ItemRowBindingBase(Object _bindingComponent, View _root, TextView titleText,
            ImageButton backButton, ImageButton menuButton, Button actionButton, TextView labelText,
            TextView valueText, TextView statusText) {
        super(_root, 1, _bindingComponent);
        this.titleText = titleText;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
    }
}
