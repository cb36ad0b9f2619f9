/*
 * Base for the DAOs: on construction each one takes the shared SqlDatabase helper and the database
 * path stored by LoadActivity.
 */
package org.drarotix.ds.foods.laoren.dao;

import org.drarotix.ds.foods.laoren.UILApplication;
import org.drarotix.ds.foods.laoren.util.SqlDatabase;

/**
 * 数据库通用管理类
 */
public class BaseDao {

    protected SqlDatabase sqlHelper;

    protected String dbPath;

    public BaseDao() {
        this.sqlHelper = SqlDatabase.getInstance();
        this.dbPath = UILApplication.getInstance().getValue("sqlitePath");
    }
}
