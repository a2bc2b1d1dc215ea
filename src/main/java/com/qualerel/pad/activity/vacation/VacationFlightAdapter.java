/*
 * List adapter showing the flight legs of a travel route, one row for each VacationFlightInfo in
 * dataList. Each row shows the airline, transfer info, times, departure and arrival places and a
 * direction label. Rows are recycled and their child views are fetched by id through
 * ViewHolder.get. The last row gets a different background from the rows above it.
 */
package com.qualerel.pad.activity.vacation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.android.library.core.ui.ViewHolder;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationRouteResBody;
import com.qualerel.pad.widget.BaseListAdapter;

/**
 * 旅游出发航班适配器
 *
 */
public class VacationFlightAdapter extends BaseListAdapter<GetVacationRouteResBody.VacationFlightInfo> {
    private Context context = null;
    private LayoutInflater inflater = null;

    public VacationFlightAdapter(Context inContext) {
        super();
        context = inContext;
        // The inflater is taken from the given context once and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating with the parent but attachToRoot false keeps the layout's own size params
            // without adding the row to the list.
            convertView = inflater.inflate(R.layout.line_detail_start_flight_item, parent, false);
        }

        View root = ViewHolder.get(convertView, R.id.line_detail_start_flight_bg);
        TextView flightCompany = (TextView) ViewHolder.get(convertView, R.id.line_detail_start_flight_company);
        TextView transferType = (TextView) ViewHolder.get(convertView, R.id.line_detail_start_flight_transfer);
        TextView startTime = (TextView) ViewHolder.get(convertView, R.id.line_detail_start_flight_start_time);
        TextView flightDeparture = (TextView) ViewHolder.get(convertView, R.id.line_detail_start_flight_start_position);
        TextView flightType = (TextView) ViewHolder.get(convertView, R.id.line_detail_start_flight_type);
        TextView flightReach = (TextView) ViewHolder.get(convertView, R.id.line_detail_start_flight_end_position);
        TextView endTime = (TextView) ViewHolder.get(convertView, R.id.line_detail_start_flight_end_time);

        final GetVacationRouteResBody.VacationFlightInfo obj = dataList.get(position);
        flightCompany.setText(obj.flightCompany);
        transferType.setText(obj.transferType);
        startTime.setText(obj.startTime);
        flightDeparture.setText(obj.flightDeparture);
        // flightType "1" shows the outbound label; any other value, including null, shows the
        // return label.
        flightType.setText("1".equals(obj.flightType)?"去程":"返程");
        flightReach.setText(obj.flightReach);
        endTime.setText(obj.endTime);
        // The last row uses col_bg_b and every earlier row col_bg_m, so a list of three rows gets
        // m, m, b.
        root.setBackgroundResource(position == getCount() - 1 ? R.drawable.col_bg_b : R.drawable.col_bg_m);

        return convertView;
    }
}
