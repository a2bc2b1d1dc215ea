/*
 * Holds the integer identifiers of the app's drawable resources as constants, one field per name,
 * so other code can pass a drawable by name instead of by number. Each value follows the Android
 * resource ID layout. The values run in one unbroken sequence in declaration order, and that order
 * is the plain character order of the names. The class holds no mutable state and has no methods,
 * so callers only read fields and no call order applies.
 */
package com.qualerel.pad;

/**
 * Every field is a static final int with a constant initializer, so Java treats each one as a
 * constant variable. Classes that use one copy the number into their own bytecode when they are
 * compiled, and each value can serve as a case label in a switch. If a value here changes, any
 * class that is not recompiled keeps the old number. The class is final and declares only static
 * fields, so it serves only as a namespace.
 */
public final class R$drawable {
  /**
   * The value splits into package byte 0x7f, type byte 0x02 and a 16-bit entry index 0x0000, so
   * adult_ticket is entry 0. Every field below shares the 0x7f02 prefix and differs only in the
   * low 16 bits, which rise by exactly one per line.
   */
  public static final int adult_ticket = 0x7f020000;
  /**
   * anim_progressbar (entry 1) comes before animation1 (entry 2) because the names first differ at
   * their fifth character, where '_' (0x5F) is below 'a' (0x61). Underscore therefore sorts ahead
   * of any lowercase letter throughout this list.
   */
  public static final int anim_progressbar = 0x7f020001;
  public static final int animation1 = 0x7f020002;
  public static final int arrow = 0x7f020003;
  public static final int arrow_critique_down_rest = 0x7f020004;
  public static final int arrow_critique_up_rest = 0x7f020005;
  public static final int arrow_filter_down_rest = 0x7f020006;
  public static final int arrow_filter_up_rest = 0x7f020007;
  public static final int arrow_list_common = 0x7f020008;
  public static final int arrow_list_common_down = 0x7f020009;
  public static final int arrow_list_common_left = 0x7f02000a;
  public static final int arrow_list_common_right = 0x7f02000b;
  public static final int arrow_list_common_up = 0x7f02000c;
  public static final int arrow_list_down = 0x7f02000d;
  public static final int arrow_list_green_common_left = 0x7f02000e;
  public static final int arrow_list_green_common_right = 0x7f02000f;
  public static final int arrow_list_personal_adown = 0x7f020010;
  public static final int arrow_list_personal_an = 0x7f020011;
  public static final int arrow_list_personal_rest = 0x7f020012;
  public static final int arrow_list_up = 0x7f020013;
  public static final int arrow_local = 0x7f020014;
  public static final int arrow_nearby = 0x7f020015;
  public static final int arrow_personal_common_right = 0x7f020016;
  public static final int arrow_popout_flight_down = 0x7f020017;
  public static final int arrow_popout_flight_up = 0x7f020018;
  public static final int auth_follow_cb_chd = 0x7f020019;
  public static final int auth_follow_cb_unc = 0x7f02001a;
  public static final int auth_title_back = 0x7f02001b;
  /**
   * A name that is a prefix of another sorts first. bg takes entry 0x1c, and bg_alertdialog and
   * all the other bg_ names follow it at 0x1d onward.
   */
  public static final int bg = 0x7f02001c;
  public static final int bg_alertdialog = 0x7f02001d;
  public static final int bg_back_money = 0x7f02001e;
  public static final int bg_common_expanderbg_line = 0x7f02001f;
  public static final int bg_common_tap_left_blank_down = 0x7f020020;
  public static final int bg_common_tap_left_blank_up = 0x7f020021;
  public static final int bg_common_twoline = 0x7f020022;
  public static final int bg_default_common = 0x7f020023;
  public static final int bg_detail_green = 0x7f020024;
  public static final int bg_detail_price = 0x7f020025;
  public static final int bg_detail_price_disable = 0x7f020026;
  public static final int bg_downline_common = 0x7f020027;
  public static final int bg_downline_press_common = 0x7f020028;
  public static final int bg_flight_jingting = 0x7f020029;
  public static final int bg_home_ad_small = 0x7f02002a;
  public static final int bg_home_ad_small_round = 0x7f02002b;
  public static final int bg_hotel_downline_no_common = 0x7f02002c;
  public static final int bg_hotel_fuzzy = 0x7f02002d;
  public static final int bg_light_orange_normal = 0x7f02002e;
  public static final int bg_light_orange_press = 0x7f02002f;
  public static final int bg_list_flight_fan = 0x7f020030;
  public static final int bg_list_item_with_line_normal = 0x7f020031;
  public static final int bg_list_searchbox = 0x7f020032;
  public static final int bg_list_window_rest = 0x7f020033;
  public static final int bg_listtop = 0x7f020034;
  public static final int bg_personal = 0x7f020035;
  public static final int bg_point = 0x7f020036;
  public static final int bg_riqi = 0x7f020037;
  public static final int bg_round_border = 0x7f020038;
  public static final int bg_rounded_orange = 0x7f020039;
  public static final int bg_scenery_bg = 0x7f02003a;
  public static final int bg_searchbg_common = 0x7f02003b;
  public static final int bg_searchbox = 0x7f02003c;
  public static final int bg_train_adult = 0x7f02003d;
  public static final int bg_train_calendar_normal = 0x7f02003e;
  public static final int bg_train_calendar_press = 0x7f02003f;
  public static final int bg_train_calendar_selector = 0x7f020040;
  public static final int bg_train_children = 0x7f020041;
  public static final int bg_train_end_lable = 0x7f020042;
  public static final int bg_train_order_detail_divider = 0x7f020043;
  public static final int bg_train_pass_lable = 0x7f020044;
  public static final int bg_train_start_lable = 0x7f020045;
  public static final int bg_travel_book = 0x7f020046;
  public static final int bg_travel_main_allroutes = 0x7f020047;
  public static final int bg_travel_main_hotest = 0x7f020048;
  public static final int bg_travel_main_nearby = 0x7f020049;
  public static final int bg_twoline_common = 0x7f02004a;
  public static final int bg_upline_common = 0x7f02004b;
  public static final int bg_upline_press_common = 0x7f02004c;
  public static final int bg_upprojection_common = 0x7f02004d;
  public static final int bg_vacation_details_reserve = 0x7f02004e;
  public static final int bg_vacation_details_reserve_pressed = 0x7f02004f;
  public static final int bg_vacation_details_tab = 0x7f020050;
  public static final int bg_vacation_route_day = 0x7f020051;
  /**
   * bgradious (entry 0x52) comes after the last bg_ name, bg_vacation_route_day at 0x51. At the
   * third character '_' (0x5F) sorts below 'r' (0x72), so the whole bg_ run finishes first.
   */
  public static final int bgradious = 0x7f020052;
  public static final int blue_point = 0x7f020053;
  public static final int bt_action_rest = 0x7f020054;
  public static final int bt_landing = 0x7f020055;
  public static final int bt_registered_password = 0x7f020056;
  public static final int btn_action_commen_disable = 0x7f020057;
  public static final int btn_action_commen_pressed = 0x7f020058;
  public static final int btn_action_commen_rest = 0x7f020059;
  public static final int btn_action_commen_unactive = 0x7f02005a;
  public static final int btn_action_commen_white = 0x7f02005b;
  public static final int btn_action_detail_flight_disable = 0x7f02005c;
  public static final int btn_action_detail_flight_rest = 0x7f02005d;
  public static final int btn_action_details_pressed = 0x7f02005e;
  public static final int btn_action_details_rest = 0x7f02005f;
  public static final int btn_action_hotel_pressed = 0x7f020060;
  public static final int btn_action_hotel_short_pressed = 0x7f020061;
  public static final int btn_action_order_awakening = 0x7f020062;
  public static final int btn_action_order_pressed = 0x7f020063;
  public static final int btn_action_order_rest = 0x7f020064;
  public static final int btn_action_personalrest = 0x7f020065;
  public static final int btn_action_secondcommen_pressed = 0x7f020066;
  public static final int btn_action_secondcommen_rest = 0x7f020067;
  public static final int btn_action_secondorder_pressed = 0x7f020068;
  public static final int btn_action_secondorder_rest = 0x7f020069;
  public static final int btn_back_nor = 0x7f02006a;
  public static final int btn_cancel_back = 0x7f02006b;
  public static final int btn_common_filter_pressed = 0x7f02006c;
  public static final int btn_common_filter_rest = 0x7f02006d;
  public static final int btn_common_sentiment_pressed = 0x7f02006e;
  public static final int btn_common_sentiment_rest = 0x7f02006f;
  public static final int btn_confirm_weekend = 0x7f020070;
  public static final int btn_droplist_flight_pressed = 0x7f020071;
  public static final int btn_droplist_flight_rest = 0x7f020072;
  public static final int btn_filter_weekend1 = 0x7f020073;
  public static final int btn_home_chagray = 0x7f020074;
  public static final int btn_landing = 0x7f020075;
  public static final int btn_navigation = 0x7f020076;
  public static final int btn_nearby_rest = 0x7f020077;
  public static final int btn_scenery_main_pressed = 0x7f020078;
  public static final int btn_scenery_main_rest = 0x7f020079;
  public static final int btn_search = 0x7f02007a;
  public static final int btn_selected_common = 0x7f02007b;
  public static final int btn_share = 0x7f02007c;
  public static final int btn_shuoming_blue = 0x7f02007d;
  public static final int btn_tiket_main_pressed = 0x7f02007e;
  public static final int btn_tiket_main_rest = 0x7f02007f;
  public static final int btn_weekend_main_pressed = 0x7f020080;
  public static final int btn_weekend_main_rest = 0x7f020081;
  public static final int btn_zmy_wechartfriends_pressed = 0x7f020082;
  public static final int btn_zmy_wechartfriends_rest = 0x7f020083;
  /**
   * button (0x84) follows every btn_ name. In "btn_" against "butt" the second characters are 't'
   * (0x74) and 'u' (0x75), so the last btn_ entry, btn_zmy_wechartfriends_rest at 0x83, sits
   * directly before it.
   */
  public static final int button = 0x7f020084;
  public static final int buttonradious = 0x7f020085;
  public static final int calendar_item_sel_bg = 0x7f020086;
  public static final int check_bg_style = 0x7f020087;
  public static final int checkbox_common_rest = 0x7f020088;
  public static final int checkbox_common_selected = 0x7f020089;
  public static final int checkbox_common_selector = 0x7f02008a;
  public static final int checkbox_hotel_rest = 0x7f02008b;
  public static final int checkbox_hotel_selected = 0x7f02008c;
  public static final int checkbox_hotel_selector = 0x7f02008d;
  public static final int child_ticket = 0x7f02008e;
  public static final int classic_platform_corners_bg = 0x7f02008f;
  public static final int comm_listview_selector = 0x7f020090;
  public static final int comments_ratingbar = 0x7f020091;
  public static final int common_line_top_with_left_blank = 0x7f020092;
  /**
   * The comp_loop names are zero-padded to five digits, so their character order matches their
   * numeric order. They take 14 consecutive entries, 0x93 through 0xa0, so comp_loop_00000 + k
   * equals comp_loop_0000k for k from 0 to 9. Past 9 the fields must be named directly.
   */
  public static final int comp_loop_00000 = 0x7f020093;
  public static final int comp_loop_00001 = 0x7f020094;
  public static final int comp_loop_00002 = 0x7f020095;
  public static final int comp_loop_00003 = 0x7f020096;
  public static final int comp_loop_00004 = 0x7f020097;
  public static final int comp_loop_00005 = 0x7f020098;
  public static final int comp_loop_00006 = 0x7f020099;
  public static final int comp_loop_00007 = 0x7f02009a;
  public static final int comp_loop_00008 = 0x7f02009b;
  public static final int comp_loop_00009 = 0x7f02009c;
  public static final int comp_loop_00010 = 0x7f02009d;
  public static final int comp_loop_00011 = 0x7f02009e;
  public static final int comp_loop_00012 = 0x7f02009f;
  public static final int comp_loop_00013 = 0x7f0200a0;
  /**
   * comp_start takes 0xa1, right after comp_loop_00013 at 0xa0. That is because 'l' (0x6C) sorts
   * below 's' (0x73) at the sixth character, so the loop run stays one unbroken block with
   * comp_start just after it.
   */
  public static final int comp_start = 0x7f0200a1;
  public static final int corner_view = 0x7f0200a2;
  public static final int corners_button_bg = 0x7f0200a3;
  public static final int corners_city_tag_bg = 0x7f0200a4;
  public static final int dialog_button_down_bg = 0x7f0200a5;
  public static final int dialog_button_up_bg = 0x7f0200a6;
  public static final int edittext_back = 0x7f0200a7;
  public static final int filter_mainitem_selector = 0x7f0200a8;
  public static final int filter_parent_selector = 0x7f0200a9;
  public static final int flight_main = 0x7f0200aa;
  public static final int gray_point = 0x7f0200ab;
  public static final int hotel_keyword_delete = 0x7f0200ac;
  public static final int ic_delete = 0x7f0200ad;
  public static final int ic_launcher = 0x7f0200ae;
  /**
   * icon_3u (0xb0) comes before icon_a1 (0xb4) because digits 0x30–0x39 sort below lowercase
   * letters. All icon_ names whose suffix starts with a digit sit at the front of the icon_ run,
   * in digit order.
   */
  public static final int icon = 0x7f0200af;
  public static final int icon_3u = 0x7f0200b0;
  public static final int icon_8c = 0x7f0200b1;
  public static final int icon_8l = 0x7f0200b2;
  public static final int icon_9c = 0x7f0200b3;
  public static final int icon_a1 = 0x7f0200b4;
  public static final int icon_a9 = 0x7f0200b5;
  public static final int icon_a9w = 0x7f0200b6;
  public static final int icon_a9y = 0x7f0200b7;
  public static final int icon_aa = 0x7f0200b8;
  public static final int icon_ab = 0x7f0200b9;
  public static final int icon_ac = 0x7f0200ba;
  /**
   * icon_add_common (0xbb) falls between icon_ac (0xba) and icon_ae (0xbc) because names are
   * compared one character at a time. Against icon_ac it first differs at 'd' over 'c', and
   * against icon_ae at 'd' under 'e'. Longer descriptive names therefore mix in among the short
   * ones and are not grouped apart.
   */
  public static final int icon_add_common = 0x7f0200bb;
  public static final int icon_ae = 0x7f0200bc;
  public static final int icon_af = 0x7f0200bd;
  public static final int icon_ah = 0x7f0200be;
  public static final int icon_ai = 0x7f0200bf;
  public static final int icon_ak = 0x7f0200c0;
  public static final int icon_am = 0x7f0200c1;
  public static final int icon_an = 0x7f0200c2;
  public static final int icon_ap = 0x7f0200c3;
  public static final int icon_ar = 0x7f0200c4;
  public static final int icon_as = 0x7f0200c5;
  public static final int icon_ay = 0x7f0200c6;
  public static final int icon_az = 0x7f0200c7;
  public static final int icon_b7 = 0x7f0200c8;
  public static final int icon_ba = 0x7f0200c9;
  public static final int icon_bd = 0x7f0200ca;
  public static final int icon_bi = 0x7f0200cb;
  public static final int icon_bk = 0x7f0200cc;
  public static final int icon_br = 0x7f0200cd;
  public static final int icon_bt = 0x7f0200ce;
  public static final int icon_bulletin_common = 0x7f0200cf;
  public static final int icon_bulletin_common_pictuer = 0x7f0200d0;
  public static final int icon_bulletin_details_bed = 0x7f0200d1;
  public static final int icon_bulletin_details_hotel = 0x7f0200d2;
  public static final int icon_bulletin_details_instruction = 0x7f0200d3;
  public static final int icon_bulletin_details_invoice = 0x7f0200d4;
  public static final int icon_bulletin_details_location = 0x7f0200d5;
  public static final int icon_bulletin_details_meter = 0x7f0200d6;
  public static final int icon_bulletin_details_return = 0x7f0200d7;
  public static final int icon_bulletin_details_scenery = 0x7f0200d8;
  public static final int icon_bulletin_details_shower = 0x7f0200d9;
  public static final int icon_bulletin_details_wifi2x = 0x7f0200da;
  public static final int icon_bv = 0x7f0200db;
  public static final int icon_ca = 0x7f0200dc;
  public static final int icon_ci = 0x7f0200dd;
  public static final int icon_clock_calendar_rest = 0x7f0200de;
  public static final int icon_close = 0x7f0200df;
  public static final int icon_cn = 0x7f0200e0;
  public static final int icon_co = 0x7f0200e1;
  public static final int icon_comment = 0x7f0200e2;
  public static final int icon_contacts = 0x7f0200e3;
  public static final int icon_creditcard_back = 0x7f0200e4;
  public static final int icon_creditcard_front = 0x7f0200e5;
  public static final int icon_cx = 0x7f0200e6;
  public static final int icon_cz = 0x7f0200e7;
  public static final int icon_dl = 0x7f0200e8;
  public static final int icon_dr = 0x7f0200e9;
  public static final int icon_dz = 0x7f0200ea;
  public static final int icon_e5 = 0x7f0200eb;
  public static final int icon_ef = 0x7f0200ec;
  public static final int icon_ek = 0x7f0200ed;
  public static final int icon_et = 0x7f0200ee;
  public static final int icon_eu = 0x7f0200ef;
  public static final int icon_ey = 0x7f0200f0;
  public static final int icon_fd = 0x7f0200f1;
  /**
   * icon_filter_normal (0xf2) follows icon_fd (0xf1) because 'i' sorts after 'd'. The neighbouring
   * value is decided by the name alone, so two adjacent values need not belong to related
   * drawables.
   */
  public static final int icon_filter_normal = 0x7f0200f2;
  public static final int icon_filter_press = 0x7f0200f3;
  public static final int icon_flight_arrivals = 0x7f0200f4;
  public static final int icon_flight_calendar = 0x7f0200f5;
  public static final int icon_flight_certification = 0x7f0200f6;
  public static final int icon_flight_clock = 0x7f0200f7;
  public static final int icon_flight_setoff = 0x7f0200f8;
  public static final int icon_flight_swop_pressed = 0x7f0200f9;
  public static final int icon_flight_swop_rest = 0x7f0200fa;
  public static final int icon_flight_ticket = 0x7f0200fb;
  public static final int icon_flightredpacket = 0x7f0200fc;
  public static final int icon_fm = 0x7f0200fd;
  public static final int icon_fu = 0x7f0200fe;
  public static final int icon_fv = 0x7f0200ff;
  public static final int icon_g5 = 0x7f020100;
  public static final int icon_ga = 0x7f020101;
  public static final int icon_ge = 0x7f020102;
  public static final int icon_gj = 0x7f020103;
  public static final int icon_gs = 0x7f020104;
  public static final int icon_ha = 0x7f020105;
  public static final int icon_ho = 0x7f020106;
  public static final int icon_home_search = 0x7f020107;
  public static final int icon_hotel_home_location_pressed = 0x7f020108;
  public static final int icon_hu = 0x7f020109;
  public static final int icon_hx = 0x7f02010a;
  public static final int icon_hy = 0x7f02010b;
  public static final int icon_indicator_blueplane_rest = 0x7f02010c;
  public static final int icon_indicator_clock_rest = 0x7f02010d;
  public static final int icon_indicator_food_rest = 0x7f02010e;
  public static final int icon_indicator_order_rest = 0x7f02010f;
  public static final int icon_indicator_order_rest2 = 0x7f020110;
  public static final int icon_indicator_order_rest_dropdown = 0x7f020111;
  public static final int icon_indicator_ordertracking = 0x7f020112;
  public static final int icon_indicator_ordertracking_disable = 0x7f020113;
  public static final int icon_indicator_ordertrackingline = 0x7f020114;
  public static final int icon_indicator_ordertrackingnewline = 0x7f020115;
  public static final int icon_indicator_search = 0x7f020116;
  public static final int icon_indicator_search_rest = 0x7f020117;
  public static final int icon_indicator_success = 0x7f020118;
  public static final int icon_indicator_time_rest = 0x7f020119;
  public static final int icon_indicator_warning = 0x7f02011a;
  public static final int icon_jd = 0x7f02011b;
  public static final int icon_jiudianrenzheng = 0x7f02011c;
  public static final int icon_jk = 0x7f02011d;
  public static final int icon_jl = 0x7f02011e;
  public static final int icon_jp = 0x7f02011f;
  public static final int icon_jq = 0x7f020120;
  public static final int icon_jr = 0x7f020121;
  public static final int icon_ka = 0x7f020122;
  public static final int icon_ke = 0x7f020123;
  public static final int icon_kindly_remind_common = 0x7f020124;
  public static final int icon_kl = 0x7f020125;
  public static final int icon_kn = 0x7f020126;
  public static final int icon_kq = 0x7f020127;
  public static final int icon_kr = 0x7f020128;
  public static final int icon_ku = 0x7f020129;
  public static final int icon_ky = 0x7f02012a;
  public static final int icon_la = 0x7f02012b;
  /**
   * icon_last_day (0x12c) falls between icon_la (0x12b) and icon_lh (0x12d). icon_la is its
   * prefix, and 's' sorts below 'h' is false while 'a' sorts below 'h' is true, so the comparison
   * ends at the second suffix letter.
   */
  public static final int icon_last_day = 0x7f02012c;
  public static final int icon_lh = 0x7f02012d;
  public static final int icon_list_arrivearrow = 0x7f02012e;
  public static final int icon_list_deal_alipay = 0x7f02012f;
  public static final int icon_list_deal_creditcard = 0x7f020130;
  public static final int icon_list_deal_weixin = 0x7f020131;
  public static final int icon_list_personal_account = 0x7f020132;
  public static final int icon_list_personal_information = 0x7f020133;
  public static final int icon_list_personal_order = 0x7f020134;
  public static final int icon_list_personal_set = 0x7f020135;
  public static final int icon_lo = 0x7f020136;
  public static final int icon_lx = 0x7f020137;
  public static final int icon_ly = 0x7f020138;
  public static final int icon_ma = 0x7f020139;
  public static final int icon_map_about = 0x7f02013a;
  public static final int icon_mf = 0x7f02013b;
  public static final int icon_mh = 0x7f02013c;
  public static final int icon_mi = 0x7f02013d;
  public static final int icon_mk = 0x7f02013e;
  public static final int icon_more_rest = 0x7f02013f;
  public static final int icon_more_selected = 0x7f020140;
  public static final int icon_ms = 0x7f020141;
  public static final int icon_mu = 0x7f020142;
  public static final int icon_navi_back_pressed = 0x7f020143;
  public static final int icon_navi_back_rest = 0x7f020144;
  public static final int icon_navi_detail_share_active_pressed = 0x7f020145;
  public static final int icon_navi_detail_share_active_rest = 0x7f020146;
  public static final int icon_navi_edit = 0x7f020147;
  public static final int icon_navigation_delete = 0x7f020148;
  public static final int icon_navigation_flight_add_rest = 0x7f020149;
  public static final int icon_navigation_flight_rest_calendar = 0x7f02014a;
  public static final int icon_navigation_personal_pressed = 0x7f02014b;
  public static final int icon_navigation_personal_rest = 0x7f02014c;
  public static final int icon_next_day = 0x7f02014d;
  public static final int icon_nh = 0x7f02014e;
  public static final int icon_no_result_melt = 0x7f02014f;
  public static final int icon_no_result_network = 0x7f020150;
  public static final int icon_noresults_weekend = 0x7f020151;
  public static final int icon_ns = 0x7f020152;
  public static final int icon_nw = 0x7f020153;
  public static final int icon_nx = 0x7f020154;
  public static final int icon_nz = 0x7f020155;
  public static final int icon_ok = 0x7f020156;
  public static final int icon_om = 0x7f020157;
  public static final int icon_oq = 0x7f020158;
  public static final int icon_os = 0x7f020159;
  public static final int icon_oz = 0x7f02015a;
  public static final int icon_pay_successful_common = 0x7f02015b;
  public static final int icon_pay_weixin = 0x7f02015c;
  public static final int icon_payment = 0x7f02015d;
  public static final int icon_personal_default = 0x7f02015e;
  public static final int icon_pg = 0x7f02015f;
  public static final int icon_pn = 0x7f020160;
  public static final int icon_point = 0x7f020161;
  public static final int icon_pointlight = 0x7f020162;
  public static final int icon_pr = 0x7f020163;
  public static final int icon_qf = 0x7f020164;
  public static final int icon_qr = 0x7f020165;
  public static final int icon_qw = 0x7f020166;
  public static final int icon_raidersstar_gray = 0x7f020167;
  public static final int icon_raidersstar_orange = 0x7f020168;
  public static final int icon_red_envelope_res = 0x7f020169;
  public static final int icon_rightarrow = 0x7f02016a;
  public static final int icon_rubbish_common = 0x7f02016b;
  public static final int icon_s7 = 0x7f02016c;
  public static final int icon_sa = 0x7f02016d;
  public static final int icon_sc = 0x7f02016e;
  public static final int icon_scenery_notice = 0x7f02016f;
  public static final int icon_scenery_wenti = 0x7f020170;
  public static final int icon_select_common = 0x7f020171;
  public static final int icon_select_common_right = 0x7f020172;
  public static final int icon_selling = 0x7f020173;
  public static final int icon_share_weixin_moren = 0x7f020174;
  public static final int icon_sk = 0x7f020175;
  public static final int icon_sn = 0x7f020176;
  public static final int icon_sort_normal_up_arrow = 0x7f020177;
  public static final int icon_sort_press_down_arrow = 0x7f020178;
  public static final int icon_sort_press_up_arrow = 0x7f020179;
  public static final int icon_sq = 0x7f02017a;
  public static final int icon_su = 0x7f02017b;
  public static final int icon_tg = 0x7f02017c;
  public static final int icon_tk = 0x7f02017d;
  public static final int icon_toolbar_common_pressed_down = 0x7f02017e;
  public static final int icon_toolbar_common_pressed_funnel = 0x7f02017f;
  public static final int icon_toolbar_common_pressed_up = 0x7f020180;
  public static final int icon_toolbar_common_rest_down = 0x7f020181;
  public static final int icon_toolbar_common_rest_funnel = 0x7f020182;
  public static final int icon_toolbar_common_rest_up = 0x7f020183;
  public static final int icon_train_addpassenger = 0x7f020184;
  public static final int icon_train_common = 0x7f020185;
  public static final int icon_train_rest = 0x7f020186;
  public static final int icon_train_selected = 0x7f020187;
  public static final int icon_train_setoff = 0x7f020188;
  public static final int icon_train_train = 0x7f020189;
  public static final int icon_tv = 0x7f02018a;
  public static final int icon_ua = 0x7f02018b;
  public static final int icon_ul = 0x7f02018c;
  public static final int icon_um = 0x7f02018d;
  public static final int icon_unionpay = 0x7f02018e;
  public static final int icon_uo = 0x7f02018f;
  public static final int icon_uq = 0x7f020190;
  public static final int icon_us = 0x7f020191;
  public static final int icon_vacation_calendar_common = 0x7f020192;
  public static final int icon_vacation_phone_common = 0x7f020193;
  public static final int icon_vacation_rest = 0x7f020194;
  public static final int icon_vacation_route_cate = 0x7f020195;
  public static final int icon_vacation_route_scenery = 0x7f020196;
  public static final int icon_vacation_route_shop = 0x7f020197;
  public static final int icon_vacation_route_tavern = 0x7f020198;
  public static final int icon_vacation_selected = 0x7f020199;
  public static final int icon_vd = 0x7f02019a;
  public static final int icon_visa = 0x7f02019b;
  public static final int icon_vn = 0x7f02019c;
  public static final int icon_vs = 0x7f02019d;
  public static final int icon_vv = 0x7f02019e;
  public static final int icon_y6 = 0x7f02019f;
  public static final int icon_yi = 0x7f0201a0;
  public static final int icon_yuying = 0x7f0201a1;
  public static final int icon_zfbweb = 0x7f0201a2;
  public static final int icon_zh = 0x7f0201a3;
  public static final int icon_zmy_home_allroutes = 0x7f0201a4;
  public static final int icon_zmy_home_nearby = 0x7f0201a5;
  public static final int iconbtn_close_toast_normal = 0x7f0201a6;
  public static final int iconbtn_close_toast_press = 0x7f0201a7;
  public static final int iconbtn_search_delete_common = 0x7f0201a8;
  public static final int img_cancel = 0x7f0201a9;
  public static final int img_default_scene_big = 0x7f0201aa;
  public static final int img_nowifi_common = 0x7f0201ab;
  /**
   * The ios_ names (0x1ac–0x1b0) follow iconbtn_, icon_ and img_. That is because at the second
   * character 'c' (0x63) < 'm' (0x6D) < 'o' (0x6F).
   */
  public static final int ios_line = 0x7f0201ac;
  public static final int ios_line_gray = 0x7f0201ad;
  public static final int ios_round_gray = 0x7f0201ae;
  public static final int ios_round_green = 0x7f0201af;
  public static final int ios_rounding = 0x7f0201b0;
  public static final int item_bg_alpha_selector = 0x7f0201b1;
  public static final int item_bg_selector = 0x7f0201b2;
  public static final int item_border = 0x7f0201b3;
  public static final int item_border_flight_order_edit = 0x7f0201b4;
  public static final int item_border_flight_order_edit_stop = 0x7f0201b5;
  public static final int item_border_flight_order_edit_top = 0x7f0201b6;
  public static final int item_border_gray = 0x7f0201b7;
  public static final int item_border_travel_index = 0x7f0201b8;
  public static final int item_border_travel_index_wandangdi = 0x7f0201b9;
  public static final int item_border_travel_index_youzhoubian = 0x7f0201ba;
  public static final int item_dotted_line = 0x7f0201bb;
  public static final int iv_only_high = 0x7f0201bc;
  public static final int layout_bg = 0x7f0201bd;
  public static final int light_blue_point = 0x7f0201be;
  public static final int lijitixian_button = 0x7f0201bf;
  public static final int line_common_bg = 0x7f0201c0;
  public static final int line_filter = 0x7f0201c1;
  public static final int line_list_filtrate_projection = 0x7f0201c2;
  public static final int line_train_sort_divider = 0x7f0201c3;
  public static final int ll_pay_btn = 0x7f0201c4;
  /**
   * The loading frames are not zero-padded, so character order puts loading_10 through loading_15
   * between loading_1 and loading_2. That gives loading_1 = 0x1c5, loading_10 = 0x1c6, loading_15
   * = 0x1cb and loading_2 = 0x1cc. Adding n - 1 to loading_1 does not give frame n; for example
   * loading_1 + 1 is loading_10. Refer to each frame by its own field.
   */
  public static final int loading_1 = 0x7f0201c5;
  public static final int loading_10 = 0x7f0201c6;
  public static final int loading_11 = 0x7f0201c7;
  public static final int loading_12 = 0x7f0201c8;
  public static final int loading_13 = 0x7f0201c9;
  public static final int loading_14 = 0x7f0201ca;
  public static final int loading_15 = 0x7f0201cb;
  public static final int loading_2 = 0x7f0201cc;
  public static final int loading_3 = 0x7f0201cd;
  public static final int loading_4 = 0x7f0201ce;
  public static final int loading_5 = 0x7f0201cf;
  public static final int loading_6 = 0x7f0201d0;
  public static final int loading_7 = 0x7f0201d1;
  public static final int loading_8 = 0x7f0201d2;
  public static final int loading_9 = 0x7f0201d3;
  public static final int logo_qq = 0x7f0201d4;
  public static final int logo_shortmessage = 0x7f0201d5;
  public static final int logo_sinaweibo = 0x7f0201d6;
  public static final int logo_tencentweibo = 0x7f0201d7;
  public static final int logo_wechat = 0x7f0201d8;
  public static final int logo_wechatfavorite = 0x7f0201d9;
  public static final int logo_wechatmoments = 0x7f0201da;
  public static final int map_bubble_info = 0x7f0201db;
  public static final int map_bubble_price = 0x7f0201dc;
  public static final int map_bubble_price_first = 0x7f0201dd;
  /**
   * Values are distinct across the whole class, so fields that differ only by a state suffix never
   * collide. For example numberbtn_add_disable (0x1de), numberbtn_add_on (0x1df) and
   * numberbtn_add_on_pressed (0x1e0) can be told apart as switch labels or map keys.
   */
  public static final int numberbtn_add_disable = 0x7f0201de;
  public static final int numberbtn_add_on = 0x7f0201df;
  public static final int numberbtn_add_on_pressed = 0x7f0201e0;
  public static final int numberbtn_bg = 0x7f0201e1;
  public static final int numberbtn_minus_disable = 0x7f0201e2;
  public static final int numberbtn_minus_on = 0x7f0201e3;
  public static final int numberbtn_minus_on_press = 0x7f0201e4;
  public static final int pin = 0x7f0201e5;
  public static final int progress_icon_loop = 0x7f0201e6;
  public static final int progress_wave = 0x7f0201e7;
  public static final int qr_code = 0x7f0201e8;
  public static final int radiobtn_common_rest = 0x7f0201e9;
  public static final int radiobtn_common_selected = 0x7f0201ea;
  public static final int rating_star_rest = 0x7f0201eb;
  public static final int rating_star_selected = 0x7f0201ec;
  /**
   * selecotr_comm_register_resend (0x1ed) sorts ahead of every selector_ name. At the sixth
   * character 'o' (0x6F) is below 't' (0x74), so it sits before selector_arrow at 0x1ee. The name
   * is used exactly as written, and searching for it needs that spelling.
   */
  public static final int selecotr_comm_register_resend = 0x7f0201ed;
  public static final int selector_arrow = 0x7f0201ee;
  public static final int selector_bg_downline_common = 0x7f0201ef;
  public static final int selector_bg_upline_common = 0x7f0201f0;
  public static final int selector_btn_action_commen = 0x7f0201f1;
  public static final int selector_btn_action_order = 0x7f0201f2;
  public static final int selector_btn_action_secondcommen = 0x7f0201f3;
  public static final int selector_btn_action_secondorder = 0x7f0201f4;
  public static final int selector_btn_alert_dialog = 0x7f0201f5;
  public static final int selector_btn_blue = 0x7f0201f6;
  public static final int selector_btn_dialog = 0x7f0201f7;
  public static final int selector_btn_flight = 0x7f0201f8;
  public static final int selector_btn_home = 0x7f0201f9;
  /**
   * selector_btn_numberbtn_add (0x1fa) and selector_btn_numberbtn_minus (0x1fb) are separate
   * entries from the numberbtn_ fields above. Their values are far from 0x1de–0x1e4 only because
   * the selector_ prefix sorts later.
   */
  public static final int selector_btn_numberbtn_add = 0x7f0201fa;
  public static final int selector_btn_numberbtn_minus = 0x7f0201fb;
  public static final int selector_btn_scenery = 0x7f0201fc;
  public static final int selector_btn_share = 0x7f0201fd;
  public static final int selector_btn_train = 0x7f0201fe;
  public static final int selector_btn_travel = 0x7f0201ff;
  public static final int selector_btn_vacation = 0x7f020200;
  public static final int selector_btn_white_bg = 0x7f020201;
  public static final int selector_cell_down_line = 0x7f020202;
  public static final int selector_cell_left_blank = 0x7f020203;
  public static final int selector_cell_single_line = 0x7f020204;
  public static final int selector_cell_two_line = 0x7f020205;
  public static final int selector_cell_two_line_short = 0x7f020206;
  public static final int selector_cell_up_line = 0x7f020207;
  public static final int selector_cell_white = 0x7f020208;
  public static final int selector_checkbox = 0x7f020209;
  public static final int selector_common_btn_bottom = 0x7f02020a;
  public static final int selector_common_success_wechartfriends_btn = 0x7f02020b;
  public static final int selector_light_orange_btn = 0x7f02020c;
  public static final int selector_navi_back = 0x7f02020d;
  public static final int selector_new_flight_list_item_bg = 0x7f02020e;
  /**
   * selector_number_picker_add (0x20f) and selector_number_picker_reduction (0x210) are
   * consecutive only because "add" sorts before "reduction". No value in the class is paired with
   * another by anything except name order.
   */
  public static final int selector_number_picker_add = 0x7f02020f;
  public static final int selector_number_picker_reduction = 0x7f020210;
  public static final int selector_order_submit_orange = 0x7f020211;
  public static final int selector_scenery_arrow_filter = 0x7f020212;
  public static final int selector_scenery_popimage_pointbackground = 0x7f020213;
  public static final int selector_scenery_selector_pointbackground = 0x7f020214;
  public static final int selector_setting_passenger_checkbox = 0x7f020215;
  public static final int selector_textcolor_black_green = 0x7f020216;
  public static final int selector_travel_selector_pointbackground = 0x7f020217;
  public static final int selector_white_bg = 0x7f020218;
  public static final int shape_et_scenery_search = 0x7f020219;
  public static final int shape_reset_button = 0x7f02021a;
  public static final int shape_travel_point_enable = 0x7f02021b;
  public static final int shape_travel_point_normal = 0x7f02021c;
  public static final int shape_travel_reset = 0x7f02021d;
  public static final int share_icon = 0x7f02021e;
  public static final int share_vp_back = 0x7f02021f;
  public static final int single_check_style = 0x7f020220;
  public static final int skyblue_platform_list_item = 0x7f020221;
  public static final int skyblue_platform_list_item_selected = 0x7f020222;
  public static final int skyblue_platform_list_selector = 0x7f020223;
  /**
   * The ssdk_ names run from 0x224 to 0x22a after single_, skyblue_ and the earlier s names. 's'
   * followed by 's' sorts after "sh", "si" and "sk", so all seven form one block.
   */
  public static final int ssdk_auth_title_back = 0x7f020224;
  public static final int ssdk_back_arr = 0x7f020225;
  public static final int ssdk_logo = 0x7f020226;
  public static final int ssdk_oks_ptr_ptr = 0x7f020227;
  public static final int ssdk_oks_shake_to_share_back = 0x7f020228;
  public static final int ssdk_oks_yaoyiyao = 0x7f020229;
  public static final int ssdk_title_div = 0x7f02022a;
  public static final int strategy_scenery_ratingbar = 0x7f02022b;
  public static final int text_check_selector = 0x7f02022c;
  public static final int title_back = 0x7f02022d;
  public static final int title_shadow = 0x7f02022e;
  /**
   * today (0x22f) follows title_shadow (0x22e) because 'o' sorts after 'i' at the second
   * character. It sits ahead of the train_ and travel_ entries because 'o' is below 'r'.
   */
  public static final int today = 0x7f02022f;
  public static final int train_stop_shape = 0x7f020230;
  public static final int travel_datepicker_ok_border = 0x7f020231;
  public static final int travel_datepicker_ok_border_rest = 0x7f020232;
  public static final int travel_datepicker_quit_border = 0x7f020233;
  public static final int travel_datepicker_selector = 0x7f020234;
  public static final int travel_detail_yuding_selector = 0x7f020235;
  public static final int tv_shape = 0x7f020236;
  public static final int tv_shape_paynow = 0x7f020237;
  public static final int tv_shape_payscenery = 0x7f020238;
  public static final int vacation_trip_detail_bg_normal = 0x7f020239;
  public static final int vacation_trip_detail_bg_select = 0x7f02023a;
  public static final int wheel_bg = 0x7f02023b;
  public static final int wheel_val = 0x7f02023c;
  /**
   * white_point is the last field, at entry 0x23d (573). Entries therefore run from 0 through 573
   * with no gaps, 574 constants in all. Any value in 0x7f020000–0x7f02023d maps to exactly one
   * field here, and no other value does.
   */
  public static final int white_point = 0x7f02023d;
}
