/*
 * Stand-in for the app's server: projects (categories, lists, detail, risks, support tiers, orders
 * and their payment, agreement, favorites, backed lists, supervision reports), brands, banners and
 * the app status (version check and share content).
 */
package com.melsarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melsarix.stubserver.StubServer.Fail;
import com.melsarix.stubserver.Store.Deal;
import com.melsarix.stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;

import static com.melsarix.stubserver.Store.money;
import static com.melsarix.stubserver.Store.num;
import static com.melsarix.stubserver.Store.str;
import static com.melsarix.stubserver.StubServer.arr;
import static com.melsarix.stubserver.StubServer.copy;
import static com.melsarix.stubserver.StubServer.data;
import static com.melsarix.stubserver.StubServer.obj;
import static com.melsarix.stubserver.StubServer.page;

final class ProjectRoutes {

    private static final String[] STATES = {"众筹中", "即将开始", "已售罄", "筹款成功", "筹款失败"};

    private ProjectRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- projects ----
        s.on("GET", "projects/category", r -> data(st.seed.get("categories")));
        s.on("GET", "projects/list/{category_id}", r -> {
            int category = r.pInt("category_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : st.projects.values()) {
                if (category == 0 || p.get("category_id").getAsInt() == category) list.add(p);
            }
            return data(projectsJson(st, page(list, r.qInt("page", 1), r.qInt("count", 9), 1), r.userOrNull()));
        });
        s.on("GET", "projects/{uuid}", r -> data(st.projectJson(st.project(r.p("uuid")), r.userOrNull())));
        s.on("GET", "projects/{uuid}/risks", r -> {
            JsonObject p = st.project(r.p("uuid"));
            JsonArray risk = p.getAsJsonArray("risk");
            return data(obj("id", new ArrayList<>(st.projects.keySet()).indexOf(r.p("uuid")) + 1, "ability", risk.get(0),
                    "location", risk.get(1), "big", risk.get(2), "brand", risk.get(3), "industry", risk.get(4)));
        });
        s.on("GET", "projects/{uuid}/support", r -> {
            User u = r.user();
            JsonObject p = st.project(r.p("uuid"));
            JsonObject a = st.defaultAddress(u);
            return data(obj("invest", st.investsJson(p, u), "wallet", obj("balance", money(u.balance)),
                    "address", a == null ? null : obj("address_id", a.get("address_id"), "address", addressLine(a))));
        });
        s.on("GET", "projects/{uuid}/agreement", r -> {
            st.project(r.p("uuid"));
            return data(obj("file", st.abs("files/agreement-" + r.p("uuid") + ".zip")));
        });
        s.on("POST", "projects/{uuid}/order", r -> {
            User u = r.user();
            Deal d = createOrder(st, u, st.project(r.p("uuid")), r.json());
            return data(obj("url", st.abs("page/cashier/order/" + d.id)));
        });
        s.on("POST", "projects/{uuid}/order/{order_id}/support", r -> {
            User u = r.user();
            Deal d = ownOrder(st, u, r.p("uuid"), r.p("order_id"));
            if (d.paid > 0) throw new Fail(403, "该订单已支付");
            return data(obj("ticket", st.newTicket(u.phone, u, obj("deal", d.id))));
        });
        s.on("PUT", "projects/{uuid}/order/{order_id}/support", r -> {
            User u = r.user();
            Deal d = ownOrder(st, u, r.p("uuid"), r.p("order_id"));
            if (!d.id.equals(str(st.useTicket(r, u).payload, "deal"))) throw new Fail(422, "请重新发送验证码");
            payOrder(st, d);
            return obj();
        });
        s.on("GET", "projects/{uuid}/order/{order_id}", r -> {
            Deal d = ownOrder(st, r.user(), r.p("uuid"), r.p("order_id"));
            JsonObject p = st.project(d.projectUuid);
            List<JsonObject> timeLine = new ArrayList<>();
            timeLine.add(obj("name", "订单已提交", "created", String.valueOf(d.created)));
            if (d.paid > 0) timeLine.add(obj("name", "支付成功", "created", String.valueOf(d.paid)));
            return data(obj("name", str(d.invest, "goods"), "order_id", d.id, "address", d.address, "quantity", d.quantity,
                    "created", String.valueOf(d.created), "trade_no", d.tradeNo, "amount", d.cost, "comment", "",
                    "payment_type", d.paymentType, "processed", d.paid > 0, "use_balance", d.fromBalance > 0,
                    "project", obj("name", p.get("title"), "uuid", d.projectUuid, "state", STATES[p.get("state").getAsInt()],
                            "time_line", arr(timeLine))));
        });

        // ---- the user's projects ----
        s.on("GET", "users/projects/support", r -> {
            User u = r.user();
            return data(projectsJson(st, page(st.backedProjects(u), r.qInt("page", 1), r.qInt("count", 9)), u));
        });
        s.on("GET", "users/projects/favorited", r -> {
            User u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (String uuid : u.favorites) list.add(0, st.project(uuid));
            return data(projectsJson(st, page(list, r.qInt("page", 1), r.qInt("count", 9)), u));
        });
        s.on("GET", "users/projects/favorites/{uuid}", r -> {
            User u = r.user();
            st.project(r.p("uuid"));
            return data(obj("follow", u.favorites.contains(r.p("uuid"))));
        });
        s.on("POST", "users/projects/favorites/{uuid}", r -> {
            User u = r.user();
            JsonObject p = st.project(r.p("uuid"));
            if (u.favorites.add(r.p("uuid"))) p.addProperty("follow_count", p.get("follow_count").getAsInt() + 1);
            return data(obj("follow", true));
        });
        s.on("DELETE", "users/projects/favorites/{uuid}", r -> {
            User u = r.user();
            JsonObject p = st.project(r.p("uuid"));
            if (u.favorites.remove(r.p("uuid"))) p.addProperty("follow_count", Math.max(0, p.get("follow_count").getAsInt() - 1));
            return obj();
        });

        // ---- supervision: the reports of the projects the user backed ----
        s.on("GET", "users/supervise", r -> {
            User u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : st.backedProjects(u)) {
                List<JsonObject> reports = reports(st, p);
                list.add(obj("uuid", p.get("uuid"), "icon", st.abs("img/cover-" + str(p, "uuid") + ".png"), "name", p.get("title"),
                        "description", reports.isEmpty() ? "暂无监督报告" : "最新：" + str(reports.get(0), "name"),
                        "created", reports.isEmpty() ? String.valueOf(st.paidOrders(u, str(p, "uuid")).get(0).paid)
                                : str(reports.get(0), "created")));
            }
            return data(arr(page(list, r.qInt("page", 1), 10)));
        });
        s.on("GET", "users/supervise/{uuid}", r -> data(arr(page(reports(st, supervised(st, r.user(), r.p("uuid"))), r.qInt("page", 1), 10))));
        s.on("GET", "users/supervise/{uuid}/{id}", r -> {
            JsonObject p = supervised(st, r.user(), r.p("uuid"));
            for (JsonObject report : reports(st, p)) {
                if (str(report, "id").equals(r.p("id"))) {
                    return data(obj("name", report.get("name"), "created", report.get("created"), "files",
                            arr(List.of(obj("name", str(report, "name") + ".pdf",
                                    "file", st.abs("files/supervise-" + r.p("uuid") + "-" + r.p("id") + ".zip"))))));
                }
            }
            throw new Fail(422, "监督报告不存在");
        });

        // ---- brands, banners, status ----
        s.on("GET", "brands/category", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : st.seed.getAsJsonArray("brand_categories")) {
                list.add(obj("category_id", c.getAsJsonObject().get("category_id"), "name", c.getAsJsonObject().get("name")));
            }
            return data(arr(list));
        });
        s.on("GET", "brands/home", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : st.seed.getAsJsonArray("brand_categories")) {
                JsonObject category = c.getAsJsonObject();
                list.add(obj("id", category.get("category_id"), "category_id", category.get("category_id"),
                        "name", category.get("name"), "brands", arr(brands(st, category, false))));
            }
            return data(arr(list));
        });
        s.on("GET", "brands/list/{category_id}", r -> {
            for (JsonElement c : st.seed.getAsJsonArray("brand_categories")) {
                if (c.getAsJsonObject().get("category_id").getAsInt() == r.pInt("category_id")) {
                    return data(arr(page(brands(st, c.getAsJsonObject(), false), r.qInt("page", 1), r.qInt("count", 10), 1)));
                }
            }
            throw new Fail(404, "分类不存在");
        });
        s.on("GET", "brands/recommend", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : st.seed.getAsJsonArray("brand_categories")) list.addAll(brands(st, c.getAsJsonObject(), true));
            return data(arr(list));
        });
        s.on("GET", "banners", r -> {
            List<JsonObject> list = new ArrayList<>();
            String type = r.q("type");
            for (JsonElement e : st.seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (type == null || bannerMatches(b, type)) {
                    list.add(obj("id", b.get("id"), "image", st.abs("img/banner-" + str(b, "id") + ".png"),
                            "url", st.abs("page/banner/" + str(b, "id")), "project_uuid", b.get("project_uuid"),
                            "title", b.has("title") ? b.get("title") : st.project(str(b, "project_uuid")).get("title")));
                }
            }
            return data(arr(list));
        });
        s.on("GET", "status", r -> {
            JsonObject app = st.seed.getAsJsonObject("app");
            String platform = r.q("platform") == null ? "android" : r.q("platform");
            if (!app.has(platform) || platform.equals("share")) throw new Fail(422, "不支持的平台");
            JsonObject v = app.getAsJsonObject(platform);
            String version = r.q("version") == null ? "0" : r.q("version");
            boolean update = compareVersions(version, str(v, "version")) < 0;
            JsonObject share = copy(app.getAsJsonObject("share"));
            share.addProperty("icon", st.abs(str(share, "icon")));
            share.addProperty("url", st.abs(str(share, "url")));
            return data(obj("version", obj("update", update, "force", compareVersions(version, str(v, "min_version")) < 0,
                    "title", update ? v.get("title") : "已是最新版本", "content", update ? v.get("content") : "",
                    "url", update ? st.abs(str(v, "url")) : null, "version", v.get("version")), "share", share));
        });
    }

    private static JsonArray projectsJson(Store st, List<JsonObject> projects, User u) {
        JsonArray a = new JsonArray();
        for (JsonObject p : projects) a.add(st.projectJson(p, u));
        return a;
    }

    static String addressLine(JsonObject a) {
        return str(a, "recipient") + " " + str(a, "phone") + " " + str(a, "address");
    }

    // ---- orders ----

    static Deal createOrder(Store st, User u, JsonObject p, JsonObject b) {
        if (u.certify == null) throw new Fail(403, "请先完成实名认证");
        int state = p.get("state").getAsInt();
        if (state == 1 && !u.vip()) throw new Fail(403, "该项目目前仅对VIP开放");
        if (state != 0 && state != 1) throw new Fail(403, "项目已停止支持");
        JsonObject invest = st.invest(p, (int) num(b, "invest_id"));
        if (invest == null) throw new Fail(422, "请选择支持档位");
        int quantity = (int) num(b, "quantity");
        if (quantity < 1) throw new Fail(422, "请选择支持份数");
        if (quantity > st.canSupport(p, invest, u)) throw new Fail(422, "超出可支持份数");
        JsonObject address = null;
        for (JsonObject a : u.addresses) if (a.get("address_id").getAsInt() == (int) num(b, "address_id")) address = a;
        if (address == null) throw new Fail(422, "请设置协议地址");
        double cost = money(num(invest, "amount") * quantity), cash = money(num(b, "amount"));
        if (cash < 0 || cash > cost + 0.001) throw new Fail(422, "支付金额不正确");
        if (cost - cash > u.balance + 0.001) throw new Fail(422, "余额不足，请先充值");
        Deal d = AccountRoutes.newDeal(st, u, "order", "Q" + Store.date(st.now(), "yyyyMMdd") + st.nextId(), cash);
        d.projectUuid = str(p, "uuid");
        d.invest = invest;
        d.quantity = quantity;
        d.cost = cost;
        d.fromBalance = money(cost - cash);
        d.address = addressLine(address);
        d.paymentType = (int) num(b, "payment_type");
        return d;
    }

    static Deal ownOrder(Store st, User u, String uuid, String orderId) {
        Deal d = AccountRoutes.ownDeal(st, u, "order", orderId);
        if (!d.projectUuid.equals(uuid)) throw new Fail(422, "订单不存在");
        return d;
    }

    /**
     * Settles an order once: the balance part is taken, places and the project's amounts change,
     * and a transaction (type 1) and a bonus (the expected profit) are recorded.
     */
    static void payOrder(Store st, Deal d) {
        if (d.paid > 0) return;
        User u = d.user;
        JsonObject p = st.project(d.projectUuid);
        if (d.fromBalance > u.balance + 0.001) throw new Fail(422, "余额不足，请先充值");
        if (d.quantity > d.invest.get("places").getAsInt()) throw new Fail(403, "剩余份数不足");
        boolean firstSupport = st.paidOrders(u, d.projectUuid).isEmpty();
        d.paid = st.now();
        d.tradeNo = "T" + d.paid + d.id.substring(1);
        u.balance = money(u.balance - d.fromBalance);
        d.invest.addProperty("places", d.invest.get("places").getAsInt() - d.quantity);
        p.addProperty("current_amount", money(num(p, "current_amount") + d.cost));
        if (firstSupport) p.addProperty("backer_count", p.get("backer_count").getAsInt() + 1);
        boolean soldOut = true;
        for (JsonElement e : p.getAsJsonArray("invests")) soldOut &= e.getAsJsonObject().get("places").getAsInt() == 0;
        if (soldOut) p.addProperty("state", 2);
        String cover = "img/cover-" + d.projectUuid + ".png";
        JsonObject t = st.addTransaction(u, 1, str(p, "title"), str(d.invest, "goods") + " x" + d.quantity, "1", d.cost, cover);
        t.add("order", obj("order_id", d.id, "payment_type", d.paymentType, "trade_no", d.tradeNo, "name", str(d.invest, "goods"),
                "share", money(num(d.invest, "share") * d.quantity), "goods", d.invest.get("goods"),
                "privilege", d.invest.get("privilege"), "address", d.address,
                "project", obj("uuid", d.projectUuid, "name", p.get("title"), "state", STATES[p.get("state").getAsInt()])));
        int months = p.get("back_month").getAsInt();
        double profit = money(d.cost * num(d.invest, "annualized_yield") / 100 * months / 12);
        u.bonuses.add(0, obj("bonus_id", st.nextId(), "icon", st.abs(cover), "title", str(p, "title") + " 预期收益", "amount", profit,
                "profit_time", Store.date(d.paid + months * 30L * 86400, "yyyy-MM-dd"), "flow_amount", d.cost,
                "profit_amount", profit, "created", String.valueOf(d.paid), "fee", 0));
    }

    // ---- supervision ----

    private static JsonObject supervised(Store st, User u, String uuid) {
        JsonObject p = st.project(uuid);
        if (st.paidOrders(u, uuid).isEmpty()) throw new Fail(403, "支持该项目后才能查看监督报告");
        return p;
    }

    /** The project's reports, newest first. */
    static List<JsonObject> reports(Store st, JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("reports")) {
            JsonObject r = e.getAsJsonObject();
            list.add(obj("id", r.get("id"), "name", r.get("name"), "created", String.valueOf(st.started - 86400L * r.get("days_ago").getAsInt())));
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(str(b, "created")), Long.parseLong(str(a, "created"))));
        return list;
    }

    // ---- brands, banners, versions ----

    static List<JsonObject> brands(Store st, JsonObject category, boolean recommendedOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : category.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (recommendedOnly && !b.get("recommend").getAsBoolean()) continue;
            list.add(obj("id", b.get("id"), "category_id", category.get("category_id"), "name", b.get("name"),
                    "slogan", b.get("slogan"), "logo", st.abs("img/brand-" + str(b, "id") + ".png"),
                    "url", st.abs("page/brand/" + str(b, "id"))));
        }
        return list;
    }

    /** Every word of the type value ("app", "brand", a category id, or "brand_2") must fit the banner. */
    private static boolean bannerMatches(JsonObject banner, String type) {
        for (String word : type.split("[^A-Za-z0-9]+")) {
            if (!word.isEmpty() && !word.equals(str(banner, "type")) && !word.equals(str(banner, "category_id"))) return false;
        }
        return true;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
