/*
 * Request body for submitting a free-travel order. It carries member and session ids, the chosen
 * line and price, buyer counts and contact details. It also holds lists of passengers, insurance
 * and resources, plus marketing and flash-sale status fields. Only insuranceList starts as an
 * empty list; passengerList and resourceList stay null until they are set.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

import com.qualerel.pad.entity.json.travel.obj.PassengerObject;
import com.qualerel.pad.entity.json.travel.obj.ResourceObject;
import com.qualerel.pad.entity.json.travel.obj.TravelInsuranceDetailObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SelfTripSubmitOrderReqBody implements Serializable{

	/**memberId(必要)*/
	public String memberId;
	/**sessionId(必要)*/
	public String sessionId;
	/**lineId(必要) */
	public String lineId;
	/**priceId（必要）*/
	public String priceId;
	/**buyNum(非必要)*/
	public String buyNum;
	/**adults(非必要)*/
	public String adults;
	/**children
	 * (非必要)*/
	public String children;
	/**passengerList(非必要)*/
	public ArrayList<PassengerObject> passengerList;
	/**insuranceList(非必要)*/
	public ArrayList<TravelInsuranceDetailObject> insuranceList = new ArrayList<TravelInsuranceDetailObject>();
	/**resourceList(非必要)*/
	public ArrayList<ResourceObject> resourceList;
	/**linkMobile(非必要)*/
	public String linkMobile;
	/**linkName(必要)*/
	public String linkName;
	/**linkSex(非必要)
	 * */
	public String linkSex;
	/**marketingRelatedId(插件)**/
	public String marketingRelatedId;
	/**marketingTemplateId(插件)**/
	public String marketingTemplateId;
	/**stateCode 秒杀活动单车对应场次售卖状态码**/
	public String stateCode;
}
