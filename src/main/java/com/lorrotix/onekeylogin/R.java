package com.lorrotix.onekeylogin;

public final class R {
  private R() {}

  public static final class anim {
    public static final int umcsdk_anim_loading = 2130772026;

    private anim() {}
  }

  public static final class drawable {
    public static final int umcsdk_check_image = 2131231480;

    public static final int umcsdk_load_dot_white = 2131231481;

    public static final int umcsdk_login_btn_bg = 2131231482;

    public static final int umcsdk_mobile_logo = 2131231483;

    public static final int umcsdk_return_bg = 2131231484;

    public static final int umcsdk_shanyan_authbackground = 2131231485;

    public static final int umcsdk_shanyan_btn_normal = 2131231486;

    public static final int umcsdk_shanyan_btn_press = 2131231487;

    public static final int umcsdk_shanyan_loading_bg = 2131231488;

    public static final int umcsdk_shanyan_progress_anim = 2131231489;

    public static final int umcsdk_shanyan_progress_bar_states = 2131231490;

    public static final int umcsdk_uncheck_image = 2131231491;

    private drawable() {}
  }

  public static final class id {
    public static final int shanyan_view_authority_finish = 2131297210;

    public static final int shanyan_view_baseweb_webview = 2131297211;

    public static final int shanyan_view_bt_one_key_login = 2131297212;

    public static final int shanyan_view_identify_tv = 2131297213;

    public static final int shanyan_view_loading = 2131297214;

    public static final int shanyan_view_loading_parent = 2131297215;

    public static final int shanyan_view_log_image = 2131297216;

    public static final int shanyan_view_login_boby = 2131297217;

    public static final int shanyan_view_login_layout = 2131297218;

    public static final int shanyan_view_navigationbar_back = 2131297219;

    public static final int shanyan_view_navigationbar_back_root = 2131297220;

    public static final int shanyan_view_navigationbar_include = 2131297221;

    public static final int shanyan_view_navigationbar_title = 2131297222;

    public static final int shanyan_view_onkeylogin_loading = 2131297223;

    public static final int shanyan_view_privace_cancel = 2131297224;

    public static final int shanyan_view_privacy_checkbox = 2131297225;

    public static final int shanyan_view_privacy_checkbox_rootlayout = 2131297226;

    public static final int shanyan_view_privacy_ensure = 2131297227;

    public static final int shanyan_view_privacy_include = 2131297228;

    public static final int shanyan_view_privacy_text = 2131297229;

    public static final int shanyan_view_shanyan_navigationbar_root = 2131297230;

    public static final int shanyan_view_shanyan_privacy_rootlayout = 2131297231;

    public static final int shanyan_view_slogan = 2131297232;

    public static final int shanyan_view_tv_per_code = 2131297233;

    public static final int tendinsv_view_privacy_layout = 2131297306;

    private id() {}
  }

  public static final class layout {
    public static final int layout_shanyan_dialog_privacy = 2131427679;

    public static final int layout_shanyan_dialog_privacy_land = 2131427680;

    public static final int layout_shanyan_loading_item = 2131427681;

    public static final int layout_shanyan_login = 2131427682;

    public static final int layout_shanyan_navigationbar_item = 2131427683;

    public static final int layout_shanyan_privacy = 2131427684;

    public static final int layout_shanyan_privacy_item = 2131427685;

    private layout() {}
  }
}
