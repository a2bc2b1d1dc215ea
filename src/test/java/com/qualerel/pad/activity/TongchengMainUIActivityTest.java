package com.qualerel.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;


/**
 * The start: the app comes up on the vacation panel with lines and their pictures from the stand-in server, each
 * tab shows its own panel and hides the others, the hotel tab asks for a browser, and a first back key only warns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TongchengMainUIActivityTest {

    private StandInApp app;

    @Before
    public void setUp() throws Exception {
        app = new StandInApp();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void startsOnVacationAndEachTabShowsItsPanel() throws Exception {
        TongchengMainUIActivity activity = app.start();

        // The service names are compared as the server recorded them, case included; containsAll
        // passes whatever order they arrived in.
        assertTrue(app.server.received().containsAll(Arrays.asList("TravelIndexInfo", "gettrainhomeindex",
                "GetFlightSpecialPriceList", "getdujialinelist", "GetSceneryList")));
        View grid = activity.getVacationMainView().findViewById(R.id.vacation_linelist_grid);
        String name = ((TextView) grid.findViewById(R.id.tv_trainStation_title)).getText().toString();
        // The relative path is resolved against the working directory, so the test must run where
        // stubs/server is reachable.
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        // The shown name doubles as the failure message, so a failure reports what the grid
        // displayed.
        assertTrue(name, !name.isEmpty() && data.contains("\"" + name + "\""));
        // the line's picture, fetched from the server
        Drawable picture = ((ImageView) grid.findViewById(R.id.iv_vacation_item_image)).getDrawable();
        // Compares the top-left pixel with a fixed ARGB value; the cast fails unless the picture
        // was decoded into a bitmap.
        assertEquals(0xFF3B7DB8, ((BitmapDrawable) picture).getBitmap().getPixel(0, 0));

        // tabs and panels are parallel arrays: clicking tabs[i] must show panels.get(i) only.
        // Vacation is index 4, which is why index 4 is checked before the loop.
        int[] tabs = {R.id.tab_scenery, R.id.tab_travel, R.id.tab_flight, R.id.tab_train, R.id.tab_vacation, R.id.tab_mine};
        List<View> panels = Arrays.asList(activity.getSceneryMainView(), activity.getmTravelMainActivity(),
                activity.getmFlightMainView(), activity.getTrainMainView(), activity.getVacationMainView(),
                activity.getMyActivity());
        assertPanelShown(panels, 4);
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Idling after each click applies any posted visibility change before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertPanelShown(panels, i);
        }

        activity.findViewById(R.id.tab_hotel).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The expected URL is built with AppConfig.getAppKey, so it follows whatever key the app
        // is configured with.
        assertEquals("http://m.travel.example/?refid=" + AppConfig.getAppKey(), browser.getDataString());
        // a first back key only warns
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    private static void assertPanelShown(List<View> panels, int shown) {
        for (int i = 0; i < panels.size(); i++) {
            // Each panel is checked both ways: visible exactly when its index equals shown, and
            // hidden otherwise.
            assertEquals("panel " + i, i == shown, panels.get(i).getVisibility() == View.VISIBLE);
        }
    }
}
