/*
 * Receives the flight-price reply. On success it copies the flights into the full list and the
 * filtered list, and creates the expandable adapter if needed. It then applies the filters and
 * sorts by price, builds the filter options, enables sorting and wires child clicks. An error
 * header swaps the list for the error page and disables sorting.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.flight.adapter.FlightExpandableAdapter;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetFlightPriceResBody;

class FlightPriceResponseListener extends WebServiceCallbackAdapter
{
    final FlightListActivity activity;

    FlightPriceResponseListener(FlightListActivity flightlistactivity)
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
        // Setting loading here is what allows taps on the date strip.
        activity.loading = true;
        ResponseContent responsecontent = jsonresponse.getResponseContent(GetFlightPriceResBody.class);
        activity.flightPriceResBody = (GetFlightPriceResBody)responsecontent.getBody();
        activity.flightListLayout.setVisibility(View.GONE);
        activity.flightExpandableList.setVisibility(View.VISIBLE);
        // Without a body, the list is only made visible and both flight lists keep their old
        // contents.
        if (activity.flightPriceResBody != null)
        {
            // allFlights keeps the full server list so that filters can rebuild filteredFlights
            // from it. filteredFlights is what the adapter shows.
            activity.filteredFlights.clear();
            activity.allFlights.clear();
            activity.allFlights.addAll(activity.flightPriceResBody.flights);
            activity.filteredFlights.addAll(activity.flightPriceResBody.flights);
            activity.priceSortStep = 0;
            activity.updateRouteHeader();
            // The adapter is created once, and only when flights exist. Later replies reuse it
            // because it holds the same filteredFlights list, so clearing and refilling that list
            // updates it.
            if (activity.flightAdapter == null && !activity.flightPriceResBody.flights.isEmpty() && activity.filteredFlights != null && !activity.filteredFlights.isEmpty())
            {
                activity.flightAdapter = new FlightExpandableAdapter(activity.flightPriceResBody, activity.filteredFlights, activity, null);
            }
            activity.applyFilters();
            // sorted once the adapter exists and the filters have refilled the list
            activity.refreshSortedFlights(0);
            // Filter options are built from the new flights after sorting, so that the popups list
            // only values present in this reply.
            activity.prepareFilterOptions();
            activity.initFliterData();
            activity.setSortClickable(true);
            // When the reply has no flights, the adapter is not attached, so the list stays empty.
            if (!activity.flightPriceResBody.flights.isEmpty() && activity.filteredFlights != null && !activity.filteredFlights.isEmpty())
            {
                activity.flightExpandableList.setAdapter(activity.flightAdapter);
                activity.flightAdapter.notifyDataSetChanged();
            }
            // The child-click listener is replaced on every successful reply.
            activity.flightExpandableList.setOnChildClickListener(new FlightChildClickListener(this));
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
    {
        // The list and the strip are hidden, and the empty container and error layout take their
        // place. The error layout shows the header description, and sorting stays off until a
        // successful reply.
        activity.flightExpandableList.setVisibility(View.GONE);
        activity.flightListLayout.setVisibility(View.GONE);
        activity.emptyContainer.setVisibility(View.VISIBLE);
        activity.loadErrorLayout.setVisibility(View.VISIBLE);
        activity.loadErrorLayout.showError(header, header.getRspDesc());
        activity.setSortClickable(false);
    }
}
