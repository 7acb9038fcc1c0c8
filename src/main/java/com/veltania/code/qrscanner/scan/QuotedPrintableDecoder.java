/*
 * Decodes quoted-printable-style text into a UTF-8 string. A null input becomes an empty string,
 * and text that does not begin with "=" is returned unchanged. Otherwise soft line breaks are
 * removed, underscores become spaces, and each "=" followed by two hex digits becomes one byte. If
 * anything throws, the original input is returned.
 */
package com.veltania.code.qrscanner.scan;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class QuotedPrintableDecoder {

    public static String decode(String encoded) {
        //handle null value
        if (null == encoded) {
            return "";
        }
        //not lead with "="
        if (!encoded.startsWith("=")) {
            return encoded;
        }
        try {
            byte[] source = encoded.replaceAll("=\n", "").getBytes(StandardCharsets.US_ASCII);//removed all soft line breaks
            for (int i = 0; i < source.length; i++) {//replace all _ with spaces
                byte b = source[i];
                // 95 is ASCII '_' and 32 is ASCII space, so "a_b" becomes "a b" before any escape
                // is decoded.
                if (b == 95) {
                    source[i] = 32;
                } else {
                    source[i] = b;
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int i = 0; i < source.length; i++) {
                byte b = source[i];
                // 61 is ASCII '='; both following characters are consumed as the hex pair, so
                // "=C3=A9" yields bytes 0xC3 0xA9, which decode to "é" as UTF-8.
                if (b == 61) {
                    try {
                        int u = Character.digit((char) source[++i], 16);
                        int l = Character.digit((char) source[++i], 16);
                        // If either character is not a hex digit, the '=' and both consumed
                        // characters are dropped from the output.
                        if (u == -1 || l == -1) {
                            continue;
                        }
                        bytes.write((char) ((u << 4) + l));
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    bytes.write(b);
                }
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace(); // log, but any way fail gracefully
        }
        return encoded;
    }
}
