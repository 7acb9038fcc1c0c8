/*
 * Drives a periodic walk over ad view trees on the main thread and reports to listeners how many
 * views each tick handled and how long it took. MinorPromiseInteraction starts a 200 ms loop. Each
 * tick resets per-tick state and asks the FileTremorEstablish_2 cache which ad sessions can be
 * walked. It sends each unwalkable session straight to the async dispatcher, then walks the
 * walkable trees through the presentation, passing this object as the callback whose
 * FarsiMetricsPresentation method handles each visited view. The cache, the obstruction flag, the
 * view counter and the obstruction list are shared across these steps and reset at the start or
 * end of each tick.
 */
package com.iab.omid.library.vungle.walking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.RightAdapterRedirected_2;

import com.iab.omid.library.vungle.adsession.FlipCascadeDistributing_2;
import com.iab.omid.library.vungle.utils.BuddyRatingsForwards_2;
import com.iab.omid.library.vungle.utils.ShearSignerFootnote_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class FarsiMetricsPresentation_2 implements com.iab.omid.library.vungle.processor.FarsiMetricsPresentation_2.FarsiMetricsPresentation_3 {

    /**
     * Single shared instance returned by IosRespondLyricist; the package-private constructor keeps
     * code in other packages from creating more.
     */
    private static FarsiMetricsPresentation_2 FlipCascadeDistributing = new FarsiMetricsPresentation_2();
    /**
     * Main-thread handler used only by PostOwningTransparency; unlike SoftSecondsInterlace it is
     * never set to null.
     */
    private static Handler StoreLegibleAccessory = new Handler(Looper.getMainLooper());
    /**
     * Handler of the polling loop; null means the loop is stopped, and both GramRegionsAltitude
     * and the repeating runnable check it.
     */
    private static Handler SoftSecondsInterlace = null;

    /**
     * Runs one tick on the singleton.
     */
    private static final Runnable ButQueuedCapitalize =
            new Runnable() {
                @Override
                public void run() {
                    IosRespondLyricist().AirBarrierResponder();
                }
            };

    /**
     * Reposts a tick and itself every 200 ms while the loop handler exists; once
     * NullRenewedSuppresses sets the handler to null, the chain ends.
     */
    private static final Runnable BayerBalanceDelivered =
            new Runnable() {
                @Override
                public void run() {
                    if (SoftSecondsInterlace != null) {
                        SoftSecondsInterlace.post(ButQueuedCapitalize);
                        SoftSecondsInterlace.postDelayed(BayerBalanceDelivered, 200);
                    }
                }
            };

    /**
     * Views handled by the per-view callback in the current tick, reported to listeners.
     */
    private int FileTremorEstablish;
    /**
     * Tick start time in nanoseconds, the unit the listener dispatch converts from.
     */
    private long BuddyRatingsForwards;

    /**
     * Registered listeners, kept free of duplicates by BuddyRatingsForwards.
     */
    private List<FileTremorEstablish_2> FarsiMetricsPresentation = new ArrayList<>();
    /**
     * True when at least one session answered PostOwningTransparency() true at tick start; gates
     * both collecting obstruction views and handing them to sessions.
     */
    private boolean YearsScalingAdvances = false;

    /**
     * Obstruction views gathered during the walk, cleared at each tick start.
     */
    private final List<LfGreaterStreaming.FarsiMetricsPresentation_2> OwnerPatternInterpolate = new ArrayList<>();

    /**
     * Per-tick cache of ad views, ancestors and reasons, filled at walk start and cleared at its
     * end.
     */
    private com.iab.omid.library.vungle.walking.FileTremorEstablish_2 ShearSignerFootnote = new com.iab.omid.library.vungle.walking.FileTremorEstablish_2();
    private com.iab.omid.library.vungle.processor.FileTremorEstablish_2 HaloDialogDropping = new com.iab.omid.library.vungle.processor.FileTremorEstablish_2();
    /**
     * Async dispatcher that receives the JSON built in each tick.
     */
    private YearsScalingAdvances_2 QuotaOptionDestination = new YearsScalingAdvances_2(new com.iab.omid.library.vungle.walking.async.YearsScalingAdvances_2());

    FarsiMetricsPresentation_2() {

    }

    // Run one tick of the view tree walk.

   private void AirBarrierResponder() {
        // Order matters: state must be reset and the start time taken before the walk, and
        // listeners read the counter only after it.
        FirstBiotinContinuous();
        PhotoSlashedTranslates();
        BayerBalanceDelivered();
    }

    // Notify listeners of completed tick processing.

    private void BayerBalanceDelivered() {
        // Elapsed time is now minus tick start; a start of 1,000,000 ns and a now of 4,500,000 ns
        // give 3,500,000 ns, which listeners receive as 3 ms.
        OwnerPatternInterpolate(ShearSignerFootnote_2.FileTremorEstablish() - BuddyRatingsForwards);
    }

    // Reset per-tick state and check if obstruction tracking is needed.

   private void FirstBiotinContinuous() {
        FileTremorEstablish = 0;
        OwnerPatternInterpolate.clear();
        YearsScalingAdvances = false;

        // One session is enough, so the loop stops at the first match.
        for (FlipCascadeDistributing_2 adSession : com.iab.omid.library.vungle.internal.YearsScalingAdvances_2.HaloDialogDropping().FarsiMetricsPresentation()) {
            if (adSession.PostOwningTransparency()) {
                YearsScalingAdvances = true;
                break;
            }
        }

        BuddyRatingsForwards = ShearSignerFootnote_2.FileTremorEstablish();
    }

    // Start the polling loop.

	private void GramRegionsAltitude() {
        // The null check makes repeated starts harmless, since a running loop is not duplicated.
        if (SoftSecondsInterlace == null) {
            SoftSecondsInterlace = new Handler(Looper.getMainLooper());
            // The first tick runs at once, and the repeating runnable takes over after 200 ms.
            SoftSecondsInterlace.post(ButQueuedCapitalize);
            SoftSecondsInterlace.postDelayed(BayerBalanceDelivered, 200);
        }
    }

    // Apply a presentation to a view and its JSON data.

    private void HaloDialogDropping(final View view, final com.iab.omid.library.vungle.processor.FarsiMetricsPresentation_2 presentation, final JSONObject data, final c relation, final boolean adPresenceOnly) {
        // The relation becomes a boolean that is true only for PARENT_VIEW, and this object is
        // passed as the per-view callback.
        presentation.FarsiMetricsPresentation(view, data, this, relation == c.PARENT_VIEW, adPresenceOnly);
    }

    public static FarsiMetricsPresentation_2 IosRespondLyricist() {
        return FlipCascadeDistributing;
    }

    // Stop the polling loop.

    private void NullRenewedSuppresses() {
        if (SoftSecondsInterlace != null) {
            // Removing the repeating runnable and dropping the handler ends the loop; a later
            // GramRegionsAltitude creates a fresh handler.
            SoftSecondsInterlace.removeCallbacks(BayerBalanceDelivered);
            SoftSecondsInterlace = null;
        }
    }

    // Dispatch tick timing to all listeners.

    private void OwnerPatternInterpolate(final long elapsedNanos) {
        if (FarsiMetricsPresentation.size() > 0) {
            for (FileTremorEstablish_2 listener : FarsiMetricsPresentation) {
                // toMillis truncates the value, and listeners that also implement
                // FarsiMetricsPresentation_3 receive the raw nanoseconds in a second call.
                listener.onTreeProcessed(FileTremorEstablish, TimeUnit.NANOSECONDS.toMillis(elapsedNanos));
                if (listener instanceof FarsiMetricsPresentation_3) {
                    ((FarsiMetricsPresentation_3) listener).onTreeProcessedNano(FileTremorEstablish, elapsedNanos);
                }
            }
        }
    }

    // Apply session entry data for a tracked ad view.

    private boolean QuotaOptionDestination(final View view, final JSONObject data) {
        // The cache removes the entry as it returns it, so a view yields its session entry at most
        // once per tick.
        final com.iab.omid.library.vungle.walking.FileTremorEstablish_2.FarsiMetricsPresentation_2 entry = ShearSignerFootnote.FlipCascadeDistributing(view);
        if (entry != null) {
            com.iab.omid.library.vungle.utils.YearsScalingAdvances_2.ShearSignerFootnote(data, entry);
            return true;
        }
        return false;
    }

    // Add ad session info to the view JSON.

    private void ShearSignerFootnote(final String adSessionId, final View view, final JSONObject data) {
        // This uses the presentation from HaloDialogDropping.FileTremorEstablish(), not the one
        // the tick walks with.
        com.iab.omid.library.vungle.processor.FarsiMetricsPresentation_2 presentation = HaloDialogDropping.FileTremorEstablish();
        String reason = ShearSignerFootnote.QuotaOptionDestination(adSessionId);

        // A session with no recorded reason adds nothing to data.
        if (reason != null) {
            JSONObject sessionData = presentation.a(view);
            com.iab.omid.library.vungle.utils.YearsScalingAdvances_2.BuddyRatingsForwards(sessionData, adSessionId);
            com.iab.omid.library.vungle.utils.YearsScalingAdvances_2.FirstBiotinContinuous(sessionData, reason);
            com.iab.omid.library.vungle.utils.YearsScalingAdvances_2.StoreLegibleAccessory(data, sessionData);
        }
    }

    // Apply pending ad view id data.

    private boolean SoftSecondsInterlace(final View view, final JSONObject data) {
        // The cache removes the id as it returns it, so each pending ad view is matched once per
        // tick.
        final String adsessionId = ShearSignerFootnote.SoftSecondsInterlace(view);
        if (adsessionId != null) {
            com.iab.omid.library.vungle.utils.YearsScalingAdvances_2.BuddyRatingsForwards(data, adsessionId);
            // PhotoSlashedTranslates marks a view that lacks focus as seen, so if it still lacks
            // focus next tick the cache reports noWindowFocus and drops that session.
            com.iab.omid.library.vungle.utils.YearsScalingAdvances_2.QuotaOptionDestination(data, ShearSignerFootnote.PhotoSlashedTranslates(view));
            // From here on, views outside any ad view's ancestry are classed OBSTRUCTION_VIEW
            // instead of UNDERLYING_VIEW.
            ShearSignerFootnote.ButQueuedCapitalize();
            return true;
        }
        return false;
    }

    public void BuddyRatingsForwards(final FileTremorEstablish_2 listener) {
        // The contains check keeps a listener from being notified twice per tick.
        if (!FarsiMetricsPresentation.contains(listener)) {
            FarsiMetricsPresentation.add(listener);
        }
    }

    // Called per-view during tree walk; builds JSON for this view.

	@Override
    public void FarsiMetricsPresentation(View view, com.iab.omid.library.vungle.processor.FarsiMetricsPresentation_2 presentation, JSONObject data, boolean isChildOfParent) {
        // Views rejected here are neither recorded nor counted.
        if(!BuddyRatingsForwards_2.OwnerPatternInterpolate(view)) {
            return;
        }
        c relation = ShearSignerFootnote.BayerBalanceDelivered(view);

        // UNDERLYING_VIEW means no pending ad view has been reached yet and the view is not an ad
        // view ancestor, so it is dropped uncounted.
        if(relation == c.UNDERLYING_VIEW) {
            return;
        }

        // The view's JSON is linked to its parent's data before the code decides how to treat the
        // view.
        JSONObject adViewData = presentation.a(view);
        com.iab.omid.library.vungle.utils.YearsScalingAdvances_2.StoreLegibleAccessory(data, adViewData);

        // A pending ad view gets its session id and focus flag but no further presentation call;
        // any other view continues below.
        if(!SoftSecondsInterlace(view, adViewData)) {
            boolean adPresenceOnly = true;
            // adPresenceOnly stays true when the view had a session entry or isChildOfParent is
            // true; a plain view with no entry and isChildOfParent false gets false.
            if (!QuotaOptionDestination(view, adViewData) && !isChildOfParent) {
                adPresenceOnly = false;
            }

            // An obstruction is recorded only for full-detail views met after an ad view, and only
            // while some session wants obstructions.
            if (YearsScalingAdvances && relation == c.OBSTRUCTION_VIEW && !adPresenceOnly) {
                OwnerPatternInterpolate.add(new LfGreaterStreaming.FarsiMetricsPresentation_2(view));
            }

            HaloDialogDropping(view, presentation, adViewData, relation, adPresenceOnly);
        }
        // Pending ad views and other accepted views are counted alike.
        FileTremorEstablish++;
    }

    public void GreenScalarOperations(final FileTremorEstablish_2 listener) {
        if (FarsiMetricsPresentation.contains(listener)) {
            FarsiMetricsPresentation.remove(listener);
        }
    }

    // Start periodic polling at 200ms intervals on the main thread.

	public void MinorPromiseInteraction() {
        GramRegionsAltitude();
    }

    // Dispatch view trees - processes ad view ids then root ad views.

    @RightAdapterRedirected_2
    void PhotoSlashedTranslates() {
        // Fills the cache first, because everything below reads the sets it builds.
        ShearSignerFootnote.FirstBiotinContinuous();
        // This timestamp goes to each dispatched task and is separate from the tick start kept for
        // listeners.
        long startTsNanos = ShearSignerFootnote_2.FileTremorEstablish();

		com.iab.omid.library.vungle.processor.FarsiMetricsPresentation_2 presentation = HaloDialogDropping.FarsiMetricsPresentation();

        if (ShearSignerFootnote.BuddyRatingsForwards().size() > 0) {
            // Each unwalkable session gets its own JSON and a single-id task; the view is null for
            // noAdView sessions, since only sessions with a view have one stored.
            for (String adSessionId : ShearSignerFootnote.BuddyRatingsForwards()) {
                JSONObject data = presentation.a(null);
                View view = ShearSignerFootnote.FarsiMetricsPresentation(adSessionId);

                ShearSignerFootnote(adSessionId, view, data);
                com.iab.omid.library.vungle.utils.YearsScalingAdvances_2.BayerBalanceDelivered(data);

                HashSet<String> idsToProcess = new HashSet<>();
                idsToProcess.add(adSessionId);
                QuotaOptionDestination.FarsiMetricsPresentation(data, idsToProcess, startTsNanos);
            }
        }

        // If any session is walkable, the hierarchy is walked once from a null root as PARENT_VIEW
        // and then dispatched with all walkable ids.
        if (ShearSignerFootnote.StoreLegibleAccessory().size() > 0) {
            JSONObject rootData = presentation.a(null);
            HaloDialogDropping(null, presentation, rootData, c.PARENT_VIEW, false);
            com.iab.omid.library.vungle.utils.YearsScalingAdvances_2.BayerBalanceDelivered(rootData);
            QuotaOptionDestination.YearsScalingAdvances(rootData, ShearSignerFootnote.StoreLegibleAccessory(), startTsNanos);

            // Obstructions are handed to sessions only after the walk has filled the list.
            if (YearsScalingAdvances) {
                for (FlipCascadeDistributing_2 adSession : com.iab.omid.library.vungle.internal.YearsScalingAdvances_2.HaloDialogDropping().FarsiMetricsPresentation()) {
                    adSession.FirstBiotinContinuous(OwnerPatternInterpolate);
                }
            }
        } else {
            // With nothing walkable, the dispatcher's other task is queued instead of a tree.
            QuotaOptionDestination.FileTremorEstablish();
        }

        // Clearing the cache lets the next tick start from scratch; the focus cache inside it is
        // kept.
        ShearSignerFootnote.YearsScalingAdvances();
    }

    public void PoloRefinedCollection() {
        // Stops the loop but keeps registered listeners.
        NullRenewedSuppresses();
    }

    public void PostOwningTransparency() {
        PoloRefinedCollection();
        // Listeners are cleared only after the loop is stopped.
        FarsiMetricsPresentation.clear();

        // The final dispatcher call is posted to the main thread rather than run inline.
        StoreLegibleAccessory.post(new Runnable() {
            @Override
            public void run() {
                QuotaOptionDestination.FileTremorEstablish();
            }
        });
    }

    /**
     * Listener called after each tick with the number of views handled and the elapsed
     * milliseconds.
     */
    public interface FileTremorEstablish_2 {
        void onTreeProcessed(final int totalProcessed, final long milliseconds);
    }

    /**
     * Listener variant that also receives the elapsed nanoseconds after onTreeProcessed.
     */
    public interface FarsiMetricsPresentation_3 extends FileTremorEstablish_2 {
        void onTreeProcessedNano
                (
                        final int totalProcessed,
                        final long nanoTime
                );
    }
}
