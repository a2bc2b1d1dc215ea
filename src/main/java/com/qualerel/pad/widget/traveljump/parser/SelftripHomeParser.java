package com.qualerel.pad.widget.traveljump.parser;

import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.widget.traveljump.BaseChainParser;
import com.qualerel.pad.widget.traveljump.reflect.Node;

/**
 * Reached through SelftripDispatcher by the url segment "home": opens the screen that holds the
 * travel home (TravelIndexView is a view of it, not a screen).
 */
@Node(name = "selftrip.home")
public class SelftripHomeParser extends BaseChainParser {

	@Override
	protected Class<?> getChainClass() {
		return TongchengMainUIActivity.class;
	}

}
