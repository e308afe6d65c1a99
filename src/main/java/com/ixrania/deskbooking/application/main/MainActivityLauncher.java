/*
 * Holds a MainActivity reference set once in the constructor, with no other behavior.
 */
package com.ixrania.deskbooking.application.main;

public final class MainActivityLauncher {
	public final MainActivity activity;

	public MainActivityLauncher(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
