/*
 * Wraps a sidebar widget in an inflated panel and switches the panel between shown and gone. The
 * constructor inflates the layout into this view and adds one SidebarLayout to its container.
 * show() picks which fragment that sidebar opens from the global AppConfig.hasUserToken flag, and
 * then makes the panel visible. hide() first dismisses the soft keyboard and then makes the panel
 * GONE.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.download.SidebarLayout;

public class ContentPanelView extends RelativeLayout
{
	private LayoutInflater inflater;
	private TongchengMainUIActivity activity;
	private ViewGroup rootView;
	private LinearLayout container;

	public SidebarLayout listWidget;

	private FragmentManager fragmentManager;

	private InputMethodManager inputMethodManager;

	public ContentPanelView(TongchengMainUIActivity activity)
	{
		super(activity);
		this.activity = activity;
		initViews();
	}

	private void initViews()
	{
		inflater = LayoutInflater.from(activity);
		// Passing this as the root attaches the inflated layout to this panel, so rootView is the
		// panel itself and the container lookup searches the inflated children.
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_content_panel, this);
		container = (LinearLayout) rootView.findViewById(R.id.select_container);

		// The sidebar is created once here and reused on every show(); it is public so callers can
		// drive it directly.
		listWidget = new SidebarLayout(activity);
		container.addView(listWidget);
	}

	public void show()
	{
		// The transaction is begun here and handed to the sidebar; this method never commits it
		// itself.
		fragmentManager = activity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 用户登录以后显示个人中心Fragment
		if (AppConfig.hasUserToken)
		{
			listWidget.showPersonalInfoFragment(transaction);
			listWidget.refreshUserInfo();
			listWidget.selectTab((TextView) null);
		}
		else
		{
			listWidget.showHomeFragment(transaction);
		}
		setVisibility(View.VISIBLE);
	}

	public void hide()
	{
		// The input method service is looked up on the first hide and cached in the field for
		// later calls.
		if (inputMethodManager == null)
		{
			inputMethodManager = (InputMethodManager) activity.getSystemService(activity
					.INPUT_METHOD_SERVICE);
		}
		if (inputMethodManager != null)
		{
			// The decor view's token covers the whole window, so the keyboard is hidden whichever
			// view in it has focus.
			inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
					.getWindowToken(), 0);
		}
		setVisibility(View.GONE);
	}

}
