/*
 * Uploads one local file to an object storage bucket under a given key, logs progress and reports
 * the outcome through a completion callback. setCallback has to be called before upload, because
 * upload passes whatever callback is stored at that moment.
 */
package com.raldarix.yundiangong.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * OSS上传工具类
 */

public class OssUploader {
    private OSS ossClient;
    private String bucketName;//bucket 名称
    private String objectKey;//objectKey 是 OSS 文件的唯一标识
    private String filePath;//本地文件路径
    private OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback; //回调接口


    /**
     * @param ossClient sdk 客户端
     */
    public OssUploader(OSS ossClient, String bucketName, String objectKey, String filePath) {
        this.ossClient = ossClient;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.filePath = filePath;
    }

    /**
     * Returns at once; the SDK performs the put asynchronously and reports success or failure to
     * the stored callback.
     */
    public void upload() {
        // 创建上传请求
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, filePath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest requstResult, long currentSize, long totalSize) {
                // Logs the bytes sent so far against the total size of the file.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        //异步调用上传
        ossClient.asyncPutObject(request, callback);
    }

    public void setCallback(OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        this.callback = callback;
    }
}
