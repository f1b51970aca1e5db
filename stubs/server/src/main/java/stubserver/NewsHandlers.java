/*
 * Serves news visits, likes and polls from shared server state, locking on the server for each of
 * these calls. Visits and likes change the matching "news" item in place. Votes are counted under
 * "newsStats", keyed by item id and then by the 1-based option number. Apps are looked up in the
 * seed's "files". Videos, banner and slider are built from fixed values, and the video endpoint
 * ignores its request.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * News item actions, videos and the old ad endpoints of the account area (HablApiConfig host;
 * the news items themselves are StartHandlers' seed key "news"):
 *   hit.php?id=        a visit: the item's countVisitor grows, answer "##"
 *   hit.php?id=&li=    like (li=1) or unlike (li=0): answer "##<likeCount>"
 *   showPoll.php?id=   "##%%##<count1@count2@...>" (votes per option of the item's poll
 *                      "title@option1@option2...")
 *   sendPoll.php?id=&op=<1-based option>  one vote, answer "##"
 *   getApp.php?app=<package>  "##<download link>##1##<size>" of a suggested app (an apk among
 *                      the seed's "files"), "##%%##1##%%" for an app it does not have
 *   getVideo.php       the video list page {"videobytag": [...], "ui": {"pagingForward": "null"}}
 *   getAdsBanner.php?p= / getAdsSlider.php?p=  the in-house banner (a video banner) and slider (JSON)
 * Counters live under the top-level key "newsStats" (reset clears them).
 */
@SuppressWarnings("unchecked")
final class NewsHandlers implements AreaHandlers {

    @Override
    public void register(StubServer server) {
        server.route("GET", "/hit.php", r -> hit(server, r));
        server.route("GET", "/showPoll.php", r -> showPoll(server, r));
        server.route("GET", "/sendPoll.php", r -> sendPoll(server, r));
        server.route("GET", "/getApp.php", r -> app(server, r));
        server.route("GET", "/getVideo.php", r -> videos(server, r));
        server.route("GET", "/getAdsBanner.php", r -> adsBanner(server, r));
        server.route("GET", "/getAdsSlider.php", r -> adsSlider(server, r));
    }

    private static Map<String, Object> news(StubServer server, String id) {
        Object list = server.state().get("news");
        if (!(list instanceof List)) return null;
        for (Object o : (List<Object>) list) {
            Map<String, Object> n = (Map<String, Object>) o;
            if (String.valueOf(((Number) n.get("idnew")).intValue()).equals(id)) return n;
        }
        return null;
    }

    /** Per-item counters: likes (by this device's session or "anon"), votes. */
    private static Map<String, Object> stats(StubServer server, String id) {
        Map<String, Object> state = server.state();
        if (!(state.get("newsStats") instanceof Map)) state.put("newsStats", new LinkedHashMap<String, Object>());
        Map<String, Object> all = (Map<String, Object>) state.get("newsStats");
        Map<String, Object> s = (Map<String, Object>) all.get(id);
        if (s == null) {
            s = new LinkedHashMap<>();
            s.put("votes", new LinkedHashMap<String, Object>());
            all.put(id, s);
        }
        return s;
    }

    private static int intOf(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    private static StubServer.Response hit(StubServer server, StubServer.Request r) {
        synchronized (server) {
            String id = r.query("id", "");
            Map<String, Object> n = news(server, id);
            if (n == null) return StubServer.Response.text(404, "%%");
            String like = r.query("li", null);
            if (like == null) {
                n.put("countVisitor", intOf(n.get("countVisitor")) + 1);
                return StubServer.Response.text(200, "##");
            }
            int count = intOf(n.get("likeCount")) + ("1".equals(like) ? 1 : -1);
            n.put("likeCount", Math.max(0, count));
            return StubServer.Response.text(200, "##" + n.get("likeCount"));
        }
    }

    private static String[] options(Map<String, Object> n) {
        String poll = n.get("poll") == null ? "" : String.valueOf(n.get("poll"));
        if (poll.isEmpty() || poll.equals("%%")) return new String[0];
        String[] parts = poll.split("@");
        String[] opts = new String[Math.max(0, parts.length - 1)];
        System.arraycopy(parts, 1, opts, 0, opts.length);
        return opts;
    }

    private static StubServer.Response showPoll(StubServer server, StubServer.Request r) {
        synchronized (server) {
            String id = r.query("id", "");
            Map<String, Object> n = news(server, id);
            if (n == null || options(n).length == 0) return StubServer.Response.text(200, "##This news item has no poll.");
            Map<String, Object> votes = (Map<String, Object>) stats(server, id).get("votes");
            StringBuilder values = new StringBuilder();
            for (int i = 1; i <= options(n).length; i++) {
                if (i > 1) values.append('@');
                values.append(intOf(votes.get(String.valueOf(i))));
            }
            return StubServer.Response.text(200, "##%%##" + values);
        }
    }

    private static StubServer.Response sendPoll(StubServer server, StubServer.Request r) {
        synchronized (server) {
            String id = r.query("id", "");
            Map<String, Object> n = news(server, id);
            int op;
            try {
                op = Integer.parseInt(r.query("op", "0"));
            } catch (NumberFormatException e) {
                op = 0;
            }
            if (n == null || op < 1 || op > options(n).length) return StubServer.Response.text(200, "##The vote was not accepted.");
            Map<String, Object> votes = (Map<String, Object>) stats(server, id).get("votes");
            votes.put(String.valueOf(op), intOf(votes.get(String.valueOf(op))) + 1);
            return StubServer.Response.text(200, "##");
        }
    }

    private static StubServer.Response app(StubServer server, StubServer.Request r) {
        String name = r.query("app", "") + ".apk";
        Map<String, Object> files = server.get("files");
        Object file = files == null ? null : files.get(name);
        if (!(file instanceof Map)) return StubServer.Response.text(200, "##%%##1##%%");
        return StubServer.Response.text(200, "##" + server.url() + "/files/" + name + "##1##" + intOf(((Map<String, Object>) file).get("size")));
    }

    private static StubServer.Response videos(StubServer server, StubServer.Request r) {
        List<Object> rows = new ArrayList<>();
        String[][] seed = {
                {"501", "Reading with tajweed, lesson 1", "120", "1405/09/01", "95"},
                {"502", "How to use reading plans", "64", "1405/09/10", "140"},
                {"503", "Downloading recitations", "31", "1405/09/15", "75"},
        };
        for (String[] v : seed) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", v[0]);
            row.put("uid", "u" + v[0]);
            row.put("title", v[1]);
            row.put("visit_cnt", v[2]);
            row.put("sdate", v[3]);
            row.put("frame", server.url() + "/files/video_" + v[0] + ".mp4");
            row.put("duration", v[4]);
            row.put("small_poster", server.url() + "/images/video_" + v[0] + ".png");
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("videobytag", rows);
        out.put("videobyuser", rows);
        out.put("videobyprofilecat", rows);
        Map<String, Object> ui = new LinkedHashMap<>();
        ui.put("pagingForward", "null");
        out.put("ui", ui);
        return StubServer.Response.json(out);
    }

    private static StubServer.Response adsBanner(StubServer server, StubServer.Request r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", 1);
        out.put("type", 2); // a video banner: the image with a play mark, opening the video
        out.put("uri", server.url() + "/files/video_501.mp4");
        out.put("urlAd", server.url() + "/images/banner_" + r.query("p", "home") + ".png");
        return StubServer.Response.json(out);
    }

    private static StubServer.Response adsSlider(StubServer server, StubServer.Request r) {
        List<Object> data = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", String.valueOf(i));
            d.put("name", "Slide " + i);
            d.put("desc", "In-house slide " + i);
            d.put("view", String.valueOf(10 * i));
            d.put("date", "1405/09/0" + i);
            d.put("type", "1");
            d.put("targetUri", server.url() + "/files/video_50" + i + ".mp4");
            d.put("imageUrl", server.url() + "/images/slide_" + i + ".png");
            d.put("btnUrl", "");
            d.put("btnText", "");
            data.add(d);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        return StubServer.Response.json(out);
    }
}
