/*
 * Fills one region's three-column grid in DestinationView with that region's destination names;
 * each cell shows a name and its tag text and, when clicked, hands the entry to
 * DestNameClickListener.
 */
package com.qualerel.pad.activity.vacation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.vacation.entity.object.DestNameObj;
import com.qualerel.pad.activity.vacation.entity.object.DestObj;

import java.util.ArrayList;

class DestNameAdapter extends BaseAdapter {
    final DestinationView outerView;

    ArrayList<DestNameObj> destNames = new ArrayList<>();

    /**
     * index must be a valid position in destList and that region's destNameList non-null, since
     * addAll throws on null. The names are copied into this adapter's own list, so later changes
     * to the region's list do not reach the grid.
     */
    DestNameAdapter(DestinationView outerView, int index) {
        this.outerView = outerView;
        DestObj destObj = outerView.destList.get(index);
        destNames.addAll(destObj.destNameList);
    }

    @Override
    public int getCount() {
        return destNames == null ? 0 : destNames.size();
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
        DestNameViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new DestNameViewHolder();
            convertView = LayoutInflater.from(outerView.activity).inflate(R.layout.vacation_destition_name, null);
            viewHolder.tagText = (TextView) convertView.findViewById(R.id.tv_dest_4);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_dest_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DestNameViewHolder) convertView.getTag();
        }
        DestNameObj obj = destNames.get(position);
        // A null entry leaves the recycled cell's old text; each bind still attaches a new
        // listener, so a click carries this position's entry rather than the one the view was made
        // for.
        if (null != obj) {
            viewHolder.nameText.setText(obj.destName);
            viewHolder.tagText.setText(obj.destTag);
        }
        convertView.setOnClickListener(new DestNameClickListener(DestNameAdapter.this, obj));
        return convertView;
    }
}
