/*
 * RxJava Supplier whose get() builds a fresh PermissionDeniedException on every call, so no
 * exception instance is shared between calls.
 */
package com.ixrania.deskbooking.application.main;

import com.ixrania.condeco.domain.PermissionDeniedException;

import io.reactivex.rxjava3.functions.Supplier;

public final class PermissionDeniedSupplier implements Supplier<PermissionDeniedException> {

	public PermissionDeniedSupplier() {
	}

	@Override
	public PermissionDeniedException get() {
		return new PermissionDeniedException();
	}
}
