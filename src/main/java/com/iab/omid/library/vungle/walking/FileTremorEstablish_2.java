/*
 * Builds, for one walk tick, the lookups the walker needs: which ad session views can be walked,
 * which cannot and why, which views lie on an ad view's ancestor chain, and the session entries
 * for each view. FirstBiotinContinuous fills these from the active sessions, and the walker then
 * reads and consumes entries as it meets views. YearsScalingAdvances empties them all except the
 * weak focus map, which carries each view's focus state across ticks.
 */
package com.iab.omid.library.vungle.walking;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import com.iab.omid.library.vungle.adsession.FlipCascadeDistributing_2;
import com.iab.omid.library.vungle.internal.HaloDialogDropping_2;
import com.iab.omid.library.vungle.utils.BuddyRatingsForwards_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

public class FileTremorEstablish_2 {

    /**
     * Maps each walkable ad view to its session id; SoftSecondsInterlace removes an entry on
     * lookup.
     */
    private final HashMap<View, String> FarsiMetricsPresentation = new HashMap<View, String>();
    /**
     * Maps each view to an entry holding every session id registered for it.
     */
    private final HashMap<View, FarsiMetricsPresentation_2> FileTremorEstablish = new HashMap<View, FarsiMetricsPresentation_2>();
    /**
     * Maps each unwalkable session id to its ad view; sessions without a view have no entry.
     */
    private final HashMap<String, View> YearsScalingAdvances = new HashMap<String, View>();
    /**
     * Every view on the ancestor chain of a walkable ad view, the ad view included, for which
     * BayerBalanceDelivered returns PARENT_VIEW.
     */
    private final HashSet<View> OwnerPatternInterpolate = new HashSet<View>();
    /**
     * Ids of walkable sessions, dispatched together after one walk.
     */
    private final HashSet<String> HaloDialogDropping = new HashSet<String>();
    /**
     * Ids of sessions that cannot be walked; each also gets a reason.
     */
    private final HashSet<String> ShearSignerFootnote = new HashSet<String>();
    private final HashMap<String, String> QuotaOptionDestination = new HashMap<String, String>();
    /**
     * Focus state for views that lack window focus; weak keys let dropped views be collected, and
     * YearsScalingAdvances does not clear this map.
     */
    private final Map<View, Boolean> BuddyRatingsForwards = new WeakHashMap<View, Boolean>();
    /**
     * Set once a pending ad view is reached in the walk, so that later non-ancestor views become
     * OBSTRUCTION_VIEW.
     */
    private boolean FlipCascadeDistributing;

    // Returns why a view cannot be walked, or null after caching the view and its parents.

    private String FileTremorEstablish(View view) {
        View rootView = view;

        // isAttachedToWindow exists only from API 19, so older versions skip this check.
        if (Build.VERSION.SDK_INT >= 19 && !rootView.isAttachedToWindow()) {
            return "notAttached";
        }

        // This is true only when the view lacks focus and PhotoSlashedTranslates marked it on an
        // earlier tick.
        if (ShearSignerFootnote(rootView)) {
            return "noWindowFocus";
        }

        HashSet<View> parents = new HashSet<View>();
        while (rootView != null) {
            // A non-null string from any view on the chain, starting with the ad view, is returned
            // as the reason, and the ancestors gathered so far are discarded.
            String adSessionId = BuddyRatingsForwards_2.FarsiMetricsPresentation(rootView);
            if (adSessionId != null) {
                return adSessionId;
            }

            parents.add(rootView);
            ViewParent nextView = rootView.getParent();
            if (nextView instanceof View) {
                rootView = (View) nextView;
            } else {
                rootView = null;
            }
        }
        // Ancestors are kept only when the whole chain passed.
        OwnerPatternInterpolate.addAll(parents);

        return null;
    }

    // Track an ad view and its session for later processing.

    private void HaloDialogDropping(HaloDialogDropping_2 adSessionStateId, FlipCascadeDistributing_2 adSession) {
        // A view that is gone is skipped.
        View view = adSessionStateId.YearsScalingAdvances().get();
        if (view == null) {
            return;
        }
        final FarsiMetricsPresentation_2 entry = FileTremorEstablish.get(view);
        // Sessions sharing a view share one entry; two sessions on one view give one entry with
        // two ids.
        if (entry != null) {
            entry.FileTremorEstablish(adSession.HaloDialogDropping());
        } else {
            FileTremorEstablish.put(view, new FarsiMetricsPresentation_2(adSessionStateId, adSession.HaloDialogDropping()));
        }
    }

    // Record all ad views in a session.

	private void OwnerPatternInterpolate(FlipCascadeDistributing_2 adSession) {
        for (HaloDialogDropping_2 adSessionStateId : adSession.GramRegionsAltitude()) {
            HaloDialogDropping(adSessionStateId, adSession);
        }
    }

    // Check focus state. Views without focus are cached with the last stored state.
	private Boolean ShearSignerFootnote(View view) {
        // Regaining focus drops the cached state, so the next loss of focus starts again at FALSE.
        if (view.hasWindowFocus()) {
            BuddyRatingsForwards.remove(view);
            return Boolean.FALSE;
        } else if (BuddyRatingsForwards.containsKey(view)) {
            return BuddyRatingsForwards.get(view);
        } else {
            // The first check without focus records FALSE, so the view is still walked this tick.
            BuddyRatingsForwards.put(view, Boolean.FALSE);
            return Boolean.FALSE;
        }
    }

    // Get the relationship of a view to the current ad session(s).

    public c BayerBalanceDelivered(View view) {
        if (OwnerPatternInterpolate.contains(view)) {
            return c.PARENT_VIEW;
        }

        return FlipCascadeDistributing ? c.OBSTRUCTION_VIEW : c.UNDERLYING_VIEW;
    }

    // Get all ad view ids that need data processing.

	public HashSet<String> BuddyRatingsForwards() {
        return ShearSignerFootnote;
    }

    // Mark that an obstruction has been found in the current tick.

    public void ButQueuedCapitalize() {
        FlipCascadeDistributing = true;
    }

    // Get the ad view for a given ad session id.

    public View FarsiMetricsPresentation(String adSessionId) {
        return YearsScalingAdvances.get(adSessionId);
    }

    // Collect ad session data for the view tree walk.

    public void FirstBiotinContinuous() {
        com.iab.omid.library.vungle.internal.YearsScalingAdvances_2 internalInstance = com.iab.omid.library.vungle.internal.YearsScalingAdvances_2.HaloDialogDropping();
        if (internalInstance != null) {
            for (FlipCascadeDistributing_2 adSession : internalInstance.FarsiMetricsPresentation()) {
                final View currentView = adSession.MinorPromiseInteraction();
                // Only sessions answering NullRenewedSuppresses() true take part.
                if (adSession.NullRenewedSuppresses()) {
                    String adSessionId = adSession.HaloDialogDropping();
                    if (currentView != null) {
                        // A null reason means walkable: the session id and view are recorded, the
                        // ancestors were cached, and the session's ad views are registered.
                        String reason = FileTremorEstablish(currentView);

                        if (reason == null) {
                            HaloDialogDropping.add(adSessionId);
                            FarsiMetricsPresentation.put(currentView, adSessionId);
                            OwnerPatternInterpolate(adSession);
                            continue;
                        }

                        // Views without window focus are skipped.
                        if (reason != "noWindowFocus") {
                            ShearSignerFootnote.add(adSessionId);
                            YearsScalingAdvances.put(adSessionId, currentView);
                            QuotaOptionDestination.put(adSessionId, reason);
                        }
                    } else {
                        // Without an ad view, the session is unwalkable with reason noAdView and
                        // no view stored.
                        ShearSignerFootnote.add(adSessionId);
                        QuotaOptionDestination.put(adSessionId, "noAdView");
                    }
                }
            }
        }
    }

    // Get session entries matching a view and remove them from tracking.

    public FarsiMetricsPresentation_2 FlipCascadeDistributing(View view) {
        final FarsiMetricsPresentation_2 entry = FileTremorEstablish.get(view);
        if (entry != null) {
            // Removing the entry lets the walker consume it once per tick.
            FileTremorEstablish.remove(view);
        }
        return entry;
    }

    // Marks a cached view as checked and returns false; returns true for views not in the focus cache.
	public boolean PhotoSlashedTranslates(View view) {
        if (BuddyRatingsForwards.containsKey(view)) {
            // Marking TRUE makes ShearSignerFootnote(View) report this view next tick if it still
            // lacks focus.
            BuddyRatingsForwards.put(view, Boolean.TRUE);
            return false;
        }
        return true;
    }

    // Get the reason a view cannot be analyzed.

    public String QuotaOptionDestination(String adSessionId) {
        return QuotaOptionDestination.get(adSessionId);
    }

    // Remove and return the pending ad session id of a view.

	public String SoftSecondsInterlace(View view) {
        // An empty map returns null before any lookup.
        if (FarsiMetricsPresentation.size() == 0) {
            return null;
        }

        String adSessionId = FarsiMetricsPresentation.get(view);
        if (adSessionId != null) {
            FarsiMetricsPresentation.remove(view);
        }

        return adSessionId;
    }

    public HashSet<String> StoreLegibleAccessory() {
        return HaloDialogDropping;
    }

    public void YearsScalingAdvances() {
        // Resets all per-tick state; the focus map BuddyRatingsForwards is left as is.
        FarsiMetricsPresentation.clear();
        FileTremorEstablish.clear();
        YearsScalingAdvances.clear();
        OwnerPatternInterpolate.clear();
        HaloDialogDropping.clear();
        ShearSignerFootnote.clear();
        QuotaOptionDestination.clear();
        FlipCascadeDistributing = false;
    }

    /**
     * Session entry for one view, holding the reference it was created with and every session id
     * added since.
     */
    public static class FarsiMetricsPresentation_2 {
        private final HaloDialogDropping_2 FarsiMetricsPresentation;
        private final ArrayList<String> FileTremorEstablish = new ArrayList<String>();

        public FarsiMetricsPresentation_2(HaloDialogDropping_2 ref, String id) {
            this.FarsiMetricsPresentation = ref;
            // The constructor records the first id, so a new entry starts with one id.
            FileTremorEstablish(id);
        }

        public HaloDialogDropping_2 FarsiMetricsPresentation() {
            return FarsiMetricsPresentation;
        }

        public void FileTremorEstablish(String id) {
            FileTremorEstablish.add(id);
        }

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<String> YearsScalingAdvances() {
            return FileTremorEstablish;
        }
    }
}
