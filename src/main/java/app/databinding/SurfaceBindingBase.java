/*
 * Keeps the five views of the surface screen as final fields: an icon, a MaterialButton, a cancel
 * button, a title and the SurfaceView. The constructor passes NO_FLAGS. With no inflate method,
 * the class is built only through a subclass constructor.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SurfaceBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final ImageView iconView;
    public final MaterialButton actionButton;
    public final Button cancelButton;
    public final TextView titleText;
    public final SurfaceView surfaceView;

    public SurfaceBindingBase(Object _bindingComponent, View _root, ImageView iconView,
            MaterialButton actionButton, Button cancelButton, TextView titleText,
            SurfaceView surfaceView) {
        super(_root, NO_FLAGS, _bindingComponent);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.surfaceView = surfaceView;
    }
}
