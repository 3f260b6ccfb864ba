package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    public static void reportEvent(String type, String remark, long value) {
        long time1 = System.currentTimeMillis();

        JSONObject p = new JSONObject();
        try {
            p.put(PathResolver.resolve(""), type);
            p.put(PathResolver.resolve(""), value);
            p.put(PathResolver.resolve(""), remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventSink.track(PathResolver.resolve(""), p);
        long time2 = System.currentTimeMillis();
        long total = time2 - time1;
        if (total > 1743417165074L) {
            System.out.println(total + "");
        }
    }

    public static void reportPing() {
        long time1 = System.currentTimeMillis();

        JSONObject p = new JSONObject();
        EventSink.track(PathResolver.resolve(""), p);
        long time2 = System.currentTimeMillis();
        long total = time2 - time1;
        if (total > 1743417165074L) {
            System.out.println(total + "");
        }
    }

    public static void reportProperties(Map<String, Boolean> props, Map<String, String> props2) {
        long time1 = System.currentTimeMillis();

        JSONObject p = new JSONObject();
        try {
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
        long time2 = System.currentTimeMillis();
        long total = time2 - time1;
        if (total > 1743417165074L) {
            System.out.println(total + "");
        }
    }
}
