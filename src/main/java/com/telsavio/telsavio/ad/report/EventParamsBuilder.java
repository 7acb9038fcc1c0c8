package com.telsavio.telsavio.ad.report;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Turns a report's Bundle into the "callback_event_params" text of an AppsFlyer event.
 */
public interface EventParamsBuilder {

    String build(Bundle args);

    // A JSON object of the Bundle's entries; values go in as their text.
    EventParamsBuilder Default = args -> {
        JSONObject json = new JSONObject();
        if (args != null) {
            for (String key : args.keySet()) {
                try {
                    json.put(key, String.valueOf(args.get(key)));
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    };
}
