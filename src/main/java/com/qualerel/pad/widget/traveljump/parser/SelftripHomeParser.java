package com.qualerel.pad.widget.traveljump.parser;

import com.qualerel.pad.activity.travel.TravelIndexView;
import com.qualerel.pad.widget.traveljump.BaseChainParser;
import com.qualerel.pad.widget.traveljump.reflect.Node;

/**
 * Reached through SelftripDispatcher by the url segment "home".
 */
@Node(name = "selftrip.home")
public class SelftripHomeParser extends BaseChainParser {

	@Override
	protected Class<?> getChainClass() {
		return TravelIndexView.class;
	}

}
