package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the vendor backend: the routes of the shell, settings and profile. Seed collections
 * read here (stubs/backend/seed.d/shell.json): "messages" (the notifications of the message centre:
 * ctId of the receiver, msgId, msgBody, deliveryTime, readFlag, moduleCode, billId, billJson,
 * msgSubType), "dictionaries" (cId, dictCode, dictName, dictItems of dictItemCode and
 * itemName), "companyPlans" (cId and the plan of the company), "notificationSettings" (ctId and
 * one row per kind of notification), "waNotificationSettings" (ctId, appMessageStatus) and
 * "documents" (the knowledge base, folderSource 1, and each user's documents, folderSource 2 with
 * ownerCtId: folders have isFolder 1, folderId, parFolderId, folderName, folderType 1 folder or 2
 * space; files have fileId, folderId, fileName, fileExtName, fileSize, delState 1 in the recycle
 * bin, and a short text "content" that the download serves) and "appVersions" (the published
 * app versions: systemType, versionCode, versionName, versionInfo). A new label (v2/label/add) goes
 * to the labels of its module ("labels": labelId, labelName, color, moduleCode and createCtid, and
 * labelType as the seed marks a user's own labels: 3 of mail, where 1 marks the system's, 1 of
 * the other modules). The profile is read from the login
 * collections "users" and "members". Folder 1 is the root of the knowledge base, folder 2 the root
 * of a user's documents.
 */
final class ShellRoutes {
    private ShellRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        // the notifications: the old back end pages by row offset, the new one by page number
        backend.route("GET", "SystemSet/scheduleremind/messageGet", request -> messages(store, sessions.company(request),
                request, request.intParam("rowOffset", 0)));
        backend.route("GET", "bill/messages/query", request -> messages(store, sessions.company(request), request,
                (request.intParam("pageN", 1) - 1) * request.intParam("pageSize", 20)));
        // read: one message (msgId), or all of the user's when msgId is blank
        backend.route("PUT", "v2/message/put", request -> read(store, sessions.company(request), request.param("msgId")));
        backend.route("POST", "SystemSet/scheduleremind/messagePut",
                request -> read(store, sessions.company(request), request.param("msgId")));
        // the company's dictionaries, which the main screen loads after the login
        backend.route("GET", "v2/sysBoxValue/get", request -> dictionaries(store, sessions.company(request)));
        // profile, plan, notification settings
        backend.route("GET", "SystemSet/groupstructure/getTable", request -> staff(store, sessions.company(request), request));
        backend.route("GET", "v2/payCenter/getAuth", request -> plan(store, sessions.company(request)));
        backend.route("GET", "bill/messages/personalsettings",
                request -> ofUser(store, "notificationSettings", sessions.company(request)));
        backend.route("PUT", "v2/messageSettings/query", request -> saveSettings(store, sessions.company(request), request));
        backend.route("GET", "whatsapp/server/whatsappMessageSetting/get",
                request -> waSetting(store, sessions.company(request)));
        backend.route("POST", "whatsapp/server/whatsappMessageSetting/save",
                request -> saveWaSetting(store, sessions.company(request), request));
        Documents.register(backend, store, sessions);
        backend.route("POST", "v2/label/add", request -> addLabel(store, sessions.company(request), request));
        // the login's security checks: a code sent by SMS or e-mail, the company's second password
        for (String channel : new String[]{"verifySMS", "verifyEmail"}) {
            backend.route("POST", "common-server/internal/" + channel + "/send", request -> sendCode(store, request));
            backend.route("POST", "common-server/internal/" + channel + "/check", request -> checkCode(store, request));
        }
        backend.route("POST", "v2/verifySMS", request -> "send".equals(request.param("action")) ? sendCode(store, request) : checkCode(store, request));
        backend.route("POST", "v2/verifyemail", request -> "send".equals(request.param("action")) ? sendCode(store, request) : checkCode(store, request));
        backend.route("POST", "auth-server/login/secondCommand/check", request -> checkSecondCommand(store, request));
        backend.route("POST", "v2/secondCommand/check", request -> checkSecondCommand(store, request));
        // check for update (About): the latest published version of the app for the system asked for
        backend.route("POST", "pcapi/mxuserapi/user/version/getVersion", request -> latestVersion(store, request.param("systemType")));
    }

    private static JsonElement latestVersion(Store store, String systemType) {
        JsonObject latest = store.find("appVersions", v -> String.valueOf(systemType).equals(Json.str(v, "systemType"))).stream()
                .max(Comparator.comparingInt((JsonObject v) -> Json.integer(v, "versionCode", 0))).orElse(null);
        if (latest == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("versionCode", Json.integer(latest, "versionCode", 0));
        answer.addProperty("versionName", Json.str(latest, "versionName"));
        answer.addProperty("versionInfo", Json.str(latest, "versionInfo"));
        return answer;
    }

    /** The mobile number or e-mail address the request is about, as sent. */
    private static String address(Request request) {
        String mobile = request.param("mobile");
        return mobile != null && !mobile.isEmpty() ? mobile : request.param("email");
    }

    /**
     * "Sends" a six-digit code to a user's mobile or e-mail: it is kept in "verifyCodes" (where
     * the message would have gone) for the check.
     */
    private static JsonElement sendCode(Store store, Request request) {
        String address = address(request);
        JsonObject user = address == null || address.isEmpty() ? null : store.first("users",
                u -> address.equals(Json.str(u, "mobile")) || address.equalsIgnoreCase(String.valueOf(Json.str(u, "email"))));
        if (user == null) {
            throw new ApiError("-1", "en".equals(request.language()) ? "Unknown mobile number or e-mail" : "手机号或邮箱不存在");
        }
        JsonObject code = new JsonObject();
        code.addProperty("address", address);
        code.addProperty("module", request.param("module"));
        code.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
        code.addProperty("sentAt", System.currentTimeMillis());
        store.add("verifyCodes", code);
        return null;
    }

    /** The last code sent to the address must match; it is used up by a match. */
    private static JsonElement checkCode(Store store, Request request) {
        String address = address(request);
        List<JsonObject> sent = store.find("verifyCodes", c -> address != null && address.equals(Json.str(c, "address")));
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || !String.valueOf(Json.str(last, "code")).equals(request.param("code"))) {
            throw new ApiError("-1", "en".equals(request.language()) ? "Incorrect verification code" : "验证码错误");
        }
        store.delete("verifyCodes", Json.str(last, "id"));
        return null;
    }

    /** The company (cId or code) has a second password, "secondCommands": commandSha256. */
    private static JsonElement checkSecondCommand(Store store, Request request) {
        String cId = request.param("cId");
        String code = request.param("code");
        JsonObject company = store.first("companies", c -> String.valueOf(Json.str(c, "cId")).equals(cId)
                || code != null && code.equals(Json.str(c, "code")));
        JsonObject second = company == null ? null
                : store.first("secondCommands", c -> String.valueOf(Json.str(c, "cId")).equals(Json.str(company, "cId")));
        String command = request.param("command");
        if (second == null || command == null || !sha256(command).equalsIgnoreCase(Json.str(second, "commandSha256"))) {
            throw new ApiError("-1", "en".equals(request.language()) ? "Incorrect second password" : "二次密码错误");
        }
        return null;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean same(JsonObject record, String name, JsonObject session, String sessionName) {
        String value = Json.str(record, name);
        return value != null && value.equals(Json.str(session, sessionName));
    }

    /** A page of the user's messages, newest first; "unHandleList" holds the unread ones. */
    private static JsonElement messages(Store store, JsonObject session, Request request, int offset) {
        boolean unread = "unHandleList".equals(request.param("type"));
        List<JsonObject> mine = store.find("messages", m -> same(m, "ctId", session, "ctId")
                && (!unread || Json.integer(m, "readFlag", 0) == 0));
        mine.sort(Comparator.comparing((JsonObject m) -> String.valueOf(Json.str(m, "deliveryTime"))).reversed());
        int size = request.intParam("pageSize", 20);
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < mine.size() && i < offset + size; i++) {
            page.add(mine.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("rowTotal", mine.size());
        answer.add("messageRecordList", page);
        return answer;
    }

    private static JsonElement read(Store store, JsonObject session, String msgId) {
        JsonObject read = new JsonObject();
        read.addProperty("readFlag", 1);
        int count = 0;
        for (JsonObject message : store.find("messages", m -> same(m, "ctId", session, "ctId")
                && (msgId == null || msgId.isEmpty() || msgId.equals(Json.str(m, "msgId"))))) {
            store.update("messages", Json.str(message, "id"), read);
            count++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        return answer;
    }

    /** The dictionaries of the user's company, by dictCode. */
    private static JsonElement dictionaries(Store store, JsonObject session) {
        JsonArray rows = new JsonArray();
        List<JsonObject> ours = store.find("dictionaries", d -> same(d, "cId", session, "cId"));
        ours.sort(Comparator.comparingInt(d -> Json.integer(d, "dictCode", 0)));
        ours.forEach(rows::add);
        return rows;
    }

    /** The staff of the company: one row per member, from the users it belongs to. */
    private static JsonElement staff(Store store, JsonObject session, Request request) {
        String status = request.param("status");
        JsonArray table = new JsonArray();
        for (JsonObject member : store.find("members", m -> same(m, "cId", session, "cId"))) {
            if (status != null && !status.isEmpty() && !status.equals(Json.str(member, "status"))) {
                continue;
            }
            JsonObject user = store.get("users", Json.str(member, "userId"));
            if (user == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("ctId", Json.str(member, "ctId"));
            row.addProperty("realName", Json.str(user, "realName"));
            row.addProperty("userName", Json.str(user, "account"));
            row.addProperty("email", Json.str(user, "email"));
            row.addProperty("mobile", Json.str(user, "mobile"));
            row.addProperty("deliveryMail", Json.str(user, "deliveryMail"));
            row.addProperty("avatar", Json.str(user, "avatar"));
            row.addProperty("status", Json.integer(member, "status", 1));
            table.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("tableList", table);
        return answer;
    }

    private static JsonElement plan(Store store, JsonObject session) {
        JsonObject plan = store.first("companyPlans", p -> same(p, "cId", session, "cId"));
        if (plan == null) {
            throw new ApiError("-1", "no plan");
        }
        return plan;
    }

    private static JsonElement ofUser(Store store, String collection, JsonObject session) {
        JsonArray rows = new JsonArray();
        List<JsonObject> mine = store.find(collection, r -> same(r, "ctId", session, "ctId"));
        mine.sort(Comparator.comparingInt(r -> Json.integer(r, "orderNo", 0)));
        mine.forEach(rows::add);
        return rows;
    }

    /** Keeps the flags of the rows sent in msgPersonalSettings. */
    private static JsonElement saveSettings(Store store, JsonObject session, Request request) {
        JsonElement rows = request.bodyObject().get("msgPersonalSettings");
        if (rows == null || !rows.isJsonArray()) {
            throw new ApiError("-1", "msgPersonalSettings is missing");
        }
        for (JsonElement row : rows.getAsJsonArray()) {
            String id = Json.str(row.getAsJsonObject(), "id");
            JsonObject kept = id == null ? null : store.get("notificationSettings", id);
            if (kept != null && same(kept, "ctId", session, "ctId")) {
                JsonObject change = new JsonObject();
                change.add("appNotificationFlag", row.getAsJsonObject().get("appNotificationFlag"));
                store.update("notificationSettings", id, change);
            }
        }
        return null;
    }

    private static JsonElement addLabel(Store store, JsonObject session, Request request) {
        JsonObject label = new JsonObject();
        label.addProperty("labelName", request.param("labelName"));
        label.addProperty("color", request.intParam("color", 0));
        label.addProperty("labelType", "EM001".equals(request.param("moduleCode")) ? 3 : 1);
        label.addProperty("autoFlag", 0);
        label.addProperty("moduleCode", request.param("moduleCode"));
        label.add("createCtid", session.get("ctId"));
        String id = Json.str(store.add("labels", label), "id");
        JsonObject labelId = new JsonObject();
        labelId.addProperty("labelId", "L" + id);
        return store.update("labels", id, labelId);
    }

    private static JsonObject waSetting(Store store, JsonObject session) {
        JsonObject setting = store.first("waNotificationSettings", s -> same(s, "ctId", session, "ctId"));
        if (setting == null) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("ctId", Json.str(session, "ctId"));
            fresh.addProperty("appMessageStatus", 0);
            setting = store.add("waNotificationSettings", fresh);
        }
        return setting;
    }

    private static JsonElement saveWaSetting(Store store, JsonObject session, Request request) {
        JsonObject setting = waSetting(store, session);
        JsonObject change = new JsonObject();
        change.addProperty("appMessageStatus", request.intParam("appMessageStatus", 0));
        return store.update("waNotificationSettings", Json.str(setting, "id"), change);
    }
}
