package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the download area (area "download"), on the HablApiConfig host:
 *
 * GET /down-v2/getDownloadLink.php?tc=<type>&ic=<contentId>&ver=<version>[&sure=<s~~s>][&co=<n>][&f=<n~~n>]
 *   The links of the requested files, as the app parses them:
 *   "##<message>##<version>~~<link1>~~<link2>~~<extension>##<files>##<lengths>" for audio (types 1, 4
 *   one file per sura, type 5 one file per tafsir part of sura "sure"), and
 *   "##<message>##<version>~~<link1>~~<link2>~~zip##<length>" for translation / tafsir text (2, 3).
 *   "%%" as message means "nothing to show". Paid content without a subscription answers 402 with
 *   {"status","message"} (the app shows the message with the buy-subscription dialog); a logged-in
 *   user without subscription may take up to freeDownloadLimit suras of the free-sample reciter.
 * GET /down-v2/getUserFreeDownloadInfo.php
 *   FreeSoundDataDto {contentId, sureIds, freeDownloadLimit} of the logged-in user (401 without login).
 * GET /down-v2/files/<path>, /down-v2/mirror/<path>
 *   The files themselves (link1, link2), honouring "Range: bytes=<from>-": 206 with Content-Range
 *   "bytes <from>-<last>/<size>", or 416 with "bytes *&#47;<size>" when the range starts at the end.
 *   A slow link: while state "download.stallMs" is set (tests set it), each file answer waits that long.
 *
 * Files: stubs/server/download/files (made by stubs/server/download/make_download_files.py).
 * Seed key "download": version, contents [{type, contentId, nameId, paid, suras, files}],
 * freeSound {contentId, freeDownloadLimit}, freeSounds {token: [sura...]} (free suras taken),
 * served [] (files sent: path, from, status). Login and subscription come from the account area
 * (AccountHandlers.user / isSubscribed, by the Authorization header).
 */
@SuppressWarnings("unchecked")
final class DownloadHandlers implements AreaHandlers {

    @Override
    public void register(StubServer server) {
        server.route("GET", "/down-v2/getDownloadLink.php", r -> downloadLink(server, r));
        server.route("GET", "/down-v2/getUserFreeDownloadInfo.php", r -> freeInfo(server, r));
        server.route("GET", "/down-v2/files/*", r -> file(server, r, "/down-v2/files/"));
        server.route("GET", "/down-v2/mirror/*", r -> file(server, r, "/down-v2/mirror/"));
    }

    static Path filesRoot() {
        Path p = Paths.get("stubs/server/download/files");
        if (!Files.isDirectory(p)) p = Paths.get(System.getProperty("user.dir"), "stubs/server/download/files");
        return p;
    }

    private static Map<String, Object> download(StubServer server) {
        Map<String, Object> d = server.get("download");
        if (d == null) {
            d = new LinkedHashMap<>();
            server.put("download", d);
        }
        return d;
    }

    /** The logged-in user of the request (account area's sessions), or null. */
    private static Map<String, Object> user(StubServer server, StubServer.Request r) {
        return AccountHandlers.user(server, r);
    }

    private static boolean subscribed(StubServer server, StubServer.Request r) {
        return AccountHandlers.isSubscribed(server, r);
    }

    private static Map<String, Object> content(StubServer server, int type, int contentId) {
        List<Map<String, Object>> contents = (List<Map<String, Object>>) download(server).get("contents");
        if (contents == null) return null;
        for (Map<String, Object> c : contents) {
            if (num(c.get("type")) == type && num(c.get("contentId")) == contentId) return c;
        }
        return null;
    }

    private static int num(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        for (String s : list.split("~~")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static String base(StubServer.Request r) {
        String host = r.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    private static StubServer.Response message(String text) {
        return StubServer.Response.text(200, "##" + text + "##%%");
    }

    private static synchronized StubServer.Response downloadLink(StubServer server, StubServer.Request r) throws IOException {
        int type = Integer.parseInt(r.query("tc", "0"));
        int contentId = Integer.parseInt(r.query("ic", "0"));
        Map<String, Object> content = content(server, type, contentId);
        if (content == null) return message("This content is not available for download.");
        String name = (String) content.get("nameId");
        Map<String, Object> user = user(server, r);
        Map<String, Object> d = download(server);
        String version = String.valueOf(num(d.get("version")));
        String base = base(r);

        if (type == 2 || type == 3) {
            if (Boolean.TRUE.equals(content.get("paid")) && !subscribed(server, r)) return paymentRequired(type);
            Path zip = filesRoot().resolve("text").resolve(name + ".zip");
            if (!Files.exists(zip)) return message("This content is not available for download.");
            return StubServer.Response.text(200, "##%%##" + version + "~~" + base + "/down-v2/files/text/~~"
                    + base + "/down-v2/mirror/text/~~zip##" + Files.size(zip));
        }

        List<String> files = new ArrayList<>();
        List<String> lengths = new ArrayList<>();
        String link;
        if (type == 5) {
            String sura = r.query("sure", "");
            link = "Tafsir/" + name + "/guya/" + sura + "/";
            for (String f : split(r.query("f", ""))) {
                Path p = filesRoot().resolve(link + f + ".MTH");
                if (Files.exists(p)) {
                    files.add(f);
                    lengths.add(String.valueOf(Files.size(p)));
                }
            }
        } else {
            // Types 1 and 4: the app adds "<nameId>/" to the link, then "<sura>.MTH".
            link = type == 1 ? "Tartil/" : "guya/";
            for (String s : split(r.query("sure", ""))) {
                Path p = type == 1
                        ? filesRoot().resolve("Tartil").resolve(name).resolve(s + ".MTH")
                        : filesRoot().resolve("Tarjomeh").resolve(name).resolve("guya").resolve(s + ".MTH");
                if (Files.exists(p)) {
                    files.add(s);
                    lengths.add(String.valueOf(Files.size(p)));
                }
            }
        }
        if (files.isEmpty()) return message("The selected files are not available for download.");

        if (Boolean.TRUE.equals(content.get("paid")) && !subscribed(server, r)) {
            if (user == null || type != 1 || !takeFreeSuras(server, r.header("Authorization"), contentId, files)) {
                return paymentRequired(type);
            }
        }
        return StubServer.Response.text(200, "##%%##" + version + "~~" + base + "/down-v2/files/" + link + "~~"
                + base + "/down-v2/mirror/" + link + "~~MTH##" + String.join("~~", files) + "##"
                + String.join("~~", lengths));
    }

    /**
     * A logged-in user without subscription may download suras of the free-sample reciter until
     * freeDownloadLimit suras are taken; suras already taken stay free.
     */
    private static boolean takeFreeSuras(StubServer server, String token, int contentId, List<String> suras) {
        Map<String, Object> d = download(server);
        Map<String, Object> free = (Map<String, Object>) d.get("freeSound");
        if (free == null || num(free.get("contentId")) != contentId) return false;
        Map<String, Object> taken = (Map<String, Object>) d.get("freeSounds");
        if (taken == null) {
            taken = new LinkedHashMap<>();
            d.put("freeSounds", taken);
        }
        List<Object> mine = (List<Object>) taken.get(token);
        List<Object> after = mine == null ? new ArrayList<>() : new ArrayList<>(mine);
        for (String s : suras) {
            Integer sura = Integer.valueOf(s);
            boolean has = false;
            for (Object o : after) if (num(o) == sura) has = true;
            if (!has) after.add(sura);
        }
        if (after.size() > num(free.get("freeDownloadLimit"))) return false;
        taken.put(token, after);
        return true;
    }

    private static StubServer.Response paymentRequired(int type) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "payment_required");
        body.put("message", type == 2 || type == 3
                ? "Downloading this text needs a subscription."
                : "Downloading this recitation needs a subscription.");
        return StubServer.Response.json(402, body);
    }

    private static synchronized StubServer.Response freeInfo(StubServer server, StubServer.Request r) {
        Map<String, Object> user = user(server, r);
        if (user == null) return StubServer.Response.json(401, Map.of("status", "unauthorized", "message", "login required"));
        Map<String, Object> d = download(server);
        Map<String, Object> free = (Map<String, Object>) d.get("freeSound");
        Map<String, Object> body = new LinkedHashMap<>();
        if (free == null) {
            body.put("contentId", null);
            body.put("sureIds", new ArrayList<>());
            body.put("freeDownloadLimit", 0);
        } else {
            Map<String, Object> taken = (Map<String, Object>) d.get("freeSounds");
            Object mine = taken == null ? null : taken.get(r.header("Authorization"));
            body.put("contentId", free.get("contentId"));
            body.put("sureIds", mine == null ? new ArrayList<>() : mine);
            body.put("freeDownloadLimit", free.get("freeDownloadLimit"));
        }
        return StubServer.Response.json(body);
    }

    /** Maps a link path to the file: "guya/<name>/<f>" is Tarjomeh/<name>/guya/<f>. */
    static Path resolve(String path) {
        if (path.startsWith("guya/")) {
            String rest = path.substring("guya/".length());
            int slash = rest.indexOf('/');
            if (slash > 0) path = "Tarjomeh/" + rest.substring(0, slash) + "/guya/" + rest.substring(slash + 1);
        }
        Path root = filesRoot().toAbsolutePath().normalize();
        Path p = root.resolve(path).normalize();
        return p.startsWith(root) ? p : null;
    }

    private static StubServer.Response file(StubServer server, StubServer.Request r, String prefix) throws IOException {
        String path = java.net.URLDecoder.decode(r.path.substring(prefix.length()), java.nio.charset.StandardCharsets.UTF_8);
        Path p = resolve(path);
        if (p == null || !Files.isRegularFile(p)) return StubServer.Response.json(404, Map.of("message", "no such file"));
        Object stall;
        synchronized (server) {
            stall = download(server).get("stallMs");
        }
        if (stall != null) {
            try {
                Thread.sleep(num(stall));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] all = Files.readAllBytes(p);
        int size = all.length;
        int from = 0;
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6).split("-")[0];
            if (!start.isEmpty()) from = Integer.parseInt(start);
        }
        int status;
        StubServer.Response response;
        if (from >= size && from > 0) {
            status = 416;
            response = new StubServer.Response(416, "application/octet-stream", new byte[0]);
            response.header("Content-Range", "bytes */" + size);
        } else {
            byte[] body = new byte[size - from];
            System.arraycopy(all, from, body, 0, body.length);
            status = from > 0 ? 206 : 200;
            response = new StubServer.Response(status, "application/octet-stream", body);
            if (from > 0) response.header("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        }
        response.header("Accept-Ranges", "bytes");
        synchronized (server) {
            Map<String, Object> d = download(server);
            List<Object> served = (List<Object>) d.get("served");
            if (served == null) {
                served = new ArrayList<>();
                d.put("served", served);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("path", path);
            entry.put("from", from);
            entry.put("status", status);
            served.add(entry);
        }
        return response;
    }
}
