/*
 * Collects a new order from several inputs: the car category passed in, an ordered list of stops
 * edited in child pages, a use time from a dialog and an optional message to the driver. Each
 * child page answers through onActivityResult. It updates the adapter's list and then recomputes
 * the estimated price from the straight-line distances between named stops. The next button checks
 * that every stop has a name and hands an OrderTempInfo to OrderAffirmActivity. The page stays
 * registered on the event bus from onCreate to onDestroy, so an OrderCreatedEvent can close it
 * while later pages are open.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.squareup.otto.Subscribe;
import com.rennolix.library.base.ToolBarActivity;
import com.rennolix.library.event.BusProvider;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.R;
import com.tordetec.client.adapter.AddressListAdapter;
import com.tordetec.client.dialog.UseCarTimeDialog;
import com.tordetec.client.entities.OrderTempInfo;
import com.tordetec.client.event.OrderCreatedEvent;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.AddressInfo;
import com.tordetec.common.entites.HomeCategory;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action4;

/**
 * 填写订单: car type, stops, use time and a message to the driver, then OrderAffirmActivity.
 * Closes when the order has been created.
 */
public class OrderCreateActivity extends ToolBarActivity implements View.OnClickListener {
    /**
     * Key under which launch stores the HomeCategory. onCreate reads it without a null check, so
     * this page must be started through launch.
     */
    private static final String EXTRA_HOME_CATEGORY = "EXTRA_HOME_CATEGORY";
    /**
     * These three codes tell onActivityResult which child page returned: one edited stop, a saved
     * route, or the driver message.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;
    private static final int ROUTE_REQUEST_CODE = 2;
    private static final int MSG_REQUEST_CODE = 3;

    private HomeCategory mHomeCategory;
    private AddressListAdapter mMyAdapter;
    private UseCarTimeDialog mUseCarTimeDialog;
    private TextView mTxtUseTime;
    private TextView mTxtDriverMsg;
    private TextView mTxtEstimatePrice;
    /**
     * Kept apart from the text view. Null or empty means no message, and the raw value goes both
     * to the message page and into the order.
     */
    private String mDriverMsg;
    /**
     * Last value computed by updateEstimatePrice, already rounded to cents, and copied into the
     * order by nextClick.
     */
    private double mEnstimatePrice;

    /**
     * Logged out, this opens the login instead, since the order needs a saved user.
     */
    public static void launch(Context context, HomeCategory homeCategory) {
        if (UserUtil.isLogin(context)) {
            Intent intent = new Intent(context, OrderCreateActivity.class);
            intent.putExtra(EXTRA_HOME_CATEGORY, homeCategory);
            context.startActivity(intent);
        } else {
            LoginActivity.launch(context);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        mToolbar.setBackgroundColor(Color.WHITE);
        setTitle("填写订单");
        // Paired with the unregister in onDestroy, so onOrderCreatedEvent can still close this
        // page while pages opened from it are in front.
        BusProvider.getInstance().register(this);

        mHomeCategory = (HomeCategory) getIntent().getSerializableExtra(EXTRA_HOME_CATEGORY);
        ((TextView) findViewById(R.id.txt_car_type)).setText(mHomeCategory.getTitle() + "  "
                + mHomeCategory.getPrice() + "元 (" + mHomeCategory.getUnit() + "公里)  超公里费："
                + mHomeCategory.getBeyond_unit() + "元/公里");
        mTxtUseTime = findViewById(R.id.txt_use_time);
        mTxtDriverMsg = findViewById(R.id.txt_driver_msg);
        mTxtEstimatePrice = findViewById(R.id.txt_estimate_price);
        mTxtUseTime.setOnClickListener(this);
        mTxtDriverMsg.setOnClickListener(this);
        findViewById(R.id.txt_common_route).setOnClickListener(this);
        findViewById(R.id.txt_next).setOnClickListener(this);

        mUseCarTimeDialog = new UseCarTimeDialog(this);
        mUseCarTimeDialog.setOnItemSelected(new Action4<String, String, String, String>() {
            @Override
            public void call(String day, String hour, String minute, String realTime) {
                // With an empty minute only day and hour are shown: day D, hour 10, minute 30
                // shows "D 10:30", and an empty minute shows "D 10".
                mTxtUseTime.setText("用车时间：" + day + " " + (TextUtils.isEmpty(minute) ? hour : hour + ":" + minute));
            }
        });

        setupListView();
    }

    private void setupListView() {
        ListView listView = findViewById(R.id.list_address);
        // The footer holds the add-stop button. It is not an Address, so both item listeners below
        // skip it through their instanceof checks.
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_footer_add_address, null);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dimen_48dp)));
        listView.addFooterView(footer);
        footer.findViewById(R.id.txt_add_middle_address).setOnClickListener(this);
        listView.setAdapter(mMyAdapter = new AddressListAdapter(this));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object object = parent.getItemAtPosition(position);
                if (object instanceof Address) {
                    Address address = (Address) object;
                    // The row index travels with the Address, so the edited stop that comes back
                    // in onActivityResult can be put into the same slot.
                    address.position = position;
                    PoiSearchActivity.launch(OrderCreateActivity.this, address, ADDRESS_REQUEST_CODE);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Object object = parent.getItemAtPosition(position);
                // When getListSize is below 3 the row cannot be deleted. Returning false leaves
                // the long press unhandled, so no dialog appears.
                if (!(object instanceof Address) || mMyAdapter.getListSize() < 3) return false;
                new AlertDialog.Builder(mActivity).setMessage("确定删除目的地吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mMyAdapter.deleteItem((Address) object);
                                // A removed stop changes the route length, so the price is
                                // recomputed at once.
                                updateEstimatePrice();
                            }
                        })
                        .setNegativeButton("取消", null).show();
                return true;
            }
        });

        // A new order starts with a blank start and a blank destination (Address defaults to 3).
        List<Address> list = new ArrayList<>();
        Address start = new Address();
        start.setType(1);
        list.add(start);
        list.add(new Address());
        mMyAdapter.refresh(list);
        // With both entries still blank the loop finds no named stop, so the first estimate shows
        // the base price and 0.0 km.
        updateEstimatePrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_add_middle_address:
                // A stop is added only while getCount is below 5. The toast states the limit as
                // four destinations.
                if (mMyAdapter.getCount() < 5) {
                    mMyAdapter.addPath();
                } else {
                    ToastUtils.showShortToast(this, "最多可添加4个目的地");
                }
                break;
            case R.id.txt_common_route:
                // Opened with false and a request code, unlike TabMyFragment, which passes true
                // and 0. The chosen route comes back under ROUTE_REQUEST_CODE.
                MyAddressListActivity.launch(this, false, ROUTE_REQUEST_CODE);
                break;
            case R.id.txt_use_time:
                mUseCarTimeDialog.show();
                break;
            case R.id.txt_driver_msg:
                TakeMsgToDriverActviity.launch(this, mDriverMsg, MSG_REQUEST_CODE);
                break;
            case R.id.txt_next:
                nextClick();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child page leaves the stops, time and message as they were, and data is only
        // read after RESULT_OK.
        if (resultCode != RESULT_OK) return;
        if (requestCode == ADDRESS_REQUEST_CODE) {
            // The picked stop comes back whole, type and position included.
            Address address = (Address) data.getSerializableExtra("EXTRA_RESULT");
            // Puts the returned stop at the index stored by the item click, then redraws the list.
            mMyAdapter.getDatas().set(address.position, address);
            mMyAdapter.notifyDataSetChanged();
        } else if (requestCode == ROUTE_REQUEST_CODE) {
            AddressInfo addressInfo = (AddressInfo) data.getSerializableExtra(MyAddressListActivity.EXTYRA_ADDRESS_RESULT);
            // A saved route replaces all stops at once.
            mMyAdapter.refresh(addressInfo.getAddr_list());
        } else if (requestCode == MSG_REQUEST_CODE) {
            mDriverMsg = data.getStringExtra(TakeMsgToDriverActviity.EXTRA_MSG_BACK);
            // An empty message puts the hint text back.
            mTxtDriverMsg.setText(TextUtils.isEmpty(mDriverMsg) ? "给司机捎句话" : mDriverMsg);
        }
        // Runs after every successful result, including the message result, where the stops are
        // unchanged.
        updateEstimatePrice();
    }

    /**
     * price covers unit km; each further (started) km costs beyond_unit. The distance runs from
     * stop to stop (DistanceUtil).
     */
    private void updateEstimatePrice() {
        double km = 0;
        Address last = null;
        for (Address address : mMyAdapter.getDatas()) {
            // Stops without a name are skipped, so the distance is summed only between consecutive
            // named stops. One named stop gives 0 km.
            if (TextUtils.isEmpty(address.getAddr_name())) continue;
            if (last != null) km += distance(last, address);
            last = address;
        }
        // Example: price 50, unit 5, beyond_unit 3 and 7.2 km give ceil(2.2) = 3 extra km, so 50 +
        // 3 * 3 = 59.0. At or under 5 km the max keeps the extra at 0.
        double beyond = Math.ceil(Math.max(0, km - mHomeCategory.getUnit()));
        // Multiplying by 100, rounding and dividing by 100.0 keeps two decimals, so 59.456 becomes
        // 59.46.
        mEnstimatePrice = Math.round((mHomeCategory.getPrice() + beyond * mHomeCategory.getBeyond_unit()) * 100) / 100.0;
        // The price is printed as the double's own text (59.0 shows as "59.0"), and the distance
        // with one decimal.
        mTxtEstimatePrice.setText(String.format("预估价格：%s元（%.1f公里）", mEnstimatePrice, km));
    }

    /**
     * DistanceUtil returns metres, so dividing by 1000 gives km: 2500 m becomes 2.5.
     */
    private static double distance(Address a, Address b) {
        return DistanceUtil.getDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude())) / 1000;
    }

    private void nextClick() {
        // The list is copied, so adding or removing stops here later does not change the order's
        // list. The Address objects themselves are shared.
        List<Address> addresses = new ArrayList<>(mMyAdapter.getDatas());
        for (Address address : addresses) {
            // Any stop still without a name stops the flow, including the blank entries set up at
            // the start.
            if (TextUtils.isEmpty(address.getAddr_name())) {
                ToastUtils.showShortToast(this, "请完善路线信息");
                return;
            }
        }
        OrderTempInfo orderTempInfo = new OrderTempInfo();
        orderTempInfo.setAddresses(addresses);
        orderTempInfo.setRealTime(mUseCarTimeDialog.getRealTime());
        orderTempInfo.setDriverMsg(mDriverMsg);
        orderTempInfo.setEnstimatePrice(mEnstimatePrice);
        orderTempInfo.setCarTypeId(mHomeCategory.getId());
        OrderAffirmActivity.launch(this, orderTempInfo);
    }

    @Subscribe
    public void onOrderCreatedEvent(OrderCreatedEvent event) {
        // The order was created on a later page, so this form closes instead of staying behind it.
        finish();
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }
}
