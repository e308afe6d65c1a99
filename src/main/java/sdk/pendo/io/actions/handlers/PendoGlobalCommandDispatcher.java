/*
 * Forwards each PendoCommand it receives to one of three static PendoGlobalCommandHandler methods,
 * passing the handler captured at construction as the first argument. Type 0 selects
 * processCommand, 1 selects executeCommand, and any other value selects forwardCommand.
 */
package sdk.pendo.io.actions.handlers;

import org.json.JSONException;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.functions.Consumer;

public final class PendoGlobalCommandDispatcher implements Consumer {
    public final int handlerType;
    public final PendoGlobalCommandHandler handler;

    public PendoGlobalCommandDispatcher(PendoGlobalCommandHandler pendoGlobalCommandHandler, int handlerType) {
        this.handlerType = handlerType;
        this.handler = pendoGlobalCommandHandler;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        int type = this.handlerType;
        PendoGlobalCommandHandler pendoGlobalCommandHandler = this.handler;
        // The cast comes before the switch, so a non-PendoCommand value throws ClassCastException
        // whatever the type; null passes the cast and is forwarded.
        PendoCommand pendoCommand = (PendoCommand) obj;
        // handlerType selects which handler callback receives the command
        switch (type) {
            case 0:
                PendoGlobalCommandHandler.processCommand(pendoGlobalCommandHandler, pendoCommand);
                return;
            case 1:
                PendoGlobalCommandHandler.executeCommand(pendoGlobalCommandHandler, pendoCommand);
                return;
            default:
                PendoGlobalCommandHandler.forwardCommand(pendoGlobalCommandHandler, pendoCommand);
                return;
        }
    }
}
