/*
 * City picker that reads every city from a bundled SQLite file into a ListAdapter, with a letter
 * bar to jump, a search box to filter and a header that shows the located city. A tapped row is
 * saved through CityUtil, then MainActivity opens and this screen closes. Location runs through
 * BDLocationHelper once the fine-location permission is granted. A fix with a city name saves that
 * city and makes the header tappable, while a failed fix shows a retry icon. onReceiveLocation and
 * onStop stop the helper, and onStart does not restart it.
 */
package com.tordetec.client.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.rennolix.library.base.ToolBarActivity;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.R;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.adapter.ListAdapter;
import com.tordetec.common.db.DBManager;
import com.tordetec.common.entites.CityModel;
import com.tordetec.common.view.MyLetterListView;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import teng.baidumap.BDLocationHelper;

public class CityListActivity extends ToolBarActivity implements MyLetterListView.OnTouchingLetterChangedListener, BDLocationListener, View.OnClickListener {

    private TextView mTxtLetter;// 显示的字母View
    private EditText mEditSearch;// 搜索框
    private ListView mListView;
    private MyLetterListView mLetterListView;// 字母筛选
    private TextView mTxtChooseLetter;// 显示选中字母
    private ListAdapter mAdapter;// 搜索结果适配器

    private TextView mTxtLocationCity;
    private ProgressBar mProgressBar;
    private ImageView mImgRetry;

    private BDLocationHelper mBDLocationHelper;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private SQLiteDatabase database;
    /**
     * Set only by a successful fix; it decides whether a tap on the header opens MainActivity.
     */
    private boolean isLocationSuccess;// 是否定位成功

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        setTitle("示例快递");
        mToolbar.setBackgroundColor(Color.WHITE);// 变成白色背景
        setTitleColor(Color.parseColor("#2f2f2f"));// 黑色字体
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_delete_back);

        mEditSearch = findViewById(R.id.edit_search_city);//搜索
        mListView = findViewById(android.R.id.list);
        mLetterListView = findViewById(R.id.letterListView);//字母列表
        mTxtChooseLetter = findViewById(R.id.txt_choose_lerrer);//筛选字母显示。
        mTxtLocationCity = findViewById(R.id.txt_location_city);//定位到的名字
        mTxtLetter = findViewById(R.id.txt_letter_title);
        mProgressBar = findViewById(R.id.progressBar);
        mImgRetry = findViewById(R.id.img_retry);//定位失败后的重试按钮

        mLetterListView.setOnTouchingLetterChangedListener(this);//注册监听

        ((ViewGroup) mTxtLocationCity.getParent()).setOnClickListener(this);//定位成功后点击事件


        // 设置城市数据
        setupCities();

        // 滑动ListView的监听，设置滑动的实时字母
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The floating header shows the section title of the first visible row as the list
                // scrolls.
                String title = mAdapter.getTitle(firstVisibleItem);
                mTxtLetter.setText(title + "");
            }
        });
        //选择城市
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CityModel city = (CityModel) adapterView.getItemAtPosition(position);
                // The picked city is saved first, then location stops and this screen finishes, so
                // Back does not return here.
                CityUtil.saveCity(CityListActivity.this, city);//保存city

                MainActivity.launch(CityListActivity.this);
                mBDLocationHelper.stop();
                CityListActivity.this.finish();
            }
        });

        // The helper exists before the request, whose success may start it at once.
        mBDLocationHelper = new BDLocationHelper(this, this);
        requestPermission();//请求定位
        //搜索框
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mAdapter.clearTextFilter();
                } else {
                    mAdapter.setFilterText(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBDLocationHelper.startService();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Location stops whenever the screen is hidden; onStart does not start it again.
        mBDLocationHelper.stop();
        super.onStop();
    }

    private void requestPermission() {
        // The answer comes back through onRequestPermissionsResult to the annotated methods that
        // carry this same request code.
        PermissionGen.with(this)
                .addRequestCode(PERMISSION_REQUEST_CODE)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .request();
    }

    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    public void doSomething() {
        // Runs when the permission is granted and starts locating.
        mBDLocationHelper.startService();
    }

    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void doFailSomething() {
        // A denial only shows a toast; the header and progress bar stay as they were.
        ToastUtils.showShortToast(this, "获取定位权限失败");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen needs this forwarding to dispatch to the annotated success and fail
        // methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 获取初始界面的城市信息
     */
    private void setupCities() {

        DBManager dbManager = new DBManager(this);
        dbManager.openDateBase();
        dbManager.closeDatabase();
        // The database file is opened by path, read in full by getCityNames and closed before the
        // adapter is built, so the adapter only holds the list.
        database = SQLiteDatabase.openOrCreateDatabase(dbManager.getDataPath() + "/china_city_name", null);
        ArrayList<CityModel> list = getCityNames();
        database.close();

        mListView.setAdapter(mAdapter = new ListAdapter(this, list));

    }

    private ArrayList<CityModel> getCityNames() {
        ArrayList<CityModel> list = new ArrayList<>();
        // Rows come sorted by NameSort, so cities that share a sort key sit next to each other in
        // the list.
        Cursor cursor = database.rawQuery("SELECT * FROM T_City ORDER BY NameSort", null);
        // Each row is read by position; an empty table gives an empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            CityModel cityModel = new CityModel();
            cityModel.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
            cityModel.setNameSort(cursor.getString(cursor.getColumnIndex("NameSort")));
            cityModel.setCityId(cursor.getString(cursor.getColumnIndex("CityId")));
            list.add(cityModel);
        }
        cursor.close();
        return list;
    }

    @Override
    public void onTouchingLetterChanged(int section, String s) {
        // Jumps the list to the position that the adapter reports for the touched letter.
        mListView.setSelection(mAdapter.getSelection(s));
    }

    @Override
    public void onTouchingLetterUp() {
        mTxtChooseLetter.setVisibility(View.GONE);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CityListActivity.class));
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        // One fix is enough, so the helper stops before the fix is handled.
        mBDLocationHelper.stop();
        // A null location and an empty city name both end in locationFailed.
        if (location != null) {
            String city = location.getCity();
            if (!TextUtils.isEmpty(city)) {
                locationSuccess(city);
                return;
            }
        }
        locationFailed();
    }

    private void locationFailed() {
        mTxtLocationCity.setText("定位失败，请手动选择");
        mTxtLocationCity.setCompoundDrawables(null, null, null, null);
        mProgressBar.setVisibility(View.GONE);
        mImgRetry.setVisibility(View.VISIBLE);
    }

    private void locationSuccess(String cityName) {
        isLocationSuccess = true;
        CityModel city = mAdapter.getCityByName(cityName);
        // A city missing from the list still gets saved, with id "-1" and the located name.
        if (city == null) {
            // 定位城市不在列表中
            city = new CityModel();
            city.setCityId("-1");
            city.setCityName(cityName);
        }
        // The located city is saved at once, so a later tap on the header only needs to open
        // MainActivity.
        CityUtil.saveCity(this, city);

        mTxtLocationCity.setText(cityName);
        //icon_location
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_location);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTxtLocationCity.setCompoundDrawables(drawable, null, null, null);
        mProgressBar.setVisibility(View.GONE);
        mImgRetry.setVisibility(View.GONE);
    }

    /**
     * Retry shows the progress bar, hides the retry icon and asks for the permission again; the
     * success callback then restarts location.
     */
    public void onRetryLocationClick(View view) {
        mTxtLocationCity.setText("定位失败，请手动选择");
        mTxtLocationCity.setCompoundDrawables(null, null, null, null);
        mProgressBar.setVisibility(View.VISIBLE);
        mImgRetry.setVisibility(View.GONE);

        requestPermission();
    }

    @Override
    public void onClick(View view) {
        // Taps on the header are ignored until a location has succeeded.
        if (isLocationSuccess) {
            MainActivity.launch(this);
        }
    }
}
