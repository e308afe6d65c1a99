/*
 * Abstract base for an icon-and-label view that keeps a reference to each. inflate() inflates
 * view_no_result with no parent and without attaching it, so the caller must add the returned root
 * to a view tree, and the cast throws if that layout's binding is not this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTextBinding extends androidx.databinding.l_2 {

    public static final int source;
    public final ImageView ivIcon;
    public final TextView tvLabel;

    static {
        source = 0;
    }

    public IconTextBinding(Object bindingComponent, View root
        , ImageView ivIcon
        , TextView tvLabel
    ) {
        super(root, 0, bindingComponent);
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }

    public static IconTextBinding inflate(LayoutInflater inflater) {
        return (IconTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_no_result, null, false, null);
    }
}
