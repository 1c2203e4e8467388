/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as a PoiInfo. onCreate
 * builds the map, starts a location client that reports once per second, and creates a
 * PoiSearchHelper whose picked results come back through call(). The first location fix centres
 * and zooms the map; later fixes only move the location dot. A finished map move to a new centre
 * starts a reverse geocode, and its first POI fills the two address labels, is stored as the tag
 * of mTextAddress and becomes the new map centre. okClick hands that tag back to the caller, so
 * the tag is the state that geocoding and the OK button share.
 */
package com.tordetec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.rennolix.library.base.BaseActivity;
import com.tordetec.client.R;
import com.tordetec.client.view.ClearEditText;

import java.util.List;

import rx.functions.Action1;

public class AddressMapActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener, Action1<PoiInfo> {

    /**
     * Key under which okClick puts the chosen PoiInfo into the result Intent; callers read the
     * result back with this same name.
     */
    public static final String EXTRA_LOCATION_RESULT = "EXTRA_LOCATION_RESULT";

    //定位相关
    LocationClient mLocClient;
    /**
     * Cleared by the first location fix, so only that fix recentres and zooms the map.
     */
    boolean isFirstLoc = true;
    /**
     * Set from the first fix only and null until then; currentLocation does nothing while it is
     * null.
     */
    private LatLng mCurrentLatLng;// 当前经纬度
    private MyLocationConfiguration.LocationMode mCurrentMode;// 地图定位模式
    /**
     * Recycled and set to null in onDestroy.
     */
    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_start);// 自定义图标

    /**
     * Registered with mLocClient in setLocation; as an inner class it writes straight into this
     * activity's map fields.
     */
    public MyLocationListenner myListener = new MyLocationListenner();// 定位监听器
    BaiduMap mBaiduMap;// baidu地图图层
    private GeoCoder geocoder;// 地址编码搜索
    @BindView(R.id.edit_search)
    ClearEditText mEditSearch;
    @BindView(R.id.bmapView)
    MapView mMapView;//地图控件
    @BindView(R.id.text_address)
    TextView mTextAddress;
    @BindView(R.id.text_address_detail)
    TextView mTextAddressDetail;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    private PoiSearchHelper mPoiSearchHelper;
    private Marker mMarker;

    /**
     * The context is cast to Activity, so it must be one; the result arrives in the caller's
     * onActivityResult under requestCode.
     */
    public static void launch(Context context, int requestCode) {
        Intent intent = new Intent(context, AddressMapActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setLocation and the search helper, which both use the views
        // declared in it.
        setContentView(R.layout.activty_address_map);
        setLocation();

        // The helper shows search results in mFlContent for text typed in mEditSearch; passing
        // this activity as the listener routes each picked result into call(PoiInfo).
        mPoiSearchHelper = new PoiSearchHelper(this, false, null, mFlContent,mEditSearch);
        mPoiSearchHelper.setOnLocationItemClickListener(this);
    }

    private void setLocation() {
        mBaiduMap = mMapView.getMap();
        //移动
        geocoder = GeoCoder.newInstance();
        // Registering here makes onMapStatusChangeFinish run after every pan, zoom or animation,
        // and that callback drives the reverse geocoding.
        mBaiduMap.setOnMapStatusChangeListener(this);
        //隐藏缩放控件
        mMapView.showZoomControls(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 通过LocationClient发起定位
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll gives fixes in Baidu's own coordinate system, the same one the map draws in, so
        // the dot lines up with the map.
        option.setCoorType("bd09ll");// 设置定位结果类型
        // With a 1000 ms span the client keeps delivering fixes every second until onDestroy stops
        // it.
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
        mLocClient.setLocOption(option);
        mLocClient.start();

        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, false, null));
    }


    @OnClick(R.id.txt_cancel)
    public void cancelClick() {
        finish();
    }

    @OnClick(R.id.image_current)
    public void goCurrentAddressClick() {
        currentLocation();
    }

    @OnClick(R.id.btn_ok)
    public void okClick() {
        // The tag is set only after a reverse geocode returns at least one POI; before that it is
        // null and the result carries a null extra.
        PoiInfo poiInfo = (PoiInfo) mTextAddress.getTag();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_LOCATION_RESULT, poiInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 定位到当前位置
     */
    private void currentLocation() {
        if (mCurrentLatLng != null) {
            mBaiduMap.clear();
            // Animating to the saved point ends in onMapStatusChangeFinish, which then geocodes
            // that point.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mCurrentLatLng);
            mBaiduMap.animateMapStatus(msu);
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(100)// 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mCurrentLatLng).zoom(15.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Every finished move lands here, including moves made from code, and triggers a reverse
        // geocode of the new centre; a move onto the place already shown is not geocoded again, or
        // geocode and move would repeat without end.
        PoiInfo shown = (PoiInfo) mTextAddress.getTag();
        // Exact double comparison: after the map is moved to a POI's location the centre equals
        // the tag's location, so that move stops here instead of geocoding again.
        if (shown == null || shown.location.latitude != mapStatus.target.latitude
                || shown.location.longitude != mapStatus.target.longitude) {
            updateMapState(mapStatus.target);
        }
    }

    /**
     * Each call installs a fresh listener on the shared geocoder, replacing the one from the
     * previous call.
     */
    private void updateMapState(final LatLng currentLatLng) {
        // 反Geo搜索
        geocoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
//逆地里编码
        geocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Logs the error code, or the text "null" when no result object came back.
                Log.d("HTTP ->", "" + (result == null ? null : result.error));
//获取结果，
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //错误解析异常
                    Toast.makeText(AddressMapActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                } else {
                    List<PoiInfo> poiList = result.getPoiList();

                    // An empty or missing POI list leaves the labels, the tag and the map
                    // unchanged and shows no toast.
                    if (poiList != null && poiList.size() > 0) {
                        // Only the first POI is used; any others are ignored.
                        PoiInfo poiInfo = poiList.get(0);
                        mTextAddress.setText(poiInfo.name);//设置控件
                        mTextAddressDetail.setText(poiInfo.address);//设置控件

                        // The tag is set before the map moves, because that move ends in
                        // onMapStatusChangeFinish, which compares the new centre with this tag to
                        // decide whether to geocode again.
                        mTextAddress.setTag(poiInfo);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(poiInfo.location);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }
            }
        });

    }

    @Override
    public void call(PoiInfo poiInfo) {
        // A search pick goes through the same reverse geocode as a map drag, so the labels show
        // the geocoder's first POI near that point, which may differ from the picked entry.
        updateMapState(poiInfo.location);
        mEditSearch.setText("");
    }

    @Override
    public void onPause() {
        // The Baidu MapView must be paused and resumed along with its activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // This null is what MyLocationListenner checks to drop late fixes.
        mMapView = null;
        // 回收 bitmap 资源
        mCurrentMarker.recycle();
        mCurrentMarker = null;
        mPoiSearchHelper.destroy();
        // The geocoder is released last, after the map and the search helper.
        geocoder.destroy();
        super.onDestroy();
    }

}
