/*
 * Holds the views of an attribute-choice cell (a label, a check box and a divider), plus a view
 * model and a click handler that callers assign through the public fields. Instances come from
 * inflate, which builds the cell_attributes_choice layout with no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.cells.AttributeChoiceViewModel;
import app.cells.ClickAction;

public abstract class CheckItemBindingBase extends ViewDataBinding {

    public static final int sLocalFieldId = 0;
    public AttributeChoiceViewModel mViewModel;
    public ClickAction mClickHandler;
    public final TextView labelText;
    public final CheckBox checkBox;
    public final View dividerView;

    public CheckItemBindingBase(Object bindingComponent, View root
        , TextView labelText, CheckBox checkBox
        , View dividerView) {
        super(root, 1, bindingComponent);
        this.labelText = labelText;
        this.checkBox = checkBox;
        this.dividerView = dividerView;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root, and the cast assumes the
     * layout yields a binding of this type.
     */
    public static CheckItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (CheckItemBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.cell_attributes_choice, root, attachToRoot, null);
    }
}
