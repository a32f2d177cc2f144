/*
 * Holds the delivery-check reply. data wraps a list of per-attempt statuses, each a code and a
 * message, and the classes have only getters and setters.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

import java.util.List;

/**
 * Delivery state of a sent mail, one entry per delivery attempt; code "250" means delivered.
 */
public class CheckMailssResponse extends BaseBean {

    /**
     * Stays null when the reply has no data key, and the list inside can be null as well, so
     * readers check both before iterating.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        private List<SingleMailDeliveryStatusesBean> singleMailDeliveryStatuses;

        public List<SingleMailDeliveryStatusesBean> getSingleMailDeliveryStatuses() {
            return singleMailDeliveryStatuses;
        }

        public void setSingleMailDeliveryStatuses(List<SingleMailDeliveryStatusesBean> singleMailDeliveryStatuses) {
            this.singleMailDeliveryStatuses = singleMailDeliveryStatuses;
        }
    }

    public static class SingleMailDeliveryStatusesBean extends BaseBean {
        /**
         * A String, so the delivered value must be compared as text with equals, not parsed or
         * compared as an int.
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
