/*
 * Abstract row holder with two constructors that differ. One sets icon and title and passes 0. The
 * other sets only title, passes 1 and leaves icon null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class RowBinding extends androidx.databinding.l_2 {
    /**
     * Not final, so the TextView-only constructor can leave it null, and callers must allow for
     * that.
     */
    public View icon;
    public final View title;

    public RowBinding(Object _bindingComponent, View _root, View icon2, View title2) {
        super(_root, 0, _bindingComponent);
        this.icon = icon2;
        this.title = title2;
    }

    public RowBinding(Object _bindingComponent, View _root, TextView title2) {
        super(_root, 1, _bindingComponent);
        this.title = title2;
    }
}
