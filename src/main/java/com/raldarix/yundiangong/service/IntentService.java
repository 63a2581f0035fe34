/*
 * Receives push SDK callbacks: when a client id arrives it binds the logged-in user's alias, and
 * when a transparent message arrives it unwraps the JSON payload, parses it into one of two model
 * shapes and, for a logged-in user with a notice type, posts a system notification. Each
 * notification also posts RefreshOrdersEvent on the EventBus and bumps a cached notice counter,
 * whose value becomes the notification id, the pending intent request code and the badge number.
 * Tapping the notification opens OrderDetailActivity with a RepairOrder carrying only the order
 * id. Online state, command results and service pid are only logged.
 */
package com.raldarix.yundiangong.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.raldarix.baselibrary.BaseApplication;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.PushModel;
import com.raldarix.baselibrary.model.FlatPushModel;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.yundiangong.MyApplication;
import com.raldarix.yundiangong.activity.OrderDetailActivity;
import com.raldarix.yundiangong.event.RefreshOrdersEvent;
import com.raldarix.yundiangong.lib.R;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
public class IntentService extends GTIntentService {

    /**
     * Called only from onReceiveMessageData, after the login and notice type checks have passed.
     */
    private void showNotification(String content, String title, String orderId) {
        Context context = BaseApplication.getInstance().getApplicationContext();

        final NotificationManager mNM = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder=new NotificationCompat.Builder(context);
        int icon = R.drawable.ic_notification;
        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        Intent intent;
        if (isAppInForeground(context)){
            RepairOrder repairOrder = new RepairOrder();
            repairOrder.setOrderId(orderId);
            intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("data", repairOrder);
        }else {
            RepairOrder repairOrder = new RepairOrder();
            repairOrder.setOrderId(orderId);
            intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("data", repairOrder);
        }

       EventBus.getDefault().post(new RefreshOrdersEvent());
        // The cached counter plus one, for example a stored 4 giving 5, is saved back and used
        // below as both request code and notification id, so each new notification gets its own id
        // and its own pending intent instead of replacing the previous one.
        int id_update= CacheUtils.getInt(MyApplication.getInstance(), CacheKeys.INSTANCE.getNoticeCountKey())+1;

        CacheUtils.putInt(MyApplication.getInstance(), CacheKeys.INSTANCE.getNoticeCountKey(),id_update);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        mBuilder.setLargeIcon(bitmap)//大图标
                .setSmallIcon(icon)//小图标
                .setContentTitle(title)//标题
                .setContentText(content)//内容
                .setSound(uri)//铃声
                .setTicker(content)
                .setAutoCancel(true)//点击后消失
                .setContentIntent(PendingIntent.getActivity(context, id_update, intent, 0));//设置点击事件
        mBuilder.setNumber(id_update);

        Notification notification = mBuilder.build();
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;

        int id_send= id_update;
        mNM.notify(id_send, notification);
    }

    public UserModel getCurrentUser(){
        return SessionStore.getInstance(MyApplication.getInstance()).getUser();
    }

    /**
     * Scans up to 100 running tasks and returns true as soon as one has both its top and base
     * activity in this app's package; if no task matches it returns false.
     */
    public boolean isAppInForeground(Context activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isInForeground = false;
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : taskList) {
            if (task.topActivity.getPackageName().equals(activity.getPackageName()) && task.baseActivity.getPackageName().equals(activity.getPackageName())) {
                isInForeground = true;
                break;
            }
        }
        return isInForeground;
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        UserModel userModel = this.getCurrentUser();
        // Without a stored user no alias is bound.
        if (userModel!=null){
            PushManager.getInstance().bindAlias(BaseApplication.getInstance().getApplicationContext(), userModel.getAlias());
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            UserModel userModel = this.getCurrentUser();
            byte[] payload = msg.getPayload();

            // Decodes the payload bytes with the platform default charset.
            String data = new String(payload);
            Log.e("GTIntentService", data);
            Gson gson = new Gson();
            // Unwraps nested JSON that arrives as a quoted string: for example
            // {"content":"{\"title\":\"a\"}"} becomes {"content":{"title":"a"}} once the quotes
            // around the braces and every backslash are removed.
            data = data.replace("\"{", "{");
            data = data.replace("}\"", "}");
            data = data.replace("\\", "");

            PushModel pushModel = gson.fromJson(data,
                    $Gson$Types.newParameterizedTypeWithOwner(null, PushModel.class));
                // A payload with a content object is treated as the nested shape, and the text,
                // title and order id are taken from that object.
                if (pushModel != null && pushModel.getContent()!=null) {
                        if (TextUtils.isEmpty(pushModel.getNoticeType())) {
                            System.out.println("空");
                        } else {
                            if (userModel!=null){
                                showNotification(pushModel.getContent().getText(), pushModel.getContent().getTitle(), pushModel.getContent().getOrderId());
                            }
                        }
                }else {

                        // Without a content object, the same text is parsed again as the flat
                        // FlatPushModel shape.
                        FlatPushModel flatPushModel = gson.fromJson(data,
                                $Gson$Types.newParameterizedTypeWithOwner(null, FlatPushModel.class));

                        // A null parse result, for example from empty text, or a missing notice
                        // type ends here with only a console print.
                        if (flatPushModel == null || TextUtils.isEmpty(flatPushModel.getNoticeType())) {
                            System.out.println("空");
                        } else {
                            if (userModel!=null){
                                showNotification(flatPushModel.getText(), flatPushModel.getTitle(), flatPushModel.getOrderId());
                            }
                        }

                }
        }catch (Exception e){
            // Any parse or notification failure is printed and the message is dropped.
            e.printStackTrace();
        }




    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("lll",""+online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("lll",""+cmdMessage.toString());
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("lll",""+pid);
    }

}
