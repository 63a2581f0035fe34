/*
 * Shows a screen with one button that opens a share panel. The panel is titled with the app name,
 * carries a link built from the configured server address, and attaches a QR image file from the
 * app's image directory. The outcome of the share is reported with a toast for completion, error
 * or cancellation.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

import java.util.HashMap;

public class ShareActivity extends AppBaseActivity implements View.OnClickListener {

    @BindView(R.id.share_btn)
    TextView share_btn;

    public ShareActivity() {
        super(R.layout.act_share);
    }


    @Override
    protected String getPageName() {
        return "share";
    }

    @Override
    public void initViews() {
        initTitleBar("二维码分享");
        titleBar.setLeftButton(R.string.ic_back, this);
        share_btn.setOnClickListener(this);

    }

    /**
     * Builds a new share panel on each tap and shows it.
     */
    private void fixFontScale() {
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The same link serves as title URL, text and site URL.
        String text = StorageConfig.StoragePaths.getServerAddress() + "huoma?appId=yongdianbao";
        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl(text);
        oks.setText(text);
        // The image is the file qr.jpg in the configured image directory.
        oks.setImagePath(StorageConfig.StoragePaths.getImageDir() + "qr.jpg");
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(text);
        // Each share outcome shows its own toast; errors also print their stack trace.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                ToastUtil.show(ShareActivity.this, "分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                ToastUtil.show(ShareActivity.this, "分享失败");
                t.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.show(ShareActivity.this, "分享取消");
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // ll_left is the title bar's back button, which initViews wires to this listener.
        if (id == R.id.ll_left) {
            finish();
        } else if (id == R.id.share_btn) {
            fixFontScale();
        }
    }
}
