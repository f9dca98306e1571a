package com.obnonia.wealth;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every field here is a static final int with a literal value, so each is a compile-time constant.
 * That lets callers use these IDs in annotation arguments and switch case labels, which a
 * non-final field would not allow. Java also inlines the values into calling classes, so a changed
 * value reaches a caller only when that caller is recompiled.
 */
public final class R2 {

    /**
     * The IDs run from 2130903041 to 2130903055, one apart in name order. Each value is unique
     * within this class, so two names never resolve to the same array.
     */
    public static final class array {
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
        @ArrayRes
        public static final int stock_sub_titles_login = 2130903054;
        @ArrayRes
        public static final int stock_ten = 2130903055;
    }

    /**
     * The IDs run from 2130968937 to 2130969013 in steps of one, following the names in
     * character-code order. That order puts underscores after capitals, so title_background_color
     * follows titleTextStyle and track_drag_sort follows trackTintMode.
     */
    public static final class attr {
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
         * The snake_case names sit after the camelCase title entries because '_' sorts after
         * capital letters. They are separate attributes from titleTextColor and similar, each with
         * its own ID.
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
        @AttrRes
        public static final int windowNoTitle = 2130969013;
    }
}
