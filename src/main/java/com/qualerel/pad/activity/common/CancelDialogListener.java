/*
 * Listener that SceneryPayFragment.showDialog hands to its confirm dialog; it gets the tag of the
 * pressed button and holds that fragment.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

class CancelDialogListener
  implements ItemSelectListener
{
  final SceneryPayFragment owner;

  CancelDialogListener(SceneryPayFragment payFragment)
  {
    this.owner = payFragment;
  }

  @Override
  public void onItemSelected(String buttonTag)
  {
    if (buttonTag.equals("BTN_LEFT") || !buttonTag.equals("BTN_RIGHT")) {}
  }
}
