/*
 * Abstract binding exposing a summary row's title text, icon image, value text and caption text as
 * final fields, filled once by the constructor in that argument order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.l_2;

public abstract class ItemSummaryBinding extends l_2 {
    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView valueText;

    public final TextView captionText;

    public ItemSummaryBinding(Object obj, View view, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        super(view, 0, obj);
        this.titleText = textView;
        this.iconImage = imageView;
        this.valueText = textView2;
        this.captionText = textView3;
    }
}
