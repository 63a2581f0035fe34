/*
 * Wraps an RxJava observer so a request shows a progress dialog from subscription until it ends,
 * and forwards each result to a ResultCallback. Dialog work goes through ProgressHandler messages
 * rather than direct calls, so it runs on the handler's looper thread. Once dismissed, the handler
 * reference is dropped, so one subscriber drives the dialog through a single show and dismiss
 * cycle.
 */
package com.raldarix.yundiangong.callback;

import android.content.Context;
import android.widget.Toast;

import com.raldarix.baselibrary.net.BaseObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import io.reactivex.disposables.Disposable;

/**
 * 封装订阅者
 */

public class ProgressSubscriber<T> extends BaseObserver<T> implements CancelCallback {
    private ResultCallback listener;
    private Context context;
    private boolean showProgress = true;
    private ProgressHandler progressHandler;

    public ProgressSubscriber(ResultCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
        // Constructing a Handler on a thread without a Looper throws; the error is printed and the
        // handler stays null, which turns every dialog call into a no-op.
        try {
            // Built with cancelable false, so the dialog cannot be cancelled and never reaches
            // onCancel here.
            progressHandler = new ProgressHandler(context, this, false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showDialog() {
        if (progressHandler!=null){
            progressHandler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * Clearing the reference after sending means a second dismiss, for example from both onError
     * and onComplete, does nothing.
     */
    private void dismissDialog() {
        if (progressHandler!=null){
            progressHandler.obtainMessage(2).sendToTarget();
            progressHandler = null;
        }

    }

    public ProgressSubscriber setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    @Override
    public void onComplete() {
        if (isShowProgress())
            dismissDialog();
        if (listener != null){
            listener.onComplete();
        }

    }

    @Override
    public void onCancel() {

    }

    public boolean isShowProgress() {
        return showProgress;
    }

    @Override
    public void onError(Throwable e) {
        // The first matching case picks the toast: timeouts and refused connections share one
        // message, the other cases match on text inside the exception message, and anything
        // unmatched shows no toast.
        if (e instanceof SocketTimeoutException){
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e.getMessage()!=null && e.getMessage().contains("NO Employee")){
            Toast.makeText(context, "账号不存在", Toast.LENGTH_SHORT).show();
        } else if (e.getMessage()!=null && e.getMessage().contains("|{")){
            Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
        }else if (e.getMessage()!=null && e.getMessage().contains("InvalidPassword")){
            Toast.makeText(context, "旧密码输入错误", Toast.LENGTH_SHORT).show();
        }
        e.printStackTrace();
        // Unlike onComplete, this dismisses regardless of showProgress; if no dialog was ever
        // created, message 2 finds nothing to dismiss.
        dismissDialog();
        if(listener != null){
            listener.onError();
        }
    }

    @Override
    public void onNext(T result) {
        if(listener != null){
            listener.onNext(result);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (isShowProgress())
            showDialog();
    }
}
