/*
 * Table from TeamInvitationStatus position to case number: slot 2 gives 1, slot 0 gives 2 and slot
 * 1 gives 3. Any constants beyond these give 0.
 */
package com.ixrania.deskbooking.application.main;

import com.ixrania.condeco.domain.model.TeamInvitationStatus;

public abstract class TeamInvitationStatusSwitchMap {
	public static final int[] $SwitchMap$com$ixrania$condeco$domain$model$TeamInvitationStatus;

	static {
		int[] iArr = new int[TeamInvitationStatus.values().length];
		// Each store is guarded separately, so a NoSuchFieldError leaves only that slot at 0.
		try {
			iArr[2] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr[0] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr[1] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$ixrania$condeco$domain$model$TeamInvitationStatus = iArr;
	}
}
