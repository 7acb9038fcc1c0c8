package LanmeZa;

/** Used to define the BuidConfig for library modules. */
public final class LibraryInfo {
  /**
   * These are compile-time constants, so callers inline them when built.
   */
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.google.android.datatransport.backend.cct";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.1.9";
}
