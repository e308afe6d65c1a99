/*
 * Holds three TextViews of a dialog layout; ConstraintTextBinding fills them from slots 5, 4 and 3
 * in that order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.TextView;

public abstract class ThreeTextBinding extends androidx.databinding.l_2 {

    public static final int DEFAULT_ID;
    public final TextView title;
    public final TextView subtitle;
    public final TextView text;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * bindingComponent comes last here, unlike ButtonTextBinding and SliderBinding, which take it
     * first.
     */
    public ThreeTextBinding(View root, TextView title, TextView subtitle, TextView text, Object bindingComponent) {
        super(root, 0, bindingComponent);
        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is left unattached and gets
        // no layout params from a parent.
        return (ThreeTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_book_colleague_dialog, null, false, null);
    }
}
