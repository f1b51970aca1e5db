package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the reading plans (area "telralor"): group plans and their page hand-out.
 *
 * Seed key "telralor": {"plans": [{id, title, startDate, endDate, status, likes, nextPage,
 * participants, suggestedBy}], "nextPlanId", "nextReqId", "joins": []}.
 *
 * A group plan hands its 604 pages out in order: each join (getTelralorPages.php) gets the next
 * cp pages, so two joins get consecutive ranges. Replies are raw text ("##" between records, "~~"
 * between fields) except the page assignment and the suggestion, which are JSON.
 *
 * Main host (HablApiConfig):
 *   GET /Beldeno/getAllTelralorList.php?fi=1|7&o=offset  20 plans a page (fi=7: the caller's suggestions)
 *       "##ok##id~~title~~start~~end~~participants~~pagesHandedOut~~604~~status##..."
 *   GET /Beldeno/setlikeTelralor.php?ik=id&li=1|0        "##likeCount"
 *   GET /Beldeno/getFavTelralorList.php?ik=id~id~...     the listed plans, same rows
 *   GET /Beldeno/getTelralorPages.php?ik=id&cp=count     {message, details{reqId, idkhatm, telralorInfo, startPage, endPage}}
 *   GET /Beldeno/sugTelralor.php?f=flag&t=title          {message, id}
 *   GET /Beldeno/recovery.php?co=5                       "##%%ok##reqId~~planId~~title~~startPage~~endPage##..."
 *   GET /Beldeno/statistics.php                          a small HTML page of the plans' totals
 * Gift host (GiftApiConfig):
 *   GET /api/telralor/pages-count?khatms=[id, id]        [{id, count}]
 *
 * Joining, suggesting and recovery need a logged-in caller (AccountHandlers.user); without one the
 * reply carries a "%%" message.
 */
@SuppressWarnings("unchecked")
final class TelralorHandlers implements AreaHandlers {

    static final int QURAN_PAGES = 604;
    static final int PAGE_SIZE = 20;

    @Override
    public void register(StubServer server) {
        server.route("GET", "/Beldeno/getAllTelralorList.php", r -> sync(server, () -> list(server, r)));
        server.route("GET", "/Beldeno/setlikeTelralor.php", r -> sync(server, () -> like(server, r)));
        server.route("GET", "/Beldeno/getFavTelralorList.php", r -> sync(server, () -> favorites(server, r)));
        server.route("GET", "/Beldeno/getTelralorPages.php", r -> sync(server, () -> join(server, r)));
        server.route("GET", "/Beldeno/sugTelralor.php", r -> sync(server, () -> suggest(server, r)));
        server.route("GET", "/Beldeno/recovery.php", r -> sync(server, () -> recovery(server, r)));
        server.route("GET", "/Beldeno/statistics.php", r -> sync(server, () -> statistics(server)));
        server.route("GET", "/api/telralor/pages-count", r -> sync(server, () -> pagesCount(server, r)));
    }

    private interface Body {
        StubServer.Response get() throws Exception;
    }

    private static StubServer.Response sync(StubServer server, Body body) throws Exception {
        synchronized (server) {
            return body.get();
        }
    }

    private static Map<String, Object> area(StubServer server) {
        Map<String, Object> area = server.get("telralor");
        if (area == null) {
            area = new LinkedHashMap<>();
            server.put("telralor", area);
        }
        area.computeIfAbsent("plans", k -> new ArrayList<>());
        area.computeIfAbsent("joins", k -> new ArrayList<>());
        return area;
    }

    private static List<Map<String, Object>> plans(StubServer server) {
        return (List<Map<String, Object>>) area(server).get("plans");
    }

    private static List<Map<String, Object>> joins(StubServer server) {
        return (List<Map<String, Object>>) area(server).get("joins");
    }

    private static int num(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int nextId(StubServer server, String key, int first) {
        Map<String, Object> area = area(server);
        int id = area.containsKey(key) ? num(area.get(key)) : first;
        area.put(key, id + 1);
        return id;
    }

    private static Map<String, Object> plan(StubServer server, int id) {
        for (Map<String, Object> p : plans(server)) {
            if (num(p.get("id")) == id) return p;
        }
        return null;
    }

    /** The caller's phone number, or null when not logged in. */
    private static String caller(StubServer server, StubServer.Request r) {
        Map<String, Object> user = AccountHandlers.user(server, r);
        if (user == null) return null;
        Object phone = user.get("phone");
        return phone == null ? String.valueOf(user.hashCode()) : phone.toString();
    }

    private static String row(Map<String, Object> p) {
        return num(p.get("id")) + "~~" + p.get("title") + "~~" + p.get("startDate") + "~~" + p.get("endDate")
                + "~~" + num(p.get("participants")) + "~~" + (num(p.get("nextPage")) - 1)
                + "~~" + QURAN_PAGES + "~~" + num(p.get("status"));
    }

    private static StubServer.Response rows(List<Map<String, Object>> items) {
        if (items.isEmpty()) {
            // "%%" in both the header and the first record: no more plans, nothing to report.
            return StubServer.Response.text(200, "##%%##%%");
        }
        StringBuilder sb = new StringBuilder("##ok");
        for (Map<String, Object> p : items) {
            sb.append("##").append(row(p));
        }
        return StubServer.Response.text(200, sb.toString());
    }

    private static StubServer.Response list(StubServer server, StubServer.Request r) {
        int filter = num(r.query("fi", "1"));
        int offset = Math.max(0, num(r.query("o", "0")));
        List<Map<String, Object>> selected = new ArrayList<>();
        if (filter == 7) {
            String phone = caller(server, r);
            if (phone == null) {
                return StubServer.Response.text(200, "##%%Please log in first.##%%");
            }
            for (Map<String, Object> p : plans(server)) {
                if (phone.equals(p.get("suggestedBy"))) selected.add(p);
            }
        } else {
            for (Map<String, Object> p : plans(server)) {
                if (num(p.get("status")) == 2) selected.add(p);
            }
        }
        List<Map<String, Object>> page = offset >= selected.size()
                ? new ArrayList<>() : selected.subList(offset, Math.min(selected.size(), offset + PAGE_SIZE));
        return rows(page);
    }

    private static StubServer.Response like(StubServer server, StubServer.Request r) {
        Map<String, Object> p = plan(server, num(r.query("ik", "0")));
        if (p == null) {
            return StubServer.Response.text(200, "#");
        }
        int likes = num(p.get("likes")) + (num(r.query("li", "1")) == 1 ? 1 : -1);
        p.put("likes", Math.max(0, likes));
        return StubServer.Response.text(200, "##" + num(p.get("likes")));
    }

    private static StubServer.Response favorites(StubServer server, StubServer.Request r) {
        List<Map<String, Object>> selected = new ArrayList<>();
        for (String id : r.query("ik", "").split("~")) {
            Map<String, Object> p = plan(server, num(id));
            if (p != null) selected.add(p);
        }
        return rows(selected);
    }

    private static StubServer.Response join(StubServer server, StubServer.Request r) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String phone = caller(server, r);
        Map<String, Object> p = plan(server, num(r.query("ik", "0")));
        if (phone == null) {
            reply.put("message", "Please log in first.");
            return StubServer.Response.json(reply);
        }
        if (p == null || num(p.get("status")) != 2) {
            reply.put("message", "This plan is not open.");
            return StubServer.Response.json(reply);
        }
        int count = Math.max(1, num(r.query("cp", "1")));
        int start = Math.max(1, num(p.get("nextPage")));
        if (start > QURAN_PAGES) {
            reply.put("message", "All pages of this plan have been taken.");
            return StubServer.Response.json(reply);
        }
        int end = Math.min(QURAN_PAGES, start + count - 1);
        p.put("nextPage", end + 1);
        p.put("participants", num(p.get("participants")) + 1);
        int reqId = nextId(server, "nextReqId", 1);

        Map<String, Object> joinRow = new LinkedHashMap<>();
        joinRow.put("reqId", reqId);
        joinRow.put("planId", num(p.get("id")));
        joinRow.put("phone", phone);
        joinRow.put("startPage", start);
        joinRow.put("endPage", end);
        joins(server).add(joinRow);

        Map<String, Object> details = new LinkedHashMap<>();
        details.put("reqId", reqId);
        details.put("idkhatm", num(p.get("id")));
        details.put("telralorInfo", p.get("title"));
        details.put("startPage", start);
        details.put("endPage", end);
        reply.put("message", "Pages " + start + " to " + end + " are yours.");
        reply.put("details", details);
        return StubServer.Response.json(reply);
    }

    private static StubServer.Response suggest(StubServer server, StubServer.Request r) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String phone = caller(server, r);
        String title = r.query("t", "").trim();
        if (phone == null) {
            reply.put("message", "Please log in first.");
            return StubServer.Response.json(reply);
        }
        if (title.isEmpty()) {
            reply.put("message", "The plan needs a name.");
            return StubServer.Response.json(reply);
        }
        int id = nextId(server, "nextPlanId", 100);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("title", title);
        p.put("startDate", "");
        p.put("endDate", "");
        // 1: waiting for review (2 is a running plan, open to join)
        p.put("status", 1);
        p.put("likes", 0);
        p.put("nextPage", 1);
        p.put("participants", 0);
        p.put("suggestedBy", phone);
        p.put("flag", num(r.query("f", "1")));
        plans(server).add(p);
        reply.put("message", "Your suggestion was saved and will be reviewed.");
        reply.put("id", id);
        return StubServer.Response.json(reply);
    }

    private static StubServer.Response recovery(StubServer server, StubServer.Request r) {
        String phone = caller(server, r);
        if (phone == null) {
            return StubServer.Response.text(200, "##Please log in first.");
        }
        StringBuilder sb = new StringBuilder("##%%ok");
        for (Map<String, Object> j : joins(server)) {
            if (!phone.equals(j.get("phone"))) continue;
            Map<String, Object> p = plan(server, num(j.get("planId")));
            String title = p == null ? "" : String.valueOf(p.get("title"));
            sb.append("##").append(num(j.get("reqId"))).append("~~").append(num(j.get("planId")))
                    .append("~~").append(title).append("~~").append(num(j.get("startPage")))
                    .append("~~").append(num(j.get("endPage")));
        }
        return StubServer.Response.text(200, sb.toString());
    }

    private static StubServer.Response statistics(StubServer server) {
        int participants = 0;
        int pages = 0;
        for (Map<String, Object> p : plans(server)) {
            participants += num(p.get("participants"));
            pages += num(p.get("nextPage")) - 1;
        }
        String html = "<html><body><h1>Group plans</h1><p>Plans: " + plans(server).size()
                + "</p><p>Participants: " + participants + "</p><p>Pages handed out: " + pages
                + "</p></body></html>";
        return new StubServer.Response(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static StubServer.Response pagesCount(StubServer server, StubServer.Request r) {
        String raw = r.query("khatms", "[]").replace("[", "").replace("]", "");
        List<Map<String, Object>> counts = new ArrayList<>();
        for (String id : raw.split(",")) {
            if (id.trim().isEmpty()) continue;
            Map<String, Object> p = plan(server, num(id));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", num(id));
            c.put("count", String.valueOf(p == null ? 0 : num(p.get("nextPage")) - 1));
            counts.add(c);
        }
        return StubServer.Response.json(counts);
    }
}
