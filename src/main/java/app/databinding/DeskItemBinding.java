/*
 * Abstract binding for a team member row: a check-in checkbox and title, a directory entry, a
 * request icon with text, and a link icon with text. It carries a view state and a team member
 * model. The getters return the stored fields, but the setters are abstract, so a concrete
 * subclass decides how setting a model reaches the views. inflate() inflates cell_team_member and
 * casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.R;
import app.colleagues.NorteVexViewState;
import app.colleagues.TeamMemberViewModel;

public abstract class DeskItemBinding extends androidx.databinding.l_2 {

    public static final int viewType;
    public NorteVexViewState mPrimaryModel;
    public TeamMemberViewModel mSecondaryModel;
    public final CheckBox checkInViewCheckBox;
    public final TextView checkInViewTitle;
    public final TextView colleaguesDirectoryMember;
    public final ImageView colleaguesRequestIcon;
    public final TextView colleaguesRequestText;
    public final ImageView linkIcon;
    public final TextView linkText;

    static {
        // The value stays 0 and is assigned only here.
        viewType = 0;
    }

    public DeskItemBinding(Object bindingComponent, View root
        , CheckBox checkInViewCheckBox
        , TextView checkInViewTitle
        , TextView colleaguesDirectoryMember
        , ImageView colleaguesRequestIcon
        , TextView colleaguesRequestText
        , ImageView linkIcon
        , TextView linkText
    ) {
        super(root, 1, bindingComponent);
        this.checkInViewCheckBox = checkInViewCheckBox;
        this.checkInViewTitle = checkInViewTitle;
        this.colleaguesDirectoryMember = colleaguesDirectoryMember;
        this.colleaguesRequestIcon = colleaguesRequestIcon;
        this.colleaguesRequestText = colleaguesRequestText;
        this.linkIcon = linkIcon;
        this.linkText = linkText;
    }

    public NorteVexViewState getPrimaryModel() {
        return mPrimaryModel;
    }

    public abstract void setPrimaryModel(NorteVexViewState primaryModel);

    /**
     * Returns mSecondaryModel; the record and secondary names both refer to this one field.
     */
    public TeamMemberViewModel getRecordViewModel() {
        return mSecondaryModel;
    }

    /**
     * Subclasses must set mSecondaryModel here for getRecordViewModel() to return the new value.
     */
    public abstract void setRecordViewModel(TeamMemberViewModel recordViewModel);

    /** The team member row, cell_team_member (the mapper binds it as TeamMemberItemBinding). */
    public static DeskItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast throws if the inflated layout's binding does not extend this class. When
        // attachToRoot is true, the row is added to root.
        return (DeskItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_team_member, root, attachToRoot, null);
    }
}
