/*
 * Holds one int handle per color resource, which code hands to the Android resource system to get
 * a real color or color state list at run time. Each handle follows the standard Android resource
 * ID layout: the top byte 0x7f marks the app's own package, the next byte 0x06 is the same
 * resource type for every field here, and the low 16 bits are an entry index. Indexes start at 0
 * and rise by exactly one per field, in the character-code order of the field names, so the table
 * has no gaps and no duplicate values. There are no methods and no mutable state: every use is a
 * static read of a compile-time constant.
 */
package com.nortarix.popplayer;

/**
 * Java allows '$' in identifiers, so this is a top-level class literally named R$color, and
 * callers write R$color.white rather than a nested-class path. Every field is a static final int
 * with a constant initializer, so javac copies the value into each class that reads it instead of
 * loading this class at run time. A caller compiled against different values keeps its own copy
 * until it is rebuilt. The same constant rule lets these fields serve as switch case labels.
 */
public final class R$color {
  /**
   * Worked decode of the first entry: 0x7f060000 is 2131099648 in decimal; value >>> 24 gives 0x7f
   * (127), (value >>> 16) & 0xff gives the type byte 6, and value & 0xffff gives entry 0. The
   * value is a lookup key, not an ARGB color. Passing it straight to a method that takes a color
   * int, such as TextView.setTextColor, would treat these bits as alpha and RGB. Resolve it first
   * with ContextCompat.getColor or Resources.getColor.
   */
  public static final int _xpopup_content_color = 0x7f060000;

  public static final int _xpopup_list_divider = 0x7f060001;

  public static final int _xpopup_title_color = 0x7f060002;

  /**
   * Ordering is by character code, not by dictionary order. '_' is 95 and 'a' is 97, so the three
   * names that start with an underscore take entries 0 to 2, and this field follows at 0x7f060003,
   * entry 3.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060003;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060004;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060005;

  public static final int abc_btn_colored_text_material = 0x7f060006;

  public static final int abc_color_highlight_material = 0x7f060007;

  public static final int abc_hint_foreground_material_dark = 0x7f060008;

  public static final int abc_hint_foreground_material_light = 0x7f060009;

  /**
   * Hex digits carry over within the low 16 bits: after 0x7f060009 (entry 9) comes 0x7f06000a,
   * which is entry 10, not a skip. Reading the values as hex rather than decimal avoids counting
   * errors when locating an entry.
   */
  public static final int abc_input_method_navigation_guard = 0x7f06000a;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;

  public static final int abc_primary_text_material_dark = 0x7f06000d;

  public static final int abc_primary_text_material_light = 0x7f06000e;

  public static final int abc_search_url_text = 0x7f06000f;

  public static final int abc_search_url_text_normal = 0x7f060010;

  public static final int abc_search_url_text_pressed = 0x7f060011;

  public static final int abc_search_url_text_selected = 0x7f060012;

  public static final int abc_secondary_text_material_dark = 0x7f060013;

  public static final int abc_secondary_text_material_light = 0x7f060014;

  public static final int abc_tint_btn_checkable = 0x7f060015;

  public static final int abc_tint_default = 0x7f060016;

  public static final int abc_tint_edittext = 0x7f060017;

  public static final int abc_tint_seek_thumb = 0x7f060018;

  public static final int abc_tint_spinner = 0x7f060019;

  public static final int abc_tint_switch_track = 0x7f06001a;

  public static final int accent_material_dark = 0x7f06001b;

  public static final int accent_material_light = 0x7f06001c;

  public static final int back_apla = 0x7f06001d;

  public static final int back_half = 0x7f06001e;

  public static final int background_floating_material_dark = 0x7f06001f;

  public static final int background_floating_material_light = 0x7f060020;

  public static final int background_material_dark = 0x7f060021;

  public static final int background_material_light = 0x7f060022;

  public static final int bg_black_diliver = 0x7f060023;

  public static final int bg_gray = 0x7f060024;

  /**
   * Entry 0x25, which is 37. Among the names that share this prefix, a bare name sorts before any
   * longer name, so it takes the slot just ahead of black_1515 at 38.
   */
  public static final int black = 0x7f060025;

  public static final int black_1515 = 0x7f060026;

  public static final int black_1818 = 0x7f060027;

  public static final int black_272727 = 0x7f060028;

  public static final int black_2a2a = 0x7f060029;

  public static final int black_3333 = 0x7f06002a;

  public static final int black_5555 = 0x7f06002b;

  /**
   * Here '5' (53) sorts before '_' (95), and '_' sorts before 'e' (101). So this name falls
   * between black_5555 (0x2b, 43) and black_5e6d (0x2d, 45), taking 0x2c, which is 44.
   */
  public static final int black_5_percent = 0x7f06002c;

  public static final int black_5e6d = 0x7f06002d;

  public static final int black_5f5f5f = 0x7f06002e;

  public static final int black_6666 = 0x7f06002f;

  public static final int black_6c6c = 0x7f060030;

  public static final int black_70 = 0x7f060031;

  public static final int black_9999 = 0x7f060032;

  public static final int black_a6a6a6 = 0x7f060033;

  public static final int black_a8a8 = 0x7f060034;

  public static final int black_aaaa = 0x7f060035;

  public static final int black_b8b8 = 0x7f060036;

  public static final int black_bdbd = 0x7f060037;

  public static final int black_cccc = 0x7f060038;

  public static final int black_cover = 0x7f060039;

  public static final int black_d6d6 = 0x7f06003a;

  public static final int black_d7d7 = 0x7f06003b;

  public static final int black_d9d9 = 0x7f06003c;

  public static final int black_dcdc = 0x7f06003d;

  public static final int black_disable = 0x7f06003e;

  public static final int black_e5e5 = 0x7f06003f;

  public static final int black_e8e8 = 0x7f060040;

  public static final int black_e9ecef = 0x7f060041;

  public static final int black_ecec = 0x7f060042;

  public static final int black_eded = 0x7f060043;

  public static final int black_eeee = 0x7f060044;

  public static final int black_eff4 = 0x7f060045;

  public static final int black_eight = 0x7f060046;

  public static final int black_f5f5 = 0x7f060047;

  public static final int black_f7f7 = 0x7f060048;

  public static final int black_half = 0x7f060049;

  /**
   * Entry 0x4a, 74, is the last of the names with this prefix. The next prefix starts at 0x4b, 75,
   * with no gap, as the dense numbering rule requires.
   */
  public static final int black_overlay = 0x7f06004a;

  public static final int blue_21a3fd = 0x7f06004b;

  public static final int blue_2299 = 0x7f06004c;

  public static final int blue_2299f6 = 0x7f06004d;

  public static final int blue_2f90 = 0x7f06004e;

  public static final int blue_665b = 0x7f06004f;

  public static final int blue_9085 = 0x7f060050;

  public static final int blue_97b1 = 0x7f060051;

  public static final int blue_dark = 0x7f060052;

  public static final int blue_dark1 = 0x7f060053;

  public static final int blue_light = 0x7f060054;

  public static final int blue_light1 = 0x7f060055;

  public static final int blue_switch = 0x7f060056;

  public static final int bottom_container_bg = 0x7f060057;

  public static final int bright_foreground_disabled_material_dark = 0x7f060058;

  public static final int bright_foreground_disabled_material_light = 0x7f060059;

  public static final int bright_foreground_inverse_material_dark = 0x7f06005a;

  public static final int bright_foreground_inverse_material_light = 0x7f06005b;

  public static final int bright_foreground_material_dark = 0x7f06005c;

  public static final int bright_foreground_material_light = 0x7f06005d;

  public static final int browser_actions_bg_grey = 0x7f06005e;

  public static final int browser_actions_divider_color = 0x7f06005f;

  public static final int browser_actions_text_color = 0x7f060060;

  public static final int browser_actions_title_color = 0x7f060061;

  public static final int button_material_dark = 0x7f060062;

  public static final int button_material_light = 0x7f060063;

  public static final int calendar_selected_date_foreground = 0x7f060064;

  public static final int cardview_dark_background = 0x7f060065;

  public static final int cardview_light_background = 0x7f060066;

  public static final int cardview_shadow_end_color = 0x7f060067;

  public static final int cardview_shadow_start_color = 0x7f060068;

  public static final int checkbox_color = 0x7f060069;

  public static final int checkbox_themeable_attribute_color = 0x7f06006a;

  public static final int checkbox_unchecked_color = 0x7f06006b;

  /**
   * Uppercase 'A' is 65 and 'P' is 80, both below '_' at 95. That is why colorAccent (108),
   * colorPrimary (109) and colorPrimaryDark (110) come before every name starting with color_, the
   * first of which is entry 111.
   */
  public static final int colorAccent = 0x7f06006c;

  public static final int colorPrimary = 0x7f06006d;

  public static final int colorPrimaryDark = 0x7f06006e;

  /**
   * Entry 0x6f, 111, the first name in this block that has an underscore after "color".
   */
  public static final int color_bao_bg = 0x7f06006f;

  public static final int color_bind_card_tip_bg = 0x7f060070;

  public static final int color_dark_black = 0x7f060071;

  public static final int color_debt_bg = 0x7f060072;

  public static final int color_debt_bg_from = 0x7f060073;

  public static final int color_debt_bg_to = 0x7f060074;

  public static final int color_ff4c3b = 0x7f060075;

  public static final int color_ffd6d2 = 0x7f060076;

  public static final int color_header_bg_from = 0x7f060077;

  public static final int color_header_bg_to = 0x7f060078;

  public static final int color_home_item_subtitle = 0x7f060079;

  public static final int color_home_item_title = 0x7f06007a;

  public static final int color_home_list_bg = 0x7f06007b;

  public static final int color_hua_bao = 0x7f06007c;

  public static final int color_hua_bao_from = 0x7f06007d;

  public static final int color_hua_bao_to = 0x7f06007e;

  public static final int color_light_black = 0x7f06007f;

  public static final int color_member_center_bg = 0x7f060080;

  public static final int color_member_txt_bg = 0x7f060081;

  public static final int color_member_vetical_line_bg = 0x7f060082;

  public static final int color_up_up = 0x7f060083;

  public static final int color_up_up_from = 0x7f060084;

  public static final int color_up_up_to = 0x7f060085;

  public static final int color_xia_bao = 0x7f060086;

  public static final int color_xia_bao_from = 0x7f060087;

  public static final int color_xia_bao_to = 0x7f060088;

  /**
   * Entry 0x89, 137. The 28 names from here through 0x7f0600a4 share this prefix, and the
   * numbering runs straight through them without any jump at the prefix change.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f060089;

  public static final int design_box_stroke_color = 0x7f06008a;

  public static final int design_dark_default_color_background = 0x7f06008b;

  public static final int design_dark_default_color_error = 0x7f06008c;

  public static final int design_dark_default_color_on_background = 0x7f06008d;

  public static final int design_dark_default_color_on_error = 0x7f06008e;

  public static final int design_dark_default_color_on_primary = 0x7f06008f;

  public static final int design_dark_default_color_on_secondary = 0x7f060090;

  public static final int design_dark_default_color_on_surface = 0x7f060091;

  public static final int design_dark_default_color_primary = 0x7f060092;

  public static final int design_dark_default_color_primary_dark = 0x7f060093;

  public static final int design_dark_default_color_primary_variant = 0x7f060094;

  public static final int design_dark_default_color_secondary = 0x7f060095;

  public static final int design_dark_default_color_secondary_variant = 0x7f060096;

  public static final int design_dark_default_color_surface = 0x7f060097;

  public static final int design_default_color_background = 0x7f060098;

  public static final int design_default_color_error = 0x7f060099;

  public static final int design_default_color_on_background = 0x7f06009a;

  public static final int design_default_color_on_error = 0x7f06009b;

  public static final int design_default_color_on_primary = 0x7f06009c;

  public static final int design_default_color_on_secondary = 0x7f06009d;

  public static final int design_default_color_on_surface = 0x7f06009e;

  public static final int design_default_color_primary = 0x7f06009f;

  public static final int design_default_color_primary_dark = 0x7f0600a0;

  public static final int design_default_color_primary_variant = 0x7f0600a1;

  public static final int design_default_color_secondary = 0x7f0600a2;

  public static final int design_default_color_secondary_variant = 0x7f0600a3;

  public static final int design_default_color_surface = 0x7f0600a4;

  public static final int design_error = 0x7f0600a5;

  public static final int design_fab_shadow_end_color = 0x7f0600a6;

  public static final int design_fab_shadow_mid_color = 0x7f0600a7;

  public static final int design_fab_shadow_start_color = 0x7f0600a8;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600a9;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600aa;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600ab;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600ac;

  public static final int design_icon_tint = 0x7f0600ad;

  public static final int design_snackbar_background_color = 0x7f0600ae;

  public static final int dialog_text_title_color = 0x7f0600af;

  public static final int dialog_xian = 0x7f0600b0;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600b1;

  public static final int dim_foreground_disabled_material_light = 0x7f0600b2;

  public static final int dim_foreground_material_dark = 0x7f0600b3;

  public static final int dim_foreground_material_light = 0x7f0600b4;

  public static final int error_color_material_dark = 0x7f0600b5;

  public static final int error_color_material_light = 0x7f0600b6;

  /**
   * Entry 0xb7, 183. This value alone says nothing about the color it points to; the color lives
   * in the resource table that the ID indexes.
   */
  public static final int exo_edit_mode_background_color = 0x7f0600b7;

  public static final int exo_error_message_background_color = 0x7f0600b8;

  public static final int foreground_material_dark = 0x7f0600b9;

  public static final int foreground_material_light = 0x7f0600ba;

  public static final int gray_20 = 0x7f0600bb;

  public static final int gray_a4a8 = 0x7f0600bc;

  public static final int gray_a6a6 = 0x7f0600bd;

  public static final int gray_aeae = 0x7f0600be;

  public static final int gray_b2b4 = 0x7f0600bf;

  public static final int gray_b8b8 = 0x7f0600c0;

  public static final int gray_bcc4 = 0x7f0600c1;

  public static final int gray_c1c1 = 0x7f0600c2;

  public static final int gray_c3c3 = 0x7f0600c3;

  public static final int gray_cfcf = 0x7f0600c4;

  public static final int gray_d3d3 = 0x7f0600c5;

  public static final int gray_e9e9 = 0x7f0600c6;

  public static final int gray_eaea = 0x7f0600c7;

  public static final int gray_ebeb = 0x7f0600c8;

  public static final int gray_f2f2 = 0x7f0600c9;

  public static final int gray_f6f6 = 0x7f0600ca;

  public static final int gray_f7f5 = 0x7f0600cb;

  public static final int gray_f8f8 = 0x7f0600cc;

  public static final int gray_fbfb = 0x7f0600cd;

  /**
   * Entry 0xce, 206, the last name with this prefix. The hex-looking suffix is part of the field
   * name only, and the field's value is still just the index-based ID.
   */
  public static final int gray_ffe5e5e5 = 0x7f0600ce;

  public static final int green_4cd9 = 0x7f0600cf;

  public static final int green_5f9c = 0x7f0600d0;

  public static final int green_79bf = 0x7f0600d1;

  public static final int green_83c8 = 0x7f0600d2;

  public static final int green_c069 = 0x7f0600d3;

  public static final int green_cae6 = 0x7f0600d4;

  public static final int green_da66 = 0x7f0600d5;

  public static final int green_dark = 0x7f0600d6;

  public static final int green_fcee = 0x7f0600d7;

  public static final int green_light = 0x7f0600d8;

  public static final int green_light1 = 0x7f0600d9;

  public static final int hand_title = 0x7f0600da;

  public static final int highlighted_text_material_dark = 0x7f0600db;

  public static final int highlighted_text_material_light = 0x7f0600dc;

  public static final int invite_text_color = 0x7f0600dd;

  public static final int invite_text_desc_color = 0x7f0600de;

  public static final int ksw_md_back_color = 0x7f0600df;

  public static final int ksw_md_ripple_checked = 0x7f0600e0;

  public static final int ksw_md_ripple_normal = 0x7f0600e1;

  public static final int ksw_md_solid_checked = 0x7f0600e2;

  public static final int ksw_md_solid_checked_disable = 0x7f0600e3;

  public static final int ksw_md_solid_disable = 0x7f0600e4;

  public static final int ksw_md_solid_normal = 0x7f0600e5;

  public static final int ksw_md_solid_shadow = 0x7f0600e6;

  public static final int lbm_mine_bg = 0x7f0600e7;

  public static final int lbm_mine_bg_selected = 0x7f0600e8;

  public static final int light_blue_dark = 0x7f0600e9;

  public static final int light_blue_light = 0x7f0600ea;

  public static final int light_blue_light1 = 0x7f0600eb;

  public static final int line_chart_data_line = 0x7f0600ec;

  public static final int line_chart_point = 0x7f0600ed;

  public static final int line_chart_xyline = 0x7f0600ee;

  public static final int m_level_line_color = 0x7f0600ef;

  public static final int material_blue_grey_800 = 0x7f0600f0;

  public static final int material_blue_grey_900 = 0x7f0600f1;

  public static final int material_blue_grey_950 = 0x7f0600f2;

  public static final int material_deep_teal_200 = 0x7f0600f3;

  public static final int material_deep_teal_500 = 0x7f0600f4;

  public static final int material_grey_100 = 0x7f0600f5;

  public static final int material_grey_300 = 0x7f0600f6;

  public static final int material_grey_50 = 0x7f0600f7;

  public static final int material_grey_600 = 0x7f0600f8;

  public static final int material_grey_800 = 0x7f0600f9;

  public static final int material_grey_850 = 0x7f0600fa;

  public static final int material_grey_900 = 0x7f0600fb;

  /**
   * Entry 0xfc, 252. Three more entries follow before the low byte wraps from 0xff to 0x00.
   */
  public static final int material_on_background_disabled = 0x7f0600fc;

  public static final int material_on_background_emphasis_high_type = 0x7f0600fd;

  public static final int material_on_background_emphasis_medium = 0x7f0600fe;

  public static final int material_on_primary_disabled = 0x7f0600ff;

  /**
   * 0x7f060100 is entry 256. The carry out of the low byte lands in the 16-bit entry field, so the
   * type byte stays 0x06. It would only change after entry 65535 (0xffff), far beyond the 487
   * entries here.
   */
  public static final int material_on_primary_emphasis_high_type = 0x7f060100;

  public static final int material_on_primary_emphasis_medium = 0x7f060101;

  public static final int material_on_surface_disabled = 0x7f060102;

  public static final int material_on_surface_emphasis_high_type = 0x7f060103;

  public static final int material_on_surface_emphasis_medium = 0x7f060104;

  public static final int md_btn_selected = 0x7f060105;

  public static final int md_btn_selected_dark = 0x7f060106;

  public static final int md_disabled_text_dark_theme = 0x7f060107;

  public static final int md_disabled_text_light_theme = 0x7f060108;

  public static final int md_divider_dark_theme = 0x7f060109;

  public static final int md_divider_light_theme = 0x7f06010a;

  public static final int md_list_item_textcolor = 0x7f06010b;

  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f06010c;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f06010d;

  public static final int mtrl_bottom_nav_item_tint = 0x7f06010e;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f06010f;

  /**
   * Any ID in this table can be passed to Resources.getColorStateList or
   * ContextCompat.getColorStateList. When a color resource is a state list, Resources.getColor
   * returns only that list's default color, so state-dependent tinting needs the state-list call.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f060110;

  public static final int mtrl_btn_ripple_color = 0x7f060111;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060112;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060113;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060114;

  public static final int mtrl_btn_text_color_disabled = 0x7f060115;

  public static final int mtrl_btn_text_color_selector = 0x7f060116;

  public static final int mtrl_btn_transparent_bg_color = 0x7f060117;

  public static final int mtrl_calendar_item_stroke_color = 0x7f060118;

  public static final int mtrl_calendar_selected_range = 0x7f060119;

  public static final int mtrl_card_view_foreground = 0x7f06011a;

  public static final int mtrl_card_view_ripple = 0x7f06011b;

  public static final int mtrl_chip_background_color = 0x7f06011c;

  public static final int mtrl_chip_close_icon_tint = 0x7f06011d;

  public static final int mtrl_chip_ripple_color = 0x7f06011e;

  public static final int mtrl_chip_surface_color = 0x7f06011f;

  public static final int mtrl_chip_text_color = 0x7f060120;

  public static final int mtrl_choice_chip_background_color = 0x7f060121;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060122;

  public static final int mtrl_choice_chip_text_color = 0x7f060123;

  /**
   * Entry 0x124, 292. Decoding a value from a stack trace or a log works the same way here as at
   * entry 0: subtract 0x7f060000, or mask with 0xffff, to get the position in this table.
   */
  public static final int mtrl_error = 0x7f060124;

  public static final int mtrl_extended_fab_bg_color_selector = 0x7f060125;

  public static final int mtrl_extended_fab_ripple_color = 0x7f060126;

  public static final int mtrl_extended_fab_text_color_selector = 0x7f060127;

  public static final int mtrl_fab_ripple_color = 0x7f060128;

  public static final int mtrl_filled_background_color = 0x7f060129;

  public static final int mtrl_filled_icon_tint = 0x7f06012a;

  public static final int mtrl_filled_stroke_color = 0x7f06012b;

  public static final int mtrl_indicator_text_color = 0x7f06012c;

  public static final int mtrl_navigation_item_background_color = 0x7f06012d;

  public static final int mtrl_navigation_item_icon_tint = 0x7f06012e;

  public static final int mtrl_navigation_item_text_color = 0x7f06012f;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060130;

  public static final int mtrl_outlined_icon_tint = 0x7f060131;

  public static final int mtrl_outlined_stroke_color = 0x7f060132;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060133;

  public static final int mtrl_scrim_color = 0x7f060134;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060135;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060136;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060137;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060138;

  public static final int mtrl_tabs_ripple_color = 0x7f060139;

  public static final int mtrl_text_btn_text_color_selector = 0x7f06013a;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f06013b;

  public static final int mtrl_textinput_disabled_color = 0x7f06013c;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06013d;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06013e;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06013f;

  public static final int notification_action_color_filter = 0x7f060140;

  public static final int notification_icon_bg_color = 0x7f060141;

  public static final int notification_material_background_media_default_color = 0x7f060142;

  /**
   * Entry 0x143, 323. A name that begins with a digit after the underscore ('2' is 50) sorts ahead
   * of one that begins with a letter, so the digit-led names in this block come first.
   */
  public static final int orange_2c51 = 0x7f060143;

  public static final int orange_9978 = 0x7f060144;

  public static final int orange_9c4d = 0x7f060145;

  public static final int orange_a21b = 0x7f060146;

  public static final int orange_b139 = 0x7f060147;

  public static final int orange_dark = 0x7f060148;

  public static final int orange_deae = 0x7f060149;

  public static final int orange_e79d = 0x7f06014a;

  public static final int orange_edb5 = 0x7f06014b;

  public static final int orange_fb81 = 0x7f06014c;

  public static final int orange_fbbd = 0x7f06014d;

  public static final int orange_fdf3 = 0x7f06014e;

  public static final int orange_ff92 = 0x7f06014f;

  /**
   * Entry 0x150, 336. A longer name that shares its whole prefix with the field before it always
   * follows that field, so this one sits directly after orange_ff92 at 335.
   */
  public static final int orange_ff92_alpha = 0x7f060150;

  public static final int orange_light = 0x7f060151;

  public static final int orange_light1 = 0x7f060152;

  public static final int pink_7e7e = 0x7f060153;

  public static final int primary_dark_material_dark = 0x7f060154;

  public static final int primary_dark_material_light = 0x7f060155;

  public static final int primary_material_dark = 0x7f060156;

  public static final int primary_material_light = 0x7f060157;

  public static final int primary_text_default_material_dark = 0x7f060158;

  public static final int primary_text_default_material_light = 0x7f060159;

  public static final int primary_text_disabled_material_dark = 0x7f06015a;

  public static final int primary_text_disabled_material_light = 0x7f06015b;

  public static final int purple_dark = 0x7f06015c;

  public static final int purple_light = 0x7f06015d;

  public static final int purple_light1 = 0x7f06015e;

  /**
   * Entry 0x15f, 351. As the bare name, it precedes every red_ name; red_10 follows at 352.
   */
  public static final int red = 0x7f06015f;

  public static final int red_10 = 0x7f060160;

  public static final int red_160e = 0x7f060161;

  public static final int red_4040 = 0x7f060162;

  public static final int red_4c3b = 0x7f060163;

  public static final int red_a096 = 0x7f060164;

  public static final int red_a46a = 0x7f060165;

  public static final int red_cc00 = 0x7f060166;

  public static final int red_dark = 0x7f060167;

  public static final int red_e44b = 0x7f060168;

  public static final int red_e63f = 0x7f060169;

  public static final int red_f0f0 = 0x7f06016a;

  public static final int red_f3f3 = 0x7f06016b;

  public static final int red_f73e2d = 0x7f06016c;

  public static final int red_fa61 = 0x7f06016d;

  public static final int red_fb332a = 0x7f06016e;

  public static final int red_fc81 = 0x7f06016f;

  public static final int red_fd63 = 0x7f060170;

  public static final int red_fe2f = 0x7f060171;

  public static final int red_fe60 = 0x7f060172;

  public static final int red_fe6153 = 0x7f060173;

  public static final int red_fedfdd = 0x7f060174;

  public static final int red_ff2f = 0x7f060175;

  public static final int red_ff3b = 0x7f060176;

  public static final int red_ff49 = 0x7f060177;

  public static final int red_ff4b3a = 0x7f060178;

  public static final int red_ff4c = 0x7f060179;

  public static final int red_ff5141 = 0x7f06017a;

  public static final int red_ff55 = 0x7f06017b;

  public static final int red_ff695a = 0x7f06017c;

  public static final int red_ff6c5e = 0x7f06017d;

  public static final int red_ff6e5f = 0x7f06017e;

  public static final int red_ff776a = 0x7f06017f;

  public static final int red_ff7e72 = 0x7f060180;

  public static final int red_ff7f73 = 0x7f060181;

  public static final int red_ff85 = 0x7f060182;

  public static final int red_ff8b = 0x7f060183;

  public static final int red_ff948a = 0x7f060184;

  public static final int red_ff988e = 0x7f060185;

  /**
   * Entry 0x186, 390, the second-to-last name with this prefix before red_light at 392. Hex-digit
   * suffixes sort by character code here, and digits come before letters.
   */
  public static final int red_ffb0 = 0x7f060186;

  public static final int red_ffc7 = 0x7f060187;

  public static final int red_light = 0x7f060188;

  public static final int red_light1 = 0x7f060189;

  public static final int ripple_material_dark = 0x7f06018a;

  public static final int ripple_material_light = 0x7f06018b;

  public static final int row_active = 0x7f06018c;

  public static final int search_icon_color = 0x7f06018d;

  public static final int secondary_text_default_material_dark = 0x7f06018e;

  public static final int secondary_text_default_material_light = 0x7f06018f;

  public static final int secondary_text_disabled_material_dark = 0x7f060190;

  public static final int secondary_text_disabled_material_light = 0x7f060191;

  public static final int set_common_title_color = 0x7f060192;

  public static final int set_language_sub_title_color = 0x7f060193;

  public static final int set_language_title_color = 0x7f060194;

  public static final int set_root_bg_color = 0x7f060195;

  public static final int set_theme_sub_title_color = 0x7f060196;

  public static final int set_theme_title_color = 0x7f060197;

  public static final int shadow_red_color_1 = 0x7f060198;

  public static final int shadow_red_color_2 = 0x7f060199;

  public static final int shadow_red_color_3 = 0x7f06019a;

  public static final int shadow_red_color_4 = 0x7f06019b;

  public static final int shadow_red_color_5 = 0x7f06019c;

  public static final int shadow_red_color_6 = 0x7f06019d;

  public static final int shadow_red_color_7 = 0x7f06019e;

  public static final int shadow_red_color_8 = 0x7f06019f;

  /**
   * Entry 0x1a0, 416. Four more hex digits from here, at 0x1a4, lands on entry 420, a quick check
   * when counting entries.
   */
  public static final int style_color = 0x7f0601a0;

  public static final int switch_bg_back = 0x7f0601a1;

  public static final int switch_bg_thumb = 0x7f0601a2;

  public static final int switch_thumb_disabled_material_dark = 0x7f0601a3;

  public static final int switch_thumb_disabled_material_light = 0x7f0601a4;

  public static final int switch_thumb_material_dark = 0x7f0601a5;

  public static final int switch_thumb_material_light = 0x7f0601a6;

  public static final int switch_thumb_normal_material_dark = 0x7f0601a7;

  public static final int switch_thumb_normal_material_light = 0x7f0601a8;

  public static final int test_btn_color = 0x7f0601a9;

  public static final int test_mtrl_calendar_day = 0x7f0601aa;

  public static final int test_mtrl_calendar_day_selected = 0x7f0601ab;

  public static final int text_color_dark = 0x7f0601ac;

  public static final int tooltip_background_dark = 0x7f0601ad;

  public static final int tooltip_background_light = 0x7f0601ae;

  /**
   * Entry 0x1af, 431, the first of 19 fields with this prefix, which run to 0x1c1, 449.
   */
  public static final int translucent_black_05 = 0x7f0601af;

  public static final int translucent_black_10 = 0x7f0601b0;

  /**
   * Sorting by character code rather than by number puts the 100 suffix between 10 and 15. _05 is
   * 431, _10 is 432, _100 is 433 and _15 is 434. Code that steps through these by adding 1 to an
   * ID gets them in this order, not in numeric order.
   */
  public static final int translucent_black_100 = 0x7f0601b1;

  public static final int translucent_black_15 = 0x7f0601b2;

  public static final int translucent_black_20 = 0x7f0601b3;

  public static final int translucent_black_25 = 0x7f0601b4;

  public static final int translucent_black_30 = 0x7f0601b5;

  public static final int translucent_black_35 = 0x7f0601b6;

  public static final int translucent_black_40 = 0x7f0601b7;

  public static final int translucent_black_45 = 0x7f0601b8;

  public static final int translucent_black_50 = 0x7f0601b9;

  public static final int translucent_black_55 = 0x7f0601ba;

  public static final int translucent_black_60 = 0x7f0601bb;

  public static final int translucent_black_65 = 0x7f0601bc;

  public static final int translucent_black_70 = 0x7f0601bd;

  public static final int translucent_black_75 = 0x7f0601be;

  public static final int translucent_black_80 = 0x7f0601bf;

  public static final int translucent_black_90 = 0x7f0601c0;

  public static final int translucent_black_95 = 0x7f0601c1;

  /**
   * Entry 0x1c2, 450. This block also has 19 fields, running to 0x1d4, 468, in the same _05, _10,
   * _100, _15 order as the block before it.
   */
  public static final int translucent_white_05 = 0x7f0601c2;

  public static final int translucent_white_10 = 0x7f0601c3;

  public static final int translucent_white_100 = 0x7f0601c4;

  public static final int translucent_white_15 = 0x7f0601c5;

  public static final int translucent_white_20 = 0x7f0601c6;

  public static final int translucent_white_25 = 0x7f0601c7;

  public static final int translucent_white_30 = 0x7f0601c8;

  public static final int translucent_white_35 = 0x7f0601c9;

  public static final int translucent_white_40 = 0x7f0601ca;

  public static final int translucent_white_45 = 0x7f0601cb;

  public static final int translucent_white_50 = 0x7f0601cc;

  public static final int translucent_white_55 = 0x7f0601cd;

  public static final int translucent_white_60 = 0x7f0601ce;

  public static final int translucent_white_65 = 0x7f0601cf;

  public static final int translucent_white_70 = 0x7f0601d0;

  public static final int translucent_white_75 = 0x7f0601d1;

  public static final int translucent_white_80 = 0x7f0601d2;

  public static final int translucent_white_90 = 0x7f0601d3;

  public static final int translucent_white_95 = 0x7f0601d4;

  /**
   * Entry 0x1d5, 469. transparent_black follows at 470 because the shorter name sorts first.
   */
  public static final int transparent = 0x7f0601d5;

  public static final int transparent_black = 0x7f0601d6;

  /**
   * Entry 0x1d7, 471. Given the dense, ordered numbering, a name added that sorted before this one
   * would push it to 472 and shift every later field up by one. Callers built against the old
   * values would then keep the old ints, because the constants are inlined.
   */
  public static final int white = 0x7f0601d7;

  public static final int white_10_color = 0x7f0601d8;

  public static final int white_50_color = 0x7f0601d9;

  public static final int white_70 = 0x7f0601da;

  public static final int white_e6ff = 0x7f0601db;

  public static final int white_fafa = 0x7f0601dc;

  public static final int white_ffd6 = 0x7f0601dd;

  public static final int white_ffe7b5 = 0x7f0601de;

  public static final int white_ffe7d4 = 0x7f0601df;

  public static final int white_ffeded = 0x7f0601e0;

  /**
   * Entry 0x1e1, 481. Names with this prefix and a letter after the underscore, such as this one
   * and white_line_color at 482, follow the digit-led ones because letters have higher character
   * codes.
   */
  public static final int white_half = 0x7f0601e1;

  public static final int white_line_color = 0x7f0601e2;

  public static final int yellow = 0x7f0601e3;

  public static final int yellow_e221 = 0x7f0601e4;

  public static final int yellow_f2c3 = 0x7f0601e5;

  /**
   * Last entry: 0x7f0601e6 minus 0x7f060000 is 0x1e6, which is 486. Counting from 0 gives 487
   * fields in all, and in decimal this value is 2131100134. Every value in the class lies between
   * 0x7f060000 and this one and is nonzero, so none collides with 0, which Android uses to mean no
   * resource.
   */
  public static final int yellow_ffc2 = 0x7f0601e6;

  /**
   * The constructor is private and never called in this class, and the class is final, so no
   * instance or subclass can exist. The fields are used only through static reads of the form
   * R$color.name.
   */
  private R$color() {}
}
