package MellaTro;

/** Help defines the BuidConfig of library modules. */
public final class LibraryInfo {
  /**
   * These are compile-time constants, so callers inline them when built.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.remoteconfiginterop";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "16.0.0";
}
