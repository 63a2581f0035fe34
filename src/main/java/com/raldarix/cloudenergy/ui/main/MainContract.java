/*
 * Declares what the main screen's presenter may set on its view: a logo bitmap, guide drawables,
 * the user name and the company name; the presenter side adds nothing to BasePresenter.
 */
package com.raldarix.cloudenergy.ui.main;

import android.graphics.Bitmap;

import com.raldarix.baselibrary.BasePresenter;
import com.raldarix.baselibrary.BaseView;

public interface MainContract {
    interface View2 extends BaseView<Presenter> {
        void showLogo(Bitmap logo);

        /**
         * 显示新手引导
         */
        void showGuide(int[] drawableIds);

        void showUserName(String name);

        void showCompanyName(String name);
    }

    interface Presenter extends BasePresenter {
    }
}
