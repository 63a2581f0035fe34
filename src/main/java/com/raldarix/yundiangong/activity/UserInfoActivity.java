/*
 * Shows the signed-in user's profile and lets them replace their avatar. onCreate binds the views,
 * builds the progress dialog and the server callback, then fills the text fields from the stored
 * UserModel and, for users with the 运维电工 role, from the ElectricianSession. Tapping the photo row
 * checks runtime permissions before opening the avatar dialog. The picked image comes back in
 * onActivityResult, where a PNG is turned into a JPEG and the image is rotated by its EXIF
 * orientation. A background thread waits one second and posts to the handler, which runs
 * uploadAvatar; on success the server gets the new URL and resultCallback updates the stored user
 * and the avatar view.
 */
package com.raldarix.yundiangong.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.MyApplication;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.dialog.AvatarDialogHelper;
import com.raldarix.yundiangong.entity.Electrician;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.upload.OssUploader;
import com.raldarix.yundiangong.utils.ImageUtils;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.utils.StringUtils;
import com.raldarix.yundiangong.utils.UiUtils;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class UserInfoActivity extends AppBaseActivity
{
    @BindView(R.id.userinfo_activity_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tvName)
    TextView  tvName;

    @BindView(R.id.tvSex)
    TextView tvSex;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.tvSpecial)
    TextView tvSpecial;

    @BindView(R.id.tvPermission)
    TextView tvPermission;

    @BindView(R.id.tvBirth)
    TextView tvBirth;

    @BindView(R.id.tvUnit)
    TextView tvUnit;

    @BindView(R.id.tvArea)
    TextView tvArea;

    @BindView(R.id.tvMail)
    TextView tvMail;

    @BindView(R.id.tvTel)
    TextView tvTel;

    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them.
     */
    private static String pickedImagePath; // 获取图片的原始路径
    /**
     * Starts as the picked path and may be replaced by the JPEG copy or by a rotated copy;
     * uploadAvatar uploads this file and resultCallback.onNext decodes it for display.
     */
    private static String avatarPath; // 经过处理之后的图片的本地路径

    /**
     * Set in the upload success callback and read in resultCallback.onNext, which stores it as the
     * user's icon; until an upload succeeds it is empty.
     */
    String                avatarUrl = "";
    private ProgressDialog progressDialog;
    /**
     * Built by initResultCallback in onCreate; it must exist before an upload succeeds, because
     * the success path wraps it in a ProgressSubscriber.
     */
    ResultCallback resultCallback;

    // 收到消息后上传头像
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // msg.what is not checked, so any message sent to this handler starts an upload.
            uploadAvatar();
        }
    };

    /**
     * 图片压缩
     */
    @SuppressLint("NewApi")
    public static void compressImage(String filePath, String targetPath)
    {
        // Decodes the whole file at full size before writing it out as a JPEG at quality 80,
        // replacing any file already at targetPath.
        Bitmap bm = BitmapFactory.decodeFile(filePath);

        // Try-with-resources closes the stream whether or not compress succeeds.
        try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(targetPath)) // 创建图片目标流
        )
        {
            boolean success = bm.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            // The stream is flushed only when compress reports success; it is closed either way.
            if (success)
            {
                stream.flush();
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            // Removes the partly written target, so a caller that checks whether the target exists
            // (as onActivityResult does) falls back to the source file.
            new File(targetPath).delete();
        }

    }


    /**
     * Returns the text after the last dot, so "/sdcard/a.png" gives "png". With no dot, or with
     * the dot as the last character, the input itself is returned: "photo" gives "photo", and null
     * gives null. The match is case-sensitive, so "a.PNG" gives "PNG", which onActivityResult's
     * equals("png") does not match.
     */
    public static String getFileExtension(String url)
    {
        if (null != url && url.length() > 0)
        {
            int i = url.lastIndexOf('.');
            if (i > -1 && i < url.length() - 1)
            {
                return url.substring(i + 1);
            }
        }
        return url;
    }

    /**
     * onNext copies the uploaded URL into the stored user, saves it with setUser, shows the local
     * file decoded for a 50×50 target and broadcasts the user change; onError and onComplete both
     * close the dialog that uploadAvatar opened.
     */
    private void initResultCallback()
    {
        resultCallback = new ResultCallback()
        {
            @Override
            public void onError()
            {
                progressDialog.dismiss();
            }

            @Override
            public void onNext(Object o)
            {
                UserModel userModel = SessionStore.getInstance(UserInfoActivity.this).getUser();
                userModel.setIcon(avatarUrl);
                setUser(userModel);
                // The avatar shown comes from the local file at avatarPath rather than from the
                // new URL.
                Bitmap bitmap = UiUtils.decodeSampledBitmap(getResources(), avatarPath, 50, 50);
                ivAvatar.setImageBitmap(bitmap);
                UiUtils.sendUserBroadcast(UserInfoActivity.this);
            }

            @Override
            public void onComplete()
            {
                progressDialog.dismiss();
            }
        };
    }


    public UserInfoActivity()
    {
        // Hands the profile layout to AppBaseActivity.
        super(R.layout.activity_user_info);
    }

    private void initTitleBar()
    {
        setTitleText("个人资料");
        // The back button only finishes this screen.
        titleBar.setLeftButton(R.string.ic_back, (v) ->
        {
            finish();
        });
    }

    /**
     * 上传头像到 OSS，成功后更新用户的头像地址
     */
    private void uploadAvatar()
    {
        // This dialog is closed by onFailure below, or by resultCallback's onError or onComplete
        // once the server call ends.
        progressDialog.show();

        int index = avatarPath.lastIndexOf(".");
        String exten = avatarPath.substring(index + 1);

        // The object key is the MD5 of the path without its extension, so "/x/a.jpg" and
        // "/x/a.png" give the same key, and uploading the same path again reuses that key.
        String key = StringUtils.md5(avatarPath.substring(0, avatarPath.lastIndexOf(".")));
        // Uses the application's shared OSS client, the named bucket, the key above and the local
        // file at avatarPath.
        final OssUploader uploader = new OssUploader(MyApplication.getOssClient(), "hzzh-oss-1", key, avatarPath);

        uploader.setCallback(new OSSCompletedCallback<PutObjectRequest, PutObjectResult>()
        {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException)
            {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result)
            {
                // The URL is StorageConfig's image base plus the same key, and it is sent to the server only
                // after the upload succeeded.
                avatarUrl = StorageConfig.StoragePaths.getImageBaseUrl() + key;
                ElectricianApi api = new ElectricianApi();
                // The server is told of the new URL only here, after the upload succeeded; the
                // ProgressSubscriber reports back to resultCallback.
                api.updateEmployeeIcon(getUserModel().getEmployeeId(), avatarUrl, new ProgressSubscriber(resultCallback, UserInfoActivity.this));
            }
        });

        // The blocking upload runs on its own thread so the main thread is not held while it runs.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                uploader.upload();
            }
        }).start();


    }

    /**
     * If any of the six permissions is missing, all six are requested together with code 0 and the
     * answer arrives in onRequestPermissionsResult; if all are held, the avatar dialog opens at
     * once.
     */
    private void checkPermissions()
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.CALL_PHONE}, 0
            );
        }
        else
        {
            AvatarDialogHelper.showAvatarDialog(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults)
    {
        // Code 0 is the request made by checkPermissions.
        switch (requestCode)
        {
            case 0:
                // All six results must be granted, in the order checkPermissions requested them;
                // any denial shows a toast and the dialog does not open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED
                        && grantResults[4] == PackageManager.PERMISSION_GRANTED && grantResults[5] == PackageManager.PERMISSION_GRANTED)
                {
                    AvatarDialogHelper.showAvatarDialog(this);
                }
                else
                {
                    ToastUtil.show(this, "请赋予权限");
                }
                break;
        }
    }


    /**
     * Nothing is loaded here; the views are filled by showUserInfo, which onCreate calls.
     */
    @Override
    public void initData()
    {
    }

    @Override
    protected void onResume()
    {
        // The profile is not refreshed on resume, so the fields show what was read in onCreate.
        super.onResume();
    }

    /**
     * Reads the current user through getUserModel; the level, licence, certificate and area fields
     * are set only for users with the 运维电工 role.
     */
    public void showUserInfo()
    {
        UserModel u = getUserModel();
        if (u.getIcon() != null)
        {
            // Picasso loads the icon URL resized to 50×50, and shows the gray avatar while loading
            // and if the load fails.
            Picasso.with(this).load(u.getIcon()).resize(50, 50).placeholder(R.drawable.avatar_gray).error(R.drawable.avatar_gray).into(ivAvatar);
        }
        else
        {
            ivAvatar.setImageResource(R.drawable.avatar_gray);
        }
        tvUnit.setText(getUserModel().getCompanyName());
        if (hasRole("运维电工"))
        {
            Electrician electrician = ElectricianSession.getInstance().getElectrician();
            String customerLevel = electrician.getProfessionalCredential();
            String level = "";
            // Each known credential code maps to a label; any other code leaves level empty, so
            // tvLevel is cleared.
            switch (customerLevel)
            {
                case "020301":
                    level = "初级";
                    break;
                case "020302":
                    level = "中级";
                    break;
                case "020303":
                    level = "高级";
                    break;
                case "020304":
                    level = "技师";
                    break;
                case "020305":
                    level = "高级技师";
                    break;
                case "020306":
                    level = "无";
                    break;
            }
            //證書類型01-低壓 02-高壓 03--特殊 04-无
            String permission = "";
            // As above, an unlisted licence code leaves permission empty.
            switch (electrician.getNetworkLicence())
            {
                case "01":
                    permission = "低压";
                    break;
                case "02":
                    permission = "高压";
                    break;
                case "03":
                    permission = "特种";
                    break;
                case "04":
                    permission = "无";
                    break;
            }
            String special = "";
            String code = electrician.getSpecialCertificate();

            // An unlisted certificate code leaves special empty.
            switch (code)
            {
                case "020101":
                    special = "高压操作";
                    break;
                case "020102":
                    special = "低压操作";
                    break;
                case "020103":
                    special = "无";
                    break;
                case "020104":
                    special = "防爆";
                    break;
            }
            tvArea.setText(electrician.getAreaName());
            tvPermission.setText(permission);
            tvSpecial.setText(special);
            tvLevel.setText(level);
            // tvMail is set from the electrician record here, then overwritten below by the user
            // model's email when that is non-null.
            tvMail.setText(electrician.getEmail());
        }
        if (u.getBirthday() != null)
        {
            tvBirth.setText(u.getBirthday());
        }
        if (u.getEmail() != null)
        {
            tvMail.setText(u.getEmail());
        }
        if (u.getEmployeeName() != null)
        {
            tvName.setText(u.getEmployeeName());
        }
        // Unlike the other fields, sex is set without a null check.
        tvSex.setText(u.getSex());
        if (u.getCellphone() != null)
        {
            tvTel.setText(u.getCellphone());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            // The picker returns its selection under the "ImageBeans" extra.
            List<ImageBean> images = data.getParcelableArrayListExtra("ImageBeans"); // 选择得到的图片集合
            // Request codes 10000 and 10001 are handled with the same steps.
            if (requestCode == 10000)
            {
                if (images != null && images.size() > 0)
                {
                    // Only the first picked image is used.
                    pickedImagePath = images.get(0).b();

                    avatarPath = pickedImagePath;

                    // A PNG is re-encoded to a .jpg file beside it; the picked original is kept.
                    if (getFileExtension(pickedImagePath).equals("png"))
                    {
                        // Keeps everything up to and including the last dot, so "/sdcard/a.png"
                        // becomes "/sdcard/a.jpg".
                        avatarPath = pickedImagePath.substring(0, pickedImagePath.lastIndexOf('.') + 1) + "jpg";
                        compressImage(pickedImagePath, avatarPath);
                        // If compressImage failed and removed its output, the original PNG is
                        // uploaded instead.
                        if (!new File(avatarPath).exists())
                        {
                            avatarPath = pickedImagePath;
                        }
                    }

                    try
                    {
                        ExifInterface exifInterface = new ExifInterface(avatarPath);
                        // A file without the orientation tag reads as 1 (normal), which falls to
                        // default, so it is not rotated.
                        int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                        switch (rotation)
                        {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                // rotateAndSaveImage returns the path of the rotated copy, which
                                // replaces avatarPath.
                                avatarPath = ImageUtils.rotateAndSaveImage(avatarPath, 90);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                avatarPath = ImageUtils.rotateAndSaveImage(avatarPath, 180);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                avatarPath = ImageUtils.rotateAndSaveImage(avatarPath, 270);
                                break;

                            default:
                                break;

                        }

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // 延迟一秒后通知上传头像
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                Thread.sleep(1000);
                                Message msg = new Message();
                                msg.what = 0;
                                // The handler was created on the main thread, so uploadAvatar runs
                                // there rather than on this thread.
                                handler.sendMessage(msg);
                            } catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
            else if (requestCode == 10001)
            {
                // Same steps as the 10000 branch; a change to one branch needs copying to the
                // other.
                if (images != null && images.size() > 0)
                {
                    pickedImagePath = images.get(0).b();

                    avatarPath = pickedImagePath;

                    if (getFileExtension(pickedImagePath).equals("png"))
                    {
                        avatarPath = pickedImagePath.substring(0, pickedImagePath.lastIndexOf('.') + 1) + "jpg";
                        compressImage(pickedImagePath, avatarPath);
                        if (!new File(avatarPath).exists())
                        {
                            avatarPath = pickedImagePath;
                        }
                    }

                    try
                    {
                        ExifInterface exifInterface = new ExifInterface(avatarPath);
                        int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                        switch (rotation)
                        {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                avatarPath = ImageUtils.rotateAndSaveImage(avatarPath, 90);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                avatarPath = ImageUtils.rotateAndSaveImage(avatarPath, 180);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                avatarPath = ImageUtils.rotateAndSaveImage(avatarPath, 270);
                                break;

                            default:
                                break;
                        }

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // 延迟一秒后通知上传头像
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                Thread.sleep(1000);
                                Message msg = new Message();
                                msg.what = 0;
                                handler.sendMessage(msg);
                            } catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }
        }
    }

    @OnClick(R.id.llPhoto)
    public void onClick()
    {
        // Below Android M, permissions are not requested at runtime, so the dialog opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            AvatarDialogHelper.showAvatarDialog(this);
        }
        else
        {
            LogUtils.debug("0");
            checkPermissions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Binding comes first, because every later step uses the bound views.
        ButterKnife.bind(this);

        // The dialog and resultCallback are created before any upload can start, since
        // uploadAvatar and the callbacks use both.
        progressDialog = AvatarDialogHelper.createProgressDialog(this);
        initTitleBar();
        initResultCallback();

        showUserInfo();
    }
}
