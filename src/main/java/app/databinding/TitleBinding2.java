/*
 * Abstract base for a layout with one title text view. inflate() inflates header_item, adds it to
 * root when attachToRoot is true, and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.TextView;

public abstract class TitleBinding2 extends androidx.databinding.l_2 {

    public static final int source;
    public final TextView tvTitle;

    static {
        // The value stays 0 and is assigned only here.
        source = 0;
    }

    public TitleBinding2(Object bindingComponent, View root
        , TextView tvTitle
    ) {
        super(root, 0, bindingComponent);
        this.tvTitle = tvTitle;
    }

    public static TitleBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TitleBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.header_item, root, attachToRoot, null);
    }
}
