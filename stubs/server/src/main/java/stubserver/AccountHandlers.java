/*
 * Routes go to static handlers; most are wrapped by guarded, which finds the session by the
 * Authorization header, answers 401 or 418, and otherwise runs the handler while holding the
 * server's lock, the same lock account() takes to rebuild missing maps and the product catalog.
 * Login is two calls: sendPhone keeps a five-digit code per phone and returns only its MD5, and
 * sendOtp matches that hash, drops the code, creates the user on first login and a new session
 * token every time. Store purchases wait in the user's pending map between finish and consume;
 * bank payments wait in payments between mpgPay and mpgConfirm.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Endpoints of the account area: login with a one-time code, entitlement (get-url), devices,
 * personal info, subscription info, token renewal, store and bank-gateway payments and gifts.
 *
 * State lives under the top-level key "account" of server.state() (users by phone, sessions by
 * the token the app sends as Authorization, one-time codes, payments), so POST /_stub/reset clears
 * it. As the licence side it never issues a registration the app's checks accept: registerId is
 * not a device code and the expiry lies in the past; no key exists here.
 *
 * Test hooks: GET /_account/otp?phone=... gives the last code sent to that phone (what the SMS
 * would carry); GET /_account/stale?token=... makes that session answer 418 until it calls
 * general/replace-token.
 */
@SuppressWarnings("unchecked")
final class AccountHandlers implements AreaHandlers {

    static final int MAX_DEVICES = 2;
    /** The registration this server hands out: refused by AppHelper.isAllowed on the device. */
    static final String REFUSED_REGISTER_ID = "stand-in-refused";
    static final String REFUSED_EQUATION = "0~~0";
    static final String REFUSED_EXPIRY = "0";

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StubServer server) {
        // HablApiConfig host ("old_retrofit_client")
        server.route("POST", "/auth/sendphone.php", r -> sendPhone(server, r));
        server.route("POST", "/auth/sendOtp.php", r -> sendOtp(server, r));
        server.route("POST", "/getDevices.php", r -> guarded(server, r, () -> devices(server, r)));
        server.route("POST", "/removeDevice.php", r -> guarded(server, r, () -> removeDevice(server, r)));
        // GiftApiV1Config / GiftApiConfig hosts
        server.route("GET", "/api/general/get-url/v2", r -> guarded(server, r, () -> getUrl(server, r)));
        server.route("GET", "/api/user/subscription-Info", r -> guarded(server, r, () -> subscriptionInfo(server, r)));
        server.route("GET", "/api/user/info", r -> guarded(server, r, () -> userInfo(server, r)));
        server.route("POST", "/api/user/info", r -> guarded(server, r, () -> userInfo(server, r)));
        server.route("POST", "/api/general/replace-token", r -> replaceToken(server, r));
        server.route("POST", "/general/replace-token", r -> replaceToken(server, r));
        server.route("POST", "/api/v2/payment/processing", r -> guarded(server, r, () -> products(server, r)));
        for (String purpose : new String[]{"subscription", "reserve", "gift"}) {
            server.route("POST", "/api/" + purpose + "/payment/finish/market", r -> guarded(server, r, () -> finishMarket(server, r, purpose)));
            server.route("POST", "/api/" + purpose + "/payment/consume/market", r -> guarded(server, r, () -> consumeMarket(server, r, purpose)));
        }
        server.route("POST", "/api/payment/subscription/mpg/pay", r -> guarded(server, r, () -> mpgPay(server, r, "subscription")));
        server.route("POST", "/api/payment/gift/mpg/pay", r -> guarded(server, r, () -> mpgPay(server, r, "gift")));
        server.route("POST", "/api/payment/subscription/mpg/confirm/*", r -> guarded(server, r, () -> mpgConfirm(server, r)));
        server.route("POST", "/api/payment/gift/mpg/confirm/*", r -> guarded(server, r, () -> mpgConfirm(server, r)));
        // the account web pages get-url points at (payment choice, subscription status)
        server.route("GET", "/pay/*", r -> page(server, r, true));
        server.route("GET", "/account/*", r -> page(server, r, false));
        // the bank's web payment page the payment page links to; it returns to the app by the confirm link
        server.route("GET", "/gateway/pay", r -> webGateway(server, r));
        // test hooks
        server.route("GET", "/_account/otp", r -> otp(server, r));
        server.route("GET", "/_account/stale", r -> stale(server, r));
    }

    // ------------------------------------------------------------------ state

    static Map<String, Object> account(StubServer server) {
        synchronized (server) {
            Map<String, Object> state = server.state();
            Object acc = state.get("account");
            if (!(acc instanceof Map)) {
                acc = new LinkedHashMap<String, Object>();
                state.put("account", acc);
            }
            Map<String, Object> a = (Map<String, Object>) acc;
            for (String k : new String[]{"codes", "users", "sessions", "payments"}) {
                if (!(a.get(k) instanceof Map)) a.put(k, new LinkedHashMap<String, Object>());
            }
            if (!(a.get("products") instanceof List)) {
                List<Object> products = new ArrayList<>();
                products.add(product("sub_1m", "One month", "subscription", 10000));
                products.add(product("sub_12m", "One year", "subscription", 100000));
                products.add(product("gift_1m", "Gift, one month", "gift", 15000));
                a.put("products", products);
            }
            return a;
        }
    }

    private static Map<String, Object> product(String code, String title, String purpose, long price) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("productCode", code);
        p.put("title", title);
        p.put("purpose", purpose);
        p.put("price", price);
        return p;
    }

    private static Map<String, Object> map(StubServer server, String key) {
        return (Map<String, Object>) account(server).get(key);
    }

    /** The session behind the Authorization header, or null. */
    static Map<String, Object> session(StubServer server, StubServer.Request r) {
        String token = r.header("Authorization");
        if (token == null || token.isEmpty()) return null;
        synchronized (server) {
            return (Map<String, Object>) map(server, "sessions").get(token);
        }
    }

    /** The account of the caller, or null when not logged in. */
    static Map<String, Object> user(StubServer server, StubServer.Request r) {
        Map<String, Object> s = session(server, r);
        if (s == null) return null;
        synchronized (server) {
            return (Map<String, Object>) map(server, "users").get((String) s.get("phone"));
        }
    }

    /** For other areas (downloads): whether the caller holds a paid subscription. */
    static boolean isSubscribed(StubServer server, StubServer.Request r) {
        Map<String, Object> u = user(server, r);
        return u != null && u.get("subscribed") != null;
    }

    private interface Body {
        StubServer.Response get() throws Exception;
    }

    /** 401 without a session, 418 while the session's token must be renewed, else the body. */
    private static StubServer.Response guarded(StubServer server, StubServer.Request r, Body body) throws Exception {
        Map<String, Object> s = session(server, r);
        if (s == null) return StubServer.Response.json(401, msg("unAuth", "Please log in again."));
        if (Boolean.TRUE.equals(s.get("stale"))) return StubServer.Response.json(418, msg("tokenExpired", ""));
        synchronized (server) {
            return body.get();
        }
    }

    private static Map<String, Object> msg(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format(java.util.Locale.ROOT, "%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> json(StubServer.Request r) {
        try {
            Object o = Json.parse(r.body == null || r.body.isEmpty() ? "{}" : r.body);
            return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
        } catch (RuntimeException e) {
            return new LinkedHashMap<>();
        }
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static List<Map<String, Object>> sessionsOf(StubServer server, String phone) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : map(server, "sessions").entrySet()) {
            Map<String, Object> s = (Map<String, Object>) e.getValue();
            if (phone.equals(s.get("phone"))) out.add(s);
        }
        return out;
    }

    // ------------------------------------------------------------------ login

    private static StubServer.Response sendPhone(StubServer server, StubServer.Request r) {
        Map<String, Object> body = json(r);
        String phone = str(body.get("cellphone")).trim();
        if (phone.length() < 4 || !phone.chars().allMatch(Character::isDigit)) {
            return StubServer.Response.json(400, msg("failed", ""));
        }
        String code = String.format(java.util.Locale.ROOT, "%05d", RANDOM.nextInt(100000));
        synchronized (server) {
            map(server, "codes").put(phone, code);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("hashOtp", md5(code));
        out.put("message", "The code was sent.");
        return StubServer.Response.json(out);
    }

    /** The app sends md5 of the code the user typed; a match logs this device in. */
    private static StubServer.Response sendOtp(StubServer server, StubServer.Request r) {
        Map<String, Object> body = json(r);
        String phone = str(body.get("cellphone")).trim();
        synchronized (server) {
            Object code = map(server, "codes").get(phone);
            if (code == null || !md5(str(code)).equals(str(body.get("hashOtp")))) {
                return StubServer.Response.json(400, msg("failed", "The code is wrong."));
            }
            map(server, "codes").remove(phone);
            Map<String, Object> users = map(server, "users");
            Map<String, Object> user = (Map<String, Object>) users.get(phone);
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("userId", String.valueOf(100001 + users.size()));
                user.put("phone", phone);
                user.put("countryCode", str(body.get("countryCode")));
                user.put("subscribed", null);
                user.put("reserve", null);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("tel", phone);
                for (String k : new String[]{"username", "city", "state", "educationLevel", "gender", "quranExpertise", "birthYear"}) {
                    info.put(k, null);
                }
                user.put("info", info);
                users.put(phone, user);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", token);
            session.put("phone", phone);
            // The app reads a device name as "brand##model" (ActiveDeviceListAdapter); the real
            // one travels in the hidden headers, so the stand-in names it by the User-Agent.
            String agent = r.header("User-Agent");
            session.put("deviceModel", "Android##" + (agent == null || agent.isEmpty() ? "device" : agent));
            session.put("stale", false);
            map(server, "sessions").put(token, session);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("userId", user.get("userId"));
            out.put("registerToken", token);
            out.put("message", "");
            return StubServer.Response.json(out);
        }
    }

    private static StubServer.Response otp(StubServer server, StubServer.Request r) {
        synchronized (server) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", map(server, "codes").get(r.query("phone", "")));
            return StubServer.Response.json(out);
        }
    }

    private static StubServer.Response stale(StubServer server, StubServer.Request r) {
        synchronized (server) {
            Map<String, Object> s = (Map<String, Object>) map(server, "sessions").get(r.query("token", ""));
            if (s != null) s.put("stale", true);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("stale", s != null);
            return StubServer.Response.json(out);
        }
    }

    // ------------------------------------------------------------------ web pages

    /**
     * A plain page per target: the payment page offers each product through the app's payment
     * deep link (tab=payment_page: store port 103, bank gateway port 108); the account page shows
     * the status.
     */
    private static StubServer.Response page(StubServer server, StubServer.Request r, boolean payment) {
        String target = r.path.substring(r.path.lastIndexOf('/') + 1);
        StringBuilder html = new StringBuilder("<html><body><h1>")
                .append(payment ? "Subscription" : "Your account").append(" - ").append(target).append("</h1>");
        if (payment) {
            for (String[] p : new String[][]{{"sub_1m", "One month"}, {"sub_12m", "One year"}}) {
                html.append("<p>").append(p[1])
                        .append(" <a href=\"hablolmatin://payment?tab=payment_page&pID=").append(p[0])
                        .append("&paymentPort=103&purpose=subscription\">store</a>")
                        .append(" <a href=\"hablolmatin://payment?tab=payment_page&pID=").append(p[0])
                        .append("&paymentPort=108&purpose=subscription\">bank</a>")
                        .append(" <a href=\"").append(server.url()).append("/gateway/pay?pID=").append(p[0])
                        .append("&user=").append(r.query("user", "")).append("\">web</a></p>");
            }
            html.append("<p>Gift, one month <a href=\"hablolmatin://payment?tab=gift_payment_page&pID=gift_1m")
                    .append("&paymentPort=108&purpose=gift\">bank</a></p>")
                    .append("<p>A gift bought in the store <a href=\"hablolmatin://payment?tab=consume&pCode=gift_1m&payload=gift\">activate</a></p>");
        } else {
            html.append("<p>Subscription active.</p><p>Next year, reserved now <a href=\"hablolmatin://payment?tab=payment_page")
                    .append("&pID=sub_12m&paymentPort=103&purpose=reserve\">store</a></p>");
            html.append("<p><a href=\"hablolmatin://setting?tab=account\">Manage your devices</a></p>");
        }
        html.append("</body></html>");
        return new StubServer.Response(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The bank's web page: paying there makes the product the user's subscription and sends the
     * browser back to the app's confirm link with the (refused) registration and the status page.
     */
    private static StubServer.Response webGateway(StubServer server, StubServer.Request r) {
        synchronized (server) {
            Map<String, Object> u = null;
            for (Object o : map(server, "users").values()) {
                if (r.query("user", "").equals(str(((Map<String, Object>) o).get("userId")))) u = (Map<String, Object>) o;
            }
            if (u == null) return StubServer.Response.text(404, "No such user.");
            u.put("subscribed", r.query("pID", "sub_1m"));
            String status = server.url() + "/account/factor?user=" + u.get("userId");
            String confirm = "hablolmatin://confirm?r=" + REFUSED_REGISTER_ID + "&e=" + REFUSED_EQUATION + "&u=" + u.get("userId")
                    + "&ex=" + REFUSED_EXPIRY + "&url=" + java.net.URLEncoder.encode(status, StandardCharsets.UTF_8);
            return new StubServer.Response(302, "text/html; charset=utf-8", new byte[0]).header("Location", confirm);
        }
    }

    // ------------------------------------------------------------------ entitlement

    /** 110 over the device limit, 105 without a paid subscription, 100 (refused registration) when paid. */
    private static StubServer.Response getUrl(StubServer server, StubServer.Request r) {
        Map<String, Object> s = session(server, r);
        Map<String, Object> u = user(server, r);
        String target = r.query("type", "specific");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("u", u.get("userId"));
        if (sessionsOf(server, (String) s.get("phone")).size() > MAX_DEVICES) {
            out.put("code", 110);
            out.put("message", "%%");
            out.put("url", "");
        } else if (u.get("subscribed") == null) {
            out.put("code", 105);
            out.put("message", "");
            out.put("url", server.url() + "/pay/" + target + "?user=" + u.get("userId"));
        } else {
            out.put("code", 100);
            out.put("message", "%%");
            out.put("url", server.url() + "/account/" + target + "?user=" + u.get("userId"));
            out.put("sku", u.get("subscribed"));
            out.put("r", REFUSED_REGISTER_ID);
            out.put("e", REFUSED_EQUATION);
            out.put("ex", REFUSED_EXPIRY);
        }
        return StubServer.Response.json(out);
    }

    private static StubServer.Response subscriptionInfo(StubServer server, StubServer.Request r) {
        Map<String, Object> u = user(server, r);
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> active = null;
        if (u.get("subscribed") != null) {
            active = new LinkedHashMap<>();
            active.put("giftImage", null);
            active.put("giftPurpose", null);
            active.put("isGift", false);
            active.put("maxDevice", MAX_DEVICES);
        }
        out.put("active", active);
        Map<String, Object> reserve = null;
        if (u.get("reserve") != null) {
            reserve = new LinkedHashMap<>();
            reserve.put("productCode", u.get("reserve"));
        }
        out.put("reserve", reserve);
        return StubServer.Response.json(out);
    }

    /** Swaps the caller's token for a new one; no registration comes with it. */
    private static StubServer.Response replaceToken(StubServer server, StubServer.Request r) {
        synchronized (server) {
            String token = r.header("Authorization");
            Map<String, Object> sessions = map(server, "sessions");
            Map<String, Object> s = token == null ? null : (Map<String, Object>) sessions.remove(token);
            if (s == null) return StubServer.Response.json(401, msg("unAuth", "Please log in again."));
            String fresh = UUID.randomUUID().toString().replace("-", "");
            s.put("token", fresh);
            s.put("stale", false);
            sessions.put(fresh, s);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("newRToken", fresh);
            out.put("equation", null);
            out.put("pass", null);
            return StubServer.Response.json(out);
        }
    }

    // ------------------------------------------------------------------ devices

    private static StubServer.Response devices(StubServer server, StubServer.Request r) {
        Map<String, Object> s = session(server, r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : sessionsOf(server, (String) s.get("phone"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("token", d.get("token"));
            row.put("deviceModel", d.get("deviceModel"));
            row.put("me", d.get("token").equals(s.get("token")));
            out.add(row);
        }
        return StubServer.Response.json(out);
    }

    /** Removes the device named by ?token=, or the caller's own (logout). */
    private static StubServer.Response removeDevice(StubServer server, StubServer.Request r) {
        Map<String, Object> s = session(server, r);
        String token = r.query("token", (String) s.get("token"));
        Map<String, Object> sessions = map(server, "sessions");
        Map<String, Object> d = (Map<String, Object>) sessions.get(token);
        if (d == null || !d.get("phone").equals(s.get("phone"))) {
            return StubServer.Response.json(msg("failed", "No such device."));
        }
        sessions.remove(token);
        return StubServer.Response.json(msg("done", "The device was removed."));
    }

    // ------------------------------------------------------------------ personal info

    private static StubServer.Response userInfo(StubServer server, StubServer.Request r) {
        Map<String, Object> u = user(server, r);
        Map<String, Object> info = (Map<String, Object>) u.get("info");
        if (r.method.equals("GET")) {
            Map<String, Object> out = new LinkedHashMap<>(info);
            out.put("tel", u.get("phone"));
            out.put("error", null);
            return StubServer.Response.json(out);
        }
        Map<String, Object> body = json(r);
        for (String k : new String[]{"username", "city", "state", "educationLevel", "gender", "quranExpertise", "birthYear"}) {
            if (body.containsKey(k)) info.put(k, body.get(k));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("message", "Your information was saved.");
        return StubServer.Response.json(out);
    }

    // ------------------------------------------------------------------ payments

    /**
     * Product info for the store purchases the app holds; also every purchase of the caller this
     * server confirmed (finish) whose consume it never heard of, with its purchaseInfo, so the app
     * can recover it.
     */
    private static StubServer.Response products(StubServer server, StubServer.Request r) {
        Map<String, Object> u = user(server, r);
        List<String> wanted = new ArrayList<>();
        Object body = Json.parse(r.body == null || r.body.isEmpty() ? "[]" : r.body);
        if (body instanceof List) {
            for (Object o : (List<Object>) body) {
                if (o instanceof Map && ((Map<String, Object>) o).get("productCode") != null) {
                    wanted.add(str(((Map<String, Object>) o).get("productCode")));
                }
            }
        }
        List<Object> out = new ArrayList<>();
        for (Object o : (List<Object>) account(server).get("products")) {
            Map<String, Object> p = (Map<String, Object>) o;
            if (wanted.contains(str(p.get("productCode")))) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.put("purchaseInfo", null);
                out.add(row);
            }
        }
        for (Map<String, Object> pending : pending(u).values()) {
            Map<String, Object> row = new LinkedHashMap<>(product(server, str(pending.get("productCode"))));
            row.put("purchaseInfo", pending);
            out.add(row);
        }
        return StubServer.Response.json(out);
    }

    private static Map<String, Object> product(StubServer server, String code) {
        for (Object o : (List<Object>) account(server).get("products")) {
            if (code.equals(((Map<String, Object>) o).get("productCode"))) return (Map<String, Object>) o;
        }
        return product(code, code, "subscription", 0);
    }

    /** Store purchases of a user this server confirmed and that were not consumed yet, by purchase token. */
    static Map<String, Map<String, Object>> pending(Map<String, Object> u) {
        if (!(u.get("pending") instanceof Map)) u.put("pending", new LinkedHashMap<String, Map<String, Object>>());
        return (Map<String, Map<String, Object>>) u.get("pending");
    }

    /**
     * The app reports a store purchase: a failed one is noted, a successful one is confirmed
     * (CONFIRM) and waits for the app to consume it at the store.
     */
    private static StubServer.Response finishMarket(StubServer server, StubServer.Request r, String purpose) {
        Map<String, Object> u = user(server, r);
        Map<String, Object> body = json(r);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", "");
        if (!Boolean.TRUE.equals(body.get("isSuccessful")) || body.get("purchaseToken") == null) {
            out.put("status", "FAILED");
            out.put("message", "The purchase was not completed.");
            return StubServer.Response.json(out);
        }
        body.put("purpose", purpose);
        pending(u).put(str(body.get("purchaseToken")), body);
        out.put("status", "CONFIRM");
        out.put("message", "");
        return StubServer.Response.json(out);
    }

    /**
     * The app reports the consume at the store: a consumed purchase this server confirmed becomes
     * the subscription (or reserve), answered DONE with a registration the device refuses; else
     * FAILED and the purchase stays pending.
     */
    private static StubServer.Response consumeMarket(StubServer server, StubServer.Request r, String purpose) {
        Map<String, Object> u = user(server, r);
        Map<String, Object> body = json(r);
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> p = pending(u).get(str(body.get("purchaseToken")));
        boolean paid = p != null && Boolean.TRUE.equals(body.get("consumeStatus"));
        out.put("status", paid ? "DONE" : "FAILED");
        out.put("message", paid ? "" : "No paid purchase was found.");
        out.put("url", "");
        out.put("u", u.get("userId"));
        if (paid) {
            pending(u).remove(str(body.get("purchaseToken")));
            String sku = str(p.get("productCode"));
            if (purpose.equals("reserve")) u.put("reserve", sku);
            else if (purpose.equals("subscription")) u.put("subscribed", sku);
            out.put("sku", sku);
            out.put("r", REFUSED_REGISTER_ID);
            out.put("e", REFUSED_EQUATION);
            out.put("ex", REFUSED_EXPIRY);
        }
        return StubServer.Response.json(out);
    }

    /** Starts a bank-gateway payment the gateway SDK then completes. */
    private static StubServer.Response mpgPay(StubServer server, StubServer.Request r, String purpose) {
        Map<String, Object> u = user(server, r);
        Map<String, Object> body = json(r);
        Object price = product(server, str(body.get("productCode"))).get("price");
        if (!(price instanceof Number) || ((Number) price).longValue() <= 0) {
            return StubServer.Response.json(404, msg("failed", "No such product."));
        }
        String paymentId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("phone", u.get("phone"));
        p.put("productCode", body.get("productCode"));
        p.put("purpose", purpose);
        p.put("state", "started");
        map(server, "payments").put(paymentId, p);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("amount", ((Number) price).longValue());
        out.put("merchantId", 1);
        out.put("terminalId", 1);
        out.put("paymentId", paymentId);
        out.put("token", UUID.randomUUID().toString().replace("-", ""));
        out.put("message", "");
        return StubServer.Response.json(out);
    }

    /** The gateway's verdict (FinishSadadDataModel: resCode 0 = paid) settles the payment. */
    private static StubServer.Response mpgConfirm(StubServer server, StubServer.Request r) {
        Map<String, Object> u = user(server, r);
        String paymentId = r.path.substring(r.path.lastIndexOf('/') + 1);
        Map<String, Object> p = (Map<String, Object>) map(server, "payments").get(paymentId);
        if (p == null || !p.get("phone").equals(u.get("phone"))) {
            return StubServer.Response.json(404, msg("failed", "No such payment."));
        }
        Map<String, Object> body = json(r);
        // Without extras the app sends {"resCode": <SDK result>}; with extras it sends them as text
        // (the SDK's "ResCode" among them). 0 is the SDK's PAYMENT_SUCCESS.
        Object resCode = body.containsKey("resCode") ? body.get("resCode") : body.get("ResCode");
        boolean paid = "0".equals(str(resCode).replace(".0", "")) && !Boolean.TRUE.equals(body.get("isException"));
        p.put("state", paid ? "paid" : "failed");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", "");
        if (!paid) {
            out.put("status", "failed");
            out.put("code", 0);
            out.put("message", "The payment was not completed.");
            return StubServer.Response.json(out);
        }
        String sku = p.get("productCode") == null ? "sub_1m" : str(p.get("productCode"));
        if ("subscription".equals(p.get("purpose"))) u.put("subscribed", sku);
        out.put("status", "done");
        out.put("code", 100);
        out.put("message", "");
        out.put("sku", sku);
        out.put("userId", u.get("userId"));
        out.put("registerId", REFUSED_REGISTER_ID);
        out.put("equation", REFUSED_EQUATION);
        out.put("ex", REFUSED_EXPIRY);
        return StubServer.Response.json(out);
    }
}
