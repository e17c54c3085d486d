/*
 * Retrofit converter factory that turns every request and response body into plain strings,
 * whatever type the service method declares. Outgoing bodies are labelled as UTF-8 JSON.
 */
package com.dorrafen.www.frameworks.libs.openapi;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

public final class StringConverterFactory extends Converter.Factory {

    /**
     * Content type given to every outgoing body by StringRequestConverter.
     */
    static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public final Converter<ResponseBody, String> fromResponseBody(Type type, Annotation[] annotations) {
        return new StringResponseConverter(this);
    }

    @Override
    public final Converter<String, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
        return new StringRequestConverter(this);
    }

}
