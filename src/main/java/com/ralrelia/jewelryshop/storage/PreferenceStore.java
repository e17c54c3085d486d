/*
 * Static wrapper over one SharedPreferences file named after the app package, holding the saved
 * user plus assorted flags and numbers. init must run before anything else, because every method
 * checks isReady first. Until then, puts do nothing and getters return fallbacks: null from
 * getString and getLong, false from the boolean getters. Writes use commit, so each one finishes
 * synchronously before the call returns.
 */
package com.ralrelia.jewelryshop.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.User;

public final class PreferenceStore{

    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Mode 0 is MODE_PRIVATE, and calling init again replaces the shared instance.
        preferences = context.getSharedPreferences(context.getPackageName(), 0);
    }

    public static void saveUser(User user) {
        if (user != null) {
            // The user is stored as JSON under a key from AppConfig, and a null user is stored as
            // an empty string instead of removing the key.
            String userinfo = JsonUtil.toJson2(user);
            putString(AppConfig.getInstance().getUserInfoKey(), userinfo);
        } else {
            putString(AppConfig.getInstance().getUserInfoKey(), "");
        }
    }

    public static String getString(final String key) {
        // Returns null before init, but an empty string once ready if the key is absent.
        String value = null;
        if (isReady()) {
            value = preferences.getString(key, "");
        }
        return value;
    }

    public static Long getLong(String key) {
        if (!TextUtils.isEmpty(key) && isReady()) {
            return preferences.getLong(key, 0);
        }
        return null;
    }

    public static void setSpeakerOn(boolean isOn) {
        putBoolean("is_speaker_on", isOn);
    }

    public static boolean isSpeakerOn() {
        if (!TextUtils.isEmpty("is_speaker_on") && isReady()) {
            // When the key has never been written this defaults to true, unlike getBoolean, but it
            // still returns false before init.
            return preferences.getBoolean("is_speaker_on", true);
        }
        return false;
    }

    public static void setOnline(boolean isOnline) {
        putBoolean("is_online", isOnline);
    }

    public static boolean isOnline() {
        return getBoolean("is_online");
    }

    public static void putString(final String key, final String value) {
        if (isReady()) {
            final SharedPreferences.Editor editor = preferences.edit();
            // Key and value are both trimmed, so value must be non-null and readers must use the
            // trimmed key.
            editor.putString(key.trim(), value.trim());
            editor.commit();
        }
    }

    public static void putBoolean(final String key, final boolean value) {
        if (isReady()) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public static boolean getBoolean(final String key) {
        if (!TextUtils.isEmpty(key) && isReady()) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    public static void putLong(final String key, final Long value) {
        if (isReady()) {
            final SharedPreferences.Editor editor = preferences.edit();
            // The Long is unboxed here, so value must be non-null.
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public static void setFavoriteProductExisted(boolean isExisted) {
        PreferenceStore.putBoolean("favoriteProductExisted", isExisted);
    }

    public static boolean isFavoriteProductExisted() {
        return PreferenceStore.getBoolean("favoriteProductExisted");
    }

    public static boolean shouldShowConsultantGuide() {
        // Returns true until this key is stored as true, which includes the time before init.
        return !getBoolean("IS_FIRST_CONSULTANT_INFO_GUIDE");
    }

    private static boolean isReady() {
        return preferences != null;
    }

}
