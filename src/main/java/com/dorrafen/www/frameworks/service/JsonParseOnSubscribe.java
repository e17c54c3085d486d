/*
 * On subscription, parses the stored JSON with Jackson into the mapper's type, emits the single
 * result and completes. Any parse exception goes to onError instead.
 */
package com.dorrafen.www.frameworks.service;

import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;
import rx.Subscriber;

final class JsonParseOnSubscribe<T> implements Observable.OnSubscribe<T> {
    final JsonMapper<T> mapper;
    final String json;

    JsonParseOnSubscribe(JsonMapper<T> jsonMapper, String json) {
        mapper = jsonMapper;
        this.json = json;
    }

    @Override
    public final void call(Subscriber<? super T> t1) {
        Subscriber<? super T> subscriber = t1;
        try {
            // Each signal is checked against isUnsubscribed, so a subscriber that has left
            // receives nothing further.
            if (!subscriber.isUnsubscribed())
                subscriber.onStart();

            // A new ObjectMapper per subscription, so each resubscribe parses the string again.
            ObjectMapper objMapper = new ObjectMapper();
            T objData = objMapper.readValue(json, mapper.type);

            if (!subscriber.isUnsubscribed())
                subscriber.onNext(objData);

            if (!subscriber.isUnsubscribed())
                subscriber.onCompleted();
        } catch (Exception e) {
            if (!subscriber.isUnsubscribed())
                subscriber.onError(e);
        }
    }
}
