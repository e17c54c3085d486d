/*
 * Turns a JSON object into a canonical key=value string and hashes it with a key, producing an
 * uppercase hex signature. buildSignString sorts the field names with ParamKeyComparator and joins
 * the pairs with '&'. sign appends "&KEY=" plus the key, encodes the text in UTF-8 and digests it,
 * and toHex renders the digest bytes.
 */
package com.dorrafen.www.paymentcenter.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignUtils {

    /**
     * Encoding applied to the text before it is hashed.
     */
    private static String charset = "UTF-8";

    // Joins all fields of the JSON object as key=value pairs, sorted by key ignoring case and separated by '&'.
    public static String buildSignString(String jsonString) {
        String text = "";
        ArrayList keys = new ArrayList();

        try {
            JSONObject map = new JSONObject(jsonString);
            JSONArray key = map.names();

            // Callers must pass a non-empty object: names() returns null for {}, and key.length()
            // then throws.
            for(int i = 0; i < key.length(); ++i) {
                keys.add(key.getString(i));
            }

            Collections.sort(keys, new ParamKeyComparator());

            for(int i = 0; i < keys.size(); ++i) {
                // For example, {"b":"2","A":"1"} builds A=1&b=2& and then loses the trailing '&'
                // on the last key.
                text = text + (String)keys.get(i) + "=" + map.getString((String)keys.get(i)) + "&";
                if(i == keys.size() - 1) {
                    text = text.substring(0, text.lastIndexOf("&"));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON fails in the constructor before any pair is added, so "" is returned.
            e.printStackTrace();
        }

        return text;
    }

    public static String sign(String pmtTxt, String skey) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The key becomes a final &KEY= pair; text a=1 with key k hashes a=1&KEY=k.
        String signtxt = pmtTxt + "&KEY=" + skey;
        byte[] bytes = signtxt.getBytes(charset);
        MessageDigest md = MessageDigest.getInstance("");
        md.update(bytes);
        return toHex(md.digest());
    }

    private static String toHex(byte[] by) {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] str = new char[by.length * 2];

        for(int i = 0; i < by.length; ++i) {
            byte b = by[i];
            // Each byte yields two uppercase hex digits, high nibble first; masking with 15 drops
            // the sign-extended bits, so byte -1 gives "FF".
            str[i * 2] = hexDigits[b >>> 4 & 15];
            str[i * 2 + 1] = hexDigits[b & 15];
        }

        return new String(str);
    }
}
