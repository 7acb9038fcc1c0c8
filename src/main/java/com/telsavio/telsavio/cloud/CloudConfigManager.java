/*
 * Supplies the ad configuration as a single AdConfig, choosing among a server-fetched copy, a
 * cached copy of it and bundled JSON asset files. fetchConfig requests the cloud config at most
 * once per five minutes, persists it with a timestamp and pushes it to registered listeners.
 * getAdConfig picks a config by install phase, upgrade state and what is already in memory or
 * cache, and caches the choice in fields of the singleton. loadConfigFromFile parses bundled JSON
 * and picks a per-country entry or the default. isNewInstallPhase works out once whether the app
 * is within its first day or first open, and reuses that answer.
 */
package com.telsavio.telsavio.cloud;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bribeza.cache.storage.CacheManager;
import com.telsavio.telsavio.ad.bean.AdConfig;
import com.telsavio.telsavio.ad.bean.AdConfigResponse;
import com.telsavio.telsavio.constants.CacheConstants;
import com.telsavio.telsavio.server.ServerClient;
import com.telsavio.telsavio.server.constants.SdkParams;
import com.telsavio.telsavio.server.constants.ServerUrls;
import com.telsavio.telsavio.task.TaskCallback;
import com.telsavio.telsavio.task.TaskResult;
import com.telsavio.telsavio.task.UpdateListener;
import com.telsavio.telsavio.util.CountryUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudConfigManager {

    /**
     * Cache key holding the last successfully fetched AdConfig; getAdConfig reads it back when
     * nothing is held in memory.
     */
    private static final String CLOUD_APP_CONFIG_KEY = "file_key_cloud_app_config";
    /**
     * Cache key holding the wall-clock time in ms of the last successful fetch, read by
     * shouldRefresh.
     */
    private static final String UPDATE_TIME_KEY = "file_key_cloud_app_update_time";
    /**
     * Parsed in place of either asset file when SdkParams.isDebug is set, so debug builds get this
     * same config whichever file name is asked for; it carries only a default_ad_config object.
     */
    private static final String DEFAULT_AD_CONFIG_JSON = "{\"default_ad_config\":{\"ad_max_cache_count\":3,\"video_max_cache_count\":2,\"ad_native_max_cache_count\":1,\"ad_show_min_delay_time\":10,\"show_fb_loading_time\":1500,\"common_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"extra_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"common_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":400002,\"loadDelaySec\":0,\"name\":\"common_nat_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1}],\"extra_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1044960115\",\"weight\":2}],\"common_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":300001,\"loadDelaySec\":0,\"name\":\"common_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}],\"extra_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":110001,\"loadDelaySec\":0,\"name\":\"extra_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}]}}";

    private boolean hasFetched; // 是否已经远程拉取
    private boolean isFetching; // 是否正在拉取
    private AdConfig remoteConfig; // 远程配置
    private AdConfig fallbackConfig; // 降级配置
    /**
     * Null until the first addListener call; removeListener and notifyListeners treat null as an
     * empty list.
     */
    private List<UpdateListener<AdConfig>> listeners = null;
    /**
     * Holds the result of the latest isAppUpgraded call.
     */
    private static boolean appUpgraded;
    private Context appContext;

    private int openPhase = -1; // 启动阶段（-1未计算,1 newUser 第一阶段,2 old 第二阶段）

    private static final int STATE_ACTIVE = 1; // 近期新装阶段
    private static final int STATE_INACTIVE = 2; // 非近期新装阶段
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;


    @NonNull
    private AdConfig loadConfigFromFile(Context ctx, String filename) {
        // Parses the JSON into an AdConfigResponse, then returns the first special entry whose
        // country list contains the current country code, else the default entry. An empty string
        // from readAssetFile, or any exception while parsing or matching, skips both and yields an
        // empty AdConfig; an exception thrown inside the loop skips the default entry as well.
        String json = null;
        if (SdkParams.isDebug) {
            json = DEFAULT_AD_CONFIG_JSON;
        } else {
            json = readAssetFile(ctx, filename);
        }
        AdConfig config = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                AdConfigResponse adConfigWrapper = new Gson().fromJson(json, AdConfigResponse.class);
                String curChannel = CountryUtils.getCountryCode(ctx);
                List<AdConfigResponse.SpecialAdConfig> configWraps = adConfigWrapper.getSpecialAdConfigList();
                if (configWraps != null) {
                    for (AdConfigResponse.SpecialAdConfig wrap : configWraps) {
                        // First match wins, so when a country appears in several entries, list
                        // order decides.
                        if (wrap.getCountries().contains(curChannel)) {
                            config = wrap.getAdConfig();
                            break;
                        }
                    }
                }
                if (config == null) {
                    config = adConfigWrapper.getDefaultAdConfig();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Keeps the @NonNull contract even when the JSON is missing, unparseable or has no default
        // entry.
        if (config == null) {
            config = new AdConfig();
        }
        return config;
    }

    // 当前是否为应用升级
    public static boolean isAppUpgraded() {
        // A stored version code of 0 means none was recorded, which never counts as an upgrade.
        // For example, stored 5 with SdkParams.appId 6 gives true, while 6 and 6 gives false.
        int oldVersion = CacheManager.getInt("sp_key_common_img_cache_app_version_code", 0);
        int curVersion = SdkParams.appId;
        if (oldVersion > 0 && curVersion > oldVersion) {
            appUpgraded = true;
            return appUpgraded;
        }
        appUpgraded = false;
        return appUpgraded;
    }

    /**
     * Joins lines without separators, which is harmless for JSON. Returns an empty string on any
     * read failure.
     */
    private String readAssetFile(Context context, String filename) {
        InputStream is = null;
        BufferedReader br = null;
        try {
            StringBuilder jsonBuilder = new StringBuilder();
            is = context.getAssets().open(filename);
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                jsonBuilder.append(line);
            }
            return jsonBuilder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Private, so InstanceHolder creates the only instance.
     */
    private CloudConfigManager() {
    }

    /**
     * The holder class is loaded on first call to getInstance, so the instance is
     * created lazily, and only once under class-loading rules.
     */
    private static class InstanceHolder {
        private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    }

    public static CloudConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 是否需要刷新
    private boolean shouldRefresh() {
        // A missing timestamp reads as 0, so the gap is huge and a refresh is always due.
        long ts = CacheManager.getLong(UPDATE_TIME_KEY, 0L);
        // 1000 * 60 * 5 is 300,000 ms, so a successful fetch suppresses new requests for five
        // minutes.
        if (System.currentTimeMillis() - ts > 1000 * 60 * 5) {
            return true;
        }
        return false;
    }


    @NonNull
    private AdConfig loadLocalConfig(Context context) {
        return loadConfigFromFile(context, "ad_config.json");
    }

    @NonNull
    private AdConfig loadNewLocalConfig(Context context) {
        return loadConfigFromFile(context, "new_ad_config.json");
    }

    /**
     * If this is the first call during the new-install phase, getAdConfig may hand back the
     * new-install config. That config is then stored in remoteConfig, and getAdConfig keeps
     * returning it later until a fetch replaces it.
     */
    public long getCacheAvailableTime() {
        if (remoteConfig == null) {
            remoteConfig = getAdConfig();
        }
        if (remoteConfig != null) {
            return remoteConfig.getCacheAvailableTime();
        }
        if (fallbackConfig == null) {
            fallbackConfig = getAdConfig();
        }
        if (fallbackConfig != null) {
            return fallbackConfig.getCacheAvailableTime();
        }
        return CacheConstants.ONE_HOUR_MS;
    }

    /**
     * Removes only the first equal entry; a listener added twice needs two calls.
     */
    public void removeListener(UpdateListener<AdConfig> listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void fetchConfig(Context context) {
        // getAdConfig reads bundled files through appContext, which is assigned only here, so this
        // should run before getAdConfig needs an asset file.
        appContext = context.getApplicationContext();
        // Skips the request when a fetch has succeeded within the last five minutes, or when one
        // is still in flight.
        if (hasFetched && !shouldRefresh()) {
            return;
        }
        if (isFetching) {
            return;
        }
        isFetching = true;
        ServerClient.getInstance().request(
                context.getApplicationContext(), ServerUrls.cloudConfigUrl(),
                new HashMap<>(),
                AdConfig.class,
                new TaskCallback<AdConfig>() {
                    @Override
                    public void onResult(TaskResult<AdConfig> response) {
                        // Cleared before the success check so a failed request does not block the
                        // next fetchConfig call; hasFetched stays false on failure, so the next
                        // call retries.
                        isFetching = false;
                        if (response.isSuccessful()
                                && response.getData() != null) {
                            // The config is persisted before the timestamp. getAdConfig
                            // later reads it back from this key when nothing is in memory.
                            CacheManager.putSync(CLOUD_APP_CONFIG_KEY, response.getData(), true);
                            CacheManager.put(UPDATE_TIME_KEY, System.currentTimeMillis());
                            hasFetched = true;
                            // In debug builds the fetched config is persisted but not used in
                            // memory or sent to listeners, so the bundled debug JSON stays in
                            // effect for this run.
                            if (SdkParams.isDebug) {
                                return;
                            }
                            remoteConfig = response.getData();
                            notifyListeners(response);
                        }
                    }
                }
        );
    }

    /**
     * Created lazily; duplicates are kept and each copy is notified.
     */
    public void addListener(@NonNull UpdateListener<AdConfig> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Each listener receives a one-element array holding the new config, in registration order.
     */
    private void notifyListeners(@NonNull TaskResult<AdConfig> response) {
        if (listeners == null) {
            return;
        }
        if (response.getData() == null) {
            return;
        }
        for (UpdateListener<AdConfig> listener : listeners) {
            listener.onUpdate(new AdConfig[]{response.getData()});
        }
    }

    @NonNull
    public AdConfig getAdConfig() {
        // Priority order. In the new-install phase, new_ad_config.json is used if its
        // getCommonInterstitialList() is non-null. After that come the in-memory remote config, then
        // the bundled ad_config.json on upgrade or when the flag is set, then the cached cloud
        // copy, then the bundled file, then an empty config.
        if (isNewInstallPhase()) {
            // fallbackConfig is reused once it has a non-null common interstitial list. A loaded
            // config without that list is stored but skipped, and the file is parsed again on the
            // next call.
            if (fallbackConfig != null && fallbackConfig.getCommonInterstitialList() != null) {
                return fallbackConfig;
            }
            fallbackConfig = loadNewLocalConfig(appContext);
            if (fallbackConfig != null && fallbackConfig.getCommonInterstitialList() != null) {
                return fallbackConfig;
            }
        }
        if (remoteConfig != null) {
            return remoteConfig;
        }
        // Once the bundled config is stored here, later calls return it from the remoteConfig
        // check above until a successful fetch replaces it.
        if (isAppUpgraded() || SdkParams.useBundledConfig) {
            remoteConfig = loadLocalConfig(appContext);
            return remoteConfig;
        }
        try {
            // A missing entry yields the null default; read or conversion errors are printed and
            // fall through to the bundled file.
            remoteConfig = CacheManager.getWithDefault(CLOUD_APP_CONFIG_KEY,
                    null,
                    AdConfig.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (remoteConfig == null) {
            remoteConfig = loadLocalConfig(appContext);
        }
        if (remoteConfig == null) {
            remoteConfig = new AdConfig();
        }
        return remoteConfig;
    }

    /**
     * 是否app近期新装阶段
     */
    public boolean isNewInstallPhase() {
        // The phase is computed once per instance and then reused, so it cannot change during a
        // run even if the day boundary passes.
        if (openPhase == STATE_ACTIVE || openPhase == STATE_INACTIVE) {
            return openPhase == STATE_ACTIVE;
        }
        int appOpenCount = CacheManager.getInt("sp_key_home_open_app_count", 0);
        // An open count of 0 or 1, which includes the case where no count is stored, counts as a
        // new install.
        if (appOpenCount <= 1) {
            openPhase = STATE_ACTIVE;
            return true;
        } else {
            // 判断是否首次启动时间不足 1 天
            long pullTs = CacheManager.getLong("sp_key_home_first_open_ts", -1L);
            // No first-open timestamp recorded is treated as a new install. For example, if the
            // first open was at time T, a check at T plus 3 hours stays active, while T plus 25
            // hours becomes inactive.
            if (pullTs == -1) {
                openPhase = STATE_ACTIVE;
                return true;
            }
            long currentTs = System.currentTimeMillis();
            // ONE_DAY_MILLIS is 24 * 60 * 60 * 1000 = 86,400,000 ms, so the phase lasts one
            // day from the first open.
            if (currentTs - pullTs < ONE_DAY_MILLIS) {
                openPhase = STATE_ACTIVE;
                return true;
            }
        }
        openPhase = STATE_INACTIVE;
        return false;
    }
}
