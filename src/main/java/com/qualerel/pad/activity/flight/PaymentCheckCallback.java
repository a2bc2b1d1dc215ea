/*
 * Checks with the server, just before paying, whether the order amount has changed. If it has not
 * changed, the payment step is posted to the UI handler under the selected pay type. If it has
 * changed, a confirmation dialog shows the change description and lets the user pay or hold off.
 * Cancelling shows a toast, and an error header replaces the screen with the error layout.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.ConfirmDialog;
import com.qualerel.pad.entity.json.flight.res.FlightBeforePayCheckResBody;
import com.qualerel.pad.util.ToastUtil;

class PaymentCheckCallback extends WebServiceCallbackAdapter
{
    final FlightChoosePaymentActivity activity;

    PaymentCheckCallback(FlightChoosePaymentActivity choosepaymentactivity)
    {
        super();
        activity = choosepaymentactivity;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo)
    {
        ToastUtil.showToast("\u60A8\u5DF2\u53D6\u6D88\u64CD\u4F5C", activity.activity);
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
        ResponseContent responsecontent = jsonresponse.getResponseContent(FlightBeforePayCheckResBody.class);
        if (responsecontent != null)
        {
            FlightBeforePayCheckResBody body = (FlightBeforePayCheckResBody)responsecontent.getBody();
            // Any isChange value other than "1" counts as unchanged. The delayed message uses
            // selectedPayType as its code, so the handler chooses the payment path from it.
            if (!body.isChange.equals("1"))
            {
                activity.uiHandler.sendEmptyMessageDelayed(activity.selectedPayType, 1L);
            } else
            {
                // The amount changed: let the user confirm before paying
                (new ConfirmDialog(activity.activity, new PaymentDialogListener(this, body), 0, body.changeDesc, "\u6682\u4E0D\u652F\u4ED8", "\u786E\u8BA4\u652F\u4ED8", "0")).showModal();
                // The dialog's buttons are answered by PaymentDialogListener. It receives the
                // check body so that the new amount is available when the user confirms.
                return;
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
    {
        // The error layout replaces the content and the scroll view, and the description is also
        // toasted.
        activity.loadErrLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
        activity.loadErrLayout.showError(header, header.getRspDesc());
        activity.scrollView.setVisibility(View.GONE);
        ToastUtil.showToast(header.getRspDesc(), activity.activity);
    }
}
