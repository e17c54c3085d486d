/*
 * Small string helpers for zero-padding numbers and checking phone number format.
 */
package com.ralrelia.jewelryshop.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
    private final static String[] htmlEntities={
        "&quot;","&amp;","&lt;","&gt;","&nbsp;","&(#|\\w){2,8};"
    };

    private final static String[] htmlReplacements={
        "\"","&","<",">"," ",""
    };

    public static String formatTwoDigits(int value) {
        // Pads only values below 10, so 7 becomes "07" and 12 stays "12", while -3 becomes "0-3".
        return value < 10 ? ("0" + value) : Integer.toString(value);
    }
    
    public static boolean isValidPhone(String phone) {
        // matches() requires the whole trimmed string to be a 1 followed by exactly ten digits:
        // "12345678901" passes and "+112345678901" fails.
        Pattern pattern = Pattern.compile("([1]{1})([0-9]{10})");
        Matcher matcher = pattern.matcher(phone.trim());
        return matcher.matches();
    }

}
