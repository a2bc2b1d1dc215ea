/*
 * Retry handler set after the show-list request returns a header response; a click reloads the
 * show list using the selected ticket's priceId.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

/** 场次请求重试点击 */
class ShowListRetryClickListener implements View.OnClickListener {

  final ShowListCallback showListCallback;

  ShowListRetryClickListener(ShowListCallback showListCallback) {
    this.showListCallback = showListCallback;
  }

  @Override
  public void onClick(View view) {
    showListCallback.booking.loadShowList(showListCallback.booking.selectedTicketDict.priceId);
  }
}
