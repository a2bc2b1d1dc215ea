/*
 * Lists int IDs for colour resources, all in the 0x7f09 range. These are resource identifiers, not
 * ARGB colour values. Code must resolve them through Resources or a Context before it draws with
 * them. If an ID is passed straight to a method that expects a colour int, the raw 0x7f09...
 * number is drawn as a colour, and nothing reports an error. Like the other resource classes, each
 * field is a compile-time constant that is copied into the classes using it.
 */
package com.qualerel.pad;

public final class R$color {
    /**
     * Most entries, from actionbar_title_pressbg at 0x0000 to vacation_trip_select_bg at 0x003e,
     * rise by one per line in name order.
     */
    public static final int actionbar_title_pressbg=0x7f090000;
    public static final int bg_bg=0x7f090001;
    public static final int bg_card=0x7f090002;
    public static final int bg_expander=0x7f090003;
    public static final int bg_famous_scenery_title=0x7f090004;
    public static final int bg_main=0x7f090005;
    public static final int bg_mask=0x7f090006;
    public static final int bg_messagebox_setting_notice=0x7f090007;
    public static final int bg_travel_order_gray=0x7f090008;
    public static final int btn_orange=0x7f090009;
    public static final int c_tcolor_dark=0x7f09000a;
    public static final int c_tcolor_dark_grey=0x7f09000b;
    public static final int c_tcolor_light_grey=0x7f09000c;
    /**
     * This value, 0x0040, falls outside the ordered run around it, as does
     * calendar_text_selector's 0x0041. Their IDs come after every plainly ordered entry, so
     * neighbouring lines here do not have neighbouring numbers.
     */
    public static final int calendar_bg_selector=0x7f090040;
    public static final int calendar_cell_novalidate=0x7f09000d;
    public static final int calendar_text_inactive=0x7f09000e;
    public static final int calendar_text_selector=0x7f090041;
    public static final int colo_grey=0x7f09000f;
    public static final int contents_text=0x7f090010;
    public static final int filter_bg_child=0x7f090011;
    public static final int filter_bg_parent=0x7f090012;
    public static final int flight_blue=0x7f090013;
    public static final int flight_dynamic_detail_news_foreground=0x7f090014;
    public static final int frame_gray=0x7f090015;
    public static final int home_search_hint=0x7f090016;
    public static final int item_content_color=0x7f090017;
    public static final int label_favorable=0x7f090018;
    public static final int lable_orange=0x7f090019;
    public static final int lable_red=0x7f09001a;
    public static final int lightblue=0x7f09001b;
    public static final int lightgray2=0x7f09001c;
    public static final int line_divider_gray=0x7f09001d;
    public static final int list_item_bg_color=0x7f09001e;
    public static final int list_item_pressed=0x7f09001f;
    public static final int main_click=0x7f090020;
    public static final int main_disable=0x7f090021;
    public static final int main_filter_click=0x7f090022;
    public static final int main_green=0x7f090023;
    public static final int main_hint=0x7f090024;
    public static final int main_line=0x7f090025;
    public static final int main_link=0x7f090026;
    public static final int main_null=0x7f090027;
    public static final int main_orange=0x7f090028;
    public static final int main_orange_press=0x7f090029;
    public static final int main_primary=0x7f09002a;
    public static final int main_secondary=0x7f09002b;
    public static final int main_tips_bg_grey=0x7f09002c;
    public static final int main_tips_warning=0x7f09002d;
    public static final int main_unclick=0x7f09002e;
    public static final int main_white=0x7f09002f;
    public static final int main_white_transparent=0x7f090030;
    public static final int map_circle_fillcolor=0x7f090031;
    public static final int map_circle_stroke=0x7f090032;
    public static final int orange=0x7f090033;
    public static final int orange_submit=0x7f090034;
    public static final int popupbgcolor=0x7f090035;
    public static final int pull_to_refresh_ring=0x7f090036;
    public static final int return_money=0x7f090037;
    public static final int scenery_item_backcolor=0x7f090038;
    public static final int tipswarningbg=0x7f090039;
    public static final int train_append_ticket_text=0x7f09003a;
    public static final int train_list_sort_bg=0x7f09003b;
    public static final int train_list_sort_txt_normal=0x7f09003c;
    public static final int translucent_background=0x7f09003d;
    public static final int vacation_trip_select_bg=0x7f09003e;
    /**
     * The last two lines break the order again. selector_text_comment holds the highest ID,
     * 0x0042, while activatable_common_tab, declared last, holds 0x003f, the value just past the
     * ordered run.
     */
    public static final int selector_text_comment=0x7f090042;
    public static final int activatable_common_tab=0x7f09003f;
}
