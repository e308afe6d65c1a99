/*
 * Holds fifteen panel views as final fields assigned once in the constructor: a root
 * ConstraintLayout, four ImageViews, six TextViews and four plain Views. The binding component and
 * root go on to ViewDataBinding with a 0 argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PanelBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final TextView primaryText;
    public final ImageView badgeIcon;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final ImageView accentIcon;
    public final TextView captionText;
    public final TextView footnoteText;
    public final TextView metaText;
    public final View viewCountry;
    public final View viewFloor;
    public final View viewGroup;
    public final View viewLocation;

    /**
     * Parameter order matches field declaration order, so a subclass must pass the views in
     * exactly this sequence. The views are stored as given, without null checks.
     */
    public PanelBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout
        , ImageView leadingIcon, ImageView trailingIcon
        , TextView primaryText, ImageView badgeIcon
        , TextView secondaryText, TextView tertiaryText
        , ImageView accentIcon, TextView captionText
        , TextView footnoteText, TextView metaText
        , View viewCountry, View viewFloor, View viewGroup
        , View viewLocation) {
        super(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.primaryText = primaryText;
        this.badgeIcon = badgeIcon;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.accentIcon = accentIcon;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
        this.metaText = metaText;
        this.viewCountry = viewCountry;
        this.viewFloor = viewFloor;
        this.viewGroup = viewGroup;
        this.viewLocation = viewLocation;
    }
}
