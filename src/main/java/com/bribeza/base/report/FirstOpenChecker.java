/*
 * Polls on a background thread until install-attribution data is cached, then submits it through
 * ReportHelper.sendInstallReport. start() does nothing when the cached success flag is set or
 * another checker is running; otherwise it builds a checker whose constructor starts a dedicated
 * looper thread and posts the check. The check re-posts itself every 500 ms while no
 * TrackingParams is cached. Once the report succeeds, or the success flag is found already set,
 * the thread stops and the static running flag is cleared.
 */
package com.bribeza.base.report;

import referrer.ReferrerInfo;
import referrer.TrackingParams;

import android.os.Handler;
import android.os.HandlerThread;

import com.bribeza.cache.storage.CacheManager;
import com.bribeza.cache.storage.StorageKeys;

public class FirstOpenChecker {

    private static final String FIRST_OPEN_TASK = "FirstOpenTask";

    /**
     * Static, so it spans instances: start() sets it and reset() clears it, which keeps start()
     * from creating a second checker while one is polling.
     */
    private static volatile boolean running = false;

    private final HandlerThread thread = new HandlerThread("first-open-check");
    private final Handler handler;

    /**
     * Runs on the checker's own looper thread, both when first posted and each time it is
     * re-posted after a delay or a failed send.
     */
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // A success flag written elsewhere, for example by an earlier report, ends polling
            // without sending anything.
            boolean status = CacheManager.getBoolean(StorageKeys.HOME_REPORT_INSTALL_INFO_SUCCESSFUL, false);
            if (status) {
                stop();
                reset();
                return;
            }
            TrackingParams info = CacheManager.getWithDefault("file_key_install_info", null, TrackingParams.class);
            if (info != null) {
                handleInstallInfo(info);
            } else {
                // install info not stored yet, poll again
                handler.postDelayed(this, 500);
            }
        }
    };

    public FirstOpenChecker() {
        thread.start();
        // A HandlerThread has a looper only after it is started, so the thread must be started
        // before the Handler is built on it.
        handler = new Handler(thread.getLooper());
    }

    public static void start() {
        boolean status = CacheManager.getBoolean(StorageKeys.HOME_REPORT_INSTALL_INFO_SUCCESSFUL, false);
        new StringBuilder().append("status: ").append(status);
        if (!status && !running) {
            running = true;
            new FirstOpenChecker().scheduleCheck();
        }
    }

    private void handleInstallInfo(TrackingParams installInfo) {
        ReferrerInfo infoBean = new ReferrerInfo();
        infoBean.cpiCost = installInfo.getCpiCostValue();
        infoBean.infoSource = installInfo.getInfoSource();
        infoBean.gpReferrer = installInfo.getGpReferrerUrl();
        infoBean.afReferrer = installInfo.getAfReferrer();
        infoBean.adReferrer = installInfo.getAdjustReferrer();
        infoBean.setCnl(installInfo.getCnl());
        infoBean.setPCnl(installInfo.getPCnl());
        infoBean.setUtmSource(installInfo.getUtmSource());
        infoBean.setUtmCampaign(installInfo.getUtmCampaign());
        infoBean.setUtmCampaignName(installInfo.getUtmCampaignName());
        infoBean.setUtmMedium(installInfo.getUtmMedia());
        infoBean.setUtmMediumName(installInfo.getUtmMediumName());
        infoBean.setUtmContent(installInfo.getCpiCost());
        infoBean.setUtmCountry(installInfo.getUtmCountry());
        infoBean.setUtmCreativeId(installInfo.getUtmCreativeId());
        infoBean.setUtmCreativeName(installInfo.getUtmCreativeName());
        infoBean.setUtmMediaSource(installInfo.getUtmMediaSource());
        // The callback either shuts this checker down or posts the check again at once, without
        // the 500 ms delay; the retry then re-reads both the flag and the cached params.
        ReportHelper.sendInstallReport(infoBean, isSuccess -> {
            new StringBuilder().append("result: ").append(isSuccess);
            if (isSuccess) {
                stop();
                reset();
            } else {
                handler.post(checkRunnable);
            }
        });
    }

    public static void reset() {
        running = false;
    }

    /**
     * Clears pending work and ends the looper; quitSafely lets messages already due finish, and
     * posts made after it are dropped, so a stopped instance cannot be rescheduled.
     */
    public void stop() {
        handler.removeCallbacks(checkRunnable);
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
    }

    public void scheduleCheck() {
        handler.post(checkRunnable);
    }
}
