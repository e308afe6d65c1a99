/*
 * Captures the arguments of a guide-status subscription so that, when a GuideStatus arrives
 * through accept, it is passed with them to GuidesManager.onGuideStatus. The fields are final and
 * set once in the constructor, so every status delivered to one instance is handled with the same
 * guide, position and references.
 */
package sdk.pendo.io.actions;

import java.lang.ref.WeakReference;

import sdk.pendo.io.functions.Consumer;
import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.models.GuideStatus;

public final class GuideStatusConsumer implements Consumer {
    public final String guideId;
    public final GuideModel guide;
    public final ActivationManager.ActivationEvents activationEvents;
    /**
     * Kept as a WeakReference, so its referent may already be cleared when accept runs; the
     * reference is passed on as is, not dereferenced here.
     */
    public final WeakReference guideManagerRef;
    public final boolean enabled;
    public final int position;
    public final WeakReference contextRef;

    public GuideStatusConsumer(GuideModel guide, ActivationManager.ActivationEvents activationEvents, WeakReference guideManagerRef, boolean enabled, String guideId, int position, WeakReference contextRef) {
        this.guideId = guideId;
        this.guide = guide;
        this.activationEvents = activationEvents;
        this.guideManagerRef = guideManagerRef;
        this.enabled = enabled;
        this.position = position;
        this.contextRef = contextRef;
    }

    @Override
    public final void accept(Object obj) {
        GuideStatus guideStatus = (GuideStatus) obj;
        GuidesManager.onGuideStatus(this.guideId, this.guide, this.activationEvents, this.guideManagerRef, this.enabled, this.position, this.contextRef, guideStatus);
    }
}
