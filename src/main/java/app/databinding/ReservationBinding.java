/*
 * Holds the typed views of R.layout.fragment_colleague, each set once in the constructor. Two of
 * them are included TwoLineBinding children. Accessor methods let callers reach the list, the
 * loading text and the content group without knowing field names, and inflate() creates an
 * instance that has no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.l_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReservationBinding extends l_2 {

    public final TwoLineBinding actionBarBottom;
    public final TwoLineBinding actionBarTop;
    public final LinearLayout listContainer;
    public final RecyclerView listView;
    public final Group groupView;
    public final Button primaryButton;
    public final TextView subtitleText;
    public final TextView titleText;

    public ReservationBinding(Object obj, View root, Button button, TextView textView, Group group, TextView textView2, TwoLineBinding bottom, LinearLayout linearLayout, TwoLineBinding top, RecyclerView recyclerView) {
        super(root, 2, obj);
        this.primaryButton = button;
        this.titleText = textView;
        this.groupView = group;
        this.subtitleText = textView2;
        this.actionBarTop = bottom;
        this.listContainer = linearLayout;
        this.actionBarBottom = top;
        this.listView = recyclerView;
    }

    public static final int noId = 0;

    /** The recent colleagues' list, the empty-list text shown while it loads, and the group shown once it is filled. */
    public RecyclerView getRecyclerView() {
        return listView;
    }

    /**
     * Returns subtitleText typed as View, so callers can change generic state such as visibility
     * without a cast.
     */
    public View getLoadingView() {
        return subtitleText;
    }

    public View getContentView() {
        return groupView;
    }

    /**
     * Not attached to any parent; the caller adds the returned root view itself.
     */
    public static ReservationBinding inflate(LayoutInflater inflater) {
        return (ReservationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_colleague, null, false, null);
    }
}
