/*
 * Marker interface with no members; TiFragmentAction implements it.
 */
package com.ixrania.deskbooking.application.main;

public interface FragmentAction {
}
