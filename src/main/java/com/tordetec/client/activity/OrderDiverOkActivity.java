/*
 * Shows a map for an order that a driver has accepted. onCreate prepares the map, reads the order
 * id from the launch intent and has a QueryOrderPresenter query the order, and onOrderSuccessed
 * draws the result. The first address gets a pulsing WaveView and a start icon that the map
 * centres on, intermediate addresses get middle markers, and the last address gets the end marker
 * before the map zooms in. Icons and markers are kept in fields so clearOverlay and onDestroy can
 * release them.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.tordetec.client.R;
import com.tordetec.client.mvp.contract.QueryOrderContract;
import com.tordetec.client.mvp.p.QueryOrderPresenter;
import com.tordetec.client.view.WaveView;
import com.tordetec.common.activity.BaseToolBarActivity;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderDiverOkActivity extends BaseToolBarActivity<QueryOrderContract.Presenter> implements QueryOrderContract.View {
    /**
     * Intent extra key shared by launch and onCreate.
     */
    private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    @BindView(R.id.bmapView)
    MapView mMapView;
    private String mOrderId;
    BaiduMap mBaiduMap;

    private WaveView mWaveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_driver_ok);
        ButterKnife.bind(this);
        setTitle("司机已接单");
        // The map is set up before the presenter queries the order, so mBaiduMap exists when
        // onOrderSuccessed draws on it.
        setLocation();
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mPresenter = new QueryOrderPresenter(this);
        mPresenter.queryDriver();
    }

    private void setLocation() {
        // Stores the map controller that onOrderSuccessed, clearOverlay and onDestroy use.
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
    }

    @Override
    public void onPause() {
        // Pause and resume are forwarded because the MapView does not track the activity lifecycle
        // on its own.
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
        // The end icon is recycled and nulled here, before clearOverlay(). clearOverlay's null
        // check then skips a second recycle. Overlays are cleared while the map is still alive.
        mEndBitmapDescriptor.recycle();
        mEndBitmapDescriptor=null;
        clearOverlay();
        // Location display is switched off on the controller before the MapView itself is
        // destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        // The wave view only exists once the order has been loaded
        if (mWaveView != null) {
            mWaveView.stop();
        }
        super.onDestroy();
    }

    /**
     * Starts this screen for one order id, carried as the EXTRA_ORDER_ID extra.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDiverOkActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Implements {@link QueryOrderContract.View}
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onShowStart(int type) {
        super.onShowStart(type);
        showLoadingDialog();
    }

    @Override
    public void onShowCompleted(int type) {
        super.onShowCompleted(type);
        dismissLoadingDialog();
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public void cancelOrderSuccessed() {

    }

    /**
     * Holds one icon per waypoint, created in onOrderSuccessed and recycled in clearOverlay;
     * mMiddleMarker holds the matching markers.
     */
    List<BitmapDescriptor> mMiddleBitmapDescriptor = new ArrayList<>();
    List<Marker> mMiddleMarker = new ArrayList<>();
    /**
     * Created once with the activity and shared by the single end marker, so it is recycled only
     * at destroy time.
     */
    BitmapDescriptor mEndBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_end);

    private Marker mMarkerEnd;

    @Override
    public void onOrderSuccessed(OrderInfo orderInfo) {
        // The list must hold at least one address. With exactly one, the start and end markers
        // share a position.
        List<Address> addressList = orderInfo.getAddressList();
        Address startAddress = addressList.get(0);
        LatLng startLatLng = new LatLng(startAddress.getLatitude(), startAddress.getLongitude());

        mWaveView = new WaveView(this);
        // The wave view is anchored in map coordinates at the start point, so it moves with the
        // map. Its size is 500 by 500, and its y offset of 250 is half that height.
        MapViewLayoutParams.Builder p = new MapViewLayoutParams.Builder();
        p.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
        p.position(startLatLng);
        p.height(500);
        p.width(500);
        p.yOffset(250);
        mMapView.addView(mWaveView, p.build());
        mWaveView.start();

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.icon_location_start);

        // The start icon is an InfoWindow rather than a marker, offset by 10 from the point.
        InfoWindow infoWindow = new InfoWindow(imageView, startLatLng, 10);
        mBaiduMap.showInfoWindow(infoWindow);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(startLatLng);
        mBaiduMap.setMapStatus(u);

        // Only the entries strictly between first and last get middle markers. For example, four
        // addresses give markers for indexes 1 and 2.
        if (addressList.size() > 2) {
            for (int i = 1; i < addressList.size() - 1; i++) {
                // Each waypoint gets its own icon, and every one is tracked so it can be recycled
                // later.
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_middle);
                mMiddleBitmapDescriptor.add(bitmapDescriptor);
                Address address = addressList.get(i);
                LatLng middle = new LatLng(address.getLatitude(), address.getLongitude());
                OverlayOptions markerOptions = new MarkerOptions().position(middle)
                        .icon(bitmapDescriptor)
                        .zIndex(5);
                // addOverlay returns a general overlay, and the cast is valid because
                // MarkerOptions were passed.
                Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
                mMiddleMarker.add(marker);
            }
        }
        Address addressEnd = addressList.get(addressList.size() - 1);
        LatLng end = new LatLng(addressEnd.getLatitude(), addressEnd.getLongitude());
        OverlayOptions markerOptions = new MarkerOptions().position(end)
                .icon(mEndBitmapDescriptor)
                .zIndex(5);
        mMarkerEnd = (Marker) mBaiduMap.addOverlay(markerOptions);

        // Zoom is applied after centring as a separate update.
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(18.0F);
        mBaiduMap.setMapStatus(zoom);
    }

    /**
     * clear() removes all overlays, including the InfoWindow. The marker references are then
     * dropped and every waypoint icon is recycled. Emptying the icon list afterwards stops a later
     * call from recycling those icons twice.
     */
    public void clearOverlay(){
        mBaiduMap.clear();
        mMarkerEnd=null;
        mMiddleMarker.clear();
        for(BitmapDescriptor bitmapDescriptor:mMiddleBitmapDescriptor){
            bitmapDescriptor.recycle();
        }
        mMiddleBitmapDescriptor.clear();
        if (mEndBitmapDescriptor != null) {
            mEndBitmapDescriptor.recycle();
        }
    }
}
