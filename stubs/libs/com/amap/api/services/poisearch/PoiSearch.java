// Stand-in for the AMap search SDK: keyword search over a small built-in list of places.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Matching runs on the caller's thread over PLACES instead of AMap's servers, ignores the Query's
 * category and city, and reports code 1000 even for an empty result.
 */
public class PoiSearch {
    // AMap's result code for a search that succeeded
    private static final int CODE_SUCCESS = 1000;

    // title, address
    private static final String[][] PLACES = {
            {"天安门广场", "北京市东城区东长安街"},
            {"王府井大街", "北京市东城区王府井大街"},
            {"北京西站", "北京市丰台区莲花池东路118号"},
            {"中关村", "北京市海淀区中关村大街"},
            {"外滩", "上海市黄浦区中山东一路"},
            {"上海虹桥站", "上海市闵行区申贵路1500号"},
            {"广州塔", "广州市海珠区阅江西路222号"},
            {"深圳北站", "深圳市龙华区致远中路28号"},
            {"西湖", "杭州市西湖区龙井路1号"},
            {"春熙路", "成都市锦江区春熙路"},
            {"黄鹤楼", "武汉市武昌区蛇山西山坡特1号"},
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Finds the places whose name or address contains the keyword and reports them on the main thread. */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        // A null or empty keyword finds nothing.
        if (!TextUtils.isEmpty(query.keyword)) {
            for (String[] place : PLACES) {
                if (place[0].contains(query.keyword) || place[1].contains(query.keyword)) {
                    found.add(new PoiItem(place[0], place[1]));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(new PoiResult(query, found), CODE_SUCCESS);
            }
        });
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }
    }

    public interface OnPoiSearchListener {
        // rCode 1000 means success
        void onPoiSearched(PoiResult result, int rCode);
    }
}
