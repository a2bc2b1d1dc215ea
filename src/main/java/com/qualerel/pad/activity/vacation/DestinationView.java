/*
 * Builds the destination picker shown inside a DropDownPopup. The constructor inflates a layout
 * with a title bar and sends a request for the given line property. The loading view stays up
 * until DestinationResponseHandler fills destList and calls renderDestinations, which adds, for
 * each region, an icon-and-name row followed by a three-column grid of its destination names. A
 * tap on a name goes through DestNameClickListener, which dismisses dialog and reports the name
 * through callback, so both must be set before any cell is tapped.
 */
package com.qualerel.pad.activity.vacation;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.travel.MyGridView;
import com.qualerel.pad.activity.vacation.entity.VacationParam;
import com.qualerel.pad.activity.vacation.entity.VacationService;
import com.qualerel.pad.activity.vacation.entity.object.DestNameObj;
import com.qualerel.pad.activity.vacation.entity.object.DestObj;
import com.qualerel.pad.activity.vacation.entity.req.GetVacationDestListReq;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDestListRes;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.image.ImageLoader;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.util.ArrayList;

/**
 * 目的地选择
 */
public class DestinationView extends RelativeLayout {
    BaseActivity activity;
    private LinearLayout containerLayout;
    /**
     * 线路属性
     */
    private String lineProperty;

    private GetVacationDestListReq request = new GetVacationDestListReq();
    GetVacationDestListRes response = new GetVacationDestListRes();
    /**
     * 返回得目的地列表
     */
    ArrayList<DestObj> destList = new ArrayList<>();
    /**
     * destination names
     * 具体目的地
     */
    private ArrayList<DestNameObj> destNames = new ArrayList<>();
    /**
     * 容器
     */
    LinearLayout contentLayout;
    /**
     * loading
     */
    RelativeLayout loadingView;
    /**
     * 选择框
     */
    DropDownPopup dialog;

    DestinationViewListener callback;

    public DestinationView(BaseActivity activity, String lineProperty, DropDownPopup dialog, DestinationViewListener callback) {
        super(activity);
        this.activity = activity;
        this.lineProperty = lineProperty;
        this.callback = callback;
        this.dialog = dialog;
        // initViews must run first, since getDesData toggles contentLayout and loadingView, which
        // initViews looks up.
        initViews();
        getDesData();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.destination_view, this);
        loadingView = (RelativeLayout) rootView.findViewById(R.id.loading_view);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.destination_content);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);
        // The title bar is added to containerLayout, separate from contentLayout, which receives
        // the region rows.
        View headerView = createHeader();
        containerLayout.addView(headerView);
    }

    final void renderDestinations() {
        // Each region appends two children in order, its header row and its grid, after anything
        // contentLayout already holds; e.g. 3 regions add 6 views.
        if (!destList.isEmpty()) {
            int length = destList.size();
            for (int index = 0; index < length; index++) {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.vacation_destination_region, null);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_dest_region);
                TextView textView = (TextView) itemView.findViewById(R.id.tv_dest_region);
                DestObj obj = destList.get(index);
                ImageLoader.getInstance().displayImage(obj.iconUrl, imageView);
                textView.setText(obj.regionName);
                contentLayout.addView(itemView);
                if (!destNames.isEmpty()) {
                    destNames.clear();
                }
                destNames = new ArrayList<>();
                destNames = destList.get(index).destNameList;
                MyGridView myGridView = getGridView();
                // The adapter takes the region index and copies that region's names itself, so
                // destNames is not what the grid displays.
                myGridView.setAdapter(new DestNameAdapter(DestinationView.this, index));
                contentLayout.addView(myGridView);
            }
        }
    }

    private View createHeader() {
        TitleBarView titleBarView = new TitleBarView(activity);
        titleBarView.backView.setVisibility(View.GONE);// 设置标题栏返回按钮消失
        titleBarView.backView.setOnClickListener(new CloseClickListener(DestinationView.this));
        titleBarView.titleView.setText("目的地选择");
        return titleBarView;
    }

    private void getDesData() {

        // Content is hidden and the loading view shown before the request; the response handler
        // reverses both on success or on an error header.
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        request.lineProperty = lineProperty;
        VacationParam param = VacationParam.GET_VACATION_DEST_LIST;
        VacationService service = new VacationService(param);
        JsonRequestBuilder builder = new JsonRequestBuilder(activity, service, request);
        DestinationResponseHandler handler = new DestinationResponseHandler(DestinationView.this);
        // No request dialog; progress is shown by loadingView instead.
        activity.sendRequestWithNoDialog(builder, handler);
    }

    private MyGridView getGridView() {
        MyGridView myGridView = new MyGridView(activity);
        // Destination names are laid out three per row, each grid filling the width and as tall as
        // its content.
        myGridView.setNumColumns(3);
        myGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        myGridView.setFadingEdgeLength(0);
        myGridView.setGravity(Gravity.CENTER);
        return myGridView;
    }
}
