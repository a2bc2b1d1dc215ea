/*
 * Checks under Robolectric that LoadErrLayout chooses its error text from the response header:
 * code 77 shows the no-network text and ignores the second argument. Any other code shows that
 * argument when it is given, and the header's description when it is null. It also checks that
 * showError makes the layout visible, the refresh button calls the registered ErrorPageListener,
 * and hideError sets the layout to GONE.
 */
package com.qualerel.pad.util.errorpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadErrLayoutTest {
    /**
     * This is a field because the anonymous listener below cannot assign a local variable of the
     * test.
     */
    private boolean retried;

    private static Header header(String code, String desc) {
        Header header = new Header();
        header.setRspCode(code);
        header.setRspDesc(desc);
        return header;
    }

    @Test
    public void networkCodesShowNoNetworkTextOthersTheDescriptionAndRetryCallsBack() {
        LoadErrLayout layout = new LoadErrLayout(RuntimeEnvironment.getApplication());
        TextView message = (TextView) layout.findViewById(R.id.load_tv_err);
        layout.setNoWifiContent("网络请求失败!");
        layout.setErrorClickListener(new ErrorPageListener() {
            @Override
            public void onRetry() {
                retried = true;
            }
        });

        layout.showError(header("77", "timeout"), "ignored");
        assertEquals("网络请求失败!", message.getText().toString());
        // The custom message is null here, so the header's description is shown; on the next call
        // the custom message takes its place.
        layout.showError(header("1000", "查询无结果"), null);
        assertEquals("查询无结果", message.getText().toString());
        layout.showError(header("1000", "查询无结果"), "木有结果");
        assertEquals("木有结果", message.getText().toString());
        assertEquals(View.VISIBLE, layout.getVisibility());

        // The click goes through the layout's own button, so the test covers the wiring to onRetry
        // as well as the listener.
        layout.findViewById(R.id.load_btn_refresh_net).performClick();
        assertTrue(retried);
        layout.hideError();
        assertEquals(View.GONE, layout.getVisibility());
    }
}
