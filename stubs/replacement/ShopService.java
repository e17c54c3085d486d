/*
 * Stand-in for the shop's server: <base>/lyzb_app/<path>.do, GET with a query string or POST form,
 * replying {"code":200,"msg":...,"data":...} (other codes with a msg on failure). Members, sessions,
 * addresses, orders, incomes, withdrawals and certifications are made by requests; products,
 * categories, promotions, consultants and the like by the public seeding methods. The logged-in
 * member is found from the "token" header or parameter, or the JSESSIONID cookie that login sets.
 * Security codes are "sent" by printing them and can be read with lastSecurityCode.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.ralrelia.jewelryshop.helper.CryptoUtil;
import com.tencent.mm.sdk.openapi.WXSignInCodes;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ShopService implements GatewayService.TradeListener {

    public static final int JEWELLER = 1;
    public static final int PROMOTER = 2;
    public static final int CONSULTANT = 4;
    /** The product texts that the detail and the lists show: "" where a product has none. */
    private static final String[] TEXTS = {"goodsCode", "shape", "color", "inlay", "size", "seed", "subDescription"};

    private final String baseUrl;
    private final GatewayService gateway;
    private final UploadService uploads;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    private long nextOrder = 1;

    private final Map<Long, JsonObject> members = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Long, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> searchTerms = new ArrayList<>();
    private final Map<String, List<JsonObject>> promotions = new LinkedHashMap<>();
    private final List<JsonObject> layouts = new ArrayList<>();
    private final List<JsonObject> consultants = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> incomes = new ArrayList<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private final Map<Long, List<Long>> favorites = new HashMap<>();
    private final Map<Integer, JsonObject> spreads = new LinkedHashMap<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private JsonObject version;
    private JsonObject bankAccount;
    private String payTypes = System.getProperty("shop.payTypes", "1,2,3,4");

    ShopService(String baseUrl, GatewayService gateway, UploadService uploads) {
        this.baseUrl = baseUrl;
        this.gateway = gateway;
        this.uploads = uploads;
        gateway.setUploads(uploads);
        gateway.addTradeListener(this);
    }

    // ---- seeding ----------------------------------------------------------------------------

    /** Adds a member (memberType 1 jeweller, 2 promoter, 4 consultant) and returns its userId. */
    public synchronized long addMember(String phoneNo, String password, int memberType, String nickName) {
        JsonObject m = newMember(phoneNo, password, memberType, 0);
        m.addProperty("nickName", nickName);
        return m.get("userId").getAsLong();
    }

    /** The invite code that registers new members under this member. */
    public synchronized String inviteCodeOf(long userId) {
        JsonObject m = members.get(userId);
        return m == null ? null : str(m, "inviteCode");
    }

    /** The last security code "sent" to a phone number. */
    public synchronized String lastSecurityCode(String phoneNo) {
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getKey().endsWith(":" + phoneNo)) {
                return e.getValue();
            }
        }
        return null;
    }

    /**
     * Adds a product (a model Product, a JsonObject or JSON text, with Product's field names; extra
     * fields cateId and activeIds (array) place it in a category and promotions). Returns goodsId.
     */
    public synchronized long addProduct(Object product) {
        JsonObject p = json(product);
        if (num(p, "goodsId") == 0) {
            p.addProperty("goodsId", ++nextId);
        }
        products.put(p.get("goodsId").getAsLong(), p);
        return p.get("goodsId").getAsLong();
    }

    /** Adds a category (Category's field names). */
    public synchronized void addCategory(Object category) {
        categories.add(json(category));
    }

    /** Adds a search condition (SearchCondition's field names). */
    public synchronized void addSearchCondition(Object condition) {
        searchTerms.add(json(condition));
    }

    /**
     * Adds a promotion (PromotionItem's field names) to a list: "chengshou", "dailyRushBuy",
     * "special", "market" or "activity". Returns its activeId.
     */
    public synchronized int addPromotion(String list, Object item) {
        JsonObject p = json(item);
        if (num(p, "activeId") == 0) {
            p.addProperty("activeId", (int) ++nextId);
        }
        promotions.computeIfAbsent(list, k -> new ArrayList<>()).add(p);
        return p.get("activeId").getAsInt();
    }

    /**
     * Adds a home layout module (moudleName, forwardUrl, id, actionType, activityImage, iconUrl, ...);
     * one with a userId is shown to that member only.
     */
    public synchronized void addLayout(Object module) {
        layouts.add(json(module));
    }

    /** Adds a consultant (Consultant's field names). */
    public synchronized void addConsultant(Object consultant) {
        JsonObject c = json(consultant);
        consultants.add(c);
        chatAccount(num(c, "memberId"));
    }

    /** Sets the app version on offer (VersionInfo's field names); null offers none. */
    public synchronized void setVersion(Object versionInfo) {
        version = versionInfo == null ? null : json(versionInfo);
    }

    /** Sets the company bank account for transfers (BankInfo's field names). */
    public synchronized void setCompanyBankAccount(Object bankInfo) {
        bankAccount = json(bankInfo);
    }

    /** Sets the enabled pay methods, e.g. "1,2,3,4" (1 WeChat, 2 Alipay, 3 bank transfer, 4 Yijifu). */
    public synchronized void setPayTypes(String types) {
        payTypes = types;
    }

    public synchronized void addFavorite(long userId, long goodsId) {
        favorites.computeIfAbsent(userId, k -> new ArrayList<>()).add(goodsId);
    }

    /** Ends the member's sessions, as when they expire: their next request is answered 401. */
    public synchronized void endSessions(long userId) {
        sessions.values().removeIf(id -> id == userId);
    }

    /** The audit of a merchant certification: passed gives authState 1, else -1. */
    public synchronized void auditCertification(long userId, boolean passed, String remark) {
        JsonObject m = members.get(userId);
        if (m != null) {
            m.addProperty("authState", passed ? 1 : -1);
            if (m.has("jeweller")) {
                m.getAsJsonObject("jeweller").addProperty("state", passed ? 1 : -1);
                m.getAsJsonObject("jeweller").addProperty("auditResults", remark);
            }
        }
    }

    /** Confirms a bank transfer: the order becomes paid. */
    public synchronized void confirmTransfer(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o != null) {
            markPaid(o, 3);
        }
    }

    /** The order as the API returns it, or null. */
    public synchronized JsonObject order(String orderId) {
        JsonObject o = orders.get(orderId);
        return o == null ? null : o.deepCopy();
    }

    public synchronized JsonObject product(long goodsId) {
        JsonObject p = products.get(goodsId);
        return p == null ? null : p.deepCopy();
    }

    /** The logged events ("share", ...) of a member, oldest first. */
    public synchronized List<JsonObject> logsOf(long userId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : logs) {
            if (l.get("userId").getAsLong() == userId && kind.equals(str(l, "kind"))) {
                out.add(l.deepCopy());
            }
        }
        return out;
    }

    public synchronized JsonObject member(long userId) {
        JsonObject m = members.get(userId);
        return m == null ? null : userJson(m);
    }

    @Override
    public synchronized void onTradePaid(String outOrderNo, String tradeNo) {
        JsonObject o = orders.get(outOrderNo);
        if (o != null) {
            markPaid(o, 4);
        }
    }

    // ---- requests ---------------------------------------------------------------------------

    synchronized ReplacementServer.Reply handle(ReplacementServer.Req r) {
        String path = r.path.substring("/lyzb_app/".length());
        if (path.endsWith(".do")) {
            path = path.substring(0, path.length() - 3);
        }
        if (r.get("sign") != null && r.get("appkey") != null && !signOk(r)) {
            return fail("签名错误");
        }
        JsonObject me = current(r);
        switch (path) {
            // members
            case "member/register/isRegistered":
                return byPhone(r.get("phoneNo")) != null ? reply(606, "该手机号已注册", null) : reply(200, "该手机号未注册", null);
            case "member/register/getSecurityCode":
                if (byPhone(r.get("phoneNo")) != null) {
                    return fail("该手机号已注册");
                }
                return sendCode("register", r.get("phoneNo"));
            case "member/register/checkSecurityCode":
                return codeMatches("register", r.get("phoneNo"), r.get("securityCode")) ? ok(null) : fail("验证码错误");
            case "member/register/checkInviteCode":
                return byInvite(r.get("inviteCode")) != null ? ok(null) : fail("邀请码无效");
            case "member/register/registerForLogin":
                return register(r);
            case "member/register/registHuanxin":
                return members.containsKey(r.getLong("userId", -1)) ? ok(null) : fail("用户不存在");
            case "member/login/login":
                return login(r);
            case "member/info/getMemberInfoV2": {
                JsonObject m = members.get(r.getLong("memberId", -1));
                return m == null ? fail("用户不存在") : ok(userJson(m));
            }
            case "member/retrievePassword/getSecurityCode":
                if (byPhone(r.get("phoneNo")) == null) {
                    return fail("该手机号未注册");
                }
                return sendCode("retrieve", r.get("phoneNo"));
            case "member/retrievePassword/checkSecurityCode":
                return codeMatches("retrieve", r.get("phoneNo"), r.get("securityCode")) ? ok(null) : fail("验证码错误");
            case "member/retrievePassword/retrievePassword": {
                JsonObject m = byPhone(r.get("phoneNo"));
                if (m == null) {
                    return fail("该手机号未注册");
                }
                if (!useCode("retrieve", r.get("phoneNo"), r.get("securityCode"))) {
                    return fail("验证码错误");
                }
                if (r.get("newPassWord", "").isEmpty()) {
                    return fail("密码不能为空");
                }
                m.addProperty("password", r.get("newPassWord"));
                return ok(null);
            }
            case "version/getAppVersion":
                return version == null ? reply(404, "没有新版本", null) : ok(version);
            case "user/uploadToken": {
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("uptoken", uploads.makeToken(System.getProperty("shop.bucket", "jewelryshop")));
                return ReplacementServer.Reply.json(o);
            }
            case "findGoods/getFindGoodsSearchTermsV2":
                return ok(array(searchTerms));
            case "findGoods/getCateList":
                return ok(array(categories));
            case "findGoods/getShape":
                return shapes(r);
            case "findGoods/getGoods":
                return ok(page(filterGoods(r), r));
            case "findGoods/findGoodsByKeyV2": {
                String key = r.get("searchKey", "").toLowerCase(Locale.ROOT);
                List<JsonObject> found = key.trim().startsWith("{") ? filterGoods(conditions(r.get("searchKey")))
                        : goods(p -> (str(p, "goodsName") + " " + str(p, "goodsCode") + " "
                        + str(p, "description")).toLowerCase(Locale.ROOT).contains(key));
                JsonObject data = new JsonObject();
                data.add("list", page(found, r));
                data.addProperty("totalCount", found.size());
                return ok(data);
            }
            case "goods/getGoodsInfoById": {
                JsonObject p = products.get(r.getLong("gId", r.getLong("goodsId", -1)));
                return p == null ? fail("商品不存在") : ok(productJson(p));
            }
            case "goods/getGoodsInfoByIds": {
                JsonArray list = new JsonArray();
                for (String id : r.get("gIds", "").split(",")) {
                    JsonObject p = products.get(parseLong(id));
                    if (p != null) {
                        list.add(productJson(p));
                    }
                }
                return ok(list);
            }
            case "goods/getTodaySellGoodsList": {
                long cateId = r.getLong("cateId", 0);
                long now = System.currentTimeMillis();
                return ok(page(goods(p -> (cateId == 0 || num(p, "cateId") == cateId)
                        && num(p, "sellStartTime") <= now && (num(p, "sellEndTime") == 0 || now <= num(p, "sellEndTime"))), r));
            }
            case "goods/getDailyRushBuyGoods": {
                List<JsonObject> rush = promotionList("dailyRushBuy", r.getLong("cateId", 0));
                return ok(arrayOf(goods(p -> {
                    for (JsonObject a : rush) {
                        if (inArray(p, "activeIds", num(a, "activeId"))) {
                            return true;
                        }
                    }
                    return false;
                })));
            }
            case "goods/getGoodsByLayout":
            case "goods/getGoodsListByActiveId":
            case "goods/getGoodsList": {
                long cateId = r.getLong("cateId", 0);
                long activeId = r.getLong("activeId", 0);
                return ok(page(goods(p -> (cateId == 0 || num(p, "cateId") == cateId)
                        && (activeId == 0 || inArray(p, "activeIds", activeId))), r));
            }
            case "market/prompt/getChengshouActivityList":
                return ok(page(promotionList("chengshou", r.getLong("id", 0)), r));
            case "market/prompt/getDailyRushBuyActivityList":
                return ok(arrayOf(promotionList("dailyRushBuy", r.getLong("id", 0))));
            case "market/prompt/getSpecialPromptList":
                return ok(arrayOf(promotionList("special", r.getLong("id", 0))));
            case "market/prompt/getMarketPromptList":
                return ok(arrayOf(promotionList("market", r.getLong("id", 0))));
            case "activity/api/getActivityList": {
                long type = r.getLong("activeType", 0);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : promotionList("activity", 0)) {
                    if (type == 0 || num(p, "activeType") == type) {
                        list.add(p);
                    }
                }
                return ok(arrayOf(list));
            }
            case "market/prompt/getChengshouInfo4WxShareByActiveId": {
                JsonObject p = promotionById(r.getLong("activeId", -1));
                return p == null ? fail("活动不存在") : ok(p);
            }
            case "layout/api/getLayoutByUserId": {
                JsonArray list = new JsonArray();
                for (JsonObject l : layouts) {
                    if (l.has("userId") && (me == null || num(l, "userId") != num(me, "userId"))) {
                        continue;
                    }
                    JsonObject c = l.deepCopy();
                    c.addProperty("serverTime", System.currentTimeMillis());
                    list.add(c);
                }
                return ok(list);
            }
            case "member/consultant/getAllConsultants": {
                JsonObject data = new JsonObject();
                data.add("List", page(new ArrayList<>(consultants), r));
                return ok(data);
            }
            default:
                break;
        }
        if (me == null) {
            return reply(401, "请先登录", null);
        }
        return handleMember(path, r, me);
    }

    private ReplacementServer.Reply handleMember(String path, ReplacementServer.Req r, JsonObject me) {
        long myId = me.get("userId").getAsLong();
        switch (path) {
            case "member/info/resetPassword":
                if (!str(me, "password").equals(r.get("oldPwd"))) {
                    return fail("原密码错误");
                }
                if (r.get("newPwd", "").isEmpty()) {
                    return fail("密码不能为空");
                }
                me.addProperty("password", r.get("newPwd"));
                return ok(null);
            case "member/consultant/setOnline": {
                int online = (int) r.getLong("isOnline", 0);
                boolean found = false;
                for (JsonObject c : consultants) {
                    if (num(c, "memberId") == myId) {
                        c.addProperty("isOnline", online);
                        found = true;
                    }
                }
                return found ? ok(null) : fail("您不是顾问");
            }
            case "member/consultant/saveContact":
                log("contact", me, "contactUserId", r.get("contactUserId"));
                return ok(null);
            case "member/push/uploadDeviceToken":
                me.addProperty("deviceToken", r.get("deviceToken"));
                return ok(null);
            case "member/setAvatarByUserId":
                me.addProperty("avator", r.get("avatar"));
                return reply(200, "头像已更新", null);
            case "member/changeNickNameByUserIdV2":
                if (r.get("nickName", "").isEmpty()) {
                    return fail("昵称不能为空");
                }
                me.addProperty("nickName", r.get("nickName"));
                return ok(null);
            case "member/shoper/setShoperLogo":
                me.addProperty("shopLogo", r.get("shopLogo"));
                return reply(200, "店铺标志已更新", null);
            case "member/shoper/setShopCompanyName":
                me.addProperty("companyName", r.get("companyName"));
                return ok(null);
            case "member/certification/updateShopName":
                if (r.get("shopName", "").isEmpty()) {
                    return fail("店铺名不能为空");
                }
                me.addProperty("shopName", r.get("shopName"));
                return ok(null);
            case "member/certification/commetCertificationV2": {
                JsonObject j = new JsonObject();
                j.addProperty("memberId", myId);
                j.addProperty("shopId", myId);
                j.addProperty("memberName", str(me, "memberName"));
                j.addProperty("shopName", r.get("shopName"));
                j.addProperty("shopContacter", r.get("shopOwner"));
                j.addProperty("shoperResidentCard", r.get("residentCard"));
                j.addProperty("residentUrl", r.get("residentUrl"));
                j.addProperty("businessLicenceUrl", r.get("businessLicenceUrl"));
                j.addProperty("shopPhone", str(me, "memberName"));
                j.addProperty("shopType", 1);
                j.addProperty("state", 2);
                me.add("jeweller", j);
                me.addProperty("companyName", r.get("companyName"));
                me.addProperty("shopName", r.get("shopName"));
                me.addProperty("authState", 2);
                return ok(null);
            }
            case "member/shoper/getShoperInfo":
                return me.has("jeweller") ? ok(me.get("jeweller")) : fail("尚未提交认证");
            case "member/certification/getShopOwnerInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("shopName", str(me, "shopName"));
                o.addProperty("shopOwnerContact", me.has("jeweller") ? str(me.getAsJsonObject("jeweller"), "shopContacter") : "");
                o.addProperty("ifCertification", num(me, "authState") == 1 ? 1 : 0);
                return ok(o);
            }
            case "member/getShopBaseSettingInfoByUserId": {
                JsonObject o = new JsonObject();
                o.addProperty("companyName", str(me, "companyName"));
                o.addProperty("shopLogo", str(me, "shopLogo"));
                o.addProperty("shopName", str(me, "shopName"));
                int promoters = 0;
                for (JsonObject m : members.values()) {
                    promoters += num(m, "shoperId") == myId ? 1 : 0;
                }
                o.addProperty("remainNum", promoters);
                return ok(o);
            }
            case "member/makeMoney/getMyShopInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("shopName", str(me, "shopName"));
                o.addProperty("rank", num(me, "memberRank"));
                o.addProperty("storeImageUrl", str(me, "shopLogo"));
                o.addProperty("editor", str(me, "nickName"));
                o.addProperty("topEditor", str(me, "shopName"));
                o.addProperty("topUrl", baseUrl + "lyzb_app/h5/transit/invite.do?id=" + myId);
                return ok(o);
            }
            case "member/makeMoney/getMyGradeCardInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("rank", num(me, "memberRank"));
                o.addProperty("nickname", str(me, "nickName"));
                o.addProperty("editor", str(me, "nickName"));
                o.addProperty("topEditor", str(me, "shopName"));
                o.addProperty("topUrl", baseUrl + "lyzb_app/h5/transit/invite.do?id=" + myId);
                o.addProperty("giftBagText", "");
                o.addProperty("giftBagUrl", "");
                return ok(o);
            }
            case "member/makeMoney/upgradePromptFlag": {
                JsonObject o = new JsonObject();
                int rank = rankOf(me);
                boolean up = rank > num(me, "memberRank");
                o.addProperty("promptFlag", up ? 1 : 0);
                o.addProperty("rank", rank);
                if (up) {
                    me.addProperty("memberRank", rank);
                    o.addProperty("upgradePrompt_text1", "恭喜升级");
                    o.addProperty("upgradePrompt_text2", "您已升级到 " + rank + " 级");
                    o.addProperty("upgradePrompt_text3", "查看");
                    o.addProperty("upgradePrompt_text3_url", baseUrl + "lyzb_app/views/apph5/active_earn_commission.jsp");
                }
                return ok(o);
            }
            case "addressManage/getUserAddress": {
                JsonObject data = new JsonObject();
                data.add("List", page(myAddresses(myId), r));
                return ok(data);
            }
            case "addressManage/addAddress": {
                JsonObject a = new JsonObject();
                a.addProperty("id", ++nextId);
                a.addProperty("memberId", myId);
                a.addProperty("createId", myId);
                a.addProperty("createTime", System.currentTimeMillis());
                a.addProperty("state", myAddresses(myId).isEmpty() ? 1 : 0);
                String err = fillAddress(a, r);
                if (err != null) {
                    return fail(err);
                }
                addresses.put(a.get("id").getAsLong(), a);
                return ok(null);
            }
            case "addressManage/updateAddress": {
                JsonObject a = addresses.get(r.getLong("id", -1));
                if (a == null || num(a, "memberId") != myId) {
                    return fail("地址不存在");
                }
                String err = fillAddress(a, r);
                if (err != null) {
                    return fail(err);
                }
                a.addProperty("updateTime", now());
                return ok(null);
            }
            case "addressManage/delAddress": {
                JsonObject a = addresses.get(r.getLong("id", -1));
                if (a == null || num(a, "memberId") != myId) {
                    return fail("地址不存在");
                }
                addresses.remove(a.get("id").getAsLong());
                return ok(null);
            }
            case "order/orderEdit/getAddressByUserId": {
                List<JsonObject> list = myAddresses(myId);
                JsonObject best = null;
                for (JsonObject a : list) {
                    if (best == null || num(a, "state") == 1) {
                        best = a;
                    }
                }
                return ok(best);
            }
            case "member/getUserFavGoodsList": {
                List<JsonObject> list = new ArrayList<>();
                for (long gId : favorites.getOrDefault(myId, new ArrayList<>())) {
                    JsonObject p = products.get(gId);
                    if (p != null) {
                        JsonObject f = new JsonObject();
                        f.addProperty("gId", gId);
                        for (String k : new String[]{"goodsName", "shape", "size", "color"}) {
                            f.addProperty(k, str(p, k));
                        }
                        f.addProperty("goodsAmount", num(p, "availableNum"));
                        f.addProperty("marketPrice", str(p, "marketPrice"));
                        f.add("imgUrls", p.has("imageUrls") ? p.get("imageUrls") : new JsonArray());
                        f.addProperty("avatar", str(me, "avator"));
                        f.addProperty("nickName", str(me, "nickName"));
                        f.addProperty("userPhoneNo", str(me, "memberName"));
                        f.addProperty("userName", str(me, "memberName"));
                        list.add(f);
                    }
                }
                return ok(page(list, r));
            }
            case "order/orderSelect/getPayType":
                return ok(new com.google.gson.JsonPrimitive(payTypes));
            case "config/getCompanyBankAccountInfo":
                return bankAccount == null ? fail("未设置收款账户") : ok(bankAccount);
            case "order/orderOperation/createOrder":
                return createOrder(r, me);
            case "order/orderSelect/getOrderInfoByUserId": {
                String status = r.get("orderStatus", "");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : orders.values()) {
                    if (mine(o, myId) && (status.isEmpty() || status.equals("-1")
                            || String.valueOf(num(o.getAsJsonObject("orders"), "orderState")).equals(status))) {
                        list.add(0, withTime(o));
                    }
                }
                JsonObject data = new JsonObject();
                data.add("orderList", page(list, r));
                return ok(data);
            }
            case "order/orderSelect/getOrderDetailById": {
                JsonObject o = myOrder(r, myId);
                return o == null ? fail("订单不存在") : ok(withTime(o));
            }
            case "order/orderOperation/cancelOrder": {
                JsonObject o = myOrder(r, myId);
                if (o == null) {
                    return fail("订单不存在");
                }
                if (num(o.getAsJsonObject("orders"), "orderState") != 0) {
                    return fail("订单状态不能取消");
                }
                o.getAsJsonObject("orders").addProperty("orderState", 1);
                JsonObject p = products.get(num(o, "goodsId"));
                if (p != null) {
                    p.addProperty("availableNum", num(p, "availableNum") + num(o, "amount"));
                }
                return ok(null);
            }
            case "order/orderOperation/commitOrderPaid": {
                JsonObject o = myOrder(r, myId);
                if (o == null) {
                    return fail("订单不存在");
                }
                // Paying for another: the unpaid order is handed to the owner to pay (paidFlag 1), at
                // the owner's price, which the owner's detail totals as costPrice × amount + cuoheFee.
                JsonObject info = o.getAsJsonObject("orders");
                if (num(info, "orderState") == 0) {
                    info.addProperty("paidFlag", 1);
                    JsonObject good = o.getAsJsonArray("orderGoodsList").get(0).getAsJsonObject();
                    double cost = good.has("costPrice") ? good.get("costPrice").getAsDouble() : 0;
                    info.addProperty("orderMomey", round(cost * num(o, "amount") + info.get("cuoheFee").getAsDouble()));
                }
                return num(info, "orderState") != 1 && num(info, "orderState") != 7 ? ok(null) : fail("订单已取消");
            }
            case "order/orderPay/commitBankInfo": {
                JsonObject o = unpaidOrder(r, myId);
                if (o == null) {
                    return fail("订单不存在或已支付");
                }
                o.getAsJsonObject("orderExtInfo").addProperty("bankName", r.get("bankName"));
                return reply(200, null, null);
            }
            case "order/orderPay/commitPayInfo": {
                JsonObject o = unpaidOrder(r, myId);
                if (o == null) {
                    return fail("订单不存在或已支付");
                }
                if (r.get("transferVoucherUrl", "").isEmpty()) {
                    return fail("请上传转账凭证");
                }
                JsonObject ext = o.getAsJsonObject("orderExtInfo");
                ext.addProperty("transferVoucherUrl", r.get("transferVoucherUrl"));
                ext.addProperty("transferAccounter", r.get("transferAccounter"));
                ext.addProperty("payAmount", r.get("payAmount"));
                o.getAsJsonObject("orders").addProperty("payType", 3);
                return reply(200, null, null);
            }
            case "pay/weixinpay/unifiedorder": {
                JsonObject o = unpaidOrder(r, myId);
                return o == null ? fail("订单不存在或已支付") : ok(payBean(str(o, "orderId")));
            }
            case "distribution/weixinpay/prePaymentTo1Fen":
                return ok(payBean(null));
            case "pay/aliPay/createAliPayRequest": {
                JsonObject o = unpaidOrder(r, myId);
                if (o == null) {
                    return fail("订单不存在或已支付");
                }
                // Alipay's app payment string carries app_id, method, charset, sign_type, version
                // and a biz_content JSON that holds out_trade_no, subject and total_amount, and it
                // is signed with the merchant's RSA key. This stub puts out_trade_no, subject,
                // total_amount and timestamp at the top level and signs them with an unkeyed MD5
                // of the joined text.
                String param = "out_trade_no=" + str(o, "orderId") + "&subject=" + str(o.getAsJsonObject("orders"), "orderName")
                        + "&total_amount=" + money(o.getAsJsonObject("orders").get("orderMomey").getAsDouble())
                        + "&timestamp=" + System.currentTimeMillis();
                JsonObject d = new JsonObject();
                d.addProperty("requestParam", param + "&sign=" + md5(param));
                return ok(d);
            }
            case "pay/getYjfAccountInfoByUserId":
                return me.has("yjfAccount") ? ok(me.get("yjfAccount")) : fail("未开通易极付账户");
            case "pay/qftDealerRegister": {
                if (!me.has("yjfAccount")) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", (int) ++nextId);
                    a.addProperty("memberId", myId);
                    a.addProperty("memberName", str(me, "memberName"));
                    a.addProperty("createTime", System.currentTimeMillis());
                    a.addProperty("updateTime", System.currentTimeMillis());
                    a.addProperty("yjfUserId", partnerUserId(me));
                    a.addProperty("yjfUserName", str(me, "memberName"));
                    me.add("yjfAccount", a);
                }
                gateway.openAccount(partnerUserId(me));
                JsonObject d = new JsonObject();
                d.addProperty("partnerId", gateway.partnerId());
                d.addProperty("partnerUserId", partnerUserId(me));
                d.addProperty("mobileNo", str(me, "memberName"));
                return ok(d);
            }
            case "pay/getYjfConfigInfo": {
                String pid = gateway.partnerId();
                if (pid == null) {
                    return fail("支付未配置");
                }
                JsonObject d = new JsonObject();
                d.addProperty("partnerId", pid);
                d.addProperty("signKey", gateway.secretKey(pid));
                d.addProperty("partnerUserId", partnerUserId(me));
                return ok(d);
            }
            case "pay/qftSDKPaymentln": {
                JsonObject o = unpaidOrder(r, myId);
                if (o == null) {
                    return fail("订单不存在或已支付");
                }
                JsonObject info = o.getAsJsonObject("orders");
                String tradeNo = gateway.createTrade(str(o, "orderId"), partnerUserId(me), str(info, "orderName"),
                        BigDecimal.valueOf(info.get("orderMomey").getAsDouble()));
                o.addProperty("tradeNo", tradeNo);
                JsonObject d = new JsonObject();
                d.addProperty("tradeNo", tradeNo);
                d.addProperty("orderId", str(o, "orderId"));
                d.addProperty("partnerId", gateway.partnerId());
                d.addProperty("partnerUserId", partnerUserId(me));
                d.addProperty("payerUserId", partnerUserId(me));
                d.addProperty("signKey", gateway.secretKey(gateway.partnerId()));
                d.addProperty("tradeAmount", money(info.get("orderMomey").getAsDouble()));
                return ok(d);
            }
            case "distribution/account/getAccountInfo": {
                JsonObject d = new JsonObject();
                double total = 0;
                for (JsonObject i : incomes) {
                    if (num(i, "memberId") == myId && num(i, "doType") == 0) {
                        total += i.get("amount").getAsDouble();
                    }
                }
                d.addProperty("accruingAmounts", round(total));
                // the app reads increaseMoney as the money that can be withdrawn
                d.addProperty("increaseMoney", round(balance(me)));
                d.addProperty("historyAmountStr", round(balance(me)));
                return ok(d);
            }
            case "distribution/withdrawal/selectIncomeExpensesByUserId": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject i : incomes) {
                    if (num(i, "memberId") == myId) {
                        list.add(0, i);
                    }
                }
                JsonObject d = new JsonObject();
                d.add("list", page(list, r));
                return ok(d);
            }
            case "distribution/withdrawal/getIncomeExpensesById": {
                for (JsonObject i : incomes) {
                    if (num(i, "id") == r.getLong("id", -1) && num(i, "memberId") == myId) {
                        return ok(i);
                    }
                }
                return fail("记录不存在");
            }
            case "order/orderSelect/getSettlementLogInfo":
                return settlement(r, me);
            case "distribution/withdrawal/getWithdrawalsByUserId": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject w : withdrawals) {
                    if (num(w, "memberId") == myId) {
                        list.add(0, w);
                    }
                }
                JsonObject d = new JsonObject();
                d.add("list", page(list, r));
                return ok(d);
            }
            case "distribution/withdrawal/getWithdrawLogById": {
                for (JsonObject w : withdrawals) {
                    if (num(w, "id") == r.getLong("id", -1) && num(w, "memberId") == myId) {
                        return ok(w);
                    }
                }
                return fail("记录不存在");
            }
            case "distribution/withdrawal/userWithdraw":
                return withdraw(r, me);
            case "distribution/weixin/getWxInfos":
                return me.has("wx") ? ok(me.get("wx")) : reply(502, "未绑定微信", null);
            case "distribution/weixin/getAccessTokenV2": {
                // WeChat's server in this JVM: a code that the WeChat stand-in gave stands for its user.
                String code = r.get("code", "");
                if (!WXSignInCodes.given(code)) {
                    return fail("微信授权码无效");
                }
                JsonObject wx = new JsonObject();
                wx.addProperty("openid", "o" + code);
                wx.addProperty("nickname", "微信用户" + code.substring(0, 6));
                wx.addProperty("headimgurl", uploads.urlOf("wx/" + code + ".jpg"));
                return ok(wx);
            }
            case "distribution/reBindingWx/getSecurityCode":
                return sendCode("wx", r.get("phoneNo"));
            case "distribution/withdrawal/reBingWxAccount": {
                if (!str(me, "memberName").equals(r.get("phoneNo")) || !useCode("wx", r.get("phoneNo"), r.get("securityCode"))) {
                    return fail("验证码错误");
                }
                if (r.get("openid", "").isEmpty()) {
                    return fail("微信信息不完整");
                }
                JsonObject wx = new JsonObject();
                wx.addProperty("openid", r.get("openid"));
                wx.addProperty("nickname", r.get("nickname"));
                wx.addProperty("headimgurl", r.get("headimgurl"));
                me.add("wx", wx);
                return ok(null);
            }
            case "distribution/realNameAuthentication/getSecurityCode":
                return sendCode("realname", r.get("phoneNo"));
            case "distribution/realNameAuthentication/commitAuthInfoV2": {
                if (!str(me, "memberName").equals(r.get("phoneNo")) || !useCode("realname", r.get("phoneNo"), r.get("securityCode"))) {
                    return fail("验证码错误");
                }
                String idNo = r.get("idCardNumber", "");
                if (r.get("realName", "").isEmpty() || !idNo.matches("\\d{17}[\\dXx]|\\d{15}")) {
                    return fail("实名信息不正确");
                }
                me.addProperty("realName", r.get("realName"));
                me.addProperty("idCardNumber", idNo);
                return ok(null);
            }
            case "distribution/realNameAuthentication/checkIfRealNameAuth":
                return me.has("realName") ? ok(null) : reply(201, "未实名认证", null);
            case "member/select/selectClerkVoByShoperId": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject m : members.values()) {
                    if (num(m, "shoperId") == myId) {
                        list.add(promoterJson(m, false));
                    }
                }
                JsonObject d = new JsonObject();
                d.add("list", page(list, r));
                return ok(d);
            }
            case "member/select/getClerkOrderInfoByClerkId": {
                JsonObject m = members.get(r.getLong("clerkId", -1));
                if (m == null || num(m, "shoperId") != myId) {
                    return fail("店员不存在");
                }
                JsonObject p = promoterJson(m, true);
                return p.getAsJsonArray("orderGoods").size() == 0 ? reply(503, "暂无订单", null) : ok(p);
            }
            case "member/clerk/clerkUnbundling": {
                JsonObject m = members.get(r.getLong("clerkId", -1));
                if (m == null || num(m, "shoperId") != myId) {
                    return fail("店员不存在");
                }
                m.addProperty("shoperId", 0);
                return ok(null);
            }
            case "member/saveWxShareLog":
                log("share", me, "shareType", r.get("shareType"), "shareUrl", r.get("shareUrl"));
                return ok(null);
            case "goodspread/api/spread": {
                JsonArray ids = new JsonArray();
                for (String id : r.get("gIds", "").split(",")) {
                    if (products.containsKey(parseLong(id))) {
                        ids.add(parseLong(id));
                    }
                }
                if (ids.size() == 0) {
                    return fail("请选择商品");
                }
                int spreadId = (int) ++nextId;
                JsonObject s = new JsonObject();
                s.addProperty("spreadId", spreadId);
                s.addProperty("userId", myId);
                s.add("gIds", ids);
                spreads.put(spreadId, s);
                JsonObject d = new JsonObject();
                d.addProperty("shopName", str(me, "shopName"));
                d.addProperty("spreadId", spreadId);
                return ok(d);
            }
            default:
                return reply(404, "接口不存在: " + path, null);
        }
    }

    // ---- member flows -----------------------------------------------------------------------

    private ReplacementServer.Reply register(ReplacementServer.Req r) {
        String phone = r.get("phoneNo", "");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            return reply(606, "该手机号已注册", null);
        }
        JsonObject inviter = byInvite(r.get("inviteCode"));
        if (inviter == null) {
            return fail("邀请码无效");
        }
        if (!useCode("register", phone, r.get("securityCode"))) {
            return fail("验证码错误");
        }
        if (r.get("passWord", "").isEmpty()) {
            return fail("密码不能为空");
        }
        int type = num(inviter, "memberType") == JEWELLER ? PROMOTER : JEWELLER;
        long shoperId = type == PROMOTER ? inviter.get("userId").getAsLong() : 0;
        JsonObject m = newMember(phone, r.get("passWord"), type, shoperId);
        if (shoperId != 0) {
            m.addProperty("shopName", str(inviter, "shopName"));
        }
        return loggedIn(m);
    }

    private ReplacementServer.Reply login(ReplacementServer.Req r) {
        JsonObject m = byPhone(r.get("phoneNo"));
        if (m == null || !str(m, "password").equals(r.get("passWord"))) {
            return fail("手机号或密码错误");
        }
        return loggedIn(m);
    }

    private ReplacementServer.Reply loggedIn(JsonObject m) {
        String token = hex(16);
        sessions.put(token, m.get("userId").getAsLong());
        JsonObject u = userJson(m);
        u.addProperty("token", encryptToken(token, u.get("userId").getAsLong(), str(m, "ctime")));
        ReplacementServer.Reply reply = ok(u);
        reply.headers.put("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
        return reply;
    }

    private JsonObject newMember(String phone, String password, int type, long shoperId) {
        JsonObject m = new JsonObject();
        long id = ++nextId;
        m.addProperty("userId", id);
        m.addProperty("memberName", phone);
        m.addProperty("password", password);
        m.addProperty("memberType", type);
        m.addProperty("authState", 0);
        m.addProperty("memberRank", 1);
        m.addProperty("ctime", String.valueOf(System.currentTimeMillis()));
        m.addProperty("inviteCode", Long.toString(id * 7919 + 100000, 36).toUpperCase(Locale.ROOT));
        m.addProperty("shoperId", shoperId);
        members.put(id, m);
        chatAccount(id);
        return m;
    }

    /** The shop's server opens each member's chat account, named and keyed as the app logs in. */
    private static void chatAccount(long id) {
        try {
            EMClient.getInstance().createAccount("r" + id, CryptoUtil.md5(id + "r"));
        } catch (Exception e) {
            // already opened
        }
    }

    private JsonObject userJson(JsonObject m) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"userId", "memberName", "nickName", "memberType", "shopName", "avator", "authState", "ctime", "memberRank"}) {
            if (m.has(k)) {
                u.add(k, m.get(k));
            }
        }
        u.addProperty("tlsSign", md5(str(m, "userId") + str(m, "ctime")));
        return u;
    }

    /** The token as User.getToken() decrypts it: AES/ECB with the first 16 chars of md5(userId + ctime), Base64. */
    private static String encryptToken(String token, long userId, String ctime) {
        try {
            String key = md5(userId + ctime).substring(0, 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(token.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The member API signs some requests: md5 of appkey, "0", the other parameters' values in key
     * order, and the app secret (the app's own AppConfig setting).
     */
    private static boolean signOk(ReplacementServer.Req r) {
        java.util.TreeMap<String, String> sorted = new java.util.TreeMap<>(r.params);
        StringBuilder sb = new StringBuilder(r.get("appkey")).append(0);
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (!e.getKey().equals("appkey") && !e.getKey().equals("sign") && !e.getKey().equals("token")) {
                sb.append(e.getValue());
            }
        }
        sb.append(com.ralrelia.jewelryshop.AppConfig.getInstance().getAppSecret());
        return md5(sb.toString()).equalsIgnoreCase(r.get("sign"));
    }

    private JsonObject current(ReplacementServer.Req r) {
        String t = r.headers.get("token");
        if (t == null) {
            t = r.get("token");
        }
        if (t == null) {
            t = r.cookie("JSESSIONID");
        }
        Long id = t == null ? null : sessions.get(t);
        return id == null ? null : members.get(id);
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject m : members.values()) {
            if (str(m, "memberName").equals(phone)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject byInvite(String code) {
        for (JsonObject m : members.values()) {
            if (code != null && str(m, "inviteCode").equalsIgnoreCase(code.trim())) {
                return m;
            }
        }
        return null;
    }

    private ReplacementServer.Reply sendCode(String purpose, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        System.out.println("[shop] security code for " + phone + ": " + code);
        return ok(null);
    }

    private boolean codeMatches(String purpose, String phone, String code) {
        return code != null && code.equals(codes.get(purpose + ":" + phone));
    }

    private boolean useCode(String purpose, String phone, String code) {
        boolean ok = codeMatches(purpose, phone, code);
        if (ok) {
            codes.remove(purpose + ":" + phone);
        }
        return ok;
    }

    private String partnerUserId(JsonObject me) {
        return "U" + me.get("userId").getAsLong();
    }

    private int rankOf(JsonObject me) {
        int paid = 0;
        for (JsonObject o : orders.values()) {
            if (num(o, "memberId") == num(me, "userId") && num(o.getAsJsonObject("orders"), "orderState") >= 2) {
                paid++;
            }
        }
        return 1 + paid / 5;
    }

    // ---- goods ------------------------------------------------------------------------------

    private List<JsonObject> goods(Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (test.test(p)) {
                list.add(productJson(p));
            }
        }
        return list;
    }

    private JsonObject productJson(JsonObject p) {
        JsonObject c = p.deepCopy();
        c.addProperty("serverTime", System.currentTimeMillis());
        for (String k : TEXTS) {
            if (!c.has(k) || c.get(k).isJsonNull()) {
                c.addProperty(k, "");
            }
        }
        if (!c.has("webUrl")) {
            c.addProperty("webUrl", baseUrl + "lyzb_app/h5/goods/getGoods.do?gId=" + num(p, "goodsId"));
        }
        return c;
    }

    private List<JsonObject> filterGoods(ReplacementServer.Req r) {
        String cateName = r.get("cateName", "");
        String style = r.get("style", "");
        long amount = r.getLong("goodsAmount", 0);
        double up = r.getDouble("marketPriceUp", 0);
        double down = r.getDouble("marketPriceDown", 0);
        return goods(p -> {
            JsonObject cate = categoryOf(p);
            String pc = cate != null ? str(cate, "cateName") : str(p, "cateName");
            String ps = cate != null && !str(p, "style").isEmpty() ? str(p, "style") : (cate != null ? str(cate, "style") : str(p, "style"));
            double price = p.has("marketPrice") ? p.get("marketPrice").getAsDouble() : 0;
            return (cateName.isEmpty() || cateName.equals(pc))
                    && (style.isEmpty() || style.equals(ps))
                    && (amount <= 0 || num(p, "availableNum") >= amount)
                    && matches(r.get("seed", ""), str(p, "seed"))
                    && matches(r.get("color", ""), str(p, "color"))
                    && matches(r.get("shape", ""), str(p, "shape"))
                    && matches(r.get("size", ""), str(p, "size"))
                    && matches(r.get("inset", ""), str(p, "inlay"))
                    && price >= down && (up <= 0 || price <= up);
        });
    }

    /**
     * The conditions screen's searchKey ({"category":"name-style","price":"0-5000","size":...}) as
     * the parameters of findGoods/getGoods. Of "a-b", b is a category's name or a style, and a
     * category's name also narrows the search.
     */
    private ReplacementServer.Req conditions(String searchKey) {
        ReplacementServer.Req c = new ReplacementServer.Req();
        JsonObject key = ReplacementServer.GSON.fromJson(searchKey, JsonObject.class);
        for (String k : new String[]{"size", "seed", "color", "shape", "inset"}) {
            c.params.put(k, str(key, k));
        }
        java.util.Set<String> names = new java.util.HashSet<>();
        for (JsonObject p : products.values()) {
            names.add(categoryOf(p) != null ? str(categoryOf(p), "cateName") : str(p, "cateName"));
        }
        String[] parts = str(key, "category").split("-");
        String last = parts[parts.length - 1];
        c.params.put(names.contains(last) ? "cateName" : "style", last);
        if (parts.length > 1 && names.contains(parts[0])) {
            c.params.put("cateName", parts[0]);
        }
        java.util.regex.Matcher n = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?").matcher(str(key, "price"));
        List<String> bounds = new ArrayList<>();
        while (n.find()) {
            bounds.add(n.group());
        }
        if (bounds.size() > 1 || (bounds.size() == 1 && str(key, "price").contains("以下"))) {
            c.params.put("marketPriceUp", bounds.get(bounds.size() - 1));
        }
        if (bounds.size() > 1 || (bounds.size() == 1 && !str(key, "price").contains("以下"))) {
            c.params.put("marketPriceDown", bounds.get(0));
        }
        return c;
    }

    private static boolean matches(String wanted, String value) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (String w : wanted.split(",")) {
            if (w.trim().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject categoryOf(JsonObject p) {
        for (JsonObject c : categories) {
            if (p.has("cateId") && num(c, "id") == num(p, "cateId")) {
                return c;
            }
        }
        return null;
    }

    private ReplacementServer.Reply shapes(ReplacementServer.Req r) {
        String cateName = r.get("cateName", "");
        String style = r.get("style", "");
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject p : products.values()) {
            JsonObject cate = categoryOf(p);
            String pc = cate != null ? str(cate, "cateName") : str(p, "cateName");
            String ps = cate != null ? str(cate, "style") : str(p, "style");
            String shape = str(p, "shape");
            if (!shape.isEmpty() && (cateName.isEmpty() || cateName.equals(pc)) && (style.isEmpty() || style.equals(ps))) {
                JsonObject f = new JsonObject();
                f.addProperty("cateName", pc);
                f.addProperty("style", ps);
                f.addProperty("shape", shape);
                f.addProperty("showName", shape);
                found.put(shape, f);
            }
        }
        return ok(arrayOf(new ArrayList<>(found.values())));
    }

    private List<JsonObject> promotionList(String list, long cateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : promotions.getOrDefault(list, new ArrayList<>())) {
            if (cateId == 0 || num(p, "cateId") == cateId) {
                JsonObject c = p.deepCopy();
                c.addProperty("serverTime", System.currentTimeMillis());
                out.add(c);
            }
        }
        return out;
    }

    JsonObject promotionById(long activeId) {
        for (List<JsonObject> list : promotions.values()) {
            for (JsonObject p : list) {
                if (num(p, "activeId") == activeId) {
                    return p.deepCopy();
                }
            }
        }
        return null;
    }

    // ---- orders -----------------------------------------------------------------------------

    private ReplacementServer.Reply createOrder(ReplacementServer.Req r, JsonObject me) {
        JsonObject p = products.get(r.getLong("goodsId", -1));
        if (p == null) {
            return fail("商品不存在");
        }
        long amount = r.getLong("amount", 0);
        if (amount <= 0) {
            return fail("购买数量不正确");
        }
        if (r.get("addresseeName", "").isEmpty() || r.get("addresseePhone", "").isEmpty() || r.get("addresseeAddress", "").isEmpty()) {
            return fail("请填写收货地址");
        }
        if (num(p, "availableNum") < amount) {
            return reply(601, "库存不足", null);
        }
        p.addProperty("availableNum", num(p, "availableNum") - amount);
        double price = num(me, "memberType") == JEWELLER && p.has("costPrice") ? p.get("costPrice").getAsDouble()
                : (p.has("marketPrice") ? p.get("marketPrice").getAsDouble() : 0);
        long now = System.currentTimeMillis();
        String orderId = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format("%06d", nextOrder++);
        JsonObject info = new JsonObject();
        info.addProperty("id", ++nextId);
        info.addProperty("orderId", orderId);
        info.addProperty("orderName", r.get("orderName", str(p, "goodsName")));
        info.addProperty("orderMomey", round(price * amount));
        info.addProperty("totalMomey", round(price * amount));
        info.addProperty("freightMomey", 0);
        info.addProperty("cuoheFee", 0);
        info.addProperty("paidFlag", 0);
        info.addProperty("orderState", 0);
        info.addProperty("payType", 0);
        info.addProperty("createTime", now);
        info.addProperty("memberNickName", str(me, "nickName").isEmpty() ? str(me, "memberName") : str(me, "nickName"));
        JsonObject ext = new JsonObject();
        ext.addProperty("id", info.get("id").getAsLong());
        ext.addProperty("orderId", orderId);
        ext.addProperty("addresseeName", r.get("addresseeName"));
        ext.addProperty("addresseePhone", r.get("addresseePhone"));
        ext.addProperty("addresseeAddress", r.get("addresseeAddress"));
        JsonObject good = productJson(p);
        good.addProperty("payAmount", amount);
        JsonArray goodsList = new JsonArray();
        goodsList.add(good);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.add("orders", info);
        o.add("orderGoodsList", goodsList);
        o.add("orderExtInfo", ext);
        o.addProperty("orderCreateTime", now);
        o.addProperty("expiredTime", now + Long.getLong("shop.orderTimeoutMillis", 30 * 60 * 1000L));
        o.addProperty("memberId", me.get("userId").getAsLong());
        o.addProperty("goodsId", p.get("goodsId").getAsLong());
        o.addProperty("amount", amount);
        orders.put(orderId, o);
        return ok(withTime(o));
    }

    private JsonObject withTime(JsonObject o) {
        JsonObject info = o.getAsJsonObject("orders");
        if (num(info, "orderState") == 0 && System.currentTimeMillis() > num(o, "expiredTime") && num(info, "paidFlag") == 0
                && !o.getAsJsonObject("orderExtInfo").has("transferVoucherUrl")) {
            info.addProperty("orderState", 7);
            JsonObject p = products.get(num(o, "goodsId"));
            if (p != null) {
                p.addProperty("availableNum", num(p, "availableNum") + num(o, "amount"));
            }
        }
        JsonObject c = o.deepCopy();
        c.addProperty("serverTime", System.currentTimeMillis());
        return c;
    }

    private JsonObject myOrder(ReplacementServer.Req r, long myId) {
        JsonObject o = orders.get(r.get("orderId", ""));
        return o == null || !mine(o, myId) ? null : o;
    }

    /** The member's own order, or one that a clerk of the member (its shoperId) handed on to pay (paidFlag 1). */
    private boolean mine(JsonObject o, long myId) {
        JsonObject buyer = members.get(num(o, "memberId"));
        return num(o, "memberId") == myId || num(o.getAsJsonObject("orders"), "paidFlag") == 1
                && buyer != null && num(buyer, "shoperId") == myId;
    }

    private JsonObject unpaidOrder(ReplacementServer.Req r, long myId) {
        JsonObject o = myOrder(r, myId);
        if (o != null) {
            withTime(o);
        }
        return o == null || num(o.getAsJsonObject("orders"), "orderState") != 0 ? null : o;
    }

    private void markPaid(JsonObject o, int payType) {
        JsonObject info = o.getAsJsonObject("orders");
        if (num(info, "orderState") != 0) {
            return;
        }
        info.addProperty("orderState", 2);
        info.addProperty("payType", payType);
        JsonObject buyer = members.get(num(o, "memberId"));
        JsonObject p = products.get(num(o, "goodsId"));
        if (buyer == null || p == null) {
            return;
        }
        long amount = num(o, "amount");
        double emp = p.has("empCommision") ? p.get("empCommision").getAsDouble() * amount : 0;
        double host = p.has("hostCommision") ? p.get("hostCommision").getAsDouble() * amount : 0;
        JsonObject owner = members.get(num(buyer, "shoperId"));
        if (owner != null) {
            addIncome(buyer, emp, 0, str(o, "orderId"), null);
            addIncome(owner, host, 0, str(o, "orderId"), null);
        }
    }

    private void addIncome(JsonObject m, double amount, int doType, String orderNo, String withdrawNo) {
        if (amount == 0) {
            return;
        }
        // as the app reads a record: doType 0 is income, 1 a withdrawal; amountYu is the entry's amount
        double balance = balance(m) + (doType == 0 ? amount : -amount);
        JsonObject i = new JsonObject();
        i.addProperty("id", ++nextId);
        i.addProperty("memberId", m.get("userId").getAsLong());
        i.addProperty("memberName", str(m, "memberName"));
        i.addProperty("amount", round(amount));
        i.addProperty("amountYu", round(amount));
        i.addProperty("doType", doType);
        i.addProperty("doTypeZh", doType == 0 ? "收入" : "提现");
        i.addProperty("doTime", System.currentTimeMillis());
        i.addProperty("doTimeStr", now());
        i.addProperty("orderNo", orderNo);
        // every record has its transaction number; an income's is made here
        i.addProperty("withdrawNo", withdrawNo != null ? withdrawNo : "I" + System.currentTimeMillis() + nextId);
        incomes.add(i);
        m.addProperty("balance", round(balance));
    }

    private double balance(JsonObject m) {
        return m.has("balance") ? m.get("balance").getAsDouble() : 0;
    }

    private ReplacementServer.Reply settlement(ReplacementServer.Req r, JsonObject me) {
        long myId = me.get("userId").getAsLong();
        boolean settled = r.getLong("type", 1) == 1;
        List<JsonObject> list = new ArrayList<>();
        double total = 0;
        for (JsonObject o : orders.values()) {
            JsonObject buyer = members.get(num(o, "memberId"));
            JsonObject p = products.get(num(o, "goodsId"));
            int state = (int) num(o.getAsJsonObject("orders"), "orderState");
            if (buyer == null || p == null || state == 1 || state == 7 || (state >= 2) != settled) {
                continue;
            }
            double profits;
            if (num(o, "memberId") == myId && num(buyer, "shoperId") != 0) {
                profits = (p.has("empCommision") ? p.get("empCommision").getAsDouble() : 0) * num(o, "amount");
            } else if (num(buyer, "shoperId") == myId) {
                profits = (p.has("hostCommision") ? p.get("hostCommision").getAsDouble() : 0) * num(o, "amount");
            } else {
                continue;
            }
            JsonObject i = new JsonObject();
            i.addProperty("orderId", Long.parseLong(str(o, "orderId")));
            i.addProperty("orderName", str(o.getAsJsonObject("orders"), "orderName"));
            i.addProperty("orderMomey", o.getAsJsonObject("orders").get("orderMomey").getAsDouble());
            i.addProperty("profits", round(profits));
            i.addProperty("imgUrl", str(p, "imgUrl"));
            i.addProperty("orderTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(num(o, "orderCreateTime"))));
            list.add(0, i);
            total += profits;
        }
        if (list.isEmpty()) {
            return reply(503, "暂无数据", null);
        }
        JsonObject d = new JsonObject();
        d.add("list", page(list, r));
        d.addProperty("totalProfits", round(total));
        return ok(d);
    }

    private ReplacementServer.Reply withdraw(ReplacementServer.Req r, JsonObject me) {
        if (!me.has("realName")) {
            return reply(805, "实名认证信息不对,请重新认证", null);
        }
        if (!me.has("wx")) {
            return fail("请先绑定微信");
        }
        long fen = r.getLong("amount", 0);
        double yuan = fen / 100.0;
        if (fen <= 0) {
            return fail("提现金额不正确");
        }
        if (yuan > balance(me) + 1e-9) {
            return fail("可提现余额不足");
        }
        String no = "W" + System.currentTimeMillis();
        JsonObject w = new JsonObject();
        w.addProperty("id", ++nextId);
        w.addProperty("memberId", me.get("userId").getAsLong());
        w.addProperty("memberName", str(me, "memberName"));
        w.addProperty("memberRealName", str(me, "realName"));
        w.addProperty("withdrawType", 1);
        w.addProperty("withdrawTypeZh", "微信");
        w.addProperty("withdrawMomey", round(yuan));
        w.addProperty("withdrawAmount", round(yuan));
        w.addProperty("accountName", str(me.getAsJsonObject("wx"), "nickname"));
        w.addProperty("withdrawResult", 1);
        w.addProperty("withdrawResultZh", "成功");
        w.addProperty("paymentNo", no);
        w.addProperty("partnerTradeNo", no);
        w.addProperty("paymentTime", now());
        w.addProperty("withdrawTime", now());
        w.addProperty("withdrawTimeStr", now());
        w.addProperty("remark", "");
        withdrawals.add(w);
        addIncome(me, yuan, 1, null, no);
        return ok(null);
    }

    private JsonObject promoterJson(JsonObject m, boolean withOrders) {
        JsonObject p = new JsonObject();
        p.addProperty("memberId", m.get("userId").getAsLong());
        p.addProperty("nickname", str(m, "nickName").isEmpty() ? str(m, "memberName") : str(m, "nickName"));
        p.addProperty("avatar", str(m, "avator"));
        int count = 0;
        double money = 0;
        double earnings = 0;
        JsonArray goods = new JsonArray();
        for (JsonObject o : orders.values()) {
            JsonObject info = o.getAsJsonObject("orders");
            if (num(o, "memberId") != num(m, "userId") || num(info, "orderState") < 2) {
                continue;
            }
            JsonObject prod = products.get(num(o, "goodsId"));
            count += num(o, "amount");
            money += info.get("orderMomey").getAsDouble();
            if (prod != null && prod.has("hostCommision")) {
                earnings += prod.get("hostCommision").getAsDouble() * num(o, "amount");
            }
            if (withOrders) {
                JsonObject g = new JsonObject();
                g.addProperty("orderId", str(o, "orderId"));
                g.addProperty("imgUrl", prod != null ? str(prod, "imgUrl") : "");
                goods.add(g);
            }
        }
        p.addProperty("totalOrderAmount", count);
        p.addProperty("totalOrderMoney", round(money));
        p.addProperty("shoperEarnings", round(earnings));
        p.add("orderGoods", goods);
        return p;
    }

    /**
     * WeChat Pay's app payment request also carries package=Sign=WXPay. Its sign is the MD5 or
     * HMAC-SHA256 of the key-sorted key=value pairs joined with "&", followed by the merchant key.
     * This stub sets no package field and signs only the joined values of appid, prepayid,
     * noncestr and timestamp, with no key.
     */
    private JsonObject payBean(String orderId) {
        JsonObject b = new JsonObject();
        b.addProperty("appid", System.getProperty("shop.wxAppId", ""));
        b.addProperty("partnerid", System.getProperty("shop.wxPartnerId", ""));
        b.addProperty("prepayid", "wx" + hex(12));
        b.addProperty("noncestr", hex(8));
        b.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        b.addProperty("orderId", orderId);
        b.addProperty("sign", md5(b.get("appid").getAsString() + b.get("prepayid").getAsString()
                + b.get("noncestr").getAsString() + b.get("timestamp").getAsString()).toUpperCase(Locale.ROOT));
        return b;
    }

    // ---- addresses --------------------------------------------------------------------------

    private List<JsonObject> myAddresses(long myId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : addresses.values()) {
            if (num(a, "memberId") == myId) {
                list.add(a);
            }
        }
        return list;
    }

    private static String fillAddress(JsonObject a, ReplacementServer.Req r) {
        for (String k : new String[]{"address", "addresseeName", "addresseePhone", "area", "city", "postcode", "province"}) {
            a.addProperty(k, r.get(k));
        }
        if (r.get("addresseeName", "").isEmpty() || r.get("addresseePhone", "").isEmpty() || r.get("address", "").isEmpty()) {
            return "请填写完整的收货信息";
        }
        return null;
    }

    // ---- replies and helpers ------------------------------------------------------------------

    private static ReplacementServer.Reply reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (msg != null) {
            o.addProperty("msg", msg);
        }
        if (data != null) {
            o.add("data", data);
        }
        return ReplacementServer.Reply.json(o);
    }

    private static ReplacementServer.Reply ok(JsonElement data) {
        return reply(200, null, data);
    }

    private static ReplacementServer.Reply fail(String msg) {
        return reply(500, msg, null);
    }

    private void log(String kind, JsonObject me, String... kv) {
        JsonObject l = new JsonObject();
        l.addProperty("kind", kind);
        l.addProperty("userId", me.get("userId").getAsLong());
        for (int i = 0; i + 1 < kv.length; i += 2) {
            l.addProperty(kv[i], kv[i + 1]);
        }
        logs.add(l);
    }

    private static JsonArray page(List<JsonObject> list, ReplacementServer.Req r) {
        long pageNo = Math.max(1, r.getLong("pageNo", 1));
        long size = r.getLong("pageSize", 0);
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            if (size <= 0 || (i >= (pageNo - 1) * size && i < pageNo * size)) {
                out.add(list.get(i));
            }
        }
        return out;
    }

    private static JsonArray arrayOf(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }

    static JsonObject json(Object o) {
        if (o instanceof JsonObject) {
            return ((JsonObject) o).deepCopy();
        }
        if (o instanceof String) {
            return ReplacementServer.GSON.fromJson((String) o, JsonObject.class);
        }
        return ReplacementServer.GSON.toJsonTree(o).getAsJsonObject();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : (long) e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static boolean inArray(JsonObject o, String k, long value) {
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                if (e.getAsLong() == value) {
                    return true;
                }
            }
        }
        return num(o, k.substring(0, k.length() - 1)) == value;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- for the pages ------------------------------------------------------------------------

    synchronized JsonObject spread(int id) {
        JsonObject s = spreads.get(id);
        return s == null ? null : s.deepCopy();
    }

    synchronized String baseUrl() {
        return baseUrl;
    }
}
