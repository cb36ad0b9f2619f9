/*
 * Holds one process-wide string map that screens share through getInstance. instance is assigned
 * only in onCreate, so getInstance returns null until the application object has been created.
 */
package org.drarotix.ds.foods.laoren;

import android.app.Application;

import java.util.HashMap;

/**
 * 全局应用对象，保存各界面共用的值（如数据库路径 "sqlitePath"）
 */
public class UILApplication extends Application {

    private static UILApplication instance;

    private HashMap values = new HashMap();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static UILApplication getInstance() {
        return instance;
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public String getValue(String key) {
        return (String) values.get(key);
    }
}
