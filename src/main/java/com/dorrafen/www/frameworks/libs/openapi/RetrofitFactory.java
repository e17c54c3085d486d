/*
 * Builds a Retrofit client for the gateway with a fixed base URL, an OkHttp client with a
 * 30-second connect timeout and 60-second read and write timeouts, RxJava call adaptation and
 * StringConverterFactory, so service methods exchange raw strings.
 */
package com.dorrafen.www.frameworks.libs.openapi;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;
import com.dorrafen.www.frameworks.utils.Logger;

import java.util.concurrent.TimeUnit;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class RetrofitFactory {

    /**
     * Shared with ResponseLogInterceptor, which logs response bodies through it.
     */
    final static Logger LOG = new Logger(RetrofitFactory.class);

    public static Retrofit create(boolean isDebug) {
        Retrofit.Builder builder = createBuilder(isDebug);
        return builder.addConverterFactory(new StringConverterFactory()).build();
    }

    private static Retrofit.Builder createBuilder(boolean isDebug) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);
        // In debug mode, full request and response bodies are logged by OkHttp's logging
        // interceptor, and response bodies are logged again through ResponseLogInterceptor into
        // LOG.
        if (isDebug) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.interceptors().add(loggingInterceptor);
            client.interceptors().add(new ResponseLogInterceptor());
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://openapi.gateway.example/gateway.html")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder;
    }
}
