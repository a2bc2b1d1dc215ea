/*
 * Holds one int id for each of the app's styles, so Java code can refer to a style by id. The
 * values run from 0x7f0b0000 upward by one with no gaps, in name order with capitalised names
 * sorting before lower-case ones, so every name has its own id.
 */
package com.qualerel.pad;

/**
 * Final, so it cannot be subclassed. Each field is a static final int with a constant initializer,
 * which the Java compiler inlines into any class that reads it, so a changed value reaches only
 * recompiled callers.
 */
public final class R$style {
	/**
	 * This is the first id, and each following constant adds one, so a name's offset from here is
	 * its position in the list; CalendarTitle, the fifth entry, is 0x7f0b0004.
	 */
	public static final int AlertDialogCustom = 0x7f0b0000;
	public static final int CalendarCell = 0x7f0b0001;
	public static final int CalendarCell_CalendarDate = 0x7f0b0002;
	public static final int CalendarCell_weekendDayHeader = 0x7f0b0003;
	public static final int CalendarTitle = 0x7f0b0004;
	public static final int ImagePopDisplayStyle = 0x7f0b0005;
	public static final int MessageBox = 0x7f0b0006;
	public static final int MessageLoadingBox = 0x7f0b0007;
	public static final int ProgressBar_Loading = 0x7f0b0008;
	public static final int ProgressBar_Tc = 0x7f0b0009;
	public static final int TravelOrderDialogStyle = 0x7f0b000a;
	/**
	 * The lower-case names start here and continue the same sequence without a gap; the
	 * capitalised names above took 0x00 to 0x0a.
	 */
	public static final int btn_big_style = 0x7f0b000b;
	public static final int btn_err_layout_white_style = 0x7f0b000c;
	public static final int btn_middle_white_style = 0x7f0b000d;
	public static final int btn_round_style = 0x7f0b000e;
	public static final int btn_round_white_style = 0x7f0b000f;
	public static final int btn_small_style = 0x7f0b0010;
	public static final int centerDialogWindowAnim = 0x7f0b0011;
	public static final int commentsRatingBar = 0x7f0b0012;
	public static final int dialog = 0x7f0b0013;
	public static final int flightHintDialogStyle = 0x7f0b0014;
	public static final int hotel_order_detail = 0x7f0b0015;
	public static final int ll_class_style = 0x7f0b0016;
	public static final int ll_input_style = 0x7f0b0017;
	public static final int ll_inputlayout_style = 0x7f0b0018;
	public static final int month_text_style = 0x7f0b0019;
	public static final int strategySceneryRatingBar = 0x7f0b001a;
	/**
	 * The tv_ run spans 0x7f0b001b to 0x7f0b0042, which is 40 consecutive ids.
	 */
	public static final int tv_13_primary_style = 0x7f0b001b;
	public static final int tv_13_secondary_style = 0x7f0b001c;
	public static final int tv_20_orange_style = 0x7f0b001d;
	public static final int tv_25_orange_style = 0x7f0b001e;
	public static final int tv_hint_disable_style = 0x7f0b001f;
	public static final int tv_hint_green_style = 0x7f0b0020;
	public static final int tv_hint_hint_style = 0x7f0b0021;
	public static final int tv_hint_link_style = 0x7f0b0022;
	public static final int tv_hint_orange_style = 0x7f0b0023;
	public static final int tv_hint_primary_style = 0x7f0b0024;
	public static final int tv_hint_secondary_style = 0x7f0b0025;
	public static final int tv_hint_white_style = 0x7f0b0026;
	public static final int tv_info_green_style = 0x7f0b0027;
	public static final int tv_info_hint_style = 0x7f0b0028;
	public static final int tv_info_link_style = 0x7f0b0029;
	public static final int tv_info_orange_style = 0x7f0b002a;
	public static final int tv_info_primary_style = 0x7f0b002b;
	public static final int tv_info_secondary_style = 0x7f0b002c;
	public static final int tv_info_white_style = 0x7f0b002d;
	public static final int tv_large_orange_style = 0x7f0b002e;
	public static final int tv_large_primary_style = 0x7f0b002f;
	public static final int tv_line_style = 0x7f0b0030;
	public static final int tv_list_disable_style = 0x7f0b0031;
	public static final int tv_list_green_style = 0x7f0b0032;
	public static final int tv_list_hint_style = 0x7f0b0033;
	public static final int tv_list_orange_style = 0x7f0b0034;
	public static final int tv_list_primary_style = 0x7f0b0035;
	public static final int tv_list_secondary_style = 0x7f0b0036;
	public static final int tv_list_white_style = 0x7f0b0037;
	public static final int tv_small_disable_style = 0x7f0b0038;
	public static final int tv_title_cardbg_style = 0x7f0b0039;
	public static final int tv_title_orange_style = 0x7f0b003a;
	public static final int tv_title_primary_style = 0x7f0b003b;
	public static final int tv_title_secondary_style = 0x7f0b003c;
	public static final int tv_title_white_style = 0x7f0b003d;
	public static final int tv_warning_info_null_style = 0x7f0b003e;
	public static final int tv_xsmall_hint_style = 0x7f0b003f;
	public static final int tv_xsmall_orange_style = 0x7f0b0040;
	public static final int tv_xsmall_secondary_style = 0x7f0b0041;
	public static final int tv_xsmall_white_style = 0x7f0b0042;
	/**
	 * This is the last id, 0x43 (67) above the base, so the class holds 68 style ids.
	 */
	public static final int week_name_text_syle = 0x7f0b0043;
}
