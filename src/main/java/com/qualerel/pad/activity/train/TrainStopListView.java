/*
 * Shows a train's stops for one date and loads them itself. The constructor inflates the layout,
 * attaches a TrainStopAdapter and sends the schedule request right away. TrainScheduleCallback
 * then fills items, sets the highlighted range and calls adjustListHeight when autoFit is set.
 * items, response, context, fromStation, toStation and autoFit are package-visible because the
 * callback and the adapter read or write them.
 */
package com.qualerel.pad.activity.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.entity.obj.Items;
import com.qualerel.pad.activity.train.entity.req.GetTrainScheduleByNoNewReq;
import com.qualerel.pad.activity.train.entity.res.GetTrainScheduleByNoNewRes;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.http.JsonRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class TrainStopListView extends RelativeLayout {
	public ListView listView;
	TrainStopAdapter adapter;
	Context context;
	private String trainNo;
	private BaseActivity activity;
	private GetTrainScheduleByNoNewReq request = new GetTrainScheduleByNoNewReq();
	GetTrainScheduleByNoNewRes response = new GetTrainScheduleByNoNewRes();
	List<Items> items = new ArrayList<Items>();
	private String queryDate;
	String fromStation;
	String toStation;
	boolean autoFit;


	public TrainStopListView(BaseActivity context, String fromStation, String toStation, String trainNo,
			String queryDate, boolean autoFit) {
		super(context);
		this.activity = context;
		// The application context is used for inflation and resources, and the activity is kept
		// only to send the request with its loading dialog.
		this.context = activity.getApplicationContext();
		this.fromStation = fromStation;
		this.toStation = toStation;
		this.trainNo = trainNo;
		this.queryDate = queryDate;
		this.autoFit = autoFit;
		initView();
		getTrainStop();
	}

	private void initView() {
		View convertView = LayoutInflater.from(context).inflate(R.layout.train_stop_list, this);
		listView = (ListView) convertView.findViewById(R.id.stop_list);
		// listView was inflated just above, so it has no adapter yet and this always creates the
		// adapter field.
		if (listView.getAdapter() == null) {
			adapter = new TrainStopAdapter(this);
			listView.setAdapter(adapter);
		}
	}

	private void getTrainStop() {
		TrainApiAction action = TrainApiAction.GET_TRAIN_SCHEDULE_BY_NO_NEW;
		TrainServiceRequest serviceRequest = new TrainServiceRequest(action);
		request.trainNo = this.trainNo;
		request.queryDate = this.queryDate;
		JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(context, serviceRequest,
				request);
		activity.sendRequestWithDialog(jsonRequestBuilder, new LoadingOptionsBuilder().setCancelable(true)
				.setLoadingMessage(R.string.search_train_stop).build(), new TrainScheduleCallback(this));
	}

	public void adjustListHeight() {
		if (listView == null || adapter == null) {
			return;
		}
		int totalHeight = 0;
		int size = items.size();
		// Each row is built through the adapter and measured with no size limit. Divider heights
		// between rows are then added. For example, 5 rows of 40 px with 1 px dividers give 200 +
		// 4 = 204, and with no stops the height becomes minus one divider height.
		for (int i = 0; i < size; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		// This cast requires the ListView's parent in train_stop_list to be a LinearLayout, or it
		// throws ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight()
				* (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
