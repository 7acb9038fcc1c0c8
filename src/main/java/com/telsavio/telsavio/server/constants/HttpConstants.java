package com.telsavio.telsavio.server.constants;

/**
 * Header names of the ad server's requests and answers.
 */
public class HttpConstants {
    // Marks the SDK's requests; not "x-token", which the app's own hosts check.
    public static final String HEADER_NAME = "X-Ad-Sdk";
    public static final String HEADER_VALUE = "telsavio";
    // An answer with this header carries a Base64 encrypted body, the header value being its IV.
    public static final String HEADER_ENCRYPT_KEY = "X-Yolo-Auth";
}
