/*
 * Abstract binding for a layout with title and status texts, a divider, an overlay view, a
 * SurfaceView and an action button. Its static inflate builds one from
 * R.layout.fragment_qr_scanner.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.l_2;

import app.R;

public abstract class PlayerControlsBinding extends l_2 {
    public static final int DEFAULT_STATE = 0;
    public final TextView titleText;

    public final View divider;

    public final TextView statusText;

    public final View overlay;

    public final SurfaceView surfaceView;

    public final Button actionButton;

    public PlayerControlsBinding(Object obj, View view, TextView textView, View view2, TextView textView2, View view3, SurfaceView surfaceView, Button button) {
        super(view, 0, obj);
        this.titleText = textView;
        this.divider = view2;
        this.statusText = textView2;
        this.overlay = view3;
        this.surfaceView = surfaceView;
        this.actionButton = button;
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToParent false, so the caller must add the root
        // view itself. The cast expects that layout to produce this binding type.
        return (PlayerControlsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qr_scanner, null, false, null);
    }
}
