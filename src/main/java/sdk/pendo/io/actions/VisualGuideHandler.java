/*
 * Serves a VisualGuide as both consumer and predicate: accept sends a Signal (type 0) or a
 * Notifier notification (any other type) to the guide, and test passes a Long tick to
 * VisualGuide.filterTick.
 */
package sdk.pendo.io.actions;

import sdk.pendo.io.functions.Consumer;
import sdk.pendo.io.functions.Predicate;
import sdk.pendo.io.notifications.Notifier;
import sdk.pendo.io.signals.Signal;

public final class VisualGuideHandler implements Consumer, Predicate {
    public final int handlerType;
    public final VisualGuide guide;

    public VisualGuideHandler(VisualGuide guide, int handlerType) {
        this.handlerType = handlerType;
        this.guide = guide;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.handlerType;
        VisualGuide visualGuide = this.guide;
        switch (type) {
            case 0:
                VisualGuide.onSignal(visualGuide, (Signal) obj);
                return;
            default:
                VisualGuide.onNotification(visualGuide, (Notifier.Notification) obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // test ignores handlerType, so every instance filters ticks the same way.
        return VisualGuide.filterTick(this.guide, (Long) obj);
    }
}
