package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.l_2;

import app.cells.BookingEmployee;
import app.cells.BookingRtoViewModel;

/**
 * Detail screen views plus two non-final model fields, a BookingEmployee and a
 * BookingRtoViewModel. Both are null until assigned.
 */
public abstract class DetailScreenBinding2 extends l_2 {
    public static final int DEFAULT_STATE = 0;
    public final TextView titleText;

    public final ImageView iconImage;

    public final Button actionButton;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView captionText;

    public final View divider;

    public BookingEmployee detailPresenter;

    public BookingRtoViewModel detailViewModel;

    /**
     * After the button come three TextViews in subtitle, value, caption order. Swapping any two of
     * them still compiles.
     */
    public DetailScreenBinding2(Object obj, View view, TextView textView, ImageView imageView, Button button, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(view, 1, obj);
        this.titleText = textView;
        this.iconImage = imageView;
        this.actionButton = button;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.captionText = textView4;
        this.divider = view2;
    }
}
