/*
 * View supplies the goods type id and receives each GoodsInfoTemp page; Presenter adds setPage to
 * choose the page.
 */
package com.tordetec.common.mvp;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.GoodsInfoTemp;

public interface GoodsListContract {
    interface View extends IView<Presenter> {
        String getGoodsOfTypeId();

        void onSuccessed(GoodsInfoTemp list);
    }

    interface Presenter extends IPresenter {
        void setPage(int page);
    }
}
