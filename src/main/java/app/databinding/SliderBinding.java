/*
 * Holds the ConstraintLayout, title, two icons and Material Slider of a slider row, each set once
 * by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

public abstract class SliderBinding extends androidx.databinding.l_2 {

    public static final int DEFAULT_ID;
    /**
     * Holds the rootLayout argument, not the View passed to the superclass as root.
     */
    public final ConstraintLayout root;
    public final TextView title;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final Slider slider;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * icon and secondaryIcon share a type, so only their order in a call decides which field each
     * fills.
     */
    public SliderBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView title, ImageView icon, ImageView secondaryIcon, Slider slider) {
        super(root, 0, bindingComponent);
        this.root = rootLayout;
        this.title = title;
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.slider = slider;
    }
}
