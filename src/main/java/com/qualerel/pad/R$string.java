/*
 * Maps string resource names to the int ids that Android resource lookups such as
 * Context.getString or TextView.setText(int) take. It holds one public static final int per name
 * and nothing else. Each value is a compile-time constant, so javac copies it into every class
 * that reads it and allows it as a switch case label; a value changed here reaches those classes
 * only when they are recompiled too. All 451 ids share the upper half 0x7f06, and their low halves
 * cover 0x0000 through 0x01c2 (450) with no gap and no repeat. The fields are listed in one
 * alphabetical order, but the ids come from two separate alphabetical runs that interleave in that
 * listing.
 */
package com.qualerel.pad;

/**
 * Reading a field yields only the id, never the text. The text comes from resolving the id against
 * the resource table packaged with the app, for the current configuration, which is how one id can
 * give different wording per locale. Each value must match that packaged table: an id that matches
 * no entry makes Resources.getString throw Resources.NotFoundException, and an id that matches a
 * different entry silently returns that entry's text. Because the class declares no methods and
 * only constants, nothing here checks or repairs a mismatch.
 */
public final class R$string {
    /**
     * First id of the larger run. Its low half 0x004f is 79, exactly the number of ids in the
     * smaller run (0x0000 through 0x004e), so the larger run starts right where the smaller one
     * ends. Within this run ids rise with the alphabetical order of names: account 0x4f,
     * account_hint 0x50, account_pasword_hint 0x51.
     */
    public static final int account = 0x7f06004f;
    public static final int account_hint = 0x7f060050;
    public static final int account_pasword_hint = 0x7f060051;
    public static final int action_settings = 0x7f060052;
    public static final int address = 0x7f060053;
    public static final int amount = 0x7f060054;
    public static final int app_name = 0x7f060055;
    public static final int baidutieba = 0x7f060056;
    public static final int baidutieba_client_inavailable = 0x7f060057;
    /**
     * First id of the smaller run, entry 0x0000, even though it sits after
     * baidutieba_client_inavailable (0x7f060057) and before book_title (0x7f060058) in the
     * listing. The listing order therefore tells nothing about id order across the two runs. Code
     * that sorts, ranges over or binary-searches these ids must use the numeric values, not the
     * field order.
     */
    public static final int bluetooth = 0x7f060000;
    public static final int book_title = 0x7f060058;
    public static final int book_today = 0x7f060059;
    public static final int cancel = 0x7f060001;
    public static final int cellphone_number = 0x7f06005a;
    public static final int commit_comment = 0x7f06005b;
    public static final int commit_register = 0x7f06005c;
    public static final int common_network_connect_failed_msg = 0x7f06005d;
    public static final int common_no_network_msg = 0x7f06005e;
    public static final int common_search_noresult = 0x7f06005f;
    public static final int condutting = 0x7f060060;
    public static final int createDate = 0x7f060061;
    public static final int daodajichang = 0x7f060062;
    public static final int day_name_format = 0x7f060063;
    /**
     * The nineteen debug_ names form one unbroken stretch of the larger run, 0x7f060064 through
     * 0x7f060076 (0x76 - 0x64 = 18, plus one). They are reachable by id like every other field
     * here; nothing in this class limits them to any build type.
     */
    public static final int debug_account_name = 0x7f060064;
    public static final int debug_account_password = 0x7f060065;
    public static final int debug_city = 0x7f060066;
    public static final int debug_date = 0x7f060067;
    public static final int debug_datetime = 0x7f060068;
    public static final int debug_from_city_to_city = 0x7f060069;
    public static final int debug_gender = 0x7f06006a;
    public static final int debug_id_number = 0x7f06006b;
    public static final int debug_money = 0x7f06006c;
    public static final int debug_phone_number = 0x7f06006d;
    public static final int debug_seat_type = 0x7f06006e;
    public static final int debug_short_week = 0x7f06006f;
    public static final int debug_time = 0x7f060070;
    public static final int debug_time_left = 0x7f060071;
    public static final int debug_today = 0x7f060072;
    public static final int debug_tomorrow = 0x7f060073;
    public static final int debug_total_num = 0x7f060074;
    public static final int debug_week = 0x7f060075;
    public static final int debug_yesterday = 0x7f060076;
    public static final int dialog_title = 0x7f060077;
    public static final int dianpingfanjiangjin = 0x7f060078;
    public static final int dianpingjiangjin = 0x7f060079;
    public static final int dingdanbianhao = 0x7f06007a;
    public static final int dingdanjine = 0x7f06007b;
    public static final int dingdanzhuangtai = 0x7f06007c;
    public static final int dingdanzonge = 0x7f06007d;
    /**
     * Start of one of the places where both runs interleave. douban 0x02, dropbox 0x03 and email
     * 0x04 belong to the smaller run, while their alphabetical neighbours dingdanzonge (0x7d) and
     * err_phone_tip (0x7e) belong to the larger one. Each run still counts up by one on its own:
     * 0x7d is followed by 0x7e once the three smaller-run names are skipped.
     */
    public static final int douban = 0x7f060002;
    public static final int dropbox = 0x7f060003;
    public static final int email = 0x7f060004;
    public static final int err_phone_tip = 0x7f06007e;
    public static final int evernote = 0x7f060005;
    public static final int facebook = 0x7f060006;
    public static final int facebookmessenger = 0x7f060007;
    public static final int fan = 0x7f06007f;
    public static final int feedback_hint_content = 0x7f060080;
    public static final int feedback_sending = 0x7f060081;
    public static final int find_pwd_warn = 0x7f060082;
    public static final int finish = 0x7f060008;
    public static final int flag_qi = 0x7f060083;
    public static final int flag_rmb = 0x7f060084;
    public static final int flickr = 0x7f060009;
    public static final int flight_invoice_desc_tips = 0x7f060085;
    public static final int flight_passenger_fail = 0x7f060086;
    public static final int forget_pwd = 0x7f060087;
    public static final int foursquare = 0x7f06000a;
    public static final int fuwutiaokuanshuoming = 0x7f060088;
    public static final int google_plus_client_inavailable = 0x7f06000b;
    public static final int googleplus = 0x7f06000c;
    public static final int gopay = 0x7f060089;
    public static final int hangbanhao = 0x7f06008a;
    public static final int hello_world = 0x7f06008b;
    public static final int home_allroutes = 0x7f06008c;
    public static final int home_allroutes_desc = 0x7f06008d;
    public static final int home_nearby = 0x7f06008e;
    public static final int home_nearby_desc = 0x7f06008f;
    public static final int hot_dest = 0x7f060090;
    public static final int iagree = 0x7f060091;
    public static final int instagram = 0x7f06000d;
    public static final int instagram_client_inavailable = 0x7f06000e;
    public static final int instapager_email_or_password_incorrect = 0x7f06000f;
    /**
     * A shared name prefix does not put names in the same run.
     * instapager_email_or_password_incorrect above has 0x7f06000f in the smaller run, while this
     * name has 0x7f060092 in the larger run, between iagree (0x91) and invalid_date (0x93).
     */
    public static final int instapager_login_html = 0x7f060092;
    public static final int instapaper = 0x7f060010;
    public static final int instapaper_email = 0x7f060011;
    public static final int instapaper_login = 0x7f060012;
    public static final int instapaper_logining = 0x7f060013;
    public static final int instapaper_pwd = 0x7f060014;
    public static final int invalid_date = 0x7f060093;
    public static final int isEarly = 0x7f060094;
    public static final int jinemingxi = 0x7f060095;
    public static final int jingdiandizhi = 0x7f060096;
    public static final int jingdianmingcheng = 0x7f060097;
    public static final int kaixin = 0x7f060015;
    public static final int kakaostory = 0x7f060016;
    public static final int kakaostory_client_inavailable = 0x7f060017;
    public static final int kakaotalk = 0x7f060018;
    public static final int kakaotalk_client_inavailable = 0x7f060019;
    public static final int label_rmb = 0x7f060098;
    public static final int lianxidianhua = 0x7f060099;
    public static final int lianxiren = 0x7f06009a;
    public static final int lijizhifu = 0x7f06009b;
    public static final int line = 0x7f06001a;
    public static final int line_client_inavailable = 0x7f06001b;
    public static final int linkedin = 0x7f06001c;
    public static final int list_friends = 0x7f06001d;
    /**
     * The eleven ll_pay_ names take 0x7f06009c through 0x7f0600a6 without interruption, and
     * ll_sms_hint continues the count at 0x7f0600a7. Together with the loading_ names after them,
     * these form a stretch of 27 listed fields, 0x9c through 0xb6, with no smaller-run name in
     * between.
     */
    public static final int ll_pay_card_credit = 0x7f06009c;
    public static final int ll_pay_lianlian = 0x7f06009d;
    public static final int ll_pay_loading = 0x7f06009e;
    public static final int ll_pay_loading_wait = 0x7f06009f;
    public static final int ll_pay_next = 0x7f0600a0;
    public static final int ll_pay_savecard = 0x7f0600a1;
    public static final int ll_pay_sign_loading = 0x7f0600a2;
    public static final int ll_pay_sms = 0x7f0600a3;
    public static final int ll_pay_sms_get = 0x7f0600a4;
    public static final int ll_pay_sms_get_short = 0x7f0600a5;
    public static final int ll_pay_sms_hint = 0x7f0600a6;
    public static final int ll_sms_hint = 0x7f0600a7;
    public static final int loading_flight_cancelorder_hint = 0x7f0600a8;
    public static final int loading_flight_pay_order = 0x7f0600a9;
    public static final int loading_flight_submit_order = 0x7f0600aa;
    public static final int loading_map_marker = 0x7f0600ab;
    public static final int loading_public_default = 0x7f0600ac;
    public static final int loading_public_default_desc = 0x7f0600ad;
    public static final int loading_public_order_weixin = 0x7f0600ae;
    public static final int loading_train_order_cancle = 0x7f0600af;
    public static final int loading_train_order_delete = 0x7f0600b0;
    public static final int main_page = 0x7f0600b1;
    public static final int meifen = 0x7f0600b2;
    public static final int member_integral = 0x7f0600b3;
    public static final int menpiaoleixing = 0x7f0600b4;
    public static final int menpiaoshuliang = 0x7f0600b5;
    public static final int message_verify_words = 0x7f0600b6;
    public static final int mingdao = 0x7f06001e;
    public static final int mingdao_share_content = 0x7f06001f;
    public static final int minute = 0x7f0600b7;
    public static final int month_name_format = 0x7f0600b8;
    public static final int multi_share = 0x7f060020;
    public static final int nearby_select_title = 0x7f0600b9;
    public static final int neteasemicroblog = 0x7f060021;
    public static final int nickname = 0x7f0600ba;
    public static final int notice = 0x7f0600bb;
    public static final int orderNo = 0x7f0600bc;
    public static final int order_write_title = 0x7f0600bd;
    public static final int packageIncluding = 0x7f0600be;
    public static final int padfeedbackType = 0x7f0600bf;
    public static final int passenger_birthday = 0x7f0600c0;
    public static final int passenger_cardnumber = 0x7f0600c1;
    public static final int passenger_cardtype = 0x7f0600c2;
    public static final int passenger_child_birthday = 0x7f0600c3;
    public static final int password = 0x7f0600c4;
    public static final int paying = 0x7f0600c5;
    public static final int phone_number = 0x7f0600c6;
    public static final int pinterest = 0x7f060022;
    public static final int pinterest_client_inavailable = 0x7f060023;
    public static final int please_choose = 0x7f0600c7;
    public static final int please_write_11_phone = 0x7f0600c8;
    public static final int pocket = 0x7f060024;
    /**
     * The bare name is in the smaller run at 0x7f060025. The five names that extend it below sit
     * in the larger run, 0x7f0600c9 through 0x7f0600cd. So the ids of this family are not
     * contiguous: the bare id is 0xa4 (164) entries below the first label id.
     */
    public static final int pull_to_refresh = 0x7f060025;
    public static final int pull_to_refresh_pull_down_label = 0x7f0600c9;
    public static final int pull_to_refresh_pull_up_label = 0x7f0600ca;
    public static final int pull_to_refresh_refreshing_label = 0x7f0600cb;
    public static final int pull_to_refresh_release_label = 0x7f0600cc;
    public static final int pull_to_refresh_tap_label = 0x7f0600cd;
    public static final int qifeijichang = 0x7f0600ce;
    public static final int qifeishijian = 0x7f0600cf;
    public static final int qq = 0x7f060026;
    public static final int qq_client_inavailable = 0x7f060027;
    public static final int querenhao = 0x7f0600d0;
    public static final int qupiaodidian = 0x7f0600d1;
    public static final int qupiaoren = 0x7f0600d2;
    public static final int quxiaodingdan = 0x7f0600d3;
    public static final int qzone = 0x7f060028;
    public static final int recommend_scenery = 0x7f0600d4;
    public static final int refreshing = 0x7f060029;
    public static final int register = 0x7f0600d5;
    public static final int register_ing = 0x7f0600d6;
    public static final int release_to_refresh = 0x7f06002a;
    public static final int renren = 0x7f06002b;
    /**
     * The six prompts have consecutive ids 0x7f0600d7 through 0x7f0600dc. As a result prompt0 + n
     * equals promptN for n from 0 to 5, for example 0x7f0600d7 + 3 = 0x7f0600da = prompt3. That
     * relation comes only from the numbering, not from anything these declarations state, so code
     * that indexes this way depends on the values staying consecutive.
     */
    public static final int scenery_comments_prompt0 = 0x7f0600d7;
    public static final int scenery_comments_prompt1 = 0x7f0600d8;
    public static final int scenery_comments_prompt2 = 0x7f0600d9;
    public static final int scenery_comments_prompt3 = 0x7f0600da;
    public static final int scenery_comments_prompt4 = 0x7f0600db;
    public static final int scenery_comments_prompt5 = 0x7f0600dc;
    public static final int screen_ensure = 0x7f0600dd;
    public static final int screen_reset = 0x7f0600de;
    public static final int select_a_friend = 0x7f06002c;
    public static final int select_one_plat_at_least = 0x7f06002d;
    public static final int select_passenger_cardnumber = 0x7f0600df;
    public static final int select_passenger_cardtype = 0x7f0600e0;
    public static final int send_again = 0x7f0600e1;
    public static final int send_verification_code = 0x7f0600e2;
    public static final int sex = 0x7f0600e3;
    public static final int shake2share = 0x7f06002e;
    /**
     * Most share names are in the smaller run, share 0x2f through share_to 0x33, then
     * share_to_mingdao 0x34 through sharing 0x38. share_to_baidutieba is the exception at
     * 0x7f0600e4 in the larger run. A range check from share to sharing therefore covers ten of
     * the eleven listed share names and misses that one.
     */
    public static final int share = 0x7f06002f;
    public static final int share_canceled = 0x7f060030;
    public static final int share_completed = 0x7f060031;
    public static final int share_failed = 0x7f060032;
    public static final int share_to = 0x7f060033;
    public static final int share_to_baidutieba = 0x7f0600e4;
    public static final int share_to_mingdao = 0x7f060034;
    public static final int share_to_qq = 0x7f060035;
    public static final int share_to_qzone = 0x7f060036;
    public static final int share_to_qzone_default = 0x7f060037;
    public static final int sharing = 0x7f060038;
    public static final int shortmessage = 0x7f060039;
    public static final int sinaweibo = 0x7f06003a;
    public static final int sohumicroblog = 0x7f06003b;
    public static final int sohusuishenkan = 0x7f06003c;
    public static final int str_card_introduce_flight = 0x7f0600e5;
    public static final int str_card_introduce_hotel = 0x7f0600e6;
    public static final int tencentweibo = 0x7f06003d;
    public static final int title_activity_choose_pay_fragment = 0x7f0600e7;
    public static final int title_activity_flight_list = 0x7f0600e8;
    public static final int title_activity_travel_list = 0x7f0600e9;
    public static final int title_activity_webview_activity = 0x7f0600ea;
    /**
     * From here through train_zz_total, all 168 train names lie in the larger run with no
     * smaller-run name between them. They run 0x7f0600eb through 0x7f060192 (0x192 - 0xeb = 167,
     * plus one), one per field in listing order. For example, train_query is 114 fields after this
     * one and has 0xeb + 114 = 0x15d.
     */
    public static final int train = 0x7f0600eb;
    public static final int train_12306_login_tip = 0x7f0600ec;
    public static final int train_12306_login_title = 0x7f0600ed;
    public static final int train_accept_no_seat = 0x7f0600ee;
    public static final int train_accept_no_seat_info = 0x7f0600ef;
    public static final int train_account = 0x7f0600f0;
    public static final int train_account_hint = 0x7f0600f1;
    public static final int train_add_child = 0x7f0600f2;
    public static final int train_adult = 0x7f0600f3;
    public static final int train_arrive = 0x7f0600f4;
    public static final int train_bind = 0x7f0600f5;
    public static final int train_bind_12306 = 0x7f0600f6;
    public static final int train_buy_notice = 0x7f0600f7;
    public static final int train_cancel = 0x7f0600f8;
    public static final int train_cancel_change_ticket = 0x7f0600f9;
    public static final int train_cb_text = 0x7f0600fa;
    public static final int train_change_ticket = 0x7f0600fb;
    public static final int train_change_ticket_cancel = 0x7f0600fc;
    public static final int train_change_ticket_loadding = 0x7f0600fd;
    public static final int train_change_ticket_ok = 0x7f0600fe;
    public static final int train_change_ticket_tip = 0x7f0600ff;
    public static final int train_check_12306_bind_status = 0x7f060100;
    public static final int train_check_change_ticket = 0x7f060101;
    public static final int train_check_payment = 0x7f060102;
    public static final int train_check_refund_progress = 0x7f060103;
    public static final int train_check_refund_ticket = 0x7f060104;
    public static final int train_check_return_ticket = 0x7f060105;
    public static final int train_child = 0x7f060106;
    public static final int train_choose_seat = 0x7f060107;
    public static final int train_choose_seat_type = 0x7f060108;
    public static final int train_choose_station = 0x7f060109;
    public static final int train_confirm_change_ticket = 0x7f06010a;
    public static final int train_continue = 0x7f06010b;
    public static final int train_continue_refund_ticket = 0x7f06010c;
    public static final int train_custom_service_menu = 0x7f06010d;
    public static final int train_default_end_city = 0x7f06010e;
    public static final int train_default_start_city = 0x7f06010f;
    public static final int train_delete_passenger = 0x7f060110;
    public static final int train_departing_time = 0x7f060111;
    public static final int train_detail = 0x7f060112;
    public static final int train_detail_no_left = 0x7f060113;
    public static final int train_detail_other_stations = 0x7f060114;
    public static final int train_detail_ticket_left = 0x7f060115;
    public static final int train_dialog_ok = 0x7f060116;
    public static final int train_end_city = 0x7f060117;
    public static final int train_get_change_ticket_date = 0x7f060118;
    public static final int train_get_change_ticket_order_detail = 0x7f060119;
    public static final int train_grab_ticket = 0x7f06011a;
    public static final int train_history_title = 0x7f06011b;
    public static final int train_insurance = 0x7f06011c;
    public static final int train_just_search_CHR = 0x7f06011d;
    public static final int train_leave_date = 0x7f06011e;
    public static final int train_list_more_trains = 0x7f06011f;
    public static final int train_loadding_append_ticket = 0x7f060120;
    public static final int train_loading = 0x7f060121;
    public static final int train_look = 0x7f060122;
    public static final int train_mid_station_entry_tip = 0x7f060123;
    public static final int train_mid_station_no_data = 0x7f060124;
    /**
     * The four mid-station steps take 0x7f060125 through 0x7f060128, and the four tips follow at
     * 0x7f060129 through 0x7f06012c. The matching out-station family below has four steps (0x14b
     * through 0x14e) but only three tips (0x14f through 0x151). Any loop shared between the two
     * families has to be bounded separately for each.
     */
    public static final int train_mid_station_step_1 = 0x7f060125;
    public static final int train_mid_station_step_2 = 0x7f060126;
    public static final int train_mid_station_step_3 = 0x7f060127;
    public static final int train_mid_station_step_4 = 0x7f060128;
    public static final int train_mid_station_tip1 = 0x7f060129;
    public static final int train_mid_station_tip2 = 0x7f06012a;
    public static final int train_mid_station_tip3 = 0x7f06012b;
    public static final int train_mid_station_tip4 = 0x7f06012c;
    public static final int train_mid_station_train_id = 0x7f06012d;
    public static final int train_minutes = 0x7f06012e;
    public static final int train_modify_seat_type = 0x7f06012f;
    public static final int train_night_refund_tip = 0x7f060130;
    public static final int train_no_data = 0x7f060131;
    public static final int train_no_insurance = 0x7f060132;
    public static final int train_no_mid_station_to = 0x7f060133;
    public static final int train_no_more = 0x7f060134;
    public static final int train_no_out_station_to = 0x7f060135;
    public static final int train_number = 0x7f060136;
    public static final int train_occupy_seat_fail = 0x7f060137;
    public static final int train_occupy_seat_waiting = 0x7f060138;
    public static final int train_offline_refund_ticket = 0x7f060139;
    public static final int train_order_call = 0x7f06013a;
    public static final int train_order_detail_ticket_number = 0x7f06013b;
    public static final int train_order_detail_tip_1 = 0x7f06013c;
    public static final int train_order_detail_tip_2 = 0x7f06013d;
    public static final int train_order_failure_tips_ok = 0x7f06013e;
    public static final int train_order_invalid_overtime = 0x7f06013f;
    public static final int train_order_invalid_overtime_current = 0x7f060140;
    public static final int train_order_left_time_end = 0x7f060141;
    public static final int train_order_left_time_start = 0x7f060142;
    public static final int train_order_list_title = 0x7f060143;
    public static final int train_order_number = 0x7f060144;
    public static final int train_order_price = 0x7f060145;
    public static final int train_order_success_tips_ok = 0x7f060146;
    public static final int train_order_valid_end = 0x7f060147;
    public static final int train_order_valid_start = 0x7f060148;
    public static final int train_out_station_entry_tip = 0x7f060149;
    public static final int train_out_station_no_data = 0x7f06014a;
    /**
     * Out-station steps 1 to 4 are 0x7f06014b through 0x7f06014e. Each step id is exactly 0x26
     * (38) above its mid-station counterpart, for example 0x14b - 0x125 = 0x26. That offset holds
     * only because 38 alphabetically ordered names fall between the two families, so it cannot be
     * relied on as a fixed rule.
     */
    public static final int train_out_station_step_1 = 0x7f06014b;
    public static final int train_out_station_step_2 = 0x7f06014c;
    public static final int train_out_station_step_3 = 0x7f06014d;
    public static final int train_out_station_step_4 = 0x7f06014e;
    public static final int train_out_station_tip1 = 0x7f06014f;
    public static final int train_out_station_tip2 = 0x7f060150;
    public static final int train_out_station_tip3 = 0x7f060151;
    public static final int train_out_station_train_id = 0x7f060152;
    public static final int train_over_last_date = 0x7f060153;
    public static final int train_password = 0x7f060154;
    public static final int train_password_hint = 0x7f060155;
    public static final int train_pay_failure = 0x7f060156;
    public static final int train_pay_failure_title = 0x7f060157;
    public static final int train_pay_order_title = 0x7f060158;
    public static final int train_pay_retry = 0x7f060159;
    public static final int train_pay_success = 0x7f06015a;
    public static final int train_pay_success_tip_1 = 0x7f06015b;
    public static final int train_pay_success_tip_2 = 0x7f06015c;
    public static final int train_query = 0x7f06015d;
    public static final int train_re_filter = 0x7f06015e;
    public static final int train_recommend = 0x7f06015f;
    public static final int train_reduce_price = 0x7f060160;
    public static final int train_reduce_price_notice = 0x7f060161;
    public static final int train_refresh_success = 0x7f060162;
    public static final int train_refund_and_change_info = 0x7f060163;
    public static final int train_refund_passenger_info = 0x7f060164;
    public static final int train_refund_ticket = 0x7f060165;
    public static final int train_refund_ticket_progress = 0x7f060166;
    public static final int train_refund_ticket_tip = 0x7f060167;
    public static final int train_remind_refund = 0x7f060168;
    public static final int train_remind_refund_fail = 0x7f060169;
    public static final int train_remind_refund_success = 0x7f06016a;
    public static final int train_retry = 0x7f06016b;
    public static final int train_same_stations = 0x7f06016c;
    public static final int train_search = 0x7f06016d;
    public static final int train_search_back = 0x7f06016e;
    public static final int train_search_choice_end = 0x7f06016f;
    public static final int train_search_choice_start = 0x7f060170;
    public static final int train_search_history_delete_top = 0x7f060171;
    public static final int train_search_mid_station = 0x7f060172;
    public static final int train_search_out_station = 0x7f060173;
    public static final int train_seat_rank = 0x7f060174;
    /**
     * The eleven seat-type names are consecutive, 0x7f060175 through 0x7f06017f, ordered by name
     * and not by any rank. A numeric comparison between two of these ids therefore orders them
     * alphabetically and says nothing else about the seats.
     */
    public static final int train_seat_type_advanced_soft_sleeper = 0x7f060175;
    public static final int train_seat_type_business = 0x7f060176;
    public static final int train_seat_type_first_class = 0x7f060177;
    public static final int train_seat_type_hard = 0x7f060178;
    public static final int train_seat_type_hard_sleeper = 0x7f060179;
    public static final int train_seat_type_no_seat = 0x7f06017a;
    public static final int train_seat_type_other = 0x7f06017b;
    public static final int train_seat_type_second_class = 0x7f06017c;
    public static final int train_seat_type_soft = 0x7f06017d;
    public static final int train_seat_type_soft_sleeper = 0x7f06017e;
    public static final int train_seat_type_special = 0x7f06017f;
    public static final int train_shuttle_car = 0x7f060180;
    public static final int train_shuttle_car_info = 0x7f060181;
    public static final int train_sms_share = 0x7f060182;
    public static final int train_spd = 0x7f060183;
    public static final int train_start = 0x7f060184;
    public static final int train_start_city = 0x7f060185;
    public static final int train_station_name = 0x7f060186;
    public static final int train_station_number = 0x7f060187;
    public static final int train_stay = 0x7f060188;
    public static final int train_stop_query_fail = 0x7f060189;
    public static final int train_sure = 0x7f06018a;
    public static final int train_sync_pay_type = 0x7f06018b;
    public static final int train_ticket_notice_title = 0x7f06018c;
    public static final int train_title = 0x7f06018d;
    public static final int train_unbind = 0x7f06018e;
    public static final int train_unbind_12306 = 0x7f06018f;
    public static final int train_validate_12306 = 0x7f060190;
    public static final int train_zz_list_title = 0x7f060191;
    public static final int train_zz_total = 0x7f060192;
    /**
     * The fifteen travel_order_edit names take 0x7f060193 through 0x7f0601a1 in listing order.
     * travel_sale_out (0x1a2) and truename (0x1a3) end the long larger-run stretch that began at
     * title_activity_choose_pay_fragment (0xe7).
     */
    public static final int travel_order_edit_hotel_calendar_hint = 0x7f060193;
    public static final int travel_order_edit_hotel_date_label = 0x7f060194;
    public static final int travel_order_edit_hotel_label = 0x7f060195;
    public static final int travel_order_edit_hotel_name_label = 0x7f060196;
    public static final int travel_order_edit_scenery_date_label = 0x7f060197;
    public static final int travel_order_edit_scenery_label = 0x7f060198;
    public static final int travel_order_edit_scenery_name_hint = 0x7f060199;
    public static final int travel_order_edit_scenery_name_label = 0x7f06019a;
    public static final int travel_order_edit_tourist_idcard_hint = 0x7f06019b;
    public static final int travel_order_edit_tourist_idcard_label = 0x7f06019c;
    public static final int travel_order_edit_tourist_label = 0x7f06019d;
    public static final int travel_order_edit_tourist_name_hint = 0x7f06019e;
    public static final int travel_order_edit_tourist_name_label = 0x7f06019f;
    public static final int travel_order_edit_tourist_phone_hint = 0x7f0601a0;
    public static final int travel_order_edit_tourist_phone_label = 0x7f0601a1;
    public static final int travel_sale_out = 0x7f0601a2;
    public static final int truename = 0x7f0601a3;
    public static final int tumblr = 0x7f06003e;
    /**
     * This id, 0x7f0601a4, has tumblr (0x3e) from the smaller run just above it and twitter (0x3f)
     * just below it. That shows the interleaving continuing near the end of the listing.
     */
    public static final int tv_screen = 0x7f0601a4;
    public static final int twitter = 0x7f06003f;
    public static final int type = 0x7f0601a5;
    public static final int updating_version = 0x7f0601a6;
    public static final int use_login_button = 0x7f060040;
    public static final int username = 0x7f0601a7;
    /**
     * The eighteen vacation names take 0x7f0601a8 through 0x7f0601b9 consecutively. Together with
     * the three verification names after them, they make 21 fields up to 0x7f0601bc with no
     * smaller-run name in between.
     */
    public static final int vacation_add_invoice_info = 0x7f0601a8;
    public static final int vacation_choice_mail_address = 0x7f0601a9;
    public static final int vacation_input_invoice_title = 0x7f0601aa;
    public static final int vacation_insurance_price = 0x7f0601ab;
    public static final int vacation_invocie_mailing_address = 0x7f0601ac;
    public static final int vacation_invoice_prompt = 0x7f0601ad;
    public static final int vacation_invoice_recipients = 0x7f0601ae;
    public static final int vacation_invoice_title = 0x7f0601af;
    public static final int vacation_mail_address = 0x7f0601b0;
    public static final int vacation_mail_company = 0x7f0601b1;
    public static final int vacation_mail_invocie = 0x7f0601b2;
    public static final int vacation_mail_invoice_info = 0x7f0601b3;
    public static final int vacation_mobile = 0x7f0601b4;
    public static final int vacation_no_waybill_number = 0x7f0601b5;
    public static final int vacation_order_detail_deposit = 0x7f0601b6;
    public static final int vacation_order_detail_pay_online = 0x7f0601b7;
    public static final int vacation_send_invoice = 0x7f0601b8;
    public static final int vacation_waybill_number = 0x7f0601b9;
    public static final int verification_code = 0x7f0601ba;
    public static final int verify_words = 0x7f0601bb;
    public static final int verify_words_sended = 0x7f0601bc;
    /**
     * The last ten names of the smaller run start here, vkontakte 0x41 through
     * whatsapp_client_inavailable 0x4a. Only yixin, yixin_client_inavailable, yixinmoments and
     * youdao (0x4b through 0x4e) remain after them, and youdao closes that run just below 0x4f,
     * where the larger run begins.
     */
    public static final int vkontakte = 0x7f060041;
    public static final int website = 0x7f060042;
    public static final int wechat = 0x7f060043;
    public static final int wechat_client_inavailable = 0x7f060044;
    public static final int wechatfavorite = 0x7f060045;
    public static final int wechatmoments = 0x7f060046;
    public static final int weibo_oauth_regiseter = 0x7f060047;
    public static final int weibo_upload_content = 0x7f060048;
    public static final int whatsapp = 0x7f060049;
    public static final int whatsapp_client_inavailable = 0x7f06004a;
    public static final int write_feeling = 0x7f0601bd;
    public static final int write_register_phone = 0x7f0601be;
    public static final int xiadanriqi = 0x7f0601bf;
    public static final int yixin = 0x7f06004b;
    public static final int yixin_client_inavailable = 0x7f06004c;
    public static final int yixinmoments = 0x7f06004d;
    public static final int youdao = 0x7f06004e;
    public static final int youwanshijian = 0x7f0601c0;
    public static final int yuan = 0x7f0601c1;
    /**
     * Highest id in the class: 0x7f0601c2 is 0x7f060000 + 450. Together with the 0x0000 at
     * bluetooth, this bounds all 451 values, so any id outside 0x7f060000 to 0x7f0601c2 is not one
     * of these string ids.
     */
    public static final int zhifufangshi = 0x7f0601c2;
}
