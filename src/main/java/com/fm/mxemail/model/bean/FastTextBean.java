package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A quick text: its title (textName), its author (createCtid) and, once fetched, its content.
 */
public class FastTextBean extends BaseBean {

    private int id;
    private String textName;
    private String createCtid;
    private String content;
    /** Who may use the text: 0 or 1, the two filter tabs of the list. */
    private int suitableRange;
    private boolean hasContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public String getCreateCtid() {
        return createCtid;
    }

    public void setCreateCtid(String createCtid) {
        this.createCtid = createCtid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getHasContent() {
        return hasContent;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public int getSuitableRange() {
        return suitableRange;
    }

    public void setSuitableRange(int suitableRange) {
        this.suitableRange = suitableRange;
    }
}
