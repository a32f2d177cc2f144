package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the vendor backend: the routes of bills (quotations NewSC001, sales orders NewSC002
 * and the other bill modules) that the generic record routes of CustomerRoutes ("bill/bill/*",
 * "bill/page_config/*", "bill/list_config/*", "bill/selection/*", collections "billFields",
 * "billBlocks", "billRecords" ...) do not cover: the work flow of a bill, print templates and the
 * files made from them, operation records, attachments, approval details, copies. Seed
 * collections (stubs/backend/seed.d/bills.json), besides the generic ones:
 * <ul>
 * <li>"billProcesses": the task nodes of a bill (masterId, moduleCode, nodeName, chargeCtId,
 * processStatus, sortOrder, endTime);</li>
 * <li>"billTemplates": the print templates (moduleCode, reportId, reportName, enReportName,
 * reportType, cid, defaultFlag);</li>
 * <li>"billOperationRecords": what was done to a bill (objectId, moduleCode, optCode, optName,
 * ctId, optDate, describe);</li>
 * <li>"billAttachments": the files of a bill (masterId, name, size, url, createdate).</li>
 * </ul>
 * Approval details read the workbench's "approvals" (businessKey = the bill's key_id).
 */
final class BillRoutes {
    private BillRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        backend.route("POST", "bill/tModuleProcess/list", r -> processes(store, r));
        backend.route("POST", "bill/dataForPrint/pageList", r -> templates(store, r));
        backend.route("POST", "bill/dataForPrint/getReportFileName", r -> reportFileName(store, r));
        backend.route("GET", "template/handler/", r -> renderTemplate(store, r));
        backend.route("GET", "template/file", r -> templateFile(store, r));
        backend.route("POST", "bill/operationRecord/list", r -> operationRecords(store, r));
        backend.route("POST", "bill/tAttachmentManagement/list", r -> attachments(store, r));
        backend.route("GET", "ap/approval/run/listDetails", r -> approvalOfBill(store, r));
        backend.route("POST", "bill/dataCopy/copyOne", r -> copy(store, CustomerRoutes.company(sessions, r), r));
    }

    // ---- work flow, templates -----------------------------------------------------------------

    private static JsonElement processes(Store store, Request r) {
        JsonObject body = r.bodyObject();
        List<JsonObject> nodes = store.find("billProcesses", p -> eq(p, "masterId", Json.str(body, "masterId")));
        nodes.sort(Comparator.comparingInt(p -> Json.integer(p, "sortOrder", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject node : nodes) {
            JsonObject item = node.deepCopy();
            item.addProperty("keyId", Json.str(node, "id"));
            item.remove("id");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("masterId", Json.str(body, "masterId"));
        answer.add("tModuleProcessVoList", list);
        return answer;
    }

    private static JsonElement templates(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonArray rows = new JsonArray();
        for (JsonObject template : store.find("billTemplates", t -> eq(t, "moduleCode", Json.str(body, "moduleCode")))) {
            JsonObject row = template.deepCopy();
            row.remove("id");
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", rows.size());
        answer.add("rows", rows);
        return answer;
    }

    /** The data file a template of a bill reads: "<reportId>_<key_id>". */
    private static JsonElement reportFileName(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject template = store.first("billTemplates", t -> eq(t, "reportId", Json.str(body, "reportId")));
        if (template == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Template not found" : "模板不存在");
        }
        CustomerRoutes.record(store, Json.str(body, "masterKeyId"));
        return new JsonPrimitive(Json.str(template, "reportId") + "_" + Json.str(body, "masterKeyId"));
    }

    /**
     * The print-template service: InitPage checks that the report and the bill exist;
     * FileGeneration makes the file and answers {urlId: "<download address>_<size>"}.
     */
    private static JsonElement renderTemplate(Store store, Request r) {
        String action = String.valueOf(r.query.get("action"));
        String reportName = String.valueOf(r.query.get("reportName"));
        String keyId = r.query.get("identField");
        JsonObject answer = new JsonObject();
        JsonObject template = store.first("billTemplates",
                t -> reportName.startsWith(Json.str(t, "reportName") + "_") && eq(t, "moduleCode", r.query.get("Mould")));
        JsonObject bill = keyId == null ? null : store.get("billRecords", keyId);
        if (template == null || bill == null) {
            answer.addProperty("urlId", "");
            answer.addProperty("Message", template == null ? "模板不存在" : "数据不存在或已被删除");
            return answer;
        }
        if (!"FileGeneration".equals(action)) {
            answer.addProperty("Message", "");
            return answer;
        }
        String name = String.valueOf(r.query.get("name"));
        String type = r.query.get("type") == null ? "pdf" : r.query.get("type");
        String text = fileText(store, bill, name);
        String url = r.header("Host") == null ? "template/file" : "http://" + r.header("Host") + "/template/file";
        url += "?identField=" + keyId + "&name=" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8)
                + "&type=" + type;
        answer.addProperty("urlId", url + "_" + text.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
        answer.addProperty("Message", "");
        return answer;
    }

    /** The made file: the bill's fields with their shown values. */
    private static JsonElement templateFile(Store store, Request r) {
        JsonObject bill = CustomerRoutes.record(store, r.query.get("identField"));
        JsonObject answer = new JsonObject();
        answer.addProperty("name", r.query.get("name") + "." + r.query.get("type"));
        answer.addProperty("content", fileText(store, bill, String.valueOf(r.query.get("name"))));
        return answer;
    }

    private static String fileText(Store store, JsonObject bill, String title) {
        StringBuilder text = new StringBuilder(title).append('\n');
        JsonObject shown = CustomerRoutes.row(store, bill, "").getAsJsonObject("_convert");
        for (JsonObject field : CustomerRoutes.fields(store, Json.str(bill, "moduleCode"))) {
            String name = Json.str(field, "fieldName");
            String value = Json.str(shown, name) != null ? Json.str(shown, name) : Json.str(bill, name);
            if (value != null) {
                text.append(Json.str(field, "cnFieldCaption")).append(": ").append(value).append('\n');
            }
        }
        return text.toString();
    }

    // ---- records, attachments, approval -------------------------------------------------------

    private static JsonElement operationRecords(Store store, Request r) {
        JsonObject body = r.bodyObject();
        String ctId = Json.str(body, "ctId");
        String start = Json.str(body, "startDate");
        String end = Json.str(body, "endDate");
        List<JsonObject> found = store.find("billOperationRecords", o -> eq(o, "objectId", Json.str(body, "objectId"))
                && (ctId == null || eq(o, "ctId", ctId))
                && (start == null || String.valueOf(Json.str(o, "optDate")).compareTo(start) >= 0)
                && (end == null || String.valueOf(Json.str(o, "optDate")).substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0));
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Json.str(o, "optDate"))).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject o : found) {
            JsonObject row = o.deepCopy();
            row.remove("id");
            row.addProperty("realName", CustomerRoutes.realName(store, Json.str(o, "ctId")));
            row.addProperty("ctName", CustomerRoutes.realName(store, Json.str(o, "ctId")));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", rows.size());
        answer.add("rows", rows);
        return answer;
    }

    private static JsonElement attachments(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonArray rows = new JsonArray();
        for (JsonObject file : store.find("billAttachments", a -> eq(a, "masterId", Json.str(body, "masterId")))) {
            JsonObject row = file.deepCopy();
            row.addProperty("keyId", Json.str(file, "id"));
            row.remove("id");
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", rows.size());
        answer.add("rows", rows);
        return answer;
    }

    /** The newest approval run of a bill (businessKey); an empty object when it has none. */
    private static JsonElement approvalOfBill(Store store, Request r) {
        List<JsonObject> runs = store.find("approvals", a -> eq(a, "businessKey", r.param("businessKey")));
        runs.sort(Comparator.comparing((JsonObject a) -> String.valueOf(Json.str(a, "createDate"))).reversed());
        JsonObject answer = new JsonObject();
        if (runs.isEmpty()) {
            return answer;
        }
        JsonObject run = runs.get(0);
        answer.addProperty("rfInfoId", Json.str(run, "rfInfoId") != null ? Json.str(run, "rfInfoId") : Json.str(run, "id"));
        answer.addProperty("flowTheme", Json.str(run, "theme"));
        answer.addProperty("proposer", Json.str(run, "createCtId"));
        answer.addProperty("runFlowState", Json.str(run, "runFlowState"));
        answer.addProperty("createDate", Json.str(run, "createDate"));
        answer.add("approvalNodeList", run.has("nodes") ? run.get("nodes") : new JsonArray());
        return answer;
    }

    // ---- copy ---------------------------------------------------------------------------------

    /**
     * The values of a bill prepared for a new one (the copy form): its fields without number, key
     * and state; the copy is made when the form is saved (add_one).
     */
    private static JsonElement copy(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject source = CustomerRoutes.record(store, Json.str(body, "masterKeyId"));
        JsonObject copy = CustomerRoutes.row(store, source, Json.str(session, "ctId"));
        for (String name : new String[]{"key_id", "billCode", "focusFlag", "auditState", "createDate", "createCtId",
                "modifyCtId", "modifyDate", "delState", "seasFlag"}) {
            copy.remove(name);
        }
        copy.addProperty("ownerCtId", Json.str(session, "ctId"));
        JsonArray answer = new JsonArray();
        answer.add(copy);
        return answer;
    }

    private static boolean eq(JsonObject record, String name, String value) {
        return value != null && value.equals(Json.str(record, name));
    }
}
