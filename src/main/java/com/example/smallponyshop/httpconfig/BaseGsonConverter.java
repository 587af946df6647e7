/*
 * Shared base for response-body converters. It stores the full target type together with its raw
 * class, and gives subclasses two static helpers to use on an already parsed data value. One
 * helper spots an empty JSON object; the other coerces a JSON scalar into String, Boolean or a
 * boxed number, returning null when it cannot.
 */
package com.example.smallponyshop.httpconfig;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 基本数据类转换器
 */
public abstract class BaseGsonConverter<T> implements Converter<ResponseBody, T> {
    /** 对应转换的泛型T完整类型，如String, List<xxx>, Map<xxx, xxx> */
    protected final Type type;
    /** 对应转换的泛型T原始类型，如String,  List, Map */
    protected final Class<?> rawType;

    protected BaseGsonConverter(Type type, Class<?> rawType) {
        this.type = type;
        this.rawType = rawType;
    }

    /** 判断传入的JSON对象是否为空(对应的是"{}") */
    protected static boolean isEmptyJSON(Object value) {
        // Only a JSONObject with zero keys counts as empty; an empty JSONArray, an empty string or
        // null all return false.
        return value instanceof JSONObject && ((JSONObject) value).length() == 0;
    }

    /** 转换成基本类型，包括基本数据类和String类型，若失败返回null */
    @SuppressWarnings("unchecked")
    protected static <V> V convertBaseType(Object value, Class<?> baseType) {
        Utils.checkNotNull(baseType == null, "baseType==null");
        if (value == null) return null;

        // 1.若需要转换的类型为String类型, 则直接使用String.valueOf()
        if (String.class == baseType) {
            // Any value, including a JSONObject or JSONArray, becomes its text form here, so a
            // String target never falls through to the later steps.
            return (V) String.valueOf(value);
        }

        // 2.若传入值为布尔类型且需要转换的类型也为布尔类型, 则直接返回
        if (Boolean.class == baseType && value instanceof Boolean) {
            return (V) value;
        }

        // 3.若传入值不为Number类型, 则返回null
        if (value instanceof Number == false) {
            // A numeric string such as "12" is not a Number, so it yields null here rather than
            // 12. A Boolean asked for as a number also ends here.
            return null;
        }

        Number number = (Number) value;

        // 4.根据类型进行转换
        if (Integer.class == baseType) {
            // Narrowing follows Java's primitive conversions: 3.7 becomes 3 as Integer, and a Long
            // of 300 becomes 44 as Byte (300 - 256).
            return (V) (Integer) number.intValue();
        } else if (Long.class == baseType) {
            return (V) (Long) number.longValue();
        } else if (Short.class == baseType) {
            return (V) (Short) number.shortValue();
        } else if (Double.class == baseType) {
            return (V) (Double) number.doubleValue();
        } else if (Float.class == baseType) {
            return (V) (Float) number.floatValue();
        } else if (Byte.class == baseType) {
            return (V) (Byte) number.byteValue();
        }

        // Reached for a Number when the target is any other class, for example Boolean, Character
        // or a bean class, so callers treat null as "not a base type".
        return null;
    }
}
