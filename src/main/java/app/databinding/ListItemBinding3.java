/*
 * Holds the views of one inflated layout without a binding superclass. inflate() builds the view
 * tree, checks each required view in a fixed order and throws on the first one missing, then fills
 * the holder. Three lookups only confirm that a view exists and keep nothing. clearAllText is set
 * after construction by a separate lookup and is not required.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding3 {
    public final Button button;
    public final ImageView icon;
    public final LinearLayout mboundView0;
    public final RecyclerView list;
    public final TextView title;
    public final TextView label;
    /** The clear-all control of the room attribute dialog. */
    public TextView clearAllText;

    /**
     * Argument order is not field order: label comes last and holds the view that inflate() calls
     * tab.
     */
    public ListItemBinding3(LinearLayout root, Button button2, TextView title2, ImageView icon2, RecyclerView list2, TextView label2) {
        this.title = title2;
        this.list = list2;
        this.button = button2;
        this.label = label2;
        this.icon = icon2;
        mboundView0 = root;
    }

    public LinearLayout getRoot() {
        return mboundView0;
    }

    public static ListItemBinding3 inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached.
        View rootView = inflater.inflate(2131558513, null, false);
        // id holds the last view looked up, so a missing one is named in the error
        int id = 2131361946;
        // Presence check only; the view found here is not kept.
        if (com.bumptech.glide.c_2.d(2131361946, rootView) != null) {
            id = 2131361973;
            Button button = (Button) com.bumptech.glide.c_2.d(2131361973, rootView);
            if (button != null) {
                id = 2131362050;
                TextView titleView = (TextView) com.bumptech.glide.c_2.d(2131362050, rootView);
                if (titleView != null) {
                    id = 2131362058;
                    ImageView titleIcon = (ImageView) com.bumptech.glide.c_2.d(2131362058, rootView);
                    if (titleIcon != null) {
                        id = 2131362087;
                        if (com.bumptech.glide.c_2.d(2131362087, rootView) != null) {
                            // The cast requires the inflated root to be a LinearLayout; any other
                            // type throws ClassCastException here, after the first checks have
                            // passed.
                            LinearLayout root = (LinearLayout) rootView;
                            id = 2131362366;
                            RecyclerView list = (RecyclerView) com.bumptech.glide.c_2.d(2131362366, rootView);
                            if (list != null) {
                                id = 2131362903;
                                TextView tab = (TextView) com.bumptech.glide.c_2.d(2131362903, rootView);
                                if (tab != null) {
                                    id = 2131362970;
                                    if (com.bumptech.glide.c_2.d(2131362970, rootView) != null) {
                                        ListItemBinding3 binding = new ListItemBinding3(root, button, titleView, titleIcon, list, tab);
                                        // Looked up after construction and never checked, so
                                        // clearAllText is null when the layout lacks that view,
                                        // and callers must test it before use.
                                        binding.clearAllText = (TextView) rootView.findViewById(com.ixrania.condeco.R.id.clear_all_text);
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null, with id still holding that lookup's number. For
        // example, a missing list leaves it at 2131362366, and getResourceName turns that number
        // into the name used in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
