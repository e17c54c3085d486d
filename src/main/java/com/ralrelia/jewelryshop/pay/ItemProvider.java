package com.ralrelia.jewelryshop.pay;

import android.text.TextUtils;

/**
 * The result string of the Alipay SDK, such as "resultStatus={9000};memo={};result={...}": reads
 * its resultStatus field.
 */
final class ItemProvider {
    private String resultStatus;

    ItemProvider(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String field : rawResult.split(";")) {
            String trimmed = field.trim();
            if (trimmed.startsWith("resultStatus=")) {
                resultStatus = valueOf(trimmed.substring("resultStatus=".length()));
            }
        }
    }

    /** The text between the braces of "{value}", or the value as it is without braces. */
    private static String valueOf(String value) {
        if (value.startsWith("{")) {
            int end = value.lastIndexOf('}');
            return end > 0 ? value.substring(1, end) : value.substring(1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
