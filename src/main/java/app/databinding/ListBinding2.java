package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;
    public final TextView emptyText;
    public final RecyclerView list;

    /**
     * list comes before emptyText here. ListRowBinding2 passes slot 2, then slot 1.
     */
    public ListBinding2(Object bindingComponent, View root, RecyclerView list2, TextView emptyText2) {
        super(root, 0, bindingComponent);
        this.list = list2;
        this.emptyText = emptyText2;
    }
}
