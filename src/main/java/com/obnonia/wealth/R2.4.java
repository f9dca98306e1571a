package com.obnonia.wealth;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Holds the integer IDs of dimension and drawable resources as compile-time constants. Because
 * every field is static final with a literal value, javac copies the number into each class that
 * reads it. Changing a value here without recompiling those classes leaves them using the old ID.
 * Each value must equal the ID the resource table gives the resource of the same name. Otherwise a
 * lookup returns a different resource or throws Resources.NotFoundException.
 */
public final class R2 {
    /**
     * Dimension resource IDs. All share the high bytes 0x7F08, so they differ only in the low
     * 16-bit entry index. The 204 fields cover the consecutive values 2131230721 to 2131230924,
     * each used once. Adding a field means taking a value that is not already used.
     */
    public static final class dimen {
        @DimenRes
        public static final int L_Font=2131230721;
        @DimenRes
        public static final int M_Font=2131230722;
        /**
         * The order of declarations is not the numeric order. S_Font is declared before the SPACE_
         * fields but has 2131230734 (entry 0x0E). That is one past SPACE_5 at 2131230733 and just
         * below XL_Font at 2131230735. Do not find a neighbour's ID by adding or subtracting from
         * the field above or below.
         */
        @DimenRes
        public static final int S_Font=2131230734;
        /**
         * SPACE_1 through SPACE_5 are numbered in character order, not by the size in their names.
         * SPACE_1 = 2131230723, SPACE_10 = 2131230724, SPACE_15 = 2131230725 and SPACE_2 =
         * 2131230726. Placing a new SPACE_ field by its numeric suffix would break that sequence.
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
        @DimenRes
        public static final int SPACE_5=2131230733;
        /**
         * XL_Font, XS_Font, XXL_Font and XXS_Font take the four consecutive values 2131230735 to
         * 2131230738, right after S_Font. Among the font fields, only L_Font and M_Font
         * (2131230721 and 2131230722) sit apart, before the SPACE_ block.
         */
        @DimenRes
        public static final int XL_Font=2131230735;
        @DimenRes
        public static final int XS_Font=2131230736;
        @DimenRes
        public static final int XXL_Font=2131230737;
        @DimenRes
        public static final int XXS_Font=2131230738;
        /**
         * From here down, names are all lower case and the IDs rise by exactly one per field in
         * declaration order. For example, abc_action_bar_content_inset_material = 2131230739
         * (entry 0x13) and the next field is 2131230740.
         */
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
        /**
         * Field names mirror resource names character for character. Renaming a constant here
         * without renaming the matching resource makes the name and the ID refer to different
         * things.
         */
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
         * Last dimension entry: 2131230924 = 0x7F0800CC, entry 204. This matches the 204 fields
         * counted from entry 1, with no gaps.
         */
        @DimenRes
        public static final int width=2131230924;
    }
    /**
     * Drawable resource IDs. All share the high bytes 0x7F09, one type byte above the dimension
     * block, so no value here can equal a dimension ID. The 79 fields cover the consecutive values
     * 2131296482 to 2131296560.
     */
    public static final class drawable {
        @DrawableRes
        public static final int keyboard_blue_bg=2131296482;
        @DrawableRes
        public static final int keyboard_gray_bg=2131296483;
        @DrawableRes
        public static final int keyboard_red_bg=2131296484;
        @DrawableRes
        public static final int land_curve_page_popup_bg=2131296485;
        /**
         * A name and its _night counterpart are two separate IDs, here 2131296485 and 2131296486.
         * Nothing in this class picks between them, so the caller chooses which one to load.
         */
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
        /**
         * Spellings such as this one must stay exactly as they are. Each field resolves only to
         * the resource whose name is spelled the same way, and correcting one side alone breaks
         * the match.
         */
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
        /**
         * The toolbar_*_selector fields and their _balck partners are declared as adjacent pairs
         * with consecutive IDs, for example 2131296538 and 2131296539. The suffix is used as it
         * stands; see the naming rule above.
         */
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
        /**
         * toolbar_setting_selector has no _balck partner in this class. Its successor,
         * toolbar_trade_selector, follows it directly at 2131296549.
         */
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
         * Last drawable entry: 2131296560 = 0x7F090130, entry 304. From entry 226 that gives 304 -
         * 226 + 1 = 79 values, one per field, with no gaps.
         */
        @DrawableRes
        public static final int white_round_coner_bg=2131296560;
    }
}
