/*
 * A request configured through its Builder. execute copies the builder's settings into a fresh
 * ServiceRequest and calls send. send maps the raw response into responseType through JsonMapper
 * and reports progress through callback. StartAction calls onStart when subscribed, and
 * RequestObserver handles results, errors and completion.
 */
package com.dorrafen.www.frameworks.service;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ServiceRequest<T> {

    private String serviceName;
    private Class<T> responseType;
    /**
     * Package-private so StartAction and RequestObserver can read it. When it is null, no
     * notifications are made.
     */
    RequestCallback<T> callback;

    public static final class Builder<T> {

        private String serviceName;
        private Class<T> responseType;
        private RequestCallback<T> callback;

        public final Builder<T> setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public final Builder<T> setResponseType(Class<T> responseType) {
            this.responseType = responseType;
            return this;
        }

        public final Builder<T> setServiceName(String name) {
            this.serviceName = name;
            return this;
        }

        /**
         * Each call builds a new request from the current builder fields, so one builder can be
         * executed more than once.
         */
        public final Subscription execute(Object params) {
            ServiceRequest<T> request = new ServiceRequest<T>();
            request.serviceName = serviceName;
            request.callback = callback;
            request.responseType = responseType;
            return request.send(params);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final Subscription send(Object params) {
        // subscribeOn places the subscription, and with it StartAction's onStart, on the Android
        // main thread. observeOn delivers results and errors to RequestObserver on the main
        // thread. The returned Subscription can be unsubscribed to stop the callbacks.
        return ServiceClient.request(serviceName, params).flatMap(new JsonMapper(responseType))
                .observeOn(Schedulers.io()).doOnSubscribe(new StartAction(this)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestObserver(this));
    }
}
