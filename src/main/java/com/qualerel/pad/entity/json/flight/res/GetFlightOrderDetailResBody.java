/*
 * Holds a flight order's detail reply: passengers, status track, the outbound order record, the
 * flight list and outbound flight, SMS text, mailing and order contact data, and payment info.
 * Only the passenger and status-track lists are preset empty; every other field starts null until
 * set.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.FinanceObject;
import com.qualerel.pad.entity.json.flight.obj.FlightObj;
import com.qualerel.pad.entity.json.flight.obj.MailObject;
import com.qualerel.pad.entity.json.flight.obj.OrderLinkObject;
import com.qualerel.pad.entity.json.flight.obj.OrderObj;
import com.qualerel.pad.entity.json.flight.obj.OrderStateTrackObject;
import com.qualerel.pad.entity.json.flight.obj.PassegerObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机票订单详情
 */
public class GetFlightOrderDetailResBody implements Serializable {

	/**
	 * Preset to an empty list so callers can iterate passengers even when none were sent, unless
	 * the field is reassigned.
	 */
	public ArrayList<PassegerObject> flightCnOrderPassengerList = new ArrayList<PassegerObject>();
	public ArrayList<OrderStateTrackObject> orderStateTrackList = new ArrayList<OrderStateTrackObject>();
	/**
	 * 去程机票订单信息
	 */
	public OrderObj flightCnOrder;
	/** 返程或去程机票信息集合长度为2为1为1 **/
	public ArrayList<FlightObj> flightList;
	/** 去程机票信息 **/
	public FlightObj flight;

	/** A-短信内容 **/
	public String sms;

	/** R-联系人信息 **/
	public MailObject mail;

	/** R-订单联系人信息 **/
	public OrderLinkObject orderLink;

	/** R-支付信息，提交审核成功后会返回 **/
	public FinanceObject finance;
	
	
}
