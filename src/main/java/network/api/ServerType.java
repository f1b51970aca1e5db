package network.api;

/**
 * Which backend the API clients talk to. The production hosts are used unless the JVM system
 * property "habl.server.url" names a stand-in server (e.g. http://127.0.0.1:8089); then every type
 * reports "test" and the clients' test hosts point at that server.
 */
public enum ServerType {
    MAIN_SERVER,
    MOCK_SERVER;

    public static final String SERVER_URL_PROPERTY = "habl.server.url";

    /** "test" when a stand-in server is set, else "main". */
    public String getType() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        return url != null && !url.isEmpty() ? "test" : "main";
    }

    /** The stand-in server's URL followed by [path] when it is set, else [fallbackTestUrl]. */
    public static String testHost(String fallbackTestUrl, String path) {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null || url.isEmpty()) return fallbackTestUrl;
        if (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return url + path;
    }
}
