/*
 * Drives the resend countdown on SmsVerifyFragment by reposting itself on the fragment's handler
 * once a second, sharing the fragment's countdown counter and resendText view.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.R;

class CountdownTask implements Runnable {
    final SmsVerifyFragment fragment;

    CountdownTask(SmsVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Starting at 60, runs show 60 down to 1 and decrement each time; the run that finds 0
        // restores the resend link, so it becomes usable about 60 seconds after the first run.
        if (this.fragment.countdown > 0) {
            this.fragment.handler.postDelayed(this, 1000L);
            this.fragment.resendText.setSelected(true);
            this.fragment.resendText.setClickable(false);
            this.fragment.resendText.setTextColor(this.fragment.getResources()
                    .getColor(R.color.text_color_gray_darker));
            this.fragment.resendText
                    .setText(new StringBuilder(String
                            .valueOf(this.fragment.countdown)).append("秒可重发")
                            .toString());
            this.fragment.countdown--;
            return;
        }
        this.fragment.resendText.setText("重新发送");
        this.fragment.resendText.setClickable(true);
        this.fragment.resendText.setSelected(false);
        this.fragment.resendText.setTextColor(this.fragment.getResources()
                .getColor(R.color.top_titlebar_cllor));
        this.fragment.handler.removeCallbacks(this);
        this.fragment.countdown = 60;
    }
}
