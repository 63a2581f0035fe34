package com.raldarix.yundiangong;

import android.content.Context;
import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.raldarix.baselibrary.BaseApplication;
import com.raldarix.baselibrary.config.StorageConfig;
import com.tencent.bugly.Bugly;

/**
 * The application of the APK: the base set-up, plus the application context and the OSS client
 * (endpoint from StorageConfig) that the upload screens use, and the ActiveAndroid database of the
 * order drafts. getInstance() is BaseApplication's.
 */
public class MyApplication extends BaseApplication {
    public static Context context;
    public static OSS ossClient;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ActiveAndroid.initialize(this);
        // Crash reports and the upgrade check (Beta) that both apps' main screens start.
        Bugly.init(context, "yundiangong", false);
        // An IP endpoint (the stand-in's) is addressed path-style, and the SDK then needs the Host header given.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(Uri.parse(StorageConfig.StoragePaths.getOssEndpoint()).getAuthority());
        ossClient = new OSSClient(context, StorageConfig.StoragePaths.getOssEndpoint(),
                new OSSPlainTextAKSKCredentialProvider("accessKeyId", "accessKeySecret"), conf);
    }
}
