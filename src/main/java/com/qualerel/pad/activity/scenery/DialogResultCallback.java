package com.qualerel.pad.activity.scenery;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

/**
 * The button runs no action, so the user stays on the booking page.
 */
class DialogResultCallback implements ButtonClickListener {

  final CombineOrderCallback2 combineOrderCallback;

  DialogResultCallback(CombineOrderCallback2 combineOrderCallback) {
    this.combineOrderCallback = combineOrderCallback;
  }

  @Override
  public void onButtonClick(String s) {
  }
}
