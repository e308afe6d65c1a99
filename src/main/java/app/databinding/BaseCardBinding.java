/*
 * Holds references to the search card's views so that screen code can show, hide and fill them; it
 * sets no view itself. The constructor takes the layout's views in a fixed positional order and
 * copies a chosen subset into named final fields, so each field's meaning rests on its argument's
 * position. The fields are assigned once, in the constructor, and never change.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.l_2;

/**
 * Base for the bottom search card in its scroll view. Fields are kept for the views that the floor
 * plan reads: the desk's header (title, subtitle, best-match and attribute marks), the booking
 * summary and note, the morning and afternoon slots, the status message, the book button and the
 * scroll root; the other views only fill the layout.
 */
public abstract class BaseCardBinding extends l_2 {
    public final TextView statusMessage;
    public final Button bookButton;
    public final NestedScrollView scrollView;
    public final ConstraintLayout amSlot;
    public final ConstraintLayout pmSlot;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView bestMatchIcon;
    public final TextView attributes;
    public final ImageView attributesIcon;
    public final TextView summary;
    public final View noteDivider;
    public final TextView noteAuthor;
    public final TextView noteText;
    public final View headerGroup;
    public final View detailsGroup;
    public final View slotsGroup;
    public final ImageView amTeamIcon;
    public final TextView amLabel;
    public final TextView amName;
    public final TextView amInvite;
    public final ImageView pmTeamIcon;
    public final TextView pmLabel;
    public final TextView pmName;
    public final TextView pmInvite;

    /**
     * Arguments are matched by position. Many of them share the TextView or ImageView type, so
     * reordering or inserting a parameter still compiles but points fields such as title or amName
     * at other views. Callers must pass the views in exactly this order.
     */
    public BaseCardBinding(Object component, View root, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            TextView statusMessage, Button bookButton, NestedScrollView scrollView, TextView firstText,
            ConstraintLayout amSlot, ConstraintLayout pmSlot, TextView secondText, CardView card, View divider,
            TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText,
            TextView eighthText, TextView ninthText, TextView tenthText, TextView eleventhText, TextView twelfthText,
            TextView thirteenthText, TextView fourteenthText, ImageView bestMatchIcon, View headerGroup,
            View detailsGroup, View slotsGroup) {
        super(root, 0, component);
        // The first five named fields take their arguments under the same names; from title on,
        // positional text and icon arguments are mapped to descriptive names.
        this.statusMessage = statusMessage;
        this.bookButton = bookButton;
        this.scrollView = scrollView;
        this.amSlot = amSlot;
        this.pmSlot = pmSlot;
        // The header and slot labels come from the later text arguments: title is the eleventh
        // text, subtitle the twelfth, amLabel the thirteenth and pmLabel the fourteenth. The slot
        // names and invites come from the first, seventh, tenth and eighth texts.
        this.title = eleventhText;
        this.subtitle = twelfthText;
        this.bestMatchIcon = bestMatchIcon;
        this.attributes = secondText;
        this.attributesIcon = thirdIcon;
        this.summary = thirdText;
        this.noteDivider = divider;
        this.noteAuthor = fifthText;
        this.noteText = sixthText;
        this.headerGroup = headerGroup;
        this.detailsGroup = detailsGroup;
        this.slotsGroup = slotsGroup;
        this.amTeamIcon = firstIcon;
        this.amLabel = thirteenthText;
        this.amName = firstText;
        this.amInvite = tenthText;
        this.pmTeamIcon = secondIcon;
        this.pmLabel = fourteenthText;
        this.pmName = seventhText;
        this.pmInvite = eighthText;
    }
}
