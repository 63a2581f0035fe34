package com.raldarix.cloudenergy.ui.login;

import com.raldarix.baselibrary.BasePresenter;
import com.raldarix.baselibrary.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface LoginContract {

    /**
     * Screen the login presenter drives. The progress and captcha callbacks may arrive off the UI
     * thread, so implementations post them.
     */
    interface View2 extends BaseView<Presenter> {
        /**
         * 显示密码错误及剩余次数
         * @param result 剩余次数
         */
        void showPasswordError(int result);

        /**
         * 显示加载进度
         */
        void fixFontScale();

        /**
         * 隐藏加载进度
         */
        void hideLoading();

        /**
         * 刷新验证码
         */
        void refreshCaptcha();
    }

    /**
     * isAutoLogin is true for the guest button and false for a login from the form.
     */
    interface Presenter extends BasePresenter {
        /**
         * 登录
         * @param username
         * @param password
         * @param isAutoLogin
         */
        void login(String username, String password, boolean isAutoLogin);
    }


}
