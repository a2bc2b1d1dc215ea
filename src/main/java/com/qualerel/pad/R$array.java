/*
 * Maps the names of array resources to int IDs that all begin with 0x7f08, so each constant picks
 * out one array that Android's Resources object loads at runtime. Every field is a compile-time
 * constant, so the compiler copies its literal into each class that reads it. If a value here
 * changes, classes that were not rebuilt keep the old number and look up the wrong resource or
 * none.
 */
package com.qualerel.pad;

public final class R$array {
    /**
     * Entry indices start at 0x0000 for cityTag and rise by one per line, in name order with no
     * gaps, to 0x002e for week_day.
     */
    public static final int cityTag=0x7f080000;
    /**
     * Some IDs share low halves with IDs in the other resource classes, for example 0x0001 here
     * and in R$anim. The type byte still differs, so passing this array ID where an animation ID
     * is expected does not name that animation.
     */
    public static final int commonContactsType=0x7f080001;
    public static final int commonContactsTypeId=0x7f080002;
    public static final int commonMyTcContactsType=0x7f080003;
    public static final int commonMyTcContactsTypeId=0x7f080004;
    public static final int contactCredentialType=0x7f080005;
    public static final int contactCredentialTypeId=0x7f080006;
    public static final int feedbackType=0x7f080007;
    public static final int flightContactCredentialType=0x7f080008;
    public static final int flightCredentialType=0x7f080009;
    public static final int flightCredentialTypeId=0x7f08000a;
    public static final int flight_cabin_type=0x7f08000b;
    public static final int flight_city_tag_list=0x7f08000c;
    public static final int flight_direct_transfer=0x7f08000d;
    public static final int flight_filter_equipmentName=0x7f08000e;
    public static final int flight_main_title=0x7f08000f;
    public static final int flight_roomCode=0x7f080010;
    public static final int flight_roomCode_words=0x7f080011;
    public static final int html5ContactsType=0x7f080012;
    public static final int html5ContactsTypeId=0x7f080013;
    public static final int interContactCredentialType=0x7f080014;
    public static final int interContactCredentialTypeId=0x7f080015;
    public static final int interCreditContactType=0x7f080016;
    public static final int level_name=0x7f080017;
    public static final int level_text=0x7f080018;
    public static final int main_time=0x7f080019;
    public static final int padfeedbackType=0x7f08001a;
    public static final int padfeedbackTypeId=0x7f08001b;
    public static final int province_list=0x7f08001c;
    public static final int sex_dialog_choose=0x7f08001d;
    public static final int tag_list=0x7f08001e;
    public static final int trainContactCredentialType=0x7f08001f;
    public static final int train_sort_list=0x7f080020;
    public static final int train_sort_type_list=0x7f080021;
    public static final int travel_back_state=0x7f080022;
    public static final int travel_modify_state=0x7f080023;
    public static final int travel_modify_type=0x7f080024;
    public static final int vacation_comment_array=0x7f080025;
    public static final int vacation_cost_notice=0x7f080026;
    public static final int vacation_detail_title_name=0x7f080027;
    public static final int vacation_filter_name=0x7f080028;
    public static final int vacation_sorts=0x7f080029;
    public static final int vacation_sorts_id=0x7f08002a;
    public static final int wallet_acitivate_mode=0x7f08002b;
    public static final int wallet_codes_tab_strings=0x7f08002c;
    public static final int wallet_tab_strings=0x7f08002d;
    public static final int week_day=0x7f08002e;
}
