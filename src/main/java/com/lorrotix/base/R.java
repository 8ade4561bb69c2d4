package com.lorrotix.base;

/**
 * Convenience class that offers compile safe way to reference app resources such as
 * images.
 */
public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 2130968822;
    public static final int fontProviderAuthority = 2130968824;
    public static final int fontProviderCerts = 2130968825;
    public static final int fontProviderFetchStrategy = 2130968826;
    public static final int fontProviderFetchTimeout = 2130968827;
    public static final int fontProviderPackage = 2130968828;
    public static final int fontProviderQuery = 2130968829;
    public static final int fontStyle = 2130968830;
    public static final int fontWeight = 2130968831;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 2131034112;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 2131099827;
    public static final int notification_icon_bg_color = 2131099828;
    public static final int ripple_material_light = 2131099847;
    public static final int secondary_text_default_material_light = 2131099852;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131165286;
    public static final int compat_button_inset_vertical_material = 2131165287;
    public static final int compat_button_padding_horizontal_material = 2131165288;
    public static final int compat_button_padding_vertical_material = 2131165289;
    public static final int compat_control_corner_material = 2131165290;
    public static final int notification_action_icon_size = 2131165420;
    public static final int notification_action_text_size = 2131165421;
    public static final int notification_big_circle_margin = 2131165422;
    public static final int notification_content_margin_start = 2131165423;
    public static final int notification_large_icon_height = 2131165424;
    public static final int notification_large_icon_width = 2131165425;
    public static final int notification_main_column_padding_top = 2131165426;
    public static final int notification_media_narrow_margin = 2131165427;
    public static final int notification_right_icon_size = 2131165428;
    public static final int notification_right_side_padding_top = 2131165429;
    public static final int notification_small_icon_background_padding = 2131165430;
    public static final int notification_small_icon_size_as_large = 2131165431;
    public static final int notification_subtext_size = 2131165432;
    public static final int notification_top_pad = 2131165433;
    public static final int notification_top_pad_large_text = 2131165434;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131231089;
    public static final int notification_bg = 2131231090;
    public static final int notification_bg_low = 2131231091;
    public static final int notification_bg_low_normal = 2131231092;
    public static final int notification_bg_low_pressed = 2131231093;
    public static final int notification_bg_normal = 2131231094;
    public static final int notification_bg_normal_pressed = 2131231095;
    public static final int notification_icon_background = 2131231096;
    public static final int notification_template_icon_bg = 2131231097;
    public static final int notification_template_icon_low_bg = 2131231098;
    public static final int notification_tile_bg = 2131231099;
    public static final int notify_panel_notification_icon_bg = 2131231100;
  }

  public static final class id {
    private id() {}

    public static final int action_container = 2131296323;
    public static final int action_divider = 2131296325;
    public static final int action_image = 2131296326;
    public static final int action_text = 2131296333;
    public static final int actions = 2131296334;
    public static final int async = 2131296361;
    public static final int blocking = 2131296382;
    public static final int chronometer = 2131296430;
    public static final int dataBinding = 2131296477;
    public static final int forever = 2131296615;
    public static final int icon = 2131296650;
    public static final int icon_group = 2131296654;
    public static final int info = 2131296688;
    public static final int italic = 2131296689;
    public static final int line1 = 2131296797;
    public static final int line3 = 2131296798;
    public static final int normal = 2131297010;
    public static final int notification_background = 2131297013;
    public static final int notification_main_column = 2131297014;
    public static final int notification_main_column_container = 2131297015;
    public static final int onAttachStateChangeListener = 2131297019;
    public static final int onDateChanged = 2131297020;
    public static final int right_icon = 2131297077;
    public static final int right_side = 2131297078;
    public static final int text = 2131297307;
    public static final int text2 = 2131297308;
    public static final int textWatcher = 2131297319;
    public static final int time = 2131297337;
    public static final int title = 2131297339;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 2131361804;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 2131427730;
    public static final int notification_action_tombstone = 2131427731;
    public static final int notification_template_custom_big = 2131427738;
    public static final int notification_template_icon_group = 2131427739;
    public static final int notification_template_part_chronometer = 2131427743;
    public static final int notification_template_part_time = 2131427744;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 2131559062;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 2131624213;
    public static final int TextAppearance_Compat_Notification_Info = 2131624214;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131624216;
    public static final int TextAppearance_Compat_Notification_Time = 2131624219;
    public static final int TextAppearance_Compat_Notification_Title = 2131624221;
    public static final int Widget_Compat_NotificationActionContainer = 2131624350;
    public static final int Widget_Compat_NotificationActionText = 2131624351;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = {
      2130968824, 2130968825, 2130968826, 2130968827,
      2130968828, 2130968829
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = {
      2130968822, 2130968830, 2130968831
    };
    public static final int FontFamilyFont_font = 0;
    public static final int FontFamilyFont_fontStyle = 1;
    public static final int FontFamilyFont_fontWeight = 2;
  }
}
