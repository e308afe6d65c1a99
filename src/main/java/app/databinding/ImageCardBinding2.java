/*
 * Abstract binding for an image row that shows an OptionCellModel. It holds an icon, the root
 * ConstraintLayout, title and subtitle texts and a divider, plus the item and click listener that
 * the subclass stores through its two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

import app.booking.model.OptionCellModel;

public abstract class ImageCardBinding2 extends l_2 {
    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View divider;

    public OptionCellModel mItem;

    public View.OnClickListener mClickListener;

    public ImageCardBinding2(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, View view2) {
        super(view, 1, obj);
        this.iconImage = imageView;
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.divider = view2;
    }

    /** The row's whole view, which takes the row's background. */
    public View getView() {
        // Goes through getRoot() rather than returning the rootLayout field.
        return getRoot();
    }

    /** The row's divider, hidden where rows stand on a background of their own. */
    public View getContainer() {
        // Returns the divider field itself, so a caller changing its visibility or background acts
        // on the same view that d() gives the click listener.
        return divider;
    }

    public abstract void setClickListener(View.OnClickListener arg1);

    public abstract void setItem(OptionCellModel arg1);
}
