/*
 * Stand-in for the app's server: sign-in, SMS codes, tokens, the user's settings (info, addresses,
 * bank cards, certification, payment password, nickname, Sina pages, ID card and avatar uploads),
 * wallet (balance, recharge, withdraw), transactions, bonuses and identity.
 */
package com.melsarix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melsarix.stubserver.StubServer.Fail;
import com.melsarix.stubserver.StubServer.Req;
import com.melsarix.stubserver.Store.Deal;
import com.melsarix.stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.melsarix.stubserver.Store.empty;
import static com.melsarix.stubserver.Store.money;
import static com.melsarix.stubserver.Store.num;
import static com.melsarix.stubserver.Store.str;
import static com.melsarix.stubserver.StubServer.arr;
import static com.melsarix.stubserver.StubServer.copy;
import static com.melsarix.stubserver.StubServer.data;
import static com.melsarix.stubserver.StubServer.obj;
import static com.melsarix.stubserver.StubServer.page;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- sign-in ----
        s.on("POST", "safecode", r -> {
            String phone = r.str("phone");
            if (!Store.validPhone(phone)) throw new Fail(422, "请输入正确的手机号码");
            if (empty(r.str("secret"))) throw new Fail(422, "签名错误");
            st.issueCode(phone);
            return obj();
        });
        s.on("POST", "auth/signin", r -> signIn(st, r.json()));
        s.on("POST", "auth/social_signin", r -> socialSignIn(st, r.json()));
        s.on("POST", "auth/access_token", r -> {
            User u = st.refreshTokens.get(r.str("refresh_token"));
            if (u == null) throw new Fail(401, "登录已失效，请重新登录");
            return st.signResponse(u, false);
        });

        // ---- settings ----
        s.on("GET", "settings/info", r -> {
            User u = r.user();
            JsonObject address = st.defaultAddress(u);
            return data(obj("user", userJson(st, u),
                    "identity", obj("vip", u.vip(), "card", u.cards.isEmpty() ? null : cardRealm(st, u.cards.get(0))),
                    "password", u.payPassword != null, "wallet", obj("balance", money(u.balance)),
                    "address", address == null ? null : str(address, "address"), "certify", certifyJson(u),
                    "counting", obj("backed_project", st.backedProjects(u).size(), "followed_project", u.favorites.size())));
        });
        s.on("GET", "settings/addresses", r -> data(arr(r.user().addresses)));
        s.on("POST", "settings/addresses", r -> {
            User u = r.user();
            JsonObject a = address(r.json(), obj("address_id", st.nextId()));
            u.addresses.add(a);
            settleDefault(u, a);
            return obj();
        });
        s.on("PUT", "settings/addresses/{id}", r -> {
            User u = r.user();
            JsonObject a = address(r.json(), ownAddress(u, r.pInt("id")));
            settleDefault(u, a);
            return obj();
        });
        s.on("DELETE", "settings/addresses/{id}", r -> {
            User u = r.user();
            u.addresses.remove(ownAddress(u, r.pInt("id")));
            settleDefault(u, null);
            return obj();
        });
        s.on("PUT", "settings/nickname", r -> {
            User u = r.user();
            String nickname = r.str("nickname") == null ? "" : r.str("nickname").trim();
            if (nickname.isEmpty()) throw new Fail(422, "昵称不能为空");
            if (nickname.length() > 16) throw new Fail(422, "昵称不能超过16个字");
            u.nickname = nickname;
            return data(obj("nickname", nickname));
        });
        s.on("POST", "settings/certify", r -> {
            User u = r.user();
            if (u.certify != null) throw new Fail(403, "您已完成实名认证");
            String name = r.str("real_name"), certNo = r.str("cert_no"), type = r.str("investor_type");
            if (empty(name) || name.trim().length() < 2) throw new Fail(422, "请输入真实姓名");
            if (certNo == null || !certNo.trim().matches("\\d{17}[\\dXx]")) throw new Fail(422, "身份证号码格式错误");
            if (type == null || !type.matches("[012]")) type = "0";
            u.certify = obj("real_name", name.trim(), "cert_no", certNo.trim().toUpperCase(), "investor_type", type);
            return data(certifyJson(u));
        });
        s.on("POST", "settings/password", r -> {
            User u = r.user();
            if (u.payPassword != null) throw new Fail(403, "支付密码已设置，请通过验证码修改");
            u.payPassword = newPassword(r);
            return obj();
        });
        s.on("PUT", "settings/password", r -> {
            User u = r.user();
            st.checkCode(u.phone, r.str("safe_code"));
            u.payPassword = newPassword(r);
            return obj();
        });
        s.on("POST", "security/password", r -> {
            User u = r.user();
            if (u.payPassword == null) throw new Fail(403, "请先设置支付密码");
            if (!u.payPassword.equals(r.str("password"))) throw new Fail(422, "支付密码错误");
            return obj();
        });
        s.on("GET", "sina/urls", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("sina")) {
                list.add(obj("name", e.getAsJsonArray().get(0), "url", st.abs("page/sina/" + e.getAsJsonArray().get(1).getAsString())));
            }
            return data(arr(list));
        });
        s.on("GET", "settings/idcard", r -> data(idCard(st, r.user())));
        s.on("POST", "settings/idcard/front", r -> {
            User u = r.user();
            u.idFront = WebRoutes.upload(st, r);
            return data(idCard(st, u));
        });
        s.on("POST", "settings/idcard/back", r -> {
            User u = r.user();
            u.idBack = WebRoutes.upload(st, r);
            return data(idCard(st, u));
        });
        s.on("POST", "settings/avatar", r -> {
            User u = r.user();
            u.avatar = WebRoutes.upload(st, r);
            u.avatarThumb = u.avatar + "?size=thumb";
            return data(obj("avatar", st.abs(u.avatar), "avatar_thumb", st.abs(u.avatarThumb)));
        });

        // ---- banks and cards ----
        s.on("GET", "banks", r -> {
            List<JsonObject> banks = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("banks")) {
                JsonObject b = copy(e.getAsJsonObject());
                b.addProperty("logo", st.abs(str(b, "logo")));
                banks.add(b);
            }
            return data(arr(banks));
        });
        s.on("GET", "settings/cards", r -> {
            User u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : u.cards) {
                list.add(obj("card_id", c.get("card_id"), "code", c.get("bank"), "name", c.get("name"), "logo", st.abs(str(c, "logo")),
                        "bg_logo", st.abs("img/card-" + str(c, "bank") + ".png"), "number", maskCard(str(c, "card_no")),
                        "holder", c.get("real_name")));
            }
            return data(obj("url", st.abs("page/card/bind/" + webKey(st, u)), "list", arr(list)));
        });
        s.on("POST", "settings/card", r -> {
            User u = r.user();
            JsonObject card = checkCard(st, u, r.str("bank"), r.str("card_no"), r.str("phone"));
            return data(obj("ticket", st.newTicket(card.get("phone").getAsString(), u, card)));
        });
        s.on("PUT", "settings/card", r -> {
            User u = r.user();
            JsonObject card = st.useTicket(r, u).payload;
            return data(cardRealm(st, bindCard(st, u, card)));
        });
        s.on("DELETE", "settings/cards/{card_id}", r -> {
            User u = r.user();
            if (!u.cards.removeIf(c -> str(c, "card_id").equals(r.p("card_id")))) throw new Fail(422, "银行卡不存在");
            return obj();
        });

        // ---- wallet ----
        s.on("GET", "users/wallet", r -> data(obj("balance", money(r.user().balance))));
        s.on("POST", "users/wallet/order", r -> {
            User u = r.user();
            double amount = amount(r.json());
            Deal d = newDeal(st, u, "recharge", String.valueOf(st.nextId()), amount);
            d.paymentType = (int) num(r.json(), "payment_type");
            return data(obj("url", st.abs("page/cashier/recharge/" + d.id)));
        });
        s.on("POST", "users/wallet/order/{balance_id}/recharge", r -> {
            User u = r.user();
            Deal d = ownDeal(st, u, "recharge", r.p("balance_id"));
            if (d.paid > 0) throw new Fail(403, "该订单已支付");
            return data(obj("ticket", st.newTicket(u.phone, u, obj("deal", d.id))));
        });
        s.on("PUT", "users/wallet/order/{balance_id}/recharge", r -> {
            User u = r.user();
            Deal d = ownDeal(st, u, "recharge", r.p("balance_id"));
            if (!d.id.equals(str(st.useTicket(r, u).payload, "deal"))) throw new Fail(422, "请重新发送验证码");
            payRecharge(st, d);
            return obj();
        });
        s.on("GET", "users/wallet/order/{balance_id}", r -> {
            Deal d = ownDeal(st, r.user(), "recharge", r.p("balance_id"));
            return data(obj("name", "余额充值", "order_id", d.id, "trade_no", d.tradeNo, "amount", d.cash,
                    "created", String.valueOf(d.created), "balance_id", Integer.parseInt(d.id), "payment_type", d.paymentType,
                    "processed", d.paid > 0));
        });
        s.on("POST", "users/wallet/withdraw", r -> {
            User u = r.user();
            double amount = amount(r.json());
            if (u.cards.isEmpty()) throw new Fail(403, "请先绑定银行卡");
            if (amount > u.balance + 0.001) throw new Fail(422, "提现金额不能大于余额");
            Deal d = newDeal(st, u, "withdraw", "W" + st.nextId(), amount);
            return data(obj("url", st.abs("page/cashier/withdraw/" + d.id)));
        });

        // ---- transactions, bonuses, identity ----
        s.on("GET", "users/transactions", r -> data(arr(page(r.user().transactions, r.qInt("page", 1), r.qInt("count", 10)))));
        s.on("GET", "users/transactions/{id}", r -> {
            for (JsonObject t : r.user().transactions) {
                if (t.get("transaction_id").getAsString().equals(r.p("id"))) return data(t);
            }
            throw new Fail(422, "交易记录不存在");
        });
        s.on("GET", "users/bonus", r -> data(arr(page(r.user().bonuses, r.qInt("page", 1), 10))));
        s.on("GET", "users/bonus/statistics", r -> {
            double lastMonth = 0, total = 0;
            for (JsonObject b : r.user().bonuses) {
                total += num(b, "profit_amount");
                if (Long.parseLong(str(b, "created")) >= st.now() - 30 * 86400L) lastMonth += num(b, "profit_amount");
            }
            return data(obj("last_month", money(lastMonth), "total", money(total)));
        });
        s.on("GET", "users/bonus/{id}", r -> {
            for (JsonObject b : r.user().bonuses) {
                if (b.get("bonus_id").getAsString().equals(r.p("id"))) return data(b);
            }
            throw new Fail(422, "红包不存在");
        });
        s.on("GET", "users/identity", r -> data(obj("vip", r.user().vip())));
    }

    // ---- sign-in ----

    static JsonObject signIn(Store st, JsonObject b) {
        String grant = str(b, "grant_type");
        if ("social".equals(grant)) return socialSignIn(st, b);
        if (!"phone".equals(grant)) throw new Fail(422, "不支持的登录方式");
        String phone = str(b, "phone");
        if (!Store.validPhone(phone)) throw new Fail(422, "请输入正确的手机号码");
        st.checkCode(phone, str(b, "safe_code"));
        boolean[] created = {false};
        User u = st.userFor(phone, created);
        JsonObject social = b.get("social_info") != null && b.get("social_info").isJsonObject() ? b.getAsJsonObject("social_info") : null;
        String key = socialKey(social);
        if (key != null) {
            st.socials.put(key, u);
            if (created[0]) {
                if (!empty(field(social, "nickname"))) u.nickname = field(social, "nickname");
                if (!empty(field(social, "avatar"))) u.avatar = u.avatarThumb = field(social, "avatar");
            }
        }
        return st.signResponse(u, created[0]);
    }

    /** A bound social account signs in; an unknown one gets no token (the app then binds a phone). */
    static JsonObject socialSignIn(Store st, JsonObject b) {
        JsonObject social = b.get("social_info") != null && b.get("social_info").isJsonObject() ? b.getAsJsonObject("social_info") : null;
        String key = socialKey(social);
        if (key == null) throw new Fail(422, "第三方账号信息不完整");
        User u = st.socials.get(key);
        return u == null ? obj("new_user", true) : st.signResponse(u, false);
    }

    /** A field of the social info, whatever its JSON spelling (openId, open_id, openid). */
    private static String field(JsonObject o, String name) {
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().replace("_", "").equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        }
        return null;
    }

    private static String socialKey(JsonObject social) {
        String id = empty(field(social, "unionId")) ? field(social, "openId") : field(social, "unionId");
        return empty(id) ? null : field(social, "platform") + ":" + id;
    }

    // ---- users ----

    static JsonObject userJson(Store st, User u) {
        return obj("uuid", u.uuid, "nickname", u.nickname, "phone", u.phone, "avatar", st.abs(u.avatar),
                "avatar_thumb", st.abs(u.avatarThumb));
    }

    private static JsonObject certifyJson(User u) {
        if (u.certify == null) return null;
        String no = str(u.certify, "cert_no");
        return obj("id", 0, "real_name", u.certify.get("real_name"), "cert_no", no.substring(0, 4) + "**********" + no.substring(14));
    }

    private static JsonObject idCard(Store st, User u) {
        return obj("front", obj("image", st.abs(u.idFront)), "back", obj("image", st.abs(u.idBack)));
    }

    private static String newPassword(Req r) {
        String pw = r.str("password");
        if (pw == null || !pw.matches("\\d{6}")) throw new Fail(422, "支付密码须为6位数字");
        if (!pw.equals(r.str("confirm_password"))) throw new Fail(422, "两次输入的密码不一致");
        return pw;
    }

    // ---- addresses ----

    /** Fills target with the AddressRealm fields of an AddressPost body. */
    private static JsonObject address(JsonObject b, JsonObject target) {
        String recipient = str(b, "recipient"), phone = str(b, "phone"), text = str(b, "address");
        if (empty(recipient)) throw new Fail(422, "请输入收件人");
        if (!Store.validPhone(phone)) throw new Fail(422, "请输入正确的手机号码");
        if (empty(text)) throw new Fail(422, "请输入详细地址");
        JsonObject region = b.get("region") != null && b.get("region").isJsonObject() ? b.getAsJsonObject("region") : null;
        if (region == null || num(region, "province_id") < 1) throw new Fail(422, "请选择所在地区");
        JsonElement def = b.get("is_default");
        boolean isDefault = def != null && !def.isJsonNull() && (def.getAsString().equals("1") || def.getAsString().equals("true"));
        target.addProperty("recipient", recipient.trim());
        target.addProperty("phone", phone);
        target.addProperty("zip", str(b, "zip") == null ? "" : str(b, "zip"));
        target.addProperty("address", text.trim());
        target.addProperty("is_default", isDefault);
        target.add("region", obj("province_id", (int) num(region, "province_id"), "city_id", (int) num(region, "city_id"),
                "area_id", (int) num(region, "area_id")));
        return target;
    }

    private static JsonObject ownAddress(User u, int id) {
        for (JsonObject a : u.addresses) if (a.get("address_id").getAsInt() == id) return a;
        throw new Fail(422, "地址不存在");
    }

    /** One default at most: the given default wins; with none left, the first address becomes it. */
    private static void settleDefault(User u, JsonObject changed) {
        boolean wins = changed != null && changed.get("is_default").getAsBoolean();
        for (JsonObject a : u.addresses) if (wins && a != changed) a.addProperty("is_default", false);
        for (JsonObject a : u.addresses) if (a.get("is_default").getAsBoolean()) return;
        for (JsonObject a : u.addresses) {
            if (a != changed || u.addresses.size() == 1) {
                a.addProperty("is_default", true);
                return;
            }
        }
    }

    // ---- cards ----

    /** The one-use key of the bind-card web page of a user. */
    static String webKey(Store st, User u) {
        for (Map.Entry<String, User> e : st.webKeys.entrySet()) if (e.getValue() == u) return e.getKey();
        String key = st.token();
        st.webKeys.put(key, u);
        return key;
    }

    /** Checks a card the user wants to bind; returns it as a pending card. */
    static JsonObject checkCard(Store st, User u, String bankCode, String cardNo, String phone) {
        if (u.certify == null) throw new Fail(403, "请先完成实名认证");
        JsonObject bank = st.bank(bankCode);
        if (bank == null) throw new Fail(422, "请选择银行");
        if (cardNo == null || !cardNo.replace(" ", "").matches("\\d{12,19}")) throw new Fail(422, "银行卡号格式错误");
        if (!Store.validPhone(phone)) throw new Fail(422, "请输入银行预留手机号");
        String number = cardNo.replace(" ", "");
        for (JsonObject c : u.cards) if (str(c, "card_no").equals(number)) throw new Fail(422, "该银行卡已绑定");
        return obj("bank", bankCode, "name", bank.get("name"), "logo", bank.get("logo"), "card_no", number, "phone", phone,
                "real_name", u.certify.get("real_name"));
    }

    static JsonObject bindCard(Store st, User u, JsonObject pending) {
        JsonObject card = copy(pending);
        card.addProperty("card_id", String.valueOf(st.nextId()));
        u.cards.add(card);
        return card;
    }

    /** A bound card in the BankcardRealm shape. */
    static JsonObject cardRealm(Store st, JsonObject c) {
        return obj("logo", st.abs(str(c, "logo")), "bank", c.get("bank"), "name", c.get("name"), "phone", c.get("phone"),
                "real_name", c.get("real_name"), "card_no", maskCard(str(c, "card_no")));
    }

    static String maskCard(String no) {
        return "**** **** **** " + no.substring(no.length() - 4);
    }

    // ---- wallet ----

    private static double amount(JsonObject b) {
        double amount = num(b, "amount");
        if (amount <= 0 || amount > 1000000 || Math.abs(amount * 100 - Math.round(amount * 100)) > 1e-6) {
            throw new Fail(422, "请输入正确的金额");
        }
        return money(amount);
    }

    static Deal newDeal(Store st, User u, String kind, String id, double amount) {
        Deal d = new Deal();
        d.kind = kind;
        d.id = id;
        d.user = u;
        d.cash = amount;
        d.created = st.now();
        st.deals.put(id, d);
        return d;
    }

    static Deal ownDeal(Store st, User u, String kind, String id) {
        Deal d = st.deals.get(id);
        if (d == null || d.user != u || !d.kind.equals(kind)) throw new Fail(422, "订单不存在");
        return d;
    }

    /** Settles a recharge once: the balance grows and a transaction (type 3) is recorded. */
    static void payRecharge(Store st, Deal d) {
        if (d.paid > 0) return;
        d.paid = st.now();
        d.tradeNo = "T" + d.paid + d.id;
        d.user.balance = money(d.user.balance + d.cash);
        JsonObject t = st.addTransaction(d.user, 3, "余额充值", "银行卡充值", "1", d.cash, "img/recharge.png");
        t.add("order", obj("order_id", d.id, "payment_type", d.paymentType, "trade_no", d.tradeNo));
    }

    /** Settles a withdrawal once: the balance drops and a transaction (type 5) with a timeline is recorded. */
    static void payWithdraw(Store st, Deal d) {
        if (d.paid > 0) return;
        User u = d.user;
        if (d.cash > u.balance + 0.001) throw new Fail(422, "余额不足");
        if (u.cards.isEmpty()) throw new Fail(403, "请先绑定银行卡");
        d.paid = st.now();
        u.balance = money(u.balance - d.cash);
        JsonObject card = u.cards.get(0);
        JsonObject t = st.addTransaction(u, 5, "余额提现", str(card, "name") + " 尾号" + str(card, "card_no").substring(str(card, "card_no").length() - 4),
                "1", d.cash, "img/withdraw.png");
        t.add("timeline", arr(List.of(obj("title", "提现申请已提交", "datetime", String.valueOf(d.created)),
                obj("title", "提现成功", "datetime", String.valueOf(d.paid)))));
    }
}
