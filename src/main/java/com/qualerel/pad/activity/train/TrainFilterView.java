/*
 * Builds the drop-down filter panel for the train list and writes the user's choices back into a
 * shared TrainFilterBundle. buildFilterItems turns the bundle's option arrays and selected indexes
 * into items in a fixed order: departure time, arrival time, train type, then seats and stations
 * when present, then two check items. On confirm, onClick reads the value map back by position,
 * relying on that order. It converts index strings into index lists and, for seats and stations,
 * into selected names. It then asks the activity to filter and closes the popup.
 */
package com.qualerel.pad.activity.train;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.entity.obj.TrainFilterBundle;
import com.qualerel.pad.widget.filter.CommonFilterLayout;
import com.qualerel.pad.widget.filter.model.CheckFilterItem;
import com.qualerel.pad.widget.filter.model.FilterItem;
import com.qualerel.pad.widget.filter.model.MultiSelectItemData;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Represents a view which contains filter condition items which is filtered
 * through train list result.
 * 
 * 
 */
public class TrainFilterView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private Button resetButton; // 重置按钮
    private Button confirmButton; // 确定按钮
    private CommonFilterLayout filterLayout; // 筛选条件展示视图
    private DropDownPopup filterPopup;
    private TrainListActivity activity;
    private TrainFilterBundle filterBundle;

    public TrainFilterView(TrainListActivity activity, TrainFilterBundle filterBundle, DropDownPopup filterPopup) {
        super(activity);
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.filterBundle = filterBundle;
        this.filterPopup = filterPopup;
        initViews();
        buildFilterItems();
    }

    /**
     * Turns a comma-separated index string into integers, e.g. "0,2" gives [0, 2]; order and
     * repeats are kept as written.
     */
    private ArrayList<Integer> parseIndexList(String sIndex) {
        ArrayList<Integer> indexList = new ArrayList<Integer>();
        String[] sIndexArray = sIndex.split(",");
        if (sIndexArray.length > 0) {
            for (String s : sIndexArray) {
                indexList.add(Integer.parseInt(s));
            }
        }
        return indexList;
    }

    /**
     * Both buttons share this view's onClick, which tells them apart by view id.
     */
    private void initViews() {
        View filterView = LayoutInflater.from(context).inflate(R.layout.layout_train_drop_down_filter, this);
        filterLayout = (CommonFilterLayout) filterView.findViewById(R.id.scl_flightFilter);
        resetButton = (Button) filterView.findViewById(R.id.btn_reset);
        confirmButton = (Button) filterView.findViewById(R.id.btn_ensure);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 应用用户点击的座位类型
     */
    private void applySeatTypeSelection() {
        // The selected list is cleared and rebuilt from the index list, so earlier selections are
        // not carried over; indexes outside seatTypeList are skipped. For example, seatTypeList
        // [A, B, C] with indexes [2, 5] yields [C].
        filterBundle.seatTypeSelectList.clear();
        if (filterBundle.seatTypeList.size() > 0 && filterBundle.seatTypeSelectIndexList.size() > 0) {
            for (Integer index : filterBundle.seatTypeSelectIndexList) {
                if (index >= 0 && index < filterBundle.seatTypeList.size()) {
                    filterBundle.seatTypeSelectList.add(filterBundle.seatTypeList.get(index));
                }
            }
        }
    }

    /**
     * 应用用户勾选的车站
     */
    private void applyStationSelection() {
        // Same conversion as for seats: stationSelectList is cleared, then filled with the station
        // names at each in-range index from stationSelectIndexList.
        filterBundle.stationSelectList.clear();
        if (filterBundle.stationList.size() > 0 && filterBundle.stationSelectIndexList.size() > 0) {
            for (Integer index : filterBundle.stationSelectIndexList) {
                if (index >= 0 && index < filterBundle.stationList.size()) {
                    filterBundle.stationSelectList.add(filterBundle.stationList.get(index));
                }
            }
        }
    }

    /**
     * 生成筛选条件
     */
    public void buildFilterItems() {
        // onClick reads the value map by the positions items get here: 0 departure, 1 arrival, 2
        // train type, then the optional seat and station items, then the two checks. Adding or
        // reordering items here must be matched there.
        ArrayList<FilterItem> filterItems = new ArrayList<>();

        // 火车出发时间筛选条件
        MultiSelectItemData timeRangeItemData = new MultiSelectItemData(filterBundle.timeRangeItemsValue, "出发时段",
                new HashSet<>(filterBundle.startTimeSelectIndexList), filterBundle.timeRangeItemsSelectValue);
        filterItems.add(timeRangeItemData);

        // 火车到达时间筛选条件
        MultiSelectItemData timeRangeItemData2 = new MultiSelectItemData(filterBundle.timeRangeItemsValue, "到达时段",
                new HashSet<>(filterBundle.endTimeSelectIndexList), filterBundle.timeRangeItemsSelectValue);
        filterItems.add(timeRangeItemData2);

        // 火车类型筛选条件
        MultiSelectItemData trainTypeItemData = new MultiSelectItemData(filterBundle.trainTypeItemsValue, "车次类型",
                new HashSet<>(filterBundle.trainTypeSelectIndexList), filterBundle.trainTypeItemsSelectValue);
        filterItems.add(trainTypeItemData);

        // 座位类型筛选条件
        if (filterBundle.seatTypeList.size() > 0) {
            // Seat names serve as both the shown labels and the values; the selected indexes are
            // copied into a new set rather than handing over the bundle's list.
            int size = filterBundle.seatTypeList.size();
            MultiSelectItemData seatTypeItemData = new MultiSelectItemData(
                    filterBundle.seatTypeList.toArray(new String[size]), "座席类型",
                    new HashSet<>(filterBundle.seatTypeSelectIndexList),
                    filterBundle.seatTypeList.toArray(new String[size]));
            filterItems.add(seatTypeItemData);
        }

        // 车站筛选条件
        if (filterBundle.stationList.size() > 0) {
            // Stations are added after seats, which keeps seats at position 3 whenever both exist.
            int size = filterBundle.stationList.size();
            MultiSelectItemData stationItemData = new MultiSelectItemData(
                    filterBundle.stationList.toArray(new String[size]), "车站选择",
                    new HashSet<>(filterBundle.stationSelectIndexList),
                    filterBundle.stationList.toArray(new String[size]));
            filterItems.add(stationItemData);
        }

        // 是否只显示始发
        CheckFilterItem senaraNoItemData = new CheckFilterItem("只显示始发", filterBundle.noPassStation);
        // The check items come last, so their positions move from 3–4 to 4–5 or 5–6 depending on
        // how many optional lists were added.
        filterItems.add(senaraNoItemData);

        // 是否只显示有票
        CheckFilterItem senaraYesItemData = new CheckFilterItem("只显示有票", filterBundle.hasTicket);
        filterItems.add(senaraYesItemData);

        // 设置筛选条件
        filterLayout.removeAllViews();
        // This runs after the layout has been emptied, so calling buildFilterItems again replaces
        // the items rather than adding to them.
        filterLayout.setFilterData(filterItems);
        filterLayout.setVisible(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                // Only what the layout shows is cleared; the bundle keeps its values until
                // confirm, so closing without confirming leaves the earlier filter fields
                // untouched.
                filterLayout.clearSelection();
                filterLayout.setVisible(View.VISIBLE);
                break;
            case R.id.btn_ensure:
                // 获取条件选择结果
                SparseArray<String> selectionValueMap = filterLayout.getValueMap();

                //将值集合转为数组下标
                filterBundle.startTimeSelectIndexList = parseIndexList(selectionValueMap.get(0));
                filterBundle.endTimeSelectIndexList = parseIndexList(selectionValueMap.get(1));
                filterBundle.trainTypeSelectIndexList = parseIndexList(selectionValueMap.get(2));

                //根据返回数判断车票类型
                switch (selectionValueMap.size()) {
                    // The map size tells which optional items were built: 5 means neither seats
                    // nor stations, 6 means one of them, 7 means both. A check item counts as on
                    // only when its value is exactly "1".
                    case 5: //普通类型，没有席位类型和车站
                        filterBundle.noPassStation = "1".equals(selectionValueMap.get(3));
                        filterBundle.hasTicket = "1".equals(selectionValueMap.get(4));
                        break;
                    case 6: //有席位或车站
                        // With six entries, position 3 is read as seats whenever the bundle has
                        // seat types, matching the build order; only otherwise is it read as
                        // stations.
                        if (filterBundle.seatTypeList.size() > 0) {
                            filterBundle.seatTypeSelectIndexList = parseIndexList(selectionValueMap.get(3));
                            applySeatTypeSelection();
                        } else if (filterBundle.stationList.size() > 0) {
                            //注意，页面上返回您的是下标，而不是相应的值，所以这里是下标，需要转化为相应的值来使用
                            filterBundle.stationSelectIndexList = parseIndexList(selectionValueMap.get(3));
                            applyStationSelection();
                        }
                        filterBundle.noPassStation = "1".equals(selectionValueMap.get(4));
                        filterBundle.hasTicket = "1".equals(selectionValueMap.get(5));
                        break;
                    case 7: //有席位和车站
                        // With seven entries, seats sit at 3 and stations at 4, then the two
                        // checks at 5 and 6.
                        filterBundle.seatTypeSelectIndexList = parseIndexList(selectionValueMap.get(3));
                        applySeatTypeSelection();
                        //注意，页面上返回您的是下标，而不是相应的值，所以这里是下标，需要转化为相应的值来使用
                        filterBundle.stationSelectIndexList = parseIndexList(selectionValueMap.get(4));
                        applyStationSelection();
                        filterBundle.noPassStation = "1".equals(selectionValueMap.get(5));
                        filterBundle.hasTicket = "1".equals(selectionValueMap.get(6));
                        break;
                }

                // 根据已选条件执行筛选事件
                if (activity != null) {
                    // This runs after every bundle field above is written; the order is update
                    // first, then filter, then dismiss.
                    activity.doFilter();
                }

                // 隐藏弹出层
                filterPopup.dismiss();
                break;
        }
    }

}
