/*
 * Stand-in for the app's server: chat users (the Rong token and profiles), project groups,
 * partner/consult group lists, group info, members, rank, join, leave and member removal.
 */
package com.melsarix.stubserver;

import com.google.gson.JsonObject;
import com.melsarix.stubserver.StubServer.Fail;
import com.melsarix.stubserver.Store.Group;
import com.melsarix.stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;

import static com.melsarix.stubserver.Store.str;
import static com.melsarix.stubserver.StubServer.arr;
import static com.melsarix.stubserver.StubServer.data;
import static com.melsarix.stubserver.StubServer.obj;
import static com.melsarix.stubserver.StubServer.page;

final class ImRoutes {

    private ImRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.on("GET", "im/users", r -> {
            User u = r.user();
            return data(obj("uuid", u.uuid, "nickname", u.nickname, "avatar", st.abs(u.avatar), "token", u.rongToken,
                    "active", true, "created_at", String.valueOf(u.created), "updated_at", String.valueOf(st.now())));
        });
        s.on("GET", "im/users/{uuid}", r -> {
            r.user();
            JsonObject person = st.person(r.p("uuid"));
            if (person == null) throw new Fail(404, "用户不存在");
            person.addProperty("active", true);
            return data(person);
        });
        s.on("GET", "im/projects", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : st.projects.values()) {
                int partner = 0, consult = 0;
                for (Group g : st.groups.values()) {
                    if (!str(p, "uuid").equals(g.projectUuid)) continue;
                    if (g.type.equals("partner")) partner++;
                    else consult++;
                }
                if (partner + consult == 0) continue;
                list.add(obj("uuid", p.get("uuid"), "title", p.get("title"), "icon", st.abs("img/cover-" + str(p, "uuid") + ".png"),
                        "consult_groups", consult, "partner_groups", partner, "created_at", String.valueOf(p.get("created_at").getAsLong())));
            }
            return data(arr(page(list, r.qInt("page", 1), r.qInt("count", 10))));
        });
        s.on("GET", "im/projects/{uuid}/groups", r -> {
            User u = r.user();
            st.project(r.p("uuid"));
            List<JsonObject> list = new ArrayList<>();
            for (Group g : st.groups.values()) if (r.p("uuid").equals(g.projectUuid)) list.add(groupJson(st, g, u));
            return data(arr(list));
        });
        // one path shape for a type list (partner, consult) and for one group's info (its id)
        s.on("GET", "im/groups/{id}", r -> {
            User u = r.user();
            String key = r.p("id");
            if (key.matches("\\d+")) return data(groupJson(st, group(st, key), u));
            if (!key.equals("partner") && !key.equals("consult")) throw new Fail(404, "群组类型不存在");
            List<JsonObject> list = new ArrayList<>();
            for (Group g : st.groups.values()) if (g.type.equals(key)) list.add(groupJson(st, g, u));
            return data(arr(page(list, r.qInt("page", 1), 10)));
        });
        s.on("GET", "im/groups/{id}/users", r -> {
            r.user();
            Group g = group(st, r.p("id"));
            List<JsonObject> members = new ArrayList<>();
            for (String uuid : g.members) {
                JsonObject person = st.person(uuid);
                if (person == null) continue;
                person.addProperty("rank", st.rank(g, uuid));
                person.addProperty("created_at", String.valueOf(st.started));
                members.add(person);
            }
            return data(arr(page(members, r.qInt("page", 1), r.qInt("count", 10))));
        });
        s.on("GET", "im/groups/{id}/users/rank", r -> data(obj("rank", st.rank(group(st, r.p("id")), r.user().uuid))));
        s.on("POST", "im/groups/{id}/users/{user_uuid}", r -> {
            User u = r.user();
            Group g = group(st, r.p("id"));
            if (!u.uuid.equals(r.p("user_uuid"))) throw new Fail(403, "只能以本人身份加入群组");
            if (!g.members.contains(u.uuid)) {
                if (g.type.equals("partner") && st.paidOrders(u, g.projectUuid).isEmpty()) throw new Fail(403, "无加入股东群的权限");
                if (g.members.size() >= g.max) throw new Fail(403, "群成员已满");
                g.members.add(u.uuid);
            }
            return data(obj("id", g.id, "name", g.name, "joined", true));
        });
        s.on("DELETE", "im/groups/{id}/users/{user_uuid}", r -> {
            User u = r.user();
            Group g = group(st, r.p("id"));
            String target = r.p("user_uuid");
            if (!target.equals(u.uuid) && st.rank(g, u.uuid) != 2) throw new Fail(403, "仅群管理员可移除成员");
            if (!g.members.remove(target)) throw new Fail(422, "该用户不在群中");
            g.managers.remove(target);
            return data(target);
        });
        s.on("DELETE", "im/groups/{id}/users", r -> {
            User u = r.user();
            Group g = group(st, r.p("id"));
            if (!g.members.remove(u.uuid)) throw new Fail(422, "您不在该群中");
            g.managers.remove(u.uuid);
            return data(String.valueOf(g.id));
        });
    }

    private static Group group(Store st, String id) {
        Group g = id.matches("\\d{1,9}") ? st.groups.get(Integer.parseInt(id)) : null;
        if (g == null) throw new Fail(404, "群组不存在");
        return g;
    }

    static JsonObject groupJson(Store st, Group g, User u) {
        JsonObject p = st.projects.get(g.projectUuid);
        return obj("id", g.id, "name", g.name, "type", g.type, "icon", st.abs("img/group-" + g.id + ".png"),
                "project_uuid", g.projectUuid, "project_title", p == null ? null : p.get("title"),
                "current_member", g.members.size(), "max_member", g.max, "joined", g.members.contains(u.uuid),
                "rank", st.rank(g, u.uuid), "qrcode", "https://api.fundshare.example/share?group_id=" + g.id,
                "created_at", String.valueOf(st.started));
    }
}
