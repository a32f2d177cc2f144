package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Stand-in for the vendor backend: the company's file storage (the OSS buckets the upload
 * presenters put files into). The storage answers at the stand-in's own address: the STS answer
 * (CustomerRoutes, "bill/file/companyStorageStsInfo") gives as endpoint the address the request
 * came to (endpoint(request)), an IP address, for which the OSS SDK puts an object path-style,
 * "PUT /&lt;bucket&gt;/&lt;key&gt;", and as domain "&lt;endpoint&gt;/&lt;bucket&gt;", so a file's link
 * "&lt;domain&gt;/&lt;key&gt;" is a GET of the same path. The app's default link base
 * (AppConfig.getOssBaseUrl(), "&lt;backend_url&gt;oss/") reads the same files: "GET /oss/&lt;key&gt;".
 * <p>
 * The buckets are those of the seed's "companyStorage" records (cId, bucket, storageType,
 * transportKey); the files are kept in "storageObjects" (bucket, key, contentType, acl, size,
 * data: the bytes in Base64).
 */
final class StorageRoutes {
    static final String OBJECTS = "storageObjects";

    private StorageRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        for (JsonObject storage : store.list("companyStorage")) {
            String bucket = Json.str(storage, "bucket");
            backend.exchangePrefix("PUT", bucket + "/", (exchange, path) -> put(store, exchange, bucket, path.substring(bucket.length() + 1)));
            backend.exchangePrefix("GET", bucket + "/", (exchange, path) -> get(store, exchange, bucket, path.substring(bucket.length() + 1)));
        }
        backend.exchangePrefix("GET", "oss/", (exchange, path) -> get(store, exchange, null, path.substring("oss/".length())));
    }

    /**
     * The storage endpoint for the app that sent the request: the address it reached the
     * stand-in on (its Host header), as an IP address, so the SDK addresses buckets path-style.
     */
    static String endpoint(Request request) throws IOException {
        URI host = URI.create("http://" + request.header("Host"));
        return "http://" + InetAddress.getByName(host.getHost()).getHostAddress() + (host.getPort() < 0 ? "" : ":" + host.getPort());
    }

    /** Keeps the body as the object key of bucket (replacing what was there) and answers its ETag. */
    private static void put(Store store, HttpExchange exchange, String bucket, String key) throws Exception {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        for (JsonObject old : store.find(OBJECTS, o -> bucket.equals(Json.str(o, "bucket")) && key.equals(Json.str(o, "key")))) {
            store.delete(OBJECTS, Json.str(old, "id"));
        }
        JsonObject object = new JsonObject();
        object.addProperty("bucket", bucket);
        object.addProperty("key", key);
        object.addProperty("contentType", exchange.getRequestHeaders().getFirst("Content-Type"));
        object.addProperty("acl", exchange.getRequestHeaders().getFirst("x-oss-object-acl"));
        object.addProperty("size", bytes.length);
        object.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        JsonObject kept = store.add(OBJECTS, object);
        StringBuilder etag = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            etag.append(String.format("%02X", b));
        }
        exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", Json.str(kept, "id"));
        exchange.sendResponseHeaders(200, -1);
    }

    /** The bytes of the object key (of bucket, or of any bucket when bucket is null); 404 without. */
    private static void get(Store store, HttpExchange exchange, String bucket, String key) throws IOException {
        JsonObject object = store.first(OBJECTS, o -> (bucket == null || bucket.equals(Json.str(o, "bucket"))) && key.equals(Json.str(o, "key")));
        byte[] bytes;
        if (object == null) {
            bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>"
                    + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            exchange.sendResponseHeaders(404, bytes.length);
        } else {
            bytes = Base64.getDecoder().decode(Json.str(object, "data"));
            String type = Json.str(object, "contentType");
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
