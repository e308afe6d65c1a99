/*
 * Abstract holder for a row of four TextViews (label, value, hint and footer). The constructor
 * stores them in final fields and passes 1 on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TextRowBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
	// views
	public final TextView labelView;
	public final TextView valueView;
	public final TextView hintView;
	public final TextView footerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextRowBinding(
    		Object _bindingComponent,
  View _root, TextView labelView, TextView valueView, TextView hintView, TextView footerView) {
        super(_root, 1, _bindingComponent);
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.footerView = footerView;
    }
}
