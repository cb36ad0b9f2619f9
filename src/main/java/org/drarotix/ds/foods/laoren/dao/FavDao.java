/*
 * SQL for the favorites table, where each row's aid column holds a favorited article id.
 */
package org.drarotix.ds.foods.laoren.dao;

import java.util.List;

/**
 * 收藏夹相关数据库操作
 */
public final class FavDao extends BaseDao {

    private String tableName = "fav";
    private String idColumn = "id";

    /**
     * Add returns the fixed code 1 and remove returns -1, the same values FavoriteClickListener
     * switches on.
     */
    public final int addFavorite(int id) {
        String sql = "insert into `" + tableName + "` (aid) values(" + id + ")";
        sqlHelper.execute(dbPath, sql);
        return 1;
    }

    public final int removeFavorite(int id) {
        String sql = "delete from `" + tableName + "` where `aid` = " + id;
        sqlHelper.execute(dbPath, sql);
        return -1;
    }

    public final List getFavorites() {
        // The left join brings each favorite's article row from the list table, capped at 200
        // rows.
        String sql = "select * from `" + tableName + "` left join `list` on `list`.`id` = `"
                + tableName + "`.`aid` order by `" + idColumn + "` asc limit 0,200";
        List list = sqlHelper.query(dbPath, sql);
        return list;
    }

    public final List countFavorites(int id) {
        // Returns a one-row list whose total column counts the favorite rows pointing at the
        // article, 0 when there are none.
        String sql = "select count(`" + idColumn + "`) as `total` from `"
                + tableName + "` where `aid` = " + id;
        List list = sqlHelper.query(dbPath, sql);
        return list;
    }
}
