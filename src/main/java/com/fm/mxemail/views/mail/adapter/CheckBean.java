/*
 * A plain holder for one selectable contact. CheckAdapter draws a row from name, content and
 * order, and reads and flips checked on each bind and tap.
 */
package com.fm.mxemail.views.mail.adapter;

import com.fm.mxemail.base.BaseBean;

/**
 * A contact row that can be ticked: its name, its address (content) and sort letter (order).
 */
public class CheckBean extends BaseBean {
    private String name;
    private String content;
    private String order;
    /**
     * False until set, so a new bean is drawn unticked.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
