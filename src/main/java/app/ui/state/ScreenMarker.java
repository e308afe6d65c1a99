package app.ui.state;

/**
 * A state that a presenter keeps on its stack (a ViewState); it serves only as a type tag.
 */
public interface ScreenMarker extends ViewState {}
