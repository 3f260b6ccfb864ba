package unnamed

import org.json.JSONObject

/**
 * Hands each event, with its value as a JSON property, to the event sink.
 */
object EventTracker {
    @JvmStatic
    @JvmOverloads
    fun track(event: String, value: String = "") {
        EventSink.track(event, JSONObject().put("value", value))
    }
}
