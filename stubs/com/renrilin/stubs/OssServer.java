// Stand-in for the Aliyun OSS object store: path-style PUT/GET/HEAD of objects kept in memory.
package com.renrilin.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OssServer {

    private record Obj(byte[] bytes, String type, String etag) {}

    private static HttpServer server;
    private static final Map<String, Obj> objects = new ConcurrentHashMap<>();

    public static synchronized void start() {
        if (server == null) server = AppServer.serve("oss.server.port", OssServer::handle);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void reset() {
        objects.clear();
    }

    public static byte[] get(String bucket, String key) {
        Obj o = objects.get(bucket + "/" + key);
        return o == null ? null : o.bytes;
    }

    /**
     * Checks no signature and takes any bucket as existing, unlike OSS, which refuses unsigned
     * requests to a private bucket with 403 and answers 404 NoSuchBucket for a missing bucket.
     */
    private static void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1), method = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        if (name.indexOf('/') <= 0 || name.endsWith("/")) {
            error(ex, 400, "InvalidObjectName", "Expected /<bucket>/<key>.", name);
        } else if (method.equals("PUT")) {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String etag;
            try {
                etag = "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes)) + "\"";
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            objects.put(name, new Obj(bytes, type == null ? "application/octet-stream" : type, etag));
            ex.getResponseHeaders().set("ETag", etag);
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else if (method.equals("GET") || method.equals("HEAD")) {
            // Range headers are ignored, so GET returns the whole object with 200, unlike OSS,
            // which answers a valid Range with 206 and just those bytes.
            Obj o = objects.get(name);
            if (o == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.", name);
                return;
            }
            ex.getResponseHeaders().set("ETag", o.etag);
            ex.getResponseHeaders().set("Content-Type", o.type);
            if (method.equals("HEAD")) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(o.bytes.length));
                ex.sendResponseHeaders(200, -1);
            } else {
                ex.sendResponseHeaders(200, o.bytes.length == 0 ? -1 : o.bytes.length);
                ex.getResponseBody().write(o.bytes);
            }
            ex.close();
        } else {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed.", name);
        }
    }

    private static void error(HttpExchange ex, int status, String code, String msg, String name) throws IOException {
        String id = ex.getResponseHeaders().getFirst("x-oss-request-id");
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + msg
                + "</Message>\n  <RequestId>" + id + "</RequestId>\n  <HostId>" + ex.getLocalAddress().getHostString()
                + "</HostId>\n  <Key>" + name.substring(name.indexOf('/') + 1) + "</Key>\n</Error>").getBytes(StandardCharsets.UTF_8);
        AppServer.send(ex, status, "application/xml", ex.getRequestMethod().equals("HEAD") ? new byte[0] : xml);
    }
}
