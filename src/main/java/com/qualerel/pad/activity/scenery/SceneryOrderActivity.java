/*
 * Shows the ticket types of one scenery, minus flash-sale and bank-discount tickets, in a list
 * beside an order-filling fragment. onCreate reads the price response and the chosen position from
 * the intent, filters the tickets, then selects that position through itemClick, which list taps
 * also call. itemClick creates the fill fragment once and afterwards refreshes it with the same
 * arguments Bundle.
 */
package com.qualerel.pad.activity.scenery;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.scenery.adapter.TicketAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.SceneryPriceSearchResBody;
import com.qualerel.pad.entity.json.scenery.scenery.Ticket;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

/**
 * 景点预订界面入口
 * 
 */

public class SceneryOrderActivity extends BaseActivity {

	/** 票种列表的对象 */
	private ArrayList<Ticket> tickets;

	/** 景点价格查询接口反回的信息 */
	private SceneryPriceSearchResBody priceSearchResponse;

	/** 填写转换的Fragment对象 */
	public SceneryOrderFillFragment sceneryWriteOrderView;

	/** 票种列表适配器 */
	private TicketAdapter ticketAdapter;

	/** 显示列表的ListView */
	private ListView ticketListView;

	/** 传递数据的中转类 */
	private Bundle arguments;

	private FragmentTransaction transaction;

	private TitleBarView titleBar;

	private LinearLayout titleContainer;

	/** 初始化列表和标题布局 */
	private void initViews() {
		ticketListView = (ListView) findViewById(R.id.tickets_list);
		titleContainer = (LinearLayout) findViewById(R.id.scenery_order_titlebar_contianer);
		initTitleBar();

	}
	
	/**
	 * 过滤秒杀及银行立减的票种<br/>
	 * @param tickets 待过滤的票种列表
	 */
	private void filterTickets(ArrayList<Ticket> tickets) {
		// Walks backwards so removing index i does not shift entries not yet checked. && binds
		// tighter than ||, so a ticket is removed if it has any flash-sale price, or if its first
		// sale promotion has rule type BankReduce.
		for (int i = tickets.size() - 1; i >= 0; i--) {
			Ticket ticket = tickets.get(i);
			if (!ticket.secKillPriceList.isEmpty()
					|| !ticket.salePromoList.isEmpty()
					&& "BankReduce".equals(ticket.salePromoList.get(0).promoRuleType)) {
				tickets.remove(i);
			}
		}
		// The list is filtered in place, so this.tickets is the same list object as
		// priceSearchResponse.ticketList.
		this.tickets = tickets;
	}

	/**
	 * 初始化标题栏<br/>
	 */
	private void initTitleBar() {
		titleBar = new TitleBarView(this);
		titleBar.showBackAndTitle("填写订单");
		titleContainer.addView(titleBar);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scenery_ticket_list);

		arguments = getIntent().getExtras();
		priceSearchResponse = (SceneryPriceSearchResBody) arguments
				.getSerializable("spsiObj");
		// Read as a string under the key postion and parsed; itemClick later stores it as an int
		// under position.
		int position = Integer.parseInt(arguments.getString("postion"));

		// The list view must be found before the adapter is attached below.
		initViews();
		filterTickets(priceSearchResponse.ticketList);
		ticketAdapter = new TicketAdapter(this, tickets);
		ticketListView.setAdapter(ticketAdapter);
		this.itemClick(position);
		ticketListView.setOnItemClickListener(new SceneryOrderItemClickListener(this));
	}

	// item的点击事件
	public void itemClick(int position) {
		// 收起输入法
		hideSoftInput();

		ticketAdapter.setSelectedPosition(position);
		arguments.putInt("position", position);
		
		// The first call creates the fill fragment and gives it the arguments Bundle; later calls
		// pass that Bundle to refreshWith and re-enable submitting.
		if (sceneryWriteOrderView == null) {
			sceneryWriteOrderView = new SceneryOrderFillFragment();
			sceneryWriteOrderView.setArguments(arguments);
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.scenery_order_right_detail_container,
					sceneryWriteOrderView).commit();
		} else {
			sceneryWriteOrderView.refreshWith(arguments);
			sceneryWriteOrderView.enableSubmit();
			if (!sceneryWriteOrderView.isVisible()) {
				FragmentManager fgManager = getFragmentManager();
				transaction = fgManager.beginTransaction();
				// When the fill fragment is hidden, every back-stack entry is popped before the
				// container is replaced with it again.
				fgManager
						.popBackStack(null,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
				transaction.replace(
						R.id.scenery_order_right_detail_container,
						sceneryWriteOrderView).commit();
			}
		}
	}
}
