/*
 * Click handler for the invoice form's confirm control. It checks the title input and the chosen
 * address on the activity, then returns both to the caller.
 */
package com.qualerel.pad.activity.vacation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.pad.util.ToastUtil;

/**
 * 发票信息确认
 */
class InvoceConfirmClickListener implements View.OnClickListener {

    final VacationInvoceWriteActivity activity;

    InvoceConfirmClickListener(VacationInvoceWriteActivity a) {
        activity = a;
    }

    /**
     * 校验发票抬头与邮寄地址后返回结果
     * @see android.view.View.OnClickListener
     */
    public void onClick(View view) {
        // The title is trimmed, so input made only of spaces counts as empty. The title check runs
        // first, so when both are missing only the title prompt shows.
        if (TextUtils.isEmpty(activity.invoceInput.getText().toString().trim())) {
            ToastUtil.showToast("请输入发票抬头", activity.getApplicationContext());
        } else if (activity.address == null) {
            ToastUtil.showToast("请选择邮寄地址", activity.getApplicationContext());
        } else {
            Intent intent = new Intent();
            intent.putExtra("invoce_name", activity.invoceInput.getText().toString().trim());
            intent.putExtra("address_obj", activity.address);
            // -1 is Activity.RESULT_OK; the caller reads the trimmed title under "invoce_name" and
            // the address under "address_obj".
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
