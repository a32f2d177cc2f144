package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Stand-in for the vendor backend: the login routes. Seed collections read here:
 * "users" (account, mobile, email, passwordSha256 = hex SHA-256 of the password, aId, realName,
 * avatar), "companies" (cId, code, corpName, companySetting), "members" (userId, cId, ctId,
 * status, unusualLogin, scanCodeVerificationSwitch: a user's place in a company), "modules"
 * (cId, moduleCode, name: the modules a company may use) and "rsaKeys" (id "login": the PKCS#8
 * private key, Base64, whose public half is ConfigUtil's RSA key). The company-exclusive entry
 * (seed.d/shell.json "companyApps": cid, code, corpName and the company's own hosts frontApiHost,
 * H5UrlHost) is searched at v2/companyAppSearch; the login then goes to frontApiHost + "/pcapi/",
 * which this stand-in answers too. A DingTalk sign-in gives an authorisation code of one of
 * DingTalk's users; "dingTalkCodes" (code, userId) stands in for DingTalk's side: the user a code
 * was given to.
 */
final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        Sessions sessions = backend.sessions();
        // the password logins; v2/auth also hands out the company tokens, the others leave that
        // to v2/code/login or codeForToken
        backend.route("POST", "v2/auth", request -> login(store, sessions, request, request.param("pass"), true));
        backend.route("POST", "v2/authV2", request -> login(store, sessions, request, request.param("pass"), false));
        backend.route("POST", "v2/authV3", request -> login(store, sessions, request, request.param("pass"), false));
        // V3: the password comes RSA-encrypted (PKCS#1 v1.5, Base64) with ConfigUtil's public key
        backend.route("POST", "auth-server/login/password",
                request -> login(store, sessions, request, decrypt(store, request), false));
        backend.route("POST", "v2/code/login", request -> companyToken(store, sessions, request));
        backend.route("POST", "auth-server/login/codeForToken", request -> companyToken(store, sessions, request));
        backend.route("GET", "v2/app/getAuthorizationModuleCode", request -> moduleCodes(store, sessions, request));
        // the company-exclusive entry: the companies matching the keywords, then the hosts of one (corpId)
        backend.route("GET", "v2/companyAppSearch", request -> request.param("corpId") == null
                ? companyApps(store, request.param("keywords")) : companyHosts(store, request));
        // DingTalk: the login of the user the code was given to, or the check that the user logging
        // in is that user (loginVerification, with the company's cId and the user's ctId)
        backend.route("GET", "bill/thirdLoginWithMX/login", request -> dingTalkLogin(store, sessions, request, false));
        backend.route("GET", "bill/thirdLoginWithMX/loginVerification", request -> dingTalkCheck(store, request));
        backend.route("GET", "v2/dingtalkWithMX/auth/get", request -> "loginVerification".equals(request.param("type"))
                ? dingTalkCheck(store, request) : dingTalkLogin(store, sessions, request, true));
    }

    private static JsonElement companyApps(Store store, String keywords) {
        String typed = keywords == null ? "" : keywords.toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonObject app : store.find("companyApps", a -> String.valueOf(Json.str(a, "corpName")).toLowerCase().contains(typed)
                || String.valueOf(Json.str(a, "code")).toLowerCase().contains(typed))) {
            JsonObject item = new JsonObject();
            item.addProperty("cid", Json.str(app, "cid"));
            item.addProperty("corpName", Json.str(app, "corpName"));
            found.add(item);
        }
        return found;
    }

    private static JsonElement companyHosts(Store store, Request request) {
        JsonObject app = store.first("companyApps", a -> request.param("corpId").equals(Json.str(a, "cid")));
        if (app == null) {
            throw new ApiError("-1", "en".equals(request.language()) ? "The enterprise was not matched" : "未匹配到该企业");
        }
        JsonObject hosts = new JsonObject();
        for (String name : new String[]{"frontApiHost", "H5UrlHost", "aliyunBaseUrl", "avatarHost", "emlPreViewHost", "annexHost"}) {
            if (app.has(name)) {
                hosts.add(name, app.get(name));
            }
        }
        return hosts;
    }

    private static JsonElement login(Store store, Sessions sessions, Request request, String pass, boolean withCompanyTokens) {
        return login(store, sessions, checkUser(store, request, request.param("user"), pass), withCompanyTokens);
    }

    private static JsonObject login(Store store, Sessions sessions, JsonObject user, boolean withCompanyTokens) {
        JsonObject userSession = new JsonObject();
        userSession.addProperty("userId", Json.str(user, "id"));
        JsonObject answer = new JsonObject();
        answer.add("accessToken", token(sessions.issue(userSession)));
        answer.addProperty("aId", Json.str(user, "aId"));
        answer.addProperty("realName", Json.str(user, "realName"));
        answer.addProperty("email", Json.str(user, "email"));
        answer.addProperty("mobile", Json.str(user, "mobile"));
        answer.addProperty("avatar", Json.str(user, "avatar"));
        JsonArray companies = new JsonArray();
        for (JsonObject member : store.find("members", m -> Json.str(user, "id").equals(Json.str(m, "userId")))) {
            JsonObject company = store.first("companies", c -> Json.str(c, "cId").equals(Json.str(member, "cId")));
            if (company == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("status", Json.integer(member, "status", 1));
            item.add("cId", company.get("cId"));
            item.add("ctId", member.get("ctId"));
            item.addProperty("code", Json.str(company, "code"));
            item.addProperty("corpName", Json.str(company, "corpName"));
            item.addProperty("unusualLogin", member.has("unusualLogin") && member.get("unusualLogin").getAsBoolean());
            item.addProperty("scanCodeVerificationSwitch", Json.integer(member, "scanCodeVerificationSwitch", 0));
            if (company.has("companySetting")) {
                item.add("companySetting", company.get("companySetting"));
            }
            if (withCompanyTokens && Json.integer(member, "status", 1) == 1) {
                item.add("accessToken", token(sessions.issue(companySession(user, member))));
            }
            companies.add(item);
        }
        answer.add("companies", companies);
        return answer;
    }

    /** The company token of the user (user, pass) in the company of the given code. */
    private static JsonElement companyToken(Store store, Sessions sessions, Request request) {
        JsonObject user = checkUser(store, request, request.param("user"), request.param("pass"));
        String code = request.param("code");
        JsonObject company = store.first("companies", c -> code != null && code.equals(Json.str(c, "code")));
        JsonObject member = company == null ? null : store.first("members",
                m -> Json.str(user, "id").equals(Json.str(m, "userId")) && Json.str(company, "cId").equals(Json.str(m, "cId")));
        if (member == null) {
            throw new ApiError("-1", "en".equals(request.language()) ? "You are not a member of this company" : "您不是该企业的成员");
        }
        if (Json.integer(member, "status", 1) != 1) {
            throw new ApiError("-1", "en".equals(request.language()) ? "Your account in this company is not active" : "您在该企业的账号不可用");
        }
        return token(sessions.issue(companySession(user, member)));
    }

    /** The user DingTalk gave the request's authCode to. */
    private static JsonObject dingTalkUser(Store store, Request request) {
        String code = request.param("authCode");
        JsonObject given = store.first("dingTalkCodes", c -> code != null && code.equals(Json.str(c, "code")));
        JsonObject user = given == null ? null : store.get("users", Json.str(given, "userId"));
        if (user == null) {
            throw new ApiError("-1", "en".equals(request.language()) ? "This DingTalk account is not bound" : "该钉钉账号未绑定");
        }
        return user;
    }

    /** The login of the DingTalk user, as the password login answers it, in "result". */
    private static JsonElement dingTalkLogin(Store store, Sessions sessions, Request request, boolean withCompanyTokens) {
        JsonObject answer = new JsonObject();
        answer.add("result", login(store, sessions, dingTalkUser(store, request), withCompanyTokens));
        return answer;
    }

    /** "status": whether the DingTalk user is the member ctId of the company cId. */
    private static JsonElement dingTalkCheck(Store store, Request request) {
        JsonObject user = dingTalkUser(store, request);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", store.first("members", m -> Json.str(user, "id").equals(Json.str(m, "userId"))
                && String.valueOf(Json.str(m, "cId")).equals(request.param("cId"))
                && String.valueOf(Json.str(m, "ctId")).equals(request.param("ctId"))) != null);
        return answer;
    }

    /** The modules the company of the request's token may use: [{moduleCode, name}]. */
    private static JsonElement moduleCodes(Store store, Sessions sessions, Request request) {
        String cId = Json.str(sessions.company(request), "cId");
        JsonArray modules = new JsonArray();
        for (JsonObject module : store.find("modules", m -> cId.equals(Json.str(m, "cId")))) {
            JsonObject item = new JsonObject();
            item.addProperty("moduleCode", Json.str(module, "moduleCode"));
            item.addProperty("name", Json.str(module, "name"));
            modules.add(item);
        }
        return modules;
    }

    /** The user whose account, mobile or e-mail is given and whose password is pass. */
    private static JsonObject checkUser(Store store, Request request, String account, String pass) {
        JsonObject user = account == null || account.isEmpty() ? null : store.first("users",
                u -> account.equals(Json.str(u, "account")) || account.equals(Json.str(u, "mobile"))
                        || account.equalsIgnoreCase(String.valueOf(Json.str(u, "email"))));
        if (user == null || pass == null || !sha256(pass).equalsIgnoreCase(Json.str(user, "passwordSha256"))) {
            throw new ApiError("-1", "en".equals(request.language()) ? "Incorrect account or password" : "账号或密码错误");
        }
        return user;
    }

    private static JsonObject companySession(JsonObject user, JsonObject member) {
        JsonObject session = new JsonObject();
        session.addProperty("userId", Json.str(user, "id"));
        session.add("cId", member.get("cId"));
        session.add("ctId", member.get("ctId"));
        return session;
    }

    private static JsonObject token(String value) {
        JsonObject token = new JsonObject();
        token.addProperty("value", value);
        return token;
    }

    /**
     * The V3 password: Base64 of the RSA (PKCS#1 v1.5) encryption with the public key, as
     * RSAUtil.encryptDataByPublicKey makes it (LoginActivity turns its URL-safe letters back).
     */
    private static String decrypt(Store store, Request request) {
        String pass = request.param("pass");
        JsonObject key = store.get("rsaKeys", "login");
        if (pass == null || key == null) {
            return null;
        }
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(Json.str(key, "privateKey"))));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] data = Base64.getMimeDecoder().decode(pass);
            // longer texts come as consecutive blocks of the key's size
            int block = (((RSAPrivateKey) privateKey).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                plain.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(plain.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception notDecrypted) {
            // a password that does not decrypt is a wrong password
            return null;
        }
    }

    private static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
