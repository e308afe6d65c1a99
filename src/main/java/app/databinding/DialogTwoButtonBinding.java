/*
 * Abstract holder for a two-button dialog: an icon, a plain cancel Button, and OK and help
 * MaterialButtons. The constructor stores each in a final field and passes 0 and the binding
 * component on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

public abstract class DialogTwoButtonBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
	// views
	public final ImageView iconView;
	public final Button cancelButton;
	public final MaterialButton okButton;
	public final MaterialButton helpButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogTwoButtonBinding(
    		Object _bindingComponent,
  View _root, ImageView iconView, Button cancelButton, MaterialButton okButton, MaterialButton helpButton) {
        super(_root, 0, _bindingComponent);
        this.iconView = iconView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.helpButton = helpButton;
    }
}
