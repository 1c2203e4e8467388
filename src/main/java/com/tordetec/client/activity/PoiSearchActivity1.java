/*
 * Shows a delivery-address form whose address field drives a two-stage Baidu lookup. Each edit
 * asks the suggestion service for matches in the saved city, and every returned suggestion is
 * stored. Each suggestion is then searched in that city with the POI service, and POI results
 * whose uid matches a stored suggestion fill in its street address before the list is refreshed.
 * Picking a row records that suggestion, writes its name into the field and hides the list, so the
 * text watcher sees the picked name and skips searching. The Address to edit arrives as an extra
 * through launch, and both search clients live from onCreate to onDestroy.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.rennolix.library.adapter.list.CommonAdapter;
import com.rennolix.library.adapter.list.ViewHolder;
import com.rennolix.library.base.ToolBarActivity;
import com.tordetec.client.R;
import com.tordetec.client.util.CityUtil;
import com.tordetec.client.view.ClearEditText;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.CityModel;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchActivity1 extends ToolBarActivity {

    /**
     * Intent extra key under which launch stores the Address and initDatas reads it back.
     */
    private static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";

    @BindView(R.id.ecit_address)
    ClearEditText mEcitAddress;
    @BindView(R.id.txt_definite_address)
    ClearEditText mTxtDefiniteAddress;
    @BindView(R.id.txt_user_name)
    ClearEditText mTxtUserName;


    private SuggestionSearch suggestionSearch;
    private PoiSearch poiSearch;


    @BindView(R.id.txt_contact_mobile)
    ClearEditText mTxtContactMobile;
    @BindView(android.R.id.list)
    ListView mListView;
    /**
     * Copied from the incoming Address; when true, the contact mobile hint is changed to mark the
     * field as required.
     */
    private boolean isStartAddress;

    /**
     * Last row the user picked; afterTextChanged compares the field text with its suggestName to
     * tell a pick apart from typing.
     */
    private PoiAddressInfo mSeclectedPoiAddressInfo;

    private Address mAddress;
    private MyAdapter myAdapter;

    /**
     * Shared by both search listeners: the suggestion callback clears and refills it, and the POI
     * callback fills in addresses on its entries and hands it to the adapter.
     */
    private List<PoiAddressInfo> mPoiAddressInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        mToolbar.setBackgroundColor(Color.WHITE);
        setTitle("发货信息");

        // initDatas fills the fields before setupAddress attaches the text watcher, so the
        // prefilled address name does not start a suggestion request; initSearch runs first so
        // suggestionSearch exists when the watcher fires.
        initDatas();

        initSearch();

        setupAddress();
    }


    /**
     * Reads the Address passed by launch and copies its name, detail, linkman and mobile into the
     * four fields; mAddress is used directly, so the activity expects to be started through
     * launch.
     */
    private void initDatas() {
        mAddress = (Address) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        isStartAddress = mAddress.isStartAddress();
        if (isStartAddress) {
            mTxtContactMobile.setHint("请输入联系人电话（必填）");
        }
        mEcitAddress.setText(mAddress.getAddr_name());
        mTxtDefiniteAddress.setText(mAddress.getAddr_detail());
        mTxtUserName.setText(mAddress.getLinkman());
        mTxtContactMobile.setText(mAddress.getMobile());
    }


    private void setupAddress() {

        // The adapter starts empty; rows arrive only through refresh from the POI callback.
        myAdapter = new MyAdapter(this, new ArrayList<PoiAddressInfo>(), R.layout.item_poi);
        mListView.setAdapter(myAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeping the picked row lets afterTextChanged recognise the setText below as a
                // selection rather than new input.
                mSeclectedPoiAddressInfo = (PoiAddressInfo) parent.getItemAtPosition(position);
                mEcitAddress.setText(mSeclectedPoiAddressInfo.suggestName);
                mEcitAddress.setSelection(mSeclectedPoiAddressInfo.suggestName.length());
                mListView.setVisibility(View.GONE);
            }
        });


        mEcitAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text equal to the picked suggestion's name means the change came from a row
                // click, or the name was retyped exactly, so the list is hidden and emptied
                // instead of searching again.
                if (mSeclectedPoiAddressInfo != null && mSeclectedPoiAddressInfo.suggestName.equals(s.toString())) {

                    mListView.setVisibility(View.GONE);
                    myAdapter.refresh(null);
                } else {
                    // Non-empty text shows the list and requests suggestions limited to the saved
                    // city's name; empty text hides and empties the list.
                    if (!TextUtils.isEmpty(mEcitAddress.getText().toString())) {
                        mListView.setVisibility(View.VISIBLE);
                        CityModel city = CityUtil.getCity(PoiSearchActivity1.this);
                        String keyWord = mEcitAddress.getText().toString().trim();

                        if (s.length() > 0) {
                            suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(city.getCityName()));
                        }

                    } else {
                        mListView.setVisibility(View.GONE);
                        myAdapter.refresh(null);
                    }
                }
            }
        });
    }

    /**
     * Entry point for other screens; the Address travels as an extra and is read back with
     * getSerializableExtra in initDatas.
     */
    public static void launch(Context context, Address address) {
        Intent intent = new Intent(context, PoiSearchActivity1.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_send_goods, menu);
        return true;
    }


    /**
     * Receives the per-suggestion city searches started by the suggestion callback; it only adds
     * addresses to existing entries of mPoiAddressInfos and never adds rows.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        /**
         * 获取POI检索结果
         * @param result 搜索结果
         */
        public void onGetPoiResult(PoiResult result) {

            // A null result or RESULT_NOT_FOUND shows a toast and leaves the list as it is; other
            // error codes fall through to the check on getAllPoi.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(PoiSearchActivity1.this, "未找到结果", Toast.LENGTH_LONG).show();
                return;
            }

            if (result != null && result.getAllPoi() != null) {
                List<PoiInfo> poiInfoList = result.getAllPoi();

                // Matches by uid: for each stored suggestion, every returned POI with the same uid
                // copies its address onto it, so the last match wins. Because one search runs per
                // suggestion, the list is refreshed once for each result that arrives.
                for (int j = 0; j < mPoiAddressInfos.size(); j++) {
                    PoiAddressInfo poiAddressInfo = mPoiAddressInfos.get(j);
                    for (int i = 0; i < poiInfoList.size(); i++) {
                        PoiInfo poiInfo = poiInfoList.get(i);
                        if (poiInfo.uid.equals(poiAddressInfo.uid)) {
                            poiAddressInfo.address = poiInfo.address;
                        }
                    }
                }

                myAdapter.refresh(mPoiAddressInfos);
            }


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
     * Creates both search clients and wires the POI listener before any request can be made.
     */
    private void initSearch() {

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiListener);


        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // No result or no suggestions leaves the previous entries and list untouched.
                if (res == null || res.getAllSuggestions() == null) {
                    return;
                }
                List<SuggestionResult.SuggestionInfo> list = res.getAllSuggestions();
                CityModel city = CityUtil.getCity(PoiSearchActivity1.this);
                // Cleared before refilling so each response replaces the previous suggestions; new
                // entries have no address until a matching POI result arrives.
                mPoiAddressInfos.clear();
                for (SuggestionResult.SuggestionInfo suggestionInfo : list) {
                    PoiAddressInfo poiAddressInfo = new PoiAddressInfo();
                    poiAddressInfo.location = suggestionInfo.pt;
                    poiAddressInfo.suggestName = suggestionInfo.key;
                    poiAddressInfo.uid = suggestionInfo.uid;
                    mPoiAddressInfos.add(poiAddressInfo);
                    // One city search per suggestion: for example, five suggestions start five
                    // searches, and each result triggers onGetPoiResult on the same shared list.
                    poiSearch.searchInCity(new PoiCitySearchOption().city(city.getCityName()).keyword(suggestionInfo.key));
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        // Both clients were created in initSearch from onCreate and are released here before the
        // superclass teardown.
        poiSearch.destroy();
        suggestionSearch.destroy();
        super.onDestroy();
    }


    /**
     * Row model built from a suggestion's point, key and uid, then completed with the address from
     * a POI result with the same uid.
     */
    class PoiAddressInfo {
        public LatLng location;
        public String address;
        public String suggestName;
        public String uid;
    }


    class MyAdapter extends CommonAdapter<PoiAddressInfo> {

        public MyAdapter(Context context, List<PoiAddressInfo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Shows each entry's suggestion name and looked-up address in the two text views of
         * item_poi.
         */
        @Override
        public void conver(ViewHolder holder, PoiAddressInfo data, View convertView) {
            holder.setText(R.id.address, data.suggestName);
            holder.setText(R.id.address1, data.address);
        }
    }

}
