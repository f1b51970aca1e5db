/*
 * Declares a fixed table of int constants and nothing else. No method here reads or changes them,
 * and the class can be neither instantiated nor subclassed, so the fields are only ever reached
 * statically by name. Every value is a hexadecimal literal with the same leading 0x7f07. The
 * values rise strictly in the same order as the alphabetically sorted names, from 0x7f0702fe at
 * the first field to 0x7f0705fa at the last. No two fields share a value.
 */
package me.relex.circleindicator;

/**
 * Marking the class final and giving it only a private constructor means its sole role is to carry
 * the static fields below. Nothing can extend it to add or shadow entries.
 */
public final class R$dimen {
    /**
     * Each field is a compile-time constant, since it is public static final int with a literal
     * initializer. Java copies such a value into every class that reads it when that class is
     * compiled, so changing a number here without recompiling those readers leaves them using the
     * old number. Being constant also lets any field serve as a case label in a switch.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0702fe;
    /**
     * Values in this run step by exactly one per field (0x7f0702fe, 0x7f0702ff, 0x7f070300). That
     * contiguity is local only, as later fields show, so code must not derive one identifier from
     * another by adding an offset.
     */
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0702ff;
    public static final int abc_action_bar_default_height_material = 0x7f070300;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070301;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070302;
    public static final int abc_action_bar_elevation_material = 0x7f070303;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070304;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070305;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070306;
    public static final int abc_action_bar_stacked_max_height = 0x7f070307;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070308;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070309;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07030a;
    public static final int abc_action_button_min_height_material = 0x7f07030b;
    public static final int abc_action_button_min_width_material = 0x7f07030c;
    public static final int abc_action_button_min_width_overflow_material = 0x7f07030d;
    public static final int abc_alert_dialog_button_bar_height = 0x7f07030e;
    public static final int abc_alert_dialog_button_dimen = 0x7f07030f;
    public static final int abc_button_inset_horizontal_material = 0x7f070310;
    public static final int abc_button_inset_vertical_material = 0x7f070311;
    public static final int abc_button_padding_horizontal_material = 0x7f070312;
    public static final int abc_button_padding_vertical_material = 0x7f070313;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070314;
    public static final int abc_config_prefDialogWidth = 0x7f070315;
    public static final int abc_control_corner_material = 0x7f070316;
    public static final int abc_control_inset_material = 0x7f070317;
    public static final int abc_control_padding_material = 0x7f070318;
    public static final int abc_dialog_corner_radius_material = 0x7f070319;
    public static final int abc_dialog_fixed_height_major = 0x7f07031a;
    public static final int abc_dialog_fixed_height_minor = 0x7f07031b;
    public static final int abc_dialog_fixed_width_major = 0x7f07031c;
    public static final int abc_dialog_fixed_width_minor = 0x7f07031d;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07031e;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f07031f;
    public static final int abc_dialog_min_width_major = 0x7f070320;
    public static final int abc_dialog_min_width_minor = 0x7f070321;
    public static final int abc_dialog_padding_material = 0x7f070322;
    public static final int abc_dialog_padding_top_material = 0x7f070323;
    public static final int abc_dialog_title_divider_material = 0x7f070324;
    /**
     * Like every field here, this holds only an int identifier. Whatever its name suggests, no
     * fraction, alpha level or size is stored in this class; any such value lives wherever the
     * identifier is resolved.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f070325;
    public static final int abc_disabled_alpha_material_light = 0x7f070326;
    public static final int abc_dropdownitem_icon_width = 0x7f070327;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070328;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070329;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07032a;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07032b;
    public static final int abc_edit_text_inset_top_material = 0x7f07032c;
    public static final int abc_floating_window_z = 0x7f07032d;
    public static final int abc_list_item_height_large_material = 0x7f07032e;
    public static final int abc_list_item_height_material = 0x7f07032f;
    public static final int abc_list_item_height_small_material = 0x7f070330;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070331;
    public static final int abc_panel_menu_list_width = 0x7f070332;
    public static final int abc_progress_bar_height_material = 0x7f070333;
    public static final int abc_search_view_preferred_height = 0x7f070334;
    public static final int abc_search_view_preferred_width = 0x7f070335;
    public static final int abc_seekbar_track_background_height_material = 0x7f070336;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070337;
    public static final int abc_select_dialog_padding_start_material = 0x7f070338;
    /**
     * The sequence skips here. The field above is 0x7f070338 and this one is 0x7f07033c, so adding
     * 1 to the previous identifier gives 0x7f070339, a value no field in this class holds.
     */
    public static final int abc_switch_padding = 0x7f07033c;
    public static final int abc_text_size_body_1_material = 0x7f07033d;
    public static final int abc_text_size_body_2_material = 0x7f07033e;
    public static final int abc_text_size_button_material = 0x7f07033f;
    public static final int abc_text_size_caption_material = 0x7f070340;
    public static final int abc_text_size_display_1_material = 0x7f070341;
    public static final int abc_text_size_display_2_material = 0x7f070342;
    public static final int abc_text_size_display_3_material = 0x7f070343;
    public static final int abc_text_size_display_4_material = 0x7f070344;
    public static final int abc_text_size_headline_material = 0x7f070345;
    public static final int abc_text_size_large_material = 0x7f070346;
    public static final int abc_text_size_medium_material = 0x7f070347;
    public static final int abc_text_size_menu_header_material = 0x7f070348;
    public static final int abc_text_size_menu_material = 0x7f070349;
    public static final int abc_text_size_small_material = 0x7f07034a;
    public static final int abc_text_size_subhead_material = 0x7f07034b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07034c;
    public static final int abc_text_size_title_material = 0x7f07034d;
    public static final int abc_text_size_title_material_toolbar = 0x7f07034e;
    /**
     * Another skip: 0x7f07034e above, then 0x7f070350 here. Ascending order still holds across the
     * change of name prefix from abc_ to action_bar_.
     */
    public static final int action_bar_size = 0x7f070350;
    public static final int appcompat_dialog_background_inset = 0x7f070353;
    /**
     * The step from 0x7f070353 to 0x7f07035e is eleven, the first gap wider than a few entries.
     * The names still sort in the same order as the numbers.
     */
    public static final int cardview_compat_inset_shadow = 0x7f07035e;
    public static final int cardview_default_elevation = 0x7f07035f;
    public static final int cardview_default_radius = 0x7f070360;
    public static final int compat_button_inset_horizontal_material = 0x7f070363;
    public static final int compat_button_inset_vertical_material = 0x7f070364;
    public static final int compat_button_padding_horizontal_material = 0x7f070365;
    public static final int compat_button_padding_vertical_material = 0x7f070366;
    public static final int compat_control_corner_material = 0x7f070367;
    public static final int compat_notification_large_icon_max_height = 0x7f070368;
    public static final int compat_notification_large_icon_max_width = 0x7f070369;
    /**
     * Lookups that match a name to a value, or a value back to a name, can rely on the two orders
     * agreeing. In this example, default_dimension sorts after
     * compat_notification_large_icon_max_width and its value 0x7f07036b is above 0x7f070369.
     */
    public static final int default_dimension = 0x7f07036b;
    public static final int design_appbar_elevation = 0x7f07036c;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f07036d;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f07036e;
    public static final int design_bottom_navigation_active_text_size = 0x7f07036f;
    public static final int design_bottom_navigation_elevation = 0x7f070370;
    public static final int design_bottom_navigation_height = 0x7f070371;
    public static final int design_bottom_navigation_icon_size = 0x7f070372;
    public static final int design_bottom_navigation_item_max_width = 0x7f070373;
    public static final int design_bottom_navigation_item_min_width = 0x7f070374;
    /**
     * The step from 0x7f070374 to 0x7f070376 skips one value inside a run of names sharing the
     * design_bottom_navigation_ prefix. A shared prefix therefore does not mean consecutive
     * numbers.
     */
    public static final int design_bottom_navigation_margin = 0x7f070376;
    public static final int design_bottom_navigation_shadow_height = 0x7f070377;
    public static final int design_bottom_navigation_text_size = 0x7f070378;
    public static final int design_bottom_sheet_elevation = 0x7f070379;
    public static final int design_bottom_sheet_modal_elevation = 0x7f07037a;
    public static final int design_bottom_sheet_peek_height_min = 0x7f07037b;
    public static final int design_fab_border_width = 0x7f07037c;
    public static final int design_fab_elevation = 0x7f07037d;
    public static final int design_fab_image_size = 0x7f07037e;
    public static final int design_fab_size_mini = 0x7f07037f;
    public static final int design_fab_size_normal = 0x7f070380;
    public static final int design_fab_translation_z_hovered_focused = 0x7f070381;
    public static final int design_fab_translation_z_pressed = 0x7f070382;
    public static final int design_navigation_elevation = 0x7f070383;
    public static final int design_navigation_icon_padding = 0x7f070384;
    public static final int design_navigation_icon_size = 0x7f070385;
    public static final int design_navigation_item_horizontal_padding = 0x7f070386;
    public static final int design_navigation_item_icon_padding = 0x7f070387;
    /**
     * The same happens here: 0x7f070387 above, then 0x7f070389 within the design_navigation_
     * names.
     */
    public static final int design_navigation_max_width = 0x7f070389;
    public static final int design_navigation_padding_bottom = 0x7f07038a;
    public static final int design_navigation_separator_vertical_padding = 0x7f07038b;
    public static final int design_snackbar_action_inline_max_width = 0x7f07038c;
    public static final int design_snackbar_action_text_color_alpha = 0x7f07038d;
    public static final int design_snackbar_background_corner_radius = 0x7f07038e;
    public static final int design_snackbar_elevation = 0x7f07038f;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070390;
    public static final int design_snackbar_max_width = 0x7f070391;
    public static final int design_snackbar_min_width = 0x7f070392;
    public static final int design_snackbar_padding_horizontal = 0x7f070393;
    public static final int design_snackbar_padding_vertical = 0x7f070394;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f070395;
    public static final int design_snackbar_text_size = 0x7f070396;
    public static final int design_tab_max_width = 0x7f070397;
    public static final int design_tab_scrollable_min_width = 0x7f070398;
    public static final int design_tab_text_size = 0x7f070399;
    public static final int design_tab_text_size_2line = 0x7f07039a;
    public static final int design_textinput_caption_translate_y = 0x7f07039b;
    /**
     * The step from 0x7f07039b to 0x7f0703a3 is eight. The name order moves from
     * design_textinput_caption_translate_y to disabled_alpha_material_dark, which still sorts
     * later.
     */
    public static final int disabled_alpha_material_dark = 0x7f0703a3;
    public static final int disabled_alpha_material_light = 0x7f0703a4;
    public static final int fastscroll_default_thickness = 0x7f0703b3;
    public static final int fastscroll_margin = 0x7f0703b4;
    public static final int fastscroll_minimum_range = 0x7f0703b5;
    public static final int highlight_alpha_material_colored = 0x7f0703b9;
    public static final int highlight_alpha_material_dark = 0x7f0703ba;
    public static final int highlight_alpha_material_light = 0x7f0703bb;
    public static final int hint_alpha_material_dark = 0x7f0703bc;
    public static final int hint_alpha_material_light = 0x7f0703bd;
    public static final int hint_pressed_alpha_material_dark = 0x7f0703be;
    public static final int hint_pressed_alpha_material_light = 0x7f0703bf;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0703c4;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0703c5;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0703c6;
    /**
     * This is the widest jump in the table, from 0x7f0703c6 to 0x7f070475. Every earlier value is
     * below every later one, so a plain signed int comparison orders the fields the same way their
     * names do.
     */
    public static final int material_emphasis_disabled = 0x7f070475;
    public static final int material_emphasis_high_type = 0x7f070477;
    public static final int material_emphasis_medium = 0x7f070478;
    public static final int material_text_view_test_line_height = 0x7f070483;
    public static final int material_text_view_test_line_height_override = 0x7f070484;
    /**
     * From here on the mtrl_ names occupy a long ascending block from 0x7f07048e to 0x7f070550.
     * Short skips occur inside it, noted where they fall.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f07048e;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f07048f;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f070490;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f070491;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070492;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f070493;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070494;
    public static final int mtrl_badge_radius = 0x7f070495;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070496;
    public static final int mtrl_badge_text_size = 0x7f070497;
    public static final int mtrl_badge_with_text_radius = 0x7f07049a;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07049b;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07049c;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07049d;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07049e;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f07049f;
    public static final int mtrl_bottomappbar_height = 0x7f0704a0;
    public static final int mtrl_btn_corner_radius = 0x7f0704a1;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0704a2;
    public static final int mtrl_btn_disabled_elevation = 0x7f0704a3;
    public static final int mtrl_btn_disabled_z = 0x7f0704a4;
    public static final int mtrl_btn_elevation = 0x7f0704a5;
    public static final int mtrl_btn_focused_z = 0x7f0704a6;
    public static final int mtrl_btn_hovered_z = 0x7f0704a7;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0704a8;
    public static final int mtrl_btn_icon_padding = 0x7f0704a9;
    public static final int mtrl_btn_inset = 0x7f0704aa;
    public static final int mtrl_btn_letter_spacing = 0x7f0704ab;
    /**
     * A single skip: 0x7f0704ab above, 0x7f0704ad here.
     */
    public static final int mtrl_btn_padding_bottom = 0x7f0704ad;
    public static final int mtrl_btn_padding_left = 0x7f0704ae;
    public static final int mtrl_btn_padding_right = 0x7f0704af;
    public static final int mtrl_btn_padding_top = 0x7f0704b0;
    public static final int mtrl_btn_pressed_z = 0x7f0704b1;
    /**
     * A single skip: 0x7f0704b1 above, 0x7f0704b3 here.
     */
    public static final int mtrl_btn_stroke_size = 0x7f0704b3;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0704b4;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0704b5;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0704b6;
    public static final int mtrl_btn_text_size = 0x7f0704b7;
    public static final int mtrl_btn_z = 0x7f0704b8;
    /**
     * A single skip: 0x7f0704b8 above, 0x7f0704ba here, at the change from the mtrl_btn_ names to
     * the mtrl_calendar_ names.
     */
    public static final int mtrl_calendar_action_height = 0x7f0704ba;
    public static final int mtrl_calendar_action_padding = 0x7f0704bb;
    public static final int mtrl_calendar_bottom_padding = 0x7f0704bc;
    public static final int mtrl_calendar_content_padding = 0x7f0704bd;
    public static final int mtrl_calendar_day_corner = 0x7f0704be;
    public static final int mtrl_calendar_day_height = 0x7f0704bf;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f0704c0;
    public static final int mtrl_calendar_day_today_stroke = 0x7f0704c1;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f0704c2;
    public static final int mtrl_calendar_day_width = 0x7f0704c3;
    public static final int mtrl_calendar_days_of_week_height = 0x7f0704c4;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f0704c5;
    public static final int mtrl_calendar_header_content_padding = 0x7f0704c6;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0704c7;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f0704c8;
    public static final int mtrl_calendar_header_height = 0x7f0704c9;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f0704ca;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f0704cb;
    public static final int mtrl_calendar_header_text_padding = 0x7f0704cc;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0704cd;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0704ce;
    public static final int mtrl_calendar_landscape_header_width = 0x7f0704cf;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0704d0;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f0704d1;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f0704d2;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0704d3;
    public static final int mtrl_calendar_navigation_height = 0x7f0704d4;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f0704d5;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0704d6;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0704d7;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0704d8;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0704d9;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0704da;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f0704db;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f0704dc;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0704dd;
    public static final int mtrl_calendar_year_corner = 0x7f0704de;
    public static final int mtrl_calendar_year_height = 0x7f0704df;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f0704e0;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f0704e1;
    public static final int mtrl_calendar_year_width = 0x7f0704e2;
    public static final int mtrl_card_checked_icon_margin = 0x7f0704e3;
    public static final int mtrl_card_checked_icon_size = 0x7f0704e4;
    public static final int mtrl_card_corner_radius = 0x7f0704e5;
    public static final int mtrl_card_dragged_z = 0x7f0704e6;
    public static final int mtrl_card_elevation = 0x7f0704e7;
    public static final int mtrl_card_spacing = 0x7f0704e8;
    public static final int mtrl_chip_pressed_translation_z = 0x7f0704e9;
    public static final int mtrl_chip_text_size = 0x7f0704ea;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f0704eb;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0704ec;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0704ed;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0704ee;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f0704ef;
    public static final int mtrl_extended_fab_corner_radius = 0x7f0704f0;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f0704f1;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0704f2;
    public static final int mtrl_extended_fab_elevation = 0x7f0704f3;
    public static final int mtrl_extended_fab_end_padding = 0x7f0704f4;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f0704f5;
    public static final int mtrl_extended_fab_icon_size = 0x7f0704f6;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0704f7;
    public static final int mtrl_extended_fab_min_height = 0x7f0704f8;
    public static final int mtrl_extended_fab_min_width = 0x7f0704f9;
    public static final int mtrl_extended_fab_start_padding = 0x7f0704fa;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f0704fb;
    public static final int mtrl_extended_fab_top_padding = 0x7f0704fc;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f0704fd;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0704fe;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0704ff;
    public static final int mtrl_fab_elevation = 0x7f070500;
    public static final int mtrl_fab_min_touch_target = 0x7f070501;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070502;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070503;
    public static final int mtrl_high_ripple_default_alpha = 0x7f070504;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070505;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f070506;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f070507;
    public static final int mtrl_large_touch_target = 0x7f070508;
    public static final int mtrl_low_ripple_default_alpha = 0x7f070509;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f07050a;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f07050b;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f07050c;
    public static final int mtrl_min_touch_target_size = 0x7f07050d;
    /**
     * The step from 0x7f07050d to 0x7f070510 skips two values.
     */
    public static final int mtrl_navigation_elevation = 0x7f070510;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070511;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070512;
    public static final int mtrl_navigation_item_icon_size = 0x7f070513;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070514;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070515;
    /**
     * The step from 0x7f070515 to 0x7f07052d is twenty-four, the widest inside the mtrl_ block.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f07052d;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f07052e;
    public static final int mtrl_shape_corner_size_small_component = 0x7f07052f;
    public static final int mtrl_slider_halo_radius = 0x7f070530;
    public static final int mtrl_slider_label_padding = 0x7f070531;
    public static final int mtrl_slider_label_radius = 0x7f070532;
    public static final int mtrl_slider_label_square_side = 0x7f070533;
    public static final int mtrl_slider_thumb_elevation = 0x7f070534;
    public static final int mtrl_slider_thumb_radius = 0x7f070535;
    public static final int mtrl_slider_track_height = 0x7f070536;
    public static final int mtrl_slider_track_side_padding = 0x7f070537;
    public static final int mtrl_slider_track_top = 0x7f070538;
    public static final int mtrl_slider_widget_height = 0x7f070539;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07053a;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f07053b;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07053c;
    public static final int mtrl_snackbar_margin = 0x7f07053d;
    /**
     * The step from 0x7f07053d to 0x7f070540 skips two values.
     */
    public static final int mtrl_switch_thumb_elevation = 0x7f070540;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070541;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070542;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070543;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070544;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070545;
    public static final int mtrl_textinput_counter_margin_start = 0x7f070546;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070547;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070548;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f070549;
    public static final int mtrl_toolbar_default_height = 0x7f07054a;
    /**
     * Mixed-case names such as arrowSize, cornerSize, minHeight and minWidth still fall in
     * alphabetical order, and their values run 0x7f07054b through 0x7f07054e without a gap.
     */
    public static final int mtrl_tooltip_arrowSize = 0x7f07054b;
    public static final int mtrl_tooltip_cornerSize = 0x7f07054c;
    public static final int mtrl_tooltip_minHeight = 0x7f07054d;
    public static final int mtrl_tooltip_minWidth = 0x7f07054e;
    public static final int mtrl_tooltip_padding = 0x7f07054f;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070550;
    /**
     * The step from 0x7f070550 to 0x7f070552 skips one value at the change to the notification_
     * names.
     */
    public static final int notification_action_icon_size = 0x7f070552;
    public static final int notification_action_text_size = 0x7f070553;
    public static final int notification_big_circle_margin = 0x7f070554;
    public static final int notification_content_margin_start = 0x7f070555;
    public static final int notification_large_icon_height = 0x7f070556;
    public static final int notification_large_icon_width = 0x7f070557;
    public static final int notification_main_column_padding_top = 0x7f070558;
    /**
     * The step from 0x7f070558 to 0x7f07055c skips three values inside the notification_ names.
     */
    public static final int notification_media_narrow_margin = 0x7f07055c;
    public static final int notification_right_icon_size = 0x7f07055e;
    public static final int notification_right_side_padding_top = 0x7f07055f;
    public static final int notification_small_icon_background_padding = 0x7f070560;
    public static final int notification_small_icon_size_as_large = 0x7f070561;
    public static final int notification_subtext_size = 0x7f070562;
    public static final int notification_top_pad = 0x7f070563;
    public static final int notification_top_pad_large_text = 0x7f070564;
    /**
     * The step from 0x7f070564 to 0x7f0705da is the second widest in the table. Even so, this name
     * and value sit in their sorted places between the notification_ and tooltip_ entries.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f0705da;
    /**
     * The tooltip_ entries run without a gap from 0x7f0705f3 to 0x7f0705fa, closing the table.
     */
    public static final int tooltip_corner_radius = 0x7f0705f3;
    public static final int tooltip_horizontal_padding = 0x7f0705f4;
    public static final int tooltip_margin = 0x7f0705f5;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0705f6;
    public static final int tooltip_precise_anchor_threshold = 0x7f0705f7;
    public static final int tooltip_vertical_padding = 0x7f0705f8;
    public static final int tooltip_y_offset_non_touch = 0x7f0705f9;
    /**
     * This is the largest value in the class. Because 0x7f0705fa is below 0x80000000, every value
     * here is a positive int, so no sign issues arise when the values are compared or stored in
     * signed int variables.
     */
    public static final int tooltip_y_offset_touch = 0x7f0705fa;

    /**
     * The empty private constructor stops any instance from being created, even from elsewhere in
     * the package. Together with final on the class, the fields can be used only as static
     * constants.
     */
    private R$dimen() {
    }
}
