/*
 * Declares the integer resource identifiers for the app's color resources as public static final
 * fields of one class. Code elsewhere passes them to Android's resource APIs to get the color
 * value that belongs to each name. Every value uses the layout 0x7fTTEEEE: the app package byte
 * 0x7f, a type byte 0x0e shared by every field here, and a 16-bit entry index. Most fields are
 * compile-time constants. Two of them are blank finals that a static initializer assigns when the
 * class loads.
 */
package com.rallavia.insights;

public final class R$color {
    /**
     * Each value must be unique within this class, since the resource lookup goes by number and
     * not by field name. Fields are listed in name order, but their entry indexes are not. Here
     * the index is 0x00d2, while the next field's is 0x00d3.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e00d2;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e00d3;
    /**
     * Entry index 0x0000 is the lowest in this class. It appears after 0x7f0e00d3 in the listing,
     * which shows the numbers do not follow the field order. Nothing may rely on the values rising
     * down the list.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e00d4;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e00d5;
    public static final int abc_primary_text_material_dark = 0x7f0e00d6;
    public static final int abc_primary_text_material_light = 0x7f0e00d7;
    public static final int abc_search_url_text = 0x7f0e00d8;
    /**
     * This field and the two after it take indexes 0x0001 to 0x0003. The other abc_search_url_text
     * entry above has 0x00d8. Fields with related names can therefore sit far apart in number.
     */
    public static final int abc_search_url_text_normal = 0x7f0e0001;
    public static final int abc_search_url_text_pressed = 0x7f0e0002;
    public static final int abc_search_url_text_selected = 0x7f0e0003;
    public static final int abc_secondary_text_material_dark = 0x7f0e00d9;
    public static final int abc_secondary_text_material_light = 0x7f0e00da;
    public static final int accent_material_dark = 0x7f0e0004;
    public static final int accent_material_light = 0x7f0e0005;
    public static final int app_menu_background = 0x7f0e0006;
    public static final int background_floating_material_dark = 0x7f0e0007;
    public static final int background_floating_material_light = 0x7f0e0008;
    public static final int background_material_dark = 0x7f0e0009;
    public static final int background_material_light = 0x7f0e000a;
    public static final int bg_edit_login_stroke = 0x7f0e000b;
    public static final int bg_event_bar = 0x7f0e000c;
    public static final int bg_follow_blue = 0x7f0e000d;
    public static final int bg_list_item = 0x7f0e000e;
    public static final int bg_login = 0x7f0e000f;
    public static final int bg_marker = 0x7f0e0010;
    public static final int bg_tag = 0x7f0e0011;
    public static final int bg_transparent_pressed = 0x7f0e0012;
    public static final int black = 0x7f0e0013;
    public static final int blue = 0x7f0e0014;
    public static final int blue_btn_def = 0x7f0e0015;
    public static final int blue_btn_pressed = 0x7f0e0016;
    public static final int bright_foreground_disabled_material_dark = 0x7f0e0017;
    public static final int bright_foreground_disabled_material_light = 0x7f0e0018;
    public static final int bright_foreground_inverse_material_dark = 0x7f0e0019;
    public static final int bright_foreground_inverse_material_light = 0x7f0e001a;
    public static final int bright_foreground_material_dark = 0x7f0e001b;
    public static final int bright_foreground_material_light = 0x7f0e001c;
    public static final int button_material_dark = 0x7f0e001d;
    public static final int button_material_light = 0x7f0e001e;
    public static final int cardview_dark_background = 0x7f0e001f;
    public static final int cardview_light_background = 0x7f0e0020;
    public static final int cardview_shadow_end_color = 0x7f0e0021;
    public static final int cardview_shadow_start_color = 0x7f0e0022;
    /**
     * This is a blank final with no initializer, so it is not a compile-time constant. Its value
     * comes only from the static block at the bottom of the class. Other classes read it at run
     * time instead of inlining it. It cannot serve as a switch case label or an annotation
     * argument.
     */
    public static final int chart_blue;
    public static final int chart_grey = 0x7f0e0024;
    public static final int chart_red = 0x7f0e0025;
    /**
     * These three are ordinary constant fields. The compiler may copy their values into any class
     * that references them, so a changed number only reaches such code when that code is
     * recompiled.
     */
    public static final int colorAccent = 0x7f0e0026;
    public static final int colorPrimary = 0x7f0e0027;
    public static final int colorPrimaryDark = 0x7f0e0028;
    public static final int common_action_bar_splitter = 0x7f0e0029;
    public static final int common_signin_btn_dark_text_default = 0x7f0e002a;
    public static final int common_signin_btn_dark_text_disabled = 0x7f0e002b;
    public static final int common_signin_btn_dark_text_focused = 0x7f0e002c;
    public static final int common_signin_btn_dark_text_pressed = 0x7f0e002d;
    public static final int common_signin_btn_default_background = 0x7f0e002e;
    public static final int common_signin_btn_light_text_default = 0x7f0e002f;
    public static final int common_signin_btn_light_text_disabled = 0x7f0e0030;
    public static final int common_signin_btn_light_text_focused = 0x7f0e0031;
    public static final int common_signin_btn_light_text_pressed = 0x7f0e0032;
    public static final int common_signin_btn_text_dark = 0x7f0e00db;
    public static final int common_signin_btn_text_light = 0x7f0e00dc;
    public static final int dark_dark_grey = 0x7f0e0033;
    public static final int dark_grey = 0x7f0e0034;
    public static final int default_circle_indicator_fill_color = 0x7f0e0035;
    public static final int default_circle_indicator_page_color = 0x7f0e0036;
    public static final int default_circle_indicator_stroke_color = 0x7f0e0037;
    /**
     * The same name exists in R$dimen with value 0x7f09006e. The two ids differ in the type byte
     * (0x0e here, 0x09 there), so they never collide even though the names match.
     */
    public static final int default_header_text = 0x7f0e0038;
    public static final int default_line_indicator_selected_color = 0x7f0e0039;
    public static final int default_line_indicator_unselected_color = 0x7f0e003a;
    public static final int default_title_indicator_footer_color = 0x7f0e003b;
    public static final int default_title_indicator_selected_color = 0x7f0e003c;
    public static final int default_title_indicator_text_color = 0x7f0e003d;
    public static final int default_underline_indicator_selected_color = 0x7f0e003e;
    public static final int dialog_background_grey = 0x7f0e003f;
    public static final int dialog_text = 0x7f0e0040;
    public static final int dim_foreground_disabled_material_dark = 0x7f0e0041;
    public static final int dim_foreground_disabled_material_light = 0x7f0e0042;
    public static final int dim_foreground_material_dark = 0x7f0e0043;
    public static final int dim_foreground_material_light = 0x7f0e0044;
    public static final int divider = 0x7f0e0045;
    public static final int elem_blue_1 = 0x7f0e0046;
    public static final int elem_blue_2 = 0x7f0e0047;
    public static final int elem_blue_3 = 0x7f0e0048;
    public static final int elem_blue_4 = 0x7f0e0049;
    public static final int elem_red = 0x7f0e004a;
    public static final int elementum_dark_gray = 0x7f0e004b;
    public static final int elementum_dark_orange = 0x7f0e004c;
    public static final int elementum_light_gray = 0x7f0e004d;
    public static final int elementum_lighter_gray = 0x7f0e004e;
    public static final int elementum_medium_gray = 0x7f0e004f;
    public static final int elementum_medium_gray_2 = 0x7f0e0050;
    public static final int elementum_orange = 0x7f0e0051;
    public static final int elementum_teal_0 = 0x7f0e0052;
    public static final int elementum_teal_1 = 0x7f0e0053;
    public static final int elementum_teal_2 = 0x7f0e0054;
    public static final int elementum_teal_3 = 0x7f0e0055;
    public static final int elementum_teal_4 = 0x7f0e0056;
    public static final int elementum_teal_5 = 0x7f0e0057;
    public static final int elementum_title_bg = 0x7f0e0058;
    public static final int error_color = 0x7f0e0059;
    public static final int fab_stroke_end_inner_color = 0x7f0e005a;
    public static final int fab_stroke_end_outer_color = 0x7f0e005b;
    public static final int fab_stroke_top_inner_color = 0x7f0e005c;
    public static final int fab_stroke_top_outer_color = 0x7f0e005d;
    public static final int filter_background_grey = 0x7f0e005e;
    public static final int filter_gray = 0x7f0e005f;
    public static final int follower1 = 0x7f0e0060;
    public static final int follower2 = 0x7f0e0061;
    public static final int follower3 = 0x7f0e0062;
    public static final int follower4 = 0x7f0e0063;
    public static final int follower5 = 0x7f0e0064;
    public static final int follower6 = 0x7f0e0065;
    public static final int follower7 = 0x7f0e0066;
    public static final int follower8 = 0x7f0e0067;
    public static final int form_field = 0x7f0e0068;
    public static final int form_field_light = 0x7f0e0069;
    public static final int form_title = 0x7f0e006a;
    public static final int gray = 0x7f0e006b;
    public static final int green = 0x7f0e006c;
    public static final int grey = 0x7f0e006d;
    public static final int grey_1 = 0x7f0e006e;
    public static final int grey_2 = 0x7f0e006f;
    public static final int grey_3 = 0x7f0e0070;
    public static final int grey_4 = 0x7f0e0071;
    public static final int grey_5 = 0x7f0e0072;
    public static final int grey_6 = 0x7f0e0073;
    public static final int grey_92 = 0x7f0e0074;
    public static final int grey_background = 0x7f0e0075;
    public static final int header_blue = 0x7f0e0076;
    public static final int highlighted_text_material_dark = 0x7f0e0077;
    public static final int highlighted_text_material_light = 0x7f0e0078;
    public static final int hint_foreground_material_dark = 0x7f0e0079;
    public static final int hint_foreground_material_light = 0x7f0e007a;
    /**
     * Indexes do not have to be consecutive. This one is 0x007b and the next field jumps to
     * 0x007f, and lookups still resolve by exact value.
     */
    public static final int impact_active = 0x7f0e007b;
    public static final int issue_created_snackbar_color = 0x7f0e007f;
    /**
     * Another jump follows here, from 0x007f in the previous field to 0x0087. Any new field must
     * use an index that no other field in this class holds.
     */
    public static final int light_grey = 0x7f0e0087;
    public static final int light_grey_background = 0x7f0e0088;
    public static final int lime_green = 0x7f0e0089;
    public static final int link_text_material_dark = 0x7f0e008a;
    public static final int link_text_material_light = 0x7f0e008b;
    public static final int material_blue_grey_800 = 0x7f0e008c;
    public static final int material_blue_grey_900 = 0x7f0e008d;
    public static final int material_blue_grey_950 = 0x7f0e008e;
    public static final int material_deep_teal_200 = 0x7f0e008f;
    public static final int material_deep_teal_500 = 0x7f0e0090;
    public static final int menu_list_item_text = 0x7f0e0091;
    public static final int menu_list_item_text_shadow = 0x7f0e0092;
    public static final int nav_background = 0x7f0e0093;
    public static final int nav_list_background_normal = 0x7f0e0094;
    public static final int nav_list_background_pressed = 0x7f0e0095;
    public static final int orange = 0x7f0e0096;
    public static final int path_blue = 0x7f0e0097;
    public static final int path_blue_alpha = 0x7f0e0098;
    public static final int photo_tint = 0x7f0e0099;
    public static final int primary_dark_material_dark = 0x7f0e009a;
    public static final int primary_dark_material_light = 0x7f0e009b;
    public static final int primary_light_grey = 0x7f0e009c;
    public static final int primary_material_dark = 0x7f0e009d;
    public static final int primary_material_light = 0x7f0e009e;
    public static final int primary_text_default_material_dark = 0x7f0e009f;
    public static final int primary_text_default_material_light = 0x7f0e00a0;
    public static final int primary_text_disabled_material_dark = 0x7f0e00a1;
    public static final int primary_text_disabled_material_light = 0x7f0e00a2;
    public static final int primary_text_red = 0x7f0e00a3;
    public static final int red = 0x7f0e00a4;
    public static final int ripple_material_dark = 0x7f0e00a5;
    public static final int ripple_material_light = 0x7f0e00a6;
    /**
     * This is the second blank final, assigned only in the static block. Like chart_blue it is
     * read at run time rather than folded into callers as a constant.
     */
    public static final int screen_background_grey;
    public static final int search_hint_color = 0x7f0e00a8;
    public static final int search_intro_text_color = 0x7f0e00a9;
    public static final int secondary_text_default_material_dark = 0x7f0e00aa;
    public static final int secondary_text_default_material_light = 0x7f0e00ab;
    public static final int secondary_text_disabled_material_dark = 0x7f0e00ac;
    public static final int secondary_text_disabled_material_light = 0x7f0e00ad;
    public static final int semi_dark_grey = 0x7f0e00ae;
    public static final int separator = 0x7f0e00af;
    public static final int severity_high = 0x7f0e00b0;
    public static final int severity_low = 0x7f0e00b1;
    public static final int severity_medium = 0x7f0e00b2;
    public static final int severity_unknown = 0x7f0e00b3;
    public static final int shadow_end_color = 0x7f0e00b4;
    public static final int shadow_mid_color = 0x7f0e00b5;
    public static final int shadow_start_color = 0x7f0e00b6;
    public static final int snackbar_background_color = 0x7f0e00b7;
    public static final int switch_thumb_disabled_material_dark = 0x7f0e00b8;
    public static final int switch_thumb_disabled_material_light = 0x7f0e00b9;
    /**
     * This pair sits at 0x00dd and 0x00de, in the high range alongside other selector-style
     * entries such as 0x00d2. Their neighbours in name order use 0x00b8 to 0x00bb.
     */
    public static final int switch_thumb_material_dark = 0x7f0e00dd;
    public static final int switch_thumb_material_light = 0x7f0e00de;
    public static final int switch_thumb_normal_material_dark = 0x7f0e00ba;
    public static final int switch_thumb_normal_material_light = 0x7f0e00bb;
    public static final int text_grey_shipments_header = 0x7f0e00be;
    public static final int text_hover = 0x7f0e00bf;
    public static final int text_light = 0x7f0e00c0;
    public static final int text_marker_title = 0x7f0e00c1;
    public static final int text_normal = 0x7f0e00c2;
    public static final int text_shadow = 0x7f0e00c3;
    public static final int text_snippet = 0x7f0e00c4;
    public static final int tranparent_gray = 0x7f0e00c5;
    public static final int transparent = 0x7f0e00c6;
    public static final int transparent_blue = 0x7f0e00c7;
    public static final int transparent_red = 0x7f0e00c8;
    public static final int vpi__background_holo_dark = 0x7f0e00c9;
    public static final int vpi__background_holo_light = 0x7f0e00ca;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0e00cb;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0e00cc;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0e00cd;
    public static final int vpi__bright_foreground_holo_light = 0x7f0e00ce;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0e00cf;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0e00d0;
    /**
     * This and the next field hold the two highest indexes in the class, 0x00df and 0x00e0.
     */
    public static final int vpi__dark_theme = 0x7f0e00df;
    public static final int vpi__light_theme = 0x7f0e00e0;
    /**
     * The last field by name has index 0x00d1, so the highest index here is not the last field.
     */
    public static final int white = 0x7f0e00d1;

    static {
        // This runs once, when the class is initialized, before any read of these two fields can
        // finish. Each blank static final must be assigned exactly once here, or the class will
        // not compile. The value 0x7f0e0023 fills the slot between cardview_shadow_start_color
        // (0x0022) and chart_grey (0x0024).
        chart_blue = 0x7f0e0023;
        // 0x7f0e00a7 fits between ripple_material_light (0x00a6) and search_hint_color (0x00a8).
        // Changing it to a value another field already holds would make two names resolve to the
        // same resource.
        screen_background_grey = 0x7f0e00a7;
    }
}
