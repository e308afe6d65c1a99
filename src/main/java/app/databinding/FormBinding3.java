/*
 * Abstract holder for a screen of twelve views built from one layout through the data binding
 * inflater. The views are an action button, two text views, three image views, a list, an input
 * field and four plain views. All twelve are set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FormBinding3 extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;

    public final Button action;
    public final ImageView avatarA;
    public final ImageView avatarB;
    public final ImageView avatarC;

    public final View divider;
    public final View footer;

    public final EditText input;

    public final RecyclerView list;
    public final View overlay;

    public final View opacityFade;

    public final TextView title;

    public final TextView subtitle;

    /**
     * Parameter order is not field order: title and subtitle come second and third and overlay
     * comes last, so subclasses must pass views in exactly this order.
     */
    public FormBinding3(Object bindingComponent, View root, Button action2, TextView title2, TextView subtitle2, ImageView avatarA2, ImageView avatarB2, ImageView avatarC2, RecyclerView list2, EditText input2, View divider2, View footer2, View opacityFade2, View overlay2) {
        super(root, 0, bindingComponent);
        this.action = action2;
        this.title = title2;
        this.subtitle = subtitle2;
        this.avatarA = avatarA2;
        this.avatarB = avatarB2;
        this.avatarC = avatarC2;
        this.list = list2;
        this.input = input2;
        this.divider = divider2;
        this.footer = footer2;
        this.opacityFade = opacityFade2;
        this.overlay = overlay2;
    }

    public static FormBinding3 inflate(LayoutInflater inflater) {
        // Inflates with no parent and attach set to false, so the caller must add the returned
        // root itself. The cast requires that the layout's binding be a FormBinding3.
        return (FormBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_rooms, null, false, null);
    }
}
