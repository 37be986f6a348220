/*
 * Holds 361 named int constants in the R$id class and nothing else: no methods, no instance fields
 * and no logic that checks or resolves a value. Other code reads a constant by name and uses the
 * int it holds. Each field is a static final int with a constant initializer, so Java copies its
 * value into every class that reads it, and changing a number here reaches those classes only
 * after they are recompiled as well. Reading a constant does not even initialize R$id, so no call
 * order or setup is needed.
 */
package com.rallavia.insights;

/**
 * The dollar sign is a legal identifier character, but a top-level class named R$id has the same
 * binary name as a nested class id declared inside a class R in this package, so the two cannot
 * both exist on one classpath. Being final, the class cannot be subclassed. With no declared
 * constructor, Java still supplies a public no-argument one, and an instance would carry no state
 * of its own.
 */
public final class R$id {
   /**
    * Entries are listed by name in character-code order, where digits sort before uppercase
    * letters and uppercase before the underscore, so action0 comes before action_bar and
    * buttonPanel before button_base_layout. The values follow no such order: action0 is 2131689966
    * while the next entry, action_bar, is 2131689578.
    */
   public static final int action0 = 2131689966;
   public static final int action_bar = 2131689578;
   /**
    * Values in this class run from 2131689472, held here, to 2131690042 in action_reset, all well
    * below Integer.MAX_VALUE of 2147483647, so each fits a signed int as a positive number. With
    * 361 constants spread across a span of 571 numbers, at least 210 numbers in that span are not
    * used by any field here.
    */
   public static final int action_bar_activity_content = 2131689472;
   public static final int action_bar_container = 2131689577;
   public static final int action_bar_root = 2131689573;
   public static final int action_bar_spinner = 2131689473;
   public static final int action_bar_subtitle = 2131689550;
   public static final int action_bar_title = 2131689549;
   public static final int action_context_bar = 2131689579;
   /**
    * action_create_issue (2131690035), action_share (2131690037) and action_filter (2131690038)
    * sit near the top of the range, far from action_bar_activity_content at 2131689472, so a
    * shared name prefix says nothing about how close two values are.
    */
   public static final int action_create_issue = 2131690035;
   public static final int action_divider = 2131689970;
   public static final int action_filter = 2131690038;
   public static final int action_menu_divider = 2131689474;
   public static final int action_menu_presenter = 2131689475;
   public static final int action_mode_bar = 2131689575;
   public static final int action_mode_bar_stub = 2131689574;
   public static final int action_mode_close_button = 2131689551;
   public static final int action_reset = 2131690042;
   public static final int action_search = 2131690041;
   public static final int action_share = 2131690037;
   public static final int activity_chooser_view_content = 2131689552;
   public static final int activity_main_swipe_refresh_layout = 2131689659;
   public static final int activity_status = 2131689916;
   public static final int actual_time = 2131689697;
   public static final int adjust_height = 2131689525;
   public static final int adjust_width = 2131689526;
   public static final int alertTitle = 2131689562;
   public static final int always = 2131689530;
   /**
    * A numeric suffix does not fix the value: anc is 2131689679, anc1 2131689714, anc2 2131689998,
    * anc3 2131689997 and anc4 2131689999. So anc3 is smaller than anc2, and code must not reach
    * the next constant by adding 1.
    */
   public static final int anc = 2131689679;
   public static final int anc1 = 2131689714;
   public static final int anc2 = 2131689998;
   public static final int anc3 = 2131689997;
   public static final int anc4 = 2131689999;
   public static final int app_name = 2131689595;
   public static final int arrow = 2131689769;
   public static final int art = 2131689955;
   public static final int autofit_layout = 2131689988;
   public static final int base_layout = 2131689710;
   public static final int beginning = 2131689523;
   public static final int body = 2131689918;
   /**
    * bold, condensed, icons, light, light_italic, regular, regular_italic and semi_bold hold
    * 2131689515 through 2131689522 in the same order as their names, a pattern of these eight
    * entries only and not of the class as a whole.
    */
   public static final int bold = 2131689515;
   /**
    * bottom opens a run in which fourteen constants take 2131689500 through 2131689513, one value
    * each, in name order: bottom, center, center_horizontal, center_vertical, clip_horizontal,
    * clip_vertical, end, fill, fill_horizontal, fill_vertical, left, right, start and top.
    */
   public static final int bottom = 2131689500;
   public static final int btn_action = 2131689713;
   public static final int btn_apply = 2131689709;
   public static final int btn_cancel = 2131689708;
   public static final int btn_comment = 2131689702;
   public static final int btn_dismiss = 2131689675;
   public static final int btn_follow = 2131689701;
   public static final int btn_get_started = 2131689745;
   public static final int btn_share = 2131689703;
   public static final int button = 2131689717;
   /**
    * buttonPanel (2131689568) and button_base_layout (2131689712) are unrelated constants despite
    * the shared stem. Java matches field names exactly and case-sensitively, so a reference must
    * use the camelCase or underscore form just as declared here.
    */
   public static final int buttonPanel = 2131689568;
   public static final int button_base_layout = 2131689712;
   public static final int button_clear = 2131689753;
   public static final int button_learn_more = 2131689920;
   public static final int button_open_source = 2131689921;
   public static final int button_push_notifications = 2131689759;
   public static final int buttons = 2131689958;
   public static final int cancel_action = 2131689967;
   public static final int card_categories = 2131689685;
   public static final int card_view = 2131690007;
   public static final int carrierDate = 2131690018;
   public static final int carrier_info = 2131689694;
   public static final int carrier_lane_item = 2131689692;
   /**
    * cast_notification_id ends in _id like several other names, but the suffix means nothing to
    * Java; it is a plain int constant exactly like the fields without it.
    */
   public static final int cast_notification_id = 2131689476;
   public static final int center = 2131689501;
   public static final int center_horizontal = 2131689502;
   public static final int center_vertical = 2131689503;
   public static final int chart = 2131689911;
   public static final int checkbox = 2131689570;
   public static final int checkbox_radio_container = 2131689804;
   public static final int chronometer = 2131689972;
   public static final int clip_horizontal = 2131689504;
   public static final int clip_vertical = 2131689505;
   public static final int code = 2131690032;
   public static final int collaboration_container = 2131689700;
   public static final int collapseActionView = 2131689531;
   public static final int comments = 2131689933;
   public static final int condensed = 2131689516;
   public static final int container_buttons = 2131689706;
   public static final int container_complete_milestones = 2131689693;
   public static final int container_events = 2131690030;
   public static final int container_learn_more = 2131689919;
   public static final int container_predicted_milestones = 2131689699;
   public static final int content = 2131689669;
   public static final int contentPanel = 2131689563;
   public static final int content_frame = 2131689725;
   public static final int currently = 2131689773;
   public static final int custom = 2131689567;
   public static final int customPanel = 2131689566;
   public static final int date = 2131690017;
   public static final int date_time = 2131690033;
   public static final int days = 2131690020;
   public static final int decor_content_parent = 2131689576;
   public static final int default_activity_button = 2131689555;
   public static final int default_control_frame = 2131689954;
   public static final int delivery_progress = 2131690023;
   /**
    * description (2131689913) and description2 (2131689914) happen to be adjacent, yet title
    * (2131689558) and title2 (2131689912) are 354 apart, so adjacency between a name and its
    * numbered variant is not a rule to rely on.
    */
   public static final int description = 2131689913;
   public static final int description2 = 2131689914;
   public static final int destination_address = 2131690014;
   public static final int destination_name = 2131690013;
   public static final int detailsContainer = 2131689743;
   public static final int dialog = 2131689535;
   public static final int disableHome = 2131689487;
   public static final int disconnect = 2131689959;
   public static final int divider = 2131689750;
   public static final int drawer_layout = 2131689666;
   public static final int dropdown = 2131689536;
   public static final int edit_query = 2131689580;
   public static final int elroy_image = 2131689721;
   public static final int email = 2131689660;
   public static final int empty = 2131689767;
   public static final int end = 2131689506;
   public static final int end_padder = 2131689974;
   /**
    * enterAlways, enterAlwaysCollapsed and exitUntilCollapsed take 2131689494 to 2131689496. The
    * run carries on through scroll, parallax and pin at 2131689497 to 2131689499, just before
    * bottom.
    */
   public static final int enterAlways = 2131689494;
   public static final int enterAlwaysCollapsed = 2131689495;
   public static final int et_search = 2131690003;
   public static final int event_item = 2131690031;
   public static final int event_map = 2131689786;
   public static final int events_count = 2131689784;
   public static final int events_progress = 2131689676;
   public static final int exitUntilCollapsed = 2131689496;
   public static final int expand_activities_button = 2131689553;
   public static final int expanded_menu = 2131689569;
   /**
    * expire_device_token (2131689978) and expire_user_token (2131689979) belong to a run with the
    * invalidate_ and revoke_ constants that fills 2131689975 through 2131689981, though name order
    * scatters the three prefixes across the file.
    */
   public static final int expire_device_token = 2131689978;
   public static final int expire_user_token = 2131689979;
   public static final int fill = 2131689507;
   public static final int fill_horizontal = 2131689508;
   public static final int fill_vertical = 2131689509;
   public static final int filter_arriving_sites = 2131689798;
   public static final int filter_carrier = 2131689795;
   public static final int filter_date_range = 2131689799;
   public static final int filter_departing_sites = 2131689797;
   public static final int filter_groups = 2131689984;
   public static final int filter_items = 2131689724;
   public static final int filter_label = 2131689722;
   public static final int filter_list = 2131689707;
   public static final int filter_multi_single_select_container = 2131689908;
   public static final int filter_region = 2131689796;
   public static final int filter_scrollview = 2131689983;
   public static final int fixed = 2131689539;
   public static final int follow_comment_footer = 2131689931;
   public static final int follower_initials = 2131689726;
   public static final int frame_container = 2131689667;
   public static final int full_name = 2131689990;
   public static final int goin_to = 2131690012;
   public static final int home = 2131689477;
   public static final int homeAsUp = 2131689488;
   public static final int hybrid = 2131689527;
   public static final int icon = 2131689557;
   public static final int icons = 2131689517;
   public static final int ifRoom = 2131689532;
   public static final int image = 2131689554;
   public static final int image_and_info = 2131690019;
   public static final int image_man = 2131689926;
   public static final int img_ic_clear = 2131690004;
   public static final int impactLabel = 2131690009;
   public static final int impactedLabelText = 2131690010;
   public static final int impacting = 2131689777;
   public static final int indicator = 2131689662;
   public static final int info = 2131689646;
   public static final int input_content = 2131689715;
   /**
    * The invalidate_ constants are consecutive but descend as the names ascend:
    * invalidate_device_token is 2131689977, invalidate_refresh_token 2131689976 and
    * invalidate_user_token 2131689975. Sorting these fields by name and by value therefore gives
    * opposite orders.
    */
   public static final int invalidate_device_token = 2131689977;
   public static final int invalidate_refresh_token = 2131689976;
   public static final int invalidate_user_token = 2131689975;
   public static final int item_title = 2131689901;
   public static final int item_touch_helper_previous_elevation = 2131689478;
   public static final int iv_avatar = 2131689992;
   public static final int job_title = 2131689991;
   public static final int label_categories = 2131689686;
   public static final int label_contact_name = 2131689927;
   public static final int label_contact_type = 2131689928;
   public static final int label_forgot_pass = 2131689597;
   public static final int label_progress = 2131689989;
   public static final int label_shipped = 2131690029;
   public static final int layout = 2131690024;
   public static final int left = 2131689510;
   public static final int left_pad = 2131689924;
   public static final int light = 2131689518;
   public static final int light_italic = 2131689519;
   public static final int limited_list = 2131689907;
   public static final int line1 = 2131689971;
   public static final int line3 = 2131689973;
   public static final int list = 2131689657;
   public static final int listMode = 2131689484;
   public static final int list_container = 2131689935;
   public static final int list_item = 2131689556;
   public static final int list_slidermenu = 2131689668;
   public static final int list_view = 2131689936;
   /**
    * The login_ fields hold 2131689596 and 2131689599 through 2131689603, but 2131689597 and
    * 2131689598 belong to label_forgot_pass and progress. A numeric range test from 2131689596 to
    * 2131689603 meant for login_ values would therefore also match those two.
    */
   public static final int login_button = 2131689603;
   public static final int login_form = 2131689599;
   public static final int login_password = 2131689601;
   public static final int login_progress_frame = 2131689596;
   public static final int login_url = 2131689602;
   public static final int login_username = 2131689600;
   public static final int logo = 2131689742;
   public static final int logoContainer = 2131689741;
   public static final int logout_user = 2131689674;
   public static final int main_transport = 2131689771;
   public static final int map = 2131689671;
   public static final int map_container = 2131689656;
   public static final int media_actions = 2131689969;
   public static final int media_route_control_frame = 2131689953;
   public static final int media_route_list = 2131689949;
   public static final int message = 2131689711;
   public static final int middle = 2131689524;
   public static final int milestone_image = 2131689922;
   public static final int mini = 2131689514;
   public static final int multiply = 2131689544;
   public static final int name = 2131689923;
   public static final int name_of_vessel = 2131689775;
   /**
    * nav_counter (2131689963), nav_section_title (2131689964) and nav_user_section_title
    * (2131689965) follow nav_title (2131689962), which itself follows selected_item at 2131689961.
    * Value order again differs from the name order used in the file.
    */
   public static final int nav_counter = 2131689963;
   public static final int nav_section_title = 2131689964;
   public static final int nav_title = 2131689962;
   public static final int nav_user_section_title = 2131689965;
   public static final int negative = 2131689680;
   public static final int never = 2131689533;
   public static final int news_time_occured = 2131689934;
   public static final int no_access_textview = 2131689673;
   public static final int no_items_view = 2131689682;
   public static final int none = 2131689489;
   public static final int normal = 2131689485;
   public static final int off = 2131689537;
   public static final int on = 2131689538;
   public static final int options_list = 2131689982;
   public static final int pager = 2131689658;
   public static final int parallax = 2131689498;
   public static final int parentPanel = 2131689559;
   public static final int pin = 2131689499;
   public static final int play_pause = 2131689956;
   public static final int positive = 2131689681;
   public static final int progress = 2131689598;
   public static final int progress_circular = 2131689479;
   public static final int progress_holder = 2131689986;
   public static final int progress_horizontal = 2131689480;
   public static final int progress_message = 2131689938;
   public static final int progress_ring = 2131689987;
   public static final int progress_spinner = 2131689684;
   public static final int promised_by = 2131690016;
   public static final int radio = 2131689572;
   public static final int radio_btn = 2131689915;
   /**
    * Since every field is a constant, any of them can serve as a case label in a switch over an
    * int. A switch that listed two of them holding the same value would fail to compile, so each
    * added label is checked against the others.
    */
   public static final int recyclerView = 2131689683;
   public static final int regular = 2131689520;
   public static final int regular_italic = 2131689521;
   public static final int reset = 2131689985;
   public static final int reset_all_textview = 2131689723;
   public static final int revoke_device_token = 2131689981;
   /**
    * revoke_user_refresh_token (2131689980) comes after revoke_device_token (2131689981) by name
    * but before it by value, the same reversal seen in the invalidate_ group.
    */
   public static final int revoke_user_refresh_token = 2131689980;
   public static final int right = 2131689511;
   public static final int right_arrow = 2131689909;
   public static final int right_pad = 2131689925;
   public static final int root = 2131689593;
   public static final int route_name = 2131689951;
   public static final int satellite = 2131689528;
   public static final int screen = 2131689545;
   public static final int scroll = 2131689497;
   public static final int scrollContainer = 2131689766;
   public static final int scrollView = 2131689564;
   public static final int scrollViewChild = 2131689739;
   public static final int scrollable = 2131689540;
   public static final int search_badge = 2131689582;
   public static final int search_bar = 2131689581;
   public static final int search_button = 2131689583;
   public static final int search_close_btn = 2131689588;
   public static final int search_ctrl = 2131689756;
   public static final int search_edit_frame = 2131689584;
   public static final int search_go_btn = 2131689590;
   public static final int search_mag_icon = 2131689585;
   public static final int search_plate = 2131689586;
   public static final int search_src_text = 2131689587;
   public static final int search_voice_btn = 2131689591;
   public static final int select_dialog_listview = 2131689592;
   public static final int selectableContent = 2131690008;
   public static final int selectall = 2131689910;
   public static final int selected_item = 2131689961;
   public static final int semi_bold = 2131689522;
   public static final int send_button = 2131689661;
   public static final int settings = 2131689952;
   public static final int shipment_card = 2131689787;
   /**
    * shipment_id (2131690011) and tv_shipment_id (2131689670) are distinct constants 341 apart;
    * only their names relate them, so one cannot stand in for the other.
    */
   public static final int shipment_id = 2131690011;
   public static final int shipment_status = 2131689698;
   public static final int shipment_value = 2131690015;
   public static final int shortcut = 2131689571;
   public static final int showCustom = 2131689490;
   public static final int showHome = 2131689491;
   public static final int showOnMap = 2131689778;
   public static final int showTitle = 2131689492;
   public static final int single_multi_select_title = 2131689803;
   public static final int site_info = 2131690028;
   public static final int site_name = 2131689695;
   public static final int site_view_item = 2131690027;
   public static final int sites = 2131689768;
   public static final int snackbar_action = 2131689940;
   public static final int snackbar_text = 2131689939;
   public static final int split_action_bar = 2131689481;
   public static final int src_atop = 2131689546;
   public static final int src_in = 2131689547;
   public static final int src_over = 2131689548;
   public static final int start = 2131689512;
   public static final int stats_table = 2131689770;
   public static final int status_bar_latest_event_content = 2131689968;
   public static final int status_or_events = 2131689740;
   public static final int status_site = 2131690022;
   public static final int stop = 2131689960;
   public static final int submit_area = 2131689589;
   public static final int subtitle = 2131689941;
   public static final int tabMode = 2131689486;
   public static final int tab_container = 2131689781;
   public static final int tabs = 2131689782;
   public static final int terrain = 2131689529;
   public static final int text = 2131689720;
   /**
    * text1 is 2131689788 but text2 is 2131689729, so here the higher-numbered name holds the lower
    * value, the same caution as with anc2 and anc3.
    */
   public static final int text1 = 2131689788;
   public static final int text2 = 2131689729;
   public static final int textSpacerNoButtons = 2131689565;
   public static final int text_app_version = 2131689730;
   public static final int text_commit_hash = 2131689731;
   public static final int text_terms_and_conditions = 2131689678;
   public static final int text_wrapper = 2131689957;
   public static final int time = 2131689917;
   public static final int timestamp = 2131689696;
   public static final int title = 2131689558;
   public static final int title2 = 2131689912;
   public static final int title_bar = 2131689950;
   public static final int title_container = 2131689716;
   public static final int title_template = 2131689561;
   public static final int toast_id = 2131690034;
   public static final int toggle_bar = 2131690025;
   public static final int toggle_btn_container = 2131689906;
   public static final int toggle_on = 2131690026;
   public static final int toolbar = 2131689665;
   public static final int top = 2131689513;
   public static final int topPanel = 2131689560;
   /**
    * tr_bottlenecks is 2131689772 and currently is 2131689773. tr_name_of_vessel (2131689774) sits
    * next to name_of_vessel (2131689775), and tr_impacting (2131689776) next to impacting
    * (2131689777), so each prefixed and unprefixed pair is adjacent in value but far apart in the
    * file.
    */
   public static final int tr_bottlenecks = 2131689772;
   public static final int tr_impacting = 2131689776;
   public static final int tr_name_of_vessel = 2131689774;
   public static final int transport_type = 2131690021;
   public static final int triangle = 2131689542;
   public static final int tv_carrying_items = 2131689785;
   public static final int tv_company_name = 2131689704;
   public static final int tv_count = 2131689937;
   public static final int tv_description = 2131689744;
   public static final int tv_followers = 2131689932;
   public static final int tv_line_item = 2131690000;
   public static final int tv_mail = 2131689996;
   public static final int tv_organization_name = 2131689993;
   public static final int tv_person_name = 2131689994;
   public static final int tv_phone_num = 2131689995;
   public static final int tv_po_num = 2131690002;
   public static final int tv_processing = 2131689705;
   public static final int tv_product = 2131690001;
   public static final int tv_shipment_id = 2131689670;
   public static final int tv_title = 2131689672;
   public static final int underline = 2131689543;
   public static final int up = 2131689482;
   public static final int url_selector = 2131689594;
   public static final int useLogo = 2131689493;
   public static final int viewPager = 2131689783;
   public static final int view_offset_helper = 2131689483;
   public static final int web_view = 2131689732;
   public static final int withText = 2131689534;
   /**
    * wrap_content ends the list by name, yet its value 2131689541 is among the lowest in the
    * class, another sign that position in the file and numeric order are independent.
    */
   public static final int wrap_content = 2131689541;
}
