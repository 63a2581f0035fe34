/*
 * Shows a full-screen set of guide images in a ViewPager and opens the login screen when the last
 * image is tapped. initView first builds one ImageView per drawable in guideResIds into
 * guideViews. It then attaches an adapter that adds and removes those same prebuilt views by
 * position, so guideViews must be filled before the adapter is set. currentPage records the
 * selected page.
 */
package com.raldarix.yundiangong.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.lib.R2;
import com.raldarix.yundiangong.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidActivity extends AppBaseActivity {
    /**
     * Updated on every page selection; here it is read only for the log message.
     */
    int currentPage = 0;
    @BindView(R2.id.id_viewpager)
    ViewPager idViewpager;
    /**
     * Defines the page order. getCount returns this array's length, so adding a drawable here adds
     * a page.
     */
    private int[] guideResIds = {R.drawable.guid1,R.drawable.guid2,R.drawable.guid3};
    private List<ImageView> guideViews = new ArrayList<>();

    public GuidActivity() {
        super(R.layout.activity_guid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen is requested before super.onCreate runs, so the window has the flag from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initGuideViews();
        initViewPager();

    }

    private void initViewPager() {
        idViewpager.setAdapter(new GuidPagerAdapter());
        idViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                LogUtils.info("监听改变"+currentPage);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void initGuideViews() {


        for (int guideResId : guideResIds) {
            // The application context is used, so these image views do not hold a reference to
            // this activity.
            ImageView guideImg = new ImageView(this.getApplicationContext());
            guideImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            guideImg.setImageResource(guideResId);
            guideViews.add(guideImg);
        }
    }


    class GuidPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView guideImg = guideViews.get(position);
            container.addView(guideImg);
            guideImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 2 is the third and last of the three guide images. Taps on the first
                    // two pages do nothing.
                    if (position==2)
                        openActivity(LoginActivity.class);
                }
            });

            return guideViews.get(position);
        }

        @Override
        public int getCount() {
            return guideResIds.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(guideViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself, so an identity comparison is enough to
            // match a page to its view.
            return arg0 == arg1;
        }
    }
}
