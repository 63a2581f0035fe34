/*
 * Shows and hides a single progress dialog on the looper thread this handler was created on,
 * driven by message codes: 1 creates and shows it, 2 dismisses it and drops the reference. The
 * dialog is only shown when the context's class is the task's top activity, so a request from an
 * activity that is no longer in front shows nothing. A cancel by the user is passed to the
 * CancelCallback only when the handler was built as cancelable.
 */
package com.raldarix.yundiangong.callback;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * 加载dialog
 */

public class ProgressHandler extends Handler {
    private Context context;
    private CancelCallback callback;
    private ProgressDialog progressDialog;

    private boolean cancelable;

    public ProgressHandler(Context context, CancelCallback callback,
                           boolean cancelable) {
        this.context = context;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    /**
     * Runs only while no dialog exists; because the field stays set after creation, further show
     * messages do nothing until a dismiss message clears it.
     */
    private void showDialog() {
        if (progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(cancelable);
            if (cancelable){
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        callback.onCancel();
                    }
                });
            }
            // Compares full class names: with a top activity of the same class as the context the
            // dialog is shown, and with any other top activity it stays hidden.
            String className = getTopActivityName();
            String current = context.getClass().getName();
            if (!progressDialog.isShowing() && className.equals(current)){
                progressDialog.setMessage("请稍后...");
                progressDialog.show();
            } else if (!className.equals(current)) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Dismiss errors are swallowed, and when dismiss throws the field is left set.
     */
    private void dismissDialog(){
        try {
            if (progressDialog != null){
                progressDialog.dismiss();
                progressDialog = null;
            }
        }catch (Exception e){

        }

    }

    /**
     * Reads the class name of the top activity of the first running task; get(0) throws if the
     * returned list is empty.
     */
    public String getTopActivityName(){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
        ComponentName componentName = runningTaskInfo.topActivity;
        return componentName.getClassName();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// showDialog
                showDialog();
                break;
            case 2:// dismissDialog
                dismissDialog();
                break;
            default:
                break;
        }
    }
}
