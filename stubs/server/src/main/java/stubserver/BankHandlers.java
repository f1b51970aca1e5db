package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/*
 * Stand-in of the bank gateway that the payment module (ir.draritra.paymentmodule, Rest/RestClient)
 * calls: its API host at <habl.server.url>/bank/api/0/ and its transfer host at
 * <habl.server.url>/bank/transfer/. A billing service: it answers unpaid. Every payment is
 * refused at its verification (ResponseCode "51", Success false, with the bank's message), in the
 * form the module reads. Only code among the tests may set it to paid, by putting state key "bank"
 * to {"paid": true}; then a verification answers Success with the bank's receipt numbers.
 */
final class BankHandlers implements AreaHandlers {

    static final String REFUSED = "تراکنش توسط بانک رد شد";
    private final AtomicLong trace = new AtomicLong(100000);

    @Override
    public void register(StubServer server) {
        String api = "/bank/api/0/";
        server.route("POST", api + "SdkConfig", r -> StubServer.Response.json(map(
                "ResultCode", 0, "Valid", true, "SessionKey", "session", "Token", String.valueOf(System.currentTimeMillis()),
                "Key", "key", "Time", String.valueOf(System.currentTimeMillis()), "FingerPrint", "",
                "ChargeEligibility", 0, "BillEligibility", 0)));
        server.route("POST", api + "MerchantVerify", r -> merchant(r));
        server.route("POST", api + "MerchantVerifyWithToken", r -> merchant(r));
        server.route("POST", api + "BaleRegisteration", r -> StubServer.Response.json(map(
                "ResultCode", 0, "WorkingKey", "working-key", "UserId", "1", "ServiceResult", 0)));
        server.route("POST", api + "CardList", r -> StubServer.Response.json(map(
                "ResultCode", 0, "Succssed", true, "CardTokens", List.of())));
        server.route("POST", api + "DynamicPassword", r -> StubServer.Response.json(map("ResultCode", 0)));
        server.route("POST", api + "TopupServices", r -> StubServer.Response.json(map(
                "ResultCode", 1, "Messages", List.of(REFUSED))));
        String transfer = "/bank/transfer/";
        // A started payment: its amount and the gateway token the verification sends back.
        server.route("POST", transfer + "Purchase/Request", r -> {
            Map<String, Object> body = Json.parseObject(r.body);
            Object card = body.get("Card");
            Object amount = card instanceof Map ? ((Map<?, ?>) card).get("Amount") : 0;
            return StubServer.Response.json(map("ResponseCode", "0", "Amount", amount,
                    "Ipg", "ipg-" + trace.incrementAndGet(), "ServerTime", String.valueOf(System.currentTimeMillis())));
        });
        // Verifications: refused unless a test set the bank to paid.
        server.route("POST", transfer + "*", r -> {
            Map<String, Object> body = Json.parseObject(r.body);
            if (!r.path.endsWith("/Verify") || !paid(server)) {
                return StubServer.Response.json(map("ResponseCode", "51", "Success", false, "Message", REFUSED));
            }
            long no = trace.incrementAndGet();
            return StubServer.Response.json(map("ResponseCode", "0", "Success", true, "Amount", body.get("Amount"),
                    "Token", body.get("Token"), "RetrivalRefNo", "RRN" + no, "SystemTraceNo", String.valueOf(no)));
        });
    }

    private static StubServer.Response merchant(StubServer.Request r) {
        Map<String, Object> body = Json.parseObject(r.body);
        boolean known = body.get("Token") != null || body.get("TerminalId") != null;
        return StubServer.Response.json(map("ResultCode", 0,
                "MerchantVerify", map("IsValid", known, "StoreName", "Test merchant", "StoreLogo", null)));
    }

    private static boolean paid(StubServer server) {
        Object bank = server.get("bank");
        return bank instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) bank).get("paid"));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
