/*
 * Abstract base binding that holds one FrameLayout and offers a static inflate that builds the
 * create-booking fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends ViewDataBinding
{
    public static final int NONE;
    public final FrameLayout toolbarFrame;

    static {
        NONE = 0;
    }

    public FrameBinding2(final Object object, final View view, final FrameLayout toolbarFrame) {
        super(view, 0, object);
        this.toolbarFrame = toolbarFrame;
    }

    public static FrameBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast assumes the binding built for R.layout.fragment_create_booking is a
        // FrameBinding2. The null last argument passes no binding component.
        return (FrameBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_booking, root, attachToRoot, null);
    }
}
