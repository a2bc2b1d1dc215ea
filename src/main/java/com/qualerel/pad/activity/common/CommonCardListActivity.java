/*
 * Window-styled list of saved credit cards for one product, with the product and starting index
 * read from the launching intent. onCreate sizes the window, shows the empty view and requests the
 * card list, and showCardList is package-visible for the reply handlers. A tap returns the chosen
 * card and its index to the caller and finishes. A long press asks for confirmation before a
 * delete request goes through deleteCard. Any touch no view consumes closes the screen.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.request.ConfirmDialog;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.obj.CreditCardTypeListObject;
import com.qualerel.pad.entity.json.common.reqbody.DeleteCommonCreditCardReqBody;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;

import java.util.ArrayList;

public class CommonCardListActivity extends BaseActivity implements OnItemClickListener, OnItemLongClickListener
{

	ListView listView;
	CardTypeAdapter adapter;

	int selectedIndex = 0;

	ArrayList<CreditCardTypeListObject> cardList = new ArrayList<CreditCardTypeListObject>();

	private String productId = "";
	RelativeLayout emptyLayout;
	int screenWidth;
	int screenHeight;
	int longPressIndex = 0;
	private RelativeLayout headerLayout;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_cardinfo_ui);
		setActionBarTitle("常用信用卡");
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		readIntentExtras();

		initViews();
		showEmptyState();
		loadCardList();

	}

	private void readIntentExtras()
	{
		Intent intent = getIntent();
		// getExtras() must be non-null. A missing "index" reads as 0 and a missing "productId" as
		// null.
		selectedIndex = intent.getExtras().getInt("index");
		productId = intent.getExtras().getString("productId");
	}

	/**
	 * Deletes by card type name for the current product and user token, using default loading
	 * options, unlike loadCardList, which sets cancelable.
	 */
	final void deleteCard(String cardTypeName)
	{
		DeleteCommonCreditCardReqBody deleteReqBody = new DeleteCommonCreditCardReqBody();
		deleteReqBody.productId = productId;
		deleteReqBody.memberId = AppConfig.userToken;
		deleteReqBody.cardTypeName = cardTypeName;
		CommonService serviceRequest = new CommonService(CommonParam.DELETE_COMMON_CREDIT_CARD);
		sendRequestWithDialog(new JsonRequestBuilder(activity, serviceRequest, deleteReqBody), new LoadingOptionsBuilder().build(),
				new CardDeleteRequestCallback(this));

	}

	private void initViews()
	{
		headerLayout = (RelativeLayout) findViewById(R.id.header_common_actionbar);
		listView = (ListView) findViewById(R.id.cardinfo_list);

		adapter = new CardTypeAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		emptyLayout = (RelativeLayout) findViewById(R.id.ll_empty);

		// window height is 70% of the screen, capped at the display height
		LayoutParams params = getWindow().getAttributes();
		// A display height of 1280 gives a window of 1280 * 7 / 10 = 896. The full display height
		// is used only when 70% of screenHeight exceeds it.
		if ((screenHeight * 7) / 10 > getWindowManager().getDefaultDisplay().getHeight())
		{
			params.height = getWindowManager().getDefaultDisplay().getHeight();
		}
		else
		{
			params.height = (screenHeight * 7) / 10;
		}

		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);
	}

	final void loadCardList()
	{
		GetCommonCreditCardListReqBody reqBody = new GetCommonCreditCardListReqBody();
		reqBody.productId = productId;
		reqBody.memberId = AppConfig.userToken;
		CommonService serviceRequest = new CommonService(CommonParam.GET_COMMON_CREDITCARD_LIST);
		sendRequestWithDialog(new JsonRequestBuilder(activity, serviceRequest, reqBody),
				new LoadingOptionsBuilder().setCancelable(true).build(), new CardListRequestCallback(this));

	}

	private void showEmptyState()
	{
		// showCardList reverses these two visibilities.
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	final void showCardList()
	{
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id)
	{
		selectedIndex = position;

		// cardList is indexed by list position, so it must stay in step with the rows the adapter
		// shows.
		CreditCardTypeListObject selectCard = cardList.get(position);
		Intent intent = new Intent();
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("CommonCardObject", selectCard);
		localBundle.putInt("index", selectedIndex);
		intent.putExtras(localBundle);
		// Result code 15 carries the card under "CommonCardObject" and its position under "index".
		setResult(15, intent);
		finish();

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int index, long arg3)
	{
		this.longPressIndex = index;
		// The index goes to the dialog listener and is kept in longPressIndex. Returning true
		// consumes the long press, so onItemClick does not also fire.
		new ConfirmDialog(this, new CardTypeDialogListener(this, index), 0,
				"您确定要删除该常用信用卡吗？", "取消", "确定", "0").showCentered();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Any touch that no view in the window consumes finishes the activity before the default
		// handling runs.
		finish();
		return super.onTouchEvent(event);
	}

	public void setActionBarTitle(String text)
	{
		if (titleView != null)
		{
			titleView.setText(text);
		}
	}

	public void showCancleDialog()
	{
		// Fully qualified because the imported ConfirmDialog is a different class, from the
		// request package.
		new com.qualerel.pad.util.ConfirmDialog(this, new CardListExitDialogListener(this), 0, "还没选择信用卡，你确定要离开吗？", "继续选择", "确定")
				.showWithoutClose();
	}
}
