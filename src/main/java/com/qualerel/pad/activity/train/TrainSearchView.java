/*
 * Train search form shown inside the main screen. It holds start and end station labels, a date
 * with its weekday, a train-type checkbox and a newest-first list of past routes. The constructor
 * loads history from TrainHistoryDbHelper, inflates and binds the layout, sets the date to
 * tomorrow and requests home-index settings from the server. onClick routes taps to the station
 * pickers (their results come back through setCityText), a calendar popup, an animated swap or a
 * search. A search opens TrainListActivity and then records the route, refreshing the shared
 * newest-first copy in historyCities.
 */
package com.qualerel.pad.activity.train;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.util.DateFormatOptions;
import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.activity.train.database.TrainHistoryDbHelper;
import com.qualerel.pad.activity.train.entity.obj.TrainDesObj;
import com.qualerel.pad.activity.train.helper.TrainDateUtil;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.entity.json.common.calendarobj.EmptyObject;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.cityselect.CitySelectTrainActivity;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class TrainSearchView extends RelativeLayout implements
		android.view.View.OnClickListener {
	private SimulateListView historyListView;
	private Intent intent;
	/**
	 * Package-visible so the history, swap and type listeners can read and change these labels
	 * directly.
	 */
	TextView startCityText;
	TextView endCityText;
	private TextView dateText;
	private TextView weekText;
	private RelativeLayout departureLayout;
	private RelativeLayout arrivalLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout searchLayout;
	/**
	 * Newest-first copy of the stored history, shared with HistoryAdapter and the history
	 * listeners; in this code it is only ever replaced as a whole, through getHistoryCity.
	 */
	ArrayList<TrainDesObj> historyCities = new ArrayList<TrainDesObj>();
	BaseActivity activity;
	/**
	 * Application context, used for inflation, the database and toasts; activity is kept
	 * separately for starting screens and showing popups.
	 */
	Context context;
	private CheckBox trainTypeCheckBox;
	TextView startCityAnimText;
	TextView endCityAnimText;
	HistoryAdapter historyAdapter;
	/**
	 * CityExchangeAnimListener also makes this unclickable while a swap is running.
	 */
	ImageView swapButton;
	/**
	 * Day to search for; it starts as tomorrow and is replaced by DatePickedListener.
	 */
	Calendar selectedDate;
	/**
	 * "GD,D" when the checkbox is ticked, otherwise empty; startSearch passes it as the type
	 * extra.
	 */
	String trainTypeFilter;
	/**
	 * The calendar popup is shown relative to this title view.
	 */
	private View anchorView;

	public TrainSearchView(TongchengMainUIActivity context) {
		super(context);
		activity = context;
		this.context = activity.getApplicationContext();
		// Must run before setupView, because bindViews fills the station labels from the first
		// history entry.
		historyCities = getHistoryCity();
		setupView();
		// Sent without a dialog; the reply arrives later in TrainHomeIndexCallback.
		getTrainHomeIndex();
	}

	private void bindViews(View view) {
		trainTypeCheckBox = (CheckBox) view
				.findViewById(R.id.checkbox_only_g_d);
		trainTypeCheckBox
				.setOnCheckedChangeListener(new TrainTypeCheckListener(this));
		// Reads the initial check state once; later changes reach trainTypeFilter through
		// TrainTypeCheckListener.
		trainTypeFilter = trainTypeCheckBox.isChecked() ? "GD,D" : "";
		anchorView = view.findViewById(R.id.app_title);
		startCityAnimText = (TextView) view.findViewById(R.id.start_city_anim);
		endCityAnimText = (TextView) view.findViewById(R.id.end_city_anim);
		weekText = (TextView) view.findViewById(R.id.week);
		dateText = (TextView) view.findViewById(R.id.from_date);
		swapButton = (ImageView) view.findViewById(R.id.city_change);
		swapButton.setOnClickListener(this);
		departureLayout = (RelativeLayout) view.findViewById(R.id.from_layout);
		departureLayout.setOnClickListener(this);
		arrivalLayout = (RelativeLayout) view.findViewById(R.id.end_layout);
		arrivalLayout.setOnClickListener(this);
		dateLayout = (RelativeLayout) view.findViewById(R.id.from_date_layout);
		dateLayout.setOnClickListener(this);
		searchLayout = (RelativeLayout) view.findViewById(R.id.flight_search_btn_layout);
		searchLayout.setOnClickListener(this);
		startCityText = (TextView) view.findViewById(R.id.from_city);
		endCityText = (TextView) view.findViewById(R.id.to_city);
		// Prefills the form with the newest route; with no history the labels keep their layout
		// text.
		if (historyCities != null && !historyCities.isEmpty()) {
			endCityText.setText(historyCities.get(0).endCity);
			startCityText.setText(historyCities.get(0).startCity);
		}
		historyListView = (SimulateListView) view
				.findViewById(R.id.history_list);
		// An adapter is created only if the list has none yet, so an existing adapter is not
		// replaced.
		if (historyListView.getAdapter() == null) {
			historyAdapter = new HistoryAdapter(this);
			historyListView.setAdapter(historyAdapter);
		}
		historyListView
				.setOnItemClickListener(new HistoryItemClickListener(this));
		historyListView
				.setOnItemLongClickListener(new HistoryItemLongClickListener(
						this));
	}

	/**
	 * Loads the stored list and lets addHistoryEntry append or move the route and save it. It then
	 * reloads the newest-first copy. It does not notify the adapter; refreshHistory does that.
	 */
	private void saveHistory(String start, String end) {
		TrainDesObj d = new TrainDesObj();
		d.startCity = start;
		d.endCity = end;
		TrainHistoryDbHelper db = new TrainHistoryDbHelper(context);
		ArrayList<TrainDesObj> sp = db.loadHistory();
		db.close();
		addHistoryEntry(d, sp);
		historyCities = getHistoryCity();
	}

	/**
	 * The stored list is oldest first, so the new or repeated route goes to the end, which
	 * getHistoryCity shows first. For example, stored [A-B, C-D] plus A-B becomes [C-D, A-B] and
	 * the method returns true.
	 */
	private boolean addHistoryEntry(TrainDesObj d, ArrayList<TrainDesObj> sp) {
		boolean repeated = false;
		TrainHistoryDbHelper db = new TrainHistoryDbHelper(context);
		// An empty list, or one with more than five entries, skips the duplicate scan and the
		// route is simply appended.
		if (sp == null || sp.isEmpty() || sp.size() > 5) {
			sp.add(d);
			db.saveHistory(sp);
			db.close();
			return false;
		}
		for (int i = 0; i < sp.size(); i++) {
			TrainDesObj s = sp.get(i);
			// A match needs both stations to be equal, so A-B and B-A count as separate routes.
			if (d.startCity.equals(s.startCity) && d.endCity.equals(s.endCity)) {
				repeated = true;
				// Removing and then appending moves the route to the newest slot; the break is
				// needed because the list has just changed size.
				sp.remove(i);
				sp.add(d);
				db.saveHistory(sp);
				db.close();
				break;
			}
		}
		if (!repeated) {
			sp.add(d);
			db.saveHistory(sp);
			db.close();
		}
		return repeated;
	}

	/**
	 * Request code 10221 gets the departure title and any other code the arrival title;
	 * setCityText uses the same split.
	 */
	private void startCitySelect(int reqCode, String cityName) {
		intent = new Intent(activity, CitySelectTrainActivity.class);
		if (reqCode == 10221) {
			intent.putExtra("title", "选择出发站点");
		} else {
			intent.putExtra("title", "选择到达站点");
		}
		// The current label text is passed to the picker as cityName.
		intent.putExtra("cityName", cityName);
		activity.startActivityForResult(intent, reqCode);
	}

	private void setupView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.flight_train_search, this);
		bindViews(view);
		// The default search day is tomorrow; Calendar.add rolls over month and year ends.
		selectedDate = Calendar.getInstance();
        selectedDate.add(Calendar.DATE, 1);
		setDateView(selectedDate);
	}

	private void startSearch() {
		String startStation = startCityText.getText().toString();
		String endStation = endCityText.getText().toString();
		String date = DateUtils.formatDate(selectedDate.getTime());
		intent = new Intent(activity, TrainListActivity.class);
		intent.putExtra("start", startStation);
		intent.putExtra("end", endStation);
		intent.putExtra("date", date);
		intent.putExtra("type", trainTypeFilter);
		activity.startActivity(intent);
		// History is saved after the list screen is launched, using the labels' current text.
		saveHistory(startCityText.getText().toString(), endCityText.getText()
				.toString());
	}

	private void swapCities() {
		ObjectAnimator an = ObjectAnimator.ofFloat(swapButton, "rotation",
				new float[] { 0, 180 }).setDuration(500);
		// Gap in pixels between the left edges of the two station blocks; each overlay travels
		// this far, one in each direction.
		int b = arrivalLayout.getLeft() - departureLayout.getLeft();
		// The listener swaps the label texts when the rotation ends.
		an.addListener(new CityExchangeAnimListener(this, b));
		an.start();
	}

	private void showDatePicker() {
        DropDownPopup pw = new DropDownPopup(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.calendar_new, null);
        CalendarPickerView calendar = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        // Makes the calendar square, sized to 70% of the screen height.
        calendar.setLayoutParams(getScreenInfo());
        // TrainCalendarView receives the current date, the popup and the calendar view; the chosen
        // day comes back through DatePickedListener.
        new TrainCalendarView(activity, DateUtils.formatDate(selectedDate.getTime()), pw, calendar).setCallback(new DatePickedListener(this));
        pw.setContentView(view);
        pw.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

	/**
	 * Each call opens its own helper and closes it after copying. The returned list is a new
	 * object, so replacing historyCities does not touch the loaded one.
	 */
	final ArrayList<TrainDesObj> getHistoryCity() {
		TrainHistoryDbHelper db = new TrainHistoryDbHelper(context);
		ArrayList<TrainDesObj> origin = db.loadHistory();
		ArrayList<TrainDesObj> copy = new ArrayList<TrainDesObj>();
		// Reverse the stored order so the latest search comes first
		for (int i = origin.size() - 1; i >= 0; i--) {
			copy.add(origin.get(i));
		}
		db.close();
		return copy;
	}

	private LinearLayout.LayoutParams getScreenInfo() {
		DisplayMetrics info = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(info);
		// Multiplying before dividing keeps integer precision; for example, a screen 1200 pixels
		// tall gives 840 × 840.
		return new LinearLayout.LayoutParams(info.heightPixels * 7 / 10,
				info.heightPixels * 7 / 10);
	}

	private void getTrainHomeIndex() {
		TrainApiAction action = TrainApiAction.GET_TRAIN_HOME_INDEX;
		JsonRequestBuilder b = new JsonRequestBuilder(context,
				new TrainServiceRequest(action), new EmptyObject());
		activity.sendRequestWithNoDialog(b, new TrainHomeIndexCallback(this));
	}

	/**
	 * Writes the dashed date into dateText and the weekday from TrainDateUtil into weekText.
	 */
	final void setDateView(Calendar date) {
		DateFormatOptions options = new DateFormatOptions(null, "-", " ", null,
				null, null);
		String raw = DateUtils.formatDate(date.getTime(), options);
		String dow = TrainDateUtil.formatDate(date.getTime(), true);
		dateText.setText(raw);
		weekText.setText(dow);
	}

	/**
	 * Redraws from whatever historyCities currently holds, so it should follow the reload in
	 * saveHistory; the null check covers a list whose adapter was not created here.
	 */
	public void refreshHistory() {
		if (historyAdapter != null) {
			historyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Code 10221 sets the departure label and any other code the arrival label.
	 */
	public void setCityText(int reqCode, String cityName) {
		if (reqCode == 10221) {
			startCityText.setText(cityName);
		} else {
			endCityText.setText(cityName);
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Every branch first calls CommonUtil.trackEvent with its own key, then acts.
		switch (v.getId()) {
		case R.id.city_change:
			CommonUtil.trackEvent(
					activity.getApplicationContext(), "g_1001", "huhuanzd");
			swapCities();
			break;
		case R.id.from_layout:
			CommonUtil.trackEvent(
					activity.getApplicationContext(), "g_1001", "chufazd");
			startCitySelect(10221, startCityText.getText().toString());
			break;
		case R.id.end_layout:
			CommonUtil.trackEvent(
					activity.getApplicationContext(), "g_1001", "daodazd");
			startCitySelect(10222, endCityText.getText().toString());
			break;
		case R.id.from_date_layout:
			CommonUtil.trackEvent(
					activity.getApplicationContext(), "g_1001", "chufarq");
			showDatePicker();
			break;
		case R.id.flight_search_btn_layout:
			CommonUtil.trackEvent(
					activity.getApplicationContext(), "g_1001", "chaxun");
			// Identical station names stop the search with a toast. The check compares exact text,
			// so a difference only in spacing still lets the search go through.
			if (startCityText.getText().toString()
					.equals(endCityText.getText().toString())) {
				ToastUtil.showToast("你的出发站点与到达站点相同，请重新选择", context);

			} else {
				startSearch();
			}
			break;
		}
	}
}
