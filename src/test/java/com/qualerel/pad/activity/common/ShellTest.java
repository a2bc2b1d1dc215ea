package com.qualerel.pad.activity.common;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.ImagesPopDisplayActivity;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.cityselect.SceneryCity;
import com.qualerel.pad.widget.cityselect.SceneryCityDatabase;
import com.qualerel.pad.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The main screen's tabs and back key, and the web, image and
 * WeChat screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShellTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.hasUserToken = false;
		AppConfig.userToken = null;
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void eachTabShowsItsPanelAlone() throws Exception {
		TongchengMainUIActivity activity = Robolectric.buildActivity(TongchengMainUIActivity.class).setup().get();
		assertTrue(activity.getVacationMainView().isShown());
		activity.findViewById(R.id.tab_scenery).performClick();
		assertTrue(activity.getSceneryMainView().isShown());
		assertFalse(activity.getVacationMainView().isShown());
		activity.findViewById(R.id.tab_train).performClick();
		activity.findViewById(R.id.tab_flight).performClick();
		assertTrue(activity.getmFlightMainView().isShown());
		assertFalse(activity.getTrainMainView().isShown());
		activity.findViewById(R.id.tab_hotel).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.getmFlightMainView().isShown());
		activity.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void webPageLoadsTheGivenAddress() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("url", AppConfig.serviceTermsUrl);
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(AppConfig.serviceTermsUrl, shadowOf((WebView) activity.findViewById(R.id.data_webview)).getLastLoadedUrl());
	}

	@Test
	public void imagesPageWithOneDotPerDistinctImage() throws Exception {
		ArrayList<String> images = new ArrayList<String>();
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
		assertTrue(dots.getChildAt(1).isEnabled());
		assertFalse(dots.getChildAt(0).isEnabled());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_content_layout).getVisibility());
	}

	@Test
	public void wechatResponseIsToastedAndClosesTheScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		intent.putExtra("errCode", -2);
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		assertEquals("操作取消", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void titleCityLoadsTheCitiesOnceThenOpensThePicker() throws Exception {
		backend.answer("GetHaveSceneryCityList", "{\"dataVersion\":\"7\",\"sceneryCityList\":[{\"cityId\":\"226\","
				+ "\"cityName\":\"苏州\",\"cityPY\":\"suzhou\",\"cityPYS\":\"sz\",\"proId\":\"16\",\"proName\":\"江苏\"}]}");
		TongchengMainUIActivity activity = Robolectric.buildActivity(TongchengMainUIActivity.class).setup().get();
		SceneryCityDatabase cities = new SceneryCityDatabase(activity);
		cities.saveCities(new ArrayList<SceneryCity>());
		cities.close();
		activity.findViewById(R.id.main_title_location).performClick();
		waitUntil(() -> backend.last("GetHaveSceneryCityList") != null && shadowOf(activity).peekNextStartedActivity() == null
				&& "7".equals(activity.getSharedPreferences("myPreferences_pro", 0).getString("databaseVersionSceneryCity", "")));
		activity.findViewById(R.id.main_title_location).performClick();
		assertEquals("com.qualerel.pad.widget.cityselect.CitySelectSceneryActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
