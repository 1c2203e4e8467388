/*
 * Pairs a view that receives the captcha response with a presenter that must be given the mobile
 * number before it requests.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.Capthcha;

public interface CapthaContract {

    interface View extends IView<Presenter> {
        void onSuccessed(Capthcha capthcha);
    }

    interface Presenter extends IPresenter {
        void setMobile(String mobile);
    }
}
