/*
 * Compile-time constants for a library build: release type, debugging off, version code 1, version
 * name 1.0 and a sanitizer setting.
 */
package encryptor;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.frameworks.encryptor";
    public static final String VERSION_NAME = "1.0";
    public static final String BUILD_TYPE = "release";
    public static final String SANITIZER = "noasan";
    public static final int VERSION_CODE = 1;
}
