package com.raldarix.yundiangong.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.a.b;
import com.alibaba.sdk.android.oss.b.i;
import com.alibaba.sdk.android.oss.b.j;
import com.alibaba.sdk.android.oss.b_2;

/**
 * OSS上传工具类
 */

public class OssUploader {
    private b_2 ossClient;
    private String bucketName;//bucket 名称
    private String objectKey;//objectKey 是 OSS 文件的唯一标识
    private String filePath;//本地文件路径
    private com.alibaba.sdk.android.oss.a.a<i, j> callback; //回调接口


    /**
     * @param ossClient sdk 客户端
     */
    public OssUploader(b_2 ossClient, String bucketName, String objectKey, String filePath) {
        this.ossClient = ossClient;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.filePath = filePath;
    }

    /**
     * Each call builds a new request from the constructor values. The callback passed on is
     * whatever setCallback stored before this call, or null if it was never set.
     */
    public void upload() {
        // 创建上传请求
        i request = new i(bucketName, objectKey, filePath);
        // Progress is only logged, as bytes sent so far against the total.
        request.a(new b<i>() {
            @Override
            public void a(i requstResult, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        //异步调用上传
        ossClient.a(request, callback);
    }

    /**
     * Takes effect only for upload calls made after it.
     */
    public void setCallback(com.alibaba.sdk.android.oss.a.a<i, j> callback) {
        this.callback = callback;
    }
}
