package app.ui.state;

/**
 * Empty interface with no supertype; it serves only as a type tag.
 */
public interface ScreenMarker {}
