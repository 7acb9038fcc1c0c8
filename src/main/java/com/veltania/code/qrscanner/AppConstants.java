/*
 * Fixed build values for the release build: application and package id, version name and code,
 * flavor and build type, with debug turned off.
 */
package com.veltania.code.qrscanner;

public final class AppConstants {
  public static final String BUILD_NUMBER = "1741785157";

  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.veltania.qr.code.scanner.reader";

  public static final String VERSION_NAME = "4.6.24";

  /**
   * 4624 is the version name 4.6.24 with its dots removed.
   */
  public static final int VERSION_CODE = 4624;

  public static final String FLAVOR = "gp";

  public static final String PACKAGE_NAME = "com.veltania.qr.code.scanner.reader";

  public static final String BUILD_TYPE = "release";

}
