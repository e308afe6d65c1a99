/*
 * Multi-type list adapter that adds nothing to BaseMultiTypeAdapter. It passes along the map from
 * view type to holder factory and the cell items.
 */
package com.ixrania.deskbooking.application.main;

import android.util.SparseArray;

import java.util.ArrayList;

import app.cells.base.BaseMultiTypeAdapter;
import app.cells.base.CellItem;
import app.cells.base.ViewHolderFactory;

public final class ViewTypeAdapter extends BaseMultiTypeAdapter {
	public ViewTypeAdapter(SparseArray<ViewHolderFactory> sparseArray, ArrayList<CellItem> arrayList) {
		super(sparseArray, arrayList);
	}
}
