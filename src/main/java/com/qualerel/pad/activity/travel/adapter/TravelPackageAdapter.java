/*
 * Backs an expandable list of travel packages: each group is an LPackagesObject, and its children
 * are that package's lrDetails entries. The constructor reads the package list, line id and tips
 * from a Bundle and sizes the book button from the screen width. getGroupView reuses rows, while
 * getChildView inflates a new row on every call. Book-button and child clicks both reach
 * itemClickListener with the group index, and startOrderWrite opens TravelOrderWriteActivity.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.travel.TravelDetailActivity;
import com.qualerel.pad.activity.travel.TravelOrderWriteActivity;
import com.qualerel.pad.entity.json.travel.obj.LPackagesObject;
import com.qualerel.pad.entity.json.travel.obj.LrDetailsObject;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.image.ImageLoader;

import java.util.ArrayList;

public class TravelPackageAdapter extends BaseExpandableListAdapter {
	public static int TYPE_DEFAULT = 0;
	public static int TYPE_HEADER = 4;
	public static int TYPE_GROUP = 0;
	public static int TYPE_CHILD = 1;
	public static int TYPE_CHILD_EXTRA = 2;
	public static int TYPE_FOOTER = 3;
	public static int TYPE_FOOTER_EXTRA = 5;

	/**
	 * Holds the groups of the list; the constructor replaces this empty default with whatever is
	 * stored under "lPackages", which is null when that key is absent.
	 */
	private ArrayList<LPackagesObject> packages = new ArrayList<LPackagesObject>();
	
	/**
	 * These row-view fields are shared and overwritten on each getChildView or getGroupView call,
	 * so they only point into the most recently built row.
	 */
	private ImageView photoView;

	private TextView roomNameView;

	private TextView nightsView;

	private TextView priceView;

	private TextView nameView;
	private TextView countView;
	private TextView totalPriceView;

	private Button bookButton;

	private TextView packageView;

	private TextView packageNameView;

	private TextView internetView;

	private TextView bedView;

	private TextView bathView;

	private TextView areaView;

	private View dividerView;

	private View childDividerView;

	TravelDetailActivity activity;

	private String lineId;

	/**
	 * Public and read directly by BookClickListener and ChildClickListener; while it is null,
	 * clicks reach no callback.
	 */
	public OnItemClickListener itemClickListener;

	public SharedPrefCache settings;

	private String submitTip;

	private String orderTip;

	private int itemWidth;
	
	public TravelPackageAdapter() {
		
	}
	Bundle extras=new Bundle();

	public TravelPackageAdapter(TravelDetailActivity activity, Bundle extras) {
		super();

		this.activity = activity;
		this.extras=extras;
		packages = (ArrayList<LPackagesObject>) extras
				.getSerializable("lPackages");
		lineId = extras.getString("mlineId");
		settings = SharedPrefCache.getInstance();
		submitTip = extras.getString("submitTip");
		orderTip = extras.getString("orderTip");

		WindowManager wm = (WindowManager) activity
				.getSystemService(android.content.Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		// 按钮宽度
		itemWidth = (outMetrics.widthPixels - CommonUtil.dipToPixels(activity, 391.0F)) / 3;
	}

	private ImageLoader imageLoader;

	/**
	 * Sends the whole package list plus lineId and submitTip, with the chosen index as a String
	 * under "currentPosition" (e.g. 2 becomes "2"), so the order screen picks the package itself.
	 */
	public void startOrderWrite(int position) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("lPackages", packages);
		bundle.putString("lineId", lineId);
		bundle.putString("submitTip", submitTip);
		bundle.putString("currentPosition", String.valueOf(position));
		intent.putExtras(bundle);
		intent.setClass(activity, TravelOrderWriteActivity.class);
		activity.startActivity(intent);
	}

	public void setItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the whole lrDetails list of the group, whatever childPosition is; getChildView
		// indexes that list itself.
		return (Object) ((LPackagesObject) getGroup(groupPosition)).lrDetails;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ArrayList<LrDetailsObject> list = (ArrayList<LrDetailsObject>) getChild(
				groupPosition, childPosition);

		// An rType of "0" selects the room layout with photo and facility rows, and any other
		// value selects the second layout; rType must be non-null.
		if (list.get(childPosition).rType.equals("0")) {

			// convertView is ignored and a new row is inflated on each call, so the GONE
			// visibilities set below never carry over to another child.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.travel_package_child, null);

			areaLayout = (LinearLayout) convertView
					.findViewById(R.id.area_layout);
			bedLayout = (LinearLayout) convertView.findViewById(R.id.bed_layout);
			internetLayout = (LinearLayout) convertView
					.findViewById(R.id.internet_layout);
			bathLayout = (LinearLayout) convertView.findViewById(R.id.bath_layout);

			internetView = (TextView) convertView
					.findViewById(R.id.internet_view);
			bedView = (TextView) convertView.findViewById(R.id.bed_view);
			areaView = (TextView) convertView.findViewById(R.id.area_view);
			bathView = (TextView) convertView.findViewById(R.id.bath_view);

			photoView = (ImageView) convertView.findViewById(R.id.photo_view);
			priceView = (TextView) convertView
					.findViewById(R.id.price_view);
			roomNameView = (TextView) convertView
					.findViewById(R.id.room_view);
			nightsView = (TextView) convertView.findViewById(R.id.nights_view);
			packageNameView = (TextView) convertView
					.findViewById(R.id.package_name_view);
			dividerView = convertView.findViewById(R.id.divider);

			// When a policy name is present, it goes in brackets after the room name; e.g. rName
			// "A" and hPolicyName "B" show "A(B)".
			if (!TextUtils.isEmpty(list.get(childPosition).hPolicyName)) {
				roomNameView.setText(list.get(childPosition).rName + "("
						+ list.get(childPosition).hPolicyName + ")");
			} else {
				roomNameView.setText(list.get(childPosition).rName);
			}
			packageNameView.setText(list.get(childPosition).rpName);
			priceView.setText(list.get(childPosition).pqPrice);

			nightsView.setText(list.get(childPosition).uDays + "晚");
			imageLoader = ImageLoader.getInstance();
			// An empty picture URL hides the photo; otherwise ImageLoader is given
			// img_loading_little as the placeholder argument.
			if (!TextUtils.isEmpty(list.get(childPosition).firstpic)) {
				imageLoader.displayImage(list.get(childPosition).firstpic, photoView,
						R.drawable.img_loading_little);
			} else {
				photoView.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(list.get(childPosition).internet)) {
				internetView.setText(list.get(childPosition).internet);
			} else {
				internetLayout.setVisibility(View.GONE);
			}

			// 床位
			if (TextUtils.isEmpty(list.get(childPosition).bedWidth)
					&& TextUtils.isEmpty(list.get(childPosition).addBed)
					&& TextUtils.isEmpty(list.get(childPosition).bedType)
					&& TextUtils.isEmpty(list.get(childPosition).extraBedPrice)) {
				bedLayout.setVisibility(View.GONE);
			} else {
				// 加床以及加床价格
				String strAddBed = "";
				// A non-empty extra-bed price other than "0" wins, e.g. "80" gives "加床价¥80";
				// otherwise addBed is shown, or the 加床暂无数据 fallback when addBed is empty too.
				if (!TextUtils.isEmpty(list.get(childPosition).extraBedPrice)
						&& !"0".equals(list.get(childPosition).extraBedPrice)) {
					strAddBed = "加床价¥"
							+ list.get(childPosition).extraBedPrice;
				} else {
					if (TextUtils.isEmpty(list.get(childPosition).addBed)) {
						strAddBed = "加床暂无数据";
					} else {
						strAddBed = list.get(childPosition).addBed;
					}
				}

				// Joins bed type, width and extra-bed text; e.g. bedType "X", bedWidth "1.8" and
				// extraBedPrice "80" give "X (1.8m) 加床价¥80".
				StringBuilder sb = new StringBuilder();
				if (!TextUtils.isEmpty(list.get(childPosition).bedType)) {
					sb.append(list.get(childPosition).bedType);
				}
				if (!TextUtils.isEmpty(list.get(childPosition).bedWidth)) {
					sb.append(" (");
					sb.append(list.get(childPosition).bedWidth);
					sb.append("m");
					sb.append(") ");
				}
				if (!TextUtils.isEmpty(strAddBed)) {
					sb.append(strAddBed);
				}
				bedView.setText(sb);
			}

			if (!TextUtils.isEmpty(list.get(childPosition).roomArea)) {
				areaView.setText(list.get(childPosition).roomArea + "m²");
			} else {
				areaLayout.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(list.get(childPosition).bathRoom)) {
				bathView.setText(list.get(childPosition).bathRoom);
			} else {
				bathLayout.setVisibility(View.GONE);
			}

		} else {

			// The second layout shows the package name, item name, a count suffixed with 张 (e.g.
			// "2张") and the total price.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.travel_package_child2, null);

			childDividerView = convertView
					.findViewById(R.id.child_divider);

			nameView = (TextView) convertView.findViewById(R.id.name);

			countView = (TextView) convertView.findViewById(R.id.count);
			totalPriceView = (TextView) convertView
					.findViewById(R.id.total_price);
			packageView = (TextView) convertView
					.findViewById(R.id.child_package);

			packageView.setText(list.get(childPosition).rpName);
			nameView.setText(list.get(childPosition).rName);
			countView.setText(list.get(childPosition).pcCount + "张");
			totalPriceView.setText(list.get(childPosition).pqPrice);
		}

		// Child clicks report groupPosition, not childPosition, so every child and the book button
		// of one package deliver the same index.
		convertView.setOnClickListener(new ChildClickListener(this,
				groupPosition));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return packages.get(groupPosition).lrDetails.size();
	}

	/**
	 * Both combined-id overrides return 0 for every row, whatever the group and child ids are.
	 */
	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {

		// Returns null when there is no list or the index is at or past its size, e.g. index 3 of
		// a three-package list.
		return (packages == null || packages.size() <= groupPosition ? null
				: packages.get(groupPosition));
	}

	@Override
	public int getGroupCount() {
		return packages.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	private LinearLayout areaLayout;
	private LinearLayout bedLayout;
	private LinearLayout internetLayout;
	private LinearLayout bathLayout;

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;

		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.travel_package_group, null);

			holder.topDividerLayout = (LinearLayout) convertView
					.findViewById(R.id.top_divider_layout);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.subNameView = (TextView) convertView
					.findViewById(R.id.sub_name);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.arrow_view);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.price_view);
			holder.originalPriceView = (TextView) convertView
					.findViewById(R.id.original_price_view);
			holder.peopleCountView = (TextView) convertView
					.findViewById(R.id.people_count_view);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// The first group hides its top divider and later groups show it; both branches set the
		// visibility, so recycled rows come out right.
		if (groupPosition == 0) {
			holder.topDividerLayout.setVisibility(View.GONE);
		} else {
			holder.topDividerLayout.setVisibility(View.VISIBLE);
		}

		holder.nameView.setText(packages.get(groupPosition).pName);
		holder.subNameView.setText(packages.get(groupPosition).plName);
		holder.priceView.setText(packages.get(groupPosition).tcPrice);
		holder.originalPriceView.setText(packages.get(groupPosition).msPrice);
		// setFlags replaces the paint's flags with strike-through plus anti-aliasing to mark the
		// original price.
		holder.originalPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		String cCount = packages.get(groupPosition).cCount; // 获取儿童人数
		String aCount = packages.get(groupPosition).aCount; // 获取成人人数
		// For example, aCount "2" and cCount "1" give 套餐人数：2成人+1儿童/每份; when both are "0", no
		// branch matches and the text is left unchanged. Both counts must be non-null.
		if (cCount.equals("0") && !aCount.equals("0")) {
			holder.peopleCountView.setText("套餐人数："
					+ packages.get(groupPosition).aCount + "成人/每份");
		} else if (!cCount.equals("0") && !aCount.equals("0")) {
			holder.peopleCountView.setText("套餐人数："
					+ packages.get(groupPosition).aCount + "成人+"
					+ packages.get(groupPosition).cCount + "儿童/每份");
		} else if (!cCount.equals("0") && aCount.equals("0")) {
			holder.peopleCountView.setText("套餐人数："
					+ packages.get(groupPosition).cCount + "儿童/每份");
		}
		// The book button is found on every call rather than kept in the holder, then stretched to
		// itemWidth.
		bookButton = (Button) convertView.findViewById(R.id.book);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bookButton
				.getLayoutParams();
		params.width = itemWidth;
		bookButton.setLayoutParams(params);
		// A canBook of "0" disables the button and shows a 不可预订 toast each time this row is built;
		// any other value makes the button clickable with a BookClickListener for this group.
		if (packages.get(groupPosition).canBook.equals("0")) {
			ToastUtil.showToast("不可预订", activity);
			bookButton.setClickable(false);
		} else {
			bookButton.setClickable(true);
			bookButton.setOnClickListener(new BookClickListener(this,
					groupPosition));
		}
		
		holder.arrowView.setImageDrawable(activity.getResources().getDrawable(
				isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean isEmpty() {
		// Always reports non-empty, even with zero packages, so the list never treats the adapter
		// as empty.
		return false;
	}

}
