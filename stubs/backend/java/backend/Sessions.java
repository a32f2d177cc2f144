package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

/**
 * Stand-in for the vendor backend: the tokens it has handed out, kept as records of the
 * "sessions" collection whose id is the token. A user token has "userId"; a company token also
 * has "cId" and "ctId".
 */
public class Sessions {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    Sessions(Store store) {
        this.store = store;
    }

    /** Hands out a new token for the given members. */
    public String issue(JsonObject fields) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        JsonObject session = fields.deepCopy();
        session.addProperty("id", token.toString());
        store.add("sessions", session);
        return token.toString();
    }

    /**
     * The session of the token the request carries (the "tokenInfo" header, or "accessToken" /
     * "individualAccessToken" in the body or query); null when it carries none that is known.
     */
    public JsonObject of(Request request) {
        for (String token : new String[]{request.header("tokenInfo"), request.param("accessToken"),
                request.param("individualAccessToken")}) {
            if (token != null && !token.isEmpty()) {
                JsonObject session = store.get("sessions", token);
                if (session != null) {
                    return session;
                }
            }
        }
        return null;
    }

    /** The company session handed out last; null before any company login. */
    public JsonObject latestCompany() {
        List<JsonObject> companies = store.find("sessions", session -> session.has("cId"));
        return companies.isEmpty() ? null : companies.get(companies.size() - 1);
    }

    /** The company session of the token the request carries; "not logged in" without one. */
    public JsonObject company(Request request) {
        JsonObject session = of(request);
        if (session == null || !session.has("cId")) {
            throw new ApiError("-2", "en".equals(request.language()) ? "Please log in again" : "请重新登录");
        }
        return session;
    }
}
