/*
 * Builds the order form for one travel package. It reads the package list, the chosen index and
 * the line id from the launching intent, then shows the package's price and per-copy traveller
 * counts. It adds one row per room or play resource, then the contact block and the agreement
 * footer, all into a single container. Room and play rows open date pickers that first request
 * order tips from the travel service; picked play dates are stored in resourceUseDates by row
 * slot. updateSubmitButton recolours the submit button from the row types present and the contact
 * fields' validity. On submit, the form fields, stored profile values and per-resource use dates
 * are packed into one request body and sent through a submit helper.
 */
package com.qualerel.pad.activity.travel;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.stats.StatsManager;
import com.qualerel.pad.common.IdCardValidator;
import com.qualerel.pad.entity.json.travel.obj.LPackagesObject;
import com.qualerel.pad.entity.json.travel.obj.LrDetailsObject;
import com.qualerel.pad.entity.json.travel.obj.PassengerObject;
import com.qualerel.pad.entity.json.travel.obj.ResProductVerifyDateObject;
import com.qualerel.pad.entity.json.travel.obj.ResourceObject;
import com.qualerel.pad.entity.json.travel.obj.StRiliObject;
import com.qualerel.pad.entity.json.travel.obj.TravelInsuranceDetailObject;
import com.qualerel.pad.entity.json.travel.reqbody.GetselftripordertipsReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.SelfTripSubmitOrderReqBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.dialog.ButtonClickListener;
import com.qualerel.pad.widget.dialog.ConfirmDialog;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TravelOrderWriteActivity extends BaseActivity implements View.OnClickListener {
    ImageView minusIcon;
    TextView priceView;
    TextView quantityView;
    TextView totalPriceView;
    TextView roomSelectView;
    private View contactView;
    private LinearLayout containerLayout;
    private TextView productNameView;
    private TextView countHintView;
    private TextView roomTitleView;
    private TextView resourceNameView;
    private TextView resourceSelectView;
    private TextView bonusView;
    private TextView agreementView;
    ImageView plusIcon;
    EditText nameEdit;
    EditText mobileEdit;
    EditText idCardEdit;
    private LinearLayout idCardLayout;
    private TextView idCardTipView;
    ImageView agreementIcon;
    Button submitButton;
    ConfirmDialog exitDialog;
    ButtonClickListener backCallback;
    DropDownPopup adultPicker;
    DropDownPopup childPicker;
    private View bottomView;
    private LinearLayout bonusLayout;
    private LinearLayout agreementLayout;
    View headerView;
    View footerView;
    boolean needIdCard;
    boolean hasResource;
    boolean hasRoom;
    /**
     * nameValid and mobileValid are read by updateSubmitButton alongside its direct text checks;
     * the room-only branch ignores mobileValid and the play-only branch ignores nameValid.
     */
    boolean nameValid;
    boolean mobileValid;
    /**
     * Starts true and is required by every branch of updateSubmitButton before the button gets its
     * active look.
     */
    boolean submitEnabled = true;
    int totalPrice;
    int orderCount;
    String lineId;
    private LrDetailsObject currentRoom;
    /**
     * Both arrays are indexed by position in selectedResources. A slot holds an inflated row only
     * when that position is of the matching type; the other slots stay null.
     */
    private View[] roomViews;
    View[] resourceViews;
    private ArrayList<ResourceObject> resourceObjects;
    private Calendar calendar;
    private String submitText;
    int currentIndex;
    int[] roomCounts;
    DayWheelAdapter priceHelper;
    StRiliObject travelDate;
    ArrayList<LPackagesObject> packages = new ArrayList<>();
    ArrayList<LrDetailsObject> selectedRooms = new ArrayList<>();
    ArrayList<LrDetailsObject> selectedResources = new ArrayList<>();
    ArrayList<ResProductVerifyDateObject> verifyDates = new ArrayList<>();
    private SelfTripSubmitOrderReqBody submitBody = new SelfTripSubmitOrderReqBody();
    private ArrayList<TravelInsuranceDetailObject> insurances = new ArrayList<>();
    /**
     * buildResourceList consumes these in order: roomUseDates for rType "0" rows and
     * resourceUseDates for rType "1" rows. setResourceUseDate keeps resourceUseDates aligned with
     * resourceTextViews.
     */
    ArrayList<String> roomUseDates = new ArrayList<>();
    ArrayList<String> resourceUseDates = new ArrayList<>();
    private ArrayList<LrDetailsObject> currentLrDetails = new ArrayList<>();
    ArrayList<TextView> roomTextViews = new ArrayList<>();
    ArrayList<TextView> resourceTextViews = new ArrayList<>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    IdCardValidator idCardValidator = new IdCardValidator();
    /**
     * Counts room rows built so far. buildRoomViews passes it to each play row's selector as the
     * number of rooms placed before that row.
     */
    int roomSelectedCount = 0;
    int minCount = 1;
    /**
     * initWindowSize sets these to two thirds of the computed window width and two thirds of the
     * display height.
     */
    int popupWidth;
    int popupHeight;
    TextWatcher textWatcher = new ContactTextWatcher(this);
    private LinearLayout titleContainer;

    private void addTitleBar() {
        titleContainer = (LinearLayout) findViewById(R.id.travel_detail_title);
        TitleBarView titleBar = new TitleBarView(activity);
        titleBar.showBackAndTitle("填写订单");
        titleContainer.addView(titleBar);
    }

    /**
     * Each call enables and recolours the first entry of roomTextViews, whichever row is passed
     * in, and count is not read. The click listener is handed this row's own view.
     */
    private void setupRoomSelector(TextView roomSeletor, int count) {
        roomTextViews.get(0).setEnabled(true);
        roomTextViews.get(0).setTextColor(getResources().getColor(R.color.order_write));
        roomSeletor.setOnClickListener(new CheckInDateClickListener(this, roomSeletor));
    }

    /**
     * Attaches to the resourceSelectView field, which buildRoomViews has just pointed at the same
     * view as resourceSelectoro. count is the row's position among all resources, and current is
     * the number of room rows before it.
     */
    private void setupResourceSelector(TextView resourceSelectoro, int count, int current) {
        resourceSelectView.setOnClickListener(new PlayDateClickListener(this, resourceSelectoro, count, current));
    }

    private void initBackCallback() {
        backCallback = new CancelDialogListener(this);
    }

    /**
     * Both tip requests send the same body: the current package's price id, the line id, showType
     * "2" and travelDate's date. travelDate must therefore be set before a row is tapped, or the
     * field access throws. The loading dialog can be cancelled, and the reply goes to a day-picker
     * callback that is given the style and the tapped view.
     */
    final void requestRoomTips(TextView roomSelector, int style) {
        GetselftripordertipsReqBody tipsBody = new GetselftripordertipsReqBody();
        tipsBody.priceId = packages.get(currentIndex).pId;
        tipsBody.showType = "2";
        tipsBody.lineId = lineId;
        tipsBody.bookingDate = this.travelDate.date;

        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity, new TravelService(TravelParam.GET_SELFTRIP_ORDER_TIPS), tipsBody);
        DayPickerCallback callback = new DayPickerCallback(this, style, roomSelector);
        sendRequestWithDialog(requestBuilder, new LoadingOptionsBuilder().setCancelable(true).build(), callback);
    }

    /**
     * Sends the same request as requestRoomTips. Only the callback differs, and it also carries
     * the play row's count.
     */
    final void requestResourceTips(TextView resourceSelector, int count, int style) {
        GetselftripordertipsReqBody tipsBody = new GetselftripordertipsReqBody();
        tipsBody.priceId = packages.get(currentIndex).pId;
        tipsBody.showType = "2";
        tipsBody.lineId = lineId;
        tipsBody.bookingDate = this.travelDate.date;

        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity, new TravelService(TravelParam.GET_SELFTRIP_ORDER_TIPS), tipsBody);
        ItemDayPickerCallback callback = new ItemDayPickerCallback(this, count, resourceSelector, style);
        sendRequestWithDialog(requestBuilder, new LoadingOptionsBuilder().setCancelable(true).build(), callback);
    }

    /**
     * A new confirm dialog is built and shown on every call.
     */
    private void showExitDialog() {
        new ConfirmDialog(this, new ExitConfirmListener(this), 0, "订单就要完成了，你确定要离开吗？", "继续填写", "确定").showWithoutCloseButton();
    }

    /**
     * Exactly one of the four checks below matches, because each tests a different pairing of
     * aCount and cCount against "0". For example, aCount "2" and cCount "1" gives the text naming
     * 2 adults and 1 child per copy, while both "0" leaves only the plain label. Values other than
     * "0" are shown as given, without parsing.
     */
    private void showPriceInfo() {
        productNameView.setText(packages.get(currentIndex).pName);
        priceView.setText(packages.get(currentIndex).tcPrice);

        String grownUpCount = packages.get(currentIndex).aCount;
        String childCount = packages.get(currentIndex).cCount;
        if ("0".equals(grownUpCount) && !"0".equals(childCount)) {
            countHintView.setText("套餐份数（本套餐每份适用" + childCount + "儿童）");
        }
        if (!"0".equals(grownUpCount) && "0".equals(childCount)) {
            countHintView.setText("套餐份数（本套餐每份适用" + grownUpCount + "成人）");
        }
        if (!"0".equals(grownUpCount) && !"0".equals(childCount)) {
            countHintView.setText("套餐份数（本套餐每份适用" + grownUpCount + "成人" + childCount + "儿童）");
        }
        if ("0".equals(grownUpCount) && "0".equals(childCount)) {
            countHintView.setText("套餐份数");
        }
    }

    /**
     * Adds the contact block after the resource rows, so it appears below them. When needIDCard is
     * "1", the ID field and its tip are shown and the mobile keyboard's action becomes Next.
     * Otherwise their visibility stays as inflated.
     */
    private void addContactView() {
        containerLayout.addView(contactView);
        needIdCard = "1".equals(packages.get(currentIndex).needIDCard);
        if (needIdCard) {
            idCardLayout.setVisibility(View.VISIBLE);
            idCardTipView.setVisibility(View.VISIBLE);
            mobileEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
    }

    /**
     * Copies every lrDetails entry of the selected package, rooms and plays alike, into
     * selectedResources. A second call would append them again, and buildRoomViews would then
     * build duplicate rows.
     */
    private void collectRoomDetails() {
        for (int i = 0; i < packages.get(currentIndex).lrDetails.size(); i++) {
            selectedResources.add(packages.get(currentIndex).lrDetails.get(i));
        }
    }

    /**
     * Returns true on every path, so onCreate always goes on to build the contact and footer
     * views. Rows of rType "0" become room rows and rows of rType "1" become play rows; any other
     * type gets no row. Rows are added to the container in lrDetails order.
     */
    private boolean buildRoomViews() {
        roomViews = new View[selectedResources.size()];
        resourceViews = new View[selectedResources.size()];
        roomCounts = new int[selectedResources.size()];
        for (int i = 0; i < selectedResources.size(); i++) {
            if ("0".equals(selectedResources.get(i).rType)) {
                hasRoom = true;
                roomSelectedCount++;
                currentRoom = selectedResources.get(i);
                selectedRooms.add(currentRoom);
                roomViews[i] = LayoutInflater.from(activity).inflate(R.layout.travel_order_write_item_room, null);
                roomTitleView = (TextView) roomViews[i].findViewById(R.id.textview_room_title);
                roomSelectView = (TextView) roomViews[i].findViewById(R.id.textview_roomselect);
                roomTextViews.add(roomSelectView);

                // The night count is the number of comma-separated entries in uDays, so "a,b,c"
                // gives 3. An empty uDays still splits into one element and shows 1 night.
                String[] days = currentRoom.uDays.split(",");
                roomTitleView.setText(currentRoom.rName + "   " + days.length + "晚");

                setupRoomSelector(roomSelectView, roomSelectedCount);

                containerLayout.addView(roomViews[i]);
            } else if ("1".equals(selectedResources.get(i).rType)) {
                hasResource = true;
                resourceViews[i] = LayoutInflater.from(activity).inflate(R.layout.travel_order_write_item_resource, null);
                resourceNameView = (TextView) resourceViews[i].findViewById(R.id.play_name);
                resourceNameView.setText(selectedResources.get(i).rName);
                resourceSelectView = (TextView) resourceViews[i].findViewById(R.id.play_date_select);
                resourceTextViews.add(resourceSelectView);

                containerLayout.addView(resourceViews[i]);

                // Called after the row is added. It passes i as the row's position among all
                // resources and roomSelectedCount as the number of rooms placed so far.
                setupResourceSelector(resourceSelectView, i, roomSelectedCount);
            }
        }
        return true;
    }

    /**
     * Only restyles the button: the text colour and background switch between the white-on-blue
     * and greyed looks, and click handling is left alone. The branch depends on which row types
     * exist, and with neither rooms nor plays nothing changes. Every branch requires
     * submitEnabled, a valid non-empty name and a mobile number, plus a valid ID when needIdCard
     * is set.
     */
    final void updateSubmitButton() {
        if (hasRoom && hasResource) {
            if (nameValid && mobileValid && submitEnabled && CommonUtil.isValidName(nameEdit.getText().toString()) && !TextUtils.isEmpty(nameEdit.getText().toString()) && CommonUtil.isMobileNumber(mobileEdit.getText().toString())) {
                if (needIdCard) {
                    if (idCardValidator.isValidIdCard(idCardEdit.getText().toString())) {
                        submitButton.setTextColor(getResources().getColor(R.color.white));
                        submitButton.setBackgroundResource(R.drawable.rounded_blue_btn_n);
                    } else {
                        submitButton.setTextColor(getResources().getColor(R.color.order_write_idcard_tip));
                        submitButton.setBackgroundResource(R.drawable.rounded_light_gray_btn);
                    }
                } else {
                    submitButton.setTextColor(getResources().getColor(R.color.white));
                    submitButton.setBackgroundResource(R.drawable.rounded_blue_btn_n);
                }
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.order_write_idcard_tip));
                submitButton.setBackgroundResource(R.drawable.rounded_light_gray_btn);
            }
        } else if (hasRoom && !hasResource) {
            if (nameValid && submitEnabled && CommonUtil.isValidName(nameEdit.getText().toString()) && !TextUtils.isEmpty(nameEdit.getText().toString()) && CommonUtil.isMobileNumber(mobileEdit.getText().toString())) {
                if (needIdCard) {
                    if (idCardValidator.isValidIdCard(idCardEdit.getText().toString())) {
                        submitButton.setTextColor(getResources().getColor(R.color.white));
                        submitButton.setBackgroundResource(R.drawable.rounded_blue_btn_n);
                    } else {
                        submitButton.setTextColor(getResources().getColor(R.color.order_write_idcard_tip));
                        submitButton.setBackgroundResource(R.drawable.rounded_light_gray_btn);
                    }
                } else {
                    submitButton.setTextColor(getResources().getColor(R.color.white));
                    submitButton.setBackgroundResource(R.drawable.rounded_blue_btn_n);
                }
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.order_write_idcard_tip));
                submitButton.setBackgroundResource(R.drawable.rounded_light_gray_btn);
            }
        } else if (!hasRoom && hasResource) {
            if (mobileValid && submitEnabled && CommonUtil.isValidName(nameEdit.getText().toString()) && !TextUtils.isEmpty(nameEdit.getText().toString()) && CommonUtil.isMobileNumber(mobileEdit.getText().toString())) {
                if (needIdCard) {
                    if (idCardValidator.isValidIdCard(idCardEdit.getText().toString())) {
                        submitButton.setTextColor(getResources().getColor(R.color.white));
                        submitButton.setBackgroundResource(R.drawable.rounded_blue_btn_n);
                    } else {
                        submitButton.setTextColor(getResources().getColor(R.color.order_write_idcard_tip));
                        submitButton.setBackgroundResource(R.drawable.rounded_light_gray_btn);
                    }
                } else {
                    submitButton.setTextColor(getResources().getColor(R.color.white));
                    submitButton.setBackgroundResource(R.drawable.rounded_blue_btn_n);
                }
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.order_write_idcard_tip));
                submitButton.setBackgroundResource(R.drawable.rounded_light_gray_btn);
            }
        }
    }

    private void bindSubmitListener() {
        submitButton.setOnClickListener(new SubmitOrderClickListener(this));
    }

    /**
     * Re-finds the quantity controls, and here totalPriceView is looked up in the whole activity
     * rather than only in the container. tcPrice and orderCount must be integer strings, or
     * parseInt throws and onCreate fails. The starting total equals one copy's price: tcPrice
     * "399" shows 399.
     */
    private void initPriceViews() {
        minusIcon = (ImageView) containerLayout.findViewById(R.id.order_write_item_price).findViewById(R.id.minus);
        plusIcon = (ImageView) containerLayout.findViewById(R.id.order_write_item_price).findViewById(R.id.plus);
        quantityView = (TextView) containerLayout.findViewById(R.id.order_write_item_price).findViewById(R.id.quantity);
        totalPriceView = (TextView) findViewById(R.id.text_totalprice);

        totalPrice = Integer.parseInt(packages.get(currentIndex).tcPrice);
        orderCount = Integer.parseInt(packages.get(currentIndex).orderCount);

        totalPriceView.setText(String.valueOf(totalPrice));

        plusIcon.setBackgroundResource(R.drawable.common_plus);

        minusIcon.setOnClickListener(new IncreaseQuantityListener(this));
        plusIcon.setOnClickListener(new DecreaseQuantityListener(this));
    }

    /**
     * With no bonus (dpPrice empty or "0"), the bonus row is hidden and the agreement row gets a
     * fixed 50dp height with centred content. Otherwise the bonus amount is shown. The footer is
     * added last, below the contact block.
     */
    private void initBottomViews() {
        String dpPrice = packages.get(currentIndex).dpPrice;
        if (TextUtils.isEmpty(dpPrice) || "0".equals(dpPrice)) {
            bonusLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dipToPixels(mContext, 50.0f));
            agreementLayout.setGravity(Gravity.CENTER);
            agreementLayout.setLayoutParams(params);
        } else {
            bonusView.setText("点评返奖金¥" + dpPrice);
        }

        agreementIcon.setOnClickListener(new ToggleCheckListener(this));

        agreementView.setText(createAgreementText());
        // The transparent highlight keeps a tapped link from being tinted. LinkMovementMethod is
        // what lets spans in the text receive taps.
        agreementView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        containerLayout.addView(bottomView);
    }

    /**
     * The span runs from index 3 to the end, so the first three characters stay plain and only the
     * rest acts as the link.
     */
    private CharSequence createAgreementText() {
        SpannableString link = new SpannableString("我同意服务条款说明");
        final int len = link.length();
        link.setSpan(new ProtocolLinkSpan(this), 3, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }

    /**
     * The quantity is read back from the on-screen counter and multiplied by the package's
     * per-copy counts. With aCount "2", cCount "1" and a count of 3, adults is 6 and children is
     * 3.
     */
    final void submitOrder() {
        CommonUtil.trackEvent(this, "c_1004", "zhifu");
        // parseInt needs the counter text to be a whole number.
        int skuCount = Integer.parseInt((String) quantityView.getText());
        int adults = Integer.parseInt(packages.get(currentIndex).aCount) * skuCount;
        int children = Integer.parseInt(packages.get(currentIndex).cCount) * skuCount;

        submitBody.insuranceList = insurances;
        submitBody.lineId = lineId;
        submitBody.adults = adults + "";
        submitBody.children = children + "";
        submitBody.buyNum = quantityView.getText().toString();
        submitBody.priceId = packages.get(currentIndex).pId;
        submitBody.memberId = AppConfig.userToken;
        submitBody.resourceList = buildResourceList();
        submitBody.sessionId = StatsManager.getInstance(mContext).getSessionId();

        // Stored profile values take precedence. The form's name (with spaces removed) and mobile
        // are used as the contact only when the stored trueName or mobile is empty. The single
        // passenger always comes from the form.
        String linkName = shPrefUtils.getString("trueName", "").trim();
        if (linkName.equals("")) {
            linkName = nameEdit.getText().toString().trim().replaceAll(" ", "");
        }
        String linkMobile = shPrefUtils.getString("mobile", "");
        if (linkMobile.equals("")) {
            linkMobile = mobileEdit.getText().toString();
        }

        submitBody.linkName = linkName;
        submitBody.linkMobile = linkMobile;
        submitBody.linkSex = "1";
        ArrayList<PassengerObject> passengerList = new ArrayList<>();
        PassengerObject p = new PassengerObject();
        p.name = nameEdit.getText().toString().trim().replaceAll(" ", "");
        p.mobile = mobileEdit.getText().toString();
        // certNo is sent only when the package needs an ID; otherwise it keeps the object's
        // default.
        if (needIdCard) {
            p.certNo = idCardEdit.getText().toString();
        }
        passengerList.add(p);
        submitBody.passengerList = passengerList;

        // The displayed total is stored as payAmount before the helper is built, because the
        // helper receives this same intent.
        getIntent().putExtra("payAmount", totalPriceView.getText().toString());

        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity, new TravelService(TravelParam.SELF_TRIP_SUBMIT_ORDER), submitBody);
        // buildResourceList runs again here. It clears and refills the same resourceObjects list,
        // so submitBody.resourceList and the helper's list are one object with the same contents.
        // The helper's submitCallback handles the reply.
        final TravelOrderSubmitHelper helper = new TravelOrderSubmitHelper(mContext, packages, currentIndex, buildResourceList(), lineId, getIntent(), submitBody, nameEdit.getText().toString().trim().replaceAll(" ", ""));
        ((BaseActivity) mContext).sendRequestWithDialog(requestBuilder, new LoadingOptionsBuilder().setCancelable(true).build(), helper.submitCallback);
    }

    /**
     * Keeps a play row's date at the row's place in resourceTextViews, so that picking a row again
     * replaces its date.
     */
    void setResourceUseDate(TextView dateView, String date) {
        // indexOf gives -1 for a view not in the list, and set then throws. Otherwise the list is
        // padded with blanks up to the slot: an empty list with slot 2 becomes two blanks followed
        // by the date. Blank entries fail to parse in buildResourceList, so those plays get no
        // useDate.
        int slot = resourceTextViews.indexOf(dateView);
        while (resourceUseDates.size() <= slot) {
            resourceUseDates.add("");
        }
        resourceUseDates.set(slot, date);
    }

    /**
     * Room rows (rType "0") take dates from roomUseDates and play rows (rType "1") from
     * resourceUseDates, in order: the nth room in lrDetails gets the nth room date. Each list
     * needs at least as many entries as rows of its type, or get() throws. Type "4" rows take the
     * day picked in the price calendar (travelDate). Other types get no useDate.
     */
    private ArrayList<ResourceObject> buildResourceList() {
        // One list is reused across calls, so clear() also empties any list returned by an earlier
        // call before it is refilled.
        if (resourceObjects == null) {
            resourceObjects = new ArrayList<>();
        }
        resourceObjects.clear();
        int iRoom = 0;
        int iResource = 0;
        currentLrDetails = packages.get(currentIndex).lrDetails;
        for (int i = 0; i < currentLrDetails.size(); i++) {
            ResourceObject resourceObject = new ResourceObject();
            LrDetailsObject lrDetail = currentLrDetails.get(i);
            resourceObject.priceRelatedId = lrDetail.prId;
            resourceObject.resourceProductRelatedId = lrDetail.rprId;

            String mRType = currentLrDetails.get(i).rType;
            // Dates are parsed and reformatted rather than copied, so the result always has the
            // yyyy-MM-dd shape. A string that fails to parse leaves useDate unset, but the object
            // is still added and the counter still advances.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if ("0".equals(mRType)) {
                try {
                    // format receives the millisecond long from getTime(); DateFormat accepts a
                    // Number and treats it as a Date.
                    resourceObject.useDate = sdf.format(sdf.parse(roomUseDates.get(iRoom)).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                iRoom++;
            } else if ("1".equals(mRType)) {
                try {
                    resourceObject.useDate = sdf.format(sdf.parse(resourceUseDates.get(iResource)).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                iResource++;
            } else if ("4".equals(mRType)) {
                try {
                    calendar = Calendar.getInstance();
                    // Every type "4" row gets the same date, taken from travelDate. A null
                    // travelDate throws here, and only ParseException is caught.
                    calendar.setTime(sdf.parse(travelDate.date));
                    resourceObject.useDate = sdf.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            resourceObjects.add(resourceObject);
        }
        return resourceObjects;
    }

    /**
     * Must run after readIntentExtras, because the button text comes from submitText. The contact
     * and footer blocks are inflated without a parent and added to the container later. All three
     * contact fields share one text watcher, so edits to any of them go through the same handler.
     */
    private void findContactViews() {
        containerLayout = (LinearLayout) findViewById(R.id.order_write_content_container);
        productNameView = (TextView) findViewById(R.id.order_write_product_name);
        priceView = (TextView) findViewById(R.id.order_write_first_price);
        countHintView = (TextView) findViewById(R.id.count_hint_text);

        contactView = LayoutInflater.from(this).inflate(R.layout.travel_order_write_item_contact, null);
        nameEdit = (EditText) contactView.findViewById(R.id.contact_name);
        nameEdit.addTextChangedListener(textWatcher);
        mobileEdit = (EditText) contactView.findViewById(R.id.contact_mobile);
        mobileEdit.setOnClickListener(this);
        mobileEdit.addTextChangedListener(textWatcher);
        idCardEdit = (EditText) contactView.findViewById(R.id.travel_idcard_contact);
        idCardEdit.addTextChangedListener(textWatcher);
        idCardLayout = (LinearLayout) contactView.findViewById(R.id.order_write_id_card);
        idCardTipView = (TextView) contactView.findViewById(R.id.order_write_idcard_tip);

        bottomView = LayoutInflater.from(this).inflate(R.layout.travel_order_write_bottom, null);
        bonusLayout = (LinearLayout) bottomView.findViewById(R.id.order_write_bonus_layout);
        bonusView = (TextView) bottomView.findViewById(R.id.travel_bonus);
        agreementLayout = (LinearLayout) bottomView.findViewById(R.id.agreement_layout);
        agreementIcon = (ImageView) bottomView.findViewById(R.id.travel_order_agreement_icon);
        agreementView = (TextView) bottomView.findViewById(R.id.travel_order_agreement);

        minusIcon = (ImageView) containerLayout.findViewById(R.id.order_write_item_price).findViewById(R.id.minus);
        plusIcon = (ImageView) containerLayout.findViewById(R.id.order_write_item_price).findViewById(R.id.plus);
        quantityView = (TextView) containerLayout.findViewById(R.id.order_write_item_price).findViewById(R.id.quantity);
        totalPriceView = (TextView) containerLayout.findViewById(R.id.text_totalprice);
        submitButton = (Button) findViewById(R.id.next_action);
        submitButton.setText(submitText);
    }

    /**
     * currentPosition arrives as a string and is parsed, so a missing or non-numeric value throws.
     * An empty or missing submitTip falls back to the default button label.
     */
    private void readIntentExtras() {
        packages = (ArrayList<LPackagesObject>) getIntent().getSerializableExtra("lPackages");
        currentIndex = Integer.parseInt(getIntent().getStringExtra("currentPosition"));
        lineId = getIntent().getStringExtra("lineId");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("submitTip"))) {
            submitText = getIntent().getStringExtra("submitTip");
        } else {
            submitText = "去支付";
        }
    }

    /**
     * Writes a width of two thirds of the display and right gravity into the window's attribute
     * object. Popups get two thirds of that width and two thirds of the display height. For a
     * 1200×900 display this gives a width of 800, popupWidth 533 after integer division, and
     * popupHeight 600.
     */
    private void initWindowSize() {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 2 / 3;
        p.gravity = Gravity.RIGHT;
        popupWidth = p.width * 2 / 3;
        popupHeight = d.getHeight() * 2 / 3;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN: a press outside the focused EditText hides the soft keyboard
        // before normal dispatch. Other actions go to the window first and fall back to
        // onTouchEvent when the window does not consume them.
        if (ev.getAction() == 0) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // "input_method" is the system's input method service name.
                InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    // True when the touch falls outside the bounds of the focused EditText.
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts; with no focus or another view focused, the keyboard is
        // left alone. The bounds are strict, so a touch exactly on an edge counts as outside: with
        // left 100 and width 200, x 300 hides the keyboard.
        if (v == null || !(v instanceof EditText)) {
            return false;
        }
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !(event.getX() > ((float) left) && event.getX() < ((float) right) && event.getY() > ((float) top) && event.getY() < ((float) bottom));
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_mobile:
                CommonUtil.trackEvent(this, "c_1004", "shoujihao");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_order_write);

        initBackCallback();

        initWindowSize();

        readIntentExtras();

        addTitleBar();

        findContactViews();

        showPriceInfo();

        initPriceViews();

        collectRoomDetails();

        if (buildRoomViews()) {
            addContactView();

            initBottomViews();

            bindSubmitListener();
        }
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no_anim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event with a negative x lies left of the window's origin and asks the user to
        // confirm leaving.
        if (event.getAction() == 0 && event.getX() < 0.0f) {
            showExitDialog();
        }
        return super.onTouchEvent(event);
    }
}
