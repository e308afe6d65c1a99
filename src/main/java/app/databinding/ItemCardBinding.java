package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the desk-booking options: five included option rows, the confirm button and the scroll
 * view around them.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    public final TwoLineBinding firstRow;
    public final TwoLineBinding secondRow;
    public final TwoLineBinding thirdRow;
    public final TwoLineBinding fourthRow;
    public final TwoLineBinding fifthRow;
    public final Button confirmButton;
    public final ScrollView scrollView;

    /** Rows come in slot order 2, 6, 5, 4, 3. */
    public ItemCardBinding(Object component, View root, TwoLineBinding firstRow, Button confirmButton, TwoLineBinding fifthRow,
            TwoLineBinding fourthRow, TwoLineBinding thirdRow, TwoLineBinding secondRow, ScrollView scrollView) {
        super(root, 5, component);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.confirmButton = confirmButton;
        this.scrollView = scrollView;
    }
}
