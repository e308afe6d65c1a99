package app.nortevex.confirmation;

import android.util.SparseArray;

import app.R;
import app.cells.MemberExpandedFactory;
import app.cells.MemberFactory;
import app.cells.base.ViewHolderFactory;

/**
 * The team day confirmation's invitee row factories by view type: the collapsed avatar row and the
 * expanded row with the name.
 */
public final class InvitesClickListener {
    public static final SparseArray<ViewHolderFactory> INSTANCE = new SparseArray<>();

    static {
        INSTANCE.put(R.id.team_member_item, MemberFactory.INSTANCE);
        INSTANCE.put(R.layout.booking_recycler_item, MemberExpandedFactory.INSTANCE);
    }

    private InvitesClickListener() {
    }
}
