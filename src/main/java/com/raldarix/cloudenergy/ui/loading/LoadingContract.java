package com.raldarix.cloudenergy.ui.loading;

import com.raldarix.baselibrary.BasePresenter;
import com.raldarix.baselibrary.BaseView;

/**
 * Present contract from the View to Presenter and from the Presenter to View.
 */
public interface LoadingContract {

    /**
     * Screen the presenter drives.
     */
    interface View2 extends BaseView<Presenter> {
        /**
         * 延迟执行任务
         */
        void postDelayedTask(Runnable r, int delayMillis);
        /**
         * 显示用户引导页面
         */
        void showGuide(int[] images);

        /**
         * 设置闪屏背景图
         */
        void setLoadingBackground(int resourceId);

        /**
         * 设置版本行文字
         */
        void setVersionText(String versionText);
        /**
         * Has the same signature as Activity.finish(), so an activity satisfies it without extra
         * code.
         */
        void finish();
    }

    interface Presenter extends BasePresenter {
    }
}
