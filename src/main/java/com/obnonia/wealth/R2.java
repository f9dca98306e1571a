/*
 * Gives each app resource a named int id, with one nested class per resource kind: strings,
 * integers, view ids, drawables, dimensions, colors, booleans, attributes and arrays. Callers can
 * then write R2.id.tv_title instead of a bare number. There are no methods and no shared state;
 * every member is a static final int with a constant initializer, so the compiler copies the value
 * into each caller, and the value may appear in annotation arguments and switch case labels. Each
 * value packs a package byte, a type byte and a 16-bit entry number. The type byte is the same for
 * all members of one nested class, and every nested class uses a different one.
 */
package com.obnonia.wealth;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;


/**
 * Resource id constants, grouped by resource type.
 */
public final class R2 {
    /**
     * String ids all carry type byte 0x15, so each value reads as 0x7f15 followed by a 16-bit
     * entry. The entries run from 0x0001 to 0x0073 with no gap, one per member in listing order,
     * and the names are in byte-wise (ASCII) order. A caller passes one of these to getString or
     * setText; a value with no matching resource makes the lookup throw
     * Resources.NotFoundException rather than return an empty string.
     */
    public static final class string {
        /**
         * First string entry, worked through: 0x7f150001 splits into package 0x7f, type 0x15 and
         * entry 0x0001, which is 2132082689 in decimal. No class here uses entry 0x0000, and 0 is
         * never a usable resource id. The package byte 0x7f keeps the top bit clear, so this value
         * and every other in the class is a positive int.
         */
        @StringRes public static final int abc_action_bar_home_description=0x7f150001;
		/**
		 * The _format members sort after the plain name because '_' (0x5F) comes before every
		 * lowercase letter in byte order. That is why abc_action_bar_home_description is 0x0001
		 * and its _format sibling is 0x0002.
		 */
		@StringRes public static final int abc_action_bar_home_description_format=0x7f150002;
		@StringRes public static final int abc_action_bar_home_subtitle_description_format=0x7f150003;
		@StringRes public static final int abc_action_bar_up_description=0x7f150004;
		@StringRes public static final int abc_action_menu_overflow_description=0x7f150005;
		@StringRes public static final int abc_action_mode_done=0x7f150006;
		@StringRes public static final int abc_activity_chooser_view_see_all=0x7f150007;
		@StringRes public static final int abc_activitychooserview_choose_application=0x7f150008;
		@StringRes public static final int abc_capital_off=0x7f150009;
		@StringRes public static final int abc_capital_on=0x7f15000a;
		@StringRes public static final int abc_font_family_body_1_material=0x7f15000b;
		@StringRes public static final int abc_font_family_body_2_material=0x7f15000c;
		@StringRes public static final int abc_font_family_button_material=0x7f15000d;
		@StringRes public static final int abc_font_family_caption_material=0x7f15000e;
		@StringRes public static final int abc_font_family_display_1_material=0x7f15000f;
		@StringRes public static final int abc_font_family_display_2_material=0x7f150010;
		@StringRes public static final int abc_font_family_display_3_material=0x7f150011;
		@StringRes public static final int abc_font_family_display_4_material=0x7f150012;
		@StringRes public static final int abc_font_family_headline_material=0x7f150013;
		@StringRes public static final int abc_font_family_menu_material=0x7f150014;
		@StringRes public static final int abc_font_family_subhead_material=0x7f150015;
		@StringRes public static final int abc_font_family_title_material=0x7f150016;
		@StringRes public static final int abc_search_hint=0x7f150017;
		@StringRes public static final int abc_searchview_description_clear=0x7f150018;
		@StringRes public static final int abc_searchview_description_query=0x7f150019;
		@StringRes public static final int abc_searchview_description_search=0x7f15001a;
		@StringRes public static final int abc_searchview_description_submit=0x7f15001b;
		@StringRes public static final int abc_searchview_description_voice=0x7f15001c;
		@StringRes public static final int abc_shareactionprovider_share_with=0x7f15001d;
		@StringRes public static final int abc_shareactionprovider_share_with_application=0x7f15001e;
		@StringRes public static final int abc_toolbar_collapse_description=0x7f15001f;
		@StringRes public static final int add_new_account=0x7f150020;
		/**
		 * Entry 0x21 is the 33rd string. app_name comes before appbar_scrolling_view_behavior
		 * (0x22) because '_' sorts below 'b'. Whatever screen title or label reads
		 * R2.string.app_name gets exactly 0x7f150021, inlined at compile time.
		 */
		@StringRes public static final int app_name=0x7f150021;
		@StringRes public static final int appbar_scrolling_view_behavior=0x7f150022;
		@StringRes public static final int bottom_sheet_behavior=0x7f150023;
		@StringRes public static final int character_counter_pattern=0x7f150024;
		@StringRes public static final int disentrust_order_msg=0x7f150025;
		@StringRes public static final int disentrust_order_title=0x7f150026;
		@StringRes public static final int disentrust_success=0x7f150027;
		@StringRes public static final int duojin_sign_contact_tip=0x7f150028;
		@StringRes public static final int edit=0x7f150029;
		@StringRes public static final int edit_self=0x7f15002a;
		@StringRes public static final int forget_orignal_pwd=0x7f15002b;
		@StringRes public static final int fund_promise_text=0x7f15002c;
		@StringRes public static final int fund_promise_text_title=0x7f15002d;
		@StringRes public static final int fund_risk_text=0x7f15002e;
		@StringRes public static final int fund_risk_text_title=0x7f15002f;
		@StringRes public static final int hello_blank_fragment=0x7f150030;
		@StringRes public static final int loginout_trade=0x7f150031;
		@StringRes public static final int news=0x7f150032;
		@StringRes public static final int no_network_tip=0x7f150033;
		@StringRes public static final int openaccount=0x7f150034;
		@StringRes public static final int order_risk_dq=0x7f150035;
		@StringRes public static final int order_risk_tip=0x7f150036;
		@StringRes public static final int order_risk_today_dq=0x7f150037;
		@StringRes public static final int order_risk_tz=0x7f150038;
		@StringRes public static final int order_risk_xs=0x7f150039;
		@StringRes public static final int out_login_time=0x7f15003a;
		@StringRes public static final int parse_error=0x7f15003b;
		@StringRes public static final int password_toggle_content_description=0x7f15003c;
		@StringRes public static final int path_password_eye=0x7f15003d;
		@StringRes public static final int path_password_eye_mask_strike_through=0x7f15003e;
		@StringRes public static final int path_password_eye_mask_visible=0x7f15003f;
		@StringRes public static final int path_password_strike_through=0x7f150040;
		/**
		 * The ql_ members run from 0x41 here to 0x5a at ql_zq_name, 26 entries in a row. No other
		 * name sorts among them, so a member added to or removed from this group moves every later
		 * string entry only if the values are rewritten to match.
		 */
		@StringRes public static final int ql_about_label=0x7f150041;
		@StringRes public static final int ql_about_name=0x7f150042;
		@StringRes public static final int ql_auto_connected=0x7f150043;
		@StringRes public static final int ql_back=0x7f150044;
		@StringRes public static final int ql_cancel=0x7f150045;
		@StringRes public static final int ql_company=0x7f150046;
		@StringRes public static final int ql_confirm=0x7f150047;
		@StringRes public static final int ql_hk_delay=0x7f150048;
		@StringRes public static final int ql_hk_get_current=0x7f150049;
		@StringRes public static final int ql_login=0x7f15004a;
		@StringRes public static final int ql_ok=0x7f15004b;
		@StringRes public static final int ql_prompt=0x7f15004c;
		@StringRes public static final int ql_sjwt_price_down=0x7f15004d;
		@StringRes public static final int ql_sjwt_price_up=0x7f15004e;
		@StringRes public static final int ql_trade_agreement=0x7f15004f;
		@StringRes public static final int ql_trade_login_agreement=0x7f150050;
		@StringRes public static final int ql_unset=0x7f150051;
		@StringRes public static final int ql_version=0x7f150052;
		@StringRes public static final int ql_warning_remind_atime=0x7f150053;
		@StringRes public static final int ql_warning_remind_atime_tip=0x7f150054;
		@StringRes public static final int ql_warning_remind_day=0x7f150055;
		@StringRes public static final int ql_warning_remind_day_tip=0x7f150056;
		@StringRes public static final int ql_warning_remind_frequency=0x7f150057;
		@StringRes public static final int ql_warning_tip=0x7f150058;
		@StringRes public static final int ql_warnings=0x7f150059;
		@StringRes public static final int ql_zq_name=0x7f15005a;
		@StringRes public static final int qschoose=0x7f15005b;
		@StringRes public static final int query_interval_tip=0x7f15005c;
		@StringRes public static final int risk_assessment_tip_message=0x7f15005d;
		@StringRes public static final int search_menu_title=0x7f15005e;
		@StringRes public static final int selfcode=0x7f15005f;
		@StringRes public static final int setting=0x7f150060;
		@StringRes public static final int shift_account=0x7f150061;
		@StringRes public static final int skin_black=0x7f150062;
		@StringRes public static final int skin_white=0x7f150063;
		/**
		 * The integer class holds status_bar_notification_info_maxnum under the same prefix. The
		 * two are separate constants with different type bytes (0x15 here, 0x0d there), so either
		 * can be passed where the other is expected without a compile error.
		 */
		@StringRes public static final int status_bar_notification_info_overflow=0x7f150064;
		@StringRes public static final int trade=0x7f150065;
		@StringRes public static final int trade_clear_setting=0x7f150066;
		@StringRes public static final int trade_disconnect_msg=0x7f150067;
		@StringRes public static final int trade_lock_msg=0x7f150068;
		@StringRes public static final int trade_other_login=0x7f150069;
		@StringRes public static final int trade_timeout_msg=0x7f15006a;
		@StringRes public static final int tradepwd_anther_clear=0x7f15006b;
		@StringRes public static final int tradepwd_clear=0x7f15006c;
		@StringRes public static final int txt_add_self=0x7f15006d;
		@StringRes public static final int txt_local_data_add_self=0x7f15006e;
		@StringRes public static final int txt_no_add_self=0x7f15006f;
		@StringRes public static final int txt_no_network=0x7f150070;
		@StringRes public static final int txt_notification=0x7f150071;
		/**
		 * R2.string.zfdyk (0x7f150072) and R2.id.zfdyk_title (0x7f0c0539) share a prefix but
		 * differ in type byte and entry. Resolving the id value through getString would not find
		 * this string.
		 */
		@StringRes public static final int zfdyk=0x7f150072;
		/**
		 * Last string entry, 0x73 = 115, so string entries 1 through 115 are all taken and none is
		 * skipped. The next string would need entry 0x0074 to stay within this type byte.
		 */
		@StringRes public static final int zzc_normal=0x7f150073;
    }

    /**
     * Integer ids carry type byte 0x0d and are read through getInteger. Ten members fill entries
     * 0x0001 to 0x000a in a row. The annotation keeps lint from accepting them where a string or
     * color id is expected.
     */
    public static final class integer {
        /**
         * Worked value: 0x7f0d0001 is 0x7f000000 + 0x000d0000 + 1, which is 2130706432 + 851968 +
         * 1 = 2131558401.
         */
        @IntegerRes public static final int abc_config_activityDefaultDur=0x7f0d0001;
		@IntegerRes public static final int abc_config_activityShortDur=0x7f0d0002;
		@IntegerRes public static final int app_bar_elevation_anim_duration=0x7f0d0003;
		@IntegerRes public static final int bottom_sheet_slide_duration=0x7f0d0004;
		@IntegerRes public static final int cancel_button_image_alpha=0x7f0d0005;
		@IntegerRes public static final int config_tooltipAnimTime=0x7f0d0006;
		@IntegerRes public static final int design_snackbar_text_max_lines=0x7f0d0007;
		/**
		 * hide_password_duration (0x08) and show_password_duration (0x09) are neighbours only
		 * because "hide" sorts before "show" and nothing between them begins with i through r.
		 * Their values say nothing about which duration is longer; the resource itself holds the
		 * number.
		 */
		@IntegerRes public static final int hide_password_duration=0x7f0d0008;
		@IntegerRes public static final int show_password_duration=0x7f0d0009;
		/**
		 * Last integer entry, 0x0a. The array, bool and attr classes below also use low type
		 * bytes, but nothing else here shares 0x0d, so a value from this class cannot collide with
		 * one from another class.
		 */
		@IntegerRes public static final int status_bar_notification_info_maxnum=0x7f0d000a;
    }

    /**
     * View ids carry type byte 0x0c and are passed to findViewById or compared with View.getId().
     * If a value names no view in the inflated layout, findViewById returns null instead of
     * throwing, so a wrong value here shows up as a null dereference later. The members fill
     * entries 0x0001 to 0x00f2 and 0x03a5 to 0x053c without holes; four more sit between 0x0180
     * and 0x0390.
     */
    public static final class id {
        /**
         * Worked value: 0x7f0c0001 = 2130706432 + 786432 + 1 = 2131492865. Names that start with
         * an uppercase letter come first because 'A' to 'Z' (0x41 to 0x5A) sort below '_' and all
         * lowercase letters.
         */
        @IdRes public static final int Down=0x7f0c0001;
		@IdRes public static final int Left=0x7f0c0002;
		@IdRes public static final int None=0x7f0c0003;
		@IdRes public static final int Right=0x7f0c0004;
		@IdRes public static final int Rl_debt_amount=0x7f0c0005;
		/**
		 * Rl_sjwt_select (0x7f0c0006) and rl_sjwt_select (0x7f0c00e7) differ only in the case of
		 * the first letter. Java treats them as two unrelated fields with two unrelated values, so
		 * typing the wrong case compiles and binds whichever view carries the other id.
		 */
		@IdRes public static final int Rl_sjwt_select=0x7f0c0006;
		@IdRes public static final int SelfBegin=0x7f0c0007;
		@IdRes public static final int SelfCenter=0x7f0c0008;
		@IdRes public static final int SelfEnd=0x7f0c0009;
		@IdRes public static final int StickyHeadView=0x7f0c000a;
		@IdRes public static final int TargetCenter=0x7f0c000b;
		/**
		 * Up (0x7f0c000c) and up (0x7f0c0518) are likewise separate members that differ only in
		 * case, 0x50c entries apart. Down and Left have no lowercase twin here, so the case
		 * pairing does not hold for every direction name.
		 */
		@IdRes public static final int Up=0x7f0c000c;
		/**
		 * A leading underscore is a legal Java identifier start. In byte order '_' sorts after
		 * uppercase and before lowercase names, which puts this member at entry 0x0d, far from
		 * tv_ipo_stock_code (0x420) and tv_ipo_stock_name (0x421).
		 */
		@IdRes public static final int _tv_ipo_stock_price=0x7f0c000d;
		@IdRes public static final int a_value=0x7f0c000e;
		@IdRes public static final int accountView=0x7f0c000f;
		@IdRes public static final int action0=0x7f0c0010;
		@IdRes public static final int action_bar=0x7f0c0011;
		@IdRes public static final int action_bar_activity_content=0x7f0c0012;
		@IdRes public static final int action_bar_container=0x7f0c0013;
		@IdRes public static final int action_bar_root=0x7f0c0014;
		@IdRes public static final int action_bar_spinner=0x7f0c0015;
		@IdRes public static final int action_bar_subtitle=0x7f0c0016;
		@IdRes public static final int action_bar_title=0x7f0c0017;
		@IdRes public static final int action_container=0x7f0c0018;
		@IdRes public static final int action_context_bar=0x7f0c0019;
		@IdRes public static final int action_divider=0x7f0c001a;
		@IdRes public static final int action_image=0x7f0c001b;
		@IdRes public static final int action_menu_divider=0x7f0c001c;
		@IdRes public static final int action_menu_presenter=0x7f0c001d;
		@IdRes public static final int action_mode_bar=0x7f0c001e;
		@IdRes public static final int action_mode_bar_stub=0x7f0c001f;
		@IdRes public static final int action_mode_close_button=0x7f0c0020;
		@IdRes public static final int action_text=0x7f0c0021;
		@IdRes public static final int actions=0x7f0c0022;
		@IdRes public static final int activity_chooser_view_content=0x7f0c0023;
		@IdRes public static final int add=0x7f0c0024;
		@IdRes public static final int addAccount=0x7f0c0025;
		@IdRes public static final int addSelf=0x7f0c0026;
		@IdRes public static final int ah_listview=0x7f0c0027;
		@IdRes public static final int alertTitle=0x7f0c0028;
		@IdRes public static final int all=0x7f0c0029;
		@IdRes public static final int always=0x7f0c002a;
		@IdRes public static final int amount_view=0x7f0c002b;
		@IdRes public static final int amount_view_abondon=0x7f0c002c;
		@IdRes public static final int amount_view_aggree=0x7f0c002d;
		@IdRes public static final int amount_view_opposite=0x7f0c002e;
		@IdRes public static final int async=0x7f0c002f;
		@IdRes public static final int auto=0x7f0c0030;
		@IdRes public static final int bblView=0x7f0c0031;
		@IdRes public static final int beginning=0x7f0c0032;
		@IdRes public static final int belongPlateView=0x7f0c0033;
		@IdRes public static final int blocking=0x7f0c0034;
		@IdRes public static final int bottom=0x7f0c0035;
		@IdRes public static final int bottomBarView=0x7f0c0036;
		@IdRes public static final int bt_check=0x7f0c0037;
		@IdRes public static final int bt_koul=0x7f0c0038;
		@IdRes public static final int bt_reject=0x7f0c0039;
		@IdRes public static final int btmBar=0x7f0c003a;
		@IdRes public static final int btmLayout=0x7f0c003b;
		@IdRes public static final int btnIndex=0x7f0c003c;
		@IdRes public static final int btnOrder=0x7f0c003d;
		@IdRes public static final int btnWarning=0x7f0c003e;
		/**
		 * The digit buttons follow text order, not numeric order: btn_0 0x3f, btn_00 0x40, btn_000
		 * 0x41, btn_1 0x42, btn_10 0x43 through btn_10000 0x46, then btn_2 0x47. So btn_0 + 1 is
		 * btn_00, not btn_1. Mapping a digit to its button by arithmetic on these values gives the
		 * wrong view.
		 */
		@IdRes public static final int btn_0=0x7f0c003f;
		@IdRes public static final int btn_00=0x7f0c0040;
		@IdRes public static final int btn_000=0x7f0c0041;
		@IdRes public static final int btn_1=0x7f0c0042;
		@IdRes public static final int btn_10=0x7f0c0043;
		@IdRes public static final int btn_100=0x7f0c0044;
		@IdRes public static final int btn_1000=0x7f0c0045;
		@IdRes public static final int btn_10000=0x7f0c0046;
		/**
		 * From btn_2 (0x47) through btn_9 (0x4e) the eight values do run in a row, so btn_9 −
		 * btn_2 = 7. Only btn_0 and btn_1 are split from their successors, by the multi-zero
		 * names.
		 */
		@IdRes public static final int btn_2=0x7f0c0047;
		@IdRes public static final int btn_3=0x7f0c0048;
		@IdRes public static final int btn_4=0x7f0c0049;
		@IdRes public static final int btn_5=0x7f0c004a;
		@IdRes public static final int btn_6=0x7f0c004b;
		@IdRes public static final int btn_7=0x7f0c004c;
		@IdRes public static final int btn_8=0x7f0c004d;
		/**
		 * btn_9 at 0x4e is followed directly by btn_bank_money_query at 0x4f. Nothing marks the
		 * end of the digit run except the change of name.
		 */
		@IdRes public static final int btn_9=0x7f0c004e;
		@IdRes public static final int btn_bank_money_query=0x7f0c004f;
		@IdRes public static final int btn_bank_tans=0x7f0c0050;
		@IdRes public static final int btn_boll=0x7f0c0051;
		@IdRes public static final int btn_bottom=0x7f0c0052;
		@IdRes public static final int btn_cancel=0x7f0c0053;
		@IdRes public static final int btn_chuang=0x7f0c0054;
		@IdRes public static final int btn_clean=0x7f0c0055;
		@IdRes public static final int btn_clear=0x7f0c0056;
		@IdRes public static final int btn_commit=0x7f0c0057;
		@IdRes public static final int btn_confirm=0x7f0c0058;
		@IdRes public static final int btn_cq=0x7f0c0059;
		@IdRes public static final int btn_del=0x7f0c005a;
		@IdRes public static final int btn_dsj=0x7f0c005b;
		@IdRes public static final int btn_dtj=0x7f0c005c;
		@IdRes public static final int btn_edit=0x7f0c005d;
		@IdRes public static final int btn_email=0x7f0c005e;
		@IdRes public static final int btn_entry=0x7f0c005f;
		@IdRes public static final int btn_finish=0x7f0c0060;
		@IdRes public static final int btn_fs=0x7f0c0061;
		@IdRes public static final int btn_gdj=0x7f0c0062;
		@IdRes public static final int btn_getVerCode=0x7f0c0063;
		@IdRes public static final int btn_hu=0x7f0c0064;
		@IdRes public static final int btn_ipo=0x7f0c0065;
		@IdRes public static final int btn_ipo_commit=0x7f0c0066;
		@IdRes public static final int btn_logReg=0x7f0c0067;
		@IdRes public static final int btn_login=0x7f0c0068;
		@IdRes public static final int btn_login_trade=0x7f0c0069;
		@IdRes public static final int btn_loginout=0x7f0c006a;
		@IdRes public static final int btn_logout=0x7f0c006b;
		@IdRes public static final int btn_ma=0x7f0c006c;
		@IdRes public static final int btn_next=0x7f0c006d;
		@IdRes public static final int btn_ok=0x7f0c006e;
		@IdRes public static final int btn_pc=0x7f0c006f;
		@IdRes public static final int btn_pc2=0x7f0c0070;
		@IdRes public static final int btn_pc3=0x7f0c0071;
		@IdRes public static final int btn_phone=0x7f0c0072;
		@IdRes public static final int btn_qfq=0x7f0c0073;
		@IdRes public static final int btn_query=0x7f0c0074;
		@IdRes public static final int btn_register=0x7f0c0075;
		@IdRes public static final int btn_reset=0x7f0c0076;
		@IdRes public static final int btn_select=0x7f0c0077;
		@IdRes public static final int btn_shen=0x7f0c0078;
		@IdRes public static final int btn_sjfok=0x7f0c0079;
		@IdRes public static final int btn_sjioc=0x7f0c007a;
		@IdRes public static final int btn_sjzx=0x7f0c007b;
		@IdRes public static final int btn_sub_add=0x7f0c007c;
		@IdRes public static final int btn_sub_delete=0x7f0c007d;
		@IdRes public static final int btn_sub_mr=0x7f0c007e;
		@IdRes public static final int btn_sub_mr2=0x7f0c007f;
		@IdRes public static final int btn_submit=0x7f0c0080;
		@IdRes public static final int btn_subscribe=0x7f0c0081;
		@IdRes public static final int btn_sure=0x7f0c0082;
		@IdRes public static final int btn_switchUser=0x7f0c0083;
		/**
		 * btn_sz1 through btn_sz5 take 0x84 to 0x88 in a row, because no other name sorts between
		 * them. Their spacing can still differ from the other numbered groups, as the digit
		 * buttons above show.
		 */
		@IdRes public static final int btn_sz1=0x7f0c0084;
		@IdRes public static final int btn_sz2=0x7f0c0085;
		@IdRes public static final int btn_sz3=0x7f0c0086;
		@IdRes public static final int btn_sz4=0x7f0c0087;
		@IdRes public static final int btn_sz5=0x7f0c0088;
		@IdRes public static final int btn_toast_no=0x7f0c0089;
		@IdRes public static final int btn_toast_ok=0x7f0c008a;
		@IdRes public static final int btn_top=0x7f0c008b;
		@IdRes public static final int btn_unLogin=0x7f0c008c;
		@IdRes public static final int btn_verfy=0x7f0c008d;
		@IdRes public static final int btn_xq=0x7f0c008e;
		@IdRes public static final int btn_ztj=0x7f0c008f;
		@IdRes public static final int bubbleView=0x7f0c0090;
		@IdRes public static final int buttonPanel=0x7f0c0091;
		@IdRes public static final int button_commit=0x7f0c0092;
		@IdRes public static final int button_reset=0x7f0c0093;
		@IdRes public static final int buySellView=0x7f0c0094;
		@IdRes public static final int buy_order_money=0x7f0c0095;
		@IdRes public static final int buy_sell_top=0x7f0c0096;
		@IdRes public static final int buysell_tenview=0x7f0c0097;
		/**
		 * This entry's value 0x7f0c0098 is an ordinary id like its neighbours. Its type byte is
		 * the same 0x0c, so View.setTag(int, Object) and findViewById treat it the same as any
		 * other member.
		 */
		@IdRes public static final int calligraphy_tag_id=0x7f0c0098;
		@IdRes public static final int cancel_action=0x7f0c0099;
		@IdRes public static final int cb_bd=0x7f0c009a;
		@IdRes public static final int cb_fok=0x7f0c009b;
		@IdRes public static final int center=0x7f0c009c;
		@IdRes public static final int center_horizontal=0x7f0c009d;
		@IdRes public static final int center_vertical=0x7f0c009e;
		@IdRes public static final int chartView=0x7f0c009f;
		@IdRes public static final int checkbox=0x7f0c00a0;
		@IdRes public static final int chronometer=0x7f0c00a1;
		@IdRes public static final int clickRemove=0x7f0c00a2;
		@IdRes public static final int clip_horizontal=0x7f0c00a3;
		@IdRes public static final int clip_vertical=0x7f0c00a4;
		@IdRes public static final int close=0x7f0c00a5;
		@IdRes public static final int code=0x7f0c00a6;
		@IdRes public static final int collapseActionView=0x7f0c00a7;
		@IdRes public static final int container=0x7f0c00a8;
		@IdRes public static final int content=0x7f0c00a9;
		@IdRes public static final int content1=0x7f0c00aa;
		@IdRes public static final int content2=0x7f0c00ab;
		@IdRes public static final int contentPanel=0x7f0c00ac;
		@IdRes public static final int coordinator=0x7f0c00ad;
		@IdRes public static final int cordovaWebView=0x7f0c00ae;
		@IdRes public static final int currencyAssetView=0x7f0c00af;
		@IdRes public static final int custom=0x7f0c00b0;
		@IdRes public static final int customPanel=0x7f0c00b1;
		/**
		 * date_1 through date_5 fill 0xb2 to 0xb6, five in a row, so date_1 + i reaches date_(i+1)
		 * for i from 0 to 4. Entry 0xb7 belongs to decor_content_parent, so there is no room for a
		 * date_6 without moving later values.
		 */
		@IdRes public static final int date_1=0x7f0c00b2;
		@IdRes public static final int date_2=0x7f0c00b3;
		@IdRes public static final int date_3=0x7f0c00b4;
		@IdRes public static final int date_4=0x7f0c00b5;
		@IdRes public static final int date_5=0x7f0c00b6;
		@IdRes public static final int decor_content_parent=0x7f0c00b7;
		@IdRes public static final int default_activity_button=0x7f0c00b8;
		@IdRes public static final int delSelf=0x7f0c00b9;
		@IdRes public static final int design_bottom_sheet=0x7f0c00ba;
		@IdRes public static final int design_menu_item_action_area=0x7f0c00bb;
		@IdRes public static final int design_menu_item_action_area_stub=0x7f0c00bc;
		@IdRes public static final int design_menu_item_text=0x7f0c00bd;
		@IdRes public static final int design_navigation_view=0x7f0c00be;
		@IdRes public static final int direction=0x7f0c00bf;
		@IdRes public static final int disableHome=0x7f0c00c0;
		/**
		 * The dimen class has a member named divider too, at 0x7f08008b. The two names are in
		 * different nested classes, so the same simple name gives two values with different type
		 * bytes; a call site must pick R2.id.divider or R2.dimen.divider explicitly.
		 */
		@IdRes public static final int divider=0x7f0c00c1;
		@IdRes public static final int divider1=0x7f0c00c2;
		@IdRes public static final int dividerView=0x7f0c00c3;
		@IdRes public static final int divider_line=0x7f0c00c4;
		@IdRes public static final int divider_qs=0x7f0c00c5;
		@IdRes public static final int divider_yh=0x7f0c00c6;
		@IdRes public static final int dslv=0x7f0c00c7;
		@IdRes public static final int editText=0x7f0c00c8;
		@IdRes public static final int edit_query=0x7f0c00c9;
		@IdRes public static final int elv_gp=0x7f0c00ca;
		@IdRes public static final int elv_qq=0x7f0c00cb;
		@IdRes public static final int elv_rzrq=0x7f0c00cc;
		@IdRes public static final int end=0x7f0c00cd;
		@IdRes public static final int end_padder=0x7f0c00ce;
		@IdRes public static final int enterAlways=0x7f0c00cf;
		@IdRes public static final int enterAlwaysCollapsed=0x7f0c00d0;
		@IdRes public static final int et_amount=0x7f0c00d1;
		@IdRes public static final int et_authCode=0x7f0c00d2;
		@IdRes public static final int et_bank_pwd_query=0x7f0c00d3;
		@IdRes public static final int et_clValue=0x7f0c00d4;
		@IdRes public static final int et_code=0x7f0c00d5;
		@IdRes public static final int et_contact_code=0x7f0c00d6;
		@IdRes public static final int et_contact_name=0x7f0c00d7;
		@IdRes public static final int et_contact_phone=0x7f0c00d8;
		@IdRes public static final int et_contract_code=0x7f0c00d9;
		/**
		 * et_data is the last id in the first unbroken run, 0x0001 through 0x00da, which is 218
		 * members. The next value used, 0x00db, belongs to btn_log_reg below, which breaks the
		 * name order the run keeps.
		 */
		@IdRes public static final int et_data=0x7f0c00da;
		/**
		 * The ids MineFragment binds, in the free range 0x7f0c00db..0x7f0c03a4 between et_data and
		 * tv_buy_vol1.
		 */
		@IdRes public static final int btn_log_reg=0x7f0c00db;
		/**
		 * iv_avatar is entry 0x0180 (384), well clear of btn_log_reg at 0x00db and of the block
		 * from 0x00dc to 0x00f2. Between 0x00f3 and 0x017f, 141 entry values have no member here.
		 * A lookup works purely on the int, so where the field is written in the class does not
		 * matter.
		 */
		@IdRes public static final int iv_avatar=0x7f0c0180;
		/**
		 * ll_group (0x220) and ll_header (0x221) are adjacent, but nothing else from the
		 * 0x00db..0x03a4 range lies near them. Taking the next value after ll_header, 0x222, would
		 * reach no member here.
		 */
		@IdRes public static final int ll_group=0x7f0c0220;
		@IdRes public static final int ll_header=0x7f0c0221;
		/**
		 * tv_account at 0x390 is 21 entries below tv_buy_vol1 at 0x3a5. The 20 values 0x391 to
		 * 0x3a4 have no member, so a new member could take one of those only if the resource table
		 * assigns it that id.
		 */
		@IdRes public static final int tv_account=0x7f0c0390;
		/**
		 * The ids the special-entrust and margin fragments bind, in the same free range.
		 */
		@IdRes public static final int et_sub_amount=0x7f0c00dc;
		/**
		 * The block from et_sub_amount at 0xdc through tv_sub_code_name at 0xf2 is 23 members with
		 * no gap, and it starts one above btn_log_reg. Inside the block the names are in byte
		 * order again: et_ before hv_, and so on to tv_.
		 */
		@IdRes public static final int et_sub_price=0x7f0c00dd;
		@IdRes public static final int hv_listview=0x7f0c00de;
		@IdRes public static final int hvlist=0x7f0c00df;
		@IdRes public static final int id_topview=0x7f0c00e0;
		@IdRes public static final int iv_switch_land=0x7f0c00e1;
		@IdRes public static final int ll_Position=0x7f0c00e2;
		@IdRes public static final int priceamountView=0x7f0c00e3;
		@IdRes public static final int ql_sticky_head_view=0x7f0c00e4;
		@IdRes public static final int rl_dt_zt=0x7f0c00e5;
		@IdRes public static final int rl_main=0x7f0c00e6;
		/**
		 * rl_sjwt_select (0xe7) is the lowercase twin of Rl_sjwt_select (0x06) from the first run.
		 * Both exist at once, so renaming either one to the other's spelling would make two
		 * members share one name and fail to compile.
		 */
		@IdRes public static final int rl_sjwt_select=0x7f0c00e7;
		@IdRes public static final int rl_sub_code=0x7f0c00e8;
		@IdRes public static final int stick_head=0x7f0c00e9;
		@IdRes public static final int stockFiveView=0x7f0c00ea;
		@IdRes public static final int stock_sale_five=0x7f0c00eb;
		/**
		 * tradePriceAmountView (0xec) and trade_price_amount_view (0xed) are two members, one
		 * camel case and one with underscores. They sort adjacent because 'P' (0x50) is below '_'
		 * (0x5F). Binding through the wrong one finds a different view, or none.
		 */
		@IdRes public static final int tradePriceAmountView=0x7f0c00ec;
		@IdRes public static final int trade_price_amount_view=0x7f0c00ed;
		@IdRes public static final int trade_trend_layout=0x7f0c00ee;
		@IdRes public static final int tv_avaiable_amount=0x7f0c00ef;
		@IdRes public static final int tv_avaiable_money=0x7f0c00f0;
		@IdRes public static final int tv_sub_code=0x7f0c00f1;
		/**
		 * tv_sub_code_name closes the block at 0xf2; tv_sub_code is 0xf1. The tv_sub_dt and
		 * tv_sub_zt members later in the class are at 0x4d0 and 0x4d1, far from these despite the
		 * shared prefix.
		 */
		@IdRes public static final int tv_sub_code_name=0x7f0c00f2;
    /**
     * From here the members are written with the annotation on its own line, which has no effect
     * on the values. The run goes unbroken from 0x3a5 to zzc_title at 0x53c: 0x53c − 0x3a5 + 1 =
     * 408 members, one per entry. The names are again in byte order.
     */
    @IdRes
    public static final int tv_buy_vol1=0x7f0c03a5;
    @IdRes
    public static final int tv_buy_vol2=0x7f0c03a6;
    @IdRes
    public static final int tv_buy_vol3=0x7f0c03a7;
    @IdRes
    public static final int tv_buy_vol4=0x7f0c03a8;
    /**
     * tv_buy_vol1 through tv_buy_vol5 are 0x3a5 to 0x3a9 in a row. The matching tv_sell_vol1
     * through tv_sell_vol5 are 0x4b7 to 0x4bb, exactly 0x112 (274) higher. Each five-member group
     * can be stepped through by adding 0 to 4 to its first member, but the two groups do not sit
     * next to each other.
     */
    @IdRes
    public static final int tv_buy_vol5=0x7f0c03a9;
    @IdRes
    public static final int tv_bz_name=0x7f0c03aa;
    @IdRes
    public static final int tv_bz_text=0x7f0c03ab;
    @IdRes
    public static final int tv_cancel=0x7f0c03ac;
    @IdRes
    public static final int tv_ccfx=0x7f0c03ad;
    @IdRes
    public static final int tv_cert=0x7f0c03ae;
    @IdRes
    public static final int tv_cfhb_type=0x7f0c03af;
    @IdRes
    public static final int tv_child=0x7f0c03b0;
    @IdRes
    public static final int tv_chloginpwd_title=0x7f0c03b1;
    @IdRes
    public static final int tv_choose=0x7f0c03b2;
    /**
     * tv_clType (0x3b3) comes before tv_clear (0x3b4) because uppercase 'T' (0x54) sorts below
     * lowercase 'e' (0x65). Mixed-case names in this class follow byte order, not the case-blind
     * order an editor might show.
     */
    @IdRes
    public static final int tv_clType=0x7f0c03b3;
    @IdRes
    public static final int tv_clear=0x7f0c03b4;
    @IdRes
    public static final int tv_click_text=0x7f0c03b5;
    @IdRes
    public static final int tv_close=0x7f0c03b6;
    @IdRes
    public static final int tv_code=0x7f0c03b7;
    @IdRes
    public static final int tv_code_convert=0x7f0c03b8;
    @IdRes
    public static final int tv_code_name=0x7f0c03b9;
    @IdRes
    public static final int tv_code_not_fund=0x7f0c03ba;
    @IdRes
    public static final int tv_commit=0x7f0c03bb;
    @IdRes
    public static final int tv_content=0x7f0c03bc;
    @IdRes
    public static final int tv_content_text=0x7f0c03bd;
    @IdRes
    public static final int tv_content_value=0x7f0c03be;
    @IdRes
    public static final int tv_contract=0x7f0c03bf;
    @IdRes
    public static final int tv_convert_code_name=0x7f0c03c0;
    @IdRes
    public static final int tv_convert_rate=0x7f0c03c1;
    @IdRes
    public static final int tv_count=0x7f0c03c2;
    /**
     * tv_date (0x3c3) and the date_1..date_5 members (0xb2 to 0xb6) are unrelated values despite
     * similar names. Each one only finds the view whose layout declares that exact name.
     */
    @IdRes
    public static final int tv_date=0x7f0c03c3;
    @IdRes
    public static final int tv_day=0x7f0c03c4;
    @IdRes
    public static final int tv_debt_amount=0x7f0c03c5;
    @IdRes
    public static final int tv_debt_amount_text=0x7f0c03c6;
    @IdRes
    public static final int tv_debt_date=0x7f0c03c7;
    @IdRes
    public static final int tv_declare_type=0x7f0c03c8;
    @IdRes
    public static final int tv_del_unit=0x7f0c03c9;
    @IdRes
    public static final int tv_delete=0x7f0c03ca;
    @IdRes
    public static final int tv_detail=0x7f0c03cb;
    @IdRes
    public static final int tv_detail_price=0x7f0c03cc;
    @IdRes
    public static final int tv_detail_time=0x7f0c03cd;
    @IdRes
    public static final int tv_detail_vol=0x7f0c03ce;
    @IdRes
    public static final int tv_di=0x7f0c03cf;
    @IdRes
    public static final int tv_direction=0x7f0c03d0;
    @IdRes
    public static final int tv_disagree=0x7f0c03d1;
    @IdRes
    public static final int tv_dish_label=0x7f0c03d2;
    @IdRes
    public static final int tv_document_number=0x7f0c03d3;
    @IdRes
    public static final int tv_documents=0x7f0c03d4;
    @IdRes
    public static final int tv_down=0x7f0c03d5;
    @IdRes
    public static final int tv_dqDate=0x7f0c03d6;
    @IdRes
    public static final int tv_dqDays=0x7f0c03d7;
    @IdRes
    public static final int tv_drag=0x7f0c03d8;
    @IdRes
    public static final int tv_dynamic_value=0x7f0c03d9;
    @IdRes
    public static final int tv_effect_type=0x7f0c03da;
    @IdRes
    public static final int tv_email=0x7f0c03db;
    @IdRes
    public static final int tv_end=0x7f0c03dc;
    @IdRes
    public static final int tv_endDate=0x7f0c03dd;
    @IdRes
    public static final int tv_entrust_no=0x7f0c03de;
    @IdRes
    public static final int tv_error=0x7f0c03df;
    @IdRes
    public static final int tv_fax=0x7f0c03e0;
    @IdRes
    public static final int tv_fd=0x7f0c03e1;
    @IdRes
    public static final int tv_fd_precent=0x7f0c03e2;
    @IdRes
    public static final int tv_fee=0x7f0c03e3;
    @IdRes
    public static final int tv_file=0x7f0c03e4;
    @IdRes
    public static final int tv_filed=0x7f0c03e5;
    /**
     * tv_filed1 through tv_filed6 fill 0x3e6 to 0x3eb. The bare tv_filed at 0x3e5 sits just before
     * them, so tv_filed + n reaches tv_filedn for n from 1 to 6.
     */
    @IdRes
    public static final int tv_filed1=0x7f0c03e6;
    @IdRes
    public static final int tv_filed2=0x7f0c03e7;
    @IdRes
    public static final int tv_filed3=0x7f0c03e8;
    @IdRes
    public static final int tv_filed4=0x7f0c03e9;
    @IdRes
    public static final int tv_filed5=0x7f0c03ea;
    @IdRes
    public static final int tv_filed6=0x7f0c03eb;
    @IdRes
    public static final int tv_five_label=0x7f0c03ec;
    @IdRes
    public static final int tv_five_price=0x7f0c03ed;
    @IdRes
    public static final int tv_five_vol=0x7f0c03ee;
    @IdRes
    public static final int tv_fixhead=0x7f0c03ef;
    @IdRes
    public static final int tv_flag=0x7f0c03f0;
    @IdRes
    public static final int tv_flow_diff=0x7f0c03f1;
    @IdRes
    public static final int tv_flow_in=0x7f0c03f2;
    @IdRes
    public static final int tv_flow_label=0x7f0c03f3;
    @IdRes
    public static final int tv_flow_out=0x7f0c03f4;
    @IdRes
    public static final int tv_forget_hint=0x7f0c03f5;
    @IdRes
    public static final int tv_forget_pwd=0x7f0c03f6;
    @IdRes
    public static final int tv_four=0x7f0c03f7;
    @IdRes
    public static final int tv_frombank=0x7f0c03f8;
    @IdRes
    public static final int tv_fund_account=0x7f0c03f9;
    @IdRes
    public static final int tv_fund_company=0x7f0c03fa;
    @IdRes
    public static final int tv_fund_question=0x7f0c03fb;
    @IdRes
    public static final int tv_fund_question_answer=0x7f0c03fc;
    @IdRes
    public static final int tv_fxd=0x7f0c03fd;
    @IdRes
    public static final int tv_fxjg=0x7f0c03fe;
    @IdRes
    public static final int tv_fxjg_name=0x7f0c03ff;
    @IdRes
    public static final int tv_gddm=0x7f0c0400;
    @IdRes
    public static final int tv_getPwd=0x7f0c0401;
    @IdRes
    public static final int tv_guarante_ratio=0x7f0c0402;
    @IdRes
    public static final int tv_gzdh=0x7f0c0403;
    @IdRes
    public static final int tv_gzdh2=0x7f0c0404;
    @IdRes
    public static final int tv_hand=0x7f0c0405;
    @IdRes
    public static final int tv_hand_add=0x7f0c0406;
    @IdRes
    public static final int tv_hand_del=0x7f0c0407;
    @IdRes
    public static final int tv_high=0x7f0c0408;
    @IdRes
    public static final int tv_hint=0x7f0c0409;
    @IdRes
    public static final int tv_home_moblie=0x7f0c040a;
    @IdRes
    public static final int tv_hq=0x7f0c040b;
    @IdRes
    public static final int tv_hsl=0x7f0c040c;
    /**
     * tv_huilv_1 through tv_huilv_3 are 0x40d to 0x40f in a row, and tv_hyName follows at 0x410.
     * So there is no free value for a fourth member in this group.
     */
    @IdRes
    public static final int tv_huilv_1=0x7f0c040d;
    @IdRes
    public static final int tv_huilv_2=0x7f0c040e;
    @IdRes
    public static final int tv_huilv_3=0x7f0c040f;
    @IdRes
    public static final int tv_hyName=0x7f0c0410;
    @IdRes
    public static final int tv_hydm=0x7f0c0411;
    @IdRes
    public static final int tv_hysxtype=0x7f0c0412;
    @IdRes
    public static final int tv_indic=0x7f0c0413;
    @IdRes
    public static final int tv_indicMax=0x7f0c0414;
    @IdRes
    public static final int tv_indicName=0x7f0c0415;
    @IdRes
    public static final int tv_info=0x7f0c0416;
    @IdRes
    public static final int tv_input_label=0x7f0c0417;
    @IdRes
    public static final int tv_input_limit=0x7f0c0418;
    @IdRes
    public static final int tv_input_limit_text=0x7f0c0419;
    @IdRes
    public static final int tv_interest=0x7f0c041a;
    @IdRes
    public static final int tv_ipo_amount_lower=0x7f0c041b;
    @IdRes
    public static final int tv_ipo_amount_plus=0x7f0c041c;
    @IdRes
    public static final int tv_ipo_avaiable_num=0x7f0c041d;
    @IdRes
    public static final int tv_ipo_detail=0x7f0c041e;
    @IdRes
    public static final int tv_ipo_hint=0x7f0c041f;
    @IdRes
    public static final int tv_ipo_stock_code=0x7f0c0420;
    @IdRes
    public static final int tv_ipo_stock_name=0x7f0c0421;
    @IdRes
    public static final int tv_isin_code=0x7f0c0422;
    @IdRes
    public static final int tv_item=0x7f0c0423;
    /**
     * tv_item (0x423), tv_item1 to tv_item4 (0x424 to 0x427) and then tv_item_sub_dj (0x428) are
     * adjacent. A digit sorts below '_', which is why the numbered members come before the _sub_
     * ones.
     */
    @IdRes
    public static final int tv_item1=0x7f0c0424;
    @IdRes
    public static final int tv_item2=0x7f0c0425;
    @IdRes
    public static final int tv_item3=0x7f0c0426;
    @IdRes
    public static final int tv_item4=0x7f0c0427;
    @IdRes
    public static final int tv_item_sub_dj=0x7f0c0428;
    @IdRes
    public static final int tv_item_sub_num=0x7f0c0429;
    @IdRes
    public static final int tv_item_sub_sell=0x7f0c042a;
    @IdRes
    public static final int tv_kaihu=0x7f0c042b;
    /**
     * The k-line period members take 0x42c (day), 0x42d (minute), 0x42e (month) and 0x42f (week),
     * in alphabetical order of the period word, not by period length. Any code that walks them by
     * value gets that order.
     */
    @IdRes
    public static final int tv_kline_day=0x7f0c042c;
    @IdRes
    public static final int tv_kline_minute=0x7f0c042d;
    @IdRes
    public static final int tv_kline_month=0x7f0c042e;
    @IdRes
    public static final int tv_kline_week=0x7f0c042f;
    @IdRes
    public static final int tv_ksname=0x7f0c0430;
    @IdRes
    public static final int tv_kssl=0x7f0c0431;
    @IdRes
    public static final int tv_ky=0x7f0c0432;
    @IdRes
    public static final int tv_label=0x7f0c0433;
    @IdRes
    public static final int tv_label2=0x7f0c0434;
    @IdRes
    public static final int tv_lable=0x7f0c0435;
    @IdRes
    public static final int tv_limit=0x7f0c0436;
    @IdRes
    public static final int tv_limitPirce=0x7f0c0437;
    @IdRes
    public static final int tv_limit_text=0x7f0c0438;
    @IdRes
    public static final int tv_list_name=0x7f0c0439;
    @IdRes
    public static final int tv_lock=0x7f0c043a;
    @IdRes
    public static final int tv_low=0x7f0c043b;
    @IdRes
    public static final int tv_lower=0x7f0c043c;
    @IdRes
    public static final int tv_mamager=0x7f0c043d;
    @IdRes
    public static final int tv_market=0x7f0c043e;
    @IdRes
    public static final int tv_max=0x7f0c043f;
    @IdRes
    public static final int tv_midValue=0x7f0c0440;
    @IdRes
    public static final int tv_min_buy=0x7f0c0441;
    @IdRes
    public static final int tv_min_repurchase=0x7f0c0442;
    @IdRes
    public static final int tv_min_request=0x7f0c0443;
    /**
     * tv_minute15 (0x444), tv_minute30 (0x445) and tv_minute5 (0x446) follow text order, so the
     * five-minute member has the highest value of the three. Sorting these ids numerically does
     * not sort the periods by length.
     */
    @IdRes
    public static final int tv_minute15=0x7f0c0444;
    @IdRes
    public static final int tv_minute30=0x7f0c0445;
    @IdRes
    public static final int tv_minute5=0x7f0c0446;
    @IdRes
    public static final int tv_mmfx=0x7f0c0447;
    @IdRes
    public static final int tv_mobile=0x7f0c0448;
    @IdRes
    public static final int tv_money=0x7f0c0449;
    @IdRes
    public static final int tv_money_all=0x7f0c044a;
    @IdRes
    public static final int tv_money_change_label=0x7f0c044b;
    @IdRes
    public static final int tv_money_type=0x7f0c044c;
    @IdRes
    public static final int tv_month=0x7f0c044d;
    @IdRes
    public static final int tv_more=0x7f0c044e;
    @IdRes
    public static final int tv_msgs=0x7f0c044f;
    /**
     * tv_name1 to tv_name3 are 0x451 to 0x453, directly after tv_name at 0x450. tv_negative
     * follows at 0x454.
     */
    @IdRes
    public static final int tv_name=0x7f0c0450;
    @IdRes
    public static final int tv_name1=0x7f0c0451;
    @IdRes
    public static final int tv_name2=0x7f0c0452;
    @IdRes
    public static final int tv_name3=0x7f0c0453;
    @IdRes
    public static final int tv_negative=0x7f0c0454;
    @IdRes
    public static final int tv_newpass=0x7f0c0455;
    @IdRes
    public static final int tv_newpass2=0x7f0c0456;
    @IdRes
    public static final int tv_news=0x7f0c0457;
    @IdRes
    public static final int tv_nick=0x7f0c0458;
    @IdRes
    public static final int tv_notice_code=0x7f0c0459;
    @IdRes
    public static final int tv_now=0x7f0c045a;
    @IdRes
    public static final int tv_nowPrice=0x7f0c045b;
    @IdRes
    public static final int tv_num=0x7f0c045c;
    @IdRes
    public static final int tv_old_info=0x7f0c045d;
    @IdRes
    public static final int tv_oldpass=0x7f0c045e;
    @IdRes
    public static final int tv_one=0x7f0c045f;
    @IdRes
    public static final int tv_open=0x7f0c0460;
    @IdRes
    public static final int tv_operType=0x7f0c0461;
    @IdRes
    public static final int tv_operate_type=0x7f0c0462;
    @IdRes
    public static final int tv_opinion=0x7f0c0463;
    @IdRes
    public static final int tv_order=0x7f0c0464;
    @IdRes
    public static final int tv_order1=0x7f0c0465;
    @IdRes
    public static final int tv_order2=0x7f0c0466;
    @IdRes
    public static final int tv_order3=0x7f0c0467;
    @IdRes
    public static final int tv_order4=0x7f0c0468;
    @IdRes
    public static final int tv_password=0x7f0c0469;
    @IdRes
    public static final int tv_pay_flag=0x7f0c046a;
    @IdRes
    public static final int tv_pay_text=0x7f0c046b;
    @IdRes
    public static final int tv_pb=0x7f0c046c;
    @IdRes
    public static final int tv_pb_title=0x7f0c046d;
    @IdRes
    public static final int tv_percent=0x7f0c046e;
    @IdRes
    public static final int tv_percent_text=0x7f0c046f;
    @IdRes
    public static final int tv_phone_number=0x7f0c0470;
    @IdRes
    public static final int tv_plan_Type=0x7f0c0471;
    @IdRes
    public static final int tv_plus=0x7f0c0472;
    @IdRes
    public static final int tv_pop=0x7f0c0473;
    @IdRes
    public static final int tv_pop_avarage=0x7f0c0474;
    @IdRes
    public static final int tv_pop_price=0x7f0c0475;
    @IdRes
    public static final int tv_pop_zf=0x7f0c0476;
    @IdRes
    public static final int tv_postal_code=0x7f0c0477;
    @IdRes
    public static final int tv_pre_price=0x7f0c0478;
    /**
     * tv_price1 to tv_price3 are 0x47a to 0x47c. The following tv_price_A (0x47d) and tv_price_H
     * (0x47e) sort after the digits but before the lowercase tv_price_ members, because 'A' and
     * 'H' are below 'a'.
     */
    @IdRes
    public static final int tv_price=0x7f0c0479;
    @IdRes
    public static final int tv_price1=0x7f0c047a;
    @IdRes
    public static final int tv_price2=0x7f0c047b;
    @IdRes
    public static final int tv_price3=0x7f0c047c;
    @IdRes
    public static final int tv_price_A=0x7f0c047d;
    @IdRes
    public static final int tv_price_H=0x7f0c047e;
    @IdRes
    public static final int tv_price_amplitude_A=0x7f0c047f;
    @IdRes
    public static final int tv_price_amplitude_H=0x7f0c0480;
    @IdRes
    public static final int tv_price_lower=0x7f0c0481;
    @IdRes
    public static final int tv_price_now=0x7f0c0482;
    @IdRes
    public static final int tv_price_plus=0x7f0c0483;
    @IdRes
    public static final int tv_price_scale=0x7f0c0484;
    @IdRes
    public static final int tv_price_title=0x7f0c0485;
    @IdRes
    public static final int tv_price_unit=0x7f0c0486;
    @IdRes
    public static final int tv_priority_text=0x7f0c0487;
    @IdRes
    public static final int tv_progress=0x7f0c0488;
    @IdRes
    public static final int tv_progress_message=0x7f0c0489;
    @IdRes
    public static final int tv_progress_precent=0x7f0c048a;
    @IdRes
    public static final int tv_protocal_name=0x7f0c048b;
    @IdRes
    public static final int tv_protocol_price=0x7f0c048c;
    @IdRes
    public static final int tv_psw_type=0x7f0c048d;
    @IdRes
    public static final int tv_qp=0x7f0c048e;
    @IdRes
    public static final int tv_qs=0x7f0c048f;
    @IdRes
    public static final int tv_qsname=0x7f0c0490;
    @IdRes
    public static final int tv_query=0x7f0c0491;
    @IdRes
    public static final int tv_query_bank_money=0x7f0c0492;
    @IdRes
    public static final int tv_query_hyzj=0x7f0c0493;
    @IdRes
    public static final int tv_query_zjxx=0x7f0c0494;
    @IdRes
    public static final int tv_range=0x7f0c0495;
    @IdRes
    public static final int tv_rate=0x7f0c0496;
    @IdRes
    public static final int tv_real_buy=0x7f0c0497;
    @IdRes
    public static final int tv_real_buy_text=0x7f0c0498;
    @IdRes
    public static final int tv_refPrice=0x7f0c0499;
    @IdRes
    public static final int tv_register=0x7f0c049a;
    @IdRes
    public static final int tv_relation=0x7f0c049b;
    @IdRes
    public static final int tv_rengou=0x7f0c049c;
    @IdRes
    public static final int tv_rengu=0x7f0c049d;
    @IdRes
    public static final int tv_repay_money_text=0x7f0c049e;
    @IdRes
    public static final int tv_repay_yxj=0x7f0c049f;
    @IdRes
    public static final int tv_repurchase_flag=0x7f0c04a0;
    @IdRes
    public static final int tv_repurchase_rate=0x7f0c04a1;
    @IdRes
    public static final int tv_rgou=0x7f0c04a2;
    @IdRes
    public static final int tv_rgu=0x7f0c04a3;
    @IdRes
    public static final int tv_right=0x7f0c04a4;
    @IdRes
    public static final int tv_risk=0x7f0c04a5;
    @IdRes
    public static final int tv_scale=0x7f0c04a6;
    @IdRes
    public static final int tv_sdname=0x7f0c04a7;
    @IdRes
    public static final int tv_self_grid=0x7f0c04a8;
    @IdRes
    public static final int tv_self_list=0x7f0c04a9;
    @IdRes
    public static final int tv_self_title=0x7f0c04aa;
    @IdRes
    public static final int tv_sell=0x7f0c04ab;
    @IdRes
    public static final int tv_sell_hand=0x7f0c04ac;
    @IdRes
    public static final int tv_sell_num=0x7f0c04ad;
    @IdRes
    public static final int tv_sell_price=0x7f0c04ae;
    /**
     * tv_sell_price1 to tv_sell_price5 fill 0x4af to 0x4b3 without a gap, between tv_sell_price
     * (0x4ae) and tv_sell_text (0x4b4).
     */
    @IdRes
    public static final int tv_sell_price1=0x7f0c04af;
    @IdRes
    public static final int tv_sell_price2=0x7f0c04b0;
    @IdRes
    public static final int tv_sell_price3=0x7f0c04b1;
    @IdRes
    public static final int tv_sell_price4=0x7f0c04b2;
    @IdRes
    public static final int tv_sell_price5=0x7f0c04b3;
    @IdRes
    public static final int tv_sell_text=0x7f0c04b4;
    @IdRes
    public static final int tv_sell_unit=0x7f0c04b5;
    @IdRes
    public static final int tv_sell_vol=0x7f0c04b6;
    /**
     * The tv_sell_vol group, 0x4b7 to 0x4bb, pairs with tv_buy_vol at 0x3a5 to 0x3a9. Worked
     * example: tv_buy_vol3 is 0x3a7, and 0x3a7 + 0x112 = 0x4b9, which is tv_sell_vol3.
     */
    @IdRes
    public static final int tv_sell_vol1=0x7f0c04b7;
    @IdRes
    public static final int tv_sell_vol2=0x7f0c04b8;
    @IdRes
    public static final int tv_sell_vol3=0x7f0c04b9;
    @IdRes
    public static final int tv_sell_vol4=0x7f0c04ba;
    /**
     * tv_sell_vol5 at 0x4bb closes the group. The next value, 0x4bc, is tv_servece_fee, so
     * stepping one past the fifth level lands on an unrelated view.
     */
    @IdRes
    public static final int tv_sell_vol5=0x7f0c04bb;
    @IdRes
    public static final int tv_servece_fee=0x7f0c04bc;
    @IdRes
    public static final int tv_settingWay=0x7f0c04bd;
    @IdRes
    public static final int tv_sex=0x7f0c04be;
    @IdRes
    public static final int tv_showValue=0x7f0c04bf;
    @IdRes
    public static final int tv_site=0x7f0c04c0;
    @IdRes
    public static final int tv_site_title=0x7f0c04c1;
    @IdRes
    public static final int tv_sjwt=0x7f0c04c2;
    @IdRes
    public static final int tv_sort=0x7f0c04c3;
    @IdRes
    public static final int tv_spinner=0x7f0c04c4;
    @IdRes
    public static final int tv_spinner_text=0x7f0c04c5;
    @IdRes
    public static final int tv_start=0x7f0c04c6;
    @IdRes
    public static final int tv_startDate=0x7f0c04c7;
    @IdRes
    public static final int tv_state=0x7f0c04c8;
    @IdRes
    public static final int tv_stock=0x7f0c04c9;
    @IdRes
    public static final int tv_stock_code=0x7f0c04ca;
    @IdRes
    public static final int tv_stock_name=0x7f0c04cb;
    @IdRes
    public static final int tv_stockcode=0x7f0c04cc;
    @IdRes
    public static final int tv_stockname=0x7f0c04cd;
    @IdRes
    public static final int tv_sub=0x7f0c04ce;
    @IdRes
    public static final int tv_subTitle=0x7f0c04cf;
    @IdRes
    public static final int tv_sub_dt=0x7f0c04d0;
    @IdRes
    public static final int tv_sub_zt=0x7f0c04d1;
    @IdRes
    public static final int tv_tans_available_text=0x7f0c04d2;
    @IdRes
    public static final int tv_tansfer_money=0x7f0c04d3;
    @IdRes
    public static final int tv_target=0x7f0c04d4;
    @IdRes
    public static final int tv_text=0x7f0c04d5;
    @IdRes
    public static final int tv_three=0x7f0c04d6;
    /**
     * tv_time1 to tv_time3 fill 0x4d8 to 0x4da, right after tv_time at 0x4d7.
     */
    @IdRes
    public static final int tv_time=0x7f0c04d7;
    @IdRes
    public static final int tv_time1=0x7f0c04d8;
    @IdRes
    public static final int tv_time2=0x7f0c04d9;
    @IdRes
    public static final int tv_time3=0x7f0c04da;
    @IdRes
    public static final int tv_tip=0x7f0c04db;
    @IdRes
    public static final int tv_tishi=0x7f0c04dc;
    @IdRes
    public static final int tv_title=0x7f0c04dd;
    @IdRes
    public static final int tv_titleName=0x7f0c04de;
    @IdRes
    public static final int tv_toast_message=0x7f0c04df;
    @IdRes
    public static final int tv_toast_title=0x7f0c04e0;
    @IdRes
    public static final int tv_tobank=0x7f0c04e1;
    @IdRes
    public static final int tv_top=0x7f0c04e2;
    @IdRes
    public static final int tv_total=0x7f0c04e3;
    @IdRes
    public static final int tv_total_debt=0x7f0c04e4;
    @IdRes
    public static final int tv_trade=0x7f0c04e5;
    @IdRes
    public static final int tv_trade_type_text=0x7f0c04e6;
    @IdRes
    public static final int tv_turn_sell=0x7f0c04e7;
    @IdRes
    public static final int tv_turn_trade=0x7f0c04e8;
    @IdRes
    public static final int tv_two=0x7f0c04e9;
    @IdRes
    public static final int tv_type=0x7f0c04ea;
    @IdRes
    public static final int tv_un_work_text=0x7f0c04eb;
    @IdRes
    public static final int tv_un_work_time=0x7f0c04ec;
    @IdRes
    public static final int tv_unit=0x7f0c04ed;
    @IdRes
    public static final int tv_unlock=0x7f0c04ee;
    @IdRes
    public static final int tv_up=0x7f0c04ef;
    @IdRes
    public static final int tv_upIndicName=0x7f0c04f0;
    @IdRes
    public static final int tv_update=0x7f0c04f1;
    @IdRes
    public static final int tv_user=0x7f0c04f2;
    /**
     * tv_value1 to tv_value4 fill 0x4f4 to 0x4f7 after tv_value at 0x4f3. Unlike the unprefixed
     * value member (0x51b) further down, these four share the tv_ prefix and sit together.
     */
    @IdRes
    public static final int tv_value=0x7f0c04f3;
    @IdRes
    public static final int tv_value1=0x7f0c04f4;
    @IdRes
    public static final int tv_value2=0x7f0c04f5;
    @IdRes
    public static final int tv_value3=0x7f0c04f6;
    @IdRes
    public static final int tv_value4=0x7f0c04f7;
    @IdRes
    public static final int tv_vol=0x7f0c04f8;
    @IdRes
    public static final int tv_volMax=0x7f0c04f9;
    @IdRes
    public static final int tv_vote_action=0x7f0c04fa;
    @IdRes
    public static final int tv_vote_metting_id=0x7f0c04fb;
    @IdRes
    public static final int tv_vote_projectID=0x7f0c04fc;
    @IdRes
    public static final int tv_vote_projectName=0x7f0c04fd;
		/**
		 * The indentation changes again here, but the run continues without a break:
		 * tv_vote_projectName is 0x4fd, and this member is 0x4fe.
		 */
		@IdRes
		public static final int tv_vote_projectTypeName=0x7f0c04fe;
		@IdRes
		public static final int tv_vote_result=0x7f0c04ff;
		@IdRes
		public static final int tv_vote_stockcode=0x7f0c0500;
		@IdRes
		public static final int tv_warn_text=0x7f0c0501;
		@IdRes
		public static final int tv_warningTip=0x7f0c0502;
		@IdRes
		public static final int tv_work_mobile=0x7f0c0503;
		@IdRes
		public static final int tv_wt_type=0x7f0c0504;
		@IdRes
		public static final int tv_wtlx=0x7f0c0505;
		@IdRes
		public static final int tv_yanshi=0x7f0c0506;
		@IdRes
		public static final int tv_yanshi_hint=0x7f0c0507;
		@IdRes
		public static final int tv_yesterday_value=0x7f0c0508;
		@IdRes
		public static final int tv_yyb=0x7f0c0509;
		@IdRes
		public static final int tv_zc=0x7f0c050a;
		@IdRes
		public static final int tv_zd=0x7f0c050b;
		@IdRes
		public static final int tv_zdf=0x7f0c050c;
		@IdRes
		public static final int tv_zf=0x7f0c050d;
		@IdRes
		public static final int tv_zh=0x7f0c050e;
		@IdRes
		public static final int tv_zjye=0x7f0c050f;
		@IdRes
		public static final int tv_zq_title=0x7f0c0510;
		@IdRes
		public static final int tv_zqdm=0x7f0c0511;
		@IdRes
		public static final int tv_zqmc=0x7f0c0512;
		@IdRes
		public static final int txt_msg=0x7f0c0513;
		/**
		 * type_1 to type_3 are 0x514 to 0x516. uniform follows at 0x517, so the three-member group
		 * has no room to grow without moving later values.
		 */
		@IdRes
		public static final int type_1=0x7f0c0514;
		@IdRes
		public static final int type_2=0x7f0c0515;
		@IdRes
		public static final int type_3=0x7f0c0516;
		@IdRes
		public static final int uniform=0x7f0c0517;
		/**
		 * up at 0x518 and Up at 0x00c are different fields. A switch on getId() can list both as
		 * separate cases because the values differ; if they were equal, the compiler would reject
		 * the duplicate case label.
		 */
		@IdRes
		public static final int up=0x7f0c0518;
		@IdRes
		public static final int usStockDetailView=0x7f0c0519;
		@IdRes
		public static final int useLogo=0x7f0c051a;
		@IdRes
		public static final int value=0x7f0c051b;
		@IdRes
		public static final int viewGroup=0x7f0c051c;
		@IdRes
		public static final int viewPager=0x7f0c051d;
		@IdRes
		public static final int view_expand=0x7f0c051e;
		@IdRes
		public static final int view_margin=0x7f0c051f;
		@IdRes
		public static final int view_offset_helper=0x7f0c0520;
		@IdRes
		public static final int view_pager=0x7f0c0521;
		@IdRes
		public static final int viewpager=0x7f0c0522;
		@IdRes
		public static final int visible=0x7f0c0523;
		@IdRes
		public static final int vp_view=0x7f0c0524;
		@IdRes
		public static final int wb=0x7f0c0525;
		@IdRes
		public static final int web_live=0x7f0c0526;
		@IdRes
		public static final int webview=0x7f0c0527;
		/**
		 * wh_day (0x528), wh_month (0x529) and wh_year (0x52a) follow alphabetical order, which
		 * here happens to match day, month, year.
		 */
		@IdRes
		public static final int wh_day=0x7f0c0528;
		@IdRes
		public static final int wh_month=0x7f0c0529;
		@IdRes
		public static final int wh_year=0x7f0c052a;
		@IdRes
		public static final int wheel=0x7f0c052b;
		@IdRes
		public static final int withText=0x7f0c052c;
		@IdRes
		public static final int wrap_content=0x7f0c052d;
		@IdRes
		public static final int wv_webview=0x7f0c052e;
		/**
		 * xsd_1 to xsd_7 take 0x52f to 0x535 with no gap. xsd_1 + 6 = 0x535 = xsd_7; adding 7
		 * reaches yes (0x536).
		 */
		@IdRes
		public static final int xsd_1=0x7f0c052f;
		@IdRes
		public static final int xsd_2=0x7f0c0530;
		@IdRes
		public static final int xsd_3=0x7f0c0531;
		@IdRes
		public static final int xsd_4=0x7f0c0532;
		@IdRes
		public static final int xsd_5=0x7f0c0533;
		@IdRes
		public static final int xsd_6=0x7f0c0534;
		@IdRes
		public static final int xsd_7=0x7f0c0535;
		@IdRes
		public static final int yes=0x7f0c0536;
		/**
		 * zfdyk_bl, zfdyk_num and zfdyk_title are 0x537 to 0x539. They are view ids, distinct from
		 * the string member zfdyk (0x7f150072) in the string class.
		 */
		@IdRes
		public static final int zfdyk_bl=0x7f0c0537;
		@IdRes
		public static final int zfdyk_num=0x7f0c0538;
		@IdRes
		public static final int zfdyk_title=0x7f0c0539;
		/**
		 * zzc_num (0x53a), zzc_num_1 (0x53b) and zzc_title (0x53c) end the class. zzc_title is the
		 * highest view id here.
		 */
		@IdRes
		public static final int zzc_num=0x7f0c053a;
		@IdRes
		public static final int zzc_num_1=0x7f0c053b;
		/**
		 * Last view id, 0x7f0c053c, which is 2131492864 + 1340 = 2131494204. Any id above this
		 * value has no member in R2.id.
		 */
		@IdRes
		public static final int zzc_title=0x7f0c053c;
    }

	/**
	 * Drawable ids carry type byte 0x09 and are passed to setImageResource, setBackgroundResource
	 * or getDrawable. Up to keyboard_bg the literals are hex; from keyboard_blue_bg on they are
	 * decimal. Both forms are plain int literals, and the entries still run 0x0001 to 0x0130 with
	 * no gap.
	 */
	public static final class drawable {
		/**
		 * First drawable entry, 0x7f090001 = 2131296256 + 1 = 2131296257. Names that sort alike,
		 * such as the _dark and _light pairs below, take adjacent entries.
		 */
		@DrawableRes
		public static final int abc_ab_share_pack_mtrl_alpha=0x7f090001;
		@DrawableRes
		public static final int abc_action_bar_item_background_material=0x7f090002;
		@DrawableRes
		public static final int abc_btn_borderless_material=0x7f090003;
		@DrawableRes
		public static final int abc_btn_check_material=0x7f090004;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_000=0x7f090005;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_015=0x7f090006;
		@DrawableRes
		public static final int abc_btn_colored_material=0x7f090007;
		@DrawableRes
		public static final int abc_btn_default_mtrl_shape=0x7f090008;
		@DrawableRes
		public static final int abc_btn_radio_material=0x7f090009;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_000=0x7f09000a;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_015=0x7f09000b;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00001=0x7f09000c;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00012=0x7f09000d;
		@DrawableRes
		public static final int abc_cab_background_internal_bg=0x7f09000e;
		@DrawableRes
		public static final int abc_cab_background_top_material=0x7f09000f;
		@DrawableRes
		public static final int abc_cab_background_top_mtrl_alpha=0x7f090010;
		@DrawableRes
		public static final int abc_control_background_material=0x7f090011;
		@DrawableRes
		public static final int abc_dialog_material_background=0x7f090012;
		@DrawableRes
		public static final int abc_edit_text_material=0x7f090013;
		@DrawableRes
		public static final int abc_ic_ab_back_material=0x7f090014;
		@DrawableRes
		public static final int abc_ic_arrow_drop_right_black_24dp=0x7f090015;
		@DrawableRes
		public static final int abc_ic_clear_material=0x7f090016;
		@DrawableRes
		public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f090017;
		@DrawableRes
		public static final int abc_ic_go_search_api_material=0x7f090018;
		@DrawableRes
		public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f090019;
		@DrawableRes
		public static final int abc_ic_menu_cut_mtrl_alpha=0x7f09001a;
		@DrawableRes
		public static final int abc_ic_menu_overflow_material=0x7f09001b;
		@DrawableRes
		public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f09001c;
		@DrawableRes
		public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f09001d;
		@DrawableRes
		public static final int abc_ic_menu_share_mtrl_alpha=0x7f09001e;
		@DrawableRes
		public static final int abc_ic_search_api_material=0x7f09001f;
		@DrawableRes
		public static final int abc_ic_star_black_16dp=0x7f090020;
		@DrawableRes
		public static final int abc_ic_star_black_36dp=0x7f090021;
		@DrawableRes
		public static final int abc_ic_star_black_48dp=0x7f090022;
		@DrawableRes
		public static final int abc_ic_star_half_black_16dp=0x7f090023;
		@DrawableRes
		public static final int abc_ic_star_half_black_36dp=0x7f090024;
		@DrawableRes
		public static final int abc_ic_star_half_black_48dp=0x7f090025;
		@DrawableRes
		public static final int abc_ic_voice_search_api_material=0x7f090026;
		@DrawableRes
		public static final int abc_item_background_holo_dark=0x7f090027;
		@DrawableRes
		public static final int abc_item_background_holo_light=0x7f090028;
		@DrawableRes
		public static final int abc_list_divider_mtrl_alpha=0x7f090029;
		@DrawableRes
		public static final int abc_list_focused_holo=0x7f09002a;
		@DrawableRes
		public static final int abc_list_longpressed_holo=0x7f09002b;
		@DrawableRes
		public static final int abc_list_pressed_holo_dark=0x7f09002c;
		@DrawableRes
		public static final int abc_list_pressed_holo_light=0x7f09002d;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_dark=0x7f09002e;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_light=0x7f09002f;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_dark=0x7f090030;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_light=0x7f090031;
		@DrawableRes
		public static final int abc_list_selector_holo_dark=0x7f090032;
		@DrawableRes
		public static final int abc_list_selector_holo_light=0x7f090033;
		@DrawableRes
		public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f090034;
		@DrawableRes
		public static final int abc_popup_background_mtrl_mult=0x7f090035;
		@DrawableRes
		public static final int abc_ratingbar_indicator_material=0x7f090036;
		@DrawableRes
		public static final int abc_ratingbar_material=0x7f090037;
		@DrawableRes
		public static final int abc_ratingbar_small_material=0x7f090038;
		@DrawableRes
		public static final int abc_scrubber_control_off_mtrl_alpha=0x7f090039;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f09003a;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f09003b;
		@DrawableRes
		public static final int abc_scrubber_primary_mtrl_alpha=0x7f09003c;
		@DrawableRes
		public static final int abc_scrubber_track_mtrl_alpha=0x7f09003d;
		@DrawableRes
		public static final int abc_seekbar_thumb_material=0x7f09003e;
		@DrawableRes
		public static final int abc_seekbar_tick_mark_material=0x7f09003f;
		@DrawableRes
		public static final int abc_seekbar_track_material=0x7f090040;
		@DrawableRes
		public static final int abc_spinner_mtrl_am_alpha=0x7f090041;
		@DrawableRes
		public static final int abc_spinner_textfield_background_material=0x7f090042;
		@DrawableRes
		public static final int abc_switch_thumb_material=0x7f090043;
		@DrawableRes
		public static final int abc_switch_track_mtrl_alpha=0x7f090044;
		@DrawableRes
		public static final int abc_tab_indicator_material=0x7f090045;
		@DrawableRes
		public static final int abc_tab_indicator_mtrl_alpha=0x7f090046;
		@DrawableRes
		public static final int abc_text_cursor_material=0x7f090047;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_dark=0x7f090048;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_light=0x7f090049;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_dark=0x7f09004a;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_light=0x7f09004b;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_dark=0x7f09004c;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_light=0x7f09004d;
		@DrawableRes
		public static final int abc_textfield_activated_mtrl_alpha=0x7f09004e;
		@DrawableRes
		public static final int abc_textfield_default_mtrl_alpha=0x7f09004f;
		@DrawableRes
		public static final int abc_textfield_search_activated_mtrl_alpha=0x7f090050;
		@DrawableRes
		public static final int abc_textfield_search_default_mtrl_alpha=0x7f090051;
		@DrawableRes
		public static final int abc_textfield_search_material=0x7f090052;
		@DrawableRes
		public static final int abc_vector_test=0x7f090053;
		/**
		 * avd_hide_password is 0x54 and its _1 to _3 members are 0x55 to 0x57; avd_show_password
		 * follows the same pattern at 0x58 to 0x5b. The base name sorts first because it is a
		 * prefix of the others.
		 */
		@DrawableRes
		public static final int avd_hide_password=0x7f090054;
		@DrawableRes
		public static final int avd_hide_password_1=0x7f090055;
		@DrawableRes
		public static final int avd_hide_password_2=0x7f090056;
		@DrawableRes
		public static final int avd_hide_password_3=0x7f090057;
		@DrawableRes
		public static final int avd_show_password=0x7f090058;
		@DrawableRes
		public static final int avd_show_password_1=0x7f090059;
		@DrawableRes
		public static final int avd_show_password_2=0x7f09005a;
		@DrawableRes
		public static final int avd_show_password_3=0x7f09005b;
		@DrawableRes
		public static final int bg_border=0x7f09005c;
		@DrawableRes
		public static final int bg_border_black=0x7f09005d;
		@DrawableRes
		public static final int bg_border_login=0x7f09005e;
		@DrawableRes
		public static final int bg_border_white=0x7f09005f;
		@DrawableRes
		public static final int bg_dialog=0x7f090060;
		@DrawableRes
		public static final int bg_dialog_radiu_10=0x7f090061;
		@DrawableRes
		public static final int bg_diglog_common=0x7f090062;
		@DrawableRes
		public static final int bg_dot_gray=0x7f090063;
		@DrawableRes
		public static final int bg_dot_red=0x7f090064;
		@DrawableRes
		public static final int bg_et_nick_border=0x7f090065;
		@DrawableRes
		public static final int bg_et_trade_clear=0x7f090066;
		@DrawableRes
		public static final int bg_et_trade_clear_night=0x7f090067;
		@DrawableRes
		public static final int bg_hvscrollview_progress=0x7f090068;
		@DrawableRes
		public static final int bg_input_search_code=0x7f090069;
		@DrawableRes
		public static final int bg_item_seletor=0x7f09006a;
		@DrawableRes
		public static final int bg_order_selector=0x7f09006b;
		@DrawableRes
		public static final int bg_popwindow=0x7f09006c;
		@DrawableRes
		public static final int bg_popwindow_kline=0x7f09006d;
		@DrawableRes
		public static final int bg_popwindow_self_menu=0x7f09006e;
		@DrawableRes
		public static final int bg_popwindow_self_title=0x7f09006f;
		@DrawableRes
		public static final int bg_rectangle_blue=0x7f090070;
		@DrawableRes
		public static final int bg_rectangle_blue_gray=0x7f090071;
		@DrawableRes
		public static final int bg_rectangle_gray=0x7f090072;
		@DrawableRes
		public static final int bg_rectangle_gray_radius=0x7f090073;
		@DrawableRes
		public static final int bg_rectangle_green=0x7f090074;
		@DrawableRes
		public static final int bg_rectangle_red=0x7f090075;
		@DrawableRes
		public static final int bg_rectangle_red_gray=0x7f090076;
		@DrawableRes
		public static final int bg_rectangle_red_left_radius=0x7f090077;
		@DrawableRes
		public static final int bg_rectangle_red_radius=0x7f090078;
		@DrawableRes
		public static final int bg_rectangle_red_right_radius=0x7f090079;
		@DrawableRes
		public static final int bg_rectangle_white=0x7f09007a;
		@DrawableRes
		public static final int bg_rectangle_yellow=0x7f09007b;
		@DrawableRes
		public static final int bg_stock_sub_indicator=0x7f09007c;
		@DrawableRes
		public static final int bg_trade_dialog=0x7f09007d;
		@DrawableRes
		public static final int bg_traditional_order=0x7f09007e;
		@DrawableRes
		public static final int blue_stroke=0x7f09007f;
		@DrawableRes
		public static final int btn_account_add=0x7f090080;
		@DrawableRes
		public static final int btn_account_clear=0x7f090081;
		@DrawableRes
		public static final int btn_banky_selector=0x7f090082;
		@DrawableRes
		public static final int btn_bg_blue_white_seletor=0x7f090083;
		@DrawableRes
		public static final int btn_bg_red_white_seletor=0x7f090084;
		@DrawableRes
		public static final int btn_black_light_full=0x7f090085;
		@DrawableRes
		public static final int btn_blue=0x7f090086;
		@DrawableRes
		public static final int btn_blue_full=0x7f090087;
		@DrawableRes
		public static final int btn_buy_nouse=0x7f090088;
		@DrawableRes
		public static final int btn_cancel_bj=0x7f090089;
		@DrawableRes
		public static final int btn_cancel_normal_shape=0x7f09008a;
		@DrawableRes
		public static final int btn_cancel_pressed_shape=0x7f09008b;
		@DrawableRes
		public static final int btn_dialog_cancel_selector=0x7f09008c;
		@DrawableRes
		public static final int btn_dialog_confirm_selector=0x7f09008d;
		@DrawableRes
		public static final int btn_exercise_selector=0x7f09008e;
		@DrawableRes
		public static final int btn_gray=0x7f09008f;
		@DrawableRes
		public static final int btn_gray_full=0x7f090090;
		@DrawableRes
		public static final int btn_gray_normal_shape=0x7f090091;
		@DrawableRes
		public static final int btn_gray_pressed_shape=0x7f090092;
		@DrawableRes
		public static final int btn_gray_selector=0x7f090093;
		@DrawableRes
		public static final int btn_green_full=0x7f090094;
		@DrawableRes
		public static final int btn_keyboard_bg=0x7f090095;
		@DrawableRes
		public static final int btn_keyboard_key=0x7f090096;
		@DrawableRes
		public static final int btn_keyboard_key_clicked=0x7f090097;
		@DrawableRes
		public static final int btn_keyboard_key_normal=0x7f090098;
		@DrawableRes
		public static final int btn_keyboard_num_bg=0x7f090099;
		@DrawableRes
		public static final int btn_left_selector=0x7f09009a;
		@DrawableRes
		public static final int btn_lock_selector=0x7f09009b;
		@DrawableRes
		public static final int btn_lock_unlock_bg=0x7f09009c;
		@DrawableRes
		public static final int btn_main_avaiable=0x7f09009d;
		@DrawableRes
		public static final int btn_main_unavaiable=0x7f09009e;
		@DrawableRes
		public static final int btn_main_unavaiable_black=0x7f09009f;
		@DrawableRes
		public static final int btn_nouse_gray_full=0x7f0900a0;
		@DrawableRes
		public static final int btn_nouse_night=0x7f0900a1;
		@DrawableRes
		public static final int btn_option_tradition_selector=0x7f0900a2;
		@DrawableRes
		public static final int btn_order_selector=0x7f0900a3;
		@DrawableRes
		public static final int btn_other_black_selector=0x7f0900a4;
		@DrawableRes
		public static final int btn_other_white_selector=0x7f0900a5;
		@DrawableRes
		public static final int btn_postion_type_seletor=0x7f0900a6;
		@DrawableRes
		public static final int btn_price_amount_blue_normal_shape=0x7f0900a7;
		@DrawableRes
		public static final int btn_price_amount_blue_pressed_shape=0x7f0900a8;
		@DrawableRes
		public static final int btn_price_amount_normal_shape=0x7f0900a9;
		@DrawableRes
		public static final int btn_price_amount_pressed_shape=0x7f0900aa;
		@DrawableRes
		public static final int btn_red=0x7f0900ab;
		@DrawableRes
		public static final int btn_red_full=0x7f0900ac;
		@DrawableRes
		public static final int btn_red_full_left_radius=0x7f0900ad;
		@DrawableRes
		public static final int btn_red_full_no_radius=0x7f0900ae;
		@DrawableRes
		public static final int btn_red_full_right_radius=0x7f0900af;
		@DrawableRes
		public static final int btn_right_selector=0x7f0900b0;
		@DrawableRes
		public static final int btn_sell_avaiable=0x7f0900b1;
		@DrawableRes
		public static final int btn_stroke_seletor=0x7f0900b2;
		@DrawableRes
		public static final int btn_sub_blue=0x7f0900b3;
		@DrawableRes
		public static final int btn_sub_main=0x7f0900b4;
		@DrawableRes
		public static final int btn_sub_main_pressed=0x7f0900b5;
		@DrawableRes
		public static final int btn_sub_red=0x7f0900b6;
		@DrawableRes
		public static final int btn_text_red_white_seletor=0x7f0900b7;
		@DrawableRes
		public static final int btn_trade_red_full=0x7f0900b8;
		@DrawableRes
		public static final int btn_white_gray_selector=0x7f0900b9;
		@DrawableRes
		public static final int button_text_color=0x7f0900ba;
		@DrawableRes
		public static final int cb_selector=0x7f0900bb;
		@DrawableRes
		public static final int checkbox_selector=0x7f0900bc;
		@DrawableRes
		public static final int checkbox_style=0x7f0900bd;
		@DrawableRes
		public static final int cursor_bg=0x7f0900be;
		@DrawableRes
		public static final int cursor_red_bg=0x7f0900bf;
		@DrawableRes
		public static final int default_scroll_handle_bottom=0x7f0900c0;
		@DrawableRes
		public static final int default_scroll_handle_left=0x7f0900c1;
		@DrawableRes
		public static final int default_scroll_handle_right=0x7f0900c2;
		@DrawableRes
		public static final int default_scroll_handle_top=0x7f0900c3;
		@DrawableRes
		public static final int delete_dialog_bg=0x7f0900c4;
		@DrawableRes
		public static final int design_bottom_navigation_item_background=0x7f0900c5;
		@DrawableRes
		public static final int design_fab_background=0x7f0900c6;
		@DrawableRes
		public static final int design_ic_visibility=0x7f0900c7;
		@DrawableRes
		public static final int design_ic_visibility_off=0x7f0900c8;
		@DrawableRes
		public static final int design_password_eye=0x7f0900c9;
		@DrawableRes
		public static final int design_snackbar_background=0x7f0900ca;
		@DrawableRes
		public static final int dialog_title_bg=0x7f0900cb;
		@DrawableRes
		public static final int diliver_line_not_full=0x7f0900cc;
		@DrawableRes
		public static final int divider_black=0x7f0900cd;
		@DrawableRes
		public static final int divider_list=0x7f0900ce;
		@DrawableRes
		public static final int edit_round_conner=0x7f0900cf;
		@DrawableRes
		public static final int gridview_item_selector=0x7f0900d0;
		@DrawableRes
		public static final int horizon_left_click=0x7f0900d1;
		@DrawableRes
		public static final int horizon_left_normal=0x7f0900d2;
		@DrawableRes
		public static final int horizon_right_click=0x7f0900d3;
		@DrawableRes
		public static final int horizon_right_normal=0x7f0900d4;
		@DrawableRes
		public static final int hybj_rbtn_selector=0x7f0900d5;
		@DrawableRes
		public static final int hybj_rbtn_text_selector=0x7f0900d6;
		@DrawableRes
		public static final int image_add_bg=0x7f0900d7;
		@DrawableRes
		public static final int image_follow_bg=0x7f0900d8;
		@DrawableRes
		public static final int image_freight_bg=0x7f0900d9;
		@DrawableRes
		public static final int image_hold_bg=0x7f0900da;
		@DrawableRes
		public static final int image_reduce_bg=0x7f0900db;
		@DrawableRes
		public static final int input_addwarning=0x7f0900dc;
		@DrawableRes
		public static final int intro_btn_entry_selector=0x7f0900dd;
		@DrawableRes
		public static final int intro_point_normal=0x7f0900de;
		@DrawableRes
		public static final int intro_point_selected=0x7f0900df;
		@DrawableRes
		public static final int itemclick_background_selector=0x7f0900e0;
		/**
		 * keyboard_bg here is 0x7f0900e1, while the color class has a keyboard_bg at 0x7f060063.
		 * The two share a name but have different type bytes. Passing the color value to
		 * setBackgroundResource would not reach this drawable.
		 */
		@DrawableRes
		public static final int keyboard_bg=0x7f0900e1;
        /**
         * The decimal literal continues the hex run. 2131296482 − 2131296256 (that is, 0x7f090000)
         * = 226 = 0xe2, so this is 0x7f0900e2, one above keyboard_bg at 0x7f0900e1.
         */
        @DrawableRes
        public static final int keyboard_blue_bg=2131296482;
        @DrawableRes
        public static final int keyboard_gray_bg=2131296483;
        @DrawableRes
        public static final int keyboard_red_bg=2131296484;
        @DrawableRes
        public static final int land_curve_page_popup_bg=2131296485;
        @DrawableRes
        public static final int land_curve_page_popup_bg_night=2131296486;
        @DrawableRes
        public static final int land_curve_page_popup_bg_techlist=2131296487;
        @DrawableRes
        public static final int land_curve_page_popup_bg_techlist_night=2131296488;
        @DrawableRes
        public static final int ll_bg_black_selector=2131296489;
        @DrawableRes
        public static final int ll_bg_white_selector=2131296490;
        @DrawableRes
        public static final int ll_rectangle_bg=2131296491;
        @DrawableRes
        public static final int market_tag_border=2131296492;
        @DrawableRes
        public static final int market_tag_night_no_select=2131296493;
        @DrawableRes
        public static final int market_tag_night_seclct=2131296494;
        @DrawableRes
        public static final int market_tag_selected_border=2131296495;
        @DrawableRes
        public static final int navigation_empty_icon=2131296496;
        @DrawableRes
        public static final int new_trade_dialog_bg_black=2131296497;
        @DrawableRes
        public static final int new_trade_dialog_bg_white=2131296498;
        @DrawableRes
        public static final int notification_action_background=2131296499;
        @DrawableRes
        public static final int notification_bg=2131296500;
        @DrawableRes
        public static final int notification_bg_low=2131296501;
        @DrawableRes
        public static final int notification_bg_low_normal=2131296502;
        @DrawableRes
        public static final int notification_bg_low_pressed=2131296503;
        @DrawableRes
        public static final int notification_bg_normal=2131296504;
        @DrawableRes
        public static final int notification_bg_normal_pressed=2131296505;
        @DrawableRes
        public static final int notification_icon_background=2131296506;
        @DrawableRes
        public static final int notification_template_icon_bg=2131296507;
        @DrawableRes
        public static final int notification_template_icon_low_bg=2131296508;
        @DrawableRes
        public static final int notification_tile_bg=2131296509;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg=2131296510;
        @DrawableRes
        public static final int progress_circle_shape=2131296511;
        /**
         * Worked crossing: progress_circle_shape is 2131296511 = 0x7f0900ff, and this member is
         * 2131296512 = 0x7f090100. The entry is 16 bits, so going from 0xff to 0x100 does not
         * carry into the type byte; the type stays 0x09 up to entry 0xffff.
         */
        @DrawableRes
        public static final int ql_secondary_entry_bg=2131296512;
        @DrawableRes
        public static final int ql_secondary_entry_bg_night=2131296513;
        @DrawableRes
        public static final int ql_trade_single_dialog_item_selector=2131296514;
        @DrawableRes
        public static final int radio_checked=2131296515;
        @DrawableRes
        public static final int radio_unchecked=2131296516;
        @DrawableRes
        public static final int sell_btn_disable=2131296517;
        @DrawableRes
        public static final int sell_btn_full=2131296518;
        @DrawableRes
        public static final int shadow=2131296519;
        @DrawableRes
        public static final int shadow_night=2131296520;
        @DrawableRes
        public static final int shape_kline_control_bg=2131296521;
        @DrawableRes
        public static final int shape_kline_control_bg_black=2131296522;
        @DrawableRes
        public static final int shape_kline_control_black_normal=2131296523;
        @DrawableRes
        public static final int shape_kline_control_black_selected=2131296524;
        @DrawableRes
        public static final int shape_kline_control_black_selector=2131296525;
        @DrawableRes
        public static final int shape_kline_control_selected=2131296526;
        @DrawableRes
        public static final int shape_kline_control_selector=2131296527;
        @DrawableRes
        public static final int shape_kline_control_white_selected=2131296528;
        @DrawableRes
        public static final int shape_kline_control_white_selector=2131296529;
        @DrawableRes
        public static final int shape_money_flows_red=2131296530;
        @DrawableRes
        public static final int shape_rectang=2131296531;
        @DrawableRes
        public static final int shape_rectang_selected=2131296532;
        @DrawableRes
        public static final int shape_right_corner_green=2131296533;
        @DrawableRes
        public static final int shape_right_corner_red=2131296534;
        @DrawableRes
        public static final int shape_square=2131296535;
        @DrawableRes
        public static final int stock_detail_menu_selector=2131296536;
        @DrawableRes
        public static final int title_btn_bg_seletor=2131296537;
        @DrawableRes
        public static final int toolbar_hangqing_selector=2131296538;
        @DrawableRes
        public static final int toolbar_hangqing_selector_balck=2131296539;
        @DrawableRes
        public static final int toolbar_home_selector=2131296540;
        @DrawableRes
        public static final int toolbar_home_selector_balck=2131296541;
        @DrawableRes
        public static final int toolbar_mine_selector=2131296542;
        @DrawableRes
        public static final int toolbar_mine_selector_balck=2131296543;
        @DrawableRes
        public static final int toolbar_news_selector=2131296544;
        @DrawableRes
        public static final int toolbar_news_selector_balck=2131296545;
        @DrawableRes
        public static final int toolbar_selfcode_selector=2131296546;
        @DrawableRes
        public static final int toolbar_selfcode_selector_balck=2131296547;
        @DrawableRes
        public static final int toolbar_setting_selector=2131296548;
        @DrawableRes
        public static final int toolbar_trade_selector=2131296549;
        @DrawableRes
        public static final int toolbar_trade_selector_balck=2131296550;
        @DrawableRes
        public static final int tooltip_frame_dark=2131296551;
        @DrawableRes
        public static final int tooltip_frame_light=2131296552;
        @DrawableRes
        public static final int txbj_light_bg=2131296553;
        @DrawableRes
        public static final int txbj_list_itme_red_seletor=2131296554;
        @DrawableRes
        public static final int txbj_list_itme_white_seletor=2131296555;
        @DrawableRes
        public static final int txbj_title_icon_seletor=2131296556;
        @DrawableRes
        public static final int update_progressbar=2131296557;
        @DrawableRes
        public static final int wheel_bg=2131296558;
        @DrawableRes
        public static final int wheel_val=2131296559;
        /**
         * Last drawable, 2131296560 − 2131296256 = 304 = 0x130. The decimal block from
         * keyboard_blue_bg (0xe2) to here is 0x130 − 0xe2 + 1 = 79 members, one per entry.
         */
        @DrawableRes
        public static final int white_round_coner_bg=2131296560;
    }

    /**
     * Dimension ids carry type byte 0x08, written in decimal, and are read with getDimension or
     * getDimensionPixelSize. The values follow byte order of the names, but the listing does not:
     * S_Font is written third, yet its value is entry 14. Only the value decides which resource a
     * call reaches.
     */
    public static final class dimen {
        /**
         * Worked value: 2131230721 − 2131230720 (0x7f080000) = 1, so L_Font is 0x7f080001, the
         * first dimension entry.
         */
        @DimenRes
        public static final int L_Font=2131230721;
        @DimenRes
        public static final int M_Font=2131230722;
        /**
         * S_Font is 2131230734, entry 14 (0x0e), not 3. In byte order 'P' (0x50) sorts below '_'
         * (0x5F), so every SPACE_ name comes before S_Font. S_Font sits between SPACE_5 (13) and
         * XL_Font (15) by value, even though it is written above them.
         */
        @DimenRes
        public static final int S_Font=2131230734;
        /**
         * The SPACE_ members follow text order: SPACE_1 = 3, SPACE_10 = 4, SPACE_15 = 5, SPACE_2 =
         * 6, and so on to SPACE_5 = 13. The number in the name does not rise with the value, so
         * picking one by arithmetic on ids gives the wrong spacing.
         */
        @DimenRes
        public static final int SPACE_1=2131230723;
        @DimenRes
        public static final int SPACE_10=2131230724;
        @DimenRes
        public static final int SPACE_15=2131230725;
        @DimenRes
        public static final int SPACE_2=2131230726;
        @DimenRes
        public static final int SPACE_20=2131230727;
        @DimenRes
        public static final int SPACE_25=2131230728;
        @DimenRes
        public static final int SPACE_3=2131230729;
        @DimenRes
        public static final int SPACE_30=2131230730;
        @DimenRes
        public static final int SPACE_40=2131230731;
        @DimenRes
        public static final int SPACE_45=2131230732;
        /**
         * SPACE_5 is entry 13 (2131230733), the last SPACE_ member by value, even though 5 is the
         * smallest number in that set of names.
         */
        @DimenRes
        public static final int SPACE_5=2131230733;
        /**
         * XL_Font (15), XS_Font (16), XXL_Font (17) and XXS_Font (18) run in text order, which
         * puts XS between XL and XXL. The order of the values says nothing about which size is
         * bigger.
         */
        @DimenRes
        public static final int XL_Font=2131230735;
        @DimenRes
        public static final int XS_Font=2131230736;
        @DimenRes
        public static final int XXL_Font=2131230737;
        @DimenRes
        public static final int XXS_Font=2131230738;
        @DimenRes
        public static final int abc_action_bar_content_inset_material=2131230739;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav=2131230740;
        @DimenRes
        public static final int abc_action_bar_default_height_material=2131230741;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material=2131230742;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material=2131230743;
        @DimenRes
        public static final int abc_action_bar_elevation_material=2131230744;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material=2131230745;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material=2131230746;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material=2131230747;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size=2131230748;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height=2131230749;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width=2131230750;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material=2131230751;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material=2131230752;
        @DimenRes
        public static final int abc_action_button_min_height_material=2131230753;
        @DimenRes
        public static final int abc_action_button_min_width_material=2131230754;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material=2131230755;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height=2131230756;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen=2131230757;
        @DimenRes
        public static final int abc_button_inset_horizontal_material=2131230758;
        @DimenRes
        public static final int abc_button_inset_vertical_material=2131230759;
        @DimenRes
        public static final int abc_button_padding_horizontal_material=2131230760;
        @DimenRes
        public static final int abc_button_padding_vertical_material=2131230761;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width=2131230762;
        @DimenRes
        public static final int abc_config_prefDialogWidth=2131230763;
        @DimenRes
        public static final int abc_control_corner_material=2131230764;
        @DimenRes
        public static final int abc_control_inset_material=2131230765;
        @DimenRes
        public static final int abc_control_padding_material=2131230766;
        @DimenRes
        public static final int abc_dialog_fixed_height_major=2131230767;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor=2131230768;
        @DimenRes
        public static final int abc_dialog_fixed_width_major=2131230769;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor=2131230770;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons=2131230771;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title=2131230772;
        @DimenRes
        public static final int abc_dialog_min_width_major=2131230773;
        @DimenRes
        public static final int abc_dialog_min_width_minor=2131230774;
        @DimenRes
        public static final int abc_dialog_padding_material=2131230775;
        @DimenRes
        public static final int abc_dialog_padding_top_material=2131230776;
        @DimenRes
        public static final int abc_dialog_title_divider_material=2131230777;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark=2131230778;
        @DimenRes
        public static final int abc_disabled_alpha_material_light=2131230779;
        @DimenRes
        public static final int abc_dropdownitem_icon_width=2131230780;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left=2131230781;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right=2131230782;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material=2131230783;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material=2131230784;
        @DimenRes
        public static final int abc_edit_text_inset_top_material=2131230785;
        @DimenRes
        public static final int abc_floating_window_z=2131230786;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material=2131230787;
        @DimenRes
        public static final int abc_panel_menu_list_width=2131230788;
        @DimenRes
        public static final int abc_progress_bar_height_material=2131230789;
        @DimenRes
        public static final int abc_search_view_preferred_height=2131230790;
        @DimenRes
        public static final int abc_search_view_preferred_width=2131230791;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material=2131230792;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material=2131230793;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material=2131230794;
        @DimenRes
        public static final int abc_switch_padding=2131230795;
        @DimenRes
        public static final int abc_text_size_body_1_material=2131230796;
        @DimenRes
        public static final int abc_text_size_body_2_material=2131230797;
        @DimenRes
        public static final int abc_text_size_button_material=2131230798;
        @DimenRes
        public static final int abc_text_size_caption_material=2131230799;
        @DimenRes
        public static final int abc_text_size_display_1_material=2131230800;
        @DimenRes
        public static final int abc_text_size_display_2_material=2131230801;
        @DimenRes
        public static final int abc_text_size_display_3_material=2131230802;
        @DimenRes
        public static final int abc_text_size_display_4_material=2131230803;
        @DimenRes
        public static final int abc_text_size_headline_material=2131230804;
        @DimenRes
        public static final int abc_text_size_large_material=2131230805;
        @DimenRes
        public static final int abc_text_size_medium_material=2131230806;
        @DimenRes
        public static final int abc_text_size_menu_header_material=2131230807;
        @DimenRes
        public static final int abc_text_size_menu_material=2131230808;
        @DimenRes
        public static final int abc_text_size_small_material=2131230809;
        @DimenRes
        public static final int abc_text_size_subhead_material=2131230810;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=2131230811;
        @DimenRes
        public static final int abc_text_size_title_material=2131230812;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar=2131230813;
        @DimenRes
        public static final int compat_button_inset_horizontal_material=2131230814;
        @DimenRes
        public static final int compat_button_inset_vertical_material=2131230815;
        @DimenRes
        public static final int compat_button_padding_horizontal_material=2131230816;
        @DimenRes
        public static final int compat_button_padding_vertical_material=2131230817;
        @DimenRes
        public static final int compat_control_corner_material=2131230818;
        @DimenRes
        public static final int design_appbar_elevation=2131230819;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width=2131230820;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size=2131230821;
        @DimenRes
        public static final int design_bottom_navigation_elevation=2131230822;
        @DimenRes
        public static final int design_bottom_navigation_height=2131230823;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width=2131230824;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width=2131230825;
        @DimenRes
        public static final int design_bottom_navigation_margin=2131230826;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height=2131230827;
        @DimenRes
        public static final int design_bottom_navigation_text_size=2131230828;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation=2131230829;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min=2131230830;
        @DimenRes
        public static final int design_fab_border_width=2131230831;
        @DimenRes
        public static final int design_fab_elevation=2131230832;
        @DimenRes
        public static final int design_fab_image_size=2131230833;
        @DimenRes
        public static final int design_fab_size_mini=2131230834;
        @DimenRes
        public static final int design_fab_size_normal=2131230835;
        @DimenRes
        public static final int design_fab_translation_z_pressed=2131230836;
        @DimenRes
        public static final int design_navigation_elevation=2131230837;
        @DimenRes
        public static final int design_navigation_icon_padding=2131230838;
        @DimenRes
        public static final int design_navigation_icon_size=2131230839;
        @DimenRes
        public static final int design_navigation_max_width=2131230840;
        @DimenRes
        public static final int design_navigation_padding_bottom=2131230841;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding=2131230842;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width=2131230843;
        @DimenRes
        public static final int design_snackbar_background_corner_radius=2131230844;
        @DimenRes
        public static final int design_snackbar_elevation=2131230845;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal=2131230846;
        @DimenRes
        public static final int design_snackbar_max_width=2131230847;
        @DimenRes
        public static final int design_snackbar_min_width=2131230848;
        @DimenRes
        public static final int design_snackbar_padding_horizontal=2131230849;
        @DimenRes
        public static final int design_snackbar_padding_vertical=2131230850;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines=2131230851;
        @DimenRes
        public static final int design_snackbar_text_size=2131230852;
        @DimenRes
        public static final int design_tab_max_width=2131230853;
        @DimenRes
        public static final int design_tab_scrollable_min_width=2131230854;
        @DimenRes
        public static final int design_tab_text_size=2131230855;
        @DimenRes
        public static final int design_tab_text_size_2line=2131230856;
        @DimenRes
        public static final int disabled_alpha_material_dark=2131230857;
        @DimenRes
        public static final int disabled_alpha_material_light=2131230858;
        /**
         * This divider dimension is 2131230859, entry 0x8b. The view id R2.id.divider is
         * 0x7f0c00c1. The same name in two classes gives two ints that never match.
         */
        @DimenRes
        public static final int divider=2131230859;
        @DimenRes
        public static final int fab_margin=2131230860;
        @DimenRes
        public static final int fastscroll_default_thickness=2131230861;
        @DimenRes
        public static final int fastscroll_margin=2131230862;
        @DimenRes
        public static final int fastscroll_minimum_range=2131230863;
        @DimenRes
        public static final int font_money_flow=2131230864;
        @DimenRes
        public static final int highlight_alpha_material_colored=2131230865;
        @DimenRes
        public static final int highlight_alpha_material_dark=2131230866;
        @DimenRes
        public static final int highlight_alpha_material_light=2131230867;
        @DimenRes
        public static final int hint_alpha_material_dark=2131230868;
        @DimenRes
        public static final int hint_alpha_material_light=2131230869;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark=2131230870;
        @DimenRes
        public static final int hint_pressed_alpha_material_light=2131230871;
        @DimenRes
        public static final int index_popup_height=2131230872;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame=2131230873;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity=2131230874;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity=2131230875;
        /**
         * kLine_w is 2131230876 (entry 0x9c), just before key_height (0x9d). Uppercase 'L' (0x4C)
         * sorts below 'e' (0x65), so the camel-case name comes first.
         */
        @DimenRes
        public static final int kLine_w=2131230876;
        @DimenRes
        public static final int key_height=2131230877;
        @DimenRes
        public static final int keyboard_item_h=2131230878;
        @DimenRes
        public static final int keyboard_num_item_h=2131230879;
        @DimenRes
        public static final int kline_minute_pw_height=2131230880;
        @DimenRes
        public static final int kline_minute_pw_width=2131230881;
        @DimenRes
        public static final int kline_popup_height=2131230882;
        @DimenRes
        public static final int kline_popup_item_height=2131230883;
        @DimenRes
        public static final int main_text_24=2131230884;
        @DimenRes
        public static final int money_flows_item=2131230885;
        @DimenRes
        public static final int notification_action_icon_size=2131230886;
        @DimenRes
        public static final int notification_action_text_size=2131230887;
        @DimenRes
        public static final int notification_big_circle_margin=2131230888;
        @DimenRes
        public static final int notification_content_margin_start=2131230889;
        @DimenRes
        public static final int notification_large_icon_height=2131230890;
        @DimenRes
        public static final int notification_large_icon_width=2131230891;
        @DimenRes
        public static final int notification_main_column_padding_top=2131230892;
        @DimenRes
        public static final int notification_media_narrow_margin=2131230893;
        @DimenRes
        public static final int notification_right_icon_size=2131230894;
        @DimenRes
        public static final int notification_right_side_padding_top=2131230895;
        @DimenRes
        public static final int notification_small_icon_background_padding=2131230896;
        @DimenRes
        public static final int notification_small_icon_size_as_large=2131230897;
        @DimenRes
        public static final int notification_subtext_size=2131230898;
        @DimenRes
        public static final int notification_top_pad=2131230899;
        @DimenRes
        public static final int notification_top_pad_large_text=2131230900;
        @DimenRes
        public static final int quick_new_order_popup_height=2131230901;
        @DimenRes
        public static final int quick_order_popup_height=2131230902;
        @DimenRes
        public static final int radio_button_conner_radius=2131230903;
        @DimenRes
        public static final int radio_button_stroke_border=2131230904;
        @DimenRes
        public static final int self_oper_window_w=2131230905;
        @DimenRes
        public static final int stock_header_item_h=2131230906;
        @DimenRes
        public static final int sub_text_10=2131230907;
        @DimenRes
        public static final int sub_text_12=2131230908;
        @DimenRes
        public static final int sub_text_14=2131230909;
        @DimenRes
        public static final int sub_text_16=2131230910;
        @DimenRes
        public static final int sub_text_18=2131230911;
        @DimenRes
        public static final int sub_text_20=2131230912;
        @DimenRes
        public static final int title_h=2131230913;
        @DimenRes
        public static final int title_right_padding=2131230914;
        @DimenRes
        public static final int tooltip_corner_radius=2131230915;
        @DimenRes
        public static final int tooltip_horizontal_padding=2131230916;
        @DimenRes
        public static final int tooltip_margin=2131230917;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset=2131230918;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold=2131230919;
        @DimenRes
        public static final int tooltip_vertical_padding=2131230920;
        @DimenRes
        public static final int tooltip_y_offset_non_touch=2131230921;
        @DimenRes
        public static final int tooltip_y_offset_touch=2131230922;
        @DimenRes
        public static final int total_text_34=2131230923;
        /**
         * Last dimension, 2131230924 − 2131230720 = 204 = 0xcc. No gap appears between entry 1 and
         * 204.
         */
        @DimenRes
        public static final int width=2131230924;
    }


    public static final class color {

        /**
         * First color entry, 0x7f060001 = 2131099648 + 1 = 2131099649. Entries run to 0xf5 with no
         * gap.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f060004;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f060005;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f060006;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f060007;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f060008;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f06000b;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f06000c;
        @ColorRes
        public static final int abc_search_url_text = 0x7f06000d;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f06000e;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f06000f;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f060010;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f060011;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f060012;
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f060013;
        @ColorRes
        public static final int abc_tint_default = 0x7f060014;
        @ColorRes
        public static final int abc_tint_edittext = 0x7f060015;
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f060016;
        @ColorRes
        public static final int abc_tint_spinner = 0x7f060017;
        @ColorRes
        public static final int abc_tint_switch_thumb = 0x7f060018;
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f060019;
        @ColorRes
        public static final int accent_material_dark = 0x7f06001a;
        @ColorRes
        public static final int accent_material_light = 0x7f06001b;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f06001c;
        @ColorRes
        public static final int background_floating_material_light = 0x7f06001d;
        @ColorRes
        public static final int background_material_dark = 0x7f06001e;
        @ColorRes
        public static final int background_material_light = 0x7f06001f;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f060020;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f060021;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f060022;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f060023;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f060024;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f060025;
        /**
         * btn_blue_text_seletor, btn_red_text_seletor and btn_text_seletor are 0x26 to 0x28.
         * Although they look like state-dependent colors by name, they are single ids like the
         * rest; the lookup picks the resource, and the id type is the same.
         */
        @ColorRes
        public static final int btn_blue_text_seletor = 0x7f060026;
        @ColorRes
        public static final int btn_red_text_seletor = 0x7f060027;
        @ColorRes
        public static final int btn_text_seletor = 0x7f060028;
        @ColorRes
        public static final int button_material_dark = 0x7f060029;
        @ColorRes
        public static final int button_material_light = 0x7f06002a;
        @ColorRes
        public static final int color_balance_text = 0x7f06002b;
        @ColorRes
        public static final int color_basic_text = 0x7f06002c;
        @ColorRes
        public static final int color_blue_text = 0x7f06002d;
        @ColorRes
        public static final int color_bottom_main_menu_bg = 0x7f06002e;
        @ColorRes
        public static final int color_buy_border_btn_disable = 0x7f06002f;
        @ColorRes
        public static final int color_buy_text_btn_disable = 0x7f060030;
        @ColorRes
        public static final int color_chart_coord_popwindow_line = 0x7f060031;
        @ColorRes
        public static final int color_chart_reference_line = 0x7f060032;
        @ColorRes
        public static final int color_fall_text = 0x7f060033;
        @ColorRes
        public static final int color_main_bg = 0x7f060034;
        @ColorRes
        public static final int color_main_border_btn_disable = 0x7f060035;
        @ColorRes
        public static final int color_main_border_btn_enable = 0x7f060036;
        @ColorRes
        public static final int color_main_text = 0x7f060037;
        @ColorRes
        public static final int color_main_text_btn_disable = 0x7f060038;
        @ColorRes
        public static final int color_main_text_btn_enable = 0x7f060039;
        @ColorRes
        public static final int color_second_main_bg = 0x7f06003a;
        @ColorRes
        public static final int color_second_main_border_btn_disable = 0x7f06003b;
        @ColorRes
        public static final int color_second_main_border_btn_enable = 0x7f06003c;
        @ColorRes
        public static final int color_second_main_text = 0x7f06003d;
        @ColorRes
        public static final int color_second_main_text_1 = 0x7f06003e;
        @ColorRes
        public static final int color_second_main_text_btn_disable = 0x7f06003f;
        @ColorRes
        public static final int color_second_main_text_btn_enable = 0x7f060040;
        @ColorRes
        public static final int color_sell_border_btn_disable = 0x7f060041;
        @ColorRes
        public static final int color_sell_border_btn_enable = 0x7f060042;
        @ColorRes
        public static final int color_sell_text_btn_disable = 0x7f060043;
        @ColorRes
        public static final int color_sell_text_btn_enable = 0x7f060044;
        @ColorRes
        public static final int color_separate_line = 0x7f060045;
        @ColorRes
        public static final int color_sort_arrows_fork_triangle = 0x7f060046;
        @ColorRes
        public static final int color_sort_triangle = 0x7f060047;
        @ColorRes
        public static final int color_top_bg = 0x7f060048;
        @ColorRes
        public static final int color_trend_balance_bg = 0x7f060049;
        @ColorRes
        public static final int color_trend_fall_bg = 0x7f06004a;
        @ColorRes
        public static final int color_trend_up_bg = 0x7f06004b;
        @ColorRes
        public static final int color_up_text = 0x7f06004c;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f06004d;
        @ColorRes
        public static final int design_error = 0x7f06004e;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f06004f;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f060050;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f060051;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f060052;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f060053;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f060054;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f060055;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f060056;
        @ColorRes
        public static final int design_textinput_error_color_dark = 0x7f060057;
        @ColorRes
        public static final int design_textinput_error_color_light = 0x7f060058;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f060059;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f06005a;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f06005b;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f06005c;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f06005d;
        @ColorRes
        public static final int error_color_material = 0x7f06005e;
        @ColorRes
        public static final int foreground_material_dark = 0x7f06005f;
        @ColorRes
        public static final int foreground_material_light = 0x7f060060;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f060061;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f060062;
        /**
         * The color keyboard_bg is 0x7f060063, while the drawable keyboard_bg is 0x7f0900e1. A
         * call must name R2.color or R2.drawable explicitly, and each value only resolves through
         * the matching kind of lookup.
         */
        @ColorRes
        public static final int keyboard_bg = 0x7f060063;
        @ColorRes
        public static final int keyboard_blue = 0x7f060064;
        @ColorRes
        public static final int keyboard_darkblue = 0x7f060065;
        @ColorRes
        public static final int keyboard_divider = 0x7f060066;
        @ColorRes
        public static final int keyboard_gray = 0x7f060067;
        @ColorRes
        public static final int keyboard_text = 0x7f060068;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f060069;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f06006a;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f06006b;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f06006c;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f06006d;
        @ColorRes
        public static final int material_grey_100 = 0x7f06006e;
        @ColorRes
        public static final int material_grey_300 = 0x7f06006f;
        @ColorRes
        public static final int material_grey_50 = 0x7f060070;
        @ColorRes
        public static final int material_grey_600 = 0x7f060071;
        @ColorRes
        public static final int material_grey_800 = 0x7f060072;
        @ColorRes
        public static final int material_grey_850 = 0x7f060073;
        @ColorRes
        public static final int material_grey_900 = 0x7f060074;
        @ColorRes
        public static final int notification_action_color_filter = 0x7f060075;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f060076;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f060077;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f060078;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f060079;
        @ColorRes
        public static final int primary_material_dark = 0x7f06007a;
        @ColorRes
        public static final int primary_material_light = 0x7f06007b;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f06007c;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f06007d;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f06007e;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f06007f;
        /**
         * The qlColor members start here at 0x80 and run to qlColorzixundatawhite at 0xda,
         * followed by qlDeleteBar at 0xdb. Within them, names that differ only in a Black suffix,
         * such as qlColorBasic (0x80) and qlColorBasicBlack (0x81), take adjacent entries.
         */
        @ColorRes
        public static final int qlColorBasic = 0x7f060080;
        @ColorRes
        public static final int qlColorBasicBlack = 0x7f060081;
        @ColorRes
        public static final int qlColorBlank = 0x7f060082;
        @ColorRes
        public static final int qlColorBlueBG = 0x7f060083;
        @ColorRes
        public static final int qlColorBorder = 0x7f060084;
        @ColorRes
        public static final int qlColorBorderBlack = 0x7f060085;
        @ColorRes
        public static final int qlColorBtmBar = 0x7f060086;
        @ColorRes
        public static final int qlColorBuyBtnAvaiableBg = 0x7f060087;
        @ColorRes
        public static final int qlColorBuyBtnUnAvaiableBg = 0x7f060088;
        @ColorRes
        public static final int qlColorClick = 0x7f060089;
        @ColorRes
        public static final int qlColorClickText = 0x7f06008a;
        @ColorRes
        public static final int qlColorColumnGray = 0x7f06008b;
        @ColorRes
        public static final int qlColorColumnGreen = 0x7f06008c;
        @ColorRes
        public static final int qlColorColumnRed = 0x7f06008d;
        @ColorRes
        public static final int qlColorContent = 0x7f06008e;
        @ColorRes
        public static final int qlColorControlBarBg = 0x7f06008f;
        @ColorRes
        public static final int qlColorCoverBg = 0x7f060090;
        @ColorRes
        public static final int qlColorDarkGray = 0x7f060091;
        @ColorRes
        public static final int qlColorDivider = 0x7f060092;
        @ColorRes
        public static final int qlColorDown = 0x7f060093;
        @ColorRes
        public static final int qlColorDownBlack = 0x7f060094;
        @ColorRes
        public static final int qlColorGray = 0x7f060095;
        @ColorRes
        public static final int qlColorHkCasBg = 0x7f060096;
        @ColorRes
        public static final int qlColorHkVcmBg = 0x7f060097;
        @ColorRes
        public static final int qlColorHkVcmEndBg = 0x7f060098;
        @ColorRes
        public static final int qlColorHqZFDownBg = 0x7f060099;
        @ColorRes
        public static final int qlColorHqZFNormalBg = 0x7f06009a;
        @ColorRes
        public static final int qlColorHqZFUpBg = 0x7f06009b;
        @ColorRes
        public static final int qlColorIndexBlue = 0x7f06009c;
        @ColorRes
        public static final int qlColorIndexGray = 0x7f06009d;
        @ColorRes
        public static final int qlColorIndexGreen = 0x7f06009e;
        @ColorRes
        public static final int qlColorIndexOrange = 0x7f06009f;
        @ColorRes
        public static final int qlColorIndexPink = 0x7f0600a0;
        @ColorRes
        public static final int qlColorIndexPurple = 0x7f0600a1;
        @ColorRes
        public static final int qlColorIndexYellow = 0x7f0600a2;
        @ColorRes
        public static final int qlColorKlineMa20 = 0x7f0600a3;
        @ColorRes
        public static final int qlColorKlineMa5 = 0x7f0600a4;
        @ColorRes
        public static final int qlColorLockBgRed = 0x7f0600a5;
        @ColorRes
        public static final int qlColorMainBg = 0x7f0600a6;
        @ColorRes
        public static final int qlColorMainBgBlack = 0x7f0600a7;
        @ColorRes
        public static final int qlColorMainBtnAvaiableBg = 0x7f0600a8;
        @ColorRes
        public static final int qlColorMainBtnUnAvaiableBg = 0x7f0600a9;
        @ColorRes
        public static final int qlColorMainBtnUnAvaiableText = 0x7f0600aa;
        @ColorRes
        public static final int qlColorNewsDetailText = 0x7f0600ab;
        @ColorRes
        public static final int qlColorOrange = 0x7f0600ac;
        @ColorRes
        public static final int qlColorPageBg = 0x7f0600ad;
        @ColorRes
        public static final int qlColorPopMenuBg = 0x7f0600ae;
        @ColorRes
        public static final int qlColorRank = 0x7f0600af;
        @ColorRes
        public static final int qlColorRedBG = 0x7f0600b0;
        @ColorRes
        public static final int qlColorReferenceLine = 0x7f0600b1;
        @ColorRes
        public static final int qlColorSecond2Text = 0x7f0600b2;
        @ColorRes
        public static final int qlColorSecondBg = 0x7f0600b3;
        @ColorRes
        public static final int qlColorSecondBtnAvaiableBg = 0x7f0600b4;
        @ColorRes
        public static final int qlColorSecondBtnUnAvaiableBg = 0x7f0600b5;
        @ColorRes
        public static final int qlColorSecondText = 0x7f0600b6;
        @ColorRes
        public static final int qlColorSecondTextBlack = 0x7f0600b7;
        @ColorRes
        public static final int qlColorShadow = 0x7f0600b8;
        @ColorRes
        public static final int qlColorTextBlue = 0x7f0600b9;
        @ColorRes
        public static final int qlColorTextGray = 0x7f0600ba;
        @ColorRes
        public static final int qlColorTextHint = 0x7f0600bb;
        @ColorRes
        public static final int qlColorTextLightWhite = 0x7f0600bc;
        @ColorRes
        public static final int qlColorTextRed = 0x7f0600bd;
        @ColorRes
        public static final int qlColorTextWhite = 0x7f0600be;
        /**
         * qlColorTextYestady (0xbf) comes before qlColorTextmain (0xc0) because uppercase 'Y'
         * (0x59) sorts below lowercase 'm'. The same rule places qlColorTitle and its camel-case
         * variants before qlColorTradeGrayBG.
         */
        @ColorRes
        public static final int qlColorTextYestady = 0x7f0600bf;
        @ColorRes
        public static final int qlColorTextmain = 0x7f0600c0;
        @ColorRes
        public static final int qlColorTitle = 0x7f0600c1;
        @ColorRes
        public static final int qlColorTitleBar = 0x7f0600c2;
        @ColorRes
        public static final int qlColorTitleBlack = 0x7f0600c3;
        @ColorRes
        public static final int qlColorTitleCodeText = 0x7f0600c4;
        @ColorRes
        public static final int qlColorTitleDarked = 0x7f0600c5;
        @ColorRes
        public static final int qlColorTradeGrayBG = 0x7f0600c6;
        @ColorRes
        public static final int qlColorTradeGrayPressedBG = 0x7f0600c7;
        @ColorRes
        public static final int qlColorTradeWhiteBG = 0x7f0600c8;
        @ColorRes
        public static final int qlColorTrendDownBg = 0x7f0600c9;
        @ColorRes
        public static final int qlColorTrendGray = 0x7f0600ca;
        @ColorRes
        public static final int qlColorTrendNormalBg = 0x7f0600cb;
        @ColorRes
        public static final int qlColorTrendPriceDown = 0x7f0600cc;
        @ColorRes
        public static final int qlColorTrendPriceGray = 0x7f0600cd;
        @ColorRes
        public static final int qlColorTrendPriceUp = 0x7f0600ce;
        @ColorRes
        public static final int qlColorTrendUpBg = 0x7f0600cf;
        @ColorRes
        public static final int qlColorTxbjBgGray = 0x7f0600d0;
        @ColorRes
        public static final int qlColorTxbjLightGreen = 0x7f0600d1;
        @ColorRes
        public static final int qlColorTxbjSlightRred = 0x7f0600d2;
        @ColorRes
        public static final int qlColorTxbjTextGray = 0x7f0600d3;
        @ColorRes
        public static final int qlColorTxbjTuchsine = 0x7f0600d4;
        @ColorRes
        public static final int qlColorUp = 0x7f0600d5;
        @ColorRes
        public static final int qlColorUpBlack = 0x7f0600d6;
        @ColorRes
        public static final int qlColorYellow = 0x7f0600d7;
        @ColorRes
        public static final int qlColorYellowHKView = 0x7f0600d8;
        /**
         * qlColorzixundatablack (0xd9) follows qlColorYellowHKView (0xd8) because lowercase 'z'
         * sorts above every uppercase letter. So this all-lowercase suffix ends the qlColor run
         * instead of standing next to other Z names.
         */
        @ColorRes
        public static final int qlColorzixundatablack = 0x7f0600d9;
        @ColorRes
        public static final int qlColorzixundatawhite = 0x7f0600da;
        /**
         * qlDeleteBar (0xdb) sorts after every qlColor member because 'D' is above 'C'. It is the
         * only ql name in this class without the Color prefix.
         */
        @ColorRes
        public static final int qlDeleteBar = 0x7f0600db;
        @ColorRes
        public static final int radio_button_selected_color = 0x7f0600dc;
        @ColorRes
        public static final int radio_button_unselected_color = 0x7f0600dd;
        @ColorRes
        public static final int ripple_material_dark = 0x7f0600de;
        @ColorRes
        public static final int ripple_material_light = 0x7f0600df;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0600e0;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0600e1;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0600e2;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0600e3;
        @ColorRes
        public static final int stock_header_text_selector = 0x7f0600e4;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0600e5;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0600e6;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0600e7;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0600e8;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0600e9;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0600ea;
        @ColorRes
        public static final int text_btn_main_avaiable_selector = 0x7f0600eb;
        @ColorRes
        public static final int text_btn_main_unavaiable_selector = 0x7f0600ec;
        @ColorRes
        public static final int text_kline_period_seletor = 0x7f0600ed;
        @ColorRes
        public static final int text_kline_popwindow_selector = 0x7f0600ee;
        @ColorRes
        public static final int text_lock_unlock_selector = 0x7f0600ef;
        @ColorRes
        public static final int text_order_selector = 0x7f0600f0;
        @ColorRes
        public static final int text_traditional_order_selector = 0x7f0600f1;
        @ColorRes
        public static final int toolbar_text_color_selector = 0x7f0600f2;
        @ColorRes
        public static final int toolbar_text_color_selector_black = 0x7f0600f3;
        @ColorRes
        public static final int tooltip_background_dark = 0x7f0600f4;
        /**
         * Last color entry, 0x7f0600f5 = 2131099648 + 245 = 2131099893.
         */
        @ColorRes
        public static final int tooltip_background_light = 0x7f0600f5;
    }

    /**
     * Boolean ids carry type byte 0x05 and are read with getBoolean. Five members fill 0x0001 to
     * 0x0005.
     */
    public static final class bool {

        /**
         * Worked value: 0x7f050001 = 2130706432 + 327680 + 1 = 2131034113.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050002;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050003;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050004;
        /**
         * Last boolean, 0x7f050005. Its type byte 0x05 matches no other class here, so none of
         * these can equal a color or attribute id.
         */
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050005;
    }

    /**
     * Attribute ids carry type byte 0x04. They go in the int arrays passed to
     * obtainStyledAttributes or to Theme.resolveAttribute. The hex members fill 0x0001 to 0x0028;
     * the decimal ones fill 0x0169 to 0x01b5. The 320 entries from 0x0029 to 0x0168 have no member
     * here, so an attribute in that span cannot be named through R2.attr.
     */
    public static final class attr {

        /**
         * StickNavLayout_isStickNav and StickNavLayout_stickOffset come first, at 0x01 and 0x02,
         * because they start with an uppercase S, which sorts below every lowercase name.
         */
        @AttrRes
        public static final int StickNavLayout_isStickNav = 0x7f040001;
        @AttrRes
        public static final int StickNavLayout_stickOffset = 0x7f040002;
        @AttrRes
        public static final int actionBarDivider = 0x7f040003;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f040004;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f040005;
        @AttrRes
        public static final int actionBarSize = 0x7f040006;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f040007;
        @AttrRes
        public static final int actionBarStyle = 0x7f040008;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f040009;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f04000a;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f04000b;
        @AttrRes
        public static final int actionBarTheme = 0x7f04000c;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f04000d;
        @AttrRes
        public static final int actionButtonStyle = 0x7f04000e;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f04000f;
        @AttrRes
        public static final int actionLayout = 0x7f040010;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f040011;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f040012;
        @AttrRes
        public static final int actionModeBackground = 0x7f040013;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f040014;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f040015;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f040016;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f040017;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f040018;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f040019;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f04001a;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f04001b;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f04001c;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f04001d;
        @AttrRes
        public static final int actionModeStyle = 0x7f04001e;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f04001f;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f040020;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f040021;
        @AttrRes
        public static final int actionProviderClass = 0x7f040022;
        @AttrRes
        public static final int actionViewClass = 0x7f040023;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f040024;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f040025;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f040026;
        @AttrRes
        public static final int alertDialogStyle = 0x7f040027;
        /**
         * alertDialogTheme at 0x7f040028 is the last hex attribute. The next member,
         * tabIndicatorHeight, is 0x7f040169, so the two neighbours in the listing are 0x141 (321)
         * entries apart.
         */
        @AttrRes
        public static final int alertDialogTheme = 0x7f040028;
        /**
         * Worked conversion: 2130968937 − 2130968576 (0x7f040000) = 361 = 0x169, so this is
         * 0x7f040169. From here each decimal literal is one more than the last.
         */
        @AttrRes
        public static final int tabIndicatorHeight = 2130968937;
        @AttrRes
        public static final int tabMaxWidth = 2130968938;
        @AttrRes
        public static final int tabMinWidth = 2130968939;
        @AttrRes
        public static final int tabMode = 2130968940;
        @AttrRes
        public static final int tabPadding = 2130968941;
        @AttrRes
        public static final int tabPaddingBottom = 2130968942;
        @AttrRes
        public static final int tabPaddingEnd = 2130968943;
        @AttrRes
        public static final int tabPaddingStart = 2130968944;
        @AttrRes
        public static final int tabPaddingTop = 2130968945;
        @AttrRes
        public static final int tabSelectedTextColor = 2130968946;
        @AttrRes
        public static final int tabTextAppearance = 2130968947;
        @AttrRes
        public static final int tabTextColor = 2130968948;
        @AttrRes
        public static final int textAllCaps = 2130968949;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130968950;
        @AttrRes
        public static final int textAppearanceListItem = 2130968951;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130968952;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130968953;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130968954;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130968955;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130968956;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130968957;
        @AttrRes
        public static final int textColor = 2130968958;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130968959;
        @AttrRes
        public static final int textColorError = 2130968960;
        @AttrRes
        public static final int textColorSearchUrl = 2130968961;
        @AttrRes
        public static final int textColorSelected = 2130968962;
        /**
         * theme is 2130968963, entry 0x183. textColorSelected just before it is 0x182. theme is a
         * valid field name here because Java reserves no such word.
         */
        @AttrRes
        public static final int theme = 2130968963;
        @AttrRes
        public static final int thickness = 2130968964;
        @AttrRes
        public static final int thumbTextPadding = 2130968965;
        @AttrRes
        public static final int thumbTint = 2130968966;
        @AttrRes
        public static final int thumbTintMode = 2130968967;
        @AttrRes
        public static final int tickMark = 2130968968;
        @AttrRes
        public static final int tickMarkTint = 2130968969;
        @AttrRes
        public static final int tickMarkTintMode = 2130968970;
        @AttrRes
        public static final int tint = 2130968971;
        @AttrRes
        public static final int tintMode = 2130968972;
        @AttrRes
        public static final int title = 2130968973;
        @AttrRes
        public static final int titleEnabled = 2130968974;
        @AttrRes
        public static final int titleMargin = 2130968975;
        @AttrRes
        public static final int titleMarginBottom = 2130968976;
        @AttrRes
        public static final int titleMarginEnd = 2130968977;
        @AttrRes
        public static final int titleMarginStart = 2130968978;
        @AttrRes
        public static final int titleMarginTop = 2130968979;
        @AttrRes
        public static final int titleMargins = 2130968980;
        @AttrRes
        public static final int titleTextAppearance = 2130968981;
        @AttrRes
        public static final int titleTextColor = 2130968982;
        @AttrRes
        public static final int titleTextStyle = 2130968983;
        /**
         * title_background_color (2130968984, 0x198) follows titleTextStyle (0x197) because
         * uppercase 'T' sorts below '_'. The underscore-style title names therefore sit after
         * every camel-case title name.
         */
        @AttrRes
        public static final int title_background_color = 2130968984;
        @AttrRes
        public static final int title_text = 2130968985;
        @AttrRes
        public static final int title_text_color = 2130968986;
        @AttrRes
        public static final int title_text_drawable = 2130968987;
        @AttrRes
        public static final int toolbarId = 2130968988;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130968989;
        @AttrRes
        public static final int toolbarStyle = 2130968990;
        @AttrRes
        public static final int tooltipForegroundColor = 2130968991;
        @AttrRes
        public static final int tooltipFrameBackground = 2130968992;
        @AttrRes
        public static final int tooltipText = 2130968993;
        @AttrRes
        public static final int track = 2130968994;
        @AttrRes
        public static final int trackTint = 2130968995;
        @AttrRes
        public static final int trackTintMode = 2130968996;
        /**
         * track_drag_sort (0x1a5) follows trackTintMode (0x1a4) by the same rule: 'T' is below
         * '_'. It does not sit next to track at 0x1a2.
         */
        @AttrRes
        public static final int track_drag_sort = 2130968997;
        @AttrRes
        public static final int underline_color = 2130968998;
        @AttrRes
        public static final int underline_visible = 2130968999;
        @AttrRes
        public static final int useCompatPadding = 2130969000;
        @AttrRes
        public static final int use_default_controller = 2130969001;
        @AttrRes
        public static final int viewInflaterClass = 2130969002;
        @AttrRes
        public static final int voiceIcon = 2130969003;
        @AttrRes
        public static final int windowActionBar = 2130969004;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969005;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969006;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969007;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969008;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969009;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969010;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969011;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969012;
        /**
         * Last attribute, 2130969013 − 2130968576 = 437 = 0x1b5. The decimal block runs from 0x169
         * to 0x1b5, which is 77 members, one per entry.
         */
        @AttrRes
        public static final int windowNoTitle = 2130969013;
    }


    /**
     * Array ids carry type byte 0x03 and are read with getStringArray, getIntArray or
     * obtainTypedArray. The entries run 2130903041 to 2130903055 in decimal, which is 0x7f030001
     * to 0x7f03000f: fifteen members, one per entry.
     */
    public static final class array {
        /**
         * Worked value: 2130903041 − 2130903040 (0x7f030000) = 1, so this is entry 0x0001.
         */
        @ArrayRes
        public static final int chose_contract_date = 2130903041;
        @ArrayRes
        public static final int hk_sub_titles = 2130903042;
        @ArrayRes
        public static final int index_sub_titles = 2130903043;
        @ArrayRes
        public static final int landscape_parameter = 2130903044;
        @ArrayRes
        public static final int landscape_target = 2130903045;
        @ArrayRes
        public static final int option_jglb = 2130903046;
        @ArrayRes
        public static final int option_order_index = 2130903047;
        @ArrayRes
        public static final int option_wtfg = 2130903048;
        @ArrayRes
        public static final int plate_sub_titles = 2130903049;
        @ArrayRes
        public static final int rzrq_vote_opinion = 2130903050;
        @ArrayRes
        public static final int rzrq_vote_plan_type = 2130903051;
        @ArrayRes
        public static final int rzrq_vote_relation = 2130903052;
        @ArrayRes
        public static final int stock_sub_titles = 2130903053;
        /**
         * stock_sub_titles_login is entry 14 (2130903054), directly after stock_sub_titles at 13.
         * It sorts after its shorter twin because that name is a prefix of it.
         */
        @ArrayRes
        public static final int stock_sub_titles_login = 2130903054;
        /**
         * Last array, entry 15 (0x0f). stock_ten comes after stock_sub_titles_login because 't'
         * sorts above 's'.
         */
        @ArrayRes
        public static final int stock_ten = 2130903055;
    }
}
