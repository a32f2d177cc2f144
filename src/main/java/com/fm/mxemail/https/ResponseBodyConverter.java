package com.fm.mxemail.https;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a backend answer into its type. A failed answer without a message gets the text of its
 * code in the current language.
 */
public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /** Texts of the codes the app knows, in the current language; null after a language change. */
    public static Map<String, String> map;

    private final Gson gson;
    private final Type type;

    ResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String text = value.string();
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            String code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsString() : null;
            if (code != null && !"0".equals(code)
                    && (!json.has("msg") || json.get("msg").isJsonNull() || json.get("msg").getAsString().isEmpty())) {
                json.addProperty("msg", messageOf(code));
            }
            return gson.fromJson(json, type);
        } finally {
            value.close();
        }
    }

    private static synchronized String messageOf(String code) {
        if (map == null) {
            map = new HashMap<>();
            map.put("-2", App.getContext().getString(R.string.login_error));
        }
        String message = map.get(code);
        return message != null ? message : code;
    }
}
