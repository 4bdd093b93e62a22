/*
 * Holds one public static final int per named drawable entry, giving code a constant to pass
 * wherever the Android platform expects an integer resource identifier. There are no methods and
 * no mutable state, so nothing has to be created or called in any order; callers read a field by
 * name, as in R$drawable.supads_ic_close. Fields are listed alphabetically by name rather than by
 * value, so the hexadecimal numbers jump back and forth down the file. Each field is a
 * compile-time constant, so the Java compiler copies its value into every class that reads it, and
 * a changed value here only reaches callers that are recompiled as well.
 */
package com.dorderix.supads;

/**
 * Being final and holding only static members, the class is read through its name rather than
 * extended; the implicit public no-argument constructor still exists, but an instance would carry
 * nothing because no field belongs to an object.
 */
public final class R$drawable {
  /**
   * Every value in this class starts with 0x7f, which keeps it below Integer.MAX_VALUE
   * (0x7fffffff) and so always positive; for example 0x7f080007 is 2130706432 + 524288 + 7 =
   * 2131230727 in decimal.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  /**
   * The numbering skips 0x7f08000b between abc_btn_check_material (0x7f08000a) and this field
   * (0x7f08000c), so neighbouring names do not imply neighbouring numbers, and no identifier can
   * be derived from another by adding an offset.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  /**
   * Another gap: abc_btn_radio_material is 0x7f080010 and this field is 0x7f080012, with
   * 0x7f080011 absent from the class.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  /**
   * The two abc_btn_switch_to_on_mtrl fields continue directly at 0x7f080014 and 0x7f080015 after
   * the radio pair, so the gaps above are isolated rather than a fixed stride.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  
  public static final int abc_cab_background_top_material = 0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  
  public static final int abc_control_background_material = 0x7f080019;
  
  public static final int abc_dialog_material_background = 0x7f08001a;
  
  public static final int abc_edit_text_material = 0x7f08001b;
  
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  
  public static final int abc_ic_clear_material = 0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  
  public static final int abc_ic_search_api_material = 0x7f080027;
  
  public static final int abc_ic_star_black_16dp = 0x7f080028;
  
  public static final int abc_ic_star_black_36dp = 0x7f080029;
  
  public static final int abc_ic_star_black_48dp = 0x7f08002a;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002e;
  
  public static final int abc_item_background_holo_dark = 0x7f08002f;
  
  public static final int abc_item_background_holo_light = 0x7f080030;
  
  public static final int abc_list_divider_material = 0x7f080031;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
  
  public static final int abc_list_focused_holo = 0x7f080033;
  
  public static final int abc_list_longpressed_holo = 0x7f080034;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080035;
  
  public static final int abc_list_pressed_holo_light = 0x7f080036;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
  
  public static final int abc_list_selector_holo_dark = 0x7f08003b;
  
  public static final int abc_list_selector_holo_light = 0x7f08003c;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003f;
  
  public static final int abc_ratingbar_material = 0x7f080040;
  
  public static final int abc_ratingbar_small_material = 0x7f080041;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
  
  public static final int abc_seekbar_thumb_material = 0x7f080047;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080048;
  
  public static final int abc_seekbar_track_material = 0x7f080049;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
  
  public static final int abc_spinner_textfield_background_material = 0x7f08004b;
  
  public static final int abc_switch_thumb_material = 0x7f08004c;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
  
  public static final int abc_tab_indicator_material = 0x7f08004e;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
  
  public static final int abc_text_cursor_material = 0x7f080050;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
  
  public static final int abc_textfield_search_material = 0x7f08005b;
  
  /**
   * abc_vector_test closes the abc_ run at 0x7f08005c, and the next field by name, bg_round_blue,
   * jumps to 0x7f08011d, which shows that alphabetical order and numeric order differ.
   */
  public static final int abc_vector_test = 0x7f08005c;
  
  public static final int bg_round_blue = 0x7f08011d;
  
  public static final int bg_round_white = 0x7f08011e;
  
  /**
   * The two gdt_ fields sit at 0x7f08019c and 0x7f08019d, in the middle of the numbers used by the
   * tt_ and ttdownloader_ fields further down, despite appearing here by name.
   */
  public static final int gdt_ic_express_pause = 0x7f08019c;
  
  public static final int gdt_ic_express_play = 0x7f08019d;
  
  /**
   * The two ic_launcher fields use the prefix 0x7f06 instead of the 0x7f08 shared by the rest of
   * the class, so a range test written around 0x7f080000 to 0x7f08ffff would not match them.
   */
  public static final int ic_launcher_background = 0x7f060059;
  
  public static final int ic_launcher_foreground = 0x7f06005a;
  
  /**
   * live_loading_anim and live_loading_background (0x7f08011b, 0x7f08011c) are numerically just
   * below bg_round_blue (0x7f08011d), even though they come later by name.
   */
  public static final int live_loading_anim = 0x7f08011b;
  
  public static final int live_loading_background = 0x7f08011c;
  
  /**
   * The notification_ fields and notify_panel_notification_icon_bg together fill 0x7f080100
   * through 0x7f08010b with no gaps, rising in the same order as the names.
   */
  public static final int notification_action_background = 0x7f080100;
  
  public static final int notification_bg = 0x7f080101;
  
  public static final int notification_bg_low = 0x7f080102;
  
  public static final int notification_bg_low_normal = 0x7f080103;
  
  public static final int notification_bg_low_pressed = 0x7f080104;
  
  public static final int notification_bg_normal = 0x7f080105;
  
  public static final int notification_bg_normal_pressed = 0x7f080106;
  
  public static final int notification_icon_background = 0x7f080107;
  
  public static final int notification_template_icon_bg = 0x7f080108;
  
  public static final int notification_template_icon_low_bg = 0x7f080109;
  
  public static final int notification_tile_bg = 0x7f08010a;
  
  public static final int notify_panel_notification_icon_bg = 0x7f08010b;
  
  /**
   * The supads_ fields, which share this package's own name, begin at 0x7f08011f and mostly rise
   * with the names, continuing straight on from bg_round_white at 0x7f08011e.
   */
  public static final int supads_check_agree_pp_ua_selector = 0x7f08011f;
  
  public static final int supads_comment_header = 0x7f080120;
  
  public static final int supads_comment_header_bird = 0x7f080121;
  
  public static final int supads_comment_header_dots = 0x7f080122;
  
  public static final int supads_comment_header_niuniu = 0x7f080123;
  
  public static final int supads_comment_header_noya = 0x7f080124;
  
  public static final int supads_comment_header_rain = 0x7f080125;
  
  public static final int supads_comment_header_show = 0x7f080126;
  
  public static final int supads_comment_header_snowy = 0x7f080127;
  
  public static final int supads_edittext_bottom_line = 0x7f080128;
  
  public static final int supads_enjoy_vip_open = 0x7f080129;
  
  /**
   * supads_ic_about (0x7f08012a) through supads_ic_del_account (0x7f080137) rise by exactly one
   * per field, so hexadecimal digits roll from 0x...12f to 0x...130 between the blue unchecked
   * circle and the green circle.
   */
  public static final int supads_ic_about = 0x7f08012a;
  
  public static final int supads_ic_adscore = 0x7f08012b;
  
  public static final int supads_ic_backward = 0x7f08012c;
  
  public static final int supads_ic_check_circle = 0x7f08012d;
  
  public static final int supads_ic_check_circle_blue_checked = 0x7f08012e;
  
  public static final int supads_ic_check_circle_blue_unchecked = 0x7f08012f;
  
  public static final int supads_ic_check_circle_green = 0x7f080130;
  
  public static final int supads_ic_close = 0x7f080131;
  
  public static final int supads_ic_close_circle = 0x7f080132;
  
  public static final int supads_ic_comment = 0x7f080133;
  
  public static final int supads_ic_crown = 0x7f080134;
  
  public static final int supads_ic_crown_black_16 = 0x7f080135;
  
  public static final int supads_ic_crown_gold_16 = 0x7f080136;
  
  public static final int supads_ic_del_account = 0x7f080137;
  
  /**
   * The four supads_ic_exchange fields take 0x7f080206 to 0x7f080209, far above their alphabetical
   * neighbours 0x7f080137 and 0x7f080138, so code that sorts or bounds these values cannot assume
   * they stay within the supads_ range seen around them.
   */
  public static final int supads_ic_exchange_1 = 0x7f080206;
  
  public static final int supads_ic_exchange_2 = 0x7f080207;
  
  public static final int supads_ic_exchange_3 = 0x7f080208;
  
  public static final int supads_ic_exchange_4 = 0x7f080209;
  
  /**
   * Numbering resumes at 0x7f080138, exactly one past supads_ic_del_account, as if the exchange
   * fields above were not there.
   */
  public static final int supads_ic_feedback = 0x7f080138;
  
  public static final int supads_ic_permission = 0x7f080139;
  
  public static final int supads_ic_personalize = 0x7f08013a;
  
  public static final int supads_ic_pp = 0x7f08013b;
  
  public static final int supads_ic_sdk_collect = 0x7f08013c;
  
  public static final int supads_ic_ua = 0x7f08013d;
  
  public static final int supads_ic_user = 0x7f08013e;
  
  public static final int supads_ic_user_collect = 0x7f08013f;
  
  public static final int supads_ic_vertical_block = 0x7f080140;
  
  public static final int supads_ic_wxpay = 0x7f080141;
  
  public static final int supads_image_account_avatar = 0x7f080142;
  
  public static final int supads_image_account_fit_avatar = 0x7f080143;
  
  public static final int supads_image_account_header = 0x7f080144;
  
  public static final int supads_image_account_header2 = 0x7f080145;
  
  public static final int supads_image_vip_right_items = 0x7f080146;
  
  public static final int supads_pic_vipicon = 0x7f080147;
  
  public static final int supads_radio_vip_selector = 0x7f080148;
  
  /**
   * The supads_round_button_5star variants run 0x7f080149 to 0x7f080150; the last step is from
   * 0x...14f to 0x...150, still a difference of one in decimal.
   */
  public static final int supads_round_button_5star = 0x7f080149;
  
  public static final int supads_round_button_5star_bird = 0x7f08014a;
  
  public static final int supads_round_button_5star_dots = 0x7f08014b;
  
  public static final int supads_round_button_5star_niuniu = 0x7f08014c;
  
  public static final int supads_round_button_5star_noya = 0x7f08014d;
  
  public static final int supads_round_button_5star_rain = 0x7f08014e;
  
  public static final int supads_round_button_5star_show = 0x7f08014f;
  
  public static final int supads_round_button_5star_snowy = 0x7f080150;
  
  public static final int supads_round_button_adscore = 0x7f080151;
  
  public static final int supads_round_button_agree = 0x7f080152;
  
  public static final int supads_round_button_commit = 0x7f080153;
  
  public static final int supads_round_button_disagree = 0x7f080154;
  
  public static final int supads_round_button_pay = 0x7f080155;
  
  public static final int supads_round_button_prime = 0x7f080156;
  
  public static final int supads_round_button_white = 0x7f080157;
  
  /**
   * supads_round_colors through supads_vip_header continue one step at a time from 0x7f080158 to
   * 0x7f080166, ending the main supads_ run.
   */
  public static final int supads_round_colors = 0x7f080158;
  
  public static final int supads_round_dialog_adscore = 0x7f080159;
  
  public static final int supads_round_dialog_adscore_item = 0x7f08015a;
  
  public static final int supads_round_dialog_comment = 0x7f08015b;
  
  public static final int supads_round_dialog_exit = 0x7f08015c;
  
  public static final int supads_round_dialog_login = 0x7f08015d;
  
  public static final int supads_round_gray5 = 0x7f08015e;
  
  public static final int supads_round_gray_10 = 0x7f08015f;
  
  public static final int supads_round_logout = 0x7f080160;
  
  public static final int supads_round_orange = 0x7f080161;
  
  public static final int supads_round_transparent = 0x7f080162;
  
  public static final int supads_round_transparent_20 = 0x7f080163;
  
  public static final int supads_round_yellow_10 = 0x7f080164;
  
  public static final int supads_round_yellow_20 = 0x7f080165;
  
  public static final int supads_vip_header = 0x7f080166;
  
  /**
   * tooltip_frame_dark and tooltip_frame_light (0x7f080112, 0x7f080113) drop back below the
   * supads_ values, filling part of the space between notify_panel_notification_icon_bg
   * (0x7f08010b) and live_loading_anim (0x7f08011b).
   */
  public static final int tooltip_frame_dark = 0x7f080112;
  
  public static final int tooltip_frame_light = 0x7f080113;
  
  /**
   * Values in the tt_ group come from two separate stretches: some fields, like this one at
   * 0x7f080167, lie between 0x7f080167 and 0x7f080190, while others, like tt_ad_logo at
   * 0x7f08019e, lie between 0x7f08019e and 0x7f080205; the two kinds are interleaved by name.
   */
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f080167;
  
  public static final int tt_ad_logo = 0x7f08019e;
  
  public static final int tt_ad_logo_backup = 0x7f08019f;
  
  public static final int tt_ad_logo_new = 0x7f0801a0;
  
  public static final int tt_ad_logo_small = 0x7f0801a1;
  
  public static final int tt_ad_skip_btn_bg = 0x7f080168;
  
  /**
   * The three tt_adapter fields follow tt_ad_logo_small in the upper stretch at 0x7f0801a2 to
   * 0x7f0801a4, while tt_ad_skip_btn_bg just above them belongs to the lower stretch at
   * 0x7f080168.
   */
  public static final int tt_adapter_baidu_logo = 0x7f0801a2;
  
  public static final int tt_adapter_gdt_logo = 0x7f0801a3;
  
  public static final int tt_adapter_ks_logo = 0x7f0801a4;
  
  public static final int tt_adl_action_bg = 0x7f080169;
  
  public static final int tt_adl_action_new_bg = 0x7f08016a;
  
  public static final int tt_adl_download_progress_bar_horizontal = 0x7f08016b;
  
  public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f08016c;
  
  public static final int tt_adl_install_action_bg = 0x7f08016d;
  
  public static final int tt_app_detail_back_btn = 0x7f0801a5;
  
  public static final int tt_app_detail_black = 0x7f0801a6;
  
  public static final int tt_app_detail_info = 0x7f0801a7;
  
  /**
   * The tt_appdownloader fields are all in the lower stretch, 0x7f08016e to 0x7f080174, and the
   * three download_progress_bar_horizontal variants differ only by their last hexadecimal digit.
   */
  public static final int tt_appdownloader_action_bg = 0x7f08016e;
  
  public static final int tt_appdownloader_action_new_bg = 0x7f08016f;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f080170;
  
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f080171;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f080172;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f080173;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080174;
  
  public static final int tt_arrow_down = 0x7f0801a8;
  
  public static final int tt_arrow_left = 0x7f0801a9;
  
  public static final int tt_arrow_right = 0x7f0801aa;
  
  public static final int tt_arrow_up = 0x7f0801ab;
  
  public static final int tt_back_video = 0x7f0801ac;
  
  public static final int tt_blue_hand = 0x7f0801ad;
  
  public static final int tt_browser_progress_style = 0x7f080175;
  
  public static final int tt_close_btn = 0x7f0801ae;
  
  public static final int tt_close_move_details_normal = 0x7f0801af;
  
  public static final int tt_copy_privacy_url_btn = 0x7f0801b0;
  
  public static final int tt_coupon_bg = 0x7f0801b1;
  
  public static final int tt_dislike_icon = 0x7f0801b2;
  
  public static final int tt_dislike_icon2 = 0x7f0801b3;
  
  public static final int tt_dislike_icon_inter_night = 0x7f0801b4;
  
  public static final int tt_dislike_icon_night = 0x7f0801b5;
  
  public static final int tt_download_btn_bg = 0x7f0801b6;
  
  public static final int tt_download_dialog_btn_bg = 0x7f0801b7;
  
  public static final int tt_ecomm_page_backup_img = 0x7f0801b8;
  
  public static final int tt_ecomm_page_btn_bg = 0x7f0801b9;
  
  public static final int tt_ecomm_page_line = 0x7f0801ba;
  
  public static final int tt_enlarge_video = 0x7f0801bb;
  
  public static final int tt_forward_video = 0x7f0801bc;
  
  public static final int tt_ic_back_light = 0x7f080176;
  
  public static final int tt_ic_top_again_bg = 0x7f080177;
  
  public static final int tt_ic_top_arrow_right = 0x7f080178;
  
  public static final int tt_icon_live_video = 0x7f0801bd;
  
  public static final int tt_im_fs_handle = 0x7f0801be;
  
  public static final int tt_im_fs_tip = 0x7f0801bf;
  
  public static final int tt_live_ad_loading_btn_status = 0x7f0801c0;
  
  public static final int tt_live_ad_status_icon = 0x7f0801c1;
  
  public static final int tt_live_avatar_bg = 0x7f0801c2;
  
  public static final int tt_live_feed_status_icon = 0x7f0801c3;
  
  public static final int tt_live_icon_red = 0x7f0801c4;
  
  public static final int tt_live_loading = 0x7f0801c5;
  
  /**
   * tt_live_video_loading_progress at 0x7f080179 returns to the lower stretch between two
   * upper-stretch fields, tt_live_loading (0x7f0801c5) and tt_lu_backup_img (0x7f0801c6).
   */
  public static final int tt_live_video_loading_progress = 0x7f080179;
  
  public static final int tt_lu_backup_img = 0x7f0801c6;
  
  public static final int tt_mute = 0x7f0801c7;
  
  public static final int tt_new_pause_video = 0x7f0801c8;
  
  public static final int tt_new_play_video = 0x7f0801c9;
  
  public static final int tt_normalscreen_loading = 0x7f0801ca;
  
  public static final int tt_open_app_detail_download_btn_bg = 0x7f0801cb;
  
  public static final int tt_open_app_detail_list_item = 0x7f0801cc;
  
  public static final int tt_play_movebar_textpage = 0x7f08017a;
  
  public static final int tt_playable_btn_bk = 0x7f08017b;
  
  public static final int tt_playable_game_icon = 0x7f0801cd;
  
  public static final int tt_ratingbar_empty_star2 = 0x7f0801ce;
  
  public static final int tt_ratingbar_full_star2 = 0x7f0801cf;
  
  public static final int tt_refreshing_video_textpage = 0x7f08017c;
  
  public static final int tt_refreshing_video_textpage_normal = 0x7f0801d0;
  
  public static final int tt_refreshing_video_textpage_pressed = 0x7f0801d1;
  
  public static final int tt_retain_gift = 0x7f0801d2;
  
  public static final int tt_reward_again_gift = 0x7f0801d3;
  
  public static final int tt_reward_auth_gold_icon = 0x7f08017d;
  
  public static final int tt_reward_box_time_bg = 0x7f0801d4;
  
  public static final int tt_reward_browse_multi_icon = 0x7f0801d5;
  
  public static final int tt_reward_chest_box = 0x7f0801d6;
  
  public static final int tt_reward_chest_btn_bg = 0x7f08017e;
  
  public static final int tt_reward_chest_gift2 = 0x7f0801d7;
  
  public static final int tt_reward_chest_gift_open2 = 0x7f0801d8;
  
  public static final int tt_reward_chest_tip = 0x7f08017f;
  
  public static final int tt_reward_coin = 0x7f0801d9;
  
  public static final int tt_reward_dislike_icon = 0x7f0801da;
  
  public static final int tt_reward_full_feedback = 0x7f0801db;
  
  public static final int tt_reward_full_mute = 0x7f0801dc;
  
  public static final int tt_reward_full_unmute = 0x7f0801dd;
  
  public static final int tt_right_arrow = 0x7f0801de;
  
  public static final int tt_saas_close = 0x7f0801df;
  
  public static final int tt_shadow_fullscreen_top = 0x7f0801e0;
  
  public static final int tt_shop_page_red_bag = 0x7f0801e1;
  
  public static final int tt_shop_page_return = 0x7f0801e2;
  
  public static final int tt_shrink_fullscreen = 0x7f0801e3;
  
  public static final int tt_shrink_video = 0x7f0801e4;
  
  public static final int tt_skip_btn = 0x7f0801e5;
  
  /**
   * The splash fields switch stretches partway: tt_splash_ad_backup_bg through
   * tt_splash_card_shake are 0x7f080180 to 0x7f080186, and tt_splash_click_bar_go onward starts
   * again at 0x7f0801e6.
   */
  public static final int tt_splash_ad_backup_bg = 0x7f080180;
  
  public static final int tt_splash_ad_backup_btn_bg = 0x7f080181;
  
  public static final int tt_splash_arrow = 0x7f080182;
  
  public static final int tt_splash_card_btn_bg = 0x7f080183;
  
  public static final int tt_splash_card_close = 0x7f080184;
  
  public static final int tt_splash_card_feedback_bg = 0x7f080185;
  
  public static final int tt_splash_card_shake = 0x7f080186;
  
  public static final int tt_splash_click_bar_go = 0x7f0801e6;
  
  public static final int tt_splash_hand = 0x7f0801e7;
  
  public static final int tt_splash_hand2 = 0x7f0801e8;
  
  public static final int tt_splash_hand3 = 0x7f0801e9;
  
  public static final int tt_splash_mute = 0x7f0801ea;
  
  public static final int tt_splash_rock = 0x7f0801eb;
  
  public static final int tt_splash_shake_hand = 0x7f0801ec;
  
  public static final int tt_splash_slide_right_bg = 0x7f0801ed;
  
  public static final int tt_splash_slide_right_circle = 0x7f0801ee;
  
  public static final int tt_splash_slide_up_10 = 0x7f0801ef;
  
  public static final int tt_splash_slide_up_arrow = 0x7f0801f0;
  
  public static final int tt_splash_slide_up_bg = 0x7f0801f1;
  
  public static final int tt_splash_slide_up_circle = 0x7f0801f2;
  
  public static final int tt_splash_slide_up_finger = 0x7f0801f3;
  
  public static final int tt_splash_twist = 0x7f0801f4;
  
  public static final int tt_splash_unlock_btn_bg = 0x7f0801f5;
  
  public static final int tt_splash_unlock_icon_empty = 0x7f0801f6;
  
  public static final int tt_splash_unlock_image_arrow = 0x7f0801f7;
  
  public static final int tt_splash_unlock_image_go = 0x7f0801f8;
  
  public static final int tt_splash_unmute = 0x7f0801f9;
  
  public static final int tt_star = 0x7f0801fa;
  
  public static final int tt_star_empty_bg = 0x7f0801fb;
  
  public static final int tt_star_full_bg = 0x7f0801fc;
  
  public static final int tt_star_thick = 0x7f0801fd;
  
  public static final int tt_stop_movebar_textpage = 0x7f080187;
  
  public static final int tt_suggestion_logo = 0x7f0801fe;
  
  public static final int tt_tooltip_people = 0x7f0801ff;
  
  /**
   * The tt_ugen fields form an unbroken block 0x7f080188 to 0x7f08018d in the lower stretch,
   * between tt_stop_movebar_textpage (0x7f080187) and tt_video_loading_progress_bar (0x7f08018e).
   */
  public static final int tt_ugen_back = 0x7f080188;
  
  public static final int tt_ugen_close = 0x7f080189;
  
  public static final int tt_ugen_logo = 0x7f08018a;
  
  public static final int tt_ugen_muted = 0x7f08018b;
  
  public static final int tt_ugen_rating_star = 0x7f08018c;
  
  public static final int tt_ugen_unmuted = 0x7f08018d;
  
  public static final int tt_unmute = 0x7f080200;
  
  public static final int tt_user = 0x7f080201;
  
  public static final int tt_video_close_drawable = 0x7f080202;
  
  public static final int tt_video_loading_progress_bar = 0x7f08018e;
  
  public static final int tt_white_hand = 0x7f080203;
  
  public static final int tt_white_righterbackicon_titlebar = 0x7f080204;
  
  public static final int tt_white_slide_up = 0x7f080205;
  
  /**
   * tt_wriggle_union_white at 0x7f080190 is the top of the lower tt_ stretch; the ttdownloader_
   * fields below carry on from 0x7f080191.
   */
  public static final int tt_wriggle_union = 0x7f08018f;
  
  public static final int tt_wriggle_union_white = 0x7f080190;
  
  /**
   * The ttdownloader_ fields fill 0x7f080191 to 0x7f08019b one by one, ending just before the gdt_
   * pair at 0x7f08019c, so that part of the numbering is contiguous across three prefixes.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f080191;
  
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f080192;
  
  public static final int ttdownloader_bg_button_blue_corner = 0x7f080193;
  
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f080194;
  
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f080195;
  
  public static final int ttdownloader_bg_transparent = 0x7f080196;
  
  public static final int ttdownloader_bg_white_corner = 0x7f080197;
  
  public static final int ttdownloader_dash_line = 0x7f080198;
  
  public static final int ttdownloader_icon_back_arrow = 0x7f080199;
  
  public static final int ttdownloader_icon_download = 0x7f08019a;
  
  /**
   * Since every field here is a constant expression, callers may use them as case labels in a
   * switch statement, which compiles only while no two labels in that switch share a value.
   */
  public static final int ttdownloader_icon_yes = 0x7f08019b;
}
