/*
 * Runs a keyword search panel: a window pinned to the right edge holds a search box, a list of
 * past keywords and a list of suggestions fetched from the travel keyword auto-complete service.
 * onCreate wires the views and loads saved history under a fixed key. Typing, submitting and list
 * clicks go to separate listener objects that receive this activity. getSearchResult sends one
 * suggestion request at a time and cancels any request still pending. resetSearchView switches
 * between the history panel and the suggestion and error views depending on whether the box holds
 * text, and touches outside the focused box hide the soft keyboard.
 */
package com.qualerel.pad.activity.travel;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.entity.json.travel.obj.CopyWritingObject;
import com.qualerel.pad.entity.json.travel.obj.TravelackwObject;
import com.qualerel.pad.entity.json.travel.reqbody.KeywordAutoCompleteReqBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;

import java.util.ArrayList;

public class TravelKeySearchActivity extends BaseActivity {

    private RelativeLayout historyLayout;
    private LinearLayout searchBar;
    EditText searchEditText;
    ImageView clearButton;
    RelativeLayout footerLayout;
    private ListView historyListView;
    ListView resultListView;
    LoadErrLayout errorLayout;
    SearchHistoryAdapter historyAdapter;
    SearchSuggestAdapter resultAdapter;
    /**
     * Handle of the suggestion request still in flight. It is replaced on each getSearchResult
     * call so the next call can cancel it before sending.
     */
    private Request pendingRequest;
    ArrayList<TravelackwObject> suggestions = new ArrayList<TravelackwObject>();
    ArrayList<String> searchHistory;
    ArrayList<String> recentKeywords = new ArrayList<String>();
    ArrayList<String> hintKeywords = new ArrayList<String>();
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    DataSetObserver adapterObserver = new TravelKeySearchObserver(this);
    private AdapterView.OnItemClickListener historyItemListener = new SearchHistoryClickListener(this);
    private AdapterView.OnItemClickListener resultItemListener = new SearchSuggestClickListener(this);

    /**
     * Sizes the window as a right-hand panel. Width is two thirds of the display width left after
     * subtracting AppConfig.defaultFontSize converted from dp. Height -1 is MATCH_PARENT and
     * gravity 5 is Gravity.RIGHT. For a 1280 px display and an 80 px subtraction the width is 1200
     * * 2 / 3 = 800 px.
     */
    private void setupWindowLayout() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (display.getWidth() - CommonUtil.dipToPixels(this.activity, AppConfig.defaultFontSize)) * 2 / 3;
        params.height = -1;
        params.gravity = 5;
    }

    /**
     * The first flag applies to the history panel and the second to both the suggestion list and
     * the error layout, so those two always share one visibility. Callers pass 0 (VISIBLE) or 8
     * (GONE).
     */
    final void setResultVisibility(int flag, int flag2) {
        historyLayout.setVisibility(flag);
        resultListView.setVisibility(flag2);
        errorLayout.setVisibility(flag2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = true;
        // Action 0 is ACTION_DOWN. Only a press starts the keyboard check, and the press still
        // goes through the normal activity dispatch afterwards.
        if (ev.getAction() == 0) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, the same order the
        // platform dispatch uses.
        if (getWindow().superDispatchTouchEvent(ev))
            return flag;
        else
            return onTouchEvent(ev);
    }

    /**
     * Cancelling the previous request first leaves only the request for the latest keyword
     * pending.
     */
    protected void getSearchResult(String s) {
        if (pendingRequest != null)
            cancelRequest(pendingRequest);
        errorLayout.hideError();
        KeywordAutoCompleteReqBody localKeywordAutoCompleteReqBody = new KeywordAutoCompleteReqBody();
        localKeywordAutoCompleteReqBody.keyword = s;
        TravelService service = new TravelService(TravelParam.KEY_WORD_AUTO_COMPLETE);
        pendingRequest = sendRequestWithNoDialog(new JsonRequestBuilder(this.activity, service, localKeywordAutoCompleteReqBody),
                new KeySearchCallback(this));
    }

    /**
     * Returns true only when the focused view is an EditText and the press falls outside its
     * window bounds. Event coordinates at activity dispatch are window-relative, matching
     * getLocationInWindow. With a box at (100, 50) sized 300 x 40, a press at (400, 60) counts as
     * outside because the edge tests are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean flag;
        if (v != null && (v instanceof EditText)) {
            int leftTop[] = {
                    0, 0
            };
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int left = leftTop[0];
            int right = left + v.getWidth();
            if (event.getX() > (float)left && event.getX() < (float)right && event.getY() > (float)top && event.getY() < (float)bottom)
                flag = false;
            else
                flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.search_clear_text){
            searchEditText.setText("");
        }else if(id==R.id.search_back){
            onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_keyword);
        setupWindowLayout();
        searchBar = (LinearLayout)findViewById(R.id.search_bar);
        searchEditText = (EditText) findViewById(R.id.search_key_text);

        try{
            // Any failure reading the configured copy-writing entry is swallowed, leaving the
            // layout's own hint in place.
            CopyWritingObject co = TongchengMainUIActivity.getCopyWritingList().searchAll;
            if(co.tips!=null)
                searchEditText.setHint(co.tips);
        }catch (Exception e){

        }

        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.requestFocus();
        searchEditText.setOnEditorActionListener(new SearchSubmitListener(this));
        clearButton = (ImageView)findViewById(R.id.search_clear_text);
        clearButton.setOnClickListener(this);
        ((ImageView)findViewById(R.id.search_back)).setOnClickListener(this);
        // Inflated without a parent; it is attached below as the history list's footer.
        footerLayout = (RelativeLayout)layoutInflater.inflate(R.layout.layout_search_footer, null);
        historyLayout = (RelativeLayout) findViewById(R.id.search_history_layout);
        historyListView = (ListView)findViewById(R.id.search_history_listview);
        historyListView.setEmptyView(findViewById(R.id.search_history_no_data));
        resultListView = (ListView)findViewById(R.id.search_suggest_listview);
        // History is loaded before the adapter that is built from this activity.
        searchHistory = CommonUtil.getHistory("one_search_key");
        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.registerDataSetObserver(adapterObserver);
        resultAdapter = new SearchSuggestAdapter(this);
        // The title row and footer are added before setAdapter, which older platform ListView
        // versions require for header and footer views.
        LinearLayout localLinearLayout = (LinearLayout)layoutInflater.inflate(R.layout.listitem_dep_title, historyListView, false);
        ((TextView)localLinearLayout.findViewById(R.id.list_title)).setText("\u5386\u53F2\u8BB0\u5F55");
        historyListView.addHeaderView(localLinearLayout);
        historyListView.addFooterView(footerLayout);
        historyListView.setAdapter(historyAdapter);
        // Notifying right after registering makes the observer run once for the initial history
        // contents.
        historyAdapter.notifyDataSetChanged();
        historyListView.setOnItemClickListener(historyItemListener);
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(resultItemListener);
        // The error layout is assigned last, so setResultVisibility and getSearchResult must not
        // run before this point.
        errorLayout = (LoadErrLayout)findViewById(R.id.searchlist_layout_error);
        errorLayout.setup();
        errorLayout.setNoWifiContent("\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25!");
        errorLayout.hideError();
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate.
        historyAdapter.unregisterDataSetObserver(adapterObserver);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag;
        // A negative x means the touch lies left of this window's left edge, in the area the
        // right-hand panel does not cover, so the panel closes.
        if (event.getX() < 0.0F) {
            finish();
            flag = true;
        } else {
            flag = super.onTouchEvent(event);
        }
        return flag;
    }

    /**
     * Non-empty text shows the suggestions and error layout and hides history. Empty text restores
     * history.
     */
    protected void resetSearchView() {
        if (!TextUtils.isEmpty(searchEditText.getText()))
            setResultVisibility(8, 0);
        else
            setResultVisibility(0, 8);
    }
}
