/*
 * Abstract holder for a list plus a text view, built from a fixed layout by inflate() and extended
 * by ListRowBinding2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

public abstract class ListBinding2 extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;
    public final TextView emptyText;
    public final RecyclerView list;

    /**
     * Takes the list before the text view, the reverse of the field declarations.
     */
    public ListBinding2(Object bindingComponent, View root, RecyclerView list2, TextView emptyText2) {
        super(root, 0, bindingComponent);
        this.list = list2;
        this.emptyText = emptyText2;
    }

    public static ListBinding2 inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the returned root itself.
        return (ListBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_dialogue, null, false, null);
    }
}
