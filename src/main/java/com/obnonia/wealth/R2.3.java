package com.obnonia.wealth;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource ids as static final int fields, so each one is a compile-time constant. That is
 * what lets these ids appear as annotation arguments and switch case labels, which a plain static
 * field cannot. Java inlines such constants into every class that reads them, so if a value here
 * changes, every class using it must be recompiled. Otherwise those classes keep the old number.
 */
public final class R2 {
	/**
	 * Drawable ids. Every value here has the layout 0xPPTTEEEE: package byte 0x7f, type byte 0x09,
	 * and a 16-bit entry index. For example, 0x7f090001 is package 0x7f, type 0x09, entry 0x0001.
	 * All entries in this class share type 0x09, so a drawable id can never equal an id in the id
	 * class below, whose type byte is 0x0c.
	 */
	public static final class drawable {
		/**
		 * Entries run from 0x0001 upward in steps of one, in name order. Renaming or inserting a
		 * drawable therefore shifts the index of every drawable after it, not just the one
		 * touched.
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
		 * The numbered avd_hide_password and avd_show_password entries each get their own index
		 * right after the base name. A name with a suffix sorts after the bare name, so these
		 * four-entry groups stay together.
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
		/**
		 * Names are used exactly as they appear in the resources, spelling included, such as
		 * bg_diglog_common, btn_main_avaiable and the various seletor entries. Correcting a
		 * spelling here alone would break the link to the resource file of that name.
		 */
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
		/**
		 * Placement in this class comes from the resource type, not the name. button_text_color is
		 * a drawable entry, and code must load it through the drawable APIs.
		 */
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
		 * This is the last drawable entry. 0x7f0900e1 is index 0xe1, which is 225, and it matches
		 * the 225 fields in this class, starting at index 1 with no gaps.
		 */
		@DrawableRes
		public static final int keyboard_bg=0x7f0900e1;
	}
	/**
	 * View ids, all with type byte 0x0c. The same name could also appear in drawable with a
	 * different value. Each class keeps its own namespace, and the numbers never collide because
	 * the type bytes differ.
	 */
	public static final class id {
		/**
		 * The first id listed is entry 0x04fe, not 0x0001, so indices in this class do not start
		 * at one. Code must never assume an id's index equals its position in this class.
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
		/**
		 * Short names like tv_wtlx, tv_yyb and tv_zqdm are the ids used in layouts. They must
		 * match character for character, case included, since tv_warningTip and tv_warn_text are
		 * distinct entries.
		 */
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
		@IdRes
		public static final int type_1=0x7f0c0514;
		@IdRes
		public static final int type_2=0x7f0c0515;
		@IdRes
		public static final int type_3=0x7f0c0516;
		/**
		 * Names such as uniform, up, visible, wrap_content, withText and useLogo are ordinary id
		 * entries in this class. They live in this class's own namespace and have no effect on
		 * layout behaviour on their own.
		 */
		@IdRes
		public static final int uniform=0x7f0c0517;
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
		/**
		 * view_pager, viewPager and viewpager are three distinct ids, 0x7f0c0521, 0x7f0c051d and
		 * 0x7f0c0522. Looking up the wrong one returns a different view or null, with no compile
		 * error.
		 */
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
		 * The seven xsd entries are consecutive, 0x052f to 0x0535. Any loop or range check that
		 * walks them by arithmetic depends on this order and on no id being inserted between them.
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
		@IdRes
		public static final int zfdyk_bl=0x7f0c0537;
		@IdRes
		public static final int zfdyk_num=0x7f0c0538;
		@IdRes
		public static final int zfdyk_title=0x7f0c0539;
		@IdRes
		public static final int zzc_num=0x7f0c053a;
		@IdRes
		public static final int zzc_num_1=0x7f0c053b;
		/**
		 * This is the last id shown. 0x7f0c053c minus 0x7f0c04fe is 0x3e, which is 62, so this
		 * class covers 63 consecutive entries, matching its 63 fields.
		 */
		@IdRes
		public static final int zzc_title=0x7f0c053c;
	}
}
