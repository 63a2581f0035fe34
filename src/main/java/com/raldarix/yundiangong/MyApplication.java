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
    private static String ossEndpoint;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ActiveAndroid.initialize(this);
        // Crash reports and the upgrade check (Beta) that both apps' main screens start.
        Bugly.init(context, "yundiangong", false);
        ossEndpoint = null;
        getOssClient();
    }

    /** The OSS client of StorageConfig's current OSS endpoint, built again when the server address changed. */
    public static OSS getOssClient() {
        if (!StorageConfig.StoragePaths.getOssEndpoint().equals(ossEndpoint)) {
            ossEndpoint = StorageConfig.StoragePaths.getOssEndpoint();
            // With an IP endpoint the SDK addresses the bucket by path and sends this as the Host header.
            ClientConfiguration conf = new ClientConfiguration();
            conf.setIpWithHeader(ossEndpoint.substring("http://".length()));
            ossClient = new OSSClient(context, ossEndpoint,
                    new OSSPlainTextAKSKCredentialProvider("accessKeyId", "accessKeySecret"), conf);
        }
        return ossClient;
    }
}
