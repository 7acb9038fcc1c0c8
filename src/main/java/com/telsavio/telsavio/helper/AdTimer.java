/*
 * Runs a repeating countdown on a Handler tied to the constructing thread's Looper, where ticks
 * then run. start clears any earlier run and posts a tick every intervalMs; each tick adds
 * intervalMs to elapsedMs and reports it through onTick until elapsedMs reaches totalMs, and then
 * one more tick calls onFinish. setRunning(false) ends the chain at the next tick, while reset
 * removes the pending tick and clears listener and ad data.
 */
package com.telsavio.telsavio.helper;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.telsavio.telsavio.ad.listener.AdShowListener;

public class AdTimer {
    private Context context;
    private int elapsedMs = 0;
    private int totalMs;
    private int intervalMs;
    private Handler handler = new Handler();
    private TimerListener listener;
    private AdShowListener adData;
    private boolean running = false;

    public AdTimer(Context context) {
        this.context = context;
    }

    public interface TimerListener {

        void onTick(@NonNull Context context, int elapsedMs, AdShowListener adData, AdTimer adTimer);

        void onFinish(@NonNull Context context, AdShowListener adData);
    }

    public void start(int totalMs, int intervalMs, TimerListener ticker, AdShowListener adData) {
        reset();
        // Set here so a setRunning(false) left over from an earlier run does not stop the new run
        // at its first tick.
        this.running = true;
        this.totalMs = totalMs;
        this.intervalMs = intervalMs;
        this.listener = ticker;
        this.adData = adData;
        // Starting one interval ahead shifts every report: start(3000, 1000) gives onTick(2000) at
        // 1 s, onTick(3000) at 2 s and onFinish at 3 s; with intervalMs 0 and totalMs above 0
        // elapsedMs never grows.
        elapsedMs = intervalMs;
        LogUtils.dTag("adtimer", "startTimer");
        handler.postDelayed(tickerContinue, intervalMs);
    }

    public void setRunning(boolean canRunning) {
        this.running = canRunning;
    }

    public void reset() {
        LogUtils.dTag("adtimer", "resetTimer");
        handler.removeCallbacks(tickerContinue);
        elapsedMs = 0;
        intervalMs = 0;
        totalMs = 0;
        adData = null;
        listener = null;
    }

    private Runnable tickerContinue = new Runnable() {
        @Override
        public void run() {
            LogUtils.dTag("adtimer", "canRunning==" + running + ";;mCurrentTimeCount==" + elapsedMs + ";;mUpdateTimerDuration==" + intervalMs);

            // Returning without reposting ends the chain, and setRunning(true) later does not
            // resume it; only start posts a new tick.
            if (!running) {
                // 已停止，不再继续
                return;
            }

            if (elapsedMs < totalMs) {
                elapsedMs += intervalMs;
                if (listener != null) {
                    listener.onTick(context, elapsedMs, adData, AdTimer.this);
                }
                handler.postDelayed(this, intervalMs);
            } else {
                // 定时结束
                if (listener != null) {
                    listener.onFinish(context, adData);
                }
            }
        }
    };
}
