package com.mb.mayboon;

import com.mb.mayboon.control.SimpleCallback;

/**
 * Retry restarts the full drug load.
 */
class DrugInfoRefreshHandler implements SimpleCallback {
	final DrugInfo owner;

	DrugInfoRefreshHandler(DrugInfo owner) {
		this.owner = owner;
	}

	public void onDone() {
		// This reruns the whole load, so a success fills every section again.
		owner.loadData();
	}
}
