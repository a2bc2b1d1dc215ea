/*
 * Feeds ItemListDialog's items array into its ListView, one row per string, reading items and
 * activity from the dialog's package-private fields. Rows are inflated from view_listview_cell
 * once and reused through an ItemViewHolder stored as the view tag.
 */
package com.qualerel.pad.widget.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;

class ItemAdapter extends BaseAdapter
{

	final ItemListDialog dialog;
	
	ItemAdapter(ItemListDialog i)
	{
		super();
		dialog = i;
	}
	
	@Override
	public int getCount() {
		return dialog.items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ItemViewHolder holder = null;
		if(convertView == null)
		{
			holder = new ItemViewHolder(this);
			convertView = dialog.activity.getLayoutInflater().inflate(R.layout.view_listview_cell, null);
			holder.label = (TextView)convertView.findViewById(R.id.listCellLabel);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder)convertView.getTag();
		}
		
		// The last row gets its own background selector; with 5 items, position 4 uses
		// list_cell2_selector.
		if(position == dialog.items.length -1){
			holder.label.setBackgroundResource(R.drawable.list_cell2_selector);
		}else{
			holder.label.setBackgroundResource(R.drawable.list_cell_selector);
		}
		// 16 dp of horizontal padding, converted to pixels for the activity's display.
		int v = CommonUtil.dipToPixels(dialog.activity, 16);
		holder.label.setPadding(v, 0, v, 0);
		
		holder.label.setText(dialog.items[position]);
		
		return convertView;	
	}
	
}
