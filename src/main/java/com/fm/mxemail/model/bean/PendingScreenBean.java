package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

import java.util.Map;

/**
 * One group of a screen drawer: its title and its options (shown name to id, in insertion order).
 */
public class PendingScreenBean extends BaseBean {

    private String name;
    private Map<String, String> map;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
