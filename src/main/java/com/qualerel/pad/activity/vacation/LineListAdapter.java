/*
 * Feeds the vacation line grid from the owner view's lineList. Each row shows a rounded image, a
 * title, an optional subtitle, a price and a struck-through market price. Row views are recycled
 * through a LineViewHolder kept as the view tag, so findViewById runs once per inflated view.
 * getItem returns null and getItemId returns 0, so row data is only reachable through lineList.
 */
package com.qualerel.pad.activity.vacation;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.vacation.entity.object.VacationLineObject;
import com.qualerel.pad.widget.image.ImageLoader;
import com.qualerel.pad.widget.roundedimage.RoundedImageView;

class LineListAdapter extends BaseAdapter {
    final VacationLineListView owner;

    LineListAdapter(VacationLineListView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid.
        return owner.lineList == null ? 0 : owner.lineList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineViewHolder holder;
        if (null == convertView) {
            // The view is inflated without a parent, so the layout params of the XML root are not
            // applied.
            convertView = LayoutInflater.from(owner.activity).inflate(R.layout.v_vacation_list_item, null);
            holder = new LineViewHolder();
            holder.image = (RoundedImageView) convertView.findViewById(R.id.iv_vacation_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.tv_trainStation_title);
            holder.subTitle = (TextView) convertView.findViewById(R.id.tv_vocation_item_subtitle);
            holder.price = (TextView) convertView.findViewById(R.id.tv_vacation_item_price);
            holder.marketPrice = (TextView) convertView.findViewById(R.id.tv_vacation_item_market_price);
            holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            convertView.setTag(holder);
        } else {
            holder = (LineViewHolder) convertView.getTag();
        }

        // The image height is reset on every bind, recycled or not, to owner.itemHeight, with the
        // width matching the parent.
        holder.image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.itemHeight));
        VacationLineObject vacationLine = owner.lineList.get(position);
        // A null entry leaves a recycled view showing whatever it last displayed.
        if (vacationLine != null) {
            ImageLoader.getInstance().displayImage(vacationLine.imgUrl, holder.image);
            holder.title.setText(vacationLine.title);
            // Visibility is set in both branches because a recycled view may still have its
            // subtitle hidden.
            if (TextUtils.isEmpty(vacationLine.sTitle)) {
                holder.subTitle.setVisibility(View.GONE);
            } else {
                holder.subTitle.setVisibility(View.VISIBLE);
                holder.subTitle.setText(vacationLine.sTitle);
            }
            holder.price.setText(vacationLine.tcPrice);
            // The market price gets a currency-sign prefix; tcPrice is shown as given.
            holder.marketPrice.setText("\u00A5" + vacationLine.marketPrice);
        }
        return convertView;
    }
}
