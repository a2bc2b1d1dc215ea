/*
 * Builds the scenery comment screen: a title bar, four rating bars kept at one or more by a shared
 * listener, a text input, and two rows that open a drop-down option list. Tapping a row stores a
 * copy of the matching options in the static selectedOptions for OptionAdapter to read;
 * OptionItemClickListener writes the choice back to the labels. Submit checks that the comment and
 * travel purpose are non-empty, then posts a comment request. The result is reported through
 * CommentRequestCallback. onCreateView must run initViews before any click, since every handler
 * uses the views found there.
 */
package com.qualerel.pad.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.entity.json.common.reqbody.CommentSceneryReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;

/**
 * 景点点评的界面
 */
public class SceneryCommentFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;

	// 点评星级
	private RatingBar serviceRating; // 服务
	private RatingBar convenienceRating; // 便利性
	private RatingBar discountRating; // 实惠程度
	private RatingBar resultRating; // 实际结果

	private Button submitButton; // 提交点评
	private EditText contentInput; // 评论内容输入框
	private String commentText; // 评论内容

	/**
	 * Three answer options; a length of three is what makes OptionItemClickListener treat a tap as
	 * an answer.
	 */
	private static String[] YES_NO_OPTIONS = { "不会", "会", "说不准" }; // 是非选项
	/**
	 * Six travel purposes; a count above three routes a tap to the purpose label.
	 */
	private static String[] TRIP_PURPOSES = { "家庭出游", "朋友出游", "情侣出游", "独自出游",
			"活动组织/应酬", "其他" }; // 旅游目的选项
	private LinearLayout purposeRow; // 旅游目的这一整行
	/**
	 * Written by OptionItemClickListener and compared by OptionAdapter to color the chosen row,
	 * which is why it is package-visible.
	 */
	String selectedPurpose;
	private LinearLayout answerRow; // 是否再次来的这一行
	String selectedAnswer;

	TextView travelPurposeText; // 旅游目的的文字
	/**
	 * Copied from the purpose label in validateAndSubmit and sent as togetherTraveler.
	 */
	private String travelPurposeValue; // 旅游目的的值
	TextView answerText; // 是否再次来的文字

	private TitleBarView ratingBarView;
	private RelativeLayout ratingContainer;

	private View popupView; // 选项popup
	DropDownPopup optionPopup;
	private ListView optionList; // 选项列表
	TextView optionItemText; // 选项文字

	private View anchorView;
	/**
	 * Static, so every instance of this fragment shares it; onClick replaces it with a fresh clone
	 * before each popup is shown.
	 */
	static String[] selectedOptions; // 当前点击选项中的选项

	/**
	 * One listener instance serves all four rating bars.
	 */
	private RatingBar.OnRatingBarChangeListener ratingChangeListener = new MinRatingChangeListener(this);

	/**
	 * 填充选项列表
	 * 
	 * @param options
	 */
	private void showOptionPopup(String[] options) {
		// Each call creates a new popup view and window; the adapter and click listener are
		// attached after showAsDropDown.
		popupView = LayoutInflater.from(getHostActivity()).inflate(
				R.layout.pup_option_list, null);
		optionPopup = new DropDownPopup(getHostActivity()); // 得到popupwindow的实例
		// 设置视图
		optionPopup.setContentView(popupView);
		// 显示窗口
		optionPopup.showAsDropDown(anchorView);
		optionPopup.setOutsideTouchable(true);

		// 选项列表
		optionList = (ListView) popupView.findViewById(R.id.option_list);

		// 设置列表数据源
		optionList.setAdapter(new OptionAdapter(this, getHostActivity()));
		// The options passed here are the same array stored in selectedOptions, so the adapter's
		// rows and the click handling agree.
		optionList.setOnItemClickListener(new OptionItemClickListener(this, options));
	}

	private void initViews() {
		initRatingContainer();
		// 星级控件：分别为，服务、便利性、实惠、实际结果
		serviceRating = (RatingBar) rootView.findViewById(R.id.service_rating);
		convenienceRating = (RatingBar) rootView
				.findViewById(R.id.convenience_rating);
		discountRating = (RatingBar) rootView.findViewById(R.id.discount_rating);
		resultRating = (RatingBar) rootView.findViewById(R.id.result_rating);
		anchorView = rootView.findViewById(R.id.bottom_bar);
		contentInput = (EditText) rootView.findViewById(R.id.content_input);
		contentInput.setHint("对本次出行的感觉如何？写点什么吧");

		// 旅游目的选项
		travelPurposeText = (TextView) rootView.findViewById(R.id.travel_purpose);
		// 是否再来这个
		answerText = (TextView) rootView.findViewById(R.id.answer);
		// 提交评论按钮
		submitButton = (Button) rootView.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);

		// 点击出来选项卡的的两行
		purposeRow = (LinearLayout) rootView.findViewById(R.id.purpose_row);
		purposeRow.setOnClickListener(this);

		answerRow = (LinearLayout) rootView.findViewById(R.id.answer_row);
		answerRow.setOnClickListener(this);
		// 给星标设置监听
		serviceRating.setOnRatingBarChangeListener(ratingChangeListener);

		convenienceRating.setOnRatingBarChangeListener(ratingChangeListener);

		discountRating.setOnRatingBarChangeListener(ratingChangeListener);

		resultRating.setOnRatingBarChangeListener(ratingChangeListener);

		// This looks up option_list in rootView; showOptionPopup later replaces this reference
		// with the list inside the popup.
		optionList = (ListView) rootView.findViewById(R.id.option_list);

	}

	private void initRatingContainer() {
		ratingContainer = (RelativeLayout) rootView
				.findViewById(R.id.rating_container);
		ratingBarView = new TitleBarView(getHostActivity());
		ratingBarView.showBackAndTitle("我要点评");
		ratingContainer.addView(ratingBarView);
	}

	// 验证数据
	private void validateAndSubmit() {

		// The label text is read rather than selectedPurpose, so the value sent is whatever the
		// label shows at submit time.
		travelPurposeValue = travelPurposeText.getText().toString();
		// commentText is refreshed by onClick just before this runs; TextUtils.isEmpty treats null
		// and empty alike.
		if (TextUtils.isEmpty(commentText)) {
			ToastUtil.showToast("您还未填写评论内容", getHostActivity());
		} else if ("".equals(travelPurposeValue)) {
			ToastUtil.showToast("您还未选择出行目的", getHostActivity());
		} else {
			submitComment();
		}
	}

	/**
	 * 提交点评
	 */
	private void submitComment() {
		CommentSceneryReqBody commentSceneryReqBody = new CommentSceneryReqBody();
		commentSceneryReqBody.refId = AppConfig.getAppKey();
		// The fragment must have been created with arguments; a missing "orderId" key yields null.
		commentSceneryReqBody.orderId = getArguments().getString("orderId");
		commentSceneryReqBody.creatorId = AppConfig.userToken;
		commentSceneryReqBody.commentContent = commentText;
		commentSceneryReqBody.togetherTraveler = travelPurposeValue;
		// Each float rating is cast to int and sent as a string, so 3.5 becomes "3".
		commentSceneryReqBody.servicePoint = (int) serviceRating.getRating()
				+ "";
		commentSceneryReqBody.discountPoint = (int) discountRating.getRating()
				+ "";
		commentSceneryReqBody.convenientPoint = (int) convenienceRating
				.getRating() + "";
		commentSceneryReqBody.resultPoint = (int) resultRating.getRating() + "";
		CommonService service = new CommonService(CommonParam.ORDER_COMMENT);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(
				getHostActivity(), service, commentSceneryReqBody);

		sendRequest(requestBuilder, new CommentRequestCallback(this));
	}

	@Override
	public void onClick(View v) {
		// The input is read on every click, so validateAndSubmit always sees the current text.
		commentText = contentInput.getText().toString();
		switch (v.getId()) {
		case R.id.submit_button:
			validateAndSubmit();
			break;
		case R.id.purpose_row:
			// 旅游目的选项
			selectedOptions = TRIP_PURPOSES.clone();
			showOptionPopup(selectedOptions);
			break;
		case R.id.answer_row:
			// 是否再来这个
			selectedOptions = YES_NO_OPTIONS.clone();
			showOptionPopup(selectedOptions);
			break;

		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to the container
		// itself.
		rootView = inflater.inflate(R.layout.scenery_comment_fragment,
				container, false);
		initViews();
		return rootView;
	}
}
