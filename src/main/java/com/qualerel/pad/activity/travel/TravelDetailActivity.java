/*
 * Shows one travel line picked from a list passed in through the intent, with a header image and
 * name, a side list of lines that can load further pages, and five footer tabs that swap fragments
 * in one container. onCreate sizes the header from the display, finds the views, reads the intent
 * bundle, requests the line's packages, and sets up the image popup and the list. bindPackages
 * stores the packages response, derives the scenery and hotel ids, and opens the packages tab;
 * showTab hands that stored data to the fragments it creates. Each tab records the line id it was
 * last built for, so going back to a tab for the same line shows the existing fragment again.
 * Paging calls the recommend service or the line-list service, depending on whether the first list
 * entry has an empty rPZ.
 */
package com.qualerel.pad.activity.travel;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.travel.adapter.TravelDetailAdapter;
import com.qualerel.pad.activity.travel.fragment.FeatureFragment;
import com.qualerel.pad.activity.travel.fragment.NoticeFragment;
import com.qualerel.pad.activity.travel.fragment.PackagesFragment;
import com.qualerel.pad.activity.travel.fragment.SceneryFragment;
import com.qualerel.pad.activity.travel.fragment.TrafficFragment;
import com.qualerel.pad.activity.travel.share.ShareManager;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.TravelDetailBundle;
import com.qualerel.pad.entity.json.travel.obj.HsListObject;
import com.qualerel.pad.entity.json.travel.obj.LPackagesObject;
import com.qualerel.pad.entity.json.travel.obj.LineImageListObject;
import com.qualerel.pad.entity.json.travel.obj.PageInfo;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;
import com.qualerel.pad.entity.json.travel.reqbody.GetLineImageListReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetLineListReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetLinePackagesReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetselftriprecommendlinesReqBody;
import com.qualerel.pad.entity.json.travel.resbody.GetLineImageListResBody;
import com.qualerel.pad.entity.json.travel.resbody.GetLinePackagesResBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 产品详情页
 */
public class TravelDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, PullRefreshListener {

    //顶部滑动图片及描述布局
    View headerView;
    /**
     * Shows the ad field of the selected line, set in initData.
     */
    TextView nameView;
    /**
     * Shows the mt field of the selected line; initData also keeps that value in productName for
     * share().
     */
    TextView categoryText;

    /**
     * Sized to imageWidth by imageHeight in initViews; onClick requests the line's image list when
     * it is tapped.
     */
    ImageView headerImage;
    /**
     * Shows the lId of the packages response, set in bindPackages.
     */
    private TextView lineIdView;
    /**
     * Lives in the popup layout inflated by initImagePager, not in the activity layout; bindImages
     * replaces its adapter.
     */
    ViewPager imagePager;
    /**
     * onPageSelected enables and disables this layout's children by page index, so it needs one
     * child per pager page.
     */
    LinearLayout indicatorLayout;

    //图片对话框
    DropDownPopup imageDialog;
    /**
     * Inflated dialog_image_pager layout; it becomes the content view of imageDialog.
     */
    private View pagerContainer;

    //footTab
    private Button packagesTab;
    private Button reviewTab;
    private Button noticeTab;
    private Button trafficTab;
    private Button featureTab;
    /**
     * Each indicator is colored main_green under the selected tab and grey_line under the others.
     */
    private ImageView packagesIndicator;
    private ImageView reviewIndicator;
    private ImageView noticeIndicator;
    private ImageView trafficIndicator;
    private ImageView featureIndicator;

    //fragment
    private FragmentManager fragmentManager;
    /**
     * Created lazily by showTab and null until their tab is first opened; hideFragments skips the
     * null ones.
     */
    private PackagesFragment packagesFragment;
    private FeatureFragment featureFragment;
    private SceneryFragment sceneryFragment;
    private TrafficFragment trafficFragment;
    private NoticeFragment noticeFragment;


    //ListView
    PullToRefreshListView listView;
    LinearLayout listContainer;
    TravelDetailAdapter listAdapter;
    RelativeLayout contentLayout;

    //title
    private LinearLayout titleBarContainer;

    //errorLayout
    LoadErrLayout errorLayout;

    /**
     * Id of the line on screen; the per-tab lastXxxLineId fields are compared against this
     * reference.
     */
    String currentLineId;
    String productName;
    /**
     * Starts equal to startPos, the list index taken from the intent bundle.
     */
    int currentPos;
    private int startPos;

    //分页
    private int pageNum;
    /**
     * Both are parsed again from pageInfo on each onRefresh, so they carry no state from one call
     * to the next.
     */
    private int totalPage;

    //上一个fragment从后台返回时不重新加载，只显示
    private String lastPackagesLineId;
    /**
     * Each holds the currentLineId reference its tab's fragment was built for; all are null until
     * that tab is first opened.
     */
    private String lastFeatureLineId;
    private String lastSceneryLineId;
    private String lastNoticeLineId;
    private String lastTrafficLineId;

    //分享管理
    private ShareManager shareManager;
    //imageview参数
    private int imageWidth;
    private int imageHeight;
    /**
     * Indices that showTab switches on; onClick maps the review button to TAB_SCENERY.
     */
    private final int TAB_PACKAGES = 0;
    private final int TAB_FEATURE = 1;
    private final int TAB_SCENERY = 2;
    private final int TAB_TRAFFIC = 3;
    private final int TAB_NOTICE = 4;

    /**
     * Starts at 0, the first pager page, whose indicator child onPageSelected disables first.
     */
    int currentIndicatorPos = 0;

    /**
     * Replaced by the bundle's list in initData; the same list goes to TravelDetailAdapter, so
     * list positions match startPos.
     */
    ArrayList<TravelLineObject> nearList = new ArrayList<TravelLineObject>();

    /**
     * Replaced by bindPackages and passed to PackagesFragment; when it is null, showTab builds no
     * packages fragment.
     */
    private ArrayList<LPackagesObject> lPackages = new ArrayList<LPackagesObject>();
    /**
     * Set by bindPackages; scans it for scenery and hotel ids and passes it whole to
     * TrafficFragment.
     */
    private ArrayList<HsListObject> hsList;


    /**
     * share() uses the manager's default image while this is null.
     */
    String shareImageUrl;

    /**
     * Reused for every search page: initData copies the filters, onRefresh sets page, and
     * requestLineList adds the keyword, city or location.
     */
    private GetLineListReqBody lineListBody = new GetLineListReqBody();
    private GetLineImageListReqBody lineImageBody = new GetLineImageListReqBody();
    /**
     * One-element arrays used as mutable slots; "-1" means no matching hsList entry. showTab
     * passes element 0 of each to SceneryFragment.
     */
    private String[] sceneryIds = new String[]{"-1"};
    private String[] hotelIds = new String[]{"-1"};
    /**
     * Copy of the start line id; a tap on the header image requests images for this id.
     */
    String lineId;
    private GetLinePackagesResBody packagesResBody = new GetLinePackagesResBody();

    /**
     * submitTip and orderTip come from the packages response and are forwarded to
     * PackagesFragment.
     */
    private String submitTip;

    private String orderTip;

    /**
     * onRefresh sets page on it before requestRecommend fills cityId and pageSize.
     */
    private GetselftriprecommendlinesReqBody recommendBody = new GetselftriprecommendlinesReqBody();
    ArrayList<String> imageUrls = new ArrayList<String>();
    ImagePagerAdapter imageAdapter;

    /**
     * Taken from the bundle; onRefresh and requestRecommend read it, so it must be non-null and
     * its page and totalPage must be numeric.
     */
    PageInfo pageInfo = null;

    /**
     * In search mode initData sets at most one of keyword, cityId or the lat/lon pair, checked in
     * that order.
     */
    private String keyword;
    private String cityId;

    /**
     * Default to "" so the TextUtils.isEmpty checks in requestLineList work before any location is
     * set.
     */
    private String lat = "";
    private String lon = "";

    /**
     * Width read in onCreate; initImagePager sizes the popup pager from it.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Set in onDestroy; showTab checks it before committing.
     */
    private boolean destroyed;
    private TravelDetailBundle bundle = new TravelDetailBundle();

    /**
     * Must run before initViews, which sizes headerImage from these values. Example: if the two
     * dipToPixels calls return 120 and 74 on a 1200-pixel-high display, height is (1200 - 120) / 3
     * - 74 = 286 and width is 286 * 16 / 9 = 508, using integer division.
     */
    private void initScreenSize() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        /** 获取屏幕宽高 */
        //headerImage
        imageHeight = (metrics.heightPixels - CommonUtil.dipToPixels(this, 60.0F)) / 3 - CommonUtil.dipToPixels(this, 37.0F);
        imageWidth = imageHeight * 16 / 9;

    }

    /**
     * Hides every created fragment, then adds a new one for the chosen tab or shows its existing
     * one, all in a single transaction.
     */
    private void showTab(int mTabType) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (mTabType) {
            case TAB_PACKAGES:
                // lastPackagesLineId is assigned the currentLineId reference itself, so this
                // branch runs again only once currentLineId holds a different reference, or on
                // first use.
                if (lastPackagesLineId != currentLineId) {
                    // When lPackages is null, nothing is added and lastPackagesLineId stays
                    // unchanged, so the next call tries to build the fragment again.
                    if (null != lPackages) {
                        lastPackagesLineId = currentLineId;
                        packagesFragment = new PackagesFragment();
                        Bundle packagesBundle = new Bundle();
                        packagesBundle.putSerializable("lPackages", lPackages);
                        packagesBundle.putString("mlineId", currentLineId);
                        packagesBundle.putString("submitTip", submitTip);
                        packagesBundle.putString("orderTip", orderTip);
                        packagesFragment.setArguments(packagesBundle);
                        // All five fragments share the fl_line_detail_content container, and the
                        // hides above leave only this one visible.
                        ft.add(R.id.fl_line_detail_content, packagesFragment);
                    }

                } else if (!packagesFragment.isVisible()) {
                    ft.show(packagesFragment);
                } else {
                    // Returning before the commit drops the transaction, including the hides, so
                    // the visible tab stays as it is.
                    return;
                }
                break;

            case TAB_FEATURE:
                if (lastFeatureLineId != currentLineId) {
                    lastFeatureLineId = currentLineId;
                    featureFragment = new FeatureFragment();
                    Bundle featureBundle = new Bundle();
                    featureBundle.putString("mlineId", currentLineId);
                    featureFragment.setArguments(featureBundle);
                    ft.add(R.id.fl_line_detail_content, featureFragment);

                } else if (!featureFragment.isVisible()) {
                    ft.show(featureFragment);
                } else {
                    return;
                }
                break;

            case TAB_SCENERY:
                if (lastSceneryLineId != currentLineId) {
                    lastSceneryLineId = currentLineId;
                    sceneryFragment = new SceneryFragment();
                    Bundle sceneryBundle = new Bundle();
                    sceneryBundle.putString("sceneryId", sceneryIds[0]);
                    sceneryBundle.putString("hotelID", hotelIds[0]);
                    sceneryBundle.putString("mlineId", currentLineId);
                    sceneryFragment.setArguments(sceneryBundle);
                    ft.add(R.id.fl_line_detail_content, sceneryFragment);

                } else if (!sceneryFragment.isVisible()) {
                    ft.show(sceneryFragment);
                } else {
                    return;
                }
                break;

            case TAB_TRAFFIC:
                if (lastTrafficLineId != currentLineId) {
                    lastTrafficLineId = currentLineId;
                    trafficFragment = new TrafficFragment();
                    Bundle trafficBundle = new Bundle();
                    trafficBundle.putSerializable("mhsList", hsList);
                    trafficBundle.putString("mlineId", currentLineId);
                    trafficFragment.setArguments(trafficBundle);
                    ft.add(R.id.fl_line_detail_content, trafficFragment);

                } else if (!trafficFragment.isVisible()) {
                    ft.show(trafficFragment);
                } else {
                    return;
                }
                break;

            case TAB_NOTICE:
                if (lastNoticeLineId != currentLineId) {
                    lastNoticeLineId = currentLineId;
                    noticeFragment = new NoticeFragment();
                    Bundle noticeBundle = new Bundle();
                    noticeBundle.putString("mlineId", currentLineId);
                    noticeFragment.setArguments(noticeBundle);
                    ft.add(R.id.fl_line_detail_content, noticeFragment);

                } else if (!noticeFragment.isVisible()) {
                    ft.show(noticeFragment);
                } else {
                    return;
                }
                break;
        }
        // The commit is skipped once onDestroy has set destroyed.
        if (!destroyed) {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Hides every fragment created so far; the caller's transaction then shows or adds the one it
     * wants.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (sceneryFragment != null) {
            ft.hide(sceneryFragment);
        }

        if (trafficFragment != null) {
            ft.hide(trafficFragment);
        }

        if (featureFragment != null) {
            ft.hide(featureFragment);
        }

        if (noticeFragment != null) {
            ft.hide(noticeFragment);
        }

        if (packagesFragment != null) {
            ft.hide(packagesFragment);
        }
    }

    /**
     * Turns every tab gray, highlights the chosen button and indicator in main_green, then shows
     * the matching fragment.
     */
    private void selectTab(Button textTab, ImageView indicatorTab, int pos) {
        resetTabColors();
        textTab.setTextColor(getResources().getColor(R.color.main_green));
        indicatorTab.setBackgroundColor(getResources().getColor(R.color.main_green));
        showTab(pos);
    }

    /**
     * Clears imageUrls so repeated responses do not stack, then adds the img of each entry in
     * order and sets a new adapter. An empty list returns early, leaving imageUrls empty and the
     * current adapter in place.
     */
    void bindImages(ResponseContent<GetLineImageListResBody> resContent) {
        //清空数据，防止重复添加
        imageUrls.clear();

        //如果没有图片
        if (resContent.getBody().lineImgList.size() == 0) {
            return;
        }

        int size = resContent.getBody().lineImgList.size();
        for (int i = 0; i < size; i++) {
            LineImageListObject listObject = resContent.getBody().lineImgList.get(i);
            imageUrls.add(listObject.img);
        }

        imageAdapter = new ImagePagerAdapter(this, activity);
        imagePager.setAdapter(imageAdapter);
    }

    /**
     * Reuses one request body, creating it if null, and overwrites its lineId before each send.
     * The loading dialog can be cancelled.
     */
    void requestImages(String lineId) {
        //申请lineImageList
        if (lineImageBody == null) {
            lineImageBody = new GetLineImageListReqBody();
        }
        lineImageBody.lineId = lineId;

        sendRequestWithDialog(new JsonRequestBuilder(this, new TravelService(TravelParam.GET_LINE_IMAGE_LIST), lineImageBody), new LoadingOptionsBuilder().setCancelable(true).build(),
                new LineImageListCallback(this));
    }

    /**
     * Needs titleBarContainer, which initViews finds, so onCreate calls it after initViews.
     */
    private void initTitleBar() {
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.showBackTitleAndShare("周边游线路");
        titleBarView.getShareView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                share();
            }
        });
        titleBarContainer.addView(titleBarView);
    }

    /**
     * Stores the packages response fields that showTab later puts into fragment arguments, then
     * shows the line id.
     */
    void bindPackages(ResponseContent<GetLinePackagesResBody> resContent) {
        packagesResBody = resContent.getBody();
        hsList = packagesResBody.hsList;
        lPackages = packagesResBody.lPackages;
        submitTip = packagesResBody.submitTip;
        orderTip = packagesResBody.orderTip;

        //sceneryIds，hotelIds从hsList中获取
        sceneryIds[0] = "-1";
        hotelIds[0] = "-1";
        // Example: entries with rType "2", "1", "1" and tcId "10", "20", "30" give hotelIds[0] =
        // "10" and sceneryIds[0] = "20".
        if (null != hsList) {
            int size = hsList.size();
            for (int i = 0; i < size; i++) {
                // rType "1" entries fill the scenery id and all other types fill the hotel id.
                // Each slot takes only the first tcId while it still holds "-1", and both are
                // reset to "-1" before this loop.
                if (hsList.get(i).rType.equals("1")) {
                    if (sceneryIds[0].equals("-1")) {
                        sceneryIds[0] = hsList.get(i).tcId;
                    }
                } else if (hotelIds[0].equals("-1")) {
                    hotelIds[0] = hsList.get(i).tcId;
                }
            }
        }

        //lineId
        lineIdView.setText(packagesResBody.lId);

        //默认进入TAB_PACKAGE
        if (lastPackagesLineId != currentLineId) {
            // Opens packages by default only if it has not been built for this line. The colors
            // are set directly, without resetTabColors.
            showTab(TAB_PACKAGES);
            packagesTab.setTextColor(getResources().getColor(R.color.main_green));
            packagesIndicator.setBackgroundColor(getResources().getColor(R.color.main_green));
        }
    }

    /**
     * Builds a fresh body for each call and sends it without a loading dialog.
     */
    void requestPackages(String lineId) {
        GetLinePackagesReqBody body = new GetLinePackagesReqBody();
        body.lineId = lineId;

        sendRequestWithNoDialog(new JsonRequestBuilder(this, new TravelService(TravelParam.GET_LINE_PACKAGES), body), new LinePackagesCallback(this));
    }

    /**
     * Builds the pager inside a popup instead of the activity layout. Its size comes from
     * screenWidth; for example, 1280 gives 1280 * 7 / 10 = 896 by 1280 * 3 / 8 = 480.
     */
    private void initImagePager() {
        pagerContainer = LayoutInflater.from(this).inflate(R.layout.dialog_image_pager, null);
        imagePager = (ViewPager) pagerContainer.findViewById(R.id.vp_image_pager);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 7 / 10, screenWidth * 3 / 8);
        imagePager.setLayoutParams(params);

        imagePager.setOnPageChangeListener(this);
        indicatorLayout = (LinearLayout) pagerContainer.findViewById(R.id.ll_image_pointer);

        imageDialog = new DropDownPopup(this);
        imageDialog.setContentView(pagerContainer);


    }

    /**
     * Reads the bundle from the "mTravelDetailBundle" extra. nearList must be non-empty and pos
     * must be a valid index into it.
     */
    private void initData() {
        bundle = (TravelDetailBundle) getIntent().getSerializableExtra("mTravelDetailBundle");
        nearList = bundle.nearList;
        startPos = bundle.pos;
        pageInfo = bundle.pageInfo;
        currentPos = startPos;

        // An empty rPZ on the first entry marks the nearby list, which needs only cityId;
        // otherwise it is a search list, which needs the filters.
        if (TextUtils.isEmpty(nearList.get(0).rPZ)) { //周边
            cityId = bundle.cityId;
        } else {                                            //搜索
            //区分是关键词搜索还是城市搜索
            if (null != bundle.keyword) { //是关键词搜索
                // keyword takes precedence over cityId, and cityId over a location; lat and lon
                // are used only when both are non-empty.
                keyword = bundle.keyword;
            } else if (null != bundle.cityId) { // 是城市搜索
                cityId = bundle.cityId;
            } else if (!TextUtils.isEmpty(bundle.lat) && !TextUtils.isEmpty(bundle.lon)) {
                lat = bundle.lat;
                lon = bundle.lon;
            }
            //要填lineListBody 再去请求搜索结果
            lineListBody.sortType = bundle.sortType;
            lineListBody.durationOfStay = bundle.durationOfStay;
            lineListBody.priceRegion = bundle.priceRegion;
            lineListBody.hotelStarList = bundle.hotelStarList;
            lineListBody.resId = bundle.resId;
            lineListBody.bookToday = bundle.bookToday;
            // Search results are requested 12 lines per page.
            lineListBody.pageSize = "12";
        }
        // The starting line is the entry at pos; its id seeds both currentLineId and lineId.
        currentLineId = nearList.get(startPos).lId;
        lineId = currentLineId;

        //packages
        requestPackages(currentLineId);

        //申请大图
        imageLoader.displayImage(nearList.get(startPos).img.replaceAll("440_220/", "150_150/"), headerImage, R.drawable.ic_image_pre_fail);
        // Each call rewrites the original url, not the previous result. For "a/440_220/x.jpg" the
        // first call loads "a/150_150/x.jpg" and the second loads the url unchanged; for
        // "a/150_150/x.jpg" the first loads it unchanged and the second loads "a/480_360/x.jpg".
        imageLoader.displayImage(nearList.get(startPos).img.replaceAll("150_150/", "480_360/"), headerImage, R.drawable.ic_image_pre_fail);
        // The header shows the line's ad and mt fields; productName keeps mt for share().
        nameView.setText(nearList.get(startPos).ad);
        categoryText.setText(nearList.get(startPos).mt);
        productName = nearList.get(startPos).mt;
    }

    /**
     * The order matters: the sizes come before initViews, views before initTitleBar and initData
     * (which write into them), and initImagePager before the pager adapter is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_detail);
        shareManager = ShareManager.getInstance(activity);
        // The full display width and height; only screenWidth feeds the popup pager size.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        fragmentManager = getFragmentManager();

        initScreenSize();
        initViews();
        initTitleBar();
        initData();
        initImagePager();
        initErrorLayout();

        // Sets an adapter as soon as the pager exists; bindImages later replaces it.
        imageAdapter = new ImagePagerAdapter(this, activity);
        imagePager.setAdapter(imageAdapter);

        listAdapter = new TravelDetailAdapter(this, nearList);
        listAdapter.setHighlighter(new ItemCheckedProvider(this));

        //ListView
        listView.setDividerHeight(-1);
        // The adapter wraps the same nearList taken from the bundle, so list index startPos is the
        // line opened.
        listView.setAdapter(listAdapter);
        // Single-choice mode lets setItemChecked mark exactly one line as the current one.
        listView.getRefreshableView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Scrolls to and checks the starting line so the list shows which line is open.
        listView.setSelection(startPos);
        listView.getRefreshableView().setItemChecked(startPos, true);

        listView.setOnItemClickListener(new LineItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Marks the activity as gone so later showTab calls skip their commit.
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {


    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


    }

    /**
     * Moves the enabled state between indicator children. Example: going from page 0 to page 2
     * disables child 0, enables child 2, and stores 2.
     */
    @Override
    public void onPageSelected(int arg0) {
        indicatorLayout.getChildAt(currentIndicatorPos).setEnabled(false);
        indicatorLayout.getChildAt(arg0).setEnabled(true);
        currentIndicatorPos = arg0;

    }

    /**
     * Finds every view and wires the tab and header listeners; it needs imageWidth and imageHeight
     * from initScreenSize.
     */
    private void initViews() {

        //title
        titleBarContainer = (LinearLayout) findViewById(R.id.ll_title_bar);

        //contentView
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        contentLayout.setVisibility(View.VISIBLE);

        //listView
        listContainer = (LinearLayout) findViewById(R.id.inc_faster_filter_arrow);
        listView = (PullToRefreshListView) findViewById(R.id.plv_around_list);
        listView.setMode(4);
        listView.setOnRefreshListener(this);

        //footTab
        packagesTab = (Button) findViewById(R.id.btn_footer_packages);
        packagesIndicator = (ImageView) findViewById(R.id.iv_packages_indicator);
        reviewTab = (Button) findViewById(R.id.btn_footer_review);
        reviewIndicator = (ImageView) findViewById(R.id.iv_review_indicator);
        noticeTab = (Button) findViewById(R.id.btn_footer_notice);
        noticeIndicator = (ImageView) findViewById(R.id.iv_notice_indicator);
        trafficTab = (Button) findViewById(R.id.btn_footer_traffic);
        trafficIndicator = (ImageView) findViewById(R.id.iv_traffic_indicator);
        featureTab = (Button) findViewById(R.id.btn_footer_feature);
        featureIndicator = (ImageView) findViewById(R.id.iv_feature_indicator);

        //顶部大图及描述
        headerImage = (ImageView) findViewById(R.id.iv_travel_head_img);
        // The header image gets the size computed in initScreenSize.
        RelativeLayout.LayoutParams headImageParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        headerImage.setLayoutParams(headImageParams);
        headerView = findViewById(R.id.rl_head_view);
        nameView = (TextView) findViewById(R.id.tv_travel_header_txt);
        categoryText = (TextView) findViewById(R.id.tv_travel_head_category);
        lineIdView = (TextView) findViewById(R.id.tv_line_id);
        // The packages tab starts green because bindPackages opens that tab by default.
        packagesTab.setTextColor(getResources().getColor(R.color.main_green));

        //setListeners
        packagesTab.setOnClickListener(this);
        reviewTab.setOnClickListener(this);
        noticeTab.setOnClickListener(this);
        trafficTab.setOnClickListener(this);
        featureTab.setOnClickListener(this);
        headerImage.setOnClickListener(this);
    }

    /**
     * Turns all five tabs gray; selectTab calls this before coloring the chosen one.
     */
    final void resetTabColors() {
        packagesTab.setTextColor(getResources().getColor(R.color.text_light_gray));
        packagesIndicator.setBackgroundColor(getResources().getColor(R.color.grey_line));
        reviewTab.setTextColor(getResources().getColor(R.color.text_light_gray));
        reviewIndicator.setBackgroundColor(getResources().getColor(R.color.grey_line));
        noticeTab.setTextColor(getResources().getColor(R.color.text_light_gray));
        noticeIndicator.setBackgroundColor(getResources().getColor(R.color.grey_line));
        trafficTab.setTextColor(getResources().getColor(R.color.text_light_gray));
        trafficIndicator.setBackgroundColor(getResources().getColor(R.color.grey_line));
        featureTab.setTextColor(getResources().getColor(R.color.text_light_gray));
        featureIndicator.setBackgroundColor(getResources().getColor(R.color.grey_line));
    }

    /**
     * Adds the search key in the same precedence initData used: keyword, then cityId, then a
     * non-empty lon together with lat.
     */
    private void requestLineList() {
        if (null != keyword) {
            lineListBody.keyword = keyword;
        } else if (cityId != null) {
            lineListBody.cityId = cityId;
        }  else if(!TextUtils.isEmpty(lon)){
            lineListBody.lon = lon;
            lineListBody.lat = lat;
        }
        //必填的为空时填默认值
        if (lineListBody.priceRegion == null && lineListBody.hotelStarList == null && lineListBody.resId == null) {
            // The defaults apply only when all three are null. If any one was set from the bundle,
            // the other two stay null.
            lineListBody.priceRegion = "0";
            lineListBody.hotelStarList = "0";
            lineListBody.resId = "0";
        }

        sendRequestWithNoDialog(new JsonRequestBuilder(this, new TravelService(TravelParam.GET_LINE_LIST), lineListBody), new TravelDetailLineListCallback(this));
    }

    /**
     * Asks for the page onRefresh already set, sized by the pageSize of the bundle's pageInfo.
     */
    private void requestRecommend() {

        recommendBody.cityId = cityId;
        recommendBody.pageSize = pageInfo.pageSize;
        sendRequestWithNoDialog(new JsonRequestBuilder(activity, new TravelService(TravelParam.GET_SELFTRIP_RECOMMENT_LINES), recommendBody), new TravelIndexCallback(this));
    }

    boolean loadingFinished = false;

    /**
     * Builds the share text from productName and a link ending in currentLineId; the link is also
     * appended to the body text.
     */
    final void share() {
        String shareContent = productName + " ，赶紧订购！";
        String shareUrl = SelfTripUrls.BASE_URL + currentLineId;
        String imageUrl;
        // Uses the manager's default image whenever no line image url has been stored.
        if (null != shareImageUrl) {
            imageUrl = shareImageUrl;
        } else {
            imageUrl = shareManager.getDefaultImageUrl();
        }
        shareManager.share(shareContent, shareContent + shareUrl, imageUrl, shareUrl);
    }


    /**
     * Binds the error layout and its retry listener; onCreate calls it after initData has sent the
     * first request.
     */
    private void initErrorLayout() {
        errorLayout = (LoadErrLayout) findViewById(R.id.es_error_layout);
        errorLayout.setErrorClickListener(new ErrorPageRetryListener(this));
    }

    /**
     * Shows the list and the content area, hides listContainer, and clears any error page.
     */
    final void showContent() {
        listView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        errorLayout.hideError();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each branch logs a tracking event under "c_1003" with its own label, then switches the tab
     * or opens the images.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_footer_packages:
                CommonUtil.trackEvent(this, "c_1003", "taocan");
                selectTab(packagesTab, packagesIndicator, TAB_PACKAGES);
                break;
            case R.id.btn_footer_feature:
                CommonUtil.trackEvent(this, "c_1003", "liangdian");
                selectTab(featureTab, featureIndicator, TAB_FEATURE);
                break;

            case R.id.btn_footer_review:
                CommonUtil.trackEvent(this, "c_1003", "dianping");
                // The review button shows the SceneryFragment tab.
                selectTab(reviewTab, reviewIndicator, TAB_SCENERY);
                break;

            case R.id.btn_footer_notice:
                CommonUtil.trackEvent(this, "c_1003", "xuzhi");
                selectTab(noticeTab, noticeIndicator, TAB_NOTICE);
                break;

            case R.id.btn_footer_traffic:
                CommonUtil.trackEvent(this, "c_1003", "jiaotong");
                selectTab(trafficTab, trafficIndicator, TAB_TRAFFIC);
                break;

            case R.id.iv_travel_head_img:
                CommonUtil.trackEvent(this, "c_1003", "dianjitupian");
                // Uses lineId, the id of the line first opened.
                requestImages(lineId);
                break;

        }

    }

    /**
     * Returns true only when a request for the next page was sent; otherwise it shows a toast and
     * ends the refresh at once.
     */
    @Override
    public boolean onRefresh(int type) {
        boolean isRequestData = false;
        // page and totalPage must be numeric strings, or parseInt throws. For example, page "1"
        // and totalPage "5" give pageNum 2, which is not above 5, so page "2" is requested.
        pageNum = Integer.parseInt(pageInfo.page);
        totalPage = Integer.parseInt(pageInfo.totalPage);
        pageNum++;
        if (pageNum <= totalPage) {
            //区分是周边或搜索
            if (TextUtils.isEmpty(nearList.get(0).rPZ)) { //是周边
                recommendBody.page = String.valueOf(pageNum);
                requestRecommend();
            } else { //是搜索
                lineListBody.page = String.valueOf(pageNum);
                requestLineList();
            }
            isRequestData = true;
        } else {
            // Past the last page: "无更多线路" is shown and the pull-to-refresh indicator is closed.
            ToastUtil.showToast("无更多线路", activity);
            listView.onRefreshComplete();
        }
        return isRequestData;
    }
}
