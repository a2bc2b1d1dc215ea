/*
 * For each custom attribute set, declares an int array of attribute ids plus named int indexes
 * into it, so a value from a styled attribute set is fetched by its index constant. Each array
 * lists ids in ascending order. The index constants are not in index order, so a constant's value,
 * not its place in the file, gives its position. The app's own ids run from 2130771968 to
 * 2130772008, with none repeated across arrays. Smaller values appear only in RoundedImageView and
 * StickyListHeadersListView, at the positions whose index names carry android_.
 */
package com.qualerel.pad;

public final class R$styleable {
	/**
	 * Three entries, so the valid indexes are 0 to 2; ringColor = 2 selects 2130771970, the last
	 * one.
	 */
	public static final int[] CustomProgressBar = { 2130771968, 2130771969,
			2130771970 };
	public static final int CustomProgressBar_ringColor = 2;
	public static final int CustomProgressBar_ringWidth = 1;
	public static final int CustomProgressBar_ringradius = 0;
	/**
	 * Five entries; maxCollapsedLines = 0 picks 2130771971 and collapseDrawable = 4 picks
	 * 2130771975.
	 */
	public static final int[] ExpandableTextView = { 2130771971,
		    2130771972, 2130771973, 2130771974, 2130771975 };

	public static final int ExpandableTextView_animAlphaStart = 2;
	public static final int ExpandableTextView_animDuration = 1;
	public static final int ExpandableTextView_collapseDrawable = 4;
	public static final int ExpandableTextView_expandDrawable = 3;
	public static final int ExpandableTextView_maxCollapsedLines = 0;


	public static final int[] PullToRefresh = { 2130771976,
	    2130771977, 2130771978, 2130771979 };
	public static final int PullToRefresh_adapterViewBackground = 0;
	public static final int PullToRefresh_headerTextColor = 2;
	public static final int PullToRefresh_pullheaderBackground = 1;
	public static final int PullToRefresh_pullmode = 3;


	  /**
	   * Position 0 holds 16843037, the only value here below the app range, and its constant is
	   * RoundedImageView_android_scaleType; the five app ids follow at 1 to 5.
	   */
	  public static final int[] RoundedImageView = { 16843037,
		    2130771980, 2130771981, 2130771982, 2130771983, 2130771984 };
	public static final int RoundedImageView_android_scaleType = 0;
	public static final int RoundedImageView_border_color = 3;
	public static final int RoundedImageView_border_width = 2;
	public static final int RoundedImageView_corner_radius = 1;
	public static final int RoundedImageView_mutate_background = 4;
	public static final int RoundedImageView_oval = 5;
	/**
	 * These SlidingMenu indexes come before the array and the rest follow it; together the two
	 * groups cover 0 to 13 once each.
	 */
	public static final int SlidingMenu_behindOffset = 3;
	public static final int SlidingMenu_behindScrollScale = 5;
	public static final int SlidingMenu_behindWidth = 4;
	public static final int SlidingMenu_fadeDegree = 11;
	public static final int SlidingMenu_fadeEnabled = 10;
	public static final int SlidingMenu_mode = 0;


	/**
	 * Fourteen entries, 2130771985 to 2130771998; mode = 0 selects the first and selectorDrawable
	 * = 13 the last.
	 */
	public static final int[] SlidingMenu = { 2130771985,
	    2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
	    2130771991, 2130771992, 2130771993, 2130771994, 2130771995,
	    2130771996, 2130771997, 2130771998 };
	public static final int SlidingMenu_selectorDrawable = 13;
	public static final int SlidingMenu_selectorEnabled = 12;
	public static final int SlidingMenu_shadowDrawable = 8;
	public static final int SlidingMenu_shadowWidth = 9;
	public static final int SlidingMenu_touchModeAbove = 6;
	public static final int SlidingMenu_touchModeBehind = 7;
	public static final int SlidingMenu_viewAbove = 1;
	public static final int SlidingMenu_viewBehind = 2;

	/**
	 * The StickyListHeadersListView indexes are split around the array and together cover 0 to 22
	 * with no gaps or repeats.
	 */
	public static final int StickyListHeadersListView_android_cacheColorHint = 13;
	public static final int StickyListHeadersListView_android_choiceMode = 16;
	public static final int StickyListHeadersListView_android_clipToPadding = 8;
	public static final int StickyListHeadersListView_android_divider = 14;
	public static final int StickyListHeadersListView_android_dividerHeight = 15;
	public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
	public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
	public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 19;
	public static final int StickyListHeadersListView_android_fastScrollEnabled = 17;
	public static final int StickyListHeadersListView_android_listSelector = 9;
	public static final int StickyListHeadersListView_android_overScrollMode = 18;
	public static final int StickyListHeadersListView_android_padding = 1;
	public static final int StickyListHeadersListView_android_paddingBottom = 5;

	/**
	 * Twenty-three entries. Positions 0 to 20 hold the smaller values whose constants carry
	 * android_. Positions 21 and 22 hold 2130771999 and 2130772000, indexed by hasStickyHeaders
	 * and isDrawingListUnderStickyHeader.
	 */
	public static final int[] StickyListHeadersListView = { 16842879,
	    16842965, 16842966, 16842967, 16842968, 16842969, 16842974,
	    16842976, 16842987, 16843003, 16843004, 16843006, 16843008,
	    16843009, 16843049, 16843050, 16843051, 16843302, 16843457,
	    16843573, 16843685, 2130771999, 2130772000 };
	public static final int StickyListHeadersListView_android_paddingLeft = 2;
	public static final int StickyListHeadersListView_android_paddingRight = 4;
	public static final int StickyListHeadersListView_android_paddingTop = 3;
	public static final int StickyListHeadersListView_android_requiresFadingEdge = 20;
	public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
	public static final int StickyListHeadersListView_android_scrollbars = 6;
	public static final int StickyListHeadersListView_android_scrollingCache = 11;
	public static final int StickyListHeadersListView_android_transcriptMode = 12;
	public static final int StickyListHeadersListView_hasStickyHeaders = 21;
	public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 22;
	public static final int StickyScrollView_stuckShadowDrawable = 1;

	public static final int[] StickyScrollView = { 2130772001,
	    2130772002 };
	public static final int StickyScrollView_stuckShadowHeight = 0;
	/**
	 * These index calendar_cell: selectable = 0 maps to 2130772003, current_month = 1 to
	 * 2130772004, and today = 2 to 2130772005.
	 */
	public static final int calendar_cell_state_current_month = 1;
	public static final int calendar_cell_state_selectable = 0;
	public static final int calendar_cell_state_today = 2;
	public static final int slideswitch_isOpen = 1;
	public static final int slideswitch_shape = 2;
	public static final int slideswitch_themeColor = 0;
	public static final int[] calendar_cell = { 2130772003,
	    2130772004, 2130772005 };
	/**
	 * Last array; themeColor = 0, isOpen = 1 and shape = 2 index 2130772006 to 2130772008, which
	 * ends the app range.
	 */
	public static final int[] slideswitch = { 2130772006,
	    2130772007, 2130772008 };


}
