/*
 * Binds each entry of the owning ContactSelectView's displayLinkers list to a reusable row showing
 * the linker's name, a selection checkbox and its first certificate's type and number. Rows are
 * inflated once and their child views cached in a ContactViewHolder kept as the view tag. Per-row
 * layout flags come from displayHandles, which is read at the same position as displayLinkers.
 * Binding also writes to the model: a linker whose certificate data is incomplete gets useable set
 * to false.
 */
package com.qualerel.pad.activity.common.contact;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;

class ContactAdapter extends BaseAdapter {
	ContactAdapter(ContactSelectView activity) {
		this.activity = activity;
	}

	final ContactSelectView activity;

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return (activity.displayLinkers == null) ? 0
				: activity.displayLinkers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ContactViewHolder viewHolder = null;
		// Inflate and look up child views only for a fresh row; recycled rows reuse the holder
		// stored in their tag.
		if (rowView == null) {
			rowView = LayoutInflater.from(activity.activity.getApplicationContext())
					.inflate( R.layout.contact_selection_list_item, null );
			viewHolder = new ContactViewHolder(activity);

			viewHolder.icon = (ImageView) rowView.findViewById(R.id.contact_icon);
			viewHolder.nameText = (TextView) rowView
					.findViewById(R.id.contact_name);
			viewHolder.typeText = (TextView) rowView
					.findViewById(R.id.contact_type);

			viewHolder.checkBox = (CheckBox) rowView
					.findViewById(R.id.contact_select_box);

			viewHolder.divider = rowView.findViewById(R.id.dividerbar);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ContactViewHolder) rowView.getTag();
		}

		// displayHandles must hold at least as many entries as displayLinkers. Both branches set
		// the divider and background because a recycled row still carries the previous row's
		// state.
		if (activity.displayHandles.get(position).isShort) {
			viewHolder.divider.setVisibility(View.VISIBLE);
			rowView.setBackgroundResource(R.drawable.dialog_subtitle_divider_background);
		} else {
			viewHolder.divider.setVisibility(View.GONE);
			rowView.setBackgroundResource(R.drawable.listrowtheme_b_background);
		}

		if (activity.displayHandles.get(position).isShowName) {
			viewHolder.nameText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.nameText.setVisibility(View.GONE);
		}

		LinkerObject item = activity.displayLinkers
				.get(position);

		// indexOfLinker returns -1 when the linker is not in selectedLinkers; the checkbox is set
		// either way so recycled rows never keep a stale check.
		if (activity.indexOfLinker(activity.selectedLinkers, item) == -1) {
			viewHolder.checkBox.setChecked(false);
		} else {
			viewHolder.checkBox.setChecked(true);
		}

		viewHolder.nameText.setText(item.linkerName);
        // A new listener is attached on every bind so the click edits the linker now shown, not
        // the one this recycled view showed before.
        viewHolder.icon.setOnClickListener(new ContactUpdateClickListener(this, item));

		int index = 0;
		// cretList must be non-null here; its size decides between showing a certificate and the
		// incomplete-info text.
		int size = item.cretList.size();
		if (size > 0) {
			// only the first certificate is shown
			if (index < size) {
				// Type "1" needs only a non-empty number; any other type needs both type and
				// number. For example, type "2" with number "" shows the incomplete-info text and
				// marks the linker unusable.
				if ("1".equals(item.cretList.get(0).certType)) {
					if (!TextUtils.isEmpty(item.cretList.get(0).certNo)) {
						viewHolder.nameText.setText(item.linkerName);
						viewHolder.typeText.setText(activity
								.getCertName("1") + "：" +  item.cretList.get(0).certNo);
					} else {
						// Incomplete certificate: show the "info to be completed" text and flag
						// the linker so it is not usable.
						viewHolder.typeText.setText("信息待完善");
						item.useable = false;
					}
				} else {
					String certType = item.cretList.get(0).certType;
					String certNo = item.cretList.get(0).certNo;
					if (!TextUtils.isEmpty(certType)
							&& !TextUtils.isEmpty(certNo)) {
						viewHolder.nameText.setText(item.linkerName);
						viewHolder.typeText.setText(activity
								.getCertName(item.cretList.get(0).certType)  + "："  + item.cretList.get(0).certNo);
					} else {
						viewHolder.typeText.setText("信息待完善");
						item.useable = false;
					}
				}
			}
		} else {
			// No certificates at all is treated the same as incomplete data.
			viewHolder.typeText.setText("信息待完善");
			item.useable = false;
		}

		return rowView;
	}
}
