/*
 * Renders TravelListActivity's lines as items of a three-column grid, reading sizes, the nearby
 * flag, screen size and the image loader from the activity. getView reuses inflated views through
 * a holder kept in the view tag and sets each item's column margins by position. It also tags the
 * item container with its position, so TravelLineClickListener can open the detail screen for that
 * line. Price, distance and labels are shown or hidden per line.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;
import com.qualerel.pad.widget.roundedimage.RoundedImageView;

class TravelLineAdapter extends BaseAdapter
{
  final TravelListActivity activity;
  private LayoutInflater inflater;
  
  public TravelLineAdapter(TravelListActivity activity, Context context)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
  }

  public int getCount()
  {
    // A null list counts as empty, so the grid can be bound before any lines arrive.
    if (this.activity.lines == null)
    return 0;
    
    return this.activity.lines.size();
  }

  public Object getItem(int position)
  {
    return this.activity.lines.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // LoadErrorClickListener serves here as the item holder; its fields cache the item's views.
    LoadErrorClickListener holder;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.travel_list_item, null);
      holder = new LoadErrorClickListener();
      holder.photoView = ((RoundedImageView)convertView.findViewById(R.id.img_travel_list));
      // Image size is set once per inflated view from itemWidth and itemHalfWidth, and recycled
      // views keep that size.
      holder.photoView.setLayoutParams(new RelativeLayout.LayoutParams(this.activity.itemWidth, this.activity.itemHalfWidth));
      holder.mapTypeView = ((TextView)convertView.findViewById(R.id.tv_travel_info));
      holder.advTitleView = ((TextView)convertView.findViewById(R.id.tv_privce_highest));
      holder.advTextView = ((TextView)convertView.findViewById(R.id.tv_price_lowest));
      // strike-through, anti-aliased
      holder.advTitleView.getPaint().setFlags(17);
      holder.priceView = ((TextView)convertView.findViewById(R.id.tv_return_money));
      holder.scoreView = ((TextView)convertView.findViewById(R.id.tv_score));
      holder.labelView1 = ((TextView)convertView.findViewById(R.id.tv_type_first));
      holder.labelView2 = ((TextView)convertView.findViewById(R.id.tv_type_second));
      holder.labelView3 = ((TextView)convertView.findViewById(R.id.tv_type_third));
      holder.distanceView = ((TextView)convertView.findViewById(R.id.tv_distance));
      holder.dosView = ((TextView)convertView.findViewById(R.id.tv_days));
      holder.container = ((RelativeLayout)convertView.findViewById(R.id.rl_travel_item));
      convertView.setTag(holder);
    }
    else
    {
      holder = (LoadErrorClickListener)convertView.getTag();
    }
    // The container's tag carries the position that TravelLineClickListener reads; it is reset on
    // each bind because views are recycled.
    holder.container.setTag(Integer.valueOf(position));
    // Exactly one branch applies to any position: position % 3 values of 0, 2 and 1 go to the
    // first, second and third margin setters; e.g. position 4 gives (4 + 2) % 3 == 0, so it gets
    // the third-column margins.
    if (position % 3 == 0)
    {
      this.activity.setFirstColumnMargins(holder.container);
    }
    else if ((position + 1) % 3 == 0)
    {
      this.activity.setSecondColumnMargins(holder.container);
    }
    else if ((position + 2) % 3 == 0)
    {
      this.activity.setThirdColumnMargins(holder.container);
    }
    // A new listener is attached on every bind; it finds the line through the container tag rather
    // than a captured position.
    holder.container.setOnClickListener(new TravelLineClickListener(this));
    TravelLineObject obj = this.activity.lines.get(position);
    if (this.activity.isNearby)
    {
      holder.distanceView.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.distanceView.setVisibility(View.GONE);
    }
    // INVISIBLE rather than GONE keeps the price slot's space, so rows stay aligned.
    if ((TextUtils.isEmpty(obj.rPZ)) || (obj.rPZ.equals("0")))
    {
      holder.priceView.setVisibility(View.INVISIBLE);
    }
    else
    {
      holder.priceView.setVisibility(View.VISIBLE);
    }
    // labels must be non-null, and when there are more than three labels only the first three are
    // shown.
    if (obj.labels.size() == 0)
    {
      holder.labelView1.setVisibility(View.GONE);
      holder.labelView2.setVisibility(View.GONE);
      holder.labelView3.setVisibility(View.GONE);
    }
    else if (obj.labels.size() == 1)
    {
      holder.labelView1.setVisibility(View.VISIBLE);
      holder.labelView2.setVisibility(View.GONE);
      holder.labelView3.setVisibility(View.GONE);
      holder.labelView1.setText(obj.labels.get(0).name);
    }
    else if (obj.labels.size() == 2)
    {
      holder.labelView1.setVisibility(View.VISIBLE);
      holder.labelView2.setVisibility(View.VISIBLE);
      holder.labelView3.setVisibility(View.GONE);
      holder.labelView1.setText(obj.labels.get(0).name);
      holder.labelView2.setText(obj.labels.get(1).name);
    }
    else
    {
      holder.labelView1.setVisibility(View.VISIBLE);
      holder.labelView2.setVisibility(View.VISIBLE);
      holder.labelView3.setVisibility(View.VISIBLE);
      holder.labelView1.setText(obj.labels.get(0).name);
      holder.labelView2.setText(obj.labels.get(1).name);
      holder.labelView3.setText(obj.labels.get(2).name);
    }
    // Screens with a diagonal of 8 inches or less get the smaller image; e.g. .../150_150/a.jpg
    // becomes .../360_250/a.jpg, or .../480_360/a.jpg on larger screens. img must be non-null.
    if (this.activity.screenInches <= 8.0D)
    this.activity.imageLoader.displayImage(obj.img.replaceAll("150_150/", "360_250/"), holder.photoView, R.drawable.bg_default_common);
    else
    this.activity.imageLoader.displayImage(obj.img.replaceAll("150_150/", "480_360/"), holder.photoView, R.drawable.bg_default_common);
    holder.mapTypeView.setText(obj.mt);
    holder.advTextView.setText(obj.ad);
    holder.advTitleView.setText(obj.aadv);
    holder.priceView.setText("返¥" + obj.rPZ);
    holder.scoreView.setText(obj.score + "分");
    // Distance gets a km suffix unless it already contains one; e.g. "3.2" shows as 3.2km, while
    // "3.2km" is left as is. distance must be non-null.
    if (obj.distance.contains("km"))
    holder.distanceView.setText("" + obj.distance);
    else
    holder.distanceView.setText(obj.distance + "km");
    holder.dosView.setText(obj.dos);
    return convertView;
  }
}
