// Stand-in for the analytics SDK's event tracker: logs and keeps every event.
package unnamed;

import android.util.Log;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventSink {
    public static final List<Map.Entry<String, JSONObject>> events = Collections.synchronizedList(new ArrayList<>());

    public static void track(String event, JSONObject props) {
        Log.i("EventSink", event + " " + props);
        events.add(new AbstractMap.SimpleImmutableEntry<>(event, props));
    }

    public static void clear() {
        events.clear();
    }
}
