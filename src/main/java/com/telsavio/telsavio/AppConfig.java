/*
 * Compile-time constants naming the app's package, build type, flavor and debug state, plus a test
 * package name.
 */
package com.telsavio.telsavio;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.telsavio.telsavio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gp";
  public static final boolean DEBUG = false;

  public static final String TEST_PACKAGE_NAME = "test.telsavio";
}
