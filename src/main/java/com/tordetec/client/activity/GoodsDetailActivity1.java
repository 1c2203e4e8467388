/*
 * Shows one product's detail screen. onCreate makes the picture area a square as wide as the
 * screen, keeps the product id from the launch intent and creates and subscribes the presenter.
 * The presenter's callbacks show and hide a loading dialog. onSuccessed stores the result and
 * hands it to loadData, which picks the detail or the message view, loads the web page, fills the
 * sold count and spec list, shows the first spec's prices and builds the picture pager. Any
 * exception while filling the screen is printed and the activity finishes.
 */
package com.tordetec.client.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordetec.client.R;
import com.tordetec.common.activity.BaseToolBarActivity;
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

/**
 * 商品详情
 */
public class GoodsDetailActivity1 extends BaseToolBarActivity<GoodsDetailContract.Presenter> implements GoodsDetailContract.View {




    @BindView(R.id.ll_pic)
    ViewPager mLlPic;
    @BindView(R.id.text_image_number)
    TextView mTextImageNumber;
    @BindView(R.id.relative_pic)
    RelativeLayout mRelativePic;
    @BindView(R.id.text_name)
    TextView text_name;// 商品名称
    @BindView(R.id.text_sell_num)
    TextView text_sell_num;// 已售商品数量
    @BindView(R.id.text_now_price)
    TextView text_now_price;// 现价
    @BindView(R.id.text_price)
    TextView text_price;// 原价
    @BindView(R.id.textView)
    TextView textView;// 服务
    @BindView(R.id.ll_products)
    HorizontialListView ll_products;
    @BindView(R.id.view_line_5)
    View view_line_5; // 分隔带
    @BindView(R.id.text_origin)
    TextView text_origin; // 产地
    @BindView(R.id.text_predict)
    TextView text_predict;// 配送预估
    @BindView(R.id.linearLay_product_address)
    LinearLayout linearLay_product_address;// 产地
    @BindView(R.id.text_appraise_num)
    TextView text_appraise_num;
    @BindView(R.id.text_good)
    TextView text_good;
    @BindView(R.id.ll_appraise)
    LinearLayout ll_appraise;
    @BindView(R.id.ll_imgtext)
    LinearLayout ll_imgtext;
    @BindView(R.id.linearLay_goods_recommend)
    LinearLayout linearLay_goods_recommend;
    @BindView(R.id.txt_goods_detail_msg)
    TextView mTxtGoodsDetailMsg;

    /* html 详情 */
    @BindView(R.id.webView1)
    WebView webView1;

    /**
     * Pages of the picture pager, emptied and refilled by loadPic.
     */
    private List<View> views = new ArrayList<>();
    @BindView(R.id.sv_goods_detail)
    ScrollView mScrollGoodsDetail;

    /**商品规格选择Adapter*/
    private ProductsAdapter adapter;
    private ViewPagerAdapter view_adapter;
    private ViewGroup anim_mask_layout;
    private Intent intent;
    /**
     * Key shared by launch, which writes the id as a long, and onCreate, which reads it back.
     */
    private static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";
    private String id;
    private String dianping_score;

    /**
     * Set by priceText from the selected spec, along with mkt_price below.
     */
    private String price; // 商品现价
    private String mkt_price; // 商品原价
    private String goodsName;
    private String imagePath; // 商品图片
    private String shop_id;
    @BindView(R.id.btn_goods_num)
    Button btn_goods_num;

    boolean isOneShoping = false;
    private String rate = "0.0%";
    private int mSelectedNum = 0;
    Dialog dialog = null;

    /** 详情数据  */
    GoodsDetail goodsDetail;

    String product_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail1);
        ButterKnife.bind(this);

        setTitle("商品详情");

        // Height equals screen width, so the area is square and fits the w by w pages loadPic
        // builds; on a 1080 px wide screen it is 1080 px tall.
        int w  = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = mRelativePic.getLayoutParams();
        lp.height = (int) (w*1.0f);
        mRelativePic.setLayoutParams(lp);

         Intent intent = getIntent();
         // A missing extra gives the default 0, so the id becomes "0"; an id of 12345 becomes
         // "12345" through string concatenation.
         product_id = intent.getLongExtra(EXTRA_PRODUCT_ID,0) +"";


        // product_id is already assigned here, so getProductId returns it once the presenter is
        // subscribed.
        mPresenter = new GoodsDetailPresenter(this);
        mPresenter.subscribe();
    }

    /**
     * Starts the detail screen for one product; the id travels as a long extra that onCreate turns
     * into a string.
     */
    public static void launch(Context context, long goodId) {
        Intent i = new Intent(context, GoodsDetailActivity1.class);
        i.putExtra(EXTRA_PRODUCT_ID,goodId);
        context.startActivity(i);
    }



    /**
     * 有detail显示
     * @param hasDetail
     */
    private void hasGoodsDetail(boolean hasDetail) {
        // The message text shows in place of the scroll view when there is no detail.
        if (hasDetail) {
            mScrollGoodsDetail.setVisibility(View.VISIBLE);
            mTxtGoodsDetailMsg.setVisibility(View.GONE);
        } else {
            mScrollGoodsDetail.setVisibility(View.GONE);
            mTxtGoodsDetailMsg.setVisibility(View.VISIBLE);
        }
    }





    @SuppressLint("InlinedApi")
    private void loadPic(final List<GoodsDetailImages> images) {
        // Each page is w by w pixels; clearing views first keeps a second load from appending to
        // the old pages.
        int w  = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,w);
        views.clear();

        GoodsDetailImages image;

        for (int i = 0 ; i < images.size(); i++){

            ImageView imageView = new ImageView(this);
            //增加到xml里还是需要LayoutParams
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// 图片的样式
            image = images.get(i);
            // Page i shows the image at the path of entry i, so page order follows the list order.
            GlideUtil.with(this,image.getPath()).centerCrop().into(imageView);
            views.add(imageView);
        }

        //设置适配器
        view_adapter = new ViewPagerAdapter(views);
        mLlPic.setAdapter(view_adapter);

        // Pages are zero-based and the counter is one-based, so on the third of five pages it
        // reads "3/5"; loadData sets the starting "1/n".
        mLlPic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mTextImageNumber.setText((mLlPic.getCurrentItem()+ 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }




    //商品规格选择
    private void priceText(int postion) {
        // Reads the spec at postion from the goodsDetail field, not a parameter, so that field
        // must be set before this runs.
        price = goodsDetail.getProducts().get(postion).getPrice();
        mkt_price = goodsDetail.getProducts().get(postion).getMkt_price();
        final String pdf_spec = goodsDetail.getProducts().get(postion).getPdt_spec(); // 商品规格
        String unit = goodsDetail.getProducts().get(postion).getUnit(); // 商品单位
        // The title joins name, spec and unit, for example a name, then "500g/box".
        text_name.setText(goodsDetail.getInfo().getName() + " " + pdf_spec + "/" + unit);
        goodsName = goodsDetail.getInfo().getName();
        text_now_price.setText("￥" + price);
        text_price.setText(" 市场价 ￥" + mkt_price + " ");
        // setFlags replaces the paint's flags with just strike-through and anti-aliasing, crossing
        // out the market price.
        text_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }






    /**
     * 数据刷新
     * @param goodsDetail
     */
    private void loadData(final GoodsDetail goodsDetail) {

        // A null isShow, info or a bad list in this block ends up in the catch, which closes the
        // screen instead of showing half-filled views.
        try {
            //根据是否显示
            hasGoodsDetail(goodsDetail.getIsShow().equals("1"));
            //加载详细
            loadDetails(goodsDetail);
            text_sell_num.setText("已售：" + goodsDetail.getInfo().getSold());
            // 商品规格
            adapter = new ProductsAdapter(this,goodsDetail.getProducts());
            ll_products.setAdapter(adapter);

            // With specs present the first is marked clicked and its prices shown; a null or empty
            // list leaves the price fields as they were.
            if(goodsDetail.getProducts() != null && goodsDetail.getProducts().size() > 0){
                goodsDetail.getProducts().get(0).setClick(true);
                priceText(0);
            }

            adapter.notifyDataSetChanged();
            text_origin.setText(goodsDetail.getInfo().getProducing_area());
            text_predict.setText("");
            shop_id = goodsDetail.getInfo().getShop_id();
            id = goodsDetail.getInfo().getId();

            // A null or empty image list hides the counter and builds no pager pages; otherwise
            // the counter starts at "1/n".
            if( goodsDetail.getImages()!= null) {
                if( goodsDetail.getImages().size() > 0 ) {
                   mTextImageNumber.setVisibility(View.VISIBLE);
                    mTextImageNumber.setText("1/" + goodsDetail.getImages().size());
                    loadPic(goodsDetail.getImages());
                }else{
                    mTextImageNumber.setText("");
                    mTextImageNumber.setVisibility(View.GONE);
                }
            }else{
                mTextImageNumber.setText("");
                mTextImageNumber.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void loadDetails(GoodsDetail goodsDetail) {

        // JavaScript is enabled before loadUrl, so scripts on the detail page can run.
        WebSettings settings = webView1.getSettings();
        //支持JS
        settings.setJavaScriptEnabled(true);
        //加载网站
        webView1.loadUrl("http://www.blog.example/p/goods-detail.html");
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public String getProductId() {
        // Gives the presenter the id string made in onCreate, "0" when no extra was passed.
        return product_id;
    }

    @Override
    public void onShowStart(int what) {
        // The loading dialog stays up from start until onShowCompleted or onSuccessed dismisses
        // it.
        super.onShowStart(what);
        showLoadingDialog();
    }
    @Override
    public void onShowCompleted(int what) {
        super.onShowCompleted(what);
        dismissLoadingDialog();
    }
    @Override
    public void onSuccessed(GoodsDetail data) {
        dismissLoadingDialog();
        // The field is set before loadData because priceText reads goodsDetail from the field.
        goodsDetail = data;
        loadData(goodsDetail);
    }

}
