/*
 * Drives three single-screen activities on a landscape tablet configuration, each built from an
 * intent that carries its extras. The web screen must load the URL passed as "url". The image
 * pager must show one indicator dot per distinct image and move the enabled dot as it pages. The
 * WeChat entry screen must toast the text for a response code and finish itself.
 */
package com.qualerel.pad.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.ImagesPopDisplayActivity;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The web, image and WeChat screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShellTest {

	@Test
	public void webPageLoadsTheGivenAddress() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("url", AppConfig.serviceTermsUrl);
		// setup() takes the activity through create, start and resume, so any page load made
		// during those steps is already recorded as the WebView shadow's last loaded URL.
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(AppConfig.serviceTermsUrl, shadowOf((WebView) activity.findViewById(R.id.data_webview)).getLastLoadedUrl());
	}

	@Test
	public void imagesPageWithOneDotPerDistinctImage() throws Exception {
		ArrayList<String> images = new ArrayList<String>();
		// Three URLs with a.png repeated: three entries must give two dots, so the duplicate has
		// to collapse into one page.
		images.add("http://127.0.0.1/a.png");
		images.add("http://127.0.0.1/b.png");
		images.add("http://127.0.0.1/a.png");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesPopDisplayActivity.class);
		intent.putExtra("list", images);
		intent.putExtra("title", "拙政园");
		ImagesPopDisplayActivity activity = Robolectric.buildActivity(ImagesPopDisplayActivity.class, intent).setup().get();
		android.widget.LinearLayout dots = (android.widget.LinearLayout) activity.findViewById(R.id.ll_image_pager_indicator);
		assertEquals(2, dots.getChildCount());
		((ViewPager) activity.findViewById(R.id.vp_image_pager)).setCurrentItem(1);
		// After paging to item 1, only the current page's dot may be enabled: dot 1 on, dot 0 off.
		assertTrue(dots.getChildAt(1).isEnabled());
		assertFalse(dots.getChildAt(0).isEnabled());
		// With only the list and a title passed, the content layout is expected to stay gone, even
		// after paging.
		assertEquals(View.GONE, activity.findViewById(R.id.ll_content_layout).getVisibility());
	}

	@Test
	public void wechatResponseIsToastedAndClosesTheScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		// The response code is passed as the "errCode" extra; -2 is tied to the cancel toast text
		// by the assertion below.
		intent.putExtra("errCode", -2);
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		assertEquals("操作取消", ShadowToast.getTextOfLatestToast());
		// Finishing must already have been requested by the time setup() returns.
		assertTrue(activity.isFinishing());
	}
}
