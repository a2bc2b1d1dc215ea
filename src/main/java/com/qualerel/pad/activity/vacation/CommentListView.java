/*
 * Shows a product's comments with type tabs above a pull-to-refresh list. The constructor fixes
 * the request parameters, builds both adapters and sends the first request. getCommentData sends
 * one page, and CommentResponseHandler fills comments, totalPage and the tab labels. onRefresh and
 * the tab click listener decide whether the next request appends a page or starts over, through
 * the shared loadingMore and pageIndex fields.
 */
package com.qualerel.pad.activity.vacation;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationCommentSummaryRes;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.comment.CommentListReqBody;
import com.qualerel.pad.entity.json.common.comment.CommentListResBody;
import com.qualerel.pad.entity.json.common.comment.CommentObject;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import java.util.ArrayList;

public class CommentListView extends RelativeLayout implements PullRefreshListener {

    BaseActivity activity;
    /**
     * 评论列表
     */
    PullToRefreshListView listView;
    private SimulateListView simulateListView;
    /**
     * 评论列表适配器
     */
    CommentAdapter commentAdapter;
    /**
     * 评论切换 适配器
     */
    CommentTabAdapter tabAdapter;
    /**
     * 当前点击下拉主动请求
     * 当前意思是：当我们下拉请求时，设置此参数为true
     * 当走回调handler的时候根据此参数进行判断添加获取的数据到集合中若为true添加到原有集合中否则更新数据
     */
    boolean loadingMore = false;
    /**
     * 当前页
     */
    int pageIndex = 1;
    /**
     * 总页数
     */
    int totalPage = 1;
    /**
     * 评论列表请求
     */
    CommentListReqBody requestBody = new CommentListReqBody();
    /**
     * 评论列表响应
     */
    CommentListResBody responseBody = new CommentListResBody();
    /**
     * 评论列表数据
     */
    ArrayList<CommentObject> comments = new ArrayList<>();
    /**
     * 当前选中的评价类型下标
     */
    int selectedTab = 0;
    /**
     * 评价类型切换数据
     * 0：全部
     * 1：好评
     * 2：中评
     * 3：差评
     */
    String[] tabTypeIds = {"0", "1", "2", "3"};
    /**
     * 评论切换
     */
    String[] tabNames;


    public CommentListView(BaseActivity activity, String productId, String productType, GetVacationCommentSummaryRes commentSummaryRes) {
        super(activity);
        this.activity = activity;
        // 额外请求参数赋值
        requestBody.productId = productId;
        requestBody.productType = productType;
        requestBody.pageSize = "10";
        // Starts on type "0", matching the first entry of tabTypeIds and selectedTab 0.
        requestBody.dpTypeId = "0";
        requestBody.isDisplayMyComments = "1";
        requestBody.reqFrom = "1";
        requestBody.projectTag = "chujing";
        // CommentResponseHandler overwrites entries 0 to 3 of this array with counts, and the tab
        // click looks up tabTypeIds at the same position, so the resource array is expected to
        // hold four entries.
        tabNames = this.activity.getResources().getStringArray(R.array.comment_tab_names);
        // Views must exist before the first request, since its handler calls listView and both
        // adapters.
        initViews();
        getCommentData();
    }

    private void initViews() {
        // add commentListView
        LayoutInflater.from(activity).inflate(R.layout.comment_list_view, this);
        // 评论列表
        listView = (PullToRefreshListView) findViewById(R.id.list_comment);
        listView.setMode(2);

        // Adapters are created here only when the freshly inflated lists have none; the handlers
        // call notifyDataSetChanged on these fields.
        if (listView.getAdapter() == null) {
            commentAdapter = new CommentAdapter(CommentListView.this);
            listView.setAdapter(commentAdapter);
        }
        listView.setOnRefreshListener(this);
        // 类型切换
        simulateListView = (SimulateListView) findViewById(R.id.list_tab);
        if (null == simulateListView.getAdapter()) {
            tabAdapter = new CommentTabAdapter(CommentListView.this);
            simulateListView.setAdapter(tabAdapter);
        }
        simulateListView.setOnItemClickListener(new CommentItemClickListener(CommentListView.this));
    }

    final void getCommentData() {
        // A fresh load (first load or tab switch) asks for page 1; a load-more keeps the pageIndex
        // that onRefresh already advanced.
        if (!loadingMore) {
            pageIndex = 1;
        }
        requestBody.page = String.valueOf(pageIndex);

        CommonParam commonSchedule = CommonParam.GET_COMMENT_LIST;
        CommonService service = new CommonService(commonSchedule);
        JsonRequestBuilder builder = new JsonRequestBuilder(activity, service, requestBody);
        // A new handler is made per request; it reads loadingMore when the response arrives, so it
        // sees whatever value the flag holds at that moment.
        CommentResponseHandler handler = new CommentResponseHandler(CommentListView.this);
        if (!loadingMore) {// 非加载更多时，显示进度条动画
            activity.sendRequestWithDialog(builder,
                    new LoadingOptionsBuilder().setCancelable(true).build(),
                    handler);
        } else {// 下拉刷新加载数据时，不显示进度条动画
            activity.sendRequestWithNoDialog(builder, handler);
        }
    }

    @Override
    public boolean onRefresh(int direction) {
        // Example: with totalPage 3 and pageIndex 1, a pull requests page 2, a second pull page 3,
        // and a third only shows the no-more toast and ends the refresh animation.
        if (pageIndex < totalPage) {
            Log.e("page" + pageIndex, "totalPage" + totalPage);
            pageIndex++;
            loadingMore = true;
            getCommentData();
        } else {
            ToastUtil.showToast("无更多内容", activity);
            loadingMore = false;
            listView.onRefreshComplete();
        }
        return false;
    }
}
