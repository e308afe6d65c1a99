/*
 * Abstract holder for one button, one image and five text views from a fixed layout. Getters
 * expose these views under names that differ from the field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ProfileBinding extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;

    public final Button button;

    public final TextView first;

    public final ImageView icon;

    public final TextView second;

    public final TextView subtitle;

    public final TextView third;

    public final TextView title;

    /**
     * Unlike the other holders here, the root comes first and the binding component last, and the
     * icon comes before the title.
     */
    public ProfileBinding(View view, Button button2, ImageView icon2, TextView title2, TextView subtitle2, TextView first2, TextView second2, TextView third2, Object bindingComponent) {
        super(view, 0, bindingComponent);
        this.title = title2;
        this.button = button2;
        this.subtitle = subtitle2;
        this.icon = icon2;
        this.first = first2;
        this.second = second2;
        this.third = third2;
    }

    /** The auto check-in prompt (fragment_auto_check_in) that FragmentAutoCheckIn shows. */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return (ProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auto_check_in, null, false, null);
    }

    /* The prompt's views under the names FragmentAutoCheckIn reads them by, in the same order. */
    public Button getCloseButton() { return button; }
    public ImageView getDetailsView() { return icon; }
    /**
     * getMessageText returns title, while getTitleText returns third, so a getter's name does not
     * match the field it reads.
     */
    public TextView getMessageText() { return title; }
    public TextView getOptionsView() { return subtitle; }
    /**
     * getPrimaryButton and getSecondaryButton return the TextView fields first and second, not
     * Button instances.
     */
    public TextView getPrimaryButton() { return first; }
    public TextView getSecondaryButton() { return second; }
    public TextView getTitleText() { return third; }
}
