/*
 * Abstract binding for an icon-and-label row that also carries a CellNorteVexAttendeeStatus model;
 * replacing the model requests a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.l_2;

import app.cells.CellNorteVexAttendeeStatus;

public abstract class ImageTextBinding extends l_2 {

    public final ImageView iconView;
    public final TextView labelText;
    /** The invitee row shown; set through setViewModel. */
    public CellNorteVexAttendeeStatus mViewModel;

    public ImageTextBinding(Object obj, View view, ImageView imageView, TextView textView) {
        super(view, 0, obj);
        this.iconView = imageView;
        this.labelText = textView;
    }

    public CellNorteVexAttendeeStatus getViewModel() {
        return mViewModel;
    }

    /**
     * Makes no equality check, so setting the same model again still calls invalidateAll().
     */
    public void setViewModel(CellNorteVexAttendeeStatus viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public static final int noId = 0;
}
