package app.ui.state;

import event.UiEvent;

/**
 * Abstract and empty: subclasses get UiEvent behaviour unchanged.
 */
public abstract class UiEventAction extends UiEvent {
}
