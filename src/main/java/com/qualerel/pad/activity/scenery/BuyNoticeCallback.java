/*
 * Handles the reply to the buy-notice request for SceneryOrderFillFragment and writes straight
 * into that fragment's views and fields. A header response swaps the form for the error layout. A
 * successful body is stored in buyNoticeResBody and may yield a notice text shown above the form.
 */
package com.qualerel.pad.activity.scenery;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetBuyNoticeListResBody;
import com.qualerel.pad.entity.json.scenery.scenery.BuyNotice;
import com.qualerel.pad.entity.json.scenery.scenery.NoticeInfo;

class BuyNoticeCallback extends WebServiceCallbackAdapter
{
  final SceneryOrderFillFragment owner;

  BuyNoticeCallback(SceneryOrderFillFragment sceneryOrderFillFragment)
  {
    this.owner = sceneryOrderFillFragment;
  }

  @Override
  public void onCancel(CancelInfo cancelInfo)
  {
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo requestInfo)
  {
    // Both notice views and the scroll view are hidden, and the loading layout and the error
    // layout are both set visible before the header's description is shown.
    this.owner.noticeView.setVisibility(View.GONE);
    this.owner.bookNoticeView.setVisibility(View.GONE);
    this.owner.loadingLayout.setVisibility(View.VISIBLE);
    this.owner.scrollView.setVisibility(View.GONE);
    this.owner.loadErrLayout.setVisibility(View.VISIBLE);
    this.owner.loadErrLayout.showError(header, header.getRspDesc());
  }

  @Override
  public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo)
  {
    ResponseContent responseContent = jsonResponse.getResponseContent(GetBuyNoticeListResBody.class);
    this.owner.buyNoticeResBody = ((GetBuyNoticeListResBody)responseContent.getBody());
    // Only the first BuyNotice is read, and only its second NoticeInfo (index 1), so a notice with
    // a single entry sets no text. With a null or empty list, nothing on screen changes.
    if (this.owner.buyNoticeResBody.buyNoticeList != null && !this.owner.buyNoticeResBody.buyNoticeList.isEmpty())
    {
      BuyNotice buyNotice = this.owner.buyNoticeResBody.buyNoticeList.get(0);
      if (buyNotice.noticeInfoList != null && buyNotice.noticeInfoList.size() > 1)
      {
        NoticeInfo noticeInfo = buyNotice.noticeInfoList.get(1);
        // noticeText is set only when that entry's name equals the fixed label and its content is
        // non-empty. It is never cleared here, so text from an earlier success stays and is shown
        // again.
        if (noticeInfo != null && "取票地点".equals(noticeInfo.name)&& !TextUtils.isEmpty(noticeInfo.cont))
          owner.noticeText = noticeInfo.cont;
      }
      if (!TextUtils.isEmpty(owner.noticeText))
      {
        owner.noticeView.setVisibility(View.VISIBLE);
        owner.bookNoticeView.setVisibility(View.VISIBLE);
        owner.noticeView.setText(owner.noticeText);
        return;
      }
      owner.noticeView.setVisibility(View.GONE);
      owner.bookNoticeView.setVisibility(View.GONE);
    }
  }
}
