/*
 * Builds the shared Retrofit client from a Context and the primary and secondary storage paths in
 * StorageConfig, then asks that client for the EnergyService interface; each call goes through
 * RetrofitClient.getOrCreate again.
 */
package com.raldarix.cloudenergy.api;

import android.content.Context;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.net.RetrofitClient;

public class ApiFactory {

    public static RetrofitClient createClient(Context context) {
        return RetrofitClient.getOrCreate(
                context,
                StorageConfig.StoragePaths.getPrimaryPath(),
                StorageConfig.StoragePaths.getSecondaryPath());
    }

    public static EnergyApi.EnergyService createEnergyService(Context context) {
        return createClient(context).createService(EnergyApi.EnergyService.class);
    }
}
