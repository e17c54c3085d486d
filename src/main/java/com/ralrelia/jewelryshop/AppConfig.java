package com.ralrelia.jewelryshop;

import android.os.Environment;

/**
 * The app's settings. Server addresses and keys are read from Java system properties, so that every
 * run points the app at its own server; without them the server is looked for on this machine.
 */
public final class AppConfig {

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    private static AppConfig instance;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private static String setting(String name, String fallback) {
        return System.getProperty("jewelryshop." + name, fallback);
    }

    /** The shop's API server, without a trailing slash. */
    public String getBaseUrl() {
        return setting("baseUrl", DEFAULT_SERVER).replaceAll("/+$", "");
    }

    /** The server of the H5 pages; the API server unless set apart. */
    public String getServerUrl() {
        return setting("serverUrl", getBaseUrl()).replaceAll("/+$", "");
    }

    public String getWebBaseUrl() {
        return setting("webBaseUrl", getServerUrl()).replaceAll("/+$", "");
    }

    /** Where uploaded photos are served, with its trailing slash. */
    public String getImageBaseUrl() {
        return setting("imageBaseUrl", getBaseUrl() + "/files/");
    }

    public String getAboutUsUrl() {
        return getWebBaseUrl() + "/lyzb_app/views/apph5/aboutus.jsp";
    }

    public String getTermOfServiceUrl() {
        return getWebBaseUrl() + "/lyzb_app/views/apph5/agreement.jsp";
    }

    /** The payment centre's page where a member opens a Yijifu account. */
    public String getYjfUrl() {
        return setting("yjfUrl", getWebBaseUrl() + "/lyzb_app/views/apph5/yjf_register.jsp");
    }

    public String getAppKey() {
        return setting("appKey", "jewelryshop");
    }

    public String getAppSecret() {
        return setting("appSecret", "jewelryshop-secret");
    }

    public String getWechatAppId() {
        return setting("wechatAppId", "wx0000000000000000");
    }

    public int getZegoAppId() {
        return Integer.parseInt(setting("zegoAppId", "1"));
    }

    public String getUserInfoKey() {
        return "user_info";
    }

    public String getKeyAlgorithm() {
        return "AES";
    }

    public String getStorageDir() {
        return setting("storageDir", Environment.getExternalStorageDirectory().getAbsolutePath() + "/jewelryshop");
    }

    public String getImageDir() {
        return getStorageDir() + "/images";
    }

    public String getImageCacheDir() {
        return getStorageDir() + "/cache";
    }

    /** Chat commands of a video talk: a call, a hang-up, a refused call, the end of a call. */
    public String getTalkCommandOne() {
        return "video_talk_call";
    }

    public String getTalkCommandTwo() {
        return "video_talk_hang_up";
    }

    public String getTalkCommandThree() {
        return "video_talk_refuse";
    }

    public String getTalkCommandFour() {
        return "video_talk_end";
    }

    /** The video channel of a talk is named after the consultant it is held with. */
    public static String getChannelId(long userId) {
        return "channel_" + userId;
    }
}
