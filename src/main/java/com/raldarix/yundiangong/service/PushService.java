package com.raldarix.yundiangong.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的推送服务: PushManager.initialize runs the push core in this service (own process, see the
 * manifest). Messages reach IntentService.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
