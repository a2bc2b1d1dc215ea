/*
 * Handles the title bar's confirm button. In flight mode (presetLinkers non-null), a selection
 * with no adult only shows a reminder that children must fly with an adult. Otherwise the selected
 * list goes to the owner's callback.
 */
package com.qualerel.pad.activity.common.contact;

import android.view.View;

import com.qualerel.pad.util.ToastUtil;

class ConfirmClickListener
  implements View.OnClickListener
{
  final ContactSelectView selectView;

  ConfirmClickListener(ContactSelectView paramContactSelectView)
  {
    this.selectView = paramContactSelectView;
  }

  @Override
  public void onClick(View paramView)
  {
    if ((this.selectView.presetLinkers != null) && (this.selectView.hasNoAdult()))
      ToastUtil.showToast("友情提醒您，儿童乘坐飞机需成人全程陪同", this.selectView.activity);
    else
      this.selectView.callback.onContactsSelected(this.selectView.selectedLinkers);
  }
}
