package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.l_2;

/**
 * Base for the bottom workspace card, a layout with several roots. Only its scroll root is kept;
 * no caller reads the other views, which only fill the layout.
 */
public abstract class IncludedCardBinding extends l_2 {
    public final NestedScrollView cardRoot;

    public IncludedCardBinding(Object component, View root, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            TextView firstText, Button firstButton, Button secondButton, Button thirdButton, NestedScrollView cardRoot,
            TextView secondText, ConstraintLayout firstSlot, ConstraintLayout secondSlot, TextView thirdText, View divider,
            TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText,
            TextView ninthText, TextView tenthText, TextView eleventhText, TextView twelfthText, TextView thirteenthText,
            TextView fourteenthText, TextView fifteenthText) {
        super(root, 0, component);
        this.cardRoot = cardRoot;
    }
}
