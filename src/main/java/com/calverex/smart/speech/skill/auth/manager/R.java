package com.calverex.smart.speech.skill.auth.manager;

/**
 * A class mapping resource identifiers to their definitions in XML files
 **/
public final class R {
  private R() {
  }

  public static final class string {
    public static int app_scheme = 0x7f1303b8;

    private string() {
    }
  }
}
