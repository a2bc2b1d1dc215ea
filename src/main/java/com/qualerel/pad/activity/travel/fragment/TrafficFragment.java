/*
 * Shows a line's traffic and tour information: a map image, a hotel list and a distance list in
 * expandable groups. setArguments supplies the line id and the hotel list. onCreateView sizes the
 * map image, finds the views, calls requestLonLat and makes the map tappable.
 * LonLatResponseCallback fills mLonLanList, mDistances and the lists, then swaps the loading view
 * for the scroll view, or shows the error layout whose retry goes through MapRetryListener.
 * MapClickListener opens the full map with whatever mLonLanList holds at tap time.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.travel.MyExpandableListview;
import com.qualerel.pad.activity.travel.MyListView;
import com.qualerel.pad.entity.json.travel.obj.HsListObject;
import com.qualerel.pad.entity.json.travel.obj.ResLonLanObject;
import com.qualerel.pad.entity.json.travel.obj.TravelResDistanceObject;
import com.qualerel.pad.entity.json.travel.reqbody.GetLonLatByLineIdReqBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;

import java.util.ArrayList;

/**
 * 交通游览页面
 * Fragment
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class TrafficFragment extends BaseFragment {

    /**
     * fragment 的view
     */
    private View root_view;

    /**
     * 地图图片
     */
    ImageView mapImage;

    /**
     * 酒店列表
     */
    MyListView mHotelListView;

    /**
     * 距离列表
     */
    MyExpandableListview mListview;

    /**
     * 酒店列表
     */
    ArrayList<HsListObject> mhsList = new ArrayList<HsListObject>();

    /**
     * 距离的数据列表
     */
    ArrayList<TravelResDistanceObject> mDistances;

    /**
     * 当前线路的id
     */
    private String mlineId;

    /**
     * 经纬度数据列表
     */
    ArrayList<ResLonLanObject> mLonLanList = new ArrayList<ResLonLanObject>();

    /**
     * 失败时显示的布局
     */
    LinearLayout laodlayout;

    /**
     * 加载失败界面
     */
    LoadErrLayout errorLayout;

    /**
     * 加载中界面
     */
    RelativeLayout mContentLayout;

    /**
     * 当前屏幕的宽度
     */
    private int screenWidth;

    /**
     * 当前屏幕的高度
     */
    private int screenHeight;

    /**
     * 内容滚动视图
     */
    ScrollView mScrollView;

    /**
     * 构造方法
     */
    public TrafficFragment() {
        super();
    }

    /**
     * 初始化对象
     */
    private void initViews() {
        mapImage = (ImageView) root_view
                .findViewById(R.id.map_image);
        screenWidth = getActivity().getWindowManager()
                .getDefaultDisplay().getWidth();
        screenHeight = getActivity().getWindowManager()
                .getDefaultDisplay().getHeight();
        LayoutParams lp = (LayoutParams) mapImage.getLayoutParams();
        // The map width is two thirds of the screen width minus 121 dp, halved, all in integer
        // arithmetic, and the height is width/5*3. Example: a screen width of 1280 with 121 dp as
        // 121 px gives 1280/3=426, then 852, then 731, so the width is 365 and the height is
        // 73*3=219.
        int width = (screenWidth / 3 * 2
                - CommonUtil.dipToPixels(getActivity(), 121)) / 2;
        lp.width = width;
        lp.height = width / 5 * 3;
        mapImage.setLayoutParams(lp);

        mListview = (MyExpandableListview) root_view
                .findViewById(R.id.distanceList);
        mHotelListView = (MyListView) root_view
                .findViewById(R.id.hotel_list);
        // no_data_tip serves as the loading view here, and the callback hides it on success.
        mContentLayout = (RelativeLayout) root_view
                .findViewById(R.id.no_data_tip);
        mScrollView = (ScrollView) root_view
                .findViewById(R.id.scrollview);
    }

    /**
     * 初始化失败界面
     */
    private void initErrorView() {
        laodlayout = (LinearLayout) root_view
                .findViewById(R.id.lvyou_row_load_no_error_layout);
        errorLayout = (LoadErrLayout) root_view
                .findViewById(R.id.lvyou_all_load_error_layout);
        // Retry reaches showError and requestLonLat through MapRetryListener.
        errorLayout.setErrorClickListener(new MapRetryListener(this));
    }

    /**
     * 重新加载前显示加载界面并隐藏失败界面
     */
    final void showError() {
        // Loading state for a retry: the loading view is shown, the error container hidden and the
        // error layout cleared.
        mContentLayout.setVisibility(View.VISIBLE);
        laodlayout.setVisibility(View.GONE);
        errorLayout.hideError();
    }

    /**
     * 请求经纬度以及地图
     */
    final void requestLonLat() {
        // Each call builds a new request body that carries only the line id.
        GetLonLatByLineIdReqBody requestBody = new GetLonLatByLineIdReqBody();
        requestBody.lineId = mlineId;
        JsonRequestBuilder builder = new JsonRequestBuilder(getActivity(),
                new TravelService(
                        TravelParam.GET_LONLAT_BY_LINEID),
                requestBody);
        ((BaseActivity) getActivity()).sendRequestWithNoDialog(builder,
                new LonLatResponseCallback(this));
    }

    /**
     * 已经建立视图
     * 
     * @param inflater
     *            视图构造器
     * @param container
     *            viewgroup的父类
     * @param savedInstanceState
     *            bundle数据
     */
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(
                R.layout.lvyou_frag_traffic, null);
        initViews();
        initErrorView();
        // The request is sent after both init methods, because the callback uses the views they
        // find.
        requestLonLat();

        // 点击地图进入 地图界面
        mapImage.setOnClickListener(new MapClickListener(this));

        return root_view;
    }

    /**
     * 取得得到的数据
     * 
     * @param savedInstanceState
     *            the bundle
     */
    @Override
    public void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        // A null bundle keeps the defaults, including the empty mhsList.
        if (savedInstanceState != null) {
            mlineId = savedInstanceState.getString("mlineId");
            // When the "mhsList" key is absent, mhsList becomes null and the callback sets no
            // hotel adapter.
            mhsList = (ArrayList<HsListObject>) savedInstanceState
                    .getSerializable("mhsList");
        }
    }
}
