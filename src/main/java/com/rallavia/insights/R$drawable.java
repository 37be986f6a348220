/*
 * Gives each named resource of one type the int id that the Android resource system uses to look
 * it up. Every value here has 0x7f in its top byte and 0x02 in the next, so the names differ only
 * in their low 16 bits, which run from 0x0000 to 0x021d. Other code reads the fields directly;
 * there are no methods, no mutable state and no required call order. All but one field are
 * compile-time constants; default_detail_photo alone gets its value in the static initializer at
 * the end.
 */
package com.rallavia.insights;

/**
 * Holds nothing but static int fields, so code refers to them through the class name and never
 * needs an instance. Fields are listed in name order rather than value order. The two orders agree
 * for most entries, but eleven names spread through the list take the values 0x213 to 0x21d, above
 * every other entry. Code that sorts, ranges over or compares these ids therefore cannot assume
 * that neighbouring names have neighbouring or increasing values.
 */
public final class R$drawable {
	/**
	 * Worked split of this first value: 0x7f020000 has top byte 0x7f, type byte 0x02 and entry
	 * index 0x0000, giving the decimal int 2130837504 (127 × 16777216 + 2 × 65536 + 0). Because
	 * the top bit of 0x7f is clear, every id here is a positive int. Being static final with a
	 * constant initializer, the value is copied into any class that reads it when that class is
	 * compiled. Changing it here without recompiling the readers leaves them holding the old
	 * number.
	 */
	public static final int ab_bottom_solid_elementum = 0x7f020000;
	public static final int ab_solid_elementum = 0x7f020001;
	public static final int ab_stacked_solid_elementum = 0x7f020002;
	public static final int ab_transparent_elementum = 0x7f020003;
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020004;
	public static final int abc_btn_borderless_material = 0x7f020005;
	public static final int abc_btn_check_material = 0x7f020006;
	/**
	 * Only the low byte separates this field from the next one: 0x07 here and 0x08 for the _015
	 * name. The digits in the names play no part in the ids.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020007;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020008;
	public static final int abc_btn_default_mtrl_shape = 0x7f020009;
	public static final int abc_btn_radio_material = 0x7f02000a;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000b;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000c;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000d;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000e;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000f;
	/**
	 * Suffix digits say nothing about the id: this name ends in 00012 but holds entry 0x10, which
	 * is 16. The name ending in 00001 on the previous line holds 0x0f, which is 15.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f020010;
	public static final int abc_cab_background_internal_bg = 0x7f020011;
	public static final int abc_cab_background_top_material = 0x7f020012;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f020013;
	public static final int abc_dialog_material_background_dark = 0x7f020014;
	public static final int abc_dialog_material_background_light = 0x7f020015;
	public static final int abc_edit_text_material = 0x7f020016;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020017;
	public static final int abc_ic_clear_mtrl_alpha = 0x7f020018;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020019;
	public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f02001a;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001b;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001c;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001d;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001e;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001f;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020020;
	public static final int abc_ic_search_api_mtrl_alpha = 0x7f020021;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020022;
	public static final int abc_item_background_holo_dark = 0x7f020023;
	public static final int abc_item_background_holo_light = 0x7f020024;
	public static final int abc_list_divider_mtrl_alpha = 0x7f020025;
	public static final int abc_list_focused_holo = 0x7f020026;
	public static final int abc_list_longpressed_holo = 0x7f020027;
	public static final int abc_list_pressed_holo_dark = 0x7f020028;
	public static final int abc_list_pressed_holo_light = 0x7f020029;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002a;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f02002b;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f02002c;
	public static final int abc_list_selector_disabled_holo_light = 0x7f02002d;
	public static final int abc_list_selector_holo_dark = 0x7f02002e;
	public static final int abc_list_selector_holo_light = 0x7f02002f;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020030;
	public static final int abc_popup_background_mtrl_mult = 0x7f020031;
	public static final int abc_ratingbar_full_material = 0x7f020032;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f020033;
	public static final int abc_spinner_textfield_background_material = 0x7f020034;
	public static final int abc_switch_thumb_material = 0x7f020035;
	public static final int abc_switch_track_mtrl_alpha = 0x7f020036;
	public static final int abc_tab_indicator_material = 0x7f020037;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f020038;
	public static final int abc_text_cursor_mtrl_alpha = 0x7f020039;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f02003a;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f02003b;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f02003c;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02003d;
	public static final int abc_textfield_search_material = 0x7f02003e;
	/**
	 * This name sorts after every abc_ name because 'o' follows 'c' at the third character. Its
	 * value 0x3f = 63 continues the rising run that began at 0x00.
	 */
	public static final int above_shadow = 0x7f02003f;
	public static final int arrow_blue_small = 0x7f020040;
	public static final int arrow_right = 0x7f020041;
	public static final int arrow_white = 0x7f020042;
	public static final int bg_app_white = 0x7f020043;
	public static final int bg_blue_square = 0x7f020044;
	public static final int bg_blue_timeline = 0x7f020045;
	public static final int bg_button_ripple = 0x7f020046;
	/**
	 * Values are not dense: this entry is 0x48 while the previous field is 0x46, so no field here
	 * holds 0x47. As this step of 2 shows, adding 1 to one id does not give the id of the next
	 * name.
	 */
	public static final int bg_card = 0x7f020048;
	public static final int bg_card_filter = 0x7f020049;
	public static final int bg_circle = 0x7f02004a;
	public static final int bg_circle_blue = 0x7f02004b;
	public static final int bg_circle_dark_gray = 0x7f02004c;
	public static final int bg_circle_light_gray = 0x7f02004d;
	public static final int bg_dark_gray_square = 0x7f02004e;
	public static final int bg_edit_login = 0x7f02004f;
	/**
	 * Another step in the run, from 0x4f on the previous line to 0x53 here, a jump of 4. Entries
	 * 0x50 to 0x52 are therefore not named in this class.
	 */
	public static final int bg_filters_list_item = 0x7f020053;
	public static final int bg_footer_bar = 0x7f020054;
	public static final int bg_info_toast = 0x7f020055;
	public static final int bg_info_window = 0x7f020056;
	public static final int bg_large_timeline = 0x7f020057;
	public static final int bg_light_et_container = 0x7f020058;
	public static final int bg_light_gray_square = 0x7f020059;
	public static final int bg_login = 0x7f02005a;
	public static final int bg_login_container = 0x7f02005b;
	public static final int bg_nav_drawer = 0x7f02005c;
	public static final int bg_navbar = 0x7f02005d;
	public static final int bg_panel_footer = 0x7f02005e;
	public static final int bg_panel_footer_clicked = 0x7f02005f;
	public static final int bg_shipment_list_item = 0x7f020060;
	public static final int bg_small_blue_timeline = 0x7f020061;
	public static final int bg_tag = 0x7f020062;
	public static final int bg_tag_active = 0x7f020063;
	public static final int bg_tag_clicable = 0x7f020064;
	public static final int bg_time_vert_line_dark = 0x7f020065;
	public static final int bg_time_vert_line_dotted = 0x7f020066;
	public static final int bg_time_vert_line_light = 0x7f020067;
	public static final int bg_timeline_current = 0x7f020068;
	public static final int bg_timeline_future = 0x7f020069;
	public static final int bg_timeline_past = 0x7f02006a;
	public static final int bg_transparent_clickable = 0x7f02006b;
	public static final int bg_update = 0x7f02006c;
	/**
	 * Jumps from 0x6c to 0x6f; the three btn_cab_done names that follow then climb one at a time
	 * to 0x72.
	 */
	public static final int btn_cab_done_default_elementum = 0x7f02006f;
	public static final int btn_cab_done_elementum = 0x7f020070;
	public static final int btn_cab_done_focused_elementum = 0x7f020071;
	public static final int btn_cab_done_pressed_elementum = 0x7f020072;
	public static final int btn_check_off_focused_holo_light = 0x7f020073;
	public static final int btn_check_off_holo_light = 0x7f020074;
	public static final int btn_check_on_focused_holo_light = 0x7f020075;
	public static final int btn_check_on_holo_light = 0x7f020076;
	public static final int btn_dialog_cancel = 0x7f020077;
	public static final int btn_dialog_cancel_grey = 0x7f020078;
	public static final int btn_dialog_ok = 0x7f020079;
	public static final int btn_dialog_ok_grey = 0x7f02007a;
	/**
	 * First of five names whose ids, 0x213 to 0x217, sit well above their alphabetical neighbours
	 * 0x7a and 0x7b. In decimal this one is 2130838035 (2130837504 + 531). Comparing or sorting by
	 * id places these five after white_box_bottom_shadow, the last name in the list.
	 */
	public static final int btn_dl_blue_def = 0x7f020213;
	public static final int btn_dl_blue_disabled = 0x7f020214;
	public static final int btn_dl_blue_pressed = 0x7f020215;
	public static final int btn_dl_grey_def = 0x7f020216;
	public static final int btn_dl_grey_pressed = 0x7f020217;
	/**
	 * The main run resumes here at 0x7b, one past the 0x7a on the last name before the btn_dl
	 * block, so that block leaves the rising sequence of the other names unbroken.
	 */
	public static final int btn_radio_off = 0x7f02007b;
	public static final int btn_radio_on = 0x7f02007c;
	public static final int button_ripple = 0x7f02007d;
	public static final int cab_background_bottom_elementum = 0x7f02007e;
	public static final int cab_background_top_elementum = 0x7f02007f;
	/**
	 * Two more out-of-order ids, 0x218 and 0x219, continuing directly after the 0x217 that ends
	 * the btn_dl block.
	 */
	public static final int card_bottom_bar = 0x7f020218;
	public static final int card_bottom_bar_presssed = 0x7f020219;
	public static final int card_button_divider = 0x7f020080;
	/**
	 * These three numbered names hold the consecutive ids 0x81, 0x82 and 0x83, so
	 * cast_ic_notification_0 + 2 equals cast_ic_notification_2 for these values. The ids come from
	 * the resource build and can shift when resources are added or removed, so such index
	 * arithmetic holds only while the build keeps them adjacent.
	 */
	public static final int cast_ic_notification_0 = 0x7f020081;
	public static final int cast_ic_notification_1 = 0x7f020082;
	public static final int cast_ic_notification_2 = 0x7f020083;
	public static final int cast_ic_notification_connecting = 0x7f020084;
	public static final int cast_ic_notification_on = 0x7f020085;
	public static final int check_filter = 0x7f020086;
	/**
	 * Step of 2 from the 0x86 above. This and the following common_ names then take every value
	 * from 0x88 through 0xa1 in order, 26 ids for 26 names.
	 */
	public static final int common_full_open_on_phone = 0x7f020088;
	public static final int common_ic_googleplayservices = 0x7f020089;
	public static final int common_signin_btn_icon_dark = 0x7f02008a;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f02008b;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02008c;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02008d;
	public static final int common_signin_btn_icon_disabled_light = 0x7f02008e;
	public static final int common_signin_btn_icon_focus_dark = 0x7f02008f;
	public static final int common_signin_btn_icon_focus_light = 0x7f020090;
	public static final int common_signin_btn_icon_light = 0x7f020091;
	public static final int common_signin_btn_icon_normal_dark = 0x7f020092;
	public static final int common_signin_btn_icon_normal_light = 0x7f020093;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f020094;
	public static final int common_signin_btn_icon_pressed_light = 0x7f020095;
	public static final int common_signin_btn_text_dark = 0x7f020096;
	public static final int common_signin_btn_text_disabled_dark = 0x7f020097;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020098;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f020099;
	public static final int common_signin_btn_text_disabled_light = 0x7f02009a;
	public static final int common_signin_btn_text_focus_dark = 0x7f02009b;
	public static final int common_signin_btn_text_focus_light = 0x7f02009c;
	public static final int common_signin_btn_text_light = 0x7f02009d;
	public static final int common_signin_btn_text_normal_dark = 0x7f02009e;
	public static final int common_signin_btn_text_normal_light = 0x7f02009f;
	public static final int common_signin_btn_text_pressed_dark = 0x7f0200a0;
	public static final int common_signin_btn_text_pressed_light = 0x7f0200a1;
	public static final int custom_radio_button = 0x7f0200a2;
	/**
	 * Declared as a blank final with no initializer, so Java requires the static block at the end
	 * of the class to assign it exactly once. Unlike the other fields it is not a compile-time
	 * constant. Readers fetch it at run time, and it cannot serve as a switch case label or an
	 * annotation value.
	 */
	public static final int default_detail_photo;
	/**
	 * Its value 0xa4 directly follows the 0xa3 given to default_detail_photo in the static block.
	 * That field therefore still fills its slot in the rising run, even though the number is not
	 * written on its own line.
	 */
	public static final int delivery_progress = 0x7f0200a4;
	/**
	 * Three more high ids, 0x21a to 0x21c, picking up after card_bottom_bar_presssed at 0x219.
	 */
	public static final int dialog_cancel = 0x7f02021a;
	public static final int dialog_ok_disabled = 0x7f02021b;
	public static final int dialog_ok_text_disabled = 0x7f02021c;
	/**
	 * The main run picks up again at 0xa5, one past delivery_progress.
	 */
	public static final int div_activity = 0x7f0200a5;
	/**
	 * Step of 2 from 0xa5, and another step of 2 to 0xa9 on the next line.
	 */
	public static final int div_dialog_button = 0x7f0200a7;
	public static final int div_filter = 0x7f0200a9;
	public static final int div_filter_group = 0x7f0200aa;
	public static final int div_form = 0x7f0200ab;
	public static final int div_gray = 0x7f0200ac;
	public static final int div_horizontal_line = 0x7f0200ad;
	public static final int div_horizontal_line_lg = 0x7f0200ae;
	/**
	 * Jumps from 0xae to 0xb0, then to 0xb2 and 0xb5 over the next two names.
	 */
	public static final int elementum_account_img = 0x7f0200b0;
	public static final int fab_background = 0x7f0200b2;
	public static final int ic_action_elementum_logo = 0x7f0200b5;
	public static final int ic_action_filter = 0x7f0200b6;
	public static final int ic_action_remove = 0x7f0200b7;
	public static final int ic_action_search = 0x7f0200b8;
	public static final int ic_action_share = 0x7f0200b9;
	public static final int ic_address = 0x7f0200ba;
	/**
	 * Each base name such as ic_adhoc has its own id for every suffixed form (_bl, _g, _lg), here
	 * 0xbb to 0xbe. Switching between forms means reading another field. The ids are consecutive
	 * here only because the names sort together.
	 */
	public static final int ic_adhoc = 0x7f0200bb;
	public static final int ic_adhoc_bl = 0x7f0200bc;
	public static final int ic_adhoc_g = 0x7f0200bd;
	public static final int ic_adhoc_lg = 0x7f0200be;
	public static final int ic_air = 0x7f0200bf;
	public static final int ic_air_bl = 0x7f0200c0;
	public static final int ic_air_g = 0x7f0200c1;
	public static final int ic_air_lg = 0x7f0200c2;
	public static final int ic_air_white = 0x7f0200c3;
	public static final int ic_amount = 0x7f0200c4;
	public static final int ic_app_logo = 0x7f0200c5;
	public static final int ic_app_transport = 0x7f0200c6;
	public static final int ic_barge = 0x7f0200c7;
	public static final int ic_barge_bl = 0x7f0200c8;
	public static final int ic_barge_g = 0x7f0200c9;
	public static final int ic_barge_lg = 0x7f0200ca;
	public static final int ic_barge_white = 0x7f0200cb;
	public static final int ic_biz_lg = 0x7f0200cc;
	public static final int ic_biz_white = 0x7f0200cd;
	public static final int ic_bizoffice = 0x7f0200ce;
	public static final int ic_bizoffice_bl = 0x7f0200cf;
	public static final int ic_bizoffice_g = 0x7f0200d0;
	public static final int ic_calendar = 0x7f0200d1;
	public static final int ic_card_comment = 0x7f0200d2;
	public static final int ic_card_follow = 0x7f0200d3;
	public static final int ic_card_follow_active = 0x7f0200d4;
	public static final int ic_card_share = 0x7f0200d5;
	public static final int ic_carrier_unknown_bl = 0x7f0200d6;
	public static final int ic_carrier_unknown_g = 0x7f0200d7;
	public static final int ic_carrier_unknown_lg = 0x7f0200d8;
	public static final int ic_cast_dark = 0x7f0200d9;
	public static final int ic_cast_disabled_light = 0x7f0200da;
	public static final int ic_cast_light = 0x7f0200db;
	public static final int ic_cast_off_light = 0x7f0200dc;
	/**
	 * Three numbered names take 0xdd, 0xde and 0xdf, and the unnumbered ic_cast_on_light follows
	 * at 0xe0. The number inside each name is again independent of its entry index.
	 */
	public static final int ic_cast_on_0_light = 0x7f0200dd;
	public static final int ic_cast_on_1_light = 0x7f0200de;
	public static final int ic_cast_on_2_light = 0x7f0200df;
	public static final int ic_cast_on_light = 0x7f0200e0;
	public static final int ic_checkbox_checked = 0x7f0200e1;
	public static final int ic_checkbox_checked_disabled = 0x7f0200e2;
	public static final int ic_checkbox_unchecked = 0x7f0200e3;
	public static final int ic_clear = 0x7f0200e4;
	public static final int ic_clock = 0x7f0200e5;
	/**
	 * A step of 8, from 0xe5 on the previous line to 0xed here.
	 */
	public static final int ic_contact_hover = 0x7f0200ed;
	public static final int ic_contact_mail = 0x7f0200ee;
	public static final int ic_contact_normal = 0x7f0200ef;
	public static final int ic_contact_phone = 0x7f0200f0;
	public static final int ic_contact_photo_default = 0x7f0200f1;
	public static final int ic_content_hover = 0x7f0200f2;
	public static final int ic_content_normal = 0x7f0200f3;
	public static final int ic_cur_shipment_late = 0x7f0200f4;
	public static final int ic_cur_shipment_ontime = 0x7f0200f5;
	public static final int ic_dc = 0x7f0200f6;
	public static final int ic_dc_white = 0x7f0200f7;
	public static final int ic_deviated_sq_current = 0x7f0200f8;
	public static final int ic_deviated_sq_past = 0x7f0200f9;
	/**
	 * Step of 2, from 0xf9 to 0xfb.
	 */
	public static final int ic_distributor_bl = 0x7f0200fb;
	public static final int ic_distributor_g = 0x7f0200fc;
	public static final int ic_distributor_lg = 0x7f0200fd;
	public static final int ic_dottedlines = 0x7f0200fe;
	public static final int ic_drawer = 0x7f0200ff;
	public static final int ic_elementum_logo = 0x7f020100;
	public static final int ic_elementum_small = 0x7f020101;
	public static final int ic_elroy_thanks = 0x7f020102;
	public static final int ic_email = 0x7f020103;
	public static final int ic_factory = 0x7f020104;
	public static final int ic_factory_bl = 0x7f020105;
	public static final int ic_factory_g = 0x7f020106;
	public static final int ic_factory_lg = 0x7f020107;
	public static final int ic_factory_white = 0x7f020108;
	/**
	 * Steps from 0x108 to 0x10a, then to 0x10b, then to 0x10e.
	 */
	public static final int ic_filter_checked = 0x7f02010a;
	public static final int ic_filter_unchecked = 0x7f02010b;
	public static final int ic_follow_selector = 0x7f02010e;
	public static final int ic_hub = 0x7f02010f;
	public static final int ic_hub_bl = 0x7f020110;
	public static final int ic_hub_g = 0x7f020111;
	public static final int ic_hub_white = 0x7f020112;
	public static final int ic_info = 0x7f020113;
	public static final int ic_infrastructure_event_g = 0x7f020114;
	public static final int ic_infrastructure_lg = 0x7f020115;
	public static final int ic_launcher = 0x7f020116;
	public static final int ic_leftnav_about = 0x7f020117;
	public static final int ic_leftnav_factories = 0x7f020118;
	public static final int ic_leftnav_feed = 0x7f020119;
	public static final int ic_leftnav_following = 0x7f02011a;
	public static final int ic_leftnav_insights = 0x7f02011b;
	public static final int ic_leftnav_inventory = 0x7f02011c;
	public static final int ic_leftnav_issue = 0x7f02011d;
	public static final int ic_leftnav_logo = 0x7f02011e;
	public static final int ic_leftnav_logout = 0x7f02011f;
	public static final int ic_leftnav_products = 0x7f020120;
	public static final int ic_leftnav_settings = 0x7f020121;
	public static final int ic_leftnav_shipment = 0x7f020122;
	public static final int ic_manufacturing = 0x7f020123;
	public static final int ic_manufacturing_bl = 0x7f020124;
	public static final int ic_manufacturing_g = 0x7f020125;
	public static final int ic_manufacturing_lg = 0x7f020126;
	public static final int ic_map_pin = 0x7f020127;
	public static final int ic_mapview_hover = 0x7f020128;
	public static final int ic_mapview_normal = 0x7f020129;
	public static final int ic_marker_adhoc_grey = 0x7f02012a;
	public static final int ic_marker_default = 0x7f02012b;
	public static final int ic_marker_default_bg = 0x7f02012c;
	public static final int ic_marker_distributor = 0x7f02012d;
	public static final int ic_marker_factory = 0x7f02012e;
	public static final int ic_marker_hq_grey = 0x7f02012f;
	public static final int ic_marker_hub_grey = 0x7f020130;
	public static final int ic_marker_hub_lg = 0x7f020131;
	public static final int ic_marker_manufacturing_grey = 0x7f020132;
	public static final int ic_marker_plant_grey = 0x7f020133;
	public static final int ic_marker_port_grey = 0x7f020134;
	public static final int ic_marker_retailer_grey = 0x7f020135;
	public static final int ic_marker_sales_grey = 0x7f020136;
	public static final int ic_marker_supplier_grey = 0x7f020137;
	public static final int ic_marker_warehouse_grey = 0x7f020138;
	public static final int ic_media_pause = 0x7f020139;
	public static final int ic_media_play = 0x7f02013a;
	public static final int ic_media_route_disabled_mono_dark = 0x7f02013b;
	public static final int ic_media_route_off_mono_dark = 0x7f02013c;
	public static final int ic_media_route_on_0_mono_dark = 0x7f02013d;
	public static final int ic_media_route_on_1_mono_dark = 0x7f02013e;
	public static final int ic_media_route_on_2_mono_dark = 0x7f02013f;
	public static final int ic_media_route_on_mono_dark = 0x7f020140;
	public static final int ic_menu_arrow = 0x7f020141;
	public static final int ic_menu_create_issue = 0x7f020142;
	public static final int ic_menu_notifications = 0x7f020143;
	public static final int ic_mysite = 0x7f020145;
	public static final int ic_mysites_bl = 0x7f020146;
	public static final int ic_mysites_g = 0x7f020147;
	public static final int ic_mysites_lg = 0x7f020148;
	public static final int ic_nodata_bl = 0x7f020149;
	/**
	 * The 18 and 30 in these two names are part of the names only. Their ids are 0x14a and 0x14b,
	 * adjacent in both name order and value order.
	 */
	public static final int ic_nodata_g_18 = 0x7f02014a;
	public static final int ic_nodata_g_30 = 0x7f02014b;
	public static final int ic_nodata_lg = 0x7f02014c;
	public static final int ic_pause_dark = 0x7f02014d;
	public static final int ic_pause_light = 0x7f02014e;
	public static final int ic_person = 0x7f02014f;
	public static final int ic_phone = 0x7f020150;
	public static final int ic_pin = 0x7f020151;
	public static final int ic_plant = 0x7f020152;
	public static final int ic_plant_bl = 0x7f020153;
	public static final int ic_plant_g = 0x7f020154;
	public static final int ic_plant_lg = 0x7f020155;
	public static final int ic_play_dark = 0x7f020156;
	public static final int ic_play_light = 0x7f020157;
	public static final int ic_plusone_medium_off_client = 0x7f020158;
	public static final int ic_plusone_small_off_client = 0x7f020159;
	public static final int ic_plusone_standard_off_client = 0x7f02015a;
	public static final int ic_plusone_tall_off_client = 0x7f02015b;
	public static final int ic_port = 0x7f02015c;
	public static final int ic_port_bl = 0x7f02015d;
	public static final int ic_port_g = 0x7f02015e;
	public static final int ic_port_lg = 0x7f02015f;
	public static final int ic_question_bl = 0x7f020160;
	public static final int ic_question_bl_circle = 0x7f020161;
	public static final int ic_question_dg_circle = 0x7f020162;
	public static final int ic_question_g = 0x7f020163;
	public static final int ic_question_lg = 0x7f020164;
	public static final int ic_question_lg_circle = 0x7f020165;
	public static final int ic_radio_btn_off = 0x7f020166;
	public static final int ic_radio_btn_on = 0x7f020167;
	public static final int ic_real_time_route = 0x7f020168;
	public static final int ic_retailer = 0x7f020169;
	public static final int ic_retailer_bl = 0x7f02016a;
	public static final int ic_retailer_g = 0x7f02016b;
	public static final int ic_retailer_lg = 0x7f02016c;
	public static final int ic_retailer_white = 0x7f02016d;
	public static final int ic_road_bl = 0x7f02016e;
	public static final int ic_road_g = 0x7f02016f;
	public static final int ic_road_lg = 0x7f020170;
	public static final int ic_road_white = 0x7f020171;
	public static final int ic_routeinfo_arrow = 0x7f020172;
	public static final int ic_routeinfo_hover = 0x7f020173;
	public static final int ic_routeinfo_normal = 0x7f020174;
	public static final int ic_sea = 0x7f020175;
	public static final int ic_sea_bl = 0x7f020176;
	public static final int ic_sea_g = 0x7f020177;
	public static final int ic_sea_lg = 0x7f020178;
	public static final int ic_sea_white = 0x7f020179;
	public static final int ic_search = 0x7f02017a;
	public static final int ic_search_icon = 0x7f02017b;
	public static final int ic_security_event_g = 0x7f02017c;
	public static final int ic_security_event_lg = 0x7f02017d;
	public static final int ic_setting_dark = 0x7f02017e;
	public static final int ic_setting_light = 0x7f02017f;
	/**
	 * Jumps from 0x17f to 0x182.
	 */
	public static final int ic_shipment_checkmark = 0x7f020182;
	public static final int ic_shipment_hover = 0x7f020183;
	public static final int ic_shipment_normal = 0x7f020184;
	public static final int ic_small_elementum_logo = 0x7f020186;
	public static final int ic_supplier = 0x7f020187;
	public static final int ic_supplier_bl = 0x7f020188;
	public static final int ic_supplier_g = 0x7f020189;
	public static final int ic_supplier_lg = 0x7f02018a;
	public static final int ic_supplier_white = 0x7f02018b;
	public static final int ic_supplychain_event_g = 0x7f02018c;
	public static final int ic_supplychain_event_lg = 0x7f02018d;
	public static final int ic_toggle_bar = 0x7f02018e;
	public static final int ic_toggle_off = 0x7f02018f;
	public static final int ic_toggle_on = 0x7f020190;
	public static final int ic_tracking = 0x7f020191;
	public static final int ic_train = 0x7f020192;
	public static final int ic_train_bl = 0x7f020193;
	public static final int ic_train_g = 0x7f020194;
	public static final int ic_train_lg = 0x7f020195;
	public static final int ic_train_white = 0x7f020196;
	public static final int ic_transport = 0x7f020197;
	public static final int ic_transport_logo = 0x7f020198;
	public static final int ic_transportation_event_g = 0x7f020199;
	public static final int ic_transportation_event_lg = 0x7f02019a;
	public static final int ic_triggered_alerts = 0x7f02019b;
	public static final int ic_truck = 0x7f02019c;
	public static final int ic_unknown_bl = 0x7f02019d;
	public static final int ic_unknown_g = 0x7f02019e;
	public static final int ic_unknown_lg = 0x7f02019f;
	public static final int ic_unknown_type_dark = 0x7f0201a0;
	public static final int ic_unknown_type_white = 0x7f0201a1;
	public static final int ic_walkthrough = 0x7f0201a2;
	public static final int ic_warehouse = 0x7f0201a3;
	public static final int ic_warehouse_bl = 0x7f0201a4;
	public static final int ic_warehouse_g = 0x7f0201a5;
	public static final int ic_warehouse_lg = 0x7f0201a6;
	public static final int ic_warning = 0x7f0201a7;
	public static final int ic_weather_event_g = 0x7f0201a8;
	public static final int ic_weather_event_lg = 0x7f0201a9;
	public static final int ic_welcome = 0x7f0201aa;
	/**
	 * An eleven-entry step, from 0x1aa on the previous line to 0x1b5 here.
	 */
	public static final int icon_products = 0x7f0201b5;
	public static final int icon_remote_app = 0x7f0201b6;
	public static final int icon_sort = 0x7f0201b7;
	public static final int img_dashed_line = 0x7f0201b8;
	public static final int img_swipe = 0x7f0201b9;
	public static final int layer_list_nav_icon = 0x7f0201bb;
	public static final int line_divider = 0x7f0201bc;
	public static final int list_focused_elementum = 0x7f0201bd;
	public static final int list_pressed_elementum = 0x7f0201be;
	public static final int menu_dropdown_panel_elementum = 0x7f0201bf;
	public static final int mr_ic_audio_vol = 0x7f0201c0;
	public static final int mr_ic_media_route_connecting_mono_dark = 0x7f0201c1;
	public static final int mr_ic_media_route_connecting_mono_light = 0x7f0201c2;
	public static final int mr_ic_media_route_mono_dark = 0x7f0201c3;
	public static final int mr_ic_media_route_mono_light = 0x7f0201c4;
	public static final int mr_ic_pause_dark = 0x7f0201c5;
	public static final int mr_ic_pause_light = 0x7f0201c6;
	public static final int mr_ic_play_dark = 0x7f0201c7;
	public static final int mr_ic_play_light = 0x7f0201c8;
	public static final int mr_ic_settings_dark = 0x7f0201c9;
	public static final int mr_ic_settings_light = 0x7f0201ca;
	public static final int nav_list_item_bg_normal = 0x7f0201cb;
	public static final int nav_list_item_bg_pressed = 0x7f0201cc;
	public static final int nav_list_selector = 0x7f0201cd;
	public static final int navmenu_about = 0x7f0201ce;
	public static final int navmenu_insights = 0x7f0201cf;
	public static final int navmenu_logout = 0x7f0201d0;
	public static final int navmenu_settings = 0x7f0201d1;
	public static final int navmenu_shipments = 0x7f0201d2;
	public static final int no_photo_detail = 0x7f0201d3;
	/**
	 * Highest id in the class, 0x21d, which is 2130837504 + 541 = 2130838045. Like the other high
	 * ids it breaks the link between name order and value order, sitting in the list between 0x1d3
	 * above and 0x1d5 below.
	 */
	public static final int notification_template_icon_bg = 0x7f02021d;
	public static final int powered_by_google_dark = 0x7f0201d5;
	public static final int powered_by_google_light = 0x7f0201d6;
	public static final int progress_bg_elementum = 0x7f0201d7;
	public static final int progress_horizontal_elementum = 0x7f0201d8;
	public static final int progress_primary_elementum = 0x7f0201d9;
	public static final int progress_secondary_elementum = 0x7f0201da;
	public static final int radio_filter_left = 0x7f0201db;
	public static final int radio_filter_right = 0x7f0201dc;
	public static final int radio_group_bg = 0x7f0201dd;
	public static final int rect_rounded = 0x7f0201de;
	public static final int ring_progress_bar_drawable = 0x7f0201df;
	public static final int search_bg = 0x7f0201e0;
	public static final int search_select_checkbox = 0x7f0201e1;
	public static final int sel_bg_shipment_item = 0x7f0201e2;
	public static final int sel_blue_button = 0x7f0201e3;
	public static final int sel_blue_text = 0x7f0201e4;
	public static final int sel_blue_touch = 0x7f0201e5;
	public static final int sel_button = 0x7f0201e6;
	public static final int sel_card_bottom_button = 0x7f0201e7;
	public static final int sel_checkbox = 0x7f0201e8;
	public static final int sel_dialog_ok_text = 0x7f0201e9;
	public static final int sel_gray_button = 0x7f0201ea;
	public static final int sel_light_gray_button = 0x7f0201eb;
	public static final int sel_white_button = 0x7f0201ec;
	public static final int selectable_background_elementum = 0x7f0201ed;
	/**
	 * Step of 9, from 0x1ed to 0x1f6.
	 */
	public static final int snackbar_background = 0x7f0201f6;
	public static final int spinner_ab_default_elementum = 0x7f0201f7;
	public static final int spinner_ab_disabled_elementum = 0x7f0201f8;
	public static final int spinner_ab_focused_elementum = 0x7f0201f9;
	public static final int spinner_ab_pressed_elementum = 0x7f0201fa;
	public static final int spinner_background_ab_elementum = 0x7f0201fb;
	public static final int tab_background_selectable = 0x7f0201fc;
	public static final int tab_drawable = 0x7f0201fd;
	public static final int tab_indicator_ab_elementum = 0x7f0201fe;
	public static final int tab_selected_elementum = 0x7f0201ff;
	public static final int tab_selected_focused = 0x7f020200;
	public static final int tab_selected_focused_elementum = 0x7f020201;
	public static final int tab_selected_pressed = 0x7f020202;
	public static final int tab_selected_pressed_elementum = 0x7f020203;
	public static final int tab_unselected = 0x7f020204;
	public static final int tab_unselected_elementum = 0x7f020205;
	public static final int tab_unselected_focused_elementum = 0x7f020206;
	public static final int tab_unselected_pressed_elementum = 0x7f020207;
	public static final int tesla_logo = 0x7f020208;
	public static final int toggle_btn_ripple = 0x7f020209;
	public static final int tracking_icon = 0x7f02020a;
	/**
	 * This and the next six names take the consecutive ids 0x20b to 0x211, ending one short of the
	 * final field.
	 */
	public static final int vpi__tab_indicator = 0x7f02020b;
	public static final int vpi__tab_selected_focused_holo = 0x7f02020c;
	public static final int vpi__tab_selected_holo = 0x7f02020d;
	public static final int vpi__tab_selected_pressed_holo = 0x7f02020e;
	public static final int vpi__tab_unselected_focused_holo = 0x7f02020f;
	public static final int vpi__tab_unselected_holo = 0x7f020210;
	public static final int vpi__tab_unselected_pressed_holo = 0x7f020211;
	/**
	 * Last name in the list and top of the rising run at 0x212. The eleven out-of-order ids start
	 * one above it at 0x213, so together they extend the class up to 0x21d.
	 */
	public static final int white_box_bottom_shadow = 0x7f020212;

	static {
		// Runs once when the JVM initializes this class, giving default_detail_photo entry 0xa3
		// (decimal 2130837667). That is the slot between custom_radio_button at 0xa2 and
		// delivery_progress at 0xa4. Because this field is not a compile-time constant, reading it
		// from another class triggers this initialization, whereas reading any of the other fields
		// does not.
		default_detail_photo = 0x7f0200a3;
	}
}
