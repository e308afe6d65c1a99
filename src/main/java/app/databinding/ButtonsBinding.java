/*
 * Binds an attendee row made of a title, a caption, a subtitle, a divider and two buttons, and
 * carries two models for it. Each setter stores its model and then calls invalidateAll(), so the
 * next pass redraws every view, not only the views that read that model. inflate() inflates
 * cell_nortevex_attendee and casts the result, so that layout has to produce a binding of this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.cells.CellNorteVex;
import app.cells.InvitationRowActions;

public abstract class ButtonsBinding extends androidx.databinding.l_2 {

    public static final int viewType;
    public CellNorteVex mPrimaryModel;
    public InvitationRowActions mSecondaryModel;
    public final TextView titleText;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView captionText;
    public final TextView subtitleText;
    public final View divider;

    static {
        // The value stays 0 and is assigned only here.
        viewType = 0;
    }

    public ButtonsBinding(Object bindingComponent, View root
        , TextView titleText
        , Button firstButton
        , Button secondButton
        , TextView captionText
        , TextView subtitleText
        , View divider
    ) {
        super(root, 1, bindingComponent);
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public CellNorteVex getPrimaryModel() {
        return mPrimaryModel;
    }

    /** Marks every view for the next binding pass: a row bound again shows its new team day. */
    public void setPrimaryModel(CellNorteVex primaryModel) {
        this.mPrimaryModel = primaryModel;
        invalidateAll();
    }

    public InvitationRowActions getSecondaryModel() {
        return mSecondaryModel;
    }

    /**
     * This marks all views dirty too, including the views that read only the primary model.
     */
    public void setSecondaryModel(InvitationRowActions secondaryModel) {
        this.mSecondaryModel = secondaryModel;
        invalidateAll();
    }

    public static ButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed. When attachToRoot is true, the row is added to root. The
        // cast throws if the inflated layout's binding is not a ButtonsBinding.
        return (ButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_nortevex_attendee, root, attachToRoot, null);
    }
}
