/*
 * Button listener for the dialog that CombineOrderCallback shows; it keeps a reference to that
 * callback but does nothing when a button is clicked.
 */
package com.qualerel.pad.activity.scenery;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class DialogCallbackListener
  implements ButtonClickListener
{
  final CombineOrderCallback owner;

  DialogCallbackListener(CombineOrderCallback combineOrderCallback)
  {
    this.owner = combineOrderCallback;
  }

  @Override
  public void onButtonClick(String value)
  {
  }
}
