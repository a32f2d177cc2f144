/*
 * Registers handlers on the BackendServer that answer each request from the in-memory Store
 * collections, matched to the session's cId or ctId, so answers differ per company. Web and
 * customs searches filter the seed records by keyword, country and date, and build list rows that
 * carry the company's follow, deep-search, customer and last-view state. Lists are cut into pages
 * by slice, which counts pages from 1. Writes such as follows, deep searches, customers, views,
 * merges and keyword history add or replace Store records that later reads consult, so answers
 * depend on earlier calls.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the vendor backend: the routes of Find (company search on the web and in customs
 * data). Seed collections (stubs/backend/seed.d/find.json): "findCompanies" (the web company
 * index: id = searchId, title, domain, link, description, country..., eid = its customs entity,
 * and the profile fields of the company page), "findTradeCompanies" (customs entities: id = eid,
 * name, country, domain, searchId), "findTrades" (bills of lading: importerid, exporterid,
 * regdate or daysAgo, hscode, detail, money, weight, count), "findContacts" and "findSpider"
 * (people and crawled contact data per domain), "findContinents"/"findCountries", "findSettings" (ctId,
 * isAdmin), "findSearchHistory". Written by the app: "findAttentions" (follows), "findDeep"
 * (domains a company has deep-searched), "findCustomers" (companies saved as customers),
 * "findViews" (who opened a company page), "findMerges" (customs ids merged into one).
 */
final class FindRoutes {
    private static final String HIGHLIGHT = "<span class='matchingText-bg'>%s</span>";

    private FindRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        // search on the web (find buyers)
        backend.route("GET", "v2/find/searchV2/searchHistory", r -> history(store, session(sessions, r), r));
        backend.route("POST", "v2/find/searchV2/searchCompanyApp", r -> webSearch(store, session(sessions, r), r));
        backend.route("GET", "v2/find/searchV2/searchCountry", r -> countries(store));
        backend.route("POST", "v2/find/Attention", r -> follow(store, session(sessions, r), r, "web"));
        backend.route("POST", "v2/find/customsAttentionDeep", r -> follow(store, session(sessions, r), r, "customs"));
        backend.route("DELETE", "v2/find/Attention", r -> unfollow(store, session(sessions, r), r));
        // deep search of a company domain
        backend.route("POST", "v2/find/searchV2/customDeepCompany", r -> bindDomain(store, r));
        backend.route("POST", "v2/find/searchV4/deepEmailOnlyNew", r -> deepSearch(store, session(sessions, r), r));
        backend.route("POST", "v2/find/searchV4/deepCompanyNew", r -> deepCompany(store, r));
        // the company page
        backend.route("GET", "v2/find/searchV4/getCompanyInfoNew", r -> companyInfo(store, session(sessions, r), r));
        backend.route("GET", "v2/find/searchV4/staffListNew", r -> staff(store, r));
        backend.route("GET", "v2/find/searchV3/getEmailStaffs", r -> page(contacts(store, r, c -> !blank(Json.str(c, "email"))),
                r, "list", "isNext"));
        backend.route("POST", "v2/find/companyInformation/linkedInContact", r -> page(contacts(store, r,
                c -> !blank(Json.str(c, "linkedin_url"))), r, "recordList", "total"));
        backend.route("GET", "v2/find/searchV3/executiveList", r -> page(contacts(store, r,
                c -> Json.integer(c, "isExecutive", 0) == 1), r, "list", "total"));
        backend.route("GET", "v2/find/companyInformation/phoneList", r -> phones(store, r));
        backend.route("GET", "v2/find/searchV3/spiderDomainImage", r -> spider(store, r));
        backend.route("GET", "SystemSet/enterpriseset/areaInf", r -> areaInfo(store));
        // customs data of a company
        backend.route("GET", "v2/find/customsNewV1/getCompanyIdentity", r -> identity(store, session(sessions, r), r));
        backend.route("GET", "v2/find/findMerge/getAll", r -> mergedIds(store, session(sessions, r), r));
        backend.route("POST", "v2/find/customsNewV1/tradeCompanyImpEnterpriseStatistics",
                r -> statistics(store, r, true));
        backend.route("POST", "v2/find/customsNewV1/tradeCompanyExpEnterpriseStatistics",
                r -> statistics(store, r, false));
        backend.route("POST", "v2/find/customsNewV1/tradeProductHsCodeAnalysis", r -> hsCodes(store, r));
        backend.route("POST", "v2/find/customsNewV1/tradeProductExpEnterpriseAnalysis",
                r -> partners(store, session(sessions, r), r, true));
        backend.route("POST", "v2/find/customsNewV1/tradeProductImpEnterpriseAnalysis",
                r -> partners(store, session(sessions, r), r, false));
        backend.route("POST", "v2/find/customsV3/tradeProductExpEnterpriseCountrys",
                r -> partnerCountries(store, r, true));
        backend.route("POST", "v2/find/customsV3/tradeProductImpEnterpriseCountrys",
                r -> partnerCountries(store, r, false));
        backend.route("POST", "v2/find/customsNewV1/tradeList", r -> tradeList(store, session(sessions, r), r));
        backend.route("POST", "v2/find/customsV3/customCheck", r -> customCheck(store, session(sessions, r), r));
        backend.route("POST", "v2/find/customsCust", r -> saveCustomer(store, session(sessions, r), r));
        // search in customs data (by company name, product, HS or CAS code) and its history
        backend.route("POST", "v2/find/customsNewV1/tradeCompanyImpEnterprise",
                r -> companySearch(store, session(sessions, r), r, true));
        backend.route("POST", "v2/find/customsNewV1/tradeCompanyExpEnterprise",
                r -> companySearch(store, session(sessions, r), r, false));
        backend.route("POST", "v2/find/customsNewV1/tradeProductImpEnterprise",
                r -> productSearch(store, session(sessions, r), r, true));
        backend.route("POST", "v2/find/customsNewV1/tradeProductExpEnterprise",
                r -> productSearch(store, session(sessions, r), r, false));
        backend.route("POST", "findServer/keywordHistory/list", r -> keywordHistory(store, session(sessions, r), r));
        backend.route("POST", "findServer/keywordHistory/add", r -> addKeywords(store, session(sessions, r), r));
        backend.route("POST", "v2/find/findHistory/tradeV2", r -> addTradeHistory(store, session(sessions, r), r));
        backend.route("GET", "v2/find/customsV3/getTradeUpdateLog", r -> store.first("findDataInfo", x -> true));
        // matching customs entities to a company: merging several customs ids, binding them to the web company
        backend.route("POST", "v2/find/findMerge/merge", r -> merge(store, session(sessions, r), r));
        backend.route("POST", "v2/find/searchV2/customsDeepBind", r -> bindCustoms(store, r));
        // translation of company texts (a glossary stand-in for the translation engine)
        backend.route("POST", "aiproServer/ai/assistant/translate", r -> translate(store, r));
        backend.route("GET", "v2/find/customsV3/isAdmin", r -> new com.google.gson.JsonPrimitive(
                isAdmin(store, session(sessions, r)) ? 1 : 0));
    }

    /** The company session of the request, else the company that logged in last. */
    private static JsonObject session(Sessions sessions, Request request) {
        JsonObject session = sessions.of(request);
        if (session == null || !session.has("cId")) {
            session = sessions.latestCompany();
        }
        if (session == null) {
            throw new ApiError("-2", "en".equals(request.language()) ? "Please log in again" : "请重新登录");
        }
        return session;
    }

    // ---------------------------------------------------------------- web search

    private static JsonElement history(Store store, JsonObject s, Request r) {
        String ctId = blank(r.param("searchCtId")) ? Json.str(s, "ctId") : r.param("searchCtId");
        String source = r.param("source");
        String keyword = lower(r.param("keyword"));
        List<JsonObject> rows = store.find("findSearchHistory", h -> ctId.equals(Json.str(h, "ctId"))
                && (blank(source) || source.equals(Json.str(h, "source")))
                && (keyword.isEmpty() || lower(Json.str(h, "keyword")).contains(keyword)));
        rows.sort(newestFirst("createDate"));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalNum", rows.size());
        answer.add("list", slice(rows, intParam(r, "page", 1), intParam(r, "pageSize", 10)));
        return answer;
    }

    private static JsonElement webSearch(Store store, JsonObject s, Request r) {
        JsonObject body = r.bodyObject();
        List<String> phrases = new ArrayList<>();
        boolean strict = false;
        if (body.has("multiKeywordList") && body.get("multiKeywordList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("multiKeywordList")) {
                String k = Json.str(e.getAsJsonObject(), "keyword");
                if (!blank(k)) {
                    phrases.add(k.trim());
                    strict |= "true".equals(Json.str(e.getAsJsonObject(), "strict"));
                }
            }
        }
        List<String> excluded = strings(body.get("excludeKeywordList"));
        String country = r.param("country");
        boolean hideCust = "1".equals(r.param("hideCust"));
        final boolean strictMatch = strict;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : store.list("findCompanies")) {
            String text = lower(Json.str(c, "title") + " " + Json.str(c, "description") + " " + Json.str(c, "domain"));
            if (!blank(country) && !country.equalsIgnoreCase(Json.str(c, "country"))) {
                continue;
            }
            if (!phrases.stream().allMatch(p -> matches(text, p, strictMatch))
                    || excluded.stream().anyMatch(x -> !blank(x) && text.contains(lower(x)))) {
                continue;
            }
            JsonObject row = webRow(store, s, c, phrases, strictMatch);
            if (hideCust && Json.integer(row, "is_cust", 0) == 1) {
                continue;
            }
            hits.add(row);
        }
        if (!"1".equals(r.param("noSearchHistory")) && !phrases.isEmpty()) {
            saveHistory(store, s, "google", String.join(" ", phrases), country, r.param("countryCn"),
                    body.get("multiKeywordList"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", hits.size());
        answer.addProperty("is_admin", isAdmin(store, s));
        // the search screen asks for page from + 1 once a country is chosen (FindWholeWebActivity):
        // with a country the pages count from 2
        int page = intParam(r, "page", 1) - (blank(country) ? 0 : 1);
        answer.add("results", slice(hits, page, intParam(r, "pageSize", 10)));
        return answer;
    }

    /** strict: the phrase as written; otherwise every word of it, anywhere. */
    private static boolean matches(String text, String phrase, boolean strict) {
        if (strict) {
            return text.contains(lower(phrase));
        }
        for (String word : lower(phrase).split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static String highlight(String text, List<String> phrases, boolean strict) {
        if (text == null) {
            return "";
        }
        List<String> words = new ArrayList<>();
        for (String p : phrases) {
            if (strict) {
                words.add(p);
            } else {
                for (String w : p.split("\\s+")) {
                    if (!w.isEmpty()) {
                        words.add(w);
                    }
                }
            }
        }
        if (words.isEmpty()) {
            return text;
        }
        StringBuilder alternatives = new StringBuilder();
        for (String w : words) {
            alternatives.append(alternatives.length() == 0 ? "" : "|").append(Pattern.quote(w));
        }
        Matcher m = Pattern.compile(alternatives.toString(), Pattern.CASE_INSENSITIVE).matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(String.format(HIGHLIGHT, m.group())));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** One result row of the web search (WholeWebList) with the user's follow/deep/customer state. */
    private static JsonObject webRow(Store store, JsonObject s, JsonObject c, List<String> phrases, boolean strict) {
        String searchId = Json.str(c, "id");
        JsonObject row = new JsonObject();
        row.addProperty("id", searchId);
        row.addProperty("type", text(c, "type"));
        JsonObject company = new JsonObject();
        JsonObject entity = blank(Json.str(c, "eid")) ? null : store.get("findTradeCompanies", Json.str(c, "eid"));
        company.addProperty("companyId", text(c, "eid"));
        company.addProperty("companyName", entity == null ? "" : text(entity, "name"));
        List<JsonObject> trades = entity == null ? new ArrayList<>() : tradesWhere(store,
                t -> Json.str(c, "eid").equals(Json.str(t, "importerid")) || Json.str(c, "eid").equals(Json.str(t, "exporterid")));
        company.addProperty("count", String.valueOf(trades.size()));
        company.addProperty("money", plain(sum(trades, "money")));
        company.addProperty("createDate", "");
        company.addProperty("country", text(c, "country"));
        company.addProperty("link", text(c, "link"));
        company.addProperty("companyType", entity == null ? 2 : 1);
        row.add("company", company);
        row.addProperty("domain", text(c, "domain"));
        row.addProperty("title", highlight(Json.str(c, "title"), phrases, strict));
        row.addProperty("description", highlight(Json.str(c, "description"), phrases, strict));
        row.addProperty("logo", text(c, "logo"));
        row.addProperty("employees", text(c, "employees"));
        row.addProperty("countryEn", text(c, "countryEn"));
        row.addProperty("countryCnName", text(c, "countryCnName"));
        row.addProperty("deepName", "");
        JsonObject deep = deepOf(store, s, Json.str(c, "domain"));
        row.addProperty("is_deep", deep == null ? 0 : 3);
        JsonObject attention = store.first("findAttentions", a -> same(a, "cId", s) && "web".equals(Json.str(a, "kind"))
                && searchId.equals(Json.str(a, "searchId")));
        row.addProperty("is_atte", attention == null ? 1 : 2);
        row.addProperty("atteId", attention == null ? "" : Json.str(attention, "id"));
        JsonObject customer = customerOf(store, s, searchId, Json.str(c, "eid"));
        row.addProperty("is_cust", customer == null ? 0 : 1);
        row.addProperty("custOwnerCtId", customer == null ? "" : text(customer, "ctId"));
        addView(store, s, row, searchId);
        row.addProperty("link", text(c, "link"));
        row.addProperty("country", text(c, "country"));
        row.add("profiles", array(c, "profiles"));
        row.addProperty("isCheck", false);
        return row;
    }

    private static void saveHistory(Store store, JsonObject s, String source, String keyword, String country,
                                    String countryCn, JsonElement keywords) {
        // one row per keyword and source: searching again moves it to the top
        for (JsonObject old : store.find("findSearchHistory", h -> same(h, "ctId", s) && source.equals(Json.str(h, "source"))
                && keyword.equalsIgnoreCase(Json.str(h, "keyword")))) {
            store.delete("findSearchHistory", Json.str(old, "id"));
        }
        JsonObject h = new JsonObject();
        h.add("ctId", s.get("ctId"));
        h.addProperty("cId", Json.str(s, "cId"));
        h.addProperty("source", source);
        h.addProperty("keyword", keyword);
        h.addProperty("country", country == null ? "" : country);
        h.addProperty("countryCn", countryCn == null ? "" : countryCn);
        h.addProperty("createDate", now());
        JsonArray list = new JsonArray();
        if (keywords != null && keywords.isJsonArray()) {
            for (JsonElement e : keywords.getAsJsonArray()) {
                JsonObject k = new JsonObject();
                k.addProperty("relation", text(e.getAsJsonObject(), "relation"));
                k.addProperty("keyword", text(e.getAsJsonObject(), "keyword"));
                k.addProperty("strict", "true".equals(Json.str(e.getAsJsonObject(), "strict")));
                list.add(k);
            }
        }
        h.add("multiKeywordList", list);
        store.add("findSearchHistory", h);
    }

    private static JsonElement countries(Store store) {
        JsonObject answer = new JsonObject();
        JsonArray all = new JsonArray();
        for (JsonObject continent : store.list("findContinents")) {
            continent.remove("id");
            all.add(continent);
            JsonArray members = new JsonArray();
            for (JsonObject country : store.find("findCountries",
                    n -> Json.str(continent, "continent").equals(Json.str(n, "continent")))) {
                country.remove("id");
                members.add(country);
            }
            answer.add(Json.str(continent, "continent"), members);
        }
        answer.add("all", all);
        return answer;
    }

    /** The company dictionary of countries (CountryInfoBean). */
    private static JsonElement areaInfo(Store store) {
        JsonArray answer = new JsonArray();
        for (JsonObject n : store.list("findCountries")) {
            JsonObject row = new JsonObject();
            row.addProperty("countryId", text(n, "id"));
            row.addProperty("shortName", text(n, "code"));
            row.addProperty("dictItemCode", text(n, "code"));
            row.addProperty("cnName", text(n, "name"));
            row.addProperty("enName", text(n, "enname"));
            row.addProperty("pinYin", "");
            row.addProperty("delState", "0");
            answer.add(row);
        }
        return answer;
    }

    private static JsonElement follow(Store store, JsonObject s, Request r, String kind) {
        JsonObject a = r.bodyObject().deepCopy();
        a.remove("id");
        a.addProperty("kind", kind);
        a.addProperty("cId", Json.str(s, "cId"));
        a.add("ctId", s.get("ctId"));
        a.addProperty("createDate", now());
        if ("customs".equals(kind)) {
            a.addProperty("eid", text(a, "companys"));
        }
        String key = "customs".equals(kind) ? "eid" : "searchId";
        if (blank(Json.str(a, key))) {
            throw new ApiError("-1", "no company to follow");
        }
        JsonObject old = store.first("findAttentions", x -> same(x, "cId", s) && kind.equals(Json.str(x, "kind"))
                && Json.str(a, key).equals(Json.str(x, key)));
        JsonObject kept = old != null ? old : store.add("findAttentions", a);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Json.str(kept, "id"));
        return answer;
    }

    private static JsonElement unfollow(Store store, JsonObject s, Request r) {
        String id = r.param("id");
        JsonObject a = blank(id) ? null : store.get("findAttentions", id);
        if (a == null || !same(a, "cId", s)) {
            throw new ApiError("-1", "no such follow");
        }
        store.delete("findAttentions", id);
        return null;
    }

    // ---------------------------------------------------------------- deep search

    /** Ties a web result (keywords = its domain, searchId) to the customs entity companyId. */
    private static JsonElement bindDomain(Store store, Request r) {
        String domain = r.param("keywords");
        String searchId = r.param("searchId");
        String eid = r.param("companyId");
        if (blank(domain)) {
            throw new ApiError("-1", "no domain");
        }
        if (!blank(eid) && store.get("findTradeCompanies", eid) != null) {
            JsonObject change = new JsonObject();
            change.addProperty("domain", domain);
            change.addProperty("searchId", searchId == null ? "" : searchId);
            store.update("findTradeCompanies", eid, change);
            JsonObject web = blank(searchId) ? null : store.get("findCompanies", searchId);
            if (web != null && blank(Json.str(web, "eid"))) {
                JsonObject link = new JsonObject();
                link.addProperty("eid", eid);
                store.update("findCompanies", searchId, link);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("domain", domain);
        return answer;
    }

    /** Marks the domain as deep-searched by the company and answers the web id of that domain. */
    private static JsonElement deepSearch(Store store, JsonObject s, Request r) {
        String domain = r.param("domain");
        if (blank(domain)) {
            throw new ApiError("-1", "no domain");
        }
        if (deepOf(store, s, domain) == null) {
            JsonObject d = new JsonObject();
            d.addProperty("cId", Json.str(s, "cId"));
            d.add("ctId", s.get("ctId"));
            d.addProperty("domain", domain);
            d.addProperty("date", now());
            store.add("findDeep", d);
        }
        JsonObject web = store.first("findCompanies", c -> domain.equalsIgnoreCase(Json.str(c, "domain")));
        JsonObject answer = new JsonObject();
        answer.addProperty("domain", domain);
        answer.addProperty("id", web == null ? "" : Json.str(web, "id"));
        answer.addProperty("emailCount", store.find("findContacts", c -> domain.equalsIgnoreCase(Json.str(c, "domain"))
                && !blank(Json.str(c, "email"))).size());
        return answer;
    }

    private static JsonElement deepCompany(Store store, Request r) {
        String domain = r.param("domain");
        JsonObject web = blank(domain) ? null : store.first("findCompanies", c -> domain.equalsIgnoreCase(Json.str(c, "domain")));
        if (web == null) {
            throw new ApiError("-1", "no company of this domain");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("domain", domain);
        answer.addProperty("id", Json.str(web, "id"));
        answer.addProperty("name", text(web, "title"));
        answer.addProperty("eid", text(web, "eid"));
        return answer;
    }

    // ---------------------------------------------------------------- company page

    private static JsonObject webCompany(Store store, Request r) {
        String id = r.param("id");
        String domain = r.param("domain");
        String link = r.param("link");
        JsonObject c = blank(id) ? null : store.get("findCompanies", id);
        if (c == null && !blank(domain)) {
            c = store.first("findCompanies", x -> domain.equalsIgnoreCase(Json.str(x, "domain")));
        }
        if (c == null && !blank(link)) {
            c = store.first("findCompanies", x -> link.equalsIgnoreCase(Json.str(x, "link")));
        }
        return c;
    }

    private static JsonElement companyInfo(Store store, JsonObject s, Request r) {
        JsonObject c = webCompany(store, r);
        if (c == null) {
            throw new ApiError("-1", "en".equals(r.language()) ? "No information on this company" : "暂无该公司信息");
        }
        JsonObject info = new JsonObject();
        for (String name : new String[]{"address", "country", "countryEn", "description", "domain", "link", "location",
                "logo", "website", "email", "employees", "product_service", "eid", "phone"}) {
            info.addProperty(name, text(c, name));
        }
        for (String name : new String[]{"phone_list", "images", "profiles", "sic_list", "website_list"}) {
            info.add(name, array(c, name));
        }
        String searchId = Json.str(c, "id");
        info.addProperty("id", searchId);
        info.addProperty("name", text(c, "title"));
        info.addProperty("company", text(c, "title"));
        info.addProperty("countryCn", text(c, "countryCnName"));
        info.addProperty("deepType", deepOf(store, s, Json.str(c, "domain")) == null ? "0" : "1");
        info.addProperty("hasCrawl", store.first("findSpider", x -> text(c, "domain").equalsIgnoreCase(Json.str(x, "domain"))) == null ? "0" : "1");
        JsonObject customer = customerOf(store, s, searchId, Json.str(c, "eid"));
        info.addProperty("is_cust", customer == null ? 0 : 1);
        info.addProperty("custId", customer == null ? "" : text(customer, "custId"));
        JsonObject attention = store.first("findAttentions", a -> same(a, "cId", s) && "web".equals(Json.str(a, "kind"))
                && searchId.equals(Json.str(a, "searchId")));
        info.addProperty("is_atte", attention == null ? 1 : 2);
        // the company page was opened: the search lists show who looked at it last
        JsonObject view = new JsonObject();
        view.addProperty("cId", Json.str(s, "cId"));
        view.add("ctId", s.get("ctId"));
        view.addProperty("searchId", searchId);
        view.addProperty("eid", text(c, "eid"));
        view.addProperty("viewName", userName(store, s));
        view.addProperty("viewDate", now());
        store.add("findViews", view);
        return info;
    }

    private static List<JsonObject> contacts(Store store, Request r, java.util.function.Predicate<JsonObject> which) {
        String domain = r.param("domain");
        List<JsonObject> rows = store.find("findContacts", c -> domain != null && domain.equalsIgnoreCase(Json.str(c, "domain"))
                && which.test(c));
        rows.sort(Comparator.comparingInt((JsonObject c) -> Json.integer(c, "score", 0)).reversed());
        rows.forEach(c -> {
            c.remove("id");
            c.remove("domain");
        });
        return rows;
    }

    private static JsonElement page(List<JsonObject> rows, Request r, String listName, String countName) {
        int page = intParam(r, "page", 1);
        int size = intParam(r, "pageSize", 10);
        JsonObject answer = new JsonObject();
        answer.add(listName, slice(rows, page, size));
        if ("isNext".equals(countName)) {
            answer.addProperty("isNext", page * size < rows.size() ? 1 : 0);
        } else {
            answer.addProperty(countName, rows.size());
        }
        return answer;
    }

    private static JsonElement staff(Store store, Request r) {
        List<JsonObject> all = contacts(store, r, c -> true);
        JsonObject answer = new JsonObject();
        answer.addProperty("isNext", 0);
        JsonArray list = new JsonArray();
        JsonArray phones = new JsonArray();
        for (JsonObject c : all) {
            list.add(c);
            if (!blank(Json.str(c, "phone"))) {
                phones.add(c);
            }
        }
        answer.add("list", list);
        answer.add("phoneList", phones);
        return answer;
    }

    private static JsonElement phones(Store store, Request r) {
        List<JsonObject> rows = contacts(store, r, c -> !blank(Json.str(c, "phone")));
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        answer.add("phones", list);
        answer.addProperty("phonesCount", rows.size());
        return answer;
    }

    private static JsonElement spider(Store store, Request r) {
        String domain = r.param("domain");
        JsonObject found = blank(domain) ? null : store.first("findSpider", x -> domain.equalsIgnoreCase(Json.str(x, "domain")));
        JsonObject answer = new JsonObject();
        answer.addProperty("domain", domain == null ? "" : domain);
        for (String name : new String[]{"url", "title", "email", "t_id", "create_date"}) {
            answer.addProperty(name, found == null ? "" : text(found, name));
        }
        for (String name : new String[]{"phones", "emails", "whatsapps", "profiles"}) {
            answer.add(name, found == null ? new JsonArray() : array(found, name));
        }
        return answer;
    }

    // ---------------------------------------------------------------- customs data

    private static JsonElement identity(Store store, JsonObject s, Request r) {
        Set<String> ids = merged(store, s, r.param("eid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isimporter", !tradesWhere(store, t -> ids.contains(Json.str(t, "importerid"))).isEmpty());
        answer.addProperty("isexporter", !tradesWhere(store, t -> ids.contains(Json.str(t, "exporterid"))).isEmpty());
        return answer;
    }

    /** companyIds comes as the text of a JSON array of quoted ids ("[\"E1\"]"). */
    private static JsonElement mergedIds(Store store, JsonObject s, Request r) {
        JsonArray ids = new JsonArray();
        String raw = r.param("companyIds");
        Set<String> all = new LinkedHashSet<>();
        if (!blank(raw)) {
            for (String id : strings(parse(raw))) {
                all.addAll(merged(store, s, id.replace("\"", "").trim()));
            }
        }
        all.remove("");
        all.forEach(ids::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("companyType", r.param("companyType"));
        answer.add("companyIds", ids);
        return answer;
    }

    /** The id and every customs id the company has merged with it. */
    private static Set<String> merged(Store store, JsonObject s, String eid) {
        Set<String> ids = new LinkedHashSet<>();
        if (blank(eid)) {
            return ids;
        }
        ids.add(eid);
        for (JsonObject m : store.find("findMerges", x -> same(x, "cId", s))) {
            List<String> group = strings(m.get("ids"));
            if (group.contains(eid)) {
                ids.addAll(group);
            }
        }
        return ids;
    }

    /** Trades of the request: importerIds and/or exporterIds, inside startDate..endDate. */
    private static List<JsonObject> trades(Store store, JsonObject body) {
        List<String> importers = strings(body.get("importerIds"));
        List<String> exporters = strings(body.get("exporterIds"));
        String start = Json.str(body, "startDate");
        String end = Json.str(body, "endDate");
        return tradesWhere(store, t -> (importers.isEmpty() || importers.contains(Json.str(t, "importerid")))
                && (exporters.isEmpty() || exporters.contains(Json.str(t, "exporterid")))
                && (!importers.isEmpty() || !exporters.isEmpty())
                && (blank(start) || text(t, "regdate").compareTo(start) >= 0)
                && (blank(end) || text(t, "regdate").compareTo(end) <= 0));
    }

    private static JsonElement statistics(Store store, Request r, boolean importerSide) {
        List<JsonObject> rows = trades(store, r.bodyObject());
        String partner = importerSide ? "exporterid" : "importerid";
        Set<String> partners = new LinkedHashSet<>();
        Set<String> countries = new LinkedHashSet<>();
        String last = "";
        for (JsonObject t : rows) {
            partners.add(Json.str(t, partner));
            JsonObject p = store.get("findTradeCompanies", Json.str(t, partner));
            countries.add(p == null ? "" : text(p, "country"));
            last = text(t, "regdate").compareTo(last) > 0 ? text(t, "regdate") : last;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("partnercount", String.valueOf(partners.size()));
        answer.addProperty("countrycount", String.valueOf(countries.size()));
        answer.addProperty("tradecount", String.valueOf(rows.size()));
        answer.addProperty("tradedate", last);
        answer.addProperty("money", plain(sum(rows, "money")));
        return answer;
    }

    private static JsonElement hsCodes(Store store, Request r) {
        List<JsonObject> rows = trades(store, r.bodyObject());
        Map<String, List<JsonObject>> groups = group(rows, t -> text(t, "hscode"));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            JsonObject row = totals(g.getValue(), rows);
            row.addProperty("hscode", g.getKey());
            row.addProperty("desc", text(latest(g.getValue()), "detail"));
            out.add(row);
        }
        return sortedPage(out, r);
    }

    /** Partners of the given side: the exporters that sold to importerIds, or the importers that bought from exporterIds. */
    private static JsonElement partners(Store store, JsonObject s, Request r, boolean exporters) {
        JsonObject body = r.bodyObject();
        List<String> countries = strings(body.get(exporters ? "exporterCountryCode" : "importerCountryCode"));
        String partner = exporters ? "exporterid" : "importerid";
        List<JsonObject> rows = trades(store, body);
        Map<String, List<JsonObject>> groups = group(rows, t -> text(t, partner));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            JsonObject entity = store.get("findTradeCompanies", g.getKey());
            if (entity == null || (!countries.isEmpty() && !countries.contains(text(entity, "country")))) {
                continue;
            }
            JsonObject row = totals(g.getValue(), rows);
            row.addProperty("hscode", text(latest(g.getValue()), "hscode"));
            row.addProperty("desc", text(latest(g.getValue()), "detail"));
            copyEntity(store, s, entity, row);
            out.add(row);
        }
        return sortedPage(out, r);
    }

    private static JsonElement partnerCountries(Store store, Request r, boolean exporters) {
        String partner = exporters ? "exporterid" : "importerid";
        Map<String, JsonObject> byCountry = new LinkedHashMap<>();
        for (JsonObject t : trades(store, r.bodyObject())) {
            JsonObject entity = store.get("findTradeCompanies", Json.str(t, partner));
            if (entity == null || byCountry.containsKey(text(entity, "country"))) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("area", "");
            c.addProperty("country", text(entity, "country"));
            c.addProperty("countrycn", text(entity, "countrycn"));
            c.addProperty("countryen", text(entity, "countryEn"));
            c.addProperty("isCheck", false);
            byCountry.put(text(entity, "country"), c);
        }
        JsonArray answer = new JsonArray();
        byCountry.values().forEach(answer::add);
        return answer;
    }

    private static JsonElement tradeList(Store store, JsonObject s, Request r) {
        JsonObject body = r.bodyObject();
        List<JsonObject> rows = trades(store, body);
        String keyword = lower(Json.str(body, "productDesc"));
        rows.removeIf(t -> !keyword.isEmpty() && !lower(Json.str(t, "detail")).contains(keyword));
        rows.sort(newestFirst("regdate"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            JsonObject row = new JsonObject();
            for (String name : new String[]{"blnumber", "regdate", "hscode", "detail"}) {
                row.addProperty(name, text(t, name));
            }
            row.addProperty("money", plain(sum(List.of(t), "money")));
            row.addProperty("weight", plain(sum(List.of(t), "weight")));
            row.addProperty("count", plain(sum(List.of(t), "count")));
            side(store, s, row, "import", "importer", store.get("findTradeCompanies", Json.str(t, "importerid")));
            side(store, s, row, "export", "exporter", store.get("findTradeCompanies", Json.str(t, "exporterid")));
            out.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("allcount", out.size());
        answer.add("data", slice(out, intParam(r, "pageIndex", 1), intParam(r, "pageSize", 10)));
        return answer;
    }

    private static void side(Store store, JsonObject s, JsonObject row, String flag, String name, JsonObject entity) {
        String eid = entity == null ? "" : text(entity, "id");
        row.addProperty(name, entity == null ? "" : text(entity, "name"));
        row.addProperty(name + "id", eid);
        row.addProperty(name + "country", entity == null ? "" : text(entity, "country"));
        row.addProperty(name + "countrycn", entity == null ? "" : text(entity, "countrycn"));
        row.addProperty(name + "countryen", entity == null ? "" : text(entity, "countryEn"));
        String domain = entity == null ? "" : text(entity, "domain");
        row.addProperty(flag + "Domain", domain);
        row.addProperty(flag + "SearchId", entity == null ? "" : text(entity, "searchId"));
        row.addProperty(flag + "IsCust", customerOf(store, s, null, eid) == null ? 0 : 1);
        JsonObject deep = deepOf(store, s, domain);
        row.addProperty(flag + "IsDeep", deep == null ? 0 : 3);
        if ("import".equals(flag)) {
            row.addProperty("importDeepDate", deep == null ? "" : text(deep, "date"));
        }
    }

    /** The customs row (FindSeekList) of one company, for the detail page's follow and record state. */
    private static JsonElement customCheck(Store store, JsonObject s, Request r) {
        JsonObject body = r.bodyObject();
        List<String> ids = strings(body.get("importerIds"));
        boolean importer = !ids.isEmpty();
        if (!importer) {
            ids = strings(body.get("exporterIds"));
        }
        JsonObject entity = ids.isEmpty() ? null : store.get("findTradeCompanies", ids.get(0));
        if (entity == null) {
            throw new ApiError("-1", "no customs data of this company");
        }
        return seekRow(store, s, entity, trades(store, body));
    }

    /** A company in customs lists (FindSeekList): its trades summed up and the user's state. */
    static JsonObject seekRow(Store store, JsonObject s, JsonObject entity, List<JsonObject> trades) {
        JsonObject row = new JsonObject();
        copyEntity(store, s, entity, row);
        JsonObject last = latest(trades);
        row.addProperty("lasttradedate", last == null ? "" : text(last, "regdate"));
        row.addProperty("productdesc", last == null ? "" : text(last, "detail"));
        row.addProperty("hscode", last == null ? "" : text(last, "hscode"));
        String eid = text(entity, "id");
        Set<String> partners = new LinkedHashSet<>();
        Set<String> countries = new LinkedHashSet<>();
        String lastPartner = "";
        for (JsonObject t : trades) {
            String other = eid.equals(Json.str(t, "importerid")) ? Json.str(t, "exporterid") : Json.str(t, "importerid");
            partners.add(other);
            JsonObject p = store.get("findTradeCompanies", other);
            countries.add(p == null ? "" : text(p, "country"));
            if (t == last && p != null) {
                lastPartner = text(p, "name");
            }
        }
        row.addProperty("lastpartner", lastPartner);
        row.addProperty("money", plain(sum(trades, "money")));
        row.addProperty("tradecount", trades.size());
        row.addProperty("partnercount", partners.size());
        row.addProperty("countrycount", countries.size());
        JsonObject web = blank(text(entity, "searchId")) ? null : store.get("findCompanies", text(entity, "searchId"));
        row.addProperty("link", web == null ? "" : text(web, "link"));
        row.addProperty("picture", web == null ? "" : text(web, "logo"));
        row.addProperty("employees", web == null ? "" : text(web, "employees"));
        row.addProperty("phone", web == null ? "" : text(web, "phone"));
        row.addProperty("address", web == null ? "" : text(web, "address"));
        row.addProperty("isCheck", false);
        row.addProperty("flagIcon", "");
        return row;
    }

    /** Name, country, ids and the user's follow/deep/customer/view state of a customs entity. */
    private static void copyEntity(Store store, JsonObject s, JsonObject entity, JsonObject row) {
        String eid = text(entity, "id");
        row.addProperty("eid", eid);
        row.addProperty("name", text(entity, "name"));
        row.addProperty("domain", text(entity, "domain"));
        row.addProperty("searchId", text(entity, "searchId"));
        row.addProperty("country", text(entity, "country"));
        row.addProperty("countrycn", text(entity, "countrycn"));
        row.addProperty("countryEn", text(entity, "countryEn"));
        JsonObject attention = store.first("findAttentions", a -> same(a, "cId", s) && "customs".equals(Json.str(a, "kind"))
                && eid.equals(Json.str(a, "eid")));
        row.addProperty("is_atte", attention == null ? 1 : 2);
        row.addProperty("atteId", attention == null ? "" : Json.str(attention, "id"));
        row.addProperty("is_deep", deepOf(store, s, text(entity, "domain")) == null ? 0 : 3);
        JsonObject customer = customerOf(store, s, null, eid);
        row.addProperty("is_cust", customer == null ? 0 : 1);
        row.addProperty("custOwnerCtId", customer == null ? "" : text(customer, "ctId"));
        addView(store, s, row, text(entity, "searchId"));
    }

    private static JsonElement saveCustomer(Store store, JsonObject s, Request r) {
        String eid = r.param("companys");
        String custId = r.param("custId");
        if (blank(eid) || blank(custId)) {
            throw new ApiError("-1", "no company or customer");
        }
        JsonObject entity = store.get("findTradeCompanies", eid);
        JsonObject k = new JsonObject();
        k.addProperty("cId", Json.str(s, "cId"));
        k.add("ctId", s.get("ctId"));
        k.addProperty("custId", custId);
        k.addProperty("eid", eid);
        k.addProperty("searchId", entity == null ? "" : text(entity, "searchId"));
        k.addProperty("country", text(r.bodyObject(), "country"));
        store.add("findCustomers", k);
        return null;
    }

    // ---------------------------------------------------------------- customs search

    /** Importers (or exporters) whose name passes importerName (exporterName): orList any, andList all, notList none. */
    private static JsonElement companySearch(Store store, JsonObject s, Request r, boolean importers) {
        JsonObject body = r.bodyObject();
        JsonObject names = body.has(importers ? "importerName" : "exporterName")
                ? body.getAsJsonObject(importers ? "importerName" : "exporterName") : new JsonObject();
        String side = importers ? "importerid" : "exporterid";
        List<JsonObject> dated = inRange(store, body);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entity : store.list("findTradeCompanies")) {
            if (!words(names, lower(text(entity, "name")), false)) {
                continue;
            }
            List<JsonObject> mine = new ArrayList<>(dated);
            mine.removeIf(t -> !text(entity, "id").equals(Json.str(t, side)));
            if (!mine.isEmpty() && countryPasses(body, entity, importers)) {
                rows.add(seekRow(store, s, entity, mine));
            }
        }
        return seekPage(rows, r);
    }

    /** Importers (exporters) of the trades whose goods pass product, hsCode or casCode. */
    private static JsonElement productSearch(Store store, JsonObject s, Request r, boolean importers) {
        JsonObject body = r.bodyObject();
        String side = importers ? "importerid" : "exporterid";
        List<JsonObject> matched = inRange(store, body);
        matched.removeIf(t -> !goodsPass(body, t));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : group(matched, t -> text(t, side)).entrySet()) {
            JsonObject entity = store.get("findTradeCompanies", g.getKey());
            if (entity != null && countryPasses(body, entity, importers)) {
                rows.add(seekRow(store, s, entity, g.getValue()));
            }
        }
        return seekPage(rows, r);
    }

    private static boolean goodsPass(JsonObject body, JsonObject trade) {
        if (body.has("product") && body.get("product").isJsonObject()) {
            JsonObject product = body.getAsJsonObject("product");
            return words(product, lower(text(trade, "detail")), "true".equals(Json.str(product, "orExact")));
        }
        for (String key : new String[]{"hsCode", "casCode"}) {
            if (body.has(key) && body.get(key).isJsonObject()) {
                String code = text(trade, "hsCode".equals(key) ? "hscode" : "cas");
                List<String> codes = strings(body.getAsJsonObject(key).get("code"));
                codes.removeIf(FindRoutes::blank);
                return !codes.isEmpty() && codes.stream().anyMatch(c -> !code.isEmpty() && code.startsWith(c.trim()));
            }
        }
        return false;
    }

    /** orList: any of them, andList: all, notList: none; exact: as whole words. */
    private static boolean words(JsonObject lists, String text, boolean exact) {
        List<String> or = strings(lists.get("orList"));
        or.removeIf(FindRoutes::blank);
        List<String> and = strings(lists.get("andList"));
        List<String> not = strings(lists.get("notList"));
        java.util.function.Predicate<String> has = w -> blank(w) || (exact
                ? Pattern.compile("\\b" + Pattern.quote(lower(w.trim())) + "\\b").matcher(text).find()
                : text.contains(lower(w.trim())));
        return (or.isEmpty() || or.stream().anyMatch(has)) && and.stream().allMatch(has)
                && not.stream().noneMatch(w -> !blank(w) && has.test(w));
    }

    /** The trades inside the request's date range (all trades when it names no range). */
    private static List<JsonObject> inRange(Store store, JsonObject body) {
        String start = Json.str(body, "startDate");
        String end = Json.str(body, "endDate");
        boolean dated = start != null && start.matches("\\d{4}-\\d{2}-\\d{2}.*");
        boolean endDated = end != null && end.matches("\\d{4}-\\d{2}-\\d{2}.*");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tradesWhere(store, t -> true)) {
            if ((!dated || text(t, "regdate").compareTo(start) >= 0) && (!endDated || text(t, "regdate").compareTo(end) <= 0)) {
                out.add(t);
            }
        }
        return out;
    }

    /** importerCountryCode/exporterCountryCode: the country of the listed side must be one of them. */
    private static boolean countryPasses(JsonObject body, JsonObject entity, boolean importers) {
        List<String> codes = strings(body.get(importers ? "importerCountryCode" : "exporterCountryCode"));
        return codes.isEmpty() || codes.contains(text(entity, "country"));
    }

    private static JsonElement seekPage(List<JsonObject> rows, Request r) {
        String column = blank(r.param("sortColumn")) ? "lasttradedate" : r.param("sortColumn");
        Comparator<JsonObject> order = "lasttradedate".equals(column)
                ? Comparator.comparing((JsonObject o) -> text(o, column))
                : Comparator.comparing((JsonObject o) -> number(text(o, column)));
        rows.sort("asc".equals(r.param("sortType")) ? order : order.reversed());
        JsonObject answer = new JsonObject();
        answer.addProperty("allcount", rows.size());
        answer.add("data", slice(rows, intParam(r, "pageIndex", 1), intParam(r, "pageSize", 10)));
        return answer;
    }

    /** The user's keyword history of one source (tradeCompany, tradeProduct, tradeProductHS, ...), newest first. */
    private static JsonElement keywordHistory(Store store, JsonObject s, Request r) {
        String source = r.param("source");
        String keyword = lower(r.param("keyword"));
        List<JsonObject> rows = store.find("findKeywordHistory", h -> same(h, "ctId", s)
                && (blank(source) || source.equals(Json.str(h, "source")))
                && (keyword.isEmpty() || lower(Json.str(h, "keyword")).contains(keyword)));
        rows.sort(newestFirst("createDate"));
        JsonArray answer = new JsonArray();
        for (JsonObject h : rows) {
            h.add("multiKeywordList", new JsonArray());
            answer.add(h);
        }
        return answer;
    }

    private static JsonElement addKeywords(Store store, JsonObject s, Request r) {
        JsonElement list = r.bodyObject().get("list");
        if (list == null || !list.isJsonArray()) {
            throw new ApiError("-1", "no keywords");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            String keyword = text(e.getAsJsonObject(), "keyword").trim();
            String source = text(e.getAsJsonObject(), "source");
            if (keyword.isEmpty()) {
                continue;
            }
            for (JsonObject old : store.find("findKeywordHistory", h -> same(h, "ctId", s) && source.equals(Json.str(h, "source"))
                    && keyword.equalsIgnoreCase(Json.str(h, "keyword")))) {
                store.delete("findKeywordHistory", Json.str(old, "id"));
            }
            JsonObject h = new JsonObject();
            h.add("ctId", s.get("ctId"));
            h.addProperty("cId", Json.str(s, "cId"));
            h.addProperty("keyword", keyword);
            h.addProperty("source", source);
            h.addProperty("country", "");
            h.addProperty("countryCn", "");
            h.addProperty("createDate", now());
            store.add("findKeywordHistory", h);
        }
        return null;
    }

    /** The older history of customs searches: kept in findSearchHistory under the search's findSource. */
    private static JsonElement addTradeHistory(Store store, JsonObject s, Request r) {
        JsonObject body = r.bodyObject();
        String keyword = text(body, "inputCompany");
        if (keyword.isEmpty() && body.has("product") && body.get("product").isJsonObject()) {
            keyword = String.join(";", strings(body.getAsJsonObject("product").get("orList")));
        }
        for (String key : new String[]{"hsCode", "casCode"}) {
            if (keyword.isEmpty() && body.has(key) && body.get(key).isJsonObject()) {
                keyword = String.join(";", strings(body.getAsJsonObject(key).get("code")));
            }
        }
        if (!keyword.isEmpty()) {
            saveHistory(store, s, text(body, "findSource"), keyword, "", "", null);
        }
        return null;
    }

    /** The customs ids (companyIds) are one company from now on, for the user's company. */
    private static JsonElement merge(Store store, JsonObject s, Request r) {
        List<String> ids = strings(r.bodyObject().get("companyIds"));
        if (ids.isEmpty()) {
            throw new ApiError("-1", "no companies to merge");
        }
        Set<String> group = new LinkedHashSet<>();
        for (String id : ids) {
            group.addAll(merged(store, s, id));
        }
        for (JsonObject old : store.find("findMerges", m -> same(m, "cId", s))) {
            if (strings(old.get("ids")).stream().anyMatch(group::contains)) {
                store.delete("findMerges", Json.str(old, "id"));
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("cId", Json.str(s, "cId"));
        m.addProperty("companyType", text(r.bodyObject(), "companyType"));
        JsonArray all = new JsonArray();
        group.forEach(all::add);
        m.add("ids", all);
        store.add("findMerges", m);
        return null;
    }

    /** The customs ids (companyId) belong to the web company of domain (and link). */
    private static JsonElement bindCustoms(Store store, Request r) {
        List<String> ids = strings(r.bodyObject().get("companyId"));
        String domain = r.param("domain");
        String link = r.param("link");
        JsonObject web = blank(domain) ? null : store.first("findCompanies", c -> domain.equalsIgnoreCase(Json.str(c, "domain")));
        if (web == null && !blank(link)) {
            web = store.first("findCompanies", c -> link.equalsIgnoreCase(Json.str(c, "link")));
        }
        if (ids.isEmpty() || web == null) {
            throw new ApiError("-1", "no company to bind");
        }
        for (String eid : ids) {
            JsonObject change = new JsonObject();
            change.addProperty("domain", text(web, "domain"));
            change.addProperty("searchId", Json.str(web, "id"));
            store.update("findTradeCompanies", eid, change);
        }
        JsonObject link2 = new JsonObject();
        link2.addProperty("eid", ids.get(ids.size() - 1));
        store.update("findCompanies", Json.str(web, "id"), link2);
        return null;
    }

    /**
     * q in the language to (zh when absent): each glossary term of another language found in the
     * text, longest first, is replaced by the term of that language; the rest stays as written.
     */
    private static JsonElement translate(Store store, Request r) {
        String q = r.param("q");
        String to = blank(r.param("to")) ? "zh" : r.param("to");
        if (blank(q)) {
            throw new ApiError("-1", "nothing to translate");
        }
        List<String[]> pairs = new ArrayList<>();
        for (JsonObject term : store.list("findGlossary")) {
            String target = Json.str(term, to);
            if (target == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : term.entrySet()) {
                if (!"id".equals(e.getKey()) && !to.equals(e.getKey()) && !blank(e.getValue().getAsString())) {
                    pairs.add(new String[]{e.getValue().getAsString(), target});
                }
            }
        }
        pairs.sort(Comparator.comparingInt((String[] p) -> p[0].length()).reversed());
        String out = q;
        for (String[] p : pairs) {
            out = Pattern.compile("(?<![\\p{L}])" + Pattern.quote(p[0]) + "(?![\\p{L}])", Pattern.CASE_INSENSITIVE)
                    .matcher(out).replaceAll(Matcher.quoteReplacement(p[1]));
        }
        JsonArray answer = new JsonArray();
        answer.add(out);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    /** The trades that pass the filter; a seed trade gives its date as daysAgo (before today). */
    private static List<JsonObject> tradesWhere(Store store, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.list("findTrades")) {
            if (!t.has("regdate") && t.has("daysAgo")) {
                t.addProperty("regdate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(
                        new Date(System.currentTimeMillis() - t.get("daysAgo").getAsLong() * 24 * 3600 * 1000)));
            }
            if (filter.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    private static JsonObject deepOf(Store store, JsonObject s, String domain) {
        return blank(domain) ? null : store.first("findDeep", d -> same(d, "cId", s) && domain.equalsIgnoreCase(Json.str(d, "domain")));
    }

    /** The customer record of the company (by web id or customs id) in the user's company. */
    private static JsonObject customerOf(Store store, JsonObject s, String searchId, String eid) {
        return store.first("findCustomers", k -> same(k, "cId", s)
                && ((!blank(searchId) && searchId.equals(Json.str(k, "searchId"))) || (!blank(eid) && eid.equals(Json.str(k, "eid")))));
    }

    /** viewName/viewDate/viewCtId: who of the company opened the page of this web id last. */
    private static void addView(Store store, JsonObject s, JsonObject row, String searchId) {
        List<JsonObject> views = blank(searchId) ? new ArrayList<>()
                : store.find("findViews", v -> same(v, "cId", s) && searchId.equals(Json.str(v, "searchId")));
        views.sort(newestFirst("viewDate"));
        JsonObject last = views.isEmpty() ? null : views.get(0);
        row.addProperty("viewName", last == null ? "" : text(last, "viewName"));
        row.addProperty("viewDate", last == null ? "" : text(last, "viewDate"));
        row.addProperty("viewCtId", last == null ? "" : text(last, "ctId"));
    }

    private static boolean isAdmin(Store store, JsonObject s) {
        JsonObject setting = store.first("findSettings", f -> same(f, "ctId", s));
        return setting != null && "true".equals(Json.str(setting, "isAdmin"));
    }

    private static String userName(Store store, JsonObject s) {
        JsonObject user = store.get("users", String.valueOf(Json.str(s, "userId")));
        return user == null ? "" : text(user, "realName");
    }

    private static JsonObject totals(List<JsonObject> group, List<JsonObject> all) {
        BigDecimal money = sum(group, "money");
        BigDecimal weight = sum(group, "weight");
        BigDecimal count = sum(group, "count");
        JsonObject row = new JsonObject();
        row.addProperty("money", plain(money));
        row.addProperty("weight", plain(weight));
        row.addProperty("count", plain(count));
        row.addProperty("tradecount", String.valueOf(group.size()));
        row.addProperty("moneyrate", rate(money, sum(all, "money")));
        row.addProperty("weightrate", rate(weight, sum(all, "weight")));
        row.addProperty("countrate", rate(count, sum(all, "count")));
        row.addProperty("tradecountrate", rate(BigDecimal.valueOf(group.size()), BigDecimal.valueOf(all.size())));
        return row;
    }

    /** Sorted by sortColumn (sortType asc/desc, numbers as numbers), then the page pageIndex/pageSize. */
    private static JsonElement sortedPage(List<JsonObject> rows, Request r) {
        String column = blank(r.param("sortColumn")) ? "tradecount" : r.param("sortColumn");
        Comparator<JsonObject> order = Comparator.comparing((JsonObject o) -> number(text(o, column)));
        rows.sort("asc".equals(r.param("sortType")) ? order : order.reversed());
        for (JsonObject row : rows) {
            for (String name : new String[]{"country", "countryEn", "countrycn", "eid", "name", "atteId", "domain", "searchId",
                    "viewCtId", "viewDate", "viewName"}) {
                if (!row.has(name)) {
                    row.addProperty(name, "");
                }
            }
            for (String name : new String[]{"is_atte", "is_cust", "is_deep"}) {
                if (!row.has(name)) {
                    row.addProperty(name, 0);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("allcount", rows.size());
        answer.add("data", slice(rows, intParam(r, "pageIndex", 1), intParam(r, "pageSize", 10)));
        return answer;
    }

    private static Map<String, List<JsonObject>> group(List<JsonObject> rows, Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject t : rows) {
            groups.computeIfAbsent(key.apply(t), k -> new ArrayList<>()).add(t);
        }
        return groups;
    }

    private static JsonObject latest(List<JsonObject> trades) {
        JsonObject last = null;
        for (JsonObject t : trades) {
            if (last == null || text(t, "regdate").compareTo(text(last, "regdate")) > 0) {
                last = t;
            }
        }
        return last;
    }

    private static BigDecimal sum(List<JsonObject> rows, String name) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject t : rows) {
            total = total.add(number(text(t, name)));
        }
        return total;
    }

    private static BigDecimal number(String value) {
        try {
            return blank(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException notANumber) {
            return BigDecimal.ZERO;
        }
    }

    private static String rate(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? "0" : plain(part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, java.math.RoundingMode.HALF_UP));
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static Comparator<JsonObject> newestFirst(String dateName) {
        return Comparator.comparing((JsonObject o) -> text(o, dateName))
                .thenComparing(o -> number(text(o, "id").replaceAll("\\D", ""))).reversed();
    }

    private static JsonArray slice(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    out.add(x.getAsString());
                }
            }
        } else if (e != null && e.isJsonPrimitive() && !blank(e.getAsString())) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            JsonArray one = new JsonArray();
            one.add(text);
            return one;
        }
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static boolean same(JsonObject record, String name, JsonObject session) {
        String value = Json.str(record, name);
        return value != null && value.equals(Json.str(session, name));
    }

    private static int intParam(Request r, String name, int otherwise) {
        String value = r.param(name);
        try {
            return blank(value) ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException notANumber) {
            return otherwise;
        }
    }

    private static String text(JsonObject o, String name) {
        String value = Json.str(o, name);
        return value == null ? "" : value;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
