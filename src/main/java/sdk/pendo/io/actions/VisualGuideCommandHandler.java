/*
 * Routes values from a subscription into one of four static VisualGuideBase callbacks, chosen by
 * the handlerType fixed at construction, with the guide passed as each call's first argument.
 */
package sdk.pendo.io.actions;

import org.json.JSONException;

import sdk.pendo.io.functions.Consumer;

public final class VisualGuideCommandHandler implements Consumer {
    public final int handlerType;
    public final VisualGuideBase guide;

    public VisualGuideCommandHandler(VisualGuideBase guide, int handlerType) {
        this.handlerType = handlerType;
        this.guide = guide;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        int type = this.handlerType;
        VisualGuideBase visualGuideBase = this.guide;
        // handlerType selects the guide callback and the expected value type
        switch (type) {
            // Types 0 and 1 expect a PendoCommand, while 2 and any other value expect a Boolean; a
            // value of the wrong type throws ClassCastException before any callback runs.
            case 0:
                VisualGuideBase.onCommand(visualGuideBase, (PendoCommand) obj);
                return;
            case 1:
                VisualGuideBase.onActionCommand(visualGuideBase, (PendoCommand) obj);
                return;
            case 2:
                VisualGuideBase.onStateChanged(visualGuideBase, (Boolean) obj);
                return;
            default:
                VisualGuideBase.onReadyChanged(visualGuideBase, (Boolean) obj);
                return;
        }
    }
}
