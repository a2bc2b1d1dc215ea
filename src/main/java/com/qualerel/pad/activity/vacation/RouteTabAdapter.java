/*
 * Supplies the tab views for the route tab grid, with one TextView per trip key. Each row is
 * restyled on every bind: it is orange with the selected background when its position equals
 * selectedIndex, and grey with the unselected background otherwise. setSelectedIndex stores the
 * new index and asks the list to redraw, so the highlight moves. Each bind also attaches a new
 * RouteTabClickListener that carries the row's current position and key.
 */
package com.qualerel.pad.activity.vacation;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.BaseListAdapter;

/**
 * 路线Tab信息的适配器
 * 
 */
class RouteTabAdapter extends
		BaseListAdapter<GetVacationDetailRes.VacationTripKeyObj> {
	final VacationRouteView routeView;

	/**
	 * 当前选中的行程路线索引
	 */
	private int selectedIndex = 0;

	/**
	 * routeView supplies the contexts and resources used for every tab.
	 */
	RouteTabAdapter(VacationRouteView routeView) {
		this.routeView = routeView;
	}

	/**
	 * 设置当前选中的索引值
	 */
	public void setSelectedIndex(int index) {
		// No range check is made here; an index outside the list leaves every tab unhighlighted.
		selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tabView;
		if (convertView == null) {
			// A recycled view is reused as a TextView, so anything that hands this adapter a
			// convertView must give it one that this method built.
			tabView = new TextView(routeView.activity);
		} else {
			tabView = (TextView) convertView;
		}
		GetVacationDetailRes.VacationTripKeyObj tabInfo = dataList
				.get(position);
		// The size is set in pixels because getDimension already returns pixels; the default sp
		// unit would scale it a second time.
		tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, routeView.appContext
				.getResources().getDimension(R.dimen.font_size_body));
		tabView.setTextColor((position == selectedIndex) ? routeView
				.getResources().getColor(R.color.navigation_orange)
				: routeView.getResources().getColor(R.color.text_dark_cc));
		tabView.setBackgroundResource((position == selectedIndex) ? R.drawable.btn_route_tab_selected
				: R.drawable.btn_route_tab_unselected);
		// Sets 8dp of padding above and below the text and none at the sides, and the gravity
		// centres the text in the cell.
		int padding = CommonUtil.dipToPixels(routeView.activity, 8f);
		tabView.setPadding(0, padding, 0, padding);
		tabView.setGravity(Gravity.CENTER);
		// The suffix 行程 means itinerary, so a routeName of "A" is shown as "A行程".
		tabView.setText(tabInfo.routeName + "行程");
		// A new listener is made on every bind, so a recycled view always reports the position and
		// key it is showing now.
		tabView.setOnClickListener(new RouteTabClickListener(this, position,
				tabInfo));
		return tabView;
	}
}
