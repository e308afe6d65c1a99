/*
 * Holds the five views of the dialogue row as final fields set once by the constructor. A static
 * inflate builds the binding through the data binding library. NO_FLAGS, zero, is passed up since
 * nothing here is observed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class ButtonRowBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final ImageView icon;
    public final TextView titleText;
    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView messageText;

    public ButtonRowBindingBase(Object _bindingComponent, View _root, ImageView icon,
            TextView titleText, Button positiveButton, Button negativeButton,
            TextView messageText) {
        super(_root, NO_FLAGS, _bindingComponent);
        this.icon = icon;
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    /**
     * Inflates fragment_app_icon_dialogue with no binding component. When attachToRoot is true,
     * the inflated view is added to root.
     */
    public static ButtonRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ButtonRowBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_icon_dialogue, root, attachToRoot, null);
    }
}
