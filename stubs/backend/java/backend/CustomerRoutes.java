package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Stand-in for the vendor backend: the routes of customers, suppliers, their contacts and
 * follow-ups (modules NewBF001 customer, NewBF007 supplier, NewBF003/NewBF018 contacts,
 * NewBF004/NewBF016 follow-ups), on the generic record platform those modules share ("bill/bill/*",
 * "bill/page_config/*", "bill/list_config/*", "bill/selection/*"). These generic routes serve any
 * module code from the same collections. Seed collections (stubs/backend/seed.d/customers.json):
 * <ul>
 * <li>"billFields": the fields of a module (moduleCode, fieldId, fieldName, realFieldName,
 * cnFieldCaption, enFieldCaption, tableCode, controlTypeId, isNotNull, dictCode, orderNo, listShow:
 * a list column, screen: a drawer condition, quick: searched by the quick search, detail: shown in
 * the detail's field list; displayField / sourceField: the member of a choice that is shown / kept,
 * "name" / "code" by default, a relation's shown field: custName ...; dictCode 1009: the company's
 * people, {ctid, realname});</li>
 * <li>"billBlocks": the blocks of a module's form and detail (moduleCode, blockId, blockName,
 * blockEnName, blockType "0" summary / "1" default / "2" custom, orderNo, fieldIds);</li>
 * <li>"billDictItems": the options of the choice fields (dictCode, code, name, enName);</li>
 * <li>"billRecords": the records (id = key_id, moduleCode, billCode, createCtId, createDate,
 * ownerCtId, seasFlag 1 in the high seas, delState 1 in the recycle bin, tags: label ids,
 * focusCtIds: who follows the record, and the field values by fieldName; a contact has custId
 * or supplierId, a follow-up custId/supplierId and contId);</li>
 * <li>"billLabels" (id = labelId, moduleCode, labelName, color, labelType), "billComments" (billId,
 * content, color, createCtId, createDate), "billDetailPages" (moduleCode, pageId, pageType,
 * structId, pageName, pageEnName, showFlag, pageModuleCode: the tabs of a detail),
 * "billSelections" (moduleCode, selectionId, selectionName, selectionEnName, selectionType, rule
 * "mine" / "focus" / "seas" / "all", custom, linkType, itemList: the saved filters) and
 * "billConflictFields" (moduleCode, realFieldId, fieldid: the fields a duplicate check compares)
 * "billCooperates" (billId, moduleCode, ctId, permission: the collaborators of a record and their
 * rights) and "cooperateTabs" (tabCode, moduleCode, moduleName, funCode, funName: the rights a
 * collaborator may get) and "companyRegister" (id, companyName, creditNumber, juridicalPerson,
 * country, address, phone, description: the company register of the quick entry).</li>
 * </ul>
 * People and departments are those of the login and workbench seeds ("members", "users",
 * "departments", "departmentMembers").
 */
final class CustomerRoutes {
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The modules whose records these routes keep (their forms, too, come as bill."1"). */
    static final java.util.Set<String> MODULES = java.util.Set.of("NewBF001", "NewBF003", "NewBF004", "NewBF007", "NewBF016", "NewBF018");

    private CustomerRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        // page and list configuration
        backend.route("GET", "UniversalInterface/accountQuery", r -> accountQuery(store, sessions.company(r)));
        backend.route("GET", "bill/list_config/get_list_config", r -> listConfig(store, r));
        backend.route("GET", "bill/list_config/get_field_config", r -> listConfig(store, r).getAsJsonObject().get("ownerListSet"));
        backend.route("GET", "bill/selection/getSelectionList", r -> selections(store, r));
        backend.route("GET", "bill/selection/getAllSelectionOperator", r -> screenConditions(store, r));
        backend.route("GET", "bill/page_config/get_add_config", r -> formConfig(store, r.param("moduleCode"), r.param("pageId")));
        backend.route("GET", "bill/page_config/get_edit_config", r -> formConfig(store, r.param("moduleCode"), r.param("pageId")));
        backend.route("GET", "bill/page_config/get_detail_config", r -> formConfig(store, r.param("moduleCode"), r.param("pageId")));
        backend.route("GET", "bill/page_config/get_page_info", r -> detailPages(store, r));
        backend.route("GET", "bill/conflict/getConflictConfig", r -> conflictConfig(store, r));
        backend.route("POST", "bill/controlDataDictionary/getControlData", r -> controlData(store, sessions.company(r), r));
        // duplicate check: the fields it shows and searches, the rights to configure it, the search
        backend.route("GET", "bill/customer/checkField", r -> checkFields(store));
        backend.route("POST", "bill/right/queryFunctionPermission", r -> functionRights(store, sessions.company(r), r));
        backend.route("POST", "bill/customer/check", r -> repeatCheck(store, sessions.company(r), r, "NewBF001"));
        backend.route("POST", "bill/repeat/check", r -> repeatCheck(store, sessions.company(r), r, null));
        backend.route("POST", "bill/supplier/check", r -> repeatCheck(store, sessions.company(r), r, "NewBF007"));
        backend.route("POST", "bill/customer/getCustomerNearby", r -> nearby(store, r));
        // records
        backend.route("POST", "bill/bill/get_page_list", r -> pageList(store, sessions.company(r), r));
        backend.route("POST", "bill/bill/get_detail_info", r -> detail(store, sessions.company(r), r));
        // the old framework's search over the same records (module codes without "New")
        backend.route("POST", "v2/document/structSearch/do", r -> structSearch(store, sessions.company(r), r));
        backend.route("PUT", "v2/document/operate/detailOpt/put", r -> documentOperate(store, sessions.company(r), r));
        backend.route("POST", "bill/bill/commonButton/frontValidation", r -> validate(store, sessions.company(r), r));
        // the generic form answers the new record's id, the customer form the keys of the new record
        backend.route("POST", "bill/bill/add_one", r -> addOne(store, sessions.company(r), r).get("keyId"));
        backend.route("POST", "bill/customer/addSingleCustomer", r -> addOne(store, sessions.company(r), r));
        backend.route("POST", "bill/bill/edit_one", r -> editOne(store, sessions.company(r), r));
        backend.route("POST", "bill/customer/edit_customer", r -> editOne(store, sessions.company(r), r));
        backend.route("POST", "bill/bill/billRecovery", r -> recycle(store, sessions.company(r), r));
        // before a save: duplicate values, the approval a save goes through
        backend.route("POST", "bill/conflict/filed_check", r -> fieldCheck(store, r));
        backend.route("POST", "bill/conflict/filed_checkEx", r -> fieldCheck(store, r));
        backend.route("POST", "bill/conflict/save_documentEx", r -> documentCheck(store, r));
        backend.route("POST", "bill/bill/approval/getApprovalConfigV2", r -> approvalConfig(store, r));
        // the temporary (STS) credentials for uploads to the company's file storage
        backend.route("GET", "bill/file/companyStorageStsInfo", r -> storageToken(store, sessions.company(r), r));
        // customer and supplier actions
        for (String kind : new String[]{"customer", "supplier"}) {
            backend.route("POST", "bill/" + kind + "/doReceive", r -> receive(store, sessions.company(r), r));
            backend.route("POST", "bill/" + kind + "/doDistribution", r -> assign(store, sessions.company(r), r));
            backend.route("POST", "bill/" + kind + "/doPutSeas", r -> putSeas(store, sessions.company(r), r));
            backend.route("POST", "bill/" + kind + "/doDelete", r -> recycle(store, sessions.company(r), r));
            backend.route("POST", "bill/" + kind + "/doRecovery", r -> restore(store, sessions.company(r), r));
            backend.route("POST", "bill/" + kind + "/doThoroughDelete", r -> deleteForGood(store, sessions.company(r), r));
            backend.route("POST", "bill/" + kind + "/contactMail", r -> contactMail(store, r, kind));
            // hand-over to another owner, with the records under the customer
            backend.route("POST", "bill/" + kind + "/loadTransferData", r -> transferData(store, sessions.company(r), r));
            backend.route("POST", "bill/" + kind + "/doTransfer", r -> transfer(store, sessions.company(r), r));
        }
        // quick entry: the company register, searched by name, and one company's details
        backend.route("POST", "dynamic/customer/activities/jxs/companyName", r -> registerSearch(store, r));
        backend.route("GET", "dynamic/customer/activities/jxs/detail", r -> registerDetail(store, r));
        // collaborators: the rights they may get, who they are, taking one off
        backend.route("GET", "v2/permissions/get", r -> cooperateTabs(store, r));
        backend.route("GET", "bill/right/rightCooperate/getCooperateList", r -> cooperates(store, r));
        backend.route("POST", "bill/right/rightCooperate/deleteCooperate", r -> removeCooperate(store, r));
        backend.route("GET", "v2/customerCooperate/do", r -> cooperateRights(store));
        backend.route("POST", "bill/right/rightCooperate/createCooperate", r -> addCooperates(store, r));
        backend.route("POST", "bill/right/rightCooperate/updateCooperate", r -> editCooperate(store, r));
        // a file of a record taken off (the list is the bills' "bill/tAttachmentManagement/list")
        backend.route("POST", "bill/tAttachmentManagement/delete", r -> deleteAttachment(store, r));
        backend.route("POST", "bill/tAttachmentManagement/batchSave", r -> saveAttachments(store, sessions.company(r), r));
        // focus, labels, comments
        backend.route("POST", "bill/bill/commonButton/createFocus", r -> focus(store, sessions.company(r), r, true));
        backend.route("POST", "bill/bill/commonButton/deleteFocus", r -> focus(store, sessions.company(r), r, false));
        backend.route("POST", "bill/bill/getLabelList", r -> labels(store, r.param("moduleCode")));
        backend.route("GET", "bill/bill/getBillLabelList", r -> recordLabels(store, record(store, r.param("billId"))));
        backend.route("POST", "bill/bill/billLabelPut", r -> putLabels(store, r));
        backend.route("POST", "bill/bill/updateLabel", r -> editLabel(store, r));
        backend.route("POST", "bill/bill/deleteLabel", r -> deleteLabel(store, r));
        backend.route("GET", "bill/bill/getBillCommentList", r -> comments(store, r.param("billId")));
        backend.route("POST", "bill/bill/commonButton/createComment", r -> addComment(store, sessions.company(r), r));
        // the comments and replies under a dynamic of a record's feed, and closing its topic
        backend.route("GET", "dynamic/customer/activities/comment/getComment", r -> dynamicComments(store, sessions.company(r), r));
        backend.route("POST", "dynamic/customer/activities/comment/addComment", r -> addDynamicComment(store, sessions.company(r), r, false));
        backend.route("POST", "dynamic/customer/activities/comment/addReply", r -> addDynamicComment(store, sessions.company(r), r, true));
        backend.route("POST", "dynamic/customer/activities/insertDynamicTopic", r -> closeTopic(store, r));
    }

    // ---- sessions, people ------------------------------------------------------------------

    static String realName(Store store, String ctId) {
        JsonObject member = store.first("members", m -> eq(m, "ctId", ctId));
        JsonObject user = member == null ? null : store.get("users", Json.str(member, "userId"));
        return user == null ? "" : String.valueOf(Json.str(user, "realName"));
    }

    private static JsonElement accountQuery(Store store, JsonObject session) {
        String ctId = Json.str(session, "ctId");
        JsonObject member = store.first("members", m -> eq(m, "ctId", ctId));
        JsonObject user = member == null ? null : store.get("users", Json.str(member, "userId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("aId", user == null ? "" : Json.str(user, "aId"));
        answer.addProperty("realName", realName(store, ctId));
        answer.addProperty("avatar", user == null ? "" : String.valueOf(Json.str(user, "avatar")));
        answer.addProperty("userName", user == null ? "" : Json.str(user, "account"));
        JsonArray companies = new JsonArray();
        for (JsonObject m : store.find("members", m -> user != null && eq(m, "userId", Json.str(user, "id")))) {
            JsonObject company = new JsonObject();
            company.addProperty("cId", Json.str(m, "cId"));
            company.addProperty("ctId", Json.str(m, "ctId"));
            JsonArray departments = new JsonArray();
            for (JsonObject row : store.find("departmentMembers", d -> eq(d, "ctId", Json.str(m, "ctId")))) {
                JsonObject dept = store.first("departments", d -> eq(d, "dkey", Json.str(row, "dkey")));
                JsonObject item = new JsonObject();
                item.addProperty("cid", Json.str(m, "cId"));
                item.addProperty("ctid", Json.str(m, "ctId"));
                item.addProperty("dkey", Json.str(row, "dkey"));
                item.addProperty("deptName", dept == null ? "" : Json.str(dept, "deptName"));
                item.addProperty("dCode", dept == null ? "" : Json.str(dept, "dCode"));
                item.addProperty("deptStatus", 1);
                departments.add(item);
            }
            company.add("departments", departments);
            companies.add(company);
        }
        answer.add("companies", companies);
        return answer;
    }

    // ---- configuration ---------------------------------------------------------------------

    static List<JsonObject> fields(Store store, String moduleCode) {
        List<JsonObject> fields = store.find("billFields", f -> eq(f, "moduleCode", moduleCode));
        fields.sort(Comparator.comparingInt(f -> Json.integer(f, "orderNo", 0)));
        return fields;
    }

    private static JsonElement listConfig(Store store, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject field : fields(store, r.param("moduleCode"))) {
            if (flag(field, "listShow")) {
                list.add(fieldConfig(field));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("ownerListSet", list);
        return answer;
    }

    /** A field as the configuration answers carry it (list, form and detail configs). */
    private static JsonObject fieldConfig(JsonObject field) {
        JsonObject item = new JsonObject();
        for (String name : new String[]{"moduleCode", "fieldName", "realFieldName", "cnFieldCaption", "enFieldCaption",
                "tableCode", "fieldType"}) {
            item.addProperty(name, Json.str(field, name) == null ? "" : Json.str(field, name));
        }
        // a dictionary code is a number (QuotationFieldShowBean reads it as Int)
        item.addProperty("dictCode", Json.str(field, "dictCode") == null ? "0" : Json.str(field, "dictCode"));
        item.addProperty("isCheckShow", flag(field, "listShow") || flag(field, "quick") ? 1 : 0);
        item.addProperty("fieldId", Json.str(field, "fieldId"));
        item.addProperty("id", Json.str(field, "fieldId"));
        item.addProperty("controlTypeId", Json.str(field, "controlTypeId"));
        item.addProperty("isNotNull", Json.integer(field, "isNotNull", 0));
        item.addProperty("showFlag", 1);
        item.addProperty("appShow", 1);
        item.addProperty("isUse", 1);
        item.addProperty("editState", Json.integer(field, "editState", 1));
        item.addProperty("addEditState", Json.integer(field, "editState", 1));
        item.addProperty("editEditState", Json.integer(field, "editState", 1));
        item.addProperty("fieldGroup", Json.integer(field, "fieldGroup", 0));
        // the rounding of a number (digit, carryRule) and the formulas and aggregations that compute fields
        for (String name : new String[]{"digit", "carryRule", "formulaList", "aggregationList"}) {
            if (field.has(name)) {
                item.add(name, field.get(name).deepCopy());
            }
        }
        JsonObject control = new JsonObject();
        control.addProperty("controlTypeId", Json.integer(field, "controlTypeId", 0));
        control.addProperty("controlId", Json.str(field, "dictCode") == null ? "" : Json.str(field, "dictCode"));
        control.addProperty("sourceField", "code");
        control.addProperty("displayField", Json.str(field, "displayField") != null ? Json.str(field, "displayField") : "name");
        control.addProperty("displayEnField", "enName");
        item.add("controlDataConfig", control);
        // the value a new form starts with, sent back as "${inDefaultValue}": a time field's is the
        // time of the form; "%contactid%" stands for the user, "%deptid%" for the user's department
        item.addProperty("inDefaultValue", flag(field, "defaultNow") ? LocalDateTime.now().format(DAY_TIME)
                : Json.str(field, "inDefaultValue") == null ? "" : Json.str(field, "inDefaultValue"));
        return item;
    }

    /**
     * The blocks and fields of a module's form page; the detail configuration has the same shape.
     * Blocks and fields with a pageId (the goods lines "2" ...) are those of that page; the others
     * make the main page, which every other page id gets.
     */
    private static JsonElement formConfig(Store store, String moduleCode, String pageId) {
        String page = store.first("billBlocks", b -> eq(b, "moduleCode", moduleCode) && eq(b, "pageId", pageId)) != null ? pageId : null;
        JsonArray blocks = new JsonArray();
        List<JsonObject> rows = store.find("billBlocks", b -> eq(b, "moduleCode", moduleCode) && java.util.Objects.equals(page, Json.str(b, "pageId")));
        rows.sort(Comparator.comparingInt(b -> Json.integer(b, "orderNo", 0)));
        for (JsonObject row : rows) {
            JsonObject block = new JsonObject();
            for (String name : new String[]{"blockId", "blockName", "blockEnName", "blockType", "moduleCode"}) {
                block.addProperty(name, Json.str(row, name));
            }
            block.addProperty("orderNo", Json.integer(row, "orderNo", 0));
            block.addProperty("showFlag", 1);
            JsonArray list = new JsonArray();
            for (JsonElement id : row.getAsJsonArray("fieldIds")) {
                JsonObject f = new JsonObject();
                f.addProperty("fieldId", id.getAsString());
                f.addProperty("showFlag", 1);
                list.add(f);
            }
            block.add("fieldList", list);
            blocks.add(block);
        }
        JsonArray viewFields = new JsonArray();
        for (JsonObject field : fields(store, moduleCode)) {
            if (java.util.Objects.equals(page, Json.str(field, "pageId"))) {
                viewFields.add(fieldConfig(field));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pageId", page == null ? 1 : Integer.parseInt(page));
        answer.add("blockList", blocks);
        answer.add("viewFieldList", viewFields);
        return answer;
    }

    private static JsonElement detailPages(Store store, Request r) {
        JsonArray pages = new JsonArray();
        List<JsonObject> rows = store.find("billDetailPages", p -> eq(p, "moduleCode", r.param("moduleCode")));
        rows.sort(Comparator.comparingInt(p -> Json.integer(p, "orderNo", 0)));
        for (JsonObject row : rows) {
            JsonObject page = row.deepCopy();
            page.remove("id");
            page.addProperty("cId", r.param("cId") == null ? "" : r.param("cId"));
            pages.add(page);
        }
        JsonObject answer = new JsonObject();
        answer.add("detailPage", pages);
        return answer;
    }

    private static JsonElement selections(Store store, Request r) {
        JsonArray system = new JsonArray();
        JsonArray custom = new JsonArray();
        for (JsonObject row : store.find("billSelections", s -> eq(s, "moduleCode", r.param("moduleCode")))) {
            JsonObject item = new JsonObject();
            for (String name : new String[]{"selectionId", "selectionName", "selectionEnName"}) {
                item.addProperty(name, Json.str(row, name));
            }
            item.addProperty("selectionType", Json.integer(row, "selectionType", 0));
            if (flag(row, "custom")) {
                item.addProperty("linkType", Json.str(row, "linkType") == null ? "0" : Json.str(row, "linkType"));
                item.add("itemList", row.has("itemList") ? row.get("itemList") : new JsonArray());
                custom.add(item);
            } else {
                system.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("systemSelectionList", system);
        answer.add("customSelectionList", custom);
        return answer;
    }

    /** The drawer conditions: the screen fields of the module with their operators. */
    private static JsonElement screenConditions(Store store, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject field : fields(store, r.param("moduleCode"))) {
            if (!flag(field, "screen")) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String name : new String[]{"fieldId", "fieldName", "realFieldName", "cnFieldCaption", "enFieldCaption"}) {
                item.addProperty(name, Json.str(field, name));
            }
            String type = Json.str(field, "controlTypeId");
            item.addProperty("controlTypeId", type);
            item.addProperty("dictCode", Json.str(field, "dictCode") == null ? "" : Json.str(field, "dictCode"));
            item.addProperty("controlId", Json.str(field, "dictCode") == null ? "" : Json.str(field, "dictCode"));
            JsonObject control = new JsonObject();
            control.addProperty("controlTypeId", type);
            // the members of the field's choices that it keeps and shows (a person's: ctid, realname)
            control.addProperty("sourceField", Json.str(field, "sourceField") == null ? "code" : Json.str(field, "sourceField"));
            control.addProperty("displayField", Json.str(field, "displayField") == null ? "name" : Json.str(field, "displayField"));
            control.addProperty("displayEnField", Json.str(field, "displayField") == null ? "enName" : Json.str(field, "displayField"));
            item.add("controlDataConfigDTO", control);
            JsonArray operators = new JsonArray();
            operators.add(operator("1", "LIKE"));
            operators.add(operator("2", "IS"));
            operators.add(operator("34", "BETWEEN"));
            item.add("operatorList", operators);
            list.add(item);
        }
        return list;
    }

    private static JsonObject operator(String id, String comparator) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("comparator", comparator);
        return o;
    }

    private static JsonElement conflictConfig(Store store, Request r) {
        String module = r.param("moduleCode");
        JsonArray config = new JsonArray();
        for (JsonObject row : store.find("billConflictFields",
                c -> eq(c, "moduleCode", module) || eq(c, "moduleCode", "New" + module))) {
            JsonObject item = new JsonObject();
            item.addProperty("realFieldId", Json.str(row, "realFieldId"));
            item.addProperty("fieldid", Json.str(row, "fieldid"));
            config.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("config", config);
        return answer;
    }

    /**
     * The options of a choice field: {code, name, enName} rows of its dictionary, the one of dataId
     * when it names one; control 1009 (the assignee picker): the company's people {ctid, realname}.
     */
    private static JsonElement controlData(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        String dict = Json.str(body, "controlId") != null ? Json.str(body, "controlId") : Json.str(body, "dictCode");
        JsonArray rows = new JsonArray();
        if ("1009".equals(dict)) {
            for (JsonObject m : store.find("members", m -> eq(m, "cId", Json.str(session, "cId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("ctid", Json.str(m, "ctId"));
                row.addProperty("realname", realName(store, Json.str(m, "ctId")));
                rows.add(row);
            }
            return rows;
        }
        String dataId = Json.str(body, "dataId");
        for (JsonObject item : store.find("billDictItems", d -> eq(d, "dictCode", dict) && (blank(dataId) || eq(d, "code", dataId)))) {
            JsonObject row = new JsonObject();
            row.addProperty("code", Json.str(item, "code"));
            row.addProperty("name", Json.str(item, "name"));
            row.addProperty("enName", Json.str(item, "enName"));
            rows.add(row);
        }
        return rows;
    }

    /** The fields the duplicate check shows and may search, per module: checked are those searched. */
    private static JsonElement checkFields(Store store) {
        JsonObject answer = new JsonObject();
        for (String module : new String[]{"NewBF001", "NewBF007", "NewBF003"}) {
            JsonArray list = new JsonArray();
            for (JsonObject field : fields(store, module)) {
                JsonObject item = fieldConfig(field);
                item.addProperty("isCheck", flag(field, "quick") ? 1 : 0);
                list.add(item);
            }
            answer.add(module, list);
        }
        return answer;
    }

    /**
     * The function rights asked for (funCodeList), each true or false: the seed collection
     * "funCodeGrants" of the workbench (ctId, funCode) grants them to a person.
     */
    private static JsonElement functionRights(Store store, JsonObject session, Request r) {
        JsonObject answer = new JsonObject();
        JsonObject body = r.bodyObject();
        if (body.has("funCodeList") && body.get("funCodeList").isJsonArray()) {
            for (JsonElement code : body.getAsJsonArray("funCodeList")) {
                answer.addProperty(code.getAsString(), store.first("funCodeGrants",
                        g -> eq(g, "ctId", Json.str(session, "ctId")) && eq(g, "funCode", code.getAsString())) != null);
            }
        }
        return answer;
    }

    /**
     * The duplicate check: the customers (or suppliers) whose searched fields, or whose contacts'
     * searched fields, contain the keywords; fieldId limits the search to one field. Each row names
     * the fields that matched (repeatedFields).
     */
    private static JsonElement repeatCheck(Store store, JsonObject session, Request r, String fixedModule) {
        JsonObject body = r.bodyObject();
        String module = fixedModule != null ? fixedModule : String.valueOf(Json.str(body, "moduleCode"));
        String keywords = Json.str(body, "keywords");
        JsonArray list = new JsonArray();
        if (blank(keywords)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("totalNum", 0);
            answer.add("list", list);
            return answer;
        }
        String needle = keywords.trim().toLowerCase(Locale.ROOT);
        String fieldId = Json.str(body, "fieldId");
        String contactModule = "NewBF007".equals(module) ? "NewBF018" : "NewBF003";
        String parentKey = "NewBF007".equals(module) ? "supplierId" : "custId";
        List<JsonObject> ownFields = fields(store, module);
        List<JsonObject> contactFields = fields(store, contactModule);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : store.find("billRecords", x -> eq(x, "moduleCode", module) && Json.integer(x, "delState", 0) != 1)) {
            List<String> matched = new ArrayList<>();
            for (JsonObject f : ownFields) {
                if (flag(f, "quick") && (fieldId == null || eq(f, "fieldId", fieldId))
                        && contains(Json.str(rec, Json.str(f, "fieldName")), needle)) {
                    matched.add(Json.str(f, "fieldName"));
                }
            }
            for (JsonObject contact : store.find("billRecords", x -> eq(x, "moduleCode", contactModule)
                    && eq(x, parentKey, Json.str(rec, "id")))) {
                for (JsonObject f : contactFields) {
                    if (flag(f, "quick") && (fieldId == null || eq(f, "fieldId", fieldId))
                            && contains(Json.str(contact, Json.str(f, "fieldName")), needle)) {
                        matched.add(Json.str(f, "fieldName"));
                    }
                }
            }
            if (!matched.isEmpty()) {
                JsonObject row = row(store, rec, Json.str(session, "ctId"));
                row.addProperty("repeatedFields", String.join(",", matched));
                row.addProperty("isOpenMore", false);
                found.add(row);
            }
        }
        int from = Json.integer(body, "from", 0);
        int size = Json.integer(body, "size", 20);
        for (int i = from; i < found.size() && i < from + size; i++) {
            list.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", found.size());
        answer.add("list", list);
        return answer;
    }

    /** Customers near a customer: those of the same module within distance (km) of its location "lat,lon". */
    private static JsonElement nearby(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject center = store.get("billRecords", String.valueOf(Json.str(body, "keyId")));
        JsonArray list = new JsonArray();
        double[] at = center == null ? null : latLon(Json.str(center, "location"));
        double distance = body.has("distance") ? body.get("distance").getAsDouble() : 20;
        if (at != null) {
            for (JsonObject rec : store.find("billRecords", x -> eq(x, "moduleCode", Json.str(center, "moduleCode"))
                    && !eq(x, "id", Json.str(center, "id")) && Json.integer(x, "delState", 0) != 1)) {
                double[] p = latLon(Json.str(rec, "location"));
                if (p != null && km(at, p) <= distance) {
                    JsonObject row = row(store, rec, null);
                    row.addProperty("distance", Math.round(km(at, p) * 10) / 10.0);
                    list.add(row);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalNum", list.size());
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    static double[] latLon(String location) {
        if (blank(location) || !location.contains(",")) {
            return null;
        }
        String[] parts = location.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Great-circle distance in km. */
    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---- records ---------------------------------------------------------------------------

    static JsonObject record(Store store, String keyId) {
        JsonObject record = keyId == null ? null : store.get("billRecords", keyId);
        if (record == null) {
            throw new ApiError("-1", "数据不存在或已被删除");
        }
        return record;
    }

    /** The record as the app reads it: its values, key_id, focusFlag and the shown values in _convert. */
    static JsonObject row(Store store, JsonObject record, String ctId) {
        JsonObject row = record.deepCopy();
        JsonObject last = lastFollowUp(store, record);
        if (last != null && (Json.str(record, "lastTrackDate") == null
                || String.valueOf(Json.str(last, "trackDate")).compareTo(Json.str(record, "lastTrackDate")) > 0)) {
            JsonObject track = new JsonObject();
            track.addProperty("trackContent", Json.str(last, "trackContent"));
            track.addProperty("trackDate", Json.str(last, "trackDate"));
            track.addProperty("createCtId", Json.str(last, "createCtId"));
            track.addProperty("createName", realName(store, Json.str(last, "createCtId")));
            JsonArray tracks = new JsonArray();
            tracks.add(track);
            row.addProperty("custTracks", tracks.toString());
            row.addProperty("lastTrackDate", Json.str(last, "trackDate"));
            record = record.deepCopy();
            record.addProperty("lastTrackDate", Json.str(last, "trackDate"));
        }
        row.remove("id");
        row.remove("focusCtIds");
        row.remove("tags");
        row.addProperty("key_id", Json.str(record, "id"));
        // the record's main record: a bill's header is its own
        row.addProperty("main_id", Json.str(record, "id"));
        row.addProperty("focusFlag", focused(record, ctId) ? 1 : 0);
        for (String flag : new String[]{"seasFlag", "delState"}) {
            row.addProperty(flag, Json.integer(record, flag, 0));
        }
        JsonObject convert = new JsonObject();
        for (JsonObject field : fields(store, Json.str(record, "moduleCode"))) {
            String name = Json.str(field, "fieldName");
            String value = Json.str(record, name);
            if (value == null) {
                continue;
            }
            String dict = Json.str(field, "dictCode");
            String display = Json.str(field, "displayField");
            if (display != null) {
                // a relation: the shown value of the record it names
                JsonObject other = store.get("billRecords", value);
                convert.addProperty(name, other == null ? value : String.valueOf(Json.str(other, display)));
            } else if (dict != null && !dict.isEmpty()) {
                JsonObject item = store.first("billDictItems", d -> eq(d, "dictCode", dict) && eq(d, "code", value));
                convert.addProperty(name, item == null ? value : Json.str(item, "name"));
            } else {
                convert.addProperty(name, value);
            }
        }
        for (String person : new String[]{"ownerCtId", "createCtId"}) {
            if (Json.str(record, person) != null) {
                convert.addProperty(person, realName(store, Json.str(record, person)));
            }
        }
        if (!convert.has("custId")) {
            // a customer names itself
            convert.addProperty("custId", Json.str(record, "custId") != null ? Json.str(record, "custId") : Json.str(record, "id"));
        }
        if (Json.str(record, "nationalFlag") != null) {
            convert.addProperty("nationalFlag", Json.str(record, "nationalFlag"));
        }
        JsonObject customer = Json.str(record, "custId") == null ? null : store.get("billRecords", Json.str(record, "custId"));
        if (customer != null && !row.has("custOwner")) {
            // a contact or follow-up names the owner of its customer
            row.addProperty("custOwner", Json.str(customer, "ownerCtId"));
        }
        convert.add("tags", recordLabels(store, record));
        row.add("_convert", convert);
        return row;
    }

    private static boolean focused(JsonObject record, String ctId) {
        if (!record.has("focusCtIds")) {
            return false;
        }
        for (JsonElement id : record.getAsJsonArray("focusCtIds")) {
            if (id.getAsString().equals(ctId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement pageList(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        String module = Json.str(body, "moduleCode");
        String ctId = Json.str(session, "ctId");
        boolean recycle = body.has("recoveryFlag") && body.get("recoveryFlag").getAsBoolean();
        JsonObject conditions = body.has("searchFieldCondition") && body.get("searchFieldCondition").isJsonObject()
                ? body.getAsJsonObject("searchFieldCondition") : new JsonObject();
        Predicate<JsonObject> filter = rec -> eq(rec, "moduleCode", module)
                && (Json.integer(rec, "delState", 0) == 1) == recycle;
        // "<field>_eq" and "<field>_in" / "_notin" (comma lists) conditions; without a seas
        // condition the high seas stay out
        for (String key : conditions.keySet()) {
            String value = conditions.get(key).getAsString();
            if (key.endsWith("_eq")) {
                String field = key.substring(0, key.length() - 3);
                filter = filter.and(rec -> value.equals(Json.str(rec, field) == null ? "0" : Json.str(rec, field)));
            } else if (key.endsWith("_notin") || key.endsWith("_in")) {
                boolean not = key.endsWith("_notin");
                String field = key.substring(0, key.lastIndexOf('_'));
                List<String> values = java.util.Arrays.asList(value.split(","));
                filter = filter.and(rec -> values.contains(String.valueOf(Json.str(rec, field))) != not);
            }
        }
        // the records under one record: a customer's contacts or follow-ups (subBill.keyId)
        if (body.has("subBill") && body.get("subBill").isJsonObject()) {
            String parent = Json.str(body.getAsJsonObject("subBill"), "keyId");
            filter = filter.and(rec -> eq(rec, "custId", parent) || eq(rec, "supplierId", parent) || eq(rec, "sourceId", parent));
        }
        if (!conditions.has("seasFlag_eq") && !recycle) {
            filter = filter.and(rec -> Json.integer(rec, "seasFlag", 0) != 1);
        }
        List<JsonObject> fields = fields(store, module);
        if (body.has("quickSelection") && body.get("quickSelection").isJsonObject()) {
            String text = Json.str(body.getAsJsonObject("quickSelection"), "fieldValue");
            if (text != null && !text.trim().isEmpty()) {
                String needle = text.trim().toLowerCase(Locale.ROOT);
                filter = filter.and(rec -> fields.stream().filter(f -> flag(f, "quick"))
                        .anyMatch(f -> contains(Json.str(rec, Json.str(f, "fieldName")), needle)));
            }
        }
        if (body.has("seniorSelection") && body.get("seniorSelection").isJsonObject()) {
            filter = filter.and(items(body.getAsJsonObject("seniorSelection"), fields));
        }
        if (body.has("customSelection") && body.get("customSelection").isJsonObject()) {
            filter = filter.and(items(body.getAsJsonObject("customSelection"), fields));
        }
        if (body.has("systemSelection") && body.get("systemSelection").isJsonObject()) {
            String id = Json.str(body.getAsJsonObject("systemSelection"), "selectionId");
            JsonObject selection = store.first("billSelections", s -> eq(s, "selectionId", id));
            String rule = selection == null ? "all" : String.valueOf(Json.str(selection, "rule"));
            if ("mine".equals(rule)) {
                filter = filter.and(rec -> ctId.equals(Json.str(rec, "ownerCtId")));
            } else if ("focus".equals(rule)) {
                filter = filter.and(rec -> focused(rec, ctId));
            }
        }
        List<JsonObject> found = store.find("billRecords", filter);
        sort(found, body, fields);
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        int from = Json.integer(page, "from", 0);
        int size = Json.integer(page, "size", 20);
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject row = row(store, found.get(i), ctId);
            if (conditions.has("seasFlag_eq") || body.has("repeatSearch")) {
                row.addProperty("isOpenMore", false);
            }
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", found.size());
        answer.add("list", list);
        return answer;
    }

    /** The conditions of a screen selection: each item names a field, an operator and values; link 0 = all, 1 = any. */
    private static Predicate<JsonObject> items(JsonObject selection, List<JsonObject> fields) {
        if (!selection.has("selectionItemList") || !selection.get("selectionItemList").isJsonArray()) {
            return rec -> true;
        }
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        for (JsonElement element : selection.getAsJsonArray("selectionItemList")) {
            JsonObject item = element.getAsJsonObject();
            String fieldId = Json.str(item, "fieldId");
            JsonObject field = fields.stream().filter(f -> eq(f, "fieldId", fieldId)).findFirst().orElse(null);
            if (field == null) {
                continue;
            }
            String name = Json.str(field, "fieldName");
            List<String> values = new ArrayList<>();
            JsonElement value = item.get("itemValue");
            if (value != null && value.isJsonArray()) {
                value.getAsJsonArray().forEach(v -> values.add(v.getAsString()));
            } else if (value != null && !value.isJsonNull()) {
                values.add(value.getAsString());
            }
            String operator = Json.str(item, "operatorId");
            if ("34".equals(operator)) {
                tests.add(rec -> between(Json.str(rec, name), values));
            } else if ("2".equals(operator) || "72".equals(operator)) { // 72: one of the picked ids
                tests.add(rec -> values.contains(Json.str(rec, name)));
            } else {
                tests.add(rec -> values.stream().anyMatch(v -> contains(Json.str(rec, name), v.toLowerCase(Locale.ROOT))));
            }
        }
        boolean any = "1".equals(Json.str(selection, "link"));
        return rec -> tests.isEmpty() || (any ? tests.stream().anyMatch(t -> t.test(rec)) : tests.stream().allMatch(t -> t.test(rec)));
    }

    private static boolean between(String value, List<String> bounds) {
        if (value == null) {
            return false;
        }
        String day = value.length() >= 10 ? value.substring(0, 10) : value;
        return (bounds.isEmpty() || bounds.get(0).substring(0, Math.min(10, bounds.get(0).length())).compareTo(day) <= 0)
                && (bounds.size() < 2 || bounds.get(1).substring(0, Math.min(10, bounds.get(1).length())).compareTo(day) >= 0);
    }

    private static void sort(List<JsonObject> found, JsonObject body, List<JsonObject> fields) {
        JsonObject order = body.has("orderBy") && body.get("orderBy").isJsonObject() ? body.getAsJsonObject("orderBy") : new JsonObject();
        String real = Json.str(order, "realFieldName");
        String name = fields.stream().filter(f -> eq(f, "realFieldName", real)).map(f -> Json.str(f, "fieldName"))
                .findFirst().orElse("createDate");
        Comparator<JsonObject> by = Comparator.comparing(rec -> String.valueOf(Json.str(rec, name) == null ? "" : Json.str(rec, name)));
        found.sort("asc".equals(Json.str(order, "desc")) ? by : by.reversed());
    }

    private static final java.util.Set<String> PAGING = java.util.Set.of("searchType", "sort", "order", "from", "size",
            "moduleCode", "searchFilterId", "keywords", "strucId", "isNewArchCompany", "accessToken", "individualAccessToken", "identFieldValue");

    /**
     * The old framework's search (module codes BF001, BF003, BF004 ...: the records of "New" +
     * code): "<field>_not" (comma list), "_gt" / "_lt" (bounds), other members equal values,
     * keywords in the searched fields; sort / order; from / size. Rows carry the record's values,
     * their id as key_id and, for follow-ups, as trackId, and the names of customer and owner.
     */
    private static JsonElement structSearch(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        String module = "New" + Json.str(body, "moduleCode");
        String ctId = Json.str(session, "ctId");
        if ("detail".equals(Json.str(body, "searchType"))) {
            // one record by its id
            JsonObject rec = store.get("billRecords", String.valueOf(Json.str(body, "identFieldValue")));
            return rec == null || !eq(rec, "moduleCode", module) ? new JsonObject() : oldRow(store, rec, ctId);
        }
        List<JsonObject> fields = fields(store, module);
        Predicate<JsonObject> filter = rec -> eq(rec, "moduleCode", module) && Json.integer(rec, "delState", 0) != 1;
        for (String key : body.keySet()) {
            if (PAGING.contains(key) || body.get(key).isJsonNull() || !body.get(key).isJsonPrimitive()) {
                continue;
            }
            String value = body.get(key).getAsString();
            if (key.endsWith("_not")) {
                String field = key.substring(0, key.length() - 4);
                List<String> values = java.util.Arrays.asList(value.split(","));
                filter = filter.and(rec -> !values.contains(String.valueOf(Json.str(rec, field))));
            } else if (key.endsWith("_gt")) {
                String field = key.substring(0, key.length() - 3);
                filter = filter.and(rec -> Json.str(rec, field) != null && Json.str(rec, field).compareTo(value) >= 0);
            } else if (key.endsWith("_lt")) {
                String field = key.substring(0, key.length() - 3);
                filter = filter.and(rec -> Json.str(rec, field) != null && Json.str(rec, field).compareTo(value) <= 0);
            } else {
                filter = filter.and(rec -> value.equals(Json.str(rec, key)));
            }
        }
        String keywords = Json.str(body, "keywords");
        if (!blank(keywords)) {
            String needle = keywords.trim().toLowerCase(Locale.ROOT);
            filter = filter.and(rec -> fields.stream().filter(f -> flag(f, "quick"))
                    .anyMatch(f -> contains(Json.str(rec, Json.str(f, "fieldName")), needle))
                    || contains(Json.str(rec, "custName"), needle));
        }
        List<JsonObject> found = store.find("billRecords", filter);
        String sort = Json.str(body, "sort") == null ? "createDate" : Json.str(body, "sort");
        Comparator<JsonObject> by = Comparator.comparing(rec -> String.valueOf(Json.str(rec, sort) == null ? "" : Json.str(rec, sort)));
        found.sort("asc".equals(Json.str(body, "order")) ? by : by.reversed());
        int from = Json.integer(body, "from", 0);
        int size = Json.integer(body, "size", 20);
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject row = oldRow(store, found.get(i), ctId);
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", found.size());
        answer.add("list", list);
        return answer;
    }

    /** A record as the old framework reads it: its values, key_id / trackId, focusTargets and the names it refers to. */
    private static JsonObject oldRow(Store store, JsonObject rec, String ctId) {
        JsonObject row = rec.deepCopy();
        row.remove("id");
        row.remove("focusCtIds");
        row.addProperty("key_id", Json.str(rec, "id"));
        row.addProperty("trackId", Json.str(rec, "id"));
        JsonArray targets = new JsonArray();
        if (rec.has("focusCtIds")) {
            rec.getAsJsonArray("focusCtIds").forEach(id -> targets.add(Integer.parseInt(id.getAsString())));
        }
        row.add("focusTargets", targets);
        row.addProperty("focusFlag", focused(rec, ctId) ? 1 : 0);
        JsonObject customer = Json.str(rec, "custId") == null ? null : store.get("billRecords", Json.str(rec, "custId"));
        if (customer != null) {
            row.addProperty("custName", Json.str(customer, "custName"));
            row.addProperty("customer_ownerCtId", Json.integer(customer, "ownerCtId", 0));
            row.addProperty("customer_seasFlag", Json.integer(customer, "seasFlag", 0));
            row.addProperty("customer_delState", Json.integer(customer, "delState", 0));
        }
        JsonObject contact = Json.str(rec, "contId") == null ? null : store.get("billRecords", Json.str(rec, "contId"));
        if (contact != null) {
            row.addProperty("contName", Json.str(contact, "contName"));
        }
        return row;
    }

    /** The old framework's actions on one record (identFieldValue): focus, unFocus, otDelete. */
    private static JsonElement documentOperate(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject rec = record(store, Json.str(body, "identFieldValue"));
        String opt = String.valueOf(Json.str(body, "optCode"));
        if ("focus".equals(opt) || "unFocus".equals(opt)) {
            JsonArray ids = new JsonArray();
            if (rec.has("focusCtIds")) {
                rec.getAsJsonArray("focusCtIds").forEach(id -> {
                    if (!id.getAsString().equals(Json.str(session, "ctId"))) {
                        ids.add(id);
                    }
                });
            }
            if ("focus".equals(opt)) {
                ids.add(Json.str(session, "ctId"));
            }
            JsonObject changes = new JsonObject();
            changes.add("focusCtIds", ids);
            store.update("billRecords", Json.str(rec, "id"), changes);
        } else if ("otDelete".equals(opt)) {
            JsonObject changes = new JsonObject();
            changes.addProperty("delState", 1);
            store.update("billRecords", Json.str(rec, "id"), changes);
        } else {
            throw new ApiError("-1", "不支持的操作");
        }
        return new JsonPrimitive(true);
    }

    private static JsonElement detail(Store store, JsonObject session, Request r) {
        JsonArray rows = new JsonArray();
        JsonObject record = store.get("billRecords", String.valueOf(r.param("masterKeyId")));
        if (record != null) {
            rows.add(row(store, record, Json.str(session, "ctId")));
        }
        return rows;
    }

    /**
     * May the user do optCode on the record? Receiving and assigning need a record of the high
     * seas; restoring and deleting for good one of the recycle bin; the other changes a record that
     * is in neither and that the user owns. Creating (otNew) concerns no record: it is allowed in a
     * module the company has (one with fields). The WhatsApp entry sends moduleCode and optCode
     * wrapped in "data".
     */
    private static JsonElement validate(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        if (body.has("data") && body.get("data").isJsonObject()) {
            body = body.getAsJsonObject("data");
        }
        if ("otNew".equals(Json.str(body, "optCode"))) {
            String module = Json.str(body, "moduleCode");
            return new JsonPrimitive(store.first("billFields", f -> eq(f, "moduleCode", module)) != null);
        }
        JsonObject record = store.get("billRecords", String.valueOf(Json.str(body, "billId")));
        if (record == null) {
            return new JsonPrimitive(false);
        }
        String opt = String.valueOf(Json.str(body, "optCode"));
        boolean seas = Json.integer(record, "seasFlag", 0) == 1;
        boolean deleted = Json.integer(record, "delState", 0) == 1;
        boolean mine = Json.str(session, "ctId").equals(Json.str(record, "ownerCtId"));
        switch (opt) {
            case "otView":
                return new JsonPrimitive(true);
            case "otReceive":
            case "otDistribution":
                return new JsonPrimitive(seas && !deleted);
            case "otReply":
            case "otThoroughDelete":
                return new JsonPrimitive(deleted);
            case "otEdit":
                return new JsonPrimitive(!deleted && (mine || seas));
            default:
                return new JsonPrimitive(!deleted && !seas && mine);
        }
    }

    /**
     * The values of a form: the first row of bill."1" (add_one / edit_one), the "master" map
     * (customers and suppliers, with their "contacts"), or the field values at the top level.
     */
    private static JsonObject values(JsonObject body) {
        if (body.has("bill") && body.get("bill").isJsonObject()) {
            JsonElement main = body.getAsJsonObject("bill").get("1");
            if (main != null && main.isJsonArray() && main.getAsJsonArray().size() > 0) {
                return main.getAsJsonArray().get(0).getAsJsonObject();
            }
        }
        for (String key : new String[]{"master", "customer", "supplier", "data"}) {
            if (body.has(key) && body.get(key).isJsonObject()) {
                return body.getAsJsonObject(key);
            }
        }
        return body;
    }

    private static JsonObject addOne(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        String module = Json.str(body, "moduleCode");
        if (module == null) {
            throw new ApiError("-1", "moduleCode is required");
        }
        JsonObject values = values(body);
        for (JsonObject field : fields(store, module)) {
            String name = Json.str(field, "fieldName");
            if (Json.integer(field, "isNotNull", 0) == 1 && blank(Json.str(values, name))) {
                throw new ApiError("-1", Json.str(field, "cnFieldCaption") + "不能为空");
            }
        }
        JsonObject record = new JsonObject();
        copyValues(values, record);
        record.addProperty("moduleCode", module);
        String parentKey = "NewBF003".equals(module) ? "custId" : "NewBF018".equals(module) ? "supplierId" : null;
        if (parentKey != null && blank(Json.str(record, parentKey)) && Json.str(values, "key_id") != null
                && store.get("billRecords", Json.str(values, "key_id")) != null) {
            // a contact written on its customer's (supplier's) page: key_id names that record
            record.addProperty(parentKey, Json.str(values, "key_id"));
        }
        String ctId = Json.str(session, "ctId");
        record.addProperty("createCtId", ctId);
        if (blank(Json.str(record, "ownerCtId"))) {
            record.addProperty("ownerCtId", ctId);
        }
        record.addProperty("createDate", LocalDateTime.now().format(DAY_TIME));
        record.addProperty("seasFlag", 0);
        record.addProperty("delState", 0);
        JsonObject kept = store.add("billRecords", record);
        store.update("billRecords", Json.str(kept, "id"), billCode(kept));
        List<JsonObject> contacts = new ArrayList<>();
        for (String key : new String[]{"contacts", "contactList", "custContacts"}) {
            if (values.has(key) && values.get(key).isJsonArray()) {
                values.getAsJsonArray(key).forEach(c -> contacts.add(c.getAsJsonObject()));
            }
        }
        for (JsonObject c : contacts) {
            JsonObject contact = new JsonObject();
            copyValues(c, contact);
            contact.addProperty("moduleCode", "NewBF007".equals(module) ? "NewBF018" : "NewBF003");
            contact.addProperty("NewBF007".equals(module) ? "supplierId" : "custId", Json.str(kept, "id"));
            contact.addProperty("createCtId", ctId);
            contact.addProperty("ownerCtId", Json.str(record, "ownerCtId"));
            contact.addProperty("createDate", LocalDateTime.now().format(DAY_TIME));
            store.add("billRecords", contact);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("keyId", Json.str(kept, "id"));
        answer.addProperty("key_id", Json.str(kept, "id"));
        return answer;
    }

    private static JsonObject billCode(JsonObject record) {
        JsonObject code = new JsonObject();
        if (blank(Json.str(record, "billCode"))) {
            code.addProperty("billCode", Json.str(record, "moduleCode").replace("New", "") + "-" + Json.str(record, "id"));
        }
        return code;
    }

    private static void copyValues(JsonObject from, JsonObject to) {
        for (String key : from.keySet()) {
            JsonElement value = from.get(key);
            if (key.equals("id") || key.equals("key_id") || key.equals("_convert") || key.equals("moduleCode")
                    || key.equals("contacts") || key.equals("CustomNewFileParams")) {
                continue;
            }
            if (value.isJsonPrimitive() || value.isJsonNull()) {
                to.add(key, value.isJsonNull() ? JsonNull.INSTANCE : value);
            } else if (value.isJsonArray()) {
                to.add(key, value);
            }
        }
    }

    private static JsonElement editOne(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        String keyId = first(Json.str(body, "masterKeyId"), Json.str(body, "keyId"), Json.str(body, "key_id"),
                Json.str(body, "custId"), Json.str(body, "billId"));
        JsonObject values = values(body);
        if (keyId == null) {
            keyId = first(Json.str(values, "key_id"), Json.str(values, "keyId"), Json.str(values, "custId"),
                    Json.str(values, "contId"));
        }
        JsonObject record = record(store, keyId);
        for (JsonObject field : fields(store, Json.str(record, "moduleCode"))) {
            String name = Json.str(field, "fieldName");
            if (Json.integer(field, "isNotNull", 0) == 1 && values.has(name) && blank(Json.str(values, name))) {
                throw new ApiError("-1", Json.str(field, "cnFieldCaption") + "不能为空");
            }
        }
        JsonObject changes = new JsonObject();
        copyValues(values, changes);
        changes.remove("createCtId");
        changes.remove("createDate");
        changes.addProperty("modifyCtId", Json.str(session, "ctId"));
        changes.addProperty("modifyDate", LocalDateTime.now().format(DAY_TIME));
        store.update("billRecords", keyId, changes);
        // the edited record's id, as a new record's
        return new JsonPrimitive(keyId);
    }

    /**
     * The last follow-up of a customer or supplier (the newest NewBF004 / NewBF016 record naming
     * it in custId, supplierId or sourceId), or null.
     */
    private static JsonObject lastFollowUp(Store store, JsonObject record) {
        String id = Json.str(record, "id");
        List<JsonObject> tracks = store.find("billRecords", x -> ("NewBF004".equals(Json.str(x, "moduleCode"))
                || "NewBF016".equals(Json.str(x, "moduleCode"))) && Json.integer(x, "delState", 0) != 1
                && (eq(x, "custId", id) || eq(x, "supplierId", id) || eq(x, "sourceId", id)));
        tracks.sort(Comparator.comparing((JsonObject x) -> String.valueOf(Json.str(x, "trackDate"))).reversed());
        return tracks.isEmpty() ? null : tracks.get(0);
    }

    /** The records of the module that already hold the value in the field (case and spaces ignored). */
    private static List<JsonObject> holders(Store store, String module, String fieldName, String value, String exceptId) {
        String wanted = value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
        return store.find("billRecords", x -> eq(x, "moduleCode", module) && Json.integer(x, "delState", 0) != 1
                && !eq(x, "id", exceptId) && !wanted.isEmpty()
                && wanted.equals(String.valueOf(Json.str(x, fieldName)).trim().toLowerCase(Locale.ROOT)));
    }

    private static JsonObject conflict(Store store, JsonObject holder, JsonObject field, String value) {
        JsonObject item = new JsonObject();
        String name = Json.str(holder, "custName") != null ? Json.str(holder, "custName")
                : Json.str(holder, "supplierName") != null ? Json.str(holder, "supplierName") : Json.str(holder, "contName");
        item.addProperty("fieldName", Json.str(field, "fieldName"));
        item.addProperty("ownerName", realName(store, Json.str(holder, "ownerCtId")));
        item.addProperty("billCode", Json.str(holder, "billCode"));
        item.addProperty("description", Json.str(field, "cnFieldCaption") + "“" + value + "”与" + name + "(" + Json.str(holder, "billCode") + ")重复");
        return item;
    }

    /**
     * One field's value against the records of the module: realFieldId (or fieldId) names the
     * field, the name field by default. conflictType 2 and the holders when taken, 0 when free.
     */
    private static JsonElement fieldCheck(Store store, Request r) {
        JsonObject body = r.bodyObject();
        String module = Json.str(body, "moduleCode");
        String fieldId = first(Json.str(body, "realFieldId"), Json.str(body, "fieldId"));
        List<JsonObject> fields = fields(store, module);
        JsonObject field = fields.stream().filter(f -> eq(f, "fieldId", fieldId)).findFirst()
                .orElse(fields.stream().filter(f -> Json.integer(f, "orderNo", 0) == 1).findFirst().orElse(null));
        JsonArray list = new JsonArray();
        String value = Json.str(body, "fieldValue");
        if (field != null) {
            for (JsonObject holder : holders(store, module, Json.str(field, "fieldName"), value, Json.str(body, "keyId"))) {
                list.add(conflict(store, holder, field, value));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("conflictType", list.size() == 0 ? 0 : 2);
        answer.add("list", list);
        return answer;
    }

    /** The fields a save may not repeat (billConflictFields of the module) against mainData. */
    private static JsonElement documentCheck(Store store, Request r) {
        JsonObject body = r.bodyObject();
        String module = String.valueOf(Json.str(body, "moduleCode"));
        JsonObject main = body.has("mainData") && body.get("mainData").isJsonObject() ? body.getAsJsonObject("mainData") : new JsonObject();
        List<JsonObject> fields = fields(store, module);
        JsonArray list = new JsonArray();
        for (JsonObject rule : store.find("billConflictFields", c -> module.equals("New" + Json.str(c, "moduleCode")))) {
            JsonObject field = fields.stream().filter(f -> eq(f, "fieldId", Json.str(rule, "realFieldId"))).findFirst().orElse(null);
            String value = field == null ? null : Json.str(main, Json.str(field, "fieldName"));
            if (field != null && !blank(value)) {
                for (JsonObject holder : holders(store, module, Json.str(field, "fieldName"), value, Json.str(main, "key_id"))) {
                    list.add(conflict(store, holder, field, value));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * The approval flows that a save or action (moduleCode, optCode) starts: the seed collection
     * "billApprovalFlows" (moduleCode, optCode, flowInfoId, flowName, triggerModule,
     * triggerModuleAction). None: the save goes through without approval.
     */
    private static JsonElement approvalConfig(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonArray flows = new JsonArray();
        for (JsonObject flow : store.find("billApprovalFlows", f -> eq(f, "moduleCode", Json.str(body, "moduleCode"))
                && eq(f, "optCode", Json.str(body, "optCode")))) {
            JsonObject item = flow.deepCopy();
            item.remove("id");
            if (!item.has("initiatorChoiceNodeInfoVoList")) {
                item.add("initiatorChoiceNodeInfoVoList", new JsonArray());
            }
            flows.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("autoOperatorFlag", false);
        answer.add("approvalList", flows);
        return answer;
    }

    /**
     * Temporary credentials for the company's storage ("companyStorage": cId, bucket, storageType,
     * transportKey), which is the stand-in itself (StorageRoutes: endpoint = the address the request
     * came to, domain = endpoint/bucket): fresh random keys, valid for an hour. The app reads them
     * as AES (ECB, PKCS5) encrypted, Base64 JSON, encrypted with the company's transportKey.
     */
    private static JsonElement storageToken(Store store, JsonObject session, Request r) throws Exception {
        JsonObject storage = store.first("companyStorage", c -> eq(c, "cId", Json.str(session, "cId")));
        if (storage == null) {
            throw new ApiError("-1", "未配置文件存储");
        }
        java.security.SecureRandom random = new java.security.SecureRandom();
        JsonObject token = new JsonObject();
        token.addProperty("accessKeyId", "STS." + Long.toHexString(random.nextLong()));
        token.addProperty("accessKeySecret", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        token.addProperty("securityToken", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        token.addProperty("expiration", LocalDateTime.now().plusHours(1).format(DAY_TIME));
        for (String name : new String[]{"bucket", "storageType"}) {
            token.addProperty(name, Json.str(storage, name));
        }
        token.addProperty("endpoint", StorageRoutes.endpoint(r));
        token.addProperty("domain", StorageRoutes.endpoint(r) + "/" + Json.str(storage, "bucket"));
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                Json.str(storage, "transportKey").getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
        byte[] sealed = cipher.doFinal(token.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new JsonPrimitive(java.util.Base64.getEncoder().encodeToString(sealed));
    }

    // ---- customer actions ------------------------------------------------------------------

    private static JsonObject target(Store store, Request r) {
        JsonObject body = r.bodyObject();
        String keyId = first(Json.str(body, "custId"), Json.str(body, "keyId"), Json.str(body, "billId"), Json.str(body, "supplierId"));
        if (keyId == null && body.has("keyIds") && body.get("keyIds").isJsonArray() && body.getAsJsonArray("keyIds").size() > 0) {
            keyId = body.getAsJsonArray("keyIds").get(0).getAsString();
        }
        return record(store, keyId);
    }

    private static JsonElement receive(Store store, JsonObject session, Request r) {
        JsonObject record = target(store, r);
        if (Json.integer(record, "seasFlag", 0) != 1) {
            throw new ApiError("-1", "该数据不在公海中");
        }
        return move(store, record, Json.str(session, "ctId"), r.param("toDept"));
    }

    private static JsonElement assign(Store store, JsonObject session, Request r) {
        JsonObject record = target(store, r);
        String to = r.param("toCtId");
        if (blank(to) || store.first("members", m -> eq(m, "ctId", to)) == null) {
            throw new ApiError("-1", "请选择分配人员");
        }
        return move(store, record, to, r.param("toDept"));
    }

    private static JsonElement move(Store store, JsonObject record, String ctId, String dept) {
        JsonObject changes = new JsonObject();
        changes.addProperty("ownerCtId", ctId);
        changes.addProperty("ownerDeptKey", dept == null ? "" : dept);
        changes.addProperty("seasFlag", 0);
        store.update("billRecords", Json.str(record, "id"), changes);
        return new JsonPrimitive(true);
    }

    /**
     * What a hand-over of keyIds would move: the records the user owns (canTransferList; the
     * others count as cannotTransferNum) and, per module, the owners of the records under them.
     */
    private static JsonElement transferData(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        List<String> keyIds = new ArrayList<>();
        if (body.has("keyIds") && body.get("keyIds").isJsonArray()) {
            body.getAsJsonArray("keyIds").forEach(id -> keyIds.add(id.getAsString()));
        }
        JsonArray can = new JsonArray();
        List<String> movable = new ArrayList<>();
        for (String keyId : keyIds) {
            JsonObject rec = store.get("billRecords", keyId);
            if (rec != null && eq(rec, "ownerCtId", Json.str(session, "ctId")) && Json.integer(rec, "delState", 0) != 1) {
                JsonObject item = new JsonObject();
                item.addProperty("custCode", Json.str(rec, "billCode"));
                item.addProperty("custId", keyId);
                item.addProperty("custName", Json.str(rec, "custName") != null ? Json.str(rec, "custName") : Json.str(rec, "supplierName"));
                item.addProperty("ownerCtId", Json.str(rec, "ownerCtId"));
                item.addProperty("ownerDeptId", Json.str(rec, "ownerDeptKey"));
                can.add(item);
                movable.add(keyId);
            }
        }
        java.util.Map<String, java.util.Map<String, Integer>> owners = new java.util.TreeMap<>();
        for (JsonObject rec : store.find("billRecords", x -> Json.integer(x, "delState", 0) != 1
                && (movable.contains(Json.str(x, "custId")) || movable.contains(Json.str(x, "supplierId"))))) {
            owners.computeIfAbsent(Json.str(rec, "moduleCode"), m -> new java.util.TreeMap<>())
                    .merge(String.valueOf(Json.str(rec, "ownerCtId")), 1, Integer::sum);
        }
        JsonArray modules = new JsonArray();
        for (java.util.Map.Entry<String, java.util.Map<String, Integer>> module : owners.entrySet()) {
            JsonObject item = new JsonObject();
            JsonObject named = store.first("modules", m -> eq(m, "moduleCode", module.getKey()));
            item.addProperty("moduleCode", module.getKey());
            item.addProperty("moduleName", named == null ? module.getKey() : Json.str(named, "name"));
            item.addProperty("moduleTotal", String.valueOf(module.getValue().values().stream().mapToInt(Integer::intValue).sum()));
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, Integer> owner : module.getValue().entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("ownerCtId", owner.getKey());
                o.addProperty("realName", realName(store, owner.getKey()));
                o.addProperty("count", String.valueOf(owner.getValue()));
                list.add(o);
            }
            item.add("ownerInfoList", list);
            modules.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("canTransferNum", String.valueOf(can.size()));
        answer.addProperty("cannotTransferNum", String.valueOf(keyIds.size() - can.size()));
        answer.add("canTransferList", can);
        answer.add("moduleList", modules);
        return answer;
    }

    /**
     * Hands keyId over to toCtId (and toDept), with the records of each moduleList module under it
     * whose owner is among its opCtIds; cooperate 1 keeps the former owner as a collaborator.
     */
    private static JsonElement transfer(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject record = target(store, r);
        String to = Json.str(body, "toCtId");
        if (blank(to) || store.first("members", m -> eq(m, "ctId", to)) == null) {
            throw new ApiError("-1", "请选择转移人员");
        }
        String former = Json.str(record, "ownerCtId");
        String keyId = Json.str(record, "id");
        if (body.has("moduleList") && body.get("moduleList").isJsonArray()) {
            for (JsonElement m : body.getAsJsonArray("moduleList")) {
                String module = Json.str(m.getAsJsonObject(), "moduleCode");
                List<String> from = new ArrayList<>();
                if (m.getAsJsonObject().has("opCtIds") && m.getAsJsonObject().get("opCtIds").isJsonArray()) {
                    m.getAsJsonObject().getAsJsonArray("opCtIds").forEach(id -> from.add(id.getAsString()));
                }
                for (JsonObject rec : store.find("billRecords", x -> eq(x, "moduleCode", module)
                        && (eq(x, "custId", keyId) || eq(x, "supplierId", keyId)) && from.contains(String.valueOf(Json.str(x, "ownerCtId"))))) {
                    JsonObject changes = new JsonObject();
                    changes.addProperty("ownerCtId", to);
                    store.update("billRecords", Json.str(rec, "id"), changes);
                }
            }
        }
        move(store, record, to, Json.str(body, "toDept"));
        if (Json.integer(body, "cooperate", 0) == 1 && former != null && !former.equals(to)) {
            JsonObject cooperate = new JsonObject();
            cooperate.addProperty("billId", keyId);
            cooperate.addProperty("moduleCode", Json.str(body, "moduleCode"));
            cooperate.addProperty("ctId", former);
            store.add("billCooperates", cooperate);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("keyId", keyId);
        answer.addProperty("ownerCtId", to);
        return answer;
    }

    /** The register's companies whose name holds name: page pageIndex (from 1) of pageSize. */
    private static JsonElement registerSearch(Store store, Request r) {
        String name = String.valueOf(r.param("name")).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.find("companyRegister", c -> contains(Json.str(c, "companyName"), name));
        int size = Json.integer(r.bodyObject(), "pageSize", 50);
        int from = (Json.integer(r.bodyObject(), "pageIndex", 1) - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "companyName", "creditNumber", "juridicalPerson", "country", "countryCnname", "countryEnname"}) {
                row.addProperty(key, Json.str(found.get(i), key));
            }
            records.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalRecords", found.size());
        answer.add("records", records);
        return answer;
    }

    private static JsonElement registerDetail(Store store, Request r) {
        JsonObject company = store.get("companyRegister", String.valueOf(r.param("companyId")));
        if (company == null) {
            throw new ApiError("-1", "未找到该企业");
        }
        company.remove("id");
        return company;
    }

    /** The rights of the tabs named in tabCode (a comma list) that a collaborator may be given. */
    private static JsonElement cooperateTabs(Store store, Request r) {
        List<String> tabs = java.util.Arrays.asList(String.valueOf(r.param("tabCode")).split(","));
        JsonArray list = new JsonArray();
        for (JsonObject tab : store.find("cooperateTabs", t -> tabs.contains(Json.str(t, "tabCode")))) {
            tab.remove("id");
            list.add(tab);
        }
        return list;
    }

    /** The collaborators of custId with their rights per module. */
    private static JsonElement cooperates(Store store, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : store.find("billCooperates", c -> eq(c, "billId", r.param("custId")))) {
            JsonObject item = new JsonObject();
            item.addProperty("cooperateCtId", Json.str(c, "ctId"));
            item.addProperty("cooperateName", realName(store, Json.str(c, "ctId")));
            item.add("permission", c.has("permission") ? c.get("permission") : new JsonArray());
            list.add(item);
        }
        return list;
    }

    /** The rights a collaborator may get, per module: those of the "cooperateTabs". */
    private static JsonElement cooperateRights(Store store) {
        java.util.Map<String, List<String>> rights = new java.util.LinkedHashMap<>();
        for (JsonObject tab : store.list("cooperateTabs")) {
            rights.computeIfAbsent(Json.str(tab, "moduleCode"), m -> new ArrayList<>()).add(Json.str(tab, "funCode"));
        }
        JsonArray list = new JsonArray();
        rights.forEach((module, codes) -> {
            JsonObject item = new JsonObject();
            item.addProperty("moduleCode", module);
            item.addProperty("rights", String.join(",", codes));
            list.add(item);
        });
        return list;
    }

    /**
     * The rights given (a comma list of function codes) as the permission of each module that has
     * such a right; EM001 carries viewCustomerAllMail as its includeparam.
     */
    private static JsonArray permission(Store store, JsonObject body) {
        List<String> given = java.util.Arrays.asList(String.valueOf(Json.str(body, "rights")).split(","));
        JsonArray permission = new JsonArray();
        for (JsonElement module : cooperateRights(store).getAsJsonArray()) {
            List<String> rights = new ArrayList<>();
            for (String code : Json.str(module.getAsJsonObject(), "rights").split(",")) {
                if (given.contains(code)) {
                    rights.add(code);
                }
            }
            if (!rights.isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("moduleCode", Json.str(module.getAsJsonObject(), "moduleCode"));
                item.addProperty("rights", String.join(",", rights));
                item.addProperty("includeparam", "EM001".equals(Json.str(module.getAsJsonObject(), "moduleCode"))
                        ? String.valueOf(Json.integer(body, "viewCustomerAllMail", 0)) : "");
                permission.add(item);
            }
        }
        return permission;
    }

    /** Makes the people of toCtIds collaborators of the record identFieldValue with the rights given. */
    private static JsonElement addCooperates(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject record = record(store, Json.str(body, "identFieldValue"));
        for (String ctId : String.valueOf(Json.str(body, "toCtIds")).split(",")) {
            if (store.first("members", m -> eq(m, "ctId", ctId)) == null) {
                throw new ApiError("-1", "协作人不存在");
            }
            for (JsonObject old : store.find("billCooperates", c -> eq(c, "billId", Json.str(record, "id")) && eq(c, "ctId", ctId))) {
                store.delete("billCooperates", Json.str(old, "id"));
            }
            JsonObject cooperate = new JsonObject();
            cooperate.addProperty("billId", Json.str(record, "id"));
            cooperate.addProperty("moduleCode", Json.str(body, "optModuleCode"));
            cooperate.addProperty("ctId", ctId);
            cooperate.add("permission", permission(store, body));
            store.add("billCooperates", cooperate);
        }
        return new JsonPrimitive(true);
    }

    /** The new rights of the collaborator cooperateCtId of the record custId. */
    private static JsonElement editCooperate(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject cooperate = store.first("billCooperates", c -> eq(c, "billId", Json.str(body, "custId"))
                && eq(c, "ctId", Json.str(body, "cooperateCtId")));
        if (cooperate == null) {
            throw new ApiError("-1", "协作人不存在");
        }
        JsonObject changes = new JsonObject();
        changes.add("permission", permission(store, body));
        store.update("billCooperates", Json.str(cooperate, "id"), changes);
        return new JsonPrimitive(true);
    }

    /** Files uploaded to the record masterId (attachmentSaveRequestList: name, size, url of each). */
    private static JsonElement saveAttachments(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject record = record(store, Json.str(body, "masterId"));
        JsonArray files = body.has("attachmentSaveRequestList") && body.get("attachmentSaveRequestList").isJsonArray()
                ? body.getAsJsonArray("attachmentSaveRequestList") : new JsonArray();
        for (JsonElement e : files) {
            JsonObject file = e.getAsJsonObject();
            JsonObject attachment = new JsonObject();
            attachment.addProperty("masterId", Json.str(record, "id"));
            attachment.addProperty("moduleCode", Json.str(body, "moduleCode"));
            for (String name : new String[]{"name", "size", "url", "ossKey"}) {
                attachment.addProperty(name, Json.str(file, name));
            }
            attachment.addProperty("createCtId", Json.str(session, "ctId"));
            attachment.addProperty("createdate", LocalDateTime.now().format(DAY_TIME));
            store.add("billAttachments", attachment);
        }
        return new JsonPrimitive(true);
    }

    private static JsonElement deleteAttachment(Store store, Request r) {
        if (!store.delete("billAttachments", String.valueOf(Json.str(r.bodyObject(), "keyId")))) {
            throw new ApiError("-1", "附件不存在或已被删除");
        }
        return new JsonPrimitive(true);
    }

    private static JsonElement removeCooperate(Store store, Request r) {
        for (JsonObject c : store.find("billCooperates", c -> eq(c, "billId", r.param("custId")) && eq(c, "ctId", r.param("cooperateCtId")))) {
            store.delete("billCooperates", Json.str(c, "id"));
        }
        return new JsonPrimitive(true);
    }

    private static JsonElement putSeas(Store store, JsonObject session, Request r) {
        JsonObject record = target(store, r);
        JsonObject changes = new JsonObject();
        changes.addProperty("seasFlag", 1);
        changes.addProperty("ownerCtId", "");
        store.update("billRecords", Json.str(record, "id"), changes);
        return new JsonPrimitive(true);
    }

    private static JsonElement recycle(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        List<String> ids = new ArrayList<>();
        for (String key : new String[]{"keyIds", "billIds", "ids"}) {
            if (body.has(key) && body.get(key).isJsonArray()) {
                body.getAsJsonArray(key).forEach(id -> ids.add(id.getAsString()));
            }
        }
        if (ids.isEmpty()) {
            ids.add(Json.str(target(store, r), "id"));
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("delState", 1);
        for (String id : ids) {
            store.update("billRecords", Json.str(record(store, id), "id"), changes);
        }
        return new JsonPrimitive(true);
    }

    private static JsonElement restore(Store store, JsonObject session, Request r) {
        JsonObject changes = new JsonObject();
        changes.addProperty("delState", 0);
        store.update("billRecords", Json.str(target(store, r), "id"), changes);
        return new JsonPrimitive(true);
    }

    private static JsonElement deleteForGood(Store store, JsonObject session, Request r) {
        JsonObject record = target(store, r);
        if (Json.integer(record, "delState", 0) != 1) {
            throw new ApiError("-1", "只能彻底删除回收站中的数据");
        }
        store.delete("billRecords", Json.str(record, "id"));
        return new JsonPrimitive(true);
    }

    /** The contacts (with mail addresses) of the given customers or suppliers: [{custcontacts: [...]}]. */
    private static JsonElement contactMail(Store store, Request r, String kind) {
        JsonObject body = r.bodyObject();
        String parentKey = "supplier".equals(kind) ? "supplierId" : "custId";
        JsonArray answer = new JsonArray();
        JsonArray ids = body.has("custIds") && body.get("custIds").isJsonArray() ? body.getAsJsonArray("custIds") : new JsonArray();
        for (JsonElement id : ids) {
            JsonArray contacts = new JsonArray();
            for (JsonObject c : store.find("billRecords", c -> eq(c, parentKey, id.getAsString())
                    && Json.integer(c, "delState", 0) != 1 && c.has("contName"))) {
                JsonObject contact = new JsonObject();
                contact.addProperty("contId", Json.str(c, "id"));
                contact.addProperty("contName", Json.str(c, "contName"));
                contact.addProperty("mailAddress", Json.str(c, "mailAddress"));
                contacts.add(contact);
            }
            JsonObject item = new JsonObject();
            item.addProperty(parentKey, id.getAsString());
            item.add("custcontacts", contacts);
            answer.add(item);
        }
        return answer;
    }

    // ---- focus, labels, comments -----------------------------------------------------------

    private static JsonElement focus(Store store, JsonObject session, Request r, boolean on) {
        JsonObject record = record(store, r.param("billId"));
        String ctId = Json.str(session, "ctId");
        JsonArray ids = new JsonArray();
        if (record.has("focusCtIds")) {
            record.getAsJsonArray("focusCtIds").forEach(id -> {
                if (!id.getAsString().equals(ctId)) {
                    ids.add(id);
                }
            });
        }
        if (on) {
            ids.add(ctId);
        }
        JsonObject changes = new JsonObject();
        changes.add("focusCtIds", ids);
        store.update("billRecords", Json.str(record, "id"), changes);
        return new JsonPrimitive(true);
    }

    private static JsonElement labels(Store store, String moduleCode) {
        JsonArray answer = new JsonArray();
        for (JsonObject label : store.find("billLabels", l -> eq(l, "moduleCode", moduleCode))) {
            answer.add(label(label));
        }
        return answer;
    }

    private static JsonObject label(JsonObject label) {
        JsonObject item = new JsonObject();
        item.addProperty("labelId", Json.str(label, "id"));
        item.addProperty("labelName", Json.str(label, "labelName"));
        item.addProperty("color", Json.integer(label, "color", 0));
        item.addProperty("labelType", Json.integer(label, "labelType", 1));
        item.addProperty("moduleCode", Json.str(label, "moduleCode"));
        // a personal label (labelType 1) is offered to the one who made it
        item.addProperty("createCtid", Json.integer(label, "createCtId", 0));
        // the list rows read the snake-case names
        item.addProperty("label_id", Json.str(label, "id"));
        item.addProperty("label_name", Json.str(label, "labelName"));
        item.addProperty("label_type", Json.integer(label, "labelType", 1));
        return item;
    }

    private static JsonArray recordLabels(Store store, JsonObject record) {
        JsonArray answer = new JsonArray();
        if (record.has("tags")) {
            for (JsonElement id : record.getAsJsonArray("tags")) {
                JsonObject label = store.get("billLabels", id.getAsString());
                if (label != null) {
                    answer.add(label(label));
                }
            }
        }
        return answer;
    }

    /** A label's new name and color (labelId, labelName, color). */
    private static JsonElement editLabel(Store store, Request r) {
        JsonObject body = r.bodyObject();
        String id = String.valueOf(Json.str(body, "labelId"));
        String name = Json.str(body, "labelName");
        if (blank(name)) {
            throw new ApiError("-1", "标签名称不能为空");
        }
        JsonObject label = store.get("billLabels", id);
        if (label == null) {
            throw new ApiError("-1", "标签不存在");
        }
        if (store.first("billLabels", l -> eq(l, "moduleCode", Json.str(label, "moduleCode"))
                && eq(l, "labelName", name) && !eq(l, "id", id)) != null) {
            throw new ApiError("-1", "标签名称已存在");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("labelName", name);
        changes.addProperty("color", Json.integer(body, "color", Json.integer(label, "color", 0)));
        store.update("billLabels", id, changes);
        return new JsonPrimitive(true);
    }

    /** Deletes a label (labelId) and takes it off the records that carry it. */
    private static JsonElement deleteLabel(Store store, Request r) {
        String id = String.valueOf(Json.str(r.bodyObject(), "labelId"));
        store.delete("billLabels", id);
        for (JsonObject rec : store.find("billRecords", x -> x.has("tags") && x.get("tags").isJsonArray()
                && x.getAsJsonArray("tags").contains(new JsonPrimitive(id)))) {
            JsonArray tags = rec.getAsJsonArray("tags");
            tags.remove(new JsonPrimitive(id));
            JsonObject changes = new JsonObject();
            changes.add("tags", tags);
            store.update("billRecords", Json.str(rec, "id"), changes);
        }
        return new JsonPrimitive(true);
    }

    /** Sets the labels of a record: identFieldValue, billId (or billIds) and labelIds, the full new set. */
    private static JsonElement putLabels(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonArray labelIds = new JsonArray();
        for (String key : new String[]{"labelIds", "labelIdList", "tags"}) {
            if (body.has(key) && body.get(key).isJsonArray()) {
                body.getAsJsonArray(key).forEach(labelIds::add);
            }
        }
        List<String> billIds = new ArrayList<>();
        if (body.has("billIds") && body.get("billIds").isJsonArray()) {
            body.getAsJsonArray("billIds").forEach(id -> billIds.add(id.getAsString()));
        }
        for (String key : new String[]{"billId", "identFieldValue"}) {
            if (Json.str(body, key) != null) {
                billIds.add(Json.str(body, key));
            }
        }
        for (String id : billIds) {
            JsonObject record = record(store, id);
            JsonObject changes = new JsonObject();
            changes.add("tags", labelIds);
            store.update("billRecords", Json.str(record, "id"), changes);
        }
        return new JsonPrimitive(true);
    }

    private static JsonElement comments(Store store, String billId) {
        JsonArray answer = new JsonArray();
        List<JsonObject> rows = store.find("billComments", c -> eq(c, "billId", billId));
        rows.sort(Comparator.comparing((JsonObject c) -> String.valueOf(Json.str(c, "createDate"))).reversed());
        for (JsonObject c : rows) {
            JsonObject item = c.deepCopy();
            item.addProperty("createName", realName(store, Json.str(c, "createCtId")));
            answer.add(item);
        }
        return answer;
    }

    private static JsonElement addComment(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        if (blank(Json.str(body, "content"))) {
            throw new ApiError("-1", "内容不能为空");
        }
        record(store, Json.str(body, "billId"));
        JsonObject comment = new JsonObject();
        comment.addProperty("billId", Json.str(body, "billId"));
        comment.addProperty("content", Json.str(body, "content"));
        comment.addProperty("color", Json.str(body, "color"));
        comment.addProperty("createCtId", Json.str(session, "ctId"));
        comment.addProperty("createDate", LocalDateTime.now().format(DAY_TIME));
        store.add("billComments", comment);
        return new JsonPrimitive(true);
    }

    // ---- the comments under a dynamic ("dynamicComments": dynamicId, commentId of the comment a
    // reply answers, content, createId, createTime in ms) -------------------------------------

    /** The comments of the dynamic billSubId, oldest first, each with its replies. */
    private static JsonElement dynamicComments(Store store, JsonObject session, Request r) {
        JsonArray list = new JsonArray();
        List<JsonObject> all = store.find("dynamicComments", c -> eq(c, "dynamicId", r.param("billSubId")));
        all.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(Json.str(c, "createTime"))));
        for (JsonObject c : all) {
            if (Json.str(c, "commentId") == null) {
                JsonObject comment = dynamicComment(store, c, Json.str(session, "ctId"));
                JsonArray replies = new JsonArray();
                all.stream().filter(x -> eq(x, "commentId", Json.str(c, "id")))
                        .forEach(x -> replies.add(dynamicComment(store, x, Json.str(session, "ctId"))));
                comment.add("replyVos", replies);
                list.add(comment);
            }
        }
        JsonObject comments = new JsonObject();
        comments.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("comments", comments);
        return answer;
    }

    private static JsonObject dynamicComment(Store store, JsonObject c, String ctId) {
        JsonObject row = new JsonObject();
        boolean reply = Json.str(c, "commentId") != null;
        row.addProperty("commentId", reply ? Json.str(c, "commentId") : Json.str(c, "id"));
        row.addProperty("replyId", reply ? Json.str(c, "id") : "");
        row.addProperty("content", Json.str(c, "content"));
        row.addProperty("likes", String.valueOf(store.find("dynamicLikes", l -> eq(l, "foreignId", Json.str(c, "id"))).size()));
        row.addProperty("likeFlag", store.first("dynamicLikes", l -> eq(l, "foreignId", Json.str(c, "id")) && eq(l, "ctId", ctId)) != null);
        row.addProperty("mineFlag", eq(c, "createId", ctId));
        row.addProperty("createTimestamp", Json.str(c, "createTime"));
        JsonObject user = new JsonObject();
        user.addProperty("userId", Json.str(c, "createId"));
        user.addProperty("nickname", realName(store, Json.str(c, "createId")));
        user.addProperty("realname", realName(store, Json.str(c, "createId")));
        row.add("userInfoVo", user);
        row.add("fileList", new JsonArray());
        return row;
    }

    /** A comment on the dynamic parentId, or a reply to its comment replyId; the dynamic counts it. */
    private static JsonElement addDynamicComment(Store store, JsonObject session, Request r, boolean reply) {
        JsonObject body = r.bodyObject();
        JsonObject dynamic = store.get("dynamics", String.valueOf(Json.str(body, "parentId")));
        if (dynamic == null) {
            throw new ApiError("-1", "动态不存在或已被删除");
        }
        if (blank(Json.str(body, "content"))) {
            throw new ApiError("-1", "内容不能为空");
        }
        if (reply && store.get("dynamicComments", String.valueOf(Json.str(body, "replyId"))) == null) {
            throw new ApiError("-1", "评论不存在或已被删除");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("dynamicId", Json.str(dynamic, "id"));
        if (reply) {
            JsonObject answered = store.get("dynamicComments", Json.str(body, "replyId"));
            // a reply to a reply joins the comment that one answers
            comment.addProperty("commentId", Json.str(answered, "commentId") != null ? Json.str(answered, "commentId") : Json.str(answered, "id"));
        }
        comment.addProperty("content", Json.str(body, "content"));
        comment.addProperty("createId", Json.str(session, "ctId"));
        comment.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        store.add("dynamicComments", comment);
        JsonObject changes = new JsonObject();
        changes.addProperty("comments", String.valueOf(Json.integer(dynamic, "comments", 0) + 1));
        store.update("dynamics", Json.str(dynamic, "id"), changes);
        return new JsonPrimitive(true);
    }

    /** Closes the topic of the dynamic dynamicId with the closing text content. */
    private static JsonElement closeTopic(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject dynamic = store.get("dynamics", String.valueOf(Json.str(body, "dynamicId")));
        if (dynamic == null) {
            throw new ApiError("-1", "动态不存在或已被删除");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("topicFlag", "1");
        changes.addProperty("topicContent", Json.str(body, "content"));
        store.update("dynamics", Json.str(dynamic, "id"), changes);
        return new JsonPrimitive(true);
    }

    // ---- small helpers ---------------------------------------------------------------------

    static boolean eq(JsonObject o, String name, String value) {
        return value != null && value.equals(Json.str(o, name));
    }

    static boolean flag(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && o.get(name).getAsBoolean();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean contains(String value, String lowerNeedle) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(lowerNeedle);
    }

    private static String first(String... values) {
        for (String v : values) {
            if (!blank(v)) {
                return v;
            }
        }
        return null;
    }
}
