/*
 * Abstract binding for a layout with a title TextView, an action Button and a SurfaceView. The
 * static inflate builds it from R.layout.fragment_qr_scanner_permission.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.l_2;

public abstract class SurfaceScreenBinding extends l_2 {
    public static final int DEFAULT_STATE = 0;
    public final TextView titleText;

    public final Button actionButton;

    public final SurfaceView surfaceView;

    public SurfaceScreenBinding(Object obj, View view, TextView textView, Button button, SurfaceView surfaceView) {
        super(view, 0, obj);
        this.titleText = textView;
        this.actionButton = button;
        this.surfaceView = surfaceView;
    }

    public static SurfaceScreenBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false for attaching, so the returned binding's root is detached
        // and the caller must add it.
        return (SurfaceScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qr_scanner_permission, null, false, null);
    }
}
