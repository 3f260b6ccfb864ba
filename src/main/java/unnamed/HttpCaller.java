package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs a JSON body to the app server and hands the answer's data, parsed into the callback's
 * type, to the callback on the main thread. A transport error, a non-2xx status or an error code
 * in the answer reaches onFailure.
 */
public class HttpCaller {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private HttpCaller(String url) {
        this.url = url;
    }

    public static HttpCaller create(String url) {
        return new HttpCaller(url);
    }

    public static HttpCaller of(String url) {
        return new HttpCaller(url);
    }

    public static HttpCaller send(String url) {
        return new HttpCaller(url);
    }

    public static HttpCaller sendForResult(String url) {
        return new HttpCaller(url);
    }

    public HttpCaller param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> void request(IResponse<T> callback) {
        post(JSON.toJSONString(params), callback);
    }

    public <T> void send(IResponse<T> callback) {
        post(JSON.toJSONString(params), callback);
    }

    public <T> void execute(JsonBody body, IResponse<T> callback) {
        post(body.json.toString(), callback);
    }

    private <T> void post(String body, IResponse<T> callback) {
        EXECUTOR.execute(() -> {
            String code;
            String msg;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    code = String.valueOf(status);
                    msg = connection.getResponseMessage();
                } else {
                    JSONObject answer = JSON.parseObject(read(connection.getInputStream()));
                    code = answer.getString("code");
                    msg = answer.getString("msg");
                    if ("0".equals(code)) {
                        T data = parse(answer.get("data"), callback);
                        MAIN.post(() -> callback.onSuccess(data));
                        return;
                    }
                }
            } catch (Exception e) {
                code = "-1";
                msg = String.valueOf(e.getMessage());
            }
            String failureCode = code;
            String failureMsg = msg;
            MAIN.post(() -> callback.onFailure(failureCode, failureMsg));
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(Object data, IResponse<T> callback) {
        Type type = Object.class;
        for (Type t : callback.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IResponse.class) {
                type = ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        if (data == null || type == Object.class) {
            return (T) data;
        }
        if (type == String.class) {
            return (T) (data instanceof String ? data : JSON.toJSONString(data));
        }
        return JSON.parseObject(JSON.toJSONString(data), type);
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
