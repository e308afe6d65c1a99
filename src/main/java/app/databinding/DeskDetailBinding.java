/*
 * Declares the typed views of a detail layout and fills them in one constructor, leaving the
 * dirty-state logic to a subclass such as DeskDetailContentBinding, which supplies each view from
 * its bindings array. Every field is final and set once. The included progress button is held as a
 * ProgressButtonBinding child rather than a plain view, so a subclass can chain its own checks and
 * resets to it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.l_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeskDetailBinding extends l_2 {

    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final ImageView iconTertiary;
    public final View dividerFive;
    public final View dividerFour;
    public final View dividerOne;
    public final View dividerThree;
    public final View dividerTwo;
    public final FrameLayout footerFrame;
    public final RecyclerView footerList;
    public final FrameLayout headerFrame;
    public final TextView detailHeader;
    public final RecyclerView detailList;
    public final FrameLayout detailFrame;
    public final TextView detailTitle;
    public final RecyclerView secondaryList;
    public final TextView footerTextOne;
    public final TextView footerTextThree;
    public final TextView footerTextTwo;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final TextView statusText;
    public final TextView subtitleText;
    /**
     * A child binding rather than a view, so a subclass can poll and reset its dirty state
     * alongside its own.
     */
    public final ProgressButtonBinding progressButton;
    public final TextView titleText;

    /**
     * Parameters follow layout order, not field order, and statusTxt comes last. A subclass must
     * pass views in exactly this sequence, because swapping two views of the same type would still
     * compile but bind the wrong view to each field.
     */
    public DeskDetailBinding(Object obj, View root, FrameLayout headerFrame, TextView titleText, ImageView iconPrimary, ImageView iconSecondary, TextView subtitleText, ImageView iconTertiary, TextView labelOne, TextView labelTwo, TextView labelThree, ProgressButtonBinding progressBtn, TextView labelFour, FrameLayout detailFrame, TextView detailTitle, RecyclerView detailList, TextView detailHeader, RecyclerView secondaryList, TextView footerTextOne, TextView footerTextTwo, TextView footerTextThree, RecyclerView footerList, FrameLayout footerFrame, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive, TextView statusTxt) {
        super(root, 1, obj);
        this.headerFrame = headerFrame;
        this.titleText = titleText;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.subtitleText = subtitleText;
        this.iconTertiary = iconTertiary;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.progressButton = progressBtn;
        this.labelFour = labelFour;
        this.detailFrame = detailFrame;
        this.detailTitle = detailTitle;
        this.detailList = detailList;
        this.detailHeader = detailHeader;
        this.secondaryList = secondaryList;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
        this.footerTextThree = footerTextThree;
        this.footerList = footerList;
        this.footerFrame = footerFrame;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.statusText = statusTxt;
    }

    public static final int noId = 0;
}
