/*
 * Toggles and lists favourites through FavDao and returns the list as JSON array text.
 */
package org.drarotix.ds.foods.laoren.service;

import java.util.Map;

import org.json.JSONArray;
import org.drarotix.ds.foods.laoren.dao.FavDao;

/**
 * 收藏夹
 */
public class FavoriteService {

    private FavDao favDao = new FavDao();

    /**
     * 已收藏则取消（返回-1），否则加入收藏（返回1）
     */
    public int toggleFavorite(int articleId) {
        Map row = (Map) favDao.countFavorites(articleId).get(0);
        // The "total" is parsed from its text, so it works whether the row holds a Long or a
        // String. Any count above zero means the article is already saved.
        if (Integer.parseInt(row.get("total").toString()) > 0) {
            return favDao.removeFavorite(articleId);
        }
        return favDao.addFavorite(articleId);
    }

    public String getFavorites() {
        return new JSONArray(favDao.getFavorites()).toString();
    }
}
