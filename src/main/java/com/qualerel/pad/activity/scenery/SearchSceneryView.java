/*
 * Builds the scenery search screen and coordinates its parts. The constructor inflates the layout,
 * sets up the suggestion list, adds the map and history fragments, wires the error-page retry and
 * then the search box listeners; each later step uses views found by initViews. Typing sends
 * suggestion requests through autoComplete, and a confirmed keyword goes through searchScenery.
 * The callbacks write their results back into the package-visible fields here: the scenery and
 * suggestion lists, the fragments and the layouts.
 */
package com.qualerel.pad.activity.scenery;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.scenery.view.EditTextWithDelete;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.scenery.reqbody.GetSceneryListReqBody;
import com.qualerel.pad.entity.json.scenery.reqbody.GetSceneryNameAutoCompleteReqBody;
import com.qualerel.pad.entity.json.scenery.scenery.AutoSceneryNameObject;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryParam;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.errorpage.LoadErrLayout;

import java.util.ArrayList;

/**
 * 搜索景区视图
 */
public class SearchSceneryView extends RelativeLayout{

    private ViewGroup rootView;
    private LayoutInflater inflater;

    public EditTextWithDelete searchEdit;
    /**
     * Keyword suggestions, shown while the box holds text and hidden on a search, a suggestion tap
     * or a suggestion error.
     */
    ListView suggestionList;
    com.qualerel.pad.activity.scenery.adapter.AutoSceneryNameAdapter suggestionAdapter;

    private RelativeLayout listLayout;

    private LoadErrLayout errorLayout;
	LinearLayout loadLayout;
	LinearLayout progressLayout;
	RelativeLayout resultContainer;

    private SceneryService sceneryService = null;
    /**
     * Latest request sent by searchScenery or autoComplete; the next search or keystroke cancels
     * it before sending another.
     */
    com.squareup.okhttp.Request request = null;
    private GetSceneryListReqBody listReqBody = null;
    private GetSceneryNameAutoCompleteReqBody autoCompleteReqBody = null;

    /**
     * Sceneries from the latest search reply, replaced as a whole on each success and drawn as map
     * markers.
     */
    ArrayList<Scenery> sceneries = new ArrayList<Scenery>();
    /**
     * Backing list of the suggestion adapter, refilled in place rather than reassigned so the
     * adapter keeps seeing it.
     */
    ArrayList<AutoSceneryNameObject> autoCompleteNames= new ArrayList<AutoSceneryNameObject>();

    FragmentManager fragmentManager;

    public SceneryHistoryFragment mainViewLeft;

    SceneryMapFragment baiDuMapView;
    public SceneryDetailFragment sceneryDetail;

    SceneryListFragment scenerySearchResultView;
    /**
     * Shared slot for the transaction in progress; each user begins a fresh one first, because a
     * committed transaction cannot be committed again.
     */
    FragmentTransaction transaction;

    TongchengMainUIActivity activity;

    public SearchSceneryView(TongchengMainUIActivity context) {
        super(context);
        this.activity = context;
        //初始化view
        initViews();
        //初始化fragment
        initFragments();
        initErrorLayout();
        //绑定监听器
        bindListeners();
    }

    /**
     * 监听搜索框的键盘动作和输入框的文字变化
     */
    private void bindListeners() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        inflater = LayoutInflater.from(activity);
        // Inflating with this as root attaches the layout to this view, so findViewById on this
        // finds its children.
        rootView = (ViewGroup)inflater.inflate(R.layout.ll_search_scenery, this);
        searchEdit = (EditTextWithDelete)findViewById(R.id.et_search_scenery);
        suggestionList = (ListView)findViewById(R.id.lv_key_word_list);

        listReqBody = new GetSceneryListReqBody();
        autoCompleteReqBody = new GetSceneryNameAutoCompleteReqBody();

        fragmentManager = activity.getFragmentManager();

        suggestionAdapter = new com.qualerel.pad.activity.scenery.adapter.AutoSceneryNameAdapter(activity, autoCompleteNames);
        suggestionList.setAdapter(suggestionAdapter);

        listLayout = (RelativeLayout) rootView.findViewById(R.id.search_list_layout);
        //将联想词列表在层级关系中提到顶部
        listLayout.bringChildToFront(suggestionList);
        listLayout.updateViewLayout(suggestionList,suggestionList.getLayoutParams());

        //搜索框焦点变化时隐藏键盘
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
    }


    /**
     * 初始化fragment
     */
    private void initFragments() {
        mainViewLeft = new SceneryHistoryFragment();
        baiDuMapView = new SceneryMapFragment();
        scenerySearchResultView = new SceneryListFragment();
        sceneryDetail = new SceneryDetailFragment();
        transaction = fragmentManager.beginTransaction();
        // replace is used for both containers, so any fragment already in them is removed.
        transaction.replace(R.id.baidu_map_view, baiDuMapView);
        transaction.replace(R.id.scenery_main_view_left, mainViewLeft);
        transaction.commit();
    }
    private void initErrorLayout() {
        // The null checks keep views found on an earlier call; errorLayout is looked up inside
        // loadLayout, so loadLayout must be set first.
        if (loadLayout == null) {
            loadLayout = (LinearLayout) rootView.findViewById(R.id.ll_scenery_load_err);
        }
        resultContainer = (RelativeLayout)rootView.findViewById(R.id.scenery_main_view_left);
        if (errorLayout == null) {
            errorLayout = (LoadErrLayout) loadLayout.findViewById(R.id.scenery_order_load_errlayout);
        }
        progressLayout = (LinearLayout)rootView.findViewById(R.id.ll_searching_pop_window);
        errorLayout.setErrorClickListener(new SearchRetryListener(this));
    }

    /**
     * 清空搜索栏
     */
    public void clearSearch(){
        searchEdit.setText("");
    }


    /**
     * 搜索景区
     * @param sceneryName 搜索关键字
     */
    public void searchScenery(String sceneryName){
        // The request bodies are reused across calls, so each call overwrites the previous name or
        // keyword.
        listReqBody.sceneryName = sceneryName;

        sceneryService = new SceneryService(SceneryParam.GET_SCENERY_LIST);

        JsonRequestBuilder builder = new JsonRequestBuilder(
                activity, sceneryService, listReqBody);

        // An unfinished earlier request, suggestion requests included, is cancelled before the new
        // one takes its place in request.
        if (request != null) {
            activity.cancelRequest(request);
        }
        request = activity.sendRequestWithDialog(builder, new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_map_marker).build(),
                new SearchResultCallback(this, sceneryName));
    }

    /**
     * 自动完成搜索名称的方法
     */
    final void autoComplete(String searchWords) {
        autoCompleteReqBody.keyWord = searchWords;

        sceneryService = new SceneryService(SceneryParam.GET_SCENERY_NAME_AUTOCOMPLETE);

        JsonRequestBuilder builder = new JsonRequestBuilder(
                activity, sceneryService, autoCompleteReqBody);

        // Unlike searchScenery this does not cancel the previous request itself; the text watcher
        // does that before calling here.
        request = activity.sendRequestWithNoDialog(builder, new AutoCompleteCallback(SearchSceneryView.this));
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    /**
     * 加载景区主列表
     */
    public void loadSceneryMainList(String cityName){
        if (mainViewLeft != null){
            mainViewLeft.requestScenery(cityName,true);
        }
    }

    public void hide(){
        setVisibility(GONE);
    }

    public SceneryMapFragment getSceneryBaiDuMapView() {
        return baiDuMapView;
    }

    public SceneryDetailFragment getSceneryDetail(){
        return sceneryDetail;
    }

    public SceneryHistoryFragment getSceneryMainViewLeft(){
        return mainViewLeft;
    }

    public SceneryListFragment getScenerySearchResultView(){
        return scenerySearchResultView;
    }


}
