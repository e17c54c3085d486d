/*
 * Wraps a String as a request body of the JSON media type. Any value that is not a String fails
 * with ClassCastException.
 */
package com.dorrafen.www.frameworks.libs.openapi;

import com.squareup.okhttp.RequestBody;

import retrofit.Converter;

final class StringRequestConverter implements Converter {

    final StringConverterFactory factory;

    StringRequestConverter(StringConverterFactory factory) {
        this.factory = factory;
    }

    public final Object convert(Object value) {
        String tmp = (String) value;
        return RequestBody.create(StringConverterFactory.JSON_MEDIA_TYPE, tmp);
    }

}
