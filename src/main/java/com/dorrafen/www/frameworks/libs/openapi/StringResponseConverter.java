/*
 * Reads the whole response body into a String. ResponseBody.string decodes with the body's
 * charset, falls back to UTF-8, and closes the body.
 */
package com.dorrafen.www.frameworks.libs.openapi;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Converter;

final class StringResponseConverter implements Converter {

    final StringConverterFactory factory;

    StringResponseConverter(StringConverterFactory factory) {
        this.factory = factory;
    }

    public final Object convert(Object value) throws IOException {
        return ((ResponseBody) value).string();
    }
}
