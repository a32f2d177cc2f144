package com.fm.mxemail.https;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON helpers over Gson.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T GsonToObject(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T GsonToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static JsonObject StringToGson(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    public static JsonArray StringToJsonArray(String json) {
        return JsonParser.parseString(json).getAsJsonArray();
    }

    /** A JSON object as a map; a whole number comes as a Long (a time in ms reads back as itself), others as Double. */
    public static <T> Map<String, T> GsonToMaps(String json) {
        return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(json, new TypeToken<Map<String, T>>() {
                }.getType());
    }
}
