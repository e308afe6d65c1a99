/*
 * Holds the RecyclerView of view_recycler and inflates that layout through the data binding
 * library, passing NO_FLAGS, zero, to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object _bindingComponent, View _root,
            RecyclerView recyclerView) {
        super(_root, NO_FLAGS, _bindingComponent);
        this.recyclerView = recyclerView;
    }

    public static RecyclerBindingBase inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller adds the RecyclerView to its own container.
        return (RecyclerBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.view_recycler, null, false, null);
    }
}
