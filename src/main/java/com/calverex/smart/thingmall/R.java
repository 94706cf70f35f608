package com.calverex.smart.thingmall;

public final class R {

  private R() {}

  public static final class drawable {

    public static int thing_tabbar_mall_normal = 2131231769;

    public static int thing_tabbar_mall_select = 2131231770;

    private drawable() {}
  }

  public static final class string {

    public static int auto_test_tab_mall = 2131952616;

    public static int thing_home_nav_mall = 2131959587;

    private string() {}
  }
}
