/*
 * Finds the option row's icon, title and count views by id on the inflated root, and holds the
 * row's model and date listener as the holder sets them. setModel watches the model in local field
 * slot 0 before storing it. Both setters mark the binding dirty, but executeBindings writes
 * nothing, so the holder fills in the views itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.R;
import app.booking.model.BookingReplacement;
import app.booking.model.DateChangeListener;

/**
 * item_service: a booking option row (icon, title, date). Its holder sets the texts and clicks;
 * the binding keeps the row's model and the holder as its date listener.
 */
public class ItemServiceBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView countView;
    protected BookingReplacement mModel;
    protected DateChangeListener mListener;

    public ItemServiceBinding(View root) {
        // One local field slot, the one that setModel registers the model in.
        super(root, 1, null);
        this.iconView = root.findViewById(R.id.iconView);
        this.titleView = root.findViewById(R.id.titleView);
        this.countView = root.findViewById(R.id.countView);
        setRootTag(root);
    }

    public void setModel(BookingReplacement model) {
        // The registration in slot 0 moves from the previous model to the new one before the field
        // changes.
        updateRegistration(0, model);
        this.mModel = model;
        markDirty();
    }

    public void setListener(DateChangeListener listener) {
        this.mListener = listener;
        markDirty();
    }

    public static ItemServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_service, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemServiceBinding(view);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
