/*
 * Delayed step of a scenery tap: reads the row at the history fragment's stored index, makes it
 * the selected scenery, adds it to history and shows its detail.
 */
package com.qualerel.pad.activity.scenery;

import com.qualerel.pad.entity.json.scenery.scenery.Scenery;

class SelectSceneryRunnable implements Runnable {

	final SceneryItemClickListener owner;

	SelectSceneryRunnable(SceneryItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		owner.owner.selectedScenery = owner.owner.sceneryList.get(owner.owner.historyIndex);
		owner.owner.addHistory(owner.owner.selectedScenery);
		owner.owner.showDetail(owner.owner.selectedScenery);
	}
}
