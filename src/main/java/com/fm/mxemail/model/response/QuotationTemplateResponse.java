/*
 * Carries a count string and a list of report template records, each a TemplateList row of mostly
 * String fields with plain accessors. No method computes anything; each stores or returns its
 * field as is. The row class has two separate fields, cId and cid: four accessors reach cId
 * (getcId, setcId, getCId, setCId) while getCid and setCid reach cid, so a value written through
 * one spelling is not visible through the other.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class QuotationTemplateResponse extends BaseBean {


    /**
     * A String like totalNum in QuotationMailSelectResponse; it is set independently of
     * reportManageList, so it can disagree with the list's size and must be parsed by the caller.
     */
    private String totalNum;
    private List<TemplateList> reportManageList;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<TemplateList> getReportManageList() {
        return reportManageList;
    }

    public void setReportManageList(List<TemplateList> reportManageList) {
        this.reportManageList = reportManageList;
    }

    /**
     * Static nested and Serializable; its fields are Strings, a boolean and an int, so a row
     * serializes without needing anything else to be serializable.
     */
    public static class TemplateList implements Serializable {

        /**
         * cId and cid differ only in case and are distinct fields: setCId("7") leaves getCid()
         * returning null, and setCid("7") leaves getcId() and getCId() unchanged.
         */
        private String cId;
        private String cid;
        private String createCtId;
        private String createDate;
        /**
         * defaultFlag, delState and disableFlag are Strings, not booleans or ints, so any text is
         * accepted and the caller must compare them as strings.
         */
        private String defaultFlag;
        private String delState;
        private String disableFlag;
        private String enRemarks;
        private String enReportName;
        private String fileIdent;
        private String modifyCtId;
        private String modifyDate;
        private String moduleCode;
        private String ossKey;
        private String remarks;
        private String reportCode;
        private String reportId;
        private String reportName;
        private String reportType;
        private String scope;
        private String scopeType;
        /**
         * bo is a boolean that starts false and changes only through setBo.
         */
        private boolean bo;
        private String templateVersion;
        /**
         * imageCompression is the only int field; it starts at 0 and setImageCompression stores
         * any value without a range check, so a never-set value reads as 0.
         */
        private int imageCompression;

        /**
         * getcId and getCId return the same field; under JavaBeans naming the first gives property
         * "cId" and the second "CId", so both spellings resolve to cId, while getCid gives
         * property "cid" for the other field.
         */
        public String getcId() {
            return cId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        /** The cId field as Kotlin's property "cId". */
        public String getCId() {
            return cId;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCreateCtId() {
            return createCtId;
        }

        public void setCreateCtId(String createCtId) {
            this.createCtId = createCtId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(String defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public String getDelState() {
            return delState;
        }

        public void setDelState(String delState) {
            this.delState = delState;
        }

        public String getDisableFlag() {
            return disableFlag;
        }

        public void setDisableFlag(String disableFlag) {
            this.disableFlag = disableFlag;
        }

        public String getEnRemarks() {
            return enRemarks;
        }

        public void setEnRemarks(String enRemarks) {
            this.enRemarks = enRemarks;
        }

        public String getEnReportName() {
            return enReportName;
        }

        public void setEnReportName(String enReportName) {
            this.enReportName = enReportName;
        }

        public String getFileIdent() {
            return fileIdent;
        }

        public void setFileIdent(String fileIdent) {
            this.fileIdent = fileIdent;
        }

        public String getModifyCtId() {
            return modifyCtId;
        }

        public void setModifyCtId(String modifyCtId) {
            this.modifyCtId = modifyCtId;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getOssKey() {
            return ossKey;
        }

        public void setOssKey(String ossKey) {
            this.ossKey = ossKey;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getReportCode() {
            return reportCode;
        }

        public void setReportCode(String reportCode) {
            this.reportCode = reportCode;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getScopeType() {
            return scopeType;
        }

        public void setScopeType(String scopeType) {
            this.scopeType = scopeType;
        }

        /**
         * Named isBo because the field is a primitive boolean.
         */
        public boolean isBo() {
            return bo;
        }

        public void setBo(boolean bo) {
            this.bo = bo;
        }

        /**
         * templateVersion is a String, so versions compare as text unless the caller parses them.
         */
        public String getTemplateVersion() {
            return templateVersion;
        }

        public void setTemplateVersion(String templateVersion) {
            this.templateVersion = templateVersion;
        }

        public int getImageCompression() {
            return imageCompression;
        }

        public void setImageCompression(int imageCompression) {
            this.imageCompression = imageCompression;
        }
    }
}
