/*
 * A collapsible filter row: a header with title, current value, hint and arrow, above a list of
 * options drawn by FilterAdapter. The protected constructor first runs the private one, which
 * inflates the layout, finds the child views and wires the header click and the adapter. Only then
 * does it set options, index and title, because updateValueText needs valueText to exist. Tapping
 * the header collapses every other row in the shared sibling list and toggles this one. Selection
 * changes go through setSelectedIndex or reset, which refresh both the value text and the list.
 */
package com.qualerel.pad.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.travel.MyListView;

import java.util.ArrayList;

/**
 * 公用筛选项
 */
public class FilterItemView extends LinearLayout implements View.OnClickListener, FilterItem {

    private ViewGroup contentView;
    private LinearLayout headerLayout;
    /**
     * titleBar, listView, adapter, title, options, selectedIndex, context and siblings are
     * package-private, so FilterAdapter and subclasses read them directly.
     */
    RelativeLayout titleBar;
    private TextView titleText;
    private TextView hintText;
    private TextView valueText;
    private ImageView arrowIcon;
    MyListView listView;
    FilterAdapter adapter;
    String title;
    /**
     * Starts as an empty array, so a null items argument leaves zero options rather than null.
     */
    String[] options = new String[0];
    int selectedIndex = 0;
    Context context;
    /**
     * Set only by setParentView; onClick reads it without a null check.
     */
    ArrayList<FilterItemView> siblings;

    protected FilterItemView(Context context, String[] items, String title, int defaultIndex) {
        this(context);

        if (items != null) {
            options = items;
        }
        selectedIndex = defaultIndex;
        this.title = title;
        updateValueText();
        titleText.setText(title);

    }

    /**
     * Returns to the first option. The adapter is notified so the check marks move, and then the
     * list closes.
     */
    @Override
    public void reset()
    {
        selectedIndex = 0;
        adapter.notifyDataSetChanged();
        updateValueText();
        collapse();
    }

    /**
     * With options present, selectedIndex must lie in 0..length-1 or this throws. With none, the
     * fixed placeholder text is shown instead.
     */
    void updateValueText() {

        if (options.length > 0) {
            valueText.setText(options[selectedIndex]);
        } else {

            valueText.setText("不限");

        }
    }

    public void collapse() {
        listView.setVisibility(View.GONE);
        arrowIcon.setImageResource(R.drawable.jiudian_icon_xiajiantou);
        hintText.setVisibility(View.GONE);
    }

    public void expand() {
        listView.setVisibility(View.VISIBLE);
        arrowIcon.setImageResource(R.drawable.jiudian_icon_shangjiantou);

        hintText.setVisibility(View.VISIBLE);
    }

    private FilterItemView(Context context) {
        super(context);
        this.context = context;
        // Inflated without a parent, then added as this layout's only child at the end of the
        // constructor.
        contentView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.layout_hotel_filter_list_item, null);
        headerLayout = (LinearLayout) contentView.findViewById(R.id.layout_header);
        titleBar = (RelativeLayout) contentView.findViewById(R.id.ll_title);
        listView = (MyListView) contentView.findViewById(R.id.list);
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        hintText = (TextView) contentView.findViewById(R.id.tv_hint);
        valueText = (TextView) contentView.findViewById(R.id.tv_value);
        arrowIcon = (ImageView) contentView.findViewById(R.id.iv_arrow);
        titleBar.setOnClickListener(this);
        adapter = new FilterAdapter(this);
        listView.setAdapter(adapter);
        addView(contentView);
    }

    @Override
    public String getFilterValue() {

        // Reports the index, not the option text: index 2 gives "2".
        return selectedIndex + "";
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onClick(View v) {
        if (v == titleBar) {
            for (int i = 0; i < siblings.size(); i++) {
                FilterItemView tmp = siblings.get(i);
                if (tmp != this) {
                    tmp.collapse();
                }
            }
            if (listView.getVisibility() == View.GONE) {
                expand();
            } else if (listView.getVisibility() == View.VISIBLE) {
                collapse();
            }

        }
    }

    /**
     * Keeps the list the layout returns. onClick walks that list, so this must be called before
     * the header is tapped.
     */
    public void setParentView(CommonFilterLayout commonFilterLayout) {
        siblings = commonFilterLayout.getCommonFilterNormalItemList();

    }

    /**
     * The caller must keep i within the options range, since updateValueText indexes with it.
     */
    public void setSelectedIndex(int i) {
        selectedIndex = i;
        updateValueText();
        adapter.notifyDataSetChanged();
    }

}
