/*
 * Encrypts and decrypts stored values. encrypt draws a fresh 16-byte IV on each call, so the same
 * value gives different text each time. It returns Base64 of the IV followed by the cipher text,
 * and decrypt splits that apart again. The key is taken from the package name together with the
 * storage key, so a value decrypts only under the key it was stored with. isAvailable answers
 * false when the cipher cannot be created or no context was given.
 */
package com.bribeza.cache.storage.encrypt;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a key derived from the package name and the storage key; a random IV is stored
 * ahead of the cipher text.
 */
public class DefaultEncryptor implements Encryptor {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private final String secret;

    public DefaultEncryptor(Context context) {
        // Without a context the secret stays null and isAvailable answers false.
        this.secret = context == null ? null : context.getPackageName();
    }

    @Override
    public boolean isAvailable() {
        try {
            // Only checks that the transformation can be created; the cipher itself is discarded.
            Cipher.getInstance(TRANSFORMATION);
            return secret != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String encrypt(String key, String value) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyFor(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // Bytes 0 to 15 hold the IV and the rest the cipher text; a 5-byte value pads to one
        // 16-byte block, giving 32 bytes or 44 Base64 characters.
        byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String key, String value) throws Exception {
        byte[] in = Base64.decode(value, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Text that decodes to fewer than 16 bytes makes IvParameterSpec throw, and the exception
        // reaches the caller.
        cipher.init(Cipher.DECRYPT_MODE, keyFor(key), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private SecretKeySpec keyFor(String key) throws Exception {
        // The secret and the key are joined as text and hashed to 32 bytes; keeping the first 16
        // gives an AES-128 key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((secret + key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
