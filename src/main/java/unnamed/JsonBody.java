package unnamed;

import org.json.JSONObject;

/**
 * A JSON request body.
 */
public class JsonBody {
    public final JSONObject json;

    public JsonBody(JSONObject json) {
        this.json = json;
    }
}
