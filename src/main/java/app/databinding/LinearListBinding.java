/*
 * Abstract binding that exposes one LinearLayout container. Subclasses such as DetailRowsBinding
 * supply that container, and inflate() builds R.layout.cell_calendar_weekdays.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.l_2;

public abstract class LinearListBinding extends l_2 {

    public final LinearLayout listContainer;

    public LinearListBinding(View root, LinearLayout view, Object obj) {
        super(root, 0, obj);
        this.listContainer = view;
    }

    public static final int noId = 0;

    /**
     * As with LayoutInflater, attachToRoot only has an effect when root is non-null.
     */
    public static LinearListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LinearListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_calendar_weekdays, root, attachToRoot, null);
    }
}
