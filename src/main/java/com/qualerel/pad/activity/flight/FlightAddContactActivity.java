/*
 * Collects a new flight passenger's name, certificate type and number, sex and birthday, checks
 * them, and sends an add-linker web request. onCreate wires the views and registers this activity
 * as their click listener; onClick routes taps to the type dialog, the sex toggles, the date
 * picker or submit. Submit runs validateForm first, whose checkBirthday call sets ticketType.
 * submitAddLinker then reads ticketType, certType and sex from those shared fields. For
 * certificate type "1", birthday and sex come from the 18-character number rather than from the
 * picker and toggles.
 */
package com.qualerel.pad.activity.flight;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.IdCardValidator;
import com.qualerel.pad.entity.json.flight.obj.LinkerNoList;
import com.qualerel.pad.entity.json.flight.req.AddLinkerReqbody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.dialog.ItemListDialog;
import com.qualerel.pad.widget.download.TitleBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FlightAddContactActivity extends BaseActivity {
    private LinearLayout passengerContainer;
    private TextView submitButton;
    private EditText nameEditText, certNoEditText;
    private CheckBox maleCheckBox, femaleCheckBox;
    /**
     * Sex code sent with the request: "1" when male is chosen, "0" when female. It starts as male,
     * and parseBirthdayFromId overwrites it for type "1" certificates.
     */
    private String sex = "1";
    /**
     * Ticket code set only by checkBirthday: "1" for ages 2 to 11, "0" for 12 and up. It stays
     * null until a check passes.
     */
    private String ticketType;
    Calendar calendar = Calendar.getInstance();
    RelativeLayout birthdayLayout, infoLayout;
    private RelativeLayout cardTypeLayout;
    private LinearLayout maleLayout, femaleLayout;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    TextView birthdayTextView, certTypeTextView;
    /**
     * Certificate type code. "1" takes the ID-number path in validation and submission, "8" the
     * age-restricted path, and any other value the picked-birthday path.
     */
    String certType = "1";
    /**
     * Read from the launching intent. When true, type "8" certificates skip the age-12 rule and go
     * through checkBirthday instead.
     */
    boolean canUseOtherCard;

    private void readIntentExtras() {
        canUseOtherCard = getIntent().getExtras().getBoolean("isCanUseOtherCard", false);

    }

    private void addPassengerView() {
        // The title bar is built in code and appended to the popwin container rather than declared
        // in the layout.
        passengerContainer = (LinearLayout) findViewById(R.id.popwin);
        TitleBarView titleBarView = new TitleBarView(activity);
        titleBarView.showBackAndTitle("增加乘机人");
        passengerContainer.addView(titleBarView);
    }


    private void showDatePicker() {
        // The picker opens on 1 January 1997; months are zero-based as in Calendar, so 0 means
        // January.
        int year = 1997;
        int month = 0;
        int day = 1;
        new DatePickerDialog(this, new AddContactDateSetListener(FlightAddContactActivity.this), year, month, day).show();
    }

    private void showCardTypeDialog() {
        // Labels are shown in this order: ID card, passport, other.
        String[] cardTypes = {"身份证", "护照", "其他"};
        ItemListDialog typeChooseDialog = new ItemListDialog(this, "请选择证件类型", cardTypes);
        typeChooseDialog.setItemClickListener(new AddContactTypeClickListener(this, typeChooseDialog));
        typeChooseDialog.showCentered();
    }

    private void sizeWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is two-thirds of the display, e.g. a 1200-pixel display gives 800, with full
        // height and right gravity. These values are written into the window's attribute object.
        lp.width = 2 * display.getWidth() / 3;
        lp.height = display.getHeight();
        lp.gravity = Gravity.RIGHT;
    }

    @Override
    public void finish() {
        super.finish();
        // The broadcast goes out after super.finish, so receivers of returnContactPopAction hear
        // of every close, whether or not a passenger was added.
        Intent intent = new Intent();
        intent.setAction(FlightUtils.returnContactPopAction);
        sendBroadcast(intent);
    }

    private void findViews() {
        nameEditText = (EditText) findViewById(R.id.et_name);
        certNoEditText = (EditText) findViewById(R.id.et_cert_no);
        submitButton = (TextView) findViewById(R.id.submit_tv);
        maleCheckBox = (CheckBox) findViewById(R.id.rb_male);
        femaleCheckBox = (CheckBox) findViewById(R.id.rb_female);
        cardTypeLayout = (RelativeLayout) findViewById(R.id.rl_certtype);
        certTypeTextView = (TextView) findViewById(R.id.tv_certtype);
        maleLayout = (LinearLayout) findViewById(R.id.male_layout);
        femaleLayout = (LinearLayout) findViewById(R.id.female_layout);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday);
        infoLayout = (RelativeLayout) findViewById(R.id.rl_info);
        birthdayTextView = (TextView) findViewById(R.id.tv_birthday);
    }

    private void setListeners() {
        cardTypeLayout.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void submitAddLinker() {
        AddLinkerReqbody req = new AddLinkerReqbody();
        // The user token is sent as memberId and the project tag is fixed. ticketType is whatever
        // the last passing checkBirthday set.
        req.memberId = AppConfig.userToken;
        req.projectTag = "guojijipiao";
        req.type = ticketType;
        // All spaces are removed from the name, so "Li Ming" is sent as "LiMing". validateForm
        // only trimmed the ends.
        req.linkerName = nameEditText.getText().toString().replace(" ", "");
        LinkerNoList lnk = new LinkerNoList();
        if (certType.equals("1")) {
            lnk.certType = certType;
            lnk.certNo = certNoEditText.getText().toString();
            if ("1".equals(certType)) {
                // This call must come before req.sex is read, because parseBirthdayFromId also
                // overwrites sex from the ID number and replaces the toggle choice.
                req.birthday = parseBirthdayFromId(certNoEditText.getText().toString());
            }
            req.sex = sex;
            req.linkerNoList.add(lnk);
        } else {    //不是身份证
            // Other certificates send the picked birthday text and set no sex value on the
            // request.
            lnk.certType = certType;
            lnk.certNo = certNoEditText.getText().toString();
            req.birthday = birthdayTextView.getText().toString();
            req.linkerNoList.add(lnk);
        }
        // AddContactCallback handles the response, and the user can cancel the loading dialog.
        JsonRequestBuilder builder = new JsonRequestBuilder(this, new FlightWebSerivce(FlightParameter.ADDLINKER), req);
        sendRequestWithDialog(builder, new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_default_msg).build(), new AddContactCallback(this));
    }

    private String parseBirthdayFromId(String id) {
        // When the number is not 18 characters long, this returns "0-0-0" and leaves sex
        // unchanged.
        int year = 0, month = 0, day = 0;
        if (id.length() == 18) {
            // Characters 7 to 14 hold the date, and parseInt drops leading zeros. For
            // 110101199701050012 the result is "1997-1-5", and its 17th digit, 1, is odd, so sex
            // becomes "1".
            year = Integer.parseInt(id.substring(6, 10));
            month = Integer.parseInt(id.substring(10, 12));
            day = Integer.parseInt(id.substring(12, 14));
            // the 17th digit of the ID number is odd for men, even for women
            int assist = Integer.parseInt(id.substring(16, 17));
            if (assist % 2 != 0) {
                sex = "1";
            } else {
                sex = "0";
            }
        }
        return year + "-" + month + "-" + day;
    }

    private boolean checkBirthday(String birthDay) {
        IdCardValidator validator = new IdCardValidator();
        // The birthday is rejected if IdCardValidator calls it invalid; otherwise it is classified
        // by today's age.
        if (!validator.isValidBirthday(birthDay)) {
            ToastUtil.showToast(
                    "无效的出生日期", this);
            return false;
        }
        int age = validator.getAgeAt(birthDay, Calendar.getInstance());
        // Under two years old is always rejected, and the parsing below only picks the message.
        // Today is formatted and reparsed, so both dates sit at midnight and compare by day.
        if (age < 2) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = df.format(new Date());
            Date d1, d2;
            try {
                d1 = df.parse(birthDay);
                d2 = df.parse(currentDate);
            } catch (ParseException e) {
                ToastUtil.showToast("出生日期错误",
                        this);
                return false;
            }
            // A birthday after today is a future date; otherwise the passenger is an infant, which
            // this form cannot book.
            if (d2.before(d1)) {
                ToastUtil.showToast(
                        "出生日期大于当前日期", this);
            } else {
                ToastUtil.showToast("暂不支持婴儿票预订，如需购买请拨打4000-000-000",
                        this);
            }
            return false;
        }
        // E.g. age 5 gives child ticket "1", and age 12 or more gives adult "0". Both show a toast
        // and pass.
        if (age >= 2 && age < 12) {
            ticketType = "1";
            ToastUtil.showToast("儿童票", this);
        } else {
            ticketType = "0";
            ToastUtil.showToast("成人票", this);
        }
        return true;
    }

    private boolean validateForm() {
        String cardId = certNoEditText.getText().toString();
        String name = nameEditText.getText().toString().trim();
        String birthday = birthdayTextView.getText().toString();
        String type = certTypeTextView.getText().toString();
        // Checks stop at the first failure, in this order: empty name, name format, type label,
        // certificate number. Each failure shows a toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("姓名不能为空", this);
            return false;
        } else if (!CommonUtil.isValidName(name)) {
            ToastUtil.showToast(
                    getString(R.string.invalid_name).toString(), this);
            return false;
        } else if (type == null || "".equals(type)) {
            ToastUtil.showToast("证件类型不能为空", this);
            return false;
        } else if (cardId == null || "".equals(cardId)) {
            ToastUtil.showToast("证件号码不能为空", this);
            return false;
        }
        // For type "1", the number must pass ID validation. Its embedded date is then rebuilt as
        // year-month-day without padding and run through checkBirthday, which also sets
        // ticketType.
        if ("1".equals(certType)) {
            if (cardId.length() > 0) {
                IdCardValidator validator = new IdCardValidator();
                if (!validator.isValidIdCard(cardId)) {
                    ToastUtil.showToast("身份证号码无效",
                            this);
                    return false;
                }
                String u = cardId;
                u = Integer.parseInt(u.substring(6, 10)) + "-" + Integer.parseInt(u.substring(10, 12)) + "-" + Integer.parseInt(u.substring(12, 14));
                boolean isSuc = checkBirthday(u);
                if (!isSuc) {
                    return false;
                }
            }
        } else if ("8".equals(certType) && !canUseOtherCard) {
            IdCardValidator validator = new IdCardValidator();
            int age = validator.getCurrentAge(birthday);
            if (age < 12) {
                ToastUtil.showToast("抱歉，该航空公司儿童乘机人有效证件号只能是身份证或护照号，请重新编辑",
                        this);
                return false;
            }
        } else {
            // Every other case, including "8" when canUseOtherCard is true, checks the picked
            // birthday.
            if (!checkBirthday(birthday)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs before the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_certtype:
                showCardTypeDialog();
                break;
            case R.id.male_layout:
                // The two check boxes act as a pair. Tapping a row changes state only when it is
                // not already chosen, and then unchecks the other.
                if (!maleCheckBox.isChecked()) {
                    maleCheckBox.setChecked(true);
                    femaleCheckBox.setChecked(false);
                    sex = "1";
                }
                break;
            case R.id.female_layout:
                if (!femaleCheckBox.isChecked()) {
                    femaleCheckBox.setChecked(true);
                    maleCheckBox.setChecked(false);
                    sex = "0";
                }
                break;
            case R.id.rl_birthday:
                showDatePicker();
                break;
            case R.id.submit_tv:
                if (validateForm()) { // 表单合法后提交
                    submitAddLinker();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_add_contract);
        // Window sizing runs right after setContentView. findViews must come before setListeners,
        // which uses the found views.
        sizeWindow();
        readIntentExtras();
        addPassengerView();
        findViews();
        setListeners();
    }
}
