package com.bribeza.networklibrary.http.librequest.constants;

import com.bribeza.networklibrary.initializer.config.HttpConfigManager;

/**
 * The HMAC-MD5 keys that sign request bodies, read from the config asset on each call: the api
 * requests go to the business host, the service requests to the common host.
 */
public class SignKeys {

    public static String getApiSignKey() {
        return HttpConfigManager.INSTANCE.businessConfig().hmacMd5Key();
    }

    public static String getServiceSignKey() {
        return HttpConfigManager.INSTANCE.commonConfig().hmacMd5Key();
    }
}
