/*
 * Builds the JSON body for posting a dynamic, a comment or a reply; @SerializedName fixes each
 * key, so renaming a Java field does not change what is sent. Every field is set once through the
 * constructor and there are no setters, so the values are fixed at construction, apart from the
 * lists, which are held by reference. The nested classes describe the attachment entries, the
 * linked bills, the notices and the source bill in the same way.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.model.base.BaseBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of posting a dynamic, a comment on a dynamic (mainId/parentId, type "5") or a reply to a
 * comment (replyId), and of the batch comment query. Carries the bills it belongs to, whom to notify,
 * the source bill and the attachments.
 */
public class AddDynamicBody extends BaseBody {

    /**
     * Typed List<?>, so any element type is accepted; Gson writes each element using its runtime
     * class.
     */
    @SerializedName("annexList")
    private List<?> annexList;
    @SerializedName("billInfos")
    private List<BillInfos> billInfos;
    @SerializedName("noticeInfos")
    private List<NoticeInfos> noticeInfos;
    @SerializedName("sendIds")
    private List<String> sendIds;
    @SerializedName("sourceBillInfo")
    private SourceBillInfo sourceBillInfo;
    @SerializedName("content")
    private String content;
    /**
     * A second attachment list next to annexList, also List<?>; a null list is left out of the
     * JSON because Gson skips null fields by default.
     */
    @SerializedName("attachments")
    private List<?> attachments;
    @SerializedName("mainId")
    private String mainId;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("type")
    private String type;
    @SerializedName("replyId")
    private String replyId;
    /**
     * Both tokens travel inside the body as separate fields, and either may be null, which drops
     * that key from the JSON.
     */
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;

    /**
     * Takes all thirteen values in field order and stores the lists without copying. mainId,
     * parentId, type and replyId sit next to each other and are all Strings, so swapping two of
     * them still compiles; match the order exactly.
     */
    public AddDynamicBody(List<?> annexList, List<BillInfos> billInfos, List<NoticeInfos> noticeInfos, List<String> sendIds,
                          SourceBillInfo sourceBillInfo, String content, List<?> attachments, String mainId, String parentId,
                          String type, String replyId, String accessToken, String individualAccessToken) {
        this.annexList = annexList;
        this.billInfos = billInfos;
        this.noticeInfos = noticeInfos;
        this.sendIds = sendIds;
        this.sourceBillInfo = sourceBillInfo;
        this.content = content;
        this.attachments = attachments;
        this.mainId = mainId;
        this.parentId = parentId;
        this.type = type;
        this.replyId = replyId;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
    }

    /**
     * One attachment entry whose size is kept as text; like the other nested types it has no
     * getters and exists only to be serialized.
     */
    public static class AnnexList {
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;
        @SerializedName("size")
        private String size;

        public AnnexList(String name, String url, String size) {
            this.name = name;
            this.url = url;
            this.size = size;
        }
    }

    /** A bill the dynamic belongs to. */
    public static class BillInfos {
        /**
         * billId is sent under its own key name, unlike the id key used by NoticeInfos and
         * SourceBillInfo.
         */
        @SerializedName("billId")
        private String billId;
        @SerializedName("moduleCode")
        private String moduleCode;
        @SerializedName("billName")
        private String billName;

        public BillInfos(String billId, String moduleCode, String billName) {
            this.billId = billId;
            this.moduleCode = moduleCode;
            this.billName = billName;
        }
    }

    /** A notice sent to the user uniqueCode (a ctId) about bill id of moduleCode. */
    public static class NoticeInfos {
        @SerializedName("id")
        private String id;
        @SerializedName("moduleCode")
        private String moduleCode;
        /**
         * Sent as given; nothing here limits its length, and Gson only applies its JSON string
         * escaping.
         */
        @SerializedName("text")
        private String text;
        @SerializedName("uniqueCode")
        private String uniqueCode;

        public NoticeInfos(String id, String moduleCode, String text, String uniqueCode) {
            this.id = id;
            this.moduleCode = moduleCode;
            this.text = text;
            this.uniqueCode = uniqueCode;
        }
    }

    /** The bill the dynamic was written from. */
    public static class SourceBillInfo {
        /**
         * Uses the keys id and name where BillInfos uses billId and billName, so the two types
         * cannot stand in for each other even though both hold three strings.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("moduleCode")
        private String moduleCode;
        @SerializedName("name")
        private String name;

        public SourceBillInfo(String id, String moduleCode, String name) {
            this.id = id;
            this.moduleCode = moduleCode;
            this.name = name;
        }
    }
}
