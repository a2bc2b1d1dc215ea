/*
 * Adapter for the day-by-day itinerary list, where each row shows a day number, a title, sections
 * built in code, and a description that can be expanded. For each row, bindTripInfo merges every
 * entry in the day's routeList into one list each of scenic spots, shopping stops, meals and
 * lodgings, and joins their detail texts. The section container is then cleared and refilled in a
 * fixed order: scenic, shopping, meal, hotel. Each section comes from the shared
 * item_route_trip_info_section layout with its own icon, and a section with no items is left out
 * entirely. setData resets the expand state of every row before the base adapter stores the list.
 */
package com.qualerel.pad.activity.vacation;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.android.library.core.ui.ViewHolder;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationRouteResBody;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.BaseListAdapter;
import com.qualerel.pad.widget.ExpandableTextView;

import java.util.ArrayList;

/**
 * 详细行程安排的适配器
 * 
 */
class TripInfoAdapter extends
		BaseListAdapter<GetVacationRouteResBody.VacationTripInfo> {
	/**
	 * The owning route view supplies the activity, the application context, the inflater and the
	 * resources used by every builder here.
	 */
	final VacationRouteView view;

	/**
	 * 描述信息展开时的列表状态
	 */
	private SparseBooleanArray expandStates = new SparseBooleanArray();

	TripInfoAdapter(VacationRouteView view) {
		this.view = view;
	}

	/**
	 * 创建景点信息的视图
	 */
	@SuppressLint("InflateParams")
	private View createScenicView(GetVacationRouteResBody.VacationScenicObj obj) {
		// The spot name starts in the default grey colour, and the branch below decides whether it
		// can be tapped.
		TextView textView = createTextView(obj.scenicName);
		// 既没有文字介绍，也没有图片信息
		if (TextUtils.isEmpty(obj.scenicDes)
				&& (obj.scenicPicList == null || obj.scenicPicList.isEmpty())) {
			// With no description and no pictures, the name stays grey and disabled, and no
			// listener is attached, so tapping it does nothing.
			textView.setTextColor(view.getResources().getColor(
					R.color.text_dark_cc));
			textView.setEnabled(false);
		} else {
			// The name turns orange and can be tapped when there is a description or at least one
			// picture, so the image page may open with only one of the two.
			textView.setTextColor(view.getResources().getColor(
					R.color.main_orange));
			textView.setEnabled(true);
			textView.setOnClickListener(new ScenicClickListener(this, obj));
		}
		return textView;
	}

	/**
	 * 创建购物信息的视图
	 */
	@SuppressLint("InflateParams")
	private View createShoppingView(
			GetVacationRouteResBody.VacationShoppingObj obj) {
		// Inflating with no parent means the root layout_* attributes are not applied, and the
		// params come from the container that adds the view.
		View itemView = view.inflater.inflate(
				R.layout.item_vacation_shopping_info, null);

		TextView nameView = (TextView) itemView
				.findViewById(R.id.tv_vacation_shopping_name);
		TextView productView = (TextView) itemView
				.findViewById(R.id.tv_vacation_shopping_product);
		TextView timesView = (TextView) itemView
				.findViewById(R.id.tv_vacation_shopping_times);

		nameView.setText(obj.shoppingName);
		productView.setText(obj.shoppingManagerProduct);
		// The shopping times and the minimum spend are joined with a full-width comma, so "A" and
		// "B" give "A，B"; a null field shows as the text "null".
		timesView.setText(obj.shoppingTimes + "，"
				+ obj.shoppingLowConsumptionMoney);

		return itemView;
	}

	/**
	 * 创建文字输出的视图
	 */
	private TextView createTextView(String text) {
		// The view is built on the activity context while the size is read through the application
		// context, and the size is set in pixels because getDimension already returns pixels.
		TextView textView = new TextView(view.activity);
		textView.setTextColor(view.getResources().getColor(R.color.text_dark_cc));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.appContext
				.getResources().getDimension(R.dimen.font_size_body));
		textView.setText(text);
		return textView;
	}

	/**
	 * 创建游玩景点的视图
	 */
	@SuppressLint("InflateParams")
	private void addScenicSection(LinearLayout container,
			ArrayList<GetVacationRouteResBody.VacationScenicObj> scenicList) {
		// A null or empty list adds nothing, not even the section header with its icon.
		if (scenicList == null || scenicList.isEmpty()) {
			return;
		}
		View sectionView = view.inflater.inflate(
				R.layout.item_route_trip_info_section, null);
		// The section is added before its items are filled, so the order of the add calls sets the
		// order on screen.
		container.addView(sectionView);

		ImageView iconView = (ImageView) sectionView
				.findViewById(R.id.iv_item_section_icon);
		iconView.setImageResource(R.drawable.icon_vacation_scenic);

		LinearLayout itemContainer = (LinearLayout) sectionView
				.findViewById(R.id.ll_trip_info_items);
		int count = scenicList.size();
		for (int i = 0; i < count; i++) {
			View itemView = createScenicView(scenicList.get(i));
			// Every item except the last gets 5dp of bottom padding; with 3 items, the first two
			// get 5dp and the third gets 0. The call also clears the other three paddings.
			itemView.setPadding(0, 0, 0,
					i < count - 1 ? CommonUtil.dipToPixels(view.appContext, 5f) : 0);
			itemContainer.addView(itemView);
		}
	}

	/**
	 * 创建文字输出的视图
	 * 
	 * @param text
	 *            输出文本
	 * @return 输出文本的视图
	 */
	private TextView createNoteView(String text) {
		// Uses a lighter grey and the content font size, so this text reads as a note under the
		// hotel lines.
		TextView textView = new TextView(view.activity);
		textView.setTextColor(view.getResources().getColor(
				R.color.text_dark_999999));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.appContext
				.getResources().getDimension(R.dimen.font_size_content));
		textView.setText(text);
		return textView;
	}

	/**
	 * 创建购物信息的视图
	 */
	@SuppressLint("InflateParams")
	private void addShoppingSection(LinearLayout container,
			ArrayList<GetVacationRouteResBody.VacationShoppingObj> shoppingList) {
		if (shoppingList == null || shoppingList.isEmpty()) {
			return;
		}
		View sectionView = view.inflater.inflate(
				R.layout.item_route_trip_info_section, null);
		container.addView(sectionView);

		ImageView iconView = (ImageView) sectionView
				.findViewById(R.id.iv_item_section_icon);
		iconView.setImageResource(R.drawable.icon_vacation_shopping);

		LinearLayout itemContainer = (LinearLayout) sectionView
				.findViewById(R.id.ll_trip_info_items);
		int count = shoppingList.size();
		// The 7dp value is computed once and used as top padding for every shopping item after the
		// first.
		int paddingTop = CommonUtil.dipToPixels(view.activity, 7f);
		for (int i = 0; i < count; i++) {
			View itemView = createShoppingView(shoppingList.get(i));
			itemContainer.addView(itemView);
			if (i > 0) {
				// Only the top padding is replaced, and the left, right and bottom values from the
				// inflated layout are kept.
				itemView.setPadding(itemView.getPaddingLeft(), paddingTop,
						itemView.getPaddingRight(), itemView.getPaddingBottom());
			}
		}
	}

	/**
	 * 创建餐饮信息的视图
	 */
	@SuppressLint("InflateParams")
	private void addMealSection(LinearLayout container,
			ArrayList<GetVacationRouteResBody.VacationMealObj> mealList) {
		if (mealList == null || mealList.isEmpty()) {
			return;
		}
		View sectionView = view.inflater.inflate(
				R.layout.item_route_trip_info_section, null);
		container.addView(sectionView);

		ImageView iconView = (ImageView) sectionView
				.findViewById(R.id.iv_item_section_icon);
		iconView.setImageResource(R.drawable.icon_vacation_meal);

		LinearLayout itemContainer = (LinearLayout) sectionView
				.findViewById(R.id.ll_trip_info_items);
		for (GetVacationRouteResBody.VacationMealObj obj : mealList) {
			String text = obj.dinnerName;
			// "1" appends ：包含 (included), and any other value, null included, appends ：自理 (at own
			// expense). For example, a dinnerName of "D" with eatProject "1" and eatRemark "R"
			// gives "D：包含，R".
			if ("1".equals(obj.eatProject)) {
				text += "：包含";
			} else {
				text += "：自理";
			}
			// The remark and its full-width comma are added only when the remark is not empty.
			if (!TextUtils.isEmpty(obj.eatRemark)) {
				text += "，" + obj.eatRemark;
			}
			itemContainer.addView(createTextView(text));
		}
	}

	/**
	 * 创建住宿信息的视图
	 */
	@SuppressLint("InflateParams")
	private void addHotelSection(LinearLayout container,
			ArrayList<String> lodgeList) {
		if (lodgeList == null || lodgeList.isEmpty()) {
			return;
		}
		View sectionView = view.inflater.inflate(
				R.layout.item_route_trip_info_section, null);
		container.addView(sectionView);

		ImageView iconView = (ImageView) sectionView
				.findViewById(R.id.iv_item_section_icon);
		iconView.setImageResource(R.drawable.icon_vacation_hotel);

		LinearLayout itemContainer = (LinearLayout) sectionView
				.findViewById(R.id.ll_trip_info_items);
		for (String lodge : lodgeList) {
			itemContainer.addView(createTextView(lodge));
		}
		// The note, which says the text is for reference only and that the departure notice is
		// final, is always the last line of the hotel section.
		itemContainer.addView(createNoteView("仅供参考，最终确认以出团通知书为准"));
	}

	/**
	 * 绑定单日行程的景点、购物、餐饮、住宿及描述信息
	 */
	public void bindTripInfo(
			GetVacationRouteResBody.VacationTripInfo tripInfo, View contentView,
			int position) {
		// 合并的非空的餐饮信息
		ArrayList<GetVacationRouteResBody.VacationMealObj> mealList = new ArrayList<GetVacationRouteResBody.VacationMealObj>();
		// 合并的非空的游玩景点信息
		ArrayList<GetVacationRouteResBody.VacationScenicObj> scenicList = new ArrayList<GetVacationRouteResBody.VacationScenicObj>();
		// 合并的非空的购物信息
		ArrayList<GetVacationRouteResBody.VacationShoppingObj> shoppingList = new ArrayList<GetVacationRouteResBody.VacationShoppingObj>();
		// 合并的非空的住宿信息
		ArrayList<String> lodgeList = new ArrayList<String>();
		// Detail texts are joined here, each followed by the "\n\r" separator, and the trailing
		// separator is trimmed before display.
		String description = "";

		// routeList must not be null. An empty list leaves out every section and hides the
		// description.
		for (GetVacationRouteResBody.VacationTripInfoObj obj : tripInfo.routeList) {
			if (obj.mealList != null && !obj.mealList.isEmpty()) {
				mealList.addAll(obj.mealList);
			}
			if (obj.scenicList != null && !obj.scenicList.isEmpty()) {
				scenicList.addAll(obj.scenicList);
			}
			if (obj.shoppingItems != null && !obj.shoppingItems.isEmpty()) {
				shoppingList.addAll(obj.shoppingItems);
			}
			if (!TextUtils.isEmpty(obj.lodge)) {
				lodgeList.add(obj.lodge);
			}

			if (!TextUtils.isEmpty(obj.detail)) {
				description += obj.detail;
				// The separator is skipped when a detail already ends with it, so "A" and "B\n\r"
				// join as "A\n\rB\n\r" rather than doubling it.
				if (!description.endsWith("\n\r")) {
					description += "\n\r";
				}
			}
		}

		LinearLayout sectionContainer = (LinearLayout) ViewHolder
				.get(contentView, R.id.ll_item_trip_info_container);

		// Rows are recycled, so without clearing here the sections of the day bound earlier would
		// pile up under the new day.
		sectionContainer.removeAllViews();
		// The section order is fixed: scenic, shopping, meal, hotel. Each call returns early when
		// its merged list is empty.
		addScenicSection(sectionContainer, scenicList);
		addShoppingSection(sectionContainer, shoppingList);
		addMealSection(sectionContainer, mealList);
		addHotelSection(sectionContainer, lodgeList);

		ExpandableTextView descriptionView = (ExpandableTextView) ViewHolder.get(
				contentView, R.id.etv_item_trip_info_description);
		if (TextUtils.isEmpty(description)) {
			// With no detail text the description view is hidden.
			descriptionView.setVisibility(View.GONE);
		} else {
			if (description.endsWith("\n\r")) {
				// The trailing separator is trimmed, so "A\n\rB\n\r" becomes "A\n\rB". lastIndexOf
				// finds that final one because the string ends with it.
				description = description.substring(0, description.lastIndexOf("\n\r"));
			}
			// The shared expandStates array is passed with the row position as its key, and
			// setData has set each key to true.
			descriptionView.setText(description, expandStates, position);
		}
	}

	/**
	 * 重写添加数据的方法，以便初始化状态
	 */
	@Override
	public void setData(
			ArrayList<GetVacationRouteResBody.VacationTripInfo> data) {
		// Null data counts as size 0, so the old states are only cleared.
		int size = data == null ? 0 : data.size();
		expandStates.clear();
		for (int i = 0; i < size; i++) {
			// Every row position from 0 to size − 1 starts at true, so a new route does not carry
			// over the expand states of the old rows.
			expandStates.put(i, true);
		}

		super.setData(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching gives the row the layout params it
			// declares.
			convertView = view.inflater.inflate(R.layout.item_route_trip_info,
					parent, false);
		}
		TextView dayView = (TextView) ViewHolder.get(convertView,
				R.id.tv_item_trip_info_day);
		TextView titleView = (TextView) ViewHolder.get(convertView,
				R.id.tv_item_trip_info_title);

		GetVacationRouteResBody.VacationTripInfo tripInfo = dataList
				.get(position);
		// The day is shown as 第N天, meaning "day N", so day 2 reads 第2天.
		dayView.setText("第" + tripInfo.day + "天");
		titleView.setText(tripInfo.title);

		// The sections are rebuilt on every bind, whether or not the row was recycled.
		bindTripInfo(tripInfo, convertView, position);

		return convertView;
	}
}
