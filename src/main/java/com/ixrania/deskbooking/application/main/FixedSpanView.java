/*
 * Span provider that reports the same spanCount, fixed at construction, for both the vertical and
 * the horizontal span. The Context is passed through to BaseSpanProvider.
 */
package com.ixrania.deskbooking.application.main;

import android.content.Context;

import mapping.BaseSpanProvider;

public final class FixedSpanView extends BaseSpanProvider {

	public final int spanCount;

	public FixedSpanView(int spanCount, Context context) {
		super(context);
		this.spanCount = spanCount;
	}

	@Override
	public int getVerticalSpan() {
		return this.spanCount;
	}

	@Override
	public int getHorizontalSpan() {
		return this.spanCount;
	}
}
