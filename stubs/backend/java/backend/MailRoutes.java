/*
 * Binds the app's mail paths to handlers that read and change the Store's JSON collections, with
 * several paths sharing one handler. Most handlers first get the caller's ctId from the request's
 * session, or from the company that logged in last, and mostly work only on that ctId's records.
 * register stamps a sentTime on the seeded mails that carry sentHoursAgo before it binds any
 * route. mailList and approvalList pass the mails they find through page and summary, which sort
 * them, cut out the page and drop the body.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in for the vendor backend: the mail routes (old v2/mails + Mails/home paths and the new
 * mailServer paths answer alike). Seed collections (stubs/backend/seed.d/mail.json):
 * <ul>
 * <li>"mails": one mail each (id = mId; MailDetailsResponse fields: ctId owner, boxId folder,
 * mailAccount, subject, content, status "1" read / "-1" unread, mailType 1 received / 2 sent,
 * stickyFlag, fromEx, recipients, cc, replyTo, tags, attachmentList ...); "sentHoursAgo" gives
 * sentTime relative to the start, so the data stays current; "approverCtIds" / "approvedCtIds"
 * put a mail under approval; deliveryStatus -1 with realTime false is a mail timed to go out later;</li>
 * <li>"mailBoxes" (boxId, boxName, parentBoxId of a sub-folder, ctid, orderNo): the folders of a person;
 * "mailQueryBoxes" (boxId, boxName, ctid): saved queries;</li>
 * <li>"mailAccounts" (accountId, mailAccount, sendDisplayName, ownerCtId, cId, accountStatus,
 * isPublic): mail accounts; "mailSettings" (ctId + MailSettingBean fields);
 * "mailCommonFunctions" (value, title, enTitle, hide, disabled);</li>
 * <li>"labels" (labelId, labelName, color, labelType, autoFlag, moduleCode, groupId) and
 * "labelGroups" (groupId, groupName, groupEnName); "mailContacts" (mailAddress + the contact
 * fields the mail screens read: contName, ownerName (a colleague's, category 3, or the owner of a customer's contact),
 * category, seasFlag, custOwnerId, contDelState);
 * "mailDistributeLogs" (mId, revCtId, opCtId, createDate, ruleId: blank for a hand-made one).</li>
 * </ul>
 * Recipients are also picked from the customers' contacts ("billRecords" NewBF003 of the customers
 * area), the departments ("departments", "departmentMembers") and the company's storage
 * ("companyStorage", StorageRoutes), which the routes only read.
 */
final class MailRoutes {
    private static final java.time.format.DateTimeFormatter DAY_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MailRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        stampSentTimes(store);
        for (String path : new String[]{"v2/mails/maillist", "v2/mails/serverMailList", "mailServer/mail-server/mails/serverMailList"}) {
            backend.route("GET", path, r -> mailList(store, r, ctId(sessions, r)));
        }
        for (String path : new String[]{"v2/mails/search", "mailServer/mail-server/mails/search"}) {
            backend.route("GET", path, r -> mailList(store, r, ctId(sessions, r)));
        }
        backend.route("GET", "v2/mails/approvalMailList/get", r -> approvalList(store, r, ctId(sessions, r)));
        for (String path : new String[]{"Mails/home/getMailCurrent", "mailServer/getMailCurrent"}) {
            backend.route("GET", path, r -> mail(store, r, ctId(sessions, r)));
        }
        for (String path : new String[]{"v2/mails/mail", "mailServer/mail-server/mails/mail"}) {
            backend.route("PUT", path, r -> setMail(store, r, ctId(sessions, r)));
        }
        backend.route("POST", "Mails/home/mailPut", r -> setMail(store, r, ctId(sessions, r)));
        backend.route("POST", "Mails/home/mailDelete", r -> deleteMails(store, r, ctId(sessions, r)));
        backend.route("POST", "Mails/home/mailMergePost", r -> merge(store, r, ctId(sessions, r)));
        for (String path : new String[]{"v2/mails/mailboxes", "mailServer/mail-server/mails/mailboxes", "Mails/home/mailsMailboxesGet"}) {
            backend.route("GET", path, r -> boxes(store, ctId(sessions, r)));
        }
        for (String path : new String[]{"v2/mails/mailscount", "mailServer/mail-server/mails/mailscount"}) {
            backend.route("GET", path, r -> counts(store, r, ctId(sessions, r)));
        }
        backend.route("GET", "Mails/home/GetNumberAccounts", r -> numberAccounts(store, ctId(sessions, r)));
        backend.route("GET", "SystemSet/mail/accounts", r -> accounts(store, r, ctId(sessions, r)));
        for (String path : new String[]{"v2/mails/mailCommonFunctionFields", "mailServer/mail-server/mails/mailCommonFunctionFields"}) {
            backend.route("GET", path, r -> commonFunctions(store, r));
        }
        for (String path : new String[]{"v2/mails/queryBoxList", "mailServer/mail-server/mails/queryBoxList"}) {
            backend.route("GET", path, r -> array(store.find("mailQueryBoxes", b -> ctId(sessions, r) == Json.integer(b, "ctid", 0))));
        }
        for (String path : new String[]{"v2/label/get", "mailServer/mail-server/label/get"}) {
            backend.route("GET", path, r -> labels(store, r));
        }
        backend.route("GET", "mailServer/mail-server/labelGroup/get", r -> labelGroups(store, r));
        backend.route("GET", "Mails/home/getSettingInformation", r -> settings(store, ctId(sessions, r)));
        for (String path : new String[]{"v2/mails/assignedLog", "mailServer/mail-server/mails/assignedLog"}) {
            backend.route("GET", path, r -> distributeLog(store, r));
        }
        backend.route("GET", "Mails/home/getMailsContacts", r -> contacts(store, r));
        for (String path : new String[]{"Mails/home/GetRightsCheck", "mailServer/GetRightsCheck"}) {
            backend.route("GET", path, r -> rightsCheck(r, ctId(sessions, r)));
        }
        // writing
        backend.route("GET", "Mails/home/MailWrite", r -> mailWrite(store, r, ctId(sessions, r), r.param("defaultMailAddess")));
        backend.route("GET", "Mails/home/MailWSwitchAccountite", r -> mailWrite(store, r, ctId(sessions, r), r.param("mailAccount")));
        backend.route("GET", "Mails/home/MailEditor", r -> mailEditor(store, r, ctId(sessions, r)));
        backend.route("GET", "Mails/home/getSubDtetail", r -> mail(store, r, ctId(sessions, r)));
        for (String path : new String[]{"Mails/home/mailssavePost", "mailServer/mailssavePost"}) {
            backend.route("POST", path, r -> saveMail(store, r, ctId(sessions, r), false));
        }
        for (String path : new String[]{"v2/mails/saveCompose", "mailServer/mail-server/mails/saveCompose"}) {
            backend.route("PUT", path, r -> saveMail(store, r, ctId(sessions, r), true));
        }
        backend.route("GET", "Mails/home/mailsTmplSelectGet", r -> array(store.find("mailTemplates",
                t -> Json.integer(t, "ctid", 0) == 0 || Json.integer(t, "ctid", 0) == ctId(sessions, r))));
        backend.route("GET", "Mails/home/getMailsSignature", r -> signatures(store, r, ctId(sessions, r)));
        backend.route("GET", "Mails/home/getJurisdiction", r -> jurisdiction(store, ctId(sessions, r)));
        // folders, accounts, search
        backend.route("POST", "v2/mails/mailbox", r -> addBox(store, r, boxOwner(sessions, r)));
        backend.route("PUT", "v2/mails/mailbox", r -> changeBox(store, r, boxOwner(sessions, r)));
        backend.route("DELETE", "v2/mails/mailbox", r -> deleteBox(store, r, boxOwner(sessions, r)));
        backend.route("POST", "SystemSet/mail/accountAdd", r -> addAccount(store, r, ctId(sessions, r)));
        backend.route("GET", "Mails/home/mailsrecipientsGet", r -> searchContacts(store, r));
        for (String path : new String[]{"v2/internalContact/Query", "mailServer/mail-server/internalContact/Query"}) {
            backend.route("GET", path, r -> searchColleagues(store, r, sessions));
        }
        // approval and distribution
        backend.route("POST", "v2/mails/doApprove", r -> approve(store, r, ctId(sessions, r)));
        backend.route("POST", "Mails/home/mailDistributePost", r -> distribute(store, r, ctId(sessions, r),
                split(r.param("mId")), split(r.param("recCtid")), false));
        backend.route("POST", "Mails/home/mailPublicMailDistPost", r -> distribute(store, r, ctId(sessions, r),
                values(r.bodyObject(), "mIds"), values(r.bodyObject(), "recCtids"), true));
        // quick texts, annotations, receipts, meetings
        backend.route("GET", "v2/mails/fastTextGroup", r -> array(store.list("mailFastTextGroups")));
        backend.route("GET", "v2/mails/fastText", r -> fastTexts(store, r, ctId(sessions, r)));
        backend.route("POST", "v2/billComment/add", r -> addComment(store, r, ctId(sessions, r)));
        backend.route("GET", "Mails/home/getSendMailAccount", r -> sendAccount(store, r));
        backend.route("POST", "Mails/home/mailsSendReceiptPost", r -> receipt(store, r, ctId(sessions, r)));
        backend.route("POST", "v2/mails/meetingReply", r -> meetingReply(store, r, ctId(sessions, r)));
        backend.route("POST", "bill//customer/get_mail_contacts_page_list", r -> customerContactList(store, r, ctId(sessions, r)));
        backend.route("GET", "bill/organizationStructure/dept", r -> departments(store, sessions.company(r)));
        backend.route("GET", "files/all/oss", r -> storageToken(store, sessions.company(r), r));
        backend.route("POST", "Mails/home/DeleteTimeTask", r -> stopTimedSend(store, r, ctId(sessions, r)));
        // open tracking, reports, labels and reminders of one mail
        backend.route("GET", "Mails/home/tracklogsGet", r -> trackLogs(store, r, ctId(sessions, r)));
        backend.route("POST", "Mails/home/mailsSpamSetPost", r -> rejectSender(store, r, ctId(sessions, r)));
        backend.route("POST", "Mails/home/ManyMaillistPut", r -> setMails(store, r, ctId(sessions, r)));
        backend.route("POST", "Mails/home/billLabelPut", r -> setLabels(store, r, ctId(sessions, r)));
        backend.route("POST", "SystemSet/scheduleremind/messengerPost", r -> addReminder(store, r, ctId(sessions, r)));
        backend.route("GET", "v2/messenger/get", r -> reminders(store, r, ctId(sessions, r)));
        backend.route("POST", "SystemSet/scheduleremind/messengerDelete", r -> deleteReminder(store, r, ctId(sessions, r)));
        // letter templates, and the people who made them
        backend.route("GET", "v2/am/template", r -> letterTemplates(store, r, ctId(sessions, r)));
        backend.route("GET", "v2/am/templateUser", r -> usedLetterTemplates(store, ctId(sessions, r)));
        backend.route("POST", "v2/am/templateUser", r -> useLetterTemplate(store, r, ctId(sessions, r)));
        backend.route("GET", "v2/am/templateLabel", r -> letterTemplateLabels(store, r, ctId(sessions, r)));
        backend.route("GET", "v2/accountDropListV2/get", r -> {
            JsonArray people = new JsonArray();
            WorkbenchRoutes.people(store, sessions.company(r)).forEach(ctId -> people.add(WorkbenchRoutes.person(store, ctId)));
            return people;
        });
    }

    /**
     * The ctId of the company session of the request; the app sends its token only with some
     * requests (accessToken), the others belong to the company that logged in last.
     */
    static int ctId(Sessions sessions, Request request) {
        JsonObject session = sessions.of(request);
        if (session == null || !session.has("ctId")) {
            session = sessions.latestCompany();
        }
        if (session == null) {
            throw new ApiError("-2", "en".equals(request.language()) ? "Please log in again" : "请重新登录");
        }
        return session.get("ctId").getAsInt();
    }

    private static void stampSentTimes(Store store) {
        long now = System.currentTimeMillis();
        for (JsonObject mail : store.list("mails")) {
            if (mail.has("sentHoursAgo") && !mail.has("sentTime")) {
                JsonObject change = new JsonObject();
                long sent = now - (long) (mail.get("sentHoursAgo").getAsDouble() * 3_600_000L);
                change.addProperty("sentTime", String.valueOf(sent));
                store.update("mails", Json.str(mail, "id"), change);
            }
        }
    }

    // ------------------------------------------------------------------ lists

    /** The mails of a folder / label / account / common view, newest first, pinned ones on top. */
    private static JsonElement mailList(Store store, Request r, int ctId) {
        int owner = r.intParam("ctid", 0) > 0 ? r.intParam("ctid", 0) : ctId;
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        tests.add(m -> Json.integer(m, "ctId", 0) == owner);
        String labelId = r.param("labelId");
        String common = r.param("commonFunction");
        if (labelId != null) {
            tests.add(m -> labelIds(m).contains(labelId));
        } else if (common != null) {
            tests.add(commonFunction(common));
        } else if (r.param("boxId") != null) {
            int boxId = r.intParam("boxId", 1);
            JsonObject queryBox = store.first("mailQueryBoxes", b -> Json.integer(b, "boxId", -1) == boxId
                    && Json.integer(b, "ctid", 0) == owner);
            if (queryBox != null) {
                tests.add(savedQuery(queryBox.getAsJsonObject("query")));
            } else {
                tests.add(m -> Json.integer(m, "boxId", 1) == boxId);
            }
        }
        if (r.param("mailAccount") != null) {
            tests.add(m -> r.param("mailAccount").equalsIgnoreCase(Json.str(m, "mailAccount")));
        }
        if ("1".equals(r.param("isUnread"))) {
            tests.add(m -> !"1".equals(Json.str(m, "status")));
        }
        if ("1".equals(r.param("isAttach"))) {
            tests.add(m -> bool(m, "containAttachment"));
        }
        // the search fields (MailSearchActivity)
        contains(tests, r.param("keywords"), m -> Json.str(m, "subject") + " " + Json.str(m, "content") + " " + addresses(m, "fromEx")
                + " " + addresses(m, "recipients"));
        contains(tests, r.param("subject"), m -> Json.str(m, "subject"));
        contains(tests, r.param("content"), m -> Json.str(m, "content"));
        contains(tests, r.param("fromEx"), m -> addresses(m, "fromEx"));
        contains(tests, r.param("recepient"), m -> addresses(m, "recipients"));
        contains(tests, r.param("attachmentName"), m -> attachmentNames(m));
        String address = r.param("fromAddress");
        if (address != null) {
            tests.add(m -> (addresses(m, "fromEx") + " " + addresses(m, "recipients") + " " + addresses(m, "cc"))
                    .toLowerCase(Locale.ROOT).contains(address.toLowerCase(Locale.ROOT)));
        }
        List<JsonObject> found = store.find("mails", m -> tests.stream().allMatch(t -> t.test(m)));
        return page(found, r);
    }

    private static void contains(List<Predicate<JsonObject>> tests, String value, java.util.function.Function<JsonObject, String> text) {
        if (value != null && !value.isEmpty()) {
            String needle = value.toLowerCase(Locale.ROOT);
            tests.add(m -> String.valueOf(text.apply(m)).toLowerCase(Locale.ROOT).contains(needle));
        }
    }

    /**
     * A saved query box: its conditions (isUnread, isAttach, labelId, category of the sender) on
     * the mails of every folder except the deleted ones (4) and spam (5).
     */
    private static Predicate<JsonObject> savedQuery(JsonObject query) {
        return m -> {
            int box = Json.integer(m, "boxId", 1);
            if (box == 4 || box == 5) {
                return false;
            }
            if ("1".equals(Json.str(query, "isUnread")) && "1".equals(Json.str(m, "status"))) {
                return false;
            }
            if ("1".equals(Json.str(query, "isAttach")) && !(m.has("attachmentList") && m.getAsJsonArray("attachmentList").size() > 0)) {
                return false;
            }
            if (query.has("labelId") && !labelIds(m).contains(Json.str(query, "labelId"))) {
                return false;
            }
            if (query.has("category")) {
                JsonArray from = m.has("fromEx") ? m.getAsJsonArray("fromEx") : new JsonArray();
                return from.size() > 0 && Json.str(query, "category").equals(Json.str(from.get(0).getAsJsonObject(), "category"));
            }
            return true;
        };
    }

    private static Predicate<JsonObject> commonFunction(String value) {
        switch (value) {
            case "star":
                return m -> Json.integer(m, "stickyFlag", 0) == 1;
            case "shipmentTrack":
                return m -> bool(m, "enableTrack");
            case "noDistribute":
                return m -> Json.integer(m, "mailType", 1) == 1 && !bool(m, "distributeFlag") && !bool(m, "assignFlag");
            case "oneDelivery":
                return m -> Json.integer(m, "mailType", 1) == 2 && m.has("recipients") && m.getAsJsonArray("recipients").size() == 1;
            default:
                throw new ApiError("-1", "unknown view: " + value);
        }
    }

    /** approvalMailList: pending (waiting for me), solved (I decided), committed (I asked). */
    private static JsonElement approvalList(Store store, Request r, int ctId) {
        String type = String.valueOf(r.param("type"));
        Predicate<JsonObject> test;
        switch (type) {
            case "pending":
                test = m -> Json.integer(m, "lastApprovalResult", -1) == 1 && ids(m, "approverCtIds").contains(ctId)
                        && !ids(m, "approvedCtIds").contains(ctId);
                break;
            case "solved":
                test = m -> ids(m, "approvedCtIds").contains(ctId);
                break;
            case "committed":
                test = m -> Json.integer(m, "ctId", 0) == ctId && m.has("approverCtIds");
                break;
            default:
                throw new ApiError("-1", "unknown approval list: " + type);
        }
        return page(store.find("mails", test), r);
    }

    private static JsonObject page(List<JsonObject> found, Request r) {
        found.sort(Comparator.comparingInt((JsonObject m) -> -Json.integer(m, "stickyFlag", 0))
                .thenComparing(m -> -Long.parseLong(String.valueOf(Json.str(m, "sentTime") == null ? "0" : Json.str(m, "sentTime")))));
        int from = Math.max(0, r.intParam("from", 0));
        int size = r.intParam("size", 20);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            list.add(summary(found.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", found.size());
        answer.add("list", list);
        return answer;
    }

    /** A row of a list: the mail with its abstract, without the body. */
    private static JsonObject summary(JsonObject mail) {
        JsonObject row = mail.deepCopy();
        String content = Json.str(mail, "content");
        if (!row.has("abstractText") && content != null) {
            row.addProperty("abstractText", content.length() > 120 ? content.substring(0, 120) : content);
        }
        row.addProperty("containAttachment", row.has("attachmentList") && row.getAsJsonArray("attachmentList").size() > 0);
        // the app reads the account a mail belongs to as mailAddress
        row.addProperty("mailAddress", Json.str(mail, "mailAccount"));
        row.remove("content");
        row.remove("htmlContent");
        return row;
    }

    // ------------------------------------------------------------------ one mail

    private static JsonElement mail(Store store, Request r, int ctId) {
        JsonObject mail = store.get("mails", String.valueOf(r.param("mId")));
        if (mail == null || !visible(mail, ctId)) {
            throw new ApiError("-1", "en".equals(r.language()) ? "The mail does not exist" : "邮件不存在");
        }
        mail.addProperty("containAttachment", mail.has("attachmentList") && mail.getAsJsonArray("attachmentList").size() > 0);
        // the time in ms the quote of a reply shows, and the address it came from (a sent mail's is its account)
        mail.addProperty("longSentDate", Json.str(mail, "sentTime"));
        JsonArray from = mail.has("fromEx") ? mail.getAsJsonArray("fromEx") : new JsonArray();
        mail.addProperty("from", from.size() > 0 ? Json.str(from.get(0).getAsJsonObject(), "address") : Json.str(mail, "mailAccount"));
        return mail;
    }

    /** The owner sees the mail; so do those it waits for or who decided on it. */
    private static boolean visible(JsonObject mail, int ctId) {
        return Json.integer(mail, "ctId", 0) == ctId || ids(mail, "approverCtIds").contains(ctId)
                || ids(mail, "approvedCtIds").contains(ctId);
    }

    /** PUT v2/mails/mail (and Mails/home/mailPut): one field of the given mails. */
    private static JsonElement setMail(Store store, Request r, int ctId) {
        JsonObject body = r.bodyObject();
        String type = Json.str(body, "type");
        JsonObject change = new JsonObject();
        switch (String.valueOf(type)) {
            case "status":
                change.addProperty("status", "1".equals(Json.str(body, "status")) ? "1" : "-1");
                break;
            case "top":
                change.addProperty("stickyFlag", "1".equals(Json.str(body, "stickyFlag")) ? 1 : 0);
                break;
            case "move":
                int folder = Json.integer(body, "folder", -1);
                if (store.first("mailBoxes", b -> Json.integer(b, "boxId", -1) == folder && Json.integer(b, "ctid", ctId) == ctId) == null) {
                    throw new ApiError("-1", "en".equals(r.language()) ? "No such folder" : "文件夹不存在");
                }
                change.addProperty("boxId", folder);
                break;
            case "subject":
                String subject = Json.str(body, "subject");
                if (subject == null || subject.trim().isEmpty()) {
                    throw new ApiError("-1", "en".equals(r.language()) ? "The subject is empty" : "主题不能为空");
                }
                change.addProperty("subject", subject);
                break;
            case "replyFlag":
                change.addProperty("replyFlag", body.has("replyFlag") && body.get("replyFlag").getAsBoolean());
                break;
            case "repost":
                change.addProperty("repostSign", body.has("repostSign") && body.get("repostSign").getAsBoolean());
                break;
            default:
                throw new ApiError("-1", "unknown change: " + type);
        }
        List<String> ids = mailIds(store, body, ctId, r);
        for (String id : ids) {
            store.update("mails", id, change);
        }
        return strings(ids);
    }

    /** Deletes the mails for good. */
    private static JsonElement deleteMails(Store store, Request r, int ctId) {
        List<String> ids = mailIds(store, r.bodyObject(), ctId, r);
        for (String id : ids) {
            store.delete("mails", id);
        }
        return strings(ids);
    }

    /** Marks the mails as merged into their contact's records (mId: one id or ids split by ","). */
    private static JsonElement merge(Store store, Request r, int ctId) {
        JsonObject change = new JsonObject();
        change.addProperty("mergeFlag", 1);
        List<String> ids = split(Json.str(r.bodyObject(), "mId"));
        if (ids.isEmpty()) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No mail chosen" : "请选择邮件");
        }
        for (String id : ids) {
            JsonObject mail = store.get("mails", id);
            if (mail == null || Json.integer(mail, "ctId", 0) != ctId) {
                throw new ApiError("-1", "en".equals(r.language()) ? "The mail does not exist" : "邮件不存在");
            }
            store.update("mails", id, change);
        }
        return strings(ids);
    }

    /** The ids of the body's mIds, all of them the caller's own mails. */
    private static List<String> mailIds(Store store, JsonObject body, int ctId, Request r) {
        List<String> ids = new ArrayList<>();
        JsonArray mIds = body.has("mIds") && body.get("mIds").isJsonArray() ? body.getAsJsonArray("mIds") : new JsonArray();
        for (JsonElement id : mIds) {
            JsonObject mail = store.get("mails", id.getAsString());
            if (mail == null || Json.integer(mail, "ctId", 0) != ctId) {
                throw new ApiError("-1", "en".equals(r.language()) ? "The mail does not exist" : "邮件不存在");
            }
            ids.add(id.getAsString());
        }
        if (ids.isEmpty()) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No mail chosen" : "请选择邮件");
        }
        return ids;
    }

    // ------------------------------------------------------------------ folders, counts, accounts

    /** The folder tree of the person: [{boxId, boxName, child: [...]}]. */
    private static JsonElement boxes(Store store, int ctId) {
        List<JsonObject> mine = store.find("mailBoxes", b -> Json.integer(b, "ctid", ctId) == ctId);
        mine.sort(Comparator.comparingInt(b -> Json.integer(b, "orderNo", 0)));
        return children(mine, -1);
    }

    private static JsonArray children(List<JsonObject> boxes, int parent) {
        JsonArray level = new JsonArray();
        for (JsonObject box : boxes) {
            if (Json.integer(box, "parentBoxId", -1) == parent) {
                JsonObject node = box.deepCopy();
                node.add("child", children(boxes, Json.integer(box, "boxId", -1)));
                level.add(node);
            }
        }
        return level;
    }

    /** {boxId: {unRead, total}} over the person's mails (of one account when mailAccount is given). */
    private static JsonElement counts(Store store, Request r, int ctId) {
        String account = r.param("mailAccount");
        JsonObject answer = new JsonObject();
        for (JsonObject mail : store.find("mails", m -> Json.integer(m, "ctId", 0) == ctId
                && (account == null || account.equalsIgnoreCase(Json.str(m, "mailAccount"))))) {
            String box = String.valueOf(Json.integer(mail, "boxId", 1));
            JsonObject count = answer.has(box) ? answer.getAsJsonObject(box) : new JsonObject();
            count.addProperty("total", Json.integer(count, "total", 0) + 1);
            count.addProperty("unRead", Json.integer(count, "unRead", 0) + ("1".equals(Json.str(mail, "status")) ? 0 : 1));
            answer.add(box, count);
        }
        return answer;
    }

    /** The person's own mail accounts, with the unread mails of each. */
    private static JsonElement numberAccounts(Store store, int ctId) {
        JsonArray answer = new JsonArray();
        for (JsonObject account : store.find("mailAccounts", a -> Json.integer(a, "ownerCtId", 0) == ctId && !bool(a, "isPublic"))) {
            String address = Json.str(account, "mailAccount");
            JsonObject row = new JsonObject();
            row.add("accountId", account.get("accountId"));
            row.addProperty("mailAccount", address);
            row.addProperty("unRead", store.find("mails", m -> Json.integer(m, "ctId", 0) == ctId
                    && String.valueOf(address).equalsIgnoreCase(Json.str(m, "mailAccount")) && !"1".equals(Json.str(m, "status"))).size());
            answer.add(row);
        }
        return answer;
    }

    /** type=list: the person's sending accounts (array); type=public: the company's public accounts ({list}). */
    private static JsonElement accounts(Store store, Request r, int ctId) {
        if ("public".equals(r.param("type"))) {
            JsonObject answer = new JsonObject();
            answer.add("list", array(store.find("mailAccounts", a -> bool(a, "isPublic"))));
            return answer;
        }
        int owner = r.intParam("ctid", 0) > 0 ? r.intParam("ctid", 0) : ctId;
        return array(store.find("mailAccounts", a -> Json.integer(a, "ownerCtId", 0) == owner && !bool(a, "isPublic")));
    }

    private static JsonElement commonFunctions(Store store, Request r) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : store.list("mailCommonFunctions")) {
            JsonObject item = new JsonObject();
            item.addProperty("value", Json.str(row, "value"));
            item.addProperty("title", "en".equals(r.language()) ? Json.str(row, "enTitle") : Json.str(row, "title"));
            item.addProperty("icon", row.has("icon") ? Json.str(row, "icon") : "");
            item.addProperty("hide", bool(row, "hide"));
            item.addProperty("disabled", bool(row, "disabled"));
            answer.add(item);
        }
        return answer;
    }

    private static JsonElement settings(Store store, int ctId) {
        JsonObject settings = store.first("mailSettings", s -> Json.integer(s, "ctId", 0) == ctId);
        return settings == null ? new JsonObject() : settings;
    }

    // ------------------------------------------------------------------ labels, distribution, rights

    /** The labels of a module (moduleCode, EM001 = mail). */
    private static JsonElement labels(Store store, Request r) {
        String module = r.param("moduleCode") == null ? "EM001" : r.param("moduleCode");
        return array(store.find("labels", l -> module.equals(Json.str(l, "moduleCode"))));
    }

    private static JsonElement labelGroups(Store store, Request r) {
        JsonArray answer = new JsonArray();
        for (JsonObject group : store.list("labelGroups")) {
            String groupId = Json.str(group, "groupId");
            group.add("labelList", array(store.find("labels", l -> "EM001".equals(Json.str(l, "moduleCode"))
                    && String.valueOf(groupId).equals(Json.str(l, "groupId")))));
            answer.add(group);
        }
        return answer;
    }

    private static JsonElement distributeLog(Store store, Request r) {
        String mId = String.valueOf(r.param("mId"));
        JsonObject answer = new JsonObject();
        answer.add("distributeLogList", array(store.find("mailDistributeLogs", l -> mId.equals(Json.str(l, "mId")))));
        return answer;
    }

    /** Mail rights: one may act on one's own mails (targetCtid, "0"/"1"/blank = oneself). */
    private static JsonElement rightsCheck(Request r, int ctId) {
        String target = r.param("targetCtid");
        if (target == null || target.isEmpty() || "0".equals(target) || "1".equals(target) || String.valueOf(ctId).equals(target)) {
            return new JsonPrimitive(true);
        }
        throw new ApiError("-1", "en".equals(r.language()) ? "You have no right to do this" : "您没有该操作权限");
    }

    // ------------------------------------------------------------------ writing

    /**
     * Mails/home/getMailsContacts: what is known of each address of mailAddress (split by ";"),
     * one entry per address, {} for an address that is no contact; no data when it names no address.
     */
    private static JsonElement contacts(Store store, Request r) {
        String named = r.param("mailAddress");
        if (named == null || named.replace(";", " ").isBlank()) {
            return null;
        }
        JsonArray answer = new JsonArray();
        for (String address : named.split(";")) {
            String wanted = address.trim();
            if (wanted.isEmpty()) {
                continue;
            }
            JsonObject contact = store.first("mailContacts", c -> wanted.equalsIgnoreCase(Json.str(c, "mailAddress")));
            if (contact != null) {
                contact.remove("id");
                // ownerName names a colleague (category 3); a customer's contact carries its contName
                if (Json.integer(contact, "category", 0) != 3) {
                    contact.remove("ownerName");
                }
            }
            JsonObject colleague = store.first("users", u -> wanted.equalsIgnoreCase(Json.str(u, "email")));
            if (contact == null && colleague != null) {
                contact = new JsonObject();
                contact.addProperty("mailAddress", wanted);
                contact.addProperty("ownerName", Json.str(colleague, "realName"));
                contact.addProperty("category", 3);
            }
            List<JsonObject> ofCustomer = customerContacts(store, c -> wanted.equalsIgnoreCase(Json.str(c, "mailAddress")));
            if (contact == null && !ofCustomer.isEmpty()) {
                JsonObject customer = store.first("billRecords", c -> java.util.Objects.equals(Json.str(c, "id"), Json.str(ofCustomer.get(0), "custId")));
                contact = new JsonObject();
                contact.addProperty("mailAddress", wanted);
                contact.addProperty("contName", Json.str(ofCustomer.get(0), "contName"));
                contact.addProperty("custName", Json.str(customer, "custName"));
                contact.addProperty("custId", Json.str(customer, "id"));
                contact.addProperty("category", 1);
                contact.addProperty("seasFlag", Json.integer(customer, "seasFlag", 0));
                contact.addProperty("custOwnerId", Json.integer(customer, "ownerCtId", 0));
                contact.addProperty("contDelState", 0);
            }
            answer.add(contact == null ? new JsonObject() : contact);
        }
        return answer;
    }

    /** Mails/home/MailWrite: the sending account (the default, or the one asked for), template and signature. */
    private static JsonElement mailWrite(Store store, Request r, int ctId, String account) {
        JsonObject settings = store.first("mailSettings", s -> Json.integer(s, "ctId", 0) == ctId);
        List<JsonObject> own = store.find("mailAccounts", a -> Json.integer(a, "ownerCtId", 0) == ctId && !bool(a, "isPublic"));
        String sendUser = account != null && own.stream().anyMatch(a -> account.equalsIgnoreCase(Json.str(a, "mailAccount"))) ? account
                : settings != null && Json.str(settings, "DefaultAccount") != null ? Json.str(settings, "DefaultAccount")
                : own.isEmpty() ? "" : Json.str(own.get(0), "mailAccount");
        JsonObject info = new JsonObject();
        info.addProperty("sendUser", sendUser);
        int templateId = r.intParam("templateId", 0);
        JsonObject template = templateId == 0 ? null : store.first("mailTemplates", t -> Json.integer(t, "templateId", -1) == templateId);
        info.addProperty("templateName", template == null ? "" : Json.str(template, "templateName"));
        info.addProperty("templateHtmlContent", template == null ? "" : Json.str(template, "content"));
        JsonObject sign = store.first("mailSignatures", g -> Json.integer(g, "ctid", 0) == ctId && Json.integer(g, "defaultSign", 0) == 1);
        JsonObject signDefault = new JsonObject();
        signDefault.addProperty("signContent", sign == null ? "" : Json.str(sign, "content"));
        info.add("signDefault", signDefault);
        info.add("attachmentList", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("SettingInformationData", writeSettings(settings));
        answer.add("sendMailInfo", info);
        return answer;
    }

    private static JsonObject writeSettings(JsonObject settings) {
        JsonObject answer = settings == null ? new JsonObject() : settings.deepCopy();
        answer.remove("id");
        return answer;
    }

    /**
     * Mails/home/MailEditor: the mail to write in answer to mId (type R reply, Rl reply all, F
     * forward): subject with its prefix, recipients, the quoted original and its attachments.
     */
    private static JsonElement mailEditor(Store store, Request r, int ctId) {
        JsonObject original = (JsonObject) mail(store, r, ctId);
        String type = String.valueOf(r.param("type"));
        JsonObject settings = store.first("mailSettings", s -> Json.integer(s, "ctId", 0) == ctId);
        JsonObject info = new JsonObject();
        List<JsonObject> own = store.find("mailAccounts", a -> Json.integer(a, "ownerCtId", 0) == ctId && !bool(a, "isPublic"));
        String account = Json.str(original, "mailAccount");
        info.addProperty("sendUser", account != null ? account : own.isEmpty() ? "" : Json.str(own.get(0), "mailAccount"));
        String subject = String.valueOf(Json.str(original, "subject"));
        info.addProperty("subject", ("F".equals(type) ? "Fw: " : "Re: ") + subject.replaceFirst("^(?i)(re|fw|fwd): ", ""));
        JsonArray to = new JsonArray();
        JsonArray cc = new JsonArray();
        if (!"F".equals(type)) {
            boolean sent = Json.integer(original, "mailType", 1) == 2;
            JsonArray replyTo = original.has("replyTo") ? original.getAsJsonArray("replyTo") : new JsonArray();
            JsonArray targets = sent ? original.getAsJsonArray("recipients") : replyTo.size() > 0 ? replyTo : original.getAsJsonArray("fromEx");
            targets.forEach(p -> to.add(sendAddress(p.getAsJsonObject())));
            if ("Rl".equals(type)) {
                if (!sent) {
                    original.getAsJsonArray("recipients").forEach(p -> to.add(sendAddress(p.getAsJsonObject())));
                }
                if (original.has("cc")) {
                    original.getAsJsonArray("cc").forEach(p -> cc.add(sendAddress(p.getAsJsonObject())));
                }
            }
        }
        info.add("recipients", to);
        info.add("cc", cc);
        info.addProperty("templateHtmlContent", "");
        info.addProperty("htmlContent", "<br><blockquote>" + String.valueOf(Json.str(original, "content")).replace("\r\n", "<br>") + "</blockquote>");
        info.add("attachmentList", new JsonArray());
        info.add("originalMailAttachment", original.has("attachmentList") ? original.get("attachmentList") : new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("sendMailInfo", info);
        answer.add("SettingInformationData", writeSettings(settings));
        return answer;
    }

    private static JsonObject sendAddress(JsonObject person) {
        JsonObject address = new JsonObject();
        address.addProperty("address", Json.str(person, "address"));
        address.addProperty("mail", Json.str(person, "address"));
        address.addProperty("name", Json.str(person, "personal"));
        return address;
    }

    /**
     * Mails/home/mailssavePost: action "send" puts the mail in the sender's Sent folder (2), "save"
     * (and v2/mails/saveCompose) in Drafts (6); a reply / forward marks its original. A saved draft sent later (sourceMid) is
     * replaced.
     */
    private static JsonElement saveMail(Store store, Request r, int ctId, boolean draft) {
        JsonObject body = r.bodyObject();
        JsonObject info = body.has("sendMailInfo") ? body.getAsJsonObject("sendMailInfo") : new JsonObject();
        JsonArray recipients = info.has("recipients") ? info.getAsJsonArray("recipients") : new JsonArray();
        boolean send = !draft && !"save".equals(Json.str(body, "action"));
        if (send && recipients.size() == 0) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Please add a recipient" : "请填写收件人");
        }
        String sendUser = Json.str(info, "sendUser");
        if (send && store.first("mailAccounts", a -> String.valueOf(sendUser).equalsIgnoreCase(Json.str(a, "mailAccount"))
                && (Json.integer(a, "ownerCtId", 0) == ctId || bool(a, "isPublic"))) == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "This sending account is not yours" : "发件账号不可用");
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("ctId", ctId);
        mail.addProperty("boxId", send ? 2 : 6);
        mail.addProperty("mailAccount", sendUser);
        mail.addProperty("subject", Json.str(info, "subject"));
        String html = String.valueOf(Json.str(info, "htmlContent"));
        mail.addProperty("htmlContent", html);
        mail.addProperty("content", html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        mail.addProperty("sentTime", String.valueOf(System.currentTimeMillis()));
        mail.addProperty("status", "1");
        mail.addProperty("mailType", 2);
        mail.addProperty("stickyFlag", 0);
        mail.addProperty("priority", String.valueOf(Json.integer(info, "priority", 3) == 1 ? 1 : 0));
        mail.addProperty("deliveryStatus", send ? 1 : 0);
        mail.addProperty("lastApprovalResult", -1);
        mail.addProperty("source", send ? "FMD" : "FMDRAFT");
        mail.addProperty("realTime", true);
        mail.addProperty("enableTrack", bool(info, "enableTrack"));
        mail.addProperty("reqReceipt", bool(info, "reqReceipt"));
        JsonArray from = new JsonArray();
        JsonObject sender = new JsonObject();
        sender.addProperty("address", sendUser);
        sender.addProperty("personal", Json.str(info, "sendDisplayName"));
        sender.addProperty("category", 3);
        from.add(sender);
        mail.add("fromEx", from);
        mail.add("recipients", people(recipients));
        mail.add("cc", people(info.has("cc") ? info.getAsJsonArray("cc") : new JsonArray()));
        mail.add("replyTo", new JsonArray());
        mail.add("tags", info.has("tags") ? info.get("tags") : new JsonArray());
        mail.add("autoTags", new JsonArray());
        mail.add("attachmentList", info.has("attachmentList") ? info.get("attachmentList") : new JsonArray());
        int mId = store.list("mails").stream().mapToInt(m -> Json.integer(m, "mId", 0)).max().orElse(5000) + 1;
        mail.addProperty("id", String.valueOf(mId));
        mail.addProperty("mId", mId);
        store.add("mails", mail);
        String earlier = Json.str(body, "sourceMid");
        if (earlier != null && !earlier.isEmpty()) {
            JsonObject old = store.get("mails", earlier);
            if (old != null && Json.integer(old, "boxId", 0) == 6 && Json.integer(old, "ctId", 0) == ctId) {
                store.delete("mails", earlier);
            }
        }
        String origin = Json.str(body, "originMid");
        String sendType = String.valueOf(Json.str(body, "sendType"));
        if (send && origin != null && store.get("mails", origin) != null) {
            JsonObject change = new JsonObject();
            change.addProperty(sendType.toLowerCase(Locale.ROOT).contains("repost") ? "repostSign" : "replyFlag", true);
            store.update("mails", origin, change);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("taskId", mId);
        answer.add("approvalList", new JsonArray());
        return answer;
    }

    /** Addresses as the mail lists show them: address, personal (and what is known of the contact). */
    private static JsonArray people(JsonArray addresses) {
        JsonArray people = new JsonArray();
        for (JsonElement element : addresses) {
            JsonObject a = element.getAsJsonObject();
            JsonObject person = new JsonObject();
            String address = Json.str(a, "address") != null ? Json.str(a, "address") : Json.str(a, "mail");
            person.addProperty("address", address);
            person.addProperty("personal", Json.str(a, "name") != null ? Json.str(a, "name") : String.valueOf(address).split("@")[0]);
            person.addProperty("category", 0);
            people.add(person);
        }
        return people;
    }

    private static JsonElement signatures(Store store, Request r, int ctId) {
        List<JsonObject> mine = store.find("mailSignatures", g -> Json.integer(g, "ctid", 0) == ctId);
        JsonObject answer = new JsonObject();
        answer.addProperty("total", mine.size());
        answer.add("signInfos", array(mine));
        String signId = r.param("signId");
        mine.stream().filter(g -> signId != null && signId.equals(Json.str(g, "signId"))).findFirst()
                .ifPresent(g -> answer.addProperty("content", Json.str(g, "content")));
        return answer;
    }

    /** The mail rules of the company for the person (otBeforeLable "0": a label is required before sending). */
    private static JsonElement jurisdiction(Store store, int ctId) {
        JsonObject rules = store.first("mailJurisdictions", j -> Json.integer(j, "ctId", 0) == ctId);
        if (rules == null) {
            rules = new JsonObject();
            rules.addProperty("otBeforeLable", "1");
        }
        rules.remove("id");
        return rules;
    }

    // ------------------------------------------------------------------ folders, accounts, search

    /** The person whose folders are changed: the body's ctid (another person's, when given), else the caller. */
    private static int boxOwner(Sessions sessions, Request r) {
        int ctId = ctId(sessions, r);
        int asked = r.intParam("ctid", 0);
        return asked > 0 ? asked : ctId;
    }

    /** A new folder: under targetBoxId, or at the top for "-2". */
    private static JsonElement addBox(Store store, Request r, int owner) {
        String name = r.param("boxName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("-1", "en".equals(r.language()) ? "The folder needs a name" : "请输入文件夹名称");
        }
        int parent = r.intParam("targetBoxId", -2);
        if (parent != -2 && box(store, owner, parent) == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No such folder" : "文件夹不存在");
        }
        int boxId = Math.max(100, store.list("mailBoxes").stream().mapToInt(b -> Json.integer(b, "boxId", 0)).filter(id -> id < 9000)
                .max().orElse(100)) + 1;
        JsonObject box = new JsonObject();
        box.addProperty("id", String.valueOf(boxId));
        box.addProperty("boxId", boxId);
        box.addProperty("boxName", name.trim());
        if (parent != -2) {
            box.addProperty("parentBoxId", parent);
        }
        box.addProperty("ctid", owner);
        box.addProperty("orderNo", store.list("mailBoxes").stream().mapToInt(b -> Json.integer(b, "orderNo", 0)).max().orElse(0) + 1);
        box.addProperty("boxType", "custom");
        store.add("mailBoxes", box);
        return null;
    }

    /** action "alter": rename; "move": change places with targetBoxId; "remove": into Deleted (4). */
    private static JsonElement changeBox(Store store, Request r, int owner) {
        JsonObject box = ownFolder(store, r, owner, r.intParam("boxId", -1));
        JsonObject change = new JsonObject();
        switch (String.valueOf(r.param("action"))) {
            case "alter":
                String name = r.param("boxName");
                if (name == null || name.trim().isEmpty()) {
                    throw new ApiError("-1", "en".equals(r.language()) ? "The folder needs a name" : "请输入文件夹名称");
                }
                change.addProperty("boxName", name.trim());
                break;
            case "move":
                JsonObject other = box(store, owner, r.intParam("targetBoxId", -1));
                if (other == null || Json.integer(other, "parentBoxId", -1) != Json.integer(box, "parentBoxId", -1)) {
                    throw new ApiError("-1", "en".equals(r.language()) ? "No such folder" : "文件夹不存在");
                }
                JsonObject swap = new JsonObject();
                swap.addProperty("orderNo", Json.integer(box, "orderNo", 0));
                store.update("mailBoxes", Json.str(other, "id"), swap);
                change.addProperty("orderNo", Json.integer(other, "orderNo", 0));
                break;
            case "remove":
                change.addProperty("parentBoxId", 4);
                break;
            default:
                throw new ApiError("-1", "unknown folder change: " + r.param("action"));
        }
        store.update("mailBoxes", Json.str(box, "id"), change);
        return null;
    }

    /** Deletes a folder for good, with its sub-folders and their mails. */
    private static JsonElement deleteBox(Store store, Request r, int owner) {
        JsonObject box = ownFolder(store, r, owner, r.intParam("boxId", -1));
        List<Integer> gone = new ArrayList<>();
        gone.add(Json.integer(box, "boxId", -1));
        for (int i = 0; i < gone.size(); i++) {
            int parent = gone.get(i);
            store.find("mailBoxes", b -> Json.integer(b, "ctid", 0) == owner && Json.integer(b, "parentBoxId", -1) == parent)
                    .forEach(b -> gone.add(Json.integer(b, "boxId", -1)));
        }
        for (int boxId : gone) {
            JsonObject b = box(store, owner, boxId);
            store.delete("mailBoxes", Json.str(b, "id"));
            store.find("mails", m -> Json.integer(m, "ctId", 0) == owner && Json.integer(m, "boxId", -1) == boxId)
                    .forEach(m -> store.delete("mails", Json.str(m, "id")));
        }
        return null;
    }

    private static JsonObject box(Store store, int owner, int boxId) {
        return store.first("mailBoxes", b -> Json.integer(b, "ctid", 0) == owner && Json.integer(b, "boxId", -1) == boxId);
    }

    /** A folder of the person that may be changed: the system folders (0-6) may not. */
    private static JsonObject ownFolder(Store store, Request r, int owner, int boxId) {
        JsonObject box = box(store, owner, boxId);
        if (box == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No such folder" : "文件夹不存在");
        }
        if (!"custom".equals(Json.str(box, "boxType"))) {
            throw new ApiError("-1", "en".equals(r.language()) ? "A system folder cannot be changed" : "系统文件夹不可修改");
        }
        return box;
    }

    /** SystemSet/mail/accountAdd: a new mail account of the caller (the password comes encrypted). */
    private static JsonElement addAccount(Store store, Request r, int ctId) {
        String address = r.param("mailAddress");
        if (address == null || !address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Please enter a valid email address" : "请输入正确的邮箱地址");
        }
        if (r.param("recPassword") == null || r.param("recPassword").isEmpty()) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Please enter the password" : "请输入密码");
        }
        if (store.first("mailAccounts", a -> address.equalsIgnoreCase(Json.str(a, "mailAccount"))) != null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "This account has been added already" : "该邮箱已添加");
        }
        int accountId = store.list("mailAccounts").stream().mapToInt(a -> Json.integer(a, "accountId", 0)).max().orElse(0) + 1;
        JsonObject account = new JsonObject();
        account.addProperty("accountId", accountId);
        account.addProperty("mailAccount", address);
        account.addProperty("sendDisplayName", address.split("@")[0]);
        account.addProperty("ownerCtId", ctId);
        account.addProperty("accountStatus", 1);
        account.addProperty("msg", "");
        return store.add("mailAccounts", account);
    }

    /** Mails/home/mailsrecipientsGet: the contacts whose address or name holds keywords (the address as mailAddress and mail, as the writing and search screens read it). */
    private static JsonElement searchContacts(Store store, Request r) {
        String keywords = String.valueOf(r.param("keywords")).toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject c : store.find("mailContacts", c -> (Json.str(c, "mailAddress") + " " + Json.str(c, "contName") + " "
                + Json.str(c, "ownerName")).toLowerCase(Locale.ROOT).contains(keywords))) {
            JsonObject row = new JsonObject();
            row.addProperty("mailAddress", Json.str(c, "mailAddress"));
            row.addProperty("mail", Json.str(c, "mailAddress"));
            row.addProperty("name", Json.str(c, "contName") != null ? Json.str(c, "contName") : Json.str(c, "ownerName"));
            row.addProperty("custId", Json.str(c, "custId") == null ? "" : Json.str(c, "custId"));
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** v2/internalContact/Query: the colleagues (members of the caller's company) whose name or e-mail holds keywords. */
    private static JsonElement searchColleagues(Store store, Request r, Sessions sessions) {
        JsonObject session = sessions.of(r) != null && sessions.of(r).has("cId") ? sessions.of(r) : sessions.latestCompany();
        String cId = session == null ? "" : Json.str(session, "cId");
        String keywords = r.param("keywords") == null ? "" : r.param("keywords").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject member : store.find("members", m -> String.valueOf(cId).equals(Json.str(m, "cId")))) {
            JsonObject user = store.first("users", u -> String.valueOf(Json.str(member, "userId")).equals(Json.str(u, "id")));
            if (user == null || !(Json.str(user, "realName") + " " + Json.str(user, "email")).toLowerCase(Locale.ROOT).contains(keywords)
                    || !seen.add(Json.str(user, "email"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("email", Json.str(user, "email"));
            row.addProperty("mailAddress", Json.str(user, "email"));
            row.addProperty("realName", Json.str(user, "realName"));
            row.addProperty("name", Json.str(user, "realName"));
            row.addProperty("ctId", Json.str(member, "ctId"));
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        answer.add("list", list.deepCopy());
        answer.addProperty("totalNum", list.size());
        return answer;
    }

    // ------------------------------------------------------------------ approval and distribution

    /**
     * v2/mails/doApprove, actionType 1 agree, 2 refuse, 3 hand over (transferredOrAddCtIds), 4 add
     * signers, 5 withdraw (the asker): the mail's lastApprovalResult becomes 2 when every approver
     * agreed, 0 when one refused, 3 when withdrawn; the flow of "approvals" (triggerModule EM001, businessKey = mId)
     * follows.
     */
    private static JsonElement approve(Store store, Request r, int ctId) {
        JsonObject body = r.bodyObject();
        String mId = Json.str(body, "mId");
        JsonObject mail = mId == null ? null : store.get("mails", mId);
        if (mail == null || Json.integer(mail, "lastApprovalResult", -1) != 1) {
            throw new ApiError("-1", "en".equals(r.language()) ? "The mail is not under approval" : "该邮件不在审批中");
        }
        int action = Json.integer(body, "actionType", 0);
        Set<Integer> approvers = ids(mail, "approverCtIds");
        Set<Integer> decided = ids(mail, "approvedCtIds");
        boolean asker = Json.integer(mail, "ctId", 0) == ctId;
        if (action == 5 ? !asker : !approvers.contains(ctId) || decided.contains(ctId)) {
            throw new ApiError("-1", "en".equals(r.language()) ? "You have no right to do this" : "您没有该操作权限");
        }
        List<Integer> others = new ArrayList<>();
        values(body, "transferredOrAddCtIds").forEach(id -> others.add(Integer.parseInt(id)));
        if ((action == 3 || action == 4) && others.isEmpty()) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Please select a person" : "请选择人员");
        }
        int result = 1;
        switch (action) {
            case 1:
                decided.add(ctId);
                result = decided.containsAll(approvers) ? 2 : 1;
                break;
            case 2:
                decided.add(ctId);
                result = 0;
                break;
            case 3:
                approvers.remove(ctId);
                approvers.addAll(others);
                break;
            case 4:
                approvers.addAll(others);
                break;
            case 5:
                result = 3;
                break;
            default:
                throw new ApiError("-1", "unknown approval action: " + action);
        }
        JsonObject change = new JsonObject();
        change.add("approverCtIds", numbers(approvers));
        change.add("approvedCtIds", numbers(decided));
        change.addProperty("lastApprovalResult", result);
        store.update("mails", mId, change);
        JsonObject flow = store.first("approvals", a -> mId.equals(Json.str(a, "businessKey")) && "EM001".equals(Json.str(a, "triggerModule")));
        if (flow != null) {
            JsonObject flowChange = new JsonObject();
            flowChange.addProperty("runFlowState", result == 1 ? "1" : result == 2 ? "0" : String.valueOf(result == 0 ? 2 : 3));
            JsonArray checkers = new JsonArray();
            for (int approver : approvers) {
                JsonObject checker = new JsonObject();
                checker.addProperty("rfNodeCheckUserId", Json.str(flow, "rfInfoId") + "-" + approver);
                checker.addProperty("ctId", String.valueOf(approver));
                checker.addProperty("state", decided.contains(approver) ? 1 : 0);
                checkers.add(checker);
            }
            flowChange.add("checkers", checkers);
            JsonArray operations = flow.has("operations") ? flow.getAsJsonArray("operations") : new JsonArray();
            JsonObject operation = new JsonObject();
            operation.addProperty("actionType", String.valueOf(action));
            operation.addProperty("createCtId", String.valueOf(ctId));
            operation.addProperty("createDate", java.time.LocalDateTime.now().format(DAY_TIME));
            operation.addProperty("remark", Json.str(body, "remark"));
            operations.add(operation);
            flowChange.add("operations", operations);
            store.update("approvals", Json.str(flow, "id"), flowChange);
        }
        return null;
    }

    /**
     * Distributes the caller's mails to colleagues: each gets a copy in the inbox, unread; the
     * original is marked distributed (assigned, for a public mailbox) and the log keeps who got it.
     */
    private static JsonElement distribute(Store store, Request r, int ctId, List<String> mIds, List<String> to, boolean assign) {
        if (mIds.isEmpty() || to.isEmpty()) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Please select the mails and the people" : "请选择邮件和分发人员");
        }
        for (String mId : mIds) {
            JsonObject mail = store.get("mails", mId);
            if (mail == null || Json.integer(mail, "ctId", 0) != ctId) {
                throw new ApiError("-1", "en".equals(r.language()) ? "The mail does not exist" : "邮件不存在");
            }
            for (String receiver : to) {
                int copyId = store.list("mails").stream().mapToInt(m -> Json.integer(m, "mId", 0)).max().orElse(5000) + 1;
                JsonObject copy = mail.deepCopy();
                copy.addProperty("id", String.valueOf(copyId));
                copy.addProperty("mId", copyId);
                copy.addProperty("ctId", Integer.parseInt(receiver));
                copy.addProperty("boxId", 1);
                copy.addProperty("status", "-1");
                copy.addProperty("stickyFlag", 0);
                store.add("mails", copy);
                JsonObject log = new JsonObject();
                log.addProperty("mId", mId);
                log.addProperty("revCtId", receiver);
                log.addProperty("opCtId", String.valueOf(ctId));
                log.addProperty("ruleId", "");
                log.addProperty("createDate", java.time.LocalDateTime.now().format(DAY_TIME));
                log.addProperty("content", String.valueOf(r.param("content")));
                store.add("mailDistributeLogs", log);
            }
            JsonObject change = new JsonObject();
            change.addProperty(assign ? "assignFlag" : "distributeFlag", true);
            store.update("mails", mId, change);
        }
        return null;
    }

    /** "1,2,3" as its parts. */
    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : String.valueOf(text).split(",")) {
            if (!part.trim().isEmpty() && !"null".equals(part.trim())) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static List<String> values(JsonObject record, String name) {
        List<String> values = new ArrayList<>();
        if (record.has(name) && record.get(name).isJsonArray()) {
            record.getAsJsonArray(name).forEach(v -> values.add(v.getAsString().replaceAll("\\.0$", "")));
        }
        return values;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private static JsonArray numbers(Set<Integer> ids) {
        JsonArray array = new JsonArray();
        ids.forEach(array::add);
        return array;
    }

    // ------------------------------------------------------------------ quick texts, annotations, receipts, meetings

    /**
     * v2/mails/fastText: one quick text with its content (fastTextId), else the list (of a group,
     * fastTextGroupId) the caller may use: his own and those for everyone (suitableRange 2).
     */
    private static JsonElement fastTexts(Store store, Request r, int ctId) {
        String id = r.param("fastTextId");
        if (id != null) {
            JsonObject text = store.get("mailFastTexts", id);
            if (text == null) {
                throw new ApiError("-1", "en".equals(r.language()) ? "No such quick text" : "快捷文本不存在");
            }
            return text;
        }
        int group = r.intParam("fastTextGroupId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject text : store.find("mailFastTexts", t -> (group == 0 || Json.integer(t, "groupId", 0) == group)
                && (String.valueOf(ctId).equals(Json.str(t, "createCtid")) || Json.integer(t, "suitableRange", 1) == 2))) {
            text.remove("content");
            list.add(text);
        }
        return list;
    }

    /** v2/billComment/add for a mail (moduleCode EM001, identFieldValue = mId): an annotation on it. */
    private static JsonElement addComment(Store store, Request r, int ctId) {
        JsonObject body = r.bodyObject();
        if (!"EM001".equals(Json.str(body, "moduleCode"))) {
            throw new ApiError("-1", "unknown module: " + Json.str(body, "moduleCode"));
        }
        String mId = Json.str(body, "identFieldValue");
        JsonObject mail = mId == null ? null : store.get("mails", mId);
        if (mail == null || !visible(mail, ctId)) {
            throw new ApiError("-1", "en".equals(r.language()) ? "The mail does not exist" : "邮件不存在");
        }
        String content = Json.str(body, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Please enter the annotation" : "请输入批注内容");
        }
        JsonArray comments = mail.has("comments") && mail.get("comments").isJsonArray() ? mail.getAsJsonArray("comments") : new JsonArray();
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", comments.size() + 1);
        comment.addProperty("commentFlag", Json.integer(body, "commentFlag", 1));
        comment.addProperty("content", content);
        comment.addProperty("deliveryTime", Json.str(body, "deliveryTime"));
        comment.addProperty("createCtId", ctId);
        comments.add(comment);
        JsonObject change = new JsonObject();
        change.add("comments", comments);
        store.update("mails", mId, change);
        return comment;
    }

    /** Mails/home/mailsSendReceiptPost: the read receipt asked for by originMid is sent (once). */
    private static JsonElement receipt(Store store, Request r, int ctId) {
        String mId = r.param("originMid");
        JsonObject mail = mId == null ? null : store.get("mails", mId);
        if (mail == null || Json.integer(mail, "ctId", 0) != ctId) {
            throw new ApiError("-1", "en".equals(r.language()) ? "The mail does not exist" : "邮件不存在");
        }
        JsonObject change = new JsonObject();
        change.addProperty("reqReceipt", false);
        change.addProperty("receiptSent", true);
        change.addProperty("replySign", false);
        store.update("mails", mId, change);
        JsonObject answer = new JsonObject();
        answer.addProperty("originMid", mId);
        return answer;
    }

    /**
     * bill//customer/get_mail_contacts_page_list: the customers of moduleCode in the pool seasFlag
     * (0 the user's own, 1 the public pool) that have contacts with a mail address, each with those
     * contacts; quickSelection matches the customer's or contact's name or the address.
     */
    private static JsonElement customerContactList(Store store, Request r, int ctId) {
        JsonObject body = r.bodyObject();
        String module = String.valueOf(Json.str(body, "moduleCode"));
        int seas = Json.integer(body, "seasFlag", 0);
        String nameKey = "NewBF007".equals(module) ? "supplierName" : "custName";
        String keywords = Json.str(body, "quickSelection") == null ? "" : Json.str(body, "quickSelection").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject customer : store.find("billRecords", c -> module.equals(Json.str(c, "moduleCode")) && Json.integer(c, "delState", 0) == 0
                && Json.integer(c, "seasFlag", 0) == seas && (seas == 1 || String.valueOf(ctId).equals(Json.str(c, "ownerCtId"))))) {
            String name = Json.str(customer, nameKey);
            JsonArray contacts = new JsonArray();
            for (JsonObject contact : customerContacts(store, c -> Json.str(customer, "id").equals(Json.str(c, "custId")))) {
                if (!(name + " " + Json.str(contact, "contName") + " " + Json.str(contact, "mailAddress")).toLowerCase(Locale.ROOT).contains(keywords)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("contId", Json.str(contact, "id"));
                row.addProperty("contName", Json.str(contact, "contName"));
                row.addProperty(nameKey, name);
                row.addProperty("mailAddress", Json.str(contact, "mailAddress"));
                contacts.add(row);
            }
            if (contacts.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("custId", Json.str(customer, "id"));
                row.addProperty(nameKey, name);
                row.add("contacts", contacts);
                found.add(row);
            }
        }
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        int from = Math.max(0, Json.integer(page, "from", 0));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", found.size());
        answer.add("list", array(found.subList(Math.min(from, found.size()), Math.min(found.size(), from + Json.integer(page, "size", 20)))));
        return answer;
    }

    /** bill/organizationStructure/dept: the company's departments, each with its active people (contacts). */
    private static JsonElement departments(Store store, JsonObject session) {
        List<String> company = WorkbenchRoutes.people(store, session);
        JsonArray answer = new JsonArray();
        for (JsonObject dept : store.list("departments")) {
            JsonArray contacts = new JsonArray();
            for (String ctId : WorkbenchRoutes.peopleOf(store, Json.str(dept, "dkey"))) {
                JsonObject member = store.first("members", m -> ctId.equals(Json.str(m, "ctId")));
                JsonObject user = WorkbenchRoutes.user(store, ctId);
                if (!company.contains(ctId) || user == null || Json.integer(member, "status", 0) != 1) {
                    continue;
                }
                JsonObject person = new JsonObject();
                person.addProperty("ctId", Integer.parseInt(ctId));
                person.addProperty("realName", Json.str(user, "realName"));
                person.addProperty("userName", Json.str(user, "account"));
                person.addProperty("email", Json.str(user, "email"));
                person.addProperty("avatar", WorkbenchRoutes.avatar(store, ctId));
                person.addProperty("dkey", Json.integer(dept, "dkey", 0));
                person.addProperty("status", 1);
                contacts.add(person);
            }
            JsonObject row = new JsonObject();
            row.addProperty("dkey", Json.integer(dept, "dkey", 0));
            row.addProperty("deptName", Json.str(dept, "deptName"));
            row.addProperty("dCode", Json.str(dept, "dCode"));
            row.add("child", new JsonArray());
            row.add("contacts", contacts);
            answer.add(row);
        }
        return answer;
    }

    /** The customer contacts (the records of NewBF003) with a mail address that pass test. */
    private static List<JsonObject> customerContacts(Store store, Predicate<JsonObject> test) {
        return store.find("billRecords", c -> "NewBF003".equals(Json.str(c, "moduleCode")) && Json.integer(c, "delState", 0) == 0
                && Json.str(c, "mailAddress") != null && !Json.str(c, "mailAddress").isEmpty() && test.test(c));
    }

    /**
     * files/all/oss, and dynamic/customer/activities/comment/getToken (Documents): short-lived credentials for the
     * company's storage (StorageRoutes), which answers at the stand-in's own address (endPoint); a
     * file's link is baseUrl + its key.
     */
    static JsonElement storageToken(Store store, JsonObject session, Request r) throws Exception {
        JsonObject storage = store.first("companyStorage", c -> String.valueOf(Json.str(session, "cId")).equals(Json.str(c, "cId")));
        if (storage == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No file storage is set up" : "未配置文件存储");
        }
        java.security.SecureRandom random = new java.security.SecureRandom();
        JsonObject token = new JsonObject();
        token.addProperty("storageType", Json.str(storage, "storageType"));
        token.addProperty("bucketName", Json.str(storage, "bucket"));
        token.addProperty("accessKeyId", "STS." + Long.toHexString(random.nextLong()));
        token.addProperty("accessKeySecret", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        token.addProperty("securityToken", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        token.addProperty("expiration", java.time.LocalDateTime.now().plusHours(1).format(DAY_TIME));
        token.addProperty("region", "");
        token.addProperty("endPoint", StorageRoutes.endpoint(r));
        token.addProperty("baseUrl", StorageRoutes.endpoint(r) + "/" + Json.str(storage, "bucket") + "/");
        return token;
    }

    /** Mails/home/DeleteTimeTask: the owner stops a mail timed to go out later; it stays unsent (deliveryStatus -3). */
    private static JsonElement stopTimedSend(Store store, Request r, int ctId) {
        String mId = Json.str(r.bodyObject(), "identifyValue");
        JsonObject mail = mId == null ? null : store.get("mails", mId);
        if (mail == null || Json.integer(mail, "ctId", 0) != ctId) {
            throw new ApiError("-1", "en".equals(r.language()) ? "The mail does not exist" : "邮件不存在");
        }
        if (Json.integer(mail, "deliveryStatus", 0) != -1) {
            throw new ApiError("-1", "en".equals(r.language()) ? "The mail is not waiting to be sent" : "该邮件不在待发送状态");
        }
        JsonObject change = new JsonObject();
        change.addProperty("deliveryStatus", -3);
        store.update("mails", mId, change);
        return change;
    }

    /** Mails/home/getSendMailAccount: the name and address a receipt from mailAccount goes out with. */
    private static JsonElement sendAccount(Store store, Request r) {
        String address = String.valueOf(r.param("mailAccount"));
        JsonObject account = store.first("mailAccounts", a -> address.equalsIgnoreCase(Json.str(a, "mailAccount")));
        if (account == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No such mail account" : "邮箱账号不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sendDisplayName", Json.str(account, "sendDisplayName"));
        answer.addProperty("sendUser", Json.str(account, "mailAccount"));
        return answer;
    }

    /** v2/mails/meetingReply: the answer (operation "1" accept, else refuse) to the invitation of originMid. */
    private static JsonElement meetingReply(Store store, Request r, int ctId) {
        String mId = r.param("originMid");
        JsonObject mail = mId == null ? null : store.get("mails", mId);
        if (mail == null || Json.integer(mail, "ctId", 0) != ctId) {
            throw new ApiError("-1", "en".equals(r.language()) ? "The mail does not exist" : "邮件不存在");
        }
        JsonObject change = new JsonObject();
        change.addProperty("meetingState", "1".equals(r.param("operation")) ? "1" : "2");
        store.update("mails", mId, change);
        JsonObject answer = new JsonObject();
        answer.addProperty("taskId", mId);
        return answer;
    }

    // ------------------------------------------------------------------ tracking, reports, labels, reminders

    /** The caller's own mail named by the request's mId (or the given id). */
    private static JsonObject ownMail(Store store, Request r, int ctId, String mId) {
        JsonObject mail = mId == null ? null : store.get("mails", mId.replaceAll("\\.0$", ""));
        if (mail == null || Json.integer(mail, "ctId", 0) != ctId) {
            throw new ApiError("-1", "en".equals(r.language()) ? "The mail does not exist" : "邮件不存在");
        }
        return mail;
    }

    /** Mails/home/tracklogsGet: who opened a tracked mail ("mailTrackLogs": mId, readTime, city, ip), the latest first. */
    private static JsonElement trackLogs(Store store, Request r, int ctId) {
        String mId = Json.str(ownMail(store, r, ctId, r.param("mId")), "id");
        List<JsonObject> logs = store.find("mailTrackLogs", l -> mId.equals(Json.str(l, "mId")));
        logs.sort(Comparator.comparing((JsonObject l) -> String.valueOf(Json.str(l, "readTime"))).reversed());
        int size = r.intParam("pageSize", 20);
        int from = (Math.max(1, r.intParam("pageN", 1)) - 1) * size;
        JsonArray answer = new JsonArray();
        for (JsonObject log : logs.subList(Math.min(from, logs.size()), Math.min(logs.size(), from + size))) {
            JsonObject row = new JsonObject();
            row.addProperty("readTime", Json.str(log, "readTime"));
            row.addProperty("city", Json.str(log, "city"));
            row.addProperty("ip", Json.str(log, "ip"));
            answer.add(row);
        }
        return answer;
    }

    /**
     * Mails/home/mailsSpamSetPost: rejects the sender fromAddress: the mail goes to Spam (5), with
     * moveAll every mail of the caller from that address; blackListFlag keeps the address in the
     * caller's "mailBlackList".
     */
    private static JsonElement rejectSender(Store store, Request r, int ctId) {
        JsonObject body = r.bodyObject();
        JsonObject mail = ownMail(store, r, ctId, Json.str(body, "mId"));
        String address = Json.str(body, "fromAddress");
        if (address == null || address.trim().isEmpty()) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No sender to reject" : "请填写发件人");
        }
        List<JsonObject> moved = bool(body, "moveAll") ? store.find("mails", m -> Json.integer(m, "ctId", 0) == ctId
                && addresses(m, "fromEx").toLowerCase(Locale.ROOT).contains(address.trim().toLowerCase(Locale.ROOT))) : List.of(mail);
        JsonObject change = new JsonObject();
        change.addProperty("boxId", 5);
        List<String> ids = new ArrayList<>();
        for (JsonObject m : moved) {
            store.update("mails", Json.str(m, "id"), change);
            ids.add(Json.str(m, "id"));
        }
        if (bool(body, "blackListFlag") && store.first("mailBlackList", b -> Json.integer(b, "ctId", 0) == ctId
                && address.trim().equalsIgnoreCase(Json.str(b, "address"))) == null) {
            JsonObject entry = new JsonObject();
            entry.addProperty("ctId", ctId);
            entry.addProperty("address", address.trim());
            entry.addProperty("mailAccount", Json.str(body, "mailAccount"));
            store.add("mailBlackList", entry);
        }
        return strings(ids);
    }

    /** Mails/home/ManyMaillistPut: type "messy" reports the mails as spam (into Spam, 5); "replySign" declines their read receipts. */
    private static JsonElement setMails(Store store, Request r, int ctId) {
        JsonObject body = r.bodyObject();
        JsonObject change = new JsonObject();
        switch (String.valueOf(Json.str(body, "type"))) {
            case "messy":
                change.addProperty("boxId", 5);
                break;
            case "replySign":
                change.addProperty("replySign", false);
                change.addProperty("reqReceipt", false);
                break;
            default:
                throw new ApiError("-1", "unknown change: " + Json.str(body, "type"));
        }
        List<String> ids = mailIds(store, body, ctId, r);
        for (String id : ids) {
            store.update("mails", id, change);
        }
        return strings(ids);
    }

    /** Mails/home/billLabelPut: the labels (labelIds, of EM001) of the mail identFieldValue, instead of those it had. */
    private static JsonElement setLabels(Store store, Request r, int ctId) {
        JsonObject body = r.bodyObject();
        JsonObject mail = ownMail(store, r, ctId, Json.str(body, "identFieldValue"));
        JsonArray tags = new JsonArray();
        for (String labelId : values(body, "labelIds")) {
            if (store.first("labels", l -> labelId.equals(Json.str(l, "labelId")) && "EM001".equals(Json.str(l, "moduleCode"))) == null) {
                throw new ApiError("-1", "en".equals(r.language()) ? "No such label" : "标签不存在");
            }
            tags.add(labelId);
        }
        JsonObject change = new JsonObject();
        change.add("tags", tags);
        store.update("mails", Json.str(mail, "id"), change);
        return change;
    }

    /**
     * SystemSet/scheduleremind/messengerPost: a reminder (body.msgBody at deliveryTime) on the mail
     * billId, kept in "mailReminders" (jobName, billId, moduleCode, body, deliveryTime, status -1
     * until sent, userCtId); the mail then has noticeFlag.
     */
    private static JsonElement addReminder(Store store, Request r, int ctId) {
        JsonObject body = r.bodyObject();
        JsonObject mail = ownMail(store, r, ctId, Json.str(body, "billId"));
        JsonObject message = body.has("body") && body.get("body").isJsonObject() ? body.getAsJsonObject("body") : new JsonObject();
        if (Json.str(message, "msgBody") == null || Json.str(message, "msgBody").trim().isEmpty() || Json.str(body, "deliveryTime") == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Please enter the reminder and its time" : "请输入提醒内容和时间");
        }
        JsonObject reminder = new JsonObject();
        reminder.addProperty("jobName", "remind-" + java.util.UUID.randomUUID());
        reminder.addProperty("billId", Json.integer(mail, "id", 0));
        reminder.addProperty("moduleCode", Json.str(body, "moduleCode"));
        reminder.add("body", message);
        reminder.addProperty("deliveryTime", Json.str(body, "deliveryTime"));
        reminder.addProperty("iType", Json.str(body, "iType"));
        reminder.addProperty("msgSubType", Json.integer(body, "msgSubType", 0));
        reminder.addProperty("sourceId", Json.str(body, "sourceId"));
        reminder.addProperty("apiSource", Json.str(body, "fromAppCode"));
        reminder.addProperty("status", -1);
        reminder.addProperty("userCtId", ctId);
        store.add("mailReminders", reminder);
        JsonObject change = new JsonObject();
        change.addProperty("noticeFlag", true);
        store.update("mails", Json.str(mail, "id"), change);
        reminder.remove("id");
        return reminder;
    }

    /** v2/messenger/get: the caller's reminders on the record billId of moduleCode. */
    private static JsonElement reminders(Store store, Request r, int ctId) {
        String billId = String.valueOf(r.param("billId"));
        JsonArray list = new JsonArray();
        for (JsonObject reminder : store.find("mailReminders", m -> billId.equals(Json.str(m, "billId"))
                && String.valueOf(r.param("moduleCode")).equals(Json.str(m, "moduleCode")) && Json.integer(m, "userCtId", 0) == ctId)) {
            reminder.remove("id");
            list.add(reminder);
        }
        JsonObject answer = new JsonObject();
        answer.add("timingTaskList", list);
        return answer;
    }

    /** SystemSet/scheduleremind/messengerDelete: drops the caller's reminder jobName. */
    private static JsonElement deleteReminder(Store store, Request r, int ctId) {
        String jobName = String.valueOf(r.param("jobName"));
        JsonObject reminder = store.first("mailReminders", m -> jobName.equals(Json.str(m, "jobName")) && Json.integer(m, "userCtId", 0) == ctId);
        if (reminder == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No such reminder" : "提醒不存在");
        }
        store.delete("mailReminders", Json.str(reminder, "id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("jobName", jobName);
        return answer;
    }

    // ------------------------------------------------------------------ letter templates

    /** A letter template the caller may use: the company's (isPublic "1") and his own. */
    private static boolean usable(JsonObject template, int ctId) {
        return "1".equals(Json.str(template, "isPublic")) || String.valueOf(ctId).equals(Json.str(template, "createCtId"));
    }

    /**
     * v2/am/template: one template with its html (invokeName), else a page (pageN, pageSize) of the
     * "letterTemplates" found by isPublic, createCtId, description (the group) and keyword (in name
     * or subject), newest first by sortField (createdate / modifydate): {rowTotal, pageTotal, tmplList}.
     */
    private static JsonElement letterTemplates(Store store, Request r, int ctId) {
        String invokeName = r.param("invokeName");
        if (invokeName != null) {
            JsonObject template = store.first("letterTemplates", t -> invokeName.equals(Json.str(t, "invokeName")) && usable(t, ctId));
            if (template == null) {
                throw new ApiError("-1", "en".equals(r.language()) ? "No such template" : "模板不存在");
            }
            return template;
        }
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.find("letterTemplates", t -> usable(t, ctId)
                && (r.param("isPublic") == null || r.param("isPublic").equals(Json.str(t, "isPublic")))
                && (r.param("createCtId") == null || r.param("createCtId").equals(Json.str(t, "createCtId")))
                && (r.param("description") == null || r.param("description").equals(Json.str(t, "description")))
                && (Json.str(t, "name") + " " + Json.str(t, "subject")).toLowerCase(Locale.ROOT).contains(keyword));
        String sortField = "modifydate".equals(r.param("sortField")) ? "modifyDate" : "createDate";
        found.sort(Comparator.comparing((JsonObject t) -> String.valueOf(Json.str(t, sortField))).reversed());
        int size = r.intParam("pageSize", 20);
        int from = (Math.max(1, r.intParam("pageN", 1)) - 1) * size;
        JsonObject answer = new JsonObject();
        answer.addProperty("rowTotal", found.size());
        answer.addProperty("pageTotal", (found.size() + size - 1) / size);
        answer.add("tmplList", array(found.subList(Math.min(from, found.size()), Math.min(found.size(), from + size))));
        return answer;
    }

    /** GET v2/am/templateUser: the templates the caller used ("letterTemplateUses": ctId, invokeName, in the order used), the latest first. */
    private static JsonElement usedLetterTemplates(Store store, int ctId) {
        List<JsonObject> uses = store.find("letterTemplateUses", u -> Json.integer(u, "ctId", 0) == ctId);
        java.util.Collections.reverse(uses);
        List<JsonObject> used = new ArrayList<>();
        for (JsonObject use : uses) {
            JsonObject template = store.first("letterTemplates", t -> String.valueOf(Json.str(use, "invokeName")).equals(Json.str(t, "invokeName")));
            if (template != null && usable(template, ctId)) {
                used.add(template);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("rowTotal", used.size());
        answer.add("tmplList", array(used));
        return answer;
    }

    /** POST v2/am/templateUser: the caller uses the template invokeName (it heads his latest ones). */
    private static JsonElement useLetterTemplate(Store store, Request r, int ctId) {
        String invokeName = String.valueOf(r.param("invokeName"));
        if (store.first("letterTemplates", t -> invokeName.equals(Json.str(t, "invokeName")) && usable(t, ctId)) == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No such template" : "模板不存在");
        }
        store.find("letterTemplateUses", u -> Json.integer(u, "ctId", 0) == ctId && invokeName.equals(Json.str(u, "invokeName")))
                .forEach(u -> store.delete("letterTemplateUses", Json.str(u, "id")));
        JsonObject use = new JsonObject();
        use.addProperty("ctId", ctId);
        use.addProperty("invokeName", invokeName);
        store.add("letterTemplateUses", use);
        return use;
    }

    /** v2/am/templateLabel: the groups (descriptions) of the caller's own templates (ispublic 0) or of the company's (1). */
    private static JsonElement letterTemplateLabels(Store store, Request r, int ctId) {
        String isPublic = "1".equals(r.param("ispublic")) ? "1" : "0";
        Set<String> groups = new LinkedHashSet<>();
        store.find("letterTemplates", t -> usable(t, ctId) && isPublic.equals(Json.str(t, "isPublic")))
                .forEach(t -> groups.add(Json.str(t, "description")));
        groups.remove(null);
        groups.remove("");
        JsonArray answer = new JsonArray();
        groups.forEach(answer::add);
        return answer;
    }

    // ------------------------------------------------------------------ helpers

    private static Set<String> labelIds(JsonObject mail) {
        Set<String> ids = new LinkedHashSet<>();
        if (mail.has("tags")) {
            mail.getAsJsonArray("tags").forEach(t -> ids.add(t.getAsString()));
        }
        if (mail.has("autoTags")) {
            mail.getAsJsonArray("autoTags").forEach(t -> ids.add(Json.str(t.getAsJsonObject(), "labelId")));
        }
        return ids;
    }

    private static Set<Integer> ids(JsonObject record, String name) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (record.has(name)) {
            record.getAsJsonArray(name).forEach(id -> ids.add(id.getAsInt()));
        }
        return ids;
    }

    private static String addresses(JsonObject mail, String name) {
        StringBuilder text = new StringBuilder();
        if (mail.has(name) && mail.get(name).isJsonArray()) {
            for (JsonElement person : mail.getAsJsonArray(name)) {
                JsonObject p = person.getAsJsonObject();
                text.append(Json.str(p, "address")).append(' ').append(Json.str(p, "personal")).append(' ');
            }
        }
        return text.toString();
    }

    private static String attachmentNames(JsonObject mail) {
        StringBuilder text = new StringBuilder();
        if (mail.has("attachmentList")) {
            mail.getAsJsonArray("attachmentList").forEach(a -> text.append(Json.str(a.getAsJsonObject(), "name")).append(' '));
        }
        return text.toString();
    }

    static boolean bool(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value != null && !value.isJsonNull() && (value.getAsString().equals("true") || value.getAsString().equals("1"));
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }
}
