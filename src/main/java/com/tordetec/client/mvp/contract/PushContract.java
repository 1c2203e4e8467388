/*
 * The presenter exposes mainInfo and push, and the view receives a TabMyInfo through onMyTabInfo.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.TabMyInfo;

public interface PushContract {

    interface View extends IView<Presenter> {
        void onMyTabInfo(TabMyInfo info);
    }

    interface Presenter extends IPresenter {
        void mainInfo();

        void push();
    }

}
