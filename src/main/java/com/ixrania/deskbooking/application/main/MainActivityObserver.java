/*
 * Wraps a MainActivity reference given at construction; nothing here reads it.
 */
package com.ixrania.deskbooking.application.main;

public final class MainActivityObserver {
	public final MainActivity activity;

	public MainActivityObserver(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
