/*
 * Holds int constants that identify string resources, for code that fetches text through the
 * Android Resources API, such as getString with one of these fields in place of literal text. Each
 * field is a compile-time constant, so javac copies its value into every class that reads it;
 * changing a value here without recompiling those classes leaves them using the old number. The
 * class has no state and no methods, so there is no call order to keep. A lookup works only when
 * the value matches an entry in the resource table packaged with this code. Fields are listed by
 * name, and their values do not follow that order.
 */
package com.dorderix.supads;

/**
 * Final and made up only of static constants, so callers read the fields directly and never need
 * an instance. Every value in this class starts with 0x7f10, so entries differ only in their low
 * 16 bits. Passing one of these ints where a plain number is expected compiles without complaint,
 * because the type is plain int.
 */
public final class R$string {
    /**
     * 0x7f100000 is the smallest value here. The largest is 0x7f100237 on
     * tt_text_privacy_development, so the low 16 bits of the fields stay within 0x0000 to 0x0237.
     */
    public static final int abc_action_bar_home_description = 0x7f100000;
    public static final int abc_action_bar_up_description = 0x7f100001;
    public static final int abc_action_menu_overflow_description = 0x7f100002;
    public static final int abc_action_mode_done = 0x7f100003;
    public static final int abc_activity_chooser_view_see_all = 0x7f100004;
    public static final int abc_activitychooserview_choose_application = 0x7f100005;
    /**
     * abc_capital_off at 0x7f100006 and abc_capital_on at 0x7f100007 are one apart. Neighbouring
     * names often hold consecutive values, but the font-family run below shows that this does not
     * always hold.
     */
    public static final int abc_capital_off = 0x7f100006;
    public static final int abc_capital_on = 0x7f100007;
    /**
     * abc_font_family_body_1_material through abc_font_family_title_material hold twelve
     * consecutive values, 0x7f1001b3 to 0x7f1001be. They sit here because of their names, although
     * numerically they come long after abc_menu_alt_shortcut_label at 0x7f100008.
     */
    public static final int abc_font_family_body_1_material = 0x7f1001b3;
    public static final int abc_font_family_body_2_material = 0x7f1001b4;
    public static final int abc_font_family_button_material = 0x7f1001b5;
    public static final int abc_font_family_caption_material = 0x7f1001b6;
    public static final int abc_font_family_display_1_material = 0x7f1001b7;
    public static final int abc_font_family_display_2_material = 0x7f1001b8;
    public static final int abc_font_family_display_3_material = 0x7f1001b9;
    public static final int abc_font_family_display_4_material = 0x7f1001ba;
    public static final int abc_font_family_headline_material = 0x7f1001bb;
    public static final int abc_font_family_menu_material = 0x7f1001bc;
    public static final int abc_font_family_subhead_material = 0x7f1001bd;
    public static final int abc_font_family_title_material = 0x7f1001be;
    /**
     * The values pick up at 0x7f100008, one past abc_capital_on, and rise by one per line through
     * abc_toolbar_collapse_description at 0x7f10001a.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f100008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f100009;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f10000b;
    public static final int abc_menu_function_shortcut_label = 0x7f10000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f10000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f10000e;
    public static final int abc_menu_space_shortcut_label = 0x7f10000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f100010;
    public static final int abc_prepend_shortcut_label = 0x7f100011;
    public static final int abc_search_hint = 0x7f100012;
    public static final int abc_searchview_description_clear = 0x7f100013;
    public static final int abc_searchview_description_query = 0x7f100014;
    public static final int abc_searchview_description_search = 0x7f100015;
    public static final int abc_searchview_description_submit = 0x7f100016;
    public static final int abc_searchview_description_voice = 0x7f100017;
    public static final int abc_shareactionprovider_share_with = 0x7f100018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100019;
    public static final int abc_toolbar_collapse_description = 0x7f10001a;
    /**
     * app_name holds 0x7f10001c, and no field here holds 0x7f10001b. A new field must not take a
     * gap like this unless the resource table really has that entry, because looking up an id the
     * table lacks throws Resources.NotFoundException.
     */
    public static final int app_name = 0x7f10001c;
    /**
     * live_in_loading at 0x7f1001fc and live_in_loading_failed at 0x7f1001fd continue the run that
     * ends with supads_string_email_bird at 0x7f1001fb.
     */
    public static final int live_in_loading = 0x7f1001fc;
    public static final int live_in_loading_failed = 0x7f1001fd;
    /**
     * 0x7f100042 is the next value after 0x7f10001c, so no field here holds 0x7f10001d through
     * 0x7f100041.
     */
    public static final int search_menu_title = 0x7f100042;
    /**
     * After 0x7f100043, the next value held here is 0x7f10010e on supads_string_5star. No field
     * holds 0x7f100044 through 0x7f10010d.
     */
    public static final int status_bar_notification_info_overflow = 0x7f100043;
    /**
     * The value 0x7f10016a falls numerically among the tt_ fields. tt_will_play holds 0x7f100169,
     * supads_string_cancel holds 0x7f10016b and tt_appdownloader_button_cancel_download holds
     * 0x7f10016c, so these four names form one unbroken numeric chain across three name groups.
     */
    public static final int supads_confirm_exit = 0x7f10016a;
    /**
     * The supads_string_ fields start at 0x7f10010e. Their values come from several separate
     * numeric ranges, 0x7f10010e to 0x7f100138, 0x7f1001a3 to 0x7f1001a5, 0x7f1001b0 to 0x7f1001b2
     * and 0x7f1001bf to 0x7f1001fb, and a few lie outside these ranges.
     */
    public static final int supads_string_5star = 0x7f10010e;
    public static final int supads_string_5star_please = 0x7f10010f;
    public static final int supads_string_about = 0x7f100110;
    public static final int supads_string_ad_expire = 0x7f100111;
    public static final int supads_string_ad_score = 0x7f100112;
    public static final int supads_string_adscore = 0x7f100113;
    public static final int supads_string_adscore_action = 0x7f100114;
    public static final int supads_string_adscore_consume_content = 0x7f100115;
    public static final int supads_string_adscore_consume_title = 0x7f100116;
    public static final int supads_string_adscore_need = 0x7f100117;
    public static final int supads_string_adscore_need_more = 0x7f100118;
    public static final int supads_string_agree = 0x7f100119;
    public static final int supads_string_agree_pp_ua = 0x7f1001c2;
    public static final int supads_string_are_you_sure_delete_account = 0x7f1001c3;
    public static final int supads_string_bird_copyright = 0x7f1001f9;
    public static final int supads_string_bird_slogan = 0x7f1001fa;
    /**
     * 0x7f10016b is the member of the chain described at supads_confirm_exit that falls between
     * tt_ values.
     */
    public static final int supads_string_cancel = 0x7f10016b;
    public static final int supads_string_comment = 0x7f10011b;
    public static final int supads_string_confirm = 0x7f10011c;
    public static final int supads_string_confirm_payment = 0x7f1001c4;
    public static final int supads_string_del_account = 0x7f1001c5;
    public static final int supads_string_detail_and_price_is = 0x7f1001c6;
    public static final int supads_string_disagree = 0x7f10011d;
    public static final int supads_string_disconnected = 0x7f10011e;
    public static final int supads_string_dots_copyright = 0x7f10011f;
    public static final int supads_string_dots_slogan = 0x7f100120;
    public static final int supads_string_email_bird = 0x7f1001fb;
    public static final int supads_string_email_dots = 0x7f100121;
    public static final int supads_string_email_f2b = 0x7f100122;
    public static final int supads_string_email_niuniu = 0x7f100123;
    /**
     * Worked chain: abc_font_family_title_material ends at 0x7f1001be, then email_noya holds
     * 0x7f1001bf, noya_copyright 0x7f1001c0, noya_slogan 0x7f1001c1 and agree_pp_ua 0x7f1001c2.
     * Values rise by one across names that are scattered in this listing.
     */
    public static final int supads_string_email_noya = 0x7f1001bf;
    public static final int supads_string_email_rain = 0x7f100124;
    public static final int supads_string_email_show = 0x7f100125;
    /**
     * email_snowy holds 0x7f1001b0, then snowy_copyright 0x7f1001b1 and snowy_slogan 0x7f1001b2
     * follow, and abc_font_family_body_1_material carries on at 0x7f1001b3.
     */
    public static final int supads_string_email_snowy = 0x7f1001b0;
    public static final int supads_string_enjoy = 0x7f1001c7;
    public static final int supads_string_f2b_copyright = 0x7f100126;
    public static final int supads_string_f2b_slogan = 0x7f100127;
    /**
     * The seven supads_string_feedback fields run without a gap from 0x7f100128 to 0x7f10012e, in
     * the same order as their names.
     */
    public static final int supads_string_feedback = 0x7f100128;
    public static final int supads_string_feedback_commit = 0x7f100129;
    public static final int supads_string_feedback_empty = 0x7f10012a;
    public static final int supads_string_feedback_failed = 0x7f10012b;
    public static final int supads_string_feedback_hint_contact = 0x7f10012c;
    public static final int supads_string_feedback_hint_content = 0x7f10012d;
    public static final int supads_string_feedback_succeed = 0x7f10012e;
    /**
     * This value belongs to the range 0x7f1001c2 to 0x7f1001f8 that many of the following
     * supads_string_ fields share. Within it, no field here holds 0x7f1001f0.
     */
    public static final int supads_string_get_sms = 0x7f1001c8;
    public static final int supads_string_id_is = 0x7f1001c9;
    public static final int supads_string_input_mobile = 0x7f1001ca;
    public static final int supads_string_input_sms = 0x7f1001cb;
    public static final int supads_string_life_vip = 0x7f1001cc;
    public static final int supads_string_login = 0x7f1001cd;
    public static final int supads_string_login_space = 0x7f1001ce;
    public static final int supads_string_logout = 0x7f1001cf;
    public static final int supads_string_market_price_is = 0x7f1001d0;
    /**
     * The three market_price_lv fields hold consecutive values 0x7f1001d1 to 0x7f1001d3, and the
     * suffix number rises with the value. The price_lv fields below do the same at 0x7f1001e5 to
     * 0x7f1001e7.
     */
    public static final int supads_string_market_price_lv0 = 0x7f1001d1;
    public static final int supads_string_market_price_lv1 = 0x7f1001d2;
    public static final int supads_string_market_price_lv2 = 0x7f1001d3;
    public static final int supads_string_mobile_login = 0x7f1001d4;
    public static final int supads_string_month_vip = 0x7f1001d5;
    public static final int supads_string_my_account = 0x7f1001d6;
    public static final int supads_string_my_vip = 0x7f1001d7;
    public static final int supads_string_niuniu_copyright = 0x7f10012f;
    public static final int supads_string_niuniu_slogan = 0x7f100130;
    public static final int supads_string_no_vip = 0x7f1001d8;
    public static final int supads_string_noya_copyright = 0x7f1001c0;
    public static final int supads_string_noya_slogan = 0x7f1001c1;
    public static final int supads_string_open_vip = 0x7f1001d9;
    public static final int supads_string_pay_amount = 0x7f1001da;
    public static final int supads_string_pay_detail = 0x7f1001db;
    public static final int supads_string_pay_mode = 0x7f1001dc;
    public static final int supads_string_pay_now = 0x7f1001dd;
    public static final int supads_string_pay_right_now = 0x7f1001de;
    public static final int supads_string_payment = 0x7f1001df;
    public static final int supads_string_payment_succeed = 0x7f1001e0;
    /**
     * supads_string_permission, permission_header and permission_list hold 0x7f1001a3 to
     * 0x7f1001a5. They fill the space numerically between tt_dislike_submit at 0x7f1001a2 and
     * tt_click_replay at 0x7f1001a6.
     */
    public static final int supads_string_permission = 0x7f1001a3;
    public static final int supads_string_permission_header = 0x7f1001a4;
    public static final int supads_string_permission_list = 0x7f1001a5;
    public static final int supads_string_personalize_ad = 0x7f1001e1;
    public static final int supads_string_personalize_setting = 0x7f1001e2;
    public static final int supads_string_personalize_summary = 0x7f1001e3;
    /**
     * 0x7f100131 follows supads_string_niuniu_slogan at 0x7f100130, and the rain and show fields
     * carry the run on to supads_string_ua at 0x7f100138.
     */
    public static final int supads_string_pp = 0x7f100131;
    public static final int supads_string_price_is = 0x7f1001e4;
    public static final int supads_string_price_lv0 = 0x7f1001e5;
    public static final int supads_string_price_lv1 = 0x7f1001e6;
    public static final int supads_string_price_lv2 = 0x7f1001e7;
    public static final int supads_string_quick_login = 0x7f1001e8;
    public static final int supads_string_rain_copyright = 0x7f100132;
    public static final int supads_string_rain_slogan = 0x7f100133;
    public static final int supads_string_real_name = 0x7f1001e9;
    public static final int supads_string_recommend = 0x7f1001ea;
    public static final int supads_string_refuse = 0x7f1001eb;
    public static final int supads_string_renewal_confirm = 0x7f1001ec;
    public static final int supads_string_select_payment_method = 0x7f1001ed;
    public static final int supads_string_show_copyright = 0x7f100134;
    public static final int supads_string_show_slogan = 0x7f100135;
    public static final int supads_string_sms = 0x7f1001ee;
    public static final int supads_string_snowy_copyright = 0x7f1001b1;
    public static final int supads_string_snowy_slogan = 0x7f1001b2;
    /**
     * After 0x7f1001ef, the next value is 0x7f1001f1 on supads_string_vip_account_is. The missing
     * 0x7f1001f0 is the one gap in the range 0x7f1001c2 to 0x7f1001f8.
     */
    public static final int supads_string_string_long = 0x7f1001ef;
    public static final int supads_string_thank_use = 0x7f100136;
    public static final int supads_string_tips = 0x7f100137;
    public static final int supads_string_ua = 0x7f100138;
    public static final int supads_string_vip_account_is = 0x7f1001f1;
    public static final int supads_string_vip_expired_is = 0x7f1001f2;
    public static final int supads_string_vip_package = 0x7f1001f3;
    public static final int supads_string_vip_right = 0x7f1001f4;
    public static final int supads_string_wx_pay = 0x7f1001f5;
    public static final int supads_string_year_vip = 0x7f1001f6;
    public static final int supads_string_you_are_lifelong_vip = 0x7f1001f7;
    public static final int supads_string_you_are_vip = 0x7f1001f8;
    /**
     * The tt_ fields begin here at 0x7f100139, one past supads_string_ua at 0x7f100138. Their
     * values are spread over the ranges 0x7f100139 to 0x7f100169 and 0x7f10016c to 0x7f1001af,
     * with a run from 0x7f1001fe to 0x7f100237 as well.
     */
    public static final int tt_00_00 = 0x7f100139;
    public static final int tt_ad = 0x7f10013a;
    public static final int tt_ad_logo_txt = 0x7f10013b;
    /**
     * 0x7f1001fe follows live_in_loading_failed at 0x7f1001fd. tt_application_detail at 0x7f1001ff
     * and tt_change_other at 0x7f100200 carry the chain on.
     */
    public static final int tt_agg_page_close = 0x7f1001fe;
    public static final int tt_app_name = 0x7f10013c;
    public static final int tt_app_privacy_dialog_title = 0x7f10013d;
    /**
     * The 49 tt_appdownloader_ fields run without a gap from 0x7f10016c to 0x7f10019c in name
     * order. The count matches the span: 0x19c minus 0x16c is 0x30, which is 48, plus one.
     */
    public static final int tt_appdownloader_button_cancel_download = 0x7f10016c;
    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f10016d;
    public static final int tt_appdownloader_button_start_now = 0x7f10016e;
    public static final int tt_appdownloader_download_percent = 0x7f10016f;
    public static final int tt_appdownloader_download_remaining = 0x7f100170;
    public static final int tt_appdownloader_download_unknown_title = 0x7f100171;
    public static final int tt_appdownloader_duration_hours = 0x7f100172;
    public static final int tt_appdownloader_duration_minutes = 0x7f100173;
    public static final int tt_appdownloader_duration_seconds = 0x7f100174;
    public static final int tt_appdownloader_jump_unknown_source = 0x7f100175;
    public static final int tt_appdownloader_label_cancel = 0x7f100176;
    public static final int tt_appdownloader_label_cancel_directly = 0x7f100177;
    public static final int tt_appdownloader_label_ok = 0x7f100178;
    public static final int tt_appdownloader_label_reserve_wifi = 0x7f100179;
    public static final int tt_appdownloader_notification_download = 0x7f10017a;
    public static final int tt_appdownloader_notification_download_complete_open = 0x7f10017b;
    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f10017c;
    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f10017d;
    public static final int tt_appdownloader_notification_download_continue = 0x7f10017e;
    public static final int tt_appdownloader_notification_download_delete = 0x7f10017f;
    public static final int tt_appdownloader_notification_download_failed = 0x7f100180;
    public static final int tt_appdownloader_notification_download_install = 0x7f100181;
    public static final int tt_appdownloader_notification_download_open = 0x7f100182;
    public static final int tt_appdownloader_notification_download_pause = 0x7f100183;
    public static final int tt_appdownloader_notification_download_restart = 0x7f100184;
    public static final int tt_appdownloader_notification_download_resume = 0x7f100185;
    public static final int tt_appdownloader_notification_download_space_failed = 0x7f100186;
    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f100187;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f100188;
    public static final int tt_appdownloader_notification_downloading = 0x7f100189;
    public static final int tt_appdownloader_notification_install_finished_open = 0x7f10018a;
    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f10018b;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f10018c;
    public static final int tt_appdownloader_notification_no_internet_error = 0x7f10018d;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f10018e;
    public static final int tt_appdownloader_notification_paused_in_background = 0x7f10018f;
    public static final int tt_appdownloader_notification_pausing = 0x7f100190;
    public static final int tt_appdownloader_notification_prepare = 0x7f100191;
    public static final int tt_appdownloader_notification_request_btn_no = 0x7f100192;
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f100193;
    public static final int tt_appdownloader_notification_request_message = 0x7f100194;
    public static final int tt_appdownloader_notification_request_title = 0x7f100195;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f100196;
    public static final int tt_appdownloader_resume_in_wifi = 0x7f100197;
    public static final int tt_appdownloader_tip = 0x7f100198;
    public static final int tt_appdownloader_wifi_recommended_body = 0x7f100199;
    public static final int tt_appdownloader_wifi_recommended_title = 0x7f10019a;
    public static final int tt_appdownloader_wifi_required_body = 0x7f10019b;
    public static final int tt_appdownloader_wifi_required_title = 0x7f10019c;
    /**
     * 0x7f1001ff sits between tt_agg_page_close at 0x7f1001fe and tt_change_other at 0x7f100200,
     * even though these three names are not next to each other here.
     */
    public static final int tt_application_detail = 0x7f1001ff;
    public static final int tt_auto_play_cancel_text = 0x7f10013e;
    public static final int tt_cancel = 0x7f10013f;
    public static final int tt_change_other = 0x7f100200;
    public static final int tt_click_replay = 0x7f1001a6;
    public static final int tt_comment_num = 0x7f100140;
    public static final int tt_comment_num_backup = 0x7f100141;
    public static final int tt_comment_score = 0x7f100142;
    public static final int tt_common_download_app_detail = 0x7f100143;
    public static final int tt_common_download_app_privacy = 0x7f100144;
    public static final int tt_common_download_cancel = 0x7f100145;
    public static final int tt_confirm_download = 0x7f100146;
    public static final int tt_confirm_download_have_app_name = 0x7f100147;
    /**
     * 0x7f10019d continues the numbering one past the last tt_appdownloader_ value, 0x7f10019c.
     * The dislike_feedback and dislike_other fields follow it, up to tt_dislike_submit at
     * 0x7f1001a2.
     */
    public static final int tt_dislike_comment_hint = 0x7f10019d;
    public static final int tt_dislike_feedback_repeat = 0x7f10019e;
    public static final int tt_dislike_feedback_success = 0x7f10019f;
    public static final int tt_dislike_header_tv_back = 0x7f100148;
    public static final int tt_dislike_header_tv_title = 0x7f100149;
    public static final int tt_dislike_other_suggest = 0x7f1001a0;
    public static final int tt_dislike_other_suggest_out = 0x7f1001a1;
    public static final int tt_dislike_submit = 0x7f1001a2;
    public static final int tt_download = 0x7f1001a7;
    public static final int tt_download_finish = 0x7f1001a8;
    public static final int tt_ecomm_page_reward_acquire = 0x7f100201;
    public static final int tt_ecomm_page_reward_slide_tip = 0x7f100202;
    public static final int tt_ecomm_page_reward_tip = 0x7f100203;
    public static final int tt_ensure_exit = 0x7f100204;
    public static final int tt_feedback = 0x7f1001a9;
    public static final int tt_full_screen_skip_tx = 0x7f10014a;
    public static final int tt_image_download_apk = 0x7f1001aa;
    public static final int tt_install = 0x7f1001ab;
    public static final int tt_label_cancel = 0x7f10014b;
    public static final int tt_label_ok = 0x7f10014c;
    public static final int tt_live_back_btn = 0x7f100205;
    public static final int tt_live_fans_text = 0x7f100206;
    public static final int tt_live_feed_btn = 0x7f100207;
    public static final int tt_live_feed_logo = 0x7f100208;
    public static final int tt_live_finish = 0x7f100209;
    public static final int tt_live_full_reward_btn = 0x7f10020a;
    public static final int tt_live_loading_btn = 0x7f10020b;
    public static final int tt_live_loading_text = 0x7f10020c;
    public static final int tt_live_watch_text = 0x7f10020d;
    public static final int tt_logo_cn = 0x7f10020e;
    public static final int tt_logo_en = 0x7f10020f;
    /**
     * The twelve tt_mediation_ fields run without a gap from 0x7f100210 to 0x7f10021b.
     * tt_permission_list then continues at 0x7f10021c.
     */
    public static final int tt_mediation_format_adapter_name = 0x7f100210;
    public static final int tt_mediation_format_error_msg = 0x7f100211;
    public static final int tt_mediation_format_no_ad_error_msg = 0x7f100212;
    public static final int tt_mediation_format_setting_error_msg = 0x7f100213;
    public static final int tt_mediation_format_show_success_msg = 0x7f100214;
    public static final int tt_mediation_format_success_msg = 0x7f100215;
    public static final int tt_mediation_label_cancel = 0x7f100216;
    public static final int tt_mediation_label_ok = 0x7f100217;
    public static final int tt_mediation_permission_denied = 0x7f100218;
    public static final int tt_mediation_request_permission_descript_external_storage = 0x7f100219;
    public static final int tt_mediation_request_permission_descript_location = 0x7f10021a;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f10021b;
    public static final int tt_no_network = 0x7f10014d;
    public static final int tt_open_app_detail_developer = 0x7f10014e;
    public static final int tt_open_app_detail_privacy = 0x7f10014f;
    public static final int tt_open_app_detail_privacy_list = 0x7f100150;
    public static final int tt_open_app_name = 0x7f100151;
    public static final int tt_open_app_version = 0x7f100152;
    public static final int tt_open_landing_page_app_name = 0x7f100153;
    /**
     * tt_permission_denied holds 0x7f100154, and the next value in name order, on
     * tt_request_permission_descript_external_storage, is 0x7f100156. No field here holds
     * 0x7f100155.
     */
    public static final int tt_permission_denied = 0x7f100154;
    public static final int tt_permission_list = 0x7f10021c;
    public static final int tt_privacy_back = 0x7f10021d;
    public static final int tt_privacy_policy = 0x7f10021e;
    public static final int tt_privacy_start_download = 0x7f10021f;
    public static final int tt_quit = 0x7f1001ac;
    public static final int tt_request_permission_descript_external_storage = 0x7f100156;
    public static final int tt_request_permission_descript_location = 0x7f100157;
    public static final int tt_request_permission_descript_read_phone_state = 0x7f100158;
    public static final int tt_retain_tips_message = 0x7f100220;
    public static final int tt_reward_auto_jump_live = 0x7f100221;
    public static final int tt_reward_empty = 0x7f100222;
    public static final int tt_reward_feedback = 0x7f100159;
    /**
     * 0x7f100223 lies among the higher tt_ range. It sits between tt_reward_empty at 0x7f100222
     * and tt_reward_live_dialog_btn_text at 0x7f100224, so the reward fields from 0x7f100220 to
     * 0x7f10022a are consecutive except for the two skip-tx and feedback fields that come from the
     * lower range.
     */
    public static final int tt_reward_full_skip_count_down = 0x7f100223;
    public static final int tt_reward_live_dialog_btn_text = 0x7f100224;
    public static final int tt_reward_live_dialog_cancel_count_down_text = 0x7f100225;
    public static final int tt_reward_live_dialog_cancel_text = 0x7f100226;
    public static final int tt_reward_live_grant = 0x7f100227;
    public static final int tt_reward_screen_skip_tx = 0x7f10015a;
    public static final int tt_reward_slip_up_lp_tip = 0x7f100228;
    public static final int tt_reward_slip_up_tip = 0x7f100229;
    public static final int tt_reward_slip_up_tip2 = 0x7f10022a;
    /**
     * 0x7f10022b carries on the higher tt_ range. The splash fields that follow mix lower values,
     * such as 0x7f1001ad, with higher ones up to 0x7f100235.
     */
    public static final int tt_slide_up_3d = 0x7f10022b;
    public static final int tt_splash_backup_ad_btn = 0x7f1001ad;
    public static final int tt_splash_backup_ad_title = 0x7f1001ae;
    public static final int tt_splash_brush_mask_hint = 0x7f10022c;
    public static final int tt_splash_brush_mask_title = 0x7f10022d;
    public static final int tt_splash_click_bar_text = 0x7f1001af;
    public static final int tt_splash_default_click_shake = 0x7f10022e;
    public static final int tt_splash_rock_desc = 0x7f10022f;
    public static final int tt_splash_rock_text = 0x7f100230;
    public static final int tt_splash_rock_top = 0x7f100231;
    public static final int tt_splash_rock_top_text = 0x7f100232;
    public static final int tt_splash_skip_tv_text = 0x7f10015b;
    public static final int tt_splash_wriggle_text = 0x7f100233;
    public static final int tt_splash_wriggle_top_text = 0x7f100234;
    public static final int tt_splash_wriggle_top_text_style_17 = 0x7f100235;
    public static final int tt_text_privacy_app_version = 0x7f100236;
    /**
     * 0x7f100237 is the largest value in this class, one past tt_text_privacy_app_version at
     * 0x7f100236.
     */
    public static final int tt_text_privacy_development = 0x7f100237;
    public static final int tt_tip = 0x7f10015c;
    public static final int tt_unlike = 0x7f10015d;
    public static final int tt_video_bytesize = 0x7f10015e;
    /**
     * Java identifiers are case-sensitive, so tt_video_bytesize_M and tt_video_bytesize_MB are
     * separate fields from tt_video_bytesize, with their own values 0x7f10015f and 0x7f100160.
     */
    public static final int tt_video_bytesize_M = 0x7f10015f;
    public static final int tt_video_bytesize_MB = 0x7f100160;
    public static final int tt_video_continue_play = 0x7f100161;
    public static final int tt_video_dial_phone = 0x7f100162;
    public static final int tt_video_dial_replay = 0x7f100163;
    public static final int tt_video_download_apk = 0x7f100164;
    public static final int tt_video_mobile_go_detail = 0x7f100165;
    public static final int tt_video_retry_des_txt = 0x7f100166;
    public static final int tt_video_without_wifi_tips = 0x7f100167;
    public static final int tt_web_title_default = 0x7f100168;
    /**
     * 0x7f100169 is the last value in the lower tt_ range and the first link in the chain
     * described at supads_confirm_exit.
     */
    public static final int tt_will_play = 0x7f100169;
}
