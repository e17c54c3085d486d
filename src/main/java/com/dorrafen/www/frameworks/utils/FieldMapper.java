/*
 * Flattens an object into string keys and values. A Map gives each entry whose key and value are
 * both non-null, through String.valueOf. Any other object gives its instance fields, read by
 * reflection from its own class up through each superclass short of Object. Boxed numbers and
 * characters become plain strings, Strings pass as they are, File values are left out, and
 * anything else becomes Gson JSON.
 */
package com.dorrafen.www.frameworks.utils;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Field mapping helper.
 *
 */
public final class FieldMapper {
    public static Map<String, String> toFieldMap(Object o) throws IllegalAccessException {
        Map<String, String> fields = new HashMap<String, String>();

        // A Map (the other kind of request parameters) gives its entries, not its own fields.
        if (o instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    fields.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            return fields;
        }
        // A null argument or a bare Object yields an empty map.
        if (o != null && o.getClass() != Object.class) {
            for (Class clazz = o.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
                Field[] clazzFields = clazz.getDeclaredFields();
                if (clazzFields != null && clazzFields.length > 0) {
                    for (Field field : clazzFields) {
                        // Static and final fields are skipped, so constants and final fields never
                        // appear in the map.
                        if (field == null || Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                            continue;
                        }
                        // Lets private fields be read; because superclasses are visited after
                        // subclasses, a superclass field with the same name overwrites the
                        // subclass entry.
                        field.setAccessible(true);
                        Object value = field.get(o);

                        if (value == null) {
                            continue;
                        } else if (value instanceof Byte || value instanceof Character || value instanceof Short ||
                                value instanceof Integer || value instanceof Long || value instanceof Float || value instanceof Double) {
                            value = String.valueOf(value);
                        } else if (value instanceof File) {
                            // ignore File
                            value = null;
                        } else {
                            if (!(value instanceof String)) {
                                // Boolean is not in the list above, so it goes through Gson as
                                // well: true becomes "true", and a list of "a" and "b" becomes
                                // ["a","b"].
                                value = new Gson().toJson(value);
                            }
                        }

                        if (value != null) {
                            fields.put(field.getName(), (String) value);
                        }
                    }
                }
            }
        }

        return fields;
    }
}
