/*
 * Home tab: a toolbar with a city label and a pricing link, over a pull-to-refresh list whose
 * header holds a banner and a car type grid. A refresh subscribes the HomePresenter. Results
 * arrive through separate callbacks for banners, grid categories, list categories and the pricing
 * URL, and each callback updates only its own part. Tapping a list category opens order creation
 * for it, and the banner turns only while the fragment is resumed.
 */
package com.tordetec.client.fragment;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.rennolix.library.adapter.BaseAdapter1;
import com.rennolix.library.adapter.ViewHolder;
import com.rennolix.library.http.ApiError;
import com.rennolix.library.util.DensityUtil;
import com.tordetec.client.R;
import com.tordetec.client.activity.CityListActivity;
import com.tordetec.client.activity.OrderCreateActivity;
import com.tordetec.client.adapter.HomeAdapter;
import com.tordetec.client.helper.CarTypeGridHelper;
import com.tordetec.client.mvp.contract.HomeContract;
import com.tordetec.client.mvp.p.HomePresenter;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.activity.WebActivity;
import com.tordetec.common.entites.Banner;
import com.tordetec.common.entites.CityModel;
import com.tordetec.common.entites.HomeCategory;
import com.tordetec.common.fragment.ToolBarFragment;
import com.tordetec.common.helper.BannerHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

public class TabHomeFragment extends ToolBarFragment<HomeContract.Presenter> implements HomeContract.View {

    private SwipeRecyclerView mSwipeRecyclerView;
    private View mHeaderView;
    private BannerHelper mBannerHelper;
    private HomeAdapter mAdapter;
    private CarTypeGridHelper mCarTypeGridHelper;
    private TextView mTxtCity;
    private HomeContract.Presenter mPresenter;


    private static final int REQUEST_CODE_CITY = 0x01;
    private CityModel mSelectedCity;
    /**
     * Static, so it outlives this fragment and is shared by every instance. It stays null or empty
     * until onChargeDetailUrl runs, which leaves the pricing link inert until then.
     */
    public static String mChargeDetailUrl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected void doWork(View rootView) {
        // The header view must exist before setRecyclerVeiw hands it to the adapter and
        // setupHelpers looks up the banner inside it. The presenter is set last, yet still before
        // the refresh posted 300 ms later calls it.
        setupHeaderLayout();
        setupToolbar();
        setRecyclerVeiw(rootView);
        setupHelpers();
        mPresenter = new HomePresenter(this);
    }

    private void setupHeaderLayout() {
        // Inflated without a parent, so the XML root's layout params are dropped; full width and
        // wrapped height are therefore set by hand.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_header, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeaderView.setLayoutParams(params);
    }

    private void setupHelpers() {
        ConvenientBanner convenientBanner = mHeaderView.findViewById(R.id.convenientBanner);
        // Both helpers work on views inside the list header, not the fragment's root.
        mBannerHelper = new BannerHelper(this,convenientBanner);
        mCarTypeGridHelper = new CarTypeGridHelper(mContext, mHeaderView);
    }


    private void setRecyclerVeiw(View rootView) {
        mSwipeRecyclerView = rootView.findViewById(R.id.swpie_view);
        mSwipeRecyclerView.setLinearManager();
        // HomeAdapter takes the header view; the category rows come later from onTypeOfList.
        mSwipeRecyclerView.setAdapter(mAdapter = new HomeAdapter(mContext, mHeaderView));
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.setEmptyView(R.layout.layout_empty);
        mSwipeRecyclerView.setHeaderView(new PtrClassicDefaultHeader(mContext));
        mSwipeRecyclerView.setRefreshWhenEmpty(true);
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull resubscribes the presenter; results come back through the on-callbacks
                // below.
                mPresenter.subscribe();
            }

            // Load-more is left empty, so the home list never asks for further pages.
            @Override
            public void onLoadMore(int totalPage, int currentPage) {

            }

            @Override
            public void onAnyMore() {
                Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
            }
        });
        // The first load is triggered through autoRefresh after 300 ms, so it runs the same
        // onRefresh path and shows the header.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);
        mAdapter.setOnItemClickListener(new BaseAdapter1.OnItemClickListener<HomeCategory>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, HomeCategory item, int position) {
                // A tapped category row opens order creation with that HomeCategory.
                OrderCreateActivity.launch(mContext, item);
            }
        });
    }


    private void setupToolbar() {
        setTitle(R.string.app_name);
        setToolbarBackgroundColor(R.color.white);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Pricing link, inflated from a shared text layout with no parent, and placed on the
        // right, vertically centred, 10 dp from the edge.
        TextView textViewRight = (TextView) inflater.inflate(R.layout.layout_text, null);
        textViewRight.setText("收费标准");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.rightMargin = DensityUtil.dip2px(mContext, 10);
        addToolBarContentView(textViewRight, params);
        textViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before onChargeDetailUrl has supplied a URL do nothing.
                if(!TextUtils.isEmpty(mChargeDetailUrl))
                    WebActivity.launch(mContext, mChargeDetailUrl);
            }
        });

        mTxtCity = (TextView) inflater.inflate(R.layout.layout_text, null);
        mTxtCity.setTextColor(mContext.getResources().getColor(R.color.colorTextPrimary));
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_home_address);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtCity.setCompoundDrawables(null, null, drawable, null);
        mTxtCity.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, 5));
        mTxtCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int width = DensityUtil.dip2px(mContext, 80);
        // Long city names are held to 80 dp wide.
        mTxtCity.setMaxWidth(width);
        FrameLayout.LayoutParams paramsLeft = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsLeft.gravity = Gravity.CENTER_VERTICAL;
        paramsLeft.leftMargin = DensityUtil.dip2px(mContext, 10);
        addToolBarContentView(mTxtCity, paramsLeft);
        mTxtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityListActivity.launch(mContext);
            }
        });

        // Fills the label right away from the city CityUtil reports.
        changeCity();


    }

    /**
     * Needs setupToolbar to have created mTxtCity; a null city from CityUtil would throw here.
     */
    public void changeCity() {
        mSelectedCity = CityUtil.getCity(mContext);
        mTxtCity.setText(mSelectedCity.getCityName());
    }


    @Override
    public void onPause() {
        super.onPause();
        mBannerHelper.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerHelper.startTurning();
    }


    @Override
    public void onBannerList(List<Banner> bannerList) {
        mBannerHelper.setupBanner(bannerList);

    }

    @Override
    public void onTypeOfGrid(List<HomeCategory> categoryList) {
        mCarTypeGridHelper.setupDatas(categoryList);
    }

    @Override
    public void onTypeOfList(List<HomeCategory> categoryList) {
        mAdapter.refresh(categoryList);
    }

    @Override
    public void onChargeDetailUrl(String chargeDetailUrl) {
        // Stored in the static field that the pricing link reads on tap.
        mChargeDetailUrl = chargeDetailUrl;
    }

    @Override
    public void onShowCompleted(int requestCode) {
        // Any finished request, whatever its code, ends the pull header's spinner.
        mSwipeRecyclerView.refreshCompleted();

    }

    @Override
    public void onShowError(int requestCode, ApiError e) {
        super.onShowError(requestCode, e);
        // Errors also stop the header, after the base class handles the error itself.
        mSwipeRecyclerView.refreshCompleted();
    }

}
