/*
 * Abstract holder for a dialog layout with an icon, cancel and OK buttons and a FrameLayout for
 * extra content. The constructor stores each view in a final field and passes 0 to
 * ViewDataBinding, and getSubContainer returns that same frame.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class DialogButtonFrameBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
	// views
	public final ImageView iconView;
	public final Button cancelButton;
	public final Button okButton;
	public final FrameLayout buttonFrame;

    static {
        DEFAULT_VALUE = 0;
    }

    /** The frame the dialog's sub-view goes in. */
    public FrameLayout getSubContainer() {
        return buttonFrame;
    }

    public DialogButtonFrameBinding(
    		Object _bindingComponent,
  View _root, ImageView iconView, Button cancelButton, Button okButton, FrameLayout buttonFrame) {
        super(_root, 0, _bindingComponent);
        this.iconView = iconView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.buttonFrame = buttonFrame;
    }
}
