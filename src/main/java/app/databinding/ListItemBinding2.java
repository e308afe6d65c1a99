/*
 * Resolves one list-item layout into a plain holder without data binding. inflate() inflates the
 * layout with no parent, checks each required child view in a fixed order, and then either returns
 * a ListItemBinding2 holding the root and six children or throws. The constructor only stores
 * references, so each field of an instance returned by inflate() is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding2 {

    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final RecyclerView listView;
    public final LinearLayout rootLayout;

    /**
     * Stores references only; inflate() is the path that checks each view for null.
     */
    public ListItemBinding2(LinearLayout root, ImageView icon, ConstraintLayout contentLayout, RecyclerView listView, TextView labelOne, TextView labelTwo, TextView labelThree) {
        this.rootLayout = root;
        this.iconView = icon;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public static ListItemBinding2 inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the layout_ attributes on the XML root are not applied
        // until the caller adds the view to a parent.
        View view = inflater.inflate(2131558528, null, false);
        // Holds the ID of the first view that came back null, and is used only to build the
        // exception message.
        int viewId;

        // Each result of c_2.d is null-checked before the next one is requested, so the first
        // missing view wins. For example, if the list is null, no later ID is tried and viewId
        // ends up as android.R.id.list.
        TextView textOne = (TextView) com.bumptech.glide.c_2.d(2131361937, view);
        if (textOne != null) {
            View textTwo = com.bumptech.glide.c_2.d(2131361946, view);
            if (textTwo != null) {
                ImageView iconView = (ImageView) com.bumptech.glide.c_2.d(2131362058, view);
                if (iconView != null) {
                    // The root is cast rather than checked, so a layout whose root is not a
                    // LinearLayout fails here with ClassCastException instead of the
                    // NullPointerException below.
                    LinearLayout rootLayout = (LinearLayout) view;
                    TextView textThr = (TextView) com.bumptech.glide.c_2.d(2131362329, view);
                    if (textThr != null) {
                        ConstraintLayout contentLayout = (ConstraintLayout) com.bumptech.glide.c_2.d(2131362330, view);
                        if (contentLayout != null) {
                            // This child uses the platform ID android.R.id.list, not an app
                            // resource.
                            RecyclerView listView = (RecyclerView) com.bumptech.glide.c_2.d(android.R.id.list, view);
                            if (listView != null) {
                                ImageView arrow = (ImageView) com.bumptech.glide.c_2.d(2131362768, view);
                                if (arrow != null) {
                                    TextView labelOne = (TextView) com.bumptech.glide.c_2.d(2131362794, view);
                                    if (labelOne != null) {
                                        TextView labelTwo = (TextView) com.bumptech.glide.c_2.d(2131362795, view);
                                        if (labelTwo != null) {
                                            TextView labelThree = (TextView) com.bumptech.glide.c_2.d(2131362903, view);
                                            if (labelThree != null) {
                                                return new ListItemBinding2(rootLayout, iconView, contentLayout, listView, labelOne, labelTwo, labelThree);
                                            }
                                            viewId = 2131362903;
                                        } else {
                                            viewId = 2131362795;
                                        }
                                    } else {
                                        viewId = 2131362794;
                                    }
                                } else {
                                    viewId = 2131362768;
                                }
                            } else {
                                viewId = android.R.id.list;
                            }
                        } else {
                            viewId = 2131362330;
                        }
                    } else {
                        viewId = 2131362329;
                    }
                } else {
                    viewId = 2131362058;
                }
            } else {
                viewId = 2131361946;
            }
        } else {
            viewId = 2131361937;
        }
        // Reached only after a null result. getResourceName turns the recorded ID into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException if
        // the ID is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
