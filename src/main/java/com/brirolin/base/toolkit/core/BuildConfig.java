package com.brirolin.base.toolkit.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.brirolin.base.toolkit.core";
  public static final String BUILD_TYPE = "release";
  public static final String CORE_POM_BRANCH_NAME = "master";
  public static final String CORE_POM_COMMIT_HASH = "e13921d1b";
  public static final String CORE_POM_VERSION_NAME = "2026.0413.0155.22064";
}
