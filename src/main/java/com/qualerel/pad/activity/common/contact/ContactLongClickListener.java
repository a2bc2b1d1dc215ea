/*
 * A long press on a contact row opens a centered dialog asking whether to delete that frequent
 * contact. The row position is carried into a DeleteConfirmListener, which decides what the
 * buttons do. Returning true consumes the long press, so the item click does not also fire.
 */
package com.qualerel.pad.activity.common.contact;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

class ContactLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final ContactSelectView selectView;

  ContactLongClickListener(ContactSelectView paramContactSelectView)
  {
    this.selectView = paramContactSelectView;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ButtonClickListener localButtonClickListener = new DeleteConfirmListener(this, paramInt);

    ConfirmDialog localConfirmDialog = new ConfirmDialog(this.selectView.activity, localButtonClickListener, 0, "确定要删除该常用联系人?", "取消", "确定");

    localConfirmDialog.showCentered();
    return true;
  }
}
