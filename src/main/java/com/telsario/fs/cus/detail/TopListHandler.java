/*
 * Receives the home tab's top-grid list and gives it to the HomeFragment's grid adapter.
 */
package com.telsario.fs.cus.detail;

import com.telsario.fs.cus.net.ListCallback;

import java.util.List;

/**
 * Shows a non-empty, error-free list in the top grid; any other result keeps the previous list.
 */
class TopListHandler implements ListCallback {
	final HomeFragment owner;

	TopListHandler(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onResult(List data, boolean hasError) {
		// Results that arrive while the activity is finishing, or that are empty or failed, are
		// dropped.
		if (owner.activity.isFinishing() || data == null || data.size() <= 0 || hasError) {
			return;
		}
		// The fragment keeps the same list object that the adapter is given.
		owner.topList = data;

		owner.gridTopAdapter.setData(owner.topList);
	}
}
