/*
 * Feeds the nearby-lines list: each row shows a line's picture, title, address, struck-through
 * price and description, all read from TravelIndexView at bind time. A row is inflated once and
 * then reused, with a TravelLineViewHolder stored as its tag, so child lookups happen only on
 * inflation. The sizes and the image loader also come from the view on every bind, so changes to
 * them apply to rows bound afterwards.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;
import com.qualerel.pad.widget.roundedimage.RoundedImageView;

/**
 * Adapter over activity.nearbyLines. The field is re-read on every call, so a reassigned list
 * shows after notifyDataSetChanged.
 */
class TravelIndexLineAdapter extends BaseAdapter {

    /**
     * The owner whose nearbyLines, itemWidth, itemSpacing and screenSizeInches are read live on
     * each call, never copied.
     */
    final TravelIndexView activity;

    private LayoutInflater inflater;

    public TravelIndexLineAdapter(TravelIndexView activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty and draws no rows.
        return activity.nearbyLines == null ? 0 : activity.nearbyLines.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.nearbyLines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An id follows the position, not the item, so after the list changes the same id can name
        // another line.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TravelLineViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the row root gets no layout params from its XML attributes.
            convertView = inflater.inflate(R.layout.travel_index_near_list_item, null);
            holder = new TravelLineViewHolder();

            holder.image = (RoundedImageView) convertView.findViewById(R.id.thumb_img_1);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            // On screens under 6 inches the description is hidden only when a row is inflated.
            // Recycled rows keep that choice, and the text is still set during binding.
            if (activity.screenSizeInches < 6.0) {
                holder.description.setVisibility(View.GONE);
            }
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.strikePrice = (TextView) convertView.findViewById(R.id.strike_price);

            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder it was given when it was inflated.
            holder = (TravelLineViewHolder) convertView.getTag();
        }
        TravelLineObject item = activity.nearbyLines.get(position);

        // The image size is reset on every bind, with width itemWidth and height itemSpacing. The
        // new params replace any layout rules from the XML for this view.
        holder.image.setLayoutParams(new RelativeLayout.LayoutParams(activity.itemWidth, activity.itemSpacing));

        // The picture comes from gqImg, with placeholder_default handed to the loader along with
        // it.
        activity.activity.imageLoader.displayImage(item.gqImg, holder.image, R.drawable.placeholder_default);
        holder.title.setText(item.mt);
        holder.address.setText(item.ad);
        // aadv is the price text that gets the strike-through below.
        holder.strikePrice.setText(item.aadv);
        holder.description.setText(item.desc);
        // setFlags replaces every paint flag with strike-through plus anti-aliasing. It is applied
        // on each bind, so recycled rows always keep it.
        holder.strikePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        return convertView;
    }

}
