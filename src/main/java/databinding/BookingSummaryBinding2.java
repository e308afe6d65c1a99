package databinding;

import android.view.View;

/** Binding of view_meeting_space_options, of which no caller reads a view. */
public final class BookingSummaryBinding2 extends StaticLayoutBinding {
    public BookingSummaryBinding2(View root) {
        super(root);
    }
}
