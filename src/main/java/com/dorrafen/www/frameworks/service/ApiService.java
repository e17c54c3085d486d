/*
 * These are the Retrofit endpoints RequestExecutor calls. Both POST to a full URL and emit the raw
 * response body as a String. common sends string fields form-encoded, and upload sends multipart
 * parts.
 */
package com.dorrafen.www.frameworks.service;

import com.squareup.okhttp.RequestBody;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.Url;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<String> common(@Url String url, @FieldMap Map<String, String> params);

    @Multipart
    @POST
    Observable<String> upload(@Url String url, @PartMap Map<String, RequestBody> params);

}
