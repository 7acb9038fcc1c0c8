/*
 * Keeps one process-wide manager whose show() stores the listener and starts TelsaVioAdActivity
 * with the ad bean as an extra. The screen reads the listener back through getShowListener, and a
 * second show replaces it. Show and click counts live in CacheManager under
 * CacheConstants.KEY_PREFIX + getKey(platformId, cid) + a suffix. For platform "p1" and cid "c9"
 * the key part is "p1_c9", and the first markShown raises KEY_PREFIX + "p1_c9_show_count" from 0
 * to 1 and stores the time.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.bribeza.base.util.MarketUtils;
import com.bribeza.cache.storage.CacheManager;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.platform.PlatformConstants;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean;
import com.telsavio.telsavio.ad.ui.activity.TelsaVioAdActivity;
import com.telsavio.telsavio.ad.ui.browser.BrowserTabManager;
import com.telsavio.telsavio.constants.CacheConstants;

/**
 * House ads: opens the full-screen house ad, keeps the listener its screen reports to, counts each
 * ad's shows and clicks by platform and campaign, and opens the promoted app's link on a click.
 */
public class TelsaVioAdManager {

    private static TelsaVioAdManager instance;

    private AdShowListener showListener;

    public static synchronized TelsaVioAdManager getInstance() {
        if (instance == null) {
            instance = new TelsaVioAdManager();
        }
        return instance;
    }

    public void show(Context context, TelsaVioSplashPushBean pushBean, AdShowListener listener) {
        // The listener is stored before the activity starts so the screen finds it when it asks.
        showListener = listener;
        Intent intent = new Intent(context, TelsaVioAdActivity.class);
        intent.putExtra(PlatformConstants.KEY_PUSH_BEAN, pushBean);
        ActivityUtils.startActivity(intent);
    }

    public AdShowListener getShowListener() {
        return showListener;
    }

    public String getKey(String platformId, String cid) {
        // A null part becomes the text "null", so ("p1", null) gives "p1_null".
        return platformId + "_" + cid;
    }

    public void markShown(String key) {
        String showCount = CacheConstants.KEY_PREFIX + key + PlatformConstants.SHOW_COUNT_SUFFIX;
        CacheManager.put(showCount, CacheManager.getInt(showCount, 0) + 1);
        // Only shows get a timestamp; markClicked keeps just a count.
        CacheManager.put(CacheConstants.KEY_PREFIX + key + PlatformConstants.LAST_SHOW_TIME_SUFFIX, System.currentTimeMillis());
    }

    public void markClicked(String key) {
        String clickCount = CacheConstants.KEY_PREFIX + key + PlatformConstants.CLICK_COUNT_SUFFIX;
        CacheManager.put(clickCount, CacheManager.getInt(clickCount, 0) + 1);
    }

    public static String buildReferrer(String source, String cid, String extra) {
        // The source is joined to the package name with no separator: package "com.x", source
        // "_splash", cid "c9" and extra "a=b" give "utm_source=com.x_splash&utm_campaign=c9&a=b".
        return "utm_source=" + AppUtils.getAppPackageName() + source + "&utm_campaign=" + cid + "&" + extra;
    }

    /**
     * A store link opens the store with the referrer; any other link goes through the in-app browser
     * until it reaches the store.
     */
    public static void openApp(Activity activity, TelsaVioPushBean pushBean, String referrer) {
        String url = pushBean.getJumpUrl();
        if (TextUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        if ("market".equals(uri.getScheme()) || (uri.getHost() != null && uri.getHost().startsWith("play.google.com"))) {
            // appendQueryParameter encodes the whole referrer text as the value of one referrer
            // parameter.
            MarketUtils.INSTANCE.openUrl(activity, uri.buildUpon().appendQueryParameter("referrer", referrer).build().toString());
        } else {
            // The referrer is not passed on this path.
            BrowserTabManager.get(activity).openTab(activity, url);
        }
    }
}
