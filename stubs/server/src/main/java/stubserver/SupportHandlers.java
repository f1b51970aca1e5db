package stubserver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Support tickets of the account area (SupportApiConfig host, TicketApi): a logged-in user's
 * tickets with their messages and attachments, the ticket form settings, and the "new reply"
 * notification. State under the top-level key "support" (reset clears it); users are those of
 * AccountHandlers (Authorization token).
 *
 * Test hook: POST /_support/reply?ticketId=..&text=.. adds a supporter reply; the ticket then has an
 * unread reply and /android/habl/tickets/notification answers 200 (else 404).
 */
@SuppressWarnings("unchecked")
final class SupportHandlers implements AreaHandlers {

    static final int FILE_SIZE_LIMIT_MB = 3;

    @Override
    public void register(StubServer server) {
        server.route("GET", "/android/habl/tickets", r -> guarded(server, r, u -> list(server, u)));
        server.route("POST", "/android/habl/ticket", r -> guarded(server, r, u -> create(server, r, u)));
        server.route("GET", "/android/habl/ticket/config", r -> StubServer.Response.json(config()));
        server.route("GET", "/android/habl/tickets/notification", r -> guarded(server, r, u -> notification(server, u)));
        server.route("GET", "/android/habl/ticket/*", r -> guarded(server, r, u -> messages(server, r, u)));
        server.route("POST", "/android/habl/ticket/*", r -> guarded(server, r, u -> send(server, r, u)));
        server.route("POST", "/_support/reply", r -> reply(server, r));
    }

    private interface Body {
        StubServer.Response get(Map<String, Object> user) throws Exception;
    }

    private static StubServer.Response guarded(StubServer server, StubServer.Request r, Body body) throws Exception {
        Map<String, Object> user = AccountHandlers.user(server, r);
        if (user == null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", "unAuth");
            m.put("message", "Please log in again.");
            return StubServer.Response.json(401, m);
        }
        synchronized (server) {
            return body.get(user);
        }
    }

    private static List<Object> tickets(StubServer server) {
        synchronized (server) {
            Map<String, Object> state = server.state();
            Object s = state.get("support");
            if (!(s instanceof Map)) {
                s = new LinkedHashMap<String, Object>();
                state.put("support", s);
            }
            Map<String, Object> support = (Map<String, Object>) s;
            if (!(support.get("tickets") instanceof List)) support.put("tickets", new ArrayList<>());
            return (List<Object>) support.get("tickets");
        }
    }

    private static Map<String, Object> config() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("subjects", List.of(item(1, "Subscription"), item(2, "Downloads"), item(3, "Other")));
        out.put("types", List.of(item(1, "Question"), item(2, "Problem"), item(3, "Suggestion")));
        out.put("fileAcceptType", List.of("jpg", "jpeg", "png", "gif", "mp4", "mkv", "zip", "rar"));
        out.put("fileSizeLimitation", FILE_SIZE_LIMIT_MB);
        return out;
    }

    private static Map<String, Object> item(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    private static String now() {
        return Instant.now().toString().replaceAll("\\.(\\d{3})\\d*Z$", ".$1Z").replaceAll(":(\\d\\d)Z$", ":$1.000Z");
    }

    private static Map<String, Object> find(StubServer server, Map<String, Object> user, String id) {
        for (Object o : tickets(server)) {
            Map<String, Object> t = (Map<String, Object>) o;
            if (String.valueOf(t.get("id")).equals(id) && user.get("phone").equals(t.get("phone"))) return t;
        }
        return null;
    }

    private static StubServer.Response list(StubServer server, Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Object o : tickets(server)) {
            Map<String, Object> t = (Map<String, Object>) o;
            if (!user.get("phone").equals(t.get("phone"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", t.get("id"));
            row.put("status", t.get("status"));
            row.put("createdAt", t.get("createdAt"));
            row.put("title", t.get("title"));
            row.put("userReadNewMessage", t.get("userRead"));
            out.add(row);
        }
        return StubServer.Response.json(out);
    }

    /** Form fields of a multipart/form-data body, and the names of the files in it. */
    static Map<String, String> multipart(StubServer.Request r, List<String> files) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = r.header("Content-Type");
        if (type == null || !type.contains("boundary=") || r.body == null) return fields;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
        for (String part : r.body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = name.matcher(part.substring(0, split));
            if (!m.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            if (m.group(2) != null) files.add(m.group(2));
            else fields.put(m.group(1), value);
        }
        return fields;
    }

    private static Map<String, Object> message(String type, String text, List<String> files, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("text", text);
        m.put("createdAt", now());
        List<Object> fileRows = new ArrayList<>();
        for (String f : files) {
            Map<String, Object> fr = new LinkedHashMap<>();
            fr.put("type", f.contains(".") ? f.substring(f.lastIndexOf('.') + 1) : "");
            fr.put("url", base + "/files/" + f);
            fileRows.add(fr);
        }
        m.put("files", fileRows);
        return m;
    }

    private static StubServer.Response create(StubServer server, StubServer.Request r, Map<String, Object> user) {
        List<String> files = new ArrayList<>();
        Map<String, String> form = multipart(r, files);
        String text = form.getOrDefault("text", "");
        if (text.trim().isEmpty() && files.isEmpty()) {
            Map<String, Object> err = new LinkedHashMap<>();
            err.put("message", "The ticket is empty.");
            return StubServer.Response.json(400, err);
        }
        List<Object> tickets = tickets(server);
        int id = 1000 + tickets.size() + 1;
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("phone", user.get("phone"));
        t.put("status", "open");
        t.put("createdAt", now());
        t.put("title", text.length() > 40 ? text.substring(0, 40) : text);
        t.put("fullname", form.get("fullname"));
        t.put("subjectId", form.get("subjectId"));
        t.put("typeId", form.get("typeId"));
        t.put("userRead", true);
        List<Object> messages = new ArrayList<>();
        Map<String, Object> first = message("user_message", text, files, server.url());
        first.put("id", 1);
        messages.add(first);
        t.put("messages", messages);
        tickets.add(t);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        return StubServer.Response.json(out);
    }

    private static String ticketId(StubServer.Request r) {
        // /android/habl/ticket/<id>/messages
        String rest = r.path.substring("/android/habl/ticket/".length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    private static StubServer.Response messages(StubServer server, StubServer.Request r, Map<String, Object> user) {
        Map<String, Object> t = find(server, user, ticketId(r));
        if (t == null) return StubServer.Response.json(404, Map.of("message", "No such ticket."));
        t.put("userRead", true);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ticketId", t.get("id"));
        out.put("status", t.get("status"));
        out.put("fileSizeLimitation", FILE_SIZE_LIMIT_MB);
        out.put("messages", t.get("messages"));
        return StubServer.Response.json(out);
    }

    /** A reply of the user; a closed ticket answers 406. */
    private static StubServer.Response send(StubServer server, StubServer.Request r, Map<String, Object> user) {
        Map<String, Object> t = find(server, user, ticketId(r));
        if (t == null) return StubServer.Response.json(404, Map.of("message", "No such ticket."));
        if ("closed".equals(t.get("status"))) return StubServer.Response.json(406, Map.of("message", "The ticket is closed."));
        List<String> files = new ArrayList<>();
        Map<String, String> form = multipart(r, files);
        List<Object> messages = (List<Object>) t.get("messages");
        Map<String, Object> m = message("user_message", form.getOrDefault("text", ""), files, server.url());
        m.put("id", messages.size() + 1);
        messages.add(m);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", m.get("id"));
        return StubServer.Response.json(out);
    }

    /** 200 while a ticket has a reply the user has not read, else 404 (the app notifies on any 2xx). */
    private static StubServer.Response notification(StubServer server, Map<String, Object> user) {
        for (Object o : tickets(server)) {
            Map<String, Object> t = (Map<String, Object>) o;
            if (user.get("phone").equals(t.get("phone")) && !Boolean.TRUE.equals(t.get("userRead"))) {
                return new StubServer.Response(200, "application/json", new byte[0]);
            }
        }
        return StubServer.Response.json(404, Map.of("message", "No new reply."));
    }

    private static StubServer.Response reply(StubServer server, StubServer.Request r) {
        synchronized (server) {
            String id = r.query("ticketId", "");
            for (Object o : tickets(server)) {
                Map<String, Object> t = (Map<String, Object>) o;
                if (String.valueOf(t.get("id")).equals(id)) {
                    List<Object> messages = (List<Object>) t.get("messages");
                    Map<String, Object> m = message("supporter_response", r.query("text", "Thank you, we are on it."), new ArrayList<>(), server.url());
                    m.put("id", messages.size() + 1);
                    messages.add(m);
                    t.put("userRead", false);
                    if ("true".equals(r.query("close", ""))) t.put("status", "closed");
                    return StubServer.Response.json(Map.of("status", "added"));
                }
            }
            return StubServer.Response.json(404, Map.of("message", "No such ticket."));
        }
    }
}
