package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the program's start (area "start"): app config, changelog (applied / upcoming),
 * banners and their click log, news polling (getNews.php / getupdateNews.php), ACRA crash
 * reports, the forced-update APK download (with HTTP Range resume) and the media tab's page.
 *
 * Seed keys: appConfig, changelog, latestRelease, banners, news, forceUpdate, files.
 */
@SuppressWarnings("unchecked")
final class StartHandlers implements AreaHandlers {

    private static final String[] NEWS_FIELDS = {
            "idnew", "titleNotify", "title", "comment", "date", "isNotify", "likeCount", "countVisitor",
            "imagelink1", "content", "imagelink2", "content2", "imagelink3", "source", "statusIc",
            "repeated", "timerepeated", "backColor", "fontColor", "groupType", "poll"};

    @Override
    public void register(StubServer server) {
        // GiftApiConfig host ("general_retrofit_client")
        server.route("GET", "/api/app-config/initial", r -> StubServer.Response.json(server.get("appConfig")));
        server.route("GET", "/api/app-changelog/applied", r -> applied(server, r));
        server.route("GET", "/api/app-changelog/upcoming", r -> upcoming(server));
        server.route("GET", "/api/banner", r -> banners(server, r));
        server.route("POST", "/api/banner/log", r -> bannerLog(server, r));
        // HablApiConfig host ("old_retrofit_client")
        server.route("GET", "/getNews.php", r -> news(server, r));
        server.route("GET", "/getupdateNews.php", r -> updateNews(server, r));
        // ACRA report address
        server.route("POST", "/api/habl", r -> acra(server, r));
        // forced-update APK, banner images
        server.route("GET", "/files/*", r -> file(server, r));
        server.route("GET", "/images/*", r -> image());
        // the media tab's web page (MediaViewModel)
        server.route("GET", "/media", r -> new StubServer.Response(200, "text/html; charset=utf-8",
                utf8("<html><body><h1>Media</h1><a href=\"hablolmatin://video?id=1\">Video</a></body></html>")));
    }

    /** What's new since previousVersionCode: every changelog entry above it, newest first. */
    private static StubServer.Response applied(StubServer server, StubServer.Request r) {
        int previous = Integer.parseInt(r.query("previousVersionCode", "0"));
        List<Map<String, Object>> changelog = server.get("changelog");
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Map<String, Object> entry : changelog) {
            if (((Number) entry.get("versionCode")).intValue() > previous) entries.add(entry);
        }
        entries.sort((a, b) -> Long.compare(((Number) b.get("versionCode")).longValue(), ((Number) a.get("versionCode")).longValue()));
        List<Object> messages = new ArrayList<>();
        for (Map<String, Object> entry : entries) messages.add(message(entry));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("updateMessages", messages);
        return StubServer.Response.json(body);
    }

    private static Map<String, Object> message(Map<String, Object> entry) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", entry.get("title"));
        m.put("message", entry.get("message"));
        m.put("icon", entry.get("icon"));
        return m;
    }

    /** The newest release with the messages of every version newer than the configured latest. */
    private static StubServer.Response upcoming(StubServer server) {
        Map<String, Object> release = server.get("latestRelease");
        if (release == null) {
            return StubServer.Response.json(404, Map.of("message", "no update"));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("appLink", String.valueOf(release.get("appLink")).replace("{base}", server.url()));
        body.put("versionName", release.get("versionName"));
        body.put("apkSize", release.get("apkSize"));
        body.put("type", release.get("type"));
        body.put("hasForceUpdate", release.get("hasForceUpdate"));
        List<Object> messages = new ArrayList<>();
        List<Map<String, Object>> changelog = server.get("changelog");
        long releaseCode = ((Number) release.get("versionCode")).longValue();
        for (Map<String, Object> entry : changelog) {
            if (((Number) entry.get("versionCode")).longValue() == releaseCode) messages.add(message(entry));
        }
        body.put("updateMessages", messages);
        return StubServer.Response.json(body);
    }

    private static StubServer.Response banners(StubServer server, StubServer.Request r) {
        Map<String, Object> banners = server.get("banners");
        Object list = banners.get(r.query("location", "main"));
        // "{base}" in a seeded link stands for this server's own address.
        String json = Json.write(list == null ? new ArrayList<>() : list).replace("{base}", server.url());
        return new StubServer.Response(200, "application/json; charset=utf-8", utf8(json));
    }

    /** Counts a click on a banner: bannerLog.<id> += 1. */
    @SuppressWarnings("unchecked")
    private static StubServer.Response bannerLog(StubServer server, StubServer.Request r) {
        Map<String, Object> body = Json.parseObject(r.body.isEmpty() ? "{}" : r.body);
        Object id = body.get("bannerId");
        if (id == null) return StubServer.Response.json(400, Map.of("message", "bannerId missing"));
        synchronized (server) {
            Map<String, Object> log = server.get("bannerLog");
            if (log == null) {
                log = new LinkedHashMap<>();
                server.put("bannerLog", log);
            }
            Number count = (Number) log.get(String.valueOf(id));
            log.put(String.valueOf(id), count == null ? 1L : count.longValue() + 1);
        }
        return new StubServer.Response(200, "application/json", new byte[0]);
    }

    /**
     * getNews.php?l=<ids the app has, "~"-separated>&y=<installed apps code>&g=<groups>&cd=<liked
     * opinions>: "##<count>##<record>##<record>...", each record "~~"-separated: type 1 news
     * (idnew, titleNotify, title, ... poll) not yet on the device and general (group 1 or 7) or in one of
     * the groups, then a
     * type 3 forced update when one is set.
     */
    private static StubServer.Response news(StubServer server, StubServer.Request r) {
        Set<String> known = new HashSet<>(Arrays.asList(r.query("l", "").split("~")));
        Set<String> groups = new HashSet<>(Arrays.asList(r.query("g", "").split("~")));
        List<Map<String, Object>> news = server.get("news");
        List<String> records = new ArrayList<>();
        for (Map<String, Object> item : news) {
            String id = String.valueOf(item.get("idnew"));
            String group = String.valueOf(item.get("groupType"));
            if (known.contains(id)) continue;
            // Groups 1 and 7 are the general news the list shows: every device gets them; the others
            // only when the device asks for their group in g (the app's default is 2~3~4~5~6~8).
            boolean general = group.equals("1") || group.equals("7");
            if (!general && !groups.isEmpty() && !groups.contains("") && !groups.contains(group)) continue;
            StringBuilder sb = new StringBuilder("1");
            for (String field : NEWS_FIELDS) {
                Object v = item.get(field);
                String text = v == null ? "" : String.valueOf(v);
                // The app drops trailing empty fields before reading the last one (poll), so an
                // empty last field goes out as one space, which the app trims back to "".
                if (field.equals("poll") && text.isEmpty()) text = " ";
                sb.append("~~").append(text);
            }
            records.add(sb.toString());
        }
        Map<String, Object> force = server.get("forceUpdate");
        if (force != null) {
            records.add("3~~" + force.get("versionCode") + "~~" + force.get("name") + "~~"
                    + String.valueOf(force.get("link")).replace("{base}", server.url())
                    + "~~" + force.get("size"));
        }
        StringBuilder out = new StringBuilder("##").append(records.size());
        for (String record : records) out.append("##").append(record);
        return StubServer.Response.text(200, out.toString());
    }

    /** getupdateNews.php?id=N: "##1~~id~~title~~text~~..." for a known item, "##0~~id" otherwise. */
    private static StubServer.Response updateNews(StubServer server, StubServer.Request r) {
        String id = r.query("id", "");
        List<Map<String, Object>> news = server.get("news");
        for (Map<String, Object> item : news) {
            if (String.valueOf(item.get("idnew")).equals(id)) {
                Object[] f = {
                        1, id, item.get("title"), item.get("content"), item.get("comment"), item.get("date"),
                        0, item.get("likeCount"), item.get("countVisitor"), item.get("imagelink1"),
                        item.get("imagelink2"), item.get("imagelink3"), item.get("poll"), "0", item.get("source"),
                        item.get("statusIc"), 0, 0, "0", "0", 1, " "};
                StringBuilder sb = new StringBuilder("##");
                for (int i = 0; i < f.length; i++) {
                    if (i > 0) sb.append("~~");
                    sb.append(f[i] == null ? "" : f[i]);
                }
                return StubServer.Response.text(200, sb.toString());
            }
        }
        return StubServer.Response.text(200, "##0~~" + id);
    }

    /** Keeps each ACRA report (JSON body) in acraReports. */
    @SuppressWarnings("unchecked")
    private static StubServer.Response acra(StubServer server, StubServer.Request r) {
        Object report;
        try {
            report = Json.parse(r.body);
        } catch (RuntimeException e) {
            report = r.body;
        }
        synchronized (server) {
            List<Object> reports = server.get("acraReports");
            if (reports == null) {
                reports = new ArrayList<>();
                server.put("acraReports", reports);
            }
            reports.add(report);
        }
        return StubServer.Response.json(Map.of("status", "received"));
    }

    /**
     * /files/<name>: a file of files.<name>.size bytes (byte i = i % 251), honouring
     * "Range: bytes=<from>-" so an interrupted download resumes.
     */
    private static StubServer.Response file(StubServer server, StubServer.Request r) {
        String name = r.path.substring("/files/".length());
        Map<String, Object> files = server.get("files");
        Map<String, Object> file = files == null ? null : (Map<String, Object>) files.get(name);
        if (file == null) return StubServer.Response.json(404, Map.of("message", "no such file"));
        int size = ((Number) file.get("size")).intValue();
        int from = 0;
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6).split("-")[0];
            if (!start.isEmpty()) from = Math.min(Integer.parseInt(start), size);
        }
        byte[] body = new byte[size - from];
        for (int i = from; i < size; i++) body[i - from] = (byte) (i % 251);
        StubServer.Response response = new StubServer.Response(from > 0 ? 206 : 200,
                "application/vnd.android.package-archive", body);
        response.header("Accept-Ranges", "bytes");
        if (from > 0) response.header("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        return response;
    }

    /** A small solid PNG for banner images. */
    private static StubServer.Response image() throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, 0x114d86);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return new StubServer.Response(200, "image/png", out.toByteArray());
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
