/*
 * Shows a paged, pull-to-refresh list of comments for a line, hotel or scenery, with a comment
 * count and a good-rate summary. setArguments supplies the three ids. onCreateView resets the page
 * to "1", finds the views and calls requestComments, whose reply CommentResponseCallback writes
 * into this fragment's package-visible fields. onRefresh asks for the next page until
 * pageInfo.totalPage is reached, reusing the single requestBody so the page number carries over
 * between calls. Error layouts retry through CommentRetryListener, which calls showError and then
 * requestComments.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.travel.adapter.CommentAdapter;
import com.qualerel.pad.entity.json.travel.reqbody.GetSelfTripMixedCommentListReqBody;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripMixedCommentListResBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.pull.PullToRefreshListView;
import com.qualerel.pad.widget.pull.PullRefreshListener;

/**
 * 点评列表
 * Fragment
 */
@SuppressLint({ "NewApi", "ValidFragment", "ResourceAsColor" })
public class SceneryFragment extends Fragment
        implements PullRefreshListener {

    /**
     * 失败时的布局组件
     */
    LinearLayout listContainer;

    /**
     * 完全失败时的布局组件
     */
    LoadErrLayout errorLayout;

    /** 返回 */
    ResponseContent<GetSelfTripMixedCommentListResBody> responseContent = new ResponseContent<GetSelfTripMixedCommentListResBody>();

    /** 请求 */
    GetSelfTripMixedCommentListReqBody requestBody = new GetSelfTripMixedCommentListReqBody();;

    /**
     * fragment 的view
     */
    private View root_view;

    /**
     * 可刷新ListView
     */
    PullToRefreshListView mListView;

    /**
     * 评论adapter
     */
    CommentAdapter mCommentAdapter;

    /**
     * 请求到的数据
     */
    GetSelfTripMixedCommentListResBody commentData;

    /**
     * 点评数
     */
    TextView comment_count;

    /**
     * 好评率
     */
    TextView good_comment_rate;

    /**
     * 主体布局
     */
    RelativeLayout all;

    /**
     * 加载中界面
     */
    RelativeLayout no_data_tip;

    /**
     * 每页条数
     */
    private final String PAGE_SIZE = "5";

    /**
     * 当前页码
     */
    private int currentPage;

    /**
     * 总页数
     */
    private int totalPages;

    /**
     * 线路ID
     */
    private String mlineId;

    /**
     * 酒店id
     */
    private String mhotelId;

    /**
     * 景点id
     */
    private String msceneryId;

    /**
     * 构造方法
     */
    public SceneryFragment() {
        super();
    }

    /**
     * 初始化对象
     */
    private void initViews() {
        comment_count = (TextView) root_view
                .findViewById(R.id.comment_count);
        good_comment_rate = (TextView) root_view
                .findViewById(R.id.good_comment_rate);
        mListView = (PullToRefreshListView) root_view
                .findViewById(R.id.lvyou_frag_production_comment_lv);
        mListView.setMode(4);
        no_data_tip = (RelativeLayout) root_view
                .findViewById(R.id.no_data_tip);
        all = (RelativeLayout) root_view.findViewById(R.id.all);
        // This fragment receives the list's refresh callbacks, which onRefresh handles.
        mListView.setOnRefreshListener(this);
    }

    /**
     * 初始化失败界面
     */
    private void initErrorView() {
        listContainer = (LinearLayout) root_view
                .findViewById(R.id.lvyou_row_load_no_error_layout);
        errorLayout = (LoadErrLayout) root_view
                .findViewById(R.id.lvyou_all_load_error_layout);
        // Retry comes back into showError and requestComments through CommentRetryListener.
        errorLayout
                .setErrorClickListener(new CommentRetryListener(this));
    }

    /**
     * 重新加载前显示加载界面并隐藏失败界面
     */
    final void showError() {
        // Puts the screen back in its loading state: the loading tip is shown, the error container
        // hidden and the error layout cleared.
        no_data_tip.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        errorLayout.hideError();
    }

    /**
     * 请求点评列表
     */
    final void requestComments() {
        // All ids and paging values are written into the shared requestBody on each call. The page
        // field is left as onCreateView or onRefresh set it.
        requestBody.lineId = mlineId;
        requestBody.hotelId = mhotelId;
        requestBody.sceneryId = msceneryId;
        requestBody.pageSize = PAGE_SIZE;
        requestBody.dpStatus = "0";
        // The request goes out without a dialog, and its reply reaches CommentResponseCallback.
        JsonRequestBuilder builder = new JsonRequestBuilder(getActivity(),
                new TravelService(
                        TravelParam.GET_SELFTRIP_MIXED_COMMENT_LIST),
                requestBody);
        ((BaseActivity) getActivity()).sendRequestWithNoDialog(builder,
                new CommentResponseCallback(this));
    }

    /**
     * 获得可用网络的状态
     * 
     * @return 可用网络的状态
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network info the result is false; otherwise isAvailable decides.
        return info != null && info.isAvailable();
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
        // 传递的参数
        requestBody.page = "1";

        root_view = inflater.inflate(
                R.layout.lvyou_frag_production_comment, null);
        initViews();
        initErrorView();
        // The request is sent on every view creation, after the views are found, because the
        // callback writes into them.
        requestComments();

        return root_view;
    }

    /**
     * 加载下一页
     */
    @Override
    public boolean onRefresh(int refreshView) {
        // Both counts are parsed from strings. Page "2" with totalPage "3" sends page "3" and
        // returns true; page "3" of "3" shows the toast instead. commentData must already hold the
        // first reply at this point.
        currentPage = Integer.parseInt(requestBody.page);
        totalPages = Integer
                .parseInt(commentData.pageInfo.totalPage);
        if (currentPage < totalPages) {
            requestBody.page = String.valueOf((currentPage + 1));
            requestComments();
            return true;
        } else {
            ToastUtil.showToast("无更多评价", getActivity());
            // The pull animation is ended here because no request will end it.
            mListView.onRefreshComplete();
        }
        return false;
    }

    /**
     * 保存数据
     * 
     * @param outState
     *            bundle
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in setArguments.
        outState.putString("sceneryId", msceneryId);
        outState.putString("hotelID", mhotelId);
        outState.putString("mlineId", mlineId);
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
        // A null bundle leaves the ids unchanged.
        if (savedInstanceState != null) {
            msceneryId = savedInstanceState.getString("sceneryId");
            mhotelId = savedInstanceState.getString("hotelID");
            mlineId = savedInstanceState.getString("mlineId");
        }
    }
}
