/*
 * View receives banners and FindInfo types as two separate lists; Presenter adds nothing to
 * IPresenter.
 */
package com.tordetec.common.mvp;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.Banner;
import com.tordetec.common.entites.FindInfo;

import java.util.List;

public interface DiscoverContract {
    interface View extends IView<Presenter> {
        void onBannerList(List<Banner> list);

        void onTypeList(List<FindInfo> list);
    }

    interface Presenter extends IPresenter {

    }
}
