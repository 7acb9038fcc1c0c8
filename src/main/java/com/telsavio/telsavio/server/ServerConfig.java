/*
 * Timeout and proxy settings for ServerHttpClient; ServerClient lowers connectTimeout to 8000.
 */
package com.telsavio.telsavio.server;

import java.net.Proxy;

public class ServerConfig {
    public long connectTimeout = 10 * 1000;
    public long readTimeout = 30 * 1000;
    public long writeTimeout = 30 * 1000;
    public Proxy proxy = null;
}
