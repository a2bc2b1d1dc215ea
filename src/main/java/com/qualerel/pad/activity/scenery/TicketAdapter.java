/*
 * Lists up to two tickets from the fragment's priceResBody, reading the fragment's current body on
 * every call instead of holding its own list. Each row shows the ticket's name, its advice amount
 * and its struck-through amount. Both amounts carry the same one-character prefix. Rows are reused
 * through a TicketViewHolder stored in the view's tag.
 */
package com.qualerel.pad.activity.scenery;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;

class TicketAdapter extends BaseAdapter {
    final SceneryDetailFragment activity;

    TicketAdapter(SceneryDetailFragment fragment) {
        super();
        activity = fragment;
    }

    @Override
    public int getCount() {
        // A null body or list gives 0 rows; otherwise the count is the list size capped at two.
        // For example, 1 ticket gives 1 row and 5 tickets give 2 rows.
        if (activity.priceResBody == null || activity.priceResBody.ticketList == null) {
            return 0;
        }
        // show at most two tickets
        if (activity.priceResBody.ticketList.size() <= 2) {
            return activity.priceResBody.ticketList.size();
        } else {
            return 2;
        }
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        TicketViewHolder ticketviewholder;
        if (view == null) {
            // The host activity supplies the inflater; the views are looked up only on first
            // inflation and are later read back from the tag.
            view = LayoutInflater.from(activity.getHostActivity()).inflate(R.layout.item_page_scenery_detail_tickettype, null);
            TicketViewHolder ticketviewholder2 = new TicketViewHolder(this);
            ticketviewholder2.titleView = (TextView) view.findViewById(R.id.tv_item_detail_tickettype_sceneryName);
            ticketviewholder2.adviceView = (TextView) view.findViewById(R.id.tv_tongchengprice);
            ticketviewholder2.priceView = (TextView) view.findViewById(R.id.tv_retailprice);
            view.setTag(ticketviewholder2);
            ticketviewholder = ticketviewholder2;
        } else {
            ticketviewholder = (TicketViewHolder) view.getTag();
        }
        // An empty field leaves its view untouched, so a recycled row can keep that field's text
        // from the ticket it showed before.
        if (!TextUtils.isEmpty(activity.priceResBody.ticketList.get(i).amount)) {
            String s = (new StringBuilder(String.valueOf('\u00A5'))).append(activity.priceResBody.ticketList.get(i).amount).toString();
            SpannableString spannablestring = new SpannableString(s);
            // The strike-through spans the whole string, prefix included. For example, amount "80"
            // builds a three-character string struck from index 0 to 3.
            spannablestring.setSpan(new StrikethroughSpan(), 0, s.length(), 33);
            ticketviewholder.priceView.setText(spannablestring);
        }
        if (!TextUtils.isEmpty(activity.priceResBody.ticketList.get(i).firstName)) {
            ticketviewholder.titleView.setText(activity.priceResBody.ticketList.get(i).firstName);
        }
        if (!TextUtils.isEmpty(activity.priceResBody.ticketList.get(i).amountAdvice)) {
            ticketviewholder.adviceView.setText((new StringBuilder(String.valueOf('\u00A5'))).append(activity.priceResBody.ticketList.get(i).amountAdvice).toString());
        }
        return view;
    }
}
