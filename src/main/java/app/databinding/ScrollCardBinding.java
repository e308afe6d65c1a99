/*
 * Abstract holder for a scroll view, a button, a card and three text views, all set once from the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

public abstract class ScrollCardBinding extends androidx.databinding.l_2 {
    public final Button button;
    public final CardView card;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final NestedScrollView scrollView;

    public final TextView subtitle;

    /**
     * Parameter order differs from field order: subtitle comes before the card, and the two text
     * views come last.
     */
    public ScrollCardBinding(Object bindingComponent, View root, NestedScrollView scrollView2, Button button2, TextView subtitle2, CardView card2, TextView primaryText2, TextView secondaryText2) {
        super(root, 0, bindingComponent);
        this.scrollView = scrollView2;
        this.button = button2;
        this.subtitle = subtitle2;
        this.card = card2;
        this.primaryText = primaryText2;
        this.secondaryText = secondaryText2;
    }
}
