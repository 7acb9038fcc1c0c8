/*
 * Per ad unit state kept in InterstitialRegistry: a listener, a loaded flag with its load time,
 * and a consumed flag.
 */
package com.telsavio.telsavio.ad.platform.is.intersitial;

public class InterstitialEntry {
    private LfGreaterStreaming.FileTremorEstablish_2 listener;
    private String adId;
    private boolean loaded = false;
    private boolean consumed;
    private long timestamp = 0;

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
        // Zeroing the time makes isValid false until setLoaded stores a new time, so callers must
        // call this before setLoaded.
        timestamp = 0;
    }

    public String getAdId() {
        return adId;
    }

    public LfGreaterStreaming.FileTremorEstablish_2 getListener() {
        return listener;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public boolean isValid() {
        long now = System.currentTimeMillis();
        // A load counts for 10000 ms: loaded at t, a check at t+9999 returns the loaded flag,
        // while one at t+10001 returns false.
        if (now - timestamp > 10000) {
            return false;
        }

        return loaded;
    }

    public void setLoaded(boolean loaded, long timestamp) {
        this.loaded = loaded;
        this.timestamp = timestamp;
    }

    public void setListener(LfGreaterStreaming.FileTremorEstablish_2 listener) {
        this.listener = listener;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
