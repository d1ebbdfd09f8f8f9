/*
 * Stand-in for the app's server: its in-memory state (seeded from stubs/stubserver-seed.json) and
 * the shared helpers that render that state in the JSON shapes of the app's http.model classes.
 */
package com.melsarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsarix.stubserver.StubServer.Fail;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.melsarix.stubserver.StubServer.arr;
import static com.melsarix.stubserver.StubServer.obj;
import static com.melsarix.stubserver.StubServer.copy;

/**
 * Keeps every piece of server state in plain maps in memory, keyed by phone, token, uuid or id,
 * and renders that state as JSON. StubServer runs each handler while holding this store's lock.
 * The constructor reads the seed file named by the qsc.seed system property. It stores a copy of
 * each seeded project, with created_at set 40, 41, 42… days before start and expired_at set to
 * start plus days_left days. It also indexes the seeded chat users and builds the groups. SMS
 * steps issue a code through newTicket and consume it in useTicket. signResponse drops a user's
 * earlier access and refresh tokens before mapping fresh 32-hex-digit ones to that user.
 */
final class Store {

    static final String KILL = "qst-invest://stub/kill-webview";

    final StubServer server;
    final JsonObject seed;
    final long started = System.currentTimeMillis() / 1000;
    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    final Map<String, User> users = new LinkedHashMap<>();          // by phone
    final Map<String, User> tokens = new HashMap<>();               // access token -> user
    final Map<String, User> refreshTokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();              // phone -> last SMS code
    final Map<String, Ticket> tickets = new HashMap<>();
    final Map<String, User> socials = new HashMap<>();              // social account key -> user
    final Map<String, Deal> deals = new LinkedHashMap<>();          // orders, recharges, withdraws
    final Map<String, JsonObject> projects = new LinkedHashMap<>(); // by uuid, live copies of the seed
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<String, JsonObject> imUsers = new LinkedHashMap<>();  // seeded chat users by uuid
    final Map<String, byte[]> files = new HashMap<>();              // uploaded images
    final Map<String, User> webKeys = new HashMap<>();              // bind-card page key -> user

    Store(StubServer server) {
        this.server = server;
        this.seed = loadSeed();
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            JsonObject p = copy(e.getAsJsonObject());
            p.addProperty("created_at", started - 86400L * (40 + i++));
            p.addProperty("expired_at", started + 86400L * p.get("days_left").getAsInt());
            projects.put(str(p, "uuid"), p);
        }
        for (JsonElement e : seed.getAsJsonArray("im_users")) {
            imUsers.put(str(e.getAsJsonObject(), "uuid"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            Group group = new Group();
            group.id = g.get("id").getAsInt();
            group.type = str(g, "type");
            group.projectUuid = str(g, "project_uuid");
            group.name = str(g, "name");
            group.max = g.get("max").getAsInt();
            for (JsonElement m : g.getAsJsonArray("members")) group.members.add(m.getAsString());
            for (JsonElement m : g.getAsJsonArray("managers")) group.managers.add(m.getAsString());
            groups.put(group.id, group);
        }
    }

    private static JsonObject loadSeed() {
        String path = System.getProperty("qsc.seed", "stubs/stubserver-seed.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server seed not found: " + path, e);
        }
    }

    // ---- state types ----

    static final class User {
        String uuid, phone, nickname, avatar, avatarThumb, payPassword, rongToken, idFront, idBack;
        double balance;
        long created;
        JsonObject certify;                                   // real_name, cert_no, investor_type
        final List<JsonObject> addresses = new ArrayList<>(); // AddressRealm shape
        final List<JsonObject> cards = new ArrayList<>();     // bound cards (BankcardRealm + card_id)
        final Set<String> favorites = new LinkedHashSet<>();
        final List<JsonObject> transactions = new ArrayList<>(); // newest first
        final List<JsonObject> bonuses = new ArrayList<>();      // newest first

        boolean vip() {
            return certify != null && !"0".equals(str(certify, "investor_type"));
        }
    }

    /** A pending SMS step: the code goes to phone; action runs once the code is confirmed. */
    static final class Ticket {
        String phone;
        User user;
        JsonObject payload;
    }

    /** A support order ("order"), a recharge ("recharge") or a withdrawal ("withdraw"). */
    static final class Deal {
        String kind, id, projectUuid, address, tradeNo;
        User user;
        JsonObject invest;
        int quantity, paymentType;
        double cost, cash, fromBalance;
        long created, paid;
    }

    static final class Group {
        int id, max;
        String type, projectUuid, name;
        final List<String> members = new ArrayList<>();
        final Set<String> managers = new LinkedHashSet<>();
    }

    // ---- helpers ----

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    int nextId() {
        return ++sequence;
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    /** Absolute URL under this server's root for a relative seed path. */
    String abs(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        return server.url() + path.replaceAll("^/+", "");
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (NumberFormatException ex) {
            throw new Fail(422, "参数错误: " + field);
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Issues a fresh 6-digit code to the phone and prints it, as the SMS gateway would send it. */
    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stubserver] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and consumes the code last issued to the phone. */
    void checkCode(String phone, String code) {
        if (empty(code)) throw new Fail(422, "验证码不能为空");
        if (phone == null || !code.trim().equals(codes.get(phone))) throw new Fail(422, "验证码错误");
        codes.remove(phone);
    }

    String newTicket(String phone, User user, JsonObject payload) {
        Ticket t = new Ticket();
        t.phone = phone;
        t.user = user;
        t.payload = payload;
        String id = token();
        tickets.put(id, t);
        issueCode(phone);
        return id;
    }

    /** The ticket of the user named in the body, checked against the body's safe_code. */
    Ticket useTicket(StubServer.Req r, User user) {
        Ticket t = tickets.get(r.str("ticket"));
        if (t == null || t.user != user) throw new Fail(422, "请重新发送验证码");
        checkCode(t.phone, r.str("safe_code"));
        tickets.remove(r.str("ticket"));
        return t;
    }

    /** A user by chat uuid: a signed-in user or a seeded chat user. */
    JsonObject person(String uuid) {
        for (User u : users.values()) {
            if (u.uuid.equals(uuid)) return obj("uuid", u.uuid, "nickname", u.nickname, "avatar", abs(u.avatar));
        }
        JsonObject seeded = imUsers.get(uuid);
        if (seeded == null) return null;
        return obj("uuid", uuid, "nickname", str(seeded, "nickname"), "avatar", abs("img/avatar-" + uuid + ".png"));
    }

    /** Finds or creates the user of a phone; a seeded chat user with that phone keeps its uuid. */
    User userFor(String phone, boolean[] created) {
        User u = users.get(phone);
        if (u != null) return u;
        u = new User();
        u.phone = phone;
        u.uuid = "u-" + token().substring(0, 12);
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        for (JsonObject seeded : imUsers.values()) {
            if (phone.equals(str(seeded, "phone"))) {
                u.uuid = str(seeded, "uuid");
                u.nickname = str(seeded, "nickname");
            }
        }
        u.avatar = "img/avatar-" + u.uuid + ".png";
        u.avatarThumb = u.avatar;
        u.created = now();
        u.rongToken = u.uuid + "|" + token();
        users.put(phone, u);
        created[0] = true;
        return u;
    }

    JsonObject signResponse(User u, boolean newUser) {
        tokens.values().removeIf(x -> x == u);
        refreshTokens.values().removeIf(x -> x == u);
        String access = token(), refresh = token();
        tokens.put(access, u);
        refreshTokens.put(refresh, u);
        return obj("access_token", access, "token_type", "Bearer", "refresh_token", refresh,
                "expires_in", 7200, "new_user", newUser);
    }

    JsonObject project(String uuid) {
        JsonObject p = uuid == null ? null : projects.get(uuid);
        if (p == null) throw new Fail(404, "项目不存在");
        return p;
    }

    JsonObject invest(JsonObject project, int investId) {
        for (JsonElement e : project.getAsJsonArray("invests")) {
            if (e.getAsJsonObject().get("invest_id").getAsInt() == investId) return e.getAsJsonObject();
        }
        return null;
    }

    List<Deal> paidOrders(User u, String projectUuid) {
        List<Deal> list = new ArrayList<>();
        for (Deal d : deals.values()) {
            if (d.user == u && d.kind.equals("order") && d.paid > 0
                    && (projectUuid == null || projectUuid.equals(d.projectUuid))) list.add(d);
        }
        return list;
    }

    /** Projects the user has paid an order for, newest support first. */
    List<JsonObject> backedProjects(User u) {
        Map<String, JsonObject> backed = new LinkedHashMap<>();
        List<Deal> orders = paidOrders(u, null);
        for (int i = orders.size() - 1; i >= 0; i--) backed.putIfAbsent(orders.get(i).projectUuid, project(orders.get(i).projectUuid));
        return new ArrayList<>(backed.values());
    }

    /** Places the user can still take in a tier: what is left, capped by the per-user limit. */
    int canSupport(JsonObject project, JsonObject invest, User u) {
        int state = project.get("state").getAsInt();
        if (state != 0 && state != 1) return 0;
        int left = invest.get("places").getAsInt();
        int taken = 0;
        if (u != null) {
            for (Deal d : paidOrders(u, str(project, "uuid"))) {
                if (d.invest == invest) taken += d.quantity;
            }
        }
        return Math.max(0, Math.min(left, invest.get("limit").getAsInt() - taken));
    }

    JsonArray investsJson(JsonObject project, User u) {
        JsonArray a = new JsonArray();
        for (JsonElement e : project.getAsJsonArray("invests")) {
            JsonObject i = e.getAsJsonObject();
            a.add(obj("invest_id", i.get("invest_id"), "amount", i.get("amount"), "annualized_yield", i.get("annualized_yield"),
                    "share", i.get("share"), "goods", i.get("goods"), "privilege", i.get("privilege"), "places", i.get("places"),
                    "limit", i.get("limit"), "back_month", project.get("back_month"), "can_support", canSupport(project, i, u)));
        }
        return a;
    }

    /** A project in the ProjectRealm shape read by ProjectRealmDeserializer (times in seconds). */
    JsonObject projectJson(JsonObject p, User u) {
        String uuid = str(p, "uuid");
        double total = num(p, "total_amount"), current = num(p, "current_amount");
        double minimum = Double.MAX_VALUE;
        for (JsonElement e : p.getAsJsonArray("invests")) minimum = Math.min(minimum, num(e.getAsJsonObject(), "amount"));
        List<JsonObject> members = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Group g : groups.values()) {
            if (!uuid.equals(g.projectUuid)) continue;
            for (String m : g.members) {
                JsonObject person = person(m);
                if (person != null && members.size() < 8 && seen.add(m)) {
                    person.addProperty("rank", rank(g, m));
                    person.addProperty("created_at", String.valueOf(started));
                    members.add(person);
                }
            }
        }
        String cover = "img/cover-" + uuid + ".png";
        // bill_money and share are the user's own: the amount paid into the project and the share held (the backed list)
        double paid = 0, held = 0;
        if (u != null) {
            for (Deal d : paidOrders(u, uuid)) {
                paid += d.cost;
                held += num(d.invest, "share") * d.quantity;
            }
        }
        return obj("uuid", uuid, "title", p.get("title"), "location", p.get("location"),
                "description", str(p, "title") + "，位于" + str(p, "location") + "，众筹目标" + (long) total + "元。",
                "cover", arr(List.of(abs(cover))), "cover_thumb", arr(List.of(abs(cover))),
                "created_at", p.get("created_at"), "updated_at", Math.max(p.get("created_at").getAsLong(), started),
                "expired_at", p.get("expired_at"), "state", p.get("state"), "total_amount", total, "current_amount", current,
                "backer_count", p.get("backer_count"), "follow_count", p.get("follow_count"),
                "share_count", p.has("share_count") ? p.get("share_count") : 0,
                "require_address", true, "back_month", p.get("back_month"), "minimum_invest", minimum,
                "sell_ratio", money(current / total), "progress", money(current * 100 / total), "vip_period", p.get("vip_period"),
                "bill_money", String.valueOf(money(paid)), "web_url", abs("project/" + uuid),
                "detail_url", abs("page/detail/" + uuid), "share_url", abs("page/share/" + uuid),
                "share", String.valueOf(money(held)), "invests", investsJson(p, u), "group_members", arr(members));
    }

    int rank(Group g, String uuid) {
        return g.managers.contains(uuid) ? 2 : g.members.contains(uuid) ? 1 : 0;
    }

    /** Default address (or the only one) shown as a single line, or null. */
    JsonObject defaultAddress(User u) {
        for (JsonObject a : u.addresses) if (a.get("is_default").getAsBoolean()) return a;
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    JsonObject bank(String code) {
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("bank").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Adds a transaction of the user (newest first) and returns it. */
    JsonObject addTransaction(User u, int type, String title, String subTitle, String state, double amount, String icon) {
        JsonObject t = obj("transaction_id", nextId(), "type", type, "title", title, "sub_title", subTitle, "state", state,
                "amount", money(amount), "icon", abs(icon), "updated", String.valueOf(now()),
                "user", obj("uuid", u.uuid, "nickname", u.nickname, "avatar", abs(u.avatar)));
        u.transactions.add(0, t);
        return t;
    }
}
