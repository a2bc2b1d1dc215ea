/*
 * Adds a frequent train traveller, or edits one, in a right-hand dialog-style window. onCreate
 * sizes the window, then loadIntentData copies the project id and, when a bundle is passed, the
 * traveller's fields. initViews shows those fields and adapts the form to the certificate type.
 * The type list and the birthday picker report back through listener classes. On submit the input
 * is validated; submitContact then sends ADD when linkerId is empty and UPDATE otherwise, with a
 * toast text chosen from whether linkerName is empty.
 */
package com.qualerel.pad.activity.train;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.IdCardValidator;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.obj.LinkerNoList;
import com.qualerel.pad.entity.json.flight.req.UpdateContactReqBody;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.dialog.ItemListDialog;
import com.qualerel.pad.widget.download.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 火车票常用旅客添加界面
 */
public class TrainUpdateContactActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout containerLayout; // 添加抬头View的容器
    private RelativeLayout nameLayout; // 姓名布局
    private RelativeLayout certTypeLayout;// 证件类型布局
    private RelativeLayout genderLayout; // 性别布局
    RelativeLayout nationalityLayout; // 国籍布局（通行证显示，身份证隐藏）
    RelativeLayout birthdayLayout; // 出生日期布局（通行证显示，身份证隐藏）
    TextView certTypeText; // 证件类型
    TextView birthdayText; // 显示出生日期
    EditText certNoEdit; // 证件号码
    private EditText nameEdit; // 乘客姓名
    private Button submitButton; // 修改联系人对话框底部确定按钮

    private String linkerName;
    private String birthday; // 生日
    private String certNo;
    private String childFlag; // 是否儿童
    private String linkerId;
    private String projectId; // 项目ID
    CheckBox maleCheck;
    CheckBox femaleCheck;

    Calendar calendar = Calendar.getInstance();

    // 格式化出生日期
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private LinkerObject linker = new LinkerObject();
    private UpdateContactReqBody reqBody = new UpdateContactReqBody();

    // 根据证件的类型选择不同的输入方式
    String certType = "身份证"; // 记录证件类型,默认身份证
    /**
     * "0" is shown as female and any other non-empty value as male; parseBirthdayFromIdCard can
     * overwrite it.
     */
    String sex = "1"; // 性别
    String[] certTypes = null;

    /**
     * Without a bundle only projectId is set, so the form opens empty for adding; with one, the
     * LinkerObject stored under "data" supplies the fields.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectid");
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            LinkerObject linker = (LinkerObject) bundle.getSerializable("data");
            linkerName = linker.linkerName; // 显示姓名
            certType = bundle.getString("type"); // 证件类型
            certNo = bundle.getString("no"); // 证件号码
            linkerId = linker.linkerId;
            sex = linker.sex; // 性别
            birthday = linker.birthday; // 出生日期
            childFlag = linker.isChild; // 是否儿童
        }
    }

    /**
     * 提交联系人信息
     */
    private void submitContact(String toastMsg) {
        // A fresh request body is built on each submit, carrying one certificate entry.
        UpdateContactReqBody contactReqBody = new UpdateContactReqBody();
        contactReqBody.memberId = AppConfig.userToken;
        contactReqBody.linkerId = linkerId;
        contactReqBody.projectId = projectId;
        LinkerNoList noList = new LinkerNoList();
        // replace removes every space, not only the ends, so "A B" is sent as "AB".
        contactReqBody.name = nameEdit.getText().toString().replace(" ", "");
        contactReqBody.birthday = birthdayText.getText().toString();
        noList.certType = TrainCardTypeUtil.toCardCode(certType);
        noList.certNo = certNoEdit.getText().toString().trim();
        // 当证件代码为“1”时,计算并且存储出生日期
        if ("1".equals(noList.certType)) {
            // For certificate code "1", the birthday is taken from the number instead of the
            // birthday field, and the same call sets sex from the number.
            contactReqBody.birthday = parseBirthdayFromIdCard(certNoEdit.getText().toString().trim());
        }
        // This must follow the birthday parse above, which may have just changed sex.
        contactReqBody.gender = sex;
        contactReqBody.linkerNoList.add(noList);
        // An empty linkerId selects ADD, otherwise UPDATE for that id; the callback receives the
        // toast text chosen by the caller.
        sendRequestWithDialog(new JsonRequestBuilder(TrainUpdateContactActivity.this, new CommonService(
                        TextUtils.isEmpty(linkerId) ? CommonParam.ADD : CommonParam.UPDATE), contactReqBody),
                new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.dialog_loading).build(),
                new UpdateContactCallback(TrainUpdateContactActivity.this, toastMsg));
    }

    /**
     * 通过身份证号，解析出生日期和性别
     */
    private String parseBirthdayFromIdCard(String idor) {
        // For any length other than 18, all three parts stay 0 and sex is left unchanged.
        int year = 0;
        int month = 0;
        int day = 0;
        // 判断证件为身份证
        if (idor.length() == 18) {
            // Year is characters 6–9, month 10–11 and day 12–13 of the number.
            year = Integer.parseInt(idor.substring(6, 10));
            month = Integer.parseInt(idor.substring(10, 12));
            day = Integer.parseInt(idor.substring(12, 14));

            // Character 16 sets sex: an odd digit gives "1", an even one gives "0".
            int gender = Integer.parseInt(idor.substring(16, 17));
            if (gender % 2 != 0) {
                sex = "1";
            } else {
                sex = "0";
            }
        }
        // Parts are joined as plain integers without padding, so year 1990, month 3, day 5 gives
        // "1990-3-5".
        String birthday = year + "-" + month + "-" + day;
        return birthday;
    }

    /**
     * 设置对话框窗体大小
     */
    private void setDialogWindowSize() {
        // 根据不同情况，设置对话框在整个Activity中的显示方式
        // 设置对话框尺寸
        Display display = TrainUpdateContactActivity.this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is two-thirds of the display, e.g. 1200 pixels gives 800; height is the full
        // display height, and the window sits at the right.
        attributes.width = display.getWidth() * 2 / 3;
        attributes.height = display.getHeight();
        attributes.gravity = Gravity.RIGHT;
    }

    private View createTitleView() {
        TitleBarView titleBarView = new TitleBarView(this);
        // An empty linkerName means no traveller was passed in, so the title reads as adding;
        // otherwise it reads as modifying.
        if (TextUtils.isEmpty(linkerName)) {
            titleBarView.titleView.setText("添加常用旅客");
        } else {
            titleBarView.titleView.setText("修改常用旅客");
        }
        return titleBarView;
    }

    private void initViews() {
        // 修改联系人对话框底部确定按钮
        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        // 证件类型
        certTypeText = (TextView) findViewById(R.id.certTypeText);
        // Shows the type passed in, or the default 身份证.
        if (!TextUtils.isEmpty(certType)) {
            certTypeText.setText(certType); // 显示证件类型
        }
        containerLayout = (LinearLayout) findViewById(R.id.ll_addContainer);
        containerLayout.addView(createTitleView());
        nameLayout = (RelativeLayout) findViewById(R.id.nameLayout); // 乘机人姓名
        certTypeLayout = (RelativeLayout) findViewById(R.id.certTypeLayout); // 证件类型
        genderLayout = (RelativeLayout) findViewById(R.id.genderLayout); // 性别
        nationalityLayout = (RelativeLayout) findViewById(R.id.nationalityLayout); // 国籍
        birthdayLayout = (RelativeLayout) findViewById(R.id.birthdayLayout); // 出生日期
        genderLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        certTypeLayout.setOnClickListener(this);
        nationalityLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);

        // 乘机人姓名
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        if (!TextUtils.isEmpty(linkerName)) {
            nameEdit.setText(linkerName); // 显示乘机人姓名
        }

        // 显示出生日期
        birthdayText = (TextView) findViewById(R.id.birthdayText);
        if (!TextUtils.isEmpty(birthday)) {
            birthdayText.setText(birthday); // 显示出生日期
        }
        certNoEdit = (EditText) findViewById(R.id.certNoEdit);
        if (!TextUtils.isEmpty(certNo)) {
            certNoEdit.setText(certNo);
        }

        maleCheck = (CheckBox) findViewById(R.id.maleCheck);
        femaleCheck = (CheckBox) findViewById(R.id.femaleCheck);
        // An empty sex leaves both boxes in their layout state.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("0")) {
                femaleCheck.setChecked(true);
                maleCheck.setChecked(false);
            } else {
                femaleCheck.setChecked(false);
                maleCheck.setChecked(true);
            }
        }
        // 男
        maleCheck.setOnCheckedChangeListener(new ContactSwitchListener(this));
        // 女
        femaleCheck.setOnCheckedChangeListener(new ContactToggleListener(this));

        // This is decided once, from the type at setup. For 身份证 the number is capped at 18
        // characters and the nationality and birthday rows are hidden. Other types allow up to 100
        // characters and show both rows.
        if (certType.equals("身份证")) {
            // 当输入身份证号码时，证件号码最大为18
            certNoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            nationalityLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
        } else {
            // 当输入其他的证件号码时，证件号码最大为100
            certNoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            nationalityLayout.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示证件类型对话框
     *
     */
    private void showCertTypeDialog() {
        // The offered types depend on projectId: "6" gives four and "7" gives three. The chosen
        // item goes to CardTypeItemClickListener together with this dialog.
        if (projectId.equals("6")) {
            certTypes = new String[4];
            certTypes[0] = "身份证";
            certTypes[1] = "护照";
            certTypes[2] = "港澳通行证";
            certTypes[3] = "台胞证";
        } else if (projectId.equals("7")) {
            certTypes = new String[3];
            certTypes[0] = "身份证";
            certTypes[1] = "护照";
            certTypes[2] = "其他";
        }
        ItemListDialog certTypeDialog = new ItemListDialog(this, "请选择证件类型", certTypes);
        certTypeDialog.setItemClickListener(new CardTypeItemClickListener(this, certTypeDialog));
        certTypeDialog.showCentered();
    }

    /**
     * 显示日期选择对话框
     *
     */
    private void showBirthdayPicker() {
        int year = 0;
        int month = 0;
        int day = 0;
        String date = birthdayText.getText().toString();
        // With no date shown, the picker defaults to 1 January eighteen years before the current
        // year. Splitting the empty text below then fails to parse, and the caught exception keeps
        // those defaults.
        if (TextUtils.isEmpty(date)) {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR) - 18;
            month = 1;
            day = 1;
        }
        try {
            // Text such as "1990-03-05" gives 1990, 3, 5. If parsing fails partway, the parts
            // already parsed are kept and the rest keep their earlier values.
            String s[] = date.split("-");
            year = Integer.parseInt(s[0]);
            month = Integer.parseInt(s[1]);
            day = Integer.parseInt(s[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DatePickerDialog counts months from 0, hence month - 1; the chosen date comes back
        // through TravelDateSetListener.
        new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new TravelDateSetListener(this), year,
                month - 1, day).show();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling closes the screen.
        hideSoftInput();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 证件类型
            case R.id.certTypeLayout:
                this.showCertTypeDialog();
                break;
            // 出生日期
            case R.id.birthdayLayout:
                this.showBirthdayPicker();
                break;
            // Checks run in order: a non-empty name, a non-empty number, then ID-card validity
            // only when the type is 身份证. An empty linkerName adds the traveller, any other
            // modifies the one opened.
            case R.id.submitButton:
                // The name is trimmed here only for the empty check; submitContact reads the field
                // again and strips every space.
                String strName = nameEdit.getText().toString().trim();
                // 检查联系人姓名是否为空
                if (TextUtils.isEmpty(strName)) {
                    ToastUtil.showToast("姓名不能为空", getApplicationContext());
                    return;
                }
                if (TextUtils.isEmpty(certNoEdit.getText().toString().trim())) {
                    ToastUtil.showToast("证件号码不能为空", getApplicationContext());
                    return;
                }
                // Only the 身份证 type goes through IdCardValidator; other types need only a
                // non-empty number.
                if (certType.equals("身份证")) {
                    IdCardValidator idcardTool = new IdCardValidator();
                    if (!idcardTool.isValidIdCard(certNoEdit.getText().toString().trim())) {
                        // 验证身份证
                        ToastUtil.showToast("身份证号码无效", getApplicationContext());
                        return;
                    }
                }
                if (TextUtils.isEmpty(linkerName)) {
                    submitContact("新增成功");
                } else {
                    submitContact("修改成功");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window is sized before the data loads, and loadIntentData must come before initViews
        // because the views are filled from the loaded fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contact_add);

        // 设置窗体大小来适应横屏竖屏居中
        setDialogWindowSize();

        loadIntentData();
        initViews();
    }

    /**
     * 界面销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
