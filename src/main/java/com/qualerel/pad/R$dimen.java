/*
 * Maps dimension resource names to int IDs in the 0x7f07 range. These cover margins, paddings,
 * heights, radii and text sizes. The constants are not sizes. Resources.getDimension or
 * getDimensionPixelSize must turn an ID into a pixel value, already scaled for the screen's
 * density and, for sp units, the user's font scale. Using an ID directly as a size would give a
 * width or text size near two billion pixels.
 */
package com.qualerel.pad;

public final class R$dimen {
    /**
     * Entry indices run from 0x0000 here to 0x002d for vacation_common_cell_margin. They rise by
     * one per line in name order with no gaps.
     */
    public static final int activity_horizontal_margin=0x7f070000;
    public static final int activity_vertical_margin=0x7f070001;
    public static final int btn_height_commen_big=0x7f070002;
    public static final int btn_height_commen_middle=0x7f070003;
    public static final int btn_height_commen_round=0x7f070004;
    public static final int btn_height_commen_small=0x7f070005;
    public static final int calendar_day_headers_paddingbottom=0x7f070006;
    public static final int calendar_day_headers_paddingtop=0x7f070007;
    public static final int calendar_festival_textsize=0x7f070008;
    public static final int calendar_month_title_bottommargin=0x7f070009;
    public static final int calendar_month_topmargin=0x7f07000a;
    public static final int calendar_text_big=0x7f07000b;
    public static final int calendar_text_medium=0x7f07000c;
    public static final int calendar_text_normal=0x7f07000d;
    public static final int calendar_text_small=0x7f07000e;
    public static final int calendar_title_height=0x7f07000f;
    public static final int common_margin=0x7f070010;
    public static final int common_warning_line_space=0x7f070011;
    public static final int filter_line_height=0x7f070012;
    public static final int line_hight=0x7f070013;
    public static final int ll_tab=0x7f070014;
    public static final int priceTextsize=0x7f070015;
    public static final int rounded_image_radius=0x7f070016;
    public static final int rounded_image_radius_main=0x7f070017;
    public static final int s_component_height=0x7f070018;
    public static final int tab_btn_margin_three=0x7f070019;
    public static final int tab_btn_margin_two=0x7f07001a;
    public static final int tab_btn_width=0x7f07001b;
    public static final int tc_actionbar_height=0x7f07001c;
    public static final int tc_ratingbar_height=0x7f07001d;
    /**
     * The text_size_* entries differ only in name and index. Any unit or size a name suggests is
     * set by the resource value, not by this constant.
     */
    public static final int text_size_13sp=0x7f07001e;
    public static final int text_size_20title=0x7f07001f;
    public static final int text_size_25title=0x7f070020;
    public static final int text_size_hint=0x7f070021;
    public static final int text_size_info=0x7f070022;
    public static final int text_size_info_bigger=0x7f070023;
    public static final int text_size_large=0x7f070024;
    public static final int text_size_list=0x7f070025;
    public static final int text_size_small=0x7f070026;
    public static final int text_size_title=0x7f070027;
    public static final int text_size_xlarge=0x7f070028;
    public static final int text_size_xsmall=0x7f070029;
    public static final int top_search_box_height=0x7f07002a;
    public static final int travel_errlayout_top_margin=0x7f07002b;
    public static final int vacation_cell_height=0x7f07002c;
    public static final int vacation_common_cell_margin=0x7f07002d;
}
