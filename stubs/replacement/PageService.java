/*
 * Stand-in for the H5 pages that the app's web screens open (<base>/lyzb_app/h5/... and
 * <base>/lyzb_app/views/apph5/*.jsp): plain HTML pages built from the shop server's data.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class PageService {

    private final String baseUrl;
    private final ShopService shop;

    PageService(String baseUrl, ShopService shop) {
        this.baseUrl = baseUrl;
        this.shop = shop;
    }

    ReplacementServer.Reply handle(ReplacementServer.Req r) {
        String path = r.path.substring("/lyzb_app/".length());
        switch (path) {
            case "h5/goods/getGoods.do": {
                JsonObject p = shop.product(r.getLong("gId", -1));
                if (p == null) {
                    return page(404, "商品不存在", "<p>商品不存在</p>");
                }
                JsonObject seller = shop.member(r.getLong("uId", -1));
                return page(200, ShopService.str(p, "goodsName"), productHtml(p)
                        + (seller != null ? "<p class=\"shop\">" + esc(shopName(seller)) + "</p>" : ""));
            }
            case "h5/goods/spread.do": {
                JsonObject s = shop.spread((int) r.getLong("id", -1));
                if (s == null) {
                    return page(404, "推广不存在", "<p>推广不存在</p>");
                }
                JsonObject seller = shop.member(ShopService.num(s, "userId"));
                StringBuilder sb = new StringBuilder("<h1>" + esc(seller != null ? shopName(seller) : "") + "</h1>");
                for (JsonElement id : s.getAsJsonArray("gIds")) {
                    JsonObject p = shop.product(id.getAsLong());
                    if (p != null) {
                        sb.append("<div class=\"goods\"><a href=\"").append(baseUrl).append("lyzb_app/h5/goods/getGoods.do?gId=")
                                .append(id.getAsLong()).append("&uId=").append(ShopService.num(s, "userId")).append("\">")
                                .append(esc(ShopService.str(p, "goodsName"))).append("</a> ")
                                .append(esc(ShopService.str(p, "marketPrice"))).append("</div>");
                    }
                }
                return page(200, "推广商品", sb.toString());
            }
            case "h5/transit/invite.do":
                return invite(r.getLong("id", r.getLong("userId", -1)));
            default:
                break;
        }
        if (path.startsWith("views/apph5/") && path.endsWith(".jsp")) {
            String name = path.substring("views/apph5/".length(), path.length() - 4);
            switch (name) {
                case "inviteclerk":
                    // the app opens it with no inviter: it invites through the app's promotion bridge (type 1)
                    if (r.get("id") == null && r.get("userId") == null) {
                        return page(200, "邀请店员", "<h1>邀请店员</h1><p>邀请好友成为您店铺的推广员</p>"
                                + "<script>function invite(){promotion.onResponse('{\"type\":1}');}</script>"
                                + "<button onclick=\"invite()\">立即邀请</button>");
                    }
                    return invite(r.getLong("id", r.getLong("userId", -1)));
                case "active_earn_share":
                case "active_earn_commission":
                case "active_earn_angpao": {
                    StringBuilder sb = new StringBuilder();
                    JsonObject p = shop.promotionById(r.getLong("activeId", r.getLong("id", -1)));
                    if (p != null) {
                        sb.append("<h1>").append(esc(ShopService.str(p, "name"))).append("</h1><p>")
                                .append(esc(ShopService.str(p, "activeDesc"))).append("</p>");
                    }
                    return page(200, title(name), sb.length() == 0 ? "<p>" + title(name) + "</p>" : sb.toString());
                }
                default:
                    return page(200, title(name), "<p>" + esc(title(name)) + "</p>");
            }
        }
        return null;
    }

    private ReplacementServer.Reply invite(long userId) {
        JsonObject m = shop.member(userId);
        String code = shop.inviteCodeOf(userId);
        if (m == null || code == null) {
            return page(404, "邀请", "<p>邀请人不存在</p>");
        }
        return page(200, "邀请", "<h1>" + esc(shopName(m)) + "</h1><p>邀请码: <b class=\"invite\">" + esc(code) + "</b></p>");
    }

    private static String productHtml(JsonObject p) {
        StringBuilder sb = new StringBuilder();
        sb.append("<h1>").append(esc(ShopService.str(p, "goodsName"))).append("</h1>");
        sb.append("<p class=\"price\">").append(esc(ShopService.str(p, "marketPrice"))).append("</p>");
        if (p.has("imageUrls") && p.get("imageUrls").isJsonArray()) {
            for (JsonElement e : (JsonArray) p.get("imageUrls")) {
                sb.append("<img src=\"").append(esc(e.getAsString())).append("\"/>");
            }
        }
        for (String k : new String[]{"shape", "color", "inlay", "size", "description"}) {
            if (!ShopService.str(p, k).isEmpty()) {
                sb.append("<p class=\"").append(k).append("\">").append(esc(ShopService.str(p, k))).append("</p>");
            }
        }
        return sb.toString();
    }

    private static String shopName(JsonObject m) {
        String s = ShopService.str(m, "shopName");
        return s.isEmpty() ? ShopService.str(m, "nickName") : s;
    }

    private static String title(String name) {
        switch (name) {
            case "aboutus": return "关于我们";
            case "agreement": return "服务协议";
            case "active_earn_share": return "分享赚";
            case "active_earn_commission": return "赚佣金";
            case "active_earn_angpao": return "赚红包";
            default: return name;
        }
    }

    private static ReplacementServer.Reply page(int status, String title, String body) {
        ReplacementServer.Reply r = ReplacementServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>");
        r.status = status;
        return r;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
