package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A group of quick texts (groupId 0 is "all"); id is the drawable shown beside the name in the scene pop-up.
 */
public class FastTextGroupBean extends BaseBean {

    private String groupName;
    private int groupId;
    private int id;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
