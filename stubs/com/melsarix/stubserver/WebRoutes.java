/*
 * Stand-in for the app's server: the web pages the app opens (statement, about, help, risk, wallet
 * help, Sina, brand, banner and project pages), the cashier and bind-card pages whose actions end at
 * qst-invest://.../kill-webview, uploaded images, generated images, and the agreement and
 * supervision downloads (a zip holding a one-page PDF written here).
 */
package com.melsarix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melsarix.stubserver.StubServer.Fail;
import com.melsarix.stubserver.StubServer.Req;
import com.melsarix.stubserver.StubServer.Resp;
import com.melsarix.stubserver.Store.Deal;
import com.melsarix.stubserver.Store.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.melsarix.stubserver.Store.str;

final class WebRoutes {

    private WebRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("pages").entrySet()) {
            String title = e.getValue().getAsJsonArray().get(0).getAsString(), text = e.getValue().getAsJsonArray().get(1).getAsString();
            s.on("GET", e.getKey(), r -> page(title, "<p>" + esc(text) + "</p>"));
        }
        s.on("GET", "page/sina/{name}", r -> {
            for (JsonElement e : st.seed.getAsJsonArray("sina")) {
                if (e.getAsJsonArray().get(1).getAsString().equals(r.p("name"))) {
                    return page(e.getAsJsonArray().get(0).getAsString(), "<p>新浪支付托管账户页面。</p>");
                }
            }
            throw new Fail(404, "页面不存在");
        });
        s.on("GET", "page/brand/{id}", r -> {
            for (JsonElement c : st.seed.getAsJsonArray("brand_categories")) {
                for (JsonElement e : c.getAsJsonObject().getAsJsonArray("brands")) {
                    JsonObject b = e.getAsJsonObject();
                    if (!str(b, "id").equals(r.p("id"))) continue;
                    StringBuilder links = new StringBuilder("<p>" + esc(str(b, "slogan")) + "</p><ul>");
                    for (JsonElement uuid : b.getAsJsonArray("projects")) {
                        links.append(link(st.abs("project/" + uuid.getAsString()), str(st.project(uuid.getAsString()), "title")));
                    }
                    return page(str(b, "name"), links + "</ul>");
                }
            }
            throw new Fail(404, "品牌不存在");
        });
        s.on("GET", "page/banner/{id}", r -> {
            for (JsonElement e : st.seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (!str(b, "id").equals(r.p("id"))) continue;
                String uuid = str(b, "project_uuid");
                return uuid == null ? page(str(b, "title"), "<p>" + esc(str(b, "body")) + "</p>")
                        : page(str(st.project(uuid), "title"), "<ul>" + link(st.abs("project/" + uuid), "查看项目") + "</ul>");
            }
            throw new Fail(404, "页面不存在");
        });
        s.on("GET", "page/share/app", r -> page("示例理财", "<p>" + esc(str(st.seed.getAsJsonObject("app").getAsJsonObject("share"), "description")) + "</p>"));
        StubServer.Handler projectPage = r -> {
            JsonObject p = st.projectJson(st.project(r.p("uuid")), null);
            return page(str(p, "title"), "<p>" + esc(str(p, "description")) + "</p><p>已筹 " + p.get("current_amount")
                    + " 元 / 目标 " + p.get("total_amount") + " 元，支持人数 " + p.get("backer_count") + "</p>");
        };
        s.on("GET", "page/detail/{uuid}", projectPage);
        s.on("GET", "page/share/{uuid}", projectPage);
        s.on("GET", "project/{uuid}", projectPage);

        // ---- cashier pages and their actions ----
        s.on("GET", "page/cashier/order/{id}", r -> {
            Deal d = deal(st, "order", r.p("id"));
            return page("收银台", "<p>订单 " + d.id + "：" + esc(str(st.project(d.projectUuid), "title")) + " " + esc(str(d.invest, "goods"))
                    + " x" + d.quantity + "</p><p>应付 " + d.cash + " 元，余额抵扣 " + d.fromBalance + " 元</p>"
                    + actions(st.abs("pay/order/" + d.id), d.paid > 0 ? "已支付，返回" : "确认支付", Store.KILL));
        });
        s.on("GET", "pay/order/{id}", r -> settle(st, deal(st, "order", r.p("id")), Store.KILL + "?order_id=" + r.p("id")));
        s.on("GET", "page/cashier/recharge/{id}", r -> {
            Deal d = deal(st, "recharge", r.p("id"));
            return page("充值", "<p>充值金额 " + d.cash + " 元</p>" + actions(st.abs("pay/recharge/" + d.id), d.paid > 0 ? "已支付，返回" : "确认支付", Store.KILL));
        });
        s.on("GET", "pay/recharge/{id}", r -> settle(st, deal(st, "recharge", r.p("id")), Store.KILL));
        s.on("GET", "page/cashier/withdraw/{id}", r -> {
            Deal d = deal(st, "withdraw", r.p("id"));
            return page("提现", "<p>提现金额 " + d.cash + " 元，到账银行卡 " + (d.user.cards.isEmpty() ? "无"
                    : AccountRoutes.maskCard(str(d.user.cards.get(0), "card_no"))) + "</p>"
                    + actions(st.abs("pay/withdraw/" + d.id), d.paid > 0 ? "已提现，返回" : "确认提现", Store.KILL));
        });
        s.on("GET", "pay/withdraw/{id}", r -> settle(st, deal(st, "withdraw", r.p("id")), Store.KILL));
        s.on("GET", "page/card/bind/{key}", r -> {
            User u = st.webKeys.get(r.p("key"));
            if (u == null) return page(404, "页面已失效", "<p>请返回重新打开。</p>" + actions(null, null, Store.KILL));
            StringBuilder banks = new StringBuilder();
            for (JsonElement e : st.seed.getAsJsonArray("banks")) {
                banks.append("<option value=\"").append(esc(str(e.getAsJsonObject(), "bank"))).append("\">")
                        .append(esc(str(e.getAsJsonObject(), "name"))).append("</option>");
            }
            return page("添加银行卡", "<form id=\"bind\" method=\"get\" action=\"" + st.abs("pay/card/" + r.p("key")) + "\">"
                    + "<p>持卡人 " + esc(u.certify == null ? "（未实名认证）" : str(u.certify, "real_name")) + "</p>"
                    + "<p><select name=\"bank\">" + banks + "</select></p><p><input name=\"card_no\" placeholder=\"银行卡号\"></p>"
                    + "<p><input name=\"phone\" value=\"" + u.phone + "\"></p><p><button type=\"submit\">确认绑定</button></p></form>"
                    + actions(null, null, Store.KILL));
        });
        s.on("GET", "pay/card/{key}", r -> {
            User u = st.webKeys.get(r.p("key"));
            if (u == null) return page(404, "页面已失效", actions(null, null, Store.KILL));
            try {
                AccountRoutes.bindCard(st, u, AccountRoutes.checkCard(st, u, r.q("bank"), r.q("card_no"), r.q("phone")));
            } catch (Fail f) {
                return page(f.status, "绑定失败", "<p>" + esc(f.getMessage()) + "</p><p><a href=\"javascript:history.back()\">返回</a></p>");
            }
            st.webKeys.remove(r.p("key"));
            return Resp.redirect(Store.KILL);
        });

        // ---- files ----
        s.on("GET", "files/agreement-{uuid}.zip", r -> {
            st.project(r.p("uuid"));
            return bytes("application/zip", zip("agreement-" + r.p("uuid") + ".pdf",
                    pdf("Support agreement of project " + r.p("uuid") + ", " + Store.date(st.now(), "yyyy-MM-dd"))));
        });
        s.on("GET", "files/supervise-{uuid}-{id}.zip", r -> {
            for (JsonObject report : ProjectRoutes.reports(st, st.project(r.p("uuid")))) {
                if (str(report, "id").equals(r.p("id"))) {
                    return bytes("application/zip", zip("report-" + r.p("id") + ".pdf",
                            pdf("Supervision report " + r.p("id") + " of project " + r.p("uuid") + ", " + Store.date(Long.parseLong(str(report, "created")), "yyyy-MM-dd"))));
                }
            }
            throw new Fail(404, "文件不存在");
        });
        s.on("GET", "files/{name}", r -> {
            byte[] file = st.files.get(r.p("name"));
            if (file == null) throw new Fail(404, "文件不存在");
            return bytes("image/jpeg", file);
        });
        s.on("GET", "img/{name}", r -> bytes("image/png", png(r.p("name").hashCode())));
        s.on("GET", "download/{name}", r -> bytes("application/vnd.android.package-archive", ("stand-in package " + r.p("name")).getBytes(StandardCharsets.UTF_8)));
    }

    private static Deal deal(Store st, String kind, String id) {
        Deal d = st.deals.get(id);
        if (d == null || !d.kind.equals(kind)) throw new Fail(404, "订单不存在");
        return d;
    }

    /** Runs the page's action (paying or withdrawing once), then leaves the web view. */
    private static Resp settle(Store st, Deal d, String done) {
        try {
            if (d.kind.equals("order")) ProjectRoutes.payOrder(st, d);
            else if (d.kind.equals("recharge")) AccountRoutes.payRecharge(st, d);
            else AccountRoutes.payWithdraw(st, d);
        } catch (Fail f) {
            return page(f.status, "支付失败", "<p>" + esc(f.getMessage()) + "</p>" + actions(null, null, Store.KILL));
        }
        return Resp.redirect(done);
    }

    /** Stores the image of a multipart upload (part "file", or the first part) and returns its path. */
    static String upload(Store st, Req r) {
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) throw new Fail(422, "请上传图片");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (end < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("filename=") && end > headersEnd + 4) {
                byte[] image = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
                String name = "upload-" + st.nextId() + ".jpg";
                st.files.put(name, image);
                return "files/" + name;
            }
            start = end + 2;
        }
        throw new Fail(422, "请上传图片");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- HTML ----

    static Resp page(String title, String body) {
        return page(200, title, body);
    }

    static Resp page(int status, String title, String body) {
        return Resp.html(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    private static String link(String href, String text) {
        return "<li><a href=\"" + esc(href) + "\">" + esc(text) + "</a></li>";
    }

    /** The page's action link (if any) and the link that closes the web view. */
    private static String actions(String action, String label, String close) {
        return "<p>" + (action == null ? "" : "<a id=\"confirm\" href=\"" + esc(action) + "\">" + esc(label) + "</a> ")
                + "<a id=\"close\" href=\"" + esc(close) + "\">返回</a></p>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Resp bytes(String type, byte[] body) {
        return new Resp(200, type, body);
    }

    // ---- generated files ----

    /** A one-page PDF showing one line of (ASCII) text, with a correct cross-reference table. */
    static byte[] pdf(String text) {
        String line = text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 16 Tf 56 780 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static byte[] zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A 48x48 PNG of one colour picked from the seed value. */
    static byte[] png(int seed) throws IOException {
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        byte red = (byte) (96 + (seed & 0x7f)), green = (byte) (96 + ((seed >> 8) & 0x7f)), blue = (byte) (96 + ((seed >> 16) & 0x7f));
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) raw.write(new byte[]{red, green, blue});
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat, new Deflater(9))) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
