/*
 * Stand-in for the payment centre's open-API gateway (form POSTs to <base>gateway.html with
 * service, partnerId, orderNo, sign and the service's fields; multipart for "upload"). The sign is
 * checked with the payment centre's own SignUtil and the partner's secret key. Users, bound cards,
 * payment passwords, verify codes, trades and certifications live in memory. Trades are created by
 * the shop server's Yijifu pay request (createTrade); verify codes are "sent" by printing them and
 * can be read with lastVerifyCode.
 */
package replacement;

import com.dorrafen.www.frameworks.libs.sign.SignUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each request goes through handle, which looks up the partner's secret, checks the sign and then
 * dispatches on the service name to one private handler. Every handler builds its answer from ok()
 * or fail(), so every reply carries success, resultCode and resultMessage. Users, cards, trades
 * and verify codes live in the maps below and are shared by all requests. The public methods and
 * handle are synchronized on the instance, so a request never sees another one half done.
 */
public final class GatewayService {

    /** Called when a trade is paid, with the trade's outer order number. */
    public interface TradeListener {
        /**
         * pay calls this after setting the trade to TRADE_FINISHED and before it builds its reply,
         * on the request's thread and while holding the gateway's lock.
         */
        void onTradePaid(String outOrderNo, String tradeNo);
    }

    /**
     * Kept in users by partnerUserId; userId is the gateway's own id ("Y" plus the counter).
     * realName and certNo are set together by anySign, and once set they fix the member's
     * identity.
     */
    static final class User {
        String partnerUserId;
        String userId;
        String realName;
        String certNo;
        String certType;
        String gender;
        String country;
        String address;
        String phone;
        String profession;
        String certNoValidDate;
        String mobileNo;
        String payPassword;
        String defaultPactNo;
        String certifyStatus;
        /**
         * Null until certifyPersonal, initCertifyStatus or approveCertification sets it;
         * queryCertifyStatus reports null as 0.
         */
        Integer certifyRank;
        Long certifyTime;
        /**
         * Holds pending cards too, from anySign or addBankCard before confirmBind; the queries and
         * pay only use cards whose bound flag is set.
         */
        final List<Card> cards = new ArrayList<>();
    }

    /**
     * Kept in cards by pactNo. newCard creates it unbound, confirmBind binds it and unsign removes
     * it.
     */
    static final class Card {
        String pactNo;
        User user;
        String bankAccountNo;
        String bankCode;
        String bankName;
        String cardType;
        String mobileNo;
        boolean bound;
    }

    /**
     * Kept in trades by tradeNo. pay moves the status from WAIT_BUYER_PAY to TRADE_FINISHED, or to
     * DEDUCT_FAIL when a limit is exceeded.
     */
    static final class Trade {
        String tradeNo;
        String outOrderNo;
        String partnerUserId;
        String tradeName;
        BigDecimal amount;
        String status = "WAIT_BUYER_PAY";
    }

    private final String baseUrl;
    /**
     * Insertion-ordered, so partnerId() returns the first partner that was added.
     */
    private final Map<String, String> partners = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Trade> trades = new LinkedHashMap<>();
    /**
     * One-shot verify codes: cards are keyed by pactNo, payments and password resets by tradeNo. A
     * new code under the same key replaces the old one.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Read only by lastVerifyCode; checkCode does not clear it.
     */
    private final Map<String, String> codesByMobile = new HashMap<>();
    /**
     * tradeNo to the user that forgetPwd matched. verifyAndSetPwd removes the entry only when the
     * reset succeeds.
     */
    private final Map<String, User> forgetRequests = new HashMap<>();
    /**
     * Order matters: bankOf returns the first entry whose bin prefixes the number. If "6222" was
     * added before "62", then "622212…" gets the "6222" bank.
     */
    private final List<JsonObject> banks = new ArrayList<>();
    private final JsonObject partnerConfig = new JsonObject();
    /**
     * One counter for user ids, trade numbers and pact numbers. It starts at 1000, so the first id
     * handed out is 1001, for example "Y1001".
     */
    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    private final List<TradeListener> listeners = new ArrayList<>();
    /**
     * May stay null. Then upload answers PARAMETER_ERROR and bank icons are "".
     */
    private UploadService uploads;

    GatewayService(String baseUrl) {
        this.baseUrl = baseUrl;
        // System properties override the defaults. The values are kept as strings and pay parses
        // them again on every call; an empty or non-numeric amount turns that check off.
        partnerConfig.addProperty("singleMaxAmount", System.getProperty("gateway.singleMaxAmount", "50000.00"));
        partnerConfig.addProperty("baseAmount", System.getProperty("gateway.baseAmount", "1000.00"));
        partnerConfig.addProperty("nfcPay", System.getProperty("gateway.nfcPay", "0"));
        partnerConfig.addProperty("color", System.getProperty("gateway.color", ""));
    }

    void setUploads(UploadService uploads) {
        this.uploads = uploads;
    }

    // ---- seeding and settings -------------------------------------------------------------

    /** Registers a partner; its secret key signs the requests and encrypts payment passwords. */
    public synchronized void addPartner(String partnerId, String secretKey) {
        partners.put(partnerId, secretKey);
    }

    /** The first registered partner id, or null. */
    public synchronized String partnerId() {
        return partners.isEmpty() ? null : partners.keySet().iterator().next();
    }

    public synchronized String secretKey(String partnerId) {
        return partners.get(partnerId);
    }

    /** Adds a supported bank: cards whose number starts with binPrefix belong to it. */
    public synchronized void addSupportedBank(String bankCode, String bankName, String cardType, String binPrefix,
                                              String singleMaxAmount, String dailyMaxAmount) {
        // The bin is kept here for matching; bankJson strips it before a bank is sent out.
        JsonObject b = new JsonObject();
        b.addProperty("bankCode", bankCode);
        b.addProperty("bankName", bankName);
        b.addProperty("cardType", cardType);
        b.addProperty("singleMaxAmount", singleMaxAmount);
        b.addProperty("dailyMaxAmount", dailyMaxAmount);
        b.addProperty("bin", binPrefix);
        banks.add(b);
    }

    /** Sets one of the partner's configuration values (singleMaxAmount, baseAmount, nfcPay, color). */
    public synchronized void setPartnerConfig(String name, String value) {
        // Replaces any earlier value. pay reads the config on each call, so a change applies to
        // the next payment.
        partnerConfig.addProperty(name, value);
    }

    /** Marks a user's real-name certification as approved (status A, rank 3). */
    public synchronized void approveCertification(String userIdOrPartnerUserId) {
        // findUser also accepts a tradeNo and then uses that trade's buyer. An unknown id does
        // nothing.
        User u = findUser(userIdOrPartnerUserId);
        if (u != null) {
            u.certifyStatus = "A";
            u.certifyRank = 3;
        }
    }

    public synchronized void addTradeListener(TradeListener l) {
        listeners.add(l);
    }

    /** Creates a trade waiting for payment and returns its trade number. */
    public synchronized String createTrade(String outOrderNo, String partnerUserId, String tradeName, BigDecimal amount) {
        // Asking again for an outOrderNo whose trade is still waiting returns the same trade. Once
        // that trade has finished or hit DEDUCT_FAIL, a new trade is created.
        for (Trade t : trades.values()) {
            if (t.outOrderNo.equals(outOrderNo) && "WAIT_BUYER_PAY".equals(t.status)) {
                return t.tradeNo;
            }
        }
        Trade t = new Trade();
        // For example "T" + the current millis + "1002".
        t.tradeNo = "T" + System.currentTimeMillis() + ids.incrementAndGet();
        t.outOrderNo = outOrderNo;
        t.partnerUserId = partnerUserId;
        t.tradeName = tradeName;
        // Two decimals, rounding half up: 12.345 becomes 12.35 and 5 becomes 5.00, so tradeAmount
        // is always shown with two decimals.
        t.amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
        trades.put(t.tradeNo, t);
        return t.tradeNo;
    }

    public synchronized String tradeStatus(String tradeNo) {
        Trade t = trades.get(tradeNo);
        return t == null ? null : t.status;
    }

    /** The last verify code sent to a mobile number (the stand-in for the SMS). */
    public synchronized String lastVerifyCode(String mobileNo) {
        // Null if no code has been sent to that number.
        return codesByMobile.get(mobileNo);
    }

    // ---- requests ---------------------------------------------------------------------------

    synchronized ReplacementServer.Reply handle(ReplacementServer.Req req) {
        Map<String, String> p = req.params;
        String partnerId = p.get("partnerId");
        // An unknown or missing partnerId fails before the sign is looked at.
        String secret = partnerId == null ? null : partners.get(partnerId);
        if (secret == null) {
            return reply(fail("PARTNER_NOT_EXIST", "合作伙伴不存在"));
        }
        // A copy without sign, so the sign is computed over every other parameter, service
        // included, while p keeps it.
        Map<String, String> signed = new HashMap<>(p);
        String sign = signed.remove("sign");
        String expected;
        try {
            // Any exception from SignUtil becomes INTERNAL_ERROR rather than a failed sign.
            expected = SignUtil.sign(signed, secret);
        } catch (Exception e) {
            return reply(fail("INTERNAL_ERROR", "内部错误"));
        }
        // The hex case does not matter. A request with no sign fails.
        if (sign == null || !sign.equalsIgnoreCase(expected)) {
            return reply(fail("Unauthenticated", "认证(签名)失败"));
        }
        // A missing service becomes "" and falls to the default branch.
        String service = p.getOrDefault("service", "");
        JsonObject r;
        switch (service) {
            case "queryTradeInfo": r = queryTradeInfo(p); break;
            case "mpayPFQueryPartnerConfirg": r = queryPartnerConfig(p); break;
            case "mpayPFQueryUserInfo": r = queryUserInfo(p); break;
            case "mpayPFQueryBindCards": r = queryBindCards(p); break;
            case "querySupportBank": r = querySupportBank(p); break;
            case "mpayPFAnySign": r = anySign(p); break;
            case "mobileAddBankCard": r = addBankCard(p); break;
            case "mobileReSendVerifyCode": r = resendCode(p); break;
            // Both service names share one handler and one set of rules.
            case "mpayPFConfirmSign":
            case "mobileConfirmBind": r = confirmBind(p, secret); break;
            case "mpayPFSetDefaultCard": r = setDefaultCard(p); break;
            case "mpayPFUnSign": r = unsign(p); break;
            case "mpayPFVerifyPwd": r = verifyPwd(p, secret); break;
            case "mpayPFForgetPwd": r = forgetPwd(p); break;
            case "mpayPFVerifyAndSetPwd": r = verifyAndSetPwd(p, secret); break;
            case "getVerifyCode": r = getVerifyCode(p); break;
            case "mpayPFPay": r = pay(p, secret); break;
            case "mpayPFCompleteUserInfo": r = completeUserInfo(p); break;
            case "mpayQueryCertifyStatus": r = queryCertifyStatus(p); break;
            case "upload": r = upload(req); break;
            case "realNameCertifyPersonal": r = certifyPersonal(p); break;
            case "mpayInitCertifyStatus": r = initCertifyStatus(p); break;
            default: r = fail("Unauthorized", "未授权的服务");
        }
        return reply(r);
    }

    private JsonObject queryTradeInfo(Map<String, String> p) {
        Trade t = trades.get(p.get("tradeNo"));
        if (t == null) {
            return fail("TRADE_NOT_EXIST", "交易不存在");
        }
        JsonObject r = ok();
        // A trade made for a member who never opened an account still answers, but with null buyer
        // fields; Gson writes these as JSON null.
        User u = users.get(t.partnerUserId);
        r.addProperty("tradeNo", t.tradeNo);
        r.addProperty("outOrderNo", t.outOrderNo);
        r.addProperty("partnerUserId", t.partnerUserId);
        r.addProperty("buyerId", u != null ? u.userId : null);
        r.addProperty("realName", u != null ? u.realName : null);
        r.addProperty("certNo", u != null ? u.certNo : null);
        // The seller is whichever partner sent the query.
        r.addProperty("sellerId", p.get("partnerId"));
        r.addProperty("tradeName", t.tradeName);
        r.addProperty("tradeAmount", t.amount.toPlainString());
        r.addProperty("swapAmount", t.amount.toPlainString());
        r.addProperty("swapCurrency", "CNY");
        r.addProperty("orderType", "TRADE");
        r.addProperty("tradeStatus", t.status);
        return r;
    }

    private JsonObject queryPartnerConfig(Map<String, String> p) {
        // A known tradeNo is required even though the config answered does not depend on the
        // trade.
        if (!trades.containsKey(p.get("tradeNo"))) {
            return fail("TRADE_NOT_EXIST", "交易不存在");
        }
        JsonObject r = ok();
        for (Map.Entry<String, com.google.gson.JsonElement> e : partnerConfig.entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        return r;
    }

    /** Opens a member's account, with no real name or card yet; a known member's account stays as it is. */
    public synchronized void openAccount(String partnerUserId) {
        // Calling it again for a known member changes nothing, so anySign can call it every time.
        if (!users.containsKey(partnerUserId)) {
            User u = new User();
            u.partnerUserId = partnerUserId;
            u.userId = "Y" + ids.incrementAndGet();
            users.put(partnerUserId, u);
        }
    }

    /** The details the gateway has of a member who opened an account, empty where none yet. */
    private JsonObject queryUserInfo(Map<String, String> p) {
        // Looks up by partnerUserId only, unlike findUser.
        User u = users.get(p.get("partnerUserId"));
        if (u == null) {
            return fail("QUERY_USER_FAIL", "查询用户失败");
        }
        JsonObject r = ok();
        r.addProperty("partnerUserId", u.partnerUserId);
        // Null fields are sent as "" so the client always gets strings.
        String[][] fields = {{"realName", u.realName}, {"gender", u.gender}, {"country", u.country},
                {"certType", u.certType}, {"certNo", u.certNo}, {"certNoValidDate", u.certNoValidDate},
                {"address", u.address}, {"phone", u.phone}, {"profession", u.profession}};
        for (String[] f : fields) {
            r.addProperty(f[0], f[1] == null ? "" : f[1]);
        }
        return r;
    }

    private JsonObject queryBindCards(Map<String, String> p) {
        // An unknown member is still a success, with an empty cardList and null fields.
        User u = users.get(p.get("partnerUserId"));
        JsonObject r = ok();
        JsonArray list = new JsonArray();
        if (u != null) {
            for (Card c : u.cards) {
                if (c.bound) {
                    list.add(cardJson(c));
                }
            }
        }
        r.add("cardList", list);
        r.addProperty("userId", u != null ? u.userId : null);
        r.addProperty("userName", u != null ? u.partnerUserId : null);
        r.addProperty("realName", u != null ? u.realName : null);
        r.addProperty("certNo", u != null ? u.certNo : null);
        r.addProperty("mobileNo", u != null ? u.mobileNo : null);
        // "1" once confirmBind or verifyAndSetPwd has stored a password.
        r.addProperty("pwdFlag", u != null && u.payPassword != null ? "1" : "0");
        r.addProperty("certifyStatus", u != null ? u.certifyStatus : null);
        r.addProperty("defaultPactNo", u != null ? u.defaultPactNo : null);
        return r;
    }

    private JsonObject querySupportBank(Map<String, String> p) {
        // With no bankAccountNo every bank is listed. With one, only the banks whose bin prefixes
        // it are listed, and no match fails.
        String no = p.get("bankAccountNo");
        JsonArray list = new JsonArray();
        for (JsonObject b : banks) {
            if (no == null || no.startsWith(b.get("bin").getAsString())) {
                list.add(bankJson(b));
            }
        }
        if (no != null && list.size() == 0) {
            return fail("BANK_NOT_SUPPORT", "不支持的银行渠道或卡类型");
        }
        JsonObject r = ok();
        // This older service answers SUCCESS where the mpay services answer EXECUTE_SUCCESS
        // (both of the app's callers of querySupportBank check for SUCCESS).
        r.addProperty("resultCode", "SUCCESS");
        r.add("banks", list);
        r.addProperty("count", list.size());
        return r;
    }

    private JsonObject anySign(Map<String, String> p) {
        String partnerUserId = p.get("partnerUserId");
        JsonObject bank = bankOf(p.get("bankAccountNo"));
        // These four are required; the other profile fields are optional.
        if (partnerUserId == null || p.get("realName") == null || p.get("certNo") == null || p.get("mobileNo") == null) {
            return fail("PARAMETER_ERROR", "参数错误");
        }
        if (bank == null) {
            return fail("BANK_NOT_SUPPORT", "不支持的银行渠道或卡类型");
        }
        openAccount(partnerUserId);
        User u = users.get(partnerUserId);
        // Once a real name is set, a new signing must repeat the same realName and certNo exactly
        // (case-sensitive, unlike forgetPwd).
        if (u.realName != null && (!u.realName.equals(p.get("realName")) || !u.certNo.equals(p.get("certNo")))) {
            return fail("BANK_VALIDATE_FAIL", "银行卡校验失败");
        }
        // Every profile field is overwritten, so an optional field left out of the request becomes
        // null.
        u.realName = p.get("realName");
        u.certNo = p.get("certNo");
        u.certType = p.get("certType");
        u.gender = p.get("gender");
        u.country = p.get("country");
        u.address = p.get("address");
        u.phone = p.get("phone");
        u.profession = p.get("profession");
        u.certNoValidDate = p.get("certNoValidDate");
        u.mobileNo = p.get("mobileNo");
        // The card stays unbound until confirmBind checks the code that newCard sends under its
        // pactNo.
        Card c = newCard(u, p.get("bankAccountNo"), p.get("mobileNo"), bank);
        JsonObject r = ok();
        r.addProperty("pactNo", c.pactNo);
        return r;
    }

    private JsonObject addBankCard(Map<String, String> p) {
        // partnerUserId wins over userId; either, or a tradeNo, is resolved by findUser.
        User u = findUser(p.get("partnerUserId") != null ? p.get("partnerUserId") : p.get("userId"));
        // The member must have passed anySign once, which is what sets realName.
        if (u == null || u.realName == null) {
            return fail("QUERY_USER_FAIL", "查询用户失败");
        }
        JsonObject bank = bankOf(p.get("bankAccountNo"));
        if (bank == null) {
            return fail("BANK_NOT_SUPPORT", "不支持的银行渠道或卡类型");
        }
        // Only bound cards count as duplicates. A pending card with the same number does not
        // block, so repeated calls make more pending cards.
        for (Card c : u.cards) {
            if (c.bound && c.bankAccountNo.equals(p.get("bankAccountNo"))) {
                return fail("DATA_DUPLICATE", "数据重复");
            }
        }
        Card c = newCard(u, p.get("bankAccountNo"), p.get("mobileNo"), bank);
        JsonObject r = ok();
        r.addProperty("pactNo", c.pactNo);
        return r;
    }

    private JsonObject resendCode(Map<String, String> p) {
        Card c = cards.get(p.get("pactNo"));
        if (c == null) {
            return fail("NO_MATCH_BIND_CARD_INFO", "没有匹配的绑卡信息");
        }
        // The new code replaces the one newCard sent, so only the latest works.
        sendCode(c.pactNo, c.mobileNo);
        return ok();
    }

    private JsonObject confirmBind(Map<String, String> p, String secret) {
        Card c = cards.get(p.get("pactNo"));
        if (c == null) {
            return fail("NO_MATCH_BIND_CARD_INFO", "没有匹配的绑卡信息");
        }
        // A correct code is removed here; a wrong one can be tried again.
        if (!checkCode(c.pactNo, p.get("verifyCode"))) {
            return fail("VERIFY_CODE_VALIDATE_FAIL", "验证码校验失败");
        }
        // containsKey means a payPassword parameter wins even when it is empty and mPayPwd is set.
        String pwd = p.containsKey("payPassword") ? p.get("payPassword") : p.get("mPayPwd");
        User u = c.user;
        // The password is only taken on the member's first binding; later bindings ignore it.
        if (u.payPassword == null) {
            if (pwd == null || pwd.isEmpty()) {
                return fail("PASSWORD_SET_FAIL", "支付密码设置失败");
            }
            // decrypt returns the text unchanged when it cannot decrypt it.
            u.payPassword = decrypt(pwd, secret);
        }
        c.bound = true;
        // The member's first bound card becomes the default.
        if (u.defaultPactNo == null) {
            u.defaultPactNo = c.pactNo;
        }
        JsonObject r = ok();
        r.addProperty("pactNo", c.pactNo);
        return r;
    }

    private JsonObject setDefaultCard(Map<String, String> p) {
        Card c = cards.get(p.get("pactNo"));
        // The card must be bound and belong to the partnerUserId in the request.
        if (c == null || !c.bound || !c.user.partnerUserId.equals(p.get("partnerUserId"))) {
            return fail("NO_MATCH_BIND_CARD_INFO", "没有匹配的绑卡信息");
        }
        c.user.defaultPactNo = c.pactNo;
        return ok();
    }

    private JsonObject unsign(Map<String, String> p) {
        Card c = cards.get(p.get("pactNo"));
        if (c == null || !c.bound || !c.user.partnerUserId.equals(p.get("partnerUserId"))) {
            return fail("NO_MATCH_BIND_CARD_INFO", "没有匹配的绑卡信息");
        }
        // Removed from both maps; a code still pending under its pactNo can no longer be used,
        // since lookups by pactNo now fail.
        cards.remove(c.pactNo);
        User u = c.user;
        u.cards.remove(c);
        // The default moves to the first remaining bound card in insertion order, or to null if
        // there is none.
        if (c.pactNo.equals(u.defaultPactNo)) {
            u.defaultPactNo = null;
            for (Card other : u.cards) {
                if (other.bound) {
                    u.defaultPactNo = other.pactNo;
                    break;
                }
            }
        }
        return ok();
    }

    private JsonObject verifyPwd(Map<String, String> p, String secret) {
        User u = users.get(p.get("partnerUserId"));
        if (u == null || u.payPassword == null) {
            return fail("QUERY_USER_FAIL", "查询用户失败");
        }
        // Compares plaintexts: the stored password was decrypted the same way when it was set.
        if (!u.payPassword.equals(decrypt(p.get("payPassword"), secret))) {
            return fail("PASSWORD_VALIDATE_FAIL", "密码校验失败");
        }
        return ok();
    }

    private JsonObject forgetPwd(Map<String, String> p) {
        Card c = cards.get(p.get("pactNo"));
        if (c == null || !c.bound) {
            return fail("NO_MATCH_BIND_CARD_INFO", "没有匹配的绑卡信息");
        }
        User u = c.user;
        String certNo = p.get("certNo");
        // realName and the card's mobileNo (not the member's) must match exactly. certNo ignores
        // case, so "…x" matches "…X".
        if (!eq(u.realName, p.get("realName")) || certNo == null || !certNo.equalsIgnoreCase(u.certNo)
                || !eq(c.mobileNo, p.get("mobileNo"))) {
            return fail("NO_MATCH_BIND_CARD_INFO", "没有匹配的绑卡信息");
        }
        // tradeNo is only a key for the reset here; it does not need to name an existing trade.
        if (p.get("tradeNo") == null) {
            return fail("PARAMETER_ERROR", "参数错误");
        }
        // A second forgetPwd with the same tradeNo replaces the user and the code.
        forgetRequests.put(p.get("tradeNo"), u);
        sendCode(p.get("tradeNo"), c.mobileNo);
        return ok();
    }

    private JsonObject verifyAndSetPwd(Map<String, String> p, String secret) {
        User u = forgetRequests.get(p.get("tradeNo"));
        // partnerUserId is optional, but when it is given it must be the user forgetPwd matched.
        if (u == null || (p.get("partnerUserId") != null && !u.partnerUserId.equals(p.get("partnerUserId")))) {
            return fail("QUERY_USER_FAIL", "查询用户失败");
        }
        if (!checkCode(p.get("tradeNo"), p.get("verifyCode"))) {
            return fail("VERIFY_CODE_VALIDATE_FAIL", "验证码校验失败");
        }
        // A missing payPassword decrypts to null and fails below.
        String pwd = decrypt(p.get("payPassword"), secret);
        if (pwd == null || pwd.isEmpty()) {
            return fail("PASSWORD_SET_FAIL", "支付密码设置失败");
        }
        u.payPassword = pwd;
        forgetRequests.remove(p.get("tradeNo"));
        return ok();
    }

    private JsonObject getVerifyCode(Map<String, String> p) {
        String tradeNo = p.get("tradeNo");
        String mobile = p.get("mobileNo");
        if (tradeNo == null || mobile == null) {
            return fail("PARAMETER_ERROR", "参数错误");
        }
        // Keyed by tradeNo, which is the key pay checks.
        sendCode(tradeNo, mobile);
        return ok();
    }

    private JsonObject pay(Map<String, String> p, String secret) {
        Trade t = trades.get(p.get("tradeNo"));
        if (t == null) {
            return fail("TRADE_NOT_EXIST", "交易不存在");
        }
        // The trade's state is checked first, then the card, then the password, then the verify
        // code, then the limits.
        if ("TRADE_FINISHED".equals(t.status)) {
            return fail("TRADE_ALREADY_FINISHED", "交易已经完成");
        }
        if ("TRADE_CLOSED".equals(t.status)) {
            return fail("TRADE_ALREADY_CLOSED", "交易已经关闭");
        }
        // A request with nfcPay "true" is always refused.
        if ("true".equals(p.get("nfcPay"))) {
            return fail("BANK_NOT_SUPPORT", "不支持的银行渠道或卡类型");
        }
        Card c = cards.get(p.get("pactNo"));
        // The card must be bound and belong to the trade's buyer.
        if (c == null || !c.bound || !c.user.partnerUserId.equals(t.partnerUserId)) {
            return fail("NO_MATCH_BIND_CARD_INFO", "没有匹配的绑卡信息");
        }
        User u = c.user;
        if (u.payPassword == null || !u.payPassword.equals(decrypt(p.get("payPassword"), secret))) {
            return fail("PASSWORD_VALIDATE_FAIL", "密码校验失败");
        }
        // A code is needed when one is sent or when the amount reaches baseAmount. With 1000.00, a
        // 999.99 trade with no code passes, while 1000.00 needs the code getVerifyCode sent under
        // the tradeNo.
        BigDecimal base = amount(partnerConfig.get("baseAmount").getAsString());
        String code = p.get("verifyCode");
        if ((code != null && !code.isEmpty()) || (base != null && t.amount.compareTo(base) >= 0)) {
            // The code is used up here, before the limits, so a payment that then fails a limit
            // needs a new code.
            if (!checkCode(t.tradeNo, code)) {
                return fail("VERIFY_CODE_VALIDATE_FAIL", "验证码校验失败");
            }
        }
        BigDecimal single = amount(partnerConfig.get("singleMaxAmount").getAsString());
        // The card's bank is found again by prefix, from the current bank list.
        BigDecimal bankSingle = amount(bankOf(c.bankAccountNo) != null
                ? ShopService.str(bankOf(c.bankAccountNo), "singleMaxAmount") : null);
        // Only amounts strictly above the limit fail: with the default 50000.00, exactly 50000.00
        // passes. The partner limit is checked before the bank limit.
        if (single != null && t.amount.compareTo(single) > 0) {
            // createTrade then makes a new trade for this outOrderNo, but pay still accepts this
            // one later.
            t.status = "DEDUCT_FAIL";
            return fail("PARTNER_SINGLE_LIMIT", "合作伙伴单笔限额");
        }
        if (bankSingle != null && t.amount.compareTo(bankSingle) > 0) {
            t.status = "DEDUCT_FAIL";
            return fail("BANK_SINGLE_LIMIT", "银行卡单笔限额");
        }
        // Set before the listeners run, so a listener that reads tradeStatus sees TRADE_FINISHED.
        t.status = "TRADE_FINISHED";
        // Iterates over a copy, so a listener may add listeners without breaking the loop.
        for (TradeListener l : new ArrayList<>(listeners)) {
            l.onTradePaid(t.outOrderNo, t.tradeNo);
        }
        JsonObject r = ok();
        r.addProperty("tradeNo", t.tradeNo);
        r.addProperty("tradeStatus", t.status);
        return r;
    }

    private JsonObject completeUserInfo(Map<String, String> p) {
        // Only the fields that are present overwrite; realName and certNo cannot be changed here.
        User u = users.get(p.get("partnerUserId"));
        if (u == null) {
            return fail("QUERY_USER_FAIL", "查询用户失败");
        }
        if (p.get("phone") != null) u.phone = p.get("phone");
        if (p.get("address") != null) u.address = p.get("address");
        if (p.get("profession") != null) u.profession = p.get("profession");
        if (p.get("certNoValidDate") != null) u.certNoValidDate = p.get("certNoValidDate");
        if (p.get("gender") != null) u.gender = p.get("gender");
        return ok();
    }

    private JsonObject queryCertifyStatus(Map<String, String> p) {
        User u = findUser(p.get("userId"));
        if (u == null) {
            return fail("QUERY_USER_FAIL", "查询用户失败");
        }
        JsonObject r = ok();
        r.addProperty("userId", u.userId);
        r.addProperty("realName", u.realName);
        r.addProperty("certifyStatus", u.certifyStatus);
        // Null until certifyPersonal, and then written as JSON null.
        r.addProperty("timestamp", u.certifyTime);
        r.addProperty("certifyRank", u.certifyRank == null ? 0 : u.certifyRank);
        return r;
    }

    private JsonObject upload(ReplacementServer.Req req) {
        // The image must come in the multipart file part named "img".
        byte[] data = req.files.get("img");
        if (data == null || uploads == null) {
            return fail("PARAMETER_ERROR", "参数错误");
        }
        // The key comes from a hash of the bytes, so the same image always gives the same key.
        String key = "certify/" + UploadService.sha1Hex(data) + ".jpg";
        JsonObject r = ok();
        r.addProperty("picPath", uploads.store(key, data, key));
        return r;
    }

    private JsonObject certifyPersonal(Map<String, String> p) {
        User u = findUser(p.get("userId"));
        if (u == null) {
            return fail("QUERY_USER_FAIL", "查询用户失败");
        }
        // The paths are only checked for presence.
        if (p.get("certFrontPath") == null || p.get("certBackPath") == null) {
            return fail("PARAMETER_ERROR", "参数错误");
        }
        // "I" (pending) and "A" (approved) refuse a new application; a null status or any other
        // status allows one.
        if ("I".equals(u.certifyStatus) || "A".equals(u.certifyStatus)) {
            return fail("REALNAME_VERIFY_FAIL", "不能重复申请");
        }
        u.certifyStatus = "I";
        u.certifyRank = 1;
        u.certifyTime = System.currentTimeMillis();
        JsonObject r = ok();
        r.addProperty("certifyStatus", u.certifyStatus);
        r.addProperty("userId", u.userId);
        return r;
    }

    private JsonObject initCertifyStatus(Map<String, String> p) {
        User u = findUser(p.get("userId"));
        if (u == null) {
            return fail("QUERY_USER_FAIL", "查询用户失败");
        }
        // Only a member with no status yet is set to pending; an existing status is left as it is.
        if (u.certifyStatus == null) {
            u.certifyStatus = "I";
            u.certifyRank = 1;
        }
        return ok();
    }

    // ---- helpers ----------------------------------------------------------------------------

    private User findUser(String id) {
        if (id == null) {
            return null;
        }
        // A tradeNo is resolved to its buyer first. Then the id is tried as a partnerUserId, and
        // last by scanning for a matching userId.
        Trade t = trades.get(id);
        if (t != null) {
            id = t.partnerUserId;
        }
        User u = users.get(id);
        if (u != null) {
            return u;
        }
        for (User each : users.values()) {
            if (id.equals(each.userId)) {
                return each;
            }
        }
        return null;
    }

    private Card newCard(User u, String bankAccountNo, String mobileNo, JsonObject bank) {
        Card c = new Card();
        // For example "P" + the current millis + "1003".
        c.pactNo = "P" + System.currentTimeMillis() + ids.incrementAndGet();
        c.user = u;
        c.bankAccountNo = bankAccountNo;
        c.mobileNo = mobileNo;
        c.bankCode = bank.get("bankCode").getAsString();
        c.bankName = bank.get("bankName").getAsString();
        c.cardType = bank.get("cardType").getAsString();
        cards.put(c.pactNo, c);
        u.cards.add(c);
        // The code goes under the pactNo to the card's own mobile number.
        sendCode(c.pactNo, mobileNo);
        return c;
    }

    private JsonObject bankOf(String bankAccountNo) {
        if (bankAccountNo == null) {
            return null;
        }
        for (JsonObject b : banks) {
            if (bankAccountNo.startsWith(b.get("bin").getAsString())) {
                return b;
            }
        }
        return null;
    }

    private JsonObject bankJson(JsonObject b) {
        // Works on a copy, so removing bin leaves the stored entry intact.
        JsonObject o = b.deepCopy();
        o.remove("bin");
        o.addProperty("smallIcon", iconOf(b.get("bankCode").getAsString()));
        return o;
    }

    /** The bank's small logo on the upload host (the app's lists show it and need a URL). */
    private String iconOf(String bankCode) {
        return uploads != null ? uploads.urlOf("banks/" + bankCode + ".png") : "";
    }

    private JsonObject cardJson(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("smallIcon", iconOf(c.bankCode));
        o.addProperty("pactNo", c.pactNo);
        o.addProperty("bankCode", c.bankCode);
        o.addProperty("bankName", c.bankName);
        o.addProperty("cardType", c.cardType);
        String no = c.bankAccountNo;
        // Only the last four digits are sent: "6222021234567890" gives "7890"; a number of four or
        // fewer digits is sent whole.
        o.addProperty("cardNo", no.length() > 4 ? no.substring(no.length() - 4) : no);
        o.addProperty("mobileNo", c.mobileNo);
        return o;
    }

    private void sendCode(String key, String mobile) {
        // Six digits with leading zeros: 4217 gives "004217".
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        if (mobile != null) {
            codesByMobile.put(mobile, code);
        }
        System.out.println("[gateway] verify code for " + mobile + ": " + code);
    }

    private boolean checkCode(String key, String code) {
        String expected = codes.get(key);
        // A match removes the code, so each code works once; a wrong code leaves it in place.
        if (expected != null && expected.equals(code)) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    /** Decrypts a password the way SecretEncryptUtils encrypts it (AES, first 16 chars of the secret, Base64). */
    static String decrypt(String text, String secret) {
        // Null, empty text and a secret shorter than 16 characters pass through unchanged, so
        // plain passwords are compared as sent.
        if (text == null || text.isEmpty() || secret == null || secret.length() < 16) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the UTF-8 bytes of the secret's first 16 characters, which is 16 bytes
            // (AES-128) when they are ASCII.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
            // The MIME decoder ignores line breaks inside the Base64 text.
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, bad padding or a wrong key all return the input unchanged.
            return text;
        }
    }

    private static BigDecimal amount(String s) {
        try {
            // Null, empty or non-numeric text gives null, which pay treats as no limit.
            return s == null || s.isEmpty() ? null : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The success shape that the mpay services use; querySupportBank changes its resultCode
     * afterwards.
     */
    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("resultCode", "EXECUTE_SUCCESS");
        r.addProperty("resultMessage", "成功");
        return r;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("resultCode", code);
        r.addProperty("resultMessage", message);
        return r;
    }

    private static ReplacementServer.Reply reply(JsonObject r) {
        return ReplacementServer.Reply.json(r);
    }
}
