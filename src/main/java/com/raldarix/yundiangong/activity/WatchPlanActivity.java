/*
 * Screen titled 我的值班 with two tabs over a ViewPager: 值班计划 and 历史值班, each a WatchPlanFragment built
 * with 0 or 1. onCreate binds the views, sets the title bar, fills the pager adapter and then
 * links the TabLayout to the pager.
 */
package com.raldarix.yundiangong.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.adapter.TabPagerAdapter;
import com.raldarix.yundiangong.fragment.WatchPlanFragment;
import com.raldarix.yundiangong.lib.R;

public class WatchPlanActivity extends AppBaseActivity
{
    @BindView(R.id.duty_activity_tablayout)
    TabLayout  tabLayout;

    @BindView(R.id.duty_activity_viewpager)
    ViewPager 	viewpager;

    public WatchPlanActivity()
    {
        super(R.layout.activity_duty);
    }

    private void setupViewPager()
    {
        TabPagerAdapter			adapter 		= new TabPagerAdapter( getSupportFragmentManager() );

        // Pages are added in the same order as the tab titles; the fragments differ only in the
        // number passed.
        adapter.addFragment( new WatchPlanFragment(0), "值班计划");
        adapter.addFragment( new WatchPlanFragment(1), "历史值班");

        viewpager.setAdapter(adapter);
    }

    private void setupTabLayout()
    {
        tabLayout.addTab( tabLayout.newTab().setText( "值班计划" ) );
        tabLayout.addTab( tabLayout.newTab().setText( "历史值班" ) );

        // setupWithViewPager removes existing tabs and rebuilds them from the adapter's page
        // titles, so the two tabs added above are replaced.
        tabLayout.setupWithViewPager( viewpager ); // 設置tab與viewpager聯動
    }

    private void initToolbar()
    {
        setTitleText("我的值班");
        titleBar.setLeftButton( R.string.ic_back, ( v ) -> { finish(); } );
    }

    @Override
    public void initData()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initToolbar();
        // The pager needs its adapter before setupTabLayout, because setupWithViewPager reads the
        // adapter.
        setupViewPager();
        setupTabLayout();
    }
}
