/*
 * Pairs one scenery id with its CombineTicketListObject entries; the list stays null until
 * something assigns it.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class CombineSceneryListObject implements Serializable{
	
	/**景区id**/
	public String sceneryId;
	/**景点的具体票列表**/
	public ArrayList<CombineTicketListObject> ticketList;

}
