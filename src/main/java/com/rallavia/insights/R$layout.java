/*
 * Holds int constants, one per named layout, each public static final with a literal value, so any
 * class that reads them gets the number inlined at compile time rather than through a field read
 * at run time. The class holds only these fields, so it carries no state and needs no call order.
 * Changing a value here leaves already compiled callers holding the old number until they are
 * rebuilt. Names run in alphabetical order and values rise with them, from 2130968576 at the top
 * to 2130968770 at the bottom.
 */
package com.rallavia.insights;

/**
 * Declared final so it cannot be subclassed; it declares no constructor, so Java supplies a
 * default one, though no instance is needed because every member is static.
 */
public final class R$layout {
    /**
     * First and lowest value; each later value in this class is larger, so every value here is
     * unique and any entry can be read as an offset from 2130968576, for example activity_main at
     * 2130968613 is offset 37.
     */
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_dialog_title_material = 2130968586;
    public static final int abc_expanded_menu_layout = 2130968587;
    public static final int abc_list_menu_item_checkbox = 2130968588;
    public static final int abc_list_menu_item_icon = 2130968589;
    public static final int abc_list_menu_item_layout = 2130968590;
    public static final int abc_list_menu_item_radio = 2130968591;
    public static final int abc_popup_menu_item_layout = 2130968592;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_screen_simple = 2130968594;
    public static final int abc_screen_simple_overlay_action_mode = 2130968595;
    public static final int abc_screen_toolbar = 2130968596;
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    public static final int abc_search_view = 2130968598;
    public static final int abc_select_dialog_material = 2130968599;
    /**
     * Last of the 25 entries from abc_action_bar_title_item to here, whose values run without gaps
     * from 2130968576 to 2130968600.
     */
    public static final int abc_simple_dropdown_hint = 2130968600;
    public static final int activity_base_login = 2130968601;
    /**
     * Values need not be consecutive: activity_base_login holds 2130968601 and this one
     * 2130968604, so 2130968602 and 2130968603 match no constant in this class.
     */
    public static final int activity_events_map = 2130968604;
    public static final int activity_followers = 2130968605;
    public static final int activity_forgot_password = 2130968606;
    public static final int activity_introduction = 2130968607;
    public static final int activity_main = 2130968613;
    public static final int activity_map = 2130968614;
    public static final int activity_no_access = 2130968615;
    public static final int activity_push_notification_settings = 2130968616;
    public static final int activity_shipments_details = 2130968618;
    public static final int activity_terms_and_conditions = 2130968621;
    public static final int base_list_view = 2130968623;
    public static final int base_list_view_v2 = 2130968624;
    public static final int card_categories = 2130968625;
    public static final int carrier_lane_item = 2130968631;
    public static final int custom_info_window = 2130968633;
    public static final int design_navigation_item = 2130968634;
    public static final int design_navigation_item_header = 2130968635;
    public static final int design_navigation_item_separator = 2130968636;
    public static final int design_navigation_item_subheader = 2130968637;
    public static final int design_navigation_menu = 2130968638;
    public static final int dialog_base_list = 2130968639;
    public static final int dialog_elementum = 2130968640;
    public static final int dialog_inputs = 2130968641;
    public static final int dialog_list_single = 2130968642;
    public static final int dialog_map_swipe = 2130968643;
    public static final int empty_list_item_view = 2130968645;
    public static final int filter_card = 2130968646;
    public static final int filter_list_selection_view = 2130968647;
    public static final int footer_card_list = 2130968651;
    public static final int footer_end_list_spacer = 2130968652;
    public static final int footer_loading = 2130968653;
    public static final int fragment_about = 2130968654;
    public static final int fragment_font_demo = 2130968657;
    public static final int fragment_insights = 2130968658;
    public static final int fragment_introduction = 2130968659;
    public static final int fragment_list = 2130968663;
    public static final int fragment_log = 2130968664;
    public static final int fragment_settings = 2130968668;
    public static final int fragment_shipment_search = 2130968669;
    public static final int fragment_shipments_route_info = 2130968670;
    public static final int fragment_sliding_tab_pager = 2130968672;
    public static final int fragment_tabs_viewpager_light = 2130968673;
    public static final int fragment_tabs_with_viewpager = 2130968674;
    public static final int fragment_transit_timeline = 2130968675;
    public static final int fragment_welcome = 2130968676;
    /**
     * Follows fragment_welcome at 2130968676 with the very next value, 2130968677, one of the
     * stretches where neighbouring names take neighbouring values.
     */
    public static final int header_activity_margin = 2130968677;
    public static final int header_event_map = 2130968678;
    public static final int header_shipment_content = 2130968679;
    public static final int header_sites_static_map = 2130968680;
    public static final int header_transit_timeline_list = 2130968681;
    public static final int image_text_layout = 2130968682;
    public static final int include_card_bottom_bar = 2130968687;
    public static final int include_filters_panel = 2130968688;
    public static final int inline_filter_single_multi_select_container = 2130968691;
    /**
     * Ordering goes by full name, so this sits between the inline_ and item_ entries rather than
     * beside the activity_ entries, and its value 2130968692 fits that position.
     */
    public static final int insights_activity = 2130968692;
    /**
     * The step from 2130968692 to 2130968702 is the widest in this class, leaving the nine values
     * 2130968693 through 2130968701 unassigned.
     */
    public static final int item_checkable_dialog = 2130968702;
    public static final int item_filter_checkbox = 2130968705;
    public static final int item_filter_inline_multiselect = 2130968706;
    public static final int item_filter_label = 2130968707;
    public static final int item_filter_multiselect = 2130968708;
    public static final int item_filter_select_all = 2130968709;
    public static final int item_filter_text = 2130968710;
    public static final int item_insight_report = 2130968711;
    public static final int item_list_dialog = 2130968712;
    public static final int item_list_radiobutton = 2130968713;
    public static final int item_map_event = 2130968714;
    public static final int item_map_event_detail = 2130968715;
    public static final int item_milestone = 2130968716;
    public static final int item_person_details = 2130968717;
    public static final int item_search_category = 2130968719;
    public static final int item_settings = 2130968720;
    public static final int layout_collaboration = 2130968721;
    public static final int layout_list = 2130968722;
    public static final int layout_neterror = 2130968723;
    public static final int layout_progress = 2130968724;
    public static final int layout_snackbar = 2130968725;
    public static final int layout_snackbar_include = 2130968726;
    public static final int layout_tab_icon = 2130968727;
    public static final int layout_tab_text = 2130968728;
    /**
     * After layout_tab_text at 2130968728, the values 2130968729 and 2130968730 stay unassigned
     * before the three mr_ entries take 2130968731 to 2130968733.
     */
    public static final int mr_media_route_chooser_dialog = 2130968731;
    public static final int mr_media_route_controller_material_dialog_b = 2130968732;
    public static final int mr_media_route_list_item = 2130968733;
    public static final int multi_single_select_list_layout = 2130968734;
    public static final int nav_drawer_item = 2130968735;
    public static final int nav_drawer_section = 2130968736;
    public static final int nav_drawer_user_section = 2130968737;
    /**
     * The nine notification_ names from here down take consecutive values, 2130968738 through
     * 2130968746, with no gap between them.
     */
    public static final int notification_media_action = 2130968738;
    public static final int notification_media_cancel_action = 2130968739;
    public static final int notification_radio = 2130968740;
    public static final int notification_template_big_media = 2130968741;
    public static final int notification_template_big_media_narrow = 2130968742;
    public static final int notification_template_lines = 2130968743;
    public static final int notification_template_media = 2130968744;
    public static final int notification_template_part_chronometer = 2130968745;
    public static final int notification_template_part_time = 2130968746;
    public static final int oauth_token_control = 2130968747;
    public static final int pop_up_context_menu_layout = 2130968748;
    public static final int pop_up_context_menu_row_item = 2130968749;
    public static final int refine_activity = 2130968752;
    public static final int ring_progress_bar = 2130968753;
    public static final int row_follower = 2130968755;
    public static final int row_shipment_contact = 2130968756;
    public static final int row_shipment_content = 2130968757;
    public static final int search_edit_text_layout = 2130968758;
    public static final int select_dialog_item_material = 2130968760;
    public static final int select_dialog_multichoice_material = 2130968761;
    public static final int select_dialog_singlechoice_material = 2130968762;
    /**
     * Where one name is a prefix of another, the shorter comes first, so this one at 2130968763
     * precedes shipment_list_item at 2130968764, as base_list_view precedes base_list_view_v2.
     */
    public static final int shipment_list = 2130968763;
    public static final int shipment_list_item = 2130968764;
    public static final int styled_toggle_button = 2130968765;
    public static final int sub_item_carrier_lane = 2130968766;
    public static final int sub_item_site_view = 2130968767;
    public static final int sub_item_transit_event = 2130968768;
    public static final int support_simple_spinner_dropdown_item = 2130968769;
    /**
     * Largest value in the class; with 141 names spread over the 195 values from 2130968576 to
     * here, 54 values inside that range match no name.
     */
    public static final int toast_no_network = 2130968770;
}
