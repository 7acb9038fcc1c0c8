/*
 * Holds one ad unit's pending and shown flags, the time pending started, and a listener.
 * RewardStateManager reads and updates it.
 */
package com.telsavio.telsavio.ad.platform.is.reward;

public class RewardState {
    private boolean pending = false;
    private boolean shown;
    private long pendingTime = 0;
    private String adUnitId;
    private RewardCallbacks.Listener listener;

    public void setShown(boolean shown) {
        this.shown = shown;
        // Clearing pendingTime makes a later isPending read as expired until setPending stamps a
        // new time.
        this.pendingTime = 0;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public RewardCallbacks.Listener getListener() {
        return listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isPending() {
        // Pending lapses 10 seconds after pendingTime: set at 1000 ms, a check at 11001 ms returns
        // false even though the flag is still true.
        if (System.currentTimeMillis() - pendingTime > 10*1000) {
            return false;
        }
        return this.pending;
    }

    public void setPending(boolean pending, long pendingTime) {
        this.pending = pending;
        this.pendingTime = pendingTime;
    }

    public void setListener(RewardCallbacks.Listener listener) {
        this.listener = listener;
    }

    public boolean isShown() {
        return shown;
    }
}
