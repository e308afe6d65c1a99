/*
 * Abstract base for an option row binding. It stores the label, checkbox, radio button and divider
 * as final fields, and exposes the ChoiceViewModel and OptionHandler fields that OptionItemBinding
 * reads on each pass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cells.ChoiceViewModel;
import app.cells.OptionHandler;

public abstract class OptionRowBinding extends ViewDataBinding {
    public static final int NONE;
    public final CheckBox optionCheckBox;
    public ChoiceViewModel viewModel;
    public final RadioButton optionRadio;
    public final TextView optionLabel;
    public final View optionDivider;
    public OptionHandler itemModel;

    static {
        NONE = 0;
    }

    public OptionRowBinding(Object object, View view, TextView textView, CheckBox checkBox, RadioButton radioButton, View view2) {
        // The 1 matches the one watched field, id 0, that OptionItemBinding.m accepts.
        super(view, 1, object);
        this.optionLabel = textView;
        this.optionCheckBox = checkBox;
        this.optionRadio = radioButton;
        this.optionDivider = view2;
    }
}
