/*
 * Shows the station's repair orders on two swipeable pages with a pair of checkable tab headers. A
 * tab click moves the ViewPager and sets the checked tab. The page-change callback sets the same
 * states when the user swipes, so both paths keep the headers in step with the visible page. Both
 * pages are OrderListFragment instances for the current station, told apart only by a boolean
 * flag.
 */
package com.raldarix.cloudenergy.ui.repairOrder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

public class OrderListActivity extends AppBaseActivity implements View.OnClickListener {
  @BindView(R.id.tvTabLeft) CheckedTextView tvTabLeft;
  @BindView(R.id.tvTabRight) CheckedTextView tvTabRight;
  @BindView(R.id.viewPager) ViewPager viewPager;

  public OrderListActivity() {
    super(R.layout.act_order_list, false);
  }

  @Override
  protected String getPageName() {
    return "alarm";
  }

  @Override
  public void initViews() {
    initTitleBar("我的工单");
    titleBar.setLeftButton(R.string.ic_back, this);

    tvTabLeft.setOnClickListener(this);
    tvTabRight.setOnClickListener(this);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Selecting page 1 also logs an analytics event. setCurrentItem fires this callback when
        // the page actually changes, so a click on the right tab is logged here as well.
        if (position == 1) {
          tvTabRight.setChecked(true);
          tvTabLeft.setChecked(false);
          AnalyticsUtils.onEvent(OrderListActivity.this, "order_history");
        } else {
          tvTabRight.setChecked(false);
          tvTabLeft.setChecked(true);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        return 2;
      }

      @Override
      public Fragment getItem(int position) {
        // Position 0 gets the flag false and position 1 gets true. The station id is read each
        // time the adapter builds a page, not when the adapter is created.
        return position == 0
            ? OrderListFragment.newInstance(
            OrderListActivity.this.getStationModel().getStationId(), false)
            : OrderListFragment.newInstance(
            OrderListActivity.this.getStationModel().getStationId(), true);
      }
    });
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.ll_left) {
      finish();
    } else if (id == R.id.tvTabLeft) {
      viewPager.setCurrentItem(0);
      tvTabLeft.setChecked(true);
      tvTabRight.setChecked(false);
    } else if (id == R.id.tvTabRight) {
      viewPager.setCurrentItem(1);
      tvTabLeft.setChecked(false);
      tvTabRight.setChecked(true);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
