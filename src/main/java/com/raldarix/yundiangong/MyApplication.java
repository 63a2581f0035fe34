package com.raldarix.yundiangong;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ClientConfiguration;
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
        // With an IP endpoint the SDK addresses the bucket by path and sends this as the Host header.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(StorageConfig.StoragePaths.getOssEndpoint().substring("http://".length()));
        ossClient = new OSSClient(context, StorageConfig.StoragePaths.getOssEndpoint(),
                new OSSPlainTextAKSKCredentialProvider("accessKeyId", "accessKeySecret"), conf);
    }
}
