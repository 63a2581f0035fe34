package com.raldarix.yundiangong.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldarix.yundiangong.lib.R;

/**
 * Two-button dialog. Without button texts it is a phone dialog: it shows the number and is handed
 * (dismiss, call); with texts it asks a question and is handed (confirm, cancel).
 */
public class TelDialog extends Dialog {
    TextView tvPhone;
    TextView tvCancel;
    TextView tvSure;
    // Fully qualified: the simple name would resolve to the inherited DialogInterface.OnCancelListener
    private com.raldarix.yundiangong.listener.OnCancelListener sureListener;
    private com.raldarix.yundiangong.listener.OnCancelListener cancelListener;

    public TelDialog(Context context, int themeResId, String text, String sureText, String cancelText,
                     com.raldarix.yundiangong.listener.OnCancelListener first,
                     com.raldarix.yundiangong.listener.OnCancelListener second) {
        super(context, themeResId);
        setContentView(R.layout.dialog_tel);
        ButterKnife.bind(this);
        boolean phone = TextUtils.isEmpty(sureText);
        sureListener = phone ? second : first;
        cancelListener = phone ? first : second;
        tvPhone.setText(text);
        tvSure.setText(phone ? "呼叫" : sureText);
        tvCancel.setText(phone ? "取消" : cancelText);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tvSure) {
            sureListener.onClick();
        } else {
            cancelListener.onClick();
        }
    }
}
