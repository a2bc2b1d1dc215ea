/*
 * Acts on the delete dialog's buttons: any button id other than BTN_LEFT removes the contact at
 * the stored row position. Its linkerId is looked up in displayLinkers when the button is pressed,
 * not when the dialog opened.
 */
package com.qualerel.pad.activity.common.contact;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class DeleteConfirmListener
  implements ButtonClickListener
{
  final ContactLongClickListener longClickListener;
  final int position;

  DeleteConfirmListener(ContactLongClickListener paramContactLongClickListener, int paramInt)
  {
    this.longClickListener = paramContactLongClickListener;
    this.position = paramInt;
  }

  @Override
  public void onButtonClick(String paramString) {
    if (!paramString.equals("BTN_LEFT"))
      this.longClickListener.selectView.removeContact(this.longClickListener.selectView.displayLinkers.get(this.position).linkerId, this.position);
  }
}
