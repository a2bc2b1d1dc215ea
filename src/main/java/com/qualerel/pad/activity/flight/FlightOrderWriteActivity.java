/*
 * Drives the flight order form: it takes the temporary order, the outbound flight and cabin, and
 * an optional return flight from the launching intent, then shows the itinerary, fares, mailing
 * and invoice options and the insurance switches. onCreate runs a fixed sequence: read extras,
 * request the refund and change rules, build views and popups, wire listeners, size the popups,
 * fill flight info, then register the broadcast receiver. Each later step depends on fields set by
 * an earlier one. The passenger list, the adult and child counts, the selected mail option,
 * mailCharge and the per-leg fare fields are shared by the price methods, the submit checks in
 * onClick and submitOrder. Server responses and dialog choices go to separate callback and
 * listener classes that receive this activity.
 */
package com.qualerel.pad.activity.flight;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.common.contact.FlightContactActivity;
import com.qualerel.pad.activity.flight.wiget.SlideSwitch;
import com.qualerel.pad.activity.travel.MyScrollView;
import com.qualerel.pad.activity.train.CommonAddressView;
import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.common.IdCardValidator;
import com.qualerel.pad.entity.json.common.obj.GetReciverListObject;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.entity.json.common.reqbody.GetContactListReqBody;
import com.qualerel.pad.entity.json.common.reqbody.GetReciverListReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.obj.CabinObject;
import com.qualerel.pad.entity.json.flight.obj.FlightObject;
import com.qualerel.pad.entity.json.flight.obj.GoRepriceResultObject;
import com.qualerel.pad.entity.json.flight.obj.MailOptionObject;
import com.qualerel.pad.entity.json.flight.req.FlightPassengerObject;
import com.qualerel.pad.entity.json.flight.req.FlightTGQReq;
import com.qualerel.pad.entity.json.flight.req.GetCancelFlightOrderReqBody;
import com.qualerel.pad.entity.json.flight.req.GetCreateFlightOrderReqBody;
import com.qualerel.pad.entity.json.flight.req.GetFlightStopInfoReqBody;
import com.qualerel.pad.entity.json.flight.req.GetProductConfigBoxReqBody;
import com.qualerel.pad.entity.json.flight.res.CreateFlightTempOrderResBody;
import com.qualerel.pad.entity.json.flight.res.GetCreateFlightOrderResBody;
import com.qualerel.pad.entity.json.flight.res.GetProductConfigBoxResBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.IntParser;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.dialog.ConfirmDialog;
import com.qualerel.pad.widget.dialog.ItemListDialog;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 机票填写订单
 */

public class FlightOrderWriteActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * 机票联系人请求码
     */
    public final static int FLIGHT_CONTACT_REQCODE = 47384783;
    /**
     * 联系人列表
     */
    ArrayList<LinkerObject> contactList = new ArrayList<LinkerObject>();
    /**
     * 邮寄地址列表
     */
    ArrayList<GetReciverListObject> receiverList;
    /**
     * 保险发票选项列表
     */
    ArrayList<MailOptionObject> insuranceInvoiceList = new ArrayList<MailOptionObject>();
    /**
     * 邮寄选项列表
     */
    ArrayList<MailOptionObject> mailOptionList = new ArrayList<MailOptionObject>();
    /**
     * 当前选中的邮寄选项
     */
    MailOptionObject selectedMailOption;
    /**
     * 起飞日期
     */
    Calendar flyDayCalendar = Calendar.getInstance();
    /**
     * 已选乘机人列表
     */
    ArrayList<LinkerObject> passengerList = new ArrayList<LinkerObject>();
    /**
     * 邮寄地址信息
     */
    GetReciverListObject selectedReceiver;
    /**
     * Cleared when a mail option whose mailType is "0" is tapped in onItemClick. The submit check
     * reads selectedReceiver, and submitOrder reads sendReceiver, so this field feeds neither of
     * them.
     */
    GetReciverListObject currentReceiver = null;
    /**
     * 创建待支付订单返回响应
     */
    CreateFlightTempOrderResBody tempOrderResBody;
    SparseArray<View> viewCache = new SparseArray<View>();
    /**
     * 生成订单请求对象
     */
    private GetCreateFlightOrderReqBody orderReqBody;
    /**
     * 上一个页面传过来的机票Object
     */
    FlightObject goFlight;
    /**
     * When set, requestTgqRule adds the return-leg fields and submitOrder adds the return order
     * ids. In round-trip mode it is read from the "backflightObject" extra, overwriting the value
     * read earlier from "backFlightObject".
     */
    private FlightObject backFlight;
    GetProductConfigBoxResBody productConfigResBody;
    /**
     * 航班仓位Object
     */
    private CabinObject goCabin;
    private CabinObject backCabin;
    /**
     * Outbound GUID from the launching intent, sent as guid in both the refund and change rule
     * request and the create-order request.
     */
    private String goGuid;
    private String orderId;
    private String orderSerialId;
    /**
     * Date text shown in the outbound header. It is also sent unchanged as flyOffTime when
     * outbound stop info is requested.
     */
    private String goFlyOffTime;
    private String goStartCity;
    private String goEndCity;
    private String goWeek;
    private String backWeek;
    private String selectedMailDesc;
    /**
     * Set from the reprice result in showPriceChangeDialog so the dialog text and its listener can
     * work with the old and new payable amounts.
     */
    private String oldPrice;
    String newPrice;
    private String backOrderId;
    private String backSerialId;
    private String backGuid;
    /**
     * 剩余机票数
     */
    private String ticketsNum;
    /**
     * From the temporary order's product config. "0" hides the invoice row in initViews and forces
     * isNeedSend "0" in submitOrder, and the raw value is also sent as isCanMailOrder.
     */
    private String canMail;
    private String insuranceCode;
    private String noMailComments;
    /**
     * "1" shows the invoice title and ticket-for rows in updateMailOption and makes the invoice
     * title mandatory in submitOrder. "0" hides those rows and chooses the mail notice text
     * instead.
     */
    private String mailSendType;
    /**
     * --------------------------总票价界面所需数据------------------------------------
     */
    float totalPrice = 0.0F, delayInsurancePrice = 0.0F, insurancePrice = 0.0F, noBuyPrice = 0.0F;
    /**
     * The go and back fare fields are computed once in fillFlightInfo. Both updatePriceTotal and
     * updateTotalPrice multiply them by the passenger counts, so fillFlightInfo must have run
     * before any total is computed.
     */
    private float goAdultPrice;
    /**
     * Set by updateMailOption from the selected option's charge, and zeroed when the option text
     * contains "点评奖金". It is added once per order, not per passenger, in both total methods.
     */
    float mailCharge = 0.0F;
    private float goAdultTax;
    private float goAdultTotal;
    private float goChildPrice;
    private float goChildTax;
    private float goChildTotal;
    private float backAdultPrice;
    private float backAdultTax;
    private float backAdultTotal;
    private float backChildPrice;
    private float backChildTax;
    private float backChildTotal;

    EditText invoiceTitleEdit;
    /**
     * Captured in initPopupLayout. The slide offsets in showPopupBelow and showPopupBelowRight
     * read screenWidth, so a popup shown before initPopupLayout would use an offset of 0.
     */
    private int screenWidth, screenHeight;
    private int goChildPosition;
    private int goGroupPosition;
    private int backGroupPosition;
    /**
     * 单程为1，联程为2
     */
    int tripCount = 1;
    int checkedPosition = -1;
    /**
     * 选中的邮寄选项位置
     */
    private int selectedMailPosition = 0;
    /**
     * 成人数量
     */
    int adultCount = 0;
    /**
     * 儿童数量
     */
    int childCount = 0;
    /**
     * 默认邮寄选项下标
     */
    int mailOptionIndex = 0;
    /**
     * 保险发票选项下标
     */
    int insuranceInvoiceIndex = 0;
    /**
     * Insurance starts on and delay insurance off. These flags drive updatePriceTotal, the mail
     * notice and submitOrder, while updateTotalPrice reads the two switches' states instead.
     */
    boolean delayInsuranceChecked = false, insuranceChecked = true;
    /**
     * 不买保险的提示文字标记
     */
    boolean insuranceTextFlag = false;
    /**
     * 证件类型名称与代码
     */
    String[] certTypeNames, certTypeCodes;
    private MailOptionAdapter mailOptionAdapter;
    ContactListAdapter contactAdapter;
    ReceiverListAdapter receiverAdapter;
    private DropDownPopup mailOptionPopup;
    private DropDownPopup insurancePopup;
    DropDownPopup contactPopup;
    CommonAddressView addressView;
    /**
     * Registered in registerCancelReceiver for the four FlightUtils actions and unregistered in
     * finish(). Each registration therefore needs exactly one matching finish().
     */
    private BroadcastReceiver cancelReceiver = new FlightOrderReceiver(this);
    private TextView goDateText, goWeekText, goAirCompanyText, goFlightNoText, goStartCityText, goStartAirportText,
            goStartTimeText, goEndCityText, goEndAirportText, goArrivalTimeText, goFlightRateText, goMealText,
            goSpanTimeText, goAdultPriceText, goAdultTaxText, goAdultTotalText, goChildPriceText, goChildTaxText,
            goChildTotalText, totalPriceText, goTicketToggleText, backDateText, backWeekText, backStopInfoText;
    TextView mailOptionText, mailHintText, waitHintText;
    private TextView mailNoticeText, noMailCommentText;
    TextView invoiceTypeText, passengerButtonText;
    private TextView backAirCompanyText, backFlightNoText, backStartCityText, backStartAirportText,
            backStartTimeText, backEndCityText, backEndAirportText, backArrivalTimeText, backFlightRateText,
            backMealText, backSpanTimeText, backAdultPriceText, backAdultTaxText, backAdultTotalText,
            backChildPriceText, backChildTaxText, backChildTotalText, backTicketToggleText, insurancePriceText,
            delayPriceText, goSubtotalText, insuranceTitleText, insuranceClauseText, couponText, goStopInfoText;
    private EditText linkerNameEdit, linkerPhoneEdit;
    private Button submitButton;
    private ImageView contactCloseImage, mailCloseImage, insuranceInfoImage, delayInsuranceInfoImage;
    ImageView addJourneyImage;
    private RelativeLayout contactPopupLayout, mailPopupLayout, lineOneLayout, selectLinkerLayout, invoiceLayout;
    RelativeLayout invoiceTitleLayout, ticketForLayout;
    private LinearLayout titleLayout;
    LinearLayout topContainer, linkerContainer, ticketContainer;
    LinearLayout receiverLayout;
    MyScrollView scrollView;
    private LinearLayout addContactFooter, addAddressFooter;
    private LinearLayout goDetailLayout, backDetailLayout, backJourneyContainer;
    private LinearLayout couponHintLayout;
    SlideSwitch insuranceSwitch;
    private SlideSwitch delaySwitch;
    /**
     * 去程选择的邮寄地址信息
     */
    GetReciverListObject sendReceiver;
    /**
     * A new dialog is created and shown on every stop-info tap, just before the matching stop-info
     * request is sent.
     */
    LoadingDialog stopInfoDialog;
    /**
     * 邮寄地址ListView
     */
    ListView receiverListView;
    /**
     * One watcher instance is attached to both the contact name and contact phone fields in
     * initViews.
     */
    TextWatcher textWatcher = new AddressTextWatcher(this);
    /**
     * 邮寄选项ListView
     */
    ListView mailOptionListView;
    View contactPopupView;
    private View mailPopupView, goContactLineView, backLineView, backJourneyView,
            lineTwoView, insurancePopupView;
    View anchorView, itemView;
    /**
     * 已选邮寄地址的显示视图
     */
    View receiverView;
    /**
     * Read from the intent. When false, the return-leg text views and layouts inflated in
     * initViews stay null, so every use of them is guarded by this flag.
     */
    boolean isGoAndBack = false;
    /**
     * 去程明细是否收起、回程明细是否展开
     */
    private boolean goDetailFolded = true, backDetailExpanded = false;
    ListView contactListView;

    /**
     * Drops a trailing ".0" from the float's string form. For example, 600.0f gives "600.0", which
     * splits into "600" and "0", so "600" is returned. 12.5f keeps its decimals and returns
     * "12.5".
     */
    private String formatPrice(float price) {
        String priceStr = price + "";
        String[] priceStrs = priceStr.split("\\.");
        if (priceStrs.length > 1) {
            if ("0".equals(priceStrs[1])) {
                priceStr = priceStrs[0];
            }
        }
        return priceStr;
    }

    /**
     * 获取证件类型
     *
     * @param certType
     * @return
     */
    String getCertTypeName(String certType) {
        // Maps codes "1" to "10" to certificate names; for example "2" gives "护照" and "10" gives
        // "国际海员证". Null or any other code falls through every branch and returns an empty string.
        String name = "";
        if ("1".equals(certType)) {
            name = "身份证";
        } else if ("2".equals(certType)) {
            name = "护照";
        } else if ("3".equals(certType)) {
            name = "驾照";
        } else if ("4".equals(certType)) {
            name = "军人证";
        } else if ("5".equals(certType)) {
            name = "回乡证";
        } else if ("6".equals(certType)) {
            name = "港澳通行证";
        } else if ("7".equals(certType)) {
            name = "台胞证";
        } else if ("8".equals(certType)) {
            name = "其它";
        } else if ("9".equals(certType)) {
            name = "台湾通行证";
        } else if ("10".equals(certType)) {
            name = "国际海员证";
        }
        return name;
    }

    /**
     * 读取证件类型名称与代码，已读过的保留
     */
    final void initFirstCerttype(String[] names, String[] codes) {
        // Arrays passed in are kept as given. A null argument falls back to the bundled resource
        // array, so names and codes can be loaded independently of each other.
        certTypeNames = names != null ? names : getResources().getStringArray(R.array.passenger_cert_type_conpatible);
        certTypeCodes = codes != null ? codes : getResources().getStringArray(R.array.passenger_cert_type);
    }

    private String substringAfter(String s, String s2) {
        // The result starts at the separator itself, and trim removes it when the separator is a
        // space. For example, "day 08:30" with " " gives " 08:30" and then "08:30". The separator
        // must be present, because indexOf returns -1 otherwise and substring throws.
        return s.substring(s.indexOf(s2)).trim();
    }

    /***
     * 获取乘机人类型
     *
     * @param birthday
     * @param flyOffDate
     * @return
     */
    String getPassengerTypeLabel(String birthday, Calendar flyOffDate) {
        // The adult label is the default and is also kept when the birthday is empty or the
        // fly-off date is null. The age is measured at the fly-off date.
        String passengerTypeStr = "（成人票）";
        if (!TextUtils.isEmpty(birthday) && flyOffDate != null) {
            IdCardValidator validator = new IdCardValidator();
            int age = validator.getAgeAt(birthday, flyOffDate);
            // Ages under 2 return null instead of a label, so callers must handle null. For
            // example, age 1 gives null, age 5 gives "（儿童票）", and age 12 or older gives "（成人票）".
            if (age < 2) {
                passengerTypeStr = null;
            } else if (age >= 12) {
                passengerTypeStr = "（成人票）";
            } else {
                passengerTypeStr = "（儿童票）";
            }
        }
        return passengerTypeStr;
    }

    /**
     * 初始化标题头部信息
     */
    private void initTitleBar() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_ffof_title);
        TitleBarView flightTravelTitleBar = new TitleBarView(
                this);
        flightTravelTitleBar.showBackAndTitle("订单填写");
        titleLayout.addView(flightTravelTitleBar);
    }

    /**
     * 创建订单时，舱位信息发生变化提示
     *
     * @param object
     */
    void showPriceChangeDialog(GetCreateFlightOrderResBody object) {
        // The response must carry goRepriceResult. Both prices are kept as strings and inserted
        // unchanged into the message.
        GoRepriceResultObject resultObject = object.goRepriceResult;
        oldPrice = resultObject.oldCustomerShouldPay;
        newPrice = resultObject.newCustomerShouldPay;

        SpannableStringBuilder msgStringBuilder = new SpannableStringBuilder(
                "非常抱歉，由于航空公司政策调整，当前航班价格发生变动，请以最新价格为准\n原价:" + oldPrice
                        + "元  现价:" + newPrice + "元");
        // The listener receives the whole response object, so whether the order continues or is
        // cancelled is decided there, not in this method.
        new TwoButtonDialog(this, new PriceChangeDialogListener(this, object), 0, msgStringBuilder, "取消下单",
                "继续下单", "0").showCentered();
    }

    /**
     * 点击邮寄或退改签按钮跳出信息配置框 不是出发或者达到框 显示时所有弹框的位置
     *
     * @param popup
     * @param anchor
     */
    private void showPopupBelow(DropDownPopup popup, View anchor) {
        // The popup is updated after being shown so its content view has a size before the
        // slide-out animation starts.
        popup.showAsDropDown(anchor);
        popup.update();
        // The offset is two thirds of the screen width. For example, 1920 px gives 1280, which is
        // where the right-aligned panels sized to one third in initPopupLayout begin.
        FlightUtils.slideOut(popup.getContentView(), screenWidth * 2 / 3);
    }

    /**
     * 显示可单选的对话框
     *
     * @param array
     * @param title
     */
    private void showChoiceDialog(final String[] array, String title) {
        // The click listener gets both the option array and the dialog, so it can read the chosen
        // text and close the dialog itself.
        ItemListDialog dialog = new ItemListDialog(this, title, array);
        dialog.setItemClickListener(new NameTypeItemClickListener(this,
                array, dialog));
        dialog.showCentered();
    }

    /***
     * float字符转换
     *
     * @param string
     * @return
     */
    private float parseFloatSafe(String string) {
        // Returns 0 for null, empty or unparsable input, so a missing fare or tax adds nothing to
        // a sum instead of throwing.
        float result = 0f;
        try {
            if (!TextUtils.isEmpty(string)) {
                result = Float.parseFloat(string);
            }
        } catch (NumberFormatException e) {
        }
        return result;
    }

    private String substringBefore(String string, String s2) {
        // Returns the trimmed text before the first occurrence of the separator. For example, "day
        // 08:30" with " " gives "day". A missing separator makes indexOf return -1, and substring
        // then throws.
        return string.substring(0, string.indexOf(s2)).trim();
    }

    /**
     * 初始化popup window的位置
     */
    private void initPopupLayout() {
        // These are the display size in pixels. Both popup panels share one LayoutParams object:
        // one third of the width at full height. For example, 1920 x 1200 gives 640 x 1200.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams padParams = new RelativeLayout.LayoutParams(
                screenWidth / 3, screenHeight);


        // Aligning to the parent's right edge places the third-width panel at the right side of
        // the screen, matching the two-thirds slide offset.
        padParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contactPopupLayout.setLayoutParams(padParams);
        mailPopupLayout.setLayoutParams(padParams);

    }

    /**
     * 重新从右侧滑出乘机人弹框
     */
    final void returnContactPop(View popupView, View anchor) {
        // The view is reattached before showing, so a popup whose content was swapped can return
        // to the passenger list.
        contactPopup.setContentView(popupView);
        showPopupBelowRight(contactPopup, anchor);
    }

    private void showPopupBelowRight(DropDownPopup popup, View anchor) {
        popup.showAsDropDown(anchor);
        popup.update();
        // Uses the same two-thirds offset as showPopupBelow, but slides the content in rather than
        // out.
        FlightUtils.slideIn(popup.getContentView(), screenWidth * 2 / 3);
    }

    /**
     * 请求退改签规则
     */
    private void requestTgqRule() {
        // Builds the request from the outbound flight and the selected cabin's pricing fields,
        // plus the outbound GUID.
        FlightTGQReq reqBody = new FlightTGQReq();
        reqBody.flightNo = goFlight.flightNo;
        reqBody.cabinCode = goCabin.realRoomCode;
        reqBody.baseCabinCode = goCabin.baseRoomCode;
        reqBody.merchantId = goCabin.merchantID;
        reqBody.agreementId = goCabin.agreementId;
        reqBody.pricetype = goCabin.processType;
        reqBody.shapeType = goCabin.shapeType;
        reqBody.sysPrice = goCabin.sysManTicketPrice;
        reqBody.baseSysPrice = goCabin.systemBaseTicketPrice;
        reqBody.fdPrice = goCabin.nKSystemTicketPrice;
        reqBody.customTicketPrice = goCabin.clientManPrice;
        reqBody.airCompanyCode = goFlight.airCompanyCode;
        reqBody.originAirportCode = goFlight.originAirportCode;
        reqBody.arriveAirportCode = goFlight.arriveAirportCode;
        reqBody.flightRate = goCabin.discountRate;
        reqBody.flyOffDate = goFlight.flyOffTime;
        reqBody.subPriceType = goCabin.subPriceType;
        reqBody.shapeCode = goCabin.spareCode;
        reqBody.guid = goGuid;
        reqBody.roomRuleId = goCabin.roomRuleId;
        reqBody.pID = goCabin.pID;
        // The return block is filled only when a return flight exists. backCabin must then be set
        // as well, since every back cabin field is read from it.
        if (backFlight != null) {
            reqBody.backflightNo = backFlight.flightNo;
            reqBody.backcabinCode = backCabin.realRoomCode;
            reqBody.backbaseCabinCode = backCabin.baseRoomCode;
            reqBody.backmerchantId = backCabin.merchantID;
            reqBody.backagreementId = backCabin.agreementId;
            reqBody.backpricetype = backCabin.processType;
            reqBody.backshapeType = backCabin.shapeType;
            reqBody.backSysPrice = backCabin.sysManTicketPrice;
            reqBody.backBaseSysPrice = backCabin.systemBaseTicketPrice;
            reqBody.backFdPrice = backCabin.nKSystemTicketPrice;
            reqBody.backCustomTicketPrice = backCabin.clientManPrice;
            reqBody.backAirCompanyCode = backFlight.airCompanyCode;
            reqBody.backOriginAirportCode = backFlight.originAirportCode;
            reqBody.backArriveAirportCode = backFlight.arriveAirportCode;
            reqBody.backFlightRate = backCabin.discountRate;
            reqBody.backFlyOffDate = backFlight.flyOffTime;
            reqBody.backSubPriceType = backCabin.subPriceType;
            reqBody.backShapeCode = backCabin.spareCode;
            reqBody.backGuid = backGuid;
            reqBody.backroomRuleId = backCabin.roomRuleId;
            reqBody.backpID = backCabin.pID;

        }
        FlightParameter flightParameter = FlightParameter.GET_TGQ_RULE;
        FlightWebSerivce httpService = new FlightWebSerivce(flightParameter);
        // Sent without a loading dialog, so the form stays usable while the rules load in the
        // background.
        sendRequestWithNoDialog(new JsonRequestBuilder(mContext, httpService,
                reqBody), new FlightRulesResponseHandler(this));

    }

    /**
     * 获取上个页面传递过来的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // The temporary order extra must be present. Its product config supplies canMail, the
        // no-mail note, mailSendType and the insurance invoice options.
        tempOrderResBody = (CreateFlightTempOrderResBody) intent
                .getSerializableExtra("gocftoObject");
        canMail = tempOrderResBody.productConfig.canMail;

        orderId = tempOrderResBody.orderId;
        orderSerialId = tempOrderResBody.orderSerialId;
        orderId = tempOrderResBody.orderId;
        noMailComments = tempOrderResBody.productConfig.noMailComments;
        mailSendType = tempOrderResBody.productConfig.mailSendType;
        insuranceInvoiceList = tempOrderResBody.productConfig.insuranceInvoicesList;
        // 保存去程的GUID
        goGuid = intent.getExtras().getString("goguid");
        // 保存去程机票的航班信息
        this.goFlight = (FlightObject) getIntent().getSerializableExtra(
                "goflightObject");
        // The position picks the outbound cabin and defaults to 0, the first cabin. ticketsNum and
        // every outbound price come from that cabin.
        goChildPosition = intent.getIntExtra("gochildPosition", 0);
        goCabin = goFlight.cabins.get(goChildPosition);
        goFlyOffTime = intent.getStringExtra("goflyOffTime");
        // Replaces the Calendar.getInstance() default. Passenger ages for ticket type are then
        // measured against this date.
        flyDayCalendar = (Calendar) intent.getSerializableExtra("flyDayCalendar");
        goStartCity = intent.getStringExtra("gostartCity");
        goEndCity = intent.getStringExtra("goendCity");
        goWeek = intent.getStringExtra("goWeek");
        isGoAndBack = intent.getBooleanExtra("isGoAndBack", false);

        backOrderId = tempOrderResBody.backOrderId;
        backSerialId = tempOrderResBody.backSerialId;
        backGuid = intent.getExtras().getString("backguid");

        // 剩余机票数
        ticketsNum = goCabin.ticketsNum;
        // 保存返程机票的航班信息
        backFlight = (FlightObject) intent.getExtras().getSerializable("backFlightObject");
        // In one-way mode a return cabin is taken only when the extra holds a flight with at least
        // one cabin. In round-trip mode the branch below replaces both values.
        if (backFlight != null && backFlight.cabins != null && backFlight.cabins.size() > 0) {
            backCabin = backFlight.cabins.get(0);
        }
        goGroupPosition = getIntent().getIntExtra("gogroupPosition", 0);

        // Both branches take the same mail option list. They differ in the detail-fold flags and
        // in the return-leg data that only round-trip mode reads.
        if (!isGoAndBack) {
            goDetailFolded = true;
            mailOptionList = tempOrderResBody.productConfig.mailOptionList;
        } else {
            goDetailFolded = false;
            backDetailExpanded = false;
            // Uses a different extra key than the earlier return-flight read. In round-trip mode
            // the first cabin is then taken without a size check, so the flight must have at least
            // one cabin.
            backFlight = (FlightObject) getIntent().getSerializableExtra("backflightObject");
            backWeek = getIntent().getStringExtra("backweek");
            backCabin = backFlight.cabins.get(0);
            backGroupPosition = getIntent().getIntExtra("backgroupPosition", 0);
            mailOptionList = tempOrderResBody.productConfig.mailOptionList;
        }
        // Kept for submitOrder, which sends it only when insurance is checked.
        insuranceCode = tempOrderResBody.insuranceCode;
    }

    /**
     * 初始化控件 添加控件
     */
    private void initViews() {
        anchorView = findViewById(R.id.rl_ffof_title);

        contactPopup = new DropDownPopup(mContext);
        // The contact popup is built from its own inflated layout. Its list, close image and top
        // bar are looked up inside that layout, not in the activity's layout.
        contactPopupView = layoutInflater.inflate(R.layout.flight_widget_show_address_pop_up_window, null);
        contactCloseImage = (ImageView) contactPopupView.findViewById(R.id.iv_ffof_addaddress);
        contactListView = (ListView) contactPopupView.findViewById(R.id.rl_ffof_reply);
        contactPopupLayout = (RelativeLayout) contactPopupView.findViewById(R.id.rl_ffof_topbar);
        contactPopup.setContentView(contactPopupView);

        mailNoticeText = (TextView) findViewById(R.id.rl_ffof_johtext);
        noMailCommentText = (TextView) findViewById(R.id.rl_ffof_jbctext);

        mailOptionPopup = new DropDownPopup(mContext);
        mailPopupView = layoutInflater.inflate(R.layout.flight_order_write_toggle_common_popup_layout, null);
        mailOptionListView = (ListView) mailPopupView.findViewById(R.id.rl_ffof_button);
        receiverListView = (ListView) mailPopupView.findViewById(R.id.rb_ffof_shleaf1);
        mailPopupLayout = (RelativeLayout) mailPopupView.findViewById(R.id.rl_ffof_shleaf);
        mailCloseImage = (ImageView) mailPopupView.findViewById(R.id.iv_ffof_topbar);
        insurancePopup = new DropDownPopup(mContext);
        insurancePopupView = layoutInflater.inflate(R.layout.flight_fill_order_select_insurance_layout, null);
        insuranceTitleText = (TextView) insurancePopupView.findViewById(R.id.tv_fsi_title);
        insuranceClauseText = (TextView) insurancePopupView.findViewById(R.id.tv_fsi_clause);
        insurancePopup.setContentView(insurancePopupView);
        // The footer is added before setAdapter. Adding a ListView footer after setting the
        // adapter is not supported on older Android versions.
        contactAdapter = new ContactListAdapter(this);
        addContactFooter = (LinearLayout) layoutInflater.inflate(
                R.layout.flight_widget_add_contact_item_lay, null);
        contactListView.addFooterView(addContactFooter);
        contactListView.setAdapter(contactAdapter);
        // Multiple choice lets several contacts stay checked at once, while the mail option and
        // receiver lists below allow only a single choice.
        contactListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mailOptionAdapter = new MailOptionAdapter(this);
        mailOptionListView.setAdapter(mailOptionAdapter);
        mailOptionListView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mailOptionListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        receiverAdapter = new ReceiverListAdapter(this);
        addAddressFooter = (LinearLayout) layoutInflater.inflate(
                R.layout.flight_widget_add_address_footer_item_lay, null);
        receiverListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Same footer-before-adapter order as the contact list. The activity is the item listener,
        // so taps reach onItemClick.
        receiverListView.addFooterView(addAddressFooter);
        receiverListView.setOnItemClickListener(this);
        receiverListView.setAdapter(receiverAdapter);
        scrollView = (MyScrollView) findViewById(R.id.agwo);
        topContainer = (LinearLayout) findViewById(R.id.ll_ffof_topcontainer);
        linkerContainer = (LinearLayout) findViewById(R.id.ll_ffof_container);
        ticketContainer = (LinearLayout) findViewById(R.id.ll_ffof_ticketcontainer);
        goDateText = (TextView) findViewById(R.id.tv_ffof_godate);
        goWeekText = (TextView) findViewById(R.id.tv_ffof_goweek);
        goAirCompanyText = (TextView) findViewById(R.id.tv_ffof_goflightname);
        goFlightNoText = (TextView) findViewById(R.id.tv_ffof_gosimpleflight);
        goStartCityText = (TextView) findViewById(R.id.tv_ffof_goflighttitle);
        goStartAirportText = (TextView) findViewById(R.id.tv_ffof_goflightcode);
        goStartTimeText = (TextView) findViewById(R.id.tv_ffof_gostarttime);
        goEndCityText = (TextView) findViewById(R.id.tv_ffof_goendtitle);
        goEndAirportText = (TextView) findViewById(R.id.tv_ffof_goendcode);
        goArrivalTimeText = (TextView) findViewById(R.id.tv_ffof_goarrivaltime);
        goFlightRateText = (TextView) findViewById(R.id.tv_ffof_goflightpercent);
        goMealText = (TextView) findViewById(R.id.tv_ffof_goflightfood);
        goSpanTimeText = (TextView) findViewById(R.id.tv_ffof_goflighttime);
        goAdultPriceText = (TextView) findViewById(R.id.tv_ffof_goflightchengrenmoney);
        goAdultTaxText = (TextView) findViewById(R.id.tv_ffof_goflightfuelmoney);
        goAdultTotalText = (TextView) findViewById(R.id.tv_ffof_goflighttotalrenmoney);
        goChildPriceText = (TextView) findViewById(R.id.tv_ffof_goflightkidmoney);
        goChildTaxText = (TextView) findViewById(R.id.tv_ffof_goflightkidfuel);
        goChildTotalText = (TextView) findViewById(R.id.tv_ffof_goflighttotalkidmoney);
        invoiceTypeText = (TextView) findViewById(R.id.tv_ffof_golinkerhint);
        goContactLineView = findViewById(R.id.view_ffof_gocontactline);
        goContactLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        goTicketToggleText = (TextView) findViewById(R.id.tv_ffof_goticket);
        goDetailLayout = (LinearLayout) findViewById(R.id.ll_ffof_gocontainer);
        selectLinkerLayout = (RelativeLayout) findViewById(R.id.rl_round_selectLinker);
        addJourneyImage = (ImageView) findViewById(R.id.iv_ffof_addJourney);
        passengerButtonText = (TextView) findViewById(R.id.tv_ffof_addlinker);
        mailHintText = (TextView) findViewById(R.id.tv_ffof_mailhd);
        invoiceTitleEdit = (EditText) findViewById(R.id.et_ffof_keyhd);
        invoiceLayout = (RelativeLayout) findViewById(R.id.rl_ffof_chooseinvoice);
        invoiceTitleLayout = (RelativeLayout) findViewById(R.id.rl_ffof_searchinvoice);
        receiverLayout = (LinearLayout) findViewById(R.id.ll_ffof_selectreceiver);
        ticketForLayout = (RelativeLayout) findViewById(R.id.rl_ffof_ticket_for);
        submitButton = (Button) findViewById(R.id.btn_ffof_post);

        delaySwitch = (SlideSwitch) findViewById(R.id.ss_ffof_mailtoggle);
        insuranceSwitch = (SlideSwitch) findViewById(R.id.ss_ffof_selectseguro);
        // The insurance switch cannot be slid. Its changes come only through the click listener,
        // which is replaced by InsuranceCheckClickListener once updatePriceTotal runs.
        insuranceSwitch.setSlideable(false);
        insuranceSwitch.setOnClickListener(new AddPassengerHintClickListener(this));
        insurancePriceText = (TextView) findViewById(R.id.tv_ffof_guarantee);
        delayPriceText = (TextView) findViewById(R.id.tv_ffof_delayguarantee);
        backJourneyContainer = (LinearLayout) findViewById(R.id.ll_ffof_containerseguator);
        goSubtotalText = (TextView) findViewById(R.id.tv_ffof_gosubtotal);
        lineOneLayout = (RelativeLayout) findViewById(R.id.rl_ffof_lineone);
        lineTwoView = findViewById(R.id.rl_ffof_linetwo);
        insuranceInfoImage = (ImageView) findViewById(R.id.iv_ffof_guaranteeinfo);
        delayInsuranceInfoImage = (ImageView) findViewById(R.id.iv_ffof_delayguaranteeinfo);
        totalPriceText = (TextView) findViewById(R.id.tv_ffof_finaltotal);
        couponHintLayout = (LinearLayout) findViewById(R.id.ll_ffof_coupon_hint);
        couponText = (TextView) findViewById(R.id.tv_ffof_coupon);
        goStopInfoText = (TextView) findViewById(R.id.tv_ffof_error_info);
        mailOptionText = (TextView) findViewById(R.id.tv_ffof_select_invoice);
        waitHintText = (TextView) findViewById(R.id.tv_ffof_wait_hd);
        linkerNameEdit = (EditText) findViewById(R.id.et_ffof_linker);
        linkerNameEdit.addTextChangedListener(textWatcher);
        linkerPhoneEdit = (EditText) findViewById(R.id.et_ffof_phone);
        linkerPhoneEdit.addTextChangedListener(textWatcher);
        // A stop count that is missing, unparsable or zero hides the outbound stop-info link.
        if (IntParser.parseIntOr(goFlight.stopNum, 0) <= 0) {
            goStopInfoText.setVisibility(View.GONE);
        }
        // In round-trip mode the return-leg layout is inflated and added to the container, and all
        // return views are looked up inside it, which is why they exist only in this mode.
        if (isGoAndBack) {
            // 如果是联程 引入联程界面
            backJourneyView = layoutInflater.inflate(R.layout.flight_fill_order_round_trip_lay, null);
            backStopInfoText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backjourney);
            backLineView = backJourneyView.findViewById(R.id.view_ffof_backline);
            backLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            backDateText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backdate);
            backWeekText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backweek);
            backAirCompanyText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflightname);
            backFlightNoText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backsimpleflight);
            backStartCityText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflighttitle);
            backStartAirportText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflightcode);
            backStartTimeText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backstarttime);
            backEndCityText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backendtitle);
            backEndAirportText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backendcode);
            backArrivalTimeText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backendtime);
            backFlightRateText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflightpercent);
            backMealText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflightfood);
            backSpanTimeText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflighttime);
            backAdultPriceText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflightchengrenmoney);
            backAdultTaxText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflightfuelmoney);
            backAdultTotalText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflighttotalrenmoney);
            backChildPriceText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflightkidmoney);
            backChildTaxText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflightkidfuel);
            backChildTotalText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backflighttotalkidmoney);
            backTicketToggleText = (TextView) backJourneyView.findViewById(R.id.tv_ffof_backticket);
            backDetailLayout = (LinearLayout) backJourneyView.findViewById(R.id.ll_ffof_backcontainer);
            // The subtotal rows are hidden for round trips, since updateTotalPrice writes the
            // combined total across both legs.
            backJourneyContainer.addView(backJourneyView);// 把回程界面加入容器
            lineOneLayout.setVisibility(View.GONE);// 联程时不显示总计一栏
            lineTwoView.setVisibility(View.GONE);// 同上

            // Same rule as the outbound leg: no positive stop count means no stop-info link.
            if (IntParser.parseIntOr(backFlight.stopNum, 0) <= 0) {
                backStopInfoText.setVisibility(View.GONE);
            }
        } else {
            // 单程时隐藏回程容器
            backJourneyContainer.setVisibility(View.GONE);
            // In one-way mode the outbound details start expanded, with the up arrow.
            goSubtotalText.setVisibility(View.GONE);
            goDetailLayout.setVisibility(View.VISIBLE);
            goTicketToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.bg_icon_arrow_top, 0);
        }

        // When both option lists arrived with the temporary order, the last entry of each becomes
        // the default. For example, three mail options give index 2. Otherwise the product config
        // box is requested from the server.
        if (mailOptionList.size() > 0 && insuranceInvoiceList.size() > 0) {
            mailOptionIndex = mailOptionList.size() - 1;
            selectedMailPosition = mailOptionIndex;
            insuranceInvoiceIndex = insuranceInvoiceList.size() - 1;

        } else {
            // 获取机票配置盒子
            requestProductConfig();
        }
        // A canMail of "0" hides the invoice row and the mail notice and shows the server's
        // no-mail note instead. Any other value hides that note.
        if ("0".equals(canMail)) {
            invoiceLayout.setVisibility(View.GONE);
            mailNoticeText.setVisibility(View.GONE);
            noMailCommentText.setText(noMailComments);
            noMailCommentText.setVisibility(View.VISIBLE);
        } else {
            noMailCommentText.setVisibility(View.GONE);
        }
    }


    /**
     * 产品拆盒配置
     */

    private void requestProductConfig() {
        GetProductConfigBoxReqBody reqBody = new GetProductConfigBoxReqBody();
        // The order id and the outbound cabin's product id and shape type identify the product, so
        // this needs readIntentExtras to have run.
        reqBody.orderId = orderId;
        reqBody.fZId = goCabin.fProductID;
        reqBody.shapeType = goCabin.shapeType;
        // Logged-in users are sent by token, and guests are sent as member "0".
        if (AppConfig.hasUserToken) {
            reqBody.memberId = AppConfig.userToken;
        } else {
            reqBody.memberId = "0";

        }
        FlightParameter flightParameter = FlightParameter.GET_PRODUCT_CONFIG_BOX;
        FlightWebSerivce httpService = new FlightWebSerivce(flightParameter);
        sendRequestWithNoDialog(new JsonRequestBuilder(mContext, httpService,
                reqBody), new ProductConfigCallback(this));

    }

    /**
     * 设置点击响应
     */
    private void setClickListeners() {
        // All of these views share one click handler, and onClick tells them apart by view id. The
        // return-leg toggles are wired only in round-trip mode because those views exist only
        // then.
        submitButton.setOnClickListener(this);
        contactCloseImage.setOnClickListener(this);
        addContactFooter.setOnClickListener(this);
        contactListView.setOnItemClickListener(this);
        mailOptionListView.setOnItemClickListener(this);
        receiverListView.setOnItemClickListener(this);
        selectLinkerLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        invoiceTitleLayout.setOnClickListener(this);
        mailCloseImage.setOnClickListener(this);
        addAddressFooter.setOnClickListener(this);
        goTicketToggleText.setOnClickListener(this);
        insuranceInfoImage.setOnClickListener(this);
        delayInsuranceInfoImage.setOnClickListener(this);
        goStopInfoText.setOnClickListener(this);
        if (isGoAndBack) {
            backTicketToggleText.setOnClickListener(this);
            backStopInfoText.setOnClickListener(this);
        }
    }

    /**
     * 填充从机票列表页传过来的机票信息
     */
    private void fillFlightInfo() {

        // The coupon hint stays visible only when canUseCoupon holds a value other than empty or
        // "0", and that raw value is shown after the currency sign.
        if (TextUtils.isEmpty(goCabin.canUseCoupon)
                || goCabin.canUseCoupon.equals("0")) {
            couponHintLayout.setVisibility(View.GONE);
        } else {
            couponText.setText("¥" + goCabin.canUseCoupon);

        }
        goDateText.setText(goFlyOffTime);
        goWeekText.setText(goWeek);
        goAirCompanyText.setText(goFlight.airCompanyName);
        goFlightNoText.setText(goFlight.flightNo);
        goStartCityText.setText(goStartCity);
        goEndCityText.setText(goEndCity);
        goStartAirportText.setText(goFlight.originAirportShortName + goFlight.boardPoint);
        goEndAirportText.setText(goFlight.arriveAirportShortName + goFlight.offPoint);
        // Flight times are read after the first space of the fly-off and arrival strings, so both
        // must contain a space.
        goStartTimeText.setText(substringAfter(goFlight.flyOffTime, " "));
        goArrivalTimeText.setText(substringAfter(goFlight.arrivalTime, " "));
        // The punctuality text gets the rate with a percent sign only when it parses to a positive
        // integer. For example, "85" gives "准点率85%", while an empty, zero or unparsable value
        // gives "准点率 暂无".
        StringBuffer rateStringBuffer = new StringBuffer("准点率");
        if (TextUtils.isEmpty(goFlight.flightRate)) {
            rateStringBuffer.append(" 暂无");
        } else {
            int rate = IntParser.parseIntOr(goFlight.flightRate, 0);
            if (rate > 0) {
                rateStringBuffer.append(rate).append("%");
            } else {
                rateStringBuffer.append(" 暂无");
            }
        }
        goFlightRateText.setText(rateStringBuffer);
        // Only the exact values "无" and "有" are expanded into full meal wording, and any other
        // flag is shown as received.
        String meatFlag = goFlight.meatFlag;
        if (meatFlag.equals("无")) {
            meatFlag = "无餐食";
        } else if (meatFlag.equals("有")) {
            meatFlag = "有餐食";
        }
        goMealText.setText(meatFlag);
        goSpanTimeText.setText("约" + goFlight.spanTime);

        // The adult total is the fare plus the fuel and airport taxes, and the child total is the
        // fare plus only the child fuel tax. For example, 500 + 50 + 50 gives an adult total of
        // 600, shown as "¥600".
        goAdultPrice = parseFloatSafe(goCabin.clientManPrice);
        goAdultTax = parseFloatSafe(goFlight.airOilTax) + parseFloatSafe(goFlight.airPortTax);
        goAdultTotal = goAdultPrice + goAdultTax;
        goChildPrice = parseFloatSafe(goCabin.clientChildPrice);
        goChildTax = parseFloatSafe(goFlight.childAirOilTax);
        goChildTotal = goChildPrice + goChildTax;

        goAdultPriceText.setText("成人票¥" + formatPrice(goAdultPrice));
        goAdultTaxText.setText("机建燃油¥" + formatPrice(goAdultTax));
        goAdultTotalText.setText("¥" + formatPrice(goAdultTotal));
        goChildPriceText.setText("儿童票¥" + formatPrice(goChildPrice));
        goChildTaxText.setText("燃油¥" + formatPrice(goChildTax));
        goChildTotalText.setText("¥" + formatPrice(goChildTotal));

        // 联程
        if (isGoAndBack) {
            // The return date is the text before the first space of the return fly-off time.
            backDateText.setText(substringBefore(backFlight.flyOffTime, " "));
            backWeekText.setText(backWeek);
            backAirCompanyText.setText(backFlight.airCompanyName);
            backFlightNoText.setText(backFlight.flightNo);

            // The return cities are the outbound cities swapped, not values read from the return
            // flight.
            backStartCityText.setText(goEndCity);
            backEndCityText.setText(goStartCity);

            backStartAirportText.setText(backFlight.originAirportShortName + backFlight.boardPoint);
            backEndAirportText.setText(backFlight.arriveAirportShortName + backFlight.offPoint);

            backStartTimeText.setText(substringAfter(backFlight.flyOffTime, " "));
            backArrivalTimeText.setText(substringAfter(backFlight.arrivalTime, " "));

            StringBuffer rateStringBufferB = new StringBuffer("准点率");
            if (TextUtils.isEmpty(backFlight.flightRate)) {
                rateStringBufferB.append(" 暂无");
            } else {
                int rate = IntParser.parseIntOr(backFlight.flightRate, 0);
                if (rate > 0) {
                    rateStringBufferB.append(rate).append("%");
                } else {
                    rateStringBufferB.append(" 暂无");
                }
            }
            backFlightRateText.setText(rateStringBufferB);

            // 回程餐食
            String backMealFlag = backFlight.meatFlag;
            if (backMealFlag.equals("无")) {
                backMealFlag = "无餐食";
            } else if (backMealFlag.equals("有")) {
                backMealFlag = "有餐食";
            }
            backMealText.setText(backMealFlag);
            backSpanTimeText.setText("约" + backFlight.spanTime);

            backAdultPrice = parseFloatSafe(backCabin.clientManPrice);
            backAdultTax = parseFloatSafe(backFlight.airOilTax)
                    + parseFloatSafe(backFlight.airPortTax);
            backAdultTotal = backAdultPrice + backAdultTax;
            backChildPrice = parseFloatSafe(backCabin.clientChildPrice);
            backChildTax = parseFloatSafe(backFlight.childAirOilTax);
            backChildTotal = backChildPrice + backChildTax;

            backAdultPriceText.setText("成人票¥" + formatPrice(backAdultPrice));
            backAdultTaxText.setText("机建燃油¥" + formatPrice(backAdultTax));
            backAdultTotalText.setText("¥" + formatPrice(backAdultTotal));
            backChildPriceText.setText("儿童票¥" + formatPrice(backChildPrice));
            backChildTaxText.setText("燃油¥" + formatPrice(backChildTax));
            backChildTotalText.setText("¥" + formatPrice(backChildTotal));

            // In round-trip mode only the insurance price is shown, because delay insurance is
            // priced only for one-way trips in the totals below.
            insurancePriceText.setText("¥" + tempOrderResBody.insurancePrice + "/份");

        } else {

            // One-way trips show both per-passenger prices exactly as the temporary order holds
            // them.
            insurancePriceText.setText("¥" + tempOrderResBody.insurancePrice + "/份");
            delayPriceText.setText("¥" + tempOrderResBody.delayPrice + "/份");
        }
    }

    /***
     * 去程经停信息
     */
    private void requestGoStopInfo() {
        GetFlightStopInfoReqBody reqBody = new GetFlightStopInfoReqBody();

        // Unlike the return request, the fly-off time here is the date text from the intent. The
        // response goes to StopInfoDialogCallback.
        reqBody.originAirportCode = goFlight.originAirportCode;
        reqBody.arriveAirportCode = goFlight.arriveAirportCode;
        reqBody.flyOffTime = goFlyOffTime;
        reqBody.flightNo = goFlight.flightNo;

        FlightParameter flightParameter = FlightParameter.GET_FLIGHT_STOP_INFO;
        FlightWebSerivce httpService = new FlightWebSerivce(flightParameter);
        sendRequestWithNoDialog(
                new JsonRequestBuilder(mContext, httpService, reqBody),
                new StopInfoDialogCallback(this));

    }

    /***
     * 回程经停信息
     */
    private void requestBackStopInfo() {
        GetFlightStopInfoReqBody reqBody = new GetFlightStopInfoReqBody();

        reqBody.originAirportCode = backFlight.originAirportCode;
        reqBody.arriveAirportCode = backFlight.arriveAirportCode;

        // Only the date part before the first space is sent, and the response goes to
        // StopInfoCallback.
        reqBody.flyOffTime = substringBefore(backFlight.flyOffTime,
                " ");
        reqBody.flightNo = backFlight.flightNo;

        FlightParameter flightParameter = FlightParameter.GET_FLIGHT_STOP_INFO;
        FlightWebSerivce httpService = new FlightWebSerivce(flightParameter);
        sendRequestWithNoDialog(
                new JsonRequestBuilder(mContext, httpService, reqBody),
                new StopInfoCallback(this));
    }

    /**
     * 请求联系人列表数据
     */
    final void requestContactList() {
        GetContactListReqBody reqBody = new GetContactListReqBody();
        // The member id is the user token. The request is sent only when a token is both flagged
        // and non-empty, and otherwise a "not logged in" toast is shown.
        reqBody.memberId = AppConfig.userToken;
        reqBody.projectid = "7";
        reqBody.cTypes = "1,2,8";
        if (AppConfig.hasUserToken
                && !TextUtils.isEmpty(AppConfig.userToken)) {
            sendRequestWithDialog(new JsonRequestBuilder(activity,
                            new CommonService(CommonParam.QUERY), reqBody),
                    new LoadingOptionsBuilder().setCancelable(true)
                            .setLoadingMessage(R.string.dialog_load_message)
                            .build(), new ContactListCallback(this));
        } else {
            ToastUtil.showToast("未登录", mContext);
        }
    }

    /**
     * 请求邮寄地址列表数据
     */
    final void requestReceiverList() {
        // Sent with a cancellable loading dialog, and the list is delivered to
        // ReceiverListCallback.
        GetReciverListReqBody reqBody = new GetReciverListReqBody();
        reqBody.memberId = AppConfig.userToken;

        FlightParameter flightParameter = FlightParameter.QUERY_RECIVER;
        FlightWebSerivce httpService = new FlightWebSerivce(flightParameter);
        sendRequestWithDialog(
                new JsonRequestBuilder(mContext, httpService, reqBody),
                new LoadingOptionsBuilder().setCancelable(true)
                        .setLoadingMessage(R.string.dialog_load_message)
                        .build(), new ReceiverListCallback(this));

    }

    /**
     * 更新“发票”选项的逻辑
     */
    final void updateMailOption() {
        int i = 0;
        // An empty or null list leaves the current selection, mail charge and views unchanged.
        if (mailOptionList == null || mailOptionList.isEmpty()) {
            return;
        }
        for (i = 0; i < mailOptionList.size(); i++) {
            // && binds tighter than ||, so an option matches when its text contains "快递", or when
            // it contains "—" without "机场打印". The first match wins. If nothing matches,
            // mailOptionIndex keeps its earlier value, such as the last index set in initViews.
            if (mailOptionList.get(i).mailDesc.contains("快递")
                    || mailOptionList.get(i).mailDesc.contains("—")
                    && !mailOptionList.get(i).mailDesc.contains("机场打印")) {
                this.mailOptionIndex = i;
                break;
            }
        }
        if (mailOptionList != null && !mailOptionList.isEmpty()) {
            selectedMailOption = mailOptionList.get(this.mailOptionIndex);
        } else {
            selectedMailOption = new MailOptionObject();
        }
        // The charge must be a parsable number, because Float.parseFloat throws on other text, and
        // nothing here catches it.
        mailCharge = Float.parseFloat(selectedMailOption.charge);
        // 0:不支持报销凭证配送 1：支持
        if ("1".equals(goCabin.isItinerary)) {
            // Only cabins marked "1" show the option text and keep the invoice row tappable. Other
            // cabins show the special-fare notice, and the row becomes untappable.
            mailOptionText.setText(selectedMailOption.mailDesc);
            if (selectedMailOption.mailDesc.contains("点评奖金")) {
                mailCharge = 0;
            }
            invoiceLayout.setClickable(true);
        } else {
            mailOptionText.setText("特价机票不提供报销凭证");
            invoiceLayout.setClickable(false);
        }
        invoiceLayout.setBackgroundResource(R.drawable.layout_shapes_round_corners);
        // An option needing an address shows the receiver block. submitOrder later reads the
        // receiver fields only while this block is visible.
        if ("1".equals(selectedMailOption.isNeedAddress)) {// 需要地址
            receiverLayout.setVisibility(View.VISIBLE);
            if ("1".equals(mailSendType)) {
                invoiceTitleLayout.setVisibility(View.VISIBLE);
                ticketForLayout.setVisibility(View.VISIBLE);

            } else if ("0".equals(mailSendType)) {
                invoiceTitleLayout.setVisibility(View.GONE);
                ticketForLayout.setVisibility(View.GONE);
                // The longer notice, which says the insurance invoice ships with the reimbursement
                // voucher, is shown when either insurance flag is on.
                if (insuranceChecked || delayInsuranceChecked) {
                    mailNoticeText.setText("*保险发票与报销凭证一同配送；起飞次日邮寄，3-7个工作日到达");
                } else {
                    mailNoticeText.setText("*起飞次日邮寄，3-7个工作日到达");
                }
            }
            invoiceLayout.setBackgroundResource(R.drawable.layout_shapes_round_corners);
        } else {
            receiverLayout.setVisibility(View.GONE);
            invoiceLayout.setBackgroundResource(R.drawable.layout_shapes_round_corners);

            if ("1".equals(mailSendType)) {
                return;
            }
        }

    }

    /**
     * 更新需要购买的票价
     */
    final void updatePriceTotal() {
        // 成人票;
        adultCount = 0;
        // 儿童票;
        childCount = 0;
        // Counts are rebuilt from scratch on every call. A passenger whose returned type is
        // neither label is counted as neither adult nor child, so those two counts can sum to less
        // than the list size.
        for (int i = 0; i < passengerList.size(); i++) {
            String passengerType = FlightUtils.getPassengerType(
                    passengerList.get(i).birthday, flyDayCalendar);
            if ("儿童票".equals(passengerType)) {
                childCount = childCount + 1;
            } else if ("成人票".equals(passengerType)) {
                adultCount = adultCount + 1;
            }
        }
        // Adds the mail charge only when the option's chargeType is "0". The branches below assign
        // totalPrice again, so this sum does not survive to the displayed value.
        if (selectedMailOption != null) {
            // 邮寄选项价格
            if ("0".equals(selectedMailOption.chargeType)) {
                try {
                    totalPrice += parseFloatSafe(selectedMailOption.charge);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Round trips set tripCount to 2, which doubles the per-passenger insurance or
        // no-insurance charge, once for each leg.
        if (isGoAndBack) {
            tripCount = 2;
            try {
                noBuyPrice = Float.parseFloat(tempOrderResBody.noBuyPrice);
                delayInsurancePrice = Float.parseFloat(tempOrderResBody.delayPrice);
                insurancePrice = Float.valueOf(tempOrderResBody.insurancePrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // For example, 2 adults and 1 child with leg totals of 600 and 500 for adults and 300
            // and 250 for children, plus 30 insurance, give 2200 + 550 + 180 = 2930.
            if (insuranceChecked) {
                totalPrice = adultCount * (backAdultTotal + goAdultTotal) + childCount * (backChildTotal + goChildTotal)
                        + (adultCount + childCount) * insurancePrice * tripCount;
            } else {
                totalPrice = adultCount * (backAdultTotal + goAdultTotal) + childCount * (backChildTotal + goChildTotal)
                        + (adultCount + childCount) * noBuyPrice * tripCount;
            }

        } else {
            try {
                noBuyPrice = Float.parseFloat(tempOrderResBody.noBuyPrice);
                delayInsurancePrice = Float.parseFloat(tempOrderResBody.delayPrice);
                insurancePrice = Float.valueOf(tempOrderResBody.insurancePrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // For example, 2 adults at 600 and 1 child at 300 with 30 insurance give 1200 + 300 +
            // 90 = 1590. Without insurance, a positive noBuyPrice is charged to adults only.
            if (insuranceChecked) {
                totalPrice = adultCount * goAdultTotal + childCount * goChildTotal
                        + (adultCount + childCount) * insurancePrice;
            } else {
                if (noBuyPrice > 0) {
                    totalPrice = adultCount * goAdultTotal + childCount * goChildTotal + (adultCount) * noBuyPrice;
                } else {
                    totalPrice = adultCount * goAdultTotal + childCount * goChildTotal;
                }

            }
        }
        // Delay insurance is added only for one-way trips, for each counted passenger.
        if (delayInsuranceChecked && !isGoAndBack) {
            totalPrice += (adultCount + childCount) * delayInsurancePrice;
        } else {
            totalPrice += mailCharge;
            totalPriceText.setText("" + totalPrice);
        }
        // The switch listeners are attached here, after the first price computation, so the
        // switches only start recalculating once passengers have been chosen.
        insuranceSwitch.setOnClickListener(new InsuranceCheckClickListener(this));
        delaySwitch.setSlideListener(new FareSwitchListener(this));
        // updateTotalPrice recomputes from the switch states and overwrites the total text, so the
        // value shown on screen is the one it produces.
        updateTotalPrice();

    }

    final void updateTotalPrice() {
        try {
            // Both prices are parsed from the temporary order on each call. A parse failure is
            // caught at the end, leaving the previous total text on screen.
            float guaranteePrice = Float.parseFloat(tempOrderResBody.insurancePrice);
            float delayPrice = Float.parseFloat(tempOrderResBody.delayPrice);
            float costFloat = 0f;
            // Reads the live switch states rather than insuranceChecked and delayInsuranceChecked,
            // so the total follows what the switches currently show.
            if (insuranceSwitch.getState()) {
                if (tripCount == 2) {// 联程
                    costFloat = adultCount * (goAdultTotal + backAdultTotal) + childCount * (goChildTotal + backChildTotal)
                            + (guaranteePrice) * (adultCount + childCount) * tripCount;
                } else {
                    if (delaySwitch.getState()) {
                        costFloat = adultCount * (goAdultTotal) + childCount * (goChildTotal)
                                + (guaranteePrice) * (adultCount + childCount)
                                + (delayPrice) * (adultCount + childCount);

                    } else {
                        costFloat = adultCount * (goAdultTotal) + childCount * (goChildTotal) + (guaranteePrice)
                                * (adultCount + childCount);
                    }
                }
            } else {
                // Without insurance, the no-insurance charge applies to adults only, once per leg.
                // For example, 1 adult with legs of 600 and 500 and a charge of 10 gives 600 + 500
                // + 20 = 1120.
                if (tripCount == 2) {
                    costFloat = adultCount * (goAdultTotal + backAdultTotal + noBuyPrice * tripCount)
                            + childCount * (goChildTotal + backChildTotal);
                } else {
                    // For one-way trips the delay price is charged for each adult and each child,
                    // and the no-insurance charge for each adult only.
                    if (delaySwitch.getState()) {
                        costFloat = adultCount * (goAdultTotal + noBuyPrice + delayPrice) + childCount
                                * (goChildTotal + delayPrice);
                    } else {
                        costFloat = adultCount * (goAdultTotal + noBuyPrice) + childCount * (goChildTotal);
                    }
                }
            }
            // The mail charge is added once to the order. The text is the float's own string form,
            // so 1130 shows as "1130.0", unlike the formatPrice output used for fares.
            costFloat = costFloat + mailCharge;
            totalPriceText.setText(costFloat + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新提交按钮状态
    final void updateSubmitButton() {
        // The enabled look needs at least one passenger, a valid mobile number and a non-empty
        // contact name. Only the colour and background change, so taps are still checked again in
        // onClick.
        int dim50dp = CommonUtil.dipToPixels(mContext, 50);
        if (passengerList.size() > 0
                && CommonUtil.isMobileNumber(linkerPhoneEdit.getText().toString())
                && !TextUtils.isEmpty(linkerNameEdit.getText().toString())) {
            submitButton.setTextColor(getResources().getColor(R.color.sweep_title_yellow));
            submitButton.setBackgroundResource(R.drawable.layout_shapes_ffof2);
            // Padding is set again after the background change, because a new background drawable
            // can replace the view's padding.
            submitButton.setPadding(dim50dp, 0, dim50dp, 0);
        } else {
            submitButton.setTextColor(getResources().getColor(R.color.sweep_title_1c78ef));
            submitButton.setBackgroundResource(R.drawable.btn_sweep_white);
            submitButton.setPadding(dim50dp, 0, dim50dp, 0);

        }
    }

    private void submitOrder() {
        // The request object is created once and reused. After a failed attempt, fields set
        // earlier stay on it unless overwritten.
        if (orderReqBody == null) {
            orderReqBody = new GetCreateFlightOrderReqBody();
        }
        orderReqBody.linkMan = linkerNameEdit.getText().toString();// 联系人姓名
        orderReqBody.tcAllianceId = AppConfig.getAppKey();
        orderReqBody.orderId = orderId;
        orderReqBody.orderSerialId = orderSerialId;
        orderReqBody.guid = goGuid;
        orderReqBody.flightNo = goFlight.flightNo;
        orderReqBody.cabinCode = goCabin.realRoomCode;

        // 机票可邮寄
        if (!"0".equals(canMail)) {
            // Without a selected option nothing is mailed, and isNeedSend is "0".
            if (selectedMailOption != null) {

                // Nothing is sent only when the option needs neither an address nor printing. Any
                // other combination marks the order as needing delivery.
                if (selectedMailOption != null && "0".equals(selectedMailOption.isNeedAddress)
                        && "0".equals(selectedMailOption.isNeedPrint)) {
                    orderReqBody.isNeedSend = "0";
                } else {
                    orderReqBody.isNeedSend = "1";
                }
                String isNeedAddress = selectedMailOption.isNeedAddress;
                String isNeedPrint = selectedMailOption.isNeedPrint;
                // Delivery type: an address means "P" and carries the option's charge as
                // mailPrice; printing without an address means "E"; otherwise "N".
                if ("1".equals(isNeedAddress)) {
                    orderReqBody.ticketSendType = "P";// 票配送
                    orderReqBody.mailPrice = selectedMailOption.charge;
                } else if ("1".equals(isNeedPrint)) {
                    orderReqBody.ticketSendType = "E";// 电子票（自助机取票）
                } else {
                    orderReqBody.ticketSendType = "N";// 不发送
                }
                // When the chosen insurance invoice option needs an address but the ticket option
                // does not, its charge becomes the mail price. The index must lie within
                // insuranceInvoiceList.
                if ("1".equals(insuranceInvoiceList.get(insuranceInvoiceIndex).isNeedAddress)
                        && !"1".equals(isNeedAddress)) {
                    orderReqBody.mailPrice = insuranceInvoiceList.get(insuranceInvoiceIndex).charge;
                }

                // The pay type comes from the option only when it needs an address. It is cleared
                // when the option needs neither address nor printing, and is left unchanged for
                // print-only options.
                if ("1".equals(isNeedAddress)) {
                    orderReqBody.payType = selectedMailOption.chargeType;

                } else if (!"1".equals(isNeedPrint)) {// 不发票的时候支付方式改为""
                    orderReqBody.payType = "";
                }
                orderReqBody.sendMethod = selectedMailOption.mailType;

            } else {
                orderReqBody.isNeedSend = "0";
            }

        } else {// 机票不可邮寄
            orderReqBody.isNeedSend = "0";
        }
        // A shape type of "9" flags the order with the return GUID and flight number, so
        // backFlight must be set in that case.
        if (!TextUtils.isEmpty(goCabin.shapeType)
                && goCabin.shapeType.equals("9")) {
            orderReqBody.isBackOrderInt = "1";
            orderReqBody.backGuid = backGuid;
            orderReqBody.backFlightNo = backFlight.flightNo;
        } else {
            orderReqBody.isBackOrderInt = "0";
        }
        // Logged-in users are recorded by token, and guests as "0" with a blank name.
        if (AppConfig.hasUserToken) {
            orderReqBody.creatorName = AppConfig.cityName;
            orderReqBody.creatorId = AppConfig.userToken;
        } else {
            orderReqBody.creatorName = " ";
            orderReqBody.creatorId = "0";
        }

        orderReqBody.linkMobile = linkerPhoneEdit.getText().toString();

        // Address fields are read from sendReceiver whenever the receiver block is visible, so it
        // must be set before submitting with an address option.
        if (receiverLayout.getVisibility() == View.VISIBLE) {
            orderReqBody.sendProvince = sendReceiver.reciverProvinceName;
            orderReqBody.sendCity = sendReceiver.reciverCityName;
            orderReqBody.sendCounty = sendReceiver.reciverDistrictName;
            orderReqBody.sendAddress = sendReceiver.reciverStreetAddress;
            orderReqBody.sendLinker = sendReceiver.reciverName;
            orderReqBody.sendTele = sendReceiver.reciverMobileNumber;
            orderReqBody.sendPostCode = sendReceiver.zCode;
        }

        // Insurance adds the code and the unit fee from the temporary order. Either way, a
        // tracking event records the choice.
        if (insuranceChecked) {

            CommonUtil.trackEvent(getApplicationContext(), "h_1003", "hkyiwaixian_0");
            orderReqBody.insuranceCode = insuranceCode;
            orderReqBody.unitInsuranceFee = tempOrderResBody.insurancePrice + "";
        } else {
            CommonUtil.trackEvent(getApplicationContext(), "h_1003", "hkyiwaixian_1");
        }

        // The delay insurance flag is sent as "1" or "0", and both branches send the same tracking
        // event.
        if (delayInsuranceChecked) {
            CommonUtil.trackEvent(getApplicationContext(), "h_1003", "hkyanwuxian");
            orderReqBody.delayInsurance = "1";
        } else {
            CommonUtil.trackEvent(getApplicationContext(), "h_1003", "hkyanwuxian");
            orderReqBody.delayInsurance = "0";
        }

        String couponStr;
        couponStr = goCabin.canUseCoupon;
        // canUseCoupon is cut at the first "." before parsing, so "15.5" counts as 15 and "0.8" as
        // 0. An empty value counts as 0; any other value must be numeric, or Integer.parseInt throws.
        int couponUsable = TextUtils.isEmpty(couponStr) ? 0 : Integer.parseInt(couponStr.contains(".") ? couponStr
                .substring(0, couponStr.indexOf(".")) : couponStr);
        if (couponUsable > 0) {
            orderReqBody.isUsedCoupon = "1";
        } else {
            orderReqBody.isUsedCoupon = "0";
        }
        // 总代金券支付
        float totalCouponUse = adultCount * couponUsable;
        // The coupon total is the per-adult amount times the adult count. For example, 2 adults
        // with 15 each give 30, sent as "30.0".
        orderReqBody.useCouponAmount = String.valueOf(totalCouponUse);

        // The return coupon uses the same cut-at-dot parsing as the outbound coupon, and stays 0
        // without a return flight and cabin.
        int backCoupon = 0;
        if (backFlight != null && backCabin != null) {
            couponStr = backCabin.canUseCoupon;
            backCoupon = TextUtils.isEmpty(couponStr) ? 0 : Integer.parseInt(couponStr.contains(".") ? couponStr
                    .substring(0, couponStr.indexOf(".")) : couponStr);
        }
        ArrayList<FlightPassengerObject> passengerInfo = new ArrayList<FlightPassengerObject>();
        // Each picked contact becomes one passenger entry. Its certificate comes from the
        // contact's certificate list at usedIndex, so that index must be valid.
        for (int i = 0; i < passengerList.size(); i++) {
            FlightPassengerObject passengerObject = new FlightPassengerObject();
            passengerObject.passengerName = passengerList.get(i).linkerName;

            // “0” => 成人 “1” => 儿童
            String passengerType = passengerList.get(i).isChild;
            // An isChild of "0" is sent as passenger type "1", with the outbound coupon and, for
            // round trips, the return coupon. "1" is sent as type "2" with no coupon, and any
            // other value is sent as is, with no certificate.
            if ("0".equals(passengerType)) {
                passengerType = "1";
                passengerObject.certType = passengerList.get(i).cretList
                        .get(passengerList.get(i).usedIndex).certType;
                passengerObject.certNo = passengerList.get(i).cretList
                        .get(passengerList.get(i).usedIndex).certNo;
                passengerObject.usedCouponAmount = couponUsable + "";

                if (backFlight != null && backCabin != null) {
                    passengerObject.backUsedCouponAmount = String.valueOf(backCoupon);
                    passengerType = "1";
                }

            } else if ("1".equals(passengerType)) {
                passengerType = "2";
                passengerObject.certType = passengerList.get(i).cretList
                        .get(passengerList.get(i).usedIndex).certType;
                passengerObject.certNo = passengerList.get(i).cretList
                        .get(passengerList.get(i).usedIndex).certNo;
            }
            passengerObject.passengerType = passengerType;
            passengerObject.birthDay = passengerList.get(i).birthday;

            // Every passenger gets one insurance unit when either insurance is on, because the
            // per-passenger flag does not tell the two kinds apart.
            if (delayInsuranceChecked || insuranceChecked) {
                passengerObject.insuranceNum = "1";
                // 乘机人是否购买保险
                passengerObject.isBuyInsurance = "1";
            } else {
                passengerObject.isBuyInsurance = "0";
                passengerObject.insuranceNum = "0";
            }

            passengerInfo.add(passengerObject);

        }

        // The passenger count is the size of the built list, which always equals passengerList's
        // size, not the adult plus child count.
        orderReqBody.passengerNum = passengerInfo.size() + "";
        orderReqBody.flightPassengerList = passengerInfo;
        orderReqBody.shapeType = goCabin.shapeType;

        // Return order ids come from the temporary order and are sent whenever a return flight
        // exists.
        if (backFlight != null) {
            orderReqBody.backOrderId = backOrderId;
            orderReqBody.backOrderSerialid = backSerialId;
            orderReqBody.backArriveAirportCode = backFlight.arriveAirportCode;
        }
        // The invoice title is needed only when mailSendType is "1" and its row is visible. "个人"
        // maps to invoice type "0", and any other text maps to "1".
        if (!TextUtils.isEmpty(mailSendType) && "1".equals(mailSendType)) {
            if (invoiceTitleLayout.getVisibility() == View.VISIBLE) {
                // 开发票抬头
                // “0” => 个人； “1” => 公司
                if (invoiceTypeText.getText().toString().equals("个人")) {
                    orderReqBody.invoiceType = "0";
                } else {
                    orderReqBody.invoiceType = "1";
                }
                // All spaces are removed first, so a title of only spaces counts as empty. It then
                // shows a toast and returns before any request is sent.
                orderReqBody.receiptTitle = invoiceTitleEdit.getText().toString().replace(" ",
                        "");
                if (TextUtils.isEmpty(orderReqBody.receiptTitle)) {
                    ToastUtil.showToast("您还没有将发票抬头填写完整哦", FlightOrderWriteActivity.this);
                    return;
                }
                orderReqBody.isNeedReceipt = "1";
            }
        }
        orderReqBody.flyOffTime = goFlight.flyOffTime;
        orderReqBody.isCanMailOrder = this.canMail;
        orderReqBody.arriveAirPortCode = goFlight.arriveAirportCode;
        orderReqBody.appKey = "YOUR_APP_KEY";
        orderReqBody.goFZCode = goCabin.fProductCode;
        sendRequestWithDialog(new JsonRequestBuilder(mContext, new FlightWebSerivce(
                FlightParameter.CREATE_FLIGHT_ORDER), orderReqBody), new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.sweep_dialog_create_ticket_msg).build(), new CreateOrderCallback(this));
    }

    /**
     * 跳转到支付方式界面
     */
    final void goToPayment() {
        // The ids are read again from the temporary order before launching the payment screen, so
        // it receives the order created on this page.
        orderId = tempOrderResBody.orderId;
        orderSerialId = tempOrderResBody.orderSerialId;
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderSerialId", orderSerialId);
        XYKPayMentBundle bundle = new XYKPayMentBundle();
        bundle.totalPrice = "123456";
        intent.putExtra("travelPaymentBundle", bundle);
        intent.setClass(FlightOrderWriteActivity.this, FlightChoosePaymentActivity.class);
        startActivity(intent);
    }

    /**
     * 注册联系人和地址更新的广播接收器
     */
    private void registerCancelReceiver() {
        // A single receiver handles all four FlightUtils actions, and FlightOrderReceiver decides
        // per action what to update.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FlightUtils.returnContactPopAction);
        intentFilter.addAction(FlightUtils.returnAddressPopAction);
        intentFilter.addAction(FlightUtils.updateContactListAction);
        intentFilter.addAction(FlightUtils.updateAddressListAction);
        registerReceiver(cancelReceiver, intentFilter);
    }

    /**
     * 显示是否需要报销凭证的对话框
     */
    private void showNeedInvoiceDialog() {
        // This uses the util ConfirmDialog, not the widget one imported at the top. The "否" and
        // "是" answers are handled by MailOptionDialogListener.
        com.qualerel.pad.util.ConfirmDialog promptDialog = new com.qualerel.pad.util.ConfirmDialog(this, new MailOptionDialogListener(this), 0, "是否需要报销凭证?", "否", "是");
        promptDialog.showCentered();
    }

    final void showStopInfoPopup() {
        // The address view is built and attached to the mail popup only once. Later calls just
        // refresh its addresses, so the view and its dismiss listener are reused.
        if (addressView == null) {
            // 只有在第一次才创建出对象
            addressView = new CommonAddressView(this, mailOptionPopup);
            LinearLayout.LayoutParams layoutParams = buildPopupLayoutParams();
            addressView.setLayoutParams(layoutParams);
            mailOptionPopup.setContentView(addressView);
            mailOptionPopup.setOnDismissListener(new AddressDismissListener(this));
        } else {
            addressView.refreshAddresses();
        }
        // Shown centred over the title anchor, not as a dropdown like the other popups.
        mailOptionPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    private LinearLayout.LayoutParams buildPopupLayoutParams() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Sized from the real display metrics: one third of the width and seven tenths of the
        // height. For example, 1920 x 1200 gives 640 x 840.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(displayMetrics.widthPixels / 3, displayMetrics.heightPixels * 7 / 10);
        return layoutparams;
    }

    /**
     * 显示用户离开填写界面的提示窗
     */
    private void confirmLeave() {
        String message;
        // The low-stock warning appears only for a non-empty count other than "A" (any case) that
        // parses to below 9. For example, "5" warns and "A" does not. Other values must be
        // numeric, or parseInt throws.
        if (ticketsNum != null && !"".equals(ticketsNum) && !"A".equalsIgnoreCase(ticketsNum) && Integer.parseInt(ticketsNum) < 9) {
            message = "该航班余票已不足9张，您确定要离开么？";
        } else {
            message = "订单就要完成了，你确定要离开吗？";
        }
        // "继续填写" keeps the user on the page. What "确定" does is decided by ExitDialogListener.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, new ExitDialogListener(this), 0, message + "", "继续填写", "确定");
        confirmDialog.showWithGravity(Gravity.CENTER);
    }

    /***
     * 取消订单
     *
     * @param orderId
     */
    public void cancelOrder(String orderId) {
        // 取消订单
        GetCancelFlightOrderReqBody reqBody = new GetCancelFlightOrderReqBody();
        // The cancel reason is fixed, and the app key is sent as the reference id.
        reqBody.orderId = orderId;
        reqBody.cancelReason = "其它原因";
        reqBody.refId = AppConfig.getAppKey();
        // Only logged-in users send a cancel request. Guests get no request and no message.
        if (AppConfig.hasUserToken) {
            reqBody.memberId = AppConfig.userToken;
            reqBody.memberName = AppConfig.cityName;
            sendRequestWithDialog(
                    new JsonRequestBuilder(mContext, new FlightWebSerivce(
                            FlightParameter.CANCEL_FLIGHT_ORDER), reqBody),
                    new LoadingOptionsBuilder().setCancelable(true)
                            .setLoadingMessage(
                                    R.string.sweep_dialog_cancel_order_msg)
                            .build(), new EmptyResponseCallback(this));
        }
    }

    public void deleteItem(View view, final int position, final String name) {
        // Only attaches a long-press listener carrying the item's name and position, so the delete
        // itself happens in RecordLongClickListener.
        view.setOnLongClickListener(new RecordLongClickListener(this, name, position));
    }

    /***
     * editText点击非EditText区域隐藏软键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press-down event can hide the keyboard. The event is then dispatched normally,
        // so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The keyboard is hidden only when the focused view is an EditText and the press lands
            // outside its bounds.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Returning here sends ACTION_DOWN through the normal activity dispatch. All other
            // events take the window-first path below.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        unregisterReceiver(cancelReceiver);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null or non-EditText focus never hides the keyboard.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // The bounds come from the view's position in the window, while the touch uses the
            // event's own coordinates. The strict comparisons count a press exactly on an edge as
            // outside.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only the contact picker's request code does
        // anything.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FLIGHT_CONTACT_REQCODE:
                    // The picker returns the full selection, so the old list is replaced rather
                    // than merged, and the extra must hold an ArrayList of contacts.
                    if (!passengerList.isEmpty()) {
                        passengerList.clear();
                    }
                    passengerList.addAll((ArrayList<LinkerObject>) data.getSerializableExtra("data"));
                    if (passengerList != null) {
                        // Prices are recomputed before the rows are rebuilt, so the adult and
                        // child counts used by the submit checks match the new list.
                        updatePriceTotal();
                        linkerContainer.removeAllViews();
                        for (LinkerObject hotelTravelerObject : passengerList) {
                            // Each passenger gets a new row showing the name and its first
                            // certificate as "card name：number". That first certificate may differ
                            // from the usedIndex one sent by submitOrder.
                            View linkerView = layoutInflater.inflate(R.layout.flight_fill_order_traveler_info_lay, null);
                            TextView textView = (TextView) linkerView.findViewById(R.id.tv_ffoti_name);
                            TextView textView1 = (TextView) linkerView.findViewById(R.id.tv_ffoti_certification);
                            textView.setText(hotelTravelerObject.linkerName);
                            textView1.setText(TrainCardTypeUtil.toCardName(hotelTravelerObject.cretList.get(0).certType) + "：" + hotelTravelerObject.cretList.get(0).certNo);
                            linkerContainer.addView(linkerView);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly. It always goes through the leave confirmation, whose
        // message depends on the remaining ticket count.
        confirmLeave();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Opens the add-address screen. The new address returns through the broadcast receiver
            // rather than through an activity result.
            case R.id.ll_ffof_creink:
                intent.setClass(FlightOrderWriteActivity.this, FlightAddAddressActivity.class);
                startActivity(intent);
                break;
            // Slides the contact popup out first, then opens the add-contact screen. The screen is
            // told whether other card types may be used, based on the outbound flight's flag.
            case R.id.ll_ffof_cre_hd_restore:
                showPopupBelow(contactPopup, anchorView);
                intent.putExtra("isCanUseOtherCard", "1".equals(goFlight.isCanUseOtherCard));
                intent.setClass(FlightOrderWriteActivity.this, FlightAddContactActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_ffof_addaddress:
                contactPopup.dismiss();
                break;
            case R.id.rl_ffof_searchinvoice:// 显示个人，公司
                showChoiceDialog(new String[]{"个人", "公司"}, "请选择发票类型");
            case R.id.iv_ffof_topbar:
                mailOptionPopup.dismiss();
                break;
            case R.id.btn_ffof_post:
                CommonUtil.trackEvent(getApplicationContext(), "h_1003", "tijiaodd");
                // Checks run in this order and only the first failure is shown: name, phone, 1 to
                // 9 passengers, at least one adult, at most two children per adult (1 adult with 3
                // children is refused), no children when isSellBabyTiecket is "2", and an address
                // when the receiver block is visible.
                if ("".equals(replaceBlank(linkerNameEdit.getText().toString()))) {
                    ToastUtil.showToast("请填写联系人姓名", FlightOrderWriteActivity.this);
                } else if (!CommonUtil.isMobileNumber(linkerPhoneEdit.getText().toString())) {
                    ToastUtil.showToast("请填写正确的联系人手机号码", FlightOrderWriteActivity.this);
                } else if (adultCount + childCount == 0) {
                    ToastUtil.showToast("请添加乘机人", FlightOrderWriteActivity.this);
                } else if (adultCount + childCount > 9) {
                    ToastUtil.showToast("一张订单乘机人数不能大于9", FlightOrderWriteActivity.this);
                } else if (adultCount == 0) {
                    ToastUtil.showToast("友情提醒您，儿童乘坐飞机需成人全程陪同", FlightOrderWriteActivity.this);
                } else if (adultCount * 2 < childCount) {
                    ToastUtil.showToast("一个大人最多携带两名儿童", FlightOrderWriteActivity.this);
                } else if ("2".equals(goCabin.isSellBabyTiecket)
                        && childCount > 0) {
                    ToastUtil.showToast("该舱位暂无儿童票", FlightOrderWriteActivity.this);
                } else if (receiverLayout.getVisibility() == View.VISIBLE && selectedReceiver == null) {
                    ToastUtil.showToast("请选择邮寄地址", FlightOrderWriteActivity.this);
                } else {
                    submitOrder();
                }
                break;
            // The current passengers and fly-off date go to the contact picker, so it can
            // preselect them and work out ticket types. Its result arrives in onActivityResult
            // under this request code.
            case R.id.rl_round_selectLinker:
                CommonUtil.trackEvent(getApplicationContext(), "h_1003", "tianjiacjr");
                FlightContactActivity.startActivityForContact(
                        this, FLIGHT_CONTACT_REQCODE, passengerList, flyDayCalendar);
                break;
            // Both branches set the same clause, so the accident insurance popup shows the
            // temporary order's clause on both trip types.
            case R.id.iv_ffof_guaranteeinfo:
                insuranceTitleText.setText("航空意外险");
                if (isGoAndBack) {
                    insuranceClauseText.setText(tempOrderResBody.insClause);
                } else {
                    insuranceClauseText.setText(tempOrderResBody.insClause);
                }
                insurancePopup.showAsDropDown(anchorView);
                break;
            case R.id.iv_ffof_delayguaranteeinfo:
                insuranceTitleText.setText("航空延误险");
                insuranceClauseText.setText(tempOrderResBody.delayInsClause);
                insurancePopup.showAsDropDown(anchorView);
                break;
            case R.id.rl_ffof_chooseinvoice:
                CommonUtil.trackEvent(getApplicationContext(), "h_1003", "baoxiaopz");
                showNeedInvoiceDialog();
                break;
            // The return stop-info dialog is shown before the request, so the user sees it while
            // the data loads.
            case R.id.tv_ffof_backjourney:
                stopInfoDialog = new LoadingDialog(this);
                stopInfoDialog.setTitle("经停信息");
                stopInfoDialog.show();
                requestBackStopInfo();
                break;
            case R.id.tv_ffof_backticket:
                backDetailExpanded = !backDetailExpanded;
                if (backDetailExpanded) {
                    backDetailLayout.setVisibility(View.VISIBLE);
                    backTicketToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.bg_icon_arrow_top, 0);
                    // Scrolling is posted to a Handler so it runs after the newly visible return
                    // details have been laid out.
                    new Handler().post(new ScrollToBottomTask(this));
                } else {
                    backDetailLayout.setVisibility(View.GONE);
                    backTicketToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.bg_icon_arrow_bottom, 0);

                }
                break;
            case R.id.tv_ffof_error_info:
                stopInfoDialog = new LoadingDialog(this);
                stopInfoDialog.setTitle("经停信息");
                stopInfoDialog.show();
                requestGoStopInfo();
                break;
            // Flips the outbound fold flag and matches the detail visibility and the arrow icon to
            // it.
            case R.id.tv_ffof_goticket:
                goDetailFolded = !goDetailFolded;
                if (!goDetailFolded) {
                    goDetailLayout.setVisibility(View.VISIBLE);
                    goTicketToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.bg_icon_arrow_top, 0);

                } else {
                    goDetailLayout.setVisibility(View.GONE);
                    goTicketToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.bg_icon_arrow_bottom, 0);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must run first, because every later step reads the flights, cabins and
        // temporary order it stores.
        setContentView(R.layout.flight_order_write_layout);
        this.readIntentExtras();// 获取上个页面传过来的数据

        // The rule request needs only the intent data, so it is sent before any view exists. Its
        // response is handled asynchronously.
        this.requestTgqRule();
        this.initTitleBar();

        // initViews must come before setClickListeners and initPopupLayout, because they use the
        // views and popup layouts it looks up.
        this.initViews();
        this.setClickListeners();
        this.initPopupLayout();
        // fillFlightInfo needs the text views from initViews, and it sets the fare fields that the
        // total methods read later.
        this.fillFlightInfo();// 填充机票信息
        // The receiver is registered last, so broadcasts arrive only once the views and lists they
        // update exist.
        this.registerCancelReceiver();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only mail option taps are handled here. Taps on the contact and receiver lists also
        // reach this method but change nothing.
        if (parent == mailOptionListView) {
            MailOptionViewHolder vhHolder = (MailOptionViewHolder) view.getTag();
            // Tapping the option that is already checked does nothing. Otherwise its checkbox is
            // toggled and its position and text are stored.
            if (!vhHolder.checkBox.isChecked()) {
                vhHolder.checkBox.toggle();

                selectedMailPosition = position;
                selectedMailDesc = vhHolder.descView.getText().toString();

                // 如果点击项需要地址列表
                if (mailOptionList.get(position).isNeedAddress.equals("1")) {
                    // The receiver block and its list are shown only when the tapped option needs
                    // an address.
                    receiverLayout.setVisibility(View.VISIBLE);
                    receiverListView.setVisibility(View.VISIBLE);
                } else {
                    receiverListView.setVisibility(View.GONE);
                    receiverLayout.setVisibility(View.GONE);
                }
                // An option with mailType "0" clears the ticket container and the current
                // receiver, and shows "不需要". Any other option shows its own description.
                if (mailOptionList.get(position).mailType.equals("0")) {
                    ticketContainer.removeAllViews();
                    currentReceiver = null;
                    mailOptionText.setText("不需要");
                } else {
                    MailOptionObject mailOptionObject = mailOptionList
                            .get(position);
                    mailOptionText.setText(mailOptionObject.mailDesc);
                }

                // The adapter is refreshed so the rows can redraw their checked state after the
                // selection change.
                mailOptionAdapter.notifyDataSetChanged();

            }
        }
    }

    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The pattern removes whitespace of every kind, so for example "  a b " becomes "ab".
            // Null input returns an empty string, which the name check treats as missing.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
