/*
 * Shows one scenic spot's detail screen and drives four web requests keyed by sceneryId: ticket
 * prices, spot details, the image list and reviews, each sent with its own callback object built
 * around this fragment. The package-visible fields and final helpers (bindSceneryInfo,
 * buildImageViews, filterTickets, showEmptyTip and others) can be reached from classes in the same
 * package, such as those callbacks and adapters. Reviews live in one shared comments list that
 * backs the adapter inside a reusable popup, and they are paged through one mutable request body.
 * Booking builds an extras bundle, sending the user through login with request code 321 when there
 * is no user token, and onActivityResult then opens the order screen. onCreateView must set
 * shareView2 before initViews and run initViews before initLoadingViews, because each of those
 * steps reads views set by the step before it.
 */
package com.qualerel.pad.activity.scenery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.squareup.okhttp.Request;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.scenery.reqbody.GetCommentListReqBody;
import com.qualerel.pad.entity.json.scenery.reqbody.GetSceneryDetailReqBody;
import com.qualerel.pad.entity.json.scenery.reqbody.GetSceneryImageListReqBody;
import com.qualerel.pad.entity.json.scenery.reqbody.SceneryPriceSearchReqBody;
import com.qualerel.pad.entity.json.scenery.resbody.GetCommentListResBody;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryDetailResBody;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryImageListResBody;
import com.qualerel.pad.entity.json.scenery.resbody.SceneryPriceSearchResBody;
import com.qualerel.pad.entity.json.scenery.scenery.Comment;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.entity.json.scenery.scenery.Ticket;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryParam;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for image-pager page changes, view clicks and pull-to-refresh
 * on the review list, so all three kinds of event land in the methods of this class.
 */
@SuppressLint({ "ValidFragment" })
public class SceneryDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        PullRefreshListener {
    // Header picture: showHeaderImage loads the first scenery image into it, and a click on it
    // opens the image popup through onClick.
    ImageView shareView;

    private ViewPager imagePager;

    private LinearLayout pageIndicator;

    // Built by buildImageViews with one view per image. showImagePopup and onPageSelected take
    // indexes modulo its size, so it must not be empty when they run.
    List<ImageView> imageViews;

    private DropDownPopup imagePopup;

    private View imagePopupView;

    // The four response bodies are set to null by clearData on creation and on every refresh.
    // openBooking and the address click test them for null before use.
    GetSceneryDetailResBody detailResBody;

    GetSceneryImageListResBody imageListResBody;

    GetCommentListResBody commentListResBody;

    SceneryPriceSearchResBody priceResBody;

    private TextView nameView;

    private TextView addressView;

    private TextView briefView;

    private TextView briefLabelView;

    private TextView gradeView;

    private TextView userView;

    private TextView timeView;

    private TextView contentView;

    private RatingBar ratingBar;

    private TextView trafficView;

    private TextView trafficLabelView;

    private TextView eatingView;

    private TextView eatingLabelView;

    private TextView shoppingView;

    private TextView shoppingLabelView;

    ListView listView;

    // Page number of the reviews loaded so far. A tab switch or a first load resets it to 1, and
    // onRefresh raises it by one for each extra page it asks for.
    int commentPage;

    // Last page onRefresh may request. When a tab reuses its cached list, this takes that tab's
    // page count.
    int maxPage;

    // Page counts for the good, mid and bad tabs; a tab that is switched back to copies its count
    // into maxPage.
    int goodPageCount;

    int midPageCount;

    int badPageCount;

    CommentAdapter commentAdapter;

    // Each request method drops the old callback and creates a new one before sending, and the
    // Request it gets back is kept in the matching field below.
    private WebServiceCallbackAdapter priceCallback;

    private WebServiceCallbackAdapter detailCallback;

    private WebServiceCallbackAdapter imageCallback;

    private WebServiceCallbackAdapter commentCallback;

    private Request priceRequest;

    private Request detailRequest;

    private Request imageRequest;

    private Request commentRequest;

    // Error view inside the review popup, filled by showEmptyTip when a tab's count says reviews
    // exist but none came back. loadErrorLayout is the page-level error view inside loadingLayout.
    LoadErrLayout errorLayout;

    LinearLayout errorContainer;

    LinearLayout loadingLayout;

    LinearLayout contentLayout;

    LinearLayout progressLayout;

    LoadErrLayout loadErrorLayout;

    Scenery scenery;

    private DisplayMetrics displayMetrics;

    private int screenWidth;

    private int screenHeight;

    RelativeLayout mainLayout;

    // Key sent in every request body. setScenery and refreshScenery set it.
    private String sceneryId;

    // Built by openBooking and read by openOrder, so openOrder must not run before an openBooking
    // call has got past its guards.
    private Bundle orderBundle;

    private View goodTab;

    private View midTab;

    private View badTab;

    // Assigned only at the end of onCreateView. refreshScenery reads tab colours from it, so it
    // must not be called before the view exists.
    private Context appContext;

    private Activity activity;

    Button bookButton;

    ImageView shareView2;

    TextView allCommentsLink;

    RelativeLayout commentSummaryLayout;

    private View commentPopupView;
    
    private DropDownPopup commentPopup;

    private View anchorView;

    private View rootView;

    PullToRefreshListView commentListView;

    private Button goodTabButton;

    private Button midTabButton;

    private Button badTabButton;

    TextView emptyTipView;

    String goodCount;

    String midCount;

    String badCount;

    String score;

    private final String detailUrlPrefix = "http://m.travel.example/scenery/scenerybddetail-";

    private final String detailUrlSuffix = ".html";
    
    // Cached review lists for each tab. A tab click reuses its list when the list is non-null and
    // non-empty, and otherwise fetches the first page again.
    ArrayList<Comment> goodComments = null;
    
    ArrayList<Comment> midComments = null;
    
    ArrayList<Comment> badComments = null;
    
    // Review filter sent as typeId: "0" for all, "1" good, "2" mid and "3" bad, matching the type
    // constants below and the tab handlers in onClick.
    String commentType = "0";

    private final String typeAll = "0";

    private final String typeGood = "1";

    private final String typeMid = "2";

    private final String typeBad = "3";

    // Index of the page-indicator dot that is currently enabled, and the one onPageSelected
    // disables next.
    private int currentIndex = 0;
    
    // Ticket list adapter, created along with the fragment. setListAdapter attaches it once
    // listView exists.
    TicketAdapter priceAdapter = new TicketAdapter(this);
    
    ArrayList<Comment> comments = new ArrayList<Comment>();
    
    // One request body shared by loadComments, loadFirstComments and onRefresh. Its page field
    // carries over between calls: loadComments never sets it, so it sends whatever page was last
    // written.
    private GetCommentListReqBody commentRequestBody = new GetCommentListReqBody();
    
    // Set true when the review popup is first shown and reset to false by refreshScenery.
    boolean commentsLoaded = false;
    
    private final String currencySymbol = "¥";

    // listView comes from initViews, so this must be called after the view is created.
    final void setListAdapter(TicketAdapter adapter) {
        listView.setAdapter(adapter);
    }

    // Replaces imageViews with a new list holding one FIT_XY ImageView per entry of
    // sceneryImageList, in list order. Each view gets its URL through popupManager.displayImage,
    // with loading_img as the placeholder. An empty image list yields an empty imageViews.
    final void buildImageViews(GetSceneryImageListResBody responseBody) {
        imageViews = new ArrayList<ImageView>();

        ImageView view = null;
        for (int i = 0; i < responseBody.sceneryImageList.size(); i++) {
            view = new ImageView(activity);
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            popupManager.displayImage(responseBody.sceneryImageList.get(i).imageUrl, view, R.drawable.loading_img);

            imageViews.add(view);
        }
    }

    // Starts booking only when there is at least one ticket and a detail body whose sceneryId is
    // not empty. If any check fails it returns quietly and nothing is opened.
    final void openBooking(String param) {
        if (priceResBody == null || priceResBody.ticketList == null || priceResBody.ticketList.isEmpty()) {
            return;
        }

        if (detailResBody == null) {
            return;
        }

        // A new bundle is made on every call. Its key strings are the contract with whoever reads
        // the extras, so their spelling must stay as it is.
        orderBundle = new Bundle();
        orderBundle.putString("postion", param);
        orderBundle.putSerializable("spsiObj", priceResBody);
        orderBundle.putString("login_from", "scenery");
        // Theme and city are optional extras. A detail body without a sceneryId stops the booking
        // here, after part of the bundle is already filled.
        if (!TextUtils.isEmpty(detailResBody.sceneryId)) {
            orderBundle.putString("sceneryId", detailResBody.sceneryId);
            if (!TextUtils.isEmpty(detailResBody.themeID)) {
                orderBundle.putString("themeID", detailResBody.themeID);
            }
            if (!TextUtils.isEmpty(detailResBody.cityName)) {
                orderBundle.putString("cityName", detailResBody.cityName);
            }
            orderBundle.putBoolean("haveShared2Friend", false);

        } else {
            return;
        }
        if(scenery!=null){
        	orderBundle.putSerializable("scenery",scenery);
        }
        // With a user token the order screen opens at once. Otherwise login is opened with request
        // code 321, and onActivityResult opens the order after a RESULT_OK.
        if (AppConfig.hasUserToken) {
            openOrder();
        } else {
        	startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                    321);
        }

    }

    // For tab type "1", "2" or "3", an empty comments list is read with that tab's server count.
    // If the count is "0", a friendly tip shows ("no related reviews yet, why not go and try it",
    // or for bad reviews "no bad reviews at all, well worth a visit"). If the count is non-zero,
    // the empty list is shown as an error using header's description. Example: type "3", no
    // comments, badCount "0" gives the bad-review tip. Type "0" changes nothing, and header must
    // be non-null in the error case.
    final void showEmptyTip(String type, Header header) {
        if ("1".equals(type)) {
            if ((comments.size() == 0) && ("0".equals(goodCount))) {
                commentAdapter.notifyDataSetChanged();
                emptyTipView.setVisibility(View.VISIBLE);
                emptyTipView.setText("暂时没有相关点评，不妨去体验下");
            } else {
                emptyTipView.setVisibility(View.GONE);
            }

            if ((comments.size() == 0) && (!"0".equals(goodCount))) {
            	errorLayout.setVisibility(View.VISIBLE);
            	errorContainer.setVisibility(View.VISIBLE);
                errorLayout.showError(header, header.getRspDesc());
            }
        }

        if ("2".equals(type)) {
            if ((comments.size() == 0) && ("0".equals(midCount))) {
                commentAdapter.notifyDataSetChanged();
                emptyTipView.setVisibility(View.VISIBLE);
                emptyTipView.setText("暂时没有相关点评，不妨去体验下");
            } else {
                emptyTipView.setVisibility(View.GONE);
            }

            if ((comments.size() == 0) && (!"0".equals(midCount))) {
            	errorLayout.setVisibility(View.VISIBLE);
            	errorContainer.setVisibility(View.VISIBLE);
                errorLayout.showError(header, header.getRspDesc());
            }
        }

        if ("3".equals(type)) {
            if ((comments.size() == 0) && ("0".equals(badCount))) {
                commentAdapter.notifyDataSetChanged();
                emptyTipView.setVisibility(View.VISIBLE);
                emptyTipView.setText("都没有差评，很值得去玩哦");
            } else {
                emptyTipView.setVisibility(View.GONE);
            }

            if ((comments.size() == 0) && (!"0".equals(badCount))) {
            	errorLayout.setVisibility(View.VISIBLE);
            	errorContainer.setVisibility(View.VISIBLE);
                errorLayout.showError(header, header.getRspDesc());
            }
        }
    }

    // Walks backwards so that remove(i) never shifts an index still to be visited. It drops every
    // ticket that has a seckill price, or whose first sale promo has rule type "BankReduce".
    // Example: [A plain, B seckill, C BankReduce first] leaves [A]. The filtered list is stored
    // into priceResBody, which must already be non-null, and both promo lists on each ticket must
    // be non-null.
    final void filterTickets(ArrayList<Ticket> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            Ticket ticket = list.get(i);
            if (!ticket.secKillPriceList.isEmpty()
                    || (!ticket.salePromoList.isEmpty() && "BankReduce".equals(ticket.salePromoList.get(0).promoRuleType))) {
                list.remove(i);
            }
        }
        priceResBody.ticketList = list;
    }

    // Fetches a review page with no loading dialog, which is the path pull-to-refresh paging uses.
    // The page number comes from whatever is already in commentRequestBody. The callback is given
    // the type, so the result can be tied to the tab that asked for it.
    private void loadComments(String type) {
        commentRequestBody.sceneryId = sceneryId;
        commentRequestBody.typeId = type;
        commentRequestBody.SortTypeId = "1";

        SceneryService webService = new SceneryService(SceneryParam.GET_COMMENT_LIST);
        JsonRequestBuilder builder = new JsonRequestBuilder(activity, webService, commentRequestBody);
        if (commentCallback != null) {
            commentCallback = null;
        }
        commentCallback = new CommentListCallback(this, type);
        commentRequest = sendRequest(builder, commentCallback);
    }

    // Fetches page 1 of a tab behind a loading dialog, resetting both the request body's page and
    // commentPage. This keeps onRefresh counting from 1 for the new tab. The Request returned here
    // is not stored.
    final void loadFirstComments(String type) {
        commentRequestBody.sceneryId = sceneryId;
        commentRequestBody.typeId = type;
        commentRequestBody.SortTypeId = "1";
        commentRequestBody.page = "1";
        commentPage = 1;

        SceneryService webService = new SceneryService(SceneryParam.GET_COMMENT_LIST);
        JsonRequestBuilder builder = new JsonRequestBuilder(activity, webService, commentRequestBody);
        if (commentCallback != null) {
            commentCallback = null;
        }

        commentCallback = new CommentTabCallback(this, type);
        sendRequestWithDialog(builder, new LoadingOptionsBuilder().build(), commentCallback);
    }

    // requestPriceSearch goes first because it is the one step that switches the screen to the
    // progress state. The review request uses the current commentType, which is "0" on creation
    // and after a refresh.
    private void loadAllData() {
        requestPriceSearch();
        requestDetail();
        requestImageList();
        loadComments(commentType);
    }

    // Only the response bodies are cleared. Cached tab lists, imageViews and the comments list
    // keep their contents.
    private void clearData() {
        detailResBody = null;
        imageListResBody = null;
        commentListResBody = null;
        priceResBody = null;
    }

    // The main area, the book button, the all-reviews link and the review summary all start
    // hidden. The review popup's content is inflated once here and reused on every showing.
    // shareView2 must already be set, since its click listener is attached at the end.
    private void initViews() {
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main);
        mainLayout.setVisibility(View.INVISIBLE);
        bookButton = (Button) rootView.findViewById(R.id.btn_book);
        bookButton.setVisibility(View.GONE);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.ll_progress);

        bookButton.setOnClickListener(this);

        allCommentsLink = (TextView) rootView.findViewById(R.id.tv_all_comment);
        allCommentsLink.setOnClickListener(this);
        allCommentsLink.setVisibility(View.GONE);

        commentSummaryLayout = (RelativeLayout) rootView.findViewById(R.id.rl_comment_summary);
        commentSummaryLayout.setVisibility(View.GONE);

        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        addressView = (TextView) rootView.findViewById(R.id.tv_address);
        addressView.setOnClickListener(this);
        briefView = (TextView) rootView.findViewById(R.id.tv_brief_content);
        briefLabelView = (TextView) rootView.findViewById(R.id.tv_brief_title);

        anchorView = rootView.findViewById(R.id.ll_anchor);

        shareView = (ImageView) rootView.findViewById(R.id.iv_head_pic);
        shareView.setOnClickListener(this);

        gradeView = (TextView) rootView.findViewById(R.id.tv_grade);
        userView = (TextView) rootView.findViewById(R.id.tv_nickname);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);

        trafficView = (TextView) rootView.findViewById(R.id.tv_traffic);
        trafficLabelView = (TextView) rootView.findViewById(R.id.tv_traffic_title);

        eatingView = (TextView) rootView.findViewById(R.id.tv_eating);
        eatingLabelView = (TextView) rootView.findViewById(R.id.tv_eating_title);

        shoppingView = (TextView) rootView.findViewById(R.id.tv_shopping);
        shoppingLabelView = (TextView) rootView.findViewById(R.id.tv_shopping_title);

        ratingBar = (RatingBar) rootView.findViewById(R.id.rb_score);
        listView = (ListView) rootView.findViewById(R.id.lv_ticket);
        listView.setOnItemClickListener(new TimeItemClickListener(this));

        // The popup view is inflated with no parent. showCommentPopup sizes it and attaches it
        // each time the popup is shown.
        commentPopup = new DropDownPopup(activity); 
        commentPopupView = LayoutInflater.from(activity).inflate(R.layout.scenery_comment_popup, null);

        goodTabButton = (Button) commentPopupView.findViewById(R.id.btn_good_comment);
        midTabButton = (Button) commentPopupView.findViewById(R.id.btn_mid_comment);
        badTabButton = (Button) commentPopupView.findViewById(R.id.btn_bad_comment);

        emptyTipView = (TextView) commentPopupView.findViewById(R.id.tv_bad_empty_tip);
        errorLayout = (LoadErrLayout) commentPopupView.findViewById(R.id.ell_error);
        errorContainer = (LinearLayout) commentPopupView.findViewById(R.id.ll_error_container);
        
        goodTab = commentPopupView.findViewById(R.id.fl_good_comment);
        midTab = commentPopupView.findViewById(R.id.fl_mid_comment);
        badTab = commentPopupView.findViewById(R.id.fl_bad_comment);

        emptyTipView.setVisibility(View.GONE);

        goodTabButton.setOnClickListener(this);
        midTabButton.setOnClickListener(this);
        badTabButton.setOnClickListener(this);

        // The adapter wraps the same comments list that the tab handlers clear and refill, so a
        // notifyDataSetChanged after such a change shows the new rows.
        commentAdapter = new CommentAdapter(this, activity, comments);

        shareView2.setOnClickListener(this);
    }

    // Screen size in pixels, read once. Popups are sized from it: the review popup is 70% of the
    // height, and the image pager is 70% of the width by 3/8 of the width (e.g. 1280 px wide gives
    // 896 × 480).
    private void initScreenSize() {
        displayMetrics = new DisplayMetrics();
        getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    // detailResBody must be non-null. The name and the address show only when both coordinates are
    // also present. Each of the other sections hides its title together with its content when the
    // text is empty, so no bare heading is ever left on screen.
    final void bindSceneryInfo() {

        if (!TextUtils.isEmpty(detailResBody.sceneryName) && !TextUtils.isEmpty(detailResBody.latitude)
                && !TextUtils.isEmpty(detailResBody.longitude)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(detailResBody.sceneryName);
        } else {
            nameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailResBody.address) && !TextUtils.isEmpty(detailResBody.latitude)
                && !TextUtils.isEmpty(detailResBody.longitude)) {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(detailResBody.address);
        } else {
            addressView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailResBody.brief)) {
            briefView.setVisibility(View.VISIBLE);
            briefLabelView.setVisibility(View.VISIBLE);
            briefView.setText(detailResBody.brief);
        } else {
            briefView.setVisibility(View.GONE);
            briefLabelView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailResBody.traffic)) {
            trafficView.setVisibility(View.VISIBLE);
            trafficLabelView.setVisibility(View.VISIBLE);
            trafficView.setText(detailResBody.traffic);
        } else {
            trafficView.setVisibility(View.GONE);
            trafficLabelView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailResBody.eating)) {
            eatingLabelView.setVisibility(View.VISIBLE);
            eatingView.setVisibility(View.VISIBLE);
            eatingView.setText(detailResBody.eating);
        } else {
            eatingLabelView.setVisibility(View.GONE);
            eatingView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailResBody.shopping)) {
            shoppingLabelView.setVisibility(View.VISIBLE);
            shoppingView.setVisibility(View.VISIBLE);
            shoppingView.setText(detailResBody.shopping);
        } else {
            shoppingLabelView.setVisibility(View.GONE);
            shoppingView.setVisibility(View.GONE);
        }

    }

    // Reads element 0, so the image list must hold at least one entry.
    final void showHeaderImage() {
        popupManager.displayImage(imageListResBody.sceneryImageList.get(0).imageUrl, shareView,
                R.drawable.loading_img_default_size);
    }
    
    // Fills the summary from the first review, so comments must hold at least one entry, and
    // commentListResBody with its pageInfo must be non-null. An empty grade shows "good review".
    final void bindTopComment() {
        commentSummaryLayout.setVisibility(View.VISIBLE);
        
        if (!TextUtils.isEmpty(comments.get(0).grade)) {
            gradeView.setText(comments.get(0).grade);
        } else {
            gradeView.setText("好评");
        }

        if (!TextUtils.isEmpty(comments.get(0).dpUser)) {
            userView.setText(comments.get(0).dpUser);
        }

        // A time made only of digits is not displayed, and the previous text stays in place.
        if (!TextUtils.isDigitsOnly(comments.get(0).addtime)) {
            timeView.setText(comments.get(0).addtime);
        }

        if (!TextUtils.isEmpty(comments.get(0).content)) {
            contentView.setText(comments.get(0).content);
        }
        
        // A score that does not parse leaves the rating bar as it was. For example "4.5" sets 4.5
        // stars.
        try {
            if (!TextUtils.isEmpty(score)) {
                ratingBar.setRating(Float.parseFloat(score));
            }
        } catch (Exception ignore) {
        }

        // The link reads "view all reviews (N)" when the total count is known, and has no number
        // otherwise.
        if (!TextUtils.isEmpty(commentListResBody.pageInfo.totalCount)) {
            allCommentsLink.setText("查看全部评论(" + commentListResBody.pageInfo.totalCount + ")");
        } else {
            allCommentsLink.setText("查看全部评论");
        }
        
    }
    
    
    // 显示评论Popup
    @SuppressWarnings("deprecation")
	private void showCommentPopup() {
        // Width is 400 dp converted to pixels, and height is 70% of the screen height (an 800 px
        // screen gives 560 px).
        LinearLayout.LayoutParams lParams =new LinearLayout.LayoutParams(
            CommonUtil.dipToPixels(getActivity(), 400.0F),
            screenHeight * 7 / 10);
        commentPopupView.setLayoutParams(lParams);
        commentListView = (PullToRefreshListView) commentPopupView.findViewById(R.id.lv_good);
        commentListView.setMode(4);
        commentListView.setOnRefreshListener(this);
                
        // Marks the reviews as opened. refreshScenery clears this flag again.
        commentsLoaded = true;

        // Counts appear on the tab buttons only when all three are known. Otherwise all three
        // buttons show plain labels.
        if (TextUtils.isEmpty(goodCount) || TextUtils.isEmpty(midCount) || TextUtils.isEmpty(badCount)) {
            goodTabButton.setText("好评");
            midTabButton.setText("中评");
            badTabButton.setText("差评");
        } else {
            goodTabButton.setText("好评(" + goodCount + ")");
            midTabButton.setText("中评(" + midCount + ")");
            badTabButton.setText("差评(" + badCount + ")");
        }
        // A new adapter is attached only when there are reviews. With an empty list, the list view
        // keeps the adapter it had before.
        if (comments != null && !comments.isEmpty()) {
            commentAdapter = new CommentAdapter(this, activity, comments);
            commentListView.setAdapter(commentAdapter);
        }
        // The reused popup view can still be attached to an earlier popup's container. Android
        // refuses to add a view that already has a parent, so it is detached before
        // setContentView.
        ViewGroup parent = (ViewGroup) commentPopupView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        commentPopup.setContentView(commentPopupView);
        commentPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    // Runs only when images exist. A new popup and a freshly inflated layout are made on each
    // call, so the pager and the indicator always start empty.
    @SuppressWarnings("deprecation")
	private void showImagePopup() {
        if (imageListResBody != null && imageListResBody.sceneryImageList != null
                && !imageListResBody.sceneryImageList.isEmpty()) {

            imagePopup = new DropDownPopup(getHostActivity());
            imagePopupView = LayoutInflater.from(activity).inflate(R.layout.scenery_image_popup, null);

            imagePager = (ViewPager) imagePopupView.findViewById(R.id.vp_scenery_images);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 7 / 10,
                    screenWidth * 3 / 8);
            imagePager.setLayoutParams(layoutParams);

            pageIndicator = (LinearLayout) imagePopupView.findViewById(R.id.page_indicator);

            if (pageIndicator != null) {
                pageIndicator.removeAllViews();
            }

            // Adds one 10 dp dot with a 10 dp left margin per image view, each disabled at first.
            // The selector drawable shows the enabled dot as the current page.
            if (pageIndicator.getChildCount() == 0) {
                for (int i = 0; i < imageViews.size(); i++) {
                    View view = new View(activity);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtil.dipToPixels(getActivity(), 10.0F),
                            CommonUtil.dipToPixels(getActivity(), 10.0F));
                    lp.leftMargin = CommonUtil.dipToPixels(getActivity(), 10.0F);
                    view.setLayoutParams(lp);
                    view.setBackgroundResource(R.drawable.page_indicator_selector);
                    view.setEnabled(false);
                    pageIndicator.addView(view);
                    pageIndicator.getChildAt(i).setEnabled(false);
                }
            }

            // A freshly inflated pager has no adapter, so this sets one on every showing.
            if (imagePager.getAdapter() == null) {
                imagePager.setAdapter(new SceneryPagerAdapter(this, activity));
            }

            imagePager.getAdapter().notifyDataSetChanged();
            imagePager.setOnPageChangeListener(this);

            // Enables the dot for the pager's current item, taken modulo the image count. A new
            // pager starts at item 0, which enables dot 0, and currentIndex is synced to match.
            if (pageIndicator.getChildCount() > 0) {
                pageIndicator.getChildAt(imagePager.getCurrentItem() % imageViews.size()).setEnabled(true);
                currentIndex = imagePager.getCurrentItem() % imageViews.size();
            }

            imagePopup.setContentView(imagePopupView); 
            imagePopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * 价格查询
     */
    private void requestPriceSearch() {
        // Of the four request methods, only this one changes the screen state: content and loading
        // views are hidden, the page error is cleared, and the progress view is shown.
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadErrorLayout.hideError();
        progressLayout.setVisibility(View.VISIBLE);

        SceneryPriceSearchReqBody reqBody = new SceneryPriceSearchReqBody();
        reqBody.sceneryId = sceneryId;

        SceneryService webService = new SceneryService(SceneryParam.SCENERY_PRICE_SEARCH);
        JsonRequestBuilder builder = new JsonRequestBuilder(activity, webService, reqBody);
        if (priceCallback != null) {
            priceCallback = null;
        }
        priceCallback = new PriceSearchCallback(this);
        priceRequest = sendRequest(builder, priceCallback);
    }

    /**
     * 获取景点图片List
     */
    private void requestImageList() {
        GetSceneryImageListReqBody reqBody = new GetSceneryImageListReqBody();
        reqBody.sceneryId = sceneryId;
        reqBody.imageType = "1";
        reqBody.appSysType = "2";

        SceneryService webService = new SceneryService(SceneryParam.GET_SCENERY_IMAGE_LIST);
        JsonRequestBuilder builder = new JsonRequestBuilder(activity, webService, reqBody);
        if (imageCallback != null) {
            imageCallback = null;
        }
        imageCallback = new ImageListCallback(this);
        imageRequest = sendRequest(builder, imageCallback);
    }

    /**
     * 获取景点详细信息
     */
    private void requestDetail() {
        GetSceneryDetailReqBody reqBody = new GetSceneryDetailReqBody();
        reqBody.sceneryId = sceneryId;
        SceneryService webService = new SceneryService(SceneryParam.GET_SCENERY_DETAIL);
        JsonRequestBuilder builder = new JsonRequestBuilder(activity, webService, reqBody);
        if (detailCallback != null) {
            detailCallback = null;
        }
        detailCallback = new DetailCallback(this);
        detailRequest = sendRequest(builder, detailCallback);
    }

    // Must run after initViews, because errorContainer and errorLayout come from the review popup
    // view built there. The page-level error view retries the whole screen, while the popup's
    // error view retries reviews.
    private void initLoadingViews() {
    	contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        loadErrorLayout = (LoadErrLayout) loadingLayout.findViewById(R.id.ell_loading_error);

        loadErrorLayout.setErrorClickListener(new SceneryDetailRetryListener(this));
        // Hides the review error area in case it was left visible.
        if (errorContainer.getVisibility()==View.VISIBLE){
        	errorContainer.setVisibility(View.GONE);
		}
        
        errorLayout.setErrorClickListener(new CommentRetryListener(this));
    }

    // Only stores the scenery and its id, without sending any request. scenery2 must be non-null,
    // since its sceneryId is read.
    public void setScenery(Scenery scenery2) {
            this.scenery=scenery2;
            sceneryId=scenery2.sceneryId;
            if(scenery==null){
        	}
        
    }


    // Skips the reload when the id is unchanged, no map point is given and loadingLayout is not
    // visible. A visible loadingLayout lets the same id load again. shareView2 becomes unclickable
    // even when the method returns early.
    public void refreshScenery(Scenery scenery2, String mapPoint) {
        
        shareView2.setClickable(false);
        if (scenery2.sceneryId.equals(sceneryId) && (mapPoint == null)
                && (loadingLayout.getVisibility() != View.VISIBLE)) {
            return;
        }

        // sceneryId is overwritten before the check below. That check reads the scenery field
        // stored earlier, so setScenery must have run before the first refresh, or this method
        // returns here.
        sceneryId = scenery2.sceneryId;
        
        if(scenery == null|| TextUtils.isEmpty(sceneryId) ){
        	return;
        }

        progressLayout.setVisibility(View.VISIBLE);
        this.scenery = scenery2;
        // Resets every piece of per-scenery state: response bodies, the review filter back to "0"
        // (all), and the opened flag. The old booking and review entry points are hidden until new
        // data arrives.
        clearData();
        commentType = "0";
        commentsLoaded = false;

        bookButton.setVisibility(View.GONE);
        allCommentsLink.setVisibility(View.GONE);
        
        shareView.setClickable(false);
        listView.setClickable(false);

        loadErrorLayout.hideError();
        loadingLayout.setVisibility(View.GONE);

        // The view resets below run after the requests are sent, leaving a blank header, empty
        // name and address, and no review tab selected.
        loadAllData();

        contentLayout.setVisibility(View.VISIBLE);
        
        mainLayout.setVisibility(View.VISIBLE);
        shareView.setImageDrawable(getResources().getDrawable(R.drawable.loading_img_default_size));
        nameView.setText("");
        addressView.setText("");
        commentSummaryLayout.setVisibility(View.GONE);
        emptyTipView.setVisibility(View.GONE);
        // Hides all three tab markers and greys all three buttons, so no tab looks selected.
        goodTab.setVisibility(View.INVISIBLE);
        badTab.setVisibility(View.INVISIBLE);
        midTab.setVisibility(View.INVISIBLE);
        goodTabButton.setTextColor(appContext.getResources().getColor(
                R.color.gray));
        midTabButton.setTextColor(appContext.getResources()
                .getColor(R.color.gray));
        badTabButton.setTextColor(appContext.getResources().getColor(
                R.color.gray));

    }

    // Passes the bundle built by openBooking to the order screen.
    public void openOrder() {
        Intent intent = new Intent(activity, SceneryOrderActivity.class);
        intent.putExtras(orderBundle);
        activity.startActivity(intent);
    }

    // Any request code with RESULT_OK opens the order, which covers returning from login with code
    // 321.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            openOrder();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_head_pic:
            showImagePopup();
            break;
        case R.id.tv_address:
            // The map screen receives the whole detail body. The click does nothing until the
            // detail response has arrived.
            if (detailResBody != null) {
                Intent intent = new Intent(activity, SceneryDetailMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("gsdiObj", detailResBody);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
        case R.id.btn_book:
            openBooking("0");
            break;
            
        case R.id.tv_all_comment:
            // Logs a tracking event, then shows the review popup.
            CommonUtil.trackEvent(getActivity(), "b_1003", "suoyoudianping");
            showCommentPopup();
            break;
            
        // Switching to the good tab clears the shared list, resets paging to page 1 and marks this
        // tab. It then either shows the cached good reviews or fetches page 1. With the cache,
        // maxPage comes from goodPageCount, any running refresh is finished, the list scrolls to
        // the top and bottom auto-refresh is turned back on so paging can continue.
        case R.id.btn_good_comment:
            comments.clear();
            emptyTipView.setVisibility(View.GONE);

            commentPage = 1;
            goodTab.setVisibility(View.VISIBLE);
            badTab.setVisibility(View.INVISIBLE);
            midTab.setVisibility(View.INVISIBLE);
            emptyTipView.setVisibility(View.GONE);
            commentType = "1";

            if (goodComments == null || goodComments.isEmpty()) {
                loadFirstComments("1");
            } else {
                maxPage = goodPageCount;
                comments.clear();
                comments.addAll(goodComments);
                commentAdapter.notifyDataSetChanged();
                if(commentListView.isRefreshing()){
    				commentListView.onRefreshComplete();
    			}
                commentListView.setSelection(0);
                commentListView.setCurrentBottomAutoRefreshAble(true);
            }
            
            goodTabButton.setTextColor(appContext.getResources().getColor(R.color.dark_gray));
            midTabButton.setTextColor(appContext.getResources().getColor(R.color.gray));
            badTabButton.setTextColor(appContext.getResources().getColor(R.color.gray));
            break;
            
        // Same flow as the good tab, using midComments and midPageCount, with type "2".
        case R.id.btn_mid_comment:
            comments.clear();
            emptyTipView.setVisibility(View.GONE);

            commentPage = 1;
            goodTab.setVisibility(View.INVISIBLE);
            badTab.setVisibility(View.INVISIBLE);
            midTab.setVisibility(View.VISIBLE);
            emptyTipView.setVisibility(View.GONE);
            commentType = "2";

            if (midComments == null || midComments.isEmpty()) {
                loadFirstComments("2");
            } else {
                maxPage = midPageCount;
                comments.clear();
                comments.addAll(midComments);
                commentAdapter.notifyDataSetChanged();
                if(commentListView.isRefreshing()){
    				commentListView.onRefreshComplete();
    			}
                commentListView.setSelection(0);
                commentListView.setCurrentBottomAutoRefreshAble(true);
            }
            
            goodTabButton.setTextColor(appContext.getResources().getColor(R.color.gray));
            midTabButton.setTextColor(appContext.getResources().getColor(R.color.dark_gray));
            badTabButton.setTextColor(appContext.getResources().getColor(R.color.gray));
            break;
            
        // Same flow for bad reviews, with type "3".
        case R.id.btn_bad_comment:
            commentPage = 1;
            comments.clear();
            emptyTipView.setVisibility(View.GONE);
            goodTab.setVisibility(View.INVISIBLE);
            badTab.setVisibility(View.VISIBLE);
            midTab.setVisibility(View.INVISIBLE);
            emptyTipView.setVisibility(View.GONE);
            comments.clear();
            commentType = "3";
            
            if (badComments == null || badComments.isEmpty()) {
                loadFirstComments("3");
            } else {
                maxPage = badPageCount;
                comments.addAll(badComments);
                commentAdapter.notifyDataSetChanged();
                commentListView.setSelection(0);
                if(commentListView.isRefreshing()){
                	commentListView.onRefreshComplete();
                }
                
                commentListView.setCurrentBottomAutoRefreshAble(true);
            }

            goodTabButton.setTextColor(appContext.getResources().getColor(R.color.gray));
            midTabButton.setTextColor(appContext.getResources().getColor(R.color.gray));
            badTabButton.setTextColor(appContext.getResources().getColor(R.color.dark_gray));
            break;
            
        default:
            break;
        }
    }

    // The order of setup matters. shareView2 must be set before initViews attaches its listener,
    // and initViews must come before initLoadingViews. appContext is assigned last, after the data
    // requests are already sent.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        rootView = inflater.inflate(R.layout.scenery_detail_fragment, container, false);

        initScreenSize();
        commentType = "0";
        shareView2 = ((TongchengMainUIActivity) activity).getShareView();

        clearData();
        initViews();
        initLoadingViews();
        
        loadAllData();
        ShareSDK.initSDK(activity);
        appContext=getHostActivity().getApplicationContext();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    // curPos maps the pager position onto the dot count: with 3 images, position 4 gives dot 1.
    // The dot at currentIndex is disabled and dot curPos is enabled. The raw position, not curPos,
    // is then stored as currentIndex.
    @Override
    public void onPageSelected(int position) {
        int curPos = position % imageViews.size();

        pageIndicator.getChildAt(currentIndex).setEnabled(false);

        // On the first move from page 0 to page 1, dot 0 is disabled a second time.
        if ((position == 1) && (currentIndex == 0)) {
            pageIndicator.getChildAt(0).setEnabled(false);
        }

        pageIndicator.getChildAt(curPos).setEnabled(true);
        currentIndex = position;
    }

    // Pull-up paging. While commentPage is below maxPage, it writes the next page number into the
    // shared body, advances commentPage and fetches that page for the current tab, then returns
    // true. Example: page 2 of 3 asks for "3", and the next pull stops. When no pages are left, it
    // ends the refresh, shows a "no more reviews" toast and returns false.
    @Override
    public boolean onRefresh(int arg0) {
        boolean success = false;
        if (commentPage < maxPage) {
            String commentPageStr = String.valueOf(commentPage + 1);
            commentRequestBody.page = commentPageStr;
            commentPage += 1;
            loadComments(commentType);
            success = true;
        }
        else{
        	commentListView.onRefreshComplete();
        	ToastUtil.showToast("无更多评论", getActivity());
        }
        return success;
    }

}
