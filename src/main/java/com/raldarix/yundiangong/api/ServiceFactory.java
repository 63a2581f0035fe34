/*
 * Builds RepairApi service instances from the RetrofitClient configuration.
 */
package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.net.RetrofitClient;
import com.raldarix.yundiangong.MyApplication;

public class ServiceFactory {

    public static RetrofitClient getRetrofit() {
        // getOrCreate receives the application context and two storage paths from StorageConfig
        // each time this is called.
        return RetrofitClient.getOrCreate(MyApplication.getInstance().getApplicationContext(),
                StorageConfig.StoragePaths.getPrimaryPath(),StorageConfig.StoragePaths.getSecondaryPath());
    }

    public static  RepairApi getApi(){
       return getRetrofit().createService(RepairApi.class);
    }
}
