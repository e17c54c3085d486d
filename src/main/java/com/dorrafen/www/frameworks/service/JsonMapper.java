/*
 * A flatMap function that turns a raw response string into an Observable of type. Parsing is
 * deferred to JsonParseOnSubscribe and runs on each subscription.
 */
package com.dorrafen.www.frameworks.service;

import rx.Observable;
import rx.functions.Func1;

public final class JsonMapper<T> implements Func1<String, Observable<T>> {
    Class<T> type;

    public JsonMapper(Class<T> type) {
        this.type = type;
    }

    @Override
    public final Observable<T> call(String t) {
        return Observable.create(new JsonParseOnSubscribe<T>(this, t));
    }
}
