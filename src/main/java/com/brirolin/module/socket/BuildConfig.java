package com.brirolin.module.socket;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.brirolin.module.socket";
  public static final String BUILD_TYPE = "release";
  public static final String CORE_POM_VERSION_NAME = "2026.0413.0155.22064";
}
