/*
 * Keeps a FragmentFindColleague reference set once in the constructor and has no behavior of its
 * own.
 */
package com.ixrania.deskbooking.application.main;

public final class FindColleagueHolder {
	public final FragmentFindColleague fragment;

	public FindColleagueHolder(FragmentFindColleague fragmentFindColleague) {
		this.fragment = fragmentFindColleague;
	}
}
