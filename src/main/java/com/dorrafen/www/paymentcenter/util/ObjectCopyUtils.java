/*
 * Makes shallow copies of two kinds of values: a map becomes a new HashMap with the same entries,
 * and a PaymentResponse is copied through its clone method.
 */
package com.dorrafen.www.paymentcenter.util;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 对象复制（浅度复制）。
 */

public final class ObjectCopyUtils {
    private static PaymentResponse cloneObject(PaymentResponse response) {
        PaymentResponse clone;
        try {
            // A CloneNotSupportedException is rethrown unchecked as IllegalStateException.
            clone = (PaymentResponse) response.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return clone;
    }

    public static <T> T copyValue(T srcValue) {
        if (srcValue == null) {
            // Null input throws IllegalArgumentException, while any type other than Map or
            // PaymentResponse returns null instead of a copy.
            throw new IllegalArgumentException();
        }
        Object destValue;
        if (srcValue instanceof Map) {
            Map<?, ?> destMap;
            Map<?, ?> srcMap = (Map<?, ?>) srcValue;
            if (srcMap == null) {
                throw new IllegalArgumentException();
            }
            destMap = new HashMap<Object, Object>(srcMap);
            destValue = destMap;
        } else if (srcValue instanceof PaymentResponse) {
            PaymentResponse response = (PaymentResponse) srcValue;
            response = cloneObject(response);
            destValue = response;
        } else {
            destValue = null;
        }
        // The cast is unchecked; a map comes back as a HashMap, so T must be a type a HashMap can
        // satisfy.
        return (T) destValue;
    }
}
