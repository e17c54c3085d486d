/*
 * Builds the request pipeline that emits the raw response string. It copies the params and stamps
 * an order number into the copy. After switching to the io scheduler, it builds the signed gateway
 * config and performs the HTTP call.
 */
package com.dorrafen.www.frameworks.service;

import java.util.Map;

import com.dorrafen.www.frameworks.model.PaymentResponse;
import com.dorrafen.www.paymentcenter.util.ObjectCopyUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class ServiceClient {

    public static <T> Observable<String> request(String serviceName, T params) {

        // Anything other than a non-null PaymentResponse or Map fails here synchronously, before
        // any Observable exists.
        if (params == null || (!(params instanceof PaymentResponse || params instanceof Map<?, ?>))) {
            throw new IllegalArgumentException();
        }

        // The copy, not the caller's object, receives the order number. The same copy is handed to
        // RequestExecutor for the file scan.
        Object paramsCopy = ObjectCopyUtils.copyValue(params);

        //1、生成订单号
        //2、得到网关配置
        return Observable.create(new OrderNoOnSubscribe(paramsCopy))
                .observeOn(Schedulers.io())
                .flatMap(new ServiceCallFunc(serviceName))
                .flatMap(new RequestExecutor(paramsCopy));
    }

}
