// Stand-in for Amap search SDK (the real one needs Amap's servers): keyword + city search over the
// local POI table (PoiTable) instead of Amap's servers; the result reaches the listener on the main
// thread, as the real SDK's does.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;

import java.util.ArrayList;

public class PoiSearch {

    /** Result code of a successful search. */
    private static final int CODE_SUCCESS = 1000;
    /** The real SDK's page size; the app asks for the first page only. */
    private static final int PAGE_SIZE = 20;

    private Query query;
    private OnPoiSearchListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final ArrayList<PoiItem> matches = new ArrayList<>();
        for (PoiItem item : PoiTable.all()) {
            if (PoiTable.inCity(item, q.getCity()) && q.matchesKeyword(item)) {
                matches.add(item);
            }
        }
        final PoiResult result = new PoiResult(new ArrayList<>(matches.subList(0, Math.min(matches.size(), PAGE_SIZE))));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    public static class Query {
        private final String keyword;
        private final String city;

        /**
         * @param keyword  text to look for in the name, address or district; empty lists every POI
         * @param category POI type; the local table has no types, so it is kept but not used
         * @param city     city name or city code; empty searches every city
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        boolean matchesKeyword(PoiItem item) {
            if (keyword == null || keyword.trim().isEmpty()) {
                return true;
            }
            String k = keyword.trim();
            return item.getTitle().contains(k) || item.getSnippet().contains(k) || item.getAdName().contains(k);
        }
    }
}
