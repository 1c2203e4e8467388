/*
 * The view hands the mobile number and captcha to the presenter and is called back with the
 * logged-in user.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.UserInfo;

public interface LoginContract {

    interface View extends IView<Presenter> {
        String getMobile();
        String getCaptcha();
        void onSuccessed(UserInfo userInfo);
    }

    interface Presenter extends IPresenter{

    }
}
