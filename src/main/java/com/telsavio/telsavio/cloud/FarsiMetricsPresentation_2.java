package com.telsavio.telsavio.cloud;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.telsavio.telsavio.cache.QuotaOptionDestination_2;
import com.telsavio.telsavio.task.OwnerPatternInterpolate_2;
import com.telsavio.telsavio.task.YearsScalingAdvances_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FarsiMetricsPresentation_2 {

    private static final String CLOUD_APP_CONFIG_KEY = "file_key_cloud_app_config";
    private static final String UPDATE_TIME_KEY = "file_key_cloud_app_update_time";
    private static final String DEFAULT_AD_CONFIG_JSON = "{\"default_ad_config\":{\"ad_max_cache_count\":3,\"video_max_cache_count\":2,\"ad_native_max_cache_count\":1,\"ad_show_min_delay_time\":10,\"show_fb_loading_time\":1500,\"common_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"extra_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"common_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":400002,\"loadDelaySec\":0,\"name\":\"common_nat_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1}],\"extra_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1044960115\",\"weight\":2}],\"common_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":300001,\"loadDelaySec\":0,\"name\":\"common_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}],\"extra_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":110001,\"loadDelaySec\":0,\"name\":\"extra_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}]}}";

    private boolean hasFetched; // 是否已经远程拉取
    private boolean isFetching; // 是否正在拉取
    private DorviZo.FileTremorEstablish_2 remoteConfig; // 远程配置
    private DorviZo.FileTremorEstablish_2 fallbackConfig; // 降级配置
    private List<YearsScalingAdvances_2<DorviZo.FileTremorEstablish_2>> listeners = null;
    private static boolean appUpgraded;
    private Context appContext;

    private int openPhase = -1; // 启动阶段（-1未计算,1 newUser 第一阶段,2 old 第二阶段）

    private static final int STATE_ACTIVE = 1; // 近期新装阶段
    private static final int STATE_INACTIVE = 2; // 非近期新装阶段
    public static final long FirstBiotinContinuous = 24 * 60 * 60 * 1000;


    @NonNull
    private DorviZo.FileTremorEstablish_2 loadConfigFromFile(Context ctx, String filename) {
        String json = null;
        // When this flag is set, the embedded DEFAULT_AD_CONFIG_JSON is parsed instead of the
        // asset file. The same flag at the fetch callback keeps a fetched config out of memory.
        if (com.telsavio.telsavio.server.constants.OwnerPatternInterpolate_2.OwnerPatternInterpolate) {
            json = DEFAULT_AD_CONFIG_JSON;
        } else {
            json = readAssetFile(ctx, filename);
        }
        DorviZo.FileTremorEstablish_2 config = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                DorviZo.YearsScalingAdvances_2 adConfigWrapper = new Gson().fromJson(json, DorviZo.YearsScalingAdvances_2.class);
                String curChannel = com.telsavio.telsavio.util.OwnerPatternInterpolate_2.FlipCascadeDistributing(ctx);
                List<DorviZo.YearsScalingAdvances_2.FarsiMetricsPresentation_2> configWraps = adConfigWrapper.FileTremorEstablish();
                if (configWraps != null) {
                    for (DorviZo.YearsScalingAdvances_2.FarsiMetricsPresentation_2 wrap : configWraps) {
                        // The first wrapper whose channel list contains the current channel wins.
                        // Later matches are ignored, and with no match the wrapper's default
                        // config is used.
                        if (wrap.FileTremorEstablish().contains(curChannel)) {
                            config = wrap.FarsiMetricsPresentation();
                            break;
                        }
                    }
                }
                if (config == null) {
                    config = adConfigWrapper.FarsiMetricsPresentation();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Never returns null. A missing file, empty JSON or bad JSON all produce a fresh empty
        // config.
        if (config == null) {
            config = new DorviZo.FileTremorEstablish_2();
        }
        return config;
    }

    // 当前是否为应用升级
    public static boolean ButQueuedCapitalize() {
        int oldVersion = QuotaOptionDestination_2.ButQueuedCapitalize("sp_key_common_img_cache_app_version_code", 0);
        int curVersion = com.telsavio.telsavio.server.constants.OwnerPatternInterpolate_2.YearsScalingAdvances;
        // An upgrade is reported only when a version was stored before (greater than 0) and the
        // current one is higher. A first install with stored 0 is not an upgrade.
        if (oldVersion > 0 && curVersion > oldVersion) {
            appUpgraded = true;
            return appUpgraded;
        }
        appUpgraded = false;
        return appUpgraded;
    }

    private String readAssetFile(Context context, String filename) {
        InputStream is = null;
        BufferedReader br = null;
        try {
            StringBuilder jsonBuilder = new StringBuilder();
            is = context.getAssets().open(filename);
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                // readLine drops line breaks, so the file's lines are joined with nothing between
                // them.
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
        // An empty string means the file could not be read. loadConfigFromFile treats it as no
        // config.
        return "";
    }

    private FarsiMetricsPresentation_2() {
    }

    /**
     * The holder class is loaded on first call to FlipCascadeDistributing, so the instance is
     * created lazily, and only once under class-loading rules.
     */
    private static class InstanceHolder {
        private static final FarsiMetricsPresentation_2 INSTANCE = new FarsiMetricsPresentation_2();
    }

    public static FarsiMetricsPresentation_2 FlipCascadeDistributing() {
        return InstanceHolder.INSTANCE;
    }

    // 是否需要刷新
    private boolean shouldRefresh() {
        long ts = QuotaOptionDestination_2.BayerBalanceDelivered(UPDATE_TIME_KEY, 0L);
        // 1000 * 60 * 5 = 300,000 ms. With no stored timestamp, ts is 0, so a refresh is always
        // due.
        if (System.currentTimeMillis() - ts > 1000 * 60 * 5) {
            return true;
        }
        return false;
    }


    @NonNull
    private DorviZo.FileTremorEstablish_2 loadLocalConfig(Context context) {
        return loadConfigFromFile(context, "ad_config.json");
    }

    @NonNull
    private DorviZo.FileTremorEstablish_2 loadNewLocalConfig(Context context) {
        return loadConfigFromFile(context, "new_ad_config.json");
    }

    public long HaloDialogDropping() {
        if (remoteConfig == null) {
            remoteConfig = ShearSignerFootnote();
        }
        if (remoteConfig != null) {
            return remoteConfig.YearsScalingAdvances();
        }
        if (fallbackConfig == null) {
            fallbackConfig = ShearSignerFootnote();
        }
        if (fallbackConfig != null) {
            return fallbackConfig.YearsScalingAdvances();
        }
        // 3,600,000 ms is one hour, the value when no config object is available.
        return 3_600_000L;
    }

    public void IosRespondLyricist(YearsScalingAdvances_2<DorviZo.FileTremorEstablish_2> listener) {
        // Removing before any registration is a no-op.
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void MinorPromiseInteraction(Context context) {
        appContext = context.getApplicationContext();
        // Skips the request when a fetch succeeded less than 5 minutes ago, or when one is still
        // in flight. hasFetched is set only on success, so a failed fetch is retried on the next
        // call.
        if (hasFetched && !shouldRefresh()) {
            return;
        }
        if (isFetching) {
            return;
        }
        isFetching = true;
        com.telsavio.telsavio.server.FarsiMetricsPresentation_2.ShearSignerFootnote().YearsScalingAdvances(
                context.getApplicationContext(), com.telsavio.telsavio.server.constants.FarsiMetricsPresentation_2.StoreLegibleAccessory,
                new HashMap<>(),
                DorviZo.FileTremorEstablish_2.class,
                new com.telsavio.telsavio.task.FileTremorEstablish_2<DorviZo.FileTremorEstablish_2>() {
                    @Override
                    public void FarsiMetricsPresentation(OwnerPatternInterpolate_2<DorviZo.FileTremorEstablish_2> response) {
                        isFetching = false;
                        if (response.OwnerPatternInterpolate()
                                && response.YearsScalingAdvances() != null) {
                            // The config is persisted before the timestamp. ShearSignerFootnote
                            // later reads it back from this key when nothing is in memory.
                            QuotaOptionDestination_2.YearsScalingAdvances(CLOUD_APP_CONFIG_KEY, response.YearsScalingAdvances(), true);
                            QuotaOptionDestination_2.FarsiMetricsPresentation(UPDATE_TIME_KEY, System.currentTimeMillis());
                            hasFetched = true;
                            // With the flag set, the fetched config is stored and timestamped but
                            // not applied in memory, and listeners are not told.
                            if (com.telsavio.telsavio.server.constants.OwnerPatternInterpolate_2.OwnerPatternInterpolate) {
                                return;
                            }
                            remoteConfig = response.YearsScalingAdvances();
                            notifyListeners(response);
                        }
                    }
                }
        );
    }

    public void PoloRefinedCollection(@NonNull YearsScalingAdvances_2<DorviZo.FileTremorEstablish_2> listener) {
        // The list is created on first registration. The same listener can be added more than
        // once.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    private void notifyListeners(@NonNull OwnerPatternInterpolate_2<DorviZo.FileTremorEstablish_2> response) {
        if (listeners == null) {
            return;
        }
        if (response.YearsScalingAdvances() == null) {
            return;
        }
        for (YearsScalingAdvances_2<DorviZo.FileTremorEstablish_2> listener : listeners) {
            // Each listener receives a one-element array holding the new config.
            listener.FarsiMetricsPresentation(new DorviZo.FileTremorEstablish_2[]{response.YearsScalingAdvances()});
        }
    }

    @NonNull
    public DorviZo.FileTremorEstablish_2 ShearSignerFootnote() {
        // Priority order. In the new-install phase, new_ad_config.json is used if its
        // OwnerPatternInterpolate() is non-null. After that come the in-memory remote config, then
        // the bundled ad_config.json on upgrade or when the flag is set, then the cached cloud
        // copy, then the bundled file, then an empty config.
        if (SoftSecondsInterlace()) {
            if (fallbackConfig != null && fallbackConfig.OwnerPatternInterpolate() != null) {
                return fallbackConfig;
            }
            fallbackConfig = loadNewLocalConfig(appContext);
            if (fallbackConfig != null && fallbackConfig.OwnerPatternInterpolate() != null) {
                return fallbackConfig;
            }
        }
        if (remoteConfig != null) {
            return remoteConfig;
        }
        // On upgrade the cached cloud copy is skipped in favour of the bundled file, until a new
        // fetch replaces remoteConfig.
        if (ButQueuedCapitalize() || com.telsavio.telsavio.YearsScalingAdvances_2.FileTremorEstablish) {
            remoteConfig = loadLocalConfig(appContext);
            return remoteConfig;
        }
        try {
            // A failed read of the cached copy is swallowed and falls through to the bundled file.
            remoteConfig = QuotaOptionDestination_2.FlipCascadeDistributing(CLOUD_APP_CONFIG_KEY,
                    null,
                    DorviZo.FileTremorEstablish_2.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (remoteConfig == null) {
            remoteConfig = loadLocalConfig(appContext);
        }
        if (remoteConfig == null) {
            remoteConfig = new DorviZo.FileTremorEstablish_2();
        }
        return remoteConfig;
    }

    /**
     * 是否app近期新装阶段
     */
    public boolean SoftSecondsInterlace() {
        // The phase is computed once and cached for the life of this instance.
        if (openPhase == STATE_ACTIVE || openPhase == STATE_INACTIVE) {
            return openPhase == STATE_ACTIVE;
        }
        int appOpenCount = QuotaOptionDestination_2.ButQueuedCapitalize("sp_key_home_open_app_count", 0);
        // An open count of 0 or 1 counts as the new-install phase.
        if (appOpenCount <= 1) {
            openPhase = STATE_ACTIVE;
            return true;
        } else {
            // 判断是否首次启动时间不足 1 天
            long pullTs = QuotaOptionDestination_2.BayerBalanceDelivered("sp_key_home_first_open_ts", -1L);
            // A missing first-open timestamp is also treated as new-install.
            if (pullTs == -1) {
                openPhase = STATE_ACTIVE;
                return true;
            }
            long currentTs = System.currentTimeMillis();
            // FirstBiotinContinuous is 24 * 60 * 60 * 1000 = 86,400,000 ms, so the phase lasts one
            // day from the first open.
            if (currentTs - pullTs < FirstBiotinContinuous) {
                openPhase = STATE_ACTIVE;
                return true;
            }
        }
        openPhase = STATE_INACTIVE;
        return false;
    }
}
