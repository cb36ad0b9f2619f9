package org.drarotix.ds.foods.laoren.dao;

import java.util.List;
import java.util.Map;

/**
 * 食谱相关数据库操作
 */
public final class ArticleDao extends BaseDao {

    private String tableName = "list";

    private String idColumn = "id";

    public final List getRandomArticles() {
        // Starting point of the random window; a value in [0, 1) picks where the six-row slice
        // begins.
        double rd = Math.random();// 随机过程起始点

        String sql = "select count(`" + idColumn + "`) as `total` from `"
                + tableName + "`";
        int count = Integer
                .parseInt(((Map) sqlHelper.query(dbPath, sql).get(0))
                        .get("total").toString());// 总记录数
        // Subtracting 5 keeps the six-row window inside the table (rd stays below 1, so the last
        // window is reached too), e.g. 100 rows and rd 0.5 give offset 47, rows 48 to 53. With
        // fewer than 5 rows the offset can go negative.
        int offset = (int) (rd * (count - 5)); // 减5目的避免偏移量超界

        // Rows are ordered by id so the same offset always maps to the same slice.
        String sql2 = "select * from `" + tableName + "` order by `" + idColumn
                + "` asc limit " + offset + ", 6";
        List list = sqlHelper.query(dbPath, sql2);
        return list;
    }

    public final List getArticle(int id) {
        // The left join keeps the article even when it has no favourite row; isfav is then null,
        // otherwise the fav row id.
        String sql = "select `" + tableName + "`.*,`fav`.`id` as `isfav` from `"
                + tableName + "` left join `fav` on `"
                + tableName + "`.`" + idColumn + "` = `fav`.`aid` where `"
                + tableName + "`.`" + idColumn + "` = " + id;
        List list = sqlHelper.query(dbPath, sql);
        return list;
    }

    public final List searchArticles(String title) {
        // 转义单引号，防止SQL注入
        String keyword = title == null ? null : title.replace("'", "''");
        // A null title is concatenated as the text "null", so it matches only titles containing
        // that word.
        String sql = "select * from `" + tableName + "` where `" + "title"
                + "` like '%" + keyword + "%' order by `" + idColumn
                + "` asc limit 0,1000";
        List list = sqlHelper.query(dbPath, sql);
        return list;
    }
}
