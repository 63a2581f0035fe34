/*
 * Shows a three-page completion-confirmation screen built from a ViewPager and a TabLayout.
 * onCreate binds the views, sets up the toolbar, then creates three CompleteConfirmFragment
 * instances that differ only in the "type" argument: 1, 2 and 3. TabPagerAdapter holds the three
 * pages in the order unfinished, data abnormal, confirmed. Once the adapter is set, the pager is
 * linked to the tab strip.
 */
package com.raldarix.yundiangong.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.adapter.TabPagerAdapter;
import com.raldarix.yundiangong.fragment.CompleteConfirmFragment;
import com.raldarix.yundiangong.lib.R;

public class CompleteConfirmActivity extends AppBaseActivity {
    @BindView(R.id.complete_comfirm_activity_viewpager)
    ViewPager viewpager;
    @BindView(R.id.complete_comfirm_activity_tablayout)
    TabLayout tabLayout;
    private CompleteConfirmFragment unconfirmedFragment;
    private CompleteConfirmFragment abnormalFragment;
    private CompleteConfirmFragment confirmedFragment;
    private TabPagerAdapter pagerAdapter;


    public CompleteConfirmActivity() {
        super(R.layout.activity_complete_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // prepareData and initUi run before setupViewPager, and the pager needs the bound
        // viewpager and tabLayout, so ButterKnife.bind must stay first.
        prepareData();
        initUi();
        setupViewPager();
    }

    private void prepareData() {

    }


    private void initUi() {
        initToolbar();
    }

    private void setupViewPager() {
        // The three pages share one fragment class, so the "type" value set below is the only
        // thing that tells them apart.
        unconfirmedFragment = new CompleteConfirmFragment();
        abnormalFragment = new CompleteConfirmFragment();
        confirmedFragment = new CompleteConfirmFragment();

        Bundle bundle = new Bundle();
        // Each page gets its own Bundle, so the types do not overwrite one another. The int is
        // boxed to Integer and stored as a Serializable.
        bundle.putSerializable("type", 1);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("type", 2);
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("type", 3);
        unconfirmedFragment.setArguments(bundle);
        abnormalFragment.setArguments(bundle1);
        confirmedFragment.setArguments(bundle2);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of addFragment sets the page index: type 1 is page 0, type 2 is page 1 and
        // type 3 is page 2, each with its title.
        pagerAdapter.addFragment(unconfirmedFragment,"未完成");
        pagerAdapter.addFragment(abnormalFragment, "数据异常");
        pagerAdapter.addFragment(confirmedFragment,"已确认");
        // The adapter must be in place before setupTabs, because setupWithViewPager ties the tab
        // strip to the pager's adapter.
        viewpager.setAdapter(pagerAdapter);
        setupTabs();
    }
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("未完成"));
        tabLayout.addTab(tabLayout.newTab().setText("数据异常"));
        tabLayout.addTab(tabLayout.newTab().setText("已确认"));
        // After this call, choosing a tab changes the page and swiping the pager moves the
        // selected tab.
        tabLayout.setupWithViewPager(viewpager);
    }

    //1.构件Toolbar
    private void initToolbar() {
        setToolbarTitle("完工确认");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    public void initListeners() {

    }
}
