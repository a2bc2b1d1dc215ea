/*
 * Drives the order form for one scenic-spot ticket: the ticket and its price-search result come
 * from the fragment arguments, the ticket's "1"-or-other string fields become requirement flags
 * and count limits, and traveler input rows are built from them, one row or, for real-name
 * tickets, one per ticket. Picking a day price in the calendar popup leads into onPriceSelected,
 * which can replace the limits, turn on mailing and load show times. On submit, validateTravelers
 * copies the rows into travelerInfos, submitOrder builds a CombineOrderReqBody from them, and
 * handleOrderResult routes the reply to a payment detail activity or an in-place success fragment.
 * Setup order matters: load views, form views, then refreshWith.
 */
package com.qualerel.pad.activity.scenery;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.scenery.adapter.ShowListAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.stats.StatsManager;
import com.qualerel.pad.bundle.SceneryOrderSuccessBundle;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.common.IdCardValidator;
import com.qualerel.pad.entity.json.common.obj.ScenerySuccessTicketObject;
import com.qualerel.pad.entity.json.scenery.reqbody.CombineOrderReqBody;
import com.qualerel.pad.entity.json.scenery.reqbody.GetBuyNoticeListReqBody;
import com.qualerel.pad.entity.json.scenery.reqbody.GetSceneryShowListReqBody;
import com.qualerel.pad.entity.json.scenery.resbody.CombineOrderResBody;
import com.qualerel.pad.entity.json.scenery.resbody.GetBuyNoticeListResBody;
import com.qualerel.pad.entity.json.scenery.resbody.SceneryPriceSearchResBody;
import com.qualerel.pad.entity.json.scenery.scenery.BookInfoObject;
import com.qualerel.pad.entity.json.scenery.scenery.CombineSceneryListObject;
import com.qualerel.pad.entity.json.scenery.scenery.CombineTicketListObject;
import com.qualerel.pad.entity.json.scenery.scenery.DailyPriceObj;
import com.qualerel.pad.entity.json.scenery.scenery.OrderFaultListObject;
import com.qualerel.pad.entity.json.scenery.scenery.OrderSuccessListObject;
import com.qualerel.pad.entity.json.scenery.scenery.RealBookListObj;
import com.qualerel.pad.entity.json.scenery.scenery.ReceiveInfoObject;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.entity.json.scenery.scenery.ShowListObject;
import com.qualerel.pad.entity.json.scenery.scenery.Ticket;
import com.qualerel.pad.entity.json.scenery.scenery.TicketDictObj;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryParam;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Fragment that keeps all form state in fields shared across its methods; it is also the click
 * listener for the two count buttons, the date view, the show view and the submit button, which
 * onClick tells apart by view id.
 */
public class SceneryOrderFillFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private TextView payModeView;
    private TextView priceTipView;
    private TextView dateView;
    private View parentView;
    private TextView firstNameView;
    private TextView amountView;
    private TextView postMoneyView;
    private TextView totalPriceView;
    private TextView priceRemarkView;

    TextView noticeView;
    TextView bookNoticeView;
    private TextView ticketNumView;
    TextView showTimeView;

    private Button submitButton;
    private LinearLayout ticketCountLayout;
    private ImageButton addTicketButton;
    private ImageButton removeTicketButton;
    private TextView ticketCountView;

    private LinearLayout travelerContainer;

    ScrollView scrollView;

    LinearLayout loadingLayout;
    LoadErrLayout loadErrLayout;

    /**
     * Number of traveler rows added so far. addTravelerView builds the first row only when it is 0
     * and compares it with maxTicket for later rows, so every add and remove, and the reset in
     * refreshWith, keep it equal to travelerViews.size().
     */
    private int travelerCount = 0;
    /**
     * Count bounds; the defaults of 1 hold until applyTicketRules parses the ticket's limits, and
     * onPriceSelected can replace both with a price entry's limits.
     */
    private int maxTicket = 1;
    private int minTicket = 1;
    /**
     * Current ticket count; it multiplies the unit price in formatPrice, decides how many rows
     * removeTravelerView keeps, and is shown in ticketNumView, whose text submitOrder sends as the
     * number of tickets.
     */
    private int ticketCount = 1;
    private String payOnlineText = "在线支付";
    private String payAtSceneryText = "景点付款";
    private final String duplicateOrderMsg = "您已经成功预订了一张同样的订单，您确认要重复预订该门票吗?";

    /**
     * Sent in the ticket entry as checkRepeat "1" when true and "0" when false.
     */
    private boolean checkRepeat = true;
    /**
     * Requirement flags. All but haveShow are set in applyTicketRules, each true only when the
     * matching ticket field equals "1". They decide which inputs a row shows, which checks
     * validateTravelers and updateSubmitButton run, and which fields submitOrder fills.
     * needPostAddress can also be switched by the chosen day price, and haveShow is set only in
     * onPriceSelected.
     */
    private boolean needEmail = false;
    private boolean needPostAddress = false;
    private boolean payOnline = false;
    private boolean needIdCard = false;
    private boolean needPassport = false;
    private boolean needRealName = false;
    private boolean ifTicketOrder = false;
    private boolean haveShow = false;

    /**
     * Mailing fee as a decimal string. bindTicketInfo resets it to "0", onPriceSelected sets it
     * from the price entry, and buildTicketMap parses it with Double.parseDouble, so it has to
     * stay numeric.
     */
    private String postMoney = "0";
    /**
     * Minimum count as text for the limit tip; it is null until applyTicketRules or
     * onPriceSelected sets it, and while null the tip is not written.
     */
    private String minTicketText;

    FragmentTransaction fragmentTransaction;

    /**
     * One BookingViews per displayed row, in container order; index 0 is the booking contact,
     * whose inputs also supply the email, the address and the order's contact fields.
     */
    private ArrayList<BookingViews> travelerViews = new ArrayList<BookingViews>();

    /**
     * Built by submitOrder and read by submitMemberOrder and submitNoMemberOrder, so it has to be
     * set before either of them sends it.
     */
    private CombineOrderReqBody orderReqBody;

    private boolean haveShared2Friend;

    /**
     * 出行人信息
     */
    ArrayList<BookingFormData> travelerInfos = new ArrayList<BookingFormData>();

    String macAddress;

    private SceneryPriceSearchResBody priceSearchResult;
    private String themeId;
    private String cityName;
    private String sceneryId;
    /**
     * Index into priceSearchResult.ticketList that picks the ticket being ordered; it is also
     * passed to the activity through itemClick and into the success fragment's arguments.
     */
    private int position;
    private String travelDate;
    /**
     * Starts empty, so any non-empty first date differs from it in onPriceSelected, which then
     * makes submitButton clickable.
     */
    private String lastTravelDate = "";

    /**
     * Holds the latest show popup; it is replaced each time the show view is clicked.
     */
    DropDownPopup popupWindow;

    private Ticket ticket;
    private ArrayList<Ticket> ticketList;
    TextView showView;
    private RelativeLayout showLayout;

    /**
     * Price entry from priceList whose priceId matches the picked day price. It is null until a
     * day is picked and again after each bindTicketInfo; while it is null, submitOrder falls back
     * to the ticket's own priceId, isPost and passport.
     */
    TicketDictObj selectedTicketDict;

    // 具体套票类型的票 包含了价格
    ArrayList<TicketDictObj> priceList;

    /**
     * Checked by refreshWith; while it is empty, each refresh requests the buy notice again.
     */
    String noticeText;

    GetBuyNoticeListResBody buyNoticeResBody;

    // 当前选中的日期价格
    DailyPriceObj selectedPrice;

    /**
     * Show times listed by ShowListAdapter in the show popup.
     */
    ArrayList<ShowListObject> showList;

    /**
     * The show is sent with the order only when selectedTicketDict has haveShow "1" and this field
     * is non-null.
     */
    ShowListObject selectedShow;

    /**
     * Host activity, cast in onCreateView; it sends every request, hides the soft keyboard, and
     * supplies the context for inflation, resources and toasts.
     */
    SceneryOrderActivity activity;

    // 当前浏览的景点
    private Scenery scenery;

    /**
     * Submit button padding, captured in initViews before any background change. Each later
     * setBackgroundResource on the button is followed by setPadding with these values, because a
     * new background drawable can bring its own padding.
     */
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;

    /**
     * Square size for the calendar: 7/10 of the screen height for both width and height, using
     * integer division. A screen 1200 pixels high gives 7 * 1200 / 10 = 840, so the calendar is
     * 840 by 840.
     */
    private LinearLayout.LayoutParams buildCalendarLayoutParams() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return new LinearLayout.LayoutParams(7 * metrics.heightPixels / 10, 7 * metrics.heightPixels / 10);
    }

    /**
     * One watcher, built with this fragment, registered on every input of every row.
     */
    TextWatcher textWatcher = new TravelerTextWatcher(this);

    /**
     * Looks up the form widgets from rootView and registers this fragment as the click listener of
     * the submit button and both count buttons. It must run before refreshWith, because
     * applyTicketRules and bindTicketInfo write to these views.
     */
    private void initViews() {

        payModeView = (TextView) rootView.findViewById(R.id.tv_page);
        dateView = (TextView) rootView.findViewById(R.id.tv_chufa);
        parentView = rootView.findViewById(R.id.sceneryorder_main);

        firstNameView = (TextView) rootView.findViewById(R.id.tv_type);
        amountView = (TextView) rootView.findViewById(R.id.tv_price);
        postMoneyView = (TextView) rootView.findViewById(R.id.tv_baoyou);
        totalPriceView = (TextView) rootView.findViewById(R.id.tv_totalcash);
        priceRemarkView = (TextView) rootView.findViewById(R.id.tv_manxian);

        noticeView = (TextView) rootView.findViewById(R.id.tv_prompt);
        bookNoticeView = (TextView) rootView.findViewById(R.id.tv_prompt_main);

        priceTipView = (TextView) rootView.findViewById(R.id.tv_youbianmaBig);

        ticketNumView = (TextView) rootView.findViewById(R.id.tv_room);

        submitButton = (Button) rootView.findViewById(R.id.bt_submit);
        // Read here, before any background is set, so the values come from the layout itself.
        paddingLeft = submitButton.getPaddingLeft();
        paddingRight = submitButton.getPaddingRight();
        paddingTop = submitButton.getPaddingTop();
        paddingBottom = submitButton.getPaddingBottom();
        submitButton.setOnClickListener(this);

        ticketCountLayout = (LinearLayout) rootView.findViewById(R.id.layout_ticket_modify);
        // The count text and both count buttons are looked up inside ticketCountLayout rather than
        // rootView.
        ticketCountView = (TextView) ticketCountLayout.findViewById(R.id.ticket_count_view);

        addTicketButton = (ImageButton) ticketCountLayout.findViewById(R.id.button1);
        removeTicketButton = (ImageButton) ticketCountLayout.findViewById(R.id.ticket_minus_view);
        addTicketButton.setOnClickListener(this);
        removeTicketButton.setOnClickListener(this);

        travelerContainer = (LinearLayout) rootView.findViewById(R.id.layout_traveler_container);

    }

    /**
     * Copies the arguments into fields. A missing "spsiObj" leaves priceSearchResult null, so
     * reading its ticketList throws; a position outside ticketList throws
     * IndexOutOfBoundsException.
     */
    private void readArguments(Bundle args) {
        priceSearchResult = (SceneryPriceSearchResBody) args.getSerializable("spsiObj");
        scenery = (Scenery) args.getSerializable("scenery");
        themeId = args.getString("themeID");
        cityName = args.getString("cityName");
        haveShared2Friend = args.getBoolean("haveShared2Friend");
        sceneryId = args.getString("sceneryId");
        position = args.getInt("position");

        ticketList = priceSearchResult.ticketList;
        ticket = ticketList.get(position);
    }

    /**
     * Multiplies the unit price by the count in BigDecimal, then prints a whole result without a
     * decimal part. For "25.5" and 2 the product is 51.0, its int cast 51 is equal, so the result
     * is "51"; for "12.35" and 3 it is 37.05, so "37.05". A price that is not a number throws
     * NumberFormatException to the caller.
     */
    private String formatPrice(String price, int count) {

        BigDecimal amount = new BigDecimal(price);
        BigDecimal decimalCount = new BigDecimal(Integer.toString(count));

        String returnPrice;
        double totalPrice = amount.multiply(decimalCount).doubleValue();

        int intPrice = (int) totalPrice;
        if (intPrice == totalPrice) {
            returnPrice = String.valueOf(intPrice);
        } else {
            returnPrice = String.valueOf(totalPrice);
        }

        return returnPrice;
    }

    /**
     * Sets each requirement flag and the count limits from the ticket, then builds the starting
     * rows. All parsing sits in one try block: a null field or a non-numeric limit stops it at
     * that point, flags set before it keep their new values, later ones keep their previous
     * values, and the remove button gets the popup_selected background.
     */
    private void applyTicketRules() {
        try {

            if (ticket.realName.equals("1")) {
                needRealName = true;
            } else {
                needRealName = false;
            }

            if (ticket.identiyCard.equals("1")) {
                needIdCard = true;
            } else {
                needIdCard = false;
            }

            if (ticket.passport.equals("1")) {
                needPassport = true;
            } else {
                needPassport = false;
            }

            if (ticket.needEmail.equals("1")) {
                needEmail = true;
            } else {
                needEmail = false;
            }

            if (ticket.isPost.equals("1")) {
                needPostAddress = true;
            } else {
                needPostAddress = false;
            }

            if (ticket.payMode.equals("1")) {
                payOnline = true;
            } else {
                payOnline = false;
            }

            if (ticket.ifTikcetOrder.equals("1")) {
                ifTicketOrder = true;
            } else {
                ifTicketOrder = false;
            }

            // A positive minimum becomes both the lower bound and the starting count; zero or a
            // negative value falls back to 1. For minTicket "2" the count starts at 2; for "0" it
            // starts at 1.
            int min = Integer.parseInt(ticket.minTicket);
            if (min > 0) {
                minTicket = ticketCount = min;
                minTicketText = ticket.minTicket;
            } else {
                minTicket = ticketCount = 1;
                minTicketText = "1";
            }

            // Parsed after the minimum, so a failure here leaves maxTicket at its previous value
            // while the new minimum stands.
            maxTicket = Integer.parseInt(ticket.maxTicket);
        } catch (Exception e) {
            e.printStackTrace();
            removeTicketButton.setBackgroundResource(R.drawable.popup_selected);
        }

        SceneryCountHelper.setCountText(ticketCountView, ticketCount);

        // Runs after the flags are set, because the flags decide which optional fields the first
        // row shows. One call per ticket of the starting count: real-name tickets get a row each.
        for (int i = 0; i < ticketCount; i++) {
            addTravelerView();
        }

    }

    /**
     * Adds one traveler row to travelerContainer and travelerViews. The first row shows the ID,
     * passport, email and address blocks as the flags require. Later rows are added only for
     * real-name tickets below maxTicket and get only the ID and passport blocks, so email and
     * address come only from row 0. emailInput holds the passport number, remarkInput the email,
     * and countInput the address.
     */
    private void addTravelerView() {

        if (travelerCount == 0) {
            View travelerView = LayoutInflater.from(activity).inflate(R.layout.traveler, null);
            BookingViews bookingViews = new BookingViews(this);
            bookingViews.rootView = travelerView;

            bookingViews.nameInput = (EditText) travelerView.findViewById(R.id.tv_youbianma);
            bookingViews.nameInput.addTextChangedListener(textWatcher);
            // The first row's name and phone inputs get these click listeners; later rows use
            // TicketPersonTapListener and PhoneNumberClickListener instead.
            bookingViews.nameInput.setOnClickListener(new TicketPersonClickListener(this));

            bookingViews.phoneInput = (EditText) travelerView.findViewById(R.id.tv_phone);
            bookingViews.phoneInput.addTextChangedListener(textWatcher);
            bookingViews.phoneInput.setOnClickListener(new ContactPhoneClickListener(this));

            if (needIdCard) {
                travelerView.findViewById(R.id.ll_phone_Big).setVisibility(View.VISIBLE);
                bookingViews.idInput = (EditText) travelerView.findViewById(R.id.tv_sfz);
                bookingViews.idInput.addTextChangedListener(textWatcher);
            }

            if (needPassport) {
                travelerView.findViewById(R.id.ll_sfz_Big).setVisibility(View.VISIBLE);
                bookingViews.emailInput = (EditText) travelerView.findViewById(R.id.tv_hzh);
                bookingViews.emailInput.addTextChangedListener(textWatcher);
            }

            if (needEmail) {
                travelerView.findViewById(R.id.ll_hzh_Big).setVisibility(View.VISIBLE);
                bookingViews.remarkInput = (EditText) travelerView.findViewById(R.id.tv_youxiang);
                bookingViews.remarkInput.addTextChangedListener(textWatcher);
            }

            if (needPostAddress) {
                travelerView.findViewById(R.id.ll_youxiang_Big).setVisibility(View.VISIBLE);
                bookingViews.countInput = (EditText) travelerView.findViewById(R.id.address_input);
                bookingViews.countInput.addTextChangedListener(textWatcher);
            }

            travelerViews.add(bookingViews);
            travelerContainer.addView(travelerView);
            travelerCount++;
        } else {
            // Without real names one row covers the whole order, so further calls add nothing.
            if (!needRealName) {
                return;
            }

            // Rows are capped by maxTicket: with a maximum of 3, a fourth call leaves three rows.
            if (travelerCount < maxTicket) {
                View travelerView = LayoutInflater.from(activity).inflate(R.layout.traveler, null);
                BookingViews bookingViews = new BookingViews(this);
                bookingViews.rootView = travelerView;

                bookingViews.nameInput = (EditText) travelerView.findViewById(R.id.tv_youbianma);
                bookingViews.nameInput.addTextChangedListener(textWatcher);
                bookingViews.nameInput.setOnClickListener(new TicketPersonTapListener(this));

                bookingViews.phoneInput = (EditText) travelerView.findViewById(R.id.tv_phone);
                bookingViews.phoneInput.addTextChangedListener(textWatcher);
                bookingViews.phoneInput.setOnClickListener(new PhoneNumberClickListener(this));

                if (needIdCard) {
                    travelerView.findViewById(R.id.ll_phone_Big).setVisibility(View.VISIBLE);
                    bookingViews.idInput = (EditText) travelerView.findViewById(R.id.tv_sfz);
                    bookingViews.idInput.addTextChangedListener(textWatcher);
                }

                if (needPassport) {
                    travelerView.findViewById(R.id.ll_sfz_Big).setVisibility(View.VISIBLE);
                    bookingViews.emailInput = (EditText) travelerView.findViewById(R.id.tv_hzh);
                    bookingViews.emailInput.addTextChangedListener(textWatcher);
                }

                travelerViews.add(bookingViews);
                travelerContainer.addView(travelerView);
                travelerCount++;
            }
        }
    }

    /**
     * Removes the last row while there are more rows than tickets, so a count held at its minimum
     * keeps its rows. Never removes the first row, so a booking contact always remains.
     */
    private void removeTravelerView() {
        int size = travelerViews.size();
        if (size > ticketCount) {
            // Removes the row from the container and from the list at the same index, so the list
            // keeps matching the displayed order and travelerCount stays equal to its size. With
            // ticketCount 2 and three rows, the row at index 2 is removed.
            travelerContainer.removeView(travelerViews.get(size - 1).rootView);
            travelerViews.remove(size - 1);
            travelerCount--;
        }
    }

    /**
     * Resets the form to the ticket's defaults: price for the current count, cleared mailing fee
     * and show selection, and a cleared travel date and day price.
     */
    private void bindTicketInfo() {

        // 支付方式
        payModeView.setText(payOnline ? payOnlineText : payAtSceneryText);

        // An empty firstName or amountAdvice leaves the view's earlier text, which after
        // refreshWith can belong to the previous ticket.
        if (!TextUtils.isEmpty(ticket.firstName)) {
            firstNameView.setText(ticket.firstName);
        }

        if (!TextUtils.isEmpty(ticket.amountAdvice)) {
            amountView.setText(ticket.amountAdvice);
        }

        ticketNumView.setText(String.valueOf(ticketCount));

        if (!TextUtils.isEmpty(ticket.amountAdvice)) {
            // This total uses the suggested price; onPriceSelected later recomputes it from the
            // day price.
            totalPriceView.setText(formatPrice(ticket.amountAdvice, ticketCount));
        }

        postMoneyView.setText(null);
        postMoney = "0";
        // showLayout stays null until a price entry with shows has been picked, so before that
        // there is nothing to clear.
        if (showLayout != null) {
            showView.setText(null);
            showTimeView.setText(null);

            showLayout.setVisibility(View.GONE);
            showTimeView.setVisibility(View.GONE);
        }

        // Cleared so a date or day price picked for a previous ticket cannot be submitted with this
        // one.
        travelDate = null;
        selectedPrice = null;
        selectedTicketDict = null;
        // A fixed-period ticket has no day choice: travelDate becomes the formatted begin-end
        // range, and the date view loses its arrow and clickability. If parsing fails, that date
        // and any not yet parsed keep the current time. Other tickets get the arrow, an empty date
        // and this fragment as the date view's click listener.
        if (ifTicketOrder) {

            String beginDate = ticket.beginDate;
            String endDate = ticket.endDate;

            Date beginTime = new Date();
            Date endTime = new Date();

            try {
                beginTime = DateUtil.dateFormat.parse(beginDate);
                endTime = DateUtil.dateFormat.parse(endDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            travelDate = DateUtil.chineseDateFormat.format(beginTime) + "-"
                    + DateUtil.chineseDateFormat.format(endTime);
            dateView.setText(travelDate);
            dateView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            dateView.setClickable(false);
        } else {
            Drawable dateArrowRight = activity.getResources().getDrawable(R.drawable.popbtn);
            dateView.setCompoundDrawablesWithIntrinsicBounds(null, null, dateArrowRight, null);
            dateView.setText(null);
            dateView.setOnClickListener(this);
        }
        // Runs after the date text is set, because the button's look depends on the date view
        // being non-empty.
        updateSubmitButton();

        addTicketButton.setBackgroundResource(R.drawable.popup_plush);
        // The tip shows one number when the ticket's min and max strings are equal, such as "2"
        // and "2", and a range such as "1—5" otherwise; the remove button's background follows the
        // same split.
        if (minTicketText != null && ticket.maxTicket != null) {
            if (ticket.minTicket.equals(ticket.maxTicket)) {
                priceRemarkView.setText("温馨提示:本票型预订张数限制" + minTicketText
                        + "张。订单提交成功后，您将收到订单确认短信，凭此短信直接到星旅指定的售票口取票。");
                removeTicketButton.setBackgroundResource(R.drawable.popup_selected);
            } else {
                priceRemarkView.setText("温馨提示:本票型预订张数限制" + minTicketText + "—" + ticket.maxTicket
                        + "张。订单提交成功后，您将收到订单确认短信，凭此短信直接到星旅指定的售票口取票。");
                removeTicketButton.setBackgroundResource(R.drawable.popup_install);
            }
        }

        priceTipView.setText(ticket.priceRemark);

    }

    /**
     * Shows the form right away, hiding the loading and error layouts, then requests the buy
     * notice for sceneryId without a dialog; BuyNoticeCallback receives the reply.
     */
    final void loadBuyNotice() {
        loadingLayout.setVisibility(View.GONE);
        loadErrLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        GetBuyNoticeListReqBody reqBody = new GetBuyNoticeListReqBody();
        reqBody.sceneryId = sceneryId;

        SceneryService service = new SceneryService(SceneryParam.GET_BUY_NOTICE_LIST);
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity, service, reqBody);
        activity.sendRequestWithNoDialog(requestBuilder, new BuyNoticeCallback(this));

    }

    /**
     * Applies a picked day price; selectedPrice and priceList must be set before it runs. It finds
     * the matching price entry and updates the date, unit price and total, then lets that entry
     * override mailing, the count limits and the show times.
     */
    final void onPriceSelected() {

        // The first entry with the same priceId wins, and TextUtils.equals also matches two null
        // ids. No match leaves selectedTicketDict null and skips every entry-specific step below.
        for (int i = 0; i < priceList.size(); i++) {
            if (TextUtils.equals(selectedPrice.priceId, priceList.get(i).priceId)) {
                selectedTicketDict = priceList.get(i);
                break;
            }
        }

        travelDate = selectedPrice.date;
        // The submit button is made clickable again only when the date changes, for example after
        // handleOrderResult made it unclickable for a repeat order.
        if (!lastTravelDate.equals(travelDate)) {
            submitButton.setClickable(true);
        }
        lastTravelDate = travelDate;
        dateView.setText(travelDate);

        amountView.setText(selectedPrice.amount);
        // The total is computed from amountView's new text; an amount of "80" with a count of 3
        // gives "240".
        totalPriceView.setText(formatPrice(amountView.getText().toString(), ticketCount));

        updateSubmitButton();

        if (selectedTicketDict != null) {
            firstNameView.setText(selectedTicketDict.fName);

            // Only "1" turns mailing on; any other value turns it off, even when the ticket itself
            // required mailing.
            if (selectedTicketDict.isPost.equals("1")) {
                needPostAddress = true;
                // The first row was built for the ticket's own mailing flag, so when only the day
                // price requires mailing it gets its address input here.
                BookingViews firstRow = travelerViews.get(0);
                if (firstRow.countInput == null) {
                    firstRow.rootView.findViewById(R.id.ll_youxiang_Big).setVisibility(View.VISIBLE);
                    firstRow.countInput = (EditText) firstRow.rootView.findViewById(R.id.address_input);
                    firstRow.countInput.addTextChangedListener(textWatcher);
                }
                // The fee is taken and shown only when the entry has a non-empty fee other than
                // "0".
                if (!TextUtils.isEmpty(selectedTicketDict.postMoney) && !"0".equals(selectedTicketDict.postMoney)) {
                    postMoney = selectedTicketDict.postMoney;
                    postMoneyView.setText("(邮寄费¥" + postMoney + ")");
                }
            } else {
                needPostAddress = false;
            }

            try {

                // The price entry's own limits replace the ticket's, with the same rule that zero
                // or less means 1. The count already chosen, with its rows and total, stays.
                int min = Integer.parseInt(selectedTicketDict.minT);
                if (min > 0) {
                    minTicket = min;
                    minTicketText = selectedTicketDict.minT;
                } else {
                    minTicket = 1;
                    minTicketText = "1";
                }
                maxTicket = Integer.parseInt(selectedTicketDict.maxT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (minTicketText != null && selectedTicketDict.maxT != null) {
                if (minTicketText.equals(selectedTicketDict.maxT)) {
                    priceRemarkView.setText("温馨提示:本票型预订张数限制" + minTicketText
                            + "张。订单提交成功后，您将收到订单确认短信，凭此短信直接到星旅指定的售票口取票。");
                } else {
                    priceRemarkView.setText("温馨提示:本票型预订张数限制" + minTicketText + "—" + selectedTicketDict.maxT
                            + "张。订单提交成功后，您将收到订单确认短信，凭此短信直接到星旅指定的售票口取票。");
                }
            }

            if (selectedTicketDict.haveShow.equals("1")) {
                haveShow = true;

                // The show views are looked up on first need and then kept, which is also why
                // bindTicketInfo checks showLayout for null.
                if (showLayout == null || showView == null || showTimeView == null) {
                    showLayout = (RelativeLayout) rootView.findViewById(R.id.show_time);
                    showView = (TextView) rootView.findViewById(R.id.tv_show);
                    showTimeView = (TextView) rootView.findViewById(R.id.rel_busday);
                }

                showLayout.setVisibility(View.VISIBLE);

                // Requested after travelDate is set above, because loadShowList sends it.
                loadShowList(selectedTicketDict.priceId);

            }
        }
    }

    /**
     * Requests the show times for one price entry on the current travelDate, behind a cancelable
     * loading dialog; ShowListCallback receives the reply.
     */
    final void loadShowList(String priceId) {

        GetSceneryShowListReqBody reqBody = new GetSceneryShowListReqBody();
        reqBody.sceneryId = sceneryId;
        reqBody.priceId = priceId;
        reqBody.travelDate = travelDate;

        SceneryService service = new SceneryService(SceneryParam.GET_SCENERY_SHOW_LIST);
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity, service, reqBody);
        activity.sendRequestWithDialog(requestBuilder, new LoadingOptionsBuilder().setCancelable(true).build(),
                new ShowListCallback(this));
    }

    /**
     * Builds travelerInfos from the rows, in order, starting from an empty list. Every failure
     * shows a message and clears the list, so submitOrder never sees a partial list.
     */
    private boolean validateTravelers() {

        travelerInfos.clear();

        // The date is checked first; a fixed-period ticket passes because bindTicketInfo filled
        // travelDate with its range.
        if (travelDate != null && !TextUtils.isEmpty(travelDate)) {
        } else {
            ToastUtil.showToast("请选择日期", activity);
            travelerInfos.clear();
            return false;
        }

        int travelerSize = travelerViews.size();

        for (int i = 0; i < travelerSize; i++) {

            BookingFormData travelerInfo = new BookingFormData(this);

            // Each row is checked in this order: name, phone, ID card, passport, then email and
            // address for row 0 only; the first failure returns false.
            String contactName = travelerViews.get(i).nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(contactName)) {
                ToastUtil.showToast("姓名不能为空", activity);
                travelerInfos.clear();
                return false;
            } else if (!CommonUtil.isValidName(contactName)) {
                ToastUtil.showToast("请填写正确的姓名", activity);
                travelerInfos.clear();
                return false;
            } else {
                // Duplicates are checked only for real-name tickets and only against the earlier
                // rows already in travelerInfos, so two rows with the same name fail when the
                // second row is reached.
                if (needRealName) {
                    int infoSize = travelerInfos.size();
                    for (int j = 0; j < infoSize; j++) {
                        String name = travelerInfos.get(j).contactName;
                        if (!TextUtils.isEmpty(name) && name.equals(contactName)) {
                            ToastUtil.showToast("姓名不能重复", activity);
                            travelerInfos.clear();
                            return false;
                        }
                    }
                }
                travelerInfo.contactName = contactName;
            }

            String contactPhone = travelerViews.get(i).phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(contactPhone)) {
                ToastUtil.showToast("手机号不能为空", activity);
                travelerInfos.clear();
                return false;
            } else if (!CommonUtil.isMobileNumber(contactPhone)) {
                ToastUtil.showToast("请填写正确的手机号码", activity);
                travelerInfos.clear();
                return false;
            } else {
                if (needRealName) {
                    int infoSize = travelerInfos.size();
                    for (int j = 0; j < infoSize; j++) {
                        String phone = travelerInfos.get(j).contactPhone;
                        if (!TextUtils.isEmpty(phone) && phone.equals(contactPhone)) {
                            ToastUtil.showToast("手机号码不能重复", activity);
                            travelerInfos.clear();
                            return false;
                        }
                    }
                }
                travelerInfo.contactPhone = contactPhone;
            }

            if (needIdCard) {
                String idCard = travelerViews.get(i).idInput.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.showToast("身份证号不能为空", activity);
                    travelerInfos.clear();
                    return false;
                } else {
                    IdCardValidator idCardValidator = new IdCardValidator();
                    // Validity is checked before duplicates, so an invalid number is reported as
                    // invalid rather than as a duplicate.
                    if (idCardValidator.isValidIdCard(idCard)) {
                        if (needRealName) {
                            int infoSize = travelerInfos.size();
                            for (int j = 0; j < infoSize; j++) {
                                String id = travelerInfos.get(j).idNumber;
                                if (!TextUtils.isEmpty(id) && id.equals(idCard)) {
                                    ToastUtil.showToast("身份证号不能重复", activity);
                                    travelerInfos.clear();
                                    return false;
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast("身份证号码无效", activity);
                        travelerInfos.clear();
                        return false;
                    }
                    travelerInfo.idNumber = idCard;
                }
            }

            if (needPassport) {
                // The passport is read from emailInput and stored in emailAddress, the same
                // pairing that submitOrder and buildRealBookList read back.
                String passport = travelerViews.get(i).emailInput.getText().toString().trim();
                if (TextUtils.isEmpty(passport)) {
                    ToastUtil.showToast("护照号不能为空", activity);
                    travelerInfos.clear();
                    return false;
                } else {
                    if (needRealName) {
                        int infoSize = travelerInfos.size();
                        for (int j = 0; j < infoSize; j++) {
                            String pass = travelerInfos.get(j).emailAddress;
                            if (!TextUtils.isEmpty(pass) && pass.equals(passport)) {
                                ToastUtil.showToast("护照号不能重复", activity);
                                travelerInfos.clear();
                                return false;
                            }
                        }
                    }
                }
                travelerInfo.emailAddress = passport;
            }

            //第一个出行人才录入邮箱
            if (i < 1 && needEmail) {
                String remark = travelerViews.get(i).remarkInput.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.showToast("邮箱不能为空", activity);
                    travelerInfos.clear();
                    return false;
                } else if (!CommonUtil.isValidEmail(remark)) {
                    ToastUtil.showToast("请输入正确的邮箱", activity);
                    travelerInfos.clear();
                    return false;
                }
                travelerInfo.remarkText = remark;
            }

            //第一个出行人才录入地址
            if (i < 1 && needPostAddress) {
                // The address is read from countInput and stored in extraInfo, which submitOrder
                // uses for the receiver block.
                String extraInfo = travelerViews.get(i).countInput.getText().toString().trim();
                if (TextUtils.isEmpty(extraInfo)) {
                    ToastUtil.showToast("地址不能为空", activity);
                    travelerInfos.clear();
                    return false;
                }
                travelerInfo.extraInfo = extraInfo;
            }

            // A row is added only after all its checks pass, so travelerInfos keeps the order of
            // travelerViews.
            travelerInfos.add(travelerInfo);
        }

        return true;
    }

    /**
     * Builds the order from travelerInfos, which validateTravelers must have filled; row 0 serves
     * as traveler, booking contact and mail receiver. The count and unit price are read back from
     * ticketNumView and amountView, so those views must already show the values to be ordered.
     */
    private void submitOrder() {
        orderReqBody = new CombineOrderReqBody();
        orderReqBody.memberId = AppConfig.userToken;
        orderReqBody.travelerName = travelerInfos.get(0).contactName;
        orderReqBody.travelerMobile = travelerInfos.get(0).contactPhone;

        if (needIdCard) {
            orderReqBody.idCard = travelerInfos.get(0).idNumber;
        }

        if (needPassport) {
            orderReqBody.passport = travelerInfos.get(0).emailAddress;
        }

        if (needRealName) {
            // Real-name tickets also send every row as a real-booking entry.
            orderReqBody.realBookList = buildRealBookList();
        }

        // 预订联系人信息
        BookInfoObject bookInfo = new BookInfoObject();
        bookInfo.bookMan = travelerInfos.get(0).contactName;
        bookInfo.bookMobile = travelerInfos.get(0).contactPhone;
        bookInfo.bookAddress = "";
        bookInfo.bookPostCode = "";
        if (needEmail) {
            bookInfo.bookEmail = travelerInfos.get(0).remarkText;
        }
        orderReqBody.bookInfo = bookInfo;

        //邮寄费收件人信息
        if (needPostAddress) {
            ReceiveInfoObject receiveInfo = new ReceiveInfoObject();
            receiveInfo.receiveName = travelerInfos.get(0).contactName;
            receiveInfo.receivePhone = travelerInfos.get(0).contactPhone;
            receiveInfo.receiveAddress = travelerInfos.get(0).extraInfo;
            receiveInfo.postMoney = postMoney;
            orderReqBody.receiveInfo = receiveInfo;
        }

        // 商品信息
        ArrayList<CombineSceneryListObject> sceneryList = new ArrayList<CombineSceneryListObject>();
        CombineSceneryListObject sceneryObj = new CombineSceneryListObject();
        sceneryObj.sceneryId = sceneryId;

        ArrayList<CombineTicketListObject> ticketList = new ArrayList<CombineTicketListObject>();
        CombineTicketListObject ticketObj = new CombineTicketListObject();
        // The picked price entry's id is used when present; before any day is picked, the ticket's
        // own priceId is sent.
        if (selectedTicketDict != null && !TextUtils.isEmpty(selectedTicketDict.priceId)) {
            ticketObj.priceId = selectedTicketDict.priceId;
        } else {
            ticketObj.priceId = ticket.priceId;
        }
        ticketObj.amount = amountView.getText().toString();
        ticketObj.pToMember = "0";
        ticketObj.tickets = ticketNumView.getText().toString();

        // A fixed-period ticket sends today's date in dateFormat instead of the display range held
        // in travelDate.
        if (ifTicketOrder) {
            ticketObj.travelDate = DateUtil.dateFormat.format(new Date());
        } else {
            ticketObj.travelDate = travelDate;
        }

        // The show is attached only when the picked entry has shows and one was chosen; otherwise
        // its fields stay unset.
        if (selectedTicketDict != null && selectedTicketDict.haveShow.equals("1") && selectedShow != null) {
            ticketObj.showId = selectedShow.showId;
            ticketObj.beginTime = selectedShow.beginTime;
            ticketObj.endTime = selectedShow.endTime;
        }

        if (checkRepeat) {
            ticketObj.checkRepeat = "1";
        } else {
            ticketObj.checkRepeat = "0";
        }

        if (selectedTicketDict != null) {
            ticketObj.isPost = selectedTicketDict.isPost;
        } else {
            ticketObj.isPost = ticket.isPost;
        }

        if (selectedTicketDict != null) {
            ticketObj.isPassport = selectedTicketDict.isNeedPassport;
        } else {
            ticketObj.isPassport = ticket.passport;
        }

        // The email, real-name and ID flags come from the ticket, while the post and passport
        // flags follow the price entry when one is picked.
        ticketObj.isEmail = ticket.needEmail;
        ticketObj.isRealName = ticket.realName;
        ticketObj.isIdCard = ticket.identiyCard;

        ticketList.add(ticketObj);
        sceneryObj.ticketList = ticketList;
        sceneryList.add(sceneryObj);
        orderReqBody.sceneryList = sceneryList;

        boolean isEmulator = CommonUtil.isEmulator(activity);

        orderReqBody.isSimulator = isEmulator ? "1" : "0";

        orderReqBody.sessionId = StatsManager.getInstance(activity).getSessionId();

        // The member endpoint is used when a user token is present, otherwise the non-member
        // endpoint.
        if (AppConfig.hasUserToken) {
            submitMemberOrder();
        } else {
            submitNoMemberOrder();
        }
    }

    /**
     * Sends the order to the non-member endpoint without a loading dialog;
     * NoMemberCombineOrderCallback receives the reply.
     */
    private void submitNoMemberOrder() {

        SceneryService service = new SceneryService(SceneryParam.SCENERY_NOMEMBER_COMBINE_ORDER);
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity, service, orderReqBody);
        activity.sendRequestWithNoDialog(requestBuilder, new NoMemberCombineOrderCallback(this));
    }

    /**
     * Sends the order to the member endpoint behind a cancelable loading dialog;
     * CombineOrderCallback receives the reply.
     */
    private void submitMemberOrder() {

        SceneryService service = new SceneryService(SceneryParam.SCENERY_COMBINE_ORDER);
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity, service, orderReqBody);
        activity.sendRequestWithDialog(requestBuilder, new LoadingOptionsBuilder().setCancelable(true).build(),
                new CombineOrderCallback(SceneryOrderFillFragment.this));
    }

    /**
     * Handles the order reply. orderSuccessList must hold at least one entry, since its first item
     * decides whether the order repeats an earlier one.
     */
    final void handleOrderResult(CombineOrderResBody resBody, boolean isMember) {

        ArrayList<OrderSuccessListObject> successList = resBody.orderSuccessList;
        ArrayList<OrderFaultListObject> faultList = resBody.orderFaultList;

        // A repeat stops here: the button turns grey and unclickable until something makes it
        // clickable again, such as onPriceSelected on a new date or enableSubmit.
        if ("1".equals(successList.get(0).isRepeat)) {
            //已经预订了此景点门票
            submitButton.setBackgroundResource(R.drawable.button_gray_long);
            submitButton.setClickable(false);
            submitButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            ToastUtil.showToast("您已经预订过该景点门票，不能提交订单", getActivity().getApplicationContext());

            return;
        }

        SceneryOrderSuccessBundle successBundle = new SceneryOrderSuccessBundle();

        successBundle.orderSuccessList = successList;
        successBundle.orderFaultList = faultList;
        successBundle.ticketMap = buildTicketMap();
        successBundle.sceneryObject = scenery;
        // The success total adds the entry's mailing fee to the shown ticket total, so "240" plus
        // "10" gives 250.0 before formatDecimal. Without an entry or a fee, only the ticket total
        // is used. Both texts must parse as numbers.
        if ((selectedTicketDict != null) && (!TextUtils.isEmpty(selectedTicketDict.postMoney))) {
            successBundle.totalPrice = CommonUtil.formatDecimal(Double.parseDouble(totalPriceView.getText().toString())
                    + Double.parseDouble(selectedTicketDict.postMoney));
            successBundle.postMoneyTotal = selectedTicketDict.postMoney;
        } else {
            successBundle.totalPrice = CommonUtil.formatDecimal(Double
                    .parseDouble(totalPriceView.getText().toString()));
        }
        successBundle.themeId = themeId;
        successBundle.bookMobile = travelerInfos.get(0).contactPhone;
        successBundle.ticketList = ticketList;

        for (int i = 0; i < successList.size(); i++) {

            OrderSuccessListObject orderSuccess = successList.get(i);
        }

        // Online payment with no failed orders opens the payment detail activity; any failed
        // order, or a ticket paid at the scenery, shows the success page inside this activity.
        if (payOnline && (successBundle.orderFaultList == null || successBundle.orderFaultList.size() == 0)) {
            successBundle.isPay = true;
            startOrderDetail(successBundle);
        } else {
            successBundle.isPay = false;
            gotoSuccessPage(successBundle);
        }
    }

    /**
     * Starts SceneryOrderDetailActivity with the bundle, then passes this ticket's position to the
     * host activity's itemClick.
     */
    private void startOrderDetail(SceneryOrderSuccessBundle successBundle) {

        Intent intent = new Intent(activity, SceneryOrderDetailActivity.class);

        Bundle args = new Bundle();
        args.putSerializable("successBundle", successBundle);
        intent.putExtras(args);

        startActivity(intent);
        activity.itemClick(position);
    }

    /**
     * Replaces this form in the right-hand container and clears the activity's reference to it, so
     * the form is not reused after the order.
     */
    private void gotoSuccessPage(SceneryOrderSuccessBundle bundle) {

        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("successBundle", bundle);
        args.putInt("position", position);
        orderDetailFragment.setArguments(args);
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.scenery_order_right_detail_container, orderDetailFragment).commit();
        activity.sceneryWriteOrderView = null;
    }

    /**
     * Builds a one-entry map describing the booked ticket for the success bundle, keyed by the
     * picked day price's id or, without one, the ticket's priceId. ticketPrice is the shown total
     * without mailing, which is kept apart in postMoney; the date follows the same fixed-period
     * rule as submitOrder.
     */
    private HashMap<String, ScenerySuccessTicketObject> buildTicketMap() {

        HashMap<String, ScenerySuccessTicketObject> ticketMap = new HashMap<String, ScenerySuccessTicketObject>();
        ScenerySuccessTicketObject successTicket = new ScenerySuccessTicketObject();
        successTicket.firstName = ticket.firstName;
        successTicket.ticketNum = ticketCount;
        successTicket.ticketPrice = Double.parseDouble(totalPriceView.getText().toString());

        if (ifTicketOrder) {
            successTicket.travelDate = DateUtil.dateFormat.format(new Date());
        } else {
            successTicket.travelDate = travelDate;
        }

        successTicket.address = ticket.getTicketMode;

        if (macAddress != null) {
            successTicket.isServiceMac = macAddress;
        }

        successTicket.isNeedPay = payOnline;
        successTicket.postMoney = Double.parseDouble(postMoney);

        if (selectedPrice != null && !TextUtils.isEmpty(selectedPrice.priceId)) {
            ticketMap.put(selectedPrice.priceId, successTicket);
        } else {
            ticketMap.put(ticket.priceId, successTicket);
        }

        return ticketMap;
    }

    /**
     * One entry per validated traveler, in row order. The ID card takes precedence over the
     * passport when both are required: the card type is "I" with the ID number, else "P" with the
     * passport, else "O" with no document.
     */
    private ArrayList<RealBookListObj> buildRealBookList() {

        ArrayList<RealBookListObj> realBookList = new ArrayList<RealBookListObj>();

        for (int i = 0; i < travelerInfos.size(); i++) {
            BookingFormData info = travelerInfos.get(i);
            RealBookListObj realBookObj = new RealBookListObj();
            realBookObj.realBookName = info.contactName;
            realBookObj.realBookMobile = info.contactPhone;

            if (needIdCard) {
                realBookObj.realBookCardType = "I";
                realBookObj.realBookIdCard = info.idNumber;
            } else if (needPassport) {
                realBookObj.realBookCardType = "P";
                realBookObj.realBookPassPort = info.emailAddress;
            } else {
                realBookObj.realBookCardType = "O";
            }
            realBookList.add(realBookObj);
        }

        return realBookList;
    }

    /**
     * load view
     */
    private void initLoadViews() {
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        scrollView = (ScrollView) rootView.findViewById(R.id.detail_layout);
        loadErrLayout = (LoadErrLayout) rootView.findViewById(R.id.load_error_layout);
        // Retry from the error layout goes through DetailRetryListener.
        loadErrLayout.setErrorClickListener(new DetailRetryListener(SceneryOrderFillFragment.this));
    }

    /**
     * Sets only the submit button's look, not its clickability, and does nothing while the button
     * is unclickable. It greys the button at the first empty or invalid required input, using the
     * checks of validateTravelers without the duplicate checks, so a coloured button can still
     * fail on submit.
     */
    final void updateSubmitButton() {

        if (submitButton.isClickable()) {

            // An empty date view keeps the button grey whatever the rows hold.
            if (!TextUtils.isEmpty(dateView.getText())) {

                int travelerSize = travelerViews.size();

                for (int i = 0; i < travelerSize; i++) {

                    BookingViews travelerView = travelerViews.get(i);

                    String contactName = travelerView.nameInput.getText().toString().trim();

                    if (TextUtils.isEmpty(contactName) || !CommonUtil.isValidName(contactName)) {
                        submitButton.setBackgroundResource(R.drawable.button_gray_long);
                        submitButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        return;
                    }

                    String phoneNumber = travelerView.phoneInput.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNumber) || !CommonUtil.isMobileNumber(phoneNumber)) {
                        submitButton.setBackgroundResource(R.drawable.button_gray_long);
                        submitButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        return;
                    }

                    if (needIdCard) {
                        String idValue = travelerView.idInput.getText().toString().trim();
                        IdCardValidator idCardValidator = new IdCardValidator();

                        if (TextUtils.isEmpty(idValue) || !idCardValidator.isValidIdCard(idValue)) {
                            submitButton.setBackgroundResource(R.drawable.button_gray_long);
                            submitButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            return;
                        }
                    }

                    if (needPassport) {
                        String passport = travelerView.emailInput.getText().toString().trim();
                        if (TextUtils.isEmpty(passport)) {
                            submitButton.setBackgroundResource(R.drawable.button_gray_long);
                            submitButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            return;
                        }
                    }

                    // Only the first row has email and address inputs, as in validateTravelers.
                    if (i < 1 && needEmail) {
                        String remarkText = travelerView.remarkInput.getText().toString().trim();
                        if (TextUtils.isEmpty(remarkText) || !CommonUtil.isValidEmail(remarkText)) {
                            submitButton.setBackgroundResource(R.drawable.button_gray_long);
                            submitButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            return;
                        }
                    }

                    if (i < 1 && needPostAddress) {
                        String countText = travelerView.countInput.getText().toString().trim();
                        if (TextUtils.isEmpty(countText)) {
                            submitButton.setBackgroundResource(R.drawable.button_gray_long);
                            submitButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            return;
                        }
                    }
                }

                // Coloured only when the date is set and every row has passed.
                submitButton.setBackgroundResource(R.drawable.fillin_login);
                submitButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            } else {
                submitButton.setBackgroundResource(R.drawable.button_gray_long);
                submitButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
    }

    /**
     * Guarded because submitButton is null until initViews has run.
     */
    public void enableSubmit() {
        if (submitButton != null) {
            submitButton.setClickable(true);
        }
    }

    /**
     * Reloads the form for new arguments: it reads them, fetches the buy notice if none is held
     * yet, drops all rows, then re-applies the ticket. The rows must be cleared and travelerCount
     * reset before applyTicketRules, because addTravelerView builds the first row only at count 0;
     * bindTicketInfo has to follow it because it reads the flags and minTicketText just set.
     */
    public void refreshWith(Bundle args) {

        readArguments(args);

        if (TextUtils.isEmpty(noticeText)) {
            loadBuyNotice();
        }

        travelerCount = 0;
        travelerContainer.removeAllViews();
        travelerViews.clear();
        travelerInfos.clear();

        applyTicketRules();
        bindTicketInfo();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
        // The view with id button1, held in addTicketButton, lowers the count through
        // decreaseCount with minTicket as the bound; the button backgrounds are then switched
        // depending on whether the count reached minTicket.
        case R.id.button1:
            CommonUtil.trackEvent(getActivity(), "b_1004", "xuanzezhangshu");
            activity.hideSoftInput();
            ticketCount = SceneryCountHelper.decreaseCount(activity, ticketCountView, minTicket);
            if (ticketCount == minTicket) {
                addTicketButton.setBackgroundResource(R.drawable.popup_plush);
            } else {
                addTicketButton.setBackgroundResource(R.drawable.popup_reduce);
                removeTicketButton.setBackgroundResource(R.drawable.popup_install);
            }

            // Runs after the count changes, because it compares the rows with the new ticketCount.
            removeTravelerView();

            totalPriceView.setText(formatPrice(amountView.getText().toString(), ticketCount));
            ticketNumView.setText(String.valueOf(ticketCount));

            // Only real-name tickets change their rows with the count, so only they need the
            // button look refreshed.
            if (needRealName) {
                updateSubmitButton();
            }
            break;

        // The view with id ticket_minus_view, held in removeTicketButton, raises the count through
        // increaseCount with maxTicket as the bound, then asks for a row, which addTravelerView
        // adds only for real-name tickets below maxTicket.
        case R.id.ticket_minus_view:
            CommonUtil.trackEvent(getActivity(), "b_1004", "xuanzezhangshu");
            activity.hideSoftInput();
            ticketCount = SceneryCountHelper.increaseCount(activity, ticketCountView, maxTicket);
            if (ticketCount == maxTicket) {
                removeTicketButton.setBackgroundResource(R.drawable.popup_selected);
            } else {
                addTicketButton.setBackgroundResource(R.drawable.popup_reduce);
                removeTicketButton.setBackgroundResource(R.drawable.popup_install);
            }

            addTravelerView();

            totalPriceView.setText(formatPrice(amountView.getText().toString(), ticketCount));
            ticketNumView.setText(String.valueOf(ticketCount));

            if (needRealName) {
                updateSubmitButton();
            }

            break;

        // Opens the calendar in a centred popup; SceneryCalendarPicker is given the scenery id,
        // the ticket and the popup, and DailyPriceForwarder is set as its callback.
        case R.id.tv_chufa: {
            CommonUtil.trackEvent(getActivity(), "b_1004", "youwanriqi");
            activity.hideSoftInput();

            DropDownPopup dropDownPopup = new DropDownPopup(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.calendar_view, null);
            CalendarPickerView fullCalendarView = (CalendarPickerView) contentView.findViewById(R.id.calendar_view);
            fullCalendarView.setLayoutParams(buildCalendarLayoutParams());
            SceneryCalendarPicker sceneryCalendar = new SceneryCalendarPicker(activity, fullCalendarView, sceneryId,
                    ticket, dropDownPopup);
            sceneryCalendar.setCallback(new DailyPriceForwarder(SceneryOrderFillFragment.this));

            dropDownPopup.setContentView(contentView);
            dropDownPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            break;
        }

        // Lists showList in a centred popup, and a tapped row goes to ShowTimeClickListener;
        // unlike the calendar popup, this one is kept in a field.
        case R.id.tv_show: {

            activity.hideSoftInput();

            View contentView = LayoutInflater.from(activity).inflate(R.layout.scenery_show_list, null);
            popupWindow = new DropDownPopup(activity);

            ListView showListView = (ListView) contentView.findViewById(R.id.scenery_show_listview);
            showListView.setAdapter(new ShowListAdapter(activity, showList));
            showListView.setOnItemClickListener(new ShowTimeClickListener(SceneryOrderFillFragment.this));

            popupWindow.setContentView(contentView);

            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            break;
        }

        case R.id.bt_submit:
            CommonUtil.trackEvent(getActivity(), "b_1004", "lijiyuding");
            // Without a user token only a login toast appears; with one, the order is sent only if
            // validation passes.
            if (AppConfig.hasUserToken) {
                if (validateTravelers()) {
                    submitOrder();
                }
            } else {
                ToastUtil.showToast("请登录", activity);
            }

            break;

        default:
            break;
        }
    }

    /**
     * Inflates the form and wires it in the needed order. The activity is taken first because
     * inflation and requests use it, the load views come next because loadBuyNotice toggles them,
     * and the form views come before refreshWith because applyTicketRules writes to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.scenery_order_fill, container, false);

        activity = (SceneryOrderActivity) getActivity();

        Bundle args = getArguments();

        initLoadViews();
        initViews();
        refreshWith(args);

        return rootView;
    }

    @Override
    public void onPause() {

        super.onPause();

        // Cleared on pause; validateTravelers also starts from an empty list.
        travelerInfos.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
