/*
 * Holds the typed views of R.layout.fragment_today_no_bookings: two buttons, an icon, an extended
 * floating action button, a Group and five text views. Each is final and set once by the
 * constructor. ImageDetailBinding extends this class and supplies the views, and inflate() creates
 * an instance that has no parent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.l_2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FooterActionBinding extends l_2 {

    public static final int noId = 0;
    public final Button primaryButton;
    public final ImageView iconView;
    public final ExtendedFloatingActionButton fabAction;
    public final Button secondaryButton;
    public final Group groupView;
    public final TextView labelOne;
    public final TextView titleText;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;

    /**
     * Parameter order differs from field order: textView becomes titleText and fabWrite becomes
     * fabAction. A subclass must follow this signature exactly.
     */
    public FooterActionBinding(Object obj, View view, Button button, ImageView imageView, TextView textView, ExtendedFloatingActionButton fabWrite, TextView labelOne, TextView labelTwo, Group g, Button button2, TextView labelThree, TextView labelFour) {
        super(view, 0, obj);
        this.primaryButton = button;
        this.iconView = imageView;
        this.titleText = textView;
        this.fabAction = fabWrite;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.groupView = g;
        this.secondaryButton = button2;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Inflates with no parent and with attachToRoot set to false, so the caller must add the
     * returned root view to a hierarchy itself.
     */
    public static FooterActionBinding inflate(LayoutInflater inflater) {
        return (FooterActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_today_no_bookings, null, false, null);
    }
}
