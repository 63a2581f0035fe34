package com.raldarix.yundiangong.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.yundiangong.adapter.TabPagerAdapter;
import com.raldarix.yundiangong.fragment.EvaluateInfoFragment;
import com.raldarix.yundiangong.fragment.OrderInfoFragment;
import com.raldarix.yundiangong.fragment.RepairRecordFragment;
import com.raldarix.yundiangong.fragment.SignInInfoFragment;
import com.raldarix.yundiangong.lib.R;

/**
 * Order detail screen showing the order read from the "data" extra as tabs, one page per fragment.
 */
public class OrderDetailActivity extends AppBaseActivity{

    @BindView(R.id.order_info_activity_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.order_info_activity_viewpager)
    ViewPager viewpager;

    RepairOrder order;
    public OrderDetailActivity() {
        super(R.layout.activity_order_detail);
    }

    @Override
    public void onDataReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run before initFragments and initTabs, which both read the order.
        order = (RepairOrder) getIntent().getSerializableExtra("data");
        initToolbar();
        initFragments();
        initTabs();

    }

    private void initFragments() {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new OrderInfoFragment(order), "工单信息");
        // For 运维电工 on an order in status 010202 only the order-info page is shown. This condition
        // must stay identical in initTabs so the tab count matches the page count.
        if (hasRole("运维电工") && "010202".equals(order.getDistributionStatus())) {

        } else {
            pagerAdapter.addFragment(new SignInInfoFragment(order), "签到信息");
            pagerAdapter.addFragment(new RepairRecordFragment(order), "抢修记录");
            pagerAdapter.addFragment(new EvaluateInfoFragment(order), "评价信息");
        }
        viewpager.setAdapter(pagerAdapter);
    }

    private void initTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("工单信息"));
        // Same condition as initFragments, kept in step with it.
        if (hasRole("运维电工") && "010202".equals(order.getDistributionStatus())) {

        } else {
            tabLayout.addTab(tabLayout.newTab().setText("签到信息"));
            tabLayout.addTab(tabLayout.newTab().setText("抢修记录"));
            tabLayout.addTab(tabLayout.newTab().setText("评价信息"));
        }

        tabLayout.setupWithViewPager(viewpager);
    }

    private void initToolbar() {
        setToolbarTitle("工单详情");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
