/*
 * Assigns each string entry name a fixed int identifier. Callers hold and pass the int, and the
 * text is looked up elsewhere by that number. The class has no methods and no state beyond 425
 * static final constants, so there is no call order to respect. Every value has the upper 16 bits
 * 0x7f0e, and the low 16 bits count from 0x0000 to 0x01a8 with no gap. They follow the declaration
 * order, which is the character-code order of the names. Each initializer is a constant
 * expression, so javac copies the number into every class that reads it, and a changed value
 * reaches callers only when they are recompiled.
 */
package game.snooker.billiard.pool;

/**
 * The class is final and has only static members, so it serves as a namespace: code reads
 * R$string.name without an instance, and no subclass can add entries or shadow them.
 */
public final class R$string {

    /**
     * The low 16 bits give the entry's position in the table. Subtracting 0x7f0e0000 gives 0 here,
     * and the same subtraction on a later constant, such as 0x7f0e0150 for go, gives 0x150 = 336.
     */
    public static final int abc_action_bar_home_description = 0x7f0e0000;

    public static final int abc_action_bar_up_description = 0x7f0e0001;

    public static final int abc_action_menu_overflow_description = 0x7f0e0002;

    public static final int abc_action_mode_done = 0x7f0e0003;

    public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;

    public static final int abc_activitychooserview_choose_application = 0x7f0e0005;

    /**
     * Neighbouring declarations differ by exactly one, as 0x0006 here and 0x0007 below show. That
     * holds across the whole class because no value is skipped or repeated.
     */
    public static final int abc_capital_off = 0x7f0e0006;

    public static final int abc_capital_on = 0x7f0e0007;

    /**
     * The nine abc_menu_*_shortcut_label entries run from 0x0008 to 0x0010 in the order alt, ctrl,
     * delete, enter, function, meta, shift, space, sym. That order comes from the characters of
     * the names, not from any meaning of the keys.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;

    public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;

    public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;

    public static final int abc_menu_function_shortcut_label = 0x7f0e000c;

    public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;

    public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;

    public static final int abc_menu_space_shortcut_label = 0x7f0e000f;

    public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;

    public static final int abc_prepend_shortcut_label = 0x7f0e0011;

    /**
     * abc_search_hint comes before the abc_searchview_* entries because the underscore (0x5F)
     * sorts before the letter v (0x76). The order goes by character code, which also puts every
     * upper-case letter before any lower-case one.
     */
    public static final int abc_search_hint = 0x7f0e0012;

    public static final int abc_searchview_description_clear = 0x7f0e0013;

    public static final int abc_searchview_description_query = 0x7f0e0014;

    public static final int abc_searchview_description_search = 0x7f0e0015;

    public static final int abc_searchview_description_submit = 0x7f0e0016;

    public static final int abc_searchview_description_voice = 0x7f0e0017;

    public static final int abc_shareactionprovider_share_with = 0x7f0e0018;

    public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;

    public static final int abc_toolbar_collapse_description = 0x7f0e001a;

    /**
     * ad_version sits at 0x001b = 27, so the 27 abc_ entries above fill indices 0 to 26. It
     * follows them because its second letter, d, comes after b.
     */
    public static final int ad_version = 0x7f0e001b;

    /**
     * The int carries only a position. Nothing in the value tells one entry's kind of text from
     * another's, so callers must pick the constant by name.
     */
    public static final int admob_app_id = 0x7f0e001c;

    /**
     * The nine admob_classify_* entries fill 0x001d to 0x0025, one per suffix in alphabetical
     * order from browser to weather.
     */
    public static final int admob_classify_browser = 0x7f0e001d;

    public static final int admob_classify_camera = 0x7f0e001e;

    public static final int admob_classify_gallery = 0x7f0e001f;

    public static final int admob_classify_music = 0x7f0e0020;

    public static final int admob_classify_none = 0x7f0e0021;

    public static final int admob_classify_notes = 0x7f0e0022;

    public static final int admob_classify_tools = 0x7f0e0023;

    public static final int admob_classify_video = 0x7f0e0024;

    public static final int admob_classify_weather = 0x7f0e0025;

    /**
     * The adv_ group spans 0x0026 to 0x0037, which is 18 consecutive values.
     */
    public static final int adv_close = 0x7f0e0026;

    public static final int adv_exit_confirm = 0x7f0e0027;

    public static final int adv_exit_message = 0x7f0e0028;

    public static final int adv_exit_tap = 0x7f0e0029;

    public static final int adv_flag = 0x7f0e002a;

    public static final int adv_leaving = 0x7f0e002b;

    public static final int adv_loading = 0x7f0e002c;

    /**
     * adv_quit comes before adv_quit_cancel because a name that is a prefix of another sorts
     * first. The same rule orders adv_rate, the _long variant of common_signin_button_text, and
     * gift_install_now.
     */
    public static final int adv_quit = 0x7f0e002d;

    public static final int adv_quit_cancel = 0x7f0e002e;

    public static final int adv_quit_confirm = 0x7f0e002f;

    public static final int adv_quit_message = 0x7f0e0030;

    public static final int adv_quit_title = 0x7f0e0031;

    public static final int adv_rate = 0x7f0e0032;

    public static final int adv_rate_for_us = 0x7f0e0033;

    public static final int adv_rate_later = 0x7f0e0034;

    /**
     * adv_rate_tip_2 comes before adv_rate_tips because '_' (0x5F) is lower than 's' (0x73).
     */
    public static final int adv_rate_tip_2 = 0x7f0e0035;

    public static final int adv_rate_tips = 0x7f0e0036;

    public static final int adv_star_tip = 0x7f0e0037;

    public static final int androidx_startup = 0x7f0e0038;

    public static final int app_id = 0x7f0e0039;

    public static final int app_name = 0x7f0e003a;

    /**
     * app_id and app_name come before appbar_scrolling_view_behavior because '_' sorts before 'b'.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f0e003b;

    public static final int bottom_sheet_behavior = 0x7f0e003c;

    public static final int character_counter_content_description = 0x7f0e003d;

    public static final int character_counter_overflowed_content_description = 0x7f0e003e;

    public static final int character_counter_pattern = 0x7f0e003f;

    public static final int chip_text = 0x7f0e0040;

    public static final int clear_text_end_icon_content_description = 0x7f0e0041;

    /**
     * The fifteen common_google_play_services_* entries fill 0x0042 to 0x0050. They are grouped by
     * their next word: enable, install, notification, unknown, unsupported, update, updating,
     * wear.
     */
    public static final int common_google_play_services_enable_button = 0x7f0e0042;

    public static final int common_google_play_services_enable_text = 0x7f0e0043;

    public static final int common_google_play_services_enable_title = 0x7f0e0044;

    public static final int common_google_play_services_install_button = 0x7f0e0045;

    public static final int common_google_play_services_install_text = 0x7f0e0046;

    public static final int common_google_play_services_install_title = 0x7f0e0047;

    public static final int common_google_play_services_notification_channel_name = 0x7f0e0048;

    public static final int common_google_play_services_notification_ticker = 0x7f0e0049;

    public static final int common_google_play_services_unknown_issue = 0x7f0e004a;

    public static final int common_google_play_services_unsupported_text = 0x7f0e004b;

    public static final int common_google_play_services_update_button = 0x7f0e004c;

    public static final int common_google_play_services_update_text = 0x7f0e004d;

    public static final int common_google_play_services_update_title = 0x7f0e004e;

    public static final int common_google_play_services_updating_text = 0x7f0e004f;

    public static final int common_google_play_services_wear_update_text = 0x7f0e0050;

    /**
     * common_loading follows the whole common_google_ run because 'l' comes after 'g'.
     */
    public static final int common_loading = 0x7f0e0051;

    public static final int common_open_on_phone = 0x7f0e0052;

    public static final int common_share_prefix_msg = 0x7f0e0053;

    public static final int common_share_title = 0x7f0e0054;

    public static final int common_signin_button_text = 0x7f0e0055;

    public static final int common_signin_button_text_long = 0x7f0e0056;

    /**
     * common_waiting at 0x0057 sorts before the common_web_* entries at 0x0058 and 0x0059 because
     * its second letter after the prefix, 'a', is lower than 'e'.
     */
    public static final int common_waiting = 0x7f0e0057;

    public static final int common_web_load_failed = 0x7f0e0058;

    public static final int common_web_net_error = 0x7f0e0059;

    public static final int copy_toast_msg = 0x7f0e005a;

    public static final int default_web_client_id = 0x7f0e005b;

    /**
     * No two constants in the class share a value, so any set of them can serve as case labels in
     * one switch without a duplicate-label error.
     */
    public static final int done = 0x7f0e005c;

    public static final int edit_text_limit = 0x7f0e005d;

    public static final int error_icon_content_description = 0x7f0e005e;

    public static final int exposed_dropdown_menu_content_description = 0x7f0e005f;

    public static final int fab_transformation_scrim_behavior = 0x7f0e0060;

    public static final int fab_transformation_sheet_behavior = 0x7f0e0061;

    public static final int fallback_menu_item_copy_link = 0x7f0e0062;

    public static final int fallback_menu_item_open_in_browser = 0x7f0e0063;

    public static final int fallback_menu_item_share_link = 0x7f0e0064;

    public static final int file_provider_authorities = 0x7f0e0065;

    /**
     * The g_ block starts here at 0x0066 = 102 and ends with g_weather_title at 0x0135 = 309, so
     * it holds 208 entries, nearly half the table. Within a sub-group the numbered items _0, _1
     * and so on come first, because digits sort before letters.
     */
    public static final int g_barcode_qr_0 = 0x7f0e0066;

    public static final int g_barcode_qr_1 = 0x7f0e0067;

    public static final int g_barcode_qr_2 = 0x7f0e0068;

    public static final int g_barcode_qr_3 = 0x7f0e0069;

    /**
     * Each numbered item and its title are separate constants. With four items, a group's _0 is
     * its title minus 4, for example 0x006a - 4 = 0x0066. Group sizes differ, though: ebook_reader
     * has two items and music has eight, so that offset cannot be assumed.
     */
    public static final int g_barcode_qr_title = 0x7f0e006a;

    public static final int g_barcode_scanner_0 = 0x7f0e006b;

    public static final int g_barcode_scanner_1 = 0x7f0e006c;

    public static final int g_barcode_scanner_2 = 0x7f0e006d;

    public static final int g_barcode_scanner_3 = 0x7f0e006e;

    public static final int g_barcode_scanner_title = 0x7f0e006f;

    public static final int g_browser_0 = 0x7f0e0070;

    public static final int g_browser_1 = 0x7f0e0071;

    public static final int g_browser_2 = 0x7f0e0072;

    public static final int g_browser_3 = 0x7f0e0073;

    public static final int g_browser_title = 0x7f0e0074;

    public static final int g_browser_web_0 = 0x7f0e0075;

    public static final int g_browser_web_1 = 0x7f0e0076;

    public static final int g_browser_web_2 = 0x7f0e0077;

    public static final int g_browser_web_3 = 0x7f0e0078;

    public static final int g_browser_web_title = 0x7f0e0079;

    public static final int g_camera_ar_0 = 0x7f0e007a;

    public static final int g_camera_ar_1 = 0x7f0e007b;

    public static final int g_camera_ar_2 = 0x7f0e007c;

    public static final int g_camera_ar_3 = 0x7f0e007d;

    public static final int g_camera_ar_title = 0x7f0e007e;

    public static final int g_camera_beauty_0 = 0x7f0e007f;

    public static final int g_camera_beauty_1 = 0x7f0e0080;

    public static final int g_camera_beauty_2 = 0x7f0e0081;

    public static final int g_camera_beauty_3 = 0x7f0e0082;

    public static final int g_camera_beauty_title = 0x7f0e0083;

    public static final int g_camera_hd_0 = 0x7f0e0084;

    public static final int g_camera_hd_1 = 0x7f0e0085;

    public static final int g_camera_hd_2 = 0x7f0e0086;

    public static final int g_camera_hd_3 = 0x7f0e0087;

    public static final int g_camera_hd_title = 0x7f0e0088;

    public static final int g_camera_selfie_0 = 0x7f0e0089;

    public static final int g_camera_selfie_1 = 0x7f0e008a;

    public static final int g_camera_selfie_2 = 0x7f0e008b;

    public static final int g_camera_selfie_3 = 0x7f0e008c;

    public static final int g_camera_selfie_title = 0x7f0e008d;

    public static final int g_cleaner_master_0 = 0x7f0e008e;

    public static final int g_cleaner_master_1 = 0x7f0e008f;

    public static final int g_cleaner_master_2 = 0x7f0e0090;

    public static final int g_cleaner_master_3 = 0x7f0e0091;

    public static final int g_cleaner_master_title = 0x7f0e0092;

    /**
     * The sub-group boundary follows the second word: all g_cleaner_master_* values (0x008e to
     * 0x0092) come before all g_cleaner_phone_* values (0x0093 to 0x0097), because 'm' comes
     * before 'p'.
     */
    public static final int g_cleaner_phone_0 = 0x7f0e0093;

    public static final int g_cleaner_phone_1 = 0x7f0e0094;

    public static final int g_cleaner_phone_2 = 0x7f0e0095;

    public static final int g_cleaner_phone_3 = 0x7f0e0096;

    public static final int g_cleaner_phone_title = 0x7f0e0097;

    public static final int g_collage_maker_0 = 0x7f0e0098;

    public static final int g_collage_maker_1 = 0x7f0e0099;

    public static final int g_collage_maker_2 = 0x7f0e009a;

    public static final int g_collage_maker_3 = 0x7f0e009b;

    public static final int g_collage_maker_title = 0x7f0e009c;

    public static final int g_collage_photo_0 = 0x7f0e009d;

    public static final int g_collage_photo_1 = 0x7f0e009e;

    public static final int g_collage_photo_2 = 0x7f0e009f;

    public static final int g_collage_photo_3 = 0x7f0e00a0;

    /**
     * g_collage_photo_grid_* lands between g_collage_photo_3 and g_collage_photo_title because 'g'
     * comes after '3' but before 't'. So that group's last item and its title are not adjacent:
     * 0x00a0, then 0x00a6.
     */
    public static final int g_collage_photo_grid_0 = 0x7f0e00a1;

    public static final int g_collage_photo_grid_1 = 0x7f0e00a2;

    public static final int g_collage_photo_grid_2 = 0x7f0e00a3;

    public static final int g_collage_photo_grid_3 = 0x7f0e00a4;

    public static final int g_collage_photo_grid_title = 0x7f0e00a5;

    public static final int g_collage_photo_title = 0x7f0e00a6;

    /**
     * This group has only _0 and _1 before its title, so its title is 0x00a9, two past its first
     * item.
     */
    public static final int g_ebook_reader_0 = 0x7f0e00a7;

    public static final int g_ebook_reader_1 = 0x7f0e00a8;

    public static final int g_ebook_reader_title = 0x7f0e00a9;

    public static final int g_equalizer_0 = 0x7f0e00aa;

    public static final int g_equalizer_1 = 0x7f0e00ab;

    public static final int g_equalizer_2 = 0x7f0e00ac;

    public static final int g_equalizer_3 = 0x7f0e00ad;

    public static final int g_equalizer_bass_0 = 0x7f0e00ae;

    public static final int g_equalizer_bass_1 = 0x7f0e00af;

    public static final int g_equalizer_bass_2 = 0x7f0e00b0;

    public static final int g_equalizer_bass_3 = 0x7f0e00b1;

    public static final int g_equalizer_bass_title = 0x7f0e00b2;

    public static final int g_equalizer_music_0 = 0x7f0e00b3;

    public static final int g_equalizer_music_1 = 0x7f0e00b4;

    public static final int g_equalizer_music_2 = 0x7f0e00b5;

    public static final int g_equalizer_music_3 = 0x7f0e00b6;

    public static final int g_equalizer_music_title = 0x7f0e00b7;

    /**
     * g_equalizer_title is not the last g_equalizer_ entry. The g_equalizer_volume_* entries
     * follow it at 0x00b9 to 0x00bd because 'v' sorts after 't', so a title cannot be found by
     * taking the last name with a given prefix.
     */
    public static final int g_equalizer_title = 0x7f0e00b8;

    public static final int g_equalizer_volume_0 = 0x7f0e00b9;

    public static final int g_equalizer_volume_1 = 0x7f0e00ba;

    public static final int g_equalizer_volume_2 = 0x7f0e00bb;

    public static final int g_equalizer_volume_3 = 0x7f0e00bc;

    public static final int g_equalizer_volume_title = 0x7f0e00bd;

    public static final int g_gallery_0 = 0x7f0e00be;

    public static final int g_gallery_1 = 0x7f0e00bf;

    public static final int g_gallery_2 = 0x7f0e00c0;

    public static final int g_gallery_3 = 0x7f0e00c1;

    /**
     * g_gallery_3d_0 directly follows g_gallery_3 because g_gallery_3 is a prefix of it, so a
     * trailing digit does not mark the end of a group when names are scanned in order.
     */
    public static final int g_gallery_3d_0 = 0x7f0e00c2;

    public static final int g_gallery_3d_1 = 0x7f0e00c3;

    public static final int g_gallery_3d_2 = 0x7f0e00c4;

    public static final int g_gallery_3d_3 = 0x7f0e00c5;

    public static final int g_gallery_3d_title = 0x7f0e00c6;

    public static final int g_gallery_hd_0 = 0x7f0e00c7;

    public static final int g_gallery_hd_1 = 0x7f0e00c8;

    public static final int g_gallery_hd_2 = 0x7f0e00c9;

    public static final int g_gallery_hd_3 = 0x7f0e00ca;

    public static final int g_gallery_hd_title = 0x7f0e00cb;

    public static final int g_gallery_photo_0 = 0x7f0e00cc;

    public static final int g_gallery_photo_1 = 0x7f0e00cd;

    public static final int g_gallery_photo_2 = 0x7f0e00ce;

    public static final int g_gallery_photo_3 = 0x7f0e00cf;

    public static final int g_gallery_photo_title = 0x7f0e00d0;

    public static final int g_gallery_private_0 = 0x7f0e00d1;

    public static final int g_gallery_private_1 = 0x7f0e00d2;

    public static final int g_gallery_private_2 = 0x7f0e00d3;

    public static final int g_gallery_private_3 = 0x7f0e00d4;

    public static final int g_gallery_private_title = 0x7f0e00d5;

    /**
     * g_gallery_title at 0x00d6 comes after four nested groups (3d, hd, photo, private). That puts
     * it 0x00d6 - 0x00c1 = 21 places after g_gallery_3.
     */
    public static final int g_gallery_title = 0x7f0e00d6;

    public static final int g_launcher_0 = 0x7f0e00d7;

    public static final int g_launcher_1 = 0x7f0e00d8;

    public static final int g_launcher_2 = 0x7f0e00d9;

    public static final int g_launcher_title = 0x7f0e00da;

    public static final int g_lock_0 = 0x7f0e00db;

    public static final int g_lock_1 = 0x7f0e00dc;

    public static final int g_lock_2 = 0x7f0e00dd;

    public static final int g_lock_3 = 0x7f0e00de;

    public static final int g_lock_title = 0x7f0e00df;

    /**
     * Eight numbered items, 0x00e0 to 0x00e7. This is the longest numbered run in the g_ block;
     * every other group stops at _3 or earlier.
     */
    public static final int g_music_0 = 0x7f0e00e0;

    public static final int g_music_1 = 0x7f0e00e1;

    public static final int g_music_2 = 0x7f0e00e2;

    public static final int g_music_3 = 0x7f0e00e3;

    public static final int g_music_4 = 0x7f0e00e4;

    public static final int g_music_5 = 0x7f0e00e5;

    public static final int g_music_6 = 0x7f0e00e6;

    public static final int g_music_7 = 0x7f0e00e7;

    public static final int g_music_title = 0x7f0e00e8;

    public static final int g_note_0 = 0x7f0e00e9;

    public static final int g_note_1 = 0x7f0e00ea;

    public static final int g_note_2 = 0x7f0e00eb;

    public static final int g_note_3 = 0x7f0e00ec;

    public static final int g_note_book_0 = 0x7f0e00ed;

    public static final int g_note_book_1 = 0x7f0e00ee;

    public static final int g_note_book_2 = 0x7f0e00ef;

    public static final int g_note_book_3 = 0x7f0e00f0;

    public static final int g_note_book_title = 0x7f0e00f1;

    public static final int g_note_title = 0x7f0e00f2;

    public static final int g_peditor_0 = 0x7f0e00f3;

    public static final int g_peditor_1 = 0x7f0e00f4;

    public static final int g_peditor_2 = 0x7f0e00f5;

    public static final int g_peditor_3 = 0x7f0e00f6;

    public static final int g_peditor_title = 0x7f0e00f7;

    /**
     * Numbered from _0 to _2, three items, the same as g_ringtone_cutter_, g_ringtone_maker_ and
     * g_launcher_.
     */
    public static final int g_recorder_voice_0 = 0x7f0e00f8;

    public static final int g_recorder_voice_1 = 0x7f0e00f9;

    public static final int g_recorder_voice_2 = 0x7f0e00fa;

    public static final int g_recorder_voice_title = 0x7f0e00fb;

    public static final int g_ringtone_cutter_0 = 0x7f0e00fc;

    public static final int g_ringtone_cutter_1 = 0x7f0e00fd;

    public static final int g_ringtone_cutter_2 = 0x7f0e00fe;

    public static final int g_ringtone_cutter_title = 0x7f0e00ff;

    public static final int g_ringtone_maker_0 = 0x7f0e0100;

    public static final int g_ringtone_maker_1 = 0x7f0e0101;

    public static final int g_ringtone_maker_2 = 0x7f0e0102;

    public static final int g_ringtone_maker_title = 0x7f0e0103;

    public static final int g_veditor_0 = 0x7f0e0104;

    public static final int g_veditor_1 = 0x7f0e0105;

    public static final int g_veditor_2 = 0x7f0e0106;

    public static final int g_veditor_3 = 0x7f0e0107;

    public static final int g_veditor_maker_0 = 0x7f0e0108;

    public static final int g_veditor_maker_1 = 0x7f0e0109;

    public static final int g_veditor_maker_2 = 0x7f0e010a;

    public static final int g_veditor_maker_3 = 0x7f0e010b;

    public static final int g_veditor_maker_title = 0x7f0e010c;

    public static final int g_veditor_slideshow_0 = 0x7f0e010d;

    public static final int g_veditor_slideshow_1 = 0x7f0e010e;

    public static final int g_veditor_slideshow_2 = 0x7f0e010f;

    public static final int g_veditor_slideshow_3 = 0x7f0e0110;

    /**
     * g_veditor_slideshow_maker_* follows g_veditor_slideshow_3 for the prefix reason above. The
     * slideshow title therefore ends up at 0x011b, eight places after g_veditor_slideshow_3 at
     * 0x0110.
     */
    public static final int g_veditor_slideshow_maker_0 = 0x7f0e0111;

    public static final int g_veditor_slideshow_maker_1 = 0x7f0e0112;

    public static final int g_veditor_slideshow_maker_2 = 0x7f0e0113;

    public static final int g_veditor_slideshow_maker_3 = 0x7f0e0114;

    public static final int g_veditor_slideshow_maker_title = 0x7f0e0115;

    public static final int g_veditor_slideshow_photo_0 = 0x7f0e0116;

    public static final int g_veditor_slideshow_photo_1 = 0x7f0e0117;

    public static final int g_veditor_slideshow_photo_2 = 0x7f0e0118;

    public static final int g_veditor_slideshow_photo_3 = 0x7f0e0119;

    public static final int g_veditor_slideshow_photo_title = 0x7f0e011a;

    public static final int g_veditor_slideshow_title = 0x7f0e011b;

    public static final int g_veditor_title = 0x7f0e011c;

    public static final int g_video_0 = 0x7f0e011d;

    public static final int g_video_1 = 0x7f0e011e;

    public static final int g_video_2 = 0x7f0e011f;

    public static final int g_video_3 = 0x7f0e0120;

    public static final int g_video_hd_0 = 0x7f0e0121;

    public static final int g_video_hd_1 = 0x7f0e0122;

    public static final int g_video_hd_2 = 0x7f0e0123;

    public static final int g_video_hd_3 = 0x7f0e0124;

    public static final int g_video_hd_title = 0x7f0e0125;

    /**
     * g_video_hd_* sits between g_video_3 and g_video_title for the same reason as the collage and
     * gallery groups.
     */
    public static final int g_video_title = 0x7f0e0126;

    public static final int g_weather_0 = 0x7f0e0127;

    public static final int g_weather_1 = 0x7f0e0128;

    public static final int g_weather_2 = 0x7f0e0129;

    public static final int g_weather_3 = 0x7f0e012a;

    public static final int g_weather_forecast_0 = 0x7f0e012b;

    public static final int g_weather_forecast_1 = 0x7f0e012c;

    public static final int g_weather_forecast_2 = 0x7f0e012d;

    public static final int g_weather_forecast_3 = 0x7f0e012e;

    public static final int g_weather_forecast_title = 0x7f0e012f;

    public static final int g_weather_radar_0 = 0x7f0e0130;

    public static final int g_weather_radar_1 = 0x7f0e0131;

    public static final int g_weather_radar_2 = 0x7f0e0132;

    public static final int g_weather_radar_3 = 0x7f0e0133;

    public static final int g_weather_radar_title = 0x7f0e0134;

    /**
     * This is the last g_ entry, at 0x0135. gcm_defaultSenderId follows at 0x0136 because '_'
     * (0x5F) is lower than 'c' (0x63), so every g_ name comes before every name that starts with g
     * and another letter.
     */
    public static final int g_weather_title = 0x7f0e0135;

    /**
     * This is the only name in the class with an upper-case letter. It changes nothing in the
     * order, because the name already differs from its neighbours before that letter.
     */
    public static final int gcm_defaultSenderId = 0x7f0e0136;

    /**
     * The gift_ group spans 0x0137 to 0x014f, which is 25 entries.
     */
    public static final int gift_app = 0x7f0e0137;

    public static final int gift_close = 0x7f0e0138;

    public static final int gift_dialog_display_message = 0x7f0e0139;

    public static final int gift_dialog_go = 0x7f0e013a;

    public static final int gift_dialog_message = 0x7f0e013b;

    public static final int gift_dialog_skip = 0x7f0e013c;

    /**
     * The gift_dialog_* entries (0x0139 to 0x013c) come before gift_disclaimer_text and
     * gift_display_free because 'a' is lower than 's' at that letter. Likewise "disc" comes before
     * "disp".
     */
    public static final int gift_disclaimer_text = 0x7f0e013d;

    public static final int gift_display_free = 0x7f0e013e;

    public static final int gift_empty_tip = 0x7f0e013f;

    public static final int gift_feedback_tip = 0x7f0e0140;

    public static final int gift_game = 0x7f0e0141;

    public static final int gift_game_center = 0x7f0e0142;

    public static final int gift_hot_app = 0x7f0e0143;

    public static final int gift_hot_game = 0x7f0e0144;

    public static final int gift_install = 0x7f0e0145;

    public static final int gift_install_now = 0x7f0e0146;

    public static final int gift_load_failed = 0x7f0e0147;

    public static final int gift_open_failed = 0x7f0e0148;

    public static final int gift_processing = 0x7f0e0149;

    public static final int gift_rate_value = 0x7f0e014a;

    public static final int gift_recommend = 0x7f0e014b;

    public static final int gift_recommend_for_you = 0x7f0e014c;

    public static final int gift_show_tip = 0x7f0e014d;

    public static final int gift_top_apps = 0x7f0e014e;

    public static final int gift_wall_title = 0x7f0e014f;

    /**
     * go sorts after gift_wall_title and, as a prefix, before the google_* entries. It gets 0x0150
     * = 336.
     */
    public static final int go = 0x7f0e0150;

    public static final int google_api_key = 0x7f0e0151;

    public static final int google_app_id = 0x7f0e0152;

    public static final int google_crash_reporting_api_key = 0x7f0e0153;

    public static final int google_storage_bucket = 0x7f0e0154;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e0155;

    public static final int icon_content_description = 0x7f0e0156;

    public static final int item_view_role_description = 0x7f0e0157;

    public static final int leaderboard_id = 0x7f0e0158;

    public static final int material_slider_range_end = 0x7f0e0159;

    public static final int material_slider_range_start = 0x7f0e015a;

    public static final int mtrl_badge_numberless_content_description = 0x7f0e015b;

    public static final int mtrl_chip_close_icon_content_description = 0x7f0e015c;

    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f0e015d;

    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0e015e;

    /**
     * The mtrl_picker_* run fills 0x015f to 0x017d, which is 31 entries.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f0e015f;

    public static final int mtrl_picker_a11y_prev_month = 0x7f0e0160;

    public static final int mtrl_picker_announce_current_selection = 0x7f0e0161;

    public static final int mtrl_picker_cancel = 0x7f0e0162;

    public static final int mtrl_picker_confirm = 0x7f0e0163;

    public static final int mtrl_picker_date_header_selected = 0x7f0e0164;

    public static final int mtrl_picker_date_header_title = 0x7f0e0165;

    public static final int mtrl_picker_date_header_unselected = 0x7f0e0166;

    public static final int mtrl_picker_day_of_week_column_header = 0x7f0e0167;

    public static final int mtrl_picker_invalid_format = 0x7f0e0168;

    public static final int mtrl_picker_invalid_format_example = 0x7f0e0169;

    public static final int mtrl_picker_invalid_format_use = 0x7f0e016a;

    public static final int mtrl_picker_invalid_range = 0x7f0e016b;

    public static final int mtrl_picker_navigate_to_year_description = 0x7f0e016c;

    public static final int mtrl_picker_out_of_range = 0x7f0e016d;

    /**
     * The range_header_only_* entries come before range_header_selected because 'o' is lower than
     * 's'.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f0e016e;

    public static final int mtrl_picker_range_header_only_start_selected = 0x7f0e016f;

    public static final int mtrl_picker_range_header_selected = 0x7f0e0170;

    public static final int mtrl_picker_range_header_title = 0x7f0e0171;

    public static final int mtrl_picker_range_header_unselected = 0x7f0e0172;

    public static final int mtrl_picker_save = 0x7f0e0173;

    public static final int mtrl_picker_text_input_date_hint = 0x7f0e0174;

    /**
     * text_input_date_hint comes before the _date_range_* hints because 'h' is lower than 'r'.
     * range_end_hint (0x0175) comes before range_start_hint (0x0176) only because 'e' is lower
     * than 's', not because of what start and end mean.
     */
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0e0175;

    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0e0176;

    public static final int mtrl_picker_text_input_day_abbr = 0x7f0e0177;

    public static final int mtrl_picker_text_input_month_abbr = 0x7f0e0178;

    public static final int mtrl_picker_text_input_year_abbr = 0x7f0e0179;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0e017a;

    public static final int mtrl_picker_toggle_to_day_selection = 0x7f0e017b;

    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0e017c;

    public static final int mtrl_picker_toggle_to_year_selection = 0x7f0e017d;

    public static final int next = 0x7f0e017e;

    public static final int offline_notification_text = 0x7f0e017f;

    public static final int offline_notification_title = 0x7f0e0180;

    public static final int offline_opt_in_confirm = 0x7f0e0181;

    /**
     * offline_opt_in_confirmation follows offline_opt_in_confirm at 0x0182 because the shorter
     * name is its prefix.
     */
    public static final int offline_opt_in_confirmation = 0x7f0e0182;

    public static final int offline_opt_in_decline = 0x7f0e0183;

    public static final int offline_opt_in_message = 0x7f0e0184;

    public static final int offline_opt_in_title = 0x7f0e0185;

    public static final int password_toggle_content_description = 0x7f0e0186;

    /**
     * The four path_password_* entries, 0x0187 to 0x018a, are ordered eye,
     * eye_mask_strike_through, eye_mask_visible, strike_through.
     */
    public static final int path_password_eye = 0x7f0e0187;

    public static final int path_password_eye_mask_strike_through = 0x7f0e0188;

    public static final int path_password_eye_mask_visible = 0x7f0e0189;

    public static final int path_password_strike_through = 0x7f0e018a;

    public static final int permission_open = 0x7f0e018b;

    public static final int permission_storage_ask = 0x7f0e018c;

    public static final int permission_storage_ask_again = 0x7f0e018d;

    public static final int permission_title = 0x7f0e018e;

    /**
     * The privacy_policy_* group fills 0x018f to 0x0197, nine entries. msg_key and start_tip
     * follow msg and start as prefix extensions.
     */
    public static final int privacy_policy_accept = 0x7f0e018f;

    public static final int privacy_policy_agree = 0x7f0e0190;

    public static final int privacy_policy_load_failed = 0x7f0e0191;

    public static final int privacy_policy_msg = 0x7f0e0192;

    public static final int privacy_policy_msg_key = 0x7f0e0193;

    public static final int privacy_policy_refuse = 0x7f0e0194;

    public static final int privacy_policy_start = 0x7f0e0195;

    public static final int privacy_policy_start_tip = 0x7f0e0196;

    public static final int privacy_policy_title = 0x7f0e0197;

    public static final int project_id = 0x7f0e0198;

    /**
     * These are numbered from 1, unlike the g_ groups, which start at 0. Index arithmetic built
     * for one scheme is off by one on the other.
     */
    public static final int push_notification_1 = 0x7f0e0199;

    public static final int push_notification_2 = 0x7f0e019a;

    public static final int push_notification_3 = 0x7f0e019b;

    public static final int s1 = 0x7f0e019c;

    public static final int s2 = 0x7f0e019d;

    public static final int s3 = 0x7f0e019e;

    public static final int s4 = 0x7f0e019f;

    public static final int s5 = 0x7f0e01a0;

    public static final int s6 = 0x7f0e01a1;

    public static final int s7 = 0x7f0e01a2;

    /**
     * search at 0x01a3 comes after the seven entries at 0x019c to 0x01a2 because their second
     * characters are digits, which sort below 'e'.
     */
    public static final int search = 0x7f0e01a3;

    public static final int search_menu_title = 0x7f0e01a4;

    public static final int send = 0x7f0e01a5;

    public static final int status_bar_notification_info_overflow = 0x7f0e01a6;

    public static final int umeng_app_key = 0x7f0e01a7;

    /**
     * This is the last constant. Its low half is 0x01a8 = 424, so the table holds 425 values,
     * 0x7f0e0000 to 0x7f0e01a8, which is 2131623936 to 2131624360 in decimal. All are positive
     * ints because the top bit is clear, so signed comparison keeps declaration order.
     */
    public static final int umeng_channel = 0x7f0e01a8;
}
