/*
 * Bundles every argument needed to show one tooltip so the display can run later as a Runnable,
 * and run hands them all to ToolTipVisualGuide.showToolTip. All fields are final and set by the
 * constructor, so running the same task twice repeats the identical call.
 */
package sdk.pendo.io.actions;

import android.view.View;

import sdk.pendo.io.tooltip.ToolTipCallback;

public final class ToolTipShowTask implements Runnable {
    public final String positionLabel;
    public final boolean dismissible;
    public final String buttonText;
    public final boolean showArrow;
    public final String guideId;
    public final String imageUrl;
    public final String linkUrl;
    public final String analyticsTag;
    public final String body;
    public final String extraData;
    public final ToolTipCallback callback;
    public final ToolTipVisualGuide toolTipGuide;
    /**
     * The target view is held strongly, so it stays reachable for as long as this task is
     * referenced.
     */
    public final View targetView;
    public final String stepId;
    public final String title;

    public ToolTipShowTask(ToolTipVisualGuide toolTipGuide, String guideId, View targetView, String stepId, String title, String body, boolean dismissible, String positionLabel, String buttonText, boolean showArrow, String imageUrl, String linkUrl, String analyticsTag, String extraData, ToolTipCallback callback) {
        this.toolTipGuide = toolTipGuide;
        this.guideId = guideId;
        this.targetView = targetView;
        this.stepId = stepId;
        this.title = title;
        this.body = body;
        this.dismissible = dismissible;
        this.positionLabel = positionLabel;
        this.buttonText = buttonText;
        this.showArrow = showArrow;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.analyticsTag = analyticsTag;
        this.extraData = extraData;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Arguments go out in the constructor's parameter order, which differs from the field
        // declaration order; when adding or reordering a parameter, keep the constructor and this
        // call aligned so no two String values swap places.
        ToolTipVisualGuide.showToolTip(this.toolTipGuide, this.guideId, this.targetView, this.stepId, this.title, this.body, this.dismissible, this.positionLabel, this.buttonText, this.showArrow, this.imageUrl, this.linkUrl, this.analyticsTag, this.extraData, this.callback);
    }
}
