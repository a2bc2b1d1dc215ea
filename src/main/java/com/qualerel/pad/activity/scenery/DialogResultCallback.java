/*
 * Dialog button listener that keeps a NoMemberCombineOrderCallback in combineOrderCallback; its
 * click handler receives the button's string and runs no statements.
 */
package com.qualerel.pad.activity.scenery;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class DialogResultCallback implements ButtonClickListener {

  final NoMemberCombineOrderCallback combineOrderCallback;

  DialogResultCallback(NoMemberCombineOrderCallback combineOrderCallback) {
    this.combineOrderCallback = combineOrderCallback;
  }

  @Override
  public void onButtonClick(String s) {
  }
}
