/*
 * Final subclass of widget.BaseDragCallback that adds no members of its own.
 */
package app.yubikey.ui;

public final class DefaultDragCallback extends widget.BaseDragCallback {

}
