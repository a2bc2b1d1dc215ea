/*
 * Reusable title bar. The constructor inflates view_title_bar into this layout and binds five
 * child views. Each show method sets the title text plus a fixed combination of visible views.
 * Only the back button has a click listener, which forwards to the activity's back handling. The
 * right text and share views have no listener here and are exposed through public fields and
 * getters.
 */
package com.qualerel.pad.widget.download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
 * 标题栏View
 */
public class TitleBarView extends RelativeLayout implements View.OnClickListener {

    private Activity activity;
    private View rootView;
    private LayoutInflater inflater;
    public ImageView backView;//返回按钮
    public ImageView shareView;
    public TextView titleView;//标题
    public TextView rightView;//标签
    public TextView cityView;

    public TitleBarView(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Passing this as the root attaches the inflated layout to the bar and returns the bar
        // itself, so rootView is this view.
        rootView = (ViewGroup) inflater.inflate(R.layout.view_title_bar, this);
        bindViews();
    }

    private void bindViews() {
        // Each cast assumes the layout defines these ids with these widget types. A missing back
        // id makes the setOnClickListener call fail.
        backView = (ImageView) rootView.findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        cityView = (TextView) rootView.findViewById(R.id.tv_city_name);
        rightView = (TextView) rootView.findViewById(R.id.tv_right_text);
        shareView = (ImageView) rootView.findViewById(R.id.iv_share);
    }

    /**
     * 返回按钮 标题
     *
     * @param title
     */
    public void showBackAndTitle(String title) {
        backView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        rightView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
    }

    /**
     * 标题 右边文字
     *
     * @param title
     * @param rightText
     */
    public void showTitleAndRightText(String title, String rightText) {
        // The right text is the only optional view shown here; back and share are hidden.
        titleView.setText(title);
        backView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(rightText);
    }

    /**
     * 标题
     *
     * @param title
     */
    public void showTitle(String title) {
        titleView.setText(title);
        backView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
    }

    /**
     * 返回按钮 标题 右边LOGO
     *
     * @param title
     */
    public void showBackTitleAndShare(String title) {
        // Shows the back and share views together and hides the right text.
        shareView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        backView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.GONE);
    }

    /**
     * 城市
     *
     * @param title
     * @param cityName
     */
    public void showBackTitleAndCity(String title, String cityName) {
        // This is the only method that changes cityView, and no show method hides it again. The
        // city therefore stays visible after a later mode switch.
        backView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        cityView.setVisibility(View.VISIBLE);
        cityView.setText(cityName);
        rightView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so the default branch is not
        // reached through the registrations in bindViews.
        switch (v.getId()) {
            case R.id.iv_back://点击返回
                activity.onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * These getters return the same objects as the public fields.
     */
    public View getBackView() {
        return backView;
    }

    public View getRightView() {
        return rightView;
    }

    public View getShareView() {
        return shareView;
    }

}
