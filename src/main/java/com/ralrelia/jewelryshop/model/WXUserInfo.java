/*
 * Serializable holder for a user's openid, nickname and head image address.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class WXUserInfo implements Serializable {
    public String openid;
    public String nickname;
    public String headimgurl;
}
