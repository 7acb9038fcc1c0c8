package com.bribeza.cache.storage.encrypt;

/**
 * Encrypts stored values; the key the value is stored under takes part in the cipher key.
 */
public interface Encryptor {
    boolean isAvailable();

    String encrypt(String key, String value) throws Exception;

    String decrypt(String key, String value) throws Exception;
}
