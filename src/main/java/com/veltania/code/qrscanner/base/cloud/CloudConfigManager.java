/*
 * Keeps the app's upgrade config. checkUpgrade fetches it from the upgrade URL at most once a day.
 * A successful response is written to the cache with its timestamp and also kept in memory.
 * getUpgradeConfig reads memory first, then the cache, and falls back to an empty UpgradeResponse.
 */
package com.veltania.code.qrscanner.base.cloud;

import android.content.Context;

import androidx.annotation.NonNull;

import com.veltania.code.qrscanner.base.cloud.server.response.UpgradeResponse;
import com.veltania.code.qrscanner.base.constants.AppUrls;
import com.bribeza.cache.storage.CacheManager;
import com.bribeza.networklibrary.http.librequest.RequestDispatcher;
import com.bribeza.networklibrary.http.librequest.task.RequestTask;

import java.util.HashMap;

public class CloudConfigManager {

    private static final String KEY_APP_BUSINESS_UPDATE_TIME = "file_key_cloud_app_business_update_time";
    private static final String KEY_UPGRADE_CONFIG_UPDATE_TIME = "file_key_cloud_upgrade_config_update_time";
    private static final String KEY_APP_UPGRADE_CONFIG = "file_key_cloud_app_upgrade_config";
    private static final long ONE_DAY_MILLIS = 24 * 3600 * 1000L;

    private CloudConfigManager() {
        // do nothing
    }

    public static CloudConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean isUpgradeConfigExpired() {
        // With no stored time the default of 0 makes the difference the current epoch millis, so
        // the first check is always expired. An update 25 hours ago also counts as expired.
        return System.currentTimeMillis() - CacheManager.getLong(KEY_UPGRADE_CONFIG_UPDATE_TIME, 0L) > ONE_DAY_MILLIS;
    }

    /**
     * Set while a request is in flight so that repeated checkUpgrade calls send only one request.
     */
    private boolean requesting;
    private UpgradeResponse upgradeConfig;

    private void onUpgradeResponse(RequestTask<UpgradeResponse> result) {
        // The flag is reset before the result is checked, so a failed request lets the next check
        // retry. The timestamp is written only on success, so after a failure the config stays
        // expired.
        requesting = false;
        if (result.hasResult() && null != result.getResult()) {
            // The config is stored synchronously before its timestamp is saved.
            CacheManager.putSync(KEY_APP_UPGRADE_CONFIG, result.getResult(), true);
            CacheManager.put(KEY_UPGRADE_CONFIG_UPDATE_TIME, System.currentTimeMillis());
            upgradeConfig = result.getResult();
        }
    }

    public void checkUpgrade(Context context) {

        if (!isUpgradeConfigExpired()) {
            return;
        }

        if (requesting) {
            return;
        }
        requesting = true;

        RequestDispatcher.getInstance().getWithParams(
                AppUrls.UPGRADE_CONFIG_URL,
                new HashMap<>(),
                UpgradeResponse.class,
                result -> CloudConfigManager.this.onUpgradeResponse(result)
        );
    }

    @NonNull
    public UpgradeResponse getUpgradeConfig() {
        if (null != upgradeConfig) {
            return upgradeConfig;
        }

        // The default is null so that a cache miss falls through to the empty response below.
        upgradeConfig = CacheManager.getWithDefault(KEY_APP_UPGRADE_CONFIG, null, UpgradeResponse.class);

        if (null == upgradeConfig) {
            // The empty fallback stays in the field until a successful response replaces it.
            upgradeConfig = new UpgradeResponse();
        }
        return upgradeConfig;
    }

    private static class InstanceHolder {
        private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    }
}
