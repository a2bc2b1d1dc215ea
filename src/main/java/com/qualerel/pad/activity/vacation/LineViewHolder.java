/*
 * Holds one grid row's views, so LineListAdapter can rebind a recycled row without looking them up
 * again.
 */
package com.qualerel.pad.activity.vacation;

import android.widget.TextView;

import com.qualerel.pad.widget.roundedimage.RoundedImageView;

class LineViewHolder {
    RoundedImageView image; // 图片
    TextView title;         // 线路标题
    TextView subTitle;      // 副标题
    TextView price;         // 同城价
    TextView marketPrice;   // 市场价
}
