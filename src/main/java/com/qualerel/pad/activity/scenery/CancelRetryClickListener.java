/*
 * Click handler that ShowListCallback installs after the show-list request is cancelled; a click
 * reloads the show list for the selected ticket's priceId.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

/** 取消操作后重试场次请求 */
class CancelRetryClickListener implements View.OnClickListener {

  final ShowListCallback showListCallback;

  CancelRetryClickListener(ShowListCallback showListCallback) {
    this.showListCallback = showListCallback;
  }

  @Override
  public void onClick(View view) {
    showListCallback.booking.loadShowList(showListCallback.booking.selectedTicketDict.priceId);
  }
}
