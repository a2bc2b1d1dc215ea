/*
 * Turns a payment result message for SceneryPayFragment into the next screen. A message with what
 * 1 carries a result string whose status code decides whether the pay fragment is replaced by a
 * success page, kept with a pay-again dialog, or replaced by a failure page whose retry goes
 * through PayFailRetryListener. It reads and writes the fragment's package-private fields. Built
 * with the no-argument Handler constructor, so messages run on the looper of the thread that
 * created the fragment.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualerel.pad.R;

class PayResultHandler extends Handler {
    final SceneryPayFragment owner;

    PayResultHandler(SceneryPayFragment payFragment) {
        this.owner = payFragment;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // The cast runs before the switch, so a non-String obj throws for any what and is
            // swallowed by the outer catch.
            String result = (String) message.obj;
            switch (message.what) {
                case 1:
                    try {
                        // Takes the text between "resultStatus={" and "};memo=": for
                        // "resultStatus={9000};memo={}" the start is 0 + 14 and the end 18, giving
                        // "9000". Without "};memo=" the end is -1, substring throws, and the inner
                        // catch shows the failure dialog.
                        int index = result.indexOf("resultStatus=");
                        result = result.substring("resultStatus={".length() + index, result.indexOf("};memo="));
                        if (result.equals("9000")) {
                            FragmentTransaction successTransaction = this.owner.fragmentManager.beginTransaction();
                            SceneryOrderSuccessFragment successFragment = new SceneryOrderSuccessFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("successBundle", this.owner.successBundle);
                            bundle.putDouble("price", this.owner.totalPrice);
                            bundle.putBoolean("isScenery", this.owner.isScenery);
                            successFragment.setArguments(bundle);
                            // The container depends on isScenery; break leaves the switch, so the
                            // second add below is skipped.
                            if (this.owner.isScenery) {
                                successTransaction.remove(this.owner).add(R.id.ll_scenery_order_detail, successFragment, "SceneryOrderSuccessFragment").commitAllowingStateLoss();
                                break;
                            }
                            successTransaction.remove(this.owner).add(R.id.ll_add, successFragment, "SceneryOrderSuccessFragment").commitAllowingStateLoss();
                        } else if (result.equals("6001")) {
                            owner.showDialog("支付取消,请您重新支付！");
                        } else {
                            if (result.equals("4000")) {
                                owner.showDialog("支付取消,请您重新支付！");
                                break;
                            }
                            // Any other status shows a failure page; it is stored on the owner so
                            // PayFailRetryListener can remove that same fragment.
                            this.owner.payFailFragment = new PayFailedFragment();
                            this.owner.payFailFragment.setPayRetryListener(new PayFailRetryListener(this));
                            this.owner.transaction = this.owner.getFragmentManager().beginTransaction();
                            if (this.owner.isScenery) {
                                this.owner.transaction.remove(this.owner).add(R.id.ll_scenery_order_detail, this.owner.payFailFragment, "PayFailSceneryFragment").commitAllowingStateLoss();
                                break;
                            }
                            this.owner.transaction.remove(this.owner).add(R.id.ll_add, this.owner.payFailFragment, "PayFailSceneryFragment").commitAllowingStateLoss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.owner.showDialog("支付失败！");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
