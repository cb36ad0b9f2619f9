/*
 * Turns the row lists and row maps from ArticleDao into org.json values and returns their text for
 * the recipe pages.
 */
package org.drarotix.ds.foods.laoren.service;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.drarotix.ds.foods.laoren.dao.ArticleDao;

/**
 * 食谱数据以JSON文本提供给页面
 */
public class ArticleService {

    private ArticleDao articleDao = new ArticleDao();

    public String getRecommend() {
        return new JSONArray(articleDao.getRandomArticles()).toString();
    }

    public String search(String keyword) {
        return new JSONArray(articleDao.searchArticles(keyword)).toString();
    }

    /**
     * 文章及其收藏状态 isfav
     */
    public String getDetail(int id) {
        // Only the first row is used. An id with no row makes get(0) throw
        // IndexOutOfBoundsException.
        return new JSONObject((Map) articleDao.getArticle(id).get(0)).toString();
    }
}
