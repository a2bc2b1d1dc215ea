/*
 * Long-press handler for the rows of CommonAddressView's list. It asks for confirmation before
 * deleting a saved address, and hands the row position to DeleteReceiverCallback.
 */
package com.qualerel.pad.activity.train;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.util.ConfirmDialog;

class AddressLongClickListener
    implements AdapterView.OnItemLongClickListener
{
    final CommonAddressView owner;

    AddressLongClickListener(CommonAddressView commonaddressview)
    {
        owner = commonaddressview;
    }

    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
    	 (new ConfirmDialog(owner.activity, new DeleteReceiverCallback(this, i), 0, "确定要删除该常用地址?", "取消", "确定")).showCentered();
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
