package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.l_2;

/**
 * Base for the bottom search card in its scroll view. Fields are kept for the views that the floor
 * plan reads (the book button, the morning and afternoon slots, the status message) and the scroll
 * root; the other views only fill the layout.
 */
public abstract class BaseCardBinding extends l_2 {
    public final TextView statusMessage;
    public final Button bookButton;
    public final NestedScrollView scrollView;
    public final ConstraintLayout amSlot;
    public final ConstraintLayout pmSlot;

    public BaseCardBinding(Object component, View root, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            TextView statusMessage, Button bookButton, NestedScrollView scrollView, TextView firstText,
            ConstraintLayout amSlot, ConstraintLayout pmSlot, TextView secondText, CardView card, View divider,
            TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText,
            TextView eighthText, TextView ninthText, TextView tenthText, TextView eleventhText, TextView twelfthText,
            TextView thirteenthText, TextView fourteenthText) {
        super(root, 0, component);
        this.statusMessage = statusMessage;
        this.bookButton = bookButton;
        this.scrollView = scrollView;
        this.amSlot = amSlot;
        this.pmSlot = pmSlot;
    }
}
