/*
 * Gives screen code one typed handle on an invitation row's views, plus a slot for its view model.
 * The views are fixed at construction, while the view model can be replaced at any time.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrania.deskbooking.application.main.NorteVexViewModel;

/**
 * Base for a team-day invitation: its texts, the invitee list, the accept and decline buttons and
 * the host icon. viewModel starts null until assigned.
 */
public abstract class BaseInvitationItemBinding extends ViewDataBinding {
    /**
     * Assigning this field registers no observer and requests no rebind, so code that reads
     * viewModel only sees a new value on its next pass.
     */
    public NorteVexViewModel viewModel;

    public final TextView acceptedText;

    public final RecyclerView inviteesList;

    public final Button acceptButton;

    public final Button declineButton;

    public final ImageView hostIcon;

    public final TextView titleText;

    public final TextView locationText;

    public final TextView dateText;

    public final TextView statusLabel;

    public final TextView referenceText;

    public BaseInvitationItemBinding(Object bindingComponent, View root, TextView acceptedText,
            RecyclerView inviteesList, Button acceptButton, Button declineButton, ImageView hostIcon,
            TextView titleText, TextView locationText, TextView dateText, TextView statusLabel,
            TextView referenceText) {
        // The views are stored exactly as passed, with no null checks, so a missing view only
        // shows up when a caller touches it.
        super(root, 1, bindingComponent);
        this.acceptedText = acceptedText;
        this.inviteesList = inviteesList;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.hostIcon = hostIcon;
        this.titleText = titleText;
        this.locationText = locationText;
        this.dateText = dateText;
        this.statusLabel = statusLabel;
        this.referenceText = referenceText;
    }
}
