/*
 * Stores a FragmentFindColleague reference from its constructor; it defines no methods that use
 * it.
 */
package com.ixrania.deskbooking.application.main;

public final class FindColleagueListener {
	public final FragmentFindColleague fragment;

	public FindColleagueListener(FragmentFindColleague fragmentFindColleague) {
		this.fragment = fragmentFindColleague;
	}
}
