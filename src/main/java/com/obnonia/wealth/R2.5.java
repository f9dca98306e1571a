package com.obnonia.wealth;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Every field below is a static final int with a constant initializer, so the compiler treats each
 * as a compile-time constant. It can appear in annotation arguments and switch case labels, and
 * its value is copied into every class that reads it. Changing a number here therefore has no
 * effect on already-compiled callers until they are rebuilt too.
 */
public final class R2 {

    /**
     * Color resource IDs. Each value uses the standard Android 0xPPTTEEEE layout: package byte,
     * type byte, 16-bit entry index. For example, 0x7f060014 splits into package 0x7f, type 0x06
     * and entry 0x0014 (20). Every entry in this class shares type byte 0x06. Any value with a
     * different type byte would not name a color.
     */
    public static final class color {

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
         * Names are used exactly as declared, spelling included. Callers refer to them by these
         * identifiers, so renaming one breaks every reference.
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
         * Fields are ordered by byte value of the name, so uppercase letters sort before lowercase
         * ones. That puts qlColorYellowHKView before qlColorzixundatablack, and the qlColor
         * entries before qlDeleteBar. The IDs follow the same order.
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
        @ColorRes
        public static final int qlColorzixundatablack = 0x7f0600d9;
        @ColorRes
        public static final int qlColorzixundatawhite = 0x7f0600da;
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
         * This is the last color entry, at index 0x00f5 (245). Any further color would need a
         * value outside the range already used above.
         */
        @ColorRes
        public static final int tooltip_background_light = 0x7f0600f5;
    }

    /**
     * Boolean resource IDs, with type byte 0x05 and entries 0x0001 through 0x0005. They share the
     * 0x7f package byte with the colors, but the different type byte keeps the two ranges from
     * colliding. For example, 0x7f050001 and 0x7f060001 both have entry 1 but name different
     * resources.
     */
    public static final class bool {

        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050002;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050003;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050004;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050005;
    }

    /**
     * Attribute IDs, with type byte 0x04 and entries 0x0001 through 0x0028 (40). An attribute ID
     * names an attribute, not its value. The value comes from resolving it against a theme or a
     * set of styled attributes, so the same ID can yield different results in different themes.
     */
    public static final class attr {

        /**
         * The two StickNavLayout_ entries sort ahead of actionBarDivider only because uppercase
         * 'S' has a lower byte value than lowercase 'a'. They take entries 0x0001 and 0x0002, and
         * every later attribute follows in sequence.
         */
        @AttrRes
        public static final int StickNavLayout_isStickNav = 0x7f040001;
        @AttrRes
        public static final int StickNavLayout_stickOffset = 0x7f040002;
        /**
         * From here on the entries continue one apart with no gaps. For example, actionBarDivider
         * is 0x7f040003, so it is entry 3 of type 0x04.
         */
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
        @AttrRes
        public static final int alertDialogTheme = 0x7f040028;
    }
}
