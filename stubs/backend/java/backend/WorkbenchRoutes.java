package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in for the vendor backend: the routes of the workbench (tab 2): the sales briefing, the
 * approvals, the schedule calendar and the daily logs. Seed collections
 * (stubs/backend/seed.d/workbench.json):
 * <ul>
 * <li>"departments" (dkey, deptName, dCode) and "departmentMembers" (ctId, dkey): the company's
 * departments and who is in which;</li>
 * <li>"funCodeGrants" (ctId, moduleCode, funCode): the function rights of a person;</li>
 * <li>"briefingPanels": the briefing's statistic panels (BriefingModuleBean: statId, intervals,
 * departments, dictionaries); "briefingDictItems" (dictCode, dictItemcode, itemName);
 * "briefingComponents" (ctId, componentCode);</li>
 * <li>"briefingCustomers" (id, ownerCtId, createdDaysAgo, lastContactDaysAgo, dealDaysAgo, dicts:
 * dictCode -> dictItemcode) and "briefingFacts" (ctId, fieldId, daysAgo, custId, typeCode,
 * typeName: one follow-up, mail, order, lead... of a person; fieldId as the briefing's rank
 * fields);</li>
 * <li>"salesTargets" (keyId, name, currency, enabled, kind "staff" or "customer", custId),
 * "salesTargetValues" (configId, ctId, months: the 12 monthly targets), "salesOrders" (ctId,
 * custId, amount, daysAgo, productId, productName, productNum) and "salesOpportunities" (ctId, amount,
 * daysAhead: open deals and when they are expected);</li>
 * <li>"approvals" (a flow: rfInfoId, dfNodeInfoId, businessKey, triggerModule,
 * triggerModuleAction, theme, createCtId, createDate, runFlowState "1" running / "0" agreed / "2"
 * refused / "3" withdrawn, checkers: [{rfNodeCheckUserId, ctId, state 0 open / 1 done}],
 * operations: [{actionType, createCtId, createDate, remark}]) and "approvalModules" (moduleCode,
 * cnName).</li>
 * <li>"reportAuths" (moduleCode BSA011..BSA015, auth): the rights on the report charts; the
 * charts count "salesOrders" against the staff targets.</li>
 * <li>"greyFunctions" (cId, functionCodes): the functions released to a company ahead of the
 * others (report_access_point: the annual report).</li>
 * </ul>
 * Dates of the seed are relative to today (daysAgo, daysAhead), so the data stays current.
 */
final class WorkbenchRoutes {
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private WorkbenchRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        // rights, people and departments
        backend.route("POST", "bill/right/validateFunCode", r -> funCodes(store, r));
        backend.route("GET", "v2/accountDropList/get", r -> accountDropList(store, sessions.company(r), r));
        backend.route("GET", "Subordinate/getTreeMenu", r -> subordinates(store, sessions.company(r)));
        // the briefing
        backend.route("GET", "sheetapi/stat/pers/panel/get", r -> rows(store, "briefingPanels", x -> true));
        backend.route("GET", "sheetapi/component/getComponentsByOpCtId", r -> components(store, r));
        backend.route("GET", "sheetapi/stat/pers/get", r -> personStat(store, r, staff(store, r)));
        backend.route("GET", "sheetapi/stat/dept/custSummarize/get", r -> customerSummary(store, r, staff(store, r)));
        backend.route("GET", "sheetapi/stat/dept/activity/get", r -> activeLevel(store, r, staff(store, r)));
        backend.route("GET", "sheetapi/stat/pers/custDist/get", r -> customerDistribution(store, r, staff(store, r)));
        backend.route("GET", "sheetapi/stat/dept/custDist/get", r -> customerDistribution(store, r, staff(store, r)));
        backend.route("GET", "sheetapi/stat/pers/rank/get", r -> rank(store, r));
        backend.route("GET", "sheetapi/stat/dept/rank/get", r -> rank(store, r));
        backend.route("POST", "bill/tSalesTargetConfig/getList", r -> salesTargets(store, r));
        backend.route("POST", "bill/newSalesTarget/detail", r -> targetDetail(store, r));
        backend.route("POST", "bill/newSalesTarget/ranking", r -> targetRanking(store, r));
        backend.route("POST", "bill/newSalesTarget/getCustAnnualPerformanceProgress", r -> customerTargets(store, r));
        // approvals
        backend.route("GET", "ap/approval/run/sprintbacklog", r -> approvals(store, sessions.company(r), r));
        backend.route("GET", "bill/meta/module/get_ceres_approval_module", r -> approvalModules(store, true));
        backend.route("GET", "v2/autoStrategy/controlTypeV2", r -> approvalModules(store, false));
        backend.route("GET", "ap/approval/run/details", r -> approvalDetail(store, r));
        backend.route("POST", "ap/approval/run/action", r -> approvalAction(store, sessions.company(r), r));
        backend.route("POST", "ap/approval/run/remind", r -> remind(store, sessions.company(r), r));
        // the schedule calendar
        backend.route("GET", "scheduleCalendar/schedule/getScheduleInfoList", r -> schedules(store, r));
        backend.route("POST", "scheduleCalendar/schedule/addSchedule", r -> saveSchedule(store, sessions.company(r), r, true));
        backend.route("POST", "scheduleCalendar/schedule/saveSchedule", r -> saveSchedule(store, sessions.company(r), r, false));
        backend.route("POST", "scheduleCalendar/schedule/finishSchedule", r -> finishSchedule(store, r, 1));
        backend.route("POST", "scheduleCalendar/schedule/cancelFinishSchedule", r -> finishSchedule(store, r, 0));
        backend.route("POST", "scheduleCalendar/schedule/deleteSchedule", r -> deleteSchedule(store, r));
        // the daily logs
        backend.route("GET", "v1/daily/paper/name", r -> templates(store));
        backend.route("GET", "v1/daily/paper/input/item", r -> fields(store, r.param("paperId")));
        backend.route("GET", "v1/daily/paper/positionPhoto", r -> positionPhoto(store, r));
        backend.route("GET", "v1/daily/paper/submission", r -> lastPaper(store, sessions.company(r), r));
        backend.route("POST", "v1/daily/paper/submission", r -> savePaper(store, sessions.company(r), r));
        backend.route("DELETE", "v1/daily/paper/submission", r -> deletePaper(store, sessions.company(r), r));
        backend.route("DELETE", "v1/daily/paper/upload", r -> null);
        backend.route("GET", "v1/daily/paper/draft", r -> drafts(store, sessions.company(r), r));
        backend.route("GET", "v1/daily/paper/view", r -> papers(store, sessions.company(r), r));
        backend.route("POST", "v1/daily/paper/viewer", r -> markRead(store, sessions.company(r), r));
        backend.route("GET", "v1/daily/paper/content", r -> tableContent(store, r));
        backend.route("GET", "v1/daily/paper/user", r -> senders(store, sessions.company(r), r));
        backend.route("GET", "v1/daily/paper/report", r -> report(store, sessions.company(r), r));
        // comments and likes on a log (the activity service, by serviceId / foreignId)
        backend.route("GET", "dynamic/customer/activities/findPage", r -> comments(store, sessions.company(r), r));
        backend.route("POST", "dynamic/customer/activities/batchCommentDynamic", r -> addComment(store, sessions.company(r), r));
        backend.route("POST", "dynamic/customer/activities/like/addLike", r -> like(store, sessions.company(r), r));
        backend.route("GET", "dynamic/customer/activities/like/getLikes", r -> likes(store, r));
        // the report charts (FormStatisticsActivity, FormDetailActivity)
        backend.route("POST", "sheetapi/orderStatistics/reportAllAuth", r -> reportAuth(store, r));
        backend.route("GET", "sheetapi/orderStatistics/performance", r -> performance(store, r, false));
        backend.route("GET", "sheetapi/orderStatistics/performanceInfo", r -> performance(store, r, true));
        backend.route("GET", "sheetapi/orderStatistics/performanceTrendInfo", r -> performance(store, r, true));
        backend.route("GET", "sheetapi/orderStatistics/performanceTrend", r -> trend(store, r));
        backend.route("GET", "sheetapi/orderStatistics/totalStatistics", r -> orderTotal(store, r));
        backend.route("GET", "sheetapi/customerStatistics/customerOrderAgg", r -> contribution(store, r));
        backend.route("GET", "sheetapi/orderStatistics/performanceCustomer", r -> contributionTotal(store, r));
        backend.route("GET", "sheetapi/orderStatistics/productStatistics", r -> products(store, r));
        backend.route("GET", "sheetapi/orderStatistics/productStatisticsInfo", r -> productTotal(store, r));
        backend.route("GET", "settingsServer/operations/greyFunctions", r -> greyFunctions(store, sessions.company(r)));
        materialize(store);
    }

    /**
     * Turns the relative days of the seed into dates: a schedule's dayOffset/endDayOffset (from
     * today) into startDate/endDate, a log's daysAgo into its createDate, a viewer's daysAgo into
     * createTime.
     */
    private static void materialize(Store store) {
        LocalDate today = LocalDate.now();
        for (JsonObject s : store.find("schedules", x -> x.has("dayOffset"))) {
            LocalDate start = today.plusDays(Json.integer(s, "dayOffset", 0));
            LocalDate end = today.plusDays(Json.integer(s, "endDayOffset", Json.integer(s, "dayOffset", 0)));
            JsonObject dates = new JsonObject();
            dates.addProperty("startDate", start.format(DAY));
            dates.addProperty("endDate", end.format(DAY));
            dates.add("dayOffset", com.google.gson.JsonNull.INSTANCE);
            store.update("schedules", Json.str(s, "id"), dates);
        }
        for (JsonObject p : store.find("dailyPapers", x -> x.has("daysAgo"))) {
            JsonObject dates = new JsonObject();
            dates.addProperty("createDate", today.minusDays(Json.integer(p, "daysAgo", 0)).atTime(18, 0).format(DAY_TIME));
            JsonArray viewers = new JsonArray();
            for (JsonElement v : p.getAsJsonArray("viewers")) {
                JsonObject viewer = v.getAsJsonObject().deepCopy();
                viewer.addProperty("createTime", today.minusDays(Json.integer(viewer, "daysAgo", 0)).atTime(20, 0).format(DAY_TIME));
                viewers.add(viewer);
            }
            dates.add("viewers", viewers);
            store.update("dailyPapers", Json.str(p, "id"), dates);
        }
    }

    // ---------------------------------------------------------------- sessions, people

    static String ctId(JsonObject session) {
        return Json.str(session, "ctId");
    }

    static boolean eq(JsonObject record, String name, String value) {
        String v = Json.str(record, name);
        return v != null && v.equals(value);
    }

    static JsonArray rows(Store store, String collection, Predicate<JsonObject> filter) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.find(collection, filter)) {
            row.remove("id");
            rows.add(row);
        }
        return rows;
    }

    /** The user record of a person of the company. */
    static JsonObject user(Store store, String ctId) {
        JsonObject member = store.first("members", m -> eq(m, "ctId", ctId));
        return member == null ? null : store.get("users", Json.str(member, "userId"));
    }

    static String realName(Store store, String ctId) {
        JsonObject user = user(store, ctId);
        return user == null ? "" : String.valueOf(Json.str(user, "realName"));
    }

    static String avatar(Store store, String ctId) {
        JsonObject user = user(store, ctId);
        String avatar = user == null ? null : Json.str(user, "avatar");
        return avatar == null ? "" : avatar;
    }

    static String deptOf(Store store, String ctId) {
        JsonObject row = store.first("departmentMembers", m -> eq(m, "ctId", ctId));
        return row == null ? "" : Json.str(row, "dkey");
    }

    static String deptName(Store store, String dkey) {
        JsonObject dept = store.first("departments", d -> eq(d, "dkey", dkey));
        return dept == null ? "" : Json.str(dept, "deptName");
    }

    /** The people of the company (ctIds), in member order. */
    static List<String> people(Store store, JsonObject session) {
        List<String> ids = new ArrayList<>();
        for (JsonObject member : store.find("members", m -> eq(m, "cId", Json.str(session, "cId")))) {
            ids.add(Json.str(member, "ctId"));
        }
        return ids;
    }

    /** The people of a department; all people of the company for a blank key. */
    static List<String> peopleOf(Store store, String dkey) {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : store.find("departmentMembers",
                m -> dkey == null || dkey.isEmpty() || eq(m, "dkey", dkey))) {
            ids.add(Json.str(row, "ctId"));
        }
        return ids;
    }

    private static JsonElement funCodes(Store store, Request r) {
        String ctId = r.param("ctId");
        JsonObject body = r.bodyObject();
        Set<String> asked = new LinkedHashSet<>();
        if (body.has("funCodeList")) {
            body.getAsJsonArray("funCodeList").forEach(code -> asked.add(code.getAsString()));
        }
        JsonArray granted = new JsonArray();
        for (JsonObject grant : store.find("funCodeGrants", g -> eq(g, "ctId", ctId)
                && eq(g, "moduleCode", r.param("moduleCode")) && asked.contains(Json.str(g, "funCode")))) {
            JsonObject row = new JsonObject();
            row.addProperty("funCode", Json.str(grant, "funCode"));
            granted.add(row);
        }
        return granted;
    }

    /** dataType "department": the departments; otherwise the people of the company. */
    private static JsonElement accountDropList(Store store, JsonObject session, Request r) {
        JsonArray rows = new JsonArray();
        if ("department".equals(r.param("dataType"))) {
            for (JsonObject dept : store.list("departments")) {
                JsonObject row = new JsonObject();
                row.addProperty("dkey", Json.str(dept, "dkey"));
                row.addProperty("dKey", Json.str(dept, "dkey"));
                row.addProperty("deptName", Json.str(dept, "deptName"));
                row.addProperty("dCode", Json.str(dept, "dCode"));
                // "1": a department of the person asked about (ctId), where a record may go
                String ctId = r.param("ctId");
                row.addProperty("inUse", ctId == null || ctId.isEmpty() || store.first("departmentMembers",
                        m -> eq(m, "dkey", Json.str(dept, "dkey")) && eq(m, "ctId", ctId)) != null ? "1" : "0");
                rows.add(row);
            }
            return rows;
        }
        for (String ctId : people(store, session)) {
            rows.add(person(store, ctId));
        }
        return rows;
    }

    static JsonObject person(Store store, String ctId) {
        JsonObject user = user(store, ctId);
        JsonObject row = new JsonObject();
        row.addProperty("ctId", ctId);
        row.addProperty("realName", realName(store, ctId));
        row.addProperty("avatar", avatar(store, ctId));
        row.addProperty("userName", user == null ? "" : Json.str(user, "account"));
        row.addProperty("email", user == null ? "" : Json.str(user, "email"));
        row.addProperty("mobile", user == null ? "" : Json.str(user, "mobile"));
        row.addProperty("status", 1);
        return row;
    }

    /** The departments, each with its people and each person with their company and departments. */
    private static JsonElement subordinates(Store store, JsonObject session) {
        JsonArray tree = new JsonArray();
        for (JsonObject dept : store.list("departments")) {
            String dkey = Json.str(dept, "dkey");
            JsonObject node = new JsonObject();
            node.addProperty("dkey", dkey);
            node.addProperty("deptName", Json.str(dept, "deptName"));
            node.addProperty("dCode", Json.str(dept, "dCode"));
            JsonArray accounts = new JsonArray();
            for (String ctId : peopleOf(store, dkey)) {
                JsonObject staff = new JsonObject();
                staff.addProperty("ctId", ctId);
                staff.addProperty("dkey", dkey);
                staff.addProperty("realName", realName(store, ctId));
                staff.addProperty("avatar", avatar(store, ctId));
                JsonObject company = new JsonObject();
                company.addProperty("cId", Json.str(session, "cId"));
                company.addProperty("ctId", ctId);
                JsonArray departments = new JsonArray();
                for (JsonObject link : store.find("departmentMembers", m -> eq(m, "ctId", ctId))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("dkey", Json.str(link, "dkey"));
                    d.addProperty("deptName", deptName(store, Json.str(link, "dkey")));
                    departments.add(d);
                }
                company.add("departments", departments);
                JsonArray companies = new JsonArray();
                companies.add(company);
                staff.add("companies", companies);
                accounts.add(staff);
            }
            node.add("accountList", accounts);
            tree.add(node);
        }
        return tree;
    }

    // ---------------------------------------------------------------- briefing statistics

    /** The people a statistic covers: staffId, or the people of dkey. */
    private static List<String> staff(Store store, Request r) {
        String staffId = r.param("staffId");
        if (staffId != null && !staffId.isEmpty()) {
            List<String> one = new ArrayList<>();
            one.add(staffId);
            return one;
        }
        return peopleOf(store, r.param("dkey"));
    }

    /**
     * The days [first, last] of an interval code of the briefing: 1 today, 13 yesterday, 2 this
     * week, 10 last week, 3 this month, 9 last month, 11 this quarter, 12 last quarter, 4 this year,
     * 5 last year; anything else (8 "all") is unbounded.
     */
    static LocalDate[] interval(String code, LocalDate today) {
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        LocalDate month = today.withDayOfMonth(1);
        LocalDate quarter = today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
        LocalDate year = today.withDayOfYear(1);
        switch (code == null ? "" : code) {
            case "1": return new LocalDate[]{today, today};
            case "13": return new LocalDate[]{today.minusDays(1), today.minusDays(1)};
            case "2": return new LocalDate[]{monday, monday.plusDays(6)};
            case "10": return new LocalDate[]{monday.minusWeeks(1), monday.minusDays(1)};
            case "3": return new LocalDate[]{month, month.plusMonths(1).minusDays(1)};
            case "9": return new LocalDate[]{month.minusMonths(1), month.minusDays(1)};
            case "11": return new LocalDate[]{quarter, quarter.plusMonths(3).minusDays(1)};
            case "12": return new LocalDate[]{quarter.minusMonths(3), quarter.minusDays(1)};
            case "4": return new LocalDate[]{year, year.plusYears(1).minusDays(1)};
            case "5": return new LocalDate[]{year.minusYears(1), year.minusDays(1)};
            default: return new LocalDate[]{LocalDate.MIN, LocalDate.MAX};
        }
    }

    /** The day a record's "daysAgo"-style member names; null when the member is absent. */
    static LocalDate day(JsonObject record, String daysAgo, LocalDate today) {
        String value = Json.str(record, daysAgo);
        return value == null ? null : today.minusDays(Long.parseLong(value));
    }

    static boolean within(LocalDate day, LocalDate[] range) {
        return day != null && !day.isBefore(range[0]) && !day.isAfter(range[1]);
    }

    private static List<JsonObject> customers(Store store, List<String> staff) {
        return store.find("briefingCustomers", c -> staff.contains(Json.str(c, "ownerCtId")));
    }

    private static List<JsonObject> facts(Store store, List<String> staff, int fieldId, LocalDate[] range, LocalDate today) {
        return store.find("briefingFacts", f -> staff.contains(Json.str(f, "ctId"))
                && Json.integer(f, "fieldId", 0) == fieldId && within(day(f, "daysAgo", today), range));
    }

    /**
     * The count of one rank field of the briefing for people in a range: 1 new customers, 2
     * customers followed up, 4 deals; the other fields count the person's facts of that field (3
     * follow-ups, 6 mails sent, 7 received, 8 one-to-one mails, 10 marketing mails, 11 orders, 12
     * business, 13 quotations, 14 leads, 15 opportunities, 16 lost opportunities).
     */
    static int count(Store store, List<String> staff, int fieldId, LocalDate[] range, LocalDate today) {
        switch (fieldId) {
            case 1:
                return (int) customers(store, staff).stream().filter(c -> within(day(c, "createdDaysAgo", today), range)).count();
            case 2: {
                Set<String> followed = new LinkedHashSet<>();
                facts(store, staff, 3, range, today).forEach(f -> followed.add(Json.str(f, "custId")));
                return followed.size();
            }
            case 4:
                return (int) customers(store, staff).stream().filter(c -> within(day(c, "dealDaysAgo", today), range)).count();
            default:
                return facts(store, staff, fieldId, range, today).size();
        }
    }

    private static JsonObject objectResults(JsonElement results) {
        JsonObject answer = new JsonObject();
        answer.add("objectResults", results);
        return answer;
    }

    /** sheetapi/stat/pers/get: statId 1 customer data, 3 overview, 5 activity, 7 monthly trend. */
    private static JsonElement personStat(Store store, Request r, List<String> staff) {
        LocalDate today = LocalDate.now();
        switch (String.valueOf(r.param("statId"))) {
            case "1": {
                LocalDate[] range = interval(r.param("interval"), today);
                JsonObject add = new JsonObject();
                add.addProperty("newCount", String.valueOf(count(store, staff, 1, range, today)));
                add.addProperty("trackCount", String.valueOf(count(store, staff, 3, range, today)));
                add.addProperty("trackCustCount", String.valueOf(count(store, staff, 2, range, today)));
                add.addProperty("sendCustomerMailCount", String.valueOf(count(store, staff, 6, range, today)));
                // the follow-ups of the range by their kind
                Map<String, JsonObject> kinds = new LinkedHashMap<>();
                for (JsonObject f : facts(store, staff, 3, range, today)) {
                    JsonObject kind = kinds.computeIfAbsent(Json.str(f, "typeCode"), code -> {
                        JsonObject k = new JsonObject();
                        k.addProperty("dictItemCode", code);
                        k.addProperty("itemName", Json.str(f, "typeName"));
                        k.addProperty("count", 0);
                        return k;
                    });
                    kind.addProperty("count", kind.get("count").getAsInt() + 1);
                }
                JsonArray track = new JsonArray();
                kinds.values().forEach(track::add);
                JsonObject results = new JsonObject();
                results.add("addCount", add);
                results.add("trackCount", track);
                return objectResults(results);
            }
            case "3":
                return customerSummary(store, r, staff);
            case "5":
                return activeLevel(store, r, staff);
            case "7": {
                int fieldId = r.intParam("fieldId", 1);
                JsonArray months = new JsonArray();
                for (int m = 1; m <= 12; m++) {
                    LocalDate first = today.withDayOfYear(1).withMonth(m);
                    LocalDate[] range = {first, first.plusMonths(1).minusDays(1)};
                    int value = fieldId == 5
                            ? (int) customers(store, staff).stream().filter(c -> {
                                LocalDate created = day(c, "createdDaysAgo", today);
                                return created != null && !created.isAfter(range[1]);
                            }).count()
                            : count(store, staff, fieldId, range, today);
                    JsonObject month = new JsonObject();
                    month.addProperty("month", String.format("%02d", m));
                    month.addProperty("count", String.valueOf(value));
                    months.add(month);
                }
                return objectResults(months);
            }
            default:
                throw new ApiError("-1", "unknown statistic " + r.param("statId"));
        }
    }

    /**
     * Customer overview: all customers, new this month, contacted in 30 days, dealt, dealt this
     * month, and those about to fall into the public pool (no contact for 23 to 29 days: the pool
     * takes them after 30), not contacted for 15 and for 30 days.
     */
    private static JsonElement customerSummary(Store store, Request r, List<String> staff) {
        LocalDate today = LocalDate.now();
        LocalDate[] month = interval("3", today);
        List<JsonObject> all = customers(store, staff);
        JsonObject results = new JsonObject();
        results.addProperty("custCount", String.valueOf(all.size()));
        results.addProperty("increaseCustCount", String.valueOf(all.stream().filter(c -> within(day(c, "createdDaysAgo", today), month)).count()));
        results.addProperty("thirtyCount", String.valueOf(all.stream().filter(c -> silentFor(c) < 30).count()));
        results.addProperty("transTotal", String.valueOf(all.stream().filter(c -> c.has("dealDaysAgo")).count()));
        results.addProperty("increaseTransCount", String.valueOf(all.stream().filter(c -> within(day(c, "dealDaysAgo", today), month)).count()));
        results.addProperty("willInSeasCount", String.valueOf(all.stream().filter(c -> silentFor(c) >= 23 && silentFor(c) < 30).count()));
        results.addProperty("fifteenNotCount", String.valueOf(all.stream().filter(c -> silentFor(c) >= 15).count()));
        results.addProperty("thirtyNotCount", String.valueOf(all.stream().filter(c -> silentFor(c) >= 30).count()));
        return objectResults(results);
    }

    /** Days since the customer was last contacted; never contacted counts as since creation. */
    private static long silentFor(JsonObject customer) {
        String last = Json.str(customer, "lastContactDaysAgo");
        return Long.parseLong(last != null ? last : Json.str(customer, "createdDaysAgo"));
    }

    /** How many customers were last contacted within 7, 15, 30, 60, 90 days, and never. */
    private static JsonElement activeLevel(Store store, Request r, List<String> staff) {
        List<JsonObject> all = customers(store, staff);
        JsonObject results = new JsonObject();
        results.addProperty("custCount", String.valueOf(all.size()));
        String[] names = {"sevenCount", "fifteenCount", "thirtyCount", "sixtyCount", "ninetyCount"};
        int[] days = {7, 15, 30, 60, 90};
        for (int i = 0; i < days.length; i++) {
            int limit = days[i];
            results.addProperty(names[i], String.valueOf(all.stream().filter(c -> c.has("lastContactDaysAgo")
                    && Json.integer(c, "lastContactDaysAgo", 0) < limit).count()));
        }
        results.addProperty("inactionCount", String.valueOf(all.stream().filter(c -> !c.has("lastContactDaysAgo")).count()));
        return objectResults(results);
    }

    /**
     * Customers by one dictionary (dictCode): fieldId 1 those added in the interval, 2 followed up,
     * 3 dealt, 4 all owned.
     */
    private static JsonElement customerDistribution(Store store, Request r, List<String> staff) {
        LocalDate today = LocalDate.now();
        LocalDate[] range = interval(r.param("interval"), today);
        String fieldId = String.valueOf(r.param("fieldId"));
        String dictCode = r.param("dictCode");
        Set<String> followed = new LinkedHashSet<>();
        facts(store, staff, 3, range, today).forEach(f -> followed.add(Json.str(f, "custId")));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject c : customers(store, staff)) {
            boolean counted;
            switch (fieldId) {
                case "1": counted = within(day(c, "createdDaysAgo", today), range); break;
                case "2": counted = followed.contains(Json.str(c, "id")); break;
                case "3": counted = within(day(c, "dealDaysAgo", today), range); break;
                default: counted = true;
            }
            JsonObject dicts = c.has("dicts") ? c.getAsJsonObject("dicts") : new JsonObject();
            String item = Json.str(dicts, dictCode);
            if (counted && item != null) {
                counts.merge(item, 1, Integer::sum);
            }
        }
        JsonArray items = new JsonArray();
        counts.forEach((code, n) -> {
            JsonObject dictItem = store.first("briefingDictItems", d -> eq(d, "dictCode", dictCode) && eq(d, "dictItemcode", code));
            JsonObject row = new JsonObject();
            row.addProperty("dictItemcode", code);
            row.addProperty("itemName", dictItem == null ? code : Json.str(dictItem, "itemName"));
            row.addProperty("count", String.valueOf(n));
            items.add(row);
        });
        JsonObject answer = new JsonObject();
        if (items.size() > 0) {
            answer.add("items", items);
        }
        return answer;
    }

    /**
     * The ranking of the people of a department (dkey; the staff member's own department when
     * blank) by one field in the interval, with each one's move against the previous interval of
     * the same length; "rank"/"count" are those of staffId.
     */
    private static JsonElement rank(Store store, Request r) {
        LocalDate today = LocalDate.now();
        LocalDate[] range = interval(r.param("interval"), today);
        long length = range[0].equals(LocalDate.MIN) ? 0 : range[1].toEpochDay() - range[0].toEpochDay() + 1;
        LocalDate[] before = length == 0 ? range : new LocalDate[]{range[0].minusDays(length), range[0].minusDays(1)};
        int fieldId = r.intParam("fieldId", 1);
        String staffId = r.param("staffId");
        String dkey = r.param("dkey");
        if ((dkey == null || dkey.isEmpty()) && staffId != null) {
            dkey = deptOf(store, staffId);
        }
        List<String> people = peopleOf(store, dkey);
        Map<String, Integer> now = new LinkedHashMap<>();
        Map<String, Integer> then = new LinkedHashMap<>();
        for (String ctId : people) {
            List<String> one = new ArrayList<>();
            one.add(ctId);
            now.put(ctId, count(store, one, fieldId, range, today));
            then.put(ctId, count(store, one, fieldId, before, today));
        }
        List<String> order = ranked(now);
        List<String> orderBefore = ranked(then);
        int size = r.intParam("size", 10);
        JsonArray list = new JsonArray();
        JsonObject answer = new JsonObject();
        answer.addProperty("rank", "-");
        answer.addProperty("count", "0");
        for (int i = 0; i < order.size(); i++) {
            String ctId = order.get(i);
            int move = orderBefore.indexOf(ctId) - i;
            if (ctId.equals(staffId)) {
                answer.addProperty("rank", String.valueOf(i + 1));
                answer.addProperty("count", String.valueOf(now.get(ctId)));
            }
            if (i < size) {
                JsonObject row = new JsonObject();
                row.addProperty("ctId", ctId);
                row.addProperty("rank", String.valueOf(i + 1));
                row.addProperty("count", String.valueOf(now.get(ctId)));
                row.addProperty("upOrDown", move > 0 ? "1" : move < 0 ? "-1" : "0");
                row.addProperty("nickName", realName(store, ctId));
                row.addProperty("avatar", avatar(store, ctId));
                list.add(row);
            }
        }
        answer.addProperty("dkey", dkey);
        answer.addProperty("ctId", staffId);
        answer.add("rankInfoList", list);
        return answer;
    }

    private static List<String> ranked(Map<String, Integer> counts) {
        List<String> order = new ArrayList<>(counts.keySet());
        order.sort(Comparator.comparing((String id) -> counts.get(id)).reversed());
        return order;
    }

    private static JsonElement components(Store store, Request r) {
        JsonArray list = rows(store, "briefingComponents", c -> eq(c, "ctId", r.param("staffId")));
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    // ---------------------------------------------------------------- sales targets

    private static JsonObject config(JsonObject target) {
        JsonObject config = new JsonObject();
        for (String name : new String[]{"keyId", "name", "currency", "enabled"}) {
            config.addProperty(name, Json.str(target, name));
        }
        return config;
    }

    /** The enabled targets of the people, one page (pageNo from 1). */
    private static JsonElement salesTargets(Store store, Request r) {
        List<JsonObject> enabled = store.find("salesTargets", t -> !"customer".equals(Json.str(t, "kind"))
                && (!r.bodyObject().has("enabled") || eq(t, "enabled", Json.str(r.bodyObject(), "enabled"))));
        int pageNo = Json.integer(r.bodyObject(), "pageNo", 1);
        int pageSize = Json.integer(r.bodyObject(), "pageSize", 20);
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(enabled.size(), pageNo * pageSize); i++) {
            list.add(config(enabled.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", enabled.size());
        answer.add("list", list);
        return answer;
    }

    /** The people a target request covers: sort 0 ctId; 1 the department dKey; 2 dKey or all. */
    private static List<String> covered(Store store, JsonObject body) {
        String sort = String.valueOf(Json.str(body, "sort"));
        if ("0".equals(sort) && Json.str(body, "ctId") != null) {
            List<String> one = new ArrayList<>();
            one.add(Json.str(body, "ctId"));
            return one;
        }
        return peopleOf(store, Json.str(body, "dKey"));
    }

    private static double monthTarget(Store store, String configId, List<String> people, String custId, int month) {
        double sum = 0;
        for (JsonObject values : store.find("salesTargetValues", v -> eq(v, "configId", configId)
                && (custId != null || people.contains(Json.str(v, "ctId"))))) {
            sum += values.getAsJsonArray("months").get(month - 1).getAsDouble();
        }
        return sum;
    }

    private static double sum(Store store, String collection, String dayMember, boolean ahead, List<String> people,
                              String custId, int year, int month) {
        LocalDate today = LocalDate.now();
        double total = 0;
        for (JsonObject row : store.find(collection, o -> custId != null ? eq(o, "custId", custId) : people.contains(Json.str(o, "ctId")))) {
            LocalDate day = ahead ? today.plusDays(Json.integer(row, dayMember, 0)) : day(row, dayMember, today);
            if (day.getYear() == year && day.getMonthValue() == month) {
                total += Double.parseDouble(Json.str(row, "amount"));
            }
        }
        return total;
    }

    /**
     * The progress of one target in a year: per month the target, the orders (completion), what is
     * left (distance) and the open deals expected then; the quarters and the year summed.
     */
    private static JsonObject progress(Store store, JsonObject target, List<String> people, int year) {
        String configId = Json.str(target, "keyId");
        String custId = "customer".equals(Json.str(target, "kind")) ? Json.str(target, "custId") : null;
        JsonArray months = new JsonArray();
        double[] quarterTarget = new double[4];
        double[] quarterDone = new double[4];
        double yearTarget = 0;
        double yearDone = 0;
        double yearExpected = 0;
        for (int m = 1; m <= 12; m++) {
            double goal = monthTarget(store, configId, people, custId, m);
            double done = sum(store, "salesOrders", "daysAgo", false, people, custId, year, m);
            double expected = custId != null ? 0 : sum(store, "salesOpportunities", "daysAhead", true, people, null, year, m);
            JsonObject month = new JsonObject();
            month.addProperty("month", String.format("%02d", m));
            month.addProperty("targetValue", goal);
            month.addProperty("completionValue", done);
            month.addProperty("distanceTargetValue", goal - done);
            month.addProperty("expectedTransactionValue", expected);
            months.add(month);
            quarterTarget[(m - 1) / 3] += goal;
            quarterDone[(m - 1) / 3] += done;
            yearTarget += goal;
            yearDone += done;
            yearExpected += expected;
        }
        JsonObject annual = new JsonObject();
        annual.addProperty("targetValue", yearTarget);
        annual.addProperty("completionValue", yearDone);
        annual.addProperty("distanceTargetValue", yearTarget - yearDone);
        annual.addProperty("expectedTransactionValue", yearExpected);
        JsonObject quarters = new JsonObject();
        String[] names = {"first", "second", "third", "fourth"};
        for (int q = 0; q < 4; q++) {
            quarters.addProperty(names[q] + "Quarter", quarterTarget[q]);
            quarters.addProperty(names[q] + "QuarterGap", quarterTarget[q] - quarterDone[q]);
        }
        quarters.addProperty("yearTarget", yearTarget);
        quarters.addProperty("yearTargetGap", yearTarget - yearDone);
        JsonObject detail = new JsonObject();
        detail.add("salesTargetConfig", config(target));
        detail.add("annualPerformanceProgress", annual);
        detail.add("monthlyPerformanceProgressList", months);
        detail.add("annualQuarterProgressVO", quarters);
        return detail;
    }

    private static JsonObject target(Store store, String configId) {
        JsonObject target = store.first("salesTargets", t -> eq(t, "keyId", configId));
        if (target == null) {
            throw new ApiError("-1", "no such sales target: " + configId);
        }
        return target;
    }

    private static JsonElement targetDetail(Store store, Request r) {
        JsonObject body = r.bodyObject();
        int year = Json.integer(body, "year", LocalDate.now().getYear());
        return progress(store, target(store, Json.str(body, "configId")), covered(store, body), year);
    }

    /**
     * The ranking of a target: sort 0 per person (of dKey, or all), 1 per department; the months
     * of monthList (all of the year when empty); completion and target of each.
     */
    private static JsonElement targetRanking(Store store, Request r) {
        JsonObject body = r.bodyObject();
        int year = Json.integer(body, "year", LocalDate.now().getYear());
        String configId = Json.str(body, "configId");
        List<Integer> months = new ArrayList<>();
        if (body.has("monthList") && body.get("monthList").isJsonArray()) {
            body.getAsJsonArray("monthList").forEach(m -> months.add(Integer.parseInt(m.getAsString().trim())));
        }
        if (months.isEmpty()) {
            for (int m = 1; m <= 12; m++) {
                months.add(m);
            }
        }
        boolean perDept = "1".equals(Json.str(body, "sort"));
        List<JsonObject> rows = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        if (perDept) {
            store.list("departments").forEach(d -> groups.add(Json.str(d, "dkey")));
        } else {
            groups.addAll(peopleOf(store, Json.str(body, "dKey")));
        }
        LocalDate today = LocalDate.now();
        LocalDate[] range = {LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31)};
        for (String group : groups) {
            List<String> people = perDept ? peopleOf(store, group) : List.of(group);
            double goal = 0;
            double done = 0;
            for (int m : months) {
                goal += configId == null ? 0 : monthTarget(store, configId, people, null, m);
                done += sum(store, "salesOrders", "daysAgo", false, people, null, year, m);
            }
            JsonObject row = new JsonObject();
            if (perDept) {
                row.addProperty("dKey", group);
                row.addProperty("dkey", group);
                row.addProperty("deptName", deptName(store, group));
                row.addProperty("realName", deptName(store, group));
                row.addProperty("nickName", deptName(store, group));
            } else {
                row.addProperty("ctId", group);
                row.addProperty("realName", realName(store, group));
                row.addProperty("nickName", realName(store, group));
                row.addProperty("avatar", avatar(store, group));
                row.addProperty("dKey", deptOf(store, group));
                row.addProperty("dkey", deptOf(store, group));
                row.addProperty("deptName", deptName(store, deptOf(store, group)));
            }
            row.addProperty("targetValue", goal);
            row.addProperty("completionValue", done);
            row.addProperty("salesAmount", done);
            row.addProperty("communicationNum", count(store, people, 3, range, today));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> o.get("completionValue").getAsDouble()).reversed());
        JsonArray answer = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", String.valueOf(i + 1));
            answer.add(rows.get(i));
        }
        return answer;
    }

    /** The customer targets of the year with their progress, one page. */
    private static JsonElement customerTargets(Store store, Request r) {
        JsonObject body = r.bodyObject();
        int year = Json.integer(body, "year", LocalDate.now().getYear());
        int pageNo = Json.integer(body, "pageNo", 1);
        int pageSize = Json.integer(body, "pageSize", 10);
        List<JsonObject> targets = store.find("salesTargets", t -> "customer".equals(Json.str(t, "kind")));
        JsonArray list = new JsonArray();
        String lastId = "";
        for (int i = (pageNo - 1) * pageSize; i < Math.min(targets.size(), pageNo * pageSize); i++) {
            list.add(progress(store, targets.get(i), new ArrayList<>(), year));
            lastId = Json.str(targets.get(i), "keyId");
        }
        JsonObject answer = new JsonObject();
        answer.add("companyTargetDetailVOList", list);
        answer.addProperty("lastId", lastId);
        return answer;
    }

    // ---------------------------------------------------------------- report charts

    /** The rights on the asked report charts (moduleCodes), as in "reportAuths". */
    private static JsonElement reportAuth(Store store, Request r) {
        JsonObject answer = new JsonObject();
        for (JsonElement code : r.bodyObject().getAsJsonArray("moduleCodes")) {
            JsonObject auth = store.first("reportAuths", a -> eq(a, "moduleCode", code.getAsString()));
            if (auth != null) {
                answer.addProperty(code.getAsString(), Json.str(auth, "auth"));
            }
        }
        return answer;
    }

    /**
     * The sales completion of each person (staffId, or the department deptId, or everyone) from
     * startTime to endTime: the orders against the months' staff targets, with the change to the
     * period before (mom) and to the same period a year before (yoy); keyed by ctId, plus "total".
     * The chart (performance) gets one object a key, the table (performanceInfo) a list of rows.
     */
    private static JsonElement performance(Store store, Request r, boolean rows) {
        LocalDate start = LocalDate.parse(r.param("startTime"));
        LocalDate end = LocalDate.parse(r.param("endTime"));
        List<String> people = reportPeople(store, r);
        long days = end.toEpochDay() - start.toEpochDay() + 1;
        JsonObject answer = new JsonObject();
        double[] total = new double[4];
        for (String ctId : people) {
            double[] figures = {target(store, ctId, start, end), ordered(store, ctId, start, end),
                    ordered(store, ctId, start.minusDays(days), end.minusDays(days)),
                    ordered(store, ctId, start.minusYears(1), end.minusYears(1))};
            for (int i = 0; i < 4; i++) {
                total[i] += figures[i];
            }
            JsonObject row = completion(figures);
            row.addProperty("staffId", ctId);
            row.addProperty("staffName", realName(store, ctId));
            answer.add(ctId, rows ? one(row) : row);
        }
        answer.add("total", rows ? one(completion(total)) : completion(total));
        return answer;
    }

    private static List<String> reportPeople(Store store, Request r) {
        String staffId = r.param("staffId");
        return staffId != null && !staffId.isEmpty() ? List.of(staffId) : peopleOf(store, r.param("deptId"));
    }

    /** Per month of the range: the orders, those of the month a year before, and the changes. */
    private static JsonElement trend(Store store, Request r) {
        LocalDate start = LocalDate.parse(r.param("startTime"));
        LocalDate end = LocalDate.parse(r.param("endTime"));
        JsonObject answer = new JsonObject();
        for (LocalDate m = start.withDayOfMonth(1); !m.isAfter(end); m = m.plusMonths(1)) {
            LocalDate last = m.plusMonths(1).minusDays(1);
            double done = 0;
            double before = 0;
            double yearBefore = 0;
            for (String ctId : reportPeople(store, r)) {
                done += ordered(store, ctId, m, last);
                before += ordered(store, ctId, m.minusMonths(1), m.minusDays(1));
                yearBefore += ordered(store, ctId, m.minusYears(1), last.minusYears(1));
            }
            JsonObject month = new JsonObject();
            month.addProperty("orderAmount", String.format(java.util.Locale.ROOT, "%.2f", done));
            month.addProperty("lastAmount", String.format(java.util.Locale.ROOT, "%.2f", yearBefore));
            month.addProperty("mom", percent(done - before, before));
            month.addProperty("yoy", percent(done - yearBefore, yearBefore));
            answer.add(m.format(DateTimeFormatter.ofPattern("yyyy-MM")), month);
        }
        return answer;
    }

    private static JsonElement orderTotal(Store store, Request r) {
        double sum = 0;
        for (String ctId : reportPeople(store, r)) {
            sum += ordered(store, ctId, LocalDate.parse(r.param("startTime")), LocalDate.parse(r.param("endTime")));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("orderAmount", String.format(java.util.Locale.ROOT, "%.2f", sum));
        return answer;
    }

    /** The customer dictionary that a contribution grouping (type) reads. */
    private static final Map<String, String> GROUP_DICTS = Map.of("customerLevel", "CUST_LEVEL",
            "customerSource", "CUST_SOURCE", "countryId", "COUNTRY", "customerSort", "CUST_TYPE");

    /** The orders of the range that count for the request's people. */
    private static List<JsonObject> reportOrders(Store store, Request r) {
        LocalDate[] range = {LocalDate.parse(r.param("startTime")), LocalDate.parse(r.param("endTime"))};
        List<String> people = reportPeople(store, r);
        LocalDate today = LocalDate.now();
        return store.find("salesOrders", o -> people.contains(Json.str(o, "ctId")) && within(day(o, "daysAgo", today), range));
    }

    /**
     * The orders grouped by the customers' item of the dictionary of type: per group a row per
     * owner and a "subtotal" row; the groups' names in "dictionary".
     */
    private static JsonElement contribution(Store store, Request r) {
        String dictCode = GROUP_DICTS.getOrDefault(String.valueOf(r.param("type")), "");
        Map<String, Map<String, Double>> groups = new LinkedHashMap<>();
        double sum = 0;
        for (JsonObject order : reportOrders(store, r)) {
            JsonObject customer = store.get("briefingCustomers", Json.str(order, "custId"));
            JsonObject dicts = customer == null || !customer.has("dicts") ? new JsonObject() : customer.getAsJsonObject("dicts");
            String group = dicts.has(dictCode) ? dicts.get(dictCode).getAsString() : "";
            double amount = Double.parseDouble(Json.str(order, "amount"));
            groups.computeIfAbsent(group, g -> new LinkedHashMap<>()).merge(Json.str(order, "ctId"), amount, Double::sum);
            groups.get(group).merge("subtotal", amount, Double::sum);
            sum += amount;
        }
        JsonObject list = new JsonObject();
        JsonObject dictionary = new JsonObject();
        for (Map.Entry<String, Map<String, Double>> group : groups.entrySet()) {
            JsonArray rows = new JsonArray();
            group.getValue().forEach((owner, amount) -> {
                JsonObject row = new JsonObject();
                row.addProperty("ownerId", owner);
                row.addProperty("amount", String.format(java.util.Locale.ROOT, "%.2f", amount));
                rows.add(row);
            });
            list.add(group.getKey(), rows);
            JsonObject item = store.first("briefingDictItems", d -> eq(d, "dictCode", dictCode) && eq(d, "dictItemcode", group.getKey()));
            if (item != null) {
                dictionary.addProperty(group.getKey(), Json.str(item, "itemName"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sumAmount", String.format(java.util.Locale.ROOT, "%.2f", sum));
        answer.add("list", list);
        answer.add("dictionary", dictionary);
        return answer;
    }

    /** The amount and the number of the orders of the range. */
    private static JsonElement contributionTotal(Store store, Request r) {
        List<JsonObject> orders = reportOrders(store, r);
        double sum = 0;
        for (JsonObject order : orders) {
            sum += Double.parseDouble(Json.str(order, "amount"));
        }
        JsonObject total = new JsonObject();
        total.addProperty("amount", String.format(java.util.Locale.ROOT, "%.2f", sum));
        total.addProperty("orderNum", String.valueOf(orders.size()));
        JsonObject answer = new JsonObject();
        answer.add("total", total);
        return answer;
    }

    /** The products of the range's orders: per product the number sold and the amount. */
    private static JsonElement products(Store store, Request r) {
        Map<String, double[]> sold = new LinkedHashMap<>();
        for (JsonObject order : reportOrders(store, r)) {
            double[] product = sold.computeIfAbsent(Json.str(order, "productName"), p -> new double[2]);
            product[0] += Double.parseDouble(Json.str(order, "productNum"));
            product[1] += Double.parseDouble(Json.str(order, "amount"));
        }
        JsonArray answer = new JsonArray();
        sold.forEach((name, product) -> {
            JsonObject row = new JsonObject();
            row.addProperty("productName", name);
            row.addProperty("productNum", String.format(java.util.Locale.ROOT, "%.0f", product[0]));
            row.addProperty("amount", String.format(java.util.Locale.ROOT, "%.2f", product[1]));
            answer.add(row);
        });
        return answer;
    }

    /**
     * The products of the range's orders by productId, most sold amount first, and their "total":
     * the number sold and the amount, with their shares of the total.
     */
    private static JsonElement productTotal(Store store, Request r) {
        Map<String, JsonObject> named = new LinkedHashMap<>();
        Map<String, double[]> sold = new LinkedHashMap<>();
        double[] total = new double[2];
        for (JsonObject order : reportOrders(store, r)) {
            named.putIfAbsent(Json.str(order, "productId"), order);
            double[] product = sold.computeIfAbsent(Json.str(order, "productId"), p -> new double[2]);
            for (double[] sum : new double[][]{product, total}) {
                sum[0] += Double.parseDouble(Json.str(order, "productNum"));
                sum[1] += Double.parseDouble(Json.str(order, "amount"));
            }
        }
        JsonObject answer = new JsonObject();
        sold.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue()[1], a.getValue()[1])).forEach(product -> {
            JsonObject row = productRow(product.getValue(), total);
            row.addProperty("productId", product.getKey());
            row.addProperty("productName", Json.str(named.get(product.getKey()), "productName"));
            answer.add(product.getKey(), row);
        });
        answer.add("total", productRow(total, total));
        return answer;
    }

    private static JsonObject productRow(double[] sold, double[] total) {
        JsonObject row = new JsonObject();
        row.addProperty("productNum", String.format(java.util.Locale.ROOT, "%.0f", sold[0]));
        row.addProperty("productNumRate", percent(sold[0], total[0]));
        row.addProperty("productAmount", String.format(java.util.Locale.ROOT, "%.2f", sold[1]));
        row.addProperty("amountRate", percent(sold[1], total[1]));
        return row;
    }

    /** The function codes released to the company ahead of the others. */
    private static JsonElement greyFunctions(Store store, JsonObject session) {
        JsonObject grey = store.first("greyFunctions", g -> eq(g, "cId", Json.str(session, "cId")));
        JsonObject answer = new JsonObject();
        answer.add("functionCodes", grey == null ? new JsonArray() : grey.getAsJsonArray("functionCodes"));
        return answer;
    }

    private static JsonArray one(JsonObject row) {
        JsonArray list = new JsonArray();
        list.add(row);
        return list;
    }

    /** target, done, done in the period before, done a year before. */
    private static JsonObject completion(double[] f) {
        JsonObject row = new JsonObject();
        row.addProperty("targetAmount", String.format(java.util.Locale.ROOT, "%.2f", f[0]));
        row.addProperty("completedAmount", String.format(java.util.Locale.ROOT, "%.2f", f[1]));
        row.addProperty("completeRate", percent(f[1], f[0]));
        row.addProperty("mom", percent(f[1] - f[2], f[2]));
        row.addProperty("yoy", percent(f[1] - f[3], f[3]));
        return row;
    }

    private static String percent(double part, double whole) {
        return whole == 0 ? "0.00%" : String.format(java.util.Locale.ROOT, "%.2f%%", part * 100 / whole);
    }

    private static double ordered(Store store, String ctId, LocalDate start, LocalDate end) {
        LocalDate today = LocalDate.now();
        double sum = 0;
        for (JsonObject order : store.find("salesOrders", o -> eq(o, "ctId", ctId))) {
            if (within(day(order, "daysAgo", today), new LocalDate[]{start, end})) {
                sum += Double.parseDouble(Json.str(order, "amount"));
            }
        }
        return sum;
    }

    /** The staff targets of the person for the months from start to end. */
    private static double target(Store store, String ctId, LocalDate start, LocalDate end) {
        double sum = 0;
        for (JsonObject config : store.find("salesTargets", t -> eq(t, "kind", "staff"))) {
            for (LocalDate m = start.withDayOfMonth(1); !m.isAfter(end); m = m.plusMonths(1)) {
                sum += monthTarget(store, Json.str(config, "keyId"), List.of(ctId), null, m.getMonthValue());
            }
        }
        return sum;
    }

    // ---------------------------------------------------------------- approvals

    private static boolean openFor(JsonObject flow, String ctId) {
        if (!"1".equals(Json.str(flow, "runFlowState"))) {
            return false;
        }
        for (JsonElement checker : flow.getAsJsonArray("checkers")) {
            JsonObject c = checker.getAsJsonObject();
            if (eq(c, "ctId", ctId) && Json.integer(c, "state", 0) == 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean actedBy(JsonObject flow, String ctId) {
        for (JsonElement op : flow.getAsJsonArray("operations")) {
            JsonObject o = op.getAsJsonObject();
            if (eq(o, "createCtId", ctId) && !"3".equals(Json.str(o, "actionType"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean involves(JsonObject flow, String ctId) {
        for (JsonElement checker : flow.getAsJsonArray("checkers")) {
            if (eq(checker.getAsJsonObject(), "ctId", ctId)) {
                return true;
            }
        }
        return false;
    }

    /** The checkers who have not acted yet. */
    private static JsonArray untreated(JsonObject flow) {
        JsonArray ids = new JsonArray();
        for (JsonElement checker : flow.getAsJsonArray("checkers")) {
            JsonObject c = checker.getAsJsonObject();
            if (Json.integer(c, "state", 0) == 0) {
                ids.add(Json.str(c, "ctId"));
            }
        }
        return ids;
    }

    /**
     * A page of the approvals: type 1 waiting for me, 2 handled by me, 3 submitted by me, 4 all
     * that involve me; filtered by theme, createCtId, triggerModule, triggerModuleAction,
     * runFlowState and the submit time, newest first.
     */
    private static JsonElement approvals(Store store, JsonObject session, Request r) {
        String me = ctId(session);
        String type = String.valueOf(r.param("type"));
        String theme = r.param("theme");
        List<JsonObject> hits = store.find("approvals", f -> {
            switch (type) {
                case "1": if (!openFor(f, me)) return false; break;
                case "2": if (!actedBy(f, me)) return false; break;
                case "3": if (!eq(f, "createCtId", me)) return false; break;
                default: if (!involves(f, me) && !eq(f, "createCtId", me)) return false;
            }
            return (theme == null || theme.isEmpty() || String.valueOf(Json.str(f, "theme")).contains(theme))
                    && matches(f, "createCtId", r.param("createCtId"))
                    && matches(f, "triggerModule", r.param("triggerModule"))
                    && matches(f, "triggerModuleAction", r.param("triggerModuleAction"))
                    && matches(f, "runFlowState", r.param("runFlowState"))
                    && inTime(f, r.param("beginTime"), r.param("endTime"));
        });
        hits.sort(Comparator.comparing((JsonObject f) -> Json.str(f, "createDate")).reversed());
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = r.intParam("pageSize", 20);
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(hits.size(), pageNo * pageSize); i++) {
            data.add(row(hits.get(i), me));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", hits.size());
        answer.add("data", data);
        return answer;
    }

    private static boolean matches(JsonObject flow, String name, String wanted) {
        return wanted == null || wanted.isEmpty() || eq(flow, name, wanted);
    }

    private static boolean inTime(JsonObject flow, String begin, String end) {
        String date = String.valueOf(Json.str(flow, "createDate"));
        return (begin == null || begin.isEmpty() || date.compareTo(begin) >= 0)
                && (end == null || end.isEmpty() || date.compareTo(end) <= 0);
    }

    /** A list row of a flow as the person me sees it. */
    private static JsonObject row(JsonObject flow, String me) {
        JsonObject row = new JsonObject();
        for (String name : new String[]{"rfInfoId", "dfNodeInfoId", "businessKey", "triggerModule", "triggerModuleAction",
                "theme", "runFlowState", "createCtId", "createDate", "finishDate", "flowType", "flowInfoName"}) {
            row.addProperty(name, Json.str(flow, name));
        }
        String waitSince = Json.str(flow, "createDate");
        JsonArray operations = flow.getAsJsonArray("operations");
        if (operations.size() > 0) {
            JsonObject last = operations.get(operations.size() - 1).getAsJsonObject().deepCopy();
            waitSince = Json.str(last, "createDate");
            row.add("userOperationVo", last);
        }
        row.addProperty("waitTime", waitSince);
        String checkUserId = "";
        for (JsonElement checker : flow.getAsJsonArray("checkers")) {
            if (eq(checker.getAsJsonObject(), "ctId", me)) {
                checkUserId = Json.str(checker.getAsJsonObject(), "rfNodeCheckUserId");
            }
        }
        row.addProperty("rfNodeCheckUserId", checkUserId);
        // an ended flow has no untreated list (the app then shows the submitter)
        if (untreated(flow).size() > 0) {
            row.add("untreatedCtIds", untreated(flow));
        }
        JsonArray seen = flow.has("seenBy") ? flow.getAsJsonArray("seenBy") : new JsonArray();
        row.addProperty("look", seen.toString().contains("\"" + me + "\"") ? "1" : "0");
        return row;
    }

    private static JsonElement approvalModules(Store store, boolean newFramework) {
        JsonArray modules = new JsonArray();
        for (JsonObject m : store.list("approvalModules")) {
            JsonObject row = new JsonObject();
            row.addProperty("moduleCode", Json.str(m, "moduleCode"));
            row.addProperty(newFramework ? "cnName" : "showName", Json.str(m, "cnName"));
            modules.add(row);
        }
        if (newFramework) {
            return modules;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", modules.size());
        answer.add("list", modules);
        return answer;
    }

    private static JsonObject flow(Store store, String rfInfoId) {
        JsonObject flow = store.first("approvals", f -> eq(f, "rfInfoId", rfInfoId));
        if (flow == null) {
            throw new ApiError("-1", "no such approval: " + rfInfoId);
        }
        return flow;
    }

    /** The flow's detail: its one node with the checkers' operations. */
    private static JsonElement approvalDetail(Store store, Request r) {
        JsonObject flow = flow(store, r.param("rfInfoId"));
        JsonObject detail = new JsonObject();
        detail.addProperty("rfInfoId", Json.str(flow, "rfInfoId"));
        detail.addProperty("flowTheme", Json.str(flow, "theme"));
        detail.addProperty("proposer", Json.str(flow, "createCtId"));
        detail.addProperty("createDate", Json.str(flow, "createDate"));
        detail.addProperty("triggerModuleAction", Json.str(flow, "triggerModuleAction"));
        // the detail counts 1 running, 2 agreed, 3 refused, 5 withdrawn
        String state = String.valueOf(Json.str(flow, "runFlowState"));
        detail.addProperty("runFlowState", "1".equals(state) ? 1 : "0".equals(state) ? 2 : "2".equals(state) ? 3 : 5);
        JsonObject node = new JsonObject();
        node.addProperty("dfNodeInfoId", Json.str(flow, "dfNodeInfoId"));
        node.addProperty("nodeName", Json.str(flow, "flowInfoName"));
        node.addProperty("currentNodeStatus", "1".equals(state) ? 1 : 2);
        node.add("userOperationVos", flow.getAsJsonArray("operations"));
        node.add("untreatedCtIds", untreated(flow));
        JsonArray nodes = new JsonArray();
        nodes.add(node);
        detail.add("nodeInfoDetailsVos", nodes);
        return detail;
    }

    /**
     * One checker's action on a flow: 1 agree (the flow is agreed when no checker is left), 2
     * refuse (the flow is refused), 3 transfer to another person, 4 add checkers, 5 recall (by the
     * submitter: the flow is withdrawn).
     */
    private static JsonElement approvalAction(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject flow = flow(store, Json.str(body, "rfInfoId"));
        String me = ctId(session);
        int action = Json.integer(body, "actionType", 0);
        if (!"1".equals(Json.str(flow, "runFlowState"))) {
            throw new ApiError("-1", "en".equals(r.language()) ? "This approval has ended" : "该审批已结束");
        }
        if (action == 5 ? !eq(flow, "createCtId", me) : !openFor(flow, me)) {
            throw new ApiError("-1", "en".equals(r.language()) ? "You cannot act on this approval" : "您无权操作该审批");
        }
        String now = LocalDateTime.now().format(DAY_TIME);
        JsonArray checkers = flow.getAsJsonArray("checkers");
        for (JsonElement checker : checkers) {
            JsonObject c = checker.getAsJsonObject();
            if (eq(c, "ctId", me) && action != 5) {
                c.addProperty("state", 1);
            }
        }
        JsonArray added = body.has("transferredOrAddCtIds") ? body.getAsJsonArray("transferredOrAddCtIds") : new JsonArray();
        if ((action == 3 || action == 4) && added.size() == 0) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Choose a person" : "请选择人员");
        }
        for (JsonElement id : added) {
            JsonObject c = new JsonObject();
            c.addProperty("ctId", id.getAsString());
            c.addProperty("rfNodeCheckUserId", Json.str(flow, "rfInfoId") + "-" + id.getAsString());
            c.addProperty("state", 0);
            checkers.add(c);
        }
        switch (action) {
            case 1:
                if (untreated(flow).size() == 0) {
                    flow.addProperty("runFlowState", "0");
                }
                break;
            case 2:
                flow.addProperty("runFlowState", "2");
                break;
            case 5:
                flow.addProperty("runFlowState", "3");
                break;
            default:
                break;
        }
        if (!"1".equals(Json.str(flow, "runFlowState"))) {
            flow.addProperty("finishDate", now);
        }
        JsonObject op = new JsonObject();
        op.addProperty("actionType", String.valueOf(action));
        op.addProperty("createCtId", me);
        op.addProperty("createDate", now);
        op.addProperty("remark", Json.str(body, "remark"));
        op.addProperty("rfInfoId", Json.str(flow, "rfInfoId"));
        flow.getAsJsonArray("operations").add(op);
        store.update("approvals", Json.str(flow, "id"), flow);
        // a bill under this approval takes its outcome: approved ("3"), or not approved ("1") when refused or revoked
        String bill = Json.str(flow, "businessKey");
        if (bill != null && store.get("billRecords", bill) != null && !"1".equals(Json.str(flow, "runFlowState"))) {
            JsonObject change = new JsonObject();
            change.addProperty("auditState", "0".equals(Json.str(flow, "runFlowState")) ? "3" : "1");
            store.update("billRecords", bill, change);
        }
        return null;
    }

    /** The submitter reminds the open checkers; kept in "approvalReminders". */
    private static JsonElement remind(Store store, JsonObject session, Request r) {
        JsonObject flow = flow(store, r.param("rfInfoId"));
        if (!"1".equals(Json.str(flow, "runFlowState"))) {
            throw new ApiError("-1", "en".equals(r.language()) ? "This approval has ended" : "该审批已结束");
        }
        JsonObject reminder = new JsonObject();
        reminder.addProperty("rfInfoId", Json.str(flow, "rfInfoId"));
        reminder.addProperty("fromCtId", ctId(session));
        reminder.add("toCtIds", untreated(flow));
        reminder.addProperty("createDate", LocalDateTime.now().format(DAY_TIME));
        store.add("approvalReminders", reminder);
        return null;
    }

    // ---------------------------------------------------------------- schedules

    private static boolean takesPart(JsonObject schedule, String ctId) {
        if (eq(schedule, "ownerctid", ctId)) {
            return true;
        }
        if (schedule.has("participant") && schedule.get("participant").isJsonArray()) {
            for (JsonElement p : schedule.getAsJsonArray("participant")) {
                if (eq(p.getAsJsonObject(), "ctid", ctId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The schedules of a person (owner or participant) that touch [startDate, endDate];
     * completeFlag "0"/"1" filters, blank gives all.
     */
    private static JsonElement schedules(Store store, Request r) {
        String owner = r.param("ownerctid");
        String flag = r.param("completeFlag");
        String from = r.param("startDate");
        String to = r.param("endDate");
        JsonArray rows = new JsonArray();
        for (JsonObject s : store.find("schedules", x -> takesPart(x, owner)
                && (flag == null || flag.isEmpty() || eq(x, "completeFlag", flag))
                && (to == null || to.isEmpty() || String.valueOf(Json.str(x, "startDate")).compareTo(to) <= 0)
                && (from == null || from.isEmpty() || String.valueOf(Json.str(x, "endDate")).compareTo(from) >= 0))) {
            s.addProperty("scheduleId", Json.str(s, "id"));
            s.remove("id");
            s.remove("dayOffset");
            s.remove("endDayOffset");
            rows.add(s);
        }
        return rows;
    }

    private static JsonObject schedule(Store store, String scheduleId) {
        JsonObject s = scheduleId == null ? null : store.get("schedules", scheduleId);
        if (s == null) {
            throw new ApiError("-1", "no such schedule: " + scheduleId);
        }
        return s;
    }

    /** A new schedule of the person (add), or new values of one (save); toDo and startDate needed. */
    private static JsonElement saveSchedule(Store store, JsonObject session, Request r, boolean add) {
        JsonObject body = r.bodyObject().deepCopy();
        String toDo = Json.str(body, "toDo");
        if (toDo == null || toDo.trim().isEmpty() || Json.str(body, "startDate") == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Enter the schedule and its date" : "请填写日程内容和日期");
        }
        body.remove("scheduleId");
        if (add) {
            body.addProperty("ownerctid", ctId(session));
            body.addProperty("completeFlag", 0);
            if (Json.str(body, "endDate") == null) {
                body.addProperty("endDate", Json.str(body, "startDate"));
            }
            store.add("schedules", body);
        } else {
            store.update("schedules", Json.str(schedule(store, r.param("scheduleId")), "id"), body);
        }
        return null;
    }

    private static JsonElement finishSchedule(Store store, Request r, int done) {
        JsonObject change = new JsonObject();
        change.addProperty("completeFlag", done);
        store.update("schedules", Json.str(schedule(store, r.param("scheduleId")), "id"), change);
        return null;
    }

    private static JsonElement deleteSchedule(Store store, Request r) {
        store.delete("schedules", Json.str(schedule(store, r.param("scheduleId")), "id"));
        return null;
    }

    // ---------------------------------------------------------------- daily logs

    /** The log templates: paperId, name, paperType. */
    private static JsonElement templates(Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : store.list("dailyTemplates")) {
            JsonObject row = new JsonObject();
            row.addProperty("paperId", Json.str(t, "paperId"));
            row.addProperty("name", Json.str(t, "name"));
            row.addProperty("paperType", Json.integer(t, "paperType", 1));
            row.addProperty("detailId", "");
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject template(Store store, String paperId) {
        JsonObject t = paperId == null ? null : store.first("dailyTemplates", x -> eq(x, "paperId", paperId));
        if (t == null) {
            throw new ApiError("-1", "no such log template: " + paperId);
        }
        return t;
    }

    /** The fields of a template to fill in. */
    private static JsonElement fields(Store store, String paperId) {
        JsonArray rows = new JsonArray();
        for (JsonElement f : template(store, paperId).getAsJsonArray("fields")) {
            JsonObject row = f.getAsJsonObject().deepCopy();
            row.addProperty("paperId", paperId);
            row.addProperty("content", "");
            row.addProperty("value", "");
            row.add("files", new JsonArray());
            rows.add(row);
        }
        return rows;
    }

    private static JsonElement positionPhoto(Store store, Request r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("positionPhoto", Json.integer(template(store, r.param("paperId")), "positionPhoto", 0));
        return answer;
    }

    /** A paper's fields as the form reads them back (one row per field). */
    private static JsonArray matchRows(JsonObject paper) {
        JsonArray rows = new JsonArray();
        for (JsonElement f : paper.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("paperId", Json.str(paper, "paperId"));
            row.addProperty("detailId", Json.str(paper, "id"));
            row.addProperty("createCtId", Json.str(paper, "ctId"));
            row.addProperty("createDate", Json.str(paper, "createDate"));
            row.addProperty("fieldId", Json.str(field, "fieldId"));
            row.addProperty("fieldType", Json.integer(field, "fieldType", 0));
            row.addProperty("content", Json.str(field, "content"));
            row.addProperty("status", 1);
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> myPapers(Store store, String me, String paperId, String status) {
        List<JsonObject> mine = store.find("dailyPapers", p -> eq(p, "ctId", me)
                && (paperId == null || paperId.isEmpty() || eq(p, "paperId", paperId))
                && (status == null || eq(p, "status", status)));
        mine.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "createDate")).reversed());
        return mine;
    }

    /** My latest paper of the template: type "1" the last submitted, "2" the last draft. */
    private static JsonElement lastPaper(Store store, JsonObject session, Request r) {
        List<JsonObject> mine = myPapers(store, ctId(session), r.param("paperId"), "2".equals(r.param("type")) ? "2" : "1");
        return mine.isEmpty() ? new JsonArray() : matchRows(mine.get(0));
    }

    /**
     * Saves a paper: status "1" submits it (to the template's receivers), "2" keeps it as a draft;
     * a blank detailId makes a new one. Required fields (notNull) must be filled to submit.
     */
    private static JsonElement savePaper(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        String paperId = Json.str(body, "paperId");
        JsonObject template = template(store, paperId);
        String status = "2".equals(Json.str(body, "status")) ? "2" : "1";
        JsonArray fields = new JsonArray();
        JsonArray content = body.has("content") ? body.getAsJsonArray("content") : new JsonArray();
        for (JsonElement c : content) {
            JsonObject given = c.getAsJsonObject();
            String text = Json.str(given, "content");
            if ("1".equals(status) && Json.integer(given, "notNull", 0) == 1 && (text == null || text.trim().isEmpty())) {
                throw new ApiError("-1", ("en".equals(r.language()) ? "Fill in: " : "请填写：") + Json.str(given, "cnName"));
            }
            JsonObject field = new JsonObject();
            field.addProperty("fieldId", Json.str(given, "fieldId"));
            field.addProperty("fieldType", Json.integer(given, "fieldType", 0));
            field.addProperty("name", Json.str(given, "cnName"));
            field.addProperty("content", text == null ? "" : text);
            fields.add(field);
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("paperId", paperId);
        paper.addProperty("name", Json.str(template, "name"));
        paper.addProperty("ctId", ctId(session));
        paper.addProperty("status", status);
        paper.addProperty("createDate", LocalDateTime.now().format(DAY_TIME));
        paper.add("fields", fields);
        paper.add("receivers", template.getAsJsonArray("receivers"));
        String detailId = Json.str(body, "detailId");
        JsonObject old = detailId == null || detailId.isEmpty() ? null : store.get("dailyPapers", detailId);
        if (old != null && eq(old, "ctId", ctId(session))) {
            store.update("dailyPapers", detailId, paper);
        } else {
            paper.add("viewers", new JsonArray());
            paper.add("hiddenFor", new JsonArray());
            store.add("dailyPapers", paper);
        }
        return null;
    }

    /** Deletes my own paper (a draft or a sent log), or hides a log sent to me from my list. */
    private static JsonElement deletePaper(Store store, JsonObject session, Request r) {
        JsonObject paper = store.get("dailyPapers", String.valueOf(r.param("detailId")));
        if (paper == null) {
            throw new ApiError("-1", "no such log: " + r.param("detailId"));
        }
        if (eq(paper, "ctId", ctId(session))) {
            store.delete("dailyPapers", Json.str(paper, "id"));
        } else {
            JsonArray hidden = paper.getAsJsonArray("hiddenFor");
            hidden.add(ctId(session));
            JsonObject change = new JsonObject();
            change.add("hiddenFor", hidden);
            store.update("dailyPapers", Json.str(paper, "id"), change);
        }
        return null;
    }

    /** type "count": {count} of my drafts; "list": a page of them; "detail": one draft's fields. */
    private static JsonElement drafts(Store store, JsonObject session, Request r) {
        String type = String.valueOf(r.param("type"));
        if ("detail".equals(type)) {
            JsonObject paper = store.get("dailyPapers", String.valueOf(r.param("detailId")));
            return paper == null ? new JsonArray() : matchRows(paper);
        }
        List<JsonObject> drafts = myPapers(store, ctId(session), "list".equals(type) ? r.param("paperId") : null, "2");
        JsonObject answer = new JsonObject();
        answer.addProperty("count", drafts.size());
        if ("list".equals(type)) {
            int from = r.intParam("from", 0);
            int size = r.intParam("size", 20);
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(drafts.size(), from + size); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("createDate", Json.str(drafts.get(i), "createDate"));
                item.addProperty("detailId", Json.str(drafts.get(i), "id"));
                item.addProperty("paperId", Json.str(drafts.get(i), "paperId"));
                item.addProperty("paperName", Json.str(drafts.get(i), "name"));
                list.add(item);
            }
            answer.add("list", list);
        }
        return answer;
    }

    private static boolean contains(JsonObject record, String array, String value) {
        if (!record.has(array) || !record.get(array).isJsonArray()) {
            return false;
        }
        for (JsonElement e : record.getAsJsonArray(array)) {
            String v = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "ctId") : e.getAsString();
            if (value.equals(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A page (from, size) of the submitted logs: type "sendOut" mine; "unread" those sent to me
     * that I have not read; "all"/"temp" those sent to me and mine; narrowed by paperId, the
     * sender ctId and the day range [start, end]; newest first.
     */
    private static JsonElement papers(Store store, JsonObject session, Request r) {
        String me = ctId(session);
        String type = String.valueOf(r.param("type"));
        String paperId = r.param("paperId");
        String sender = r.param("ctId");
        String start = r.param("start");
        String end = r.param("end");
        List<JsonObject> hits = store.find("dailyPapers", p -> {
            if (!"1".equals(Json.str(p, "status")) || contains(p, "hiddenFor", me)) {
                return false;
            }
            boolean mine = eq(p, "ctId", me);
            boolean toMe = contains(p, "receivers", me);
            switch (type) {
                case "sendOut": if (!mine) return false; break;
                case "unread": if (!toMe || contains(p, "viewers", me)) return false; break;
                default: if (!mine && !toMe) return false;
            }
            String day = String.valueOf(Json.str(p, "createDate"));
            return (paperId == null || paperId.isEmpty() || eq(p, "paperId", paperId))
                    && (sender == null || sender.isEmpty() || eq(p, "ctId", sender))
                    && (start == null || start.isEmpty() || day.compareTo(start) >= 0)
                    && (end == null || end.isEmpty() || day.substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
        });
        hits.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "createDate")).reversed());
        int from = r.intParam("from", 0);
        int size = r.intParam("size", 10);
        JsonArray detail = new JsonArray();
        for (int i = from; i < Math.min(hits.size(), from + size); i++) {
            detail.add(paperRow(store, hits.get(i), me));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "");
        answer.add("detail", detail);
        return answer;
    }

    private static JsonObject paperRow(Store store, JsonObject paper, String me) {
        String author = Json.str(paper, "ctId");
        JsonObject row = new JsonObject();
        row.addProperty("detailId", Json.str(paper, "id"));
        row.addProperty("paperId", Json.str(paper, "paperId"));
        row.addProperty("name", Json.str(paper, "name"));
        row.addProperty("ctId", author);
        row.addProperty("realName", realName(store, author));
        row.addProperty("avatar", avatar(store, author));
        row.addProperty("createDate", Json.str(paper, "createDate"));
        row.addProperty("originalCreateDate", Json.str(paper, "createDate"));
        row.addProperty("status", author.equals(me) || contains(paper, "viewers", me) ? 1 : 0);
        row.addProperty("dynamicSize", String.valueOf(store.find("dynamics", d -> eq(d, "parentId", Json.str(paper, "id"))).size()));
        JsonArray details = new JsonArray();
        for (JsonElement f : paper.getAsJsonArray("fields")) {
            details.add(f.getAsJsonObject().deepCopy());
        }
        row.add("details", details);
        JsonArray viewers = new JsonArray();
        for (JsonElement v : paper.getAsJsonArray("viewers")) {
            String ctId = Json.str(v.getAsJsonObject(), "ctId");
            JsonObject viewer = new JsonObject();
            viewer.addProperty("realName", realName(store, ctId));
            viewer.addProperty("avatar", avatar(store, ctId));
            viewer.addProperty("createTime", Json.str(v.getAsJsonObject(), "createTime"));
            viewers.add(viewer);
        }
        row.add("viewer", viewers);
        row.add("index", new JsonArray());
        return row;
    }

    /** I have read the logs of viewDetail ([{paperId, detailId}]). */
    private static JsonElement markRead(Store store, JsonObject session, Request r) {
        String me = ctId(session);
        JsonArray read = new JsonArray();
        JsonArray asked = r.bodyObject().has("viewDetail") ? r.bodyObject().getAsJsonArray("viewDetail") : new JsonArray();
        for (JsonElement e : asked) {
            JsonObject paper = store.get("dailyPapers", String.valueOf(Json.str(e.getAsJsonObject(), "detailId")));
            if (paper == null || contains(paper, "viewers", me)) {
                continue;
            }
            JsonArray viewers = paper.getAsJsonArray("viewers");
            JsonObject viewer = new JsonObject();
            viewer.addProperty("ctId", me);
            viewer.addProperty("createTime", LocalDateTime.now().format(DAY_TIME));
            viewers.add(viewer);
            JsonObject change = new JsonObject();
            change.add("viewers", viewers);
            store.update("dailyPapers", Json.str(paper, "id"), change);
            read.add(Json.str(paper, "id"));
        }
        return read;
    }

    /** The stored content of one table field of a log (its rows as the log keeps them). */
    private static JsonElement tableContent(Store store, Request r) {
        JsonObject paper = store.get("dailyPapers", String.valueOf(r.param("detailId")));
        if (paper != null) {
            for (JsonElement f : paper.getAsJsonArray("fields")) {
                if (eq(f.getAsJsonObject(), "fieldId", r.param("fieldId"))) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("content", Json.str(f.getAsJsonObject(), "content"));
                    return answer;
                }
            }
        }
        throw new ApiError("-1", "no such field");
    }

    /** Who has sent me logs (of one template for type "temp"). */
    private static JsonElement senders(Store store, JsonObject session, Request r) {
        String me = ctId(session);
        String paperId = "temp".equals(r.param("type")) ? r.param("paperId") : null;
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject p : store.find("dailyPapers", x -> "1".equals(Json.str(x, "status")) && contains(x, "receivers", me)
                && (paperId == null || eq(x, "paperId", paperId)))) {
            ids.add(Json.str(p, "ctId"));
        }
        JsonArray rows = new JsonArray();
        for (String id : ids) {
            JsonObject row = new JsonObject();
            row.addProperty("ctId", id);
            row.addProperty("realName", realName(store, id));
            rows.add(row);
        }
        return rows;
    }

    /**
     * The log report of a template over a scope ("a~b" or "a,b" days, or a month "yyyy-MM"; this
     * month when blank): one row per person of the company (or only ctId), status 1 when they
     * submitted a log of the template in the scope (its time), 4 when not; status narrows the
     * rows, order "asc"/"desc" sorts them by time; total counts the submitted ones.
     */
    private static JsonElement report(Store store, JsonObject session, Request r) {
        String paperId = r.param("paperId");
        String scope = String.valueOf(r.param("scope"));
        String[] parts = scope.split("[~,]");
        String first;
        String last;
        if (parts.length == 2) {
            first = parts[0].trim().substring(0, 10);
            last = parts[1].trim().substring(0, 10);
        } else if (scope.matches("\\d{4}-\\d{2}")) {
            first = scope + "-01";
            last = LocalDate.parse(first).plusMonths(1).minusDays(1).format(DAY);
        } else {
            first = LocalDate.now().withDayOfMonth(1).format(DAY);
            last = LocalDate.now().format(DAY);
        }
        String who = r.param("ctId");
        List<JsonObject> rows = new ArrayList<>();
        int total = 0;
        for (String person : people(store, session)) {
            if (who != null && !who.isEmpty() && !who.equals(person)) {
                continue;
            }
            JsonObject paper = store.first("dailyPapers", p -> "1".equals(Json.str(p, "status")) && eq(p, "ctId", person)
                    && (paperId == null || paperId.isEmpty() || eq(p, "paperId", paperId))
                    && String.valueOf(Json.str(p, "createDate")).substring(0, 10).compareTo(first) >= 0
                    && String.valueOf(Json.str(p, "createDate")).substring(0, 10).compareTo(last) <= 0);
            JsonObject row = new JsonObject();
            row.addProperty("creator", realName(store, person));
            row.addProperty("createDate", paper == null ? "" : Json.str(paper, "createDate"));
            row.addProperty("status", paper == null ? 4 : 1);
            total += paper == null ? 0 : 1;
            String wanted = r.param("status");
            if (wanted == null || wanted.isEmpty() || wanted.equals(String.valueOf(row.get("status").getAsInt()))) {
                rows.add(row);
            }
        }
        if (r.param("order") != null && !r.param("order").isEmpty()) {
            rows.sort(Comparator.comparing((JsonObject row) -> Json.str(row, "createDate")));
            if ("desc".equals(r.param("order"))) {
                java.util.Collections.reverse(rows);
            }
        }
        JsonArray report = new JsonArray();
        rows.forEach(report::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("total", total);
        answer.add("report", report);
        return answer;
    }

    // ---------------------------------------------------------------- comments and likes

    /** A page (pageNum from 0) of the comments on serviceId, newest first. */
    private static JsonElement comments(Store store, JsonObject session, Request r) {
        String serviceId = r.param("serviceId");
        List<JsonObject> all = store.find("dynamics", d -> eq(d, "parentId", serviceId));
        all.sort(Comparator.comparing((JsonObject d) -> Json.str(d, "createTime")).reversed());
        int page = r.intParam("pageNum", 0);
        int size = r.intParam("pageSize", 10);
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            content.add(comment(store, all.get(i), ctId(session)));
        }
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.addProperty("totalElements", String.valueOf(all.size()));
        return answer;
    }

    private static JsonObject comment(Store store, JsonObject d, String me) {
        JsonObject row = d.deepCopy();
        String author = Json.str(d, "createId");
        row.addProperty("createName", realName(store, author));
        row.addProperty("ownerId", author);
        row.addProperty("avatar", avatar(store, author));
        row.addProperty("likes", String.valueOf(store.find("dynamicLikes", l -> eq(l, "foreignId", Json.str(d, "id"))).size()));
        row.addProperty("likeFlag", store.first("dynamicLikes", l -> eq(l, "foreignId", Json.str(d, "id")) && eq(l, "ctId", me)) != null);
        return row;
    }

    /** A dynamic (comment) on the bill of billInfos[0] (a log: its detailId); answers it in a list. */
    private static JsonElement addComment(Store store, JsonObject session, Request r) {
        JsonObject body = r.bodyObject();
        String text = Json.str(body, "content");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError("-1", "en".equals(r.language()) ? "Enter a comment" : "请输入评论内容");
        }
        JsonObject bill = body.has("billInfos") && body.getAsJsonArray("billInfos").size() > 0
                ? body.getAsJsonArray("billInfos").get(0).getAsJsonObject() : new JsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("parentId", Json.str(bill, "billId"));
        d.addProperty("code", Json.str(bill, "moduleCode"));
        d.addProperty("createId", ctId(session));
        d.addProperty("content", text);
        d.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        d.add("notices", body.has("noticeInfos") ? body.get("noticeInfos") : new JsonArray());
        JsonObject kept = store.add("dynamics", d);
        kept.addProperty("id", Json.str(kept, "id"));
        JsonArray answer = new JsonArray();
        answer.add(comment(store, kept, ctId(session)));
        return answer;
    }

    /** I like foreignId (a log or a comment); a second like takes it back. */
    private static JsonElement like(Store store, JsonObject session, Request r) {
        String foreignId = r.param("foreignId");
        JsonObject mine = store.first("dynamicLikes", l -> eq(l, "foreignId", foreignId) && eq(l, "ctId", ctId(session)));
        if (mine != null) {
            store.delete("dynamicLikes", Json.str(mine, "id"));
            return null;
        }
        JsonObject like = new JsonObject();
        like.addProperty("foreignId", foreignId);
        like.addProperty("ctId", ctId(session));
        like.addProperty("type", r.param("type"));
        like.addProperty("createTime", LocalDateTime.now().format(DAY_TIME));
        store.add("dynamicLikes", like);
        return null;
    }

    private static JsonElement likes(Store store, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject l : store.find("dynamicLikes", x -> eq(x, "foreignId", r.param("foreignId")))) {
            JsonObject user = new JsonObject();
            user.addProperty("nickname", realName(store, Json.str(l, "ctId")));
            user.addProperty("avatar", avatar(store, Json.str(l, "ctId")));
            JsonObject row = new JsonObject();
            row.addProperty("createTime", Json.str(l, "createTime"));
            row.add("userInfoVo", user);
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", list.size());
        answer.add("list", list);
        return answer;
    }
}
