/*
 * Binds the owner layout's items to list rows and shows a check icon for each index in the owner's
 * selection set. Rows are recycled through an ItemViewHolder stored in the view tag.
 */
package com.qualerel.pad.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;

class MultiSelectAdapter extends BaseAdapter {

	final MultiSelectFilterLayout owner;

	MultiSelectAdapter(MultiSelectFilterLayout owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// A null item array shows an empty list.
		return owner.items == null ? 0 : owner.items.length;
	}

	@Override
	public Object getItem(int position) {
		return (owner.items != null && position < owner.items.length) ? owner.items[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {

		ItemViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_multi_select_filter_item, null);

			holder = new ItemViewHolder(owner);
			holder.label = (TextView) convertView.findViewById(R.id.multi_select_label);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.multi_select_check_icon);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.label.setText(owner.items[position]);
		// Selection is read at bind time, so notifyDataSetChanged is what repaints the icons after
		// a change.
		if (owner.selectedIndexes.contains(position)) {
			holder.checkIcon.setImageResource(R.drawable.selected);
		} else {
			holder.checkIcon.setImageResource(R.drawable.unselect);
		}
		// A fresh listener on each bind carries the current position, so a recycled row reports
		// the item it now shows rather than the one it was built for.
		convertView.setOnClickListener(new ItemClickListener(this, position));

		return convertView;
	}

}
