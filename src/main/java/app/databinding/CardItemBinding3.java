/*
 * Abstract binding for a row that shows an OptionCellModel. It holds the root ConstraintLayout, a
 * title and a subtitle TextView and a divider view, along with the item and click listener that a
 * subclass's two setters store and later write into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

import app.booking.model.OptionCellModel;

public abstract class CardItemBinding3 extends l_2 {
    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View divider;

    public OptionCellModel mItem;

    public View.OnClickListener mClickListener;

    public CardItemBinding3(Object obj, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, View view2) {
        super(view, 1, obj);
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.divider = view2;
    }

    public abstract void setClickListener(View.OnClickListener arg1);

    public abstract void setItem(OptionCellModel arg1);
}
