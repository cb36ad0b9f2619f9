/*
 * Opens the SQLite file at the given path on every call and closes it before returning, so no
 * connection is kept between calls. init must create the file first, because query and execute
 * open it read-write without a create flag and fail if it is absent. The single shared instance
 * holds no state.
 */
package org.drarotix.ds.foods.laoren.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLite数据库操作类；数据库文件（sb.zip）首次启动时由 assets/sb.sql 建立
 */
public final class SqlDatabase {

    private static SqlDatabase instance = new SqlDatabase();

    public static SqlDatabase getInstance() {
        return instance;
    }

    /**
     * 数据库不存在时建表并导入食谱数据；已有的数据库（包括收藏）保持不变
     */
    public static void init(Context context, String dbPath) {
        File dbFile = new File(dbPath);
        // An existing file is left untouched, which is how saved favourites survive later starts.
        if (dbFile.exists()) {
            return;
        }
        // Makes the parent folders first, because opening a database file needs its folder to
        // exist.
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        try {
            // 每行一条SQL语句
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("sb.sql"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped. Every other line goes to execSQL as one complete
                // statement, so a statement cannot span two lines.
                if (line.trim().length() > 0) {
                    db.execSQL(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * 每行一个Map：列名对应值
     */
    public List query(String dbPath, String sql) {
        List list = new ArrayList();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map row = new HashMap();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // INTEGER columns come back as Long, NULL as null, and every other type is read
                // with getString. For example, a row (3, 'x') with columns id and title becomes
                // {id=3L, title="x"}, so callers convert numbers from Long.
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_NULL:
                        row.put(cursor.getColumnName(i), null);
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        row.put(cursor.getColumnName(i), cursor.getLong(i));
                        break;
                    default:
                        row.put(cursor.getColumnName(i), cursor.getString(i));
                        break;
                }
            }
            list.add(row);
        }
        cursor.close();
        db.close();
        return list;
    }

    public void execute(String dbPath, String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql);
        db.close();
    }
}
