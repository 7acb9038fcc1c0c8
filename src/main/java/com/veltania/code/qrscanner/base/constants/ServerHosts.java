package com.veltania.code.qrscanner.base.constants;

import com.bribeza.networklibrary.initializer.config.HttpConfigManager;

/**
 * The app's servers, read from the config asset http_yolo_config.json through HttpConfigManager.
 */
public enum ServerHosts {
    PRIMARY;

    public String baseUrl() {
        return HttpConfigManager.INSTANCE.businessHostUrl();
    }
}
