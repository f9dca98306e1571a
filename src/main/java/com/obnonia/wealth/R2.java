package com.obnonia.wealth;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Resource id constants, grouped by resource type.
 */
public final class R2 {

    public static final class string {
        /**
         * Every value is a constant expression, so javac copies it into each class that reads it
         * instead of loading the field at run time. Changing a value here has no effect on already
         * compiled callers until they are rebuilt. The same property is what lets these ids appear
         * in switch case labels and annotation arguments. Each value packs three fields as
         * 0xPPTTEEEE: the package byte 0x7f, the type byte 0x15 shared by every string here, and a
         * 16-bit entry index. This first entry has index 0x0001.
         */
        @StringRes public static final int abc_action_bar_home_description=0x7f150001;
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
		 * Worked example: 0x7f150021 splits into package 0x7f, type 0x15 and entry 0x0021. The
		 * entry is 33 because this is the thirty-third name in the list.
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
		@StringRes public static final int zfdyk=0x7f150072;
		/**
		 * The last entry's index, 0x0073, equals the number of string ids: 115.
		 */
		@StringRes public static final int zzc_normal=0x7f150073;
    }

    public static final class integer {
        @IntegerRes public static final int abc_config_activityDefaultDur=0x7f0d0001;
		@IntegerRes public static final int abc_config_activityShortDur=0x7f0d0002;
		@IntegerRes public static final int app_bar_elevation_anim_duration=0x7f0d0003;
		@IntegerRes public static final int bottom_sheet_slide_duration=0x7f0d0004;
		@IntegerRes public static final int cancel_button_image_alpha=0x7f0d0005;
		@IntegerRes public static final int config_tooltipAnimTime=0x7f0d0006;
		@IntegerRes public static final int design_snackbar_text_max_lines=0x7f0d0007;
		@IntegerRes public static final int hide_password_duration=0x7f0d0008;
		@IntegerRes public static final int show_password_duration=0x7f0d0009;
		/**
		 * 0x000a is ten, matching the ten integer ids in this class.
		 */
		@IntegerRes public static final int status_bar_notification_info_maxnum=0x7f0d000a;
    }

    /**
     * Ids use type byte 0x0c. Entries are numbered consecutively in sorted order, so inserting a
     * name anywhere but the end moves the index of every name after it. Any number copied by value
     * into compiled code or saved data would then point at a different entry.
     */
    public static final class id {
        /**
         * Names are ordered by character code, not alphabetically ignoring case. So every name
         * starting with an upper-case letter comes before the lower-case names. Entry indices
         * follow that order, one apiece, starting at 0x0001 under type byte 0x0c.
         */
        @IdRes public static final int Down=0x7f0c0001;
		@IdRes public static final int Left=0x7f0c0002;
		@IdRes public static final int None=0x7f0c0003;
		@IdRes public static final int Right=0x7f0c0004;
		@IdRes public static final int Rl_debt_amount=0x7f0c0005;
		@IdRes public static final int Rl_sjwt_select=0x7f0c0006;
		@IdRes public static final int SelfBegin=0x7f0c0007;
		@IdRes public static final int SelfCenter=0x7f0c0008;
		@IdRes public static final int SelfEnd=0x7f0c0009;
		@IdRes public static final int StickyHeadView=0x7f0c000a;
		@IdRes public static final int TargetCenter=0x7f0c000b;
		@IdRes public static final int Up=0x7f0c000c;
		/**
		 * A leading underscore places this name between "Up" and "a_value", because '_' (0x5f)
		 * sorts after the upper-case letters and before the lower-case ones.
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
		@IdRes public static final int btn_0=0x7f0c003f;
		@IdRes public static final int btn_00=0x7f0c0040;
		@IdRes public static final int btn_000=0x7f0c0041;
		/**
		 * Sorting is character by character, so btn_10 falls between btn_1 and btn_2 rather than
		 * after btn_9. Entry indices still rise by exactly one per line.
		 */
		@IdRes public static final int btn_1=0x7f0c0042;
		@IdRes public static final int btn_10=0x7f0c0043;
		@IdRes public static final int btn_100=0x7f0c0044;
		@IdRes public static final int btn_1000=0x7f0c0045;
		@IdRes public static final int btn_10000=0x7f0c0046;
		@IdRes public static final int btn_2=0x7f0c0047;
		@IdRes public static final int btn_3=0x7f0c0048;
		@IdRes public static final int btn_4=0x7f0c0049;
		@IdRes public static final int btn_5=0x7f0c004a;
		@IdRes public static final int btn_6=0x7f0c004b;
		@IdRes public static final int btn_7=0x7f0c004c;
		@IdRes public static final int btn_8=0x7f0c004d;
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
		 * The last id index, 0x00da, equals the number of view ids: 218.
		 */
		@IdRes public static final int et_data=0x7f0c00da;
    }
}
