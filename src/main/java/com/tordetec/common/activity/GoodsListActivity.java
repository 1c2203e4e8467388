/*
 * Lists the goods of one type in a pull-to-refresh list with paging. launch passes a title and a
 * type id, and onCreate reads them, builds the presenter and wires up the list. The list's refresh
 * and load-more callbacks set the page and subscribe the presenter. A delayed auto-refresh starts
 * the first load. Each success sets the page total and hands the goods to the adapter, and tapping
 * a row opens that product's detail screen.
 */
package com.tordetec.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.tordetec.common.R;
import com.tordetec.common.entites.GoodsInfo;
import com.tordetec.common.entites.GoodsInfoTemp;
import com.tordetec.common.entites.PageInfo;
import com.tordetec.common.mvp.GoodsListContract;
import com.tordetec.common.mvp.GoodsListPresenter;
import com.tordetec.common.util.GlideUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsListActivity extends BaseToolBarActivity<GoodsListContract.Presenter>
        implements GoodsListContract.View {


    private static final String EXTRA_TYPE_ID = "EXTRA_TYPE_ID";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private String mTypeId;
    private GoodsAdapter mAdapter;
    SwipeRecyclerView mSwipeRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        mSwipeRecyclerView = findViewById(R.id.swpie_view);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        mTypeId = intent.getStringExtra(EXTRA_TYPE_ID);
        // Created before the list is wired up, since the refresh callbacks and the delayed
        // auto-refresh call into it.
        mPresenter = new GoodsListPresenter(this);
        setRecyclerVeiw();
    }

    public static void launch(Context context, String title, String type) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE_ID, type);
        context.startActivity(intent);
    }

    private void setRecyclerVeiw() {

        mSwipeRecyclerView.setLinearManager();
        // The adapter is kept in mAdapter because onSuccessed feeds every page into it.
        mSwipeRecyclerView.setAdapter(mAdapter = new GoodsAdapter(this));
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.addFooterView(R.layout.footer_layout_default);
        mSwipeRecyclerView.setEmptyView(R.layout.layout_empty);
        mSwipeRecyclerView.setHeaderView(new PtrClassicDefaultHeader(this));
        mSwipeRecyclerView.setRefreshWhenEmpty(true);
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts at page 1.
                mPresenter.setPage(1);
                mPresenter.subscribe();
            }


            @Override
            public void onLoadMore(int totalPage, int currentPage) {
                // Load-more requests the page number that the list passes in as currentPage.
                mPresenter.setPage(currentPage);
                mPresenter.subscribe();
            }

            @Override
            public void onAnyMore() {
                // Reached when the list has no further pages to load; only a toast is shown.
                Toast.makeText(GoodsListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
            }
        });
        // Posted on the view with a 300 ms delay, so the first refresh begins on the main thread
        // after onCreate has returned.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);
    }

    @Override
    public String getGoodsOfTypeId() {
        return mTypeId;
    }

    @Override
    public void onSuccessed(GoodsInfoTemp goodsInfoTemp) {
        PageInfo page = goodsInfoTemp.getPage();
        mSwipeRecyclerView.setTotalPage(page.getTotalPage());
        // The adapter receives the page's own refresh flag together with the goods of this page.
        mAdapter.refresh(goodsInfoTemp.getGoodsList(), page.isRefresh());
        mSwipeRecyclerView.refreshCompleted();
    }

    @Override
    public void onShowCompleted(int requestCode) {
        // Ends the refresh indicator on completion, separately from onSuccessed, so it stops even
        // when no goods arrive.
        mSwipeRecyclerView.refreshCompleted();
    }

    /**
     * A single row type: every item inflates item_goods and is bound by a GoodsViewHolder.
     */
    class GoodsAdapter extends SingleTypeAdapter<GoodsInfo, GoodsViewHolder> {

        public GoodsAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_goods;
        }

        @Override
        protected GoodsViewHolder newViewHolder(View itemView) {
            return new GoodsViewHolder(itemView, mContext);
        }
    }

    class GoodsViewHolder extends SingleTypeViewHolder<GoodsInfo> {

        public GoodsViewHolder(View itemView, Context context) {
            super(itemView, context);
        }

        /**
         * Binds one goods item: rounded image, name, sold count, current price and struck-through
         * market price.
         */
        @Override
        public void setUpView(GoodsInfo model, int position, SingleTypeAdapter singleAdapter) {
            ImageView iv_goods = getView(R.id.image_goods);
            TextView text_name = getView(R.id.text_name);
            TextView text_sell_num = getView(R.id.text_sell_num);
            TextView text_now_price = getView(R.id.text_now_price);
            TextView text_ago_price = getView(R.id.text_ago_price);

            String imgUrl = model.getImage();
            // The model holds a relative image path, which is joined here to a fixed image host;
            // the corners are rounded with radius 10 and no margin.
            GlideUtil.with(mContext, "http://images.example/" + imgUrl, new RoundedCornersTransformation(mContext, 10, 0))
                    .into(iv_goods);

            text_name.setText(model.getName());
            text_sell_num.setText("已售：" + model.getSold());
            text_now_price.setText("￥ " + model.getPrice());
            setStrikeThroughText(text_ago_price, "￥" + model.getMkt_price() + " ");
        }

        @Override
        protected boolean isItemClickEnable() {
            // Enables row taps, which go to onItemClick.
            return true;
        }

        @Override
        protected void onItemClick(GoodsInfo datas) {
            // Opens the detail screen for the tapped item's product id.
            GoodsDetailActivity.launch(mContext, datas.getProduct_id());
        }
    }

    // Shows the text struck through, as for a former price
    public void setStrikeThroughText(TextView text, String str) {
        text.setText(str);
        // Both flags are set together because setFlags replaces the paint's existing flags instead
        // of adding to them.
        text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

}
