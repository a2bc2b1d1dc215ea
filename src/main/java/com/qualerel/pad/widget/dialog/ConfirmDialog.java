/*
 * Shows a centered confirm dialog with a transparent background. The constructors fix its message,
 * button bar visibility and left/right labels, and initViews applies them to the views from
 * dialog_confirm when onCreate runs on first show. Taps on the left, right and close buttons all
 * reach onClick, which reports "BTN_LEFT", "BTN_RIGHT" or "BTN_CANCEL" to the optional
 * ButtonClickListener and then cancels the dialog. With the button bar visible the close button is
 * hidden; otherwise the alternate view is hidden. setMessageGravity dereferences messageView, so
 * it works only once the dialog has been shown.
 */
package com.qualerel.pad.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
 * 
 * 提示框，采用弹出框的样式，单个 button 也可以采用此样式 好提供对话框的视觉一致性
 *
 */
public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;

	private LinearLayout buttonBar;
	private TextView titleView;
	private TextView messageView;
	/**
	 * Defaults to GONE, so a dialog built with only a Context has no button bar and keeps its
	 * close button.
	 */
	private int buttonBarVisibility = View.GONE;
	private String leftText;
	private String rightText;
	private CharSequence message;
	private Button leftButton;
	private Button rightButton;
	private TextView hintView;
	private TextView altView;

	private ProgressBar progressBar;
	private LinearLayout contentLayout;

	private ImageButton closeButton = null;

	private int messageGravity = Gravity.LEFT;

	/**
	 * Read through isCloseOnConfirm; while true, the right button closes the dialog after its
	 * callback.
	 */
	private boolean closeOnConfirm = true;
	
	private ButtonClickListener callback;

	public ConfirmDialog(Context context) {
		super(context, R.style.Theme_Transparent);
		this.context = context;
	}

	public ConfirmDialog(Context context, ButtonClickListener callback,
			int buttonBarVisibility, CharSequence message, String rightText) {
		this(context);
		this.context = context;
		this.callback = callback;
		this.buttonBarVisibility = buttonBarVisibility;
		this.message = message;
		// The empty left label makes initViews build the single-button layout.
		this.leftText = "";
		this.rightText = rightText;
	}

	public ConfirmDialog(Context context, ButtonClickListener callback,
			int buttonBarVisibility, CharSequence message, String leftText,
			String rightText) {
		this(context);
		this.context = context;
		this.callback = callback;
		this.buttonBarVisibility = buttonBarVisibility;
		this.message = message;
		this.leftText = leftText;
		this.rightText = rightText;
	}

	/**
	 * 
	 * 初始化组件
	 */
	private void initViews() {

		messageView = (TextView) findViewById(R.id.confirmDialogMessage);
		buttonBar = (LinearLayout) findViewById(R.id.confirmDialogButtonBar);
		hintView = (TextView) findViewById(R.id.confirmDialogCenterUnderLine);
		altView = (TextView) findViewById(R.id.confirmDialogAltButton);
		leftButton = (Button) findViewById(R.id.confirmDialogLButton);
		rightButton = (Button) findViewById(R.id.confirmDialogRButton);
		
		contentLayout = (LinearLayout)findViewById(R.id.confirmDialogContentView);
		progressBar = (ProgressBar)findViewById(R.id.confirmDialogProgressBar);
		titleView = (TextView)findViewById(R.id.confirmDialogTitle);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		closeButton = (ImageButton) findViewById(R.id.confirmDialogXButton);
		closeButton.setOnClickListener(this);

		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}

		buttonBar.setVisibility(buttonBarVisibility);

		if (buttonBarVisibility == View.VISIBLE) {
			// An empty left label hides both the left button and the hint view, so the bar holds
			// only the right button.
			if("".equals(leftText)) {
				leftButton.setVisibility(View.GONE);
				hintView.setVisibility(View.GONE);
			} else {
				leftButton.setText(leftText);
			}
			rightButton.setText(rightText);
			// With buttons present the X close button is hidden, and the buttons dismiss the
			// dialog instead.
			closeButton.setVisibility(View.GONE);
			
		}else{
			altView.setVisibility(View.GONE);
		}

		// Applies the stored gravity, LEFT by default; this must run after messageView is bound
		// above.
		setMessageGravity(messageGravity);
	}
	
	/**
	 * 
	 * 显示对话框
	 */
	public void showCentered() {
		getWindow().setWindowAnimations(R.style.DialogCenterTransitionAnimation);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		show();
	}
	
	/**
	 * 
	 * @param gravity
	 * 显示对话框
	 */
	public void showWithGravity(int gravity)
	{
		// Stored, not applied: initViews reads it during onCreate, so it only takes effect when
		// this call is the dialog's first show.
		this.messageGravity = gravity;
		getWindow().setWindowAnimations(R.style.DialogCenterTransitionAnimation);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		show();
	}
	
	/**
	 * 
	 * 使用按钮用取消
	 */
	public void showWithoutCloseButton()
	{
		// show() creates the dialog and binds closeButton, so the X can be hidden afterwards;
		// INVISIBLE keeps its space in the layout.
		showCentered();
		if(closeButton != null){
			closeButton.setVisibility(View.INVISIBLE);
		}
	}

	public void setMessageGravity(int gravity)
	{
		this.messageView.setGravity(gravity);
	}

	/**
	 * 
	 * 点击按钮后是否关闭窗口
	 */
	public boolean isCloseOnConfirm() {
		return closeOnConfirm;
	}
	
	@Override
	public void onClick(View v)
	{
		
		if (leftButton == v) {
			
			if(callback != null)
				callback.onButtonClick("BTN_LEFT");
			
		} else if (rightButton == v) {

			if(callback != null)
				callback.onButtonClick("BTN_RIGHT");

			// When closing on confirm is off, returning here keeps the dialog open after the right
			// button's callback; left and close taps still reach cancel().
			if (!isCloseOnConfirm())
				return;
		} else if(closeButton == v){
			if(callback != null)
				callback.onButtonClick("BTN_CANCEL");
		}
		cancel();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
		initViews();
	}
}
