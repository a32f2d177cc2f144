/*
 * Holds a signature listing: a total, a content string and a list of MailSignList entries. Both
 * the outer class and the nested entry type extend BaseBean and carry accessors only, with no
 * logic.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

import java.util.List;

/**
 * 签信
 */
public class MailSignBean extends BaseBean {


    /**
     * total : 签信总数
     * signInfos : [{"cid":"签信ID","ctid":"用户ID","signName":"签信名","defaultSign":"是否默认签信（0否1是）","createCtid":"创建用户ID","createName": "创建用户名称"}]
     * content : 供查询的签信内容(包括签信名)（不提交数据库）
     */

    private int total;
    private String content;
    /**
     * Null until setSignInfos is called. total is set on its own, and nothing here keeps it equal
     * to signInfos.size().
     */
    private List<MailSignList> signInfos;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MailSignList> getSignInfos() {
        return signInfos;
    }

    public void setSignInfos(List<MailSignList> signInfos) {
        this.signInfos = signInfos;
    }

    /**
     * One signature entry, in which the ids are kept as Strings and defaultSign as an int.
     */
    public static class MailSignList extends BaseBean {
        /**
         * cid : 签信ID
         * ctid : 用户ID
         * signName : 签信名
         * defaultSign : 是否默认签信（0否1是）
         * createCtid : 创建用户ID
         * createName : 创建用户名称
         */

        private String cid;
        private String createCtid;
        private String createName;
        private String ctid;
        /**
         * Any int is stored; nothing here enforces the 0/1 range given in the key above.
         */
        private int defaultSign;
        /**
         * signId and bo are not in the key list above; both are plain stored values with no logic
         * tied to them here.
         */
        private String signId;
        private String signName;
        private boolean bo;

        public String getCid() {
            return cid;
        }

        /**
         * Takes a differently cased parameter name but writes the cid field, as setCtid does for
         * ctid.
         */
        public void setCid(String cId) {
            this.cid = cId;
        }

        public String getCreateCtid() {
            return createCtid;
        }

        public void setCreateCtid(String createCtid) {
            this.createCtid = createCtid;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getCtid() {
            return ctid;
        }

        public void setCtid(String ctId) {
            this.ctid = ctId;
        }

        public int getDefaultSign() {
            return defaultSign;
        }

        public void setDefaultSign(int defaultSign) {
            this.defaultSign = defaultSign;
        }

        public String getSignId() {
            return signId;
        }

        public void setSignId(String signId) {
            this.signId = signId;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public boolean getBo() {
            return bo;
        }

        public void setBo(boolean bo) {
            this.bo = bo;
        }
    }
}
