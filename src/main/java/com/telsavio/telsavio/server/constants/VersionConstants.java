package com.telsavio.telsavio.server.constants;

/**
 * The SDK version sent as "cv" with every ad server request.
 */
public class VersionConstants {
    public static final String CLIENT_VERSION = "1.0.0";
}
