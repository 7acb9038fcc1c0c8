/*
 * Holds the one server code, 0, that ServerResult.isSuccessful treats as success.
 */
package com.telsavio.telsavio.server;

public class ServerCodes {

    public static final int SUCCESS = 0;
}
