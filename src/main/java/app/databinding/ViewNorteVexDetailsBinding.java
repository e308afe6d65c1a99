package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrania.condeco.R;
import com.ixrania.condeco.domain.model.TeamInvitationStatus;

/**
 * Binding of view_team_day_details, the team day floor plan's included panel: the decline, accept
 * and delete buttons and the attendee list. A pass shows the buttons that the team day's view model
 * (the signed-in user's answer, whether the user hosts it) calls for: the host deletes the team day,
 * an invitee declines it unless declined and accepts it unless accepted.
 */
public final class ViewNorteVexDetailsBinding extends l_2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.team_day_first_button, 1);
        sViewsWithIds.put(R.id.team_day_second_button, 2);
        sViewsWithIds.put(R.id.team_day_third_button, 3);
        sViewsWithIds.put(R.id.team_day_attendees, 4);
    }

    public final ConstraintLayout rootLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final RecyclerView recyclerView;
    public long mDirtyFlags = -1L;
    public com.ixrania.deskbooking.application.main.NorteVexViewModel viewModel;

    public ViewNorteVexDetailsBinding(View root) {
        this(root, k(root, 5, null, sViewsWithIds));
    }

    private ViewNorteVexDetailsBinding(View root, Object[] bindings) {
        // One observed field: the team day's view model, which the floor plan's binding hands on (slot 0).
        super(root, 1, null);
        rootLayout = (ConstraintLayout) bindings[0];
        firstButton = (Button) bindings[1];
        secondButton = (Button) bindings[2];
        thirdButton = (Button) bindings[3];
        recyclerView = (RecyclerView) bindings[4];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        if (viewModel == null) {
            return;
        }
        boolean host = viewModel.getNorteVexRecords().isTeamHost();
        TeamInvitationStatus status = viewModel.getInvitationStatus();
        firstButton.setVisibility(!host && status != TeamInvitationStatus.Declined ? View.VISIBLE : View.GONE);
        secondButton.setVisibility(!host && status != TeamInvitationStatus.Accepted ? View.VISIBLE : View.GONE);
        thirdButton.setVisibility(host ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
