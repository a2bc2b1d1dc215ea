/*
 * Handles the pre-booking check for the seat picked on the train detail screen. Every returned
 * seat is copied into a ticket list. The code then looks for the picked seat type where both the
 * seat and the train are bookable. If one is found, train, seat and tip data are packed into a
 * bundle and the order form opens. Otherwise, and when seat data or the picked type is missing,
 * the schedule reloads. activity.ticketState must be set before the request, as both booking
 * listeners do.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.obj.TicketState;
import com.qualerel.pad.activity.train.entity.obj.TrainSeatInfo;
import com.qualerel.pad.activity.train.entity.obj.TrainWriteOrderBundle;
import com.qualerel.pad.activity.train.entity.res.PreBookCheckRes;
import com.qualerel.pad.activity.train.helper.TrainFlagUtil;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

class PreBookCheckCallback extends WebServiceCallbackAdapter {

	final TrainDetailActivity activity;

	PreBookCheckCallback(TrainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse json, RequestInfo info) {
		ResponseContent<PreBookCheckRes> response = json
				.getResponseContent(PreBookCheckRes.class);
		PreBookCheckRes body = response.getBody();

		// The picked seat type is needed to find a match; without it, or without seat data, the
		// schedule reloads.
		if (body.seatInfo != null && activity.ticketState != null && !TextUtils.isEmpty(activity.ticketState.seatType)) {
			ArrayList<TicketState> ticketList = new ArrayList<TicketState>();
			TrainSeatInfo trainSeatInfo = null;
			// All seats go into ticketList for the order form, matched or not. If several entries
			// match, the last one wins.
			for (TrainSeatInfo seatInfo : body.seatInfo) {
				TicketState state = new TicketState();
				state.seatCn = seatInfo.seatName;
				state.seatNum = seatInfo.seatCount;
				state.seatPrice = seatInfo.seatPrice;
				state.seatState = seatInfo.seatBook;
				state.seatType = seatInfo.seatType;

				ticketList.add(state);
				//在座位等于用户选择的且该座位可预订且车次可预订的情况下才进入预订流程
				if (activity.ticketState != null && !TextUtils.isEmpty(activity.ticketState.seatType)
						&& activity.ticketState.seatType.equals(seatInfo.seatType)
						&& TrainFlagUtil.isFlagSet(seatInfo.seatBook)
						&& TrainFlagUtil.isFlagSet(body.canBook)) {
					trainSeatInfo = seatInfo;
				}
			}

			if (trainSeatInfo != null) {
				// A separate TicketState with the same values becomes the selected ticket, apart
				// from the copy in ticketList.
				TicketState state = new TicketState();
				state.seatCn = trainSeatInfo.seatName;
				state.seatNum = trainSeatInfo.seatCount;
				state.seatPrice = trainSeatInfo.seatPrice;
				state.seatState = trainSeatInfo.seatBook;
				state.seatType = trainSeatInfo.seatType;

				TrainWriteOrderBundle bundle = new TrainWriteOrderBundle();
				bundle.trainNo = body.no;
				bundle.startStation = body.fromPlace;
				bundle.endStation = body.toPlace;
				bundle.startTime = body.fromTime;
				bundle.endTime = body.toTime;
				// Departure joins queryDate and fromTime with a space. endDate is then derived
				// from that string and useTime through addMinutes.
				bundle.fromTime = body.queryDate + " " + body.fromTime;
				// The travel duration comes from the first train of the loaded schedule.
				bundle.useTime = String
						.valueOf(activity.scheduleRes.trains.get(0).usedTime);
				bundle.startDate = body.queryDate;
				bundle.endDate = TrainDetailActivity.addMinutes(activity, bundle.fromTime,
						bundle.useTime);
				bundle.postFee = body.postFee;
				bundle.queryKey = activity.scheduleRes.tQueryKey;
				if (activity.scheduleRes != null && activity.scheduleRes.trains != null && activity.scheduleRes.trains.size() > 0) {
				    bundle.trainType = activity.scheduleRes.trains.get(0).sort;
				}
				bundle.serverTime = body.serverTime;
				bundle.nightTips = body.nightTips;
				bundle.bookTips = body.bookTips;
				bundle.childBookTips = body.childBookTips;
				bundle.selectedTicket = state;
				bundle.ticketList = ticketList;
				bundle.hardsleeperTips = body.hardsleeperTips;
				bundle.softsleeperTips = body.softsleeperTips;
				bundle.nightSecondSeatTips = body.nightSecondSeatTips;
				bundle.ticketLimits = body.ticketLimits;

				Intent intent = new Intent(activity,
						TrainOrderWriteActivity.class);
				Bundle bd = new Bundle();
				// The bundle is stored under key "bundle" inside a Bundle that is itself the extra
				// "data", so the order screen must read both keys.
				bd.putSerializable("bundle", bundle);
				intent.putExtra("data", bd);
				activity.startActivity(intent);
			} else {
				// Without a bookable match the schedule reloads with argument 0, the same call the
				// retry listener makes.
				TrainDetailActivity.reloadSchedule(activity, 0);
			}
		} else {
			TrainDetailActivity.reloadSchedule(activity, 0);
		}
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo info) {
		// The header text is shown as a toast after the base handling runs.
		super.onHeader(header, info);
		ToastUtil.showToast(header.getRspDesc(), activity.mContext);
	}
}
