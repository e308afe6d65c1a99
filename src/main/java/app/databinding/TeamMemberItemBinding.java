/*
 * Binds the team member row through dirty bits. Each setter stores its model, sets its bit under
 * the binding's lock and requests a rebind. executeBindings then takes the bits and clears them,
 * and rewrites only the views whose inputs changed. The two click listeners are created once and
 * only retargeted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.colleagues.NorteVexViewState;
import app.colleagues.TeamMemberViewModel;

/**
 * Binding of cell_team_member, the team member row: the member's name and e-mail, the check box
 * and the add or remove icon that the model shows; a tap on the row opens the member's info, a
 * tap on the icon selects or deselects the member (BookingClickListener 0 and 1, both aimed at
 * the row's holder, the primary model).
 */
public final class TeamMemberItemBinding extends DeskItemBinding {
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root and has no entry,
     * which is why the array holds 8.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.check_in_view_check_box, 1);
        SPARSE_VIEW_IDS.put(R.id.check_in_view_title, 2);
        SPARSE_VIEW_IDS.put(R.id.colleagues_directory_member, 3);
        SPARSE_VIEW_IDS.put(R.id.colleagues_request_icon, 4);
        SPARSE_VIEW_IDS.put(R.id.colleagues_request_text, 5);
        SPARSE_VIEW_IDS.put(R.id.link_icon, 6);
        SPARSE_VIEW_IDS.put(R.id.link_text, 7);
    }

    /** Bits: 0x1 primary model, 0x2 record model, 0x4 full rebind. */
    public long mDirtyFlags = -1L;
    private final BookingClickListener infoClick = new BookingClickListener(0);
    private final BookingClickListener selectClick = new BookingClickListener(1);

    public TeamMemberItemBinding(View root) {
        this(root, ViewDataBinding.k(root, 8, null, SPARSE_VIEW_IDS));
    }

    private TeamMemberItemBinding(View root, Object[] bindings) {
        super(null, root, (CheckBox) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (ImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x4, so the first pass sets both listeners and, once a record
        // model exists, its texts.
        invalidateAll();
    }

    @Override
    public void setPrimaryModel(NorteVexViewState primaryModel) {
        mPrimaryModel = primaryModel;
        // The lock matches the one that executeBindings uses to read and clear the flags. A bit
        // set after that snapshot stays for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setRecordViewModel(TeamMemberViewModel recordViewModel) {
        mSecondaryModel = recordViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The mask 0x5 means primary model or full rebind. For example, flags of 0x2 alone skip
        // this block and only rewrite the texts.
        if ((dirtyFlags & 0x5L) != 0) {
            infoClick.target = mPrimaryModel;
            selectClick.target = mPrimaryModel;
            // Without a primary model, both listeners are removed, so taps reach no listener at
            // all.
            getRoot().setOnClickListener(mPrimaryModel != null ? infoClick : null);
            colleaguesRequestIcon.setOnClickListener(mPrimaryModel != null ? selectClick : null);
        }
        TeamMemberViewModel model = mSecondaryModel;
        // The mask 0x6 means record model or full rebind. A null record model leaves the texts
        // that were shown before.
        if ((dirtyFlags & 0x6L) != 0 && model != null) {
            // First name, one space, then last name: first A and last B give "A B".
            checkInViewTitle.setText(model.getTeamMember().getFirstName() + " " + model.getTeamMember().getLastName());
            colleaguesDirectoryMember.setText(model.getTeamMember().getEmail());
            checkInViewCheckBox.setVisibility(model.getCheckVisibility());
            checkInViewCheckBox.setChecked(model.isHighlighted());
            colleaguesRequestIcon.setVisibility(model.getMemberVisibility());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because 0x4 alone already selects both blocks in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
