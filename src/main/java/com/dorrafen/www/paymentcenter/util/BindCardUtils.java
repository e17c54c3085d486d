/*
 * Formats bound bank cards for display and stores a bind-cards query result in the shared
 * CacheManager. describeBindCard joins the bank name, the card-type label from cardTypeName and
 * the tail from lastFourDigits. cacheBindCards writes the card list, the default pact number, the
 * chosen current card and the user's identity and status fields under fixed r_ keys, which other
 * code reads back, as PwdFlagUtils does with r_current_userPwdFlag.
 */
package com.dorrafen.www.paymentcenter.util;

import android.text.TextUtils;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;

import java.util.List;

/**
 * 绑卡管理通用工具方法
 */

public final class BindCardUtils {
    public static String describeBindCard(BindCard bindCard) {
        String info;
        if (bindCard == null) {
            info = "";
        } else {
            String bankName = bindCard.getBankName();
            if (bankName == null) {
                bankName = "";
            }
            String cardNo = bindCard.getCardNo();
            if (cardNo == null) {
                cardNo = "";
            }
            String cardType = cardTypeName(bindCard.getCardType());
            String lastFour = lastFourDigits(cardNo);
            // Example: bank "Bank", type "DEBIT_CARD" and number "6222001234" give
            // "Bank储蓄卡(1234)"; null fields become empty, so an unknown type and a null number give
            // "Bank()".
            info = String.format("%s%s(%s)", bankName, cardType, lastFour);
        }
        return info;
    }

    public static String lastFourDigits(String cardNo) {
        // A null number yields an empty string rather than null.
        if (cardNo == null) {
            cardNo = "";
        } else {
            // Strings of four or fewer characters, including empty, come back unchanged, so "123"
            // stays "123" while "62221234" gives "1234".
            boolean hasMoreThanFourDigits = !TextUtils.isEmpty(cardNo)
                    && (cardNo.length() > 4);
            if (hasMoreThanFourDigits) {
                int from = cardNo.length() - 4;
                int to = cardNo.length();
                cardNo = cardNo.substring(from, to);
            }
        }
        return cardNo;
    }

    public static void cacheBindCards(QueryBindCardsResponse resp) {
        CacheManager cacheManager = CacheManager.getInstance();

        List<BindCard> cardList = resp.getCardList();
        if (cardList != null && !cardList.isEmpty()) {
            // A null or empty list leaves any previously cached list in place, but every other key
            // below is overwritten on each call.
            cacheManager.put("r_current_bindCardList", cardList);
        }

        String defaultBindCard = resp.getDefaultPactNo();
        cacheManager.put("r_current_defaultBindCard", defaultBindCard);

        // Chooses the card whose pact number matches the default, skipping null entries; with no
        // cards the cached current card is null.
        BindCard bindCard = null;
        if (cardList != null && !cardList.isEmpty()) {
            if (defaultBindCard != null) {
                for (BindCard eachCard : cardList) {
                    if (eachCard != null && defaultBindCard.equals(eachCard.getPactNo())) {
                        bindCard = eachCard;
                        break;
                    }
                }
            }
            // 未找到默认卡时取第一张
            if (bindCard == null) {
                bindCard = cardList.get(0);
            }
        }
        CacheManager.getInstance().put("r_current_bindCard", bindCard);

        cacheManager.put("r_current_realName", resp.getRealName());
        cacheManager.put("r_current_mobileNo", resp.getMobileNo());
        cacheManager.put("r_current_certNo", resp.getCertNo());
        cacheManager.put("r_current_yiji_userId", resp.getUserId());
        cacheManager.put("r_current_yiji_userName", resp.getUserName());
        cacheManager.put("r_current_userPwdFlag", resp.getPwdFlag());

        cacheManager.put("r_certify_status", resp.getCertifyStatus());
    }

    /**
     * True only for bank code CMB with type CREDIT_CARD; both comparisons are case-sensitive and
     * accept null.
     */
    public static boolean isCmbCreditCard(String bankCode, String cardType) {
        return "CMB".equals(bankCode) &&
                "CREDIT_CARD".equals(cardType);
    }

    /**
     * Unknown or null types map to an empty label, so describeBindCard simply omits the type.
     */
    public static String cardTypeName(String cardType) {
        String text;
        if ("CREDIT_CARD".equals(cardType)) {
            text = "信用卡";
        } else if ("DEBIT_CARD".equals(cardType)) {
            text = "储蓄卡";
        } else {
            text = "";
        }
        return text;
    }
}
