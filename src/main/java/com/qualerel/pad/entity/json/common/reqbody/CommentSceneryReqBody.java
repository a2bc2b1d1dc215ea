/*
 * Holds fifteen public string fields and no logic; the fields named as points are strings too, so
 * callers convert any number to text before assigning it.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class CommentSceneryReqBody {

	public String refId;
	
	public String orderId;
	
	public String creatorId;
	
	public String togetherTraveler;
	
	public String trafficTool;
	
	public String travelSentiment;
	
	public String destinationTitle;
	
	public String commentContent;
	
	public String fSEContent;
	
	public String resultPoint;
	
	public String servicePoint;
	
	public String discountPoint;
	
	public String convenientPoint;
	
	public String trafficContent;
	
	public String serviceComment;
	
	
}
