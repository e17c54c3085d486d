package com.dorrafen.www.paymentcenter.util;

import android.text.TextUtils;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;
import com.dorrafen.www.paymentcenter.entities.QueryUserInfoResponse;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

/**
 * 用于判断服务端错误码信息。
 */

public final class ResultCodeUtils {
    /**
     * A null provider or empty message yields defaultMessage.
     */
    public static String getResultMessageOr(ItemProvider itemProvider, String defaultMessage) {
        String resultMessage;
        if (itemProvider == null || TextUtils.isEmpty(itemProvider.getResultMessage())) {
            resultMessage = defaultMessage;
        } else {
            resultMessage = itemProvider.getResultMessage();
        }
        return resultMessage;
    }

    /**
     * 用于判断是否调用失败。
     */
    public static boolean isResultFailed(ItemProvider itemProvider) {
        // Null counts as failed, as does any code other than EXECUTE_SUCCESS, including a null
        // code.
        return itemProvider == null
                || isNotSuccess(itemProvider.getResultCode());
    }

    public static boolean isUserInfoFailed(QueryUserInfoResponse response) {
        // For a non-null response, true only when the code is QUERY_USER_FAIL and not
        // EXECUTE_SUCCESS; other failure codes give false.
        return response == null
                || (isNotSuccess(response.getResultCode())
                && ResultCodeEnum.QUERY_USER_FAIL.toString().equals(response.getResultCode()));
    }

    /**
     * True for a null response. A response without any bound card is not empty: its member goes on
     * to add a card.
     */
    public static boolean isEmpty(QueryBindCardsResponse response) {
        return response == null;
    }

    /**
     * The bind-cards query failed: no response, or any code other than EXECUTE_SUCCESS.
     */
    public static boolean isBindCardsFailed(QueryBindCardsResponse response) {
        return isResultFailed(response);
    }

    /**
     * The bind-cards query's message, or defaultMessage when there is none.
     */
    public static String getBindCardsMessageOr(QueryBindCardsResponse response, String defaultMessage) {
        return getResultMessageOr(response, defaultMessage);
    }

    private static boolean isNotSuccess(String resultCode) {
        // Exact, case-sensitive match on the enum's toString; null is never success.
        return !ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(resultCode);
    }
}
