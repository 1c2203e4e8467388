/*
 * Contract for the home screen: the presenter has only IPresenter methods, while the view takes
 * banners, a charge detail URL and two category lists, one for the grid row and one for the list.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.Banner;
import com.tordetec.common.entites.HomeCategory;

import java.util.List;

public interface HomeContract {

    interface View extends IView<Presenter> {

        void onBannerList(List<Banner> bannerList);
        void onChargeDetailUrl(String url);

        // 主页用车方式一行三个车型
        void onTypeOfGrid(List<HomeCategory> categoryList);

        // 主页用车方式列表
        void onTypeOfList(List<HomeCategory> categoryList);
    }

    interface Presenter extends IPresenter{

    }
}
