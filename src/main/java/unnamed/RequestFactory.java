/*
 * Builds plain-HTTP addresses on the app server from the server.host and app.server.port settings
 * in AppConfig, read again on every call; build and createRequest only forward to buildUrl.
 */
package unnamed;

/**
 * Addresses on the app server, whose base address is a setting.
 */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static String buildUrl(String path) {
        return "http://" + AppConfig.get("server.host") + ":" + AppConfig.get("app.server.port") + "/" + path;
    }

    public static String build(String path) {
        return buildUrl(path);
    }

    public static String createRequest(String path) {
        return buildUrl(path);
    }
}
