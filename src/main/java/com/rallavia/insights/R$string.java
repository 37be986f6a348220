/*
 * Maps names of string resources to the int IDs that Android lookups such as Context.getString and
 * Resources.getString accept. Callers pass a constant and get back the text stored for it in the
 * app's resources, so the class holds keys only, never the text. Every field is a public static
 * final int with a constant initializer. That makes it a compile-time constant, which the Java
 * compiler copies into each class that reads it, so a caller compiled against an older value keeps
 * that old number until it is rebuilt. There are no methods and no mutable state.
 */
package com.rallavia.insights;

/**
 * Final, with only static fields: the implicit public constructor makes an instance possible, but
 * it carries nothing. The dollar sign is a legal Java identifier character, so code names this
 * class as R$string exactly. Every field is a plain int, so passing one where another resource
 * kind is expected still compiles. For example, R$xml.authenticator is 0x7f060000, whose type byte
 * 0x06 differs from the 0x08 used here, and such a mix-up shows up only at run time.
 */
public final class R$string {
    /**
     * IDs follow the platform layout 0xPPTTEEEE. For 0x7f080037, the package byte is 0x7f, the
     * type byte is 0x08 (shared by every field in this class), and the entry number is 0x0037,
     * which is 55. The three sender-ID names that differ only in suffix take consecutive IDs
     * 0x7f080037 to 0x7f080039. Calling code decides which one is used, and each constant is only
     * the lookup key, not the value it names.
     */
    public static final int GCM_SENDER_ID_DEV = 0x7f080037;
    public static final int GCM_SENDER_ID_PROD = 0x7f080038;
    public static final int GCM_SENDER_ID_QA = 0x7f080039;
    /**
     * Entry numbers have gaps: this ID is 0x7f08003a, the next value in use is 0x7f08003c, and no
     * field here holds 0x7f08003b. So a field's entry number is not its position or a count of
     * fields.
     */
    public static final int PROD_SERVER_ENDPOINT = 0x7f08003a;
    /**
     * Fields are listed in ASCII order of name, not in order of value, so uppercase names come
     * first: this field is 0x7f080000 while the next line holds 0x7f08003c. Sorted by value, the
     * low block 0x7f080000 to 0x7f080036 holds only abc_, common_ and mr_ names, while four abc_
     * names sit above it at 0x7f08003c to 0x7f08003f.
     */
    public static final int abc_action_bar_home_description = 0x7f080000;
    public static final int abc_action_bar_home_description_format = 0x7f08003c;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f08003d;
    public static final int abc_action_bar_up_description = 0x7f080001;
    public static final int abc_action_menu_overflow_description = 0x7f080002;
    public static final int abc_action_mode_done = 0x7f080003;
    public static final int abc_activity_chooser_view_see_all = 0x7f080004;
    public static final int abc_activitychooserview_choose_application = 0x7f080005;
    public static final int abc_search_hint = 0x7f08003e;
    public static final int abc_searchview_description_clear = 0x7f080006;
    public static final int abc_searchview_description_query = 0x7f080007;
    public static final int abc_searchview_description_search = 0x7f080008;
    public static final int abc_searchview_description_submit = 0x7f080009;
    public static final int abc_searchview_description_voice = 0x7f08000a;
    public static final int abc_shareactionprovider_share_with = 0x7f08000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f08000c;
    public static final int abc_toolbar_collapse_description = 0x7f08003f;
    public static final int about = 0x7f080040;
    public static final int about_short_notice_copyright = 0x7f080041;
    public static final int activities = 0x7f080043;
    public static final int activity_following = 0x7f080044;
    public static final int actual_in_transit = 0x7f080046;
    public static final int actual_ship_date = 0x7f080047;
    public static final int adhoc = 0x7f08004c;
    public static final int ahead = 0x7f08004d;
    public static final int all = 0x7f08004e;
    public static final int all_arriving_sites = 0x7f08004f;
    public static final int all_carriers = 0x7f080050;
    public static final int all_departing_sites = 0x7f080051;
    public static final int all_regions = 0x7f080052;
    public static final int all_sites = 0x7f080053;
    public static final int app_logo_description = 0x7f080055;
    /**
     * app_name, current_source_app_name, previous_source_app_name and
     * distributerhub_clone_app_name are four separate IDs: 0x7f080056, 0x7f08008b, 0x7f08017d and
     * 0x7f08009d. Since all are int, passing the wrong one still compiles and still returns some
     * text, so a wrong pick surfaces only as the wrong resource on screen.
     */
    public static final int app_name = 0x7f080056;
    public static final int appbar_scrolling_view_behavior = 0x7f080057;
    public static final int apply = 0x7f080058;
    public static final int arrive = 0x7f08005a;
    public static final int arriving_late = 0x7f08005b;
    public static final int arriving_on_time = 0x7f08005c;
    public static final int arriving_site = 0x7f08005d;
    public static final int arriving_sites = 0x7f08005e;
    public static final int at = 0x7f080063;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f080064;
    public static final int auth_google_play_services_client_google_display_name = 0x7f080065;
    public static final int booked = 0x7f080066;
    public static final int booked_with = 0x7f080067;
    public static final int business_unit = 0x7f080069;
    public static final int cancel = 0x7f08006a;
    public static final int cap_search = 0x7f08006b;
    public static final int carrier = 0x7f08006c;
    public static final int carrier_dq_template = 0x7f08006d;
    public static final int carrier_eta = 0x7f08006e;
    public static final int carriers = 0x7f08006f;
    public static final int cast_notification_connected_message = 0x7f080070;
    public static final int cast_notification_connecting_message = 0x7f080071;
    public static final int cast_notification_disconnect = 0x7f080072;
    public static final int cdsc_app_logo = 0x7f080073;
    public static final int cdsc_elementum_logo = 0x7f080074;
    public static final int cdsc_transport_logo = 0x7f080075;
    public static final int cdsc_welcome_text_label = 0x7f080076;
    public static final int change = 0x7f080077;
    public static final int change_filter = 0x7f080078;
    public static final int choose_email = 0x7f08007a;
    public static final int click_here = 0x7f08007b;
    public static final int close = 0x7f08007c;
    public static final int comment = 0x7f08007d;
    /**
     * The common_ names fill the consecutive IDs 0x7f08000d through 0x7f08002c, which is 0x2c
     * minus 0x0d plus one, or 32 entries, matching the 32 names listed here. Inside this block
     * name order and value order agree, running from
     * common_android_wear_notification_needs_update_text at 0x7f08000d to
     * common_signin_button_text_long at 0x7f08002c.
     */
    public static final int common_android_wear_notification_needs_update_text = 0x7f08000d;
    public static final int common_android_wear_update_text = 0x7f08000e;
    public static final int common_android_wear_update_title = 0x7f08000f;
    public static final int common_google_play_services_api_unavailable_text = 0x7f080010;
    public static final int common_google_play_services_enable_button = 0x7f080011;
    public static final int common_google_play_services_enable_text = 0x7f080012;
    public static final int common_google_play_services_enable_title = 0x7f080013;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f080014;
    public static final int common_google_play_services_install_button = 0x7f080015;
    public static final int common_google_play_services_install_text_phone = 0x7f080016;
    public static final int common_google_play_services_install_text_tablet = 0x7f080017;
    public static final int common_google_play_services_install_title = 0x7f080018;
    public static final int common_google_play_services_invalid_account_text = 0x7f080019;
    public static final int common_google_play_services_invalid_account_title = 0x7f08001a;
    public static final int common_google_play_services_needs_enabling_title = 0x7f08001b;
    public static final int common_google_play_services_network_error_text = 0x7f08001c;
    public static final int common_google_play_services_network_error_title = 0x7f08001d;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f08001e;
    public static final int common_google_play_services_notification_ticker = 0x7f08001f;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f080020;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f080021;
    public static final int common_google_play_services_unknown_issue = 0x7f080022;
    public static final int common_google_play_services_unsupported_text = 0x7f080023;
    public static final int common_google_play_services_unsupported_title = 0x7f080024;
    public static final int common_google_play_services_update_button = 0x7f080025;
    public static final int common_google_play_services_update_text = 0x7f080026;
    public static final int common_google_play_services_update_title = 0x7f080027;
    public static final int common_google_play_services_updating_text = 0x7f080028;
    public static final int common_google_play_services_updating_title = 0x7f080029;
    public static final int common_open_on_phone = 0x7f08002a;
    public static final int common_signin_button_text = 0x7f08002b;
    public static final int common_signin_button_text_long = 0x7f08002c;
    public static final int contacts = 0x7f080081;
    public static final int content = 0x7f080082;
    public static final int could_not_connect = 0x7f080084;
    public static final int could_not_login = 0x7f080085;
    public static final int create_issue = 0x7f080088;
    public static final int current_source_app_name = 0x7f08008b;
    public static final int currently_with = 0x7f08008c;
    public static final int date = 0x7f08008d;
    /**
     * Only the ID lives here; whatever pattern or placeholders the text holds sit in the resource
     * itself. The compiler therefore cannot check arguments handed with this ID to the formatting
     * overload getString(int, Object...), and a mismatch shows up only when the text is formatted
     * at run time.
     */
    public static final int date_and_time_format = 0x7f08008e;
    public static final int dates = 0x7f08008f;
    public static final int day = 0x7f080090;
    public static final int days = 0x7f080091;
    public static final int days_late = 0x7f080092;
    public static final int debug_message_header = 0x7f080093;
    public static final int debug_message_subject = 0x7f080094;
    public static final int delivered = 0x7f080095;
    public static final int delivered_to = 0x7f080096;
    public static final int departing_late = 0x7f080097;
    public static final int departing_on_time = 0x7f080098;
    public static final int departing_site = 0x7f080099;
    public static final int departing_sites = 0x7f08009a;
    public static final int description = 0x7f08009b;
    public static final int did_not_arrive = 0x7f08009c;
    public static final int distributerhub_clone_app_name = 0x7f08009d;
    public static final int distribution_center = 0x7f08009e;
    public static final int distributor = 0x7f08009f;
    public static final int done = 0x7f0800a1;
    public static final int drawer_close = 0x7f0800a2;
    public static final int drawer_open = 0x7f0800a3;
    public static final int elementum = 0x7f0800a6;
    public static final int elementum_account_name = 0x7f0800a7;
    public static final int email_subject_tempalte = 0x7f0800a8;
    public static final int empty = 0x7f0800a9;
    public static final int empty_assigned_issues = 0x7f0800aa;
    public static final int empty_closed_issues = 0x7f0800ab;
    public static final int empty_err = 0x7f0800ac;
    public static final int empty_feed__events_list = 0x7f0800ad;
    public static final int empty_feed__news_list = 0x7f0800ae;
    public static final int empty_feed_list = 0x7f0800af;
    public static final int empty_in_progress_issues = 0x7f0800b0;
    public static final int empty_open_issues = 0x7f0800b3;
    public static final int error_removing_account = 0x7f0800b6;
    public static final int event_not_received = 0x7f0800b7;
    public static final int events = 0x7f0800b8;
    public static final int everything = 0x7f0800b9;
    public static final int failed_to_send_request = 0x7f0800ba;
    public static final int filter = 0x7f0800bb;
    public static final int filter_selected = 0x7f0800bc;
    public static final int filter_settings_fallback = 0x7f0800bd;
    public static final int filters = 0x7f0800be;
    public static final int filters_fallback = 0x7f0800bf;
    /**
     * fmt_ago, fmt_expected and fmt_in take consecutive IDs 0x7f0800c2 to 0x7f0800c4, with follow
     * at 0x7f0800c5. following then jumps to 0x7f0800cd, leaving the seven entry numbers 0xc6 to
     * 0xcc held by no field here.
     */
    public static final int fmt_ago = 0x7f0800c2;
    public static final int fmt_expected = 0x7f0800c3;
    public static final int fmt_in = 0x7f0800c4;
    public static final int follow = 0x7f0800c5;
    public static final int following = 0x7f0800cd;
    /**
     * The four font_ names hold IDs 0x7f0800ce to 0x7f0800d1 in the same order as their names. The
     * fields say nothing about the text, which comes only from the resource at run time.
     */
    public static final int font_e008 = 0x7f0800ce;
    public static final int font_e027 = 0x7f0800cf;
    public static final int font_e028 = 0x7f0800d0;
    public static final int font_e04e = 0x7f0800d1;
    public static final int font_icon_info = 0x7f0800d2;
    public static final int forgot_pass = 0x7f0800d3;
    public static final int generic_error = 0x7f0800d4;
    public static final int get_started = 0x7f0800d5;
    public static final int go = 0x7f0800d6;
    public static final int go_back = 0x7f0800d7;
    public static final int go_back_to_prev_results = 0x7f0800d8;
    public static final int going_to = 0x7f0800d9;
    public static final int good_data = 0x7f0800da;
    /**
     * The field holds just the lookup ID 0x7f0800db, not the key text. That text is read from
     * resources at run time, so changing it means changing the resource; this constant changes
     * only if the resource ID itself is reassigned.
     */
    public static final int google_api_key = 0x7f0800db;
    public static final int got_it = 0x7f0800dc;
    public static final int help_n_settings = 0x7f0800de;
    public static final int home = 0x7f0800df;
    public static final int how_it_works = 0x7f0800e0;
    public static final int hq = 0x7f0800e1;
    public static final int hub = 0x7f0800e2;
    public static final int icon = 0x7f0800e3;
    public static final int impacted = 0x7f0800ea;
    public static final int in = 0x7f0800f2;
    public static final int in_transit = 0x7f0800f4;
    public static final int in_transit_with = 0x7f0800f5;
    public static final int insight_arrival_report_description = 0x7f0800f6;
    public static final int insight_carrier_dq_report_description = 0x7f0800f7;
    public static final int insight_delivery_report_description = 0x7f0800f8;
    public static final int insight_shipping_report_description = 0x7f0800f9;
    public static final int insights = 0x7f0800fa;
    public static final int insights_no_results = 0x7f0800fb;
    /**
     * invalid_credentials, invalid_login and wrong_user_credentials are three entries: 0x7f0800fc,
     * 0x7f0800fd and 0x7f08020e. Nothing in this class ties any of them to a given failure, so the
     * caller decides which text is shown.
     */
    public static final int invalid_credentials = 0x7f0800fc;
    public static final int invalid_login = 0x7f0800fd;
    public static final int issue_assigned_to_colon_space = 0x7f080101;
    public static final int items = 0x7f08011f;
    public static final int justnow = 0x7f080120;
    public static final int label_categories = 0x7f080121;
    public static final int last_month = 0x7f080130;
    public static final int last_quarter = 0x7f080131;
    public static final int last_week = 0x7f080132;
    public static final int late = 0x7f080133;
    public static final int lb_dismiss = 0x7f080134;
    public static final int learn_more = 0x7f080135;
    public static final int less_then_a_day = 0x7f080136;
    public static final int lets_get_started = 0x7f080137;
    public static final int line_item = 0x7f080138;
    public static final int link_click_msg = 0x7f080139;
    /**
     * loading and loading_ are two distinct entries, 0x7f08013a and 0x7f08013b. The trailing
     * underscore is part of the name, so each field resolves only its own text, and picking one
     * for the other still compiles.
     */
    public static final int loading = 0x7f08013a;
    public static final int loading_ = 0x7f08013b;
    public static final int locked_out = 0x7f08013d;
    public static final int logging_in = 0x7f08013e;
    public static final int logout = 0x7f08013f;
    public static final int logout_confirmation_message = 0x7f080140;
    public static final int logout_current_user = 0x7f080141;
    public static final int lorem_ipsum = 0x7f080142;
    public static final int lorem_ipsum_terms = 0x7f080143;
    public static final int manufacturing = 0x7f080144;
    public static final int map_swipe_dialog_message = 0x7f080145;
    public static final int map_view = 0x7f080146;
    public static final int market_place_uri = 0x7f080147;
    public static final int most_late = 0x7f08014a;
    /**
     * The ten mr_ names take the consecutive IDs 0x7f08002d to 0x7f080036, which ends the low
     * block. They sit between most_late and network_down only because of name order; by value they
     * come right after the common_ block.
     */
    public static final int mr_media_route_button_content_description = 0x7f08002d;
    public static final int mr_media_route_chooser_searching = 0x7f08002e;
    public static final int mr_media_route_chooser_title = 0x7f08002f;
    public static final int mr_media_route_controller_disconnect = 0x7f080030;
    public static final int mr_media_route_controller_pause = 0x7f080031;
    public static final int mr_media_route_controller_play = 0x7f080032;
    public static final int mr_media_route_controller_settings_description = 0x7f080033;
    public static final int mr_media_route_controller_stop = 0x7f080034;
    public static final int mr_system_route_name = 0x7f080035;
    public static final int mr_user_route_category_name = 0x7f080036;
    public static final int network_down = 0x7f08014c;
    public static final int no_access_message_1 = 0x7f08014d;
    public static final int no_access_message_2 = 0x7f08014e;
    public static final int no_access_title = 0x7f08014f;
    public static final int no_data = 0x7f080151;
    public static final int no_data_available = 0x7f080152;
    public static final int no_data_to_display = 0x7f080153;
    public static final int no_emai_client_err_msg = 0x7f080154;
    public static final int no_impacting_events_desc = 0x7f080155;
    public static final int no_internet_connection = 0x7f080156;
    public static final int no_items = 0x7f080157;
    public static final int no_results_found = 0x7f080158;
    public static final int none = 0x7f080159;
    public static final int not_available = 0x7f08015a;
    public static final int not_available_abbr = 0x7f08015b;
    public static final int not_shipped = 0x7f08015d;
    public static final int notification_settings_copy = 0x7f08015e;
    public static final int notifications = 0x7f08015f;
    /**
     * num_of_num is 0x7f080160 and num_shipments is 0x7f080162, so no field here holds 0x7f080161.
     * As elsewhere, adjacent lines need not have adjacent IDs.
     */
    public static final int num_of_num = 0x7f080160;
    public static final int num_shipments = 0x7f080162;
    public static final int off = 0x7f080163;
    public static final int ok = 0x7f080164;
    public static final int on = 0x7f080165;
    /**
     * on_time at 0x7f080166 and ontime at 0x7f080167 are separate entries, as are status_on_time
     * at 0x7f0801d9, arriving_on_time and departing_on_time. Each ID returns only its own text, so
     * swapping one for another changes which resource is shown.
     */
    public static final int on_time = 0x7f080166;
    public static final int ontime = 0x7f080167;
    public static final int open_in_source_app = 0x7f080169;
    public static final int order_number = 0x7f08016a;
    public static final int original_promise = 0x7f08016b;
    public static final int part_number = 0x7f08016f;
    public static final int password = 0x7f080172;
    public static final int password_empty_err = 0x7f080173;
    /**
     * The three past_ entries are consecutive, 0x7f080174 to 0x7f080176, while last_month,
     * last_quarter and last_week sit at 0x7f080130 to 0x7f080132. Name sort order puts last_month
     * before last_week regardless of span.
     */
    public static final int past_30_days = 0x7f080174;
    public static final int past_60_days = 0x7f080175;
    public static final int past_90_days = 0x7f080176;
    public static final int plant = 0x7f080178;
    public static final int po_num = 0x7f080179;
    public static final int poor_data = 0x7f08017b;
    public static final int port = 0x7f08017c;
    public static final int previous_source_app_name = 0x7f08017d;
    public static final int product_description = 0x7f08017e;
    public static final int product_num = 0x7f080180;
    public static final int progress_toggle = 0x7f080182;
    public static final int push_notification_settings = 0x7f080184;
    public static final int push_notifications = 0x7f080185;
    public static final int real_time_route = 0x7f080186;
    public static final int real_time_route_description = 0x7f080187;
    public static final int refine = 0x7f080188;
    public static final int region = 0x7f08018a;
    public static final int regions = 0x7f08018b;
    public static final int request_failed = 0x7f08018c;
    public static final int request_pilot = 0x7f08018d;
    public static final int reset = 0x7f08018e;
    public static final int reset_all = 0x7f08018f;
    public static final int reset_password = 0x7f080190;
    public static final int results_for = 0x7f080191;
    public static final int retailer = 0x7f080192;
    public static final int retry = 0x7f080193;
    public static final int route_info = 0x7f08019a;
    public static final int sales_office = 0x7f08019b;
    public static final int save = 0x7f08019c;
    public static final int scheduled_ship_date = 0x7f08019d;
    public static final int search = 0x7f08019e;
    public static final int search_by = 0x7f08019f;
    public static final int search_no_results = 0x7f0801a2;
    /**
     * select_URL sorts before selected because the underscore, 0x5F in ASCII, is lower than the
     * letter e, 0x65. Its ID 0x7f0801a4 is also below that of selected, 0x7f0801a5, so here both
     * orders agree.
     */
    public static final int select_URL = 0x7f0801a4;
    public static final int selected = 0x7f0801a5;
    public static final int send = 0x7f0801a7;
    public static final int serial_number = 0x7f0801a8;
    public static final int server_error = 0x7f0801a9;
    public static final int server_unavailable = 0x7f0801aa;
    public static final int server_url_err = 0x7f0801ab;
    public static final int session_expired = 0x7f0801ac;
    public static final int session_expired_msg = 0x7f0801ad;
    public static final int settings = 0x7f0801ae;
    public static final int share = 0x7f0801b0;
    public static final int share_insight_arrival_performance_body = 0x7f0801b1;
    public static final int share_insight_carrier_dq_body = 0x7f0801b2;
    public static final int share_insight_delivery_body = 0x7f0801b3;
    public static final int share_insight_shipping_body = 0x7f0801b4;
    public static final int share_insight_subject = 0x7f0801b5;
    public static final int share_link_insight_text = 0x7f0801b6;
    public static final int share_link_text = 0x7f0801b7;
    public static final int share_template = 0x7f0801b8;
    public static final int share_using = 0x7f0801b9;
    public static final int shipment = 0x7f0801ba;
    public static final int shipment_arrival_text = 0x7f0801bb;
    public static final int shipment_delivered_text = 0x7f0801bc;
    public static final int shipment_details = 0x7f0801bd;
    public static final int shipment_id = 0x7f0801be;
    public static final int shipment_unknown = 0x7f0801bf;
    public static final int shipment_value_pref = 0x7f0801c0;
    public static final int shipment_value_stub = 0x7f0801c1;
    public static final int shipments = 0x7f0801c2;
    public static final int shipments_affected = 0x7f0801c3;
    public static final int shipments_affected_here_are_top = 0x7f0801c4;
    public static final int shipments_header_content = 0x7f0801c6;
    public static final int shipped = 0x7f0801c7;
    public static final int show_on_map = 0x7f0801c8;
    public static final int show_shipments = 0x7f0801c9;
    public static final int sign_in = 0x7f0801ca;
    public static final int sign_in_again = 0x7f0801cb;
    public static final int site = 0x7f0801cc;
    public static final int sla_average_transit = 0x7f0801ce;
    public static final int sorry_nothing_found = 0x7f0801cf;
    public static final int sort_by = 0x7f0801d0;
    public static final int source = 0x7f0801d1;
    public static final int source_detail_deep_link = 0x7f0801d2;
    public static final int source_package_name = 0x7f0801d3;
    public static final int ssl_pinnig_error = 0x7f0801d4;
    public static final int status = 0x7f0801d5;
    public static final int status_bar_notification_info_overflow = 0x7f0801d6;
    public static final int status_colon_space = 0x7f0801d7;
    public static final int status_late = 0x7f0801d8;
    public static final int status_on_time = 0x7f0801d9;
    public static final int stub_filter_state = 0x7f0801da;
    public static final int stub_num_shipments = 0x7f0801db;
    public static final int supplier = 0x7f0801dc;
    /**
     * The two swipe_to_ names differ by one letter and hold IDs 0x7f0801dd and 0x7f0801de. They
     * are separate entries, and each resolves only to its own text.
     */
    public static final int swipe_to_se_how_itworks = 0x7f0801dd;
    public static final int swipe_to_see_how_itworks = 0x7f0801de;
    public static final int template_date_range = 0x7f0801df;
    public static final int text_empty_watch_list = 0x7f0801e0;
    public static final int text_not_following = 0x7f0801e1;
    public static final int text_not_following_shipments_right_now = 0x7f0801e2;
    public static final int time_zone_preference = 0x7f0801e4;
    public static final int time_zones = 0x7f0801e5;
    public static final int title = 0x7f0801e6;
    public static final int title_filter = 0x7f0801ea;
    public static final int title_hmm_ellipsis = 0x7f0801ec;
    public static final int title_refine = 0x7f0801ed;
    public static final int today = 0x7f0801ef;
    public static final int top_carriers = 0x7f0801f2;
    public static final int track_shipments_description = 0x7f0801f3;
    public static final int track_your_shipments = 0x7f0801f4;
    public static final int transport = 0x7f0801f5;
    public static final int transport_package_name = 0x7f0801f6;
    public static final int triggered_alerts = 0x7f0801f7;
    public static final int triggered_alerts_description = 0x7f0801f8;
    public static final int unfollow = 0x7f0801fa;
    public static final int unknown = 0x7f0801fb;
    public static final int update = 0x7f0801fc;
    public static final int update_app_msg = 0x7f0801fd;
    public static final int update_btn_text = 0x7f0801fe;
    public static final int url = 0x7f0801ff;
    public static final int user_not_applicable = 0x7f080202;
    public static final int user_not_found = 0x7f080203;
    public static final int username = 0x7f080204;
    public static final int username_empty_err = 0x7f080205;
    public static final int version_pref = 0x7f080206;
    /**
     * walk_through and walkthrough are likewise separate entries, 0x7f080207 and 0x7f080208, each
     * with its own text.
     */
    public static final int walk_through = 0x7f080207;
    public static final int walkthrough = 0x7f080208;
    public static final int warehouse = 0x7f080209;
    public static final int was_impacted = 0x7f08020a;
    public static final int waybill = 0x7f08020b;
    public static final int welcome = 0x7f08020c;
    public static final int woohoo = 0x7f08020d;
    public static final int wrong_user_credentials = 0x7f08020e;
    public static final int yesterday = 0x7f08020f;
    public static final int yield_graph_empty_state_line1 = 0x7f080210;
    public static final int yield_graph_empty_state_line2 = 0x7f080211;
    /**
     * This is the highest ID in the class, 0x7f080213 (entry 0x213, or 531), and no field holds
     * 0x7f080212, so the next entry number is not simply the previous one plus one. IDs can be
     * reassigned when resources are regenerated, which is why callers reference these names rather
     * than copied hex literals. Because the values are inlined, callers must be rebuilt to pick up
     * a change.
     */
    public static final int your_pass_has_been_sent = 0x7f080213;
}
