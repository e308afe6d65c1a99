/*
 * Abstract binding for a form layout: a retry button, the root ConstraintLayout, a divider, a
 * TextInputLayout, a Switch and four TextViews. All are final and set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

import com.google.android.material.textfield.TextInputLayout;

public abstract class SettingsBinding2 extends l_2 {
    public static final int DEFAULT_STATE = 0;
    public final Button retryButton;

    public final ConstraintLayout rootLayout;

    public final View divider;

    public final TextInputLayout inputLayout;

    public final TextView titleText;

    public final Switch toggleSwitch;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView captionText;

    /**
     * Argument order is button, root, divider, input layout, title, switch, subtitle, value,
     * caption. The three TextView parameters after the switch share one type, so swapping any two
     * compiles but cross-wires the fields.
     */
    public SettingsBinding2(Object obj, View view, Button button, ConstraintLayout constraintLayout, View view2, TextInputLayout textInputLayout, TextView textView, Switch switchR, TextView textView2, TextView textView3, TextView textView4) {
        super(view, 0, obj);
        this.retryButton = button;
        this.rootLayout = constraintLayout;
        this.divider = view2;
        this.inputLayout = textInputLayout;
        this.titleText = textView;
        this.toggleSwitch = switchR;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.captionText = textView4;
    }
}
