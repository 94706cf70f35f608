package com.dorsarel.lib.livi.base;

public final class R {
  public static final class layout {
    public static final int livi_toast = com.dorsarel.lib.livi.a8.R.layout.livi_toast;
  }

  public static final class drawable {
    public static final int bg_livi_toast = com.dorsarel.lib.livi.a8.R.drawable.bg_livi_toast;
  }

  public static final class bool {
    public static final int livi_show_contact_info = com.dorsarel.lib.livi.a8.R.bool.livi_show_contact_info;
  }

  public static final class xml {
    public static final int livi_timezones = com.dorsarel.lib.livi.a8.R.xml.livi_timezones;
  }

  public static final class string {
    public static final int livi_app_save_path_name = com.dorsarel.lib.livi.a8.R.string.livi_app_save_path_name;
    public static final int livi_app_apk_name = com.dorsarel.lib.livi.a8.R.string.livi_app_apk_name;
    public static final int livi_network_error_please_retry = com.dorsarel.lib.livi.a8.R.string.livi_network_error_please_retry;
    public static final int livi_app_type = com.dorsarel.lib.livi.a8.R.string.livi_app_type;
  }

  public static final class id {
    public static final int liviGlideTagCache = com.dorsarel.lib.livi.a8.R.id.liviGlideTagCache;
    public static final int liviGlideTagNet = com.dorsarel.lib.livi.a8.R.id.liviGlideTagNet;
  }
}
