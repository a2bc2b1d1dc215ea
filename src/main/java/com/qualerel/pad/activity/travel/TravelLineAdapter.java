package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;
import com.qualerel.pad.widget.roundedimage.RoundedImageView;

/**
 * Grid adapter over activity.lines. Sizes, the nearby flag and the image loader are read from the
 * owning activity each time a row is bound.
 */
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
    // A null list shows an empty grid instead of throwing.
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
    // Child views are looked up once per inflated row and cached in its tag; reused rows take the
    // holder back from getTag.
    LoadErrorClickListener holder;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(2130903266, null);
      holder = new LoadErrorClickListener();
      holder.photoView = ((RoundedImageView)convertView.findViewById(2131363337));
      // The photo height is itemHalfWidth, so every photo has the same width-to-height ratio as
      // the activity's item size.
      holder.photoView.setLayoutParams(new RelativeLayout.LayoutParams(this.activity.itemWidth, this.activity.itemHalfWidth));
      holder.mapTypeView = ((TextView)convertView.findViewById(2131363338));
      holder.advTitleView = ((TextView)convertView.findViewById(2131363343));
      holder.advTextView = ((TextView)convertView.findViewById(2131363340));
      // strike-through, anti-aliased
      holder.advTitleView.getPaint().setFlags(17);
      holder.priceView = ((TextView)convertView.findViewById(2131363339));
      holder.scoreView = ((TextView)convertView.findViewById(2131363344));
      holder.labelView1 = ((TextView)convertView.findViewById(2131363345));
      holder.labelView2 = ((TextView)convertView.findViewById(2131363346));
      holder.labelView3 = ((TextView)convertView.findViewById(2131363347));
      holder.distanceView = ((TextView)convertView.findViewById(2131363348));
      holder.dosView = ((TextView)convertView.findViewById(2131362408));
      holder.container = ((RelativeLayout)convertView.findViewById(2131363336));
      convertView.setTag(holder);
    }
    else
    {
      holder = (LoadErrorClickListener)convertView.getTag();
    }
    // TravelLineClickListener reads this position tag to find the tapped line.
    holder.container.setTag(Integer.valueOf(position));
    // Margins follow the position mod 3: positions 0 and 3 get setFirstColumnMargins, 2 and 5 get
    // setSecondColumnMargins, 1 and 4 get setThirdColumnMargins.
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
    holder.container.setOnClickListener(new TravelLineClickListener(this));
    TravelLineObject obj = (TravelLineObject)this.activity.lines.get(position);
    if (this.activity.isNearby)
    {
      holder.distanceView.setVisibility(0);
    }
    else
    {
      holder.distanceView.setVisibility(8);
    }
    // INVISIBLE (4) rather than GONE (8) keeps the price slot's space, so rows stay aligned.
    if ((TextUtils.isEmpty(obj.rPZ)) || (obj.rPZ.equals("0")))
    {
      holder.priceView.setVisibility(4);
    }
    else
    {
      holder.priceView.setVisibility(0);
    }
    // At most three labels are shown and any beyond the third are dropped. labels must be
    // non-null.
    if (obj.labels.size() == 0)
    {
      holder.labelView1.setVisibility(8);
      holder.labelView2.setVisibility(8);
      holder.labelView3.setVisibility(8);
    }
    else if (obj.labels.size() == 1)
    {
      holder.labelView1.setVisibility(0);
      holder.labelView2.setVisibility(8);
      holder.labelView3.setVisibility(8);
      holder.labelView1.setText(obj.labels.get(0).name);
    }
    else if (obj.labels.size() == 2)
    {
      holder.labelView1.setVisibility(0);
      holder.labelView2.setVisibility(0);
      holder.labelView3.setVisibility(8);
      holder.labelView1.setText(obj.labels.get(0).name);
      holder.labelView2.setText(obj.labels.get(1).name);
    }
    else
    {
      holder.labelView1.setVisibility(0);
      holder.labelView2.setVisibility(0);
      holder.labelView3.setVisibility(0);
      holder.labelView1.setText(obj.labels.get(0).name);
      holder.labelView2.setText(obj.labels.get(1).name);
      holder.labelView3.setText(obj.labels.get(2).name);
    }
    // The "150_150/" size segment in the image URL is replaced with a larger one. Screens of 8
    // inches or less get 360_250 and larger screens get 480_360.
    if (this.activity.screenInches <= 8.0D)
    this.activity.imageLoader.displayImage(obj.img.replaceAll("150_150/", "360_250/"), holder.photoView, 2130837539);
    else
    this.activity.imageLoader.displayImage(obj.img.replaceAll("150_150/", "480_360/"), holder.photoView, 2130837539);
    holder.mapTypeView.setText(obj.mt);
    holder.advTextView.setText(obj.ad);
    holder.advTitleView.setText(obj.aadv);
    holder.priceView.setText("返¥" + obj.rPZ);
    holder.scoreView.setText(obj.score + "分");
    // "km" is appended only when it is missing, so "3.2" becomes "3.2km" and "3.2km" stays as it
    // is.
    if (obj.distance.contains("km"))
    holder.distanceView.setText("" + obj.distance);
    else
    holder.distanceView.setText(obj.distance + "km");
    holder.dosView.setText(obj.dos);
    return convertView;
  }
}
