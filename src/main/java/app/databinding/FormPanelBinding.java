/*
 * Abstract holder for a settings form: a SwitchRowBinding header include, two PanelBindingBase
 * includes, two Buttons, an ImageView and ten TextViews. All of these are final and set once by
 * the constructor. It passes 3 as the count argument to l_2, where most of the other holders pass
 * 1. The static inflate helper builds the form's layout and returns it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class FormPanelBinding extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final Button firstButton;

public final PanelBindingBase firstInclude;

public final TextView footerFive;

public final TextView footerFour;

public final TextView footerOne;

public final TextView footerThree;

public final TextView footerTwo;

public final SwitchRowBinding headerInclude;

public final TextView hintView;

public final ImageView iconView;

public final TextView detailView;

public final TextView valueView;

public final TextView statusView;

public final Button secondButton;

public final PanelBindingBase secondInclude;

public final TextView titleView;

/**
 * The parameter order differs from the field declaration order, but each argument is stored into
 * the field of the same name.
 */
public FormPanelBinding(Object localFields, View root, SwitchRowBinding headerInclude, Button firstButton, PanelBindingBase firstInclude, TextView titleView, ImageView iconView, TextView detailView, TextView valueView, TextView statusView, TextView hintView, PanelBindingBase secondInclude, Button secondButton, TextView footerOne, TextView footerTwo, TextView footerThree, TextView footerFour, TextView footerFive) {
    super(root, 3, localFields);        this.headerInclude = headerInclude;
    this.firstButton = firstButton;
    this.firstInclude = firstInclude;
    this.titleView = titleView;
    this.iconView = iconView;
    this.detailView = detailView;
    this.valueView = valueView;
    this.statusView = statusView;
    this.hintView = hintView;
    this.secondInclude = secondInclude;
    this.secondButton = secondButton;
    this.footerOne = footerOne;
    this.footerTwo = footerTwo;
    this.footerThree = footerThree;
    this.footerFour = footerFour;
    this.footerFive = footerFive;
}

    /**
     * Inflates the desk settings layout through ViewDataBinding.inflateInternal with no binding
     * component and casts the result. The cast throws ClassCastException if that layout yields a
     * binding of another type.
     */
    public static FormPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FormPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_desk_settings, root, attachToRoot, null);
    }
}
