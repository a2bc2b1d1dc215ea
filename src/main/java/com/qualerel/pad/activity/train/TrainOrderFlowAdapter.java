/*
 * Lists the steps of a train order's progress for TrainOrderDetailActivity, one row per entry of
 * its orderFlows list. Each row is drawn as a point with a line above and below it. Steps marked
 * selected get a red point and solid lines. The current step gets a big red point, larger red text
 * and a dashed line below it. Views are recycled through a FlowViewHolder stored as the row's tag.
 */
package com.qualerel.pad.activity.train;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject.TrainOrderFlow;
import com.qualerel.pad.activity.train.helper.TrainFlagUtil;

class TrainOrderFlowAdapter extends BaseAdapter {
	final TrainOrderDetailActivity activity;

	TrainOrderFlowAdapter(TrainOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are built.
		return (activity.orderFlows == null) ? 0 : activity.orderFlows.size();
	}

	@Override
	public Object getItem(int i) {
		// getItem and getItemId return fixed values, and rows are addressed only by position into
		// orderFlows.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		FlowViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity.mContext).inflate(R.layout.hq_activity, null);
			holder = new FlowViewHolder();
			holder.statusText = (TextView) view.findViewById(R.id.timer);
			holder.statusIcon = (ImageView) view.findViewById(R.id.historyContainer);
			holder.bottomLine = (ImageView) view.findViewById(R.id.ExitPage);
			holder.topLine = (ImageView) view.findViewById(R.id.nright);
			view.setTag(holder);
		} else {
			holder = (FlowViewHolder) view.getTag();
		}
		TrainOrderFlow flow = activity.orderFlows.get(i);
		// A null entry returns the row as it is, showing whatever a recycled view last held or the
		// freshly inflated layout.
		if (flow == null) {
			return view;
		}
		int selectTextColor = activity.mContext.getResources().getColor(R.color.trainpad_bg_red);
		int textColor = activity.mContext.getResources().getColor(R.color.text_color);
		// Every step is first drawn as unreached (13sp text, white point, dashed lines), and the
		// selected branch below overrides this.
		holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
		holder.statusText.setTextColor(textColor);
		holder.statusText.setText(flow.flowStatus);
		holder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fly_icon_route_point_big_white));
		holder.topLine.setBackgroundResource(R.drawable.fly_img_route_line_dash);
		holder.bottomLine.setBackgroundResource(R.drawable.fly_img_route_line_dash);
		// the first step has no line above it, the last one none below it
		if (i == 0)
			holder.topLine.setVisibility(View.GONE);
		if (i == getCount() - 1)
			holder.bottomLine.setVisibility(View.GONE);
		// Example: take steps A, B and C, with A and B selected and B current. A gets a red point
		// and solid lines. B gets a big red point, 15sp red text, a solid line above and a dashed
		// one below. C stays white and dashed.
		if (TrainFlagUtil.isFlagSet(flow.isSelected)) {
			holder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fly_icon_route_point_red));
			holder.topLine.setBackgroundResource(R.drawable.fly_icon_route_line);
			holder.bottomLine.setBackgroundResource(R.drawable.fly_icon_route_line);
			if (TrainFlagUtil.isFlagSet(flow.currentSelected)) {
				holder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fly_icon_route_point_big_red));
				holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
				holder.statusText.setTextColor(selectTextColor);
				holder.bottomLine.setBackgroundResource(R.drawable.fly_img_route_line_dash);
			}
		}
		return view;
	}
}
