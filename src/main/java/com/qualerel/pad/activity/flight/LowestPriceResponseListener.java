/*
 * Receives the lowest-price calendar for the date strip. It replaces the activity's price list
 * with the reply. It then finds the entry for the start date and works out where that entry sits
 * in the seven-day window, and finally binds or redraws the strip. An error header hides the strip
 * and shows a toast.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetLowestPriceCalendarResBody;
import com.qualerel.pad.util.ToastUtil;

class LowestPriceResponseListener extends WebServiceCallbackAdapter
{
    final FlightListActivity activity;

    LowestPriceResponseListener(FlightListActivity flightlistactivity)
    {
        super();
        activity = flightlistactivity;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo)
    {
        // Only passes the call on to the base adapter.
        super.onCancel(cancelinfo);
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
        ResponseContent responsecontent = jsonresponse.getResponseContent(GetLowestPriceCalendarResBody.class);
        if (responsecontent != null)
        {
            GetLowestPriceCalendarResBody body = (GetLowestPriceCalendarResBody)responsecontent.getBody();
            // The old entries are cleared before the new ones are added, so the strip always shows
            // one reply's data.
            activity.lowestPriceList.clear();
            if (!body.lowestPriceList.isEmpty())
            {
                activity.lowestPriceList.addAll(body.lowestPriceList);
            }
            // The loop does not stop at the first match. If two entries had the same date, the
            // last one would set pendingCount.
            for (int i = 0; i < activity.lowestPriceList.size(); i++)
            {
                // Each entry's queryDate is compared with startCalendar formatted by the
                // activity's dateFormat, so both must use the same pattern.
                if (!activity.lowestPriceList.get(i).queryDate.equals(activity.dateFormat.format(activity.startCalendar.getTime())))
                {
                    continue;
                }
                activity.pendingCount = i;
                activity.pickedCalendar = activity.startCalendar;
                // Position of the selected date inside the visible 7-day window
                if (activity.pendingCount <= 2 || activity.lowestPriceList.size() <= 7)
                {
                    activity.retryCount = activity.pendingCount;
                } else
                {
                    // These are the same three cases the date-strip click uses to map positions.
                    // With 15 entries: index 13 gives 13 + 7 − 15 = 5, index 10 gives the middle
                    // cell 3, and index 1 gives 1.
                    if (activity.lowestPriceList.size() - activity.pendingCount < 4)
                    {
                        activity.retryCount = (activity.pendingCount + 7) - activity.lowestPriceList.size();
                    } else
                    {
                        activity.retryCount = 3;
                    }
                }
            }

            // The strip adapter is attached on the first reply and only redrawn after that.
            if (activity.flightListView.getAdapter() == null)
            {
                activity.flightListView.setAdapter(activity.controller);
            } else
            {
                activity.controller.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
    {
        super.onHeader(header, requestinfo);
        // On an error, the strip is hidden and the response description is shown as a toast.
        activity.flightListLayout.setVisibility(View.GONE);
        ToastUtil.showToast(header.getRspDesc(), activity.mContext);
    }
}
