package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the vendor backend: the document routes (v2/folders/...) of ShellRoutes, over the
 * "documents" collection (described there). A user sees the knowledge base of the company and the
 * documents he owns.
 */
final class Documents {
    private static final String DOCS = "documents";
    /** Files attached to mails ("mailAttachments": attachmentId, fileName, fileSize, content, fileId of the document it came from). */
    private static final String ATTACHMENTS = "mailAttachments";
    private static final List<String> PICTURES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "mov", "wmv", "avi", "webm");

    private Documents() {
    }

    static void register(BackendServer backend, Store store, Sessions sessions) {
        backend.route("GET", "v2/folders/files", request -> list(store, sessions.company(request), request, 0));
        backend.route("GET", "v2/folders/recycleBinFile", request -> list(store, sessions.company(request), request, 1));
        backend.route("PUT", "v2/folders/files", request -> renameFile(store, sessions.company(request), request));
        backend.route("DELETE", "v2/folders/files", request -> setDeleted(store, sessions.company(request), request, 1));
        backend.route("PUT", "v2/folders/recycleBinFile", request -> setDeleted(store, sessions.company(request), request, 0));
        backend.route("DELETE", "v2/folders/recycleBinFile", request -> purge(store, sessions.company(request), request));
        backend.route("POST", "v2/folders/foldersTree", request -> addFolder(store, sessions.company(request), request));
        backend.route("PUT", "v2/folders/foldersTree", request -> renameFolder(store, sessions.company(request), request));
        backend.route("DELETE", "v2/folders/foldersTree", request -> deleteFolder(store, sessions.company(request), request));
        // the storage credentials the documents screen uploads with (its files go to the company's
        // storage, StorageRoutes); then filesV2 registers them by their storage key
        backend.route("GET", "dynamic/customer/activities/comment/getToken", request -> MailRoutes.storageToken(store, sessions.company(request), request));
        backend.route("POST", "v2/folders/filesV2", request -> addFiles(store, sessions.company(request), request));
        backend.route("PUT", "v2/folders/changeFolder", request -> moveOrCopy(store, sessions.company(request), request, false));
        backend.route("PUT", "v2/folders/copyFile", request -> moveOrCopy(store, sessions.company(request), request, true));
        backend.route("GET", "v2/folders/downloadURL", request -> downloadUrl(store, sessions.company(request), request));
        backend.route("POST", "v2/folders/multiFileDownload", request -> downloadUrls(store, sessions.company(request), request));
        // a file of another place (a preview, an attachment) kept in the user's documents
        backend.route("POST", "v2/folders/transferFiles", request -> transfer(store, sessions.company(request), request));
        // an attachment the preview reads, handed out at an address of this host
        backend.route("PUT", "v2/mails/copyAttachment", request -> copyAttachment(store, sessions.company(request), request));
        // the storage itself: the content of a file, at the address the two routes above hand out;
        // read by its id with no token, as the storage's other links are (the app fetches it plainly)
        backend.fileRoute("GET", "v2/folders/fileContent", request -> {
            String content = Json.str(stored(store, request.param("fileId")), "content");
            return (content == null ? "" : content).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        // documents picked for a mail become its attachments, read at annex/v2/preView/<attachmentId>
        // (a sent mail names them v2/download/<attachmentId>); "save to my documents" of the old web view
        backend.route("POST", "v2/folders/moveFiles", request -> attach(store, sessions.company(request), request));
        for (String prefix : new String[]{"annex/v2/preView/", "annex/v2/download/"}) {
            backend.exchangePrefix("GET", prefix, (exchange, path) -> {
                JsonObject attachment = store.first(ATTACHMENTS, a -> path.substring(prefix.length()).equals(Json.str(a, "attachmentId")));
                byte[] bytes = String.valueOf(attachment == null ? "" : Json.str(attachment, "content"))
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(attachment == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                try (java.io.OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
        }
        backend.route("GET", "eml/v2/folders/mailAttachmentPaser", request -> attachmentText(store, sessions.company(request), request));
        backend.exchangeRoute("POST", "v2/folders/files", (exchange, path) -> upload(store, sessions, exchange, path));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static boolean folder(JsonObject record) {
        return Json.integer(record, "isFolder", 0) == 1;
    }

    /** The knowledge base of the company and the user's own documents. */
    private static boolean visible(JsonObject record, JsonObject session) {
        if (!String.valueOf(Json.str(record, "cId")).equals(Json.str(session, "cId"))) {
            return false;
        }
        int source = folder(record) ? Json.integer(record, "folderSource", 1) : Json.integer(record, "fileSource", 1);
        return source == 1 || String.valueOf(Json.str(record, "ownerCtId")).equals(Json.str(session, "ctId"));
    }

    private static boolean ofType(JsonObject file, String docType) {
        String ext = String.valueOf(Json.str(file, "fileExtName")).toLowerCase(Locale.ROOT);
        if (docType == null || docType.isEmpty() || "ALL".equals(docType)) {
            return true;
        }
        switch (docType) {
            case "PIC":
                return PICTURES.contains(ext);
            case "VIDEO":
                return VIDEOS.contains(ext);
            default:
                // DOC, XLS, PPT, PDF: the extension with or without its x
                return ext.startsWith(docType.toLowerCase(Locale.ROOT));
        }
    }

    private static boolean named(JsonObject record, String words) {
        if (words == null || words.isEmpty()) {
            return true;
        }
        String name = folder(record) ? Json.str(record, "folderName") : Json.str(record, "fileName") + "." + Json.str(record, "fileExtName");
        return String.valueOf(name).toLowerCase(Locale.ROOT).contains(words.toLowerCase(Locale.ROOT));
    }

    /**
     * A page of a folder (its folders first, then its files), or, without folderId, of the files
     * found by name in everything the user sees; deleted 1 lists the user's recycle bin.
     */
    private static JsonElement list(Store store, JsonObject session, Request request, int deleted) {
        String folderId = request.param("folderId");
        String docType = request.param("docType");
        String words = request.param("wildCardWords");
        boolean search = deleted == 1 || folderId == null || folderId.isEmpty();
        List<JsonObject> found = store.find(DOCS, r -> visible(r, session) && named(r, words) && (folder(r)
                ? !search && folderId.equals(Json.str(r, "parFolderId"))
                : Json.integer(r, "delState", 0) == deleted && ofType(r, docType)
                && (search || folderId.equals(Json.str(r, "folderId")))
                && (deleted == 0 || String.valueOf(Json.str(r, "ownerCtId")).equals(Json.str(session, "ctId"))
                || String.valueOf(Json.str(r, "deleteCtId")).equals(Json.str(session, "ctId")))));
        found.sort(Comparator.comparing((JsonObject r) -> folder(r) ? 0 : 1)
                .thenComparing(r -> String.valueOf(Json.str(r, "modifyDate")), Comparator.reverseOrder()));
        int size = request.intParam("pageSize", 20);
        int from = (request.intParam("pageN", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < found.size() && i < from + size; i++) {
            JsonObject row = found.get(i);
            row.remove("content");
            page.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", found.size());
        answer.add("list", page);
        return answer;
    }

    private static JsonObject file(Store store, JsonObject session, String fileId) {
        JsonObject file = stored(store, fileId);
        if (!visible(file, session)) {
            throw new ApiError("-1", "no such file: " + fileId);
        }
        return file;
    }

    /** The stored file of that id, whoever asks (its content link carries no token). */
    private static JsonObject stored(Store store, String fileId) {
        JsonObject file = fileId == null ? null : store.first(DOCS, r -> !folder(r) && fileId.equals(Json.str(r, "fileId")));
        if (file == null) {
            throw new ApiError("-1", "no such file: " + fileId);
        }
        return file;
    }

    private static JsonObject folderOf(Store store, JsonObject session, String folderId) {
        JsonObject found = folderId == null ? null : store.first(DOCS, r -> folder(r) && folderId.equals(Json.str(r, "folderId")));
        if (found == null || !visible(found, session)) {
            throw new ApiError("-1", "no such folder: " + folderId);
        }
        return found;
    }

    private static List<String> ids(Request request, String name) {
        List<String> ids = new ArrayList<>();
        JsonElement sent = request.bodyObject().get(name);
        if (sent != null && sent.isJsonArray()) {
            sent.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        }
        return ids;
    }

    private static JsonElement renameFile(Store store, JsonObject session, Request request) {
        JsonObject file = file(store, session, request.param("fileId"));
        JsonObject change = new JsonObject();
        change.addProperty("fileName", request.param("fileName"));
        change.addProperty("modifyDate", now());
        return store.update(DOCS, Json.str(file, "id"), change);
    }

    /** deleted 1 moves the files to the recycle bin, 0 brings them back. */
    private static JsonElement setDeleted(Store store, JsonObject session, Request request, int deleted) {
        for (String fileId : ids(request, "fileIds")) {
            JsonObject file = file(store, session, fileId);
            JsonObject change = new JsonObject();
            change.addProperty("delState", deleted);
            change.addProperty("deleteCtId", deleted == 1 ? Json.str(session, "ctId") : "");
            change.addProperty("modifyDate", now());
            store.update(DOCS, Json.str(file, "id"), change);
        }
        return null;
    }

    private static JsonElement purge(Store store, JsonObject session, Request request) {
        for (String fileId : ids(request, "fileIds")) {
            JsonObject file = file(store, session, fileId);
            if (Json.integer(file, "delState", 0) != 1) {
                throw new ApiError("-1", "not in the recycle bin: " + fileId);
            }
            store.delete(DOCS, Json.str(file, "id"));
        }
        return null;
    }

    private static JsonElement addFolder(Store store, JsonObject session, Request request) {
        String name = request.param("folderName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("-1", "en".equals(request.language()) ? "Please enter a name" : "请输入名称");
        }
        String parent = request.param("parFolderId");
        int source = request.intParam("folderSource", 1);
        String parentPath = "1".equals(parent) || "2".equals(parent) ? "/" + parent
                : Json.str(folderOf(store, session, parent), "folderPath");
        JsonObject folder = new JsonObject();
        folder.addProperty("isFolder", 1);
        folder.addProperty("folderName", name.trim());
        folder.addProperty("folderType", request.param("folderType"));
        folder.addProperty("parFolderId", parent);
        folder.addProperty("folderSource", source);
        folder.addProperty("cId", Json.str(session, "cId"));
        folder.addProperty("ownerCtId", Json.str(session, "ctId"));
        folder.addProperty("createDate", now());
        folder.addProperty("modifyDate", now());
        JsonObject kept = store.add(DOCS, folder);
        JsonObject change = new JsonObject();
        change.addProperty("folderId", Integer.parseInt(Json.str(kept, "id")));
        change.addProperty("folderPath", parentPath + "/" + Json.str(kept, "id"));
        return store.update(DOCS, Json.str(kept, "id"), change);
    }

    private static JsonElement renameFolder(Store store, JsonObject session, Request request) {
        JsonObject folder = folderOf(store, session, request.param("targetFolderId"));
        JsonObject change = new JsonObject();
        change.addProperty("folderName", request.param("folderName"));
        change.addProperty("modifyDate", now());
        return store.update(DOCS, Json.str(folder, "id"), change);
    }

    /** Only an empty folder goes. */
    private static JsonElement deleteFolder(Store store, JsonObject session, Request request) {
        JsonObject folder = folderOf(store, session, request.param("folderId"));
        String folderId = Json.str(folder, "folderId");
        if (store.first(DOCS, r -> folder(r) ? folderId.equals(Json.str(r, "parFolderId"))
                : folderId.equals(Json.str(r, "folderId")) && Json.integer(r, "delState", 0) == 0) != null) {
            throw new ApiError("-1", "en".equals(request.language()) ? "The folder is not empty" : "文件夹不为空");
        }
        store.delete(DOCS, Json.str(folder, "id"));
        return null;
    }

    /**
     * Registers files stored by the client (fileInfos: fileName and tempFileKey, the key it put
     * the file under in the company's storage) in a folder, with the stored file's size and text.
     */
    private static JsonElement addFiles(Store store, JsonObject session, Request request) {
        JsonElement infos = request.bodyObject().get("fileInfos");
        if (infos == null || !infos.isJsonArray() || infos.getAsJsonArray().size() == 0) {
            throw new ApiError("-1", "fileInfos is missing");
        }
        JsonArray added = new JsonArray();
        for (JsonElement info : infos.getAsJsonArray()) {
            String fullName = Json.str(info.getAsJsonObject(), "fileName");
            int dot = fullName == null ? -1 : fullName.lastIndexOf('.');
            JsonObject file = new JsonObject();
            file.addProperty("fileName", dot > 0 ? fullName.substring(0, dot) : fullName);
            file.addProperty("fileExtName", dot > 0 ? fullName.substring(dot + 1) : "");
            String key = Json.str(info.getAsJsonObject(), "tempFileKey");
            JsonObject stored = key == null ? null : store.first(StorageRoutes.OBJECTS, o -> key.equals(Json.str(o, "key")));
            file.addProperty("fileSize", stored == null ? "0" : String.valueOf(Json.integer(stored, "size", 0)));
            file.addProperty("tempFileKey", key);
            if (stored != null) {
                file.addProperty("content", new String(java.util.Base64.getDecoder().decode(Json.str(stored, "data")),
                        java.nio.charset.StandardCharsets.UTF_8));
            }
            file.addProperty("folderId", request.intParam("folderId", 2));
            file.addProperty("folderPath", request.param("folderPath"));
            file.addProperty("fileSource", request.intParam("fileSource", 2));
            file.addProperty("moduleCode", request.param("moduleCode"));
            added.add(newFile(store, session, file));
        }
        return added;
    }

    static JsonObject newFile(Store store, JsonObject session, JsonObject file) {
        file.addProperty("cId", Json.str(session, "cId"));
        file.addProperty("ownerCtId", Json.str(session, "ctId"));
        String userId = Json.str(session, "userId");
        JsonObject user = userId == null ? null : store.get("users", userId);
        file.addProperty("createRealName", user == null ? "" : Json.str(user, "realName"));
        file.addProperty("modifyRealName", user == null ? "" : Json.str(user, "realName"));
        file.addProperty("createDate", now());
        file.addProperty("modifyDate", now());
        file.addProperty("delState", 0);
        JsonObject kept = store.add(DOCS, file);
        JsonObject change = new JsonObject();
        change.addProperty("fileId", Json.str(kept, "id"));
        return store.update(DOCS, Json.str(kept, "id"), change);
    }

    /** Moves (or copies) fileIds into targetFolderId, a folder of the user's or one of the roots. */
    private static JsonElement moveOrCopy(Store store, JsonObject session, Request request, boolean copy) {
        String target = request.param("targetFolderId");
        JsonObject change = new JsonObject();
        if ("1".equals(target) || "2".equals(target)) {
            change.addProperty("folderId", Integer.parseInt(target));
            change.addProperty("folderPath", "/" + target);
            change.addProperty("fileSource", Integer.parseInt(target));
        } else {
            JsonObject folder = folderOf(store, session, target);
            change.addProperty("folderId", Json.integer(folder, "folderId", 0));
            change.addProperty("folderPath", Json.str(folder, "folderPath"));
            change.addProperty("fileSource", Json.integer(folder, "folderSource", 1));
        }
        change.addProperty("modifyDate", now());
        for (String fileId : ids(request, "fileIds")) {
            JsonObject file = file(store, session, fileId);
            if (copy) {
                file.remove("id");
                change.entrySet().forEach(e -> file.add(e.getKey(), e.getValue()));
                newFile(store, session, file);
            } else {
                store.update(DOCS, Json.str(file, "id"), change);
            }
        }
        return null;
    }

    /** The stored file a content address of this host names, or null. */
    private static JsonObject fileAt(Store store, JsonObject session, String url) {
        int at = url == null ? -1 : url.indexOf("/v2/folders/fileContent?fileId=");
        if (at < 0) {
            return null;
        }
        String fileId = url.substring(at + "/v2/folders/fileContent?fileId=".length());
        JsonObject file = store.first(DOCS, r -> !folder(r) && fileId.equals(Json.str(r, "fileId")));
        return file != null && visible(file, session) ? file : null;
    }

    /** files: fileName (URL-encoded), downloadUrl, fileSize; into folderId of the user's documents. */
    private static JsonElement transfer(Store store, JsonObject session, Request request) throws Exception {
        JsonElement files = request.bodyObject().get("files");
        if (files == null || !files.isJsonArray() || files.getAsJsonArray().size() == 0) {
            throw new ApiError("-1", "files is missing");
        }
        int folderId = request.intParam("folderId", 2);
        JsonArray added = new JsonArray();
        for (JsonElement sent : files.getAsJsonArray()) {
            JsonObject item = sent.getAsJsonObject();
            String fullName = java.net.URLDecoder.decode(String.valueOf(Json.str(item, "fileName")), "UTF-8");
            int dot = fullName.lastIndexOf('.');
            JsonObject source = fileAt(store, session, Json.str(item, "downloadUrl"));
            JsonObject file = new JsonObject();
            file.addProperty("fileName", dot > 0 ? fullName.substring(0, dot) : fullName);
            file.addProperty("fileExtName", dot > 0 ? fullName.substring(dot + 1) : "");
            file.addProperty("fileSize", String.valueOf(Json.str(item, "fileSize")));
            file.addProperty("folderId", folderId);
            file.addProperty("folderPath", "/" + folderId);
            file.addProperty("fileSource", 2);
            file.addProperty("moduleCode", "DC002");
            file.addProperty("sourceUrl", Json.str(item, "downloadUrl"));
            file.addProperty("content", source == null ? "" : Json.str(source, "content"));
            added.add(newFile(store, session, file));
        }
        return added;
    }

    /** The preview reads the attachment from this host: a file of it stays where it is. */
    private static JsonElement copyAttachment(Store store, JsonObject session, Request request) {
        String url = request.param("fileUrl");
        if (url == null || url.isEmpty()) {
            throw new ApiError("-1", "fileUrl is missing");
        }
        JsonObject answer = new JsonObject();
        JsonObject file = fileAt(store, session, url);
        if (file != null) {
            answer.addProperty("url", contentUrl(request, Json.str(file, "fileId")));
        } else {
            // another host's attachment: kept as a file of the user's, read from here
            JsonObject copy = new JsonObject();
            copy.addProperty("fileName", url.substring(url.lastIndexOf('/') + 1));
            copy.addProperty("fileExtName", String.valueOf(request.param("type")));
            copy.addProperty("fileSource", 2);
            copy.addProperty("folderId", 0);
            copy.addProperty("sourceUrl", url);
            JsonObject kept = newFile(store, session, copy);
            // not one of the user's documents (delState 2): only read through its address
            JsonObject hidden = new JsonObject();
            hidden.addProperty("delState", 2);
            store.update(DOCS, Json.str(kept, "id"), hidden);
            answer.addProperty("url", contentUrl(request, Json.str(kept, "fileId")));
        }
        return answer;
    }

    private static String contentUrl(Request request, String fileId) {
        String host = request.header("Host");
        return "http://" + (host == null ? "localhost:" + BackendServer.DEFAULT_PORT : host)
                + "/v2/folders/fileContent?fileId=" + fileId;
    }

    private static JsonElement downloadUrl(Store store, JsonObject session, Request request) {
        JsonObject file = file(store, session, request.param("fileId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("fileId", Json.str(file, "fileId"));
        answer.addProperty("downloadURL", contentUrl(request, Json.str(file, "fileId")));
        JsonArray rows = new JsonArray();
        rows.add(answer);
        return rows;
    }

    private static JsonElement downloadUrls(Store store, JsonObject session, Request request) {
        JsonArray urls = new JsonArray();
        for (String fileId : ids(request, "fileIds")) {
            urls.add(contentUrl(request, Json.str(file(store, session, fileId), "fileId")));
        }
        JsonObject answer = new JsonObject();
        answer.add("urls", urls);
        return answer;
    }

    /** v2/folders/moveFiles: each of files (fileId) becomes a mail attachment: {attachmentId, fileName, fileSize}. */
    private static JsonElement attach(Store store, JsonObject session, Request request) {
        JsonElement files = request.bodyObject().get("files");
        if (files == null || !files.isJsonArray() || files.getAsJsonArray().size() == 0) {
            throw new ApiError("-1", "files is missing");
        }
        JsonArray attached = new JsonArray();
        for (JsonElement picked : files.getAsJsonArray()) {
            JsonObject file = file(store, session, Json.str(picked.getAsJsonObject(), "fileId"));
            String ext = Json.str(file, "fileExtName");
            JsonObject attachment = new JsonObject();
            attachment.addProperty("attachmentId", java.util.UUID.randomUUID().toString().replace("-", ""));
            attachment.addProperty("fileName", Json.str(file, "fileName") + (ext == null || ext.isEmpty() ? "" : "." + ext));
            attachment.addProperty("fileSize", Long.parseLong(String.valueOf(Json.integer(file, "fileSize", 0))));
            attachment.addProperty("fileId", Json.str(file, "fileId"));
            attachment.addProperty("content", Json.str(file, "content"));
            store.add(ATTACHMENTS, attachment);
            JsonObject row = new JsonObject();
            row.addProperty("attachmentId", Json.str(attachment, "attachmentId"));
            row.addProperty("fileName", Json.str(attachment, "fileName"));
            row.addProperty("fileSize", attachment.get("fileSize").getAsLong());
            attached.add(row);
        }
        return attached;
    }

    /**
     * eml/v2/folders/mailAttachmentPaser: the text of the EML or TXT file at preViewUrl (a mail
     * attachment or one of the user's documents, both of this host).
     */
    private static JsonElement attachmentText(Store store, JsonObject session, Request request) {
        String url = String.valueOf(request.param("preViewUrl"));
        JsonObject file = fileAt(store, session, url);
        String content = file != null ? Json.str(file, "content") : null;
        for (String prefix : new String[]{"/v2/preView/", "/v2/download/"}) {
            int at = url.indexOf(prefix);
            String id = at < 0 ? null : url.substring(at + prefix.length());
            JsonObject attachment = id == null ? null : store.first(ATTACHMENTS, a -> id.equals(Json.str(a, "attachmentId")));
            content = attachment != null ? Json.str(attachment, "content") : content;
        }
        if (content == null) {
            throw new ApiError("-1", "en".equals(request.language()) ? "The file cannot be previewed" : "文件无法预览");
        }
        return new com.google.gson.JsonPrimitive(content);
    }

    /**
     * Multipart POST v2/folders/files (the old framework): the part uploadFile (its file name
     * URL-encoded) into folderId of the user's documents; the token is one of the text parts.
     */
    private static void upload(Store store, Sessions sessions, com.sun.net.httpserver.HttpExchange exchange, String path) throws Exception {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject fields = new JsonObject();
        String fileName = null;
        byte[] data = null;
        // a latin-1 string keeps one char per byte, so the parts' bytes come back unchanged
        String raw = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : at < 0 ? new String[0] : raw.split(java.util.regex.Pattern.quote("--" + type.substring(at + "boundary=".length()).replace("\"", "")))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (end < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (name.group(3) != null) {
                fileName = java.net.URLDecoder.decode(name.group(3), "UTF-8");
                data = value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            } else {
                fields.addProperty(name.group(1), new String(value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        JsonObject envelope = new JsonObject();
        try {
            Request request = new Request("POST", path, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), fields.toString());
            if (fileName == null) {
                throw new ApiError("-1", "en".equals(request.language()) ? "No file was sent" : "请选择文件");
            }
            int dot = fileName.lastIndexOf('.');
            JsonObject file = new JsonObject();
            file.addProperty("fileName", dot > 0 ? fileName.substring(0, dot) : fileName);
            file.addProperty("fileExtName", dot > 0 ? fileName.substring(dot + 1) : "");
            file.addProperty("fileSize", String.valueOf(data.length));
            file.addProperty("content", new String(data, java.nio.charset.StandardCharsets.UTF_8));
            file.addProperty("folderId", request.intParam("folderId", 2));
            file.addProperty("folderPath", request.param("folderPath"));
            file.addProperty("fileSource", request.intParam("fileSource", 2));
            file.addProperty("moduleCode", request.param("moduleCode"));
            envelope.addProperty("code", "0");
            envelope.addProperty("msg", "success");
            envelope.add("data", newFile(store, sessions.company(request), file));
        } catch (ApiError refused) {
            envelope.addProperty("code", refused.getCode());
            envelope.addProperty("msg", refused.getMessage());
        }
        BackendServer.send(exchange, 200, envelope);
    }
}
