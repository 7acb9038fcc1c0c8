/*
 * A static registry that maps ad unit ids to RewardState; the map is created on the first
 * register. register reuses or creates a unit's state and restarts it as pending and not shown.
 * dispatch calls each state's listener with the same arguments, then removes every entry, so
 * isPending and isShown return false for all units afterwards. resetAll clears the flags but keeps
 * the entries.
 */
package com.telsavio.telsavio.ad.platform.is.reward;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.AdBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RewardStateManager {
    public static HashMap<String, RewardState> states;

    private static RewardState getState(String adUnitId){
        // A null map or an unknown id returns null, which callers read as neither pending nor
        // shown.
        if (states != null){
            if (states.containsKey(adUnitId)){
                return states.get(adUnitId);
            }
        }
        return null;
    }

    public static void register(String adUnitId, RewardCallbacks.Listener listener){
        if (states == null){
            states = new HashMap<>();
        }
        RewardState state = getState(adUnitId);
        if (state == null){
            state = new RewardState();
            states.put(adUnitId, state);
        }
        // Order matters: setShown zeroes pendingTime, so setPending must come after it to stamp
        // the new start.
        state.setShown(false);
        state.setPending(true, System.currentTimeMillis());
        state.setListener(listener);
    }

    public static void resetAll() {
        if (states == null || states.size() == 0){
            return;
        }
        for (Map.Entry<String, RewardState> entry : states.entrySet()) {
            RewardState state = entry.getValue();
            // Entries stay in the map here, unlike in dispatch.
            state.setPending(false, 0);
            state.setShown(false);
        }
    }

    public static boolean isPending(String adUnitId){
        RewardState state = getState(adUnitId);
        return state == null ? false : state.isPending();
    }

    public static void dispatch(Context context, AdBean adBean, String placement, RewardAdEvents.RewardListener pendingListener, String adUnitId){
        if (states == null || states.size() == 0){
            return;
        }
        // Entries are removed through the iterator during the loop; removing them through the map
        // would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, RewardState>> it = states.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String, RewardState> entry = it.next();
            RewardState state = entry.getValue();
            RewardCallbacks.Listener callback = state.getListener();
            if (callback != null){
                // Every registered listener receives the same context, bean, placement and unit
                // id, whatever unit it was registered for.
                callback.onEvent(context, adBean, placement, pendingListener, adUnitId);
            }
            // These flags go on a state that is removed next, so later queries find no entry.
            state.setPending(false, 0);
            state.setShown(true);
            it.remove();
        }
    }

    public static boolean isShown(String adUnitId){
        RewardState state = getState(adUnitId);
        return state == null ? false : state.isShown();
    }
}
