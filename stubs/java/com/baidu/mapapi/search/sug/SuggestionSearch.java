// Stand-in for the Baidu Search SDK's SuggestionSearch: suggests places of stub/places.json for a keyword in a city.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {

    private OnGetSuggestionResultListener mListener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    /** The result goes later to the listener set at that time. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        for (PoiInfo poi : PlaceList.find(option.city, option.keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = poi.name;
            info.uid = poi.uid;
            info.pt = poi.location;
            if (result.suggestions == null) {
                result.suggestions = new ArrayList<>();
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
            result.suggestions.add(info);
        }
        PlaceList.post(() -> {
            if (mListener != null) {
                mListener.onGetSuggestionResult(result);
            }
        });
        // Always true, and no request is sent anywhere; the real SDK returns false when it cannot
        // start the search.
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
