/*
 * Receives push SDK events and turns alarm payloads into system notifications. When a client id
 * arrives, the logged-in user's cleaned employee id is bound as the push alias. A pass-through
 * message is parsed into PushStationModel, and one that has a notice type produces a notification
 * that opens AlarmActivity, followed by an in-app broadcast.
 */
package com.raldarix.cloudenergy.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.raldarix.baselibrary.BaseApplication;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.utils.LogUtils;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.PushStationModel;
import com.raldarix.cloudenergy.ui.alarm.AlarmActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.lang.reflect.ParameterizedType;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 */
public class GeTuiIntentService extends GTIntentService {

    /**
     * Called only from onReceiveMessageData, after the notice type check has passed.
     */
    private void showAlarmNotification(PushStationModel pushStationModel) {
        // 1. 获取系统服务NotificationManager
        Context context = BaseApplication.getInstance().getApplicationContext();
        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 2. 设置提示时的各属性值，同时兼容版本
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        //设置提示时显示的图标
        int smallIcon = R.drawable.ic_notification;
        // The cast requires the launcher icon to load as a BitmapDrawable; any other drawable type
        // throws ClassCastException, which the caller's catch swallows.
        Bitmap largeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher))
                .getBitmap();

        String textContent = "位置："+pushStationModel.getMonitoredObjectName()+"    异常类型："+pushStationModel.getAlarmRuleTypeName();
        String textTitle = pushStationModel.getStationName();
        //设置提示时的intent
        Intent intent = new Intent(context, AlarmActivity.class);
        intent.putExtra("stationCode",pushStationModel.getStationCode());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置提示的Notification的Id
        int messageWhat = CacheUtils.getInt(context, CacheKeys.getNoticeCountKey()) + 1;
        // The stored count is incremented and saved before use: a stored 4 gives id 5, and the
        // next call gives 6. The id also serves as the PendingIntent request code, so each
        // notification keeps its own stationCode extra.
        CacheUtils.putInt(context, CacheKeys.getNoticeCountKey(), messageWhat);
        //设置提示发出时的声音
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setLargeIcon(largeIcon).setSmallIcon(smallIcon)
                .setContentTitle(textTitle)
                .setContentText(textContent)
                .setSound(uri)
                .setTicker(textContent)
                .setAutoCancel(true)
                .setFullScreenIntent(null, true)
                .setContentIntent(PendingIntent.getActivity(context, messageWhat, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        wakeScreen();
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // 3. 显示

        manager.notify(messageWhat, notification);
    }


    public UserModel getCurrentUser() {
        return DataRepository.getInstance().getUser();
    }


    public void wakeScreen() {
        // Acts only when the screen is off. ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire
        // time, and the 10000 ms argument caps how long the lock is held.
        PowerManager powerManager = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        if (powerManager.isScreenOn() == false) {//未打开
            //获取唤醒锁，点亮屏幕
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire(10000);
            wl.release();
        }
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        UserModel currentUser = getCurrentUser();
        if (currentUser != null){
            // Strips ':' and '/' from the id, so a:b/c becomes the alias abc; getEmployeeId must
            // not return null here. Without a logged-in user, no alias is bound.
            String bindEmpId = currentUser.getEmployeeId().replace(":","").replace("/","");
            PushManager.getInstance().bindAlias(BaseApplication.getInstance().getApplicationContext(), bindEmpId);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        //透传消息的处理
        try {
            Gson mGson = new Gson();
            ParameterizedType parameterizedType =  $Gson$Types.newParameterizedTypeWithOwner(null, PushStationModel.class);
            byte[] bytes = msg.getPayload();
            // new String(bytes) decodes the payload with the platform default charset.
            PushStationModel pushStationModel = mGson.fromJson(new String(bytes), parameterizedType);
            // Gson returns null for an empty payload, so this call throws and control lands in the
            // catch. An empty notice type only prints, and skips both the notification and the
            // broadcast.
            if (TextUtils.isEmpty(pushStationModel.getNoticeType())) {
                System.out.println("空");
            } else {
                LogUtils.logInfo(new String(bytes));
                showAlarmNotification(pushStationModel);
                context.sendBroadcast(new Intent("com.raldarix.cloudenergy.MESSAGE"));
            }
        } catch (Exception e) {

            // A parse or notification failure is printed and the message is dropped without retry.
            e.printStackTrace();
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        //接收客户端的在线状态
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        //SDK处理各种命令后的结果返回
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        //服务进程id返回
    }


}
