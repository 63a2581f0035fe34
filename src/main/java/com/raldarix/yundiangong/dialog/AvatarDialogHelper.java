/*
 * Builds a full-width dialog anchored at the bottom of the screen from the
 * inflate_dialog_click_avatar layout, with camera, album and cancel buttons. The camera and album
 * buttons run a chain of calls on a new lwkandroid imagepicker a_2 object, each with its own
 * ImagePickType, and every button then dismisses the dialog. One overload asks for a single image.
 * The other takes a maxCount that sets the most images that can be chosen and blocks the album
 * when it is zero. A separate helper returns a progress dialog that cannot be cancelled, for the
 * caller to show.
 */
package com.raldarix.yundiangong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.raldarix.yundiangong.lib.R;
import com.lwkandroid.imagepicker.data.ImagePickType;

public class AvatarDialogHelper {

    /**
     * The context must be an Activity, because both click handlers cast it to Activity and the
     * cast throws ClassCastException for any other Context, such as an application context. The
     * buttons are looked up on the inflated view after show(), and that lookup works no matter
     * when show() is called.
     */
    public static void showAvatarDialog(final Context context) {

        final Dialog dialog = new Dialog(context, R.style.WheelDialog);

        final View inflate = LayoutInflater.from(context).inflate(R.layout.inflate_dialog_click_avatar, null);
        // Anchors the window at the bottom, removes the decor view's padding and stretches the
        // width to match the parent, so the sheet spans the screen from edge to edge and its
        // height fits the layout.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(inflate);
        dialog.show();
        Button btnTakePhoto = (Button) inflate.findViewById(R.id.btn_camera_avatar_dialog);
        Button btnSelectPhoto = (Button) inflate.findViewById(R.id.btn_album_avatar_dialog);
        Button btnCancel = (Button) inflate.findViewById(R.id.btn_cancel_avatar_dialog);

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Differs from the album handler only in ImagePickType.ONLY_CAMERA and in the two
                // integers passed at the end: 10000 and 1000 here, against 10001 and 1001 there.
                new com.lwkandroid.imagepicker.a.a_2()
                        .a(ImagePickType.ONLY_CAMERA)
                        .a(1, 1, 300, 300)
                        .a(new com.lwkandroid.imagepicker.utils.a())
                        .a()
                        .a((Activity) context, 10000, 1000);//拍摄界面

                // Every button closes the dialog once its work is done, so another choice needs a
                // new showAvatarDialog call.
                dialog.dismiss();
            }
        });
        btnSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.lwkandroid.imagepicker.a.a_2()
                        .a(ImagePickType.SINGLE)
                        .a(1, 1, 300, 300)
                        .a(new com.lwkandroid.imagepicker.utils.a())
                        .a()
                        .a((Activity) context, 10001, 1001);

                //选择相册
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Multi-select variant with the same layout and window setup as the one-argument overload. Its
     * camera chain leaves out the a(1, 1, 300, 300) step, and its album chain switches to
     * ImagePickType.MUTIL and adds maxCount and a(true).
     */
    public static void showAvatarDialog(final Context context, final int maxCount) {

        final Dialog dialog = new Dialog(context, R.style.WheelDialog);

        final View inflate = LayoutInflater.from(context).inflate(R.layout.inflate_dialog_click_avatar, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(inflate);
        dialog.show();
        Button btnTakePhoto = (Button) inflate.findViewById(R.id.btn_camera_avatar_dialog);
        Button btnSelectPhoto = (Button) inflate.findViewById(R.id.btn_album_avatar_dialog);
        Button btnCancel = (Button) inflate.findViewById(R.id.btn_cancel_avatar_dialog);

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.lwkandroid.imagepicker.a.a_2()
                        .a(ImagePickType.ONLY_CAMERA)
                        .a(new com.lwkandroid.imagepicker.utils.a())
                        .a()
                        .a((Activity) context, 10000, 1000);//拍摄界面

                dialog.dismiss();
            }
        });
        btnSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With maxCount 0 the album chain never runs and a toast appears instead; any
                // other value, negatives included, goes into the chain. For example, 3 passes 3
                // along. The dialog is dismissed on both branches.
                if (maxCount != 0){
                    new com.lwkandroid.imagepicker.a.a_2()
                            .a(ImagePickType.MUTIL)
                            .a(maxCount)        //设置最大可选数量
                            .a(true)
                            .a(1, 1, 300, 300)
                            .a(new com.lwkandroid.imagepicker.utils.a())
                            .a()
                            .a((Activity) context, 10001, 1001);
                }else{
                    Toast.makeText(context,"图片已达上限",Toast.LENGTH_SHORT).show();
                }
                //选择相册
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Returns the dialog unshown. Because it cannot be cancelled, the back key won't close it, so
     * the caller must call show() and later dismiss() itself.
     */
    public static ProgressDialog createProgressDialog(Context context) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("请稍后……");

        return progressDialog;
    }

}
