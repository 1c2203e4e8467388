/*
 * Shows one product's detail. The id passed by launch goes to a presenter, which reads it back
 * through getProductId and reports results to this view. While a request runs, onShowStart and
 * onShowCompleted show and dismiss the loading dialog. On success the response is stored and the
 * variant list and first variant's price are filled in. Images become square pager pages with a
 * position counter, and the hotline and detail link are set. The call and detail buttons read the
 * stored response.
 */
package com.tordetec.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolix.library.util.MobileUtil;
import com.tordetec.common.R;
import com.tordetec.common.adapter.ProductsAdapter;
import com.tordetec.common.adapter.ViewPagerAdapter;
import com.tordetec.common.entites.GoodsDetail;
import com.tordetec.common.entites.GoodsDetailImages;
import com.tordetec.common.mvp.GoodsDetailContract;
import com.tordetec.common.mvp.GoodsDetailPresenter;
import com.tordetec.common.util.GlideUtil;
import com.tordetec.common.view.HorizontialListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseToolBarActivity<GoodsDetailContract.Presenter>
        implements GoodsDetailContract.View {


    /**
     * Key for the product id; launch writes it as a long and onCreate reads it back as a long.
     */
    private static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";

    ViewPager mViewPager;

    TextView mTextImageNumber;

    TextView text_name;

    TextView text_sell_num;

    TextView text_now_price;

    TextView text_price;

    HorizontialListView ll_products;

    TextView mTxtMobile, mTxtLookDetail;

    /**
     * Null until onSuccessed runs; both click handlers and priceText read from it.
     */
    GoodsDetail goodsDetail;

    private ProductsAdapter adapter;

    String product_id;

    private String price;

    private String mkt_price;

    private ViewPagerAdapter view_adapter;

    private List<View> views = new ArrayList<View>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        setTitle("商品详情");
        findViewsById();

        Intent intent = getIntent();
        // A missing extra reads as 0, so the id becomes the text "0"; an id of 42 becomes "42".
        product_id = intent.getLongExtra(EXTRA_PRODUCT_ID, 0) + "";
        // Views are bound above before the presenter subscribes, so any results it delivers can be
        // written into them.
        mPresenter = new GoodsDetailPresenter(this);
        mPresenter.subscribe();
    }

    private void findViewsById() {
        mViewPager = findViewById(R.id.viewPager);
        mTextImageNumber = findViewById(R.id.text_image_number);
        text_name = findViewById(R.id.text_name);
        text_sell_num = findViewById(R.id.text_sell_num);
        text_now_price = findViewById(R.id.text_now_price);
        text_price = findViewById(R.id.text_price);
        ll_products = findViewById(R.id.ll_products);
        mTxtMobile = findViewById(R.id.txt_mobile);
        mTxtLookDetail = findViewById(R.id.txt_look_detail);
        findViewById(R.id.txt_look_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = goodsDetail.getInfo().getDetailUrl();
                WebActivity.launch(GoodsDetailActivity.this, url);
            }
        });

        findViewById(R.id.txt_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the detail has arrived does nothing.
                if (goodsDetail != null) {
                    MobileUtil.dialPhoneNumber(GoodsDetailActivity.this, goodsDetail.getInfo().getHotline());
                }
            }
        });
    }


    public static void launch(Context context, long product_id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, product_id);
        context.startActivity(intent);
    }

    /**
     * Turns each image into a full-width square page of the pager, then shows the counter and
     * keeps it in step with swipes; a null or empty list leaves the pager untouched.
     */
    @SuppressLint("InlinedApi")
    private void loadPic(final List<GoodsDetailImages> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        // Pages are square at screen width: on a 1080-pixel-wide screen each image is 1080 by
        // 1080.
        int width = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        // onSuccessed can call this twice for one response, so clearing first keeps exactly one
        // page per image.
        views.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.with(this, images.get(i).getPath()).centerCrop().into(imageView);
            views.add(imageView);
        }
        view_adapter = new ViewPagerAdapter(views);
        mViewPager.setAdapter(view_adapter);
        pageChange(1, images);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                pageChange(position, images);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /**
     * The counter comes from the pager's current item, not from the position argument: with five
     * images and the third page showing, it reads 3/5.
     */
    private void pageChange(int position, List<GoodsDetailImages> images) {
        if (images.size() != 0) {
            // Re-shows the counter if it was hidden, for example by an earlier response with no
            // images.
            if (mTextImageNumber.getVisibility() == View.GONE) {
                mTextImageNumber.setVisibility(View.VISIBLE);
            }
            mTextImageNumber.setText((mViewPager.getCurrentItem() + 1) + "/" + images.size());
        }
    }


    /**
     * Fills the title, price and market price from variant i; a product named Tea with spec 500g
     * and unit box is titled "Tea 500g/box". The index must lie within the products list.
     */
    private void priceText(int i) {
        price = goodsDetail.getProducts().get(i).getPrice();
        mkt_price = goodsDetail.getProducts().get(i).getMkt_price();
        String pdf_spec = goodsDetail.getProducts().get(i).getPdt_spec();
        String unit = goodsDetail.getProducts().get(i).getUnit();
        text_name.setText(goodsDetail.getInfo().getName() + " " + pdf_spec + "/" + unit);
        text_now_price.setText("￥" + price);
        text_price.setText(" 市场价 ￥" + mkt_price + " ");
        // setFlags replaces all the paint flags, leaving strike-through plus anti-aliasing on the
        // market price.
        text_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getProductId() {
        return product_id;
    }

    @Override
    public void onShowStart(int requestCode) {
        super.onShowStart(requestCode);
        showLoadingDialog();
    }


    @Override
    public void onShowCompleted(int requestCode) {
        super.onShowCompleted(requestCode);
        dismissLoadingDialog();
    }

    @Override
    public void onSuccessed(GoodsDetail goodsDetail) {
        // Dismissing here as well is harmless, since dismissLoadingDialog does nothing when no
        // dialog is showing.
        dismissLoadingDialog();
        this.goodsDetail = goodsDetail;
        text_sell_num.setText("已售：" + goodsDetail.getInfo().getSold());
        adapter = new ProductsAdapter(this, goodsDetail.getProducts());
        ll_products.setAdapter(adapter);
        // With no variants, the name and price views keep whatever they already showed.
        if (goodsDetail.getProducts() != null && goodsDetail.getProducts().size() > 0) {
            priceText(0);
        }
        adapter.notifyDataSetChanged();
        // Five images give the counter "1/5"; a null or empty list clears and hides it.
        if (goodsDetail.getImages() != null) {
            if (goodsDetail.getImages().size() > 0) {
                mTextImageNumber.setVisibility(View.VISIBLE);
                mTextImageNumber.setText("1/" + goodsDetail.getImages().size());
                loadPic(goodsDetail.getImages());
            } else {
                mTextImageNumber.setText("");
                mTextImageNumber.setVisibility(View.GONE);
            }
        } else {
            mTextImageNumber.setText("");
            mTextImageNumber.setVisibility(View.GONE);
        }
        // Runs again after the branch above. loadPic returns at once for a null or empty list, and
        // for a non-empty list it rebuilds the same pages.
        loadPic(goodsDetail.getImages());
        mTxtMobile.setText(goodsDetail.getInfo().getHotline() + "");
        // The detail link is shown here when the response has a non-empty URL and is never hidden
        // by this method.
        if (!TextUtils.isEmpty(goodsDetail.getInfo().getDetailUrl())) {

            mTxtLookDetail.setVisibility(View.VISIBLE);
        }
    }

}
