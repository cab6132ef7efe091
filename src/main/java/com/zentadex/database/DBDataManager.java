/*
 * Caches the competitor and competitor product lists in static fields, loading each through its
 * DAO whenever it is requested while empty. Emptiness is the reload test, so a source that returns
 * an empty list is queried again on every call. resetData replaces both caches with new empty
 * lists, so the next calls reload from the DAOs.
 */
package com.zentadex.database;

import android.content.Context;

import com.zentadex.database.dao.CompetitorProductsDao;
import com.zentadex.database.dao.CompetitorsDao;
import com.zentadex.response.beans.CompetitorBean;
import com.zentadex.response.beans.CompetitorProductBean;

import java.util.ArrayList;
import java.util.List;

public class DBDataManager {

    private static DBDataManager instance;

    /**
     * Static, so the cache is shared by every caller and lasts as long as the class stays loaded.
     */
    private static List<CompetitorBean> competitorList = new ArrayList<>();
    private static List<CompetitorProductBean> competitorProductList = new ArrayList<>();

    public static DBDataManager getInstance(){
        if(instance == null){
            instance = new DBDataManager();
        }

        return instance;
    }

    public List<CompetitorBean> getCompetitorList(Context context){
        if(competitorList.size() == 0){
            CompetitorsDao dao = new CompetitorsDao(context);
            competitorList = dao.getCompetitorsList();
        }

        return competitorList;
    }

    public List<CompetitorProductBean> getCompetitorProductList(Context context){
        if(competitorProductList.size() == 0){
            CompetitorProductsDao dao = new CompetitorProductsDao(context);
            competitorProductList = dao.getProductsList();
        }

        return competitorProductList;
    }

    public void resetData(){
        competitorList = new ArrayList<>();
        competitorProductList = new ArrayList<>();
    }

}
