package backend;

import com.google.gson.JsonElement;

/**
 * Stand-in for the vendor backend: answers one route. The result is the envelope's "data";
 * throwing ApiError answers with its code and message instead.
 */
public interface Handler {
    JsonElement handle(Request request) throws Exception;
}
