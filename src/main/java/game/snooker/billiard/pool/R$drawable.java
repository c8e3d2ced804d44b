/*
 * Assigns every drawable name a fixed int id through 253 public static final int fields, with no
 * methods and no other state. An int read from one of these fields names a drawable to Android
 * resource lookups, which resolve it at run time. All values share the high half 0x7f07, and the
 * low half rises by exactly one from 0x0006 to 0x0102 as the names rise in ASCII order, so no two
 * fields hold the same id. Each field is a compile-time constant, so javac copies the number into
 * the code that reads it, and that code must be rebuilt whenever a value here changes.
 */
package game.snooker.billiard.pool;

/**
 * Holds only constants and, being final, cannot be extended; its fields are read statically
 * through the class name with its literal dollar sign, so R$drawable.circle yields 0x7f07009e.
 */
public final class R$drawable {

    /**
     * Lowest id in the class; any field's value is 0x7f070006 plus its zero-based position in this
     * list, because each later field is exactly one higher, so the tenth field,
     * abc_btn_radio_material, is 0x7f070006 + 9 = 0x7f07000f.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

    public static final int abc_action_bar_item_background_material = 0x7f070007;

    public static final int abc_btn_borderless_material = 0x7f070008;

    public static final int abc_btn_check_material = 0x7f070009;

    public static final int abc_btn_check_material_anim = 0x7f07000a;

    /**
     * The _000 and _015 suffixes are separate names with their own ids, 0x7f07000b and 0x7f07000c;
     * the digits compare as characters, and '0' precedes '1' at the second digit, so _000 comes
     * first.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

    public static final int abc_btn_colored_material = 0x7f07000d;

    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

    public static final int abc_btn_radio_material = 0x7f07000f;

    public static final int abc_btn_radio_material_anim = 0x7f070010;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

    /**
     * The suffixes _00001 and _00012 match up to their fourth digit, where '0' precedes '1', which
     * places 0x7f070013 before 0x7f070014.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

    public static final int abc_cab_background_internal_bg = 0x7f070015;

    public static final int abc_cab_background_top_material = 0x7f070016;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

    public static final int abc_control_background_material = 0x7f070018;

    public static final int abc_dialog_material_background = 0x7f070019;

    public static final int abc_edit_text_material = 0x7f07001a;

    /**
     * Every value is positive because the top byte 0x7f leaves the sign bit clear, and none equals
     * 0, which Android treats as no resource, so a 0 kept in place of one of these ids can never
     * be mistaken for a drawable.
     */
    public static final int abc_ic_ab_back_material = 0x7f07001b;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

    public static final int abc_ic_clear_material = 0x7f07001d;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

    public static final int abc_ic_go_search_api_material = 0x7f07001f;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

    public static final int abc_ic_menu_overflow_material = 0x7f070022;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

    public static final int abc_ic_search_api_material = 0x7f070026;

    public static final int abc_ic_star_black_16dp = 0x7f070027;

    public static final int abc_ic_star_black_36dp = 0x7f070028;

    public static final int abc_ic_star_black_48dp = 0x7f070029;

    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

    public static final int abc_ic_voice_search_api_material = 0x7f07002d;

    public static final int abc_item_background_holo_dark = 0x7f07002e;

    public static final int abc_item_background_holo_light = 0x7f07002f;

    public static final int abc_list_divider_material = 0x7f070030;

    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

    public static final int abc_list_focused_holo = 0x7f070032;

    public static final int abc_list_longpressed_holo = 0x7f070033;

    public static final int abc_list_pressed_holo_dark = 0x7f070034;

    public static final int abc_list_pressed_holo_light = 0x7f070035;

    /**
     * Every value here is a distinct constant expression, so any of these fields may serve as a
     * switch case label without two labels colliding; this dark entry at 0x7f070036 and its light
     * partner at 0x7f070037 differ only in the lowest bit.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

    public static final int abc_list_selector_holo_dark = 0x7f07003a;

    public static final int abc_list_selector_holo_light = 0x7f07003b;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

    public static final int abc_ratingbar_indicator_material = 0x7f07003e;

    public static final int abc_ratingbar_material = 0x7f07003f;

    public static final int abc_ratingbar_small_material = 0x7f070040;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

    public static final int abc_seekbar_thumb_material = 0x7f070046;

    public static final int abc_seekbar_tick_mark_material = 0x7f070047;

    public static final int abc_seekbar_track_material = 0x7f070048;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

    public static final int abc_spinner_textfield_background_material = 0x7f07004a;

    public static final int abc_switch_thumb_material = 0x7f07004b;

    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

    public static final int abc_tab_indicator_material = 0x7f07004d;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

    /**
     * After abc_text, '_' (0x5F) sorts before 'f' (0x66), so the cursor entry at 0x7f07004f and
     * the six select-handle entries at 0x50 to 0x55 all come before the abc_textfield_ entries,
     * which start at 0x56.
     */
    public static final int abc_text_cursor_material = 0x7f07004f;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

    public static final int abc_textfield_search_material = 0x7f07005a;

    /**
     * Last abc_ entry, with an entry half of 0x5b = 91, which is position 85 counted from the
     * first field.
     */
    public static final int abc_vector_test = 0x7f07005b;

    public static final int admob_close_button_black_circle_white_cross = 0x7f07005c;

    public static final int admob_close_button_white_circle_black_cross = 0x7f07005d;

    /**
     * The adv_ group spans 0x7f07005e to 0x7f070082, 37 consecutive ids; a range test meant for
     * this group must stop at 0x82, since 0x7f070083 already belongs to app_wall.
     */
    public static final int adv_btn_exit_selector = 0x7f07005e;

    public static final int adv_btn_exit_selector_b = 0x7f07005f;

    public static final int adv_btn_selector_1 = 0x7f070060;

    public static final int adv_btn_selector_2 = 0x7f070061;

    public static final int adv_btn_selector_3 = 0x7f070062;

    public static final int adv_check_selector = 0x7f070063;

    public static final int adv_close = 0x7f070064;

    /**
     * adv_emoji_0 to adv_emoji_4 fill 0x7f070065 to 0x7f070069, so for n from 0 to 4 the id equals
     * adv_emoji_0 + n, and n = 3 gives 0x7f070068; this holds only while no other name sorts
     * between them.
     */
    public static final int adv_emoji_0 = 0x7f070065;

    public static final int adv_emoji_1 = 0x7f070066;

    public static final int adv_emoji_2 = 0x7f070067;

    public static final int adv_emoji_3 = 0x7f070068;

    public static final int adv_emoji_4 = 0x7f070069;

    /**
     * A _b variant follows its base name directly, because a name that is a prefix of another
     * sorts first, giving 0x7f07006a and then 0x7f07006b.
     */
    public static final int adv_exit_container_bg = 0x7f07006a;

    public static final int adv_exit_container_bg_b = 0x7f07006b;

    public static final int adv_exit_dialog_bg = 0x7f07006c;

    public static final int adv_exit_dialog_bg_b = 0x7f07006d;

    public static final int adv_exit_flag_bg = 0x7f07006e;

    /**
     * Here the _b form comes first: at the character after adv_image_bg, '_' (0x5F) precedes 's'
     * (0x73), so the _b selector gets 0x7f07006f and the plain selector gets 0x7f070070.
     */
    public static final int adv_image_bg_b_selector = 0x7f07006f;

    public static final int adv_image_bg_selector = 0x7f070070;

    public static final int adv_loading = 0x7f070071;

    public static final int adv_loading_rotate = 0x7f070072;

    public static final int adv_progress_dialog_background = 0x7f070073;

    public static final int adv_quit_dialog_bg = 0x7f070074;

    public static final int adv_quit_dialog_bg_b = 0x7f070075;

    /**
     * adv_rate is a prefix of the ten names after it, so it takes the lowest id of that run,
     * 0x7f070076, and adv_rate_top_bg closes the run at 0x7f070080.
     */
    public static final int adv_rate = 0x7f070076;

    public static final int adv_rate_arrow = 0x7f070077;

    public static final int adv_rate_dialog_bg = 0x7f070078;

    public static final int adv_rate_dialog_bg_b = 0x7f070079;

    public static final int adv_rate_dot = 0x7f07007a;

    public static final int adv_rate_flag_b = 0x7f07007b;

    public static final int adv_rate_flag_b_land = 0x7f07007c;

    public static final int adv_rate_flag_w = 0x7f07007d;

    public static final int adv_rate_select = 0x7f07007e;

    public static final int adv_rate_selector = 0x7f07007f;

    public static final int adv_rate_top_bg = 0x7f070080;

    public static final int adv_selected = 0x7f070081;

    public static final int adv_unselected = 0x7f070082;

    /**
     * app_wall precedes every appwall_ name because '_' (0x5F) sorts below 'w' (0x77), which gives
     * it 0x7f070083, with appwall_ads following at 0x7f070084.
     */
    public static final int app_wall = 0x7f070083;

    public static final int appwall_ads = 0x7f070084;

    public static final int appwall_ads_b = 0x7f070085;

    public static final int appwall_back = 0x7f070086;

    public static final int appwall_back_b = 0x7f070087;

    public static final int appwall_dialog_bg = 0x7f070088;

    public static final int appwall_dialog_button1 = 0x7f070089;

    public static final int appwall_dialog_button2 = 0x7f07008a;

    public static final int appwall_display_ad_bg = 0x7f07008b;

    public static final int appwall_downloadbar = 0x7f07008c;

    public static final int appwall_gift_count_bg = 0x7f07008d;

    public static final int appwall_hot = 0x7f07008e;

    public static final int appwall_hot_2 = 0x7f07008f;

    public static final int appwall_item_selector = 0x7f070090;

    public static final int appwall_new_2 = 0x7f070091;

    public static final int appwall_tip_bg = 0x7f070092;

    public static final int appwall_tip_bg_2 = 0x7f070093;

    public static final int avd_hide_password = 0x7f070094;

    public static final int avd_show_password = 0x7f070095;

    public static final int btn_checkbox_checked_mtrl = 0x7f070096;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070097;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f070098;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070099;

    public static final int btn_radio_off_mtrl = 0x7f07009a;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07009b;

    public static final int btn_radio_on_mtrl = 0x7f07009c;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009d;

    /**
     * A single short name still lands wherever its spelling sorts: circle sits at entry 0x9e =
     * 158, position 152 from the first field.
     */
    public static final int circle = 0x7f07009e;

    public static final int common_full_open_on_phone = 0x7f07009f;

    /**
     * These eighteen entries run from 0x7f0700a0 to 0x7f0700b1 in two halves, icon then text;
     * within each half the dark names come before disabled, and disabled before light, because
     * "da" < "di" < "l".
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f0700a0;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700a1;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700a2;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700a3;

    public static final int common_google_signin_btn_icon_disabled = 0x7f0700a4;

    public static final int common_google_signin_btn_icon_light = 0x7f0700a5;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f0700a6;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f0700a7;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700a8;

    public static final int common_google_signin_btn_text_dark = 0x7f0700a9;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f0700aa;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f0700ab;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700ac;

    public static final int common_google_signin_btn_text_disabled = 0x7f0700ad;

    public static final int common_google_signin_btn_text_light = 0x7f0700ae;

    public static final int common_google_signin_btn_text_light_focused = 0x7f0700af;

    public static final int common_google_signin_btn_text_light_normal = 0x7f0700b0;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700b1;

    public static final int common_web_error = 0x7f0700b2;

    public static final int common_web_progress_drawable = 0x7f0700b3;

    public static final int design_bottom_navigation_item_background = 0x7f0700b4;

    public static final int design_fab_background = 0x7f0700b5;

    public static final int design_ic_visibility = 0x7f0700b6;

    public static final int design_ic_visibility_off = 0x7f0700b7;

    public static final int design_password_eye = 0x7f0700b8;

    public static final int design_snackbar_background = 0x7f0700b9;

    /**
     * The gift_ entries fill 0x7f0700ba through 0x7f0700d6, 29 consecutive ids, with gift_ad first
     * because 'a' is the lowest letter to follow the shared prefix.
     */
    public static final int gift_ad = 0x7f0700ba;

    public static final int gift_default_icon = 0x7f0700bb;

    public static final int gift_default_icon_small = 0x7f0700bc;

    public static final int gift_details = 0x7f0700bd;

    public static final int gift_display_ad_2 = 0x7f0700be;

    public static final int gift_display_close = 0x7f0700bf;

    public static final int gift_display_close_2 = 0x7f0700c0;

    public static final int gift_display_close_3 = 0x7f0700c1;

    public static final int gift_display_content_bg = 0x7f0700c2;

    public static final int gift_display_google = 0x7f0700c3;

    public static final int gift_display_googleplay = 0x7f0700c4;

    public static final int gift_display_rate = 0x7f0700c5;

    public static final int gift_display_rocket = 0x7f0700c6;

    public static final int gift_display_rocket_2 = 0x7f0700c7;

    public static final int gift_download_background = 0x7f0700c8;

    public static final int gift_empty = 0x7f0700c9;

    public static final int gift_game_icon = 0x7f0700ca;

    public static final int gift_grid_bg = 0x7f0700cb;

    public static final int gift_install_background = 0x7f0700cc;

    public static final int gift_install_background_2 = 0x7f0700cd;

    public static final int gift_install_background_3 = 0x7f0700ce;

    public static final int gift_install_download_icon = 0x7f0700cf;

    public static final int gift_native_btn_selector = 0x7f0700d0;

    public static final int gift_privacy_start_selector = 0x7f0700d1;

    public static final int gift_show_tip_background = 0x7f0700d2;

    public static final int gift_title = 0x7f0700d3;

    /**
     * The selector comes before checked because '_' precedes 'e' at the character after check,
     * which gives 0x7f0700d4 and 0x7f0700d5, and unchecked follows at 0x7f0700d6.
     */
    public static final int gift_vector_multi_check_selector = 0x7f0700d4;

    public static final int gift_vector_multi_checked = 0x7f0700d5;

    public static final int gift_vector_multi_unchecked = 0x7f0700d6;

    public static final int googleg_disabled_color_18 = 0x7f0700d7;

    public static final int googleg_standard_color_18 = 0x7f0700d8;

    /**
     * i_rect_ sorts ahead of ic_mtrl_ because '_' (0x5F) is below 'c' (0x63), so it takes
     * 0x7f0700d9 and ic_mtrl_checked_circle takes 0x7f0700da.
     */
    public static final int i_rect_t_ab_selector = 0x7f0700d9;

    public static final int ic_mtrl_checked_circle = 0x7f0700da;

    public static final int ic_mtrl_chip_checked_black = 0x7f0700db;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0700dc;

    public static final int ic_mtrl_chip_close_circle = 0x7f0700dd;

    public static final int material_ic_calendar_black_24dp = 0x7f0700de;

    public static final int material_ic_clear_black_24dp = 0x7f0700df;

    public static final int material_ic_edit_black_24dp = 0x7f0700e0;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700e1;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700e2;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700e3;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700e4;

    /**
     * The mtrl_ names follow all the material_ names because, after the shared 'm', 't' (0x74)
     * sorts above 'a' (0x61); the nine mtrl_ ids run from 0x7f0700e5 to 0x7f0700ed.
     */
    public static final int mtrl_dialog_background = 0x7f0700e5;

    public static final int mtrl_dropdown_arrow = 0x7f0700e6;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0700e7;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0700e8;

    public static final int mtrl_ic_cancel = 0x7f0700e9;

    public static final int mtrl_ic_error = 0x7f0700ea;

    public static final int mtrl_popupmenu_background = 0x7f0700eb;

    public static final int mtrl_popupmenu_background_dark = 0x7f0700ec;

    public static final int mtrl_tabs_default_indicator = 0x7f0700ed;

    public static final int navigation_empty_icon = 0x7f0700ee;

    public static final int new_image = 0x7f0700ef;

    /**
     * The notification_ group spans eleven ids, 0x7f0700f0 to 0x7f0700fa, and notification_bg
     * precedes its _low and _normal forms because it is their prefix.
     */
    public static final int notification_action_background = 0x7f0700f0;

    public static final int notification_bg = 0x7f0700f1;

    public static final int notification_bg_low = 0x7f0700f2;

    public static final int notification_bg_low_normal = 0x7f0700f3;

    public static final int notification_bg_low_pressed = 0x7f0700f4;

    public static final int notification_bg_normal = 0x7f0700f5;

    public static final int notification_bg_normal_pressed = 0x7f0700f6;

    public static final int notification_icon_background = 0x7f0700f7;

    /**
     * template_icon_bg precedes template_icon_low_bg because 'b' sorts below 'l', giving
     * 0x7f0700f8 and then 0x7f0700f9.
     */
    public static final int notification_template_icon_bg = 0x7f0700f8;

    public static final int notification_template_icon_low_bg = 0x7f0700f9;

    public static final int notification_tile_bg = 0x7f0700fa;

    /**
     * notify_ comes after every notification_ name because the two differ at the sixth letter,
     * where 'y' sorts above 'i', so it gets 0x7f0700fb.
     */
    public static final int notify_panel_notification_icon_bg = 0x7f0700fb;

    public static final int privacy_vector_back = 0x7f0700fc;

    /**
     * As with the gift_ selector above, check_selector sorts before checked, so the ids run
     * 0x7f0700fd, 0x7f0700fe and 0x7f0700ff.
     */
    public static final int privacy_vector_multi_check_selector = 0x7f0700fd;

    public static final int privacy_vector_multi_checked = 0x7f0700fe;

    public static final int privacy_vector_multi_unchecked = 0x7f0700ff;

    public static final int test_custom_background = 0x7f070100;

    public static final int tooltip_frame_dark = 0x7f070101;

    /**
     * Highest id, 0x7f070102, whose entry half is 258; subtracting the first field's 6 gives 252,
     * the last zero-based position, which confirms 253 fields in the class.
     */
    public static final int tooltip_frame_light = 0x7f070102;
}
