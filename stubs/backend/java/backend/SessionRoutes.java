package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the vendor backend: the WhatsApp session routes, and the session sockets
 * (SessionSocket), whose address getWapLink names. Seed collections (stubs/backend/seed.d/sessions.json):
 * "waAccounts" (cId, ctId of the owner, or "members" for a shared account (accType 1); connId,
 * displayName, displayNum, wapNum, type 0 personal / 1 business, state 1 online), "waContacts"
 * (account = the account's displayNum, chat, pushName, time, content, count of unread, isTop,
 * isGroup, custId, contName, mxLabels, ctId of the colleague handling it on a shared account) and
 * "waChatRecords" (account, contact = the number of chat, msgType txt/image/file/audio/video,
 * receiveFlag 1 = from the contact, messageTime, message {message, key, status}) and "waTemplates"
 * (cid, templateName, templateCode, language, auditStatus pass/reject, components: the business accounts' templates),
 * "waGroups" (jid of a group chat, isAnnounce, participants), "waTransfers" (the chats handed to another account)
 * and "goodsSites" (cId, siteId, siteName: the sites goods are shown on, a goods' "catalogue" naming its sites).
 * A chat's files go to the company's storage (StorageRoutes).
 */
public final class SessionRoutes {
    /** One socket server at a time: a new backend stops the one before it. */
    private static SessionSocket socket;

    private SessionRoutes() {
    }

    /** The session sockets of the running backend (tests play the contacts through it). */
    public static synchronized SessionSocket socket() {
        return socket;
    }

    static synchronized void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        if (socket != null) {
            try {
                socket.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        socket = SessionSocket.startDaemon(store, sessions);
        final SessionSocket sockets = socket;

        backend.route("POST", "whatsapp/server/waCompany/haveRight", request -> {
            JsonObject company = sessions.company(request);
            JsonObject answer = new JsonObject();
            answer.addProperty("haveRight", !accounts(store, company, null).isEmpty());
            return answer;
        });
        backend.route("GET", "whatsapp/server/wapCompanySetting/getWapLink", request -> {
            sessions.company(request);
            JsonObject answer = new JsonObject();
            answer.addProperty("personalUrl", sockets.url() + "personal");
            answer.addProperty("companyUrl", sockets.url() + "company");
            return answer;
        });
        backend.route("GET", "whatsapp/server/wap/getWhatsappAccountList", request -> {
            JsonObject company = sessions.company(request);
            String ctId = request.param("ctId");
            JsonArray answer = new JsonArray();
            for (JsonObject account : accounts(store, company, ctId)) {
                int unread = 0;
                for (JsonObject contact : contacts(store, account, ctId == null ? Json.str(company, "ctId") : ctId)) {
                    unread += Json.integer(contact, "count", 0);
                }
                account.addProperty("unread", unread);
                account.remove("members");
                answer.add(account);
            }
            return answer;
        });
        backend.route("GET", "whatsapp/server/wap/getWapContactList", request -> {
            JsonObject company = sessions.company(request);
            String whatsapp = request.param("whatsapp");
            String ctId = request.param("ctId") == null ? Json.str(company, "ctId") : request.param("ctId");
            JsonObject account = store.first("waAccounts", a -> same(company, a)
                    && (String.valueOf(whatsapp).equals(Json.str(a, "displayNum")) || String.valueOf(whatsapp).equals(Json.str(a, "connId"))));
            if (account == null) {
                throw new ApiError("1", "no such WhatsApp account: " + whatsapp);
            }
            JsonArray answer = new JsonArray();
            contacts(store, account, ctId).forEach(answer::add);
            return answer;
        });
        backend.route("POST", "whatsappSync/chatRecord/getChatRecord", request -> chatRecord(store, sessions.company(request), request));
        backend.route("POST", "whatsapp/server/chat/readChatRecord", request -> {
            sessions.company(request);
            String account = request.param("contactWhatsapp");
            String contact = request.param("custContactWhatsapp");
            for (JsonObject row : store.find("waContacts", c -> String.valueOf(account).equals(Json.str(c, "account"))
                    && String.valueOf(contact).equals(number(Json.str(c, "chat"))))) {
                JsonObject change = new JsonObject();
                change.addProperty("count", 0);
                store.update("waContacts", Json.str(row, "id"), change);
            }
            return null;
        });
        backend.route("POST", "whatsapp/server/whatsappContacts/saveWhatsappContacts", request -> {
            sessions.company(request);
            String account = request.param("whatsapp");
            String chat = request.param("chat");
            for (JsonObject row : store.find("waContacts", c -> String.valueOf(account).equals(Json.str(c, "account"))
                    && String.valueOf(chat).equals(Json.str(c, "chat")))) {
                JsonObject change = new JsonObject();
                change.addProperty("isTop", Json.integer(request.bodyObject(), "isTop", 0));
                store.update("waContacts", Json.str(row, "id"), change);
            }
            return null;
        });
        // 代回复: the colleagues whose accounts this user may answer, each with those accounts
        backend.route("GET", "whatsapp/server/whatsappReplaceReply/getAccountList", request -> {
            JsonObject company = sessions.company(request);
            String search = request.param("searchValue");
            JsonArray answer = new JsonArray();
            for (JsonObject staff : store.find("waStaff", s -> same(company, s) && !String.valueOf(Json.str(company, "ctId")).equals(Json.str(s, "ctId")))) {
                JsonArray list = new JsonArray();
                for (JsonObject account : accounts(store, company, Json.str(staff, "ctId"))) {
                    if (search != null && !search.isEmpty() && !(Json.str(staff, "realName") + Json.str(account, "displayName")
                            + Json.str(account, "displayNum")).toLowerCase().contains(search.toLowerCase())) {
                        continue;
                    }
                    JsonObject item = item(staff, account);
                    int unread = 0;
                    for (JsonObject contact : contacts(store, account, Json.str(staff, "ctId"))) {
                        unread += Json.integer(contact, "count", 0);
                    }
                    item.addProperty("unread", unread);
                    list.add(item);
                }
                addGroup(answer, staff, list);
            }
            return answer;
        });
        // the accounts a personal chat can be handed to (one's own other ones, colleagues'), by owner;
        // shared accounts left out when asked
        backend.route("GET", "whatsapp/server/whatsappTransfer/getAccountList", request -> {
            JsonObject company = sessions.company(request);
            boolean noShared = "true".equals(request.param("filterWapCommonAccountFlag"));
            String search = request.param("searchValue");
            JsonArray answer = new JsonArray();
            for (JsonObject staff : store.find("waStaff", s -> same(company, s))) {
                JsonArray list = new JsonArray();
                for (JsonObject account : accounts(store, company, Json.str(staff, "ctId"))) {
                    if (Json.integer(account, "type", 0) != 0 || (noShared && Json.integer(account, "accType", 0) == 1)
                            || (search != null && !search.isEmpty() && !(Json.str(staff, "realName") + Json.str(account, "displayName")
                            + Json.str(account, "displayNum")).toLowerCase().contains(search.toLowerCase()))) {
                        continue;
                    }
                    JsonObject item = item(staff, account);
                    item.addProperty("assigneCtid", Json.str(staff, "ctId"));
                    list.add(item);
                }
                addGroup(answer, staff, list);
            }
            return answer;
        });
        // a personal chat handed to another account: the session moves there, marked as transferred
        // (transferState 0 until it is opened), with a notice that leads to the chat's earlier record
        backend.route("POST", "whatsapp/server/whatsappTransfer/transfer", request -> {
            JsonObject company = sessions.company(request);
            JsonObject body = request.bodyObject();
            String from = String.valueOf(Json.str(body, "transferWhatsapp"));
            String to = String.valueOf(Json.str(body, "recipientWhatsapp"));
            String contact = String.valueOf(Json.str(body, "chatContactsWhatsapp"));
            JsonObject recipient = store.first("waAccounts", a -> same(company, a) && to.equals(Json.str(a, "displayNum")));
            List<JsonObject> rows = store.find("waContacts", c -> from.equals(Json.str(c, "account")) && contact.equals(number(Json.str(c, "chat"))));
            if (recipient == null || rows.isEmpty() || from.equals(to)) {
                throw new ApiError("1", "no such session or account: " + contact + " to " + to);
            }
            JsonObject transfer = new JsonObject();
            for (String name : new String[]{"transferWhatsapp", "transferWhatsappType", "recipientWhatsapp", "recipientWhatsappType",
                    "recipientCtId", "chatContactsWhatsapp", "transferRemarks", "transferChatRecordFlag"}) {
                if (body.has(name)) {
                    transfer.add(name, body.get(name));
                }
            }
            transfer.add("ctId", company.get("ctId"));
            transfer.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            transfer = store.add("waTransfers", transfer);
            JsonObject moved = rows.get(0).deepCopy();
            rows.forEach(row -> store.delete("waContacts", Json.str(row, "id")));
            store.find("waContacts", c -> to.equals(Json.str(c, "account")) && contact.equals(number(Json.str(c, "chat"))))
                    .forEach(row -> store.delete("waContacts", Json.str(row, "id")));
            moved.remove("id");
            moved.addProperty("account", to);
            moved.addProperty("ctId", Json.str(body, "recipientCtId"));
            moved.addProperty("transferState", "0");
            moved.addProperty("count", 1);
            moved.addProperty("time", Json.str(transfer, "createTime"));
            store.add("waContacts", moved);
            JsonObject context = new JsonObject();
            context.add("ctId", company.get("ctId"));
            context.addProperty("whatsapp", from);
            context.addProperty("transferRemarks", Json.str(body, "transferRemarks"));
            context.addProperty("transferId", Json.str(transfer, "id"));
            JsonObject detail = new JsonObject();
            detail.addProperty("content", "en".equals(request.language()) ? "%s handed this chat over to you" : "%s 将此会话转接给你");
            detail.add("contextInfoObj", context);
            JsonObject message = new JsonObject();
            message.add("message", detail);
            message.add("key", new JsonObject());
            JsonObject notice = new JsonObject();
            notice.addProperty("code", SessionSocket.nextCode());
            notice.addProperty("account", to);
            notice.addProperty("contact", contact);
            notice.addProperty("msgType", "chatTransferMessage");
            notice.addProperty("receiveFlag", 1);
            notice.addProperty("deleteFlag", 0);
            notice.addProperty("messageTime", Json.str(transfer, "createTime").substring(0, 16));
            notice.add("message", message);
            store.add("waChatRecords", notice);
            return null;
        });
        backend.route("GET", "whatsapp/server/whatsappTransfer/getTransferInfo", request -> {
            sessions.company(request);
            JsonObject transfer = store.get("waTransfers", String.valueOf(request.param("transferId")));
            if (transfer == null) {
                throw new ApiError("1", "no such transfer: " + request.param("transferId"));
            }
            return transfer;
        });
        // the transferred chat was opened
        backend.route("POST", "whatsapp/server/whatsappTransfer/readTransfer", request -> {
            sessions.company(request);
            String account = request.param("recipientWhatsapp");
            String contact = request.param("chatContactsWhatsapp");
            for (JsonObject row : store.find("waContacts", c -> String.valueOf(account).equals(Json.str(c, "account"))
                    && String.valueOf(contact).equals(number(Json.str(c, "chat"))))) {
                JsonObject change = new JsonObject();
                change.addProperty("transferState", "1");
                store.update("waContacts", Json.str(row, "id"), change);
            }
            return null;
        });
        // a group chat: its participants and whether only admins may write; an account not in it is told so
        backend.route("GET", "whatsapp/server/wap/getGroup", request -> {
            JsonObject company = sessions.company(request);
            String whatsapp = String.valueOf(request.param("whatsapp"));
            JsonObject group = store.first("waGroups", g -> String.valueOf(request.param("jid")).equals(Json.str(g, "jid")));
            boolean in = group != null && store.first("waAccounts", a -> same(company, a) && whatsapp.equals(Json.str(a, "displayNum"))) != null
                    && group.getAsJsonArray("participants").asList().stream().anyMatch(p -> whatsapp.equals(Json.str(p.getAsJsonObject(), "mxWhatsapp")));
            if (!in) {
                throw new ApiError("1", "en".equals(request.language()) ? "You are no longer in this group" : "你已不在该群组中");
            }
            JsonObject answer = new JsonObject();
            answer.add("jid", group.get("jid"));
            answer.add("isAnnounce", group.get("isAnnounce"));
            answer.add("participants", group.get("participants"));
            return answer;
        });
        // a contact's own labels (ids of the company's customer labels), kept on its sessions while it is no customer
        backend.route("GET", "whatsapp/server/whatsappLabel/getWhatsappLabel", request -> {
            JsonObject company = sessions.company(request);
            JsonObject row = contactRows(store, company, request.param("whatsapp")).stream().findFirst().orElse(null);
            return new com.google.gson.JsonPrimitive(row == null || Json.str(row, "waLabels") == null ? "" : Json.str(row, "waLabels"));
        });
        backend.route("POST", "whatsapp/server/whatsappLabel/saveWhatsappCustomerLabel", request -> {
            JsonObject company = sessions.company(request);
            JsonObject body = request.bodyObject();
            List<String> ids = new ArrayList<>();
            if (body.has("custLabelIdList") && body.get("custLabelIdList").isJsonArray()) {
                body.getAsJsonArray("custLabelIdList").forEach(id -> ids.add(id.getAsString()));
            }
            JsonObject change = new JsonObject();
            change.addProperty("waLabels", String.join(",", ids));
            contactRows(store, company, request.param("whatsapp")).forEach(row -> store.update("waContacts", Json.str(row, "id"), change));
            return change.get("waLabels");
        });
        // a chat linked to the customer (and its contact) made from it
        backend.route("POST", "whatsapp/server/chat/bindChatList", request -> {
            sessions.company(request);
            String account = request.param("contactWhatsapp");
            String contact = request.param("custContactWhatsapp");
            List<JsonObject> rows = store.find("waContacts", c -> String.valueOf(account).equals(Json.str(c, "account"))
                    && String.valueOf(contact).equals(number(Json.str(c, "chat"))));
            if (rows.isEmpty() || request.param("custId") == null || request.param("custId").isEmpty()) {
                throw new ApiError("1", "no session or customer to bind: " + contact);
            }
            JsonObject change = new JsonObject();
            change.addProperty("custId", request.param("custId"));
            change.addProperty("contId", request.param("contId") == null ? "" : request.param("contId"));
            rows.forEach(row -> store.update("waContacts", Json.str(row, "id"), change));
            return null;
        });
        // the auto-translation of chat messages, through the assistant's translation (it carries its
        // tokens in the body: the chat asks it with a client of its own)
        backend.route("POST", "aiproServer/ai/assistant/whatsappTranslate", request -> {
            sessions.company(request);
            return backend.handler("POST", "aiproServer/ai/assistant/translate").handle(request);
        });
        // a template's header, body, footer and buttons, for its preview
        backend.route("GET", "whatsapp/server/template/getTemplateDetail", request -> {
            JsonObject company = sessions.company(request);
            String code = String.valueOf(request.param("templateCode"));
            JsonObject template = store.first("waTemplates", t -> String.valueOf(Json.str(company, "cId")).equals(Json.str(t, "cid"))
                    && code.equals(Json.str(t, "templateCode")));
            if (template == null) {
                throw new ApiError("1", "no such template: " + code);
            }
            JsonObject answer = new JsonObject();
            for (String name : new String[]{"templateCode", "templateName", "language", "auditStatus", "category"}) {
                answer.add(name, template.get(name));
            }
            answer.add("components", template.has("components") ? template.get("components") : new JsonArray());
            return answer;
        });
        // a shared account's session: taken by the caller (claim), or handed to a colleague
        backend.route("POST", "whatsapp/server/wapCommonAccount/claimWhatsapp", request -> {
            JsonObject company = sessions.company(request);
            assign(store, request.param("whatsapp"), request.param("custContactWhatsapp"), Json.str(company, "ctId"));
            return null;
        });
        backend.route("POST", "whatsapp/server/wapCommonAccount/transferWhatsapp", request -> {
            sessions.company(request);
            assign(store, request.param("whatsapp"), request.param("custContactWhatsapp"), request.param("transferCtId"));
            return null;
        });
        // who may take over a session of a shared account: its members
        backend.route("GET", "whatsapp/server/wapCommonAccount/getAccountConfig", request -> owners(store, sessions.company(request), request));
        // the business account's message templates ("waTemplates"), by audit status and name, a page at a time
        backend.route("GET", "whatsapp/server/template/listTemplate", request -> {
            JsonObject company = sessions.company(request);
            String status = request.param("auditStatus");
            String name = request.param("name");
            List<JsonObject> templates = store.find("waTemplates", t -> String.valueOf(Json.str(company, "cId")).equals(Json.str(t, "cid"))
                    && (status == null || status.isEmpty() || status.equals(Json.str(t, "auditStatus")))
                    && (name == null || name.isEmpty() || String.valueOf(Json.str(t, "templateName")).contains(name)));
            int pageNum = Math.max(1, Integer.parseInt(request.param("pageNum") == null ? "1" : request.param("pageNum")));
            int pageSize = Math.max(1, Integer.parseInt(request.param("pageSize") == null ? "20" : request.param("pageSize")));
            int from = Math.min(templates.size(), (pageNum - 1) * pageSize);
            int to = Math.min(templates.size(), from + pageSize);
            JsonArray list = new JsonArray();
            templates.subList(from, to).forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.addProperty("total", templates.size());
            answer.addProperty("hasNextPage", to < templates.size());
            answer.add("list", list);
            return answer;
        });
        // a contact's page: how many messages, and how many pictures, the session holds
        backend.route("POST", "whatsappSync/chatRecord/getMessageStatistics", request -> {
            sessions.company(request);
            String account = request.param("contactWhatsapp");
            String contact = request.param("custContactWhatsapp");
            List<JsonObject> records = store.find("waChatRecords", r -> String.valueOf(account).equals(Json.str(r, "account"))
                    && String.valueOf(contact).equals(Json.str(r, "contact")) && Json.integer(r, "deleteFlag", 0) == 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("totalMessageNum", records.size());
            answer.addProperty("imageMessageNum", records.stream().filter(r -> "image".equals(Json.str(r, "msgType"))).count());
            return answer;
        });
        // the remark name of a contact, kept on its sessions
        backend.route("POST", "whatsapp/server/whatsappRemarks/saveWhatsappRemarks", request -> {
            JsonObject company = sessions.company(request);
            String contact = request.param("whatsapp");
            for (JsonObject row : store.find("waContacts", c -> String.valueOf(contact).equals(number(Json.str(c, "chat")))
                    && store.first("waAccounts", a -> same(company, a) && String.valueOf(Json.str(c, "account")).equals(Json.str(a, "displayNum"))) != null)) {
                JsonObject change = new JsonObject();
                change.addProperty("remarks", request.param("remarks"));
                store.update("waContacts", Json.str(row, "id"), change);
            }
            return null;
        });
        // credentials for putting a chat's pictures and files into the company's storage
        // (StorageRoutes, at the address the request came to); a file's link is baseUrl + its key
        backend.route("GET", "whatsappSync/chatRecord/getToken", request -> {
            JsonObject company = sessions.company(request);
            JsonObject storage = store.first("companyStorage", c -> same(company, c));
            if (storage == null) {
                throw new ApiError("-1", "en".equals(request.language()) ? "No file storage is set up" : "未配置文件存储");
            }
            java.security.SecureRandom random = new java.security.SecureRandom();
            JsonObject answer = new JsonObject();
            answer.addProperty("accessKeyId", "STS." + Long.toHexString(random.nextLong()));
            answer.addProperty("accessKeySecret", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            answer.addProperty("securityToken", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            answer.addProperty("expiration", java.time.LocalDateTime.now().plusHours(1).withNano(0).toString().replace('T', ' '));
            answer.addProperty("bucketName", Json.str(storage, "bucket"));
            answer.addProperty("endPoint", StorageRoutes.endpoint(request));
            answer.addProperty("baseUrl", StorageRoutes.endpoint(request) + "/oss/");
            return answer;
        });
        // the company's goods sites ("goodsSites": cId, siteId, siteName) the goods of a chat are filtered by
        backend.route("GET", "v2/document/product/site/getSite", request -> {
            JsonObject company = sessions.company(request);
            JsonArray answer = new JsonArray();
            for (JsonObject site : store.find("goodsSites", g -> same(company, g))) {
                JsonObject item = new JsonObject();
                item.add("siteId", site.get("siteId"));
                item.add("siteName", site.get("siteName"));
                answer.add(item);
            }
            return answer;
        });
        // goods by site: "catalogue_in" lists site ids (comma list of a goods' "catalogue"), "-1"
        // standing for the goods of no site; it is asked as the goods ids that fit
        Handler pageList = backend.handler("POST", "bill/bill/get_page_list");
        backend.route("POST", "bill/bill/get_page_list", request -> pageList.handle(bySite(store, request)));
        // what the app reports about each message it sends
        backend.route("POST", "errorCollector/error-collector/web/whatsapp_to_collect", request -> {
            JsonObject company = sessions.company(request);
            JsonObject entry = request.bodyObject().has("waMessageInfo") ? request.bodyObject().getAsJsonObject("waMessageInfo") : new JsonObject();
            entry.add("cId", company.get("cId"));
            store.add("waCollected", entry);
            return null;
        });
    }

    private static Request bySite(Store store, Request request) {
        JsonObject body = request.bodyObject();
        JsonObject conditions = body.has("searchFieldCondition") && body.get("searchFieldCondition").isJsonObject()
                ? body.getAsJsonObject("searchFieldCondition") : null;
        if (conditions == null || !conditions.has("catalogue_in")) {
            return request;
        }
        List<String> sites = java.util.Arrays.asList(conditions.get("catalogue_in").getAsString().split(","));
        StringBuilder ids = new StringBuilder();
        String module = Json.str(body, "moduleCode");
        for (JsonObject goods : store.find("billRecords", g -> String.valueOf(module).equals(Json.str(g, "moduleCode")))) {
            String catalogue = Json.str(goods, "catalogue") == null ? "" : Json.str(goods, "catalogue");
            if (catalogue.isEmpty() ? sites.contains("-1") : java.util.Arrays.stream(catalogue.split(",")).anyMatch(sites::contains)) {
                ids.append(ids.length() == 0 ? "" : ",").append(Json.str(goods, "id"));
            }
        }
        JsonObject asked = body.deepCopy();
        asked.getAsJsonObject("searchFieldCondition").remove("catalogue_in");
        asked.getAsJsonObject("searchFieldCondition").addProperty("id_in", ids.toString());
        return new Request(request.method, request.path, null, request.headers, asked.toString());
    }

    private static JsonObject item(JsonObject staff, JsonObject account) {
        JsonObject item = new JsonObject();
        item.addProperty("ctid", Json.str(staff, "ctId"));
        item.addProperty("realName", Json.str(staff, "realName"));
        for (String name : new String[]{"id", "connId", "displayName", "displayNum", "jid", "accType", "state", "type"}) {
            if (account.has(name)) {
                item.add(name, account.get(name));
            }
        }
        return item;
    }

    /** The sessions with the contact number on the company's accounts. */
    private static List<JsonObject> contactRows(Store store, JsonObject company, String contact) {
        return store.find("waContacts", c -> String.valueOf(contact).equals(number(Json.str(c, "chat")))
                && store.first("waAccounts", a -> same(company, a) && String.valueOf(Json.str(c, "account")).equals(Json.str(a, "displayNum"))) != null);
    }

    private static void assign(Store store, String whatsapp, String contact, String ctId) {
        List<JsonObject> rows = store.find("waContacts", c -> String.valueOf(whatsapp).equals(Json.str(c, "account"))
                && String.valueOf(contact).equals(number(Json.str(c, "chat"))));
        if (rows.isEmpty()) {
            throw new ApiError("1", "no such session: " + contact);
        }
        for (JsonObject row : rows) {
            JsonObject change = new JsonObject();
            change.addProperty("ctId", ctId == null ? "" : ctId);
            store.update("waContacts", Json.str(row, "id"), change);
        }
    }

    private static JsonObject owners(Store store, JsonObject company, Request request) {
        String whatsapp = request.param("whatsapp");
        JsonObject account = store.first("waAccounts", a -> same(company, a) && String.valueOf(whatsapp).equals(Json.str(a, "displayNum")));
        JsonArray owners = new JsonArray();
        if (account != null) {
            List<String> ids = new ArrayList<>();
            if (account.has("members")) {
                account.getAsJsonArray("members").forEach(m -> ids.add(m.getAsString()));
            } else if (Json.str(account, "ctId") != null) {
                ids.add(Json.str(account, "ctId"));
            }
            for (String id : ids) {
                JsonObject owner = new JsonObject();
                owner.addProperty("ownerId", id);
                owners.add(owner);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("wapAccountOwnerVoList", owners);
        return answer;
    }

    private static JsonObject chatRecord(Store store, JsonObject company, Request request) {
        String account = request.param("contactWhatsapp");
        String contact = request.param("custContactWhatsapp");
        String roomId = request.param("roomId");
        int pageNum = Math.max(1, Json.integer(request.bodyObject(), "pageNum", 1));
        int pageSize = Math.max(1, Json.integer(request.bodyObject(), "pageSize", 10));
        List<JsonObject> records = store.find("waChatRecords", r -> String.valueOf(account).equals(Json.str(r, "account"))
                && (roomId != null && !roomId.isEmpty() ? roomId.equals(Json.str(r, "roomId"))
                : String.valueOf(contact).equals(Json.str(r, "contact"))));
        // newest first for paging; each page goes back oldest first
        records.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Json.str(r, "messageTime")))
                .thenComparing(r -> Long.parseLong(String.valueOf(Json.str(r, "id")).replaceAll("\\D", "0"))).reversed());
        int from = Math.min(records.size(), (pageNum - 1) * pageSize);
        int to = Math.min(records.size(), from + pageSize);
        List<JsonObject> page = new ArrayList<>(records.subList(from, to));
        java.util.Collections.reverse(page);
        JsonArray result = new JsonArray();
        String lastReceive = "";
        for (JsonObject record : records) {
            if (Json.integer(record, "receiveFlag", 0) == 1) {
                lastReceive = Json.str(record, "messageTime");
                break;
            }
        }
        for (JsonObject record : page) {
            result.add(record);
        }
        JsonObject vos = new JsonObject();
        vos.add("result", result);
        vos.addProperty("pageNum", pageNum);
        vos.addProperty("pageSize", pageSize);
        vos.addProperty("total", records.size());
        vos.addProperty("lastPage", to >= records.size());
        JsonObject answer = new JsonObject();
        answer.add("chatRecordVos", vos);
        answer.addProperty("total", records.size());
        answer.addProperty("lastReceiveTime", lastReceive.isEmpty() ? "" : String.valueOf(millis(lastReceive)));
        return answer;
    }

    /** The accounts of the company a colleague (ctId, else the caller) may use. */
    private static List<JsonObject> accounts(Store store, JsonObject company, String ctId) {
        String who = ctId != null && !ctId.isEmpty() ? ctId : Json.str(company, "ctId");
        return store.find("waAccounts", a -> same(company, a) && (String.valueOf(who).equals(Json.str(a, "ctId")) || member(a, who)));
    }

    /** The sessions of an account; on a shared one only those not taken yet or taken by ctId. */
    private static List<JsonObject> contacts(Store store, JsonObject account, String ctId) {
        boolean shared = Json.integer(account, "accType", 0) == 1;
        String displayNum = Json.str(account, "displayNum");
        return store.find("waContacts", c -> String.valueOf(displayNum).equals(Json.str(c, "account"))
                && (!shared || Json.str(c, "ctId") == null || Json.str(c, "ctId").isEmpty() || "0".equals(Json.str(c, "ctId"))
                || String.valueOf(ctId).equals(Json.str(c, "ctId"))));
    }

    private static boolean member(JsonObject account, String ctId) {
        JsonElement members = account.get("members");
        if (members == null || !members.isJsonArray()) {
            return false;
        }
        for (JsonElement member : members.getAsJsonArray()) {
            if (member.getAsString().equals(ctId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(JsonObject company, JsonObject record) {
        return String.valueOf(Json.str(company, "cId")).equals(Json.str(record, "cId"));
    }

    private static String number(String chat) {
        return chat == null ? "" : chat.split("@")[0];
    }

    private static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A colleague's accounts as one group of the answer (ctId, realName, accountVoList); none when the list is empty. */
    private static void addGroup(JsonArray answer, JsonObject staff, JsonArray list) {
        if (list.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("ctId", Json.str(staff, "ctId"));
            group.addProperty("realName", Json.str(staff, "realName"));
            group.add("accountVoList", list);
            answer.add(group);
        }
    }
}
