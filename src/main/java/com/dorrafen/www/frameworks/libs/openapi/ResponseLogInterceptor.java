package com.dorrafen.www.frameworks.libs.openapi;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class ResponseLogInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        RetrofitFactory.LOG.debug(response.body().source().b().r().n());
        return response;
    }
}
