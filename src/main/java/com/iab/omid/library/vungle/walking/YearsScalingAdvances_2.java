/*
 * Turns each tick's JSON into tasks for the async executor and keeps the root JSON last handed
 * back through a(JSONObject). Each public method wraps its arguments and this object in one task
 * type and submits that task through the executor's YearsScalingAdvances method.
 */
package com.iab.omid.library.vungle.walking;

import androidx.annotation.RightAdapterRedirected_2;

import com.iab.omid.library.vungle.walking.async.HaloDialogDropping_2;
import com.iab.omid.library.vungle.walking.async.OwnerPatternInterpolate_2;
import com.iab.omid.library.vungle.walking.async.ShearSignerFootnote_2;

import java.util.HashSet;

import org.json.JSONObject;

public class YearsScalingAdvances_2 implements com.iab.omid.library.vungle.walking.async.FileTremorEstablish_2.FileTremorEstablish_3 {
    private final com.iab.omid.library.vungle.walking.async.YearsScalingAdvances_2 FileTremorEstablish;

    /**
     * Holds the JSON last stored by a(JSONObject) and returned by a(); it is null until first set.
     */
    private JSONObject FarsiMetricsPresentation;

    public YearsScalingAdvances_2(com.iab.omid.library.vungle.walking.async.YearsScalingAdvances_2 executor) {
        this.FileTremorEstablish = executor;
    }

     // Dispatch a tree for the given ad session ids.

	public void FarsiMetricsPresentation(JSONObject rootAdView, HashSet<String> idsToProcess, long startTsNanos) {
        // Each call creates a new task with its own id set and start time.
        FileTremorEstablish.YearsScalingAdvances(new HaloDialogDropping_2(this, idsToProcess, rootAdView, startTsNanos));
    }

    public void FileTremorEstablish() {
        FileTremorEstablish.YearsScalingAdvances(new OwnerPatternInterpolate_2(this));
    }

	public void YearsScalingAdvances(JSONObject rootAdView, HashSet<String> parentAdViews, long startTsNanos) {
        FileTremorEstablish.YearsScalingAdvances(new ShearSignerFootnote_2(this, parentAdViews, rootAdView, startTsNanos));
    }

    @Override
    @RightAdapterRedirected_2
    public JSONObject a() {
        return FarsiMetricsPresentation;
    }

	@Override
    @RightAdapterRedirected_2
    public void a(JSONObject rootAdView) {
        this.FarsiMetricsPresentation = rootAdView;
    }
}
