package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.l_2;

/**
 * Holds one title text view. SingleTextBinding extends it.
 */
public abstract class TitleBinding extends l_2 {

    public final TextView titleText;

    public TitleBinding(Object obj, View view, TextView textView) {
        super(view, 1, obj);
        this.titleText = textView;
    }

    public static final int noId = 0;
}
