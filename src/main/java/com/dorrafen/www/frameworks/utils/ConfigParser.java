/*
 * Reads gateway configurations from XML and resolves '#'-prefixed references in them against a map
 * of merchant values. parseConfig walks pull-parser events, building one GatewayConfig for each
 * item element and one parameter map for each config element inside it, and returns them keyed by
 * item name. resolveRequest then takes one such config and swaps each reference url, version or
 * parameter for the value its name maps to. It drops parameters that end up empty and checks that
 * a url remains.
 */
package com.dorrafen.www.frameworks.utils;

import android.text.TextUtils;
import android.util.Xml;

import com.dorrafen.www.frameworks.libs.openapi.GatewayConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Configuration parser.
 * <p/>
 * 解析配置文件中的 item 及其 config 参数
 * <p/>
 * 以 '#' 开头的值为变量, 在创建请求时根据商户信息动态解析
 */
public final class ConfigParser {

    /**
     * 获取动态生成的对应快捷方式的config配置
     *
     * @param config
     * @param securityConfig
     * @return
     */
    public static GatewayConfig resolveRequest(GatewayConfig config, Map<String, String> securityConfig) {
        // Reference url and version are resolved and set only on the clone taken below, so the
        // caller's config keeps its unresolved values.
        GatewayConfig reqConfig = null;
        // url
        String url = config.getUrl();
        if (isReference(url)) {
            // A name missing from the map resolves to the reference itself, so an unknown '#x'
            // stays '#x' and passes the emptiness check below.
            url = resolveValue(url, securityConfig, url);
        }
        // A null or empty url throws here, before any clone is made; this includes a reference
        // whose key maps to null or to "".
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("url must not be null.");
        }

        // version
        String version = config.getVersion();
        if (isReference(version)) {
            version = resolveValue(version, securityConfig, version);
        }

        // params
        Map<String, String> params = config.getParams();
        reqConfig = (GatewayConfig) config.clone();
        reqConfig.setUrl(url);
        reqConfig.setVersion(version);
        // Only a non-empty parameter map is rebuilt; a null or empty one is left on the clone as
        // clone set it.
        if (params != null && !params.isEmpty()) {
            Map<String, String> reqParams = new HashMap<String, String>();
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (isReference(value)) {
                    value = resolveValue(value, securityConfig, value);
                }
                // Parameters whose value is empty, or that resolve to null or "", are left out:
                // with {a: "#k"} and k mapped to "", the result has no key a.
                if (!TextUtils.isEmpty(value)) {
                    reqParams.put(key, value);
                }
            }
            reqConfig.setParams(reqParams);
        }

        return reqConfig;
    }

    /**
     * @param value
     * @param securityConfig 商户信息
     * @return
     */
    private static String resolveValue(String value, Map<String, String> securityConfig, String defVal) {
        // Reached only for reference values, so a config with no '#' values needs no security map,
        // while any reference met with a null map throws.
        if (securityConfig == null) {
            throw new IllegalStateException("default config and security config is null.");
        }

        // Strips the leading '#', so "#partner" is looked up as "partner".
        value = value.charAt(0) == '#' ? value.substring(1) : value;
        String resolved;
        // containsKey is checked rather than testing get for null, so a key mapped to null yields
        // null instead of falling back to defVal.
        if (securityConfig.containsKey(value)) {
            resolved = securityConfig.get(value);
        } else {
            resolved = defVal;
        }

        return resolved;
    }

    /**
     * 解析 config.xml
     *
     * @param input
     * @return
     * @throws java.io.IOException
     * @throws org.xmlpull.v1.XmlPullParserException
     */
    public static Map<String, GatewayConfig> parseConfig(InputStream input) throws IOException, XmlPullParserException {
        Map<String, GatewayConfig> all = null;
        // A null stream returns null rather than an empty map.
        if (input != null) {
            all = new HashMap<String, GatewayConfig>();

            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(input, "utf-8");

            int eventCode = xmlParser.getEventType();

            GatewayConfig item = null;



            Map<String, String> params = null;

            // item is non-null only between an item's start and end tags, and params only between
            // a config's; that state decides what each start tag means.
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                String tagName = null;
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = xmlParser.getName();
                        if ("item".equals(tagName)) {
                            item = new GatewayConfig();
                            item.setName(xmlParser.getAttributeValue(null, "name"));

                            String expire = xmlParser.getAttributeValue(null, "expire");
                            if (!TextUtils.isEmpty(expire)) {
                                // expire must parse as a long, or a NumberFormatException escapes
                                // the parse.
                                item.setTimeout(Long.parseLong(expire));
                            }
                            item.setUrl(xmlParser.getAttributeValue(null, "url"));
                            item.setCharset(xmlParser.getAttributeValue(null, "method"));

                            String debug = xmlParser.getAttributeValue(null, "valid");
                            if (!TextUtils.isEmpty(debug)) {
                                // parseBoolean is true only for "true" in any letter case; any
                                // other non-empty text sets debug to false.
                                item.setDebug(Boolean.parseBoolean(debug));
                            }

                            item.setVersion(xmlParser.getAttributeValue(null, "secretKey"));
                        } else if ("config".equals(tagName) && item != null) {
                            // A config element outside an item is ignored, because item is null
                            // there.
                            params = new HashMap<String, String>();
                        } else if (params != null) {
                            // Any other tag inside a config is a parameter: next() steps onto its
                            // text, which is stored under the tag name, and the loop's own next()
                            // then moves past the closing tag.
                            xmlParser.next();

                            params.put(tagName, xmlParser.getText());
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        tagName = xmlParser.getName();
                        if ("item".equals(tagName)) {
                            if (item != null) {
                                // Items are keyed by name, so a later item with the same name
                                // replaces an earlier one.
                                all.put(item.getName(), item);
                            }
                            item = null;

                        } else if ("config".equals(tagName)) {
                            if (item != null) {
                                // If an item holds several config elements, the last one's
                                // parameters replace the earlier ones.
                                item.setParams(params);
                            }
                            params = null;
                        }

                        break;
                    default:
                }

                eventCode = xmlParser.next();
            }
        }

        return all;
    }

    /**
     * Whether the value is a '#' reference
     *
     * @param value
     * @return
     */
    public static boolean isReference(String value) {
        // null and "" are not references; only a value whose first character is '#' counts.
        return !TextUtils.isEmpty(value) && value.charAt(0) == '#';
    }
}
