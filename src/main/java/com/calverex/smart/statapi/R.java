package com.calverex.smart.statapi;

/**
 * A class mapping resource identifiers to their definitions in XML files
 **/
public final class R {
  private R() {
  }

  public static final class string {
    public static int app_name = 0x7f1303ac;

    private string() {
    }
  }
}
