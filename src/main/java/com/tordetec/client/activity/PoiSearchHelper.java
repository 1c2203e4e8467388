/*
 * Attaches a POI result list to a container supplied by the caller and drives it from a search
 * EditText. Non-empty text runs a Baidu city search in the saved city. Empty text either shows
 * POIs near the device, from a cache or by starting location and reverse-geocoding the fixes it
 * receives, or hides the list, depending on isAutoSearchWhenNull. The mCanSearch flag skips
 * exactly one text change after the helper writes to the field, so prefilled or picked names start
 * no search. Picking a row writes the POI's name and coordinates into the Address, hides the list
 * and keyboard, and notifies an optional listener; destroy releases the search, geocoder and
 * location clients.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.rennolix.library.adapter.list.CommonAdapter;
import com.rennolix.library.adapter.list.ViewHolder;
import com.rennolix.library.util.KeyBroadManager;
import com.tordetec.client.R;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.CityModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import teng.baidumap.BDLocationHelper;

public class PoiSearchHelper implements BDLocationListener {
    private boolean isFirst = true;

    private Address mAddress;

    private CityModel mCityModel;
    private MyAdapter myAdapter;
    ListView mListView;
    BDLocationHelper mBDLocationHelper;
    private GeoCoder geocoder;


    private Context mContext;


    private PoiSearch mPoiSearch;
    /**
     * POIs around the last reverse-geocoded location; reused for empty text, so location is
     * requested only while this list is empty.
     */
    private List<PoiInfo> mLocationPioList = new ArrayList<>();
    private final EditText mEditSearch;

    /**
     * When false, clearing the field just hides the list instead of showing nearby POIs; the
     * shorter constructor passes true.
     */
    private boolean isAutoSearchWhenNull = true;

    public PoiSearchHelper(Context context, Address address, ViewGroup rootView, EditText editSearch) {
        this(context, true, address, rootView, editSearch);
    }

    public PoiSearchHelper(Context context, boolean isAutoSearchWhenNull, Address address, ViewGroup rootView, EditText editSearch) {
        this.mContext = context;
        this.isAutoSearchWhenNull = isAutoSearchWhenNull;
        this.mEditSearch = editSearch;
        mAddress = address;
        initListView(rootView);
        setupEditSearch();

        mCityModel = CityUtil.getCity(mContext.getApplicationContext());
        mBDLocationHelper = new BDLocationHelper(context, this);
        geocoder = GeoCoder.newInstance();

        // mBDLocationHelper and mCityModel must exist before setupAddress: with no saved name it
        // writes empty text while the guard is armed, and search may start location. Non-empty
        // names are written with the guard cleared, so no city search runs before initSearch
        // creates mPoiSearch.
        setupAddress();
        initSearch();

    }

    private void setupEditSearch() {
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including those made by setText, goes through search, which uses
                // mCanSearch to decide whether to act.
                String keyWord = s.toString();
                search(keyWord);
            }
        });


    }

    private void initListView(ViewGroup rootView) {
        // The list fills the given root view and starts visible; setupAddress hides it right away.
        mListView = new ListView(mContext);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setDivider(mContext.getResources().getDrawable(R.drawable.shape_list_divider));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(mListView, layoutParams);

        myAdapter = new MyAdapter(mContext, new ArrayList<PoiInfo>(), R.layout.item_poi);
        mListView.setAdapter(myAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The setText below fires the text watcher; clearing mCanSearch makes search skip
                // that one change instead of searching for the picked name.
                mCanSearch = false;
                PoiInfo poiInfo = (PoiInfo) parent.getItemAtPosition(position);
                // The Address is changed in place, so the caller sees the picked name and
                // coordinates in the object it passed in.
                if (mAddress != null) {
                    mAddress.setAddr_name(poiInfo.name);
                    mAddress.setLatitude(poiInfo.location.latitude);
                    mAddress.setLongitude(poiInfo.location.longitude);
                }

                mEditSearch.setText(poiInfo.name);
                mEditSearch.setSelection(poiInfo.name.length());
                mListView.setVisibility(View.GONE);
                KeyBroadManager.hideKeyBroad(mContext, mEditSearch);

                if (mOnLocationItemClickListener != null) {
                    mOnLocationItemClickListener.call(poiInfo);
                }
            }
        });

    }

    private void initSearch() {

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

    }

    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        /**
         * 获取POI检索结果
         * @param result 搜索结果
         */
        public void onGetPoiResult(PoiResult result) {

            // A null result or RESULT_NOT_FOUND shows a toast and keeps the current list;
            // otherwise the list shows whatever getAllPoi returns.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(mContext, "未找到结果", Toast.LENGTH_LONG).show();
                return;
            }
            mListView.setVisibility(View.VISIBLE);
            myAdapter.refresh(result.getAllPoi());

        }

        /**
         * 获取POI详情搜索结果，得到searchPoiDetail返回的搜索结果
         */
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };

    /**
     * One-shot guard: false means the next text change came from the helper's own setText and is
     * ignored, after which search resets it to true.
     */
    private boolean mCanSearch;

    /**
     * For example, after a row click mCanSearch is false, so the resulting change only re-arms it;
     * the user's next edit, say to "ab", runs a city search for "ab" in mCityModel's city.
     */
    private void search(String keyWord) {
        if (!mCanSearch) {
            mCanSearch = true;
            return;
        }
        if (TextUtils.isEmpty(keyWord)) {
            if (isAutoSearchWhenNull) {
                // Cached nearby POIs are shown at once; with none cached, location starts and the
                // reverse geocode callback fills the list later.
                if (mLocationPioList.size() > 0) {
                    myAdapter.refresh(mLocationPioList);
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    mBDLocationHelper.startService();
                }
            } else {
                mListView.setVisibility(View.GONE);
            }
        } else {
            String city = mCityModel.getCityName();
            mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyWord));
        }
    }


    /**
     * Lets the caller arm or clear the guard, for example clearing it before writing to the field
     * itself.
     */
    public void setCanSearch(boolean canSearch) {
        this.mCanSearch = canSearch;
    }

    /**
     * Releases the search, geocoder and location clients; call it when the owning screen goes
     * away.
     */
    public void destroy() {
        mPoiSearch.destroy();
        geocoder.destroy();
        mBDLocationHelper.stop();
    }

    private void setupAddress() {
        if (mAddress != null) {
            String addr_name = mAddress.getAddr_name();
            if (!TextUtils.isEmpty(addr_name)) {
                // The guard is cleared before setText so the prefilled name starts no search, and
                // the list stays hidden until the user edits.
                mCanSearch = false;
                mEditSearch.setText(addr_name);
                mEditSearch.setSelection(addr_name.length());
                mListView.setVisibility(View.GONE);
            } else {
                // No saved name: the guard stays armed, so the empty setText goes through search
                // and, with auto search on, can request nearby POIs.
                mCanSearch = true;
                mEditSearch.setText("");
                mListView.setVisibility(View.GONE);
            }
        } else {
            mCanSearch = true;
            mEditSearch.setText("");
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Every location fix is turned into a reverse geocode for the POIs around it.
        updateMapState(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
    }

    private void updateMapState(LatLng latLng) {
        // Each call issues a reverse geocode and installs the listener that stores and shows the
        // nearby POIs from its result.
        geocoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        geocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                Log.d("HTTP ->", "" + (reverseGeoCodeResult == null ? null : reverseGeoCodeResult.error));
                // Any error leaves the cache as it was, so a later empty search starts location
                // again while the cache is still empty.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                // Replaces the cache that search shows for empty text.
                mLocationPioList = reverseGeoCodeResult.getPoiList();
                myAdapter.refresh(mLocationPioList);
                mListView.setVisibility(View.VISIBLE);
            }
        });
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * Optional callback told of each picked POI after the Address and the field are updated.
     */
    private Action1<PoiInfo> mOnLocationItemClickListener;

    public void setOnLocationItemClickListener(Action1<PoiInfo> listener) {
        mOnLocationItemClickListener = listener;
    }


    class MyAdapter extends CommonAdapter<PoiInfo> {

        public MyAdapter(Context context, List<PoiInfo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, PoiInfo data, View convertView) {
            // Shows each POI's name and address in the two text views of item_poi.
            holder.setText(R.id.address, data.name);
            holder.setText(R.id.address1, data.address);
        }
    }

}
