/*
 * Holds a flat table of int identifiers, one public static final field per named style, for code
 * that passes an Android style or theme resource ID to calls such as Context.setTheme or
 * obtainStyledAttributes. The class has no methods, no mutable state and no required call order;
 * callers only read its fields. Every field is a compile-time constant initialised with a literal,
 * so javac copies the number into each class that reads it, and a changed value reaches those
 * callers only when they are recompiled. Field names follow the Android convention that a dotted
 * style name is written with underscores, so Widget_AppCompat_Button stands for
 * Widget.AppCompat.Button.
 */
package com.rallavia.insights;

/**
 * Declared final and with no constructor of its own, so it cannot be subclassed. The implicit
 * public no-argument constructor would only create an object with no state, so the fields are read
 * statically as R$style.Name.
 */
public final class R$style
{
    /**
     * Listing order does not follow numeric order. ActionBarOverlayTheme is 2131361912, while the
     * two ActionBar_ entries listed after it are 2131361910 and 2131361911. Code must never assume
     * that a later field holds a larger value, and must never derive one ID from another by adding
     * an offset.
     */
    public static final int ActionBarOverlayTheme = 2131361912;
    /**
     * Because each of these fields is a constant expression, it can appear directly as a case
     * label in a switch over a style ID. Two fields sharing one value would make such a switch
     * fail to compile, so a value must not be copied onto a second name.
     */
    public static final int ActionBarTabStyle_Transport = 2131361913;
    public static final int ActionBar_Solid_Transport = 2131361910;
    public static final int ActionBar_Transparent_Transport = 2131361911;
    public static final int ActionButton_CloseMode_Transport = 2131361914;
    public static final int AlertDialog_AppCompat = 2131361915;
    public static final int AlertDialog_AppCompat_Light = 2131361916;
    public static final int Animation_AppCompat_Dialog = 2131361917;
    public static final int Animation_AppCompat_DropDownUp = 2131361918;
    /**
     * AppBasePopupMenu (2131361919) is listed after AppBaseTheme (2131361920) and
     * AppBaseTheme_NoActionBar (2131361921), although its value is smaller. A style has to be
     * found by its field name, never by its position in this list.
     */
    public static final int AppBaseTheme = 2131361920;
    public static final int AppBaseTheme_NoActionBar = 2131361921;
    public static final int AppBasePopupMenu = 2131361919;
    /**
     * Nothing in this class links a Base_ entry to the entry of the same name without the prefix.
     * Base_AlertDialog_AppCompat is 2131361922 and AlertDialog_AppCompat is 2131361915, so neither
     * value can be computed from the other.
     */
    public static final int Base_AlertDialog_AppCompat = 2131361922;
    public static final int Base_AlertDialog_AppCompat_Light = 2131361923;
    public static final int Base_Animation_AppCompat_Dialog = 2131361924;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131361925;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131361927;
    public static final int Base_DialogWindowTitle_AppCompat = 2131361926;
    /**
     * Values inside one name group are not contiguous. Most Base_TextAppearance_AppCompat entries
     * sit from 2131361840 upward, but Base_TextAppearance_AppCompat_Button is 2131361817 and
     * Base_TextAppearance_AppCompat_Inverse is 2131361796. A numeric range test therefore cannot
     * tell whether an ID belongs to a group.
     */
    public static final int Base_TextAppearance_AppCompat = 2131361840;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131361841;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131361842;
    public static final int Base_TextAppearance_AppCompat_Button = 2131361817;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131361843;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131361844;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131361845;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131361846;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131361847;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131361848;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131361796;
    public static final int Base_TextAppearance_AppCompat_Large = 2131361849;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131361797;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131361850;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131361851;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131361852;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131361798;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131361853;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131361928;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131361854;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131361855;
    public static final int Base_TextAppearance_AppCompat_Small = 2131361856;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131361799;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131361857;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131361800;
    public static final int Base_TextAppearance_AppCompat_Title = 2131361858;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131361801;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131361859;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131361860;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131361861;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131361862;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131361863;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131361864;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131361865;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131361929;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131361866;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131361867;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131361868;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131361869;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131361930;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131361870;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131361871;
    /**
     * The Base_ThemeOverlay entries are listed before the Base_Theme entries, although their
     * values (2131361939 to 2131361943) are higher than every Base_Theme_ value that follows. The
     * highest of those is Base_Theme_AppCompat_Light_Dialog_MinWidth at 2131361938.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131361939;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131361940;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131361941;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131361942;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131361943;
    /**
     * The Base_Theme_ values range from 2131361794 (Base_Theme_AppCompat_DialogWhenLarge) to
     * 2131361938. They interleave with numbers from other groups, for example
     * Base_Theme_AppCompat_Dialog at 2131361802 next to
     * Base_TextAppearance_AppCompat_Small_Inverse at 2131361799.
     */
    public static final int Base_Theme_AppCompat = 2131361872;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131361931;
    public static final int Base_Theme_AppCompat_Dialog = 2131361802;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131361794;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131361932;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131361933;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131361934;
    public static final int Base_Theme_AppCompat_Light = 2131361873;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131361935;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131361803;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131361795;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131361936;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131361937;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131361938;
    /**
     * The V11, V12, V21 and V7 entries are separate constants, each with its own number. This
     * class only stores those numbers and chooses nothing by platform level, so any choice
     * between, say, Base_V21_Theme_AppCompat (2131361874) and Base_V7_Theme_AppCompat (2131361944)
     * is made by whatever code reads these fields.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131361804;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131361805;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131361813;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131361814;
    public static final int Base_V21_Theme_AppCompat = 2131361874;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131361875;
    public static final int Base_V21_Theme_AppCompat_Light = 2131361876;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131361877;
    public static final int Base_V7_Theme_AppCompat = 2131361944;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131361945;
    public static final int Base_V7_Theme_AppCompat_Light = 2131361946;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131361947;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131361948;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131361949;
    /**
     * An int from this Widget group has the kind of value Android accepts as a default style
     * resource, such as the defStyleRes argument of a View constructor or of
     * obtainStyledAttributes. Android reads that style only for attributes that the layout and
     * theme leave unset.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131361950;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131361951;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131361952;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131361878;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131361879;
    public static final int Base_Widget_AppCompat_ActionButton = 2131361880;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131361881;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131361882;
    public static final int Base_Widget_AppCompat_ActionMode = 2131361953;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131361954;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131361815;
    public static final int Base_Widget_AppCompat_Button = 2131361883;
    public static final int Base_Widget_AppCompat_ButtonBar = 2131361887;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131361956;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131361884;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131361885;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131361955;
    public static final int Base_Widget_AppCompat_Button_Small = 2131361886;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131361888;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131361889;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131361957;
    /**
     * Base_Widget_AppCompat_DrawerArrowToggle holds 2131361792, the smallest value in this class.
     * The largest is text_osr at 2131362212, so all 412 constants fall within 421 consecutive
     * numbers. Every value is positive and below Integer.MAX_VALUE (2147483647), and no field is
     * 0, the value Android treats as no resource.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131361792;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131361958;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131361890;
    public static final int Base_Widget_AppCompat_EditText = 2131361816;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131361959;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131361960;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131361961;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131361891;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131361892;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131361893;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131361894;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131361895;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131361896;
    public static final int Base_Widget_AppCompat_ListView = 2131361897;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131361898;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131361899;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131361900;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131361901;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131361962;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131361806;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131361807;
    public static final int Base_Widget_AppCompat_RatingBar = 2131361902;
    public static final int Base_Widget_AppCompat_SearchView = 2131361963;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131361964;
    public static final int Base_Widget_AppCompat_Spinner = 2131361808;
    public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131361903;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131361904;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131361905;
    public static final int Base_Widget_AppCompat_Toolbar = 2131361965;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131361906;
    /**
     * Base_Widget_Design_TabLayout is 2131361966, while Widget_Design_TabLayout, listed further
     * down, is 2131361793. The two differ by 173, so matching names under different prefixes say
     * nothing about their values.
     */
    public static final int Base_Widget_Design_TabLayout = 2131361966;
    /**
     * ButtonAppTheme (2131361967) through CardView_Light (2131361970) take consecutive values in
     * list order. The unprefixed names here are ordinary constants, with no marker in the code
     * that sets them apart from the groups above.
     */
    public static final int ButtonAppTheme = 2131361967;
    public static final int CardView = 2131361968;
    public static final int CardView_Dark = 2131361969;
    public static final int CardView_Light = 2131361970;
    public static final int DefaultHeaderText = 2131361971;
    /**
     * DialogButton through DialogButton_okGrey hold the five consecutive values 2131361972 to
     * 2131361976. Suffixes that differ only in case or spelling, such as _ok and _Cancel, form
     * distinct Java identifiers, so each spelling needs its own field and its own value.
     */
    public static final int DialogButton = 2131361972;
    public static final int DialogButton_Cancel = 2131361973;
    public static final int DialogButton_CancelGrey = 2131361974;
    public static final int DialogButton_ok = 2131361975;
    public static final int DialogButton_okGrey = 2131361976;
    public static final int DialogTheme = 2131361977;
    /**
     * DropDownListViewStyle (2131361979) is listed before DropDownListView_Transport (2131361978),
     * another spot where list order and value order disagree.
     */
    public static final int DropDownListViewStyle = 2131361979;
    public static final int DropDownListView_Transport = 2131361978;
    public static final int DropDownNav_Transport = 2131361980;
    public static final int MyActionBar_MenuTextStyle = 2131361981;
    public static final int PagerTabStripText = 2131361982;
    /**
     * The Platform_ entries drop back to 2131361809 to 2131361819, while the two
     * Platform_ThemeOverlay entries sit at 2131361907 and 2131361908. The block therefore
     * interleaves with the Base_ numbers rather than continuing from its neighbours in the
     * 2131361980s.
     */
    public static final int Platform_AppCompat = 2131361809;
    public static final int Platform_AppCompat_Light = 2131361810;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131361907;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131361908;
    public static final int Platform_V11_AppCompat = 2131361811;
    public static final int Platform_V11_AppCompat_Light = 2131361812;
    public static final int Platform_V14_AppCompat = 2131361818;
    public static final int Platform_V14_AppCompat_Light = 2131361819;
    /**
     * PopupMenu_Transport (2131361983) and ProgressBar_Transport (2131361984) pick up the count
     * directly after PagerTabStripText's 2131361982, with the Platform_ block between them in the
     * listing.
     */
    public static final int PopupMenu_Transport = 2131361983;
    public static final int ProgressBar_Transport = 2131361984;
    /**
     * The RtlOverlay_ values lie between 2131361825 and 2131361838.
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon (2131361837) is listed before the
     * Search_DropDown entries (2131361832 to 2131361836), so even inside this small group the list
     * is not in value order.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131361825;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131361826;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131361827;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131361828;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131361829;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131361830;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131361831;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131361837;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131361832;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131361833;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131361834;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131361835;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131361836;
    public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation = 2131361838;
    public static final int SearchItem = 2131361985;
    /**
     * The listed StyledTextView values skip from 2131361986 (StyledTextView) to 2131361990
     * (StyledTextView_h1), and again from 2131361995 (StyledTextView_h3) to 2131361997
     * (StyledTextView_h3_bold). A loop that walks IDs numerically would reach numbers that these
     * fields do not list.
     */
    public static final int StyledTextView = 2131361986;
    public static final int StyledTextView_h1 = 2131361990;
    public static final int StyledTextView_h1_caps = 2131361991;
    public static final int StyledTextView_h1_issue = 2131361992;
    public static final int StyledTextView_h1_issue_title = 2131361993;
    public static final int StyledTextView_h2 = 2131361994;
    public static final int StyledTextView_h3 = 2131361995;
    public static final int StyledTextView_h3_bold = 2131361997;
    public static final int StyledTextView_h3_bold_caps = 2131361998;
    public static final int StyledTextView_h3_bold_caps_issue = 2131361999;
    public static final int StyledTextView_h3_bold_issue = 2131362000;
    public static final int StyledTextView_h3_caps = 2131362001;
    public static final int StyledTextView_h4 = 2131362002;
    public static final int StyledTextView_subtitle = 2131362003;
    /**
     * From TextAppearance_AppCompat at 2131362004 down to TextAppearance_Design_Tab at 2131362051,
     * each line holds exactly one more than the line above. For example,
     * TextAppearance_AppCompat_Title, 26 lines below the start, is 2131362030. Inserting a field
     * in this run does not renumber the others, because each value is a separate literal.
     */
    public static final int TextAppearance_AppCompat = 2131362004;
    public static final int TextAppearance_AppCompat_Body1 = 2131362005;
    public static final int TextAppearance_AppCompat_Body2 = 2131362006;
    public static final int TextAppearance_AppCompat_Button = 2131362007;
    public static final int TextAppearance_AppCompat_Caption = 2131362008;
    public static final int TextAppearance_AppCompat_Display1 = 2131362009;
    public static final int TextAppearance_AppCompat_Display2 = 2131362010;
    public static final int TextAppearance_AppCompat_Display3 = 2131362011;
    public static final int TextAppearance_AppCompat_Display4 = 2131362012;
    public static final int TextAppearance_AppCompat_Headline = 2131362013;
    public static final int TextAppearance_AppCompat_Inverse = 2131362014;
    public static final int TextAppearance_AppCompat_Large = 2131362015;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131362016;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131362017;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131362018;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131362019;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131362020;
    public static final int TextAppearance_AppCompat_Medium = 2131362021;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131362022;
    public static final int TextAppearance_AppCompat_Menu = 2131362023;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131362024;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131362025;
    public static final int TextAppearance_AppCompat_Small = 2131362026;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131362027;
    public static final int TextAppearance_AppCompat_Subhead = 2131362028;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131362029;
    public static final int TextAppearance_AppCompat_Title = 2131362030;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131362031;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131362032;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131362033;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131362034;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131362035;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131362036;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131362037;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131362038;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131362039;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131362040;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131362041;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131362042;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131362043;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131362044;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131362045;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131362046;
    public static final int TextAppearance_Design_Error = 2131362047;
    public static final int TextAppearance_Design_Hint = 2131362048;
    public static final int TextAppearance_Design_Snackbar_Action = 2131362049;
    public static final int TextAppearance_Design_Snackbar_Message = 2131362050;
    public static final int TextAppearance_Design_Tab = 2131362051;
    /**
     * The TextAppearance_StatusBar_EventContent entries break the run with 2131361820 to
     * 2131361824. The count resumes at 2131362052 with TextAppearance_TabPageIndicator and goes on
     * to 2131362055.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131361820;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131361821;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131361822;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131361823;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131361824;
    public static final int TextAppearance_TabPageIndicator = 2131362052;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131362053;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131362054;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131362055;
    /**
     * The ThemeOverlay_AppCompat entries (2131362074 to 2131362078) are listed before the Theme_
     * entries, whose values run from 2131362056 to 2131362073.
     */
    public static final int ThemeOverlay_AppCompat = 2131362074;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131362075;
    public static final int ThemeOverlay_AppCompat_Dark = 2131362076;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131362077;
    public static final int ThemeOverlay_AppCompat_Light = 2131362078;
    /**
     * Theme_AppCompat_Dialog_Alert (2131362059) and Theme_AppCompat_Dialog_MinWidth (2131362060)
     * are listed after Theme_AppCompat_DialogWhenLarge (2131362061), although their values are
     * smaller.
     */
    public static final int Theme_AppCompat = 2131362056;
    public static final int Theme_AppCompat_CompactMenu = 2131362057;
    public static final int Theme_AppCompat_Dialog = 2131362058;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131362061;
    public static final int Theme_AppCompat_Dialog_Alert = 2131362059;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131362060;
    public static final int Theme_AppCompat_Light = 2131362062;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131362063;
    public static final int Theme_AppCompat_Light_Dialog = 2131362064;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131362067;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131362065;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131362066;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131362068;
    public static final int Theme_AppCompat_NoActionBar = 2131362069;
    /**
     * Theme_MediaRouter, Theme_MediaRouter_Light, Theme_PageIndicatorDefaults and
     * Theme_Transport_Widget carry the consecutive values 2131362070 to 2131362073, which close
     * the Theme_ range before the ThemeOverlay_ values begin at 2131362074.
     */
    public static final int Theme_MediaRouter = 2131362070;
    public static final int Theme_MediaRouter_Light = 2131362071;
    public static final int Theme_PageIndicatorDefaults = 2131362072;
    public static final int Theme_Transport_Widget = 2131362073;
    /**
     * Transparent (2131362079) and Widget (2131362080) lead straight into
     * Widget_AppCompat_ActionBar at 2131362081. A field named just Widget holds a value of its own
     * and is not a prefix or a base for the numbers below.
     */
    public static final int Transparent = 2131362079;
    public static final int Widget = 2131362080;
    public static final int Widget_AppCompat_ActionBar = 2131362081;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131362082;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131362083;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131362084;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131362085;
    public static final int Widget_AppCompat_ActionButton = 2131362086;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131362087;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131362088;
    public static final int Widget_AppCompat_ActionMode = 2131362089;
    public static final int Widget_AppCompat_ActivityChooserView = 2131362090;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131362091;
    /**
     * The button entries are out of list order. Widget_AppCompat_ButtonBar (2131362097) and its
     * AlertDialog variant (2131362098) come before Button_Borderless (2131362093) through
     * Button_Small (2131362096).
     */
    public static final int Widget_AppCompat_Button = 2131362092;
    public static final int Widget_AppCompat_ButtonBar = 2131362097;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131362098;
    public static final int Widget_AppCompat_Button_Borderless = 2131362093;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131362094;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131362095;
    public static final int Widget_AppCompat_Button_Small = 2131362096;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131362099;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131362100;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131362101;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131362102;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131362103;
    public static final int Widget_AppCompat_EditText = 2131362104;
    /**
     * The Widget_AppCompat_Light_ entries hold consecutive values in list order, from 2131362105
     * (Widget_AppCompat_Light_ActionBar) to 2131362126
     * (Widget_AppCompat_Light_Spinner_DropDown_ActionBar), one per line across all 22 lines.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2131362105;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131362106;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131362107;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131362108;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131362109;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131362110;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131362111;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131362112;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131362113;
    public static final int Widget_AppCompat_Light_ActionButton = 2131362114;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131362115;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131362116;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131362117;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131362118;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131362119;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131362120;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131362121;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131362122;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131362123;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131362124;
    public static final int Widget_AppCompat_Light_SearchView = 2131362125;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131362126;
    public static final int Widget_AppCompat_ListPopupWindow = 2131362127;
    public static final int Widget_AppCompat_ListView = 2131362128;
    public static final int Widget_AppCompat_ListView_DropDown = 2131362129;
    public static final int Widget_AppCompat_ListView_Menu = 2131362130;
    public static final int Widget_AppCompat_PopupMenu = 2131362131;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131362132;
    public static final int Widget_AppCompat_PopupWindow = 2131362133;
    public static final int Widget_AppCompat_ProgressBar = 2131362134;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131362135;
    public static final int Widget_AppCompat_RatingBar = 2131362136;
    public static final int Widget_AppCompat_SearchView = 2131362137;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131362138;
    public static final int Widget_AppCompat_Spinner = 2131362139;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131362140;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131362141;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131362142;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131362143;
    public static final int Widget_AppCompat_Toolbar = 2131362144;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131362145;
    /**
     * After Widget_AppCompat_Toolbar_Button_Navigation at 2131362145, the listed values skip to
     * 2131362148 for Widget_Design_AppBarLayout. From there the Widget_Design_ entries count up by
     * one until the TabLayout entry.
     */
    public static final int Widget_Design_AppBarLayout = 2131362148;
    public static final int Widget_Design_CollapsingToolbar = 2131362149;
    public static final int Widget_Design_CoordinatorLayout = 2131362150;
    public static final int Widget_Design_FloatingActionButton = 2131362151;
    public static final int Widget_Design_NavigationView = 2131362152;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131362153;
    public static final int Widget_Design_Snackbar = 2131362154;
    /**
     * Widget_Design_TabLayout holds 2131361793, one above the smallest value in the class. Its
     * listed neighbours are 2131362154 and 2131362155, so a range check over the Widget_Design_
     * names would miss it.
     */
    public static final int Widget_Design_TabLayout = 2131361793;
    public static final int Widget_Design_TextInputLayout = 2131362155;
    public static final int Widget_IconPageIndicator = 2131362156;
    /**
     * Widget_MediaRouter_Light_MediaRouteButton (2131362157) is listed before
     * Widget_MediaRouter_MediaRouteButton (2131362158). Widget_TabPageIndicator (2131362159) ends
     * the capitalised names.
     */
    public static final int Widget_MediaRouter_Light_MediaRouteButton = 2131362157;
    public static final int Widget_MediaRouter_MediaRouteButton = 2131362158;
    public static final int Widget_TabPageIndicator = 2131362159;
    /**
     * The lowercase names are ordinary Java identifiers. Their values continue the count from
     * 2131362160 (alert) through 2131362167 (collab_button_label), one per line.
     */
    public static final int alert = 2131362160;
    public static final int blue_button = 2131362161;
    public static final int card_button_big_image_style = 2131362162;
    public static final int card_button_style = 2131362163;
    public static final int card_button_style_button = 2131362164;
    public static final int card_button_style_content = 2131362165;
    public static final int carrier_lane_text = 2131362166;
    public static final int collab_button_label = 2131362167;
    /**
     * The el_ entries take the 23 consecutive values 2131362168 (el_avatar) to 2131362190
     * (el_title3_sb) in list order. Suffixes such as _i, _sb and _li each form a separate field
     * with its own number.
     */
    public static final int el_avatar = 2131362168;
    public static final int el_body1 = 2131362169;
    public static final int el_body1_i = 2131362170;
    public static final int el_body1_sb = 2131362171;
    public static final int el_display1 = 2131362172;
    public static final int el_display1_li = 2131362173;
    public static final int el_display1_sb = 2131362174;
    public static final int el_display2 = 2131362175;
    public static final int el_info1 = 2131362176;
    public static final int el_info2 = 2131362177;
    public static final int el_info2_li = 2131362178;
    public static final int el_info2_sb = 2131362179;
    public static final int el_label1 = 2131362180;
    public static final int el_label1_i = 2131362181;
    public static final int el_label1_sb = 2131362182;
    public static final int el_tablayout = 2131362183;
    public static final int el_tablayout_text = 2131362184;
    public static final int el_text = 2131362185;
    public static final int el_title1 = 2131362186;
    public static final int el_title1_sb = 2131362187;
    public static final int el_title2 = 2131362188;
    public static final int el_title3 = 2131362189;
    public static final int el_title3_sb = 2131362190;
    /**
     * The listed values skip from 2131362190 (el_title3_sb) to 2131362192 (filter_button).
     */
    public static final int filter_button = 2131362192;
    /**
     * The form entries hold the 13 consecutive values 2131362193 (form) to 2131362205
     * (form_text_title) in list order.
     */
    public static final int form = 2131362193;
    public static final int form_card = 2131362194;
    public static final int form_card_hero = 2131362195;
    public static final int form_card_v2 = 2131362196;
    public static final int form_icon = 2131362197;
    public static final int form_list = 2131362198;
    public static final int form_list_activity = 2131362199;
    public static final int form_list_dividers = 2131362200;
    public static final int form_text = 2131362201;
    public static final int form_text_clickable = 2131362202;
    public static final int form_text_edit = 2131362203;
    public static final int form_text_small = 2131362204;
    public static final int form_text_title = 2131362205;
    /**
     * linear_Layout_card_list (2131362206) mixes upper and lower case, and Java matches
     * identifiers case-sensitively, so callers must spell it exactly this way. The route_info_
     * entries that follow are 2131362208 to 2131362210.
     */
    public static final int linear_Layout_card_list = 2131362206;
    public static final int more_action_item = 2131362207;
    public static final int route_info_left_label = 2131362208;
    public static final int route_info_right_label = 2131362209;
    public static final int route_info_right_label_wrap_content = 2131362210;
    /**
     * text_osr (2131362212) is listed before text_toolbar (2131362211) and holds the largest value
     * in this class.
     */
    public static final int text_osr = 2131362212;
    public static final int text_toolbar = 2131362211;
}
