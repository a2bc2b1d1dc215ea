/*
 * Binds the picker's per-certificate rows: each position pairs a display contact with a handle
 * object that carries layout flags, so both lists must stay the same length. Views are recycled
 * through a holder kept as the row's tag. A row is checked when indexOfContact finds it in the
 * selection. Rows lacking certificate data show placeholder text and mark their contact unusable.
 */
package com.qualerel.pad.activity.train;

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

class ContactListAdapter extends BaseAdapter {

	ContactPickerView panel;

	@Override
	public int getCount() {
		// The count follows displayContacts only, yet getView also indexes handleObjects with the
		// same position.
		return panel.displayContacts == null ? 0 : panel.displayContacts.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders; getView reads rows straight from the panel's
		// lists.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (convertView == null) {
			// The layout is inflated with the application context and no parent. The holder caches
			// the child views so recycled rows skip findViewById.
			convertView = LayoutInflater
					.from(panel.activity.getApplicationContext()).inflate(
							R.layout.traincontact_list_item, null);
			holder = new ContactViewHolder(panel);
			holder.icon = (ImageView) convertView.findViewById(R.id.list_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.list_passenger_name);
			holder.certView = (TextView) convertView
					.findViewById(R.id.passenger_info);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_check);
			holder.divider = convertView.findViewById(R.id.divider);

			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		// isShort is set on every certificate row except a contact's last; those rows keep the
		// divider and the grouped background.
		if (panel.handleObjects.get(position).isShort) {
			holder.divider.setVisibility(View.VISIBLE);
			convertView
					.setBackgroundResource(R.drawable.trainitem_contonly_normal);
		} else {
			holder.divider.setVisibility(View.GONE);
			convertView.setBackgroundResource(R.drawable.list_item_bg_selector);
		}

		// Only a contact's first certificate row shows the name, so several rows read as one
		// person.
		if (panel.handleObjects.get(position).isShowName) {
			holder.nameView.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setVisibility(View.GONE);
		}

		final LinkerObject linkerObject = panel.displayContacts.get(position);

		// A match needs both equals() and compare(), as indexOfContact checks.
		int listIndex = panel.indexOfContact(panel.selectedContacts,
				linkerObject);
		if (listIndex == -1) {
			holder.checkBox.setChecked(false);
		} else {
			holder.checkBox.setChecked(true);
		}

		holder.nameView.setText(linkerObject.linkerName);
		// A new edit listener is set on every bind, so a recycled icon opens the contact now
		// shown.
		holder.icon.setOnClickListener(new ContactEditClickListener(this, linkerObject));

		int certListCount = linkerObject.cretList.size();
		if (certListCount > 0) {
			// Every pass reads the first certificate, so the last pass decides the text. Rows
			// built by buildHandleList hold exactly one certificate, so for them the loop runs
			// once.
			for (int index = 0; index < certListCount; index++) {
				if ("1".equals(linkerObject.cretList.get(0).certType)) {
					if (!TextUtils.isEmpty(linkerObject.cretList.get(0).certNo)) {
						holder.nameView.setText(linkerObject.linkerName);
						holder.certView.setText(panel.getCertTypeName("1")
								+ "：" + linkerObject.cretList.get(0).certNo);
						continue;
					} else {
						// The useable flag is written on the shared contact object, so the
						// unusable mark stays after the row is rebound.
						holder.certView.setText("信息待完善");
						linkerObject.useable = false;
						continue;
					}
				}

				// 其他证件类型缺少类型或号码时提示信息待完善
				String certType = linkerObject.cretList.get(0).certType;
				String certNo = linkerObject.cretList.get(0).certNo;
				if (TextUtils.isEmpty(certType) || TextUtils.isEmpty(certNo)) {
					holder.certView.setText("信息待完善");
					linkerObject.useable = false;
					continue;
				}

				holder.nameView.setText(linkerObject.linkerName);
				holder.certView.setText(
						panel.getCertTypeName(linkerObject.cretList.get(0).certType)
								+ "：" + linkerObject.cretList.get(0).certNo);
			}
		} else {
			// A contact with no certificates is handled like one with incomplete data.
			holder.certView.setText("信息待完善");
			linkerObject.useable = false;
		}
		return convertView;
	}
}
