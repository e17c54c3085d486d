/*
 * A flatMap step that takes the order-numbered params and defers building the signed GatewayConfig
 * for serviceName to ServiceCallOnSubscribe. That work runs on each subscription.
 */
package com.dorrafen.www.frameworks.service;

import com.dorrafen.www.frameworks.libs.openapi.GatewayConfig;

import rx.Observable;
import rx.functions.Func1;

final class ServiceCallFunc implements Func1<Object, Observable<GatewayConfig>> {
    final String serviceName;

    ServiceCallFunc(final String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public final Observable<GatewayConfig> call(Object t) {
        return Observable.create(new ServiceCallOnSubscribe(serviceName, t));
    }
}
