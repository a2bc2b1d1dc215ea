/*
 * Turns item text from subclasses into wheel item views backed by a TextView. getItemView builds a
 * view through createView when none is recycled, finds the TextView through findTextView, fills it
 * from getItemText and applies configureTextView styling only to the built-in TextView.
 * itemResourceId picks the view: -1 builds a plain TextView, 0 builds nothing, and any other value
 * is inflated as a layout. getEmptyItemView makes the same choice for blank slots, using
 * emptyItemResourceId.
 */
package com.qualerel.pad.widget.datepicker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 基于TextView的条目适配器<br/>
 */
public abstract class TextWheelAdapter extends BaseWheelAdapter {

    /** 空白滚轮项的资源ID，-1表示维使用默认条目资源 */
    protected int emptyItemResourceId;
    /** item资源ID，-1表示使用默认的TextView */
    protected int itemResourceId;
    /** item项中的TextView的ID，如果itemResourceId是TextView，itemTextResourceId会被忽略 */
    protected int itemTextResourceId;

    protected LayoutInflater inflater;
    protected Context context;
    private int textColor;
    private int textSize;

    /**
     * 构造方法
     *
     * @param context        上下文
     * @param itemResourceId 滚轮条目资源ID:
     *                       -1，使用系统默认的TextView
     *                       0，使用null作为资源ID
     *                       >0，使用指定ID的TextView作为资源ID
     * @param itemTextResId  滚轮条目中TextView在条目中的ID，0，使用itemResourceId指定的资源，否则从item资源中查找
     */
    protected TextWheelAdapter(Context context, int itemResourceId, int itemTextResId) {
        this.textColor = 0xFF101010;
        // 24 goes to TextView.setTextSize(float), which reads it as scaled pixels.
        this.textSize = 24;
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.itemTextResourceId = itemTextResId;
        // The inflater is fetched once here and reused by createView for every layout-backed item.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 创建TextView
     *
     * @param itemResId 资源ID
     * @param parent    父视图
     * @return 根据资源ID创建一个TextView或做其他处理
     */
    private View createView(int itemResId, ViewGroup parent) {
        View itemView = null;

        // For example, -1 yields a new TextView and 0 yields null. A layout id is inflated against
        // parent without attaching it, so parent's layout params apply but the wheel adds the view
        // itself.
        switch (itemResId) {
            case -1:// 默认的TextView，null自定义TextView时使用
                itemView = new TextView(context);
                break;
            case 0:// 空资源
                break;

            default:// 从XML中的TextView
                itemView = inflater.inflate(itemResId, parent, false);
                break;
        }

        return itemView;
    }

    /**
     * 在视图中查找TextView实例
     *
     * @param view       被设置的视图
     * @param textViewId 从view中获取TextView实例的ID，如果view为TextView，不使用textViewId,<br/>
     *                   如果textViewId为0，那么textViewId被忽略不处理
     * @return TextView实例
     */
    private TextView findTextView(View view, int textViewId) {
        try {
            // With textViewId 0 the view itself must be the TextView. A non-TextView or null view
            // yields null, so getItemView leaves it unfilled.
            if (textViewId == 0 && view instanceof TextView) {// 使用view中的TextView
                return (TextView) view;
            } else if (textViewId != 0) {// 使用指定ID的TextView
                return (TextView) view.findViewById(textViewId);
            } else {// 返回空，不处理自定义的
                return null;
            }
        } catch (ClassCastException e) {
            // A view found by id that is not a TextView surfaces as IllegalStateException rather
            // than a bare cast failure.
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }

    /**
     * 获取滚轮条目视图
     *
     * @param index       当前条目的Index
     * @param convertView 已存在的View
     * @param parent      父视图
     * @return 滚轮条目视图
     */
    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {

        // An index outside 0..getItemsCount()-1 returns null without touching convertView. With a
        // count of 5, index 5 returns null.
        if (index >= 0 && index < getItemsCount()) {// 索引在有效范围内
            // 创建View
            if (convertView == null) {
                // A recycled convertView skips creation, but its text is still reset below, so old
                // text does not survive reuse.
                convertView = createView(itemResourceId, parent);
            }
            // 为View设置文本数据
            TextView textView = findTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // Only the built-in TextView is styled. Inflated layouts keep the look their XML
                // gives them.
                if (itemResourceId == -1) {// 使用默认TextView
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    /**
     * 获取空条目
     *
     * @param convertView 已存在的View
     * @param parent      父视图
     * @return 获取一个空条目
     */
    @Override
    public View getEmptyItemView(View convertView, ViewGroup parent) {
        View view;
        // With emptyItemResourceId at its int default of 0, createView returns null, so a blank
        // slot gets no view unless a convertView is passed in.
        if (convertView == null) {
            view = createView(emptyItemResourceId, parent);
        } else {
            view = convertView;
        }

        if (emptyItemResourceId == -1 && view instanceof TextView) {// 默认TextView，设置字体属性
            configureTextView((TextView) view);
        }
        return view;
    }

    /**
     * 获取某条目的文本
     *
     * @param index 条目的Index
     * @return 条目的文本
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * 设置默认的TextView的字体属性
     *
     * @param view 要设置字体的TextView
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * 设置item项中的TextView的资源ID
     * @param itemTextResourceId TextView的资源ID
     */
    public void setItemTextResourceId(int itemTextResourceId) {
        // Only views bound after this call use the new id. Views already built keep their text
        // until they are rebound.
        this.itemTextResourceId = itemTextResourceId;
    }
}
