/*
 * Drives a ConvenientBanner of remote images for a fragment. setupBanner copies the list into
 * mBannerList, then calls refresh, which installs the page holders, the indicator and this object
 * as click listener, and then starts turning. A click looks up the banner by position in
 * mBannerList and opens its value in WebActivity when it is not empty.
 */
package com.tordetec.common.helper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tordetec.common.R;
import com.tordetec.common.activity.WebActivity;
import com.tordetec.common.entites.Banner;
import com.tordetec.common.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerHelper implements OnItemClickListener {

    private ConvenientBanner mConvenientBanner;
    private Fragment mFragment;
    /**
     * Copy of the last list given to setupBanner. onItemClick indexes it, so calling refresh alone
     * does not change what clicks resolve to.
     */
    private List<Banner> mBannerList = new ArrayList<>();

    /**
     * Auto-turn interval in milliseconds.
     */
    private static final int TURN_TIME = 3000;

    public BannerHelper(Fragment fragment, ConvenientBanner convenientBanner) {
        this.mFragment = fragment;
        this.mConvenientBanner = convenientBanner;
    }

    /**
     * 刷新Banner数据
     */
    public void refresh(List<Banner> datas) {
        //设置网络加载图片的ImageLoader
        mConvenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, datas)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator_focused, R.mipmap.ic_page_indicator})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        //设置Item点击
                .setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes mBannerList, which matches the pages only when the data came through
        // setupBanner.
        Banner banner = mBannerList.get(position);

        String link = banner.getValue();
        if (!TextUtils.isEmpty(link)) {
            WebActivity.launch(mFragment.getContext(), link);
        }
    }

    public void setupBanner(List<Banner> banners) {
        mBannerList.clear();
        mBannerList.addAll(banners);
        refresh(banners);
        startTurning();
    }

    public void startTurning() {
        // With zero or one banner there is nothing to rotate, so turning is not started; with two
        // or more, pages turn every 3000 ms.
        if (mBannerList.size() > 1) {
            mConvenientBanner.startTurning(TURN_TIME);
        }
    }

    public void stopTurning() {
        mConvenientBanner.stopTurning();
    }

    public class NetworkImageHolderView implements Holder<Banner> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * Loads the picture into the view from createView, which must have run first because
         * imageView is set there.
         */
        @Override
        public void UpdateUI(Context context, int position, Banner banner) {
            //数据绑定
            GlideUtil.with(mFragment, banner.getPicture()).into(imageView);
        }
    }
}
