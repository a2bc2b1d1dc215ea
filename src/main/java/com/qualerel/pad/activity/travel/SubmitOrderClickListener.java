/*
 * Validates the order form when submit is clicked and calls submitOrder only after every check
 * passes. Which date flags are checked depends on hasRoom and hasResource: both flags require
 * nameValid and mobileValid, a room only requires nameValid, and resources only require
 * mobileValid. Each path then checks submitEnabled, the name, the mobile number and, when
 * needIdCard is set, the ID number, stopping at the first failure. With neither flag set, the
 * click does nothing.
 */
package com.qualerel.pad.activity.travel;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.dialog.ConfirmDialog;

class SubmitOrderClickListener implements View.OnClickListener {
    
    final TravelOrderWriteActivity orderActivity;

    SubmitOrderClickListener(TravelOrderWriteActivity activity) {
        this.orderActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Room and resources: both date flags are checked first, in this order, before any text
        // field is read. Example: nameValid true and mobileValid false show the attraction-time
        // dialog even when the name field is empty.
        if (orderActivity.hasRoom && orderActivity.hasResource) {
            // nameValid is used here as the flag whose dialog asks for the hotel check-in time.
            // The nameEdit text is checked further down.
            if (!orderActivity.nameValid) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请选择酒店入住时间", "确定");
                // Each failing check builds a new ConfirmDialog with backCallback, stores it in
                // exitDialog and shows it centered. The method then ends without submitting.
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else if (!orderActivity.mobileValid) {
                // mobileValid is set by the confirm listeners once enough rows have dates, and
                // reset by the clear listeners.
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请选择景点游玩时间", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
            } else if (!orderActivity.submitEnabled) {
                // submitEnabled is tested after the date flags, so a missing date is reported
                // before missing agreement to the terms.
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请同意服务条款说明", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
            } else if (TextUtils.isEmpty(orderActivity.nameEdit.getText()
                    .toString())) {
                // TextUtils.isEmpty only catches a zero-length string. A name made of spaces
                // passes here and is left to isValidName.
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入出游人姓名", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else if (!CommonUtil.isValidName(orderActivity.nameEdit
                    .getText().toString())) {
                // For any non-empty name, CommonUtil.isValidName alone decides whether it is
                // accepted.
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入正确出游人姓名", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else if (TextUtils.isEmpty(orderActivity.mobileEdit
                    .getText().toString())) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入手机号码", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
            } else if (!CommonUtil.isMobileNumber(orderActivity.mobileEdit
                    .getText().toString())) {
                // The text is passed untrimmed, and only CommonUtil.isMobileNumber decides whether
                // it passes.
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入正确的手机号", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else {
                // ID checks run only when needIdCard is set. An empty field and a number rejected
                // by idCardValidator each get their own dialog, in that order.
                if (orderActivity.needIdCard) {
                    if (TextUtils
                            .isEmpty(orderActivity.idCardEdit.getText()
                                    .toString())) {
                        orderActivity.exitDialog = new ConfirmDialog(
                                orderActivity, orderActivity.backCallback,
                                0, "请输入身份证号码", "确定");
                        orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
                    } else if (!orderActivity.idCardValidator
                            .isValidIdCard(orderActivity.idCardEdit
                                    .getText().toString())) {
                        orderActivity.exitDialog = new ConfirmDialog(
                                orderActivity, orderActivity.backCallback,
                                0, "请输入正确的身份证号码", "确定");
                        orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
                    } else {
                        // The button's text color and background change right before submitOrder,
                        // so in this path they change only after every check has passed.
                        orderActivity.submitButton
                                .setTextColor(orderActivity.getResources().getColor(
                                        R.color.main_white));
                        orderActivity.submitButton
                                .setBackgroundResource(R.drawable.selector_btn_action_order);
                        orderActivity.submitOrder();
                    }
                } else {
                    orderActivity.submitButton.setTextColor(orderActivity.getResources()
                            .getColor(R.color.main_white));
                    orderActivity.submitButton
                            .setBackgroundResource(R.drawable.selector_btn_action_order);
                    // Without needIdCard the ID field is never read, even if it has been filled
                    // in.
                    orderActivity.submitOrder();
                }
            }
        } else if (orderActivity.hasRoom && !orderActivity.hasResource) {
            // Room without resources: mobileValid is not checked, so only nameValid gates the date
            // step. The remaining checks run in the same order as in the first path.
            if (!orderActivity.nameValid) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请选择酒店入住时间", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else if (!orderActivity.submitEnabled) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请同意服务条款说明", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
            } else if (TextUtils.isEmpty(orderActivity.nameEdit.getText()
                    .toString())) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入出游人姓名", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else if (!CommonUtil.isValidName(orderActivity.nameEdit
                    .getText().toString())) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入正确出游人姓名", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else if (TextUtils.isEmpty(orderActivity.mobileEdit
                    .getText().toString())) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入手机号码", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
            } else if (!CommonUtil.isMobileNumber(orderActivity.mobileEdit
                    .getText().toString())) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入正确的手机号", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else {
                // Same ID handling as in the first path. An empty field is reported before an
                // invalid one, and submitOrder runs only when the validator accepts the number.
                if (orderActivity.needIdCard) {
                    if (TextUtils
                            .isEmpty(orderActivity.idCardEdit.getText()
                                    .toString())) {
                        orderActivity.exitDialog = new ConfirmDialog(
                                orderActivity, orderActivity.backCallback,
                                0, "请输入身份证号码", "确定");
                        orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
                    } else if (!orderActivity.idCardValidator
                            .isValidIdCard(orderActivity.idCardEdit
                                    .getText().toString())) {
                        orderActivity.exitDialog = new ConfirmDialog(
                                orderActivity, orderActivity.backCallback,
                                0, "请输入正确的身份证号码", "确定");
                        orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
                    } else {
                        orderActivity.submitButton
                                .setTextColor(orderActivity.getResources().getColor(
                                        R.color.main_white));
                        orderActivity.submitButton
                                .setBackgroundResource(R.drawable.selector_btn_action_order);
                        orderActivity.submitOrder();
                    }
                } else {// 无需输入身份证信息
                    orderActivity.submitButton.setTextColor(orderActivity.getResources()
                            .getColor(R.color.main_white));
                    orderActivity.submitButton
                            .setBackgroundResource(R.drawable.selector_btn_action_order);
                    orderActivity.submitOrder();
                }
            }
        } else if (!orderActivity.hasRoom && orderActivity.hasResource) {
            // Resources without room: nameValid is skipped and mobileValid is the only date flag
            // required. The terms, name, mobile and ID checks follow in the same order as the
            // other paths.
            if (!orderActivity.mobileValid) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请选择景点游玩时间", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
            } else if (!orderActivity.submitEnabled) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请同意服务条款说明", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
            } else if (TextUtils.isEmpty(orderActivity.nameEdit.getText()
                    .toString())) {
                // The name check here matches the other paths. An empty text gets one dialog and a
                // text rejected by isValidName gets another.
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入出游人姓名", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else if (!CommonUtil.isValidName(orderActivity.nameEdit
                    .getText().toString())) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入正确出游人姓名", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else if (TextUtils.isEmpty(orderActivity.mobileEdit
                    .getText().toString())) {
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入手机号码", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
            } else if (!CommonUtil.isMobileNumber(orderActivity.mobileEdit
                    .getText().toString())) {
                // As in the other paths, the mobile text is passed to isMobileNumber exactly as
                // typed.
                orderActivity.exitDialog = new ConfirmDialog(orderActivity, orderActivity.backCallback,
                        0, "请输入正确的手机号", "确定");
                orderActivity.exitDialog.showWithGravity(Gravity.CENTER);

            } else {
                if (orderActivity.needIdCard) {
                    if (TextUtils
                            .isEmpty(orderActivity.idCardEdit.getText()
                                    .toString())) {
                        orderActivity.exitDialog = new ConfirmDialog(
                                orderActivity, orderActivity.backCallback,
                                0, "请输入身份证号码", "确定");
                        orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
                    } else if (!orderActivity.idCardValidator
                            .isValidIdCard(orderActivity.idCardEdit
                                    .getText().toString())) {
                        orderActivity.exitDialog = new ConfirmDialog(
                                orderActivity, orderActivity.backCallback,
                                0, "请输入正确的身份证号码", "确定");
                        orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
                    } else {
                        orderActivity.submitButton
                                .setTextColor(orderActivity.getResources().getColor(
                                        R.color.main_white));
                        orderActivity.submitButton
                                .setBackgroundResource(R.drawable.selector_btn_action_order);
                        orderActivity.submitOrder();
                    }
                } else {
                    orderActivity.submitButton.setTextColor(orderActivity.getResources()
                            .getColor(R.color.main_white));
                    orderActivity.submitButton
                            .setBackgroundResource(R.drawable.selector_btn_action_order);
                    // This is the last call site of submitOrder. If neither hasRoom nor
                    // hasResource is true, none of the branches above runs.
                    orderActivity.submitOrder();
                }
            }
        }

    }
}
