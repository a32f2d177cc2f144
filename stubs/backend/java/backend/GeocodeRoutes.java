package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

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
    private GeocodeRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.exchangeRoute("GET", "v1/revgeocode", (exchange, path) -> revgeocode(store, exchange, path));
    }

    private static void revgeocode(Store store, HttpExchange exchange, String path) throws Exception {
        Request request = new Request("GET", path, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), "");
        double[] at;
        try {
            at = CustomerRoutes.latLon(request.query.get("at"));
        } catch (RuntimeException malformed) {
            at = null;
        }
        if (at == null) {
            JsonObject error = new JsonObject();
            error.addProperty("status", 400);
            error.addProperty("title", "Illegal input for parameter 'at'");
            BackendServer.send(exchange, 400, error);
            return;
        }
        double[] here = at;
        int limit = request.query.containsKey("limit") ? Integer.parseInt(request.query.get("limit")) : 1;
        List<JsonObject> places = store.list("geocodePlaces");
        places.sort(Comparator.comparingDouble(place -> CustomerRoutes.km(here,
                new double[]{place.get("lat").getAsDouble(), place.get("lng").getAsDouble()})));
        JsonArray items = new JsonArray();
        for (JsonObject place : places.subList(0, Math.min(limit, places.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("title", Json.str(place, "title"));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        BackendServer.send(exchange, 200, answer);
    }
}
