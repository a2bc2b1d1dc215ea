/*
 * Drives the app's self-guided travel screens end to end under Robolectric against a test server,
 * by clicking views and checking what each screen shows or starts. No screen is launched directly:
 * a click records an intent on the current activity, open() checks that intent's target and builds
 * the next activity from it, and app.settle() lets the server's answers land before anything is
 * read. The helpers at the end turn user steps (choosing a city, a calendar day, a filter, a
 * payment way) into those clicks. The main and detail fields carry screens between helpers within
 * one test, and the static payment and config values are reset after every test.
 */
package com.qualerel.pad.activity.travel;

import static com.qualerel.pad.StandInApp.text;
import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.CommonCardListActivity;
import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.activity.common.TravelCommonCreditCardActivity;
import com.qualerel.pad.activity.common.TravelCreditCardActivity;
import com.qualerel.pad.activity.scenery.SceneryDetailMapActivity;
import com.qualerel.pad.bundle.TravelDetailBundle;
import com.qualerel.pad.entity.json.travel.obj.LPackagesObject;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.cityselect.SceneryCity;
import com.qualerel.pad.widget.pull.PullToRefreshBase;
import com.qualerel.pad.widget.pull.PullToRefreshListView;
import com.qualerel.pad.widget.scrollcalendar.CalendarCellView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.scrollcalendar.MonthCellDescriptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.CardBilling;

/**
 * The self-guided trip jobs, from the travel tab against the stand-in server: the home of a city,
 * key search, the line list, a line's detail, the order and its checks, payment and the in-app
 * links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TravelJobsTest {

    /**
     * Created fresh for each test and stopped in tearDown.
     */
    private StandInApp app;
    /**
     * Set by home() to the started main screen; later steps read started intents and the travel
     * view from it.
     */
    private TongchengMainUIActivity main;
    /**
     * Filled by the first orderForm call of a test and reused by later calls, so a second form in
     * the same test comes from the same detail screen; JUnit builds a new instance per test, so it
     * starts null in each one.
     */
    private TravelDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        // A new app per test keeps one test's server state and login out of the next.
        app = new StandInApp();
    }

    @After
    public void tearDown() {
        // PayTask's result status is static and the payment test changes it, so it is put back
        // here before the next test runs.
        PayTask.setResultStatus("6001");
        // These AppConfig strings are static too and are cleared so no test sees values left by
        // another.
        AppConfig.osVersion = "";
        AppConfig.screenInfo = "";
        // Stopped last, after the statics are reset.
        app.stop();
    }

    // ---- the jobs ----

    @Test
    public void homeShowsTheChosenCity() throws Exception {
        // City 383 is handed in as the city picker's result, so the lists below come from that
        // city and not the default one.
        TravelIndexView home = homeOf("383", "杭州");
        AdapterView<?> weekend = home.findViewById(R.id.lv_main_list);
        assertEquals(Arrays.asList("杭州西湖2日游", "千岛湖3日游", "乌镇东西栅2日游", "宋城千古情2日游", "莫干山民宿3日游"),
                texts(weekend, R.id.address));
        assertEquals(Arrays.asList("西湖", "乌镇", "宋城", "千岛湖", "莫干山", "西湖特惠", "杭州攻略"),
                texts(home.findViewById(R.id.gv_hotdest), R.id.title));

        // The all-routes entry passes the chosen city on as extras.
        home.findViewById(R.id.rl_home_allroutes).performClick();
        Intent local = shadowOf(main).getNextStartedActivity();
        assertEquals("杭州", local.getStringExtra("cityName"));
        assertEquals("383", local.getStringExtra("cityId"));
        // This test sets no location, so the nearby entry shows a toast and starts nothing.
        home.findViewById(R.id.rl_home_nearby).performClick();
        assertEquals("获取经纬度失败,请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Row 3 is the fourth weekend line; the bundle carries the whole near list plus pos, and
        // the line at pos must be the one clicked.
        click(weekend, 3);
        TravelDetailBundle line = (TravelDetailBundle) shadowOf(main).getNextStartedActivity()
                .getSerializableExtra("mTravelDetailBundle");
        assertEquals("30304", line.nearList.get(line.pos).lId);
    }

    @Test
    public void keySearchKeepsTenKeywordsAndOpensTheListOfAPick() throws Exception {
        // Search opens from the main screen's search button, so only the travel tab is needed, not
        // a chosen city.
        home();
        main.findViewById(R.id.travel_bt_search_click).performClick();
        TravelKeySearchActivity search = open(main, TravelKeySearchActivity.class);
        // Eleven searches against a limit of ten: the oldest drops out and the newest stays at the
        // front.
        for (int i = 1; i <= 11; i++) {
            search.searchEditText.setText("古镇" + i);
            search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals(10, search.historyAdapter.getCount());
        assertEquals("古镇11", search.searchHistory.get(0));
        ListView history = search.findViewById(R.id.search_history_listview);
        // The last row of the history list clears the history, so the count after it is zero.
        history.performItemClick(null, history.getCount() - 1, 0);
        assertEquals(0, search.historyAdapter.getCount());

        // Typing alone, with no search action, fills recentKeywords with the typed word followed
        // by the server's suggestions.
        type(search, "西湖");
        assertEquals(Arrays.asList("西湖", "杭州西湖2日游", "西湖国宾湖畔酒店", "西湖游船"), search.recentKeywords);
        type(search, "敦煌");
        assertTrue(texts(search.errorLayout).contains("搜索无结果"));
        // The suggestion pick is recorded in the history, which is empty again after the clear
        // above, and also starts a list search that open() follows.
        type(search, "拙政园");
        ((ListView) search.findViewById(R.id.search_suggest_listview)).performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("拙政园"), search.searchHistory);
        assertEquals(Arrays.asList("苏州园林2日游"), lines(open(search, TravelListActivity.class)));
    }

    @Test
    public void nearbyListSortsFiltersAndPages() throws Exception {
        // The location must be set before the nearby entry is clicked, since that click reads the
        // last known location.
        locateAt(31.30, 120.62);
        home().findViewById(R.id.rl_home_nearby).performClick();
        TravelListActivity list = open(main, TravelListActivity.class);
        // The first page holds 12 lines; scrolling to the end adds the one line left, and a second
        // scroll finds none and says so.
        assertEquals(12, list.lines.size());
        // More than one child shows the grid has laid out rows, not only received data.
        assertTrue(list.gridView.getRefreshableView().getChildCount() > 1);
        assertEquals("2.2km", text(row(list, 0), R.id.tv_distance));
        scrollToEnd(list.gridView);
        assertEquals(13, list.lines.size());
        scrollToEnd(list.gridView);
        assertEquals("无更多线路", ShadowToast.getTextOfLatestToast());

        // Picks apply on top of each other: after this sort pick, the price pick narrows to six
        // lines, the duration pick empties the list, and resetting the price pick leaves one line.
        pick(list, R.id.destination_filter, 3);
        assertEquals("价格最低", list.titleText.getText().toString());
        assertEquals("枫泾古镇2日游", list.lines.get(0).ad);
        pick(list, R.id.price_filter, 1);
        assertEquals(Arrays.asList("木渎古镇灵岩山2日游", "朱家角古镇2日游", "同里古镇2日游", "周庄古镇2日游", "太湖东山2日游",
                "苏州园林2日游"), lines(list));
        pick(list, R.id.duration_filter, 2);
        assertTrue(list.lines.isEmpty());
        pick(list, R.id.price_filter, 0);
        assertEquals(Arrays.asList("莫干山民宿3日游"), lines(list));
    }

    @Test
    public void cityListFiltersByPriceAndHotelStar() throws Exception {
        TravelListActivity list = localList("383", "杭州");
        assertEquals(5, list.lines.size());
        // The star filter opens the popup; filterOptions holds each group's options with 不限 first,
        // group 0 being scenic spots.
        list.findViewById(R.id.star_filter).performClick();
        app.settle();
        assertEquals(Arrays.asList("不限", "西湖游船", "灵隐飞来峰", "千岛湖", "乌镇东西栅联票", "宋城", "莫干山风景区"),
                Arrays.asList(list.filterOptions.get(0)));
        // Groups 1 and 2 are chosen while the popup stays open, then confirm applies both at once.
        chooseFilter(list, 1, "¥500-¥1000");
        chooseFilter(list, 2, "四星级/高档型");
        popup().findViewById(R.id.confirm_button).performClick();
        app.settle();
        assertEquals(Arrays.asList("杭州西湖2日游", "宋城千古情2日游"), lines(list));
    }

    @Test
    public void detailShowsLinesImagesShareAndTabs() throws Exception {
        // The first weekend row of the default city opens the detail of 苏州园林2日游.
        click(home().findViewById(R.id.lv_main_list), 0);
        TravelDetailActivity detail = open(main, TravelDetailActivity.class);
        assertEquals("苏州园林2日游", detail.nameView.getText().toString());
        // The near list is already full at 16, so scrolling to its end adds nothing and only shows
        // the toast.
        assertEquals(16, detail.listAdapter.getCount());
        scrollToEnd(detail.listView);
        assertEquals("无更多线路", ShadowToast.getTextOfLatestToast());
        assertEquals(16, detail.listAdapter.getCount());
        // The head image loads the line's pictures into a dialog, hence the settle before the
        // count.
        detail.findViewById(R.id.iv_travel_head_img).performClick();
        app.settle();
        assertEquals(4, detail.imageAdapter.getCount());
        assertTrue(detail.imageDialog.isShowing());
        // Share starts a chooser, and the share text sits in the intent it wraps under
        // EXTRA_INTENT.
        detail.findViewById(R.id.iv_share).performClick();
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("selftrip/line/30101"));

        assertEquals(Arrays.asList("园林双人套餐", "园林亲子套餐"),
                texts(detail.findViewById(R.id.lvyou_frag_packages_lv), R.id.name));
        // Each footer tab swaps the content frame, so each check reads the frame again after that
        // tab's settle.
        tab(detail, R.id.btn_footer_feature);
        assertTrue(texts(detail.findViewById(R.id.fl_line_detail_content)).contains("老宅客栈"));
        tab(detail, R.id.btn_footer_review);
        assertEquals("评价(6)", text(detail.getWindow().getDecorView(), R.id.comment_count));
        assertEquals("好评率(66.67%)", text(detail.getWindow().getDecorView(), R.id.good_comment_rate));
        tab(detail, R.id.btn_footer_notice);
        assertTrue(texts(detail.findViewById(R.id.fl_line_detail_content)).contains("温馨提示"));
        tab(detail, R.id.btn_footer_traffic);
        assertTrue(texts(detail.findViewById(R.id.fl_line_detail_content)).contains("距拙政园"));
        detail.findViewById(R.id.map_image).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(SceneryDetailMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(3, ((List<?>) map.getSerializableExtra("mResLonLatList")).size());

        // Clicking a near line reloads this same detail screen in place rather than starting a new
        // one, so name, id and packages change on the open activity.
        click(detail.listView.getRefreshableView(), 1);
        app.settle();
        assertEquals("周庄古镇2日游", detail.nameView.getText().toString());
        assertEquals("30102", text(detail.getWindow().getDecorView(), R.id.tv_line_id));
        assertTrue(texts(detail.findViewById(R.id.fl_line_detail_content)).contains("水乡双人套餐"));
    }

    @Test
    public void aRecycledLineRowShowsOnlyItsOwnLine() throws Exception {
        // The detail is reached through city 226's list, where the line is found by name.
        TravelDetailActivity detail = detailOf("226", "苏州", "苏州园林2日游");
        ListView list = detail.listView.getRefreshableView();
        List<String> names = new ArrayList<String>();
        detail.nearList.forEach(line -> names.add(line.ad));
        // Built with no view to reuse, the row of 苏州园林2日游 shows its 周末不加价 label.
        View row = detail.listAdapter.getView(names.indexOf("苏州园林2日游"), null, list);
        assertEquals("周末不加价", text(row, R.id.time));
        // the row is used again for the next line, as the list does when it scrolls
        row = detail.listAdapter.getView(names.indexOf("周庄古镇2日游"), row, list);
        // After reuse the row must show the new line and drop the old label, which a row that only
        // sets the fields its line has would keep.
        assertEquals("周庄古镇2日游", text(row, R.id.line_address));
        assertFalse(texts(row).contains("周末不加价"));
    }

    @Test
    public void bookingAsksAGuestToLogIn() throws Exception {
        // No storeLogin call, so there is no member and booking must turn to login.
        TravelDetailActivity detail = detailOf("226", "苏州", "苏州园林2日游");
        book(detail, 0);
        // Login is started for a result, so it is read from the for-result queue, not
        // getNextStartedActivity.
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void orderIsSubmittedPaidForAndListed() throws Exception {
        // Package 0 at 498 a unit, as the three-unit total of 1494 in
        // countStaysBetweenOneAndTheLimit shows, so two units give 2 × 498 = 996.
        TravelOrderWriteActivity order = orderForm(0);
        LocalDate day = LocalDate.now().plusDays(8);
        fill(order, day, 2);
        assertEquals("996", order.totalPriceView.getText().toString());
        order.submitButton.performClick();
        app.settle();
        TravelChoosePaymentActivity payment = open(order, TravelChoosePaymentActivity.class);
        assertEquals(day.toString(), text(payment.getWindow().getDecorView(), R.id.date));
        assertEquals("996", text(payment.getWindow().getDecorView(), R.id.price));
        // haved_end shows the order's detail from the server, whose status and description are
        // read below.
        payment.findViewById(R.id.haved_end).performClick();
        app.settle();
        assertEquals("待付款", text(payment.detailView, R.id.orderStatusText));
        assertEquals("订单提交成功，等待付款", text(payment.detailView, R.id.orderStateDesc));

        // Under the status in force when the test starts, Alipay starts no screen; status 4006
        // then leads to the fail page and 9000 to the success page.
        payWith(payment, "支付宝");
        assertNull(shadowOf(payment).getNextStartedActivity());
        PayTask.setResultStatus("4006");
        payWith(payment, "支付宝");
        TravelOrderFailActivity failed = open(payment, TravelOrderFailActivity.class);
        assertEquals("对不起，支付失败！请您重新支付。", text(failed.getWindow().getDecorView(), R.id.tv_order_fail_message));
        PayTask.setResultStatus("9000");
        payWith(payment, "支付宝");
        TravelOrderSuccessActivity paid = open(payment, TravelOrderSuccessActivity.class);
        assertEquals("支付成功", text(paid.getWindow().getDecorView(), R.id.title_text));
        // Either card screen passes here; peek leaves the intent queued so open() below can build
        // it.
        payWith(payment, "信用卡");
        String card = shadowOf(payment).peekNextStartedActivity().getComponent().getClassName();
        assertTrue(card, card.equals(TravelCreditCardActivity.class.getName())
                || card.equals(TravelCommonCreditCardActivity.class.getName()));
        // the member's saved card, picked from its list, is charged: the result page says submitted
        CardBilling.setPaid(app.server, true);
        // CardBilling is set to accept the charge before this saved-card screen submits.
        TravelCommonCreditCardActivity saved = open(payment, TravelCommonCreditCardActivity.class);
        // layout2 opens the card list for a result; that intent is peeked and kept because
        // receiveResult must be given the same request.
        saved.findViewById(R.id.layout2).performClick();
        Intent cardList = shadowOf(saved).peekNextStartedActivity();
        CommonCardListActivity cards = open(saved, CommonCardListActivity.class);
        ((ListView) cards.findViewById(R.id.cardinfo_list)).performItemClick(null, 0, 0);
        // The card list's result code and data are handed back to the saved-card screen by hand
        // with receiveResult.
        shadowOf(saved).receiveResult(cardList, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        StandInApp.type(saved, R.id.name, "5673");
        saved.findViewById(R.id.submit_btn).performClick();
        app.settle();
        View submitted = open(saved, TravelOrderSuccessActivity.class).getWindow().getDecorView();
        assertEquals("提交成功", text(submitted, R.id.title_text));
        assertEquals(View.VISIBLE, submitted.findViewById(R.id.tip_layout).getVisibility());

        // Back on the main screen, the mine tab's weekend order list must show this order first,
        // at 996.
        main.findViewById(R.id.tab_mine).performClick();
        main.findViewById(R.id.weekend_order_button).performClick();
        app.settle();
        ListView orders = ((PullToRefreshListView) main.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        assertEquals("苏州园林2日游 园林双人套餐", texts(orders, R.id.order_item_title).get(0));
        assertEquals("¥996", texts(orders, R.id.order_item_amount).get(0));
    }

    @Test
    public void sameOrderAgainIsARepeatAndASoldOutDayIsRefused() throws Exception {
        TravelOrderWriteActivity order = orderForm(0);
        // Day 6 with one unit is answered as a repeat order, and the repeat page names the line
        // and package.
        fill(order, LocalDate.now().plusDays(6), 1);
        order.submitButton.performClick();
        app.settle();
        View repeat = open(order, TravelOrderRepeatActivity.class).getWindow().getDecorView();
        assertEquals("对不起，出现重复订单！", text(repeat, R.id.tv_order_repeat_title));
        assertEquals("苏州园林2日游 园林双人套餐", text(repeat, R.id.tv_product));

        // The second form reuses the detail screen held in the detail field and books package 0
        // again.
        order = orderForm(0);
        // Day 5 is refused, so the fail page shows instead of a payment screen.
        fill(order, LocalDate.now().plusDays(5), 1);
        order.submitButton.performClick();
        app.settle();
        View refused = open(order, TravelOrderFailActivity.class).getWindow().getDecorView();
        assertEquals("对不起，订单提交失败！请您重新预订。", text(refused, R.id.tv_order_fail_message));
    }

    @Test
    public void hotDestinationLinksOpenListDetailHomeAndBrowser() throws Exception {
        // Home without a chosen city, so these are the default city's hot destinations.
        AdapterView<?> hot = home().findViewById(R.id.gv_hotdest);
        // Entries are found by title, not position, so their order in the grid does not matter.
        List<String> names = texts(hot, R.id.title);
        click(hot, names.indexOf("周庄"));
        assertEquals(Arrays.asList("周庄古镇2日游"), lines(open(main, TravelListActivity.class)));
        click(hot, names.indexOf("园林特惠"));
        assertEquals("30101", text(open(main, TravelDetailActivity.class).getWindow().getDecorView(), R.id.tv_line_id));
        // Only the started intent's bundle is read here; no screen is built, and the intent is
        // consumed.
        click(hot, names.indexOf("西湖特惠"));
        assertEquals("30301", ((TravelDetailBundle) shadowOf(main).getNextStartedActivity()
                .getSerializableExtra("mTravelDetailBundle")).nearList.get(0).lId);
        click(hot, names.indexOf("周边游首页"));
        assertEquals(TongchengMainUIActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(hot, names.indexOf("苏州攻略"));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://guide.travelapp.example/suzhou", browser.getDataString());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void orderChecksComeInTheirOrder() throws Exception {
        // Package 1's form also asks for an ID card number, which the package 0 forms of other
        // tests submit without.
        TravelOrderWriteActivity order = orderForm(1);
        List<String> messages = new ArrayList<String>();
        // Each step below leaves one thing wrong and records the dialog it raises, so the list at
        // the end pins the order of the checks; first, a play-day field clicked before any
        // check-in day.
        order.resourceTextViews.get(0).performClick();
        messages.add(dialogText());
        order.submitButton.performClick();
        messages.add(dialogText());
        // With a check-in day but no play days, submit asks for the scenic play day.
        pickDate(order, LocalDate.now().plusDays(9));
        order.submitButton.performClick();
        messages.add(dialogText());
        playDates(order);
        // The first click withdraws the agreement so submit reports the terms; the click after it
        // agrees again.
        order.agreementIcon.performClick();
        order.submitButton.performClick();
        messages.add(dialogText());
        order.agreementIcon.performClick();
        // Each entry is name, mobile and ID card, each one getting one check further than the
        // last, e.g. Tom1 passes the empty-name check but fails the name format.
        for (String[] entry : new String[][] {{"", "", ""}, {"Tom1", "", ""}, {"李雷", "", ""}, {"李雷", "1391234", ""},
            {"李雷", "13912345678", ""}, {"李雷", "13912345678", "110101199003071234"}}) {
            order.nameEdit.setText(entry[0]);
            order.mobileEdit.setText(entry[1]);
            order.idCardEdit.setText(entry[2]);
            order.submitButton.performClick();
            messages.add(dialogText());
        }
        assertEquals(Arrays.asList("请先输入酒店入住日期", "请选择酒店入住时间", "请选择景点游玩时间", "请同意服务条款说明", "请输入出游人姓名",
                "请输入正确出游人姓名", "请输入手机号码", "请输入正确的手机号", "请输入身份证号码", "请输入正确的身份证号码"), messages);
        // Changing only the ID card's last digit lets the form pass every check and start the
        // payment screen.
        order.idCardEdit.setText("110101199003071233");
        order.submitButton.performClick();
        app.settle();
        assertEquals(TravelChoosePaymentActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkInAndPlayDatesPickedAgainReplaceTheEarlierOnes() throws Exception {
        TravelOrderWriteActivity order = orderForm(0);
        // Day 8 and its play days are picked, then fill overwrites them with day 10; the payment
        // page must show day 10 only.
        pickDate(order, LocalDate.now().plusDays(8));
        playDates(order);
        LocalDate day = LocalDate.now().plusDays(10);
        fill(order, day, 1);
        order.submitButton.performClick();
        app.settle();
        TravelChoosePaymentActivity payment = open(order, TravelChoosePaymentActivity.class);
        assertEquals(day.toString(), text(payment.getWindow().getDecorView(), R.id.date));
    }

    @Test
    public void aPackageResourceWithoutItsOwnDateIsSentForTheTravelDate() throws Exception {
        // Logged in and stored in the detail field, so the same screen feeds the booking below.
        app.storeLogin("13912345678", "abc123");
        detail = detailOf("226", "苏州", "苏州园林2日游");
        book(detail, 0);
        // the package's second resource comes as one of type 4, which has no date field on the form
        ((ArrayList<LPackagesObject>) shadowOf(detail).peekNextStartedActivity().getSerializableExtra("lPackages"))
                .get(0).lrDetails.get(1).rType = "4";
        // open() builds the form from the peeked intent, so the form sees the changed resource
        // type.
        TravelOrderWriteActivity order = open(detail, TravelOrderWriteActivity.class);
        LocalDate day = LocalDate.now().plusDays(8);
        fill(order, day, 1);
        // Backend records the requests sent to the server; it is stopped in finally so a failing
        // assert does not leave it running.
        Backend backend = new Backend();
        try {
            order.submitButton.performClick();
            // The test waits for the submit request to be recorded instead of settling.
            waitUntil(() -> backend.last("SelfTripSubmitOrder") != null);
            // The second resource, the one changed to type 4, must carry the form's travel day as
            // its useDate.
            assertEquals(day.toString(), backend.last("SelfTripSubmitOrder").getAsJsonArray("resourceList")
                    .get(1).getAsJsonObject().get("useDate").getAsString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void countStaysBetweenOneAndTheLimit() throws Exception {
        TravelOrderWriteActivity order = orderForm(0);
        // A check-in day is picked first, so the count is changed on a dated form.
        pickDate(order, LocalDate.now().plusDays(8));
        // the form's plus view lowers the count and its minus view raises it (their pictures say so)
        order.plusIcon.performClick();
        // At one unit, lowering is refused with a dialog and the count stays at 1.
        assertEquals("最少选择一份", dialogText());
        assertEquals("1", order.quantityView.getText().toString());
        // Three raises from 1 reach 2 and 3, and the third is refused, so the last dialog holds
        // the limit message; 3 × 498 = 1494.
        for (int i = 0; i < 3; i++) {
            order.minusIcon.performClick();
        }
        assertEquals("最多可选择3份", dialogText());
        assertEquals("3", order.quantityView.getText().toString());
        assertEquals("1494", order.totalPriceView.getText().toString());
    }

    // ---- helpers ----

    private TravelIndexView home() throws Exception {
        // main is replaced on every call; the looper idle runs the work the tab click posted
        // before the travel view is returned.
        main = app.start();
        main.findViewById(R.id.tab_travel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getmTravelMainActivity();
    }

    /** The travel home after the city is chosen in the title's city picker. */
    private TravelIndexView homeOf(String cityId, String cityName) throws Exception {
        TravelIndexView home = home();
        // The title's location starts the city picker; its result is faked with receiveResult
        // carrying a SceneryCity under SceneryCityObject, then settled so the home reloads for
        // that city.
        main.findViewById(R.id.main_title_location).performClick();
        SceneryCity city = new SceneryCity();
        city.cityId = cityId;
        city.cityName = cityName;
        Intent picker = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SceneryCityObject", city));
        app.settle();
        return home;
    }

    /** The city's own lines, from the home's local-trip entry. */
    private TravelListActivity localList(String cityId, String cityName) throws Exception {
        homeOf(cityId, cityName).findViewById(R.id.rl_home_allroutes).performClick();
        return open(main, TravelListActivity.class);
    }

    private TravelDetailActivity detailOf(String cityId, String cityName, String line) throws Exception {
        TravelListActivity list = localList(cityId, cityName);
        // The row is built for the line's index in the loaded list and its item layout clicked, so
        // the name must be in the list.
        row(list, lines(list).indexOf(line)).findViewById(R.id.rl_travel_item).performClick();
        return open(list, TravelDetailActivity.class);
    }

    /** The order form of a package of 苏州园林2日游, booked by a logged-in member. */
    private TravelOrderWriteActivity orderForm(int pack) throws Exception {
        // Only the first call of a test logs in and opens the detail; later calls book again on
        // that screen.
        if (detail == null) {
            app.storeLogin("13912345678", "abc123");
            detail = detailOf("226", "苏州", "苏州园林2日游");
        }
        book(detail, pack);
        return open(detail, TravelOrderWriteActivity.class);
    }

    private static void book(TravelDetailActivity detail, int pack) {
        ExpandableListView packages = detail.findViewById(R.id.lvyou_frag_packages_lv);
        // Package rows are group views of the expandable list; one is built fresh for the package
        // index and its book button clicked, which starts the order form, or login for a guest.
        View group = packages.getExpandableListAdapter().getGroupView(pack, false, null, packages);
        group.findViewById(R.id.book).performClick();
    }

    /** Check-in day, play days, units and the traveller. */
    private void fill(TravelOrderWriteActivity order, LocalDate day, int units) throws Exception {
        // The check-in day comes before the play days because a play-day field asks for a check-in
        // day first, as orderChecksComeInTheirOrder shows.
        pickDate(order, day);
        playDates(order);
        // The form starts at one unit, so units − 1 raises are made, e.g. one click for 2 units.
        for (int i = 1; i < units; i++) {
            order.minusIcon.performClick();
        }
        // No ID card is entered; every form filled here is a package 0 form.
        order.nameEdit.setText("李雷");
        order.mobileEdit.setText("13812345678");
    }

    /** Picks the check-in day, once priced, in the price calendar that the room's date field opens. */
    private static void pickDate(TravelOrderWriteActivity order, LocalDate day) throws Exception {
        order.findViewById(R.id.textview_roomselect).performClick();
        CalendarPickerView calendar = popup().findViewById(R.id.calendar_view);
        // A cell's text gains a second line once its price arrives, so the day is priced before it
        // is clicked.
        waitUntil(() -> cell(calendar, day).getText().toString().contains("\n"));
        cell(calendar, day).performClick();
        // Runs the work the pick posted before the form is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CalendarCellView cell(CalendarPickerView calendar, LocalDate day) {
        // Each month page is built fresh from the adapter and searched; a day shown in no month
        // fails the test.
        for (int month = 0; month < calendar.getAdapter().getCount(); month++) {
            CalendarCellView cell = cell(calendar.getAdapter().getView(month, null, calendar), day);
            if (cell != null) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static CalendarCellView cell(View view, LocalDate day) {
        if (view instanceof CalendarCellView) {
            MonthCellDescriptor cell = (MonthCellDescriptor) view.getTag();
            // Turned into a LocalDate in the system zone, the zone LocalDate.now() used for day.
            LocalDate date = cell.getDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // A month grid also shows days of the months around it; isCurrentMonth keeps only the
            // cell that belongs to this month, so a day shown twice is found once.
            return cell.isCurrentMonth() && date.equals(day) ? (CalendarCellView) view : null;
        }
        // Depth-first over child views; the condition also ends the search at a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CalendarCellView found = cell(((ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Each ticket's play day: the first day its picker offers, confirmed. */
    private static void playDates(TravelOrderWriteActivity order) throws Exception {
        for (TextView play : order.resourceTextViews) {
            // The popup shown before the click, the check-in calendar for the first field, is kept
            // so the wait can tell when this field's picker replaces it; callers pick the check-in
            // day first, so one exists.
            View previous = popup();
            play.performClick();
            waitUntil(() -> popup() != previous);
            // Confirms the picker with the day it offers; no day is clicked.
            popup().findViewById(R.id.clear_btn).performClick();
        }
    }

    private void payWith(TravelChoosePaymentActivity payment, String name) throws Exception {
        // Payment ways are rows of this view; a name no row shows clicks nothing, and settle still
        // runs.
        ViewGroup ways = payment.findViewById(R.id.list);
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (name.equals(text(ways.getChildAt(i), R.id.pay_name))) {
                ways.getChildAt(i).findViewById(R.id.rl_pay).performClick();
            }
        }
        app.settle();
    }

    private void type(TravelKeySearchActivity search, String keyword) throws Exception {
        // Setting the text alone triggers the lookup; settle lets the server's answer fill the
        // lists.
        search.searchEditText.setText(keyword);
        app.settle();
    }

    private void tab(TravelDetailActivity detail, int tab) throws Exception {
        // Tabs load their content from the server, hence the settle.
        detail.findViewById(tab).performClick();
        app.settle();
    }

    /** The next screen that from started, built from its intent and settled. */
    private <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each started screen is opened
        // once; a different target fails the assert.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the screen through create, start and resume with that intent, and settle
        // then lets its first requests finish.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        app.settle();
        return activity;
    }

    private static View popup() {
        // The latest popup window of the application, whichever screen showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void click(AdapterView<?> list, int position) {
        // A fresh row view is passed, with the position used as the id as well; the looper idle
        // runs what the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<String>();
        // Rows are built from the adapter rather than read from the screen, so rows out of view
        // count too; rows without the id are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(id) != null) {
                texts.add(text(row, id));
            }
        }
        return texts;
    }

    /** The texts shown in a view and its visible children, rows of lists included. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // A hidden view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static String dialogText() {
        // Reads the latest dialog's message and dismisses it, so no dialog is left over the form
        // for the next step.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = text(dialog.getWindow().getDecorView(), R.id.confirmDialogMessage);
        dialog.dismiss();
        return text;
    }

    private static List<String> lines(TravelListActivity list) {
        List<String> names = new ArrayList<String>();
        list.lines.forEach(line -> names.add(line.ad));
        return names;
    }

    private static View row(TravelListActivity list, int position) {
        return list.lineAdapter.getView(position, null, list.gridView.getRefreshableView());
    }

    private static void locateAt(double lat, double lon) {
        LocationManager manager =
                (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A network-provider location stamped with the current time, set as the last known
        // location that the nearby entry reads.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** A user's scroll that shows the list's last row, which loads the next page. */
    private void scrollToEnd(PullToRefreshBase<?> list) throws Exception {
        AbsListView view = (AbsListView) list.getRefreshableView();
        int count = view.getAdapter().getCount();
        // The touch-scroll state is set first so the onScroll call comes during a user scroll;
        // onScroll(view, 0, count, count) then shows all rows of count as visible, e.g. 0, 12, 12
        // on a first page of 12.
        list.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(view, 0, count, count);
        app.settle();
    }

    /** Picks an entry of one of the list's drop-down choices (sort, days, distance). */
    private void pick(TravelListActivity list, int choice, int position) throws Exception {
        // The choice view opens a popup list; its entry is clicked by position and settle waits
        // for the reloaded lines.
        list.findViewById(choice).performClick();
        click(popup().findViewById(R.id.filter_list_view), position);
        app.settle();
    }

    /** Picks an option of a group in the open filter popup. */
    private static void chooseFilter(TravelListActivity list, int group, String option) {
        ExpandableListView groups = popup().findViewById(R.id.expandable_list_view);
        // A group's children get flat positions only while it is expanded, and a flat position
        // counts every group header and every expanded group's children above it.
        groups.expandGroup(group);
        // The option must be in filterOptions for that group; its index there is its child index
        // in the popup.
        int child = Arrays.asList(list.filterOptions.get(group)).indexOf(option);
        // E.g. with group 0 collapsed, child 2 of group 1 is at flat position 4, after headers 0
        // and 1 and children at 2 and 3; with group 1 left expanded, group 2's children move down
        // by group 1's child count, which is why the position is computed.
        int position = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        groups.performItemClick(null, position, 0);
    }
}
