/*
 * Builds JSONObject payloads for events, keyed by strings from PathResolver.resolve, and passes
 * each to EventSink.track under a resolved event name.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    public static void reportEvent(String type, String remark, long value) {
        JSONObject p = new JSONObject();
        // A JSONException skips the remaining puts, but the event is still tracked with the fields
        // already added.
        try {
            p.put(PathResolver.resolve(""), type);
            p.put(PathResolver.resolve(""), value);
            p.put(PathResolver.resolve(""), remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSink.track(PathResolver.resolve(""), p);
    }

    public static void reportPing() {
        JSONObject p = new JSONObject();
        // Tracks a ping with an empty payload.
        EventSink.track(PathResolver.resolve(""), p);
    }

    public static void reportProperties(Map<String, Boolean> props, Map<String, String> props2) {
        JSONObject p = new JSONObject();
        try {
            // Each map has its own try, so a failure among the Boolean entries still lets the
            // String entries be added; keys are the resolved prefix plus the property name.
            for (Map.Entry<String, Boolean> entry : props.entrySet()) {
                String propName = entry.getKey();
                boolean value = entry.getValue();
                p.put(PathResolver.resolve("") + propName, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            for (Map.Entry<String, String> entry : props2.entrySet()) {
                String propName = entry.getKey();
                String value = entry.getValue();
                p.put(PathResolver.resolve("") + propName, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSink.track(PathResolver.resolve(""), p);
    }
}
