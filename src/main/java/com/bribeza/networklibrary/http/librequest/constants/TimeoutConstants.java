/*
 * Holds fixed connect, read and write timeouts in milliseconds (20000, 30000, 30000). Its two
 * methods return the host URLs of the business and common configurations from HttpConfigManager.
 */
package com.bribeza.networklibrary.http.librequest.constants;

import com.bribeza.networklibrary.initializer.config.HttpConfigManager;

public class TimeoutConstants {

    public static final long connectTimeout = 20 * 1000;
    public static final long readTimeout = 30 * 1000;
    public static final long writeTimeout = 30 * 1000;

    public static String connectSetting() {
        return HttpConfigManager.INSTANCE
                .businessConfig()
                .hostUrl();
    }

    public static String readSetting() {
        return HttpConfigManager.INSTANCE
                .commonConfig()
                .hostUrl();
    }
}
