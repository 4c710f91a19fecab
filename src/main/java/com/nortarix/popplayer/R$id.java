/*
 * Defines a table of named integer identifiers, one public static final int per name, so other
 * code can refer to each value by a symbol instead of a raw number. The 658 constants hold the
 * consecutive values 0x7f090000 through 0x7f090291 in the order their names sort. As a result
 * every value is distinct, and any value maps back to exactly one name. No state changes at run
 * time and there is no call order to respect: the class only holds compile-time constants, and it
 * cannot be instantiated or extended.
 */
package com.nortarix.popplayer;

/**
 * Declared final and given only a private constructor, so the type serves purely as a namespace
 * for its static fields. Each field is a static final int set from a literal, which makes it a
 * compile-time constant. Java copies such values into every class that references them and allows
 * them as switch case labels. Because of that copying, a changed value here reaches another class
 * only when that class is recompiled as well.
 */
public final class R$id {
    /**
     * Values follow name order: each constant equals 0x7f090000 plus the field's position in this
     * list, counted from zero. The names sort by character code, so uppercase letters come before
     * the underscore and the underscore comes before lowercase letters. ALT sorts first and takes
     * 0x7f090000 itself. Because value and position are tied, inserting a name while keeping this
     * pattern would push every later value up by one. Any number copied by hand from here would
     * then name a different field.
     */
    public static final int ALT = 0x7f090000;
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    /**
     * The names are sorted by character code, not alphabetically without regard to case.
     * BaseQuickAdapter_databinding_support follows BOTTOM_START because the second characters
     * compare as 'O' (0x4F) against 'a' (0x61), and the smaller code wins. The four
     * BaseQuickAdapter_ names then take 0x7f090003 to 0x7f090006 in the order of their suffixes.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090003;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090004;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090005;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090006;
    /**
     * CTRL comes after every name starting with 'B' and before ChasingDots, because its second
     * character 'T' (0x54) sorts below 'h' (0x68). It therefore takes 0x7f090007 even though a
     * case-blind sort would place it after the mixed-case C names.
     */
    public static final int CTRL = 0x7f090007;
    public static final int ChasingDots = 0x7f090008;
    public static final int Circle = 0x7f090009;
    public static final int CubeGrid = 0x7f09000a;
    public static final int DoubleBounce = 0x7f09000b;
    public static final int FUNCTION = 0x7f09000c;
    public static final int FadingCircle = 0x7f09000d;
    public static final int FoldingCube = 0x7f09000e;
    public static final int META = 0x7f09000f;
    public static final int MultiplePulse = 0x7f090010;
    public static final int MultiplePulseRing = 0x7f090011;
    public static final int Pulse = 0x7f090012;
    public static final int PulseRing = 0x7f090013;
    public static final int RotatingCircle = 0x7f090014;
    public static final int RotatingPlane = 0x7f090015;
    public static final int SHIFT = 0x7f090016;
    public static final int SYM = 0x7f090017;
    public static final int TOP_END = 0x7f090018;
    public static final int TOP_START = 0x7f090019;
    public static final int ThreeBounce = 0x7f09001a;
    public static final int WanderingCubes = 0x7f09001b;
    /**
     * Wave ends the run of names that begin with an uppercase letter. That run has 29 names, from
     * ALT through Wave, holding 0x7f090000 through 0x7f09001c. The mixed-case and all-caps names
     * are interleaved purely by character code.
     */
    public static final int Wave = 0x7f09001c;
    /**
     * The first name beginning with a lowercase letter takes 0x7f09001d, the value right after
     * Wave. The lowercase run continues without gaps to the end of the table.
     */
    public static final int accessibility_action_clickable_span = 0x7f09001d;
    /**
     * These 32 names differ only in a numeric suffix, but they sort as text, not as numbers. The
     * order is 0, 1, 10 through 19, 2, 20 through 29, 3, 30, 31, then 4 through 9. So a suffix
     * does not give a value by adding it to the first entry. _0 is 0x7f09001e, but _2 is
     * 0x7f09002a, twelve places later rather than two.
     */
    public static final int accessibility_custom_action_0 = 0x7f09001e;
    public static final int accessibility_custom_action_1 = 0x7f09001f;
    public static final int accessibility_custom_action_10 = 0x7f090020;
    public static final int accessibility_custom_action_11 = 0x7f090021;
    public static final int accessibility_custom_action_12 = 0x7f090022;
    public static final int accessibility_custom_action_13 = 0x7f090023;
    public static final int accessibility_custom_action_14 = 0x7f090024;
    public static final int accessibility_custom_action_15 = 0x7f090025;
    public static final int accessibility_custom_action_16 = 0x7f090026;
    public static final int accessibility_custom_action_17 = 0x7f090027;
    public static final int accessibility_custom_action_18 = 0x7f090028;
    public static final int accessibility_custom_action_19 = 0x7f090029;
    /**
     * Lands here because "2" sorts after "19": the first characters compare '2' against '1'. Its
     * value 0x7f09002a is one more than the 0x7f090029 held by accessibility_custom_action_19.
     */
    public static final int accessibility_custom_action_2 = 0x7f09002a;
    public static final int accessibility_custom_action_20 = 0x7f09002b;
    public static final int accessibility_custom_action_21 = 0x7f09002c;
    public static final int accessibility_custom_action_22 = 0x7f09002d;
    public static final int accessibility_custom_action_23 = 0x7f09002e;
    public static final int accessibility_custom_action_24 = 0x7f09002f;
    public static final int accessibility_custom_action_25 = 0x7f090030;
    public static final int accessibility_custom_action_26 = 0x7f090031;
    public static final int accessibility_custom_action_27 = 0x7f090032;
    public static final int accessibility_custom_action_28 = 0x7f090033;
    public static final int accessibility_custom_action_29 = 0x7f090034;
    public static final int accessibility_custom_action_3 = 0x7f090035;
    public static final int accessibility_custom_action_30 = 0x7f090036;
    public static final int accessibility_custom_action_31 = 0x7f090037;
    public static final int accessibility_custom_action_4 = 0x7f090038;
    public static final int accessibility_custom_action_5 = 0x7f090039;
    public static final int accessibility_custom_action_6 = 0x7f09003a;
    public static final int accessibility_custom_action_7 = 0x7f09003b;
    public static final int accessibility_custom_action_8 = 0x7f09003c;
    public static final int accessibility_custom_action_9 = 0x7f09003d;
    /**
     * action0 sorts ahead of action_bar because the digit '0' (0x30) has a lower code than '_'
     * (0x5F). This gives it 0x7f09003e, directly after the last accessibility_custom_action_
     * entry.
     */
    public static final int action0 = 0x7f09003e;
    public static final int action_bar = 0x7f09003f;
    public static final int action_bar_activity_content = 0x7f090040;
    public static final int action_bar_container = 0x7f090041;
    public static final int action_bar_root = 0x7f090042;
    public static final int action_bar_spinner = 0x7f090043;
    public static final int action_bar_subtitle = 0x7f090044;
    public static final int action_bar_title = 0x7f090045;
    public static final int action_container = 0x7f090046;
    public static final int action_context_bar = 0x7f090047;
    public static final int action_divider = 0x7f090048;
    public static final int action_image = 0x7f090049;
    public static final int action_menu_divider = 0x7f09004a;
    public static final int action_menu_presenter = 0x7f09004b;
    public static final int action_mode_bar = 0x7f09004c;
    public static final int action_mode_bar_stub = 0x7f09004d;
    public static final int action_mode_close_button = 0x7f09004e;
    public static final int action_text = 0x7f09004f;
    public static final int actions = 0x7f090050;
    public static final int activity_chooser_view_content = 0x7f090051;
    public static final int activity_play = 0x7f090052;
    /**
     * The 14 names beginning with ad_ form one unbroken block, 0x7f090053 through 0x7f090060,
     * because a shared prefix keeps sorted names together. A name added with the same prefix would
     * land inside this block and shift every value after it.
     */
    public static final int ad_advertiser = 0x7f090053;
    public static final int ad_app_icon = 0x7f090054;
    public static final int ad_body = 0x7f090055;
    public static final int ad_call_to_action = 0x7f090056;
    public static final int ad_choices_container = 0x7f090057;
    /**
     * ad_full_id (0x7f090058) and full_id (0x7f0900dc) are separate constants with different
     * values. An id taken from one does not match the other.
     */
    public static final int ad_full_id = 0x7f090058;
    public static final int ad_headline = 0x7f090059;
    public static final int ad_loading = 0x7f09005a;
    public static final int ad_media = 0x7f09005b;
    public static final int ad_price = 0x7f09005c;
    public static final int ad_small_id = 0x7f09005d;
    public static final int ad_stars = 0x7f09005e;
    public static final int ad_store = 0x7f09005f;
    public static final int ad_time = 0x7f090060;
    public static final int add = 0x7f090061;
    public static final int alertTitle = 0x7f090062;
    public static final int all = 0x7f090063;
    public static final int always = 0x7f090064;
    public static final int app_video_brightness = 0x7f090065;
    public static final int app_video_brightness_box = 0x7f090066;
    public static final int app_video_brightness_icon = 0x7f090067;
    public static final int appbar_layout = 0x7f090068;
    public static final int async = 0x7f090069;
    public static final int attachPopupContainer = 0x7f09006a;
    public static final int auto = 0x7f09006b;
    public static final int back = 0x7f09006c;
    public static final int back_tiny = 0x7f09006d;
    public static final int beginning = 0x7f09006e;
    public static final int blocking = 0x7f09006f;
    public static final int bottom = 0x7f090070;
    /**
     * bottomPopupContainer comes before bottom_progressbar because 'P' (0x50) sorts below '_'
     * (0x5F). Both follow plain bottom, since a name that is a prefix of another sorts first. The
     * three take 0x7f090070, 0x7f090071 and 0x7f090072.
     */
    public static final int bottomPopupContainer = 0x7f090071;
    public static final int bottom_progressbar = 0x7f090072;
    public static final int browser_actions_header_text = 0x7f090073;
    public static final int browser_actions_menu_item_icon = 0x7f090074;
    public static final int browser_actions_menu_item_text = 0x7f090075;
    public static final int browser_actions_menu_items = 0x7f090076;
    public static final int browser_actions_menu_view = 0x7f090077;
    public static final int buttonPanel = 0x7f090078;
    public static final int cancel_action = 0x7f090079;
    public static final int cancel_button = 0x7f09007a;
    public static final int center = 0x7f09007b;
    /**
     * The same rule places centerPopupContainer (0x7f09007c) between center (0x7f09007b) and
     * center_horizontal (0x7f09007d): the bare name first, then the uppercase continuation, then
     * the underscore ones.
     */
    public static final int centerPopupContainer = 0x7f09007c;
    public static final int center_horizontal = 0x7f09007d;
    public static final int center_vertical = 0x7f09007e;
    public static final int check_view = 0x7f09007f;
    public static final int checkbox = 0x7f090080;
    public static final int checked = 0x7f090081;
    public static final int chip = 0x7f090082;
    public static final int chip_group = 0x7f090083;
    public static final int chronometer = 0x7f090084;
    public static final int clear_text = 0x7f090085;
    public static final int clip_horizontal = 0x7f090086;
    public static final int clip_vertical = 0x7f090087;
    public static final int collapseActionView = 0x7f090088;
    public static final int confirm_button = 0x7f090089;
    public static final int container = 0x7f09008a;
    public static final int content = 0x7f09008b;
    public static final int contentPanel = 0x7f09008c;
    public static final int coordinator = 0x7f09008d;
    public static final int current = 0x7f09008e;
    /**
     * current_scene (0x7f09008f) and transition_current_scene (0x7f090233) are separate constants.
     * Code holding one of these values will not match the other name.
     */
    public static final int current_scene = 0x7f09008f;
    public static final int custom = 0x7f090090;
    public static final int customPanel = 0x7f090091;
    public static final int cut = 0x7f090092;
    public static final int date_picker_actions = 0x7f090093;
    public static final int decor_content_parent = 0x7f090094;
    public static final int default_activity_button = 0x7f090095;
    public static final int design_bottom_sheet = 0x7f090096;
    public static final int design_menu_item_action_area = 0x7f090097;
    public static final int design_menu_item_action_area_stub = 0x7f090098;
    public static final int design_menu_item_text = 0x7f090099;
    public static final int design_navigation_view = 0x7f09009a;
    public static final int detail_menu_all_select = 0x7f09009b;
    public static final int detail_menu_delete = 0x7f09009c;
    public static final int detail_menu_line = 0x7f09009d;
    public static final int detail_menu_prop = 0x7f09009e;
    public static final int detail_menu_select_model = 0x7f09009f;
    public static final int detail_menu_show_style = 0x7f0900a0;
    public static final int detail_menu_sort = 0x7f0900a1;
    public static final int detail_recycler_view = 0x7f0900a2;
    public static final int detail_toolbar = 0x7f0900a3;
    public static final int dialog_button = 0x7f0900a4;
    public static final int disableHome = 0x7f0900a5;
    public static final int drawerContentContainer = 0x7f0900a6;
    public static final int drawerLayout = 0x7f0900a7;
    public static final int dropdown_menu = 0x7f0900a8;
    public static final int duration_image_tip = 0x7f0900a9;
    public static final int duration_progressbar = 0x7f0900aa;
    public static final int edit_query = 0x7f0900ab;
    public static final int empty_text = 0x7f0900ac;
    public static final int empty_view = 0x7f0900ad;
    public static final int end = 0x7f0900ae;
    public static final int end_padder = 0x7f0900af;
    public static final int enterAlways = 0x7f0900b0;
    public static final int enterAlwaysCollapsed = 0x7f0900b1;
    public static final int exitUntilCollapsed = 0x7f0900b2;
    /**
     * The 21 names beginning with exo_ hold 0x7f0900b3 through 0x7f0900c7. To find the name for a
     * value, subtract 0x7f090000 to get its index. For example, 0x7f0900be gives index 0xbe, which
     * is 190, and the entry at that index is exo_play.
     */
    public static final int exo_artwork = 0x7f0900b3;
    public static final int exo_buffering = 0x7f0900b4;
    public static final int exo_content_frame = 0x7f0900b5;
    public static final int exo_controller = 0x7f0900b6;
    public static final int exo_controller_placeholder = 0x7f0900b7;
    public static final int exo_duration = 0x7f0900b8;
    public static final int exo_error_message = 0x7f0900b9;
    public static final int exo_ffwd = 0x7f0900ba;
    public static final int exo_next = 0x7f0900bb;
    public static final int exo_overlay = 0x7f0900bc;
    public static final int exo_pause = 0x7f0900bd;
    public static final int exo_play = 0x7f0900be;
    public static final int exo_position = 0x7f0900bf;
    public static final int exo_prev = 0x7f0900c0;
    public static final int exo_progress = 0x7f0900c1;
    public static final int exo_repeat_toggle = 0x7f0900c2;
    public static final int exo_rew = 0x7f0900c3;
    public static final int exo_shuffle = 0x7f0900c4;
    public static final int exo_shutter = 0x7f0900c5;
    public static final int exo_subtitles = 0x7f0900c6;
    public static final int exo_track_selection_view = 0x7f0900c7;
    public static final int expand_activities_button = 0x7f0900c8;
    public static final int expanded_menu = 0x7f0900c9;
    public static final int fade = 0x7f0900ca;
    public static final int fade_in = 0x7f0900cb;
    public static final int fade_in_out = 0x7f0900cc;
    public static final int fade_out = 0x7f0900cd;
    public static final int fb_native_ad_container = 0x7f0900ce;
    public static final int fill = 0x7f0900cf;
    public static final int fill_horizontal = 0x7f0900d0;
    public static final int fill_vertical = 0x7f0900d1;
    public static final int filled = 0x7f0900d2;
    public static final int filter_chip = 0x7f0900d3;
    public static final int fit = 0x7f0900d4;
    public static final int fitToContents = 0x7f0900d5;
    public static final int fixed = 0x7f0900d6;
    public static final int fixed_height = 0x7f0900d7;
    public static final int fixed_width = 0x7f0900d8;
    public static final int folder_count = 0x7f0900d9;
    public static final int folder_title = 0x7f0900da;
    public static final int forever = 0x7f0900db;
    public static final int full_id = 0x7f0900dc;
    public static final int fullscreen = 0x7f0900dd;
    public static final int ghost_view = 0x7f0900de;
    public static final int ghost_view_holder = 0x7f0900df;
    public static final int glide_custom_view_target_tag = 0x7f0900e0;
    public static final int grid_checkbox = 0x7f0900e1;
    public static final int grid_transparent_bg = 0x7f0900e2;
    public static final int group_divider = 0x7f0900e3;
    public static final int group_layouttransition_backup = 0x7f0900e4;
    public static final int header_icon = 0x7f0900e5;
    public static final int hideable = 0x7f0900e6;
    public static final int home = 0x7f0900e7;
    public static final int homeAsUp = 0x7f0900e8;
    public static final int home_menu_ad = 0x7f0900e9;
    public static final int home_menu_line = 0x7f0900ea;
    public static final int home_menu_net = 0x7f0900eb;
    public static final int home_menu_refresh = 0x7f0900ec;
    public static final int home_menu_setting = 0x7f0900ed;
    public static final int icon = 0x7f0900ee;
    public static final int icon_group = 0x7f0900ef;
    public static final int ifRoom = 0x7f0900f0;
    public static final int image = 0x7f0900f1;
    public static final int info = 0x7f0900f2;
    public static final int italic = 0x7f0900f3;
    public static final int item_touch_helper_previous_elevation = 0x7f0900f4;
    /**
     * The iv_ names form a contiguous block of 26, 0x7f0900f5 through 0x7f09010e. Within the
     * block, the order is again by character code: iv_change_screen comes before
     * iv_change_screen_bg because the shorter name is a prefix of the longer.
     */
    public static final int iv_change_screen = 0x7f0900f5;
    public static final int iv_change_screen_bg = 0x7f0900f6;
    public static final int iv_close = 0x7f0900f7;
    public static final int iv_detail_grid_menu = 0x7f0900f8;
    public static final int iv_detail_menu = 0x7f0900f9;
    public static final int iv_grid_photo = 0x7f0900fa;
    public static final int iv_image = 0x7f0900fb;
    public static final int iv_item_theme_pic = 0x7f0900fc;
    public static final int iv_list_close = 0x7f0900fd;
    public static final int iv_list_file_photo = 0x7f0900fe;
    public static final int iv_list_play_sort_pic = 0x7f0900ff;
    public static final int iv_lock_screen = 0x7f090100;
    public static final int iv_menu = 0x7f090101;
    public static final int iv_next = 0x7f090102;
    public static final int iv_photo = 0x7f090103;
    public static final int iv_play_background = 0x7f090104;
    public static final int iv_player_list = 0x7f090105;
    public static final int iv_player_more = 0x7f090106;
    public static final int iv_player_volume = 0x7f090107;
    public static final int iv_previous = 0x7f090108;
    public static final int iv_screen_control = 0x7f090109;
    public static final int iv_screenshot = 0x7f09010a;
    public static final int iv_speed_set_close = 0x7f09010b;
    public static final int iv_speed_set_minus = 0x7f09010c;
    public static final int iv_speed_set_plus = 0x7f09010d;
    public static final int iv_theme_selected = 0x7f09010e;
    public static final int jump_ad = 0x7f09010f;
    public static final int labeled = 0x7f090110;
    public static final int largeLabel = 0x7f090111;
    public static final int law_appbar_layout = 0x7f090112;
    public static final int law_toolbar = 0x7f090113;
    public static final int layout_bottom = 0x7f090114;
    public static final int layout_bottom_control = 0x7f090115;
    public static final int layout_bottom_progress = 0x7f090116;
    public static final int layout_top = 0x7f090117;
    public static final int left = 0x7f090118;
    /**
     * line1 and line3 sort ahead of every line_ name because digits have lower codes than '_'.
     * line1 takes 0x7f090119 and line3 takes 0x7f09011a. There is no constant between them for a
     * missing suffix, so the values stay consecutive.
     */
    public static final int line1 = 0x7f090119;
    public static final int line3 = 0x7f09011a;
    /**
     * The 16 line_ names hold 0x7f09011b through 0x7f09012a. line_screentshot and
     * line_screentshot_path are distinct constants, and the shorter name sorts first.
     */
    public static final int line_auto_play_next = 0x7f09011b;
    public static final int line_background_play = 0x7f09011c;
    public static final int line_brightness = 0x7f09011d;
    public static final int line_decode = 0x7f09011e;
    public static final int line_extension = 0x7f09011f;
    public static final int line_hide = 0x7f090120;
    public static final int line_language = 0x7f090121;
    public static final int line_layer = 0x7f090122;
    public static final int line_nomedia = 0x7f090123;
    public static final int line_privacy = 0x7f090124;
    public static final int line_recovery = 0x7f090125;
    public static final int line_refresh = 0x7f090126;
    public static final int line_screen = 0x7f090127;
    public static final int line_screentshot = 0x7f090128;
    public static final int line_screentshot_path = 0x7f090129;
    public static final int line_theme = 0x7f09012a;
    public static final int list = 0x7f09012b;
    public static final int listMode = 0x7f09012c;
    public static final int list_item = 0x7f09012d;
    public static final int literal = 0x7f09012e;
    /**
     * The ll_ names are the second-largest block: 27 constants from 0x7f09012f to 0x7f090149.
     * Entries such as ll_item_delete and ll_item_share fall in suffix order inside the block, not
     * in any order of use.
     */
    public static final int ll_auto_play_next_set = 0x7f09012f;
    public static final int ll_background_play_set = 0x7f090130;
    public static final int ll_bottom_all_layout = 0x7f090131;
    public static final int ll_brightness_set = 0x7f090132;
    public static final int ll_content_layout = 0x7f090133;
    public static final int ll_decode_set = 0x7f090134;
    public static final int ll_extension_set = 0x7f090135;
    public static final int ll_hide_set = 0x7f090136;
    public static final int ll_item_delete = 0x7f090137;
    public static final int ll_item_prop = 0x7f090138;
    public static final int ll_item_rename = 0x7f090139;
    public static final int ll_item_share = 0x7f09013a;
    public static final int ll_language_set = 0x7f09013b;
    public static final int ll_law_set = 0x7f09013c;
    public static final int ll_lock_layout = 0x7f09013d;
    public static final int ll_nomedia_set = 0x7f09013e;
    public static final int ll_operate_layout = 0x7f09013f;
    public static final int ll_other_control_layout = 0x7f090140;
    public static final int ll_privacy_set = 0x7f090141;
    public static final int ll_recovery_set = 0x7f090142;
    public static final int ll_refresh_set = 0x7f090143;
    public static final int ll_root_layout = 0x7f090144;
    public static final int ll_screen_set = 0x7f090145;
    public static final int ll_screentshot_path_set = 0x7f090146;
    public static final int ll_screentshot_set = 0x7f090147;
    public static final int ll_theme_set = 0x7f090148;
    public static final int ll_version_set = 0x7f090149;
    public static final int load_more_load_end_view = 0x7f09014a;
    public static final int load_more_load_fail_view = 0x7f09014b;
    public static final int load_more_loading_view = 0x7f09014c;
    public static final int loading = 0x7f09014d;
    public static final int loading_progress = 0x7f09014e;
    public static final int loading_text = 0x7f09014f;
    public static final int lock_screen = 0x7f090150;
    public static final int main_toolbar = 0x7f090151;
    public static final int masked = 0x7f090152;
    /**
     * The 18 names beginning with md_ run from 0x7f090153 to 0x7f090164. md_scrollview_content
     * sorts before md_scrollview_frame_content because 'c' sorts before 'f' at the first differing
     * character.
     */
    public static final int md_button_layout = 0x7f090153;
    public static final int md_button_negative = 0x7f090154;
    public static final int md_button_neutral = 0x7f090155;
    public static final int md_button_positive = 0x7f090156;
    public static final int md_checkbox_prompt = 0x7f090157;
    public static final int md_content_layout = 0x7f090158;
    public static final int md_control = 0x7f090159;
    public static final int md_icon_title = 0x7f09015a;
    public static final int md_input_layout = 0x7f09015b;
    public static final int md_input_message = 0x7f09015c;
    public static final int md_recyclerview_content = 0x7f09015d;
    public static final int md_root = 0x7f09015e;
    public static final int md_scrollview_content = 0x7f09015f;
    public static final int md_scrollview_frame_content = 0x7f090160;
    public static final int md_text_message = 0x7f090161;
    public static final int md_text_title = 0x7f090162;
    public static final int md_title = 0x7f090163;
    public static final int md_title_layout = 0x7f090164;
    public static final int media_actions = 0x7f090165;
    public static final int message = 0x7f090166;
    public static final int middle = 0x7f090167;
    public static final int mini = 0x7f090168;
    public static final int mode_in = 0x7f090169;
    public static final int mode_out = 0x7f09016a;
    public static final int month_grid = 0x7f09016b;
    public static final int month_navigation_bar = 0x7f09016c;
    public static final int month_navigation_fragment_toggle = 0x7f09016d;
    public static final int month_navigation_next = 0x7f09016e;
    public static final int month_navigation_previous = 0x7f09016f;
    public static final int month_title = 0x7f090170;
    /**
     * The 20 names beginning with mtrl_ hold 0x7f090171 through 0x7f090184. Together with month_
     * just above them, they show that sorting groups by full prefix: "mo" sorts before "mt".
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f090171;
    public static final int mtrl_calendar_days_of_week = 0x7f090172;
    public static final int mtrl_calendar_frame = 0x7f090173;
    public static final int mtrl_calendar_main_pane = 0x7f090174;
    public static final int mtrl_calendar_months = 0x7f090175;
    public static final int mtrl_calendar_selection_frame = 0x7f090176;
    public static final int mtrl_calendar_text_input_frame = 0x7f090177;
    public static final int mtrl_calendar_year_selector_frame = 0x7f090178;
    public static final int mtrl_card_checked_layer_id = 0x7f090179;
    public static final int mtrl_child_content_container = 0x7f09017a;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09017b;
    public static final int mtrl_picker_fullscreen = 0x7f09017c;
    public static final int mtrl_picker_header = 0x7f09017d;
    public static final int mtrl_picker_header_selection_text = 0x7f09017e;
    public static final int mtrl_picker_header_title_and_selection = 0x7f09017f;
    public static final int mtrl_picker_header_toggle = 0x7f090180;
    public static final int mtrl_picker_text_input_date = 0x7f090181;
    public static final int mtrl_picker_text_input_range_end = 0x7f090182;
    public static final int mtrl_picker_text_input_range_start = 0x7f090183;
    public static final int mtrl_picker_title_text = 0x7f090184;
    public static final int multiply = 0x7f090185;
    public static final int name = 0x7f090186;
    /**
     * The native_ names form a block of 17, 0x7f090187 through 0x7f090197. native_ad_body and
     * ad_body are unrelated values, 0x7f090187 and 0x7f090055, so the shared tail does not link
     * them.
     */
    public static final int native_ad_body = 0x7f090187;
    public static final int native_ad_call_to_action = 0x7f090188;
    public static final int native_ad_container = 0x7f090189;
    public static final int native_ad_icon = 0x7f09018a;
    public static final int native_ad_media = 0x7f09018b;
    public static final int native_ad_social_context = 0x7f09018c;
    public static final int native_ad_sponsored_label = 0x7f09018d;
    public static final int native_ad_title = 0x7f09018e;
    public static final int native_cta = 0x7f09018f;
    public static final int native_icon_image = 0x7f090190;
    public static final int native_icon_view = 0x7f090191;
    public static final int native_main_image = 0x7f090192;
    public static final int native_media_layout = 0x7f090193;
    public static final int native_outer_view = 0x7f090194;
    public static final int native_privacy_information_icon_image = 0x7f090195;
    public static final int native_text = 0x7f090196;
    public static final int native_title = 0x7f090197;
    public static final int navigation_header_container = 0x7f090198;
    public static final int never = 0x7f090199;
    public static final int noScroll = 0x7f09019a;
    public static final int none = 0x7f09019b;
    public static final int normal = 0x7f09019c;
    public static final int notification_background = 0x7f09019d;
    public static final int notification_main_column = 0x7f09019e;
    public static final int notification_main_column_container = 0x7f09019f;
    public static final int off = 0x7f0901a0;
    public static final int on = 0x7f0901a1;
    public static final int one = 0x7f0901a2;
    public static final int outline = 0x7f0901a3;
    public static final int overlay_layout_params_backup = 0x7f0901a4;
    public static final int overlay_view = 0x7f0901a5;
    public static final int parallax = 0x7f0901a6;
    /**
     * parentMatrix (0x7f0901a7) and parent_matrix (0x7f0901a9) are two different constants, with
     * parentPanel sorted between them. Each value matches only its own name.
     */
    public static final int parentMatrix = 0x7f0901a7;
    public static final int parentPanel = 0x7f0901a8;
    public static final int parent_matrix = 0x7f0901a9;
    public static final int parent_view = 0x7f0901aa;
    public static final int password_toggle = 0x7f0901ab;
    public static final int peekHeight = 0x7f0901ac;
    public static final int pin = 0x7f0901ad;
    public static final int pop_btn = 0x7f0901ae;
    public static final int pop_desc = 0x7f0901af;
    public static final int pop_icon = 0x7f0901b0;
    public static final int pop_name = 0x7f0901b1;
    public static final int popup_list_view = 0x7f0901b2;
    public static final int preview_layout = 0x7f0901b3;
    public static final int privacy_appbar_layout = 0x7f0901b4;
    public static final int privacy_toolbar = 0x7f0901b5;
    public static final int privacy_webview = 0x7f0901b6;
    public static final int progress = 0x7f0901b7;
    public static final int progress_circular = 0x7f0901b8;
    public static final int progress_horizontal = 0x7f0901b9;
    public static final int radio = 0x7f0901ba;
    /**
     * recyclerView (0x7f0901bb) and recycler_view (0x7f0901bc) are distinct ids. The camel-case
     * one sorts first because 'V' (0x56) is below '_' (0x5F).
     */
    public static final int recyclerView = 0x7f0901bb;
    public static final int recycler_view = 0x7f0901bc;
    public static final int right = 0x7f0901bd;
    public static final int right_icon = 0x7f0901be;
    public static final int right_side = 0x7f0901bf;
    /**
     * The nine rl_ names occupy 0x7f0901c0 to 0x7f0901c8. rlv_theme follows them at 0x7f0901c9
     * because, after the shared "rl", '_' sorts below 'v'.
     */
    public static final int rl_grid_content = 0x7f0901c0;
    public static final int rl_icon_grid_layout = 0x7f0901c1;
    public static final int rl_icon_layout = 0x7f0901c2;
    public static final int rl_list_content = 0x7f0901c3;
    public static final int rl_player_change_screen = 0x7f0901c4;
    public static final int rl_player_play_background = 0x7f0901c5;
    public static final int rl_player_screenshot = 0x7f0901c6;
    public static final int rl_player_speed = 0x7f0901c7;
    public static final int rl_player_volume = 0x7f0901c8;
    public static final int rlv_theme = 0x7f0901c9;
    public static final int rounded = 0x7f0901ca;
    public static final int runningTransitions = 0x7f0901cb;
    public static final int save_non_transition_alpha = 0x7f0901cc;
    public static final int save_overlay_view = 0x7f0901cd;
    /**
     * The eight sb_ names hold 0x7f0901ce through 0x7f0901d5, again ordered by suffix text alone.
     */
    public static final int sb_auto_play_next_btn = 0x7f0901ce;
    public static final int sb_background_play_btn = 0x7f0901cf;
    public static final int sb_brightness_btn = 0x7f0901d0;
    public static final int sb_hide_btn = 0x7f0901d1;
    public static final int sb_nomedia_btn = 0x7f0901d2;
    public static final int sb_recovery_btn = 0x7f0901d3;
    public static final int sb_refresh_btn = 0x7f0901d4;
    public static final int sb_screen_btn = 0x7f0901d5;
    public static final int scale = 0x7f0901d6;
    /**
     * scene_layoutid_cache (0x7f0901d7) and transition_scene_layoutid_cache (0x7f090236) are
     * separate constants with unrelated values.
     */
    public static final int scene_layoutid_cache = 0x7f0901d7;
    public static final int scl_detail_view = 0x7f0901d8;
    public static final int scl_home_view = 0x7f0901d9;
    public static final int screen = 0x7f0901da;
    public static final int scroll = 0x7f0901db;
    public static final int scrollIndicatorDown = 0x7f0901dc;
    public static final int scrollIndicatorUp = 0x7f0901dd;
    public static final int scrollView = 0x7f0901de;
    public static final int scrollable = 0x7f0901df;
    public static final int search_badge = 0x7f0901e0;
    public static final int search_bar = 0x7f0901e1;
    public static final int search_button = 0x7f0901e2;
    public static final int search_close_btn = 0x7f0901e3;
    public static final int search_edit_frame = 0x7f0901e4;
    public static final int search_go_btn = 0x7f0901e5;
    public static final int search_mag_icon = 0x7f0901e6;
    public static final int search_plate = 0x7f0901e7;
    public static final int search_src_text = 0x7f0901e8;
    public static final int search_voice_btn = 0x7f0901e9;
    public static final int select_dialog_listview = 0x7f0901ea;
    public static final int selected = 0x7f0901eb;
    public static final int sequential = 0x7f0901ec;
    public static final int setting_appbar_layout = 0x7f0901ed;
    public static final int setting_root = 0x7f0901ee;
    public static final int setting_toolbar = 0x7f0901ef;
    public static final int shortcut = 0x7f0901f0;
    public static final int showCustom = 0x7f0901f1;
    public static final int showHome = 0x7f0901f2;
    public static final int showTitle = 0x7f0901f3;
    public static final int skipCollapsed = 0x7f0901f4;
    public static final int slide = 0x7f0901f5;
    public static final int smallLabel = 0x7f0901f6;
    public static final int small_close = 0x7f0901f7;
    /**
     * small_id (0x7f0901f8) differs from ad_small_id (0x7f09005d). Code that uses one of these
     * values will not match the other name.
     */
    public static final int small_id = 0x7f0901f8;
    public static final int snackbar_action = 0x7f0901f9;
    public static final int snackbar_text = 0x7f0901fa;
    public static final int snap = 0x7f0901fb;
    public static final int snapMargins = 0x7f0901fc;
    public static final int spacer = 0x7f0901fd;
    public static final int spherical_view = 0x7f0901fe;
    public static final int split_action_bar = 0x7f0901ff;
    public static final int src_atop = 0x7f090200;
    public static final int src_in = 0x7f090201;
    public static final int src_over = 0x7f090202;
    public static final int srl_detail_refresh = 0x7f090203;
    public static final int srl_refresh = 0x7f090204;
    public static final int start = 0x7f090205;
    public static final int status_bar_latest_event_content = 0x7f090206;
    public static final int stretch = 0x7f090207;
    public static final int submenuarrow = 0x7f090208;
    public static final int submit_area = 0x7f090209;
    public static final int surface_container = 0x7f09020a;
    public static final int surface_view = 0x7f09020b;
    public static final int tabMode = 0x7f09020c;
    public static final int tag_accessibility_actions = 0x7f09020d;
    public static final int tag_accessibility_clickable_spans = 0x7f09020e;
    public static final int tag_accessibility_heading = 0x7f09020f;
    public static final int tag_accessibility_pane_title = 0x7f090210;
    public static final int tag_screen_reader_focusable = 0x7f090211;
    public static final int tag_transition_group = 0x7f090212;
    public static final int tag_unhandled_key_event_manager = 0x7f090213;
    public static final int tag_unhandled_key_listeners = 0x7f090214;
    public static final int test_checkbox_android_button_tint = 0x7f090215;
    public static final int test_checkbox_app_button_tint = 0x7f090216;
    /**
     * This group shows the full ordering rule. text (0x7f090217) comes first, then text2 ('2'),
     * textEnd ('E'), textSpacerNoButtons and textSpacerNoTitle ('S'), textStart, and
     * text_input_end_icon ('_'). textinput_counter comes last at 0x7f09021f because lowercase 'i'
     * sorts after all of those.
     */
    public static final int text = 0x7f090217;
    public static final int text2 = 0x7f090218;
    public static final int textEnd = 0x7f090219;
    public static final int textSpacerNoButtons = 0x7f09021a;
    public static final int textSpacerNoTitle = 0x7f09021b;
    public static final int textStart = 0x7f09021c;
    public static final int text_input_end_icon = 0x7f09021d;
    public static final int text_input_start_icon = 0x7f09021e;
    public static final int textinput_counter = 0x7f09021f;
    public static final int textinput_error = 0x7f090220;
    public static final int textinput_helper_text = 0x7f090221;
    public static final int texture_view = 0x7f090222;
    public static final int theme_menu_save = 0x7f090223;
    public static final int theme_toolbar = 0x7f090224;
    public static final int thumb = 0x7f090225;
    public static final int time = 0x7f090226;
    public static final int title = 0x7f090227;
    public static final int titleDividerNoCustom = 0x7f090228;
    public static final int title_template = 0x7f090229;
    public static final int together = 0x7f09022a;
    public static final int top = 0x7f09022b;
    public static final int topPanel = 0x7f09022c;
    public static final int total = 0x7f09022d;
    public static final int touch_outside = 0x7f09022e;
    /**
     * The camel-case transitionAlpha, transitionName, transitionPosition and transitionTransform,
     * at 0x7f09022f to 0x7f090232, all come before the transition_ names. As a result,
     * transitionPosition (0x7f090231) and transition_position (0x7f090235) are four apart and do
     * not match each other.
     */
    public static final int transitionAlpha = 0x7f09022f;
    public static final int transitionName = 0x7f090230;
    public static final int transitionPosition = 0x7f090231;
    public static final int transitionTransform = 0x7f090232;
    public static final int transition_current_scene = 0x7f090233;
    public static final int transition_layout_save = 0x7f090234;
    public static final int transition_position = 0x7f090235;
    public static final int transition_scene_layoutid_cache = 0x7f090236;
    public static final int transition_transform = 0x7f090237;
    public static final int transparent_bg = 0x7f090238;
    /**
     * The tv_ names are the largest block, 73 constants from 0x7f090239 to 0x7f090281. Most come
     * in title and sub-title pairs, and each _sub_title sorts before its _title because 's' sorts
     * before 't'.
     */
    public static final int tv_auto_play_next_sub_title = 0x7f090239;
    public static final int tv_auto_play_next_title = 0x7f09023a;
    public static final int tv_background_play_sub_title = 0x7f09023b;
    public static final int tv_background_play_title = 0x7f09023c;
    public static final int tv_brightness_sub_title = 0x7f09023d;
    public static final int tv_brightness_title = 0x7f09023e;
    public static final int tv_cancel = 0x7f09023f;
    public static final int tv_confirm = 0x7f090240;
    public static final int tv_content = 0x7f090241;
    public static final int tv_current = 0x7f090242;
    public static final int tv_decode_sub_title = 0x7f090243;
    public static final int tv_decode_title = 0x7f090244;
    public static final int tv_detail_delete = 0x7f090245;
    public static final int tv_detail_prop = 0x7f090246;
    public static final int tv_detail_rename = 0x7f090247;
    public static final int tv_detail_share = 0x7f090248;
    public static final int tv_dialog_count = 0x7f090249;
    public static final int tv_dialog_date = 0x7f09024a;
    public static final int tv_dialog_duration = 0x7f09024b;
    public static final int tv_dialog_format = 0x7f09024c;
    public static final int tv_dialog_location = 0x7f09024d;
    public static final int tv_dialog_resolution = 0x7f09024e;
    public static final int tv_dialog_size = 0x7f09024f;
    public static final int tv_duration = 0x7f090250;
    public static final int tv_extension_sub_title = 0x7f090251;
    public static final int tv_extension_title = 0x7f090252;
    public static final int tv_file_title = 0x7f090253;
    public static final int tv_hide_sub_title = 0x7f090254;
    public static final int tv_hide_title = 0x7f090255;
    public static final int tv_home_delete = 0x7f090256;
    public static final int tv_home_prop = 0x7f090257;
    public static final int tv_home_rename = 0x7f090258;
    public static final int tv_input = 0x7f090259;
    public static final int tv_language_sub_title = 0x7f09025a;
    public static final int tv_language_title = 0x7f09025b;
    public static final int tv_layer_title = 0x7f09025c;
    public static final int tv_list_count = 0x7f09025d;
    public static final int tv_list_dir_name = 0x7f09025e;
    public static final int tv_list_file_time = 0x7f09025f;
    public static final int tv_list_file_title = 0x7f090260;
    public static final int tv_list_play_sort_name = 0x7f090261;
    public static final int tv_nomedia_sub_title = 0x7f090262;
    public static final int tv_nomedia_title = 0x7f090263;
    public static final int tv_player_speed = 0x7f090264;
    public static final int tv_privacy_title = 0x7f090265;
    public static final int tv_prompt = 0x7f090266;
    public static final int tv_recovery_sub_title = 0x7f090267;
    public static final int tv_recovery_title = 0x7f090268;
    public static final int tv_refresh_sub_title = 0x7f090269;
    public static final int tv_refresh_title = 0x7f09026a;
    public static final int tv_screen_sub_title = 0x7f09026b;
    public static final int tv_screen_title = 0x7f09026c;
    public static final int tv_screen_type = 0x7f09026d;
    public static final int tv_screentshot_path_sub_title = 0x7f09026e;
    public static final int tv_screentshot_path_title = 0x7f09026f;
    public static final int tv_screentshot_sub_title = 0x7f090270;
    public static final int tv_screentshot_title = 0x7f090271;
    public static final int tv_set_about = 0x7f090272;
    public static final int tv_set_common = 0x7f090273;
    public static final int tv_set_play = 0x7f090274;
    public static final int tv_set_scan = 0x7f090275;
    public static final int tv_set_screentshot = 0x7f090276;
    public static final int tv_speed_set_result = 0x7f090277;
    public static final int tv_speed_set_title = 0x7f090278;
    public static final int tv_text = 0x7f090279;
    public static final int tv_theme_free = 0x7f09027a;
    public static final int tv_theme_sub_title = 0x7f09027b;
    public static final int tv_theme_title = 0x7f09027c;
    public static final int tv_title = 0x7f09027d;
    public static final int tv_version_title = 0x7f09027e;
    public static final int tv_video_grid_name = 0x7f09027f;
    public static final int tv_video_grid_time = 0x7f090280;
    public static final int tv_video_list_time = 0x7f090281;
    public static final int unchecked = 0x7f090282;
    public static final int uniform = 0x7f090283;
    public static final int unlabeled = 0x7f090284;
    public static final int up = 0x7f090285;
    public static final int upper = 0x7f090286;
    public static final int useLogo = 0x7f090287;
    public static final int video_player = 0x7f090288;
    public static final int view_offset_helper = 0x7f090289;
    public static final int view_statusbar_shadow = 0x7f09028a;
    public static final int visible = 0x7f09028b;
    public static final int volume_progressbar = 0x7f09028c;
    public static final int when_playing = 0x7f09028d;
    public static final int widget_container = 0x7f09028e;
    public static final int withText = 0x7f09028f;
    public static final int wrap_content = 0x7f090290;
    /**
     * zoom is the last name in sort order and takes 0x7f090291, index 657, so the table holds 658
     * constants. The top byte of every value is 0x7f, which is below 0x80. That keeps all values
     * positive when read as a Java int.
     */
    public static final int zoom = 0x7f090291;

    /**
     * The private, empty constructor stops other classes from creating instances. Combined with
     * final on the class, the constants can only be reached through the class name.
     */
    private R$id() {
    }
}
