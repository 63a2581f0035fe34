/*
 * Shows the launch screen: a full-screen splash image with a version line or, when no login token
 * is stored, a three-page guide pager. The activity only displays things. LoadingPresenter decides
 * which variant appears and where to go next, and it calls back through postDelayedTask,
 * setLoadingBackground, setVersionText, showGuide and finish. onCreate also starts the push SDK
 * and registers its intent service. onStart writes a share image to storage every time the screen
 * starts.
 */
package com.raldarix.cloudenergy.ui.loading;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.util.FileUtils;
import com.raldarix.cloudenergy.adapter.ImagePagerAdapter;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.service.GeTuiIntentService;
import com.raldarix.cloudenergy.service.GeTuiPushService;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.ui.login.LoginActivity;
import com.igexin.sdk.PushManager;

/**
 * 启动页
 */
public class LoadingActivity extends AppBaseActivity implements LoadingContract.View2 {

    /**
     * The LoadingPresenter constructor already calls setPresenter(this) on this activity, so the
     * field holds the same instance once initialisation finishes.
     */
    private LoadingContract.Presenter presenter = new LoadingPresenter(this);
    @BindView(R2.id.iv_loading)
    public ImageView iv_loading;// 闪屏
    @BindView(R2.id.tv_version)
    public TextView tvVersion;// 版本号
    @BindView(R2.id.vp)
    public ViewPager viewPager;// 引导页

    public LoadingActivity() {
        super(R.layout.act_loading);
    }

    @Override protected String getPageName() {
        return null;
    }

    @Override public void setPresenter(LoadingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 延迟执行任务
     */
    @Override public void postDelayedTask(Runnable r, int delayMillis) {
        // The runnable goes through the splash view's message queue, so it runs on the UI thread
        // after delayMillis; the presenter passes 1000.
        iv_loading.postDelayed(r, delayMillis);
    }

    /**
     * 显示用户引导页面
     */
    @Override public void showGuide(final int[] images) {
        // Hiding the splash and the version text leaves only the pager visible.
        iv_loading.setVisibility(View.GONE);
        tvVersion.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getApplicationContext(), images);
        adapter.setOnItemClickListener(new ImagePagerAdapter.OnPageItemClickListener() {
            @Override public void onItemClick(View itemView, int position) {
                // The presenter passes three images, so position 2 is the last guide page; tapping
                // it opens login and closes this screen.
                if (position == 2) {
                    startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
        viewPager.setAdapter(adapter);
    }

    /**
     * 设置闪屏背景图
     */
    @Override public void setLoadingBackground(int resourceId) {
        // View.setBackground exists only from API 16 (Jelly Bean), so older releases get the same
        // drawable through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            iv_loading.setBackground(ContextCompat.getDrawable(this, resourceId));
        }
        else {
            iv_loading.setBackgroundDrawable(ContextCompat.getDrawable(this, resourceId));
        }
    }

    /**
     * 设置版本行文字
     */
    @Override public void setVersionText(String versionText) {
        tvVersion.setText(versionText);
    }

    @Override public Context getContext() {
        return this;
    }

    @Override public void initViews() {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // start() calls straight back into iv_loading, tvVersion and viewPager, so these views
        // must already be bound when it runs.
        presenter.start();
        // 开启推送SDK
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
        // 注册接收透传数据的自定义服务类
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // This runs on every onStart. Any exception while decoding or saving is caught and
            // dropped, so a storage failure does not interrupt the launch screen.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_code);
            // 保存分享二维码图片
            FileUtils.saveBitmap(bitmap, StorageConfig.StoragePaths.getImageDir() + "qr.jpg");
        } catch (Exception e) {
        }
    }
}
