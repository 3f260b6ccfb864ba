// Stand-in for the app's server: STS tokens, encrypted song pages, teleprompter records, media files and doc pages.
package com.renrilin.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public class AppServer {

    static final String BUCKET = "stepaward";

    private static final Properties SETTINGS = load("/settings.properties");
    private static HttpServer server;
    private static String rootData;
    private static final List<JSONObject> records = new ArrayList<>(); // newest first

    public static synchronized void start() {
        if (server == null) server = serve("app.server.port", AppServer::handle);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static synchronized void putRootData(String json) {
        rootData = json;
    }

    public static synchronized void reset() {
        rootData = null;
        records.clear();
    }

    public static void main(String[] args) throws Exception {
        start();
        OssServer.start();
        System.out.println("app server on " + setting("app.server.port") + ", oss on " + setting("oss.server.port"));
        Thread.currentThread().join();
    }

    static Properties load(String name) {
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            Properties p = new Properties();
            p.load(in);
            return p;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    static HttpServer serve(String portKey, HttpHandler handler) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(setting("server.host"), Integer.parseInt(setting(portKey))), 0);
            s.createContext("/", handler);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String setting(String key) {
        return SETTINGS.getProperty(key);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.matches("/media/\\d+\\.mp3")) {
                    send(ex, 200, "audio/mpeg", new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 0, 0, 0, 0});
                } else if (path.equals("/docs/agreement.html") || path.equals("/docs/privacy.html")) {
                    String title = path.contains("agreement") ? "User Agreement" : "Privacy Policy";
                    send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title
                            + "</h1><p>Test page of the stand-in server.</p></body></html>").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JSONObject body = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (body == null) body = new JSONObject();
            Object data;
            switch (path) {
                case "/": data = root(); break;
                case "/tool-activity-service/api/lazyWallPaper/new/list": data = songs(body); break;
                case "/teleprompter/add": data = add(body); break;
                case "/teleprompter/list": data = list(body); break;
                case "/teleprompter/delete":
                    if (!delete(body.getString("requestId"))) {
                        answer(ex, "404", "not found", null);
                        return;
                    }
                    data = "delete_success";
                    break;
                default:
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            answer(ex, "0", "success", data);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void answer(HttpExchange ex, String code, String msg, Object data) throws IOException {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(o, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static Object root() {
        synchronized (AppServer.class) {
            if (rootData != null) return JSON.parse(rootData);
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject t = new JSONObject(true);
        t.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        t.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        t.put("securityToken", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)));
        t.put("expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        t.put("endpoint", "http://" + setting("server.host") + ":" + setting("oss.server.port"));
        t.put("bucket", BUCKET);
        t.put("objectKey", "teleprompter/");
        return t;
    }

    private static String songs(JSONObject body) throws Exception {
        int size = body.getIntValue("pageSize"), page = body.getIntValue("pageNum");
        JSONArray hits = new JSONArray();
        for (Object o : JSON.parseArray(new String(AppServer.class.getResourceAsStream("/songs.json").readAllBytes(), StandardCharsets.UTF_8))) {
            JSONObject s = (JSONObject) o;
            if (s.getIntValue("categoryId") == body.getIntValue("categoryId")) hits.add(s);
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(hits.size(), page * size); i++) {
            JSONObject s = hits.getJSONObject(i), r = new JSONObject(true);
            r.put("id", s.get("id"));
            r.put("title", s.get("title"));
            r.put("songValue", s.get("songValue"));
            r.put("sourceUrl", s.get("sourceUrl"));
            rows.add(r);
        }
        JSONObject pageJson = new JSONObject(true);
        pageJson.put("records", rows);
        pageJson.put("total", hits.size());
        pageJson.put("current", page);
        pageJson.put("pages", size > 0 ? (hits.size() + size - 1) / size : 0);
        byte[] plain = URLEncoder.encode(pageJson.toJSONString(), "UTF-8").getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(load("/stubs.properties").getProperty("rsa.private")))));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < plain.length; i += 117) out.writeBytes(c.doFinal(plain, i, Math.min(117, plain.length - i)));
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static JSONObject add(JSONObject body) throws Exception {
        JSONObject r = new JSONObject(true);
        r.put("requestId", UUID.randomUUID().toString());
        r.put("title", body.getString("title"));
        r.put("ctimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        r.put("status", 1);
        r.put("genResult", null);
        JSONObject answer = (JSONObject) r.clone();
        synchronized (AppServer.class) {
            records.add(0, r);
        }
        // extraction: only text objects can be read here (no speech recognition)
        String text = fetchText(body.getString("url"));
        synchronized (AppServer.class) {
            r.put("genResult", text);
            r.put("status", text != null ? 2 : 3);
        }
        return answer;
    }

    private static String fetchText(String key) throws Exception {
        if (key == null || key.isEmpty()) return null;
        HttpURLConnection c = (HttpURLConnection) new URI("http", null, setting("server.host"),
                Integer.parseInt(setting("oss.server.port")), "/" + BUCKET + "/" + key, null, null).toURL().openConnection();
        try {
            if (c.getResponseCode() != 200 || c.getContentType() == null || !c.getContentType().startsWith("text/")) return null;
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        } finally {
            c.disconnect();
        }
    }

    private static synchronized JSONObject list(JSONObject body) {
        int size = body.getIntValue("pageSize"), page = body.getIntValue("pageNum");
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(records.size(), page * size); i++) rows.add(records.get(i).clone());
        JSONObject d = new JSONObject(true);
        d.put("generateRecordDtoList", rows);
        d.put("totalPage", size > 0 ? (records.size() + size - 1) / size : 0);
        d.put("current", page);
        return d;
    }

    private static synchronized boolean delete(String requestId) {
        return records.removeIf(r -> r.getString("requestId").equals(requestId));
    }
}
