package com.fm.mxemail.map;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory store shared by the screens for data too large or too rich for an Intent (account maps,
 * storage credentials, cached forms, lists handed to the next screen). It lives as long as the
 * process. saveData/retrieveData and setData/getData read and write the same store; saving null
 * removes the key.
 */
public class DataHolder {

    private static final DataHolder INSTANCE = new DataHolder();

    private final Map<String, Object> data = new ConcurrentHashMap<>();

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public void saveData(String key, Object value) {
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }

    /** The value saved under key, or null. */
    public Object retrieveData(String key) {
        return data.get(key);
    }

    public void setData(String key, Object value) {
        saveData(key, value);
    }

    public Object getData(String key) {
        return retrieveData(key);
    }
}
