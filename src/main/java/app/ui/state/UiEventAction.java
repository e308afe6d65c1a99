/*
 * Abstract UiEvent subclass declaring no members; subclasses inherit UiEvent unchanged.
 */
package app.ui.state;


public abstract class UiEventAction extends UiEvent {
}
