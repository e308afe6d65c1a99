/*
 * Abstract holder for a FrameLayout container and a Toolbar, both passed in by subclasses such as
 * AppBarBinding. The static inflate helper creates the edit booking layout typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

public abstract class FrameToolbarBinding extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final FrameLayout container;

public final Toolbar toolbar;

public FrameToolbarBinding(Object localFields, View root, FrameLayout container, Toolbar toolbar) {
    super(root, rootIndex, localFields);        this.container = container;
    this.toolbar = toolbar;
}

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root to
     * a view tree.
     */
    public static FrameToolbarBinding inflate(LayoutInflater inflater) {
        return (FrameToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_edit_booking, null, false, null);
    }
}
