/*
 * Shows a windowed popup of images in a ViewPager with a row of dot indicators, plus an optional
 * title and scrollable text. Callers start it through the static helpers, which put the list,
 * title and content under the extra keys that readIntentData reads back. onCreate must read the
 * intent first, because window sizing and view setup depend on the title, the content and the
 * deduplicated imageList. initIndicator relies on the adapter and indicator row set up in
 * initViews.
 */
package com.qualerel.pad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;

import java.util.ArrayList;

public class ImagesPopDisplayActivity extends BaseActivity {

    private LinearLayout contentLayout;
    private ImagePagerAdapter imageAdapter;
    private TextView contentText;
    private TextView titleText;
    private String title;
    private String content;
    private ViewPager viewPager;

    /**
     * Filled only by readIntentData, with duplicates dropped.
     */
    ArrayList<String> imageList = new ArrayList<String>();
    /**
     * Set by initIndicator to the index of the dot it enables.
     */
    int currentPosition = 0;
    LinearLayout pageIndicator;

    /**
     * Passes no title or content, so both read back as null: the popup hides both text views and
     * uses the content-less window size.
     */
    public static void startImagesPopDisplayActivity(
            BaseActivity baseActivity, ArrayList<String> imagesList) {
        Intent intent = new Intent(baseActivity,
                ImagesPopDisplayActivity.class);
        intent.putExtra("list", imagesList);
        baseActivity.startActivity(intent);
    }

    /**
     * Title and content are optional. A null content also selects the smaller window size in
     * setWindowSize.
     */
    public static void startImagesPopDisplayActivity(
            BaseActivity baseActivity, ArrayList<String> imagesList,
            String title, String content) {
        Intent intent = new Intent(baseActivity,
                ImagesPopDisplayActivity.class);
        intent.putExtra("list", imagesList);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        baseActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pop_display);
        readIntentData();
        setWindowSize();
        initViews();
        initIndicator();
    }

    // 根据页面内容设置窗口大小
    private void setWindowSize() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // This checks for null, while initViews checks for empty, so an empty content string gets
        // the larger size with its text area hidden. On a 1280x800 display, no content gives
        // 896x480 and content gives 640x500.
        if (content == null) {
            params.width = display.getWidth() * 7 / 10;
            params.height = display.getWidth() * 3 / 8;
        } else {
            params.width = display.getWidth() / 2;
            params.height = display.getHeight() * 5 / 8;
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();
        ArrayList<String> list = (ArrayList<String>) intent
                .getSerializableExtra("list");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        // Keeps the first occurrence of each path in its original order, so [a, b, a] becomes [a,
        // b].
        for (String string : list) {
            if (!imageList.contains(string)) {
                imageList.add(string);
            }
        }
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content_layout);
        contentText = (TextView) findViewById(R.id.tv_content);
        titleText = (TextView) findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(content)) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
            contentText.setText(content);
        }
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        pageIndicator = (LinearLayout) findViewById(R.id.ll_image_pager_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_image_pager);
        // An empty list hides both the pager and the dot row, but an adapter is still attached
        // below.
        if (imageList == null || imageList.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
        }
        // An adapter is created only when the pager has none yet.
        if (viewPager.getAdapter() == null) {
            imageAdapter = new ImagePagerAdapter(ImagesPopDisplayActivity.this);
            viewPager.setAdapter(imageAdapter);
        }
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }

    private void initIndicator() {
        // Returns early for an empty list and leaves the hidden dot row untouched.
        if (imageList.size() == 0) {
            return;
        }
        pageIndicator.removeAllViews();
        // Adds one 10dp square dot per adapter page, each with a 10dp left margin and each
        // starting disabled.
        for (int i = 0; i < imageAdapter.getCount(); i++) {
            View indicator = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    CommonUtil.dipToPixels(getApplicationContext(), 10.0F),
                    CommonUtil.dipToPixels(getApplicationContext(), 10.0F));
            params.leftMargin = CommonUtil.dipToPixels(getApplicationContext(), 10.0F);
            indicator.setLayoutParams(params);
            indicator.setBackgroundResource(R.drawable.selector_page_indicator);
            indicator.setEnabled(false);
            pageIndicator.addView(indicator);
        }
        // Enables only the dot for the current page and stores that index in currentPosition. The
        // modulo keeps the index within the dot count, so item 4 with 3 pages enables dot 1.
        if (pageIndicator.getChildCount() > 0) {
            pageIndicator.getChildAt(
                    viewPager.getCurrentItem() % imageAdapter.getCount())
                    .setEnabled(true);
            currentPosition = viewPager.getCurrentItem()
                    % imageAdapter.getCount();
        }
    }

}
