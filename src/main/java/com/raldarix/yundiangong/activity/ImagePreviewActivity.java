/*
 * Shows a full-screen, swipeable preview of image paths passed in the intent, with an indicator of
 * the current position; tapping an image closes the screen. onCreate must call initViewPager
 * before loadIntentData. initViewPager creates the imagePaths list that the adapter shares, and
 * loadIntentData fills that list. updateIndicator then reads the adapter's count. A path starting
 * with http is loaded remotely with resize parameters appended; any other path is loaded as a
 * local file.
 */
package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.lib.R2;
import com.raldarix.yundiangong.utils.ImageUtils;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.view.IndicatorView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewActivity extends AppBaseActivity {


    private ImagePagerAdapter adapter;
    /**
     * This is the same list object the adapter reads. Adding to it and then calling
     * notifyDataSetChanged changes the pages.
     */
    ArrayList imagePaths;

    @BindView(R2.id.image_preview_viewpager)
    ViewPager viewPager;

    @BindView(R2.id.image_preview_indicatorview)
    IndicatorView indicatorView;
    private int currentIndex;

    public ImagePreviewActivity() {
        super(R.layout.activity_image_preview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupStatusBar();
        initViewPager();
        loadIntentData();
        updateIndicator();
    }

    private void loadIntentData() {
        // Falls back to the first image when the intent has no index extra.
        currentIndex = getIntent().getIntExtra("index", 0);
        // The imgDatas extra is required, because addAll throws if given a missing list.
        imagePaths.addAll(getIntent().getStringArrayListExtra("imgDatas"));
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(currentIndex, false );
        adapter.notifyDataSetChanged();
        indicatorView.setPosition(currentIndex);
    }

    private void setupStatusBar() {
        // 4.4以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The tint manager colours the area behind the now-translucent bars, and the tint
            // resource below sets that colour to black.
            com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            // 启用状态栏和导航栏着色
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            mTintManager.setTintResource(R.color.black);
        }
    }

    private void updateIndicator() {
        // Runs after loadIntentData, so the count includes the loaded images. The count is zero if
        // the list was empty.
        indicatorView.setCount(adapter.getCount());
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    private void initViewPager() {
        imagePaths = new ArrayList();
        adapter = new ImagePagerAdapter(this, imagePaths);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is moved from onPageScrolled, so it updates during a drag rather
                // than only after a page settles. position is the page currently at the left edge.
                LogUtils.info("onPageScrolled: " + position);
                indicatorView.setPosition(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    class ImagePagerAdapter extends PagerAdapter {

        private List<String> imageUrls = new ArrayList<>();
        private Context context;

        ImagePagerAdapter(Context context, List<String> imageUrls) {
            // Stores the caller's list, replacing the empty one the field started with, so later
            // changes to imagePaths are seen here.
            this.imageUrls = imageUrls;
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page is inflated fresh, and destroyItem removes it.
            View view = LayoutInflater.from(context).inflate(R.layout.inflate_image_preview_item, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.image_preview_item_iv);
            // context is this activity, so a tap on any photo closes the preview.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    ((Activity) context).finish();
                }
            });

            String url = imageUrls.get(position);
            LogUtils.debug("" + ImageUtils.getScreenWidth(ImagePreviewActivity.this));
            LogUtils.debug("" + ImageUtils.getScreenHeight(ImagePreviewActivity.this));
            // Any path beginning with http, including https, is treated as remote. The appended
            // query asks for a resize bounded by the screen size, in png format. On a 1080 by 1920
            // screen it becomes url?x-oss-process=image/resize,m_lfit,h_1920,w_1080/format,png.
            if (url.startsWith("http")) {
                LogUtils.debug("true");
                Picasso.with(context)
                        .load(url+"?x-oss-process=image/resize,m_lfit,h_"+ImageUtils.getScreenHeight(ImagePreviewActivity.this)+",w_"+ImageUtils.getScreenWidth(ImagePreviewActivity.this)+"/format,png")
                        .placeholder(R.drawable.loading_photo)
                        .error(R.drawable.loading_photo)
                        .into(photoView);
            } else {
                LogUtils.debug("false");
                // Any other string is treated as a filesystem path.
                File file = new File(url);
                Picasso.with(context).load(file)
                        .placeholder(R.drawable.loading_photo)
                        .error(R.drawable.loading_photo)
                        .into(photoView);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


}
