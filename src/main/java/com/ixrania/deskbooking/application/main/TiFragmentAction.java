/*
 * FragmentAction that pairs a TiFragment with an int id; both are final and fixed at construction.
 */
package com.ixrania.deskbooking.application.main;

import net.grandcentrix.thirtyinch.TiFragment;

public final class TiFragmentAction implements FragmentAction {
	public final int id;
	public final TiFragment fragment;

	public TiFragmentAction(TiFragment tiFragment, int id) {
		this.id = id;
		this.fragment = tiFragment;
	}
}
