/*
 * Reports whether the password flag cached by BindCardUtils.cacheBindCards equals "1"; an absent
 * flag counts as unset.
 */
package com.dorrafen.www.paymentcenter.util;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;

/**
 * 用于判断用户是否已经设置密码。
 */

public final class PwdFlagUtils {
    public static boolean isPwdFlagSet() {
        return "1".equals((String) CacheManager.getInstance().get("r_current_userPwdFlag"));
    }
}
