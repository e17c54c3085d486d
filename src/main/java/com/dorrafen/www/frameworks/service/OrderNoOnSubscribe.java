/*
 * This is the first stage of ServiceClient.request. It stamps a freshly generated order number
 * into the target and emits that same object once. A PaymentResponse gets it through setOrderNo, a
 * Map under the key "orderNo", and any other type passes through unchanged. The mutated object is
 * later flattened for signing and scanned for files.
 */
package com.dorrafen.www.frameworks.service;

import com.dorrafen.www.frameworks.model.PaymentResponse;
import com.dorrafen.www.frameworks.utils.IdGenerator;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class OrderNoOnSubscribe implements Observable.OnSubscribe<Object> {
    final Object target;

    OrderNoOnSubscribe(final Object target) {
        this.target = target;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public final void call(Subscriber<? super Object> t1) {
        Subscriber<? super Object> t = t1;

        try {
            if (!t.isUnsubscribed())
                t.onStart();
            // Generated anew per subscription, so resubscribing overwrites the previous order
            // number.
            String orderNo = IdGenerator.generateOrderNo();
            // 为对象中的 orderNo 赋值
            if (target instanceof PaymentResponse) {
                ((PaymentResponse) target).setOrderNo(orderNo);
            } else if (target instanceof Map<?, ?>) {
                ((Map) target).put("orderNo", orderNo);
            }
            if (!t.isUnsubscribed())
                t.onNext(target);
            if (!t.isUnsubscribed())
                t.onCompleted();
        } catch (Exception e) {
            // Exceptions from id generation or the setter are delivered as onError rather than
            // thrown to the subscriber.
            if (!t.isUnsubscribed())
                t.onError(e);
        }
    }
}
