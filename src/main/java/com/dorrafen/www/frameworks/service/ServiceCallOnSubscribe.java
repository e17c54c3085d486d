/*
 * Builds the signed gateway config for one call. It looks up the GatewayConfig for the service
 * name and the current environment. The flattened request fields are merged into that config's
 * params, and the sign is computed unless the config already holds a usable one. It emits the
 * config once to RequestExecutor, and every failure becomes onError.
 */
package com.dorrafen.www.frameworks.service;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.dorrafen.www.frameworks.libs.openapi.GatewayConfig;
import com.dorrafen.www.frameworks.libs.openapi.OpenApiConfig;
import com.dorrafen.www.frameworks.libs.sign.SignUtil;
import com.dorrafen.www.frameworks.utils.ConfigParser;
import com.dorrafen.www.frameworks.utils.FieldMapper;
import com.dorrafen.www.paymentcenter.PaymentCenter;

import rx.Observable;
import rx.Subscriber;

final class ServiceCallOnSubscribe implements Observable.OnSubscribe<GatewayConfig> {

    final String serviceName;
    final Object params;

    ServiceCallOnSubscribe(final String serviceName, final Object params) {
        this.serviceName = serviceName;
        this.params = params;
    }

    @Override
    public final void call(Subscriber<? super GatewayConfig> t1) {
        Subscriber<? super GatewayConfig> subscriber = t1;

        try {
            if (!subscriber.isUnsubscribed())
                subscriber.onStart();
            // An unknown service name yields null. This throws, and the exception reaches the
            // subscriber as onError.
            GatewayConfig config = OpenApiConfig.getConfig(serviceName, PaymentCenter.getEnv());
            if (config == null) {
                throw new IllegalStateException("service " + serviceName
                        + " is not found");
            }
            // The PaymentResponse or Map is flattened into string fields. Only keys already
            // present in the config template are used.
            Map<String, String> map = FieldMapper.toFieldMap(params);
            Iterator<String> keys = map.keySet().iterator();
            String key = null;
            while (keys.hasNext()) {
                key = keys.next();
                if (TextUtils.isEmpty(key))
                    continue;

                String value = map.get(key);
                // Fields not declared in the config are dropped, and empty values leave the
                // template value in place.
                if (!TextUtils.isEmpty(value)
                        && config.getParams().containsKey(key)) {
                    // key、value值存在
                    // 该key存在于config中
                    // 存在相同内容则替换
                    config.getParams().put(key, value);
                }
            }

            Map<String, String> configParams = config.getParams();
            String sign = null;
            if (configParams != null && configParams.containsKey("sign"))
                sign = configParams.get("sign");
            else sign=null;
            // An existing sign is kept only if it is non-empty and not a reference. Otherwise it
            // is computed from a copy of the params. Empty and reference values are removed from
            // that copy, including the sign entry itself when it is a reference. For example,
            // {appId:"x", amount:"100", note:"", sign:<reference>} is signed over appId and amount
            // only.
            if (TextUtils.isEmpty(sign) || ConfigParser.isReference(sign)) {
                // 计算sign
                Map<String, String> signMap = new HashMap<String, String>(
                        configParams);
                keys = configParams.keySet().iterator();
                while (keys.hasNext()) {
                    key = keys.next();
                    String value = configParams.get(key);
                    // value中有引用value || TextUtils.isEmpty(value)
                    // 不需要签名
                    if (TextUtils.isEmpty(value) || ConfigParser.isReference(value))
                        signMap.remove(key);
                }

                sign = SignUtil.sign(signMap, config.getVersion());
            }
            // The sign is written back even when it was kept, so RequestExecutor always finds a
            // sign entry.
            config.getParams().put("sign", sign); // 将生成的签名设置进去

            if (!subscriber.isUnsubscribed())
                subscriber.onNext(config);
            if (!subscriber.isUnsubscribed())
                subscriber.onCompleted();
        } catch (ConnectException e) {
            if (!subscriber.isUnsubscribed())
                subscriber.onError(new RuntimeException("连接超时，请重试", e));
        } catch (SocketTimeoutException e) {
            if (!subscriber.isUnsubscribed())
                subscriber.onError(new RuntimeException("连接超时，请重试", e));
        } catch (Exception e) {
            if (!subscriber.isUnsubscribed())
                subscriber.onError(e);
        }
    }
}
