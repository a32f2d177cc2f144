package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor backend: one request as the handlers see it. path has no leading "/".
 */
public class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, List<String>> headers;
    /** The JSON body (a form body is read into an object); null when there is none. */
    public final JsonElement body;

    Request(String method, String path, String rawQuery, Map<String, List<String>> headers, String body) {
        this.method = method;
        this.path = path;
        this.query = form(rawQuery);
        this.headers = headers;
        this.body = parseBody(body);
    }

    /** The body object; an empty one when the body is not an object. */
    public JsonObject bodyObject() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** A value named in the body object, else in the query. */
    public String param(String name) {
        String value = Json.str(bodyObject(), name);
        return value != null ? value : query.get(name);
    }

    /** A whole-number param; otherwise when it is missing or empty. */
    public int intParam(String name, int otherwise) {
        String value = param(name);
        return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() != null && header.getKey().equalsIgnoreCase(name) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }

    /** The language the app asks for in its "language" cookie: "en" or "zh". */
    public String language() {
        String cookie = header("cookie");
        return cookie != null && cookie.contains("language=en") ? "en" : "zh";
    }

    private static JsonElement parseBody(String body) {
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        String text = body.trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            return JsonParser.parseString(text);
        }
        JsonObject object = new JsonObject();
        form(text).forEach(object::addProperty);
        return object;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
