package com.fm.mxemail.utils;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.WAContactsBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text and JSON helpers: blank checks on JSON fields, masking of sensitive values (a masking
 * level of 0 means "show as it is", any other level masks), and WhatsApp contact names.
 */
public class PatternUtil {
    /** Field id of the e-mail field in the duplicate check (see CustomListAdapter). */
    private static final String EMAIL_FIELD_ID = "1111033";
    private static final int MAX_STARS = 6;

    /**
     * True when the key is missing, JSON null, or a primitive whose text is blank (see
     * StringUtil.isBlank). Objects and arrays count as present.
     */
    public static boolean isJsonBlank(JsonObject obj, String key) {
        if (obj == null || key == null || !obj.has(key)) {
            return true;
        }
        JsonElement element = obj.get(key);
        if (element == null || element.isJsonNull()) {
            return true;
        }
        return element.isJsonPrimitive() && StringUtil.isBlank(element.getAsString());
    }

    /**
     * Like isJsonBlank(obj, key), but the value must also be of the kind asked for: 1 a non-blank
     * primitive (text or number), 2 a non-empty object, 3 a non-empty array. A value of another
     * kind counts as blank.
     */
    public static boolean isJsonBlank(JsonObject obj, String key, int kind) {
        if (isJsonBlank(obj, key)) {
            return true;
        }
        JsonElement element = obj.get(key);
        switch (kind) {
            case 1:
                return !element.isJsonPrimitive();
            case 2:
                return !element.isJsonObject() || element.getAsJsonObject().size() == 0;
            case 3:
                return !element.isJsonArray() || element.getAsJsonArray().size() == 0;
            default:
                return false;
        }
    }

    /** The text of the field; def when it is blank (see isJsonBlank). Objects and arrays give their JSON. */
    public static String filterJsonStr(JsonObject obj, String key, String def) {
        if (isJsonBlank(obj, key)) {
            return def;
        }
        JsonElement element = obj.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** "上海某某贸易有限公司" gives "上******司"; two characters keep the first, one becomes "*". */
    public static String hideSensitiveCustomName(String name, int state) {
        if (name == null) {
            return "";
        }
        if (state == 0 || name.isEmpty()) {
            return name;
        }
        return maskMiddle(name, 1, 1);
    }

    /** "john.smith@example.com" gives "j***h@example.com"; the domain stays readable. */
    public static String hideSensitiveMail(String mail, int state) {
        if (mail == null) {
            return "";
        }
        if (state == 0 || mail.isEmpty()) {
            return mail;
        }
        int at = mail.lastIndexOf('@');
        if (at < 0) {
            return maskMiddle(mail, 1, 1);
        }
        return maskMiddle(mail.substring(0, at), 1, 1) + mail.substring(at);
    }

    /** Keeps the first 3 and last 4 digits of a long number ("138****5678"); short ones keep the last 2. */
    public static String hideSensitivePhone(String phone, int state) {
        if (phone == null) {
            return "";
        }
        if (state == 0 || phone.isEmpty()) {
            return phone;
        }
        if (phone.length() >= 11) {
            return maskMiddle(phone, 3, 4);
        }
        if (phone.length() >= 7) {
            return maskMiddle(phone, 2, 3);
        }
        return maskMiddle(phone, 0, Math.min(2, phone.length() - 1));
    }

    /** Masks the site name inside the host: "https://www.example.com/about" gives "https://www.e*****e.com/about". */
    public static String hideSensitiveWebsite(String website, int state) {
        if (website == null) {
            return "";
        }
        if (state == 0 || website.isEmpty()) {
            return website;
        }
        int hostStart = website.indexOf("://");
        hostStart = hostStart >= 0 ? hostStart + 3 : 0;
        int hostEnd = hostStart;
        while (hostEnd < website.length() && "/?#:".indexOf(website.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String host = website.substring(hostStart, hostEnd);
        String[] labels = host.split("\\.", -1);
        if (labels.length == 0 || host.isEmpty()) {
            return maskMiddle(website, 1, 1);
        }
        // The site name is the label before the top-level domain ("example" in www.example.com).
        int index = labels.length >= 2 ? labels.length - 2 : 0;
        labels[index] = maskMiddle(labels[index], 1, 1);
        return website.substring(0, hostStart) + join(labels, ".") + website.substring(hostEnd);
    }

    /**
     * For search results: the part of the address that matches the search text stays readable,
     * the rest of the name before "@" is masked. Without a match it is masked as in
     * hideSensitiveMail.
     */
    public static String hideSensitiveSearchMail(String mail, String search, int state) {
        if (mail == null) {
            return "";
        }
        if (state == 0) {
            return mail;
        }
        int at = mail.lastIndexOf('@');
        String local = at >= 0 ? mail.substring(0, at) : mail;
        String masked = maskOutsideMatch(local, search);
        if (masked == null) {
            return hideSensitiveMail(mail, state);
        }
        return masked + (at >= 0 ? mail.substring(at) : "");
    }

    /** For the duplicate check: the part of the name that matches the search stays readable, the rest is masked. */
    public static String hideSensitiveCustomRepeat(String name, String search, int state) {
        if (name == null) {
            return "";
        }
        if (state == 0) {
            return name;
        }
        String masked = maskOutsideMatch(name, search);
        return masked != null ? masked : hideSensitiveCustomName(name, state);
    }

    /**
     * Duplicate-check e-mail cell. When the record was found through its e-mail (fieldType, the
     * record's repeatedFields, names the e-mail field, or is blank) the searched part stays
     * readable; otherwise the address is masked as in hideSensitiveMail.
     */
    public static String maskEmail(String content, String search, String fieldType) {
        if (StringUtil.isBlank(content)) {
            return content == null ? "" : content;
        }
        if (matchedBy(fieldType, EMAIL_FIELD_ID)) {
            String masked = hideSensitiveSearchMail(content, search, 1);
            if (masked != null) {
                return masked;
            }
        }
        return hideSensitiveMail(content, 1);
    }

    /** Duplicate-check phone cell, as maskEmail for the phone field fieldId. */
    public static String maskMobile(String content, String search, String fieldType, String fieldId) {
        if (StringUtil.isBlank(content)) {
            return content == null ? "" : content;
        }
        if (matchedBy(fieldType, fieldId)) {
            String masked = maskOutsideMatch(content, search);
            if (masked != null) {
                return masked;
            }
        }
        return hideSensitivePhone(content, 1);
    }

    /** The name shown for a WhatsApp contact: push name, full name, first name, business name, else the number. */
    public static String getContactName(WAContactsBean contact) {
        if (contact == null) {
            return "";
        }
        String[] names = {contact.getPushName(), contact.getFullName(), contact.getFirstName(), contact.getBusinessName()};
        for (String name : names) {
            if (!StringUtil.isBlank(name)) {
                return name;
            }
        }
        return getGroupContactName(contact.getChat());
    }

    /** The number part of a WhatsApp id: "8613800000000:12@s.whatsapp.net" gives "8613800000000". */
    public static String getGroupContactName(String participant) {
        if (participant == null) {
            return "";
        }
        String id = participant;
        int at = id.indexOf('@');
        if (at >= 0) {
            id = id.substring(0, at);
        }
        int colon = id.indexOf(':');
        if (colon >= 0) {
            id = id.substring(0, colon);
        }
        return id;
    }

    /** Icon of a social profile service ("linkedin", "facebook", ...). */
    public static int getProfilesIcon(String service) {
        if (service == null) {
            return R.mipmap.icon_default_pic;
        }
        switch (service.toLowerCase()) {
            case "linkedin":
                return R.mipmap.icon_linkedin;
            case "facebook":
                return R.mipmap.icon_facebook;
            case "twitter":
                return R.mipmap.icon_twitter;
            case "youtube":
                return R.mipmap.icon_youtube;
            case "instagram":
                return R.mipmap.icon_instagram;
            case "whatsapp":
                return R.mipmap.icon_whatsapp;
            case "vimeo":
                return R.mipmap.icon_vimeo;
            default:
                return R.mipmap.icon_default_pic;
        }
    }

    /** Drops HTML tags (e.g. search highlights) and decodes the common entities. */
    public static String getRemoveRichText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }

    /** The field ids written in square brackets in a formula: "[101]*[102]+3" gives 101, 102. */
    public static Collection<String> extractIds(String expression) {
        List<String> ids = new ArrayList<>();
        if (expression == null) {
            return ids;
        }
        Matcher matcher = Pattern.compile("\\[(\\w+)]").matcher(expression);
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }

    /** Keeps keepStart and keepEnd characters and masks what lies between (at most MAX_STARS stars). */
    private static String maskMiddle(String text, int keepStart, int keepEnd) {
        int length = text.length();
        if (length <= 1) {
            return "*";
        }
        if (keepStart + keepEnd >= length) {
            keepEnd = 0;
            keepStart = Math.min(keepStart, length - 1);
        }
        int hidden = length - keepStart - keepEnd;
        return text.substring(0, keepStart) + stars(Math.min(hidden, MAX_STARS)) + text.substring(length - keepEnd);
    }

    /** Every character outside the first match of search becomes "*"; null when search is blank or absent. */
    private static String maskOutsideMatch(String text, String search) {
        if (text == null || StringUtil.isBlank(search)) {
            return null;
        }
        int start = text.toLowerCase().indexOf(search.trim().toLowerCase());
        if (start < 0) {
            return null;
        }
        int end = start + search.trim().length();
        return stars(start) + text.substring(start, end) + stars(text.length() - end);
    }

    private static boolean matchedBy(String fieldType, String fieldId) {
        if (StringUtil.isBlank(fieldType)) {
            return true;
        }
        for (String part : fieldType.split("[,，;\\s]+")) {
            if (part.trim().equals(fieldId)) {
                return true;
            }
        }
        return false;
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    private static String join(String[] parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
