package com.dorrafen.www.frameworks.libs.openapi;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

import okio.BufferedSource;

final class ResponseLogInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The whole body is buffered and a copy of the buffer is read, so the body stays unread
        // for the caller.
        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE);
        RetrofitFactory.LOG.debug(source.buffer().clone().readUtf8());
        return response;
    }
}
