/*
 * Last stage of ServiceClient.request. Given the signed GatewayConfig, it chooses between a
 * form-encoded and a multipart Retrofit call. Reflection collects existing File fields from the
 * request body. If there are none, the filtered config params are posted as form fields. Otherwise
 * they become text parts, and each file whose field name is also a config key is added as an image
 * part.
 */
package com.dorrafen.www.frameworks.service;

import android.text.TextUtils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.dorrafen.www.frameworks.libs.openapi.GatewayConfig;
import com.dorrafen.www.frameworks.libs.openapi.RetrofitFactory;
import com.dorrafen.www.frameworks.utils.ConfigParser;
import com.dorrafen.www.paymentcenter.PaymentCenter;

import rx.Observable;
import rx.functions.Func1;

/**
 * body is the same copied params object that OrderNoOnSubscribe stamped. It is read here only for
 * File fields.
 */
final class RequestExecutor implements Func1<GatewayConfig, Observable<String>> {
    final Object body;

    RequestExecutor(Object body) {
        this.body = body;
    }

    private Observable<String> createCall(GatewayConfig config) {
        Observable<String> call = null;

        try {
            // Which Retrofit instance is used depends on PaymentCenter.isFlagSet().
            ApiService apiService = RetrofitFactory.create(
                    PaymentCenter.isFlagSet()).create(ApiService.class);

            // These params already hold the merged values and the sign set by
            // ServiceCallOnSubscribe.
            Map<String, String> params = config.getParams();

            // Field name to File, filled by the reflection walk below. Its emptiness alone picks
            // the form or multipart path.
            Map<String, Object> files = new HashMap<String, Object>();
            Object o = body;
            Class<? extends Object> clazz = null;
            Field[] fields = null;
            Field currField = null;
            // A Map's own fields are not looked into, so files inside its entries are not seen.
            if (o != null && !(o instanceof Map) && o.getClass() != Object.class) {
                clazz = o.getClass();
                // Walks the class and its superclasses, collecting non-static, non-final fields
                // that hold an existing File, keyed by field name.
                while (clazz != Object.class) {
                    fields = clazz.getDeclaredFields();

                    if (fields != null && fields.length > 0) {
                        for (int i = 0, len = fields.length; i < len; i++) {
                            currField = fields[i];

                            // Static and final fields are skipped. setAccessible lets private
                            // fields be read.
                            if (currField != null
                                    && (!Modifier.isStatic(currField
                                    .getModifiers()))
                                    && (!Modifier.isFinal(currField
                                    .getModifiers()))) {
                                currField.setAccessible(true);
                                Object vObj = currField.get(o);
                                // A File that does not exist on disk is ignored, so the request
                                // falls back to the form path if no file exists.
                                if (vObj != null && vObj instanceof File
                                        && ((File) vObj).exists()) {
                                    files.put(currField.getName(), vObj);
                                }
                            }
                        }
                    }

                    clazz = clazz.getSuperclass();
                }
            }

            if (files.isEmpty()) {
                // 不带文件或未有文件可上传

                Map<String, String> paramsCopy = new HashMap<String, String>();
                if (params != null && !params.isEmpty()) {
                    Iterator<String> keys = params.keySet().iterator();
                    String key = null;
                    while (keys.hasNext()) {
                        key = keys.next();
                        String value = params.get(key);
                        // The same filter as the signing step: empty keys, empty values and values
                        // that ConfigParser treats as references are not sent.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)
                                && !ConfigParser.isReference(value))
                            paramsCopy.put(key, value);
                    }
                }
                call = apiService.common(config.getUrl(), paramsCopy);
            } else {
                // 文件上传
                Map<String, RequestBody> paramsCopy = new HashMap<String, RequestBody>();
                if (params != null && !params.isEmpty()) {
                    Iterator<String> keys = params.keySet().iterator();
                    String key = null;
                    while (keys.hasNext()) {
                        key = keys.next();
                        String value = params.get(key);
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)
                                && !ConfigParser.isReference(value))
                            paramsCopy.put(key, RequestBody.create(MediaType.parse("text/plain"), params.get(key)));
                    }
                }

                Iterator<String> keys = files.keySet().iterator();
                String key = null;
                while (keys.hasNext()) {
                    key = keys.next();
                    if (TextUtils.isEmpty(key))
                        continue;

                    File file = (File) files.get(key);
                    // A file is sent only when its field name is also a config key. A text part
                    // under that name is still added above if its config value passes the filter.
                    if (file != null && file.exists() && params.containsKey(key)) {
                        // 文件名去掉第一个"."之后的部分
                        String fileName;
                        if (file == null || file.isDirectory()) {
                            fileName = "";
                        } else {
                            fileName = file.getName() == null ? "" : file.getName();
                            // Strips everything from the first dot. For example, "photo.front.png"
                            // becomes "photo", and a directory gets "".
                            int dotIndex = fileName.indexOf('.');
                            if (dotIndex >= 0) {
                                fileName = fileName.substring(0, dotIndex);
                            }
                        }
                        // The quote in the part key closes the name in the Content-Disposition
                        // header built by Retrofit. For example, field "avatar" yields
                        // name="avatar"; fileName="photo.jpg". The extension is always .jpg
                        // whatever the source.
                        paramsCopy.put(String.format("%s\"; fileName=\"%s.jpg",
                                key,
                                fileName), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }

                call = apiService.upload(config.getUrl(), paramsCopy);
            }

        } catch (Exception e) {
            // Connection and socket-timeout failures get a retry message. Everything else is
            // rewrapped with its own message. Thrown from this flatMap function, either one
            // reaches the subscriber as onError.
            if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                throw new RuntimeException("连接超时，请重试", e);
            }
            throw new RuntimeException(e.getMessage(), e);
        }

        return call;
    }

    @Override
    public final Observable<String> call(GatewayConfig t) {
        return createCall(t);
    }
}
