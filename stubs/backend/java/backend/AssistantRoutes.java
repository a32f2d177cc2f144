package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the vendor backend: the AI host of the assistant (AppConfig.getAiAssistantUrl(),
 * "ai/" under the base URL) and the assistant's record routes ("aiproServer/..."). Collections:
 * <ul>
 * <li>"assistantAnswers" (seed): what the assistant answers. A question gets the answer whose
 * "keywords" it contains most, else the one marked "fallback"; a question with a file gets the
 * one marked "forFile" ({file} and {size} in its text are filled in). An answer has "chain" (the
 * skills it runs), "think", "text" (markdown), "table" (tops, entitys, charts, chartLegend as the
 * app's AiAssistantBean reads them), "jump" (moduleCode, keyId of a record) and "follow" (follow-up
 * questions).</li>
 * <li>"assistantTools" (seed): toolId, toolNameCn, toolDescCn.</li>
 * <li>"assistantRecords": the questions asked and their answers (chatId, agentId, input, output,
 * file, generate, createDate; userId, cId of the asker).</li>
 * <li>"assistantFiles": the attachments uploaded for questions (name, size, data = Base64).</li>
 * <li>"voiceTokens": the speech-recognition tokens handed out for the assistant's talk bar (token,
 * expireTime in seconds; userId, cId of the asker).</li>
 * <li>"businessCards" (seed): what the model engine reads on a business card, as the app's
 * BusinessAiCardScanBean names it, with "picture" (width, height, color "#RRGGBB"): the photo of
 * the card, by which the engine knows it in an uploaded picture.</li>
 * <li>"scanLogins": the QR codes a PC shows to be logged in by the app (uuid; state waiting,
 * scanned, confirmed or cancelled; userId, cId of the app's user once scanned).</li>
 * </ul>
 */
final class AssistantRoutes {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Characters of the answer text sent per event, and the pause between events. */
    private static final int PIECE = 8;
    private static final long PACE_MS = 15;

    private AssistantRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        backend.exchangeRoute("POST", "ai/ai/assistant/chat", (exchange, path) -> chat(store, sessions, exchange, path));
        backend.route("POST", "aiproServer/agentLogRecord/list", r -> records(store, company(store, sessions, r), r));
        backend.route("GET", "ai/getToolCollectionList", r -> tools(store));
        backend.exchangeRoute("POST", "aiproServer/ai/file/chatAttachments", (exchange, path) -> upload(store, sessions, exchange, path));
        backend.fileRoute("GET", "aiproServer/ai/file/attachment", r -> attachment(store, r.param("id")));
        backend.route("POST", "ai/ai/nls/token", r -> voiceToken(store, company(store, sessions, r)));
        backend.route("POST", "ai/ai/model/engine", r -> readCard(store, company(store, sessions, r), r));
        backend.route("POST", "auth-server/scan/login/scanned",
                r -> scanLogin(store, company(store, sessions, r), r, "waiting", "scanned"));
        backend.route("POST", "auth-server/scan/login/confirm",
                r -> scanLogin(store, company(store, sessions, r), r, "scanned", "confirmed"));
        backend.route("POST", "auth-server/scan/login/cancel",
                r -> scanLogin(store, company(store, sessions, r), r, "scanned", "cancelled"));
    }

    /**
     * The company session of the request. The chat stream sends its token as the JSON
     * {"token": ...} in its Tokeninfo header; without a known token it is the last company login.
     */
    private static JsonObject company(Store store, Sessions sessions, Request request) {
        String info = request.header("Tokeninfo");
        if (sessions.of(request) == null && info != null && info.trim().startsWith("{")) {
            String token = Json.str(JsonParser.parseString(info).getAsJsonObject(), "token");
            JsonObject session = token == null ? null : store.get("sessions", token);
            if (session != null && session.has("cId")) {
                return session;
            }
        }
        return sessions.company(request);
    }

    // ---- the chat: an event stream ---------------------------------------------------------

    /**
     * Answers a question ({"chatId", "input"}) as lines "data: {event}" and keeps it as a record.
     * Events: chat (content = the conversation id), chain, think, text (pieces of the answer),
     * table, jump, follow, and last content "[DONE]"; all carry the answer's messageId.
     */
    private static void chat(Store store, Sessions sessions, HttpExchange exchange, String path) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(), new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            String messageId = UUID.randomUUID().toString();
            JsonObject session;
            try {
                session = company(store, sessions, request);
            } catch (ApiError refused) {
                send(out, event(messageId, "text", refused.getMessage()));
                send(out, event(messageId, "done", "[DONE]"));
                return;
            }
            String input = request.param("input") == null ? "" : request.param("input");
            String chatId = request.param("chatId");
            if (chatId == null || chatId.isEmpty()) {
                chatId = UUID.randomUUID().toString();
            }
            String question = input;
            JsonObject file = null;
            if (input.trim().startsWith("{")) {
                question = "";
                for (JsonElement item : JsonParser.parseString(input).getAsJsonObject().getAsJsonArray("item_list")) {
                    JsonObject part = item.getAsJsonObject();
                    if ("text".equals(Json.str(part, "type"))) {
                        question = Json.str(part, "text");
                    } else if ("file".equals(Json.str(part, "type"))) {
                        file = part.getAsJsonObject("file");
                    }
                }
            }
            JsonObject answer = pick(store, question, file);
            String date = now();
            JsonArray messages = new JsonArray();
            JsonArray followUps = new JsonArray();

            send(out, event(messageId, "chat", chatId));
            for (JsonElement chain : array(answer, "chain")) {
                send(out, event(messageId, "chain", chain.getAsString()));
            }
            String think = Json.str(answer, "think");
            if (think != null) {
                for (String piece : pieces(think)) {
                    send(out, event(messageId, "think", piece));
                }
            }
            String text = Json.str(answer, "text");
            if (text != null) {
                if (file != null) {
                    text = text.replace("{file}", String.valueOf(Json.str(file, "file_name")))
                            .replace("{size}", String.valueOf(Json.str(file, "file_size")));
                }
                for (String piece : pieces(text)) {
                    send(out, event(messageId, "text", piece));
                }
                messages.add(message(messageId, date, text, "text", ""));
            }
            if (answer.has("table")) {
                JsonObject table = answer.getAsJsonObject("table").deepCopy();
                JsonObject tableEvent = event(messageId, "table", "");
                for (String name : table.keySet()) {
                    tableEvent.add(name, table.get(name));
                }
                send(out, tableEvent);
                messages.add(message(messageId, date, GSON.toJson(table), "table", ""));
            }
            if (answer.has("jump")) {
                JsonObject jump = answer.getAsJsonObject("jump");
                JsonObject link = new JsonObject();
                link.addProperty("keyId", Json.str(jump, "keyId"));
                JsonObject jumpEvent = event(messageId, "jump", GSON.toJson(link));
                jumpEvent.addProperty("msgType", Json.str(jump, "moduleCode"));
                send(out, jumpEvent);
                messages.add(message(messageId, date, GSON.toJson(link), "jump", Json.str(jump, "moduleCode")));
            }
            for (JsonElement followUp : array(answer, "follow")) {
                send(out, event(messageId, "follow", followUp.getAsString()));
                followUps.add(followUp.getAsString());
            }
            JsonObject generate = new JsonObject();
            generate.addProperty("msgId", messageId);
            generate.add("messageList", messages);
            JsonArray generates = new JsonArray();
            generates.add(generate);
            JsonObject record = new JsonObject();
            record.addProperty("chatId", chatId);
            record.addProperty("agentId", "assistant");
            record.addProperty("input", input);
            record.add("output", followUps);
            JsonObject recordFile = new JsonObject();
            if (file != null) {
                recordFile.addProperty("name", Json.str(file, "file_name"));
                recordFile.addProperty("url", Json.str(file, "file_url"));
                recordFile.addProperty("size", Json.str(file, "file_size"));
            }
            record.add("file", recordFile);
            record.add("generate", generates);
            record.addProperty("createDate", date);
            record.addProperty("userId", Json.str(session, "userId"));
            record.addProperty("cId", Json.str(session, "cId"));
            store.add("assistantRecords", record);
            // kept before the end mark: the app reloads the records when the answer ends
            send(out, event(messageId, "done", "[DONE]"));
        }
    }

    /** The answer whose keywords the question contains most; the fallback when none. */
    private static JsonObject pick(Store store, String question, JsonObject file) {
        String asked = question == null ? "" : question.toLowerCase(Locale.ROOT);
        JsonObject best = null;
        int bestScore = 0;
        JsonObject fallback = null;
        for (JsonObject answer : store.list("assistantAnswers")) {
            if (answer.has("fallback") && answer.get("fallback").getAsBoolean()) {
                fallback = answer;
            }
            if (file != null && answer.has("forFile") && answer.get("forFile").getAsBoolean()) {
                return answer;
            }
            int score = 0;
            for (JsonElement keyword : array(answer, "keywords")) {
                if (asked.contains(keyword.getAsString().toLowerCase(Locale.ROOT))) {
                    score++;
                }
            }
            if (score > bestScore) {
                best = answer;
                bestScore = score;
            }
        }
        if (best != null) {
            return best;
        }
        return fallback != null ? fallback : new JsonObject();
    }

    private static JsonObject event(String messageId, String type, String content) {
        JsonObject event = new JsonObject();
        event.addProperty("role", "assistant");
        event.addProperty("type", type);
        event.addProperty("messageId", messageId);
        event.addProperty("content", content);
        return event;
    }

    private static JsonObject message(String msgId, String date, String text, String contentType, String msgType) {
        JsonObject message = new JsonObject();
        message.addProperty("createDate", date);
        message.addProperty("message", text);
        message.addProperty("role", "assistant");
        message.addProperty("msgId", msgId);
        message.addProperty("isNetworkQueryEnabled", false);
        message.addProperty("contentType", contentType);
        message.addProperty("msgType", msgType);
        return message;
    }

    private static void send(OutputStream out, JsonObject event) throws IOException {
        out.write(("data: " + GSON.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        try {
            Thread.sleep(PACE_MS);
        } catch (InterruptedException stopped) {
            Thread.currentThread().interrupt();
            throw new IOException("stopped");
        }
    }

    /** The text cut in pieces of PIECE characters (code points), as a model writes it out. */
    private static List<String> pieces(String text) {
        List<String> pieces = new ArrayList<>();
        int[] points = text.codePoints().toArray();
        for (int i = 0; i < points.length; i += PIECE) {
            pieces.add(new String(points, i, Math.min(PIECE, points.length - i)));
        }
        return pieces;
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonArray() ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- records, tools ---------------------------------------------------------------------

    /** The asker's questions, newest first: {"total", "dataList"}; "keyword" filters the inputs. */
    private static JsonElement records(Store store, JsonObject session, Request request) {
        String userId = Json.str(session, "userId");
        String cId = Json.str(session, "cId");
        String keyword = request.param("keyword");
        List<JsonObject> found = store.find("assistantRecords", r -> userId.equals(Json.str(r, "userId"))
                && cId.equals(Json.str(r, "cId"))
                && (keyword == null || keyword.isEmpty() || String.valueOf(Json.str(r, "input")).contains(keyword)));
        found.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Json.str(r, "createDate")))
                .thenComparing(r -> Long.parseLong(Json.str(r, "id"))).reversed());
        int pageNo = Math.max(1, Json.integer(request.bodyObject(), "pageNo", 1));
        int pageSize = Math.max(1, Json.integer(request.bodyObject(), "pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            JsonObject record = found.get(i);
            record.remove("userId");
            record.remove("cId");
            page.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.add("dataList", page);
        return answer;
    }

    private static JsonElement tools(Store store) {
        JsonArray tools = new JsonArray();
        for (JsonObject tool : store.list("assistantTools")) {
            tool.remove("id");
            tools.add(tool);
        }
        return tools;
    }

    /** A speech-recognition token for the asker, valid for an hour: {token, expireTime}. */
    private static JsonElement voiceToken(Store store, JsonObject session) {
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("expireTime", System.currentTimeMillis() / 1000 + 3600);
        token.addProperty("userId", Json.str(session, "userId"));
        token.addProperty("cId", Json.str(session, "cId"));
        store.add("voiceTokens", token);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", Json.str(token, "token"));
        answer.addProperty("expireTime", token.get("expireTime").getAsLong());
        return answer;
    }

    // ---- attachments ------------------------------------------------------------------------

    /** Keeps the file of a multipart upload; answers {name, size, url, fileId} in the envelope. */
    private static void upload(Store store, Sessions sessions, HttpExchange exchange, String path) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject envelope = new JsonObject();
        try {
            company(store, sessions, new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), ""));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Part part = type == null ? null : filePart(body, type);
            if (part == null) {
                throw new ApiError("-1", "no file");
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("name", part.name);
            kept.addProperty("size", String.valueOf(part.data.length));
            kept.addProperty("data", Base64.getEncoder().encodeToString(part.data));
            kept = store.add("assistantFiles", kept);
            JsonObject data = new JsonObject();
            data.addProperty("name", part.name);
            data.addProperty("size", String.valueOf(part.data.length));
            data.addProperty("fileId", Json.str(kept, "id"));
            data.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + "/aiproServer/ai/file/attachment?id=" + Json.str(kept, "id"));
            envelope.addProperty("code", "0");
            envelope.addProperty("msg", "success");
            envelope.add("data", data);
        } catch (ApiError refused) {
            envelope.addProperty("code", refused.getCode());
            envelope.addProperty("msg", refused.getMessage());
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] attachment(Store store, String id) {
        JsonObject file = id == null ? null : store.get("assistantFiles", id);
        if (file == null) {
            throw new ApiError("404", "no such file");
        }
        return Base64.getDecoder().decode(Json.str(file, "data"));
    }

    private static final class Part {
        String name;
        byte[] data;
    }

    /** The first part of a multipart/form-data body that carries a filename. */
    private static Part filePart(byte[] body, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("filename=\"");
            if (nameAt >= 0) {
                Part part = new Part();
                part.name = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                int dataStart = headersEnd + 4;
                int dataEnd = next - 2;  // the CRLF before the delimiter
                part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- the model engine: business cards --------------------------------------------------

    /**
     * Reads the business card of the picture in {"messages": [{"type": "image", "imageUrl":
     * {"url"}}]}, as the JSON text the model writes. The URL is a file of the company storage
     * ("&lt;bucket&gt;/&lt;key&gt;" or "oss/&lt;key&gt;", StorageRoutes); the card is the "businessCards"
     * record whose "picture" (width, height, color: the photo of that card) is the stored picture:
     * same size, average colour the nearest and within 24 per channel.
     */
    private static JsonElement readCard(Store store, JsonObject session, Request request) {
        String url = null;
        for (JsonElement message : array(request.bodyObject(), "messages")) {
            JsonObject image = message.getAsJsonObject().getAsJsonObject("imageUrl");
            if ("image".equals(Json.str(message.getAsJsonObject(), "type")) && image != null) {
                url = Json.str(image, "url");
            }
        }
        java.awt.image.BufferedImage picture = url == null ? null : storedPicture(store, url);
        JsonObject card = null;
        int best = 25;
        for (JsonObject candidate : picture == null ? new ArrayList<JsonObject>() : store.list("businessCards")) {
            JsonObject looks = candidate.getAsJsonObject("picture");
            if (looks == null || Json.integer(looks, "width", 0) != picture.getWidth()
                    || Json.integer(looks, "height", 0) != picture.getHeight()) {
                continue;
            }
            int distance = distance(average(picture), Integer.parseInt(Json.str(looks, "color").substring(1), 16));
            if (distance < best) {
                best = distance;
                card = candidate;
            }
        }
        if (card == null) {
            throw new ApiError("-1", "en".equals(request.language()) ? "No business card found in the picture" : "未识别到名片信息");
        }
        card.remove("id");
        card.remove("picture");
        return new com.google.gson.JsonPrimitive(GSON.toJson(card));
    }

    /** The picture stored at url in the company storage; null when there is none or it is no picture. */
    static java.awt.image.BufferedImage storedPicture(Store store, String url) {
        String path;
        try {
            path = java.net.URI.create(url).getPath();
        } catch (IllegalArgumentException notAUrl) {
            return null;
        }
        path = path == null ? "" : path.replaceFirst("^/+", "");
        int slash = path.indexOf('/');
        if (slash < 0) {
            return null;
        }
        String bucket = path.startsWith("oss/") ? null : path.substring(0, slash);
        String key = path.substring(slash + 1);
        JsonObject object = store.first(StorageRoutes.OBJECTS,
                o -> (bucket == null || bucket.equals(Json.str(o, "bucket"))) && key.equals(Json.str(o, "key")));
        if (object == null) {
            return null;
        }
        try {
            return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(Json.str(object, "data"))));
        } catch (IOException unreadable) {
            return null;
        }
    }

    /** The average colour of the picture as 0xRRGGBB. */
    static int average(java.awt.image.BufferedImage picture) {
        long r = 0, g = 0, b = 0;
        long count = (long) picture.getWidth() * picture.getHeight();
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int rgb = picture.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
            }
        }
        return (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
    }

    /** The largest difference of one channel between two 0xRRGGBB colours. */
    static int distance(int one, int other) {
        int most = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            most = Math.max(most, Math.abs(((one >> shift) & 0xff) - ((other >> shift) & 0xff)));
        }
        return most;
    }

    // ---- logging a PC in by its QR code ------------------------------------------------------

    /** Moves the QR code {"uuid"} from state from to state to; answers whether it did. */
    private static JsonElement scanLogin(Store store, JsonObject session, Request request, String from, String to) {
        String uuid = request.param("uuid");
        JsonObject code = uuid == null ? null : store.first("scanLogins", c -> uuid.equals(Json.str(c, "uuid")));
        if (code == null || !from.equals(Json.str(code, "state"))) {
            throw new ApiError("-1", "en".equals(request.language()) ? "The QR code has expired, please refresh it on the computer"
                    : "二维码已失效，请在电脑上刷新后重新扫描");
        }
        // only who scanned the code confirms or cancels it
        if ("scanned".equals(from) && !Json.str(session, "userId").equals(Json.str(code, "userId"))) {
            throw new ApiError("-1", "en".equals(request.language()) ? "The QR code was scanned by someone else" : "二维码已被他人扫描");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("state", to);
        changes.addProperty("userId", Json.str(session, "userId"));
        changes.addProperty("cId", Json.str(session, "cId"));
        store.update("scanLogins", Json.str(code, "id"), changes);
        return new com.google.gson.JsonPrimitive(true);
    }
}
