/*
 * Abstract holder for a row's icon, primary MaterialButton and secondary Button; the constructor
 * stores the three views in final fields and passes 0 and the binding component on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonRowBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
	// views
	public final ImageView iconView;
	public final MaterialButton primaryButton;
	public final Button secondaryButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonRowBinding(
    		Object _bindingComponent,
  View _root, ImageView iconView, MaterialButton primaryButton, Button secondaryButton) {
        super(_root, 0, _bindingComponent);
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
