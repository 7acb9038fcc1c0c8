/*
 * Five static load-event callbacks, each taking a q, a track type, a p.a period id and an m. Every
 * body is empty, so a call has no effect and no argument is used.
 */
package com.applovin.exoplayer2.h;

import java.io.IOException;

public final class LoadEventDispatcher {
    public static void onUpstreamDiscarded(q listener, int trackType, p.a mediaPeriodId, m mediaLoadData) {
    }

    public static void onLoadCanceled(q listener, int trackType, p.a mediaPeriodId, j loadEventInfo, m mediaLoadData) {
    }

    public static void onLoadCompleted(q listener, int trackType, p.a mediaPeriodId, j loadEventInfo, m mediaLoadData) {
    }

    public static void onLoadError(q listener, int trackType, p.a mediaPeriodId, j loadEventInfo, m mediaLoadData, IOException error, boolean wasCanceled) {
    }

    public static void onLoadStarted(q listener, int trackType, p.a mediaPeriodId, j loadEventInfo, m mediaLoadData) {
    }
}
