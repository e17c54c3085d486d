/*
 * A subscription-time hook that calls the request's onStart callback if one is set. ServiceRequest
 * schedules it on the main thread.
 */
package com.dorrafen.www.frameworks.service;

import rx.functions.Action0;

final class StartAction implements Action0 {
    final ServiceRequest request;

    StartAction(ServiceRequest request) {
        this.request = request;
    }

    @Override
    public final void call() {
        if (request.callback != null)
            request.callback.onStart();
    }
}
