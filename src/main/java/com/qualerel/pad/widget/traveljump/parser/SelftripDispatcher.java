/*
 * Routes selftrip URLs to the selftrip parser named by the next segment.
 */
package com.qualerel.pad.widget.traveljump.parser;

import com.qualerel.pad.widget.traveljump.base.AutoProjectGroupDispatcher;
import com.qualerel.pad.widget.traveljump.reflect.Node;

@Node(name = "internal.selftrip")
public class SelftripDispatcher extends AutoProjectGroupDispatcher {

}
