/*
 * Edits one saved traveller. onCreate reads the passenger LinkerObject and its certificate details
 * from the "updateInfo" bundle into fields, sizes the window, adds a title bar, fills the views
 * and routes clicks to onClick. Gender taps, the date picker and the certificate-type dialog
 * update fields and views, and Save runs validateInput and, only if it passes, submitUpdate.
 * submitUpdate builds a CommonUpdateContactReq and sends it as FlightParameter.UPDATELINKER, with
 * FlightUpdateContactCallback handling the reply. The field certType holds the code sent to the
 * server, while certTypeText shows the name the user sees.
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
import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.entity.json.common.reqbody.CommonUpdateContactReq;
import com.qualerel.pad.entity.json.flight.obj.LinkerNoList;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.common.IdCardValidator;
import com.qualerel.pad.widget.dialog.ItemListDialog;
import com.qualerel.pad.widget.download.TitleBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 编辑联系人界面
 */
public class FlightUpdateContactActivity extends BaseActivity {
    private LinearLayout contactContainer;
    private EditText nameEdit;
    private CheckBox maleCheckBox;
    private CheckBox femaleCheckBox;
    private LinearLayout maleLayout;
    private LinearLayout femaleLayout;
    private TextView saveButton;
    private LinkerObject linker;
    TextView certTypeText;
    EditText certNoEdit;
    private String certNo;
    private String linkerId;
    /**
     * Compared with "1" in validateInput and submitUpdate, and reset to "1" by submitUpdate when
     * it is empty.
     */
    String certType = "1";
    private String linkerName;
    /**
     * "1" for male and "0" for female, as set by onClick and by birthdayFromCertNo.
     */
    private String gender = "1";
    private String birthday;
    /**
     * Set by checkBirthdayValid to "1" for ages 3 to 11 and to "0" for older ages.
     */
    private String childFlag;
    private String isChild;
    /**
     * Starts true, and only when it is false does validateInput apply the under-12 check for
     * certificate type "8".
     */
    private boolean needsChildCheck = true;
    private RelativeLayout certTypeLayout;
    RelativeLayout certExtraLayout;
    RelativeLayout birthdayLayout;
    TextView birthdayText;
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Overwritten in readIntentExtras; "6" and "7" choose the name hint in initViews and the
     * certificate list in showCertTypeDialog.
     */
    private String projectId = "6";
    String[] certTypeNames = null;// 证件类型列表名称
    /**
     * The raw certificate-type value from the bundle, kept for display; certType holds its
     * converted code.
     */
    private String initialCertType;

    /**
     * Reads an 18-character number: year from characters 6–9, month from 10–11, day from 12–13,
     * and gender from the parity of the digit at index 16 (odd gives "1"). Example: digits 6–13
     * "19900315" with index 16 of 3 give "1990-3-15" and gender "1". The month and day lose
     * leading zeros through parseInt. Any other length returns "0-0-0" and leaves gender
     * unchanged.
     */
    private String birthdayFromCertNo(String certNo) {
        int year = 0;
        int month = 0;
        int day = 0;
        if (certNo.length() == 18) {
            year = Integer.parseInt(certNo.substring(6, 10));
            month = Integer.parseInt(certNo.substring(10, 12));
            day = Integer.parseInt(certNo.substring(12, 14));
            if (Integer.parseInt(certNo.substring(16, 17)) % 2 != 0) {
                gender = "1";
            } else {
                gender = "0";
            }
        }
        return year + "-" + month + "-" + day;

    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("updateInfo");
        linker = (LinkerObject) bundle.getSerializable("passenger");
        linkerName = linker.linkerName;
        linkerId = linker.linkerId;
        gender = linker.sex;
        birthday = linker.birthday;
        isChild = linker.isChild;
        initialCertType = bundle.getString("certType");
        // An empty value is kept as it is; a non-empty one is mapped through
        // TrainCardTypeUtil.toCardCode.
        certType = TextUtils.isEmpty(initialCertType) ? initialCertType : TrainCardTypeUtil.toCardCode(initialCertType);
        certNo = bundle.getString("certNo");
        projectId = bundle.getString("projectid");
    }

    /**
     * Returns the certNo of the first entry in linker.cretList whose certType equals selectType,
     * or null when none matches.
     */
    final String findCertNoByType(String selectType) {
        for (int i = 0; i < linker.cretList.size(); i++) {
            if (selectType.equals(linker.cretList.get(i).certType)) {
                return linker.cretList.get(i).certNo;
            }
        }
        return null;
    }

    private void initContainerView() {
        contactContainer = (LinearLayout) findViewById(R.id.ll_contacts_container);
        TitleBarView titleBarView = new TitleBarView(this.activity);
        titleBarView.showBackAndTitle("编辑常用旅客");
        contactContainer.addView(titleBarView);
    }

    private void adjustWindowSize() {

        Display display = null;
        WindowManager.LayoutParams params = null;
        WindowManager m = getWindowManager();
        display = m.getDefaultDisplay();
        params = getWindow().getAttributes();
        // The window takes two thirds of the screen width and the full height, docked to the
        // right; on a 1920-pixel-wide display the width is 1280.
        params.width = display.getWidth() * 2 / 3;
        params.height = display.getHeight();
        params.gravity = Gravity.RIGHT;

    }

    /**
     * Returns false after a toast for an invalid date, for an age under 2 and for a date after
     * today. Ages 3 to 11 set childFlag to "1", and any other age (2 or 12 and up) sets it to "0"
     * and passes.
     */
    private boolean checkBirthdayValid(String birthdate) {
        IdCardValidator idCardValidator = new IdCardValidator();
        boolean birthdayValid = idCardValidator.isValidBirthday(birthdate);
        if (!birthdayValid) {
            ToastUtil.showToast("无效的出生日期", this);
            return false;
        } else {
            int minAge = idCardValidator.getAgeAt(birthdate, Calendar.getInstance());
            if (minAge < 2) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd");
                String today = simpleDateFormat.format(new Date());
                Date startDate = null;
                Date endDate = null;
                try {
                    startDate = simpleDateFormat.parse(birthdate);
                    endDate = simpleDateFormat.parse(today);
                } catch (ParseException e) {
                    ToastUtil.showToast("出生日期错误", this);
                    return false;
                }

                // Both sub-branches reject: a birthdate later than today gets one message, and an
                // infant under 2 gets the "infant tickets not supported" message.
                if (endDate.before(startDate)) {
                    ToastUtil.showToast("出生日期大于当前日期", this);
                    return false;
                } else {
                    ToastUtil.showToast(
                            "暂不支持婴儿票预订，如需购买请拨打4000-000-000",
                            this);
                    return false;
                }

            } else if (minAge > 2 && minAge < 12) {
                this.childFlag = "1";
                return true;
            } else {
                this.childFlag = "0";
                return true;
            }
        }
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.tv_contact_name);
        if (projectId.equals("7")) {
            nameEdit.setHint("请输入乘机人姓名");
        } else {
            nameEdit.setHint("请填写姓名");
        }
        certNoEdit = (EditText) findViewById(R.id.tv_certificateNo);
        certTypeText = (TextView) findViewById(R.id.tv_certificateType);
        saveButton = (TextView) findViewById(R.id.tv_btn_save);
        certTypeLayout = (RelativeLayout) findViewById(R.id.rl_certificateType);
        certExtraLayout = (RelativeLayout) findViewById(R.id.rl_certNo);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday);
        maleLayout = (LinearLayout) findViewById(R.id.ll_male);
        femaleLayout = (LinearLayout) findViewById(R.id.ll_female);
        maleCheckBox = (CheckBox) findViewById(R.id.cb_male);
        femaleCheckBox = (CheckBox) findViewById(R.id.cb_female);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        if (!TextUtils.isEmpty(linkerName)) {
            nameEdit.setText(linkerName);
        }
        if (!TextUtils.isEmpty(certNo)) {
            certNoEdit.setText(certNo);
        }
        // The first visibility choice keys on the code "1"; the check at the end of this method
        // then decides the final state from the shown text.
        if (!TextUtils.isEmpty(initialCertType)) {
            certTypeText.setText(initialCertType);
            if ("1".equals(initialCertType)) {
                birthdayLayout.setVisibility(View.GONE);
                certExtraLayout.setVisibility(View.GONE);
            } else {
                birthdayLayout.setVisibility(View.VISIBLE);
                certExtraLayout.setVisibility(View.VISIBLE);
            }
        }

        // Any gender other than "0", including null or empty, shows as male.
        if (!TextUtils.isEmpty(gender) && gender.equals("0")) {
            femaleCheckBox.setChecked(true);
            maleCheckBox.setChecked(false);

        } else {
            maleCheckBox.setChecked(true);
            femaleCheckBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(birthday)) {
            birthdayText.setText(birthday);
        }
        // Runs last, so the visibility of the certificate-number and birthday rows depends on
        // whether the shown type is "身份证".
        if (certTypeText.getText().equals("身份证")) {
            certExtraLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
        } else {
            certExtraLayout.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.VISIBLE);
        }

    }

    private void bindClickListeners() {
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        certTypeLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void submitUpdate() {
        CommonUpdateContactReq updateContactBody = new CommonUpdateContactReq();
        updateContactBody.projectId = projectId;
        updateContactBody.memberId = AppConfig.userToken;
        updateContactBody.linkerId = linkerId;
        // Spaces are stripped from the name and the certificate number before sending.
        updateContactBody.name = nameEdit.getText().toString().replace(" ", "");
        // Gender is copied here, before birthdayFromCertNo runs below, so a gender that call
        // derives updates only the field, not this request.
        updateContactBody.gender = gender;
        LinkerNoList linkerNoListItem = new LinkerNoList();
        if (TextUtils.isEmpty(certType)) {
            certType = "1";
        }
        linkerNoListItem.certType = certType;

        linkerNoListItem.certNo = certNoEdit.getText().toString()
                .replace(" ", "");
        updateContactBody.linkerNoList.add(linkerNoListItem);
        // For type "1" the birthday is derived from the number as typed, e.g. "1990-3-15"; other
        // types send the date shown in birthdayText.
        if ("1".equals(certType)) {
            String certNo = certNoEdit.getText().toString();
            updateContactBody.birthday = birthdayFromCertNo(certNo);
        } else {
            updateContactBody.birthday = birthdayText.getText().toString();
        }

        sendRequestWithDialog(
                new JsonRequestBuilder(this, new FlightWebSerivce(
                        FlightParameter.UPDATELINKER), updateContactBody),
                new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_contacts_api).build(),
                new FlightUpdateContactCallback(this));
    }

    private void showDatePicker() {
        // Opens on 1 January 1997, since DatePickerDialog months start at 0; the chosen date is
        // handled by UpdateContactDateSetListener.
        new DatePickerDialog(this, 5, new UpdateContactDateSetListener(this),
                1997, 0, 1).show();
    }

    private void showCertTypeDialog() {
        // Only projects "6" and "7" set a list; for any other project certTypeNames keeps its
        // earlier value, which is null on first use.
        if (projectId.equals("6")) {
            certTypeNames = new String[]{"身份证", "护照", "港澳通行证", "台胞证"};
        } else if (projectId.equals("7")) {
            certTypeNames = new String[]{"身份证", "护照", "其他"};
        }
        ItemListDialog certTypeDialog = new ItemListDialog(this, "请选择证件类型",
                certTypeNames);
        certTypeDialog
                .setItemClickListener(new UpdateContactTypeClickListener(
                        this, certTypeDialog));
        certTypeDialog.showCentered();
    }

    /**
     * Checks run in order and stop at the first failure, each showing a toast. The locals certNo,
     * birthday and certType shadow the fields. The branches below mix the local text and
     * this.certType.
     */
    private boolean validateInput() {
        String certNo = certNoEdit.getText().toString();
        String name = nameEdit.getText().toString().trim();
        String birthday = birthdayText.getText().toString();
        String certType = certTypeText.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("姓名不能为空", this);
            return false;
        } else if (!CommonUtil.isValidName(name)) {
            ToastUtil.showToast(this.getString(R.string.name_check).toString(), this);
            return false;
        } else if (certType == null || "".equals(certType)) {
            ToastUtil.showToast("证件类型不能为空", this);
            return false;
        } else if (certNo == null || "".equals(certNo)) {
            ToastUtil.showToast("证件号码不能为空", this);
            return false;
        } else if ("1".equals(this.certType)) {// 身份证，验证合法性
            if (certNo.length() > 0) {
                IdCardValidator idCardValidator = new IdCardValidator();
                boolean isCertNoValid = idCardValidator.isValidIdCard(certNo);
                if (!isCertNoValid) {
                    ToastUtil.showToast("身份证号码无效", this);
                    return false;
                } else {
                    // Once the ID passes isValidIdCard, its embedded date is rebuilt as "yyyy-M-d"
                    // and sent through the same age rules used for other certificate types.
                    int year = Integer.parseInt(certNo.substring(6, 10));
                    int month = Integer.parseInt(certNo.substring(10, 12));
                    int day = Integer.parseInt(certNo.substring(12, 14));
                    String curBirthday = year + "-" + month + "-" + day;
                    return checkBirthdayValid(curBirthday);
                }
            }
        } else if ("8".equals(this.certType) && !needsChildCheck) {
            int age = new IdCardValidator().getCurrentAge(birthday);
            if (age < 12) {
                ToastUtil.showToast("抱歉，该航空公司儿童乘机人有效证件号只能是身份证或护照号，请重新编辑",
                        this);
                return false;
            }
        } else if (!"1".equals(this.certType)) {//除了身份证以外的证件
            return checkBirthdayValid(birthday);
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        Intent returnInent = new Intent();
        returnInent.setAction(FlightUtils.returnContactPopAction);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_male: {
                // Tapping the option that is already selected changes nothing; only a switch
                // updates gender.
                if (!maleCheckBox.isChecked()) {
                    maleCheckBox.setChecked(true);
                    femaleCheckBox.setChecked(false);
                    gender = "1";
                }
                break;
            }
            case R.id.ll_female: {
                if (!femaleCheckBox.isChecked()) {
                    femaleCheckBox.setChecked(true);
                    maleCheckBox.setChecked(false);
                    gender = "0";
                }
                break;
            }
            case R.id.rl_birthday: {
                showDatePicker();
                break;
            }
            case R.id.rl_certificateType: {
                showCertTypeDialog();
                break;
            }
            case R.id.tv_btn_save: {
                if (validateInput()) {
                    submitUpdate();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_update_contact);
        // Must run before initViews, which reads linkerName, certNo, gender, birthday and
        // projectId to fill the views.
        readIntentExtras();
        adjustWindowSize();
        initContainerView();
        initViews();
        bindClickListeners();
    }
}
