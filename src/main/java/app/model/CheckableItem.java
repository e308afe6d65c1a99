/*
 * A named item whose checked state can be read and set.
 */
package app.model;

public interface CheckableItem {
    CharSequence getName();

    boolean isChecked();

    void setChecked(boolean checked);
}
