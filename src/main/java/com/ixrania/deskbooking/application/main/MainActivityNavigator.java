/*
 * Stores a MainActivity reference from its constructor and declares no methods.
 */
package com.ixrania.deskbooking.application.main;

public final class MainActivityNavigator {
	public final MainActivity activity;

	public MainActivityNavigator(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
