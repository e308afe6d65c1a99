/*
 * One class stands in for many small callbacks by implementing several functional and listener
 * interfaces, and the handlerType fixed at construction picks the static target. Its numbering is
 * shared across accept, test and one-argument apply, so a type value is meaningful only for the
 * method whose switch names it. Values a method does not name fall to that method's default
 * branch. The two- and three-argument apply, register, log and onFailure ignore handlerType.
 */
package sdk.pendo.io.actions.handlers;

import android.app.Activity;

import java.util.List;

import tasks.OnFailureListener;

import org.json.JSONObject;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.activities.PendoGuideVisualActivity;
import sdk.pendo.io.functions.BiFunction;
import sdk.pendo.io.functions.Consumer;
import sdk.pendo.io.functions.Function;
import sdk.pendo.io.functions.Predicate;
import sdk.pendo.io.functions.TriFunction;
import sdk.pendo.io.lifecycle.FailureReporter;
import sdk.pendo.io.network.interfaces.HttpLoggingInterceptor;
import sdk.pendo.io.processing.SignalProcessor;
import sdk.pendo.io.registry.KeyedRegistrar;
import sdk.pendo.io.registry.Listener;

public final class PendoCallbackAdapter implements Consumer, Predicate, HttpLoggingInterceptor.Logger, KeyedRegistrar, BiFunction, OnFailureListener, TriFunction, Function {
    public final int handlerType;

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        // Combines three Boolean inputs; a non-Boolean argument throws ClassCastException here.
        return sdk.pendo.io.callbacks.CallbackState.Conditions.combine((Boolean) obj, (Boolean) obj2, (Boolean) obj3);
    }

    @Override
    public final Object apply(Object obj) {
        // Example: type 16 sends a Signal to SignalProcessor.process, 17 maps a Throwable with
        // mapError, and any other value, such as 0, maps it with mapFallbackError.
        switch (this.handlerType) {
            case 16:
                return SignalProcessor.process((sdk.pendo.io.signals.Signal) obj);
            case 17:
                return sdk.pendo.io.callbacks.CallbackState.mapError((Throwable) obj);
            default:
                return sdk.pendo.io.callbacks.CallbackState.mapFallbackError((Throwable) obj);
        }
    }

    @Override
    public final void register(String str, Listener listener) {
        // Registers the listener under key str in ListenerRegistry; this instance keeps no state
        // of its own.
        sdk.pendo.io.network.interfaces.ListenerRegistry.add(str, listener);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return sdk.pendo.io.lifecycle.ActivityTracker.mapActivity((Activity) obj, (Boolean) obj2);
    }

    public PendoCallbackAdapter(int handlerType) {
        this.handlerType = handlerType;
    }

    @Override
    public final void accept(Object obj) {
        // Example: type 4 passes a String to MessageHandler.handle and 8 passes a List to
        // applyAttributes. Types such as 2 or 16, named by test and apply, reach the default
        // branch here, which casts the value to Throwable for SignalProcessor.onError.
        switch (this.handlerType) {
            case 0:
                PendoGlobalCommandHandler.handleCommand((PendoCommand) obj);
                return;
            case 1:
                PendoGlobalCommandHandler.reportCommand((PendoCommand) obj);
                return;
            case 4:
                sdk.pendo.io.messages.MessageHandler.handle((String) obj);
                return;
            case 8:
                sdk.pendo.io.filters.AttributeFilter.applyAttributes((List) obj);
                return;
            default:
                SignalProcessor.onError((Throwable) obj);
                return;
        }
    }

    @Override
    public final void log(String str) {
        HttpLoggingInterceptor.Logger.logDefault(str);
    }

    @Override
    public final void onFailure(Exception exc) {
        // Failures from the tasks listener go to FailureReporter whatever the handlerType.
        FailureReporter.report(exc);
    }

    @Override
    public final boolean test(Object obj) {
        // Nine explicit cases; any other type, for example 21, falls to Conditions.isComplete,
        // which also expects a Boolean.
        switch (this.handlerType) {
            case 2:
                return PendoGuideVisualActivity.filterVisibility((Boolean) obj);
            case 3:
                return sdk.pendo.io.state.StateFilter.accepts((Boolean) obj);
            case 5:
                return sdk.pendo.io.filters.AttributeFilter.isValidJson((JSONObject) obj);
            case 6:
                return sdk.pendo.io.filters.AttributeFilter.hasAttributes((List) obj);
            case 7:
                return sdk.pendo.io.filters.AttributeFilter.matchesNotification((sdk.pendo.io.notifications.Notifier.Notification) obj);
            case 9:
                return sdk.pendo.io.checks.ObjectFilter.accepts(obj);
            case 12:
                return sdk.pendo.io.lifecycle.ActivityTracker.filterState((Boolean) obj);
            case 19:
                return sdk.pendo.io.callbacks.CallbackState.Conditions.isActive((Boolean) obj);
            case 20:
                return sdk.pendo.io.callbacks.CallbackState.Conditions.isPending((Boolean) obj);
            default:
                return sdk.pendo.io.callbacks.CallbackState.Conditions.isComplete((Boolean) obj);
        }
    }
}
