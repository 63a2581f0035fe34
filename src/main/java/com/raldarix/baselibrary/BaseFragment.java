/*
 * Base fragment that inflates the layout id passed to its constructor and wires an optional
 * SwipeRefreshLayout so that a pull calls refreshData. Under getPageName, it reports the seconds
 * between onResume and onPause as an analytics event. It also offers user-session access through
 * SessionStore, title-bar and toast helpers, and starting activities with a Serializable data
 * extra.
 */
package com.raldarix.baselibrary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.widgets.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Date;

/**
 * Fragment 基类
 */

public abstract class BaseFragment extends Fragment {


    protected int layoutId;
    /**
     * Stays null when the layout has no view with id swipeRefreshLayout.
     */
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected TitleBar titleBar;

    private Date resumeTime;


    protected BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }


    /**
     * Called from the swipe-refresh listener each time the user pulls to refresh.
     */
    protected abstract void refreshData();

    protected abstract void loadData();

    protected abstract String getPageName();

    public UserModel getNowUser() {
        return SessionStore.getInstance(getContext()).getUser();
    }

    /**
     * Needs getView to be non-null, so call it after onCreateView; the bar is built only once.
     */
    public void initTitle(int title) {
        if (titleBar == null) {
            titleBar = new TitleBar(getActivity(), this.getView(), title);
        }
    }

    public void initTitle(String title) {
        if (titleBar == null) {
            titleBar = new TitleBar(getActivity(), this.getView(), title);
        }
    }

    private void initSwipeRefresh(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {

            swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#14aaff"));

            // 刷新监听
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshData();
                }
            });
        }
    }

    public void showToast(String msg) {
        // Uses the application context, so the fragment must be attached to an activity when this
        // runs.
        ToastUtil.show(this.getActivity().getApplication(), msg);
    }

    public void showToast(int msgId) {
        ToastUtil.show(this.getActivity().getApplication(), msgId);
    }

    public void setNowUser(UserModel userModel) {
        SessionStore.getInstance(getContext()).setUser(userModel);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View result = inflater.inflate(layoutId, container, false);
        this.initSwipeRefresh(result);
        return result;
    }


    @Override
    public void onPause() {
        super.onPause();

        Date pauseTime = new Date();
        // Whole seconds since onResume; for example, 12.4 s reports 12.
        int duration = (int) ((pauseTime.getTime() - resumeTime.getTime()) / 1000);

        if (!StringUtils.isEmpty(getPageName())) {
            MobclickAgent.onEventValue(this.getContext(), getPageName(), null, duration);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = new Date();
    }

    /**
     * 启动Activity
     *
     * @param clazz
     */
    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /**
     * 启动Activity
     *
     * @param clazz
     * @param data
     */
    public void startActivity(Class<?> clazz, Object data) {
        // Same flag handling as BaseActivity.openActivity, but without a transition animation;
        // data must be Serializable.
        Intent intent = new Intent(getActivity(), clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        //关闭Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            intent.putExtra("data", (Serializable) data);
        }
        // This call resolves to Fragment.startActivity(Intent), not to the overloads above.
        startActivity(intent);
    }
}
