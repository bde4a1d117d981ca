/*
 * Stand-in for the app's platform server: the remote service behind com.norvetra.charger.http that also
 * commands the charging cabinets, so it is not rebuilt here. A plain local HTTP server on 127.0.0.1,
 * started in-process by tests and by the app's start. It answers every endpoint the app calls as
 * POST /api/<name> with the envelope {"code","msg","data"} that http.MyObserver reads, keeps its state in
 * memory (seeded from stubs/server/seed.json), stands in for the WeChat sign-in service
 * (GET sns/oauth2/access_token, sns/userinfo) and serves the files it holds under GET /files/<name>.
 * Card payments are billing: every call that would take money from a card or store one answers
 * code 0 "unpaid"; calls that only prepare a payment answer, and wallet payments go through.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class AppServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String UNPAID = "unpaid";
    /** The card form handed to the app's card drop-in, in the payment-methods shape it reads. */
    private static final String METHODS = "{\"groups\":[{\"name\":\"Credit Card\",\"types\":[\"visa\",\"mc\",\"amex\"]}],"
            + "\"paymentMethods\":[{\"brands\":[\"visa\",\"mc\",\"amex\"],\"name\":\"Credit Card\",\"type\":\"scheme\"}]}";
    /** Endpoints answered without a session. */
    private static final Set<String> OPEN = Set.of("guidePage", "near", "nears", "advertising", "contact", "problem", "agreement",
            "privacy", "headText", "getVerification", "register", "updatePassword", "googleLogin", "wechatLogin", "memberlist");
    /** Request fields stored as numbers when shops and agents are saved. */
    private static final Set<String> NUMBERS = Set.of("deposit", "freeTime", "priceHour", "priceDayMax", "depositGbp", "priceHourGbp",
            "priceDayMaxGbp", "industry", "zitui", "freeDeposit", "type", "agentId4", "agentId5", "agentMoney", "groupId", "userClass",
            "ejectType", "withdraw", "lock", "userId");

    interface Api { Object on(C c); }

    /** A refusal: answered as {"code": code, "msg": message, "data": null}. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Refusal(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: its fields (query parameters and JSON body merged), the signed-in user, an uploaded file. */
    static final class C {
        JsonObject q, in = new JsonObject(), me;
        String lang = "en-US", file;

        String s(String k) { return AppServer.s(in, k).trim(); }
        double d(String k) { return AppServer.d(in, k); }
        int uid() { return i(me, "id"); }
        /** A single-valued query endpoint's argument: by its name, else the only query parameter. */
        String one(String k) { return in.has(k) || q.size() != 1 ? s(k) : q.entrySet().iterator().next().getValue().getAsString().trim(); }
        /** Whether o matches the request's search text ("key") in one of the fields. */
        boolean hit(JsonObject o, String... fields) { return has(o, s("key"), fields); }
        JsonArray page(Stream<JsonObject> rows) {
            int size = d("pageSize") > 0 ? (int) d("pageSize") : 10, p = Math.max(1, (int) d("page"));
            return arr(rows.skip((long) (p - 1) * size).limit(size));
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String url;
    private final JsonObject db;
    private final Map<String, Api> api = new HashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>(), wechat = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger serial = new AtomicInteger();
    private final Random random = new Random();

    private AppServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = JsonParser.parseString(Files.readString(seed).replace("{base}", url)).getAsJsonObject();
        db.remove("files").getAsJsonObject().entrySet()
                .forEach(e -> files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString())));
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on the port (0 = any free port), seeded from stubs/server/seed.json under the working directory. */
    public static AppServer start(int port) { return start(port, Paths.get("stubs/server/seed.json")); }

    public static AppServer start(int port, Path seed) {
        try { return new AppServer(port, seed); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** "http://127.0.0.1:<port>/" */
    public String url() { return url; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The verification code last "texted" to this phone number, as the phone's owner would read it. */
    public String smsCode(String mobile) { return sms.get(mobile); }

    /** A field of the user with this phone number, as stored; "" if none. */
    public String user(String mobile, String field) { synchronized (db) { return s(find("users", "mobile", mobile), field); } }

    public static void main(String[] args) { System.out.println("Platform server stand-in at " + start(8765).url()); }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            JsonObject q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                send(ex, files.get(path.substring(7)));
                return;
            }
            Object out;
            if (path.equals("/sns/oauth2/access_token")) out = wechatToken(q);
            else if (path.equals("/sns/userinfo")) out = wechatUser(q);
            else if (path.startsWith("/api/") && api.containsKey(path.substring(5))) out = call(path.substring(5), ex, q);
            else { ex.sendResponseHeaders(404, -1); return; }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, GSON.toJson(out).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private static JsonObject query(String raw) {
        JsonObject q = new JsonObject();
        if (raw != null) for (String p : raw.split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0) q.addProperty(URLDecoder.decode(p.substring(0, eq), UTF_8), URLDecoder.decode(p.substring(eq + 1), UTF_8));
        }
        return q;
    }

    private JsonObject call(String name, HttpExchange ex, JsonObject q) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        C c = new C();
        c.q = q;
        q.entrySet().forEach(e -> c.in.add(e.getKey(), e.getValue()));
        if (type.startsWith("multipart/")) c.file = upload(type, body);
        else if (body.length > 0) try {
            JsonElement e = JsonParser.parseString(new String(body, UTF_8));
            // Keys are trimmed of spaces, including the no-break space some screens put before "type".
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(f -> c.in.add(f.getKey().replace('\u00a0', ' ').trim(), f.getValue()));
        } catch (JsonParseException ignored) {
            // not a JSON body: only the query parameters count
        }
        boolean zh = q.entrySet().stream().anyMatch(e -> "zh-CN".equals(e.getValue().getAsString()))
                || ex.getRequestHeaders().values().stream().anyMatch(v -> v.contains("zh-CN"));
        c.lang = zh ? "zh-CN" : "en-US";
        synchronized (db) {
            Integer uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            c.me = uid == null ? null : find("users", "id", uid + "");
            if (c.me == null && !OPEN.contains(name)) return envelope(401, "Please sign in again", null);
            try {
                return envelope(1, "success", api.get(name).on(c));
            } catch (Refusal r) {
                return envelope(r.code, r.getMessage(), null);
            } catch (RuntimeException e) {
                return envelope(0, "Bad request: " + e, null);
            }
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) { return obj("code", code, "msg", msg, "data", data); }

    /** Keeps the first file part of a multipart body; answers its stored name. */
    private String upload(String type, byte[] body) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = "u" + serial.incrementAndGet() + "_" + m.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, content.getBytes(ISO_8859_1));
            return name;
        }
        return null;
    }

    // ---------------------------------------------------------------- WeChat sign-in stand-in

    /** The WeChat account is named by the code the app got from WeChat: openid "wx_" + code. */
    private Object wechatToken(JsonObject q) {
        // The WeChat service also requires appid, secret and grant_type=authorization_code on this
        // call and checks them. Here only code is read, and any non-empty code is accepted.
        String code = s(q, "code");
        if (code.isEmpty()) return obj("errcode", 40029, "errmsg", "invalid code");
        String token = "wxat_" + Long.toHexString(random.nextLong());
        // A WeChat code can be exchanged only once, and its token lapses after expires_in seconds.
        // Here the same code can be exchanged again and again, always giving the same openid, and
        // every token stays valid until the server stops.
        wechat.put(token, "wx_" + code);
        return obj("errcode", 0, "access_token", token, "expires_in", 7200, "refresh_token", token + "_r", "openid", "wx_" + code,
                "scope", "snsapi_userinfo", "unionid", "un_" + code);
    }

    private Object wechatUser(JsonObject q) {
        // WeChat's userinfo call also takes the openid as a parameter. Here that parameter is
        // ignored and the openid is looked up from the token alone.
        String openid = wechat.get(s(q, "access_token"));
        if (openid == null) return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        // WeChat returns the account's own profile; here sex, province, city and country are fixed
        // and headimgurl is empty. The nickname ends with the last four characters of the openid,
        // or the whole code when it is shorter: openid "wx_ab" gives "WeChat user ab".
        return obj("errcode", 0, "openid", openid, "nickname", "WeChat user " + openid.substring(Math.max(3, openid.length() - 4)),
                "sex", 1, "province", "England", "city", "London", "country", "GB", "headimgurl", "", "unionid", "un_" + openid.substring(3));
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String name, Api a) { api.put(name, a); }

    /** An agent-side endpoint: refused for users who are not agents. */
    private void agent(String name, Api a) {
        on(name, c -> { if (i(c.me, "isAgent") != 1) throw no("This account is not an agent"); return a.on(c); });
    }

    private void routes() {
        // Start-up, map and texts (no session needed).
        on("guidePage", c -> db.get("guide"));
        on("advertising", c -> a("adverts"));
        on("contact", c -> db.get("contact"));
        on("problem", c -> obj("customerPhone", s(o("contact"), "tel"), "customerTime", s(o("contact"), "businessHours"), "raqs", o("faq").get(c.lang)));
        on("agreement", c -> obj("content", s(o("agreement"), c.lang)));
        on("privacy", c -> obj("content", s(o("privacy"), c.lang)));
        on("headText", c -> s(o("headText"), c.one("value")));
        on("near", c -> arr(st(a("shops")).map(sh -> shopView(sh, c.d("latitude"), c.d("longitude"))).sorted(nearest())));
        on("nears", c -> c.page(st(a("shops"))
                .filter(sh -> c.hit(sh, "shopName", "address") && (!c.s("discountIdentification").equals("2") || bool(sh, "discount"))
                        && Stream.of("province", "city", "district").allMatch(k -> c.s(k).isEmpty() || c.s(k).equals(s(sh, k))))
                .map(sh -> shopView(sh, c.d("latitude"), c.d("longitude"))).sorted(nearest())));
        on("rechargeInfo", c -> s(db, "rechargeAmounts"));
        on("chargePush", c -> { c.me.addProperty("currentBattery", c.s("currentBattery")); return "success"; });

        // Sign-up and sign-in. The app sends phone numbers and passwords Base64-encoded.
        on("getVerification", c -> {
            String m = plain(c.s("mobile"));
            boolean known = find("users", "mobile", m) != null;
            if (m.isEmpty()) throw no("Enter your phone number");
            if (known == c.s("type").equals("1"))
                throw no(known ? "This phone number is already registered" : "This phone number is not registered");
            String code = String.format("%06d", random.nextInt(1_000_000));
            sms.put(m, code);
            // The code goes by SMS only; register and updatePassword check it (checkCode).
            return obj();
        });
        on("register", c -> {
            String m = plain(c.s("mobile"));
            if (find("users", "mobile", m) != null) throw no("This phone number is already registered");
            checkCode(c, m);
            if (plain(c.s("pwd")).isEmpty()) throw no("Enter a password");
            String name = "User " + m.substring(Math.max(0, m.length() - 4));
            return login(newUser(obj("mobile", m, "format", plain(c.s("format")), "pwd", plain(c.s("pwd")), "firstName", b64(name))), true);
        });
        on("updatePassword", c -> {
            String m = plain(c.s("mobile"));
            JsonObject u = need("users", "mobile", m, "Phone number");
            checkCode(c, m);
            u.addProperty("pwd", plain(c.s("pwd")));
            return "success";
        });
        on("googleLogin", c -> {
            if (c.in.has("mobile")) {
                JsonObject u = find("users", "mobile", plain(c.s("mobile")));
                if (u == null || s(u, "pwd").isEmpty() || !s(u, "pwd").equals(plain(c.s("pwd")))) throw no("Wrong phone number or password");
                return login(u, false);
            }
            if (c.s("id").isEmpty()) throw no("Google sign-in failed");
            JsonObject u = find("users", "googleId", c.s("id"));
            return u != null ? login(u, false) : login(newUser(obj("googleId", c.s("id"), "firstName", c.s("firstName"))), true);
        });
        on("wechatLogin", c -> {
            if (c.s("openId").isEmpty()) throw no("WeChat sign-in failed");
            JsonObject u = find("users", "wechatOpenId", c.s("openId"));
            return u != null ? login(u, false) : login(newUser(obj("wechatOpenId", c.s("openId"), "firstName", b64(c.s("nickname")),
                    "pic", c.s("headimgurl"), "userType", 5)), true);
        });

        // Profile, files, feedback.
        on("getUserInfo", c -> put(userRow(c.me), "deposit", d(c.me, "deposit"), "isAgent", i(c.me, "isAgent"), "groupId", i(c.me, "groupId"),
                "email", s(c.me, "email"), "sex", i(c.me, "sex"), "couponNumber", of("userCoupons", c.uid()).filter(u -> i(u, "status") == 0).count(),
                "orderNumber", of("orders", c.uid()).count()));
        on("update", c -> {
            if (c.in.has("firstName")) c.me.addProperty("firstName", c.s("firstName"));
            if (c.in.has("avatar")) c.me.addProperty("pic", abs(c.s("avatar")));
            return "success";
        });
        on("upload", c -> {
            if (c.file == null) throw no("No file received");
            return obj("url", url + "files/" + c.file, "path", "/files/" + c.file);
        });
        on("faultSubmit", c -> {
            if (c.s("problem").isEmpty()) throw no("Describe the problem");
            JsonArray msgs = new JsonArray();
            msgs.add(message(c.s("problem"), 1));
            if (c.in.has("pics")) c.in.getAsJsonArray("pics").forEach(p -> msgs.add(message(abs(p.getAsString()), 2)));
            a("feedback").add(obj("id", nextId("feedback"), "userId", c.uid(), "content", c.s("problem"), "qrCode", c.s("qrCode"),
                    "mobile", c.s("mobile"), "addTime", now(), "msgStatus", 0, "messages", msgs));
            return "success";
        });
        on("feedbackList", c -> arr(of("feedback", c.uid()).sorted(newest("addTime")).map(f -> {
            JsonArray m = f.getAsJsonArray("messages");
            JsonObject last = m.get(m.size() - 1).getAsJsonObject();
            return obj("id", i(f, "id"), "addTime", s(f, "addTime"), "content", s(f, "content"), "msgStatus", i(f, "msgStatus"),
                    "lastContent", s(last, "content"), "lastMsgType", i(last, "msgType"));
        })));
        on("feedbackReply", c -> {
            JsonObject f = thread(c, c.one("id"));
            return arr(st(f.getAsJsonArray("messages")).map(m -> put(m.deepCopy(), "feedbackId", i(f, "id"), "replyId", i(m, "id"),
                    "userName", s(c.me, "firstName"), "userPic", s(c.me, "pic"), "adminPic", "", "status", 1, "replyStatus", 1)));
        });
        on("reply", c -> {
            JsonObject f = thread(c, c.s("feedbackId"));
            if (c.s("content").isEmpty()) throw no("Empty message");
            f.getAsJsonArray("messages").add(message(abs(c.s("content")), c.s("msgType").equals("2") ? 2 : 1));
            return "success";
        });
        on("isLike", c -> {
            JsonObject m = findMessage(c, c.s("id"));      // the message id, and its like value under "type"
            if (m == null) throw no("Message not found");
            m.addProperty("isLike", Integer.parseInt(c.s("type")));
            return "success";
        });

        // Renting from a cabinet.
        on("check", c -> {
            JsonObject dev = device(c.s("qrcode")), sh = shopOf(dev), mc = find("merchantCoupons", "shopId", s(sh, "id"));
            return obj("shopname", s(sh, "shopName"), "address", s(sh, "address"), "price", d(sh, "priceHour"), "fengding", d(sh, "priceDayMax"),
                    "yajin", d(sh, "deposit"), "free", i(sh, "freeTime"), "freetime", i(sh, "freeTime"),
                    "briefIntroduction", rules(sh) + String.format(", deposit %.2f", d(sh, "deposit")),
                    "borrowInfo", s(sh, "info"), "depositInfo", String.format("Deposit %.2f, given back when the power bank is returned", d(sh, "deposit")),
                    "orderCount", of("orders", c.uid()).filter(o -> i(o, "borrowState") == 2).count(), "userAccoutMy", d(c.me, "accountMy"),
                    "cardList", arr(of("cards", c.uid())), "merchantCouponResult", mc == null ? null : obj("id", i(mc, "id"),
                            "promoCode", s(mc, "promoCode"), "imgUrl", s(mc, "imgUrl"),
                            "isHave", of("userMerchantCoupons", c.uid()).anyMatch(u -> s(u, "couponId").equals(s(mc, "id"))) ? 1 : 0));
        });
        on("balancescan", c -> {
            JsonObject dev = device(c.s("qrcode")), sh = shopOf(dev);
            double deposit = d(sh, "deposit");
            if (c.s("payType").equals("9")) {              // paid from the wallet: the cabinet ejects at once
                if (d(c.me, "accountMy") < deposit) throw no("Insufficient balance");
                if (i(dev, "online") != 1) return obj("orderId", s(newOrder(c, dev, sh, 9), "orderSn"), "isAccount", 1); // offline: never ejects, nothing taken
                JsonObject slot = st(dev.getAsJsonArray("slots")).filter(AppServer::full)
                        .max(Comparator.comparingInt(sl -> i(sl, "capacity"))).orElseThrow(() -> no("No power bank available in this cabinet"));
                JsonObject o = newOrder(c, dev, sh, 9);
                put(o, "batteryId", s(slot, "batteryId"), "capacity", i(slot, "capacity"), "bayonetInt", i(slot, "bayonetInt"),
                        "bayonet", s(slot, "bayonetInt"), "borrowState", 2, "payState", 1, "borrowTime", now());
                put(slot, "batteryId", "", "capacity", 0);
                put(c.me, "accountMy", round(d(c.me, "accountMy") - deposit), "deposit", round(d(c.me, "deposit") + deposit));
                a("bills").add(obj("id", nextId("bills"), "userId", c.uid(), "serialNo", serial("B"), "orderId", s(o, "orderSn"),
                        "relatedId", i(o, "id"), "changeAmount", deposit, "changeAmountStr", String.format("%.2f", deposit),
                        "changeDeposit", (int) Math.round(deposit), "changeDepositStr", String.format("%.2f", deposit), "accountChangeType", 1,
                        "accountChangeState", 1, "payType", 9, "userAmount", d(c.me, "accountMy"), "userDeposit", (int) Math.round(d(c.me, "deposit")),
                        "userName", s(c.me, "firstName"), "addTime", now(), "inTime", now(), "date", today()));
                return obj("orderId", s(o, "orderSn"), "isAccount", 1);
            }
            if (c.s("payType").equals("14")) {             // card drop-in: only the order and its payment form
                JsonObject o = newOrder(c, dev, sh, 14);
                return obj("methodParam", payment(c, deposit, s(o, "orderSn")), "response", JsonParser.parseString(METHODS));
            }
            throw no(UNPAID);
        });
        on("getResult", c -> {
            JsonObject o = mine("orders", c, "orderSn", c.s("orderSn"));
            if (i(o, "payState") != 1) throw no(UNPAID);
            return obj("orderSn", s(o, "orderSn"), "bayonetInt", i(o, "bayonetInt"), "shopId", i(o, "shopId"));
        });
        on("orderList", c -> c.page(of("orders", c.uid()).sorted(newest("addTime")).map(this::orderView)));
        on("orderdetail", c -> {
            String k = c.one("orderid");
            return orderView(of("orders", c.uid()).filter(o -> s(o, "orderSn").equals(k) || s(o, "id").equals(k)).findFirst()
                    .orElseThrow(() -> no("Order not found")));
        });

        // Wallet: bills, recharges, withdrawal.
        on("exoense", c -> months(c.page(of("bills", c.uid()).sorted(newest("addTime"))), "addTime", "data"));
        on("consumption", c -> mine("bills", c, "id", c.one("rid")));
        on("transaction", c -> months(c.page(of("recharges", c.uid()).filter(r -> i(r, "status") == 1).sorted(newest("createDate"))), "createDate", "data"));
        on("recahargeDetail", c -> {
            String k = c.one("body");
            JsonObject r = of("recharges", c.uid()).filter(x -> !k.isEmpty() && Stream.of("orderId", "tradeNo", "id").anyMatch(f -> s(x, f).equals(k)))
                    .findFirst().orElseThrow(() -> no("Recharge not found"));
            return put(r.deepCopy(), "accountChangeState", i(r, "status"));
        });
        on("adyenRecharge", c -> {
            JsonObject r = newRecharge(c, 14);
            return obj("rechargeId", s(r, "orderId"), "methodParam", payment(c, d(r, "amount"), s(r, "orderId")), "response", METHODS);
        });
        on("recharge", c -> {
            JsonObject r = newRecharge(c, 3);
            return obj("rechargeId", s(r, "orderId"), "payPalBorrowResult", obj("orderID", s(r, "orderId"), "deposit", d(r, "amount"), "bayonetInt", 0, "remarks", ""));
        });
        on("rechargeFinish", c -> {
            if (i(mine("recharges", c, "orderId", c.s("orderSn")), "status") != 1) throw no(UNPAID);
            return "success";
        });
        on("withdraw", c -> {
            double price = c.d("price");
            if (price <= 0 || price > d(c.me, "accountMy")) throw no("Insufficient balance");
            c.me.addProperty("accountMy", round(d(c.me, "accountMy") - price));
            return "success";
        });

        // Cards. Storing a card or charging one is billing: refused as unpaid.
        for (String n : List.of("adyenMakePayment", "adyenPay", "adyenPaymentDetails", "borrowPaymentDetails", "membershipCardPaymentDetails",
                "checkAdyenCard", "addCardPayment", "addCardPaymentDetails", "addCard")) on(n, c -> { throw no(UNPAID); });
        on("cardAdyenAdd", c -> obj("paymentMethodsResponse", JsonParser.parseString(METHODS)));
        on("cardlist", c -> arr(of("cards", c.uid())));
        on("deleteCard", c -> {
            a("cards").remove(mine("cards", c, "id", c.one("id")));
            return "success";
        });

        // Membership plans.
        on("memberlist", c -> arr(st(a("memberships")).map(p -> c.me != null && s(c.me, "membership").equals(s(p, "id"))
                ? put(p.deepCopy(), "isBuy", 1, "expirationTime", s(c.me, "memberUntil")) : put(p.deepCopy(), "isBuy", 0))));
        on("getCoupons", c -> {          // couponId carries the plan's price and userId the coupon code (the screens' order)
            JsonObject mc = st(a("memberCoupons")).filter(m -> s(m, "code").equalsIgnoreCase(c.s("userId"))).findFirst().orElseThrow(() -> no("Invalid coupon"));
            return obj("id", i(mc, "id"), "discount", d(mc, "discount"), "discountGbp", d(mc, "discountGbp"),
                    "discountedPrice", round(c.d("couponId") * (1 - d(mc, "discountGbp") / 10)));
        });
        on("buyCard", c -> {
            JsonObject plan = need("memberships", "id", c.s("cardId"), "Membership card"), mc = find("memberCoupons", "id", c.s("couponId"));
            double price = round(d(plan, "priceGbp") * (mc == null ? 1 : d(mc, "discountGbp") / 10));
            JsonObject o = obj("id", nextId("memberOrders"), "orderId", serial("M"), "userId", c.uid(), "cardId", i(plan, "id"), "amount", price,
                    "payType", Integer.parseInt(c.s("payType")), "paid", false, "addTime", now());
            if (c.s("payType").equals("9")) {
                if (d(c.me, "accountMy") < price) throw no("Insufficient balance");
                put(c.me, "accountMy", round(d(c.me, "accountMy") - price), "membership", i(plan, "id"),
                        "memberUntil", LocalDate.now().plusDays(i(plan, "expirationTime")).toString());
                a("memberOrders").add(put(o, "paid", true));
                return obj("orderId", s(o, "orderId"), "isAccount", 1);
            }
            if (!c.s("payType").equals("14")) throw no(UNPAID);
            a("memberOrders").add(o);
            return obj("methodParam", payment(c, price, s(o, "orderId")), "response", JsonParser.parseString(METHODS));
        });
        on("checkCard", c -> {
            if (!bool(mine("memberOrders", c, "orderId", c.s("orderId")), "paid")) throw no(UNPAID);
            return "success";
        });

        // Coupons and merchant coupons.
        on("giveCouponList", c -> arr(of("userCoupons", c.uid()).filter(u -> s(u, "status").equals(c.s("status")))
                .map(u -> put(find("coupons", "id", s(u, "couponId")).deepCopy(), "status", i(u, "status")))));
        on("getUserCoupon", c -> arr(st(a("coupons")).filter(cp -> bool(cp, "claimable")
                && of("userCoupons", c.uid()).noneMatch(u -> s(u, "couponId").equals(s(cp, "id"))))));
        on("getCoupon", c -> {           // a coupon from the list (couponId), one redeemed by its code (either argument),
            String first = c.s("couponId"), second = c.s("userId");   // or another user's number (userId): the friend-invitation coupon
            JsonObject cp = st(a("coupons")).filter(o -> !first.isEmpty() && (s(o, "id").equals(first) || s(o, "code").equalsIgnoreCase(first))
                    || !second.isEmpty() && s(o, "code").equalsIgnoreCase(second)).findFirst()
                    .or(() -> st(a("users")).filter(u -> u != c.me && !second.isEmpty() && s(u, "number").equals(second)).findFirst()
                            .map(u -> find("coupons", "code", "INVITE")))
                    .orElseThrow(() -> no("Invalid coupon code"));
            if (of("userCoupons", c.uid()).anyMatch(u -> s(u, "couponId").equals(s(cp, "id")))) throw no("Coupon already received");
            a("userCoupons").add(obj("userId", c.uid(), "couponId", i(cp, "id"), "status", 0, "addTime", now()));
            return "success";
        });
        on("giveMerchantCoupon", c -> {  // by the merchant coupon's id or its shop's id
            String k = c.one("userId");
            JsonObject mc = st(a("merchantCoupons")).filter(m -> s(m, "id").equals(k) || s(m, "shopId").equals(k)).findFirst()
                    .orElseThrow(() -> no("Coupon not found"));
            if (of("userMerchantCoupons", c.uid()).anyMatch(u -> s(u, "couponId").equals(s(mc, "id")))) throw no("Coupon already received");
            a("userMerchantCoupons").add(obj("userId", c.uid(), "couponId", i(mc, "id"), "status", 0, "createTime", now()));
            return i(mc, "id");
        });
        on("getMerchantCouponList", c -> arr(of("userMerchantCoupons", c.uid()).filter(u -> s(u, "status").equals(c.one("userId")))
                .map(u -> put(find("merchantCoupons", "id", s(u, "couponId")).deepCopy(), "createTime", s(u, "createTime")))));
        on("useMerchantCoupon", c -> {
            JsonObject u = of("userMerchantCoupons", c.uid()).filter(x -> s(x, "couponId").equals(c.one("value")) && i(x, "status") == 0)
                    .findFirst().orElseThrow(() -> no("This coupon cannot be used"));
            put(u, "status", 1, "useTime", now());
            return "success";
        });

        // Agent side: overview, devices and power banks.
        agent("appindex", c -> put(withdrawStats(c), "sameDayAmount", shareSum(c, today()), "sameDayAmountGBP", shareSum(c, today()),
                "shareAmount", shareSum(c, ""), "shareAmountGBP", shareSum(c, ""), "groupId", i(c.me, "groupId")));
        agent("deviceStateCount", c -> {
            List<JsonObject> ds = st(a("devices")).filter(dv -> c.hit(dv, "deviceId")).collect(Collectors.toList());
            return obj("onLine", count(ds, "online", 1), "offLine", count(ds, "online", 0), "binding", count(ds, "agentBinding", 1),
                    "notBinding", count(ds, "agentBinding", 0));
        });
        agent("agentDeviceList", c -> c.page(st(a("devices")).filter(dv -> c.hit(dv, "deviceId")
                && (c.s("online").isEmpty() || s(dv, "online").equals(c.s("online")))
                && (c.s("deviceBinding").isEmpty() || s(dv, "agentBinding").equals(c.s("deviceBinding")))).map(this::deviceView)));
        agent("deviceBindingAgent", c -> bind(device(c.s("deviceId")), c.s("agentId")));
        agent("batchDeviceBindingAgent", c -> {
            c.in.getAsJsonArray("deviceIds").forEach(e -> bind(device(e.getAsString()), c.s("agentId")));
            return "success";
        });
        agent("deviceRevokeAgent", c -> { put(device(c.s("deviceId")), "agentId", 0, "agentBinding", 0); return "success"; });
        agent("agentRebootDevice", c -> { put(device(c.one("id")), "online", 1, "heartTime", now()); return "success"; });
        agent("agentDeviceDetails", c -> deviceView(device(c.s("id"))));
        agent("agentBatteryList", c -> {
            JsonObject dv = device(c.one("value"));
            return arr(st(dv.getAsJsonArray("slots")).filter(AppServer::full).map(sl -> obj("id", i(sl, "bayonetInt"), "deviceId", s(dv, "deviceId"),
                    "bayonetInt", i(sl, "bayonetInt"), "bayone", s(sl, "bayonetInt"), "batteryId", s(sl, "batteryId"), "capacity", i(sl, "capacity"),
                    "heartTime", s(dv, "heartTime"))));
        });
        agent("agentBatteryEject", c -> {          // popupStatus 1: every slot; 2: the slot in bayonetint
            List<JsonObject> slots = st(device(c.s("deviceId")).getAsJsonArray("slots")).filter(AppServer::full)
                    .filter(sl -> c.s("popupStatus").equals("1") || s(sl, "bayonetInt").equals(c.s("bayonetint"))).collect(Collectors.toList());
            if (slots.isEmpty()) throw no("No power bank to eject");
            slots.forEach(sl -> put(sl, "batteryId", "", "capacity", 0));
            return "success";
        });
        agent("emptyShop", c -> { put(device(c.s("id")), "shopId", 0); return "success"; });
        agent("bindingShop", c -> { put(device(c.s("deviceId")), "shopId", i(need("shops", "id", c.s("shopId"), "Shop"), "id")); return "success"; });
        agent("shopBindingDevice", c -> { put(device(c.s("sceneStr")), "shopId", i(need("shops", "id", c.s("shopId"), "Shop"), "id")); return "success"; });
        agent("shopDeviceList", c -> c.page(st(a("devices")).filter(dv -> s(dv, "shopId").equals(c.s("shopId")) && c.hit(dv, "deviceId")).map(this::deviceView)));

        // Agent side: stores.
        agent("shopList", c -> c.page(shops(c, c.s("shopType")).map(this::shopStats)));
        agent("agentshopList", c -> c.page(shops(c, c.s("shopType")).map(this::shopStats)));
        agent("shopCount", c -> obj("wholeCount", shops(c, "0").count(), "directlyUnderCount", shops(c, "1").count(), "subordinateCount", shops(c, "2").count()));
        agent("saveShop", c -> {
            a("shops").add(copy(obj("id", nextId("shops"), "direct", true, "discount", false, "banner", new JsonArray(), "status", 1, "addTime", now()), c));
            return "success";
        });
        agent("updateShop", c -> { copy(need("shops", "id", c.s("id"), "Shop"), c); return "success"; });
        agent("shopDetails", c -> {
            JsonObject sh = need("shops", "id", c.s("shopId"), "Shop"), ind = find("industries", "industryId", s(sh, "industry")),
                    a4 = find("agents", "id", s(sh, "agentId4")), a5 = find("agents", "id", s(sh, "agentId5"));
            return put(sh.deepCopy(), "industryName", s(ind, "industryName"), "industryNameEnglish", s(ind, "languages"),
                    "provinceEnglish", s(sh, "province"), "cityEnglish", s(sh, "city"), "districtEnglish", s(sh, "district"),
                    "businessName", s(a4, "name"), "agentMoney4", i(a4, "agentMoney"), "networkName", s(a5, "name"), "agentMoney5", i(a5, "agentMoney"));
        });
        agent("industryList", c -> c.page(st(a("industries")).filter(o -> c.hit(o, "industryName", "languages"))));
        agent("shopChoiceAgent", c -> c.page(st(a("agents")).filter(g -> s(g, "groupId").equals(c.s("groupId")) && c.hit(g, "name", "tel"))
                .map(g -> obj("agentId", i(g, "id"), "businessName", s(g, "name"), "agentMoney", i(g, "agentMoney"), "avatar", s(g, "pic")))));

        // Agent side: sub-agents and levels.
        agent("agentLevel", c -> arr(st(a("agentLevels")).filter(l -> i(l, "groupId") > i(c.me, "groupId") && i(l, "groupId") < 6).limit(3)
                .map(l -> put(l.deepCopy(), "agentCount", st(a("agents"))
                        .filter(g -> i(g, "groupId") == i(l, "groupId") && has(g, c.one("value"), "name", "tel")).count()))));
        agent("agentList", c -> c.page(st(a("agents")).filter(g -> s(g, "groupId").equals(c.s("groupId")) && c.hit(g, "name", "tel"))
                .map(g -> obj("id", i(g, "id"), "groupId", i(g, "groupId"), "name", s(g, "name"), "tel", s(g, "tel"), "pic", s(g, "pic"),
                        "agentMoney", i(g, "agentMoney"), "amount", d(g, "amount"), "amountGbp", d(g, "amount")))));
        agent("deviceAgentList", c -> c.page(st(a("agents")).filter(g -> c.hit(g, "name", "tel"))
                .map(g -> obj("agentId", i(g, "id"), "businessName", s(g, "name"), "pic", s(g, "pic")))));
        agent("agentDetails", c -> {
            JsonObject g = need("agents", "id", c.s("id"), "Agent");
            return put(g.deepCopy(), "userName", plain(s(find("users", "id", s(g, "userId")), "firstName")));
        });
        agent("addAgent", c -> { a("agents").add(saveAgent(obj("id", nextId("agents"), "parentId", c.uid(), "amount", 0.0), c)); return "success"; });
        agent("updateAgent", c -> { saveAgent(need("agents", "id", c.s("id"), "Agent"), c); return "success"; });
        agent("removeAgent", c -> {
            JsonObject g = need("agents", "id", c.s("id"), "Agent"), u = find("users", "id", s(g, "userId"));
            a("agents").remove(g);
            if (u != null) put(u, "isAgent", 0, "groupId", 0);
            st(a("devices")).filter(dv -> s(dv, "agentId").equals(s(g, "id"))).forEach(dv -> put(dv, "agentId", 0, "agentBinding", 0));
            return "success";
        });

        // Agent side: app users, whose names the agent screens show as plain text.
        agent("userList", c -> c.page(st(a("users")).filter(u -> c.hit(u, "mobile", "number")
                && (c.s("userType").isEmpty() || s(u, "userType").equals(c.s("userType"))))
                .map(u -> put(userRow(u), "firstName", plain(s(u, "firstName"))))));
        agent("userStatistics", c -> {
            List<JsonObject> us = st(a("users")).filter(u -> c.hit(u, "mobile", "number")).collect(Collectors.toList());
            return obj("allUsersNumber", us.size(), "appUsersNumber", count(us, "userType", 1), "weChatUsersNumber", count(us, "userType", 5),
                    "alipayUsersNumber", count(us, "userType", 6));
        });
        agent("userDetails", c -> {
            JsonObject u = need("users", "id", c.s("id"), "User");
            return put(userRow(u), "accountYajin", d(u, "deposit"), "firstName", plain(s(u, "firstName")));
        });
        agent("updateUser", c -> {
            JsonObject u = need("users", "id", c.s("id"), "User");
            for (String k : List.of("withdraw", "userClass")) if (!c.s(k).isEmpty()) u.addProperty(k, Integer.parseInt(c.s(k)));
            return "success";
        });

        // Agent side: orders, revenue shares, statistics.
        agent("orderStatusCount", c -> {
            List<JsonObject> os = st(a("orders")).filter(o -> c.hit(o, "orderSn", "shopName")).collect(Collectors.toList());
            return obj("onLoan", count(os, "borrowState", 2), "completed", count(os, "borrowState", 5), "overtimeBill", count(os, "borrowState", 8),
                    "purchaseOrder", count(os, "borrowState", 6));
        });
        agent("agentOrderList", c -> c.page(st(a("orders")).filter(o -> c.hit(o, "orderSn", "shopName")
                && (c.s("borrowState").isEmpty() || s(o, "borrowState").equals(c.s("borrowState")))).sorted(newest("addTime")).map(this::orderView)));
        agent("orderDetails", c -> {
            JsonObject o = st(a("orders")).filter(x -> s(x, "orderSn").equals(c.s("orderSn")) || s(x, "id").equals(c.s("orderSn"))).findFirst()
                    .orElseThrow(() -> no("Order not found"));
            JsonObject r = obj("orderDetail", orderView(o));
            int rest = 100;
            for (JsonObject sh : st(a("shares")).filter(x -> s(x, "orderId").equals(s(o, "id"))).collect(Collectors.toList())) {
                put(r, "share" + i(sh, "grade"), i(sh, "percent"), "shareName" + i(sh, "grade"), s(sh, "agentName"));
                rest -= i(sh, "percent");
            }
            return put(r, "share", rest, "shareName", s(db, "platformName"));
        });
        agent("shareStatistics", c -> {
            List<JsonObject> sh = of("shares", c.uid()).filter(x -> c.hit(x, "orderSn", "shopName")).collect(Collectors.toList());
            Function<Integer, Double> sum = t -> round(sh.stream().filter(x -> t == 0 || i(x, "userType") == t).mapToDouble(x -> d(x, "fenchengAmount")).sum());
            return obj("totalShareAmount", sum.apply(0), "appAmount", sum.apply(1), "wechatAmount", sum.apply(5), "alipayAmount", sum.apply(6));
        });
        agent("shareList", c -> months(c.page(of("shares", c.uid()).filter(x -> c.hit(x, "orderSn", "shopName")
                && (c.s("userType").isEmpty() || s(x, "userType").equals(c.s("userType")))).sorted(newest("createDate"))), "createDate", "orderCommissionList"));
        agent("shareDetails", c -> mine("shares", c, "id", c.one("id")));
        agent("agentStatistics", c -> {
            String from = c.s("startTime"), to = c.s("endTime");
            double turnover = round(st(a("orders")).filter(o -> within(s(o, "addTime"), from, to)).mapToDouble(o -> d(o, "payPrice")).sum()),
                    shares = round(of("shares", c.uid()).filter(x -> within(s(x, "createDate"), from, to)).mapToDouble(x -> d(x, "fenchengAmount")).sum());
            return obj("startTime", from, "platformTurnover", turnover, "agentTotalAmount", shares, "agentTotalAmountGBP", shares,
                    "userDepositAmount", round(st(a("users")).mapToDouble(u -> d(u, "deposit")).sum()), "costDeduction", 0.0,
                    "platformProfit", round(turnover - shares));
        });
        agent("proportionScenes", c -> {
            Map<String, Double> by = new LinkedHashMap<>();
            st(a("orders")).forEach(o -> by.merge(s(find("industries", "industryId", s(find("shops", "id", s(o, "shopId")), "industry")),
                    c.lang.equals("zh-CN") ? "industryName" : "languages"), d(o, "payPrice"), Double::sum));
            double total = by.values().stream().mapToDouble(Double::doubleValue).sum();
            return arr(by.entrySet().stream().map(e -> obj("industryName", e.getKey(), "amount", round(e.getValue()),
                    "proportion", total == 0 ? 0.0 : e.getValue() * 100 / total)));
        });
        agent("monthlyIncome", c -> {
            Map<String, Double> by = new TreeMap<>();
            of("shares", c.uid()).forEach(x -> by.merge(s(x, "createDate").substring(0, 7), d(x, "fenchengAmount"), Double::sum));
            return arr(by.entrySet().stream().map(e -> obj("month", e.getKey(), "monthMoney", round(e.getValue()))));
        });

        // Agent side: the agent's own withdrawals.
        agent("agentWithdrawalStatistics", this::withdrawStats);
        agent("agentWithdrawalList", c -> months(c.page(of("withdrawals", c.uid()).filter(w -> c.hit(w, "withdrawalOrder")
                && within(s(w, "createTime2"), c.s("startTime"), c.s("endTime"))
                && (c.s("withdrawalStatus").isEmpty() || s(w, "withdrawalStatus").equals(c.s("withdrawalStatus")))).sorted(newest("createTime2"))),
                "createTime2", "withdrawalListVOList"));
        agent("withdrawalAmount", c -> obj("accountMy", d(c.me, "agentBalance"), "name", plain(s(c.me, "firstName"))));
        agent("agentWithdrawal", c -> {
            double balance = d(c.me, "agentBalance"), amount = c.d("accountMy") > 0 ? Math.min(c.d("accountMy"), balance) : balance;
            if (amount <= 0) throw no("Nothing to withdraw");
            a("withdrawals").add(obj("id", nextId("withdrawals"), "userId", c.uid(), "withdrawalOrder", serial("W"), "withdrawalAmount", round(amount),
                    "withdrawalStatus", 2, "createTime2", now()));
            c.me.addProperty("agentBalance", round(balance - amount));
            return "success";
        });
    }

    // ---------------------------------------------------------------- model helpers

    private JsonArray a(String list) {
        if (!db.has(list)) db.add(list, new JsonArray());
        return db.getAsJsonArray(list);
    }

    private JsonObject o(String key) { return db.getAsJsonObject(key); }

    private JsonObject find(String list, String field, String value) {
        return st(a(list)).filter(o -> !value.isEmpty() && s(o, field).equals(value)).findFirst().orElse(null);
    }

    private JsonObject need(String list, String field, String value, String what) {
        JsonObject o = find(list, field, value);
        if (o == null) throw no(what + " not found");
        return o;
    }

    /** The records of a list that belong to this user. */
    private Stream<JsonObject> of(String list, int uid) { return st(a(list)).filter(o -> i(o, "userId") == uid); }

    /** One record of the signed-in user, by a field. */
    private JsonObject mine(String list, C c, String field, String value) {
        return of(list, c.uid()).filter(o -> !value.isEmpty() && s(o, field).equals(value)).findFirst().orElseThrow(() -> no("Not found"));
    }

    private int nextId(String list) { return st(a(list)).mapToInt(o -> i(o, "id")).max().orElse(0) + 1; }

    private String serial(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", serial.incrementAndGet() % 1000);
    }

    private JsonObject newUser(JsonObject init) {
        int id = nextId("users");
        JsonObject u = obj("id", id, "mobile", "", "pwd", "", "firstName", b64("User " + id), "pic", "", "email", "", "sex", 0, "accountMy", 0.0,
                "deposit", 0.0, "number", 100000 + id, "isAgent", 0, "groupId", 0, "agentBalance", 0.0, "userType", 1, "userClass", 1, "withdraw", 1, "addTime", now());
        init.entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        a("users").add(u);
        return u;
    }

    private Object login(JsonObject u, boolean fresh) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, i(u, "id"));
        return obj("token", token, "openId", s(u, "id"), "isGive", 0, "newUser", fresh);
    }

    private void checkCode(C c, String mobile) {
        if (mobile.isEmpty() || !c.s("code").equals(sms.get(mobile))) throw no("Wrong verification code");
        sms.remove(mobile);
    }

    private JsonObject userRow(JsonObject u) {
        return obj("id", i(u, "id"), "firstName", s(u, "firstName"), "pic", s(u, "pic"), "mobile", s(u, "mobile"), "accountMy", d(u, "accountMy"),
                "number", i(u, "number"), "userType", i(u, "userType"), "userClass", i(u, "userClass"), "withdraw", i(u, "withdraw"), "addTime", s(u, "addTime"));
    }

    private JsonObject thread(C c, String id) {
        JsonObject f = mine("feedback", c, "id", id);
        f.addProperty("msgStatus", 1);
        return f;
    }

    private JsonObject message(String content, int msgType) {
        int id = st(a("feedback")).flatMap(f -> st(f.getAsJsonArray("messages"))).mapToInt(m -> i(m, "id")).max().orElse(100) + 1;
        return obj("id", id, "content", content, "msgType", msgType, "replyType", 1, "isLike", 1, "addTime", now());
    }

    private JsonObject findMessage(C c, String id) {
        return of("feedback", c.uid()).flatMap(f -> st(f.getAsJsonArray("messages"))).filter(m -> !id.isEmpty() && s(m, "id").equals(id))
                .findFirst().orElse(null);
    }

    /** A cabinet by its QR code, its device id (also at the end of a scanned URL) or its record id. */
    private JsonObject device(String code) {
        return st(a("devices")).filter(dv -> !code.isEmpty() && (code.equals(s(dv, "qrcode")) || code.equals(s(dv, "deviceId"))
                || code.equals(s(dv, "id")) || code.endsWith("=" + s(dv, "deviceId")) || code.endsWith("/" + s(dv, "deviceId"))))
                .findFirst().orElseThrow(() -> no("Unknown device"));
    }

    private JsonObject shopOf(JsonObject dev) {
        JsonObject sh = find("shops", "id", s(dev, "shopId"));
        if (sh == null) throw no("This cabinet is not in service");
        return sh;
    }

    private static boolean full(JsonObject slot) { return !s(slot, "batteryId").isEmpty(); }

    private JsonObject newOrder(C c, JsonObject dev, JsonObject sh, int payType) {
        JsonObject o = obj("id", nextId("orders"), "orderSn", serial("R"), "userId", c.uid(), "userType", i(c.me, "userType"), "shopId", i(sh, "id"),
                "shopName", s(sh, "shopName"), "deviceId", s(dev, "deviceId"), "industryId", s(sh, "industry"), "deviceType", 1, "batteryId", "",
                "bayonet", "", "bayonetInt", 0, "borrowState", 0, "payState", 0, "payType", payType, "orderType", 1, "deposit", d(sh, "deposit"),
                "price", d(sh, "priceHour"), "priceMax", d(sh, "priceDayMax"), "freeTime", i(sh, "freeTime"), "payPrice", 0.0, "usedMinute", 0,
                "borrowTime", "", "returnTime", "", "returnShopId", 0, "returnShopname", "", "settlement", 0, "settlementTime", "", "autoRefund", 1,
                "remark", "", "isCoupon", 0, "addTime", now());
        a("orders").add(o);
        return o;
    }

    private JsonObject newRecharge(C c, int payType) {
        if (c.d("price") <= 0) throw no("Choose an amount");
        JsonObject r = obj("id", nextId("recharges"), "userId", c.uid(), "orderId", serial("C"), "tradeNo", "", "amount", round(c.d("price")),
                "payType", payType, "status", 0, "userType", 1, "remark", "", "createDate", now(), "modifyDate", now(), "date", today());
        a("recharges").add(r);
        return r;
    }

    /** The payment the app's card drop-in is started with (amount in minor units). */
    private static JsonObject payment(C c, double amount, String orderSn) {
        return obj("amountCurrency", "GBP", "amountValue", (int) Math.round(amount * 100), "countryCode", "GB", "channel", "ANDROID",
                "oredsn", orderSn, "shopperLocale", c.lang.equals("zh-CN") ? "zh_CN" : "en_GB");
    }

    private static String rules(JsonObject sh) {
        return String.format("%.2f per hour, first %d minutes free, at most %.2f per day", d(sh, "priceHour"), i(sh, "freeTime"), d(sh, "priceDayMax"));
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject u = find("users", "id", s(o, "userId")), v = o.deepCopy();
        if (i(o, "borrowState") == 2 && !s(o, "borrowTime").isEmpty())
            v.addProperty("usedMinute", Duration.between(LocalDateTime.parse(s(o, "borrowTime"), TIME), LocalDateTime.now()).toMinutes());
        return put(v, "date", s(o, "addTime").split(" ")[0], "userName", plain(s(u, "firstName")), "userPic", s(u, "pic"), "timeLong", i(v, "usedMinute"),
                "originalUseMinutie", i(v, "usedMinute"), "originalPrice", d(o, "payPrice"), "chargingRules", rules(find("shops", "id", s(o, "shopId"))));
    }

    private JsonObject shopView(JsonObject sh, double lat, double lng) {
        List<JsonObject> devs = st(a("devices")).filter(dv -> i(dv, "shopId") == i(sh, "id")).collect(Collectors.toList());
        long slots = devs.stream().mapToLong(dv -> dv.getAsJsonArray("slots").size()).sum(),
                full = devs.stream().flatMap(dv -> st(dv.getAsJsonArray("slots"))).filter(AppServer::full).count(),
                online = count(devs, "online", 1);
        double dLat = Math.toRadians(d(sh, "latitude") - lat), dLng = Math.toRadians(d(sh, "longitude") - lng),
                h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(d(sh, "latitude"))) * Math.pow(Math.sin(dLng / 2), 2),
                km = round(2 * 6371 * Math.asin(Math.sqrt(h)));
        JsonArray banner = sh.has("banner") ? sh.getAsJsonArray("banner") : new JsonArray(), images = new JsonArray();
        banner.forEach(b -> images.add(obj("image", b)));
        return put(sh.deepCopy(), "shopId", i(sh, "id"), "lat", s(sh, "latitude"), "lng", s(sh, "longitude"), "shopAddr", s(sh, "address"),
                "shopLogo", s(sh, "logo"), "shopPhone", s(sh, "tel"), "serviceTime", s(sh, "businessHours"), "shoptype", i(sh, "industry"),
                "canBorrow", full, "canReturn", slots - full, "onlineNum", online, "onLinesNum", online, "count", devs.size(),
                "distance", Math.round(km * 1000), "dist", km + " km", "rotationChart", banner, "shopBanner", images);
    }

    private Stream<JsonObject> shops(C c, String shopType) {
        return st(a("shops")).filter(sh -> c.hit(sh, "shopName", "address")
                && (shopType.equals("1") ? bool(sh, "direct") : !shopType.equals("2") || !bool(sh, "direct")));
    }

    private JsonObject shopStats(JsonObject sh) {
        Function<String, Double> income = day -> round(st(a("orders")).filter(o -> s(o, "shopId").equals(s(sh, "id")) && s(o, "addTime").startsWith(day))
                .mapToDouble(o -> d(o, "payPrice")).sum());
        return put(sh.deepCopy(), "count", st(a("devices")).filter(dv -> s(dv, "shopId").equals(s(sh, "id"))).count(),
                "totalMoney", income.apply(""), "totalMoneyGbp", income.apply(""), "dailyIncome", income.apply(today()),
                "dailyIncomeGBP", income.apply(today()), "monthlyIncome", income.apply(today().substring(0, 7)),
                "monthlyIncomeGBP", income.apply(today().substring(0, 7)));
    }

    private JsonObject deviceView(JsonObject dv) {
        JsonObject sh = find("shops", "id", s(dv, "shopId")), ag = find("agents", "id", s(dv, "agentId")),
                manager = find("agents", "id", s(sh, "agentId5")), v = dv.deepCopy();
        JsonArray slots = (JsonArray) v.remove("slots");
        long full = st(slots).filter(AppServer::full).count();
        return put(v, "shopID", i(dv, "shopId"), "shopName", s(sh, "shopName"), "mobile", s(sh, "tel"), "provinceName", s(sh, "province"),
                "cityName", s(sh, "city"), "areaName", s(sh, "district"), "canBorrow", full, "canReturn", slots.size() - full,
                "batteryCount", full, "count", slots.size(), "lisence", 1, "salesmanName", s(ag, "name"), "platformName", s(db, "platformName"),
                "storeManagementName", s(manager, "name"), "totalMoney", shopStats(sh == null ? new JsonObject() : sh).get("totalMoney"));
    }

    private Object bind(JsonObject dev, String agentId) {
        put(dev, "agentId", i(need("agents", "id", agentId, "Agent"), "id"), "agentBinding", 1);
        return "success";
    }

    private JsonObject saveAgent(JsonObject g, C c) {
        JsonObject u = need("users", "id", c.s("userId"), "User");
        copy(g, c);
        put(g, "province", c.s("provinceName"), "city", c.s("cityName"), "district", c.s("areaName"), "pic", s(u, "pic"));
        put(u, "isAgent", 1, "groupId", i(g, "groupId"));
        return g;
    }

    /** Copies the request's fields into a shop or agent record (numbers as numbers, own file paths as addresses). */
    private JsonObject copy(JsonObject to, C c) {
        c.in.entrySet().stream().filter(e -> !e.getKey().equals("id")).forEach(e -> {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString().trim() : null;
            if (v == null) to.add(e.getKey(), e.getValue());
            else if (NUMBERS.contains(e.getKey()) && v.matches("-?\\d+")) to.addProperty(e.getKey(), Long.parseLong(v));
            else if (NUMBERS.contains(e.getKey()) && v.matches("-?\\d*\\.\\d+")) to.addProperty(e.getKey(), Double.parseDouble(v));
            else to.addProperty(e.getKey(), abs(v));
        });
        return to;
    }

    private JsonObject withdrawStats(C c) {
        Function<Integer, Double> sum = st -> round(of("withdrawals", c.uid()).filter(w -> i(w, "withdrawalStatus") == st)
                .mapToDouble(w -> d(w, "withdrawalAmount")).sum());
        return obj("toBeReviewedAmount", sum.apply(2), "completeWithdrawnAmount", sum.apply(1), "failedAmount", sum.apply(0),
                "sureWithdrawnAmount", d(c.me, "agentBalance"));
    }

    private double shareSum(C c, String day) {
        return round(of("shares", c.uid()).filter(x -> s(x, "createDate").startsWith(day)).mapToDouble(x -> d(x, "fenchengAmount")).sum());
    }

    /** Rows grouped by the month of a date field: [{"month": "yyyy-MM", list: [...]}], newest first. */
    private static JsonArray months(JsonArray rows, String dateField, String list) {
        Map<String, JsonArray> by = new LinkedHashMap<>();
        st(rows).forEach(r -> by.computeIfAbsent(s(r, dateField).substring(0, 7), k -> new JsonArray()).add(r));
        return arr(by.entrySet().stream().map(e -> obj("month", e.getKey(), list, e.getValue())));
    }

    private String abs(String v) { return v.startsWith("/files/") ? url + v.substring(1) : v; }

    // ---------------------------------------------------------------- JSON helpers

    static Refusal no(String msg) { return new Refusal(0, msg); }

    static Stream<JsonObject> st(JsonArray a) { return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject); }

    static JsonArray arr(Stream<JsonObject> rows) {
        JsonArray r = new JsonArray();
        rows.forEach(r::add);
        return r;
    }

    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], kv[n + 1] instanceof JsonElement ? (JsonElement) kv[n + 1] : GSON.toJsonTree(kv[n + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static int i(JsonObject o, String k) { return (int) d(o, k); }

    static boolean bool(JsonObject o, String k) { return s(o, k).equals("true"); }

    static long count(List<JsonObject> rows, String k, int v) { return rows.stream().filter(o -> i(o, k) == v).count(); }

    static boolean has(JsonObject o, String key, String... fields) {
        String k = key.trim().toLowerCase();
        return k.isEmpty() || Arrays.stream(fields).anyMatch(f -> s(o, f).toLowerCase().contains(k));
    }

    static boolean within(String date, String from, String to) {
        return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.substring(0, Math.min(date.length(), to.length())).compareTo(to) <= 0);
    }

    static Comparator<JsonObject> newest(String field) { return Comparator.comparing((JsonObject o) -> s(o, field)).reversed(); }

    static Comparator<JsonObject> nearest() { return Comparator.comparingDouble(o -> d(o, "distance")); }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String today() { return LocalDate.now().toString(); }

    static String b64(String v) { return Base64.getEncoder().encodeToString(v.getBytes(UTF_8)); }

    /** A value the app sent Base64-encoded, decoded; a value that is not Base64 text is taken as it is. */
    static String plain(String v) {
        String t = v.replaceAll("\\s", "");
        if (!t.isEmpty() && t.length() % 4 == 0) try {
            String text = new String(Base64.getDecoder().decode(t), UTF_8);
            if (text.chars().allMatch(ch -> ch >= 0x20 && ch != 0xFFFD && ch != 0x7F)) return text;
        } catch (IllegalArgumentException ignored) {
            // not Base64
        }
        return v.trim();
    }
}
