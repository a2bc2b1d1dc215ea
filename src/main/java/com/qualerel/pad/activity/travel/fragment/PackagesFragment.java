/*
 * Shows the other packages of a travel line in an expandable list, or a no-package message when
 * there are none. The data arrives through setArguments, which keeps the whole bundle for the
 * adapter and reads the package list, line id and tip texts; onSaveInstanceState writes the same
 * keys back. onCreateView builds the adapter and wires in PackageClickListener and
 * GroupExpandListener, so setArguments must run before the view is created for the list to appear.
 * A login started from a click returns through onActivityResult to resume the order.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.travel.TravelDetailActivity;
import com.qualerel.pad.activity.travel.adapter.TravelPackageAdapter;
import com.qualerel.pad.entity.json.travel.obj.LPackagesObject;

import java.util.ArrayList;

/**
 * 其他套餐
 * Fragment
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class PackagesFragment extends BaseFragment {

    /**
     * fragment 的view
     */
    private View root_view;

    /**
     * 套餐列表
     */
    ExpandableListView mListView;

    /**
     * 数据展示adapter
     */
    TravelPackageAdapter mAdapter;

    /**
     * 其他套餐数组
     */
    private ArrayList<LPackagesObject> lPackages;

    /**
     * 当前线路的id
     */
    private String mlineId;

    /**
     * 提交订单提示文字
     */
    private String mSubmitTip;

    /**
     * 被选中的组
     */
    int groupPosition_current = -1;

    /**
     * 没有套餐时的提示文字
     */
    private TextView ViewNoPackage;

    /**
     * 从宿主Activity传递过来的数据
     */
    private Bundle mBundle;

    /**
     * 订单提示文字
     */
    private String mOrderTip;

    /**
     * 构造方法
     */
    public PackagesFragment() {
        super();
    }

    /**
     * 活动返回
     *
     * @param requestCode
     *            请求码
     * @param resultCode
     *            结果码
     * @param data
     *            返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. On RESULT_OK the order form opens for the "pos" extra of the
        // result intent, defaulting to position 0.
        switch (resultCode) {
        case Activity.RESULT_OK: {

            // mAdapter exists only when onCreateView found packages.
            mAdapter.startOrderWrite(
                    data.getIntExtra("pos", 0));
            break;
        }
        default:
            break;
        }
    }

    /**
     * 创建视图
     * 
     * @param LayoutInflater
     *            inflater 视图填充器
     * @param ViewGroup
     *            container 父容器
     * @param Bundle
     *            savedInstanceState 默认数据
     */
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.lvyou_frag_packages,
                null);
        mListView = (ExpandableListView) root_view
                .findViewById(R.id.lvyou_frag_packages_lv);
        ViewNoPackage = (TextView) root_view
                .findViewById(R.id.no_package);
        // A null or empty package list shows the message and leaves mAdapter null.
        if (lPackages == null || lPackages.size() <= 0) {
            mListView.setVisibility(View.GONE);
            ViewNoPackage.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            ViewNoPackage.setVisibility(View.GONE);

            // The adapter gets the host cast to TravelDetailActivity and the full arguments
            // bundle, not lPackages itself.
            mAdapter = new TravelPackageAdapter(
                    (TravelDetailActivity) getHostActivity(), mBundle);
            mListView.setAdapter(mAdapter);
            // 设置套餐点击监听
            mAdapter.setItemClickListener(new PackageClickListener(this));

            // 展开一组时收起之前展开的组
            mListView.setOnGroupExpandListener(new GroupExpandListener(this));
        }
        return root_view;
    }

    /**
     * 保存数据
     * 
     * @param Bundle
     *            outState 被保存的数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in setArguments, so the saved bundle can be fed back
        // through it.
        outState.putSerializable("lPackages", lPackages);
        outState.putString("mlineId", mlineId);
        outState.putString("submitTip", mSubmitTip);
        outState.putString("orderTip", mOrderTip);
    }

    /**
     * 初始化数据
     * 
     * @param Bundle
     *            savedInstanceState 默认数据
     */
    @Override
    public void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        // A null bundle leaves every field as it was.
        if (savedInstanceState != null) {
            mBundle = savedInstanceState;
            // getSerializable returns null when the key is absent, which onCreateView treats as
            // having no packages.
            lPackages = (ArrayList<LPackagesObject>) savedInstanceState
                    .getSerializable("lPackages");
            mlineId = savedInstanceState.getString("mlineId");
            mSubmitTip = savedInstanceState.getString("submitTip");
            mOrderTip = savedInstanceState.getString("orderTip");
        }
    }
}
