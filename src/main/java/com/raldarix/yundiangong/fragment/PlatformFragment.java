/*
 * Hosts two child fragments in R.id.container and switches between them with the rgTransform radio
 * group. onCreateView binds the group and calls showDefaultFragment, which adds
 * PlatformWaitFragment and records it as current before installing the tab listener. Each tab
 * change creates its fragment on first use and hides the current one. It then adds or shows the
 * target in a fresh transaction and reports a MobclickAgent event for that tab.
 */
package com.raldarix.yundiangong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.widget.AutoRadioGroup;

public class PlatformFragment extends BaseFragment {

    PlatformWaitFragment waitFragment;

    PlatformHistoryFragment historyFragment;

    Fragment currentFragment;

    View rootView;

    @BindView(R.id.rgTransform)
    AutoRadioGroup rgTransform;

    public PlatformFragment() {
        super(R.layout.fragment_platform);
    }

    /**
     * Does nothing when the target is already current. A fragment is added to the container only
     * the first time and shown afterwards, so each child keeps its view while hidden.
     * currentFragment is always hidden, so it must be set before any switch.
     */
    private void switchFragment(FragmentTransaction transaction, Fragment to) {

        if (currentFragment != to) {
            if (!to.isAdded()) {
                transaction.hide(currentFragment).add(R.id.container, to).commit();

            } else {
                transaction.hide(this.currentFragment).show(to).commit();
            }
            currentFragment = to;
        }

    }

    private void setupTabListener() {
        rgTransform.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int type) {

                if (type == R.id.rbWait) {
                    LogUtils.debug("0");
                    if (null == waitFragment) {
                        waitFragment = new PlatformWaitFragment();

                    }

                    switchFragment(getChildFragmentManager().beginTransaction(), waitFragment);
                    MobclickAgent.onEvent(getContext(),"platformTodo");

                } else if (type == R.id.rbHistory) {


                    if (null == historyFragment) {
                        historyFragment = new PlatformHistoryFragment(R.layout.fragment_platform_history);
                    }

                    switchFragment(getChildFragmentManager().beginTransaction(), historyFragment);
                    MobclickAgent.onEvent(getContext(),"platformHistory");
                }
            }
        });
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {

    }

    public void showDefaultFragment() {

        if (null == waitFragment) {

            waitFragment = new PlatformWaitFragment();
        }

        // The isAdded guard stops a second call from adding the same fragment again;
        // currentFragment is set only on that first add. The tab listener is installed afterwards
        // because switchFragment hides currentFragment.
        if (!waitFragment.isAdded()) {

            getChildFragmentManager().beginTransaction().add(R.id.container, waitFragment).commit();
            currentFragment = waitFragment;
        }

        setupTabListener();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        showDefaultFragment();
        return rootView;
    }


}
