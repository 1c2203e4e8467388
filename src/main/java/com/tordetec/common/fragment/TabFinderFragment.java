/*
 * Shows the discover tab: a pull-to-refresh list with an auto-turning image banner in its header
 * and, in each row, a category title over a grid of child entries. doWork builds the header, the
 * list and the BannerHelper, then creates the DiscoverPresenter. A delayed auto refresh calls
 * mPresenter.subscribe, and the presenter answers through onBannerList and onTypeList.
 * onShowCompleted and onShowError end the refresh. Tapping a grid entry opens either a goods list
 * or a web page, depending on its type.
 */
package com.tordetec.common.fragment;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.rennolix.library.adapter.BaseAdapter1;
import com.rennolix.library.adapter.BaseHeaderAdapter;
import com.rennolix.library.adapter.ViewHolder;
import com.rennolix.library.adapter.list.CommonAdapter;
import com.rennolix.library.http.ApiError;
import com.tordetec.common.R;
import com.tordetec.common.activity.GoodsListActivity;
import com.tordetec.common.activity.WebActivity;
import com.tordetec.common.entites.Banner;
import com.tordetec.common.entites.FindInfo;
import com.tordetec.common.helper.BannerHelper;
import com.tordetec.common.mvp.DiscoverContract;
import com.tordetec.common.mvp.DiscoverPresenter;
import com.tordetec.common.util.GlideUtil;
import com.tordetec.common.view.FullGridView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

/**
 * @describe 发现
 */
public class TabFinderFragment extends ToolBarFragment<DiscoverContract.Presenter> implements DiscoverContract.View {

    private SwipeRecyclerView mSwipeRecyclerView;
    private View mHeaderView;
    /**
     * Created in setRecyclerVeiw and refilled whole by onTypeList.
     */
    private DiscoverAdapter mAdapter;

    /**
     * Built in doWork after the header exists, since it needs the header's ConvenientBanner;
     * onPause and onResume rely on it being set.
     */
    private BannerHelper mBannerHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tab_finder;
    }

    @Override
    protected void doWork(View rootView) {
        setTitle("发现");
        setToolbarBackgroundColor(R.color.white);

        // The header must be inflated first, because setRecyclerVeiw passes mHeaderView to
        // DiscoverAdapter and the banner is looked up inside it.
        setupHeaderLayout();
        setRecyclerVeiw(rootView);

        ConvenientBanner banner = mHeaderView.findViewById(R.id.convenientBanner);
        mBannerHelper = new BannerHelper(this, banner);

        // Assigned last; the refresh listener reads mPresenter only when the posted auto refresh
        // runs, after doWork has returned.
        mPresenter = new DiscoverPresenter(this);
    }

    private void setupHeaderLayout() {
        // Inflated with a null parent, so width MATCH_PARENT and height WRAP_CONTENT are set on
        // the header explicitly.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_finder_header, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeaderView.setLayoutParams(layoutParams);
    }

    private void setRecyclerVeiw(View rootView) {
        mSwipeRecyclerView = rootView.findViewById(R.id.swpie_view);
        mSwipeRecyclerView.setLinearManager();

        mSwipeRecyclerView.setAdapter(mAdapter = new DiscoverAdapter(mContext, mHeaderView));
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.setEmptyView(R.layout.layout_empty);
        mSwipeRecyclerView.setHeaderView(new PtrClassicDefaultHeader(mContext));
        mSwipeRecyclerView.setRefreshWhenEmpty(true);
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reloads banners and categories through the presenter; onLoadMore is
                // empty, so there is no paging.
                mPresenter.subscribe();
            }

            @Override
            public void onLoadMore(int fromIndex, int pageIndex) {

            }

            @Override
            public void onAnyMore() {
                Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
            }
        });

        // The first refresh is posted 300 ms later instead of run here, so it fires after doWork
        // has finished and mPresenter exists.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);

        // Row taps do nothing here; navigation happens on the grid children bound in
        // DiscoverAdapter.convert.
        mAdapter.setOnItemClickListener(new BaseAdapter1.OnItemClickListener<FindInfo>() {

            @Override
            public void onItemClick(ViewHolder vh, FindInfo data, int position) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turning stops while paused and restarts in onResume, where BannerHelper restarts only if
        // more than one banner is loaded.
        mBannerHelper.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerHelper.startTurning();
    }

    @Override
    public void onBannerList(List<Banner> bannerList) {
        // Replaces the banner data and starts turning.
        mBannerHelper.setupBanner(bannerList);
    }

    @Override
    public void onTypeList(List<FindInfo> typeList) {
        mAdapter.refresh(typeList);
    }

    /**
     * Both success and error end the pull indicator, so a failed request does not leave it
     * spinning.
     */
    @Override
    public void onShowCompleted(int requestCode) {
        super.onShowCompleted(requestCode);
        mSwipeRecyclerView.refreshCompleted();
    }

    @Override
    public void onShowError(int requestCode, ApiError error) {
        super.onShowError(requestCode, error);
        mSwipeRecyclerView.refreshCompleted();
    }

    /**
     * Adapter given the header view; it binds each FindInfo as one category row.
     */
    class DiscoverAdapter extends BaseHeaderAdapter<FindInfo> {

        public DiscoverAdapter(Context context, View headerVew) {
            super(context, headerVew);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_home_discover;
        }

        @Override
        protected void convert(ViewHolder holder, FindInfo findInfo) {
            holder.setText(R.id.txt_title, findInfo.getCName());

            FullGridView gridView = holder.getView(R.id.gridView);
            // A new GridAdapter and click listener are made on every bind, so a recycled row
            // always shows and opens its current category's children from getTypeList.
            GridAdapter adapter = new GridAdapter(mContext, findInfo.getTypeList(),
                    R.layout.item_home_discover_gird);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // child is the tapped child item. "Native" opens the goods list by code, "H5"
                    // opens cValue in a web page, and any other type does nothing. getCType() must
                    // not be null.
                    FindInfo child = (FindInfo) parent.getItemAtPosition(position);
                    if (child.getCType().equals("Native")) {
                        GoodsListActivity.launch(mContext, child.getCName(), child.getCCode());
                    } else if (child.getCType().equals("H5")) {
                        WebActivity.launch(mContext, child.getCValue());
                    }
                }
            });
        }
    }

    /**
     * Binds each child FindInfo, using getCName as the label and getCAlias as the image source
     * loaded by GlideUtil.
     */
    class GridAdapter extends CommonAdapter<FindInfo> {

        public GridAdapter(Context context, List<FindInfo> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void conver(com.rennolix.library.adapter.list.ViewHolder holder, FindInfo findInfo, View view) {
            holder.setText(R.id.txt_text, findInfo.getCName());

            ImageView imageView = holder.getView(R.id.img_icon);
            GlideUtil.with(mContext, findInfo.getCAlias()).into(imageView);
        }
    }
}
