/*
 * View supplies the product id and receives the GoodsDetail; Presenter adds nothing to IPresenter.
 */
package com.tordetec.common.mvp;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.GoodsDetail;

public interface GoodsDetailContract {
    interface View extends IView<Presenter> {
        String getProductId();

        void onSuccessed(GoodsDetail goodsDetail);
    }

    interface Presenter extends IPresenter {

    }
}
