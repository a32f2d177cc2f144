package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the vendor backend: small readers of record members.
 */
final class Json {
    private Json() {
    }

    /** The member as text, or null when it is absent or null. */
    static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static int integer(JsonObject object, String name, int otherwise) {
        String value = str(object, name);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }
}
