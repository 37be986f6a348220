/*
 * Holds twelve int constants in R$integer whose values cover 2131492864 through 2131492875, each
 * exactly once. All are below the lowest R$id value of 2131689472, so no value is shared between
 * the two classes. As in R$id, each is a compile-time constant copied into the classes that read
 * it.
 */
package com.rallavia.insights;

public final class R$integer {
   public static final int abc_config_activityDefaultDur = 2131492866;
   public static final int abc_config_activityShortDur = 2131492867;
   public static final int abc_max_action_buttons = 2131492864;
   public static final int cancel_button_image_alpha = 2131492868;
   public static final int default_circle_indicator_orientation = 2131492869;
   public static final int default_title_indicator_footer_indicator_style = 2131492870;
   public static final int default_title_indicator_line_position = 2131492871;
   public static final int default_underline_indicator_fade_delay = 2131492872;
   public static final int default_underline_indicator_fade_length = 2131492873;
   public static final int google_play_services_version = 2131492874;
   public static final int snackbar_text_max_lines = 2131492865;
   public static final int status_bar_notification_info_maxnum = 2131492875;
}
