package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the HERE reverse-geocoding service (revgeocode.search.hereapi.com, listed in
 * backend_hosts so its requests come here, path kept): "GET v1/revgeocode?at=lat,lng&limit=n&apiKey=..."
 * answers, without the vendor envelope, {"items":[{"title": ...}]}: the places of the seed's
 * "geocodePlaces" collection (title, lat, lng) nearest to "at" (great-circle distance), closest
 * first, at most limit of them (default 1). The app reads only the first item's title. The API key
 * is taken as sent. A missing or malformed "at" answers 400 with a title, as the service does.
 */
final class GeocodeRoutes {
    private static final Gson GSON = new Gson();
    private static final double EARTH_RADIUS_M = 6_371_000;

    private GeocodeRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.exchangeRoute("GET", "v1/revgeocode", (exchange, path) -> revgeocode(store, exchange, path));
    }

    private static void revgeocode(Store store, HttpExchange exchange, String path) throws Exception {
        Request request = new Request("GET", path, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), "");
        String at = request.query.get("at");
        String[] point = at == null ? new String[0] : at.split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(point[0].trim());
            lng = Double.parseDouble(point[1].trim());
        } catch (RuntimeException malformed) {
            JsonObject error = new JsonObject();
            error.addProperty("status", 400);
            error.addProperty("title", "Illegal input for parameter 'at'");
            send(exchange, 400, error);
            return;
        }
        int limit = request.query.containsKey("limit") ? Integer.parseInt(request.query.get("limit")) : 1;
        List<JsonObject> places = store.list("geocodePlaces");
        places.sort(Comparator.comparingDouble(place -> distance(lat, lng,
                place.get("lat").getAsDouble(), place.get("lng").getAsDouble())));
        JsonArray items = new JsonArray();
        for (JsonObject place : places.subList(0, Math.min(limit, places.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("title", Json.str(place, "title"));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        send(exchange, 200, answer);
    }

    /** Great-circle (haversine) distance in metres between two points given in degrees. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws Exception {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
