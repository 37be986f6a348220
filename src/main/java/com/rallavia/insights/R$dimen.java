/*
 * Declares the integer resource identifiers for the app's dimension resources as public static
 * final fields. Callers pass them to Android's resource APIs to read sizes, margins, paddings and
 * similar values by id. Every value uses the 0x7f package byte, the type byte 0x09 common to all
 * fields here, and a 16-bit entry index. One field, text_size_14, is a blank final set in a static
 * initializer. All the others are compile-time constants.
 */
package com.rallavia.insights;

public final class R$dimen {
    /**
     * The shared 0x7f09 prefix keeps these ids apart from those in R$color, which use 0x7f0e.
     * Entry indexes only need to be unique within this class.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f090010;
    public static final int abc_action_bar_default_height_material = 0x7f090005;
    public static final int abc_action_bar_default_padding_material = 0x7f090006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090020;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f090011;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f090012;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f090021;
    public static final int abc_action_bar_progress_bar_size = 0x7f090007;
    public static final int abc_action_bar_stacked_max_height = 0x7f090022;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f090023;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f090024;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090025;
    public static final int abc_action_button_min_height_material = 0x7f090026;
    public static final int abc_action_button_min_width_material = 0x7f090027;
    public static final int abc_action_button_min_width_overflow_material = 0x7f090028;
    /**
     * Index 0x0000 is the lowest here. It sits among fields whose indexes run from 0x0026 up to
     * 0x0029, which shows the values do not follow the field order.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
    public static final int abc_button_inset_horizontal_material = 0x7f090029;
    public static final int abc_button_inset_vertical_material = 0x7f09002a;
    public static final int abc_button_padding_horizontal_material = 0x7f09002b;
    public static final int abc_button_padding_vertical_material = 0x7f09002c;
    public static final int abc_config_prefDialogWidth = 0x7f09000a;
    public static final int abc_control_corner_material = 0x7f09002d;
    public static final int abc_control_inset_material = 0x7f09002e;
    public static final int abc_control_padding_material = 0x7f09002f;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f090030;
    public static final int abc_dialog_min_width_major = 0x7f090031;
    public static final int abc_dialog_min_width_minor = 0x7f090032;
    public static final int abc_dialog_padding_material = 0x7f090033;
    public static final int abc_dialog_padding_top_material = 0x7f090034;
    public static final int abc_disabled_alpha_material_dark = 0x7f090035;
    public static final int abc_disabled_alpha_material_light = 0x7f090036;
    public static final int abc_dropdownitem_icon_width = 0x7f090037;
    public static final int abc_dropdownitem_text_padding_left = 0x7f090038;
    public static final int abc_dropdownitem_text_padding_right = 0x7f090039;
    public static final int abc_edit_text_inset_bottom_material = 0x7f09003a;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f09003b;
    public static final int abc_edit_text_inset_top_material = 0x7f09003c;
    public static final int abc_floating_window_z = 0x7f09003d;
    public static final int abc_list_item_padding_horizontal_material = 0x7f09003e;
    public static final int abc_panel_menu_list_width = 0x7f09003f;
    public static final int abc_search_view_preferred_width = 0x7f090040;
    public static final int abc_search_view_text_min_width = 0x7f09000b;
    public static final int abc_switch_padding = 0x7f09001b;
    public static final int abc_text_size_body_1_material = 0x7f090041;
    public static final int abc_text_size_body_2_material = 0x7f090042;
    public static final int abc_text_size_button_material = 0x7f090043;
    public static final int abc_text_size_caption_material = 0x7f090044;
    public static final int abc_text_size_display_1_material = 0x7f090045;
    public static final int abc_text_size_display_2_material = 0x7f090046;
    public static final int abc_text_size_display_3_material = 0x7f090047;
    public static final int abc_text_size_display_4_material = 0x7f090048;
    public static final int abc_text_size_headline_material = 0x7f090049;
    public static final int abc_text_size_large_material = 0x7f09004a;
    public static final int abc_text_size_medium_material = 0x7f09004b;
    public static final int abc_text_size_menu_material = 0x7f09004c;
    public static final int abc_text_size_small_material = 0x7f09004d;
    public static final int abc_text_size_subhead_material = 0x7f09004e;
    /**
     * This field and the next toolbar text size use the low indexes 0x0008 and 0x0009, while
     * nearby text-size fields use 0x0041 to 0x004f. Code must look a dimension up only by its
     * field, never by its position or a nearby number.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f090008;
    public static final int abc_text_size_title_material = 0x7f09004f;
    public static final int abc_text_size_title_material_toolbar = 0x7f090009;
    public static final int activity_horizontal_margin = 0x7f09001d;
    public static final int activity_vertical_margin = 0x7f090050;
    public static final int appbar_elevation = 0x7f090051;
    public static final int base_list_dialog_max_height = 0x7f090052;
    public static final int blind_height = 0x7f090053;
    public static final int card_list_footer = 0x7f090054;
    public static final int card_list_vertical_margin = 0x7f090055;
    public static final int card_margin = 0x7f090056;
    /**
     * Indexes can skip values. This field's index is 0x0058, and the field before it has 0x0056.
     */
    public static final int cardview_compat_inset_shadow = 0x7f090058;
    public static final int cardview_default_elevation = 0x7f090059;
    public static final int cardview_default_radius = 0x7f09005a;
    public static final int cd_inner_radius = 0x7f09005b;
    public static final int cd_outer_radius = 0x7f09005c;
    public static final int cd_padding = 0x7f09005d;
    public static final int cd_stroke_width = 0x7f09005e;
    public static final int cd_text_size = 0x7f09005f;
    public static final int content_horizontal_padding = 0x7f090066;
    public static final int content_vertical_padding = 0x7f090067;
    public static final int default_activity_horizontal_margin = 0x7f090068;
    public static final int default_activity_vertical_margin = 0x7f090069;
    public static final int default_card_horizontal_margin = 0x7f09006a;
    public static final int default_card_vertical_margin = 0x7f09006b;
    public static final int default_circle_indicator_radius = 0x7f09006c;
    public static final int default_circle_indicator_stroke_width = 0x7f09006d;
    /**
     * The same name in R$color holds 0x7f0e0038, while this one holds 0x7f09006e. Which resource
     * gets read depends on the field's class, not on the name.
     */
    public static final int default_header_text = 0x7f09006e;
    public static final int default_line_indicator_gap_width = 0x7f09006f;
    public static final int default_line_indicator_line_width = 0x7f090070;
    public static final int default_line_indicator_stroke_width = 0x7f090071;
    public static final int default_title_indicator_clip_padding = 0x7f090072;
    public static final int default_title_indicator_footer_indicator_height = 0x7f090073;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f090074;
    public static final int default_title_indicator_footer_line_height = 0x7f090075;
    public static final int default_title_indicator_footer_padding = 0x7f090076;
    public static final int default_title_indicator_text_size = 0x7f090077;
    public static final int default_title_indicator_title_padding = 0x7f090078;
    public static final int default_title_indicator_top_padding = 0x7f090079;
    /**
     * These four dialog sizes take the consecutive low indexes 0x000c to 0x000f. That block lies
     * outside the range of the alphabetically nearby fields.
     */
    public static final int dialog_fixed_height_major = 0x7f09000c;
    public static final int dialog_fixed_height_minor = 0x7f09000d;
    public static final int dialog_fixed_width_major = 0x7f09000e;
    public static final int dialog_fixed_width_minor = 0x7f09000f;
    public static final int disabled_alpha_material_dark = 0x7f09007b;
    public static final int disabled_alpha_material_light = 0x7f09007c;
    public static final int event_image_size = 0x7f09007e;
    public static final int fab_border_width = 0x7f09007f;
    public static final int fab_content_size = 0x7f090080;
    public static final int fab_elevation = 0x7f090081;
    public static final int fab_size_mini = 0x7f090082;
    public static final int fab_size_normal = 0x7f090083;
    public static final int fab_translation_z_pressed = 0x7f090084;
    public static final int filter_side_padding = 0x7f09008b;
    public static final int form_field_small_text_size = 0x7f09008d;
    public static final int form_field_text_size = 0x7f09008e;
    public static final int form_header_assignee_height = 0x7f09008f;
    public static final int form_header_height = 0x7f090090;
    public static final int form_list_padding_horizontal = 0x7f090091;
    public static final int form_margin_text_horizontal = 0x7f090092;
    public static final int form_margin_text_vertical = 0x7f090093;
    public static final int form_progress_circle_diameter = 0x7f090094;
    public static final int form_progress_circle_radius = 0x7f090095;
    public static final int form_progress_horizontal_margin = 0x7f090096;
    public static final int form_progress_line_width = 0x7f090097;
    public static final int form_progress_vertical_margin = 0x7f090098;
    public static final int form_title_text_size = 0x7f090099;
    public static final int header_footer_left_right_padding = 0x7f09009a;
    public static final int header_footer_top_bottom_padding = 0x7f09009b;
    public static final int icon_margin = 0x7f09009c;
    public static final int insight_card_extra_space_bottom = 0x7f09009f;
    public static final int insight_card_padding = 0x7f0900a0;
    public static final int insights_floating_height = 0x7f0900a1;
    public static final int insights_floating_width = 0x7f0900a2;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900a5;
    public static final int list_dialog_item_height = 0x7f0900a6;
    public static final int list_horizontal_padding = 0x7f0900a7;
    public static final int load_indicator_height = 0x7f0900a9;
    public static final int load_indicator_width = 0x7f0900aa;
    public static final int map_event_detail_height = 0x7f0900ab;
    public static final int map_event_item_height = 0x7f0900ac;
    public static final int map_swipe_dialog_width = 0x7f0900ad;
    public static final int margin_event_item = 0x7f0900ae;
    public static final int margin_event_right = 0x7f0900af;
    public static final int margin_event_top = 0x7f0900b0;
    public static final int margin_transit_line_left = 0x7f0900b1;
    public static final int max_card_title_width = 0x7f0900b2;
    /**
     * Index 0x0013 here is much lower than its neighbours (0x00b2 and 0x00b3). This is another
     * case where the numbering does not track the name order.
     */
    public static final int mr_media_route_controller_art_max_height = 0x7f090013;
    public static final int navigation_elevation = 0x7f0900b3;
    public static final int navigation_icon_padding = 0x7f0900b4;
    public static final int navigation_icon_size = 0x7f0900b5;
    public static final int navigation_max_width = 0x7f0900b6;
    public static final int navigation_padding_bottom = 0x7f0900b7;
    public static final int navigation_padding_top_default = 0x7f09001c;
    public static final int navigation_separator_vertical_padding = 0x7f0900b8;
    public static final int notification_large_icon_height = 0x7f0900b9;
    public static final int notification_large_icon_width = 0x7f0900ba;
    public static final int notification_subtext_size = 0x7f0900bb;
    public static final int panel_filter_padding_bottom = 0x7f09001e;
    public static final int panel_settings_padding_bottom = 0x7f09001f;
    /**
     * Most snackbar dimensions use low indexes from 0x0014 to 0x0019. snackbar_elevation, padding
     * and text size use 0x00bc to 0x00bf, so related fields are not grouped by value.
     */
    public static final int snackbar_action_inline_max_width = 0x7f090014;
    public static final int snackbar_background_corner_radius = 0x7f090015;
    public static final int snackbar_elevation = 0x7f0900bc;
    public static final int snackbar_extra_spacing_horizontal = 0x7f090016;
    public static final int snackbar_max_width = 0x7f090017;
    public static final int snackbar_min_width = 0x7f090018;
    public static final int snackbar_padding_horizontal = 0x7f0900bd;
    public static final int snackbar_padding_vertical = 0x7f0900be;
    public static final int snackbar_padding_vertical_2lines = 0x7f090019;
    public static final int snackbar_text_size = 0x7f0900bf;
    public static final int source_padding = 0x7f0900c0;
    public static final int tab_max_width = 0x7f0900c1;
    public static final int tab_min_width = 0x7f09001a;
    public static final int tags_margin = 0x7f0900c2;
    public static final int text_medium_size = 0x7f0900c3;
    /**
     * This is a blank final with no initializer, so it is not a constant expression. Its value is
     * assigned only in the static block below and read by other classes at run time. It cannot be
     * used where Java requires a constant, such as a switch case label.
     */
    public static final int text_size_14;
    public static final int title_horizontal_margin = 0x7f0900c5;
    public static final int toggle_bar_height = 0x7f0900c6;
    public static final int toggle_bar_width = 0x7f0900c7;
    public static final int toggle_button_height = 0x7f0900c8;
    public static final int toggle_button_width = 0x7f0900c9;
    /**
     * The four txt_ fields take indexes 0x0001 to 0x0004, near the bottom of the range, even
     * though they come last by name.
     */
    public static final int txt_shipment_card_medium = 0x7f090001;
    public static final int txt_shipment_card_small = 0x7f090002;
    public static final int txt_size_intro_description = 0x7f090003;
    public static final int txt_size_intro_title = 0x7f090004;
    /**
     * Index 0x00ca is the highest in this class. A new dimension added after it would need an
     * index no other field here holds.
     */
    public static final int view_small_padding = 0x7f0900ca;

    static {
        // Runs once at class initialization and is the only assignment to this blank final, as the
        // compiler requires. The value 0x7f0900c4 falls between text_medium_size (0x00c3) and
        // title_horizontal_margin (0x00c5), and must not repeat any other field's value.
        text_size_14 = 0x7f0900c4;
    }
}
