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
 * <li>"billAddPages": the tabs of a module's new-bill form (moduleCode, pageId "1" main, "2" goods,
 * "9" payment plan, pageName, pageEnName, showFlag, orderNo);</li>
 * <li>"billProcesses": the task nodes of a bill (masterId, moduleCode, nodeName, chargeCtId,
 * processStatus, sortOrder, endTime);</li>
 * <li>"billTemplates": the print templates (moduleCode, reportId, reportName, enReportName,
 * reportType, cid, defaultFlag);</li>
 * <li>"billOperationRecords": what was done to a bill (objectId, moduleCode, optCode, optName,
 * ctId, optDate, describe);</li>
 * <li>"billAttachments": the files of a bill (masterId, name, size, url, createdate);</li>
 * <li>"billPayModes": the payment modes (payModeId, methodName, methodEnName, valueType, sortOrder,
 * inUse, payModeItemList: the plan lines a mode makes);</li>
 * <li>"goodsCategories": the goods categories (catgId, catgCode, catgName, enCatgName, parCatgId,
 * catgLevel);</li>
 * <li>"goodsPrintList": the goods a user collected for printing (ctId, moduleCode, spuId = the goods
 * record's key_id); goods are bill records of NewPP001 (spuName, category, salePrice, offFlag, picture
 * {"color": "#RRGGBB"}: the average colour of their photo, by which the image search finds them);</li>
 * <li>"billBusinessNodes": the stages of a business opportunity (NewSC017; masterId, sortOrder,
 * nodeName, day); the opportunity holds its stage (currentNode = a sortOrder) and its state
 * (lastNodeStatus 0 open, 1 won, 2 lost, 3 invalid);</li>
 * <li>"goodsCategoryAttrs": the attributes of a goods category (catgId, attrId, attrName, attrType
 * category / describe / sku / specification, controlType, dictCode, isNotNull, isUse, orderNo);</li>
 * <li>"ccgrassSilks", "ccgrassGumTypes", "ccgrassBackWidths", "ccgrassBaseFabrics",
 * "ccgrassSilkLimits": the grass pricing tables of the price-calculation sheets (NewCP010): grass
 * silks of a factory (key_id, factory, grassSeries, dtexCode, grassColor, grassLevel, curvature,
 * shares, grassCost, specialAdhesive = the glue mode it takes ...), back glue modes of a factory
 * (gumType, gumTypeId), breathabilities per glue mode id (breath, breathId), base cloths (bottomclothCode,
 * bottomName) and the limits of a weave type and row spacing;</li>
 * <li>"oldModuleStructs": the detail tabs of the old framework's documents (moduleCode SC001 ...,
 * strucId, cnStrucName, orderNo); its documents are the records of the new modules (SC001 reads
 * NewSC001).</li>
 * <li>"billGoodsLines", "billPaymentPlans": the goods lines and payment plan of a bill (masterId,
 * orderNo, the values of the lines' fields: the module's "billFields" and "billBlocks" of pageId
 * "2" / "9", with formulaList and aggregationList where a field is computed);</li>
 * <li>"billDictionaryValues": the values of a dictionary (dictionaryId 129 win reasons, 48 lose
 * reasons; cnName, enName, orderNo); the competitors of an opportunity are records of NewBF008
 * (sourceId = the opportunity, rivalName);</li>
 * <li>"billApprovalFlows" (read if seeded): the approval flows of a module (moduleCode, optCode,
 * flowInfoId, flowInfoName, triggerModule, triggerModuleAction, checkers: ctIds).</li>
 * </ul>
 * The follow-up of orders (sales follow-up NewSC003: the sales orders NewSC002; project follow-up
 * NewSC022: the purchase orders NewPC001) reads the orders' "billProcesses" nodes; an order's
 * follow-up state is its finStatus (1 in progress, 2 closed, -1 cancelled) with finDate, finDesc.
 * Approval details read the workbench's "approvals" (businessKey = the bill's key_id).
 */
final class BillRoutes {
    private BillRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        // the pages of a module: the tabs of a detail (as CustomerRoutes answers them) and of a new-bill form
        backend.route("GET", "bill/page_config/get_page_info", r -> pages(store, r));
        // a bill form's fields start empty (the form sends each field's inDefaultValue)
        for (String config : new String[]{"bill/page_config/get_add_config", "bill/page_config/get_edit_config"}) {
            Handler generic = backend.handler("GET", config);
            backend.route("GET", config, r -> emptyDefaults(store, r, generic.handle(r)));
        }
        backend.route("POST", "bill/tModuleProcess/list", r -> processes(store, r));
        // the payment modes a payment plan starts from, and the goods categories of the goods lines
        backend.route("GET", "settingsServer/specialDictionarys/query", r -> payModes(store, r));
        backend.route("GET", "bill/product/company/category", r -> categories(store, null));
        // the attributes of a goods category by kind (attrType category / describe / sku / specification)
        backend.route("GET", "bill/product/category/attr", r -> categoryAttrs(store, r.param("catgId")));
        // goods: the list leaves out goods off the shelf; the print list of the user
        Handler pageList = backend.handler("POST", "bill/bill/get_page_list");
        backend.route("POST", "bill/bill/get_page_list", r -> onShelf(store, r, pageList.handle(byOwner(store, sessions.company(r), r))));
        // image search: the goods on the shelf whose photo's colour is near the uploaded picture's, nearest first
        backend.route("POST", "bill/product/imageSearch", r -> lookAlike(store, Json.str(r.bodyObject(), "imageUrl"),
                onShelf(store, r, pageList.handle(r))));
        backend.route("POST", "bill/product/off_shelf", r -> offShelf(store, sessions.company(r), r));
        backend.route("GET", "bill/bill/batchPrint/count", r -> printCount(store, sessions.company(r), r));
        backend.route("POST", "bill/bill/batchPrint/add", r -> printAdd(store, sessions.company(r), r));
        backend.route("POST", "bill/bill/batchPrint/list", r -> printList(store, sessions.company(r), r));
        backend.route("POST", "bill/bill/batchPrint/delete", r -> printDelete(store, sessions.company(r), r));
        // business opportunities: their stages, the move to another stage, closing and restarting
        backend.route("GET", "bill/business/get_business_node", r -> businessNodes(store, r.param("keyId")));
        backend.route("POST", "bill/business/update_business_node", r -> moveStage(store, r));
        backend.route("GET", "bill/business/node_duration_time", r -> openDays(store, r.param("keyId")));
        backend.route("POST", "bill/business/business_lastNode", r -> closeBusiness(store, sessions.company(r), r));
        // a new label of a module's label library (the bill label dialog and the mail label screen
        // both make one this way); it replaces CustomerRoutes' registration of the same path
        backend.route("POST", "bill/bill/createLabel", r -> newLabel(store, sessions.company(r), r));
        // the follow-up of orders: their nodes, closing the follow-up
        backend.route("POST", "bill/processNode/list", r -> followUps(store, r));
        backend.route("POST", "bill/tModuleProcess/completeNode", r -> finishFollowUp(store, sessions.company(r), r));
        // a node's progress (followDesc, followDate, taskStatus, attachmentFiles) kept on the node and
        // as a record of it; reminders of a node ("billProcessReminds"); receipts of an order ("billReceipts")
        backend.route("POST", "bill/tModuleProcess/updateNode", r -> updateNode(store, sessions.company(r), r.bodyObject()));
        backend.route("POST", "bill/tModuleProcess/createRemind", r -> addRemind(store, sessions.company(r), r.bodyObject()));
        backend.route("POST", "bill/tModuleProcess/deleteRemind", r -> {
            store.delete("billProcessReminds", String.valueOf(Json.str(r.bodyObject(), "keyId")));
            return new JsonPrimitive(true);
        });
        backend.route("POST", "bill/saleOrder/createReceipt", r -> addReceipt(store, sessions.company(r), r.bodyObject()));
        // the old framework's quotations / orders (SC001, SC002, ...): the same records as NewSC001 ...
        Handler oldSearch = backend.handler("POST", "v2/document/structSearch/do");
        backend.route("POST", "v2/document/newStructSearch/do", r -> oldNames(Json.str(r.bodyObject(), "moduleCode"),
                savedFilter(store, sessions.company(r), oldSearch, withoutApp(r))));
        // the saved filters of a list are the selections of the new module; the drawer's fields its screen fields
        backend.route("GET", "v2/document/searchListFilter/list", r -> oldFilters(store, r.param("moduleCode")));
        backend.route("GET", "v2/fieldDetails/get", r -> oldScreenFields(store, r.param("moduleCode")));
        Handler fieldConfig = backend.handler("GET", "bill/list_config/get_field_config");
        backend.route("GET", "v2/fieldShow/get", r -> "appListSet".equals(r.param("type"))
                ? fieldConfig.handle(newModule(r)) : oldDetailFields(fieldConfig.handle(newModule(r)), r.param("strucId")));
        for (String module : OLD_NAMES.keySet()) {
            backend.route("GET", "v2/moduleStruct/" + module, r -> oldStructs(store, module));
        }
        backend.route("GET", "v2/document/quotation/get", r -> oldNames(r.param("moduleCode"), oldSearch.handle(oldDetail(r))));
        backend.route("GET", "v2/specialDictionarys/query", r -> payModes(store, r));
        // an old document's right to an operation: it must exist, and be approved to be mailed
        backend.route("GET", "v2/document/rightCheck/do", r -> rightCheck(store, r));
        // the old framework's general list (a customer's contacts, BF003 ...): the old search, mail addresses as lists
        backend.route("GET", "v2/document/generalOperate/get", r -> mailLists(oldSearch.handle(queryAsBody(r))));
        // an old document's records (the operation records of the bill) and files (its attachments)
        backend.route("GET", "v2/behaviorLog/get", r -> {
            JsonArray rows = operationRecords(store, queryAsBody(r)).getAsJsonObject().getAsJsonArray("rows");
            for (JsonElement row : rows) {
                // the old framework's log line: a format whose %objectname% names the document
                JsonObject log = row.getAsJsonObject();
                log.addProperty("logFormat", Json.str(log, "optName") + " %objectname%"
                        + (blank(Json.str(log, "describe")) ? "" : ": " + Json.str(log, "describe")));
                JsonObject detail = new JsonObject();
                detail.addProperty("objectName", Json.str(log, "objectName"));
                JsonObject multi = new JsonObject();
                multi.add("detail", detail);
                JsonArray multiList = new JsonArray();
                multiList.add(multi);
                log.add("multiList", multiList);
            }
            JsonObject answer = new JsonObject();
            answer.add("behaviorLogs", rows);
            return answer;
        });
        backend.route("GET", "v2/document/file/list", r -> oldFiles(store, r));
        // the old framework's print templates: the templates of the new module; "filename" names a document's data file
        backend.route("GET", "v2/reportManage", r -> "filename".equals(r.param("type"))
                ? oldReportFileName(store, r.param("reportId"), r.param("identFieldValue")) : oldTemplates(store, r.param("moduleCode")));
        // the grass pricing tables of a price-calculation sheet (NewCP010): grass silks, back glue
        // modes, breathabilities, base cloths and the limits of a weave; the price tables of other
        // modules (NewCP013 ...) are read as records without the owner check
        backend.route("POST", "bill/ccgrass/grassSilkPrice", r -> grassSilks(store, r.bodyObject()));
        backend.route("POST", "bill/ccgrass/calculationDependDocument", r -> grassSilk(store, r.bodyObject()));
        backend.route("POST", "bill/ccgrass/grassSilkLimit", r -> grassTable(store, "ccgrassSilkLimits", r.bodyObject(),
                "weaveType", "rowSpacing"));
        backend.route("POST", "bill/ccgrass/bottomPriceGumType", r -> grassTable(store, "ccgrassGumTypes", r.bodyObject(),
                "factory", "gumType"));
        backend.route("POST", "bill/ccgrass/bottomBackWidth", r -> grassTable(store, "ccgrassBackWidths", r.bodyObject(),
                "factory", "gumType"));
        backend.route("POST", "bill/ccgrass/baseFabricName", r -> grassTable(store, "ccgrassBaseFabrics", r.bodyObject(),
                "factory", "gumType", "breath", "specialBack", "keywords"));
        backend.route("POST", "bill/bill/get_not_validation_page_list", pageList);
        // a clue (NewPS003) handed to another salesperson / department
        backend.route("POST", "bill/clue/allocation", r -> assignClue(store, sessions.company(r), r));
        backend.route("POST", "bill/dataForPrint/pageList", r -> templates(store, r));
        backend.route("POST", "bill/dataForPrint/getReportFileName", r -> reportFileName(store, r));
        // the print-template service answers its own JSON, not the envelope
        backend.fileRoute("GET", "template/handler/",
                r -> renderTemplate(store, r).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        backend.fileRoute("GET", "template/file", r -> templateFile(store, r));
        backend.route("POST", "bill/operationRecord/list", r -> operationRecords(store, r));
        backend.route("POST", "bill/tAttachmentManagement/list", r -> attachments(store, r));
        backend.route("GET", "ap/approval/run/listDetails", r -> approvalOfBill(store, r));
        backend.route("POST", "bill/dataCopy/copyOne", r -> copy(store, sessions.company(r), r));
        // submitting a bill for approval (and taking it back), with the flow chosen (touchFlow.dfInfoId)
        // if any; the old framework's entry names the flows to choose from, or acts at once without one
        backend.route("POST", "bill/bill/approval/submitApproval", r -> submitApproval(store, sessions.company(r), r.bodyObject()));
        backend.route("POST", "ap/approval/executor/manualTrigger", r -> submitApproval(store, sessions.company(r), oldToNew(r.bodyObject())));
        backend.route("POST", "v2/document/approval/do", r -> oldApproval(store, sessions.company(r), oldToNew(r.bodyObject())));
        // files uploaded to a record (a bill, a customer ...), listed by bill/tAttachmentManagement/list
        // closing an opportunity: the reasons of a dictionary; the competitors (NewBF008) of the opportunity
        backend.route("POST", "bill/dictionaryValue/list", r -> dictionaryValues(store, r.bodyObject()));
        backend.route("POST", "bill/bill/get_sub_page_list", r -> pageList.handle(subRecords(r)));
        // the goods of the print list, whose values fill a new bill's lines (struct_1)
        backend.route("POST", "bill/bill/get_bills_detail", r -> goodsDetails(store, sessions.company(r), r.bodyObject()));
        // the owner picker of a list's drawer: the company's departments with their people
        Handler departments = backend.handler("GET", "bill/organizationStructure/dept");
        backend.route("GET", "v2/documents/customerStructure", r -> {
            JsonObject answer = new JsonObject();
            answer.add("dept", departments.handle(r));
            return answer;
        });
        // a comment on an old document (SC001 ...: the bill's comments); those on mails stay with MailRoutes
        Handler mailComment = backend.handler("POST", "v2/billComment/add");
        backend.route("POST", "v2/billComment/add", r -> OLD_NAMES.containsKey(Json.str(r.bodyObject(), "moduleCode"))
                ? oldComment(store, sessions.company(r), r.bodyObject()) : mailComment.handle(r));
        // a new or changed bill comes as {moduleCode, bill: {"1": [header], "2": [goods lines],
        // "9": [payment plan]}}; other forms go on to the generic record routes (a new customer,
        // contact or follow-up comes in the same shape)
        Handler add = backend.handler("POST", "bill/bill/add_one");
        backend.route("POST", "bill/bill/add_one", r -> header(r) != null
                && !CustomerRoutes.MODULES.contains(Json.str(r.bodyObject(), "moduleCode")) ? addBill(store, sessions.company(r), r) : add.handle(r));
        Handler edit = backend.handler("POST", "bill/bill/edit_one");
        backend.route("POST", "bill/bill/edit_one", r -> header(r) != null
                && !CustomerRoutes.MODULES.contains(Json.str(r.bodyObject(), "moduleCode")) ? editBill(store, sessions.company(r), r) : edit.handle(r));
    }

    // ---- pages, work flow, templates ----------------------------------------------------------

    private static JsonElement pages(Store store, Request r) {
        JsonObject answer = new JsonObject();
        answer.add("detailPage", pageRows(store, "billDetailPages", r));
        answer.add("addPage", pageRows(store, "billAddPages", r));
        return answer;
    }

    private static JsonElement emptyDefaults(Store store, Request r, JsonElement config) {
        String module = r.param("moduleCode");
        if (store.first("billAddPages", p -> eq(p, "moduleCode", module)) == null || !config.isJsonObject()
                || !config.getAsJsonObject().has("viewFieldList")) {
            return config;
        }
        for (JsonElement field : config.getAsJsonObject().getAsJsonArray("viewFieldList")) {
            if (field.isJsonObject() && !field.getAsJsonObject().has("inDefaultValue")) {
                field.getAsJsonObject().addProperty("inDefaultValue", "");
            }
        }
        return config;
    }

    private static JsonArray pageRows(Store store, String collection, Request r) {
        JsonArray pages = new JsonArray();
        List<JsonObject> rows = store.find(collection, p -> eq(p, "moduleCode", r.param("moduleCode")));
        rows.sort(Comparator.comparingInt(p -> Json.integer(p, "orderNo", 0)));
        for (JsonObject row : rows) {
            JsonObject page = row.deepCopy();
            page.remove("id");
            page.addProperty("cId", r.param("cId") == null ? "" : r.param("cId"));
            pages.add(page);
        }
        return pages;
    }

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

    private static JsonElement oldTemplates(Store store, String module) {
        JsonArray rows = new JsonArray();
        for (JsonObject template : store.find("billTemplates", t -> eq(t, "moduleCode", "New" + module))) {
            JsonObject row = template.deepCopy();
            row.remove("id");
            row.addProperty("cId", Json.str(template, "cid"));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", String.valueOf(rows.size()));
        answer.add("reportManageList", rows);
        return answer;
    }

    private static JsonElement oldReportFileName(Store store, String reportId, String keyId) {
        if (store.first("billTemplates", t -> eq(t, "reportId", reportId)) == null) {
            throw new ApiError("-1", "模板不存在");
        }
        CustomerRoutes.record(store, keyId);
        return new JsonPrimitive(reportId + "_" + keyId);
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
    private static JsonObject renderTemplate(Store store, Request r) {
        String action = String.valueOf(r.query.get("action"));
        String reportName = String.valueOf(r.query.get("reportName"));
        String keyId = r.query.get("identField");
        JsonObject answer = new JsonObject();
        JsonObject template = store.first("billTemplates",
                t -> reportName.startsWith(Json.str(t, "reportName") + "_")
                        && (eq(t, "moduleCode", r.query.get("Mould")) || eq(t, "moduleCode", "New" + r.query.get("Mould"))));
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
    private static byte[] templateFile(Store store, Request r) {
        JsonObject bill = CustomerRoutes.record(store, r.query.get("identField"));
        return fileText(store, bill, String.valueOf(r.query.get("name"))).getBytes(java.nio.charset.StandardCharsets.UTF_8);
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

    private static JsonElement payModes(Store store, Request r) {
        String type = r.param("valueType") == null ? "1" : r.param("valueType");
        List<JsonObject> modes = store.find("billPayModes", m -> eq(m, "valueType", type) && Json.integer(m, "inUse", 1) == 1);
        modes.sort(Comparator.comparingInt(m -> Json.integer(m, "sortOrder", 0)));
        JsonArray answer = new JsonArray();
        for (JsonObject mode : modes) {
            JsonObject item = mode.deepCopy();
            item.remove("id");
            answer.add(item);
        }
        return answer;
    }

    /** The goods categories under the given parent (the top ones for null), each with its children. */
    private static JsonArray categories(Store store, String parent) {
        List<JsonObject> rows = store.find("goodsCategories",
                c -> parent == null ? blank(Json.str(c, "parCatgId")) : eq(c, "parCatgId", parent));
        rows.sort(Comparator.comparing(c -> String.valueOf(Json.str(c, "catgCode"))));
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = row.deepCopy();
            item.remove("id");
            item.add("childCategory", categories(store, Json.str(row, "catgId")));
            answer.add(item);
        }
        return answer;
    }

    // ---- follow-up of orders -------------------------------------------------------------------

    private static JsonElement followUps(Store store, Request r) {
        JsonObject body = r.bodyObject();
        String orders = "NewSC022".equals(Json.str(body, "moduleCode")) ? "NewPC001" : "NewSC002";
        String billId = Json.str(body, "billId");
        String finStatus = Json.str(body, "finStatus");
        String text = body.has("quickSelection") ? Json.str(body.getAsJsonObject("quickSelection"), "fieldValue") : null;
        List<JsonObject> found = store.find("billRecords", o -> eq(o, "moduleCode", orders) && Json.integer(o, "delState", 0) == 0
                && (billId == null || eq(o, "id", billId))
                && (finStatus == null || finStatus.equals(String.valueOf(Json.integer(o, "finStatus", 1))))
                && (text == null || (String.valueOf(Json.str(o, "billCode")) + Json.str(o, "billTitle")).toLowerCase().contains(text.toLowerCase())));
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Json.str(o, "createDate"))).reversed());
        int from = Json.integer(body, "from", 0);
        int size = Json.integer(body, "size", 20);
        JsonArray groups = new JsonArray();
        java.util.Map<String, JsonObject> nodeNames = new java.util.LinkedHashMap<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject order = found.get(i);
            String keyId = Json.str(order, "id");
            JsonObject group = new JsonObject();
            group.addProperty("keyId", keyId);
            group.addProperty("masterId", keyId);
            group.addProperty("ownerCtId", Json.str(order, "ownerCtId"));
            group.addProperty("finStatus", Json.integer(order, "finStatus", 1));
            group.addProperty("finDate", Json.str(order, "finDate") == null ? "" : Json.str(order, "finDate"));
            JsonObject bill = new JsonObject();
            for (String name : new String[]{"billCode", "billTitle", "custId", "custName"}) {
                bill.addProperty(name, Json.str(order, name) == null ? "" : Json.str(order, name));
            }
            group.add("nodeBillVo", bill);
            List<JsonObject> nodes = store.find("billProcesses", n -> eq(n, "masterId", keyId));
            nodes.sort(Comparator.comparingInt(n -> Json.integer(n, "sortOrder", 0)));
            JsonArray list = new JsonArray();
            for (JsonObject node : nodes) {
                JsonObject item = new JsonObject();
                item.addProperty("keyId", Json.str(node, "id"));
                item.addProperty("masterId", keyId);
                item.addProperty("nodeId", Json.str(node, "nodeName"));
                item.addProperty("nodeName", Json.str(node, "nodeName"));
                item.addProperty("chargeCtId", Json.str(node, "chargeCtId"));
                item.addProperty("deadline", Json.str(node, "endTime"));
                item.addProperty("nodeStatus", Json.integer(node, "processStatus", 0));
                item.addProperty("taskStatus", Json.integer(node, "taskStatus", 0));
                item.addProperty("followDesc", Json.str(node, "followDesc") == null ? "" : Json.str(node, "followDesc"));
                list.add(item);
                JsonObject name = nodeNames.computeIfAbsent(Json.str(node, "nodeName"), n -> {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("nodeId", n);
                    vo.addProperty("nodeName", n);
                    vo.addProperty("showFlag", 1);
                    vo.addProperty("sortOrder", Json.integer(node, "sortOrder", 0));
                    vo.addProperty("billSize", 0);
                    return vo;
                });
                name.addProperty("billSize", Json.integer(name, "billSize", 0) + 1);
            }
            group.add("tModuleProcessVoList", list);
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.add("moduleProcessGroupVoList", groups);
        JsonArray names = new JsonArray();
        nodeNames.values().forEach(names::add);
        answer.add("processNodeVos", names);
        return answer;
    }

    /** Closes (2), cancels (-1) or reopens (1) the follow-up of an order. */
    private static JsonElement finishFollowUp(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject order = CustomerRoutes.record(store, Json.str(body, "masterId"));
        JsonObject changes = new JsonObject();
        changes.addProperty("finStatus", Json.integer(body, "finStatus", 2));
        changes.addProperty("finDate", Json.str(body, "finDate"));
        changes.addProperty("finDesc", Json.str(body, "finDesc"));
        changes.addProperty("modifyCtId", Json.str(session, "ctId"));
        store.update("billRecords", Json.str(order, "id"), changes);
        return new JsonPrimitive(true);
    }

    private static JsonElement updateNode(Store store, JsonObject session, JsonObject body) {
        String keyId = Json.str(body, "keyId");
        if (store.get("billProcesses", String.valueOf(keyId)) == null) {
            throw new ApiError("-1", "数据不存在或已被删除");
        }
        JsonObject changes = new JsonObject();
        for (String name : new String[]{"followDesc", "followDate", "taskStatus"}) {
            if (body.has(name)) {
                changes.add(name, body.get(name));
            }
        }
        store.update("billProcesses", keyId, changes);
        JsonObject record = changes.deepCopy();
        record.addProperty("nodeId", keyId);
        record.addProperty("ctId", Json.str(session, "ctId"));
        record.add("attachmentFiles", body.has("attachmentFiles") ? body.get("attachmentFiles") : new JsonArray());
        store.add("billProcessRecords", record);
        return new JsonPrimitive(true);
    }

    private static JsonElement addRemind(Store store, JsonObject session, JsonObject body) {
        JsonObject remind = new JsonObject();
        for (String name : new String[]{"billId", "eventId", "msgBody", "iType", "deliveryTime", "targets", "moduleCode"}) {
            if (body.has(name)) {
                remind.add(name, body.get(name));
            }
        }
        remind.addProperty("createCtId", Json.str(session, "ctId"));
        return new JsonPrimitive(Json.str(store.add("billProcessReminds", remind), "id"));
    }

    private static JsonElement addReceipt(Store store, JsonObject session, JsonObject body) {
        CustomerRoutes.record(store, Json.str(body, "billId"));
        JsonObject receipt = body.deepCopy();
        receipt.addProperty("createCtId", Json.str(session, "ctId"));
        receipt.addProperty("createDate", LocalDateTime.now().format(CustomerRoutes.DAY_TIME));
        return new JsonPrimitive(Json.str(store.add("billReceipts", receipt), "id"));
    }

    // ---- old framework ----------------------------------------------------------------------

    /** The names the old framework gives a document's key, number and subject, per module. */
    private static final java.util.Map<String, String[]> OLD_NAMES = java.util.Map.of(
            "SC001", new String[]{"quotaId", "quotaCode", "quotaTheme"},
            "SC002", new String[]{"orderId", "orderCode", "orderTheme"},
            "SC017", new String[]{"businessId", "businessCode", "businessTheme"},
            "PC018", new String[]{"purchaseContractId", "purchaseContractNo", "purchaseContractName"});

    /** The list search without the app flag (isApp is no field of the documents). */
    private static Request withoutApp(Request r) {
        JsonObject body = r.bodyObject().deepCopy();
        body.remove("isApp");
        return new Request(r.method, r.path, null, r.headers, body.toString());
    }

    /** The same request for the new framework's module code (SC001 -> NewSC001). */
    private static Request newModule(Request r) {
        StringBuilder query = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : r.query.entrySet()) {
            String value = "moduleCode".equals(e.getKey()) ? "New" + e.getValue() : e.getValue();
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8));
        }
        return new Request(r.method, r.path, query.toString(), r.headers, "");
    }

    /** The selections of "New" + module as the old framework's saved filters ({list}). */
    private static JsonElement oldFilters(Store store, String module) {
        JsonArray list = new JsonArray();
        for (JsonObject selection : store.find("billSelections", s -> eq(s, "moduleCode", "New" + module) && !flagSet(s, "custom"))) {
            JsonObject item = new JsonObject();
            item.addProperty("searchFilterId", Json.str(selection, "selectionId"));
            item.addProperty("searchFilterName", Json.str(selection, "selectionName"));
            item.addProperty("moduleCode", module);
            item.addProperty("strucId", 1);
            item.addProperty("enabled", 1);
            item.addProperty("top", 0);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** The screen fields of "New" + module as the old framework's search fields of structure 1. */
    private static JsonElement oldScreenFields(Store store, String module) {
        JsonArray answer = new JsonArray();
        for (JsonObject field : store.find("billFields", f -> eq(f, "moduleCode", "New" + module) && flagSet(f, "screen"))) {
            JsonObject item = new JsonObject();
            item.addProperty("fieldId", Json.integer(field, "fieldId", 0));
            item.addProperty("fieldName", Json.str(field, "fieldName"));
            item.addProperty("cnFieldCaption", Json.str(field, "cnFieldCaption"));
            item.addProperty("enFieldCaption", Json.str(field, "enFieldCaption"));
            item.addProperty("controlTypeId", Json.integer(field, "controlTypeId", 0));
            item.addProperty("dictCode", Json.integer(field, "dictCode", 0));
            item.addProperty("strucId", 1);
            item.addProperty("isSearch", 1);
            answer.add(item);
        }
        return answer;
    }

    /**
     * The old list search under a saved filter (searchFilterId = a selection of the new module):
     * "mine" keeps the user's documents, "focus" those the user follows, paged after filtering.
     */
    private static JsonElement savedFilter(Store store, JsonObject session, Handler search, Request r) throws Exception {
        JsonObject body = r.bodyObject().deepCopy();
        String id = Json.str(body, "searchFilterId");
        JsonObject selection = id == null ? null : store.first("billSelections", s -> eq(s, "selectionId", id));
        String rule = selection == null ? "all" : String.valueOf(Json.str(selection, "rule"));
        String ctId = Json.str(session, "ctId");
        if ("mine".equals(rule)) {
            body.addProperty("ownerCtId", ctId);
        } else if ("focus".equals(rule)) {
            int from = Json.integer(body, "from", 0);
            int size = Json.integer(body, "size", 20);
            body.addProperty("from", 0);
            body.addProperty("size", Integer.MAX_VALUE);
            JsonObject all = search.handle(new Request(r.method, r.path, null, r.headers, body.toString())).getAsJsonObject();
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement row : all.getAsJsonArray("list")) {
                if (Json.integer(row.getAsJsonObject(), "focusFlag", 0) == 1 && total++ >= from && list.size() < size) {
                    list.add(row);
                }
            }
            all.addProperty("totalNum", total);
            all.add("list", list);
            return all;
        }
        return search.handle(new Request(r.method, r.path, null, r.headers, body.toString()));
    }

    private static boolean flagSet(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value != null && value.isJsonPrimitive() && (value.getAsJsonPrimitive().isBoolean()
                ? value.getAsBoolean() : "1".equals(value.getAsString()));
    }

    /** The old names added to a page of documents ({list}) or to one document. */
    private static JsonElement oldNames(String module, JsonElement page) {
        String[] names = OLD_NAMES.get(module);
        if (names == null || !page.isJsonObject()) {
            return page;
        }
        JsonArray rows = new JsonArray();
        if (page.getAsJsonObject().has("list")) {
            rows = page.getAsJsonObject().getAsJsonArray("list");
        } else if (page.getAsJsonObject().has("key_id")) {
            rows.add(page);
        }
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            row.addProperty(names[0], Json.str(row, "key_id"));
            row.addProperty(names[1], Json.str(row, "billCode"));
            row.addProperty(names[2], Json.str(row, "billTitle"));
        }
        return page;
    }

    /** One document by its key (identFieldValue), as the old search reads it. */
    private static Request oldDetail(Request r) {
        JsonObject body = new JsonObject();
        body.addProperty("searchType", "detail");
        body.addProperty("moduleCode", r.param("moduleCode"));
        body.addProperty("identFieldValue", r.param("identFieldValue"));
        return new Request("POST", r.path, null, r.headers, body.toString());
    }

    private static JsonElement rightCheck(Store store, Request r) {
        JsonObject record = CustomerRoutes.record(store, r.param("identFieldValue"));
        if (!eq(record, "moduleCode", "New" + r.param("moduleCode")) || Json.integer(record, "delState", 0) == 1) {
            throw new ApiError("-1", "数据不存在或已被删除");
        }
        if ("otSendEmail".equals(r.param("optCode")) && !eq(record, "auditState", "3")) {
            throw new ApiError("-1", "未通过的单据不允许给客户发邮件！");
        }
        return new JsonPrimitive(true);
    }

    /** A GET's query as the body of the old search (without the cache-breaking time). */
    private static Request queryAsBody(Request r) {
        JsonObject body = new JsonObject();
        r.query.forEach((k, v) -> {
            if (!"time".equals(k)) {
                body.addProperty(k, v);
            }
        });
        return new Request("POST", r.path, null, r.headers, body.toString());
    }

    /** The attachments of an old document of the type asked (docType) as its file list: {list}. */
    private static JsonElement oldFiles(Store store, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject file : store.find("billAttachments", a -> eq(a, "masterId", r.param("identFieldValue"))
                && ofType(Json.str(a, "name"), r.param("docType")))) {
            String name = String.valueOf(Json.str(file, "name"));
            JsonObject row = new JsonObject();
            row.addProperty("fileId", Json.str(file, "id"));
            row.addProperty("fileName", name);
            row.addProperty("fileExtName", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
            row.addProperty("fileSize", Json.str(file, "size"));
            row.addProperty("ossKey", Json.str(file, "url"));
            row.addProperty("createDate", Json.str(file, "createdate"));
            row.addProperty("createRealName", CustomerRoutes.realName(store, Json.str(file, "createCtId")));
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", list.size());
        answer.add("list", list);
        return answer;
    }

    /** The rows' mail addresses (a comma list on the record) as lists. */
    private static JsonElement mailLists(JsonElement page) {
        if (page.isJsonObject() && page.getAsJsonObject().has("list")) {
            for (JsonElement row : page.getAsJsonObject().getAsJsonArray("list")) {
                String mails = Json.str(row.getAsJsonObject(), "mailAddress");
                JsonArray list = new JsonArray();
                if (!blank(mails)) {
                    java.util.Arrays.stream(mails.split(",")).map(String::trim).forEach(list::add);
                }
                row.getAsJsonObject().add("mailAddress", list);
            }
        }
        return page;
    }

    /** The fields of a detail tab: {"strucId_<n>": [fields]}. */
    private static JsonElement oldDetailFields(JsonElement fields, String strucId) {
        JsonObject answer = new JsonObject();
        answer.add("strucId_" + (strucId == null ? "1" : strucId), fields);
        return answer;
    }

    /** The tabs of a document's detail: seed collection "oldModuleStructs" (moduleCode, strucId, cnStrucName, ...). */
    private static JsonElement oldStructs(Store store, String module) {
        List<JsonObject> rows = store.find("oldModuleStructs", s -> eq(s, "moduleCode", module));
        rows.sort(Comparator.comparingInt(s -> Json.integer(s, "orderNo", 0)));
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = row.deepCopy();
            item.remove("id");
            answer.add(item);
        }
        return answer;
    }

    // ---- clues ----------------------------------------------------------------------------------

    private static JsonElement assignClue(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject clue = CustomerRoutes.record(store, Json.str(body, "keyId"));
        if (blank(Json.str(body, "toCtId"))) {
            throw new ApiError("-1", "请选择线索接收人员");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("ownerCtId", Json.str(body, "toCtId"));
        changes.addProperty("ownerDeptKey", Json.str(body, "toDept") == null ? "" : Json.str(body, "toDept"));
        changes.addProperty("modifyCtId", Json.str(session, "ctId"));
        store.update("billRecords", Json.str(clue, "id"), changes);
        return new JsonPrimitive(true);
    }

    // ---- labels -------------------------------------------------------------------------------

    /** Adds {moduleCode, labelName, color, labelType} to "billLabels"; answers the label as the lists carry it. */
    private static JsonElement newLabel(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        String module = Json.str(body, "moduleCode");
        String name = Json.str(body, "labelName");
        if (blank(name)) {
            throw new ApiError("-1", "标签名称不能为空");
        }
        if (store.first("billLabels", l -> eq(l, "moduleCode", module) && eq(l, "labelName", name)) != null) {
            throw new ApiError("-1", "标签已存在");
        }
        JsonObject label = new JsonObject();
        label.addProperty("moduleCode", module);
        label.addProperty("labelName", name);
        label.addProperty("color", Json.integer(body, "color", 0));
        label.addProperty("labelType", Json.integer(body, "labelType", 0));
        label.addProperty("useFlag", Json.integer(body, "useFlag", 1));
        label.addProperty("createCtId", Json.str(session, "ctId"));
        JsonObject kept = store.add("billLabels", label);
        JsonObject answer = new JsonObject();
        answer.addProperty("labelId", Json.str(kept, "id"));
        answer.addProperty("labelName", name);
        answer.addProperty("color", Json.integer(kept, "color", 0));
        answer.addProperty("labelType", Json.integer(kept, "labelType", 0));
        answer.addProperty("moduleCode", module);
        answer.addProperty("cid", Json.integer(session, "cId", 0));
        answer.addProperty("createCtid", Json.integer(session, "ctId", 0));
        return answer;
    }

    // ---- business opportunities ---------------------------------------------------------------

    private static JsonElement businessNodes(Store store, String keyId) {
        JsonObject business = CustomerRoutes.record(store, keyId);
        int current = Json.integer(business, "currentNode", 1);
        List<JsonObject> nodes = store.find("billBusinessNodes", n -> eq(n, "masterId", keyId));
        nodes.sort(Comparator.comparingInt(n -> Json.integer(n, "sortOrder", 0)));
        JsonArray answer = new JsonArray();
        for (JsonObject node : nodes) {
            JsonObject item = node.deepCopy();
            item.remove("id");
            item.addProperty("overdueDay", 0);
            item.addProperty("currentNode", Json.integer(node, "sortOrder", 0) == current ? 1 : 0);
            answer.add(item);
        }
        return answer;
    }

    private static JsonElement moveStage(Store store, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject business = CustomerRoutes.record(store, Json.str(body, "masterId"));
        if (!"0".equals(Json.str(business, "lastNodeStatus"))) {
            throw new ApiError("-1", "已完成的商机不可修改");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("currentNode", Json.integer(body, "sortOrder", 1));
        changes.addProperty("nodeStartDate", LocalDateTime.now().format(CustomerRoutes.DAY_TIME));
        store.update("billRecords", Json.str(business, "id"), changes);
        return new JsonPrimitive(true);
    }

    /** The days the opportunity has been in its stage (since it moved there, or since it was made). */
    private static JsonElement openDays(Store store, String keyId) {
        JsonObject business = CustomerRoutes.record(store, keyId);
        String since = Json.str(business, "nodeStartDate") != null ? Json.str(business, "nodeStartDate") : Json.str(business, "createDate");
        long days = java.time.temporal.ChronoUnit.DAYS.between(
                LocalDateTime.parse(since, CustomerRoutes.DAY_TIME).toLocalDate(), java.time.LocalDate.now());
        return new JsonPrimitive(String.valueOf(Math.max(0, days)));
    }

    /** Closes (won 1, lost 2, invalid 3 with their reasons) or restarts (0) an opportunity. */
    private static JsonElement closeBusiness(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject business = CustomerRoutes.record(store, Json.str(body, "keyId"));
        JsonObject changes = new JsonObject();
        copyValues(body, changes);
        changes.remove("keyId");
        changes.remove("isNewArchCompany");
        changes.addProperty("lastNodeStatus", Json.str(body, "lastNodeStatus"));
        changes.addProperty("modifyCtId", Json.str(session, "ctId"));
        store.update("billRecords", Json.str(business, "id"), changes);
        return new JsonPrimitive(true);
    }

    // ---- goods ----------------------------------------------------------------------------------

    /**
     * A goods list asks for the goods on (offFlag 0) or off the shelf, and may name a category
     * (the goods of it and of its sub-categories): the others leave the page.
     */
    /** The rows of the goods page whose picture colour is near the average colour of the picture stored at url. */
    private static JsonElement lookAlike(Store store, String url, JsonElement page) {
        java.awt.image.BufferedImage picture = url == null ? null : AssistantRoutes.storedPicture(store, url);
        List<JsonObject> near = new java.util.ArrayList<>();
        if (picture != null) {
            int colour = AssistantRoutes.average(picture);
            java.util.function.ToIntFunction<JsonObject> distance = row -> AssistantRoutes.distance(colour,
                    Integer.parseInt(Json.str(row.getAsJsonObject("picture"), "color").substring(1), 16));
            page.getAsJsonObject().getAsJsonArray("list").forEach(row -> {
                if (row.getAsJsonObject().has("picture") && distance.applyAsInt(row.getAsJsonObject()) < 40) {
                    near.add(row.getAsJsonObject());
                }
            });
            near.sort(Comparator.comparingInt(distance));
        }
        JsonArray kept = new JsonArray();
        near.forEach(kept::add);
        JsonObject answer = page.getAsJsonObject();
        answer.addProperty("totalNum", kept.size());
        answer.add("list", kept);
        return answer;
    }

    private static JsonElement onShelf(Store store, Request r, JsonElement page) {
        JsonObject condition = r.bodyObject().has("pageModuleCondition")
                ? r.bodyObject().getAsJsonObject("pageModuleCondition").getAsJsonObject("productCondition") : null;
        if (condition == null || !condition.has("offFlag") || !page.isJsonObject()) {
            return page;
        }
        int off = Json.integer(condition, "offFlag", 0);
        java.util.Set<String> categories = new java.util.HashSet<>();
        if (!blank(Json.str(condition, "category"))) {
            java.util.Deque<String> todo = new java.util.ArrayDeque<>(List.of(Json.str(condition, "category")));
            while (!todo.isEmpty()) {
                String id = todo.pop();
                if (categories.add(id)) {
                    store.find("goodsCategories", c -> eq(c, "parCatgId", id)).forEach(c -> todo.push(Json.str(c, "catgId")));
                }
            }
        }
        JsonArray kept = new JsonArray();
        JsonArray list = page.getAsJsonObject().getAsJsonArray("list");
        list.forEach(row -> {
            if (Json.integer(row.getAsJsonObject(), "offFlag", 0) == off
                    && (categories.isEmpty() || categories.contains(Json.str(row.getAsJsonObject(), "category")))) {
                // goods carry no labels: their shown values are all texts
                row.getAsJsonObject().getAsJsonObject("_convert").remove("tags");
                kept.add(row);
            }
        });
        JsonObject answer = page.getAsJsonObject();
        answer.addProperty("totalNum", Json.integer(answer, "totalNum", 0) - (list.size() - kept.size()));
        answer.add("list", kept);
        return answer;
    }

    private static JsonElement offShelf(Store store, JsonObject session, Request r) {
        JsonObject goods = CustomerRoutes.record(store, Json.str(r.bodyObject(), "keyId"));
        JsonObject changes = new JsonObject();
        changes.addProperty("offFlag", 1);
        changes.addProperty("modifyCtId", Json.str(session, "ctId"));
        store.update("billRecords", Json.str(goods, "id"), changes);
        return new JsonPrimitive(true);
    }

    private static List<JsonObject> printEntries(Store store, JsonObject session, String module) {
        return store.find("goodsPrintList", p -> eq(p, "ctId", Json.str(session, "ctId"))
                && eq(p, "moduleCode", module == null ? "NewPP001" : module));
    }

    /** The number of collected goods, as text (the goods screen shows it and reads it back). */
    private static JsonElement printCount(Store store, JsonObject session, Request r) {
        return new JsonPrimitive(String.valueOf(printEntries(store, session, r.param("moduleCode")).size()));
    }

    private static JsonElement printAdd(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        List<JsonObject> entries = printEntries(store, session, Json.str(body, "moduleCode"));
        for (JsonElement id : body.getAsJsonArray("keyIdSet")) {
            CustomerRoutes.record(store, id.getAsString());
            if (entries.stream().noneMatch(e -> eq(e, "spuId", id.getAsString()))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("ctId", Json.str(session, "ctId"));
                entry.addProperty("moduleCode", Json.str(body, "moduleCode"));
                entry.addProperty("spuId", id.getAsString());
                store.add("goodsPrintList", entry);
            }
        }
        return new JsonPrimitive(true);
    }

    private static JsonElement printList(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        List<JsonObject> entries = printEntries(store, session, Json.str(body, "moduleCode"));
        int size = Json.integer(body, "size", 10);
        int from = Json.integer(body, "from", 0) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < entries.size() && i < from + size; i++) {
            JsonObject goods = store.get("billRecords", Json.str(entries.get(i), "spuId"));
            if (goods != null) {
                list.add(CustomerRoutes.row(store, goods, Json.str(session, "ctId")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", entries.size());
        answer.add("list", list);
        return answer;
    }

    private static JsonElement printDelete(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        boolean all = body.has("deleteAll") && body.get("deleteAll").getAsBoolean();
        for (JsonObject entry : printEntries(store, session, Json.str(body, "moduleCode"))) {
            if (all || eq(entry, "spuId", Json.str(body, "keyId"))) {
                store.delete("goodsPrintList", Json.str(entry, "id"));
            }
        }
        return new JsonPrimitive(true);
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
        String type = Json.str(body, "attachmentType");
        for (JsonObject file : store.find("billAttachments", a -> eq(a, "masterId", Json.str(body, "masterId"))
                && ofType(Json.str(a, "name"), type))) {
            JsonObject row = file.deepCopy();
            row.addProperty("keyId", Json.str(file, "id"));
            row.remove("id");
            if (!String.valueOf(Json.str(file, "url")).startsWith("http")) {
                // a file kept by its storage key: its link at the storage (StorageRoutes, oss/<key>)
                row.addProperty("url", "http://" + r.header("Host") + "/oss/" + Json.str(file, "url"));
            }
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", rows.size());
        answer.add("rows", rows);
        return answer;
    }

    private static final java.util.Map<String, List<String>> FILE_TYPES = java.util.Map.of(
            "PIC", List.of("jpg", "jpeg", "png", "gif", "bmp", "webp"),
            "VIDEO", List.of("mp4", "mov", "avi", "wmv", "webm", "mkv", "flv", "3gp"),
            "DOC", List.of("doc", "docx"), "XLS", List.of("xls", "xlsx"), "PPT", List.of("ppt", "pptx"), "PDF", List.of("pdf"));

    /** Whether a file name's extension is of the attachment type (ALL, absent or unknown: any). */
    private static boolean ofType(String name, String type) {
        List<String> extensions = type == null ? null : FILE_TYPES.get(type);
        if (extensions == null) {
            return true;
        }
        String extension = name == null || name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
        return extensions.contains(extension.toLowerCase(java.util.Locale.ROOT));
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
        // the run's node as the approval screens read it: who has still to act, what was done
        JsonObject node = new JsonObject();
        node.addProperty("dfNodeInfoId", Json.str(run, "dfNodeInfoId"));
        node.addProperty("nodeName", Json.str(run, "flowInfoName"));
        node.addProperty("currentNodeStatus", "1".equals(Json.str(run, "runFlowState")) ? 1 : 2);
        node.add("userOperationVos", run.has("operations") ? run.get("operations") : new JsonArray());
        JsonArray untreated = new JsonArray();
        JsonArray checkers = run.has("checkers") ? run.getAsJsonArray("checkers") : new JsonArray();
        for (JsonElement checker : checkers) {
            if (Json.integer(checker.getAsJsonObject(), "state", 0) == 0) {
                untreated.add(Json.str(checker.getAsJsonObject(), "ctId"));
            }
        }
        node.add("untreatedCtIds", untreated);
        JsonArray nodes = new JsonArray();
        nodes.add(node);
        answer.add("nodeInfoDetailsVos", nodes);
        return answer;
    }

    // ---- approval, files, owners, opportunities ------------------------------------------------

    /** The old framework's body for the new module (SC001 -> NewSC001, billId or touchFlow.businessKey). */
    private static JsonObject oldToNew(JsonObject body) {
        JsonObject copy = body.deepCopy();
        if (OLD_NAMES.containsKey(Json.str(body, "moduleCode"))) {
            copy.addProperty("moduleCode", "New" + Json.str(body, "moduleCode"));
        }
        return copy;
    }

    /**
     * Submits a bill for approval (optCode otSubmitApproval, the old serviceType submitApproval):
     * it waits for approval (auditState 2), as a run of the flow chosen (billApprovalFlows:
     * flowInfoId, flowInfoName, checkers) when one is; taking it back (otRevertApproval) ends its
     * running approval and makes it a draft again.
     */
    private static JsonElement submitApproval(Store store, JsonObject session, JsonObject body) {
        JsonObject touch = body.has("touchFlow") && body.get("touchFlow").isJsonObject() ? body.getAsJsonObject("touchFlow") : new JsonObject();
        String keyId = Json.str(touch, "businessKey") != null ? Json.str(touch, "businessKey") : Json.str(body, "billId");
        JsonObject bill = CustomerRoutes.record(store, keyId);
        String ctId = Json.str(session, "ctId");
        String now = LocalDateTime.now().format(CustomerRoutes.DAY_TIME);
        boolean revert = "otRevertApproval".equals(Json.str(body, "optCode")) || "reverseApproval".equals(Json.str(body, "serviceType"));
        JsonObject changes = new JsonObject();
        if (revert) {
            if (!"2".equals(Json.str(bill, "auditState"))) {
                throw new ApiError("-1", "单据不在审批中");
            }
            for (JsonObject run : store.find("approvals", a -> eq(a, "businessKey", keyId) && eq(a, "runFlowState", "1"))) {
                JsonObject ended = new JsonObject();
                ended.addProperty("runFlowState", "0");
                ended.addProperty("finishDate", now);
                store.update("approvals", Json.str(run, "id"), ended);
            }
            changes.addProperty("auditState", "1");
        } else {
            if ("2".equals(Json.str(bill, "auditState")) || "3".equals(Json.str(bill, "auditState"))) {
                throw new ApiError("-1", "单据已提交审批");
            }
            JsonObject flow = store.first("billApprovalFlows", f -> eq(f, "flowInfoId", Json.str(touch, "dfInfoId")));
            if (flow != null) {
                JsonObject run = new JsonObject();
                run.addProperty("rfInfoId", "RF" + keyId + "-" + System.nanoTime());
                run.addProperty("dfNodeInfoId", "DN" + Json.str(flow, "flowInfoId"));
                run.addProperty("businessKey", keyId);
                run.addProperty("triggerModule", Json.str(bill, "moduleCode"));
                run.addProperty("triggerModuleAction", "otSubmitApproval");
                run.addProperty("theme", Json.str(bill, "billCode"));
                run.addProperty("createCtId", ctId);
                run.addProperty("createDate", now);
                run.addProperty("runFlowState", "1");
                run.addProperty("flowInfoName", Json.str(flow, "flowInfoName"));
                JsonArray checkers = new JsonArray();
                for (JsonElement checker : flow.has("checkers") ? flow.getAsJsonArray("checkers") : new JsonArray()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("ctId", checker.getAsString());
                    c.addProperty("rfNodeCheckUserId", keyId + "-" + checker.getAsString());
                    c.addProperty("state", 0);
                    checkers.add(c);
                }
                run.add("checkers", checkers);
                JsonObject submitted = new JsonObject();
                submitted.addProperty("actionType", "3");
                submitted.addProperty("createCtId", ctId);
                submitted.addProperty("createDate", now);
                submitted.addProperty("remark", "");
                JsonArray operations = new JsonArray();
                operations.add(submitted);
                run.add("operations", operations);
                run.add("seenBy", new JsonArray());
                store.add("approvals", run);
            }
            changes.addProperty("auditState", "2");
        }
        store.update("billRecords", keyId, changes);
        return new JsonPrimitive(true);
    }

    /**
     * The old framework's approval entry: the flows of the module to choose from (approvalList),
     * then submitted through manualTrigger; without a flow it submits (or takes back) at once.
     */
    private static JsonElement oldApproval(Store store, JsonObject session, JsonObject body) {
        JsonObject answer = new JsonObject();
        boolean submit = !"reverseApproval".equals(Json.str(body, "serviceType"));
        JsonArray flows = new JsonArray();
        for (JsonObject flow : store.find("billApprovalFlows", f -> submit && eq(f, "moduleCode", Json.str(body, "moduleCode")))) {
            JsonObject item = flow.deepCopy();
            item.remove("id");
            item.remove("checkers");
            item.add("initiatorChoiceNodeInfoVoList", new JsonArray());
            flows.add(item);
        }
        if (flows.size() > 0) {
            CustomerRoutes.record(store, Json.str(body, "billId"));
            answer.add("approvalList", flows);
        } else {
            submitApproval(store, session, body);
        }
        answer.addProperty("msg", "");
        return answer;
    }

    /**
     * A list limited to owners (organizationStructure): type 0 the user, 1 the people of the
     * user's departments, 2 the user's subordinates (the others of those departments), 3 all;
     * ownerCtIdList names owners. Made an ownerCtId_in condition of the list.
     */
    private static Request byOwner(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject owners = body.has("organizationStructure") && body.get("organizationStructure").isJsonObject()
                ? body.getAsJsonObject("organizationStructure") : new JsonObject();
        String me = Json.str(session, "ctId");
        java.util.Set<String> ids = new java.util.LinkedHashSet<>();
        String type = String.valueOf(Json.str(owners, "type"));
        if ("0".equals(type)) {
            ids.add(me);
        } else if ("1".equals(type) || "2".equals(type)) {
            for (JsonObject mine : store.find("departmentMembers", m -> eq(m, "ctId", me))) {
                ids.addAll(WorkbenchRoutes.peopleOf(store, Json.str(mine, "dkey")));
            }
            if ("2".equals(type)) {
                ids.remove(me);
            }
        }
        if (owners.has("ownerCtIdList") && owners.get("ownerCtIdList").isJsonArray()) {
            owners.getAsJsonArray("ownerCtIdList").forEach(id -> ids.add(id.getAsString()));
        }
        if (ids.isEmpty() && !"1".equals(type) && !"2".equals(type)) {
            return r;
        }
        JsonObject copy = body.deepCopy();
        JsonObject conditions = copy.has("searchFieldCondition") && copy.get("searchFieldCondition").isJsonObject()
                ? copy.getAsJsonObject("searchFieldCondition") : new JsonObject();
        conditions.addProperty("ownerCtId_in", ids.isEmpty() ? "-" : String.join(",", ids));
        copy.add("searchFieldCondition", conditions);
        return new Request(r.method, r.path, null, r.headers, copy.toString());
    }

    /** The values of a dictionary (dictionaryId: 129 win reasons, 48 lose reasons ...), a page of them. */
    private static JsonElement dictionaryValues(Store store, JsonObject body) {
        List<JsonObject> values = store.find("billDictionaryValues", v -> eq(v, "dictionaryId", Json.str(body, "dictionaryId")));
        values.sort(Comparator.comparingInt(v -> Json.integer(v, "orderNo", 0)));
        int from = Json.integer(body, "from", 0);
        JsonArray rows = new JsonArray();
        values.stream().skip(from).limit(Json.integer(body, "size", 20)).forEach(v -> {
            JsonObject row = v.deepCopy();
            row.addProperty("dictionaryValueId", Json.str(v, "id"));
            rows.add(row);
        });
        JsonObject answer = new JsonObject();
        answer.addProperty("total", values.size());
        answer.addProperty("totalNum", values.size());
        answer.add("rows", rows);
        return answer;
    }

    /** The records of a module under another record (sourceMasterKeyId): a list of them as get_page_list gives it. */
    private static Request subRecords(Request r) {
        JsonObject body = r.bodyObject().deepCopy();
        JsonObject parent = new JsonObject();
        parent.addProperty("keyId", Json.str(body, "sourceMasterKeyId"));
        body.add("subBill", parent);
        return new Request(r.method, r.path, null, r.headers, body.toString());
    }

    /** The goods (masterKeyIds) with their values as the goods lines take them: {key_id: {struct_1: [row]}}. */
    private static JsonElement goodsDetails(Store store, JsonObject session, JsonObject body) {
        JsonObject answer = new JsonObject();
        for (JsonElement id : body.has("masterKeyIds") ? body.getAsJsonArray("masterKeyIds") : new JsonArray()) {
            JsonObject goods = CustomerRoutes.record(store, id.getAsString());
            JsonArray main = new JsonArray();
            main.add(CustomerRoutes.row(store, goods, Json.str(session, "ctId")));
            JsonObject detail = new JsonObject();
            detail.add("struct_1", main);
            answer.add(id.getAsString(), detail);
        }
        return answer;
    }

    /** A comment on an old document (identFieldValue: its key): kept as the bill's comment. */
    private static JsonElement oldComment(Store store, JsonObject session, JsonObject body) {
        String keyId = Json.str(body, "identFieldValue");
        CustomerRoutes.record(store, keyId);
        if (blank(Json.str(body, "content"))) {
            throw new ApiError("-1", "请输入批注内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("billId", keyId);
        comment.addProperty("content", Json.str(body, "content"));
        comment.addProperty("color", Json.str(body, "commentFlag"));
        comment.addProperty("createCtId", Json.str(session, "ctId"));
        comment.addProperty("createDate", LocalDateTime.now().format(CustomerRoutes.DAY_TIME));
        store.add("billComments", comment);
        return new JsonPrimitive(true);
    }

    // ---- new and changed bills ----------------------------------------------------------------

    /** The header values of a bill-shaped body (bill["1"][0]); null for other bodies. */
    private static JsonObject header(Request r) {
        JsonObject body = r.bodyObject();
        if (!body.has("bill") || !body.get("bill").isJsonObject()) {
            return null;
        }
        JsonElement rows = body.getAsJsonObject("bill").get("1");
        return rows != null && rows.isJsonArray() && rows.getAsJsonArray().size() > 0
                && rows.getAsJsonArray().get(0).isJsonObject() ? rows.getAsJsonArray().get(0).getAsJsonObject() : null;
    }

    private static final java.util.Map<String, String> PREFIX = java.util.Map.of(
            "NewSC001", "QT", "NewSC002", "SO", "NewSC017", "BO", "NewPC001", "PO", "NewCP010", "CP");

    private static JsonElement addBill(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        String module = Json.str(body, "moduleCode");
        JsonObject values = header(r);
        requireFields(store, module, values, true);
        JsonObject record = new JsonObject();
        copyValues(values, record);
        String ctId = Json.str(session, "ctId");
        record.addProperty("moduleCode", module);
        record.addProperty("createCtId", ctId);
        if (blank(Json.str(record, "ownerCtId"))) {
            record.addProperty("ownerCtId", ctId);
        }
        record.addProperty("createDate", LocalDateTime.now().format(CustomerRoutes.DAY_TIME));
        record.addProperty("seasFlag", 0);
        record.addProperty("delState", 0);
        // submitted with an approval request it waits for approval, otherwise it is a draft
        record.addProperty("auditState", body.has("submitApprovalRequest") ? "2" : "1");
        JsonObject kept = store.add("billRecords", record);
        String keyId = Json.str(kept, "id");
        JsonObject code = new JsonObject();
        code.addProperty("billCode", PREFIX.getOrDefault(module, module.replace("New", "")) + "-" + keyId);
        store.update("billRecords", keyId, code);
        putLines(store, body, keyId);
        JsonObject answer = new JsonObject();
        answer.addProperty("keyId", keyId);
        answer.addProperty("key_id", keyId);
        return answer;
    }

    private static JsonElement editBill(Store store, JsonObject session, Request r) {
        JsonObject values = header(r);
        String keyId = Json.str(values, "key_id") != null ? Json.str(values, "key_id") : Json.str(r.bodyObject(), "masterKeyId");
        JsonObject record = CustomerRoutes.record(store, keyId);
        requireFields(store, Json.str(record, "moduleCode"), values, false);
        JsonObject changes = new JsonObject();
        copyValues(values, changes);
        changes.addProperty("modifyCtId", Json.str(session, "ctId"));
        changes.addProperty("modifyDate", LocalDateTime.now().format(CustomerRoutes.DAY_TIME));
        if (r.bodyObject().has("submitApprovalRequest")) {
            changes.addProperty("auditState", "2");
        }
        store.update("billRecords", keyId, changes);
        putLines(store, r.bodyObject(), keyId);
        return new JsonPrimitive(true);
    }

    /** Required fields of the module may not be blank (on a change: those the form sends). */
    private static void requireFields(Store store, String module, JsonObject values, boolean all) {
        for (JsonObject field : CustomerRoutes.fields(store, module)) {
            String name = Json.str(field, "fieldName");
            if (Json.integer(field, "isNotNull", 0) == 1 && (all || values.has(name)) && blank(Json.str(values, name))) {
                throw new ApiError("-1", Json.str(field, "cnFieldCaption") + "不能为空");
            }
        }
    }

    /** The goods lines ("2") and payment plan ("9") of a bill replace the ones it had. */
    private static void putLines(Store store, JsonObject body, String keyId) {
        JsonObject bill = body.getAsJsonObject("bill");
        String[][] parts = {{"2", "billGoodsLines"}, {"9", "billPaymentPlans"}};
        for (String[] part : parts) {
            JsonElement rows = bill.get(part[0]);
            if (rows == null || !rows.isJsonArray()) {
                continue;
            }
            for (JsonObject old : store.find(part[1], l -> eq(l, "masterId", keyId))) {
                store.delete(part[1], Json.str(old, "id"));
            }
            int order = 0;
            for (JsonElement row : rows.getAsJsonArray()) {
                if (!row.isJsonObject() || (row.getAsJsonObject().size() == 1 && row.getAsJsonObject().has("key_id"))) {
                    continue; // a removed line is sent as {key_id} alone
                }
                JsonObject line = new JsonObject();
                copyValues(row.getAsJsonObject(), line);
                line.addProperty("masterId", keyId);
                line.addProperty("orderNo", ++order);
                store.add(part[1], line);
            }
        }
    }

    private static void copyValues(JsonObject from, JsonObject to) {
        for (String key : from.keySet()) {
            JsonElement value = from.get(key);
            if (key.equals("id") || key.equals("key_id") || key.equals("_convert") || key.equals("CustomNewFileParams")) {
                continue;
            }
            if (value.isJsonArray() && value.getAsJsonArray().size() > 0 && value.getAsJsonArray().get(0).isJsonPrimitive()) {
                StringBuilder joined = new StringBuilder();
                value.getAsJsonArray().forEach(v -> joined.append(joined.length() == 0 ? "" : ",").append(v.getAsString()));
                to.addProperty(key, joined.toString());
            } else if (value.isJsonPrimitive() || value.isJsonArray()) {
                to.add(key, value);
            }
        }
    }

    private static JsonElement categoryAttrs(Store store, String catgId) {
        JsonObject answer = new JsonObject();
        for (String kind : new String[]{"category", "describe", "sku", "specification"}) {
            JsonArray attrs = new JsonArray();
            store.find("goodsCategoryAttrs", a -> eq(a, "catgId", catgId) && eq(a, "attrType", kind)).stream()
                    .sorted(Comparator.comparingInt(a -> Json.integer(a, "orderNo", 0))).forEach(attrs::add);
            answer.add(kind + "Attr", attrs);
        }
        return answer;
    }

    // ---- grass pricing ------------------------------------------------------------------------

    /** The grass silks of a factory whose series, dtex code or colour contains the keywords, a page of them. */
    private static JsonElement grassSilks(Store store, JsonObject body) {
        String words = Json.str(body, "keywords") == null ? "" : Json.str(body, "keywords").toLowerCase(java.util.Locale.ROOT);
        List<JsonObject> found = store.find("ccgrassSilks", s -> eq(s, "factory", Json.str(body, "factory"))
                && (String.join(" ", String.valueOf(Json.str(s, "grassSeries")), String.valueOf(Json.str(s, "dtexCode")),
                String.valueOf(Json.str(s, "grassColor"))).toLowerCase(java.util.Locale.ROOT).contains(words)));
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        int from = Json.integer(page, "from", 0);
        int size = Json.integer(page, "size", 50);
        JsonArray list = new JsonArray();
        found.stream().skip(from).limit(size).forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", found.size());
        answer.add("list", list);
        return answer;
    }

    /** The grass silk of a factory with the given series, dtex code, colour, curvature and shares (empty when none). */
    private static JsonElement grassSilk(Store store, JsonObject body) {
        JsonObject silk = store.first("ccgrassSilks", s -> java.util.stream.Stream.of("factory", "grassSeries", "dtexCode",
                "grassColor", "curvature", "shares").allMatch(n -> eq(s, n, Json.str(body, n))));
        return silk == null ? new JsonObject() : silk;
    }

    /**
     * The rows of a pricing table that match the body on the given members; a blank or absent
     * member matches all, a comma list any of its values, "keywords" a part of the name.
     */
    private static JsonElement grassTable(Store store, String table, JsonObject body, String... names) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.list(table)) {
            boolean match = true;
            for (String name : names) {
                String wanted = Json.str(body, name);
                if (blank(wanted)) {
                    continue;
                }
                match &= "keywords".equals(name)
                        ? String.valueOf(Json.str(row, "bottomName")).toLowerCase(java.util.Locale.ROOT).contains(wanted.toLowerCase(java.util.Locale.ROOT))
                        : java.util.Arrays.asList(wanted.split(",")).contains(Json.str(row, name));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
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
