/*
 * Holds the Button and TextView of one dialogue layout and inflates that layout through the data
 * binding library, casting the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ButtonTextBinding extends androidx.databinding.l_2 {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and is
     * read at run time.
     */
    public static final int DEFAULT_ID;
    public final Button action;
    public final TextView icon;

    static {
        DEFAULT_ID = 0;
    }

    public ButtonTextBinding(Object bindingComponent, View root, Button action, TextView icon) {
        super(root, 0, bindingComponent);
        this.action = action;
        this.icon = icon;
    }

    /**
     * Throws ClassCastException if the layout's binding is not a ButtonTextBinding.
     */
    public static ButtonTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ButtonTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_msg_dialogue, root, attachToRoot, null);
    }
}
