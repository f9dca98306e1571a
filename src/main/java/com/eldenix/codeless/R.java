package com.eldenix.codeless;

public final class R {

    public static final class anim {
        public static int com_mixpanel_android_fade_in = 2130771969;
        public static int com_mixpanel_android_fade_out = 2130771970;
        public static int com_mixpanel_android_slide_down = 2130771971;
    }

    public static final class color {
        public static int com_mixpanel_android_inapp_dark_translucent = 2131099649;
        public static int com_mixpanel_android_inapp_light_gray = 2131099650;
        public static int com_mixpanel_android_inapp_light_hardgray = 2131099651;
        public static int com_mixpanel_android_inapp_light_softgray = 2131099652;
        public static int com_mixpanel_android_selected = 2131099653;
    }

    public static final class drawable {
        public static int com_mixpanel_android_arrowleft = 2131296257;
        public static int com_mixpanel_android_arrowleft_faded = 2131296258;
        public static int com_mixpanel_android_arrowleft_insets = 2131296259;
        public static int com_mixpanel_android_arrowleft_states = 2131296260;
        public static int com_mixpanel_android_arrowright = 2131296261;
        public static int com_mixpanel_android_arrowright_faded = 2131296262;
        public static int com_mixpanel_android_arrowright_insets = 2131296263;
        public static int com_mixpanel_android_arrowright_states = 2131296264;
        public static int com_mixpanel_android_checkmark = 2131296265;
        public static int com_mixpanel_android_checkmark_states = 2131296266;
        public static int com_mixpanel_android_choice_first_states = 2131296267;
        public static int com_mixpanel_android_choice_last_states = 2131296268;
        public static int com_mixpanel_android_choice_middle_states = 2131296269;
        public static int com_mixpanel_android_close = 2131296270;
        public static int com_mixpanel_android_close_new = 2131296271;
        public static int com_mixpanel_android_cta_button = 2131296272;
        public static int com_mixpanel_android_cta_button_highlight = 2131296273;
        public static int com_mixpanel_android_ic_bell = 2131296274;
        public static int com_mixpanel_android_ic_clipboard_checkmark = 2131296275;
        public static int com_mixpanel_android_ic_coin = 2131296276;
        public static int com_mixpanel_android_ic_flag = 2131296277;
        public static int com_mixpanel_android_ic_gear = 2131296278;
        public static int com_mixpanel_android_ic_inbox = 2131296279;
        public static int com_mixpanel_android_ic_megaphone = 2131296280;
        public static int com_mixpanel_android_ic_phone = 2131296281;
        public static int com_mixpanel_android_ic_rocket = 2131296282;
        public static int com_mixpanel_android_ic_sale_tag = 2131296283;
        public static int com_mixpanel_android_ic_sync = 2131296284;
        public static int com_mixpanel_android_ic_trophy = 2131296285;
        public static int com_mixpanel_android_ic_vip = 2131296286;
        public static int com_mixpanel_android_ic_warning = 2131296287;
        public static int com_mixpanel_android_logo = 2131296288;
        public static int com_mixpanel_android_mini_inapp_rounded = 2131296289;
        public static int com_mixpanel_android_nocolor_list = 2131296290;
        public static int com_mixpanel_android_rounded_bottom = 2131296291;
        public static int com_mixpanel_android_rounded_bottom_selected = 2131296292;
        public static int com_mixpanel_android_rounded_top = 2131296293;
        public static int com_mixpanel_android_rounded_top_selected = 2131296294;
        public static int com_mixpanel_android_square = 2131296295;
        public static int com_mixpanel_android_square_dropshadow = 2131296296;
        public static int com_mixpanel_android_square_nodropshadow = 2131296297;
        public static int com_mixpanel_android_square_selected = 2131296298;
        public static int com_mixpanel_android_text_answer_border = 2131296299;
    }

    public static final class id {
        public static int com_mixpanel_android_activity_survey_id = 2131492865;
        public static int com_mixpanel_android_button_exit = 2131492866;
        public static int com_mixpanel_android_button_exit_wrapper = 2131492867;
        public static int com_mixpanel_android_button_next = 2131492868;
        public static int com_mixpanel_android_button_previous = 2131492869;
        public static int com_mixpanel_android_image_close = 2131492870;
        public static int com_mixpanel_android_multiple_choice_answer_text = 2131492871;
        public static int com_mixpanel_android_notification_bottom_wrapper = 2131492872;
        public static int com_mixpanel_android_notification_button = 2131492873;
        public static int com_mixpanel_android_notification_gradient = 2131492874;
        public static int com_mixpanel_android_notification_image = 2131492875;
        public static int com_mixpanel_android_notification_subtext = 2131492876;
        public static int com_mixpanel_android_notification_title = 2131492877;
        public static int com_mixpanel_android_progress_text = 2131492878;
        public static int com_mixpanel_android_question_card_holder = 2131492879;
        public static int specter_click_tag = 2131492880;
        public static int specter_fragment_globalLayout_listener = 2131492881;
        public static int specter_path = 2131492882;
        public static int specter_title_report_flag = 2131492883;
        public static int specter_user_delegate = 2131492884;
        public static int specter_view_tag = 2131492885;
        public static int specter_webview_client_tag = 2131492886;
        public static int specter_webview_user_agent = 2131492887;
        public static int unique_index = 2131492888;
    }

    public static final class layout {
        public static int com_mixpanel_android_activity_notification_full = 2131689473;
        public static int com_mixpanel_android_activity_notification_mini = 2131689474;
        public static int com_mixpanel_android_activity_survey = 2131689475;
        public static int com_mixpanel_android_first_choice_answer = 2131689476;
        public static int com_mixpanel_android_last_choice_answer = 2131689477;
        public static int com_mixpanel_android_middle_choice_answer = 2131689478;
        public static int com_mixpanel_android_question_card = 2131689479;
    }

    public static final class string {
        public static int com_mixpanel_android_close = 2132082689;
        public static int com_mixpanel_android_done = 2132082690;
        public static int com_mixpanel_android_exit = 2132082691;
        public static int com_mixpanel_android_logo = 2132082692;
        public static int com_mixpanel_android_next = 2132082693;
        public static int com_mixpanel_android_no_thanks = 2132082694;
        public static int com_mixpanel_android_notification_image = 2132082695;
        public static int com_mixpanel_android_previous = 2132082696;
        public static int com_mixpanel_android_sure = 2132082697;
        public static int com_mixpanel_android_survey_prompt_dialog_message = 2132082698;
        public static int com_mixpanel_android_survey_prompt_dialog_title = 2132082699;
    }

    public static final class style {
        public static int com_mixpanel_android_SurveyActivityAnimation = 2132148225;
        public static int com_mixpanel_android_SurveyActivityTheme = 2132148226;
    }
}
