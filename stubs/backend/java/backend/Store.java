package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the vendor backend: its records, kept in memory. A record is a JSON object with a
 * string "id", held in a named collection. The seed file is one JSON object whose members are
 * the collections (arrays of records). Callers get copies, so only add/update/delete change what
 * is held.
 */
public class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private long lastId;

    /**
     * Loads the seed file, then every *.json file of the folder beside it named seed.d (one file
     * per area of the app), each holding collections of records.
     */
    public static Store load(Path seed) throws IOException {
        Store store = new Store();
        List<Path> files = new ArrayList<>();
        files.add(seed);
        Path more = seed.resolveSibling("seed.d");
        if (Files.isDirectory(more)) {
            try (java.util.stream.Stream<Path> listed = Files.list(more)) {
                listed.filter(path -> path.toString().endsWith(".json")).sorted().forEach(files::add);
            }
        }
        for (Path file : files) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> collection : root.entrySet()) {
                    if (!collection.getValue().isJsonArray()) {
                        continue;
                    }
                    for (JsonElement record : collection.getValue().getAsJsonArray()) {
                        store.add(collection.getKey(), record.getAsJsonObject());
                    }
                }
            }
        }
        return store;
    }

    public synchronized List<JsonObject> list(String collection) {
        return find(collection, record -> true);
    }

    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records(collection)) {
            if (filter.test(record)) {
                found.add(record.deepCopy());
            }
        }
        return found;
    }

    /** The first record that passes the filter, or null. */
    public synchronized JsonObject first(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = find(collection, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JsonObject get(String collection, String id) {
        return first(collection, record -> id.equals(Json.str(record, "id")));
    }

    /** Keeps a copy of the record; one without an id gets the next free number. */
    public synchronized JsonObject add(String collection, JsonObject record) {
        JsonObject kept = record.deepCopy();
        String id = Json.str(kept, "id");
        if (id == null) {
            kept.addProperty("id", String.valueOf(++lastId));
        } else if (id.matches("\\d{1,18}")) {
            lastId = Math.max(lastId, Long.parseLong(id));
        }
        records(collection).add(kept);
        return kept.deepCopy();
    }

    /** Sets the given members on the record; null when there is no such record. */
    public synchronized JsonObject update(String collection, String id, JsonObject changes) {
        for (JsonObject record : records(collection)) {
            if (id.equals(Json.str(record, "id"))) {
                for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                    if (!"id".equals(change.getKey())) {
                        record.add(change.getKey(), change.getValue().deepCopy());
                    }
                }
                return record.deepCopy();
            }
        }
        return null;
    }

    public synchronized boolean delete(String collection, String id) {
        return records(collection).removeIf(record -> id.equals(Json.str(record, "id")));
    }

    private List<JsonObject> records(String collection) {
        return collections.computeIfAbsent(collection, name -> new ArrayList<>());
    }
}
