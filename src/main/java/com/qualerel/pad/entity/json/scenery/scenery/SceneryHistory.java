/*
 * Pairs a Scenery with a throughTime string; equality looks only at the scenery id.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SceneryHistory implements Serializable{
	
	public Scenery scenery;

	public String throughTime;
	
	@Override
	public boolean equals(Object o) {
		SceneryHistory other = (SceneryHistory) o;
		// Both sceneries and their ids must be non-null here.
		return scenery.sceneryId.equals(other.scenery.sceneryId);
	}
}
