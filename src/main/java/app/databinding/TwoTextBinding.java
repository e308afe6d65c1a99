/*
 * Abstract binding for R.layout.cell_colleague, with title and subtitle views and two model slots:
 * a ColleagueViewModel watched through setModel and an ItemActionModel assigned directly. The two
 * inflate() overloads differ only in the parent: one takes an optional parent and attachToRoot,
 * and the other inflates detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.l_2;

import app.cells.ColleagueViewModel;
import app.cells.ItemActionModel;

public abstract class TwoTextBinding extends l_2 {

    public final TextView subtitleText;
    public final TextView titleText;
    public ColleagueViewModel stateHolder;
    /**
     * Has no setter here. Callers assign it directly, and assigning it requests no rebind.
     */
    public ItemActionModel actionModel;

    public TwoTextBinding(Object obj, View view, TextView textView, TextView textView2) {
        super(view,1, obj);
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static final int noId = 0;

    /** The model is watched as local field 0, so its property changes reach the binding. */
    public void setModel(ColleagueViewModel model) {
        // The field is stored before markDirty() is called, so any rebind that follows sees the
        // new model.
        updateRegistration(0, model);
        this.stateHolder = model;
        markDirty();
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TwoTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_colleague, root, attachToRoot, null);
    }

    public static TwoTextBinding inflate(LayoutInflater inflater) {
        return (TwoTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_colleague, null, false, null);
    }
}
