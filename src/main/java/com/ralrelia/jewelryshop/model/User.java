/*
 * Holds the signed-in member's profile and session fields, and derives a display name and a
 * decrypted session token from them.
 */
package com.ralrelia.jewelryshop.model;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.CryptoUtil;

public class User {
    public static final int MEMBER_TYPE_JEWELLER = 1;
    public static final int MEMBER_TYPE_PROMOTER = 2;
    public static final int MEMBER_TYPE_SUPPLIER = 3;
    public static final int MEMBER_TYPE_CONSULTANT = 4;

    // 未认证
    public static final int STATE_NOT_AUTH = 0;
    // 已认证
    public static final int STATE_AUTH = 1;
    // 认证中
    public static final int STATE_AUTHING = 2;
    // 审核未通过
    public static final int STATE_NOT_PASSED = -1;

    public String token;
    public long userId;
    public String memberName;
    public String mobile;
    public String nickName;
    public int memberType;
    public String shopName;
    public String avator;
    public int authState;
    public String ctime;
    public String tlsSign;
    public int memberRank;

    /**
     * Falls back to memberName when nickName is null or empty.
     */
    public String getNickname(){
        if(TextUtils.isEmpty(nickName)){
            return memberName;
        }
        return nickName;
    }

    /**
     * The AES key comes from userId and ctime joined as text (for example 42 and "x" give "42x"),
     * hashed with MD5 and cut to its first 16 characters. If hashing or decryption throws, the
     * stored token is returned as is.
     */
    public String getToken(){
        String key = userId + ctime;
        String plainToken = token;
        try {
            key = CryptoUtil.md5(key);
            key = key.substring(0, 16);
            plainToken = CryptoUtil.aesDecrypt(token, key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return plainToken;
    }
}
